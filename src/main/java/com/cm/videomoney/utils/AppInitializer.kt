/*
 * Runs two setup steps once: init calls step one, then step two, then sets a flag so later init
 * calls do nothing.
 */
package com.cm.videomoney.utils

import android.content.Context

object AppInitializer {

    private var initialized = false

    fun init(context: Context) {
        if (!initialized) {
            initStepOne(context)
            initStepTwo(context)
            initialized = true
        }
    }

    fun initStepOne(context: Context) {}

    fun initStepTwo(context: Context) {}
}
