/*
 * Loading dialog that stops its Lottie animation when dismissed.
 */
package com.alvaza.answer.dialog

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.alvaza.answer.databinding.DialogLoadingBinding

class LoadingDialog : BaseDialog<DialogLoadingBinding> {
    constructor(activity: AppCompatActivity) : super(activity)

    override fun inflateBinding(inflater: LayoutInflater): DialogLoadingBinding {
        return DialogLoadingBinding.inflate(inflater)
    }

    /**
     * Called from the base class's dismiss dispatch; it reads viewBinding, so onCreate must have
     * run first.
     */
    override fun onDismissed() {
        viewBinding.run {
            lottieView.cancelAnimation()
        }
        super.onDismissed()
    }
}
