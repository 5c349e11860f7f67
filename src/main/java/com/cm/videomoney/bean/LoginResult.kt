/*
 * Login reply data: nullable access token and a wechat_bind integer.
 */
package com.cm.videomoney.bean

data class LoginResult(
    val access_token: String?,
    val wechat_bind:Int
)
