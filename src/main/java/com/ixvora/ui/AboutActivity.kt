/*
 * Shows an about screen built from the running app's own metadata: its name, version name and
 * icon, plus a footer formatted from a string resource. BaseActivity inflates the binding through
 * createBinding and then calls initView, which fills every view; launch is how other screens open
 * it.
 */
package com.ixvora.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import cm.lib.utils.AppUtils
import cm.lib.utils.getResString
import com.ixvora.R
import com.ixvora.binding.TaskActivityAboutBinding
import com.model.base.base.BaseActivity

class AboutActivity : BaseActivity<TaskActivityAboutBinding>() {
    override fun createBinding(inflater: LayoutInflater): TaskActivityAboutBinding {
        return TaskActivityAboutBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()

        viewBinding?.apply {
            val appName = AppUtils.getAppName(this@AboutActivity)
            appNameText.text = appName
            appCodeText.text = "当前版本：" + AppUtils.getVersionName(this@AboutActivity)
            icon.setBackgroundDrawable(AppUtils.loadDrawable(this@AboutActivity, AppUtils.getAppIconRes(this@AboutActivity)))
            // The app name is passed twice, so each of the first two placeholders in
            // about_bottom_text receives it.
            bottomText.text = String.format(getResString(R.string.about_bottom_text), appName, appName)
        }
    }

    companion object {
        fun launch(activity: Activity) {
            val intent = Intent(activity, AboutActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
