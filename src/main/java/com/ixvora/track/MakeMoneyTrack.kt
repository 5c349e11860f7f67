/*
 * Logs show and click events under the "make_money" category, without extra data.
 */
package com.ixvora.track

import com.model.base.base.EventTracker

//make_money
object MakeMoneyTrack : EventTracker() {
    override fun getEventCategory() = "make_money"

    fun reportShow() {
        logEvent("show")
    }

    fun reportClick() {
        logEvent("click")
    }
}
