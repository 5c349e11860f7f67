/*
 * Runs a login request off the main thread and reports the outcome to a callback. login hands the
 * executor a ThreadCallback. Its background step builds form parameters, posts them to the login
 * URL, parses the reply as BaseBean<LoginResult>, stores any non-empty access token, and posts a
 * Message carrying the server code. handleMessage then turns that code into next(true) or
 * next(false).
 */
package com.cm.videomoney.core.login

import android.os.Message
import android.text.TextUtils

import cm.lib.AppFactory
import cm.lib.core.`in`.HttpClientInterface
import cm.lib.core.`in`.ThreadCallback
import cm.lib.core.`in`.ThreadExecutorInterface
import cm.lib.utils.JsonUtils
import cm.lib.utils.LogUtils
import cm.lib.utils.MmkvStore
import cm.lib.utils.StringUtils

import com.cm.videomoney.bean.LoginResult
import com.cm.videomoney.core.ApiPaths
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import com.model.base.utils.buildParams
import com.model.base.utils.decodeBody
import com.model.base.utils.saveToken

import org.json.JSONObject

object LoginManager {
    /**
     * next runs from handleMessage, after the request finishes on the executor thread.
     */
    fun login(next: (Boolean) -> Unit) {
        LogUtils.log("login", "request", null)
        // The same executor runs the request and later delivers the result message, which is how
        // handleMessage receives the code.
        val threadExecutor =
            AppFactory.getInstance().createInstance(ThreadExecutorInterface::class.java)
        threadExecutor.execute(object : ThreadCallback() {
            override fun runInBackground() {
                val url = ApiPaths.buildUrl("/api/v1/reading_news_elder/video_editor/login")
                val paramMap = mutableMapOf<String, String>()
                paramMap["place"] = "OTHER"
                // Milliseconds since the epoch, sent as a string.
                paramMap["login_time"] = System.currentTimeMillis().toString()
                paramMap["edition"] = "1"
                val json = JSONObject()
                JsonUtils.put(json, "param", paramMap["shumeng_data"])
                LogUtils.log("login", "para", json)
                val requestData =
                    paramMap.buildParams()
                LogUtils.debug("requestData", "request:" + url + "\n para:" + requestData)
                val response =
                    AppFactory.getInstance().createInstance(HttpClientInterface::class.java).post(
                        url,
                        requestData, null
                    )
                LogUtils.debug(
                    "requestData",
                    "response:" + url + " \n " + (if (StringUtils.isNotEmpty(response.decodeBody())
                    ) response.decodeBody(
                    ) else {
                        response
                            .errorMessage
                    }) + " "
                )
                // An empty body skips parsing, and a Gson exception is printed and also yields
                // null. The TypeToken keeps the generic type, so data is read as LoginResult.
                val res = response.decodeBody()
                val bean = try {
                    if (res.isNotEmpty()) {
                        Gson().fromJson<BaseBean<LoginResult>>(res, object : TypeToken<BaseBean<LoginResult>?>() {}.type)
                    } else {
                        null
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    null
                }
                // A missing bean or code becomes 0, which handleMessage treats as failure.
                val code = bean?.code ?: 0
                val loginProps = JSONObject()
                JsonUtils.put(loginProps, "msg", "" + code)
                LogUtils.log("login", if (code == 1) "success" else "failed",loginProps)
                val token = bean?.data?.access_token ?: ""
                // Only "***" is logged for a present token, so the token itself never reaches the
                // log.
                LogUtils.log("login", "token::" + (if (token.isEmpty()) "" else "***"), null)
                val wechBind = bean?.data?.wechat_bind
                LogUtils.log("login", "wechat_bind::" + wechBind, null)
                // The token is saved both in MMKV under "access_token_key" and through saveToken,
                // but only when it is non-empty, so a failed login leaves an earlier stored token
                // untouched.
                if (!TextUtils.isEmpty(token)) {
                    MmkvStore.putString("access_token_key", token)
                    saveToken(token)
                }
                val message = Message()
                // The server code is passed to handleMessage as msg.what.
                message.what = code
                // Hands the message back to this callback's handleMessage, outside the background
                // step.
                threadExecutor.postMessage(this, message)
            }

            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)
                // Only code 1 reports success. Code 4000 and every other value, including 0 from a
                // parse failure, call next(false).
                when (msg?.what) {
                    1 -> {

                        next(true)
                    }
                    4000 -> {

                        next(false)
                    }
                    else -> {
                        next(false)
                    }
                }
            }
        })
    }
}
