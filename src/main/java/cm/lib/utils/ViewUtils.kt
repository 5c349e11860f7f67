/*
 * Kotlin extensions that set View visibility, place a drawable to the left of TextView text, and
 * wrap click listeners.
 */
package cm.lib.utils

import android.view.View
import android.widget.TextView

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The flag is inverted: true gives INVISIBLE, which keeps the view's layout space, and false gives
 * VISIBLE.
 */
fun View.setInvisible(invisible: Boolean) {
    this.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/**
 *  设置TextView图标在左边
 *  @param drawable
 *  @param paddingLeft
 * */
fun TextView.setDrawableLeft(drawable: Int, paddingLeft: Int) {
    val mDrawable = this.resources.getDrawable(drawable)
    // setCompoundDrawables uses the bounds already set on the drawable, so the drawable's minimum
    // size is applied here first.
    mDrawable.setBounds(0, 0, mDrawable.minimumWidth, mDrawable.minimumHeight)
    this.setCompoundDrawables(mDrawable, null, null, null)
    this.compoundDrawablePadding = paddingLeft
}

/**
 * 按钮快速点击监听
 */
fun View.setOnceClickListener(block: View.() -> Unit) {
    setOnClickListener {
        val originView = this
        originView.isClickable = false
        block.invoke(it)
        originView.isClickable = true
    }
}
