/*
 * Sends events to LogUtils under the category each subclass supplies; logEvent passes no extra
 * data.
 */
package com.model.base.base

import cm.lib.utils.LogUtils
import org.json.JSONObject

abstract class EventTracker {

    fun logEvent(key2: String) {
        logEventWithData(key2, null)
    }

    fun logEventWithData(key2: String, data: JSONObject?) {
        LogUtils.log(getEventCategory(), key2, data)
    }

    abstract fun getEventCategory(): String
}
