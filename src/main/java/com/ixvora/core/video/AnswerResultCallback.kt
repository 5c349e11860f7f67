/*
 * Parses an HTTP response into BaseBean<AnswerResultBean> with Gson and, when the code is 1 and
 * data is present, passes the result to each view registered on the presenter.
 */
package com.ixvora.core.video

import cm.lib.core.`in`.HttpResponseInterface
import com.ixvora.bean.AnswerResultBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.*

internal class AnswerResultCallback(private val presenter: VideoPresenterImpl) :
    Function1<HttpResponseInterface, Unit> {
    override fun invoke(result: HttpResponseInterface) {
        val bean: BaseBean<AnswerResultBean>? = try {
            val responseBody = result.decodeBody()
            if (responseBody.isNotEmpty()) {
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // fills data as AnswerResultBean.
                val type = object : TypeToken<BaseBean<AnswerResultBean>>() {}.type
                Gson().fromJson<BaseBean<AnswerResultBean>>(responseBody, type)
            } else null
        } catch (e: Exception) {
            // A failed decode or parse leaves bean null, the same as an empty body.
            e.printStackTrace()
            null
        }

        showErrorToast(bean) {
            if (bean != null && bean.code == 1) {
                presenter.notifyListeners { view ->
                    bean.data?.let {
                        view.showAnswerResult(it)
                    }
                }
            }
        }
    }
}
