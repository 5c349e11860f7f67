/*
 * Initializes the module at app start: it stores the Application in AppContext, registers
 * JsonUtils with AppContext's shared object, then sets the server host.
 */
package com.alvaza.answer

import android.app.Application
import cm.lib.utils.JsonUtils
import com.alvaza.answer.core.AppContext
import com.alvaza.answer.core.HostConfig

object AnswerSdk {

    /**
     * 必须在baseApp初始化调用
     */
    fun init(application: Application, server: String) {
        AppContext.getInstance()
            .application = application
        JsonUtils.registerFactory(AppContext.getShared())
        HostConfig.setHost(server)
    }

}
