/*
 * Holds the last user-info response and logs the user out over HTTP. getUserInfo reads from the
 * stored bean, so it returns null until bean is assigned. logout posts to the logout endpoint with
 * no parameters, parses the reply with Gson and reports a boolean to the caller's lambda. Listener
 * registration comes from ListenerBroadcaster.
 */
package com.ixvora.core.user

import cm.lib.core.`in`.HttpResponseInterface
import cm.lib.core.impl.ListenerBroadcaster
import com.ixvora.bean.UserInfoBean
import com.ixvora.core.ApiUrls
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.*
import com.model.base.utils.decodeBody
import com.model.base.utils.showErrorToast

class UserAccountImpl : ListenerBroadcaster<ResultCallback>(), UserAccount {

    var bean: BaseBean<UserInfoBean>? = null
    var balance: Float = 0.0f

    override fun getUserInfo(): UserInfoBean? {
        return bean?.data
    }

    override fun logout(result: (Boolean) -> Unit) {
        request(ApiUrls.buildUrl("/api/v1/video_brush/logout"), emptyMap()) { res: HttpResponseInterface ->
            val resultBean = try {
                val response = res.decodeBody()
                // Gson-compatible usage with TypeToken
                if (response.length != 0) {
                    // An empty body skips parsing and yields null, just as a parse exception does.
                    Gson().fromJson<BaseBean<UserInfoBean>>(response, object : TypeToken<BaseBean<UserInfoBean>>() {}.type)
                } else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            showErrorToast(resultBean) {
                // Success means the code equals 1, so any other code or a null bean reports false.
                result(resultBean?.code == 1)
            }
            if (isResultFailed(resultBean)) result(false)
        }

    }

}
