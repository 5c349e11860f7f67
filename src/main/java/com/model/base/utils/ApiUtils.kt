/*
 * Helpers for the API layer: keeping the token and flags in MmkvStore, decoding response bodies,
 * and judging whether a BaseBean failed. showErrorToast runs the caller's block only on success.
 * On failure it posts a toast to the main looper, preferring the server's msg, then a code lookup,
 * then the default text. createTimer passes the executor into each tick so the block can act on
 * its own timer.
 */
package com.model.base.utils

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import cm.lib.AppFactory
import cm.lib.core.`in`.ExecutorFactory
import cm.lib.core.`in`.HttpResponseInterface
import cm.lib.utils.MmkvStore
import cm.lib.utils.isNotEmpty
import cm.lib.utils.showToast
import com.model.base.bean.BaseBean

//保存token
fun saveToken(token: String?) {
    // Null or empty tokens are ignored, so an earlier stored token is kept rather than cleared;
    // after this check token!! cannot throw.
    if (isAnyEmpty(token)) {
        return
    }
    MmkvStore.putString("token", token!!)
}

//获取token
fun getToken(): String {
    return MmkvStore.getString("token")
}

//保存是否绑定微信
fun setWechatBind(isWechatBind: Boolean) {
    MmkvStore.putBoolean("is_wechat_bind", isWechatBind)
}

//设备是否异常
fun isDeviceException(): Boolean {
    return MmkvStore.getBoolean("device_exception")
}

//响应内容转为字符串
fun HttpResponseInterface.decodeBody(): String {
    // A null body gives an empty string, which request takes as the signal to log the error
    // message instead.
    if (body == null) {
        return ""
    }
    return String(body)

}

fun isResultFailed(bean: BaseBean<*>?): Boolean {
    // Success needs a bean, code exactly 1 and non-null data; for example, code 1 with null data
    // still counts as failed.
    return bean == null || bean.code != 1 || bean.data == null
}

fun showErrorToast(
    bean: BaseBean<*>?,
    toastMsg: String = "网络请求失败，请检查手机网络",
    block: () -> Unit
) {
    // With an empty toastMsg a failure shows nothing, and block is not run either.
    if (isResultFailed(bean)) {
        if (toastMsg.isNotEmpty()) {
            Handler(Looper.getMainLooper()).post {
                showEntityErrorToast(bean, toastMsg)
            }
        }
    } else {
        block()
    }
}

/**
 * A non-empty msg from the server wins. Otherwise the code is looked up, and a null bean becomes
 * code 0, which falls through to toastMsg.
 */
private fun showEntityErrorToast(bean: BaseBean<*>?, toastMsg: String) {
    if (TextUtils.isEmpty(bean?.msg)) {
        val errorMessage = getErrorMessage(if (bean == null) 0 else bean.code, toastMsg)
        errorMessage.showToast()
    } else {
        bean?.msg?.showToast()
    }
}

/**
 * True if any argument is null or an empty String; other non-null values, even empty collections,
 * count as present.
 */
fun isAnyEmpty(vararg values: Any?): Boolean {
    return values.any {
        when (it) {
            is String -> it.isEmpty()
            else -> it == null
        }
    }
}

fun createTimer(
    delay: Long,
    period: Long,
    block: (timer: ExecutorFactory) -> Unit
): ExecutorFactory {
    val timer = AppFactory.getInstance().createInstance(ExecutorFactory::class.java)
    timer.start(delay, period) {
        block.invoke(timer)
    }
    return timer
}

/**
 * Unknown codes, including 0 and 1, return the caller's default message.
 */
fun getErrorMessage(errorCode: Int, defaultToastMsg: String): String {
    return when (errorCode) {
        -1 -> "服务器错误"
        1005 -> "逻辑判断问题"
        2003 -> "请求重复"
        3204 -> "每日抽奖提现已过限制时间"
        1022 -> "access_token错误"
        1023 -> "接口无包名"
        3201 -> "提现错误"
        3202 -> "提现验证无效"
        4000 -> "被拦截用户"
        4001 -> "用户余额不足"
        1000 -> "参数错误"
        1001 -> "参数解码失败"
        1002 -> "参数解码后转成json格式失败"
        3100 -> "未绑定微信"
        3101 -> "获取微信access_token错误"
        3102 -> "获取微信用户详细信息错误"
        else -> defaultToastMsg
    }
}
