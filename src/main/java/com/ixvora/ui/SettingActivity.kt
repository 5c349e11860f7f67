/*
 * Shows the settings screen: the current user's avatar, nickname and id from UserAccount, and rows
 * that log a SettingsTrack event where one exists and then open another screen. userService is
 * fetched once when the activity is constructed. initView reports the page view before it binds
 * user data and click listeners. The help, privacy and agreement rows open WebViewActivity with
 * URLs from AppConfig.
 */
package com.ixvora.ui

import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.ixvora.AppConfig
import com.ixvora.binding.ActivitySettingBinding
import com.ixvora.core.CoreManager
import com.ixvora.core.bind.BindView
import com.ixvora.core.user.UserAccount
import com.ixvora.dialog.WechatLoginDialog
import cm.lib.utils.MmkvStore
import com.ixvora.track.SettingsTrack
import com.model.base.base.BaseActivity

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    val userService = CoreManager.instance.createInstance(UserAccount::class.java) as UserAccount

    override fun createBinding(inflater: LayoutInflater): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        SettingsTrack.reportShow()
        bindUserInfo()
    }

    private fun bindUserInfo() {
        viewBinding?.apply {
            val userInfo = userService.getUserInfo()
            // With no user info the profile views keep their layout defaults, but the click
            // listeners below are still attached.
            userInfo?.let {
                Glide.with(this@SettingActivity).load(it.avatar ?: "").into(avatarView)
                nameText.text = it.nickname ?: ""
                idText.text = it.uuid ?: ""
            }

            logoutLayout.setOnClickListener { onAccountClick(it) }
            helpLayout.setOnClickListener { onHelpClick(it) }
            policyLayout.setOnClickListener { onPrivacyClick(it) }
            userAgreementLayout.setOnClickListener { onAgreementClick(it) }
            logoutText.setOnClickListener { onLogoutClick(it) }
            aboutLayout.setOnClickListener { onAboutClick(it) }
            recommendLayout.setOnClickListener { onRecommendClick(it) }
            titleLayout.setOnClickListener { onTitleClick(it) }
        }
    }

    private fun onAccountClick(view: View) {
        SettingsTrack.reportLogoutClick()
        AccountActivity.launch(this)
    }

    private fun onHelpClick(view: View) {
        SettingsTrack.reportHelpClick()
        WebViewActivity.launch(this, AppConfig.helpUrl, "常见问题")
    }

    private fun onPrivacyClick(view: View) {
        SettingsTrack.reportPolicyClick()
        // The privacy and agreement pages pass needBg true, so WebViewActivity shows them inside
        // its card view; the help page uses the default false.
        WebViewActivity.launch(this, AppConfig.privacyUrl, "隐私政策", true)
    }

    private fun onAgreementClick(view: View) {
        SettingsTrack.reportTreatyClick()
        WebViewActivity.launch(this, AppConfig.termUrl, "用户协议", true)
    }

    private fun onLogoutClick(view: View) {
        // This handler logs the tap and then asks BindView for a bind of type BIND_TYPE_WX; it
        // does not sign the user out.
        cm.lib.utils.LogUtils.log("set", "exit", null)
        (CoreManager.instance.createInstance(BindView::class.java) as BindView).requestBind(BindView.BIND_TYPE_WX)
    }

    private fun onAboutClick(view: View) {
        SettingsTrack.reportAboutClick()
        AboutActivity.launch(this)
    }

    private fun onRecommendClick(view: View) {
        RecommendActivity.launch(this)
    }

    private fun onTitleClick(view: View) {
        // The login dialog opens only while the stored is_wechat_bind flag is false; after
        // binding, a tap on the title does nothing.
        if (!MmkvStore.getBoolean("is_wechat_bind")) WechatLoginDialog(this).show()

    }

    companion object {

    }
}
