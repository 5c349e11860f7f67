/*
 * Dialog with two buttons: cancel goes to a confirm path, and continuePlay only closes the dialog.
 * Without a listener, confirming ends the host activity.
 */
package com.alvaza.answer.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alvaza.answer.databinding.DialogCancelChallengeBinding

class CancelChallengeDialog : BaseDialog<DialogCancelChallengeBinding> {
    constructor(activity: AppCompatActivity) : super(activity)

    override fun inflateBinding(inflater: LayoutInflater): DialogCancelChallengeBinding {
        return DialogCancelChallengeBinding.inflate(inflater)
    }

    interface OnCancelConfirmListener {
        fun onConfirm()
    }

    private var listener: OnCancelConfirmListener? = null

    fun setFinishListener(listener: OnCancelConfirmListener): CancelChallengeDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.run {
            cancel.setOnClickListener { onConfirmClick(it) }
            continuePlay.setOnClickListener { onCloseClick(it) }
        }
    }

    private fun onConfirmClick(view: View) {
        // With a listener, only onConfirm runs and the dialog is not dismissed here; without one,
        // the activity is finished and then the dialog is dismissed.
        listener?.run { onConfirm() } ?: run {
            activity.finish()
            dismiss()
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Writes through viewBinding, so it must be called after the dialog's onCreate has run.
     */
    fun setMessage(str: String) {
        viewBinding.title.text = str
    }
}
