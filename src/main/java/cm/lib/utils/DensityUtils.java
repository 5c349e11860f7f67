/*
 * Converts between dp and pixels with the display density, and reads the screen size in pixels.
 */
package cm.lib.utils;

import android.content.Context;

public class DensityUtils {
    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
