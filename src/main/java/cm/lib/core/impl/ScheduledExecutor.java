package cm.lib.core.impl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Timer that waits on a scheduler thread and calls back on the main thread.
 */
public class ScheduledExecutor extends CachedExecutor {
    private final ScheduledExecutorService scheduler = createScheduler();

    protected ScheduledExecutorService createScheduler() {
        return Executors.newScheduledThreadPool(1);
    }

    @Override
    protected void schedule(Runnable runnable, long delay) {
        // Only the post reaches the main thread; ticks still waiting here escape removeCallbacks
        // and end at the tick check.
        scheduler.schedule(() -> handler.post(runnable), Math.max(0, delay), TimeUnit.MILLISECONDS);
    }
}
