/*
 * Contract for checking and refreshing the stored strength, with results pushed to registered
 * PowerListener instances.
 */
package com.alvaza.answer.core.ranking

import cm.lib.core.`in`.InterfaceMark
import cm.lib.core.`in`.ListenerRegistryInterface

interface PhysicalPowerController : InterfaceMark, ListenerRegistryInterface<PowerListener> {

    fun hasEnoughForVideo(): Boolean

    fun hasEnoughForNormal(): Boolean

    fun requestPlainStrength()

    fun requestSubStrength()

    fun requestPhysicalPower()

    companion object
}
