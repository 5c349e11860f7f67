package com.ixvora.track

import com.model.base.utils.JsonLogger
import cm.lib.utils.JsonUtils
import org.json.JSONObject

//任务完成
object TaskTrack : JsonLogger() {
    override fun getTag(): String {
        return "task"
    }

    /**
     * The goal number is logged under "from".
     */
    fun reportFinish(goalNum: String) {
        log("finish", JSONObject().apply {
            JsonUtils.put(this, "from", goalNum)
        })
    }
}
