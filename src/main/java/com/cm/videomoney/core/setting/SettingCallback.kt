/*
 * Listener for recommendation-setting changes, where only setRecommendStatus must be implemented.
 */
package com.cm.videomoney.core.setting

interface SettingCallback {
    fun onRecommendEnabledSynced(success: Boolean) {}

    fun onRecommendDisabledSynced(success: Boolean) {}

    fun setRecommendStatus(status: Boolean)
}
