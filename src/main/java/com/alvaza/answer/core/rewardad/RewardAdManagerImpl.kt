package com.alvaza.answer.core.rewardad

import androidx.appcompat.app.AppCompatActivity
import com.model.base.utils.AdStatus
import com.model.base.utils.getMediationMgr
import com.model.base.utils.showOrRequestAd

class RewardAdManagerImpl : RewardAdManager {

    private var activity: AppCompatActivity? = null
    private var adKey = ""
    private var showScene = ""
    private var callBack: (Boolean) -> Unit = {}
    private var closeCallback: () -> Unit = {}
    private var rewardCallback: (Boolean) -> Unit = {}
    private var enabled = true

    /**
     * Asks the ad mediation to show the ad (requesting it when none is ready); when it does not
     * show, callBack gets false so the caller goes on without a reward.
     */
    override fun showRewardAd(
        activity: AppCompatActivity,
        adKey: String,
        requestScene: String,
        showScene: String,
        callBack: (Boolean) -> Unit
    ) {
        this.activity = activity
        this.adKey = adKey
        this.showScene = showScene
        this.callBack = callBack
        if (!enabled || getMediationMgr().showOrRequestAd(activity, adKey, requestScene, showScene) != AdStatus.SHOW_SUCCESS) {
            callBack(false)
        }
    }

    override fun setCloseCallback(block: () -> Unit) {
        // Each call replaces the previous close callback; only the latest one is kept.
        closeCallback = block
    }
}
