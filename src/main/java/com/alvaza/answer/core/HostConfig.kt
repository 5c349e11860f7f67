/*
 * Joins https, the host from setHost, a path and the app's package name into URLs.
 */
package com.alvaza.answer.core

object HostConfig {
    private var host: String = ""

    fun setHost(host: String) {
        HostConfig.host = host
    }

    fun buildUrl(path: String): String = "https://$host$path/${AppContext.getApplication().packageName}"
}
