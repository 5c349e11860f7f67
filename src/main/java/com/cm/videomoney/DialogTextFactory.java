/*
 * Builds the styled text for the permission and policy dialogs. Each method loads a string
 * resource and passes it to SpanUtils with a fixed phrase and the app's main colour. In the policy
 * text the two agreement titles become click targets that open the matching page through
 * WebViewLauncher with the application context.
 */
package com.cm.videomoney;

import android.Manifest;
import android.text.SpannableString;

import cm.lib.utils.AppUtils;

import com.cm.videomoney.core.AppCore;
import com.cm.videomoney.utils.ResourceToastUtils;
import com.cm.videomoney.utils.SpanUtils;
import com.cm.videomoney.utils.WebViewLauncher;

public class DialogTextFactory {
    public static final String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};

    public static SpannableString createPermissionText() {
        int color = ResourceToastUtils.getColor(R.color.colorMain);
        SpannableString content = new SpannableString(ResourceToastUtils.getStringById(R.string.dialog_permission_content));
        // SpanUtils gets the exact phrase to colour, so this literal and the resource text must
        // stay in step.
        SpanUtils.setColorSpan(content, "· 存储权限", color);
        return content;
    }

    public static SpannableString createPolicyText() {
        int color = ResourceToastUtils.getColor(R.color.colorMain);
        // The policy resource is a format string; its placeholder is filled with the app name
        // looked up from the application.
        SpannableString content = new SpannableString(
                String.format(
                        ResourceToastUtils.getStringById(R.string.dialog_policy_content),
                        AppUtils.getAppName(AppCore.Companion.getApplication())
                )
        );
        // Both click spans share the main colour, and each opens a different page on the
        // application context rather than on an activity.
        SpanUtils.setClickSpan(content, color, "《用户协议》", () -> openUserAgreement());
        SpanUtils.setClickSpan(content, color, "《隐私政策》", () -> openPrivacyPolicy());
        return content;
    }

    private static void openUserAgreement() {
        WebViewLauncher.INSTANCE.openUserAgreement(AppCore.Companion.getApplication());
    }

    private static void openPrivacyPolicy() {
        WebViewLauncher.INSTANCE.openPrivacyPolicy(AppCore.Companion.getApplication());
    }
}
