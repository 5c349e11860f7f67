/*
 * Contract for showing a rewarded ad in an activity, with the outcome given as a Boolean to
 * callBack, plus a separately registered close callback.
 */
package com.alvaza.answer.core.rewardad

import androidx.appcompat.app.AppCompatActivity
import cm.lib.core.`in`.FactoryProvider

interface RewardAdManager : FactoryProvider {
    fun showRewardAd(
        activity: AppCompatActivity,
        adKey: String,
        requestScene: String,
        showScene: String,
        callBack: (Boolean) -> Unit
    )

    fun setCloseCallback(block: () -> Unit)
}
