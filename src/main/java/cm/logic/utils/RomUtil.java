package cm.logic.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Reads the ROM's build properties; on Huawei EMUI the version reads like "EmotionUI_10.0.0".
 */
public class RomUtil {
    /**
     * Any non-empty value counts, so a ROM is treated as EMUI whenever it sets
     * ro.build.version.emui, whatever the version.
     */
    public static boolean isEmui() {
        return !TextUtils.isEmpty(getVersion());
    }

    public static String getVersion() {
        try {
            // SystemProperties is not in the public SDK, so it is reached by reflection; any
            // failure, including a refused call, ends in the empty string.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String version = (String) get.invoke(null, "ro.build.version.emui");
            return null == version ? "" : version;
        } catch (Exception e) {
            return "";
        }
    }
}
