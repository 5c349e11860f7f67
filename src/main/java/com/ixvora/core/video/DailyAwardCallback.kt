/*
 * Parses a daily cashout award response and, on code 1 with data, stores the award in the
 * presenter, updates its daily goal and shows the award on every listening view.
 */
package com.ixvora.core.video

import cm.lib.core.`in`.HttpResponseInterface
import com.ixvora.bean.DailyCashoutAward
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.*

internal class DailyAwardCallback(private val presenter: VideoPresenterImpl) :
    Function1<HttpResponseInterface, Unit> {
    override fun invoke(result: HttpResponseInterface) {
        val bean: BaseBean<DailyCashoutAward>? = try {
            val responseBody = result.decodeBody()
            if (responseBody.isNotEmpty()) {
                val type = object : TypeToken<BaseBean<DailyCashoutAward>>() {}.type
                Gson().fromJson<BaseBean<DailyCashoutAward>>(responseBody, type)
            } else null
        } catch (e: Exception) {
            // Parse errors and empty bodies both give a null bean.
            e.printStackTrace()
            null
        }

        showErrorToast(bean) {
            if (bean != null && bean.code == 1) {
                bean.data?.let { data ->
                    presenter.storeDailyCashoutAward(data)
                    // Reads back the award stored just above, so storing must come first; when the
                    // award has no goal_num, the daily goal becomes 100.
                    presenter.dailyGoalNum = presenter.dailyCashoutAward?.goal_num ?: 100
                    presenter.notifyListeners { view -> view.showCashoutAward(data) }
                }
            }
        }
    }
}
