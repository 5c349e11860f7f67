package cm.logic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cm.logic.tool.CMApplication;
import cm.logic.utils.CMInitConfig;

import java.util.function.BooleanSupplier;

/**
 * The app's start through CMApplication, with the config server on TestServer.
 */
public class TestApp extends CMApplication {
    public int requestAdCount;
    public boolean configRequested;

    @Override
    public CMInitConfig getInitConfig() {
        // port() starts the server on its first call, so the config host names the port it
        // actually got.
        return new CMInitConfig(false, "127.0.0.1:" + TestServer.port(), TestServer.SECRET, "ch", "cp", "test", false);
    }

    @Override
    protected void loadConfig(boolean refresh) {
        // |= keeps the flag set once any refreshing load was seen; tests set it back to false to
        // wait for the next one.
        configRequested |= refresh;
    }

    @Override
    protected void requestAd() {
        requestAdCount++;
    }

    /**
     * Runs the main looper until the condition holds (at most 20 s).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs callbacks posted to the main thread; the sleep gives the network threads
            // time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // On timeout this fails the test rather than letting the caller go on.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Waits for the config request that the start made.
     */
    public void awaitStart() {
        waitFor(() -> configRequested);
    }
}
