/*
 * Reads a color or string resource through the context that AppFactory provides.
 */
package cm.lib.utils

import cm.lib.AppFactory

fun getResColor(colorId: Int): Int {
    return AppFactory.getContext().resources.getColor(colorId)
}

fun getResString(stringId: Int): String {
    return AppFactory.getContext().resources.getString(stringId)
}
