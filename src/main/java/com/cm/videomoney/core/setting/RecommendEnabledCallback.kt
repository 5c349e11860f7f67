/*
 * Handles the server response to switching recommendations on, mirroring the disabled handler. The
 * body is parsed into a BaseBean, and onRecommendEnabledSynced receives true only when the
 * response succeeded and the bean carries code 1 and msg "success".
 */
package com.cm.videomoney.core.setting

import cm.lib.core.`in`.HttpResponseInterface
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.decodeBody

class RecommendEnabledCallback(
    private val presenter: PersonalizedSettingPresenter
) : (HttpResponseInterface) -> Unit {
    override fun invoke(response: HttpResponseInterface) {
        // A blank body skips parsing, and a parse exception is printed and turned into null, so
        // either case ends as false.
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
            callback.onRecommendEnabledSynced(
                response.isSuccess() && result != null &&
                        result.code == 1 && "success" == result.msg
            )
        }
    }
}
