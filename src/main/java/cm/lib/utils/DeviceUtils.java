/*
 * Collects device and app facts for reports. init stores the flavor and makes sure the device id
 * exists. The flavor and the referrer then go into the JSON built by getExtend and getBasicInfo.
 * getDeviceId creates a random id once and keeps it in MmkvStore, so later calls and restarts
 * return the same value as long as the store keeps it.
 */
package cm.lib.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import cm.lib.AppFactory;
import cm.lib.core.in.ICMABTest;

import org.json.JSONObject;

import java.util.UUID;

public class DeviceUtils {
    public static final int BUFFER_SIZE = 8192;

    /**
     * Both fields stay non-null, because init and setReferrer turn null into an empty string.
     */
    private static String flavor = "";
    private static String referrer = "";

    public static void init(Context context, String flavorName) {
        flavor = null == flavorName ? "" : flavorName;
        // Called only to create and store the id early.
        getDeviceId(context);
    }

    public static void setReferrer(String value) {
        referrer = null == value ? "" : value;
    }

    /**
     * The device's Android id; the app does not read the IMEI itself.
     */
    public static String getImei(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return null == id ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A random id made on first use and kept under "device_id".
     */
    public static synchronized String getDeviceId(Context context) {
        String id = MmkvStore.getString("device_id", "");
        // An empty stored value counts as no id, so one is made and saved; the method lock keeps
        // two first callers from each making a different id.
        if (id.isEmpty()) {
            // The result is 32 hex characters: a UUID with its four dashes removed.
            id = UUID.randomUUID().toString().replace("-", "");
            MmkvStore.putString("device_id", id);
        }
        return id;
    }

    /**
     * The cache key of the A/B test bucket this install is in, null when it is in none.
     */
    public static String getAbTest() {
        ICMABTest abTest = AppFactory.getInstance().createInstance(ICMABTest.class);
        return null == abTest ? null : abTest.getCacheKey();
    }

    public static Object getExtend() {
        JSONObject extend = new JSONObject();
        JsonUtils.put(extend, "flavor", flavor);
        JsonUtils.put(extend, "referrer", referrer);
        return extend;
    }

    public static JSONObject getBasicInfo(Context context) {
        JSONObject info = new JSONObject();
        JsonUtils.put(info, "brand", Build.BRAND);
        JsonUtils.put(info, "model", Build.MODEL);
        JsonUtils.put(info, "os_version", Build.VERSION.RELEASE);
        JsonUtils.put(info, "sdk_int", Build.VERSION.SDK_INT);
        JsonUtils.put(info, "package", context.getPackageName());
        JsonUtils.put(info, "version_code", AppUtils.getVersionCode(context));
        JsonUtils.put(info, "version_name", AppUtils.getVersionName(context));
        JsonUtils.put(info, "flavor", flavor);
        JsonUtils.put(info, "referrer", referrer);
        return info;
    }
}
