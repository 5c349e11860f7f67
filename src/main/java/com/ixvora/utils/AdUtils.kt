/*
 * Shows an ad page through the mediation manager, which each read of mediationMgr obtains from the
 * factory.
 */
package com.ixvora.utils

import android.app.Activity
import cm.tt.cmmediationchina.CMMediationFactory
import cm.tt.cmmediationchina.core.`in`.IMediationMgr

fun showAd(activity: Activity, adKey: String, showScene: String = "") =
    mediationMgr.showAdPage(activity, adKey, showScene)

val mediationMgr: IMediationMgr
    get() = CMMediationFactory.getInstance().createInstance(IMediationMgr::class.java)
