/*
 * Resource, toast, dp-to-pixel and phone-number helpers that resolve everything through
 * CMLogicFactory's application context. Several share names and signatures with the cm.lib.utils
 * helpers, so the import chosen decides which context is used.
 */
package cm.logic.utils

import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.widget.Toast
import cm.lib.utils.DensityUtils
import cm.logic.CMLogicFactory
import java.util.regex.Pattern

fun getDimens(resId:Int):Float{
    return CMLogicFactory.getApplication().resources.getDimension(resId)
}

fun getResColor(colorId: Int): Int {
    return CMLogicFactory.getApplication().resources.getColor(colorId)
}

fun getResString(stringId: Int): String {
    return CMLogicFactory.getApplication().resources.getString(stringId)
}

fun Int.parseAsColor(): Int {
    return getResColor(this)
}

fun Int.parseToString(): String {
    return getResString(this)
}

fun CharSequence?.isEmpty(): Boolean {
    return TextUtils.isEmpty(this)
}

fun CharSequence?.isNotEmpty(): Boolean {
    return !isEmpty()
}

/**
 * Shows defaultMessage when this string is empty, otherwise shows this string.
 */
fun String.showErrorToast(defaultMessage: String) {
    if (TextUtils.isEmpty(this)) {
        defaultMessage.showToast()
    } else {
        showToast()
    }
}

fun String.showToast(duration: Int = Toast.LENGTH_SHORT) {
    try {
        Toast.makeText(CMLogicFactory.getApplication(), this, duration).show()
    } catch (ignore: Exception) {
    }
}

/**
 * The receiver is a string resource id, passed to the makeText overload that takes a resource id.
 */
fun Int.showToast(duration: Int = Toast.LENGTH_SHORT) {
    try {
        Toast.makeText(CMLogicFactory.getApplication(), this, duration).show()
    } catch (ignore: Exception) {
    }
}

fun Int.toPx(): Int {
    return DensityUtils.dp2px(CMLogicFactory.getApplication(), this)
}

fun Float.toPx(): Int {
    return DensityUtils.dp2px(CMLogicFactory.getApplication(), this)
}

/**
 * 判断是否是手机号码格式
 * @return true是手机号码格式
 */
fun String.isPhoneNumber(): Boolean {
    if (TextUtils.isEmpty(this)) {
        return false
    }
    // Only 11-character strings made of ISO digits reach the pattern; any other length returns
    // false.
    if (this.length == 11) {
        for (c in this) {
            if (!PhoneNumberUtils.isISODigit(c))
                return false
        }
        // Example: "12345678901" passes the digit loop but fails here, since no alternative allows
        // 2 after the leading 1.
        return Pattern.compile("^((13[^4,\\D])|(134(?=[^9,\\D]))|(14[5,7])|(15[^4,\\D])|(17[3,6-8])" +
                "|(18[0-9]))\\d{8}$")
                .matcher(this).matches()
    }
    return false
}
