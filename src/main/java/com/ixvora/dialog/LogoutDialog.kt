/*
 * Confirmation dialog for logging out, bound to an AccountActivity. Cancel dismisses it; confirm
 * calls requestUnSubscribe on the activity, when one was given, and leaves the dialog open.
 */
package com.ixvora.dialog

import android.view.View
import cm.lib.view.CMDialog
import com.ixvora.R
import com.ixvora.ui.AccountActivity

class LogoutDialog(context: AccountActivity?) : CMDialog(context) {

    init {
        setContentView(R.layout.dialog_logout)
        findViewById<View>(R.id.tv_cancel)!!.setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_confirm)!!.setOnClickListener {
            context?.requestUnSubscribe()
        }
    }
}
