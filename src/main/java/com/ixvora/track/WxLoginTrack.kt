/*
 * Logs login click, close and failure events under the "wx_login" tag.
 */
package com.ixvora.track

import com.model.base.utils.JsonLogger
import cm.lib.utils.JsonUtils
import org.json.JSONObject

object WxLoginTrack : JsonLogger() {
    override fun getTag(): String {
        return "wx_login"
    }

    fun reportClick() {
        log("click", null)
    }

    fun reportClose() {
        log("close", null)
    }

    /**
     * Only the failure event carries data, with the message under "msg", while click and close
     * pass null.
     */
    fun reportFail(msg: String) {
        log("fail", JSONObject().apply {
            JsonUtils.put(this, "msg", msg)
        })
    }
}
