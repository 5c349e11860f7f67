package com.ixvora.track

import com.model.base.base.EventTracker
import cm.lib.utils.JsonUtils
import org.json.JSONObject

object RepeatCashTrack : EventTracker() {
    override fun getEventCategory(): String {
        return "repeat_cash"
    }

    fun reportMoneyShow() {
        logEventWithData("show", JSONObject().apply {
            JsonUtils.put(this, "from", "money")
        })
    }

    /**
     * The goal number goes under "from" as a string, so it logs as text rather than a number.
     */
    fun reportAnswerClick(goalNum: Int) {
        logEventWithData("answer_click", JSONObject().apply {
            JsonUtils.put(this, "from", "$goalNum")
        })
    }

    /**
     * Same "from" key and string form as reportAnswerClick, so both events group by goal alike.
     */
    fun reportCashClick(goalNum: Int) {
        logEventWithData("cash_click", JSONObject().apply {
            JsonUtils.put(this, "from", "$goalNum")
        })
    }
}
