/*
 * Builds the settings page. Each row click records a stats event, then opens a screen or document.
 * The personalized-recommendation row flips a flag held by a PersonalizedSetting instance that
 * AppCore supplies. The switch icon is set from the stored value once at setup, and after that it
 * changes only when the model's listener reports a status, so the click handler never touches the
 * icon. The whole row is hidden when the ConfigSource switch check returns false.
 */
package com.cm.videomoney.main.setting

import android.content.Intent
import android.view.LayoutInflater
import cm.lib.utils.hide
import cm.logic.utils.ToastUtils
import com.cm.videomoney.R
import com.cm.videomoney.databinding.FragmentSettingBinding
import com.cm.videomoney.base.BaseFragment
import com.cm.videomoney.core.AppCore
import com.cm.videomoney.core.config.ConfigSource
import com.cm.videomoney.core.setting.PersonalizedSetting
import com.cm.videomoney.core.setting.SettingCallback
import com.cm.videomoney.stats.MePageStats
import com.cm.videomoney.utils.AppHelper

class SettingFragment : BaseFragment<FragmentSettingBinding>() {

    /**
     * Obtained from AppCore when the fragment object is constructed, before any view exists; the
     * personalized flag is read and written only through this instance.
     */
    private val settingModel = AppCore.getInstance()
        .createInstance(PersonalizedSetting::class.java)

    private val recommendationModel = AppCore.getInstance()
        .createInstance(ConfigSource::class.java)

    companion object {}

    override fun inflateBinding(inflater: LayoutInflater): FragmentSettingBinding {
        return FragmentSettingBinding.inflate(inflater)
    }

    override fun initViews() {

        // Any exception from starting the activity is caught and ignored, so a failed launch
        // leaves the user on this page with no message.
        viewBinding.viewAbout.onClickListener = {
            MePageStats.clickAboutUs()
            try {
                startActivity(Intent(activity, AboutActivity::class.java))
            } catch (e: Exception) {
            }
        }

        viewBinding.viewFeedback.onClickListener = {
            MePageStats.clickFeedback()
            try {
                startActivity(Intent(activity, SuggestActivity::class.java))
            } catch (e: Exception) {
            }
        }

        viewBinding.viewPrivacy.onClickListener = {
            MePageStats.clickPolicy()
            AppHelper.openPrivacyPolicy(activity)
        }

        viewBinding.viewUserService.onClickListener = {
            MePageStats.clickTreaty()
            AppHelper.openTermsOfService(activity)
        }

        // Only writes the inverted value; the icon is updated solely through the listener
        // registered below.
        viewBinding.viewPersonalizedRecommendation.onSwitchClick = {
            settingModel.setPersonalized(!settingModel.getPersonalized())
        }

        // Syncs the icon before the listener is added, so it shows the stored state even if no
        // status is ever reported.
        updateSwitchIcon(settingModel.getPersonalized())
        // Passes viewLifecycleOwner, the view's lifecycle rather than the fragment's, because the
        // callback touches viewBinding.
        settingModel.addListener(viewLifecycleOwner, object : SettingCallback {
            override fun setRecommendStatus(status: Boolean) {
                // A hint toast appears only when recommendation is switched off; switching it on
                // just redraws the icon.
                if (!status) ToastUtils.show(R.string.personalized_recommendation_close_hint)
                updateSwitchIcon(status)
            }
        })

        if (!recommendationModel.isIcSwitchOn()) {
            viewBinding.viewPersonalizedRecommendation.hide()
        }
    }

    private fun updateSwitchIcon(isOn: Boolean) {
        // ivSwitch is nullable; when it is null, the update is skipped.
        viewBinding.viewPersonalizedRecommendation.ivSwitch?.isSelected = isOn
    }
}
