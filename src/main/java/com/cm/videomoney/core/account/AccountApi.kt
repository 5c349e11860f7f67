package com.cm.videomoney.core.account

import cm.lib.core.`in`.ListenerRegistryInterface
import cm.lib.core.`in`.ManagerInterface

/**
 * Lookup key in AppCore for SessionTimer, which also broadcasts listeners.
 */
interface AccountApi : ManagerInterface,
    ListenerRegistryInterface<Any> {


    companion object
}
