/*
 * Tells whether a string is neither null nor empty.
 */
package cm.lib.utils;

import android.text.TextUtils;

public class StringUtils {
    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
