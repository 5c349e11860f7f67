/*
 * Logs settings-screen events under the "set" tag, and each method sends one fixed event name with
 * no data.
 */
package com.ixvora.track

import com.model.base.utils.JsonLogger

object SettingsTrack : JsonLogger() {
    override fun getTag(): String {
        return "set"
    }

    fun reportShow() {
        log("show")
    }

    /**
     * Treaty and policy clicks are logged as separate events.
     */
    fun reportTreatyClick() {
        log("treaty_click")
    }

    fun reportPolicyClick() {
        log("policy_click")
    }

    fun reportAboutClick() {
        log("about_click")
    }

    fun reportLogoutClick() {
        log("logout_click")
    }

    fun reportHelpClick() {
        log("help_click")
    }
}
