/*
 * Shows an ad for one key and reports the outcome through a callback, driven by mediation events
 * received on one listener object. showReward stores the key, scenes and callback in fields,
 * registers the listener and asks for the ad. When the ad must load first, a loading dialog is
 * shown, and onAdLoaded shows the ad if the dialog is still up. Events for other keys are ignored,
 * and the callback fires when the ad closes. Each call overwrites the fields left by the previous
 * one.
 */
package com.ixvora.core.rewardad

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import cm.tt.cmmediationchina.CMMediationFactory
import cm.tt.cmmediationchina.core.`in`.IAdItem
import cm.tt.cmmediationchina.core.`in`.IAdPoint
import cm.tt.cmmediationchina.core.`in`.IMediationConfig
import cm.tt.cmmediationchina.core.`in`.IMediationMgr
import cm.tt.cmmediationchina.core.`in`.IMediationMgrListener
import com.ixvora.dialog.LoadingDialog
import com.ixvora.utils.showAd
import com.model.base.utils.AdStatus
import com.model.base.utils.showOrRequestAd

class RewardAdManager : RewardAd {

    val mediationMgr: IMediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr::class.java)
    private var currentActivity: AppCompatActivity? = null
    private var adKey = ""
    private var showScene = ""
    private var callBack: (Boolean) -> Unit = {}
    private var onFailed: () -> Unit = {}
    private var rewarded: Boolean = false
    private var loading: Boolean = false
    private var loadingDialog: LoadingDialog? = null
    private var isRewardedVideo: Boolean = true

    /**
     * Shared by every showReward call; it reads the current field values, so it always acts on the
     * latest request.
     */
    private val adListener = object : IMediationMgrListener {
        override fun onAdReward(iMediationInfo: IMediationConfig, o: Any?) {
            super.onAdReward(iMediationInfo, o)
            if (isAdKeyMatch(iMediationInfo)) {
                rewarded = true
            }
        }

        override fun onAdClicked(iMediationInfo: IMediationConfig, o: Any?) {}

        override fun onAdClosed(iMediationInfo: IMediationConfig, o: Any?) {
            if (isAdKeyMatch(iMediationInfo)) {
                // isRewardedVideo may have been replaced at impression. A rewarded video closed
                // before onAdReward gives callBack(false), while any other ad type always gives
                // true.
                if (isRewardedVideo) {
                    callBack(rewarded)
                } else {
                    callBack(true)
                }
                // Unregisters only after the callback, so later events for this key are not
                // handled twice.
                mediationMgr.removeListener(this)
            }
        }

        override fun onAdComplete(iMediationInfo: IMediationConfig, o: Any?) {}

        override fun onAdFailed(iMediationInfo: IMediationConfig, errorCode: Int, o: Any?) {
            if (isAdKeyMatch(iMediationInfo) && loading) {
                loadingDialog?.dismiss()
                onFailed()
            }
        }

        override fun onAdImpression(iMediationInfo: IMediationConfig, o: Any?) {
        }

        override fun onAdImpression(iMediationInfo: IMediationConfig, adItem: IAdItem, adPoint: IAdPoint, o: Any?) {
            super.onAdImpression(iMediationInfo, adItem, adPoint, o)
            if (isAdKeyMatch(iMediationInfo)) {
                // This overrides the caller's flag, which only applies until an impression reports
                // the real ad type.
                isRewardedVideo = adItem.adType == "rewarded_video"
            }
        }

        override fun onAdLoaded(iMediationInfo: IMediationConfig, o: Any?) {
            if (isAdKeyMatch(iMediationInfo) && loading) {
                // Cleared before dismiss() below, so onDialogDismissed sees loading == false and
                // keeps the listener that onAdClosed still needs.
                loading = false
                // Shows the ad only if the user is still waiting. If the dialog is gone or
                // cancelled, the listener is dropped instead.
                if (loadingDialog?.isShowing == true && loadingDialog?.isCancelRequested() == false) {
                    showAd(currentActivity!!, iMediationInfo.adKey, showScene)
                } else {
                    mediationMgr.removeListener(this)
                }
                loadingDialog?.dismiss()
            }
        }
    }

    override fun showReward(
        activity: AppCompatActivity,
        adKey: String, requestScene: String, showScene: String, isRewardedVideo: Boolean, callBack: (Boolean) -> Unit,
    ) {
        currentActivity = activity
        this.adKey = adKey
        this.showScene = showScene
        this.callBack = callBack
        this.isRewardedVideo = isRewardedVideo
        // Reset on every call so a reward or loading state from an earlier request cannot leak
        // into this one.
        this.rewarded = false
        this.loading = false
        // Registered before showOrRequestAd so events raised during or after that call reach
        // adListener.
        mediationMgr.addListener(activity, adListener)
        // The returned status picks the path. LOADING waits behind a dialog for onAdLoaded.
        // FAIL_REQUEST drops the listener at once. Any other status keeps the listener for
        // onAdClosed.
        when (mediationMgr.showOrRequestAd(activity, adKey, requestScene, showScene)) {
            AdStatus.LOADING -> {
                loading = true
                loadingDialog = LoadingDialog(activity)
                loadingDialog?.show(true, true)
                // Dismissal by the user while loading, or by onAdFailed, reaches onDialogDismissed
                // with loading still true.
                loadingDialog?.setOnDismissListener { onDialogDismissed(it) }
            }

            AdStatus.FAIL_REQUEST -> {
                mediationMgr.removeListener(adListener)
            }
            else -> {}
        }
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        if (loading) {
            // Drops the listener when the dialog closes before onAdLoaded cleared loading, e.g. on
            // user cancel or load failure.
            mediationMgr.removeListener(adListener)
        }
    }

    /**
     * A null config gives null, which never equals the non-null adKey, so it counts as no match.
     */
    private fun isAdKeyMatch(iMediationConfig: IMediationConfig?) = iMediationConfig?.adKey == adKey
}
