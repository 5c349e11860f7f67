/*
 * Handles the award draw response: Gson parses it into BaseBean<AwardDrawResultBean>, and on code
 * 1 the draw result goes to every view listening on the presenter.
 */
package com.ixvora.core.video

import cm.lib.core.`in`.HttpResponseInterface
import com.ixvora.bean.AwardDrawResultBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.*

internal class DrawResultCallback(private val presenter: VideoPresenterImpl) :
    Function1<HttpResponseInterface, Unit> {
    override fun invoke(result: HttpResponseInterface) {
        val bean: BaseBean<AwardDrawResultBean>? = try {
            val responseBody = result.decodeBody()
            if (responseBody.isNotEmpty()) {
                val type = object : TypeToken<BaseBean<AwardDrawResultBean>>() {}.type
                Gson().fromJson<BaseBean<AwardDrawResultBean>>(responseBody, type)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // The server's msg becomes the toast text; a null bean or a missing msg gives an empty
        // string.
        val errorMessage = bean?.msg ?: ""
        showErrorToast(bean, toastMsg = errorMessage) {
            if (bean != null && bean.code == 1) {
                presenter.notifyListeners { view ->
                    bean.data?.let {
                        // A code-1 reply without data still visits each listener but shows
                        // nothing.
                        view.showAwardResult(it)
                    }
                }
            }
        }
    }
}
