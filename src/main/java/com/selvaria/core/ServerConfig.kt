/*
 * Holds the server host and builds HTTPS URLs from the host, the path and then the app's package
 * name.
 */
package com.selvaria.core

import cm.lib.AppFactory

object ServerConfig {
    private var host: String = ""

    fun setHost(newHost: String) {
        host = newHost
    }

    fun buildUrl(path: String): String {
        return "https://$host$path/${AppFactory.getContext().packageName}"
    }
}
