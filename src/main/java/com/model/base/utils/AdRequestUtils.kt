/*
 * Offers ad and HTTP helpers for the app. showOrRequestAd tries three steps in a fixed order: show
 * a ready ad, report one that is already loading, or start an async request. It returns the
 * AdStatus of the first step that succeeds. request packs a caller map into one JSON "data" field
 * through buildParams and posts it asynchronously. It logs the url and the body or error text,
 * then passes the raw response to the callback.
 */
package com.model.base.utils

import android.app.Activity
import cm.lib.AppFactory
import cm.lib.core.`in`.HttpResponseCallback
import cm.lib.core.`in`.HttpClientInterface
import cm.lib.core.`in`.HttpResponseInterface
import cm.lib.core.`in`.ICMABTest
import cm.lib.utils.AppUtils
import cm.lib.utils.DeviceUtils
import cm.lib.utils.Digests
import cm.lib.utils.JsonUtils
import cm.lib.utils.LogUtils
import cm.lib.utils.NetworkUtils
import cm.lib.utils.TimeFormatter
import cm.lib.utils.isNotEmpty
import cm.tt.cmmediationchina.CMMediationFactory
import cm.tt.cmmediationchina.core.`in`.IMediationMgr
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.model.base.bean.BaseBean
import org.json.JSONObject

/**
 * Gets the ad mediation manager from the mediation factory; it is the receiver that
 * showOrRequestAd needs.
 */
fun getMediationMgr(): IMediationMgr {
    return CMMediationFactory.getInstance().createInstance(IMediationMgr::class.java)
}

fun IMediationMgr.showOrRequestAd(
    activity: Activity,
    adKey: String,
    requestScene: String,
    showScene: String,
    allowAutoRequest: Boolean = false
): AdStatus {

    // Branches are tried top to bottom and stop at the first true one. For example, if showAdPage
    // returns false and isAdLoading returns true, no new request is sent and LOADING is returned.
    // No branch here yields SHOW_FAIL.
    return when {
        showAdPage(activity, adKey, showScene) -> {
            AdStatus.SHOW_SUCCESS
        }

        isAdLoading(adKey) -> {
            AdStatus.LOADING
        }

        // A request that starts returns the same LOADING as one already in flight, so callers
        // cannot tell the two apart.
        requestAdAsync(adKey, requestScene) -> {
            AdStatus.LOADING
        }
        else -> {
            // Reached only when the ad could not be shown, none is loading and no request could be
            // started.
            AdStatus.FAIL_REQUEST
        }
    }
}

/**
 * Each response that reaches onResponse goes to block as the raw HttpResponseInterface, even when
 * the body is empty or is not valid JSON.
 */
fun request(url: String, para: Map<String, Any>, block: (result: HttpResponseInterface) -> Unit) {
    val params = para.buildParams()
    AppFactory.getInstance().createInstance(HttpClientInterface::class.java)
        .postAsync(url, params, null, null, object : HttpResponseCallback {
            override fun onResponse(
                s: String?,
                headers: Map<String, String>?,
                o: Any?,
                iCMHttpResult: HttpResponseInterface
            ) {
                // the params carry the access token, so only the url is logged
                LogUtils.log("requestData", "request:" + url)
                // Uses the client's error message for the log when the body decodes to an empty
                // string, for example when body is null.
                val response = if (iCMHttpResult.decodeBody().isNotEmpty()) {
                    (iCMHttpResult.decodeBody())
                } else {
                    iCMHttpResult.errorMessage
                }
                var bean: BaseBean<Any>? = null
                try {
                    val json = iCMHttpResult.decodeBody()
                    bean = if (!json.isEmpty()) {
                        Gson()
                            .fromJson(json, object : TypeToken<BaseBean<Any>>() {}.type)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                LogUtils.log("requestData", "response:" + url + " \n " +  response + " ")
                block.invoke(iCMHttpResult)
            }
        })
}


/**
 * Merges the caller's entries with device, network, time, version and AB-test fields into one JSON
 * object. The result is a map holding only the key "data", whose value is that object as a string.
 */
fun Map<String, Any>.buildParams(): Map<String, String> {
    val jsonObject = JSONObject()
    forEach {
        JsonUtils.put(jsonObject, it.key, it.value)
    }
    JsonUtils.put(
        jsonObject,
        "network",
        NetworkUtils.getNetworkType(AppFactory.getContext()).toString()
    )
    JsonUtils.put(
        jsonObject,
        "date",
        TimeFormatter.formatDateTime(System.currentTimeMillis())
    )
    // time and timestamp both read the clock separately, so their values can differ by a few
    // milliseconds.
    JsonUtils.put(jsonObject, "time", System.currentTimeMillis())
    JsonUtils.put(jsonObject, "ab_test", DeviceUtils.getAbTest() ?: "")
    JsonUtils.put(jsonObject, "extend", DeviceUtils.getExtend())
    JsonUtils.put(
        jsonObject,
        "app_version_code",
        AppUtils.getVersionCode(AppFactory.getContext())
    )
    JsonUtils.put(
        jsonObject,
        "basic",
        DeviceUtils.getBasicInfo(AppFactory.getContext()).toString()
    )
    JsonUtils.put(
        jsonObject,
        "abtest_index",
        AppFactory.getInstance().createInstance(ICMABTest::class.java).getIndex()
    )
    JsonUtils.put(
        jsonObject,
        "device_id",
        DeviceUtils.getDeviceId(AppFactory.getContext())
    )
    // Keeps an access_token that the caller passed in; only when none is present is the stored
    // token from getToken added.
    if (!jsonObject.has("access_token")) {
        JsonUtils.put(jsonObject, "access_token", getToken())
    }
    // The request_id digests the device id joined with the current millis. Two requests from one
    // device within the same millisecond therefore get the same id.
    JsonUtils.put(
        jsonObject, "request_id",
        Digests.digest(
            DeviceUtils.getDeviceId(AppFactory.getContext()) + System.currentTimeMillis()
        )
    )
    JsonUtils.put(jsonObject, "timestamp", System.currentTimeMillis())
    return mapOf("data" to jsonObject.toString())
}
