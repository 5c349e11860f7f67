/*
 * Logs a show event for the main page under the main category.
 */
package com.cm.videomoney.stats

import com.model.base.base.EventTracker

object MainPageStats : EventTracker() {

    fun showMain() {
        logEvent("show")
    }

    override fun getEventCategory(): String {
        return "main"
    }
}
