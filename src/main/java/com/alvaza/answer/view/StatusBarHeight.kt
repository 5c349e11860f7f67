/*
 * Reads the platform status_bar_height dimension in pixels, and returns 0 when the system does not
 * define that resource.
 */
package com.alvaza.answer.view

import android.content.res.Resources

fun getStatusBarHeight(): Int {
    var result = 0
    val resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = Resources.getSystem().getDimensionPixelSize(resourceId)
    }
    return result
}
