/*
 * Builds request URLs from https, the settable host, a path, and the app package name.
 */
package com.ixvora.core

import cm.lib.AppFactory

object ApiUrls {

    var host = ""
        set(value) { field = value }

    fun buildUrl(path: String): String {
        return "https://$host$path/${AppFactory.getContext().packageName}"
    }

    val bindPath: String = "/api/v1/video_brush/wechat_bind"
}
