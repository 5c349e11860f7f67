/*
 * Serves the withdrawal screens: it loads paged records, loads plans and submits withdrawals,
 * broadcasting results to registered WithdrawViews. Plans and notes live in public fields that
 * FetchPlansCallback fills before telling views to refresh. Submission is delegated to
 * SubmitWithdrawCallback on the app thread executor.
 */
package com.ixvora.core.money

import cm.lib.AppFactory
import cm.lib.core.`in`.ThreadCallback
import cm.lib.core.`in`.ThreadExecutorInterface
import cm.lib.core.impl.ListenerBroadcaster
import com.ixvora.bean.WithdrawPlan
import com.ixvora.bean.WithdrawRecord
import com.ixvora.bean.WithdrawRecordBean
import com.ixvora.core.ApiUrls
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.*

internal class WithdrawPresenterImpl : ListenerBroadcaster<WithdrawView>(), WithdrawListPresenter {

    // Null until a plans response is handled; notes starts empty but may become null from the
    // response.
    var plans: List<WithdrawPlan>? = null
    var notes: String? = ""

    // Requests pages of 20; isRefresh is not sent but is passed through to showRecords.
    override fun loadRecords(page: Int, isRefresh: Boolean) {
        request(
            ApiUrls.buildUrl("/api/v1/video_brush/cashout/list"),
            mapOf("page" to page, "page_size" to 20)
        ) { resp ->
            var bean: BaseBean<WithdrawRecord>? = null
            try {
                val body = resp.decodeBody()
                if (body.isNotEmpty()) {
                    bean = Gson().fromJson(body, object : TypeToken<BaseBean<WithdrawRecord>>() {}.type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            showErrorToast(bean) {
                // A missing list becomes an empty list, so views receive non-null records.
                val recordBeans = bean?.data?.lists ?: ArrayList<WithdrawRecordBean>()
                notifyListeners { it.showRecords(recordBeans, isRefresh) }
            }
        }
    }

    override fun fetchPlans() {
        request(ApiUrls.buildUrl("/api/v1/video_brush/cashout/plans"), emptyMap(), FetchPlansCallback(this))
    }

    /** The submit posts blocking, so it runs on the app's thread pool. */
    override fun submitWithdraw(plan: WithdrawPlan) {
        AppFactory.getInstance().createInstance(ThreadExecutorInterface::class.java)!!.execute(object : ThreadCallback() {
            override fun runInBackground() = SubmitWithdrawCallback(plan, this@WithdrawPresenterImpl).invoke()
        })
    }
}
