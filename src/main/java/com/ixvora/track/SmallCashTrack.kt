/*
 * Logs a single close event under the "small_cash" category, without data.
 */
package com.ixvora.track

import com.model.base.base.EventTracker

object SmallCashTrack : EventTracker() {
    override fun getEventCategory(): String {
        return "small_cash"
    }

    fun reportClose() {
        logEvent("close")
    }
}
