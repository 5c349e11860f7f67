/*
 * Drives WeChat binding and unbinding for bind listeners. runCallback runs the TaskCallback stored
 * for a type. That callback's listener passes its auth code to bind, which posts the code with the
 * type and leaves the response to BindResultHandler. requestBind posts to the bind path with an
 * empty auth code, and a status of 1 in its reply counts as an unbind.
 */
package com.ixvora.core.bind

import cm.lib.core.impl.ListenerBroadcaster
import cm.lib.utils.showToast
import com.ixvora.bean.BindBasePayBean
import com.ixvora.core.ApiUrls
import com.ixvora.core.CoreManager
import com.ixvora.core.wxlogin.TaskCallback
import com.ixvora.core.wxlogin.WxLoginManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.*

class BindPresenter : ListenerBroadcaster<BindListener>(), BindView {

    // Keyed by bind type; only BIND_TYPE_WX gets an entry.
    private val callbacks = HashMap<Int, TaskCallback>()

    init {
        callbacks[BindView.BIND_TYPE_WX] = CoreManager.sharedInstance
            .createInstance(
            TaskCallback::class.java,
            WxLoginManager::class.java
        )
        // Each callback hands its auth code to the bind request of its type.
        callbacks.entries.forEach { e -> e.value.addListener { code: String -> bind(code, e.key) } }
    }

    override fun runCallback(type: Int) {
        // A type with no entry does nothing.
        callbacks[type]?.run()
    }

    override fun requestBind(type: Int) {
        request(
            ApiUrls.buildUrl(ApiUrls.bindPath),
            mapOf(
                "oauth_code" to "",
                "type" to BindView.BIND_TYPE_WX
            ),
            {
                // An empty body and a parse exception both give null.
                val json: BaseBean<BindBasePayBean>? = try {
                    val strJson = it.decodeBody()
                    if (strJson.isEmpty()) {
                        null
                    } else {
                            Gson().fromJson(strJson, object :
                            TypeToken<BaseBean<BindBasePayBean>>() {}.type)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                showErrorToast(
                    bean = json,
                    block = {
                        if (json?.data?.status == 1) {
                            // Clears the stored bind flag, then toasts and notifies listeners with
                            // the passed type.
                            setWechatBind(false)
                            "解绑成功".showToast()
                            notifyListeners { it.onUnbindSuccess(type) }
                        }

                    }
                )

            }
        )
    }

    /** Binds the WeChat account of the auth code; BindResultHandler tells the outcome. */
    private fun bind(code: String, type: Int) {
        // The URL is rebuilt on each call, so a change to ApiUrls.host takes effect at once.
        request(ApiUrls.buildUrl(ApiUrls.bindPath), mapOf("oauth_code" to code, "type" to type), BindResultHandler(this, type))
    }
}
