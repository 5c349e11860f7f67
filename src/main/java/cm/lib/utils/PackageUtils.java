/*
 * Returns the context's package name, or null for a null context.
 */
package cm.lib.utils;

import android.content.Context;

public class PackageUtils {
    public static String getPackageName(Context context) {
        return null == context ? null : context.getPackageName();
    }
}
