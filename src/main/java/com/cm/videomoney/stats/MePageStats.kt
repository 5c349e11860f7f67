/*
 * Click events on the me page go straight to LogUtils with the item name as key, rather than
 * through EventTracker's logEvent.
 */
package com.cm.videomoney.stats

import cm.lib.utils.LogUtils
import com.model.base.base.EventTracker

object MePageStats : EventTracker() {

    fun clickPolicy() {
        LogUtils.log("policy", "click", null)
    }

    fun clickTreaty() {
        LogUtils.log("treaty", "click", null)
    }

    fun clickFeedback() {
        LogUtils.log("feedback", "click", null)
    }

    fun clickAboutUs() {
        LogUtils.log("aboutus", "click", null)
    }

    override fun getEventCategory(): String {
        return "me"
    }
}
