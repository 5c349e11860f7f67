/*
 * Converts an Int dp value to pixels using AppFactory's context.
 */
package cm.lib.utils

import cm.lib.AppFactory

fun Int.toPx(): Int {
    return DensityUtils.dp2px(AppFactory.getContext(), this)
}
