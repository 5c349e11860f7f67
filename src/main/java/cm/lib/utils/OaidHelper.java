/*
 * Serves the OAID from memory, loading it from the MMKV key lib_oaid while the cached copy is
 * empty.
 */
package cm.lib.utils;

import android.content.Context;
import android.text.TextUtils;

public class OaidHelper {
    private static String oaid = "";

    public static String getOaid() {
        // An empty value is never cached, so later calls read MMKV again.
        if (TextUtils.isEmpty(oaid)) {
            oaid = MmkvStore.getString("lib_oaid");
        }
        return oaid;
    }

    public static void checkMainProcess(Context context) {
        try {
            if (!ProcessUtils.isMainProcess(context)) {
                return;
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }
}
