/*
 * Fetches strength values from two endpoints and caches the latest one in strength, which
 * hasEnoughForVideo and hasEnoughForNormal compare against fixed thresholds. Each request decodes
 * the response body into a BaseBean with Gson. Inside the block handed to showErrorToast, it
 * stores the value before notifying listeners, so the enough-flag they receive already reflects
 * it. requestPlainStrength and requestSubStrength only choose the is_sub flag for requestStrength.
 */
package com.alvaza.answer.core.ranking

import android.util.Log
import cm.lib.core.impl.ListenerBroadcaster
import com.alvaza.answer.bean.PhysicalBean
import com.alvaza.answer.bean.StrengthBean
import com.alvaza.answer.core.HostConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.decodeBody
import com.model.base.utils.isResultFailed
import com.model.base.utils.request
import com.model.base.utils.showErrorToast

class PhysicalPowerPresenter : ListenerBroadcaster<PowerListener>(), PhysicalPowerController {

    /**
     * Starts at 0, so both checks report false until a request has stored a value.
     */
    private var strength: Int = 0

    override fun requestPhysicalPower() {
        request(
            HostConfig.buildUrl("/api/v1/reading_news_elder/proverb/physical_strength"),
            emptyMap()
        ) {
            // A blank body or a parse failure both give null, so showErrorToast receives null rather
            // than an exception.
            val data: BaseBean<PhysicalBean>? = try {
                val json = it.decodeBody()
                if (json.isNotEmpty()) {
                    val type = object : TypeToken<BaseBean<PhysicalBean>?>() {}.type
                    Gson().fromJson<BaseBean<PhysicalBean>?>(json, type)
                } else {
                    null
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
            Log.d("requestData", "getPhysicalPower: $data")
            showErrorToast(data, "") {
                // Stored before notifying so hasEnoughForNormal sees the new value; listeners get
                // the flag first, then the full bean.
                strength = data?.data?.physicalStrength!!
                notifyListeners {
                    it.onPowerEnoughChanged(hasEnoughForNormal())
                    it.onPhysicalUpdated(data?.data!!)
                }
            }
            // A failed refresh reports the cached state, so a page waiting on it goes on.
            if (isResultFailed(data)) notifyListeners { it.onPowerEnoughChanged(hasEnoughForNormal()) }
        }
    }
    fun requestStrength(
        isSub: Int?,
    ) {
        // A null isSub is sent as 0, the same as requestPlainStrength.
        val params = mutableMapOf<String, Any>("is_sub" to (isSub ?: 0))
        request(
            HostConfig.buildUrl("/api/v1/reading_news_elder/choice_question/strength"),
            params
        ) {
            val data: BaseBean<StrengthBean>? = try {
                val json = it.decodeBody()
                if (json.isNotEmpty()) {
                    val type = object : TypeToken<BaseBean<StrengthBean>?>() {}.type
                    Gson().fromJson<BaseBean<StrengthBean>?>(json, type)
                } else {
                    null
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
            // Same order as requestPhysicalPower, but reading cur_strength; this request has no
            // separate failure-path notification.
            showErrorToast(data, "") {
                strength = data?.data?.cur_strength!!
                notifyListeners {
                    it.onPowerEnoughChanged(hasEnoughForNormal())
                    it.onStrengthUpdated(data?.data!!)
                }
            }
        }
    }

    override fun requestPlainStrength() {
        requestStrength(0)
    }

    override fun requestSubStrength() {
        requestStrength(1)
    }

    override fun hasEnoughForVideo(): Boolean {
        // Example: strength 12 passes hasEnoughForNormal (12 >= 5) but fails this check (12 < 20).
        return strength >= 20
    }

    override fun hasEnoughForNormal(): Boolean {
        return strength >= 5
    }

}
