/*
 * Finish dialog that reports a tap on its cancelButton to a confirm listener. The listener is set
 * by chaining setFinishListener.
 */
package com.alvaza.answer.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alvaza.answer.databinding.DialogAnswerQuestionFinishBinding

class BrainQuestionFinishDialog : BaseDialog<DialogAnswerQuestionFinishBinding> {

    constructor(activity: AppCompatActivity) : super(activity) {
    }

    override fun inflateBinding(inflater: LayoutInflater): DialogAnswerQuestionFinishBinding {
        return DialogAnswerQuestionFinishBinding.inflate(inflater)
    }

    interface OnFinishConfirmListener {
        fun onConfirm()
    }

    private var listener: OnFinishConfirmListener? = null

    /**
     * Returns this so it can be chained after construction.
     */
    fun setFinishListener(listener: OnFinishConfirmListener): BrainQuestionFinishDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.run {
            cancelButton.setOnClickListener { onConfirmClick(it) }
        }
    }

    /**
     * With no listener set, the tap does nothing and the dialog stays open; otherwise onConfirm
     * runs, then dismiss.
     */
    private fun onConfirmClick(view: View) {
        listener?.run {
            onConfirm()
            dismiss()
        }
    }
}
