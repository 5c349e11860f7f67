/*
 * Styles the first occurrence of a substring in a SpannableString, either with a color or as a
 * clickable, colored span without underline.
 */
package com.cm.videomoney.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

public class SpanUtils {

    public static void setColorSpan(SpannableString spannableString, String text, int color) {
        // No match leaves the string unchanged; EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge of the match outside the span.
        int index = spannableString.toString().indexOf(text);
        if (index == -1) return;
        spannableString.setSpan(new ForegroundColorSpan(color),
                index, index + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void setClickSpan(SpannableString spannableString, int color, String text, SpanClickListener listener) {
        int index = spannableString.toString().indexOf(text);
        if (index == -1) return;
        // Clicks reach this span only when the TextView uses a movement method such as
        // LinkMovementMethod; a null listener makes the click do nothing.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.callback();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, index, index + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface SpanClickListener {
        void callback();
    }
}
