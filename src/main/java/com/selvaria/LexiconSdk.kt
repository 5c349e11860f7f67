/*
 * Stores the server host so later request URLs are built against it.
 */
package com.selvaria

import android.app.Application
import com.selvaria.core.ServerConfig

object LexiconSdk {
    fun init(application: Application, server: String) {
        ServerConfig.setHost(server)
    }
}
