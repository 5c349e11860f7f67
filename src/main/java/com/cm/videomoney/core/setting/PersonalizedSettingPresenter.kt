/*
 * Persists the personalized-recommendation flag in MmkvStore under one key and pushes each new
 * value to registered SettingCallback listeners through notifyListeners. A read with nothing
 * stored yields true.
 */
package com.cm.videomoney.core.setting

import cm.lib.core.impl.ListenerBroadcaster
import cm.lib.utils.MmkvStore

class PersonalizedSettingPresenter : ListenerBroadcaster<SettingCallback>(), PersonalizedSetting {
    companion object {
        private const val RECOMMEND_STATUS = "personalized_recommendation_status"
    }

    override fun setPersonalized(enabled: Boolean) {
        // The value is stored before listeners are notified, so a listener that calls
        // getPersonalized reads the new value.
        MmkvStore.putBoolean(RECOMMEND_STATUS, enabled)
        notifyListeners { applyRecommendStatus(enabled, it) }
    }

    private fun applyRecommendStatus(
        enabled: Boolean,
        callback: SettingCallback
    ) {
        callback.setRecommendStatus(enabled)
    }

    override fun getPersonalized(): Boolean {
        return MmkvStore.getBoolean(RECOMMEND_STATUS, true)
    }
}
