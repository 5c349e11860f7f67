/*
 * One-button dialog shown after logout; its button dismisses the dialog, then calls onBackPressed
 * on the given AccountActivity, if any.
 */
package com.ixvora.dialog

import android.view.View
import cm.lib.view.CMDialog
import com.ixvora.R
import com.ixvora.ui.AccountActivity

class LogoutHintDialog(context: AccountActivity?) : CMDialog(context) {

    init {
        setContentView(R.layout.dialog_logout_hint)
        findViewById<View>(R.id.tv_logout_succeed)!!.setOnClickListener {
            dismiss()
            context?.onBackPressed()
        }
    }
}
