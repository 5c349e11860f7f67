package com.ixvora.core.wxlogin

import cm.lib.core.`in`.ListenerRegistryInterface
import cm.lib.core.`in`.ManagerInterface

/**
 * The type parameter is Any, so any object can be added as a listener.
 */
interface TaskCallback : ManagerInterface, ListenerRegistryInterface<Any> {
    fun run()
}
