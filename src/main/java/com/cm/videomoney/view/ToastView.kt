/*
 * RelativeLayout that inflates its toast layout into itself and keeps references to the icon,
 * money text and content views. After layout, it measures the window offset from the top icon to
 * the target icon and stores it in targetX and targetY. When the view leaves the window, every
 * animator in animators and in animator loses its listeners and is cancelled.
 */
package com.cm.videomoney.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cm.logic.utils.ScreenUtils
import com.cm.videomoney.R

class ToastView : RelativeLayout {
    private var rootView: View? = null
    private var iconView: ImageView? = null
    private var topIconView: ImageView? = null
    private var tranIconView: ImageView? = null
    private var moneyView: TextView? = null
    private var contentLayout: RelativeLayout? = null
    private var animator: ValueAnimator? = null
    private var targetX: Float = 0f
    private var targetY: Float = 0f
    private val showDuration: Long = 700
    private val hideDuration: Long = 500
    private val defaultCount = 10
    private val animators = mutableListOf<ValueAnimator>()
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // With attachToRoot false, inflate returns the layout's own root, so the lookups below
        // search it before addView attaches it.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_red_envelope_toast1, this, false)
        iconView = rootView?.findViewById(R.id.iv_icon)
        topIconView = rootView?.findViewById(R.id.iv_top_icon)
        moneyView = rootView?.findViewById(R.id.tv_money)
        tranIconView = rootView?.findViewById(R.id.iv_tran_icon)
        contentLayout = rootView?.findViewById(R.id.rel_content)
        addView(rootView)
        // Posting defers the measurement until after layout, because window positions read earlier
        // would not reflect the final placement.
        topIconView?.post { computeOffset(context) }
    }

    private fun computeOffset(context: Context) {
        val fromLocation = IntArray(2)
        topIconView?.getLocationInWindow(fromLocation)
        val toLocation = IntArray(2)
        tranIconView?.getLocationInWindow(toLocation)
        // The offset is the position difference plus half of 55% of a 60 by 75 dp box; for
        // example, if dip2px returns 120 for 60dp, targetX adds 120 × 0.55 × 0.5 = 33 px.
        targetX = (toLocation[0] - fromLocation[0] +
                ScreenUtils.dip2px(context, 60F) * 0.55 * 0.5).toFloat()
        targetY = (toLocation[1] - fromLocation[1] +
                ScreenUtils.dip2px(context, 75F) * 0.55 * 0.5).toFloat()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed before cancel, so no end or cancel callbacks run against the
        // detached view.
        for (animator in animators) {
            if (animator != null) {
                animator.removeAllUpdateListeners()
                animator.removeAllListeners()
                animator.cancel()
            }
        }

        animator?.run {
            this.removeAllUpdateListeners()
            this.removeAllListeners()
            this.cancel()
        }

    }
}
