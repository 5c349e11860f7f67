/*
 * Turns a count of seconds into a zero-padded clock string, and leaves out the hour field below
 * one hour.
 */
package com.alvaza.answer.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public static String formatDuration(long seconds) {
        if (seconds < 60) {
            return String.format(Locale.getDefault(), "00:%02d", seconds % 60);
        } else if (seconds < 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
        } else {
            // For 3725 seconds: 3725/3600 = 1, (3725%3600)/60 = 2 and 3725%60 = 5, which gives
            // 01:02:05.
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
        }
    }

}
