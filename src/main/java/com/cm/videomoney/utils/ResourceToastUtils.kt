package com.cm.videomoney.utils

import android.widget.Toast
import com.a.a.a.o
import com.cm.videomoney.core.MyFactory

/**
 * Any exception while building or showing the toast is swallowed, so a toast never crashes the
 * caller.
 */
fun String.showToast(duration: Int = Toast.LENGTH_SHORT) {
    try {
        o.a(Toast.makeText(MyFactory.getApplication(),this,duration))
    } catch (e: Exception) {
    }
}

/**
 * Uses the application context, so theme attributes of an activity do not apply.
 */
fun getColor(id: Int): Int {
    return MyFactory.getApplication().resources.getColor(id)
}

fun getStringById(stringId: Int): String {
    return MyFactory.getApplication().resources.getString(stringId)
}

fun getStringRes(id: Int): String {
    return getStringById(id)
}
