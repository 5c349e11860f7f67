/*
 * Shows a dialog that a tap outside cannot close, and hands control back through confirmListener
 * when the retry text is tapped.
 */
package com.ixvora.dialog.redpack

import androidx.appcompat.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import com.ixvora.R
import com.ixvora.binding.DialogNoNetBinding
import com.ixvora.dialog.BaseDialog

class NoNetDialog(
    activity: AppCompatActivity,
    private val confirmListener: () -> Unit = {}
) : BaseDialog<DialogNoNetBinding>(activity, R.style.DialogTheme) {

    override fun createBinding(inflater: LayoutInflater): DialogNoNetBinding {
        return DialogNoNetBinding.inflate(inflater)
    }

    override fun initView() {
        setCanceledOnTouchOutside(false)
        viewBinding?.againLoadText?.setOnClickListener(::onConfirmClick)
    }

    private fun onConfirmClick(view: View) {
        // Dismissing before invoking means the callback runs with this dialog already closing; the
        // default listener does nothing.
        dismiss()
        confirmListener.invoke()
    }
}
