/*
 * Handles the plans response: it parses the reply into BaseBean<WithdrawPlanData>, then, through
 * showErrorToast, stores the plan list and notes on the presenter and tells its views to refresh.
 */
package com.ixvora.core.money

import cm.lib.core.`in`.HttpResponseInterface
import com.ixvora.bean.WithdrawPlanData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.*

internal class FetchPlansCallback(
    private val presenter: WithdrawPresenterImpl
) : ((HttpResponseInterface) -> Unit) {

    override fun invoke(resp: HttpResponseInterface) {
        var bean: BaseBean<WithdrawPlanData>? = null
        try {
            val body = resp.decodeBody()
            if (body.isNotEmpty()) {
                val type = object : TypeToken<BaseBean<WithdrawPlanData>>() {}.type
                bean = Gson().fromJson(body, type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        showErrorToast(bean) {
            // Plans and notes are set before the notify so that views reading them in refreshPlans
            // see the new values; missing data sets both to null.
            presenter.plans = bean?.data?.lists
            presenter.notes = bean?.data?.notes
            presenter.notifyListeners { it.refreshPlans() }
        }
    }
}
