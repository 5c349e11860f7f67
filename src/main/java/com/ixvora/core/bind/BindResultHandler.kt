/*
 * Handles the response to a bind request and is a one-argument function, so it can be passed
 * straight to request. The body is parsed into BaseBean of BindBasePayBean, and an empty or
 * unparsable body becomes null.
 */
package com.ixvora.core.bind

import cm.lib.core.`in`.HttpResponseInterface
import cm.lib.utils.showToast
import com.ixvora.bean.BindBasePayBean
import com.ixvora.track.WxLoginTrack
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.*

class BindResultHandler(
    private val presenter: BindPresenter,
    val type: Int
) : Function1<HttpResponseInterface, Unit> {
    override fun invoke(result: HttpResponseInterface) {
        val json: BaseBean<BindBasePayBean>? = try {
            val strJson = result.decodeBody()
            if (strJson.isEmpty()) {
                null
            } else {
                Gson().fromJson(
                    strJson,
                    object : TypeToken<BaseBean<BindBasePayBean>>() {}.type
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        showErrorToast(
            bean = json,
            block = {
                if (json?.data?.status  == 1) {
                    // Status 1 means success: the bind flag is set before the toast and
                    // onBindSuccess.
                    setWechatBind(true)
                    "绑定成功".showToast()
                    presenter.notifyListeners { it.onBindSuccess(type) }
                }
            }
        )
        // A null bean also fails here, because its status reads as null. A failure notifies
        // listeners and reports the message, or a fixed text when there is none.
        if (isResultFailed(json) || json?.data?.status != 1) {
            presenter.notifyListeners { it.onBindFailure(type) }
            // 上报
            val msg = json?.msg ?: "服务器信息为null"
            WxLoginTrack.reportFail(msg)
        }
    }
}
