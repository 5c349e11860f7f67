/*
 * Shows the about screen: icon taps go to one BuildInfoTrigger that lives as long as the screen,
 * the version label gets its text, and the toolbar's close action finishes the activity.
 */
package com.cm.videomoney.main.setting

import android.view.LayoutInflater
import com.cm.videomoney.databinding.ActivityAboutBinding
import com.cm.videomoney.base.BaseActivity
import com.cm.videomoney.utils.BuildInfoTrigger

//关于我们
class AboutActivity : BaseActivity<ActivityAboutBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(inflater)
    }

    override fun initViews() {
        val binding = viewBinding
        // Created once in initViews, so every icon tap reaches the same trigger instance.
        val buildInfoTrigger = BuildInfoTrigger()
        binding.ivIcon.setOnClickListener {
            buildInfoTrigger.onTap(it)
        }
        // The version shown is a fixed literal in code, not read from the installed package.
        binding.tvVersion.setText("1.0.1")
        binding.toolbar.setOnClickCloseListener {
            finish()
        }
    }
}
