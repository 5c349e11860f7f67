/*
 * Turns an HTTP login response into a LiveData result. The body bytes are read as a JSON string,
 * and only a "code" of 1 posts true. A null body, unparsable JSON or a missing code (optInt gives
 * 0) all post false.
 */
package com.cm.videomoney.core.account

import cm.lib.core.`in`.HttpResponseInterface

import org.json.JSONObject

class LoginCallback(private val viewModel: LoginViewModel) : (HttpResponseInterface) -> Unit {

    override fun invoke(response: HttpResponseInterface) {
        val json = try {
            response.body?.let { JSONObject(String(it)) }
        } catch (e: Exception) {
            null
        }
        val code = json?.optInt("code")
        if (code == 1) {
            viewModel.loginLiveData.postValue(true)
        } else {
            viewModel.loginLiveData.postValue(false)
        }
    }
}
