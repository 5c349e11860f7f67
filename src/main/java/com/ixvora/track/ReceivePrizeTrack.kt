package com.ixvora.track

import com.model.base.utils.JsonLogger
import cm.lib.utils.JsonUtils
import org.json.JSONObject

//领奖
object ReceivePrizeTrack : JsonLogger() {
    override fun getTag(): String {
        return "receive_prize"
    }

    /**
     * The goal number goes under "from" as an Int, unlike RepeatCashTrack, which logs it as a
     * string.
     */
    fun reportReceiveClick(goalNum: Int) {
        log("receive_click", JSONObject().apply {
            JsonUtils.put(this, "from", goalNum)
        })
    }

    fun reportGiveUp(goalNum: Int) {
        log("give_up", JSONObject().apply {
            JsonUtils.put(this, "from", goalNum)
        })
    }

    /**
     * Close, give-up and receive all share the same "from" key for the goal number.
     */
    fun reportClose(goalNum: Int) {
        log("close", JSONObject().apply {
            JsonUtils.put(this, "from", goalNum)
        })
    }
}
