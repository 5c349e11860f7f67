/*
 * Starts the given intent from whatever Context the caller passes.
 */
package cm.tt.cmmediationchina.utils;

import android.content.Context;
import android.content.Intent;

public class ActivityUtils {
    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
