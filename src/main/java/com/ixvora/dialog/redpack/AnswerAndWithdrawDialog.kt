/*
 * Presents a two-action dialog that records a MakeMoneyTrack show event as soon as its views are
 * set up. Tapping the content image only dismisses, while tapping the action layout records a
 * click and then dismisses.
 */
package com.ixvora.dialog.redpack

import androidx.appcompat.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import com.ixvora.R
import com.ixvora.binding.DialogAnswerWitchdrawBinding
import com.ixvora.dialog.BaseDialog
import com.ixvora.track.MakeMoneyTrack

class AnswerAndWithdrawDialog(activity: AppCompatActivity) : BaseDialog<DialogAnswerWitchdrawBinding>(activity, R.style.DialogTheme) {

    override fun createBinding(inflater: LayoutInflater): DialogAnswerWitchdrawBinding {
        return DialogAnswerWitchdrawBinding.inflate(inflater)
    }

    override fun initView() {
        MakeMoneyTrack.reportShow()
        with(viewBinding) {
            // The content image, not a separate button, is the close target.
            contentImage.setOnClickListener(::onCloseClick)
            actionLayout.setOnClickListener(::onWithdrawClick)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onWithdrawClick(view: View) {
        MakeMoneyTrack.reportClick()
        dismiss()
    }
}
