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
     * The message is logged under "from", not "msg".
     */
    fun reportFinish(msg: String) {
        log("finish", JSONObject().apply {
            JsonUtils.put(this, "from", msg)
        })
    }
}
