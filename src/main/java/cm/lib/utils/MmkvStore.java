/*
 * Static access to a single MMKV instance, chosen per process so that each process of the app
 * writes its own store. init must run before any get or put, since every accessor dereferences the
 * shared store field.
 */
package cm.lib.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class MmkvStore {
    private static MMKV store;

    public static void init(Context context) {
        MMKV.initialize(context);
        if (ProcessUtils.isMainProcess(context)) {
            store = MMKV.defaultMMKV();
        } else {
            // Secondary processes get an instance named after their process name rather than the
            // default one.
            store = MMKV.mmkvWithID(ProcessUtils.getProcessName(context));
        }
    }

    public static void putBoolean(String key, boolean value) {
        store.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        return store.getBoolean(key, def);
    }

    public static void putLong(String key, long value) {
        store.edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long def) {
        // Read failures fall back to the default instead of propagating.
        try {
            return store.getLong(key, def);
        } catch (Exception e) {
            return def;
        }
    }

    public static void putString(String key, String value) {
        store.edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String def) {
        return store.getString(key, def);
    }
}
