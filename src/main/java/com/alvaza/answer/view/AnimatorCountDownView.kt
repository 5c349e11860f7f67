/*
 * Adds a pulsing scale animation to the countdown. start begins both the count and the pulse, and
 * both stop and the finish hook cancel the pulse. Both axes scale from 1.2 through 0.8 to 0.5
 * every second, repeat without end, and play together under an anticipate interpolator.
 */
package com.alvaza.answer.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnticipateInterpolator

class AnimatorCountDownView : CountDownView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    private val scaleXAnimator: ObjectAnimator
    private val scaleYAnimator: ObjectAnimator
    /**
     * Built lazily on first use, after init has assigned both animators, so playTogether always
     * receives them.
     */
    private val animatorSet: AnimatorSet by lazy {
        AnimatorSet().apply {
            playTogether(scaleXAnimator, scaleYAnimator)
            interpolator = AnticipateInterpolator()
        }
    }

    init {
        scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1.2f, 0.8f, 0.5f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
        }
        scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1.2f, 0.8f, 0.5f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
        }
    }

    override fun start() {
        super.start()
        startPulse()
    }

    /**
     * Cancelling leaves the view at whatever scale the animation had reached.
     */
    override fun stop() {
        stopPulse()
        super.stop()
    }

    override fun onCountDownFinished() {
        super.onCountDownFinished()
        stopPulse()
    }

    private fun startPulse() {
        animatorSet.start()
    }

    private fun stopPulse() {
        animatorSet.cancel()
    }
}
