/*
 * Keeps values in both SharedPreferences and MmkvStore, reading MMKV first and copying older
 * SharedPreferences values into MMKV on demand. Each setter writes both stores. Each getter treats
 * an MMKV value equal to the default as possibly missing, consults SharedPreferences, and migrates
 * any differing value. PrefsCache.init and MmkvStore.init must both run before use.
 */
package cm.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class PrefsCache {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        if (ProcessUtils.isMainProcess(context)) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            // Non-main processes use a preferences file named after the process, matching
            // MmkvStore's per-process split.
            prefs = context.getSharedPreferences(ProcessUtils.getProcessName(context), Context.MODE_PRIVATE);
        }
    }

    public static void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        MmkvStore.putBoolean(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        boolean value = MmkvStore.getBoolean(key, defValue);
        // For getBoolean("k", false) with k stored only in SharedPreferences as true, MMKV gives
        // false and the fallback gives true, which is copied to MMKV and returned. A stored value
        // equal to the default triggers the fallback read on every call.
        if (value == defValue) {
            value = prefs.getBoolean(key, defValue);
            if (value != defValue) {
                MmkvStore.putBoolean(key, value);
            }
        }
        return value;
    }

    public static void setLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        MmkvStore.putLong(key, value);
    }

    public static long getLong(String key, long defValue) {
        long value = MmkvStore.getLong(key, defValue);
        if (value == defValue) {
            value = prefs.getLong(key, defValue);
            if (value != defValue) {
                MmkvStore.putLong(key, value);
            }
        }
        return value;
    }

    public static void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
        MmkvStore.putString(key, value);
    }

    public static String getString(String key, String defValue) {
        String value = MmkvStore.getString(key, defValue);
        if (TextUtils.equals(value, defValue)) {
            value = prefs.getString(key, defValue);
            if (!TextUtils.equals(value, defValue)) {
                MmkvStore.putString(key, value);
            }
        }
        return value;
    }
}
