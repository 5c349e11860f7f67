/*
 * Queues events as JSON and posts them in batches. Each log call stamps an event and appends it
 * under the class lock, then flushes once BATCH_SIZE events wait. flush swaps the queue for an
 * empty one before posting. init keeps the URLs and the context and installs a default
 * uncaught-exception handler that reports the crash before passing it on. params builds both kinds
 * of post.
 */
package cm.lib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cm.lib.AppFactory;
import cm.lib.core.in.HttpClientInterface;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Event log: events are queued and posted to the log URL in batches, on flush or when the batch
 * is full.
 */
public class LogUtils {
    private static final int BATCH_SIZE = 10;
    private static final String TAG = "LogUtils";

    private static Context context;
    /**
     * When release is true, debug output is hidden unless localLogOn is set.
     */
    private static boolean release = true;
    private static boolean localLogOn = false;
    private static String logUrl;
    private static String crashUrl;
    /**
     * Guarded by the LogUtils class lock in log and flush.
     */
    private static JSONArray pending = new JSONArray();

    public static void init(Context ctx, boolean isRelease, boolean isLocalLogOn, String logURL, String crashURL, Object extra) {
        context = ctx;
        release = isRelease;
        localLogOn = isLocalLogOn;
        logUrl = logURL;
        crashUrl = crashURL;
        // Captured so the handler that was in place before init still runs after the report.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Thread report = new Thread(() -> reportCrash(e));
            try {
                report.start();
                // The previous handler runs only after the report thread ends, and still runs if
                // the wait is interrupted.
                report.join();
            } catch (InterruptedException ignored) {
            } finally {
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }

    /**
     * Posts the stack trace to the crash URL and waits for the reply, as the process is ending.
     * It runs on a thread of its own, as Android refuses network I/O on the main thread.
     */
    private static void reportCrash(Throwable e) {
        if (TextUtils.isEmpty(crashUrl)) {
            return;
        }
        JSONObject event = new JSONObject();
        JsonUtils.put(event, "stack", Log.getStackTraceString(e));
        JsonUtils.put(event, "time", System.currentTimeMillis());
        HttpClientInterface client = AppFactory.getInstance().createInstance(HttpClientInterface.class);
        // The crash goes out as a one-event array in the same "data" layout as batched events.
        client.post(crashUrl, params(new JSONArray().put(event)), null);
    }

    public static void setLocalLogOn(boolean isOn) {
        localLogOn = isOn;
    }

    public static void log(String key1, String key2, JSONObject data) {
        JSONObject event = new JSONObject();
        JsonUtils.put(event, "key1", key1);
        JsonUtils.put(event, "key2", key2);
        JsonUtils.put(event, "value", data);
        JsonUtils.put(event, "time", System.currentTimeMillis());
        if (localLogOn) {
            Log.i(TAG, event.toString());
        }
        boolean full;
        synchronized (LogUtils.class) {
            pending.put(event);
            full = pending.length() >= BATCH_SIZE;
        }
        // flush runs after the lock is released, so the HTTP call is not made while holding it.
        if (full) {
            flush();
        }
    }

    public static void log(String key1, JSONObject data) {
        log(key1, null, data);
    }

    public static void log(String key1, String key2) {
        log(key1, key2, null);
    }

    public static void log(String text) {
        // text becomes key1; JsonUtils.put hands the null key2 and data to org.json, whose put
        // with null removes the key, so the event has only key1 and time.
        log(text, null, null);
    }

    public static void logSource(String from) {
        logSource(from, null);
    }

    public static void logSource(String from, String scene) {
        JSONObject data = new JSONObject();
        JsonUtils.put(data, "from", from);
        JsonUtils.put(data, "scene", scene);
        // from is sent both as key2 and inside the data; a null scene leaves no "scene" field
        // there.
        log("source", from, data);
    }

    public static void debug(String tag, String message) {
        if (!release || localLogOn) {
            Log.d(tag, String.valueOf(message));
        }
    }

    /**
     * Posts the queued events as one JSON array in the field "data"; with no log URL they stay
     * queued.
     */
    public static void flush() {
        if (TextUtils.isEmpty(logUrl)) {
            return;
        }
        JSONArray events;
        synchronized (LogUtils.class) {
            if (pending.length() == 0) {
                return;
            }
            // Handing over the whole array and replacing it means no event is posted twice or lost
            // between the check and the swap.
            events = pending;
            pending = new JSONArray();
        }
        HttpClientInterface client = AppFactory.getInstance().createInstance(HttpClientInterface.class);
        client.postAsync(logUrl, params(events), null, null, null);
    }

    /**
     * The device info with the events, in the field "data".
     */
    private static Map<String, String> params(JSONArray events) {
        // Without init, the device info and id are left empty rather than failing.
        JSONObject info = null == context ? new JSONObject() : DeviceUtils.getBasicInfo(context);
        JsonUtils.put(info, "device_id", null == context ? "" : DeviceUtils.getDeviceId(context));
        JsonUtils.put(info, "events", events);
        Map<String, String> params = new HashMap<>();
        params.put("data", info.toString());
        return params;
    }
}
