/*
 * Colors part of a SpannableString, either a given index range or the first occurrence of a
 * substring, with an exclusive-exclusive foreground color span.
 */
package com.model.base.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {


    public static void setForegroundColorRange(SpannableString spannableString, int start, int end, int color) {
        if (start == -1) return;
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setForegroundColorText(SpannableString spannableString, String text, int color) {
        // Only the first match is colored; e.g. text "10" in "Price: 10" gives start 7 and end 9.
        int start = spannableString.toString().indexOf(text);
        if (start == -1) return;
        int end = start + text.length();
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
