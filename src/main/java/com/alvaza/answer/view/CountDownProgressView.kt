/*
 * Shows a progress bar that drains from startNum to endNum at one second per unit. Once the value
 * falls to half the span, it swaps to a second drawable. Both ends and both drawables come from
 * XML attributes read once in init. updateProgress resets the bar to full and starts a new
 * ValueAnimator, whose updates go to onAnimationUpdate.
 */
package com.alvaza.answer.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.alvaza.answer.R
import com.alvaza.answer.databinding.ViewCountDownProgressBinding
import kotlin.math.abs
import kotlin.math.max

class CountDownProgressView(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {
    private var binding: ViewCountDownProgressBinding? = null
    private var progressAnimator: ValueAnimator? = null
    private var startNum = 10
    private var endNum = 0
    private var maxProgressDrawable: Drawable? = null
    private var halfProgressDrawable: Drawable? = null

    init {
        binding =
            ViewCountDownProgressBinding.inflate(LayoutInflater.from(context), this, false).also {
                addView(it.root)
            }
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.CountDownProgressView)
        startNum = typedArray.getInt(R.styleable.CountDownProgressView_startNum, 10)
        endNum = typedArray.getInt(R.styleable.CountDownProgressView_endNum, 0)
        maxProgressDrawable =
            typedArray.getDrawable(R.styleable.CountDownProgressView_maxProgressBackground)
        halfProgressDrawable =
            typedArray.getDrawable(R.styleable.CountDownProgressView_halfProgressBackground)
        typedArray.recycle()
        // Starts with the full drawable, and onAnimationUpdate may later swap in the half one.
        binding?.progressBar?.progressDrawable = maxProgressDrawable
    }

    fun updateProgress() {
        binding?.progressBar?.apply {
            // The max is the larger magnitude of the two ends: startNum 10 and endNum 0 give 10,
            // and progress is set to that value, so the bar starts full.
            val max = max(abs(startNum), abs(endNum))
            this.max = max
            progress = max
            progressDrawable = maxProgressDrawable
        }
        // Cancelling a running animator and removing its listener keeps two animators from writing
        // to the same bar.
        if (progressAnimator?.isStarted == true) {
            progressAnimator?.cancel()
            progressAnimator?.removeAllUpdateListeners()
        }
        progressAnimator =
            ValueAnimator.ofInt(startNum, endNum).apply {
                // One second per unit, so counting from 10 to 0 runs for ten seconds.
                this.duration = 1000 * abs(startNum - endNum).toLong()
                addUpdateListener {
                    onAnimationUpdate(it)
                }
                start()
            }
    }

    private fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        // The threshold is half the span, not a midpoint between the ends. For 10 to 0 it is 5, so
        // the half drawable applies from value 5 downward and is reset only by the next
        // updateProgress.
        val backGroundValue = abs(startNum - endNum) / 2
        if (value <= backGroundValue) {
            binding?.progressBar?.progressDrawable = halfProgressDrawable
        }
        binding?.progressBar?.progress = value
    }

}
