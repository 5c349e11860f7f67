/*
 * Parses the red pack info response and gives its data to every view listening on the presenter,
 * with the server's message or a fixed fallback as toast text.
 */
package com.ixvora.core.video

import cm.lib.core.`in`.HttpResponseInterface
import com.ixvora.bean.AnswerRedPackInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.*

internal class RedPackCallback(private val presenter: VideoPresenterImpl) :
    Function1<HttpResponseInterface, Unit> {
    override fun invoke(response: HttpResponseInterface) {
        val bean: BaseBean<AnswerRedPackInfo>? = try {
            val responseBody = response.decodeBody()
            if (responseBody.isNotEmpty()) {
                val type = object : TypeToken<BaseBean<AnswerRedPackInfo>>() {}.type
                Gson().fromJson<BaseBean<AnswerRedPackInfo>>(responseBody, type)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // The fallback text is used when the body is empty, fails to parse or carries no msg.
        val errorMessage = bean?.msg ?: "请检查网络"
        showErrorToast(bean, toastMsg = errorMessage) {
            // This block does not check code, unlike the answer and draw callbacks.
            presenter.notifyListeners { view ->
                view.showRedPack(bean?.data!!)
            }
        }
    }
}
