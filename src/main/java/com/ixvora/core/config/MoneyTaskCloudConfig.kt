/*
 * Holds the three money settings and turns them to and from JSON under the keys cash_out, cash and
 * is_virtual, the same keys in both directions.
 */
package com.ixvora.core.config

import cm.lib.utils.JsonUtils
import org.json.JSONObject

class MoneyTaskCloudConfig : IMoneyTaskCloudConfig {
    override var cashOut = 0
        private set
    override var cash = 0
        private set
    private var virtual = false

    override fun isVirtual(): Boolean = virtual

    override fun Deserialization(jsonObject: JSONObject?) {
        // A null object returns at once and leaves all three values as they were.
        if (null == jsonObject) {
            return
        }
        // Each read passes the field's current value along with its key.
        cashOut = JsonUtils.getValue(jsonObject, "cash_out", cashOut)
        cash = JsonUtils.getValue(jsonObject, "cash", cash)
        virtual = JsonUtils.getValue(jsonObject, "is_virtual", virtual)
    }

    override fun Serialization(): JSONObject {
        val json = JSONObject()
        JsonUtils.put(json, "cash_out", cashOut)
        JsonUtils.put(json, "cash", cash)
        JsonUtils.put(json, "is_virtual", virtual)
        return json
    }
}
