/*
 * Makes an activity's window draw behind a transparent status bar. The translucent flag is cleared
 * and system bar backgrounds are enabled, so statusBarColor takes effect.
 */
package com.model.base.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object ActivityUtils {
    /**
     * Lays the page out under a transparent status bar.
     */
    fun setup(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The UI flags already set are kept by or-ing in the layout flags, so the content lays out
        // beneath the status bar.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
