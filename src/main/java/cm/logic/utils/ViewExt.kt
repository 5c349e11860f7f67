package cm.logic.utils

import android.view.View
import cm.lib.utils.setInvisible
import cm.lib.utils.show

/**
 * The names callers in this app use for cm.lib's view helpers.
 */
fun View.visible() = show()

/**
 * Both helpers forward to cm.lib and add no checks of their own.
 */
fun View.invisible() = setInvisible(true)
