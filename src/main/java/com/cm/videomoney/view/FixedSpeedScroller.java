package com.cm.videomoney.view;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller that stretches the default 200 ms scroll to 600 ms, or to the duration set.
 */
public class FixedSpeedScroller extends Scroller {

    private int scrollDuration = 600;

    public FixedSpeedScroller(Context context) {
        super(context);

    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Only an exact 200 ms request is changed; other durations pass through.
        if (duration == 200) {
            duration = scrollDuration;
        }
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy);
    }

    public void setScrollDuration(int duration) {
        this.scrollDuration = duration;
    }
}
