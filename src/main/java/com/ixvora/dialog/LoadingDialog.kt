/*
 * Full-screen loading dialog that spins its icon without end and, if showCancelAfterDelay is set,
 * reveals a cancel text through a timer started with 10_000L. Tapping that text records a cancel
 * request and dismisses. show clears the flag each time, so after dismissal isCancelRequested
 * tells a user cancel apart from a dismiss made by the caller.
 */
package com.ixvora.dialog

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import cm.lib.AppFactory
import cm.lib.core.`in`.ExecutorFactory
import cm.lib.utils.show
import com.ixvora.R
import com.ixvora.binding.DialogLoadingBinding
import com.ixvora.utils.cancelAndClear

class LoadingDialog(
    activity: AppCompatActivity,
    private val showCancelAfterDelay: Boolean = true,
) : BaseDialog<DialogLoadingBinding>(activity, R.style.DialogFullTheme) {

    private var animator: ObjectAnimator? = null
    private val timer = AppFactory.getInstance().createInstance(ExecutorFactory::class.java)
    /**
     * Set only by the cancel text's click listener and reset by show, so it reflects only the
     * latest showing.
     */
    private var cancelRequested = false

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the endless rotation and the cancel timer when the window detaches so neither
        // keeps running.
        animator?.cancelAndClear()
        timer.stop()
    }
  override fun createBinding(inflater: LayoutInflater): DialogLoadingBinding = DialogLoadingBinding.inflate(inflater)

  fun isCancelRequested(): Boolean = cancelRequested

  override fun show(matchWidth: Boolean, matchHeight: Boolean) {
    super.show(matchWidth, matchHeight)
    // Reset after super.show, which runs onCreate and initView on the first show, so a cancel from
    // an earlier showing is not carried over.
    cancelRequested = false
  }

  override fun initView() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // One turn from 0 to 360 degrees every 2_000 ms, linear and restarting forever; it is only
        // stopped by cancelAndClear when the window detaches.
        animator = ObjectAnimator.ofFloat(viewBinding.loadingIcon, "rotation", 0f, 360f).apply {
            duration = 2_000L
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
        // With showCancelAfterDelay false the cancel text is never revealed here, so the dialog
        // can only be closed by the caller.
        if (showCancelAfterDelay)
            timer.start(10_000L, 0L) {
                viewBinding.cancelText.show()
            }
        viewBinding.cancelText.setOnClickListener {
            cancelRequested = true
            dismiss()
        }
    }
}
