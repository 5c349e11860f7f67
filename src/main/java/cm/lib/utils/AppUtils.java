/*
 * Reads the app's own package info, label and icon. The version lookups go through getPackageInfo,
 * which turns any failure into null, so they fall back to 0 and an empty name instead of throwing.
 */
package cm.lib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class AppUtils {
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return null == info ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return null == info || null == info.versionName ? "" : info.versionName;
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static int getAppIconRes(Context context) {
        // This is the icon resource id, which is 0 when the manifest sets none.
        return context.getApplicationInfo().icon;
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic package info only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
