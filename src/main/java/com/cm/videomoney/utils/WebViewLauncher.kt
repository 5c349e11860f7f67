/*
 * Opens the user agreement or the privacy policy in WebViewActivity with a Chinese title. Each
 * page uses its remote URL, or a bundled asset page when that URL is empty.
 */
package com.cm.videomoney.utils

import android.content.Context
import android.text.TextUtils
import com.cm.videomoney.main.setting.WebViewActivity

object WebViewLauncher {

    private const val PRIVACY_URL = "http://h5.example/h5/Privacy/apsj/idiom_privacy_C1.html"
    private const val USER_AGREEMENT_URL = "http://h5.example/h5/User/apsj/idiom_user_C1.html"

    /**
     * The asset path is used only when USER_AGREEMENT_URL is empty; with its current value the
     * remote page opens.
     */
    fun openUserAgreement(context: Context) {
        WebViewActivity.startPage(
            context,
            if (TextUtils.isEmpty(USER_AGREEMENT_URL)) "file:///android_asset/use.html" else USER_AGREEMENT_URL,
            "用户协议"
        )
    }

    /**
     * Same choice as the user agreement: the bundled privacy page is used only if PRIVACY_URL is
     * empty.
     */
    fun openPrivacyPolicy(context: Context) {
        WebViewActivity.startPage(
            context,
            if (TextUtils.isEmpty(PRIVACY_URL)) "file:///android_asset/privacy.html" else PRIVACY_URL,
            "隐私政策"
        )
    }
}
