/*
 * Logs a single cash_click event under the "topic_cash" category, without data.
 */
package com.ixvora.track

import com.model.base.base.EventTracker

object TopicCashTrack : EventTracker() {
    override fun getEventCategory(): String {
        return "topic_cash"
    }

    fun reportCashClick() {
        logEvent("cash_click")
    }
}
