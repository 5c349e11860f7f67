/*
 * Parses a question list response into BaseBean<List<QuestionBean>> and, on code 1, passes the
 * list to every view registered on the presenter.
 */
package com.ixvora.core.video

import cm.lib.core.`in`.HttpResponseInterface
import com.ixvora.bean.QuestionBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.*

internal class QuestionsCallback(private val presenter: VideoPresenterImpl) :
    Function1<HttpResponseInterface, Unit> {
    override fun invoke(result: HttpResponseInterface) {
        val bean: BaseBean<List<QuestionBean>>? = try {
            val responseBody = result.decodeBody()
            if (responseBody.isNotEmpty()) {
                // TypeToken keeps both generic levels, so Gson builds QuestionBean items rather
                // than maps.
                val type = object : TypeToken<BaseBean<List<QuestionBean>>>() {}.type
                Gson().fromJson<BaseBean<List<QuestionBean>>>(responseBody, type)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        showErrorToast(bean) {
            if (bean != null && bean.code == 1) {
                // The cast to MutableList relies on Gson filling a List field with an ArrayList.
                presenter.notifyListeners { view ->
                    view.showQuestions(bean.data as MutableList<QuestionBean>)
                }
            }
        }
    }
}
