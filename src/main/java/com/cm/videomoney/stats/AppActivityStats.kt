/*
 * Logs app lifecycle events under the app_activity category and stores exit and hide timestamps
 * through MmkvStore. reportShow pairs with reportHide to measure how long the app stayed in the
 * background.
 */
package com.cm.videomoney.stats

import cm.lib.utils.JsonUtils
import cm.lib.utils.MmkvStore
import com.cm.videomoney.main.MainActivity
import com.model.base.base.EventTracker
import org.json.JSONObject

object AppActivityStats : EventTracker() {

    /**
     * Used as the from value when the caller passes MainActivity's class name.
     */
    var lastFrom: String = ""

    fun recordExitTime() {
        MmkvStore.putLong("exit_time", System.currentTimeMillis())
    }


    fun reportClose(from: String) {
        val extraData = JSONObject()
        JsonUtils.put(extraData, "from", from)

        super.logEventWithData("close", extraData)
        recordExitTime()
    }

    fun recordHideTime() {
        MmkvStore.putLong("hide_time", System.currentTimeMillis())
    }

    fun reportHide(from: String) {
        val fromQuery = if (from == MainActivity::class.java.name) {
            lastFrom
        } else {
            from
        }
        val extraData = JSONObject()
        JsonUtils.put(extraData, "from", fromQuery)
        super.logEventWithData("hide", extraData)
        recordHideTime()
    }

    fun getHideTime(): Long {
        // Defaults to the current time when no hide time was stored, which makes backtime about 0.
        return MmkvStore.getLong("hide_time", System.currentTimeMillis())
    }

    fun reportShow(from: String) {
        val fromQuery = if (from == MainActivity::class.java.name) {
            lastFrom
        } else {
            from
        }
        val extraData = JSONObject()
        JsonUtils.put(extraData, "from", fromQuery)
        // Example: hidden at 10,000 ms and shown at 13,500 ms gives a backtime of 3,500 ms.
        val backTime = System.currentTimeMillis() - getHideTime()
        JsonUtils.put(extraData, "backtime", backTime)
        super.logEventWithData("show", extraData)
    }

    fun reportStop() {
        super.logEvent("stop")
    }

    override fun getEventCategory(): String {
        return "app_activity"
    }
}
