/*
 * Toolbar view that inflates a fixed layout with back and right icons and left, center and right
 * titles, then fills them from CustomToolbar XML attributes. Child lookups go through
 * findCachedView, which memoizes each found view by id. A back tap goes to the ToolbarListener
 * when one is set, or otherwise to the hosting Activity's back handling. A right tap reaches only
 * the listener.
 */
package com.cm.videomoney.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cm.videomoney.R

class CustomToolbar @JvmOverloads constructor(context: Context,attr:AttributeSet? = null) :FrameLayout(context,attr){
   /**
    * Maps ids to views already found; only non-null results are stored, so a missing id is
    * searched again on every call.
    */
   private val viewCache = mutableMapOf<Int,View>()
   private var clickListener : ToolbarListener? = null

    init {
        // Inflation must come first, because every findCachedView below searches the inflated
        // children.
        inflate(context, R.layout.layout_largeboard_toolbar,this)
        (findCachedView(R.id.iv_back) as ImageView).setOnClickListener(::onBackClicked)
        (findCachedView(R.id.iv_right) as ImageView).setOnClickListener(::onRightClicked)

        val array = context.obtainStyledAttributes(attr,R.styleable.CustomToolbar)
        array.getDrawable(R.styleable.CustomToolbar_toolbar_icon_back)?.let {
            (findCachedView(R.id.iv_back) as ImageView).setImageDrawable(it)
        }
        array.getDrawable(R.styleable.CustomToolbar_toolbar_right_icon)?.let {
            (findCachedView(R.id.iv_right) as ImageView).setImageDrawable(it)
        }
        val leftTitle = array.getString(R.styleable.CustomToolbar_toolbar_left_title)
        if (!TextUtils.isEmpty(leftTitle)) {
            (findCachedView(R.id.tv_left_title) as TextView).text = leftTitle
        }
        val title = array.getString(R.styleable.CustomToolbar_toolbar_center_title)
        if (!TextUtils.isEmpty(title)) {
            (findCachedView(R.id.tv_center_title) as TextView).text = title
        }
        val rightTitle = array.getString(R.styleable.CustomToolbar_toolbar_right_text)
        if (!TextUtils.isEmpty(rightTitle)) {
            (findCachedView(R.id.tv_right) as TextView).text = rightTitle
        }
        // A color of 0 counts as unset, so fully transparent text cannot be chosen here; the color
        // is applied only to titles that were given non-empty text.
        val leftAndCenterColor = array.getColor(R.styleable.CustomToolbar_toolbar_title_color, 0)
        if (leftAndCenterColor!=0) {
            if (!TextUtils.isEmpty(leftTitle)) {
                (findCachedView(R.id.tv_left_title) as TextView).setTextColor(leftAndCenterColor)
            }
            if (!TextUtils.isEmpty(title)) {
                (findCachedView(R.id.tv_center_title) as TextView).setTextColor(leftAndCenterColor)
            }
        }
        val rightTextColor = array.getColor(R.styleable.CustomToolbar_toolbar_right_text_color,0)
        if (rightTextColor!=0) {
            (findCachedView(R.id.tv_right) as TextView).setTextColor(rightTextColor)
        }
        array.recycle()
    }

    /**
     * Acts only when the view's context is an Activity itself; with any other context the back tap
     * does nothing.
     */
    private fun goBack() {
        context.let {
            if (it is Activity) it.onBackPressed()
        }
    }

    /**
     * Takes a ToolbarListener, not a View.OnClickListener, so it sets the back and right callbacks
     * rather than a click on the whole toolbar.
     */
    fun setOnClickListener(listener: ToolbarListener?) {
        this.clickListener = listener
    }

    private fun onBackClicked(view: View) {
        if (clickListener != null) clickListener?.onBackClick()
        else goBack()
    }

    /**
     * There is no fallback here, so without a listener the right tap is ignored.
     */
    private fun onRightClicked(view: View) {
        clickListener?.onRightClick()
    }
    fun setTitle(title: String?){
        (findCachedView(R.id.tv_center_title) as TextView?)?.let {
            it.text = title
        }
    }

    fun setLeftTitle(title: String?){
        (findCachedView(R.id.tv_left_title) as TextView?)?.let {
            it.text = title
        }
    }

    interface ToolbarListener{
        fun onBackClick()
        fun onRightClick()
    }

    /**
     * Returns null when the id is absent; callers that cast the result with a non-null as will
     * throw in that case, while setTitle and setLeftTitle tolerate it.
     */
    fun findCachedView(id : Int) : View? {
        var v = viewCache[id]
        if (v==null) {
            v = findViewById(id)
            if (v == null) {
                return null
            } else {
                viewCache[id] = v
            }
        }
        return v
    }

}
