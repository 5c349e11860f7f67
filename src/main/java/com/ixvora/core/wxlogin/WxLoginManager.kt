package com.ixvora.core.wxlogin

import cm.lib.core.impl.ListenerBroadcaster
import com.ixvora.AppConfig
import com.ixvora.stub.WechatSignIn

/**
 * WeChat sign-in with AppConfig.wxAppId; the auth code goes to each listener that takes one (the
 * bind flow). Without an app id there is no sign-in and nobody is told.
 */
class WxLoginManager : ListenerBroadcaster<Any>(), TaskCallback {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // A null code ends the run before any listener is called.
        val code = WechatSignIn.requestAuthCode(AppConfig.wxAppId) ?: return
        // The cast only checks for a one-argument function; the String parameter type is erased,
        // hence the suppression.
        notifyListeners { (it as? (String) -> Unit)?.invoke(code) }
    }
}
