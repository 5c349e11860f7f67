/*
 * Handles the server response to switching recommendations off. It decodes the body into a
 * BaseBean with Gson and tells the presenter's listeners whether the change was accepted. It
 * reports true only for a successful response with a non-empty body that parses, code 1 and msg
 * "success".
 */
package com.cm.videomoney.core.setting

import cm.lib.core.`in`.HttpResponseInterface
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.decodeBody

class RecommendDisabledCallback(
    private val presenter: PersonalizedSettingPresenter
) :
    (HttpResponseInterface) -> Unit {
    override fun invoke(response: HttpResponseInterface) {
        // An empty body yields null, and a parse exception is caught and also yields null, so both
        // cases report false instead of throwing.
        val result = try {
            response.decodeBody()
                .takeIf { it.isNotEmpty() }
                ?.let {
                    val typeToken = object : TypeToken<BaseBean<Any>>() {}
                    Gson().fromJson<BaseBean<Any>>(it, typeToken.type)
                }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        presenter.notifyListeners { callback ->
            callback.onRecommendDisabledSynced(
                response.isSuccess() && result != null &&
                        result.code == 1 && "success" == result.msg
            )
        }
    }
}
