/*
 * Marker interface with an Any-typed listener registry, implemented by SessionTimer.
 */
package com.cm.videomoney.core.account

import cm.lib.core.`in`.ListenerRegistryInterface
import cm.lib.core.`in`.InterfaceMark

interface AccountApi : InterfaceMark,
    ListenerRegistryInterface<Any> {


    companion object
}
