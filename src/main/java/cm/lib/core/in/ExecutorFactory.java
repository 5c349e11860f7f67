package cm.lib.core.in;

/**
 * A timer: after delay ms it calls back on the main thread, then every period ms while period > 0.
 */
public interface ExecutorFactory extends FactoryProvider {
    /**
     * With period at most zero the callback fires once, after delay.
     */
    void start(long delay, long period, Callback callback);

    void stop();

    interface Callback {
        /**
         * @param count ticks so far, 1 on the first
         */
        void onTick(long count);
    }
}
