/*
 * Result dialog. finishBack runs the listener's onConfirm and then dismisses. finish dismisses and
 * ends the host activity. setCorrectCount writes the number of correct answers into answerResult.
 */
package com.alvaza.answer.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alvaza.answer.R
import com.alvaza.answer.databinding.DialogQuestionFinishBinding

class QuestionFinishDialog(private val mActivity: AppCompatActivity) :
    BaseDialog<DialogQuestionFinishBinding>(mActivity) {

    override fun inflateBinding(inflater: LayoutInflater): DialogQuestionFinishBinding {
        return DialogQuestionFinishBinding.inflate(inflater)
    }

    interface OnQuestionFinishListener {
        fun onConfirm()
    }

    private var listener: OnQuestionFinishListener? = null

    fun setFinishListener(listener: OnQuestionFinishListener): QuestionFinishDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.run {
            finishBack.setOnClickListener { onConfirmClick(it) }
            finish.setOnClickListener { onCloseClick(it) }
        }
    }

    /**
     * With no listener set, a finishBack tap does nothing; otherwise onConfirm runs before
     * dismiss.
     */
    private fun onConfirmClick(view: View) {
        listener?.run {
            onConfirm()
            dismiss()
        }
    }

    /**
     * Ends the hosting activity whether or not a listener was set.
     */
    private fun onCloseClick(view: View) {
        dismiss()
        mActivity.finish()
    }

    /**
     * The string resource is used as a format pattern, so a %d in it is replaced by correctCount,
     * for example 7. viewBinding must already exist.
     */
    fun setCorrectCount(correctCount: Int) {
        viewBinding.answerResult.text =
            mActivity.getString(R.string.answer_challenge_answer_correct_number).format(correctCount)
    }
}
