package com.cm.videomoney;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cm.lib.utils.LogUtils;
import cm.lib.utils.MmkvStore;
import cm.logic.TestApp;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.utils.UtilsMgr;

import com.cm.stubserver.StubServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of a start: the server replacement, the launcher activity from the manifest, and
 * the activities the app starts, opened as a device would open them.
 */
public final class AppRun {
    /**
     * Shared by every test class in the process; it is non-null only between server() and the next
     * stopServer().
     */
    private static StubServer server;

    /** Starts the server replacement once, before the app's first request (call from @BeforeClass). */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start("YOUR_APP_SECRET");
        }
        return server;
    }

    /**
     * Stops the server replacement after a test class (call from @AfterClass) and leaves the
     * process-wide event queue empty and the config as a start without a cache finds it, for the
     * classes that run next.
     */
    public static synchronized void stopServer() {
        // Flushed while the server still runs, so queued events reach it and the next class starts
        // with an empty queue.
        LogUtils.flush();
        // Precondition: server() has run since the last stop, otherwise server is null here.
        server.stop();
        server = null;
        // Written before the synchronous reload so that the reload reads the empty object. Being
        // non-empty, it also lets the next launch() pass its wait at once.
        MmkvStore.putString("config_cache", "{}");
        UtilsMgr.getLogicMgr(IConfigMgr.class).loadConfigSync();
    }

    public static void waitFor(BooleanSupplier condition) {
        TestApp.waitFor(condition);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the config the start requested from the server, then opens the manifest's launcher activity. */
    public static SplashActivity launch() {
        // The start's config answer fills this key, and an empty string means it has not come yet.
        waitFor(() -> !MmkvStore.getString("config_cache").isEmpty());
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent carries the manifest's launcher component, as a
        // device launch would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Runs the main-looper tasks that the splash posted during setup.
        idle();
        return splash;
    }

    /** Answers the policy dialog the splash shows. */
    public static void answerPolicy(boolean agree) {
        ShadowDialog.getLatestDialog().findViewById(agree ? R.id.tv_agree : R.id.tv_refuse).performClick();
        idle();
    }

    /** Opens the next activity the app started, or returns null when it started none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() throws ClassNotFoundException {
        // Taking the intent consumes it, so each call sees the next start, and null means no start
        // is left.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // The cast is unchecked, so the caller's declared type must match the started activity or
        // the assignment throws ClassCastException.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }
}
