/*
 * Gives ScheduledExecutor a single-thread scheduler whose one named daemon thread waits out each
 * delay, so the thread alone does not keep the JVM running.
 */
package cm.lib.core.impl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Scheduled timer on a single daemon thread.
 */
public class SingleExecutor extends ScheduledExecutor {
    @Override
    protected ScheduledExecutorService createScheduler() {
        return Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "cm.lib.core.im.SingleExecutor");
            thread.setDaemon(true);
            return thread;
        });
    }
}
