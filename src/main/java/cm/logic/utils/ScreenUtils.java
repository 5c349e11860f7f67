/*
 * Converts dp to pixels by scaling with the display density, so 2 dp at density 3 gives 6 px, and
 * reads the platform's status bar height in pixels.
 */
package cm.logic.utils;

import android.content.Context;

public class ScreenUtils {
    public static float dip2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 0 when the system has no status bar height resource.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
