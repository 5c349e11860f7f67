/*
 * Null-tolerant emptiness checks via TextUtils, and a toast helper on AppFactory's context that
 * swallows any exception from showing it.
 */
package cm.lib.utils

import android.text.TextUtils
import android.widget.Toast
import cm.lib.AppFactory


fun CharSequence?.isEmpty(): Boolean {
    return TextUtils.isEmpty(this)
}

fun CharSequence?.isNotEmpty(): Boolean {
    return !isEmpty()
}

fun String.showToast(duration: Int = Toast.LENGTH_SHORT) {
    try {
        Toast.makeText(AppFactory.getContext(), this, duration).show()
    } catch (ignore: Exception) {
    }
}
