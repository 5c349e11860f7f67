/*
 * Visibility extensions for View; hiding uses GONE, so a hidden view also gives up its layout
 * space.
 */
package com.cm.videomoney.utils

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
