/*
 * Runs a timer whose ticks reach the callback through the main-looper handler. start stops any
 * earlier timer and installs a new Runnable in tick. stop removes that Runnable's posted runs and
 * clears tick. Subclasses change only how schedule waits.
 */
package cm.lib.core.impl;

import android.os.Handler;
import android.os.Looper;

import cm.lib.core.in.ExecutorFactory;

/**
 * Timer on the main looper; stop() drops the pending ticks.
 */
public class CachedExecutor implements ExecutorFactory {
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    @Override
    public synchronized void start(long delay, long period, Callback callback) {
        stop();
        tick = new Runnable() {
            private long count = 0;

            @Override
            public void run() {
                // A run of a stopped or replaced timer finds tick changed and ends here.
                if (tick != this) {
                    return;
                }
                if (period > 0) {
                    schedule(this, period);
                }
                callback.onTick(++count);
            }
        };
        schedule(tick, delay);
    }

    protected void schedule(Runnable runnable, long delay) {
        handler.postDelayed(runnable, Math.max(0, delay));
    }

    @Override
    public synchronized void stop() {
        if (null != tick) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
