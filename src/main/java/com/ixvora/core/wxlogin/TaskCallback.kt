/*
 * A runnable task whose registry takes listeners, such as auth-code handlers.
 */
package com.ixvora.core.wxlogin

import cm.lib.core.`in`.ListenerRegistryInterface
import cm.lib.core.`in`.InterfaceMark

interface TaskCallback : InterfaceMark, ListenerRegistryInterface<Any> {
    fun run()
}
