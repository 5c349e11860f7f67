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
     * Reward goes under "from" as an Int, unlike RepeatCashTrack, which logs its amount as a
     * string.
     */
    fun reportReceiveClick(reward: Int) {
        log("receive_click", JSONObject().apply {
            JsonUtils.put(this, "from", reward)
        })
    }

    fun reportGiveUp(reward: Int) {
        log("give_up", JSONObject().apply {
            JsonUtils.put(this, "from", reward)
        })
    }

    /**
     * Close, give-up and receive all share the same "from" key for the reward.
     */
    fun reportClose(reward: Int) {
        log("close", JSONObject().apply {
            JsonUtils.put(this, "from", reward)
        })
    }
}
