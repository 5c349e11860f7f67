/*
 * Handles responses whose payload is not needed: the body is parsed as BaseBean<Any>, only its
 * code is checked here, and code 1 makes every listening view reset.
 */
package com.ixvora.core.video

import cm.lib.core.`in`.HttpResponseInterface
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.*

internal class EmptyResultCallback(private val presenter: VideoPresenterImpl) :
    Function1<HttpResponseInterface, Unit> {
    override fun invoke(result: HttpResponseInterface) {
        val bean: BaseBean<Any>? = try {
            val responseBody = result.decodeBody()
            if (responseBody.isNotEmpty()) {
                // With Any as the argument, Gson leaves data as whatever plain structure the JSON
                // holds, since it is never read.
                val type = object : TypeToken<BaseBean<Any>>() {}.type
                Gson().fromJson<BaseBean<Any>>(responseBody, type)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        showErrorToast(bean) {
            if (bean != null && bean.code == 1) {
                presenter.notifyListeners { view ->
                    view.onReset()
                }
            }
        }
    }
}
