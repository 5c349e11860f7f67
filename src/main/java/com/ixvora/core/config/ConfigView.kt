package com.ixvora.core.config

import cm.lib.core.`in`.BaseView
import cm.lib.core.`in`.ListenerRegistryInterface

/**
 * Registers ConfigListener instances that receive loadConfig results.
 */
interface ConfigView : BaseView, ListenerRegistryInterface<ConfigListener> {
    fun loadConfig()
}
