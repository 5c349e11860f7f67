/*
 * Static helpers that open the terms and privacy pages in WebViewActivity, check the device maker,
 * and make an activity's status bar transparent.
 */
package com.cm.videomoney.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cm.videomoney.R;
import com.cm.videomoney.main.setting.WebViewActivity;

public class AppHelper {

    public static void openTermsOfService(Context activity) {
        String userLink = "http://h5.app-docs.example/h5/User/apsj/idiom_user_C1.html";
        try {
            // The local flag is passed as true, so WebViewActivity keeps the http link exactly as
            // given; any failure to start is only logged.
            WebViewActivity.startPageWithLocalFlag(activity, TextUtils.isEmpty(userLink) ? "file:///android_asset/user.html" : userLink, activity.getString(R.string.term_of_service), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openPrivacyPolicy(Context activity) {
        String privacyLink = "http://h5.app-docs.example/h5/Privacy/apsj/idiom_privacy_C1.html";
        try {
            WebViewActivity.startPageWithLocalFlag(activity, TextUtils.isEmpty(privacyLink) ? "file:///android_asset/privacy.html" : privacyLink, activity.getString(R.string.privacy_link), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isHuawei() {

        // Compares Build.MANUFACTURER case-insensitively with one fixed maker name.
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        } else {
            return false;
        }

    }

    public static void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor below take effect, and
        // it needs the translucent flag cleared first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The new flags are ORed onto the existing ones so other settings stay; layout fullscreen
        // plus stable lets content draw under the status bar.
        int vis = window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(vis);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
