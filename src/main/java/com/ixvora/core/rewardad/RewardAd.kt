/*
 * Contract for showing an ad for a given key and scenes, reporting through callBack whether the
 * user earned the reward.
 */
package com.ixvora.core.rewardad

import androidx.appcompat.app.AppCompatActivity
import cm.lib.core.`in`.FactoryProvider

interface RewardAd : FactoryProvider {
    fun showReward(
        activity: AppCompatActivity,
        adKey: String,
        requestScene: String,
        showScene: String,
        isRewardedVideo: Boolean = false,
        callBack: (rewarded: Boolean) -> Unit,
    )
}
