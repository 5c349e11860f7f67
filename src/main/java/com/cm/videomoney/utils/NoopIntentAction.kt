/*
 * A single shared function object that takes an Intent and does nothing, usable wherever an
 * (Intent) -> Unit is expected.
 */
package com.cm.videomoney.utils

import android.content.Intent

object NoopIntentAction : (Intent) -> Unit {
    override fun invoke(intent: Intent) {

    }
}
