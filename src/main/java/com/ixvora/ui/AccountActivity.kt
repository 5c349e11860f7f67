/*
 * Lets the user cancel their account, guarded by an agreement toggle. The logout button starts
 * disabled, and only onToggleSelected enables it, so the user must tick the agreement before
 * onLogoutClick can open LogoutDialog. requestUnSubscribe asks UserAccount to log out, then closes
 * that stored dialog and shows either a hint dialog on success or a retry toast. A stored flag
 * decides whether the version line shows plain version text or a device info block.
 */
package com.ixvora.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import cm.lib.AppFactory
import cm.lib.core.`in`.ICMABTest
import cm.lib.utils.AppUtils
import cm.lib.utils.MmkvStore
import cm.lib.utils.getResColor
import cm.lib.utils.getResString
import cm.logic.utils.ToastUtils
import com.ixvora.R
import com.ixvora.binding.ActivityAccountBinding
import com.ixvora.core.ApiUrls
import com.ixvora.core.CoreManager
import com.ixvora.core.user.UserAccount
import com.ixvora.dialog.LogoutDialog
import com.ixvora.dialog.LogoutHintDialog
import com.model.base.base.BaseActivity

class AccountActivity: BaseActivity<ActivityAccountBinding>() {
    private var logoutDialog: LogoutDialog? = null
    private var logoutHintDialog: LogoutHintDialog? = null
    /**
     * Agreement state; it starts false to match the disabled logout button set in setupViews.
     */
    private var selected: Boolean = false
    private val extraMsgKey = "show_extra_msg"

    override fun createBinding(inflater: LayoutInflater): ActivityAccountBinding {
        return ActivityAccountBinding.inflate(inflater)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setupViews()
        setupHooks()
    }

    private fun setupViews() {
        // A missing flag reads as false, so by default only the formatted version string is shown.
        val showExtraMsg = MmkvStore.getBoolean(extraMsgKey, false)
        val baseVersion = String.format(getResString(R.string.version), AppUtils.getVersionName(this))

        viewBinding.versionView.text = if (showExtraMsg) { buildDeviceInfo() } else { baseVersion }
        viewBinding.versionView.setOnClickListener { onHintClick(it) }

        viewBinding.agreeHintView.setOnClickListener { onToggleSelected(it) }

        viewBinding.logoutView.apply {
            // The button stays disabled until the agreement is ticked; onToggleSelected is the
            // only place that enables it again.
            isEnabled = false
            setOnClickListener { onLogoutClick(it) }
        }
    }

    private fun onHintClick(view: View) {

    }

    private fun onToggleSelected(view: View) {
        // Each tap flips the state and switches the icon, button background, text colour and
        // enabled flag together, so the button never looks active while disabled.
        selected = !selected

        if (selected) {
            viewBinding.agreeHintView.setImageResource(R.drawable.ic_account_select)
            viewBinding.logoutView.apply {
                this.setBackgroundResource(R.drawable.bg_function_button)
                this.setTextColor(getResColor(R.color.white))
                isEnabled = true
            }
        } else {
            viewBinding.agreeHintView.setImageResource(R.drawable.ic_account_default)
            viewBinding.logoutView.apply {
                this.setBackgroundResource(R.drawable.bg_account_logout)
                this.setTextColor(getResColor(R.color.black99))
                isEnabled = false
            }
        }
    }

    private fun onLogoutClick(view: View) {
        // The dialog is kept in a field so requestUnSubscribe can dismiss it once logout finishes.
        logoutDialog = LogoutDialog(this).also { it.show(true, false) }
    }

    private fun buildDeviceInfo(): StringBuilder {
        // The block has five lines: the stored device id, the API host, the A/B test hit index, an
        // empty line, and the same version text as the plain display.
        return StringBuilder(MmkvStore.getString("device_id")).append("\n")
            .append(ApiUrls.host).append("\n")
            .append("hitIndex:" + AppFactory.getInstance().createInstance(ICMABTest::class.java).getIndex()).append("\n")
            .append("").append("\n")
            .append(String.format(getResString(R.string.version), AppUtils.getVersionName(this)))
    }

    private fun setupHooks() {

    }

    fun requestUnSubscribe() {
        (CoreManager.instance.createInstance(UserAccount::class.java) as UserAccount).logout { success ->
            logoutDialog?.dismiss()
            // The logout dialog is closed on either outcome before the result is shown.
            if (success) {
                logoutHintDialog = LogoutHintDialog(this).also { it.show(true, false) }
            } else {
                ToastUtils.show("请检查网络或稍后重试\n <- _ ->")
            }
        }
    }

    companion object {
        fun launch(activity: Activity?) {
            // A null activity makes this a no-op.
            activity?.let{ it.startActivity(Intent(it, AccountActivity::class.java)) }
        }
    }
}
