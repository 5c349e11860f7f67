/*
 * Shows toasts through ToastHelper and wraps each toast's handler with HookToast. The show
 * overloads reuse one shared Toast built lazily from the application context; showShortToast
 * builds a fresh toast each time. After the first creation, calls only swap the text of the shared
 * toast. As a result, the duration given to show(String, int) applies only when that call creates
 * the toast. The show overloads are synchronized on the class, so creation and text updates do not
 * interleave. canShowHW is a separate check of the ROM version.
 */
package cm.logic.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import cm.logic.CMLogicFactory;

import com.toolkit.ui.toast.ToastHelper;

public class ToastUtils {
    public static final int KEY_CUSTOM_TOAST_LOCK = 274;
    public static final int KEY_CUSTOM_TOAST_NORMAL = 273;
    public static final int KEY_CUSTOM_TOAST_NOTIFICATION = 275;
    private static Toast mToast;

    public static synchronized void show(String text) {
        try {
            if (mToast == null) {
                // The hook runs once, when the shared toast is first created.
                mToast = Toast.makeText(CMLogicFactory.getApplication(), text, Toast.LENGTH_SHORT);
                HookToast.hookToast(mToast);
            } else {
                mToast.setText(text);
            }
            ToastHelper.show(mToast);
        } catch (Exception e) {
        }
    }

    /**
     * If the shared toast already exists, duration is ignored and the toast keeps the length it
     * was created with.
     */
    public static synchronized void show(String text, int duration) {
        try {
            if (mToast == null) {
                mToast = Toast.makeText(CMLogicFactory.getApplication(), text, duration);
                HookToast.hookToast(mToast);
            } else {
                mToast.setText(text);
            }
            ToastHelper.show(mToast);
        } catch (Exception e) {
        }
    }

    /**
     * Same flow with a string resource; a BadTokenException is dropped silently, while other
     * exceptions are printed.
     */
    public static synchronized void show(int resId) {
        try {
            if (mToast == null) {
                mToast = Toast.makeText(CMLogicFactory.getApplication(), resId, Toast.LENGTH_SHORT);
                HookToast.hookToast(mToast);
            } else {
                mToast.setText(resId);
            }
            ToastHelper.show(mToast);
        } catch (WindowManager.BadTokenException e) {
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static void showShortToast(Activity activity, String msg) {
        // The activity only gates the call by its state; the toast itself uses the application
        // context.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            try {
                Toast toast = Toast.makeText(CMLogicFactory.getApplication(), msg, Toast.LENGTH_SHORT);
                HookToast.hookToast(toast);
                ToastHelper.show(toast);
            } catch (WindowManager.BadTokenException e) {
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * True only on EMUI whose version reads "EmotionUI_" with a major version of at least 8.
     */
    public static boolean canShowHW() {
        boolean canShow = false;
        try {
            if (RomUtil.isEmui()) {
                String version = RomUtil.getVersion();
                if (version.contains("EmotionUI_")) {
                    // A version of exactly "EmotionUI_" splits to one element, so index 1 throws
                    // and the catch below yields false; a non-numeric major version also ends at
                    // false.
                    String versionNumber = version.split("_")[1];
                    if (!TextUtils.isEmpty(versionNumber)) {
                        // The major version, e.g. 10 for "EmotionUI_10.0".
                        if (Integer.parseInt(versionNumber.split("\\.")[0]) >= 8) {
                            canShow = true;
                        }
                    }
                    // Once the prefix matches, the result is returned here; every other path ends
                    // at false.
                    return canShow;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
