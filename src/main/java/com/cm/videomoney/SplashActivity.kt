/*
 * Splash screen built on CMSplashActivity that supplies the layout, ad container, dialog texts,
 * permission list and ad key, then hands over to MainActivity. Denied permissions and permissions
 * needing a rationale take the same path as granted ones, so the splash ad is shown either way.
 * Agreeing to the policy runs AppInitializer with the application instance.
 */
package com.cm.videomoney

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.ViewGroup
import android.widget.FrameLayout
import cm.logic.tool.CMSplashActivity
import com.cm.videomoney.main.MainActivity
import com.cm.videomoney.utils.AppHelper
import com.cm.videomoney.utils.AppInitializer

class SplashActivity :
    CMSplashActivity() {
    override fun requestAd() {
    }

    override fun getContainer(): ViewGroup? {
        return findAdContainer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }

    override fun getPermissions(): Array<String> {
        return DialogTextFactory.permissions
    }


    /**
     * Null if the current layout has no fl_ad view, for example before setContentView has run.
     */
    fun findAdContainer(): FrameLayout? {
        return findViewById(R.id.fl_ad)
    }

    override fun goToMain() {
        // Read from the launching intent before the local val below shadows the activity's intent
        // property.
        val notificationWifiStatus = intent?.getIntExtra("notification_wifi_status", -1)
        val from = intent?.getStringExtra("from")
        val intent = Intent(this, MainActivity::class.java)
        if (notificationWifiStatus != -1) {
            intent.putExtra("notification_wifi_status", notificationWifiStatus)
        }
        // The flags are assigned here rather than added, and NEW_TASK is added afterwards, because
        // CLEAR_TASK only takes effect together with NEW_TASK; when AppHelper's check is true,
        // only NEW_TASK is set.
        if (!AppHelper.isHuawei()) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // getIntent() is needed because intent now names the new Intent; a missing shortcut value
        // is passed on as -1.
        intent.putExtra("function_shortcut", getIntent().getIntExtra("function_shortcut", -1))
        intent.putExtra("from", from)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    override fun onPermissionDenied(list: List<String>?) {
        onSplashPermissionGet()
    }

    override fun onUserAgreePolicy() {
        AppInitializer.init(HApplication.getApplicationInstance())
    }

    /**
     * Refusing the policy still opens the main screen (the base class goes on to goToMain),
     * skipping the initializer run on agreement.
     */
    override fun onUserRefusePolicy() {
    }

    override fun getPolicyDialogContent(): SpannableString {
        return DialogTextFactory.createPolicyText()

    }

    override fun getPermissionDialogContent(): SpannableString {
        return DialogTextFactory.createPermissionText()

    }

    override fun onPermissionRation(list: List<String>?) {
        onSplashPermissionGet()
    }

    override fun onSplashPermissionGet() {
        super.onSplashPermissionGet()
        showSplashAd()
    }

    override fun getDelayTime(): Long {
        return 2000L
    }

    override fun getSplashAdKey(): String {
        return "splash_ad"
    }

}
