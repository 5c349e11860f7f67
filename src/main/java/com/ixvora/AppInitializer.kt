/*
 * Sets up shared app services once at startup. It stores the Application in CoreManager, registers
 * the shared CoreManager instance as the JSON factory, sets the API host and copies the optional
 * values into AppConfig.
 */
package com.ixvora

import android.app.Application
import android.text.TextUtils
import cm.lib.core.`in`.FactoryInterface
import cm.lib.utils.JsonUtils
import com.ixvora.core.ApiUrls
import com.ixvora.core.CoreManager

/**
 *  App initializer
 */
object AppInitializer {
    /**
     *  @description : must call this method to init
     *  @param server : app server path
     *  @param wxAppId : weixin AppId
     */
    fun init(
        application: Application,
        server: String,
        wxAppId: String = "",
        privacyUrl: String = "",
        termUrl: String = "",
        helpUrl: String = ""
    ) {
        CoreManager.instance.application = application
        // The cast throws ClassCastException if CoreManager.sharedInstance is not a
        // FactoryInterface.
        JsonUtils.registerFactory(CoreManager.sharedInstance as FactoryInterface)
        ApiUrls.host = server
        // An empty argument leaves the current AppConfig value as it is, so passing "" never
        // clears a value set earlier.
        if (!TextUtils.isEmpty(wxAppId)) {
            AppConfig.wxAppId = wxAppId
        }
        if (!TextUtils.isEmpty(privacyUrl)) {
            AppConfig.privacyUrl = privacyUrl
        }

        if (!TextUtils.isEmpty(termUrl)) {
            AppConfig.termUrl = termUrl
        }
        if (!TextUtils.isEmpty(helpUrl)) {
            AppConfig.helpUrl = helpUrl
        }

    }


}
