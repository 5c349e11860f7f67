/*
 * Submits a withdrawal for one WithdrawPlan with a blocking POST, which is why
 * WithdrawPresenterImpl runs it on a background thread. It sends the plan's type, money and config
 * id, plus the cloud cashOut value and the StubProvider text. It logs the request and response and
 * parses the reply into BaseBean<WithdrawResult>. Failures are reported to CashTrack; the success
 * path reports the amount and posts onWithdrawResult to the presenter's views.
 */
package com.ixvora.core.money

import cm.lib.AppFactory
import cm.lib.core.`in`.HttpClientInterface
import cm.lib.utils.LogUtils
import cm.lib.utils.isNotEmpty
import com.ixvora.bean.WithdrawPlan
import com.ixvora.bean.WithdrawResult
import com.ixvora.core.ApiUrls
import com.ixvora.core.CoreManager
import com.ixvora.core.config.IMoneyTaskCloudConfig
import com.ixvora.track.CashTrack
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.*
import com.model.base.utils.StubProvider

internal class SubmitWithdrawCallback(
    private val info: WithdrawPlan,
    private val presenter: WithdrawPresenterImpl
) : (() -> Unit) {

    override fun invoke() {
        val cashOut = CoreManager.instance
            .createInstance(IMoneyTaskCloudConfig::class.java)!!
            .cashOut
        val shumengData = StubProvider.getDefaultText(AppFactory.getContext())
        val url = ApiUrls.buildUrl("/api/v1/video_brush/cashout/submit")
        val params = mutableMapOf<String, Any>(
                "cash_out" to cashOut,
                "shumeng_data" to shumengData,
                "type" to info.type,
                "money" to info.money,
                "cashout_config_id" to info.cashout_config_id
        ).buildParams()
        LogUtils.debug("requestData", "request:$url\n para:$params")
        val resp = AppFactory.getInstance()
            .createInstance(HttpClientInterface::class.java)!!
            .post(url, params, null)

        // Logs the body, or the client's error message when the body is empty.
        LogUtils.debug("requestData",
            "response:$url \n ${if (resp.decodeBody().isNotEmpty()) 
                resp.decodeBody() else resp.errorMessage} ")

        var bean: BaseBean<WithdrawResult>? = null
        try {
            val body = resp.decodeBody()
            if (body.isNotEmpty()) {
                bean = Gson().fromJson(body, object : TypeToken<BaseBean<WithdrawResult>>() {}.type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isResultFailed(bean)) {
            // With no parsed bean, the report carries code -1 and an empty message.
            CashTrack.reportFail(bean?.code ?: -1, bean?.msg ?: "")
        }
        showErrorToast(bean) {
            CashTrack.reportSuccess(info.money)
            // success is true only when the result status equals 1; money is sent as its toString
            // text.
            presenter.postNotify { it.onWithdrawResult(info.money.toString(), bean!!.data!!.status == 1) }
        }
    }
}
