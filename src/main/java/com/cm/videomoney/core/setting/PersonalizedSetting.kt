/*
 * Reads and writes the personalized-recommendation flag and lets SettingCallback listeners be
 * registered for it.
 */
package com.cm.videomoney.core.setting

import cm.lib.core.`in`.InterfaceMark
import cm.lib.core.`in`.ListenerRegistryInterface

interface PersonalizedSetting : InterfaceMark, ListenerRegistryInterface<SettingCallback> {
    fun getPersonalized(): Boolean

    fun setPersonalized(enabled: Boolean)
}
