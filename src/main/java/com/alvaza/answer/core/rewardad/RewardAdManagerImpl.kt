package com.alvaza.answer.core.rewardad

import androidx.appcompat.app.AppCompatActivity

class RewardAdManagerImpl : RewardAdManager {

    private var activity: AppCompatActivity? = null
    private var adKey = ""
    private var showScene = ""
    private var callBack: (Boolean) -> Unit = {}
    private var closeCallback: () -> Unit = {}
    private var rewardCallback: (Boolean) -> Unit = {}
    private var enabled = true

    /**
     * Only the activity is stored; the key, scenes and callBack are not kept and callBack is never
     * called.
     */
    override fun showRewardAd(
        activity: AppCompatActivity,
        adKey: String,
        requestScene: String,
        showScene: String,
        callBack: (Boolean) -> Unit
    ) {
        this.activity = activity
    }

    override fun setCloseCallback(block: () -> Unit) {
        // Each call replaces the previous close callback; only the latest one is kept.
        closeCallback = block
    }
}
