/*
 * Reports withdrawal outcomes through EventTracker under the "cash" category, and each call builds
 * a fresh JSONObject payload.
 */
package com.ixvora.track

import com.model.base.base.EventTracker
import cm.lib.utils.JsonUtils
import org.json.JSONObject

//提现
object CashTrack : EventTracker() {
    override fun getEventCategory() = "cash"

    fun reportSuccess(amount: Float) {
        logEventWithData("success", JSONObject().apply {
            JsonUtils.put(this, "amount", amount)
        })
    }

    /**
     * Records the failure code and message together in one "fail" event payload.
     */
    fun reportFail(
        code: Int,
        msg: String?,
    ) {
        logEventWithData("fail", JSONObject().apply {
            JsonUtils.put(this, "code", code)
            JsonUtils.put(this, "msg", msg)
        })
    }
}
