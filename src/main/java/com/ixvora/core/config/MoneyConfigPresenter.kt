/*
 * Requests the main config from the server, sending the cashOut value read from the cloud config,
 * and parses the JSON reply into BaseBean<MainConfigBean>. loadConfig links fetchConfig to the
 * registered ConfigListeners, so each listener gets the parsed data or null. The block passed to
 * showErrorToast copies three progress sections into private fields.
 */
package com.ixvora.core.config

import cm.lib.core.impl.ListenerBroadcaster
import com.ixvora.bean.AnswerCashoutAward
import com.ixvora.bean.AnswerProgress
import com.ixvora.bean.CashoutProgress
import com.ixvora.bean.MainConfigBean
import com.ixvora.core.ApiUrls
import com.ixvora.core.CoreManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.*

internal class MoneyConfigPresenter : ListenerBroadcaster<ConfigListener>(), ConfigView {

    private var cashoutProgress: CashoutProgress? = null
    private var answerProgress: AnswerProgress? = null
    private var answerCashoutAward: AnswerCashoutAward? = null

    override fun loadConfig() {
        fetchConfig { data ->
            notifyListeners { it.onConfigLoaded(data) }
        }
    }

    /**
     * Fetches main config using cash_out from cloud config.
     * Calls [callback] with result (or null on failure).
     */
    fun fetchConfig(callback: (MainConfigBean?) -> Unit) {
        // The !! makes a missing IMoneyTaskCloudConfig instance throw before any request is made.
        val cashOut = CoreManager.instance
            .createInstance(IMoneyTaskCloudConfig::class.java)!!
            .cashOut
        request(
            ApiUrls.buildUrl("/api/v1/video_brush/config_data"),
            mapOf("cash_out" to cashOut)
        ) { resp ->
            var bean: BaseBean<MainConfigBean>? = null
            try {
                val body = resp.decodeBody()
                // An empty body leaves bean null, so the callback gets null.
                if (body.isNotEmpty()) {
                    bean = Gson().fromJson(
                        body,
                        object : TypeToken<BaseBean<MainConfigBean>>() {}.type
                    )
                }
            } catch (e: Exception) {
                // A malformed body is only logged; bean stays null and callers see null data.
                e.printStackTrace()
            }
            showErrorToast(bean) {
                bean?.data?.let {
                    cashoutProgress = it.cashout_progress
                    answerProgress = it.answer_progress
                    answerCashoutAward = it.answer_cashout_award
                }
            }
            // Runs after showErrorToast whatever the result, passing null when parsing produced
            // nothing.
            callback(bean?.data)
        }
    }
}
