/*
 * Logs the individualization switch state by turning the flag into an "on" or "off" event.
 */
package com.ixvora.track

import com.model.base.utils.JsonLogger

object IndividualizationTrack : JsonLogger() {
    override fun getTag(): String {
        return "individualization"
    }

    fun reportSwitch(isOn: Boolean) {
        log(if (isOn) "on" else "off")
    }
}
