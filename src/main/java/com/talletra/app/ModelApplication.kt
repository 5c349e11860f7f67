/*
 * Initializer hook that starts the answer and lexicon SDKs with the same content domain once given
 * the Application.
 */
package com.talletra.app

import android.app.Application
import com.alvaza.answer.AnswerSdk
import com.selvaria.LexiconSdk
import com.model.base.ApplicationInitializer

class ModelApplication: ApplicationInitializer() {

    override fun onApplicationCreate(application: Application) {
        AnswerSdk.init(application, "content.sample.example")
        LexiconSdk.init(application, "content.sample.example")
    }

}
