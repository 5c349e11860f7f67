/*
 * Top-level helpers, exposed to Java as ResourceToastUtils, that show toasts and read colors and
 * strings through AppCore's application context.
 */
@file:JvmName("ResourceToastUtils")

package com.cm.videomoney.utils

import android.widget.Toast
import com.cm.videomoney.core.AppCore

fun String.showToast(duration: Int = Toast.LENGTH_SHORT) {
    // Any exception from making or showing the toast is swallowed.
    try {
        Toast.makeText(AppCore.getApplication(),this,duration).show()
    } catch (e: Exception) {
    }
}

fun getColor(id: Int): Int {
    return AppCore.getApplication().resources.getColor(id)
}

fun getStringById(stringId: Int): String {
    return AppCore.getApplication().resources.getString(stringId)
}

fun getStringRes(id: Int): String {
    return getStringById(id)
}
