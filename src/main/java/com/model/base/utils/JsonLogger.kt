/*
 * Base for tagged JSON logging: subclasses supply the tag, and log drops calls whose key is empty.
 */
package com.model.base.utils

import cm.lib.utils.LogUtils
import org.json.JSONObject

abstract class JsonLogger {

    fun log(key2: String, data: JSONObject? = null) {
        if(key2.isEmpty()) {
            return
        }
        LogUtils.log(getTag(), key2, data)
    }

    abstract fun getTag(): String

    companion object
}
