/*
 * Formats epoch milliseconds in the default time zone, as a full date-time or a 24-hour hour; a
 * new formatter per call avoids sharing a SimpleDateFormat across threads.
 */
package cm.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    public static String formatDateTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return format.format(new Date(time));
    }

    public static String formatHour(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH", Locale.ENGLISH);
        return format.format(new Date(time));
    }
}
