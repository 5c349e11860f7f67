/*
 * Tracks the user's policy agreement and wraps runtime permission requests and checks. Agreement
 * is persisted in MMKV under user_agree_policy, and an in-memory flag is consulted only by
 * hasPolicyAgreed. Each request through requestPermissions marks every permission as asked, under
 * the permission name plus _has_request. noPermanentlyDenied reads those marks, so permissions
 * requested by other means never count as permanently denied.
 */
package cm.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class PermissionPolicy {
    /**
     * Agreement flag for this process run only, never persisted; set through setPolicyAgreedFlag.
     */
    private static boolean policyAgreed = false;

    public static void setPolicyAgreed(boolean agreed) {
        MmkvStore.putBoolean("user_agree_policy", agreed);
    }

    public static boolean isPolicyAgreed() {
        return MmkvStore.getBoolean("user_agree_policy");
    }

    public static boolean hasPolicyAgreed() {
        // True if agreement was persisted earlier or only flagged during this run.
        return MmkvStore.getBoolean("user_agree_policy") || policyAgreed;
    }

    public static void setPolicyAgreedFlag(boolean agreed) {
        policyAgreed = agreed;
    }

    public static void requestPermissions(FragmentActivity activity, String[] permissions, RequestCallback callback) {
        // Nothing is requested or marked for an activity that is null, finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            PermissionX.init(activity)
                    .permissions(permissions)
                    .request(callback);
            // Marks are written once the request is launched, whatever the user later answers, and
            // are skipped if the request call throws.
            for (String permission : permissions) {
                MmkvStore.putBoolean(permission + "_has_request", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestPermissions(FragmentActivity activity, List<String> permissions, RequestCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            PermissionX.init(activity)
                    .permissions(permissions)
                    .request(callback);
            for (String permission : permissions) {
                MmkvStore.putBoolean(permission + "_has_request", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the permissions not granted to the context, in input order; null or empty entries
     * are skipped, and an empty input gives an empty list.
     */
    public static List<String> getDeniedPermissions(Context context, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                continue;
            }
            if (ActivityCompat.checkSelfPermission(context, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     * List form of the varargs overload, with the same rules.
     */
    public static List<String> getDeniedPermissions(Context context, List<String> permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                continue;
            }
            if (ActivityCompat.checkSelfPermission(context, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    public static boolean hasAllPermissions(Context context, String... permissions) {
        List<String> deniedPermissions = getDeniedPermissions(context, permissions);
        // With no non-empty permissions passed, the result is true.
        return deniedPermissions.size() == 0;
    }

    public static boolean hasAllPermissions(Context context, List<String> permissions) {
        List<String> deniedPermissions = getDeniedPermissions(context, permissions);
        return deniedPermissions.size() == 0;
    }

    /**
     * A permission asked before, not granted, for which the system no longer offers a rationale is
     * taken as permanently denied; one never asked or granted is not, since its rationale is also
     * false.
     */
    public static boolean noPermanentlyDenied(Activity activity, List<String> permissions) {
        // The asked mark is tested first, so a permission never marked short-circuits as not
        // denied without querying the system; the first permanently denied one returns false, and
        // an empty list gives true.
        for (String permission : permissions) {
            if (MmkvStore.getBoolean(permission + "_has_request") && ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return false;
            }
        }
        return true;
    }
}
