/*
 * Contract for starting config loads and for registering the listeners that receive the result.
 */
package com.ixvora.core.config

import cm.lib.core.`in`.InterfaceMark
import cm.lib.core.`in`.ListenerRegistryInterface

interface ConfigView : InterfaceMark, ListenerRegistryInterface<ConfigListener> {
    fun loadConfig()
}
