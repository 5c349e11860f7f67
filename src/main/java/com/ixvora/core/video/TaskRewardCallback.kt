/*
 * Parses a task reward response and, for each listening view, shows floating text with the task
 * type passed to the constructor, the reward money and the balance.
 */
package com.ixvora.core.video

import cm.lib.core.`in`.HttpResponseInterface
import com.ixvora.bean.TaskRewardBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.*

internal class TaskRewardCallback(private val presenter: VideoPresenterImpl, private val type: String) :
    Function1<HttpResponseInterface, Unit> {
    override fun invoke(response: HttpResponseInterface) {
        val bean: BaseBean<TaskRewardBean>? = try {
            val responseBody = response.decodeBody()
            if (responseBody.isNotEmpty()) {
                // This local type shadows the constructor's type only inside the try block; the
                // type passed to showFloatingText is the constructor value.
                val type = object : TypeToken<BaseBean<TaskRewardBean>>() {}.type
                Gson().fromJson<BaseBean<TaskRewardBean>>(responseBody, type)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        val errorMessage = bean?.msg ?: "请检查网络"
        showErrorToast(bean, toastMsg = errorMessage) {
            presenter.notifyListeners { view ->
                val money = bean?.data?.money ?: 0f
                val balanceMoney = bean?.data?.balance_money ?: 0f
                view.showFloatingText(type, money, balanceMoney)
            }
        }
    }
}
