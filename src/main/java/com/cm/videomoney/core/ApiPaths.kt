/*
 * Holds the server API paths and builds full request URLs from them. buildUrl puts the fixed host
 * in front of the given path and adds a slash and a fixed suffix after it, so "/x" becomes host +
 * "/x/" + suffix.
 */
package com.cm.videomoney.core

object ApiPaths {

    private val CONFIG_PATH = "/api/v1/video_brush/gold_coin/config"
    private val RECEIVE_COIN_PATH = "/api/v1/video_brush/gold_coin/receive_coin"
    private val ALIPAY_BIND_PATH = "/api/v1/video_brush/gold_coin/alipay_bind"
    private val WECHAT_BIND_PATH = "/api/v1/video_brush//wechat_bind"
    private val ACCOUNT_PATH = "/api/v1/video_brush/gold_coin/account"
    private val CASHOUT_LIST_PATH = "/api/v1/video_brush/gold_coin/cashout_list"
    private val CASHOUT_PATH = "/api/v1/video_brush/gold_coin/cashout"



    fun buildUrl(path: String): String {
        val host = "https://api.service.example"
        val suffix = "com.example.app"
        return "$host$path/$suffix"
    }
}
