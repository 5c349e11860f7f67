/*
 * Toast view that inflates a red-envelope layout into itself and, once laid out, measures how far
 * the transparent icon sits from the top icon. That gap, plus a fixed fraction of a dp size, is
 * kept in offsetX and offsetY. Animators held in animators and currentAnimator are cancelled, with
 * their listeners removed, when the view leaves the window.
 */
package com.ixvora.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cm.logic.utils.ScreenUtils
import com.ixvora.R
import com.ixvora.utils.cancelAndClear

class RedEnvelopeToastView : RelativeLayout {

    private var rootView: View? = null
    private var iconView: ImageView? = null
    private var topIconView: ImageView? = null
    private var tranIconView: ImageView? = null
    private var moneyView: TextView? = null

    private var contentLayout: RelativeLayout? = null

    private var offsetX: Float = 0f
    private var offsetY: Float = 0f

    private val moveDuration: Long = 700L
    private val fadeDuration: Long = 500L

    private val maxCount: Int = 10

    private var currentAnimator: ValueAnimator? = null
    private val animators = mutableListOf<ValueAnimator?>()

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflated without attaching so the view can be added explicitly just below.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_red_envelope_toast1, this, false)
        iconView = rootView?.findViewById(R.id.iv_icon)
        topIconView = rootView?.findViewById(R.id.iv_top_icon)
        moneyView = rootView?.findViewById(R.id.tv_money)
        tranIconView = rootView?.findViewById(R.id.iv_tran_icon)
        contentLayout = rootView?.findViewById(R.id.rel_content)

        addView(rootView)

        // Window positions are only meaningful after layout, so the offset is measured in a posted
        // task rather than right away.
        topIconView?.post {
            computeOffset(context)
        }
    }

    private fun computeOffset(context: Context){
        val fromLocation: IntArray = IntArray(2)
        topIconView?.getLocationInWindow(fromLocation)

        val toLocation = IntArray(2)
        tranIconView?.getLocationInWindow(toLocation)

        // Adds 0.55 × 0.5 of 60dp to the horizontal gap; at density 2 that is 120px × 0.275 =
        // 33px.
        offsetX =
            (toLocation[0] - fromLocation[0] + ScreenUtils.dip2px(context, 60f) * 0.55 * 0.5).toFloat()

        // Same for the vertical gap with 0.45 × 0.5 of 75dp; at density 2, 150px × 0.225 =
        // 33.75px.
        offsetY =
            (toLocation[1] - fromLocation[1] + ScreenUtils.dip2px(context, 75f) * 0.45 * 0.5).toFloat()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // cancelAndClear drops listeners before cancelling, so no end or cancel callback reaches
        // the detached view.
        animators.forEach {
            it?.cancelAndClear()
        }
        currentAnimator?.cancelAndClear()
    }

}
