/*
 * Measures how long each activity class stays visible. onActivityStarted records a start time per
 * class, and onActivityStopped turns it into a "session" log event with the class name and elapsed
 * milliseconds, then flushes the log.
 */
package cm.lib.core.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cm.lib.core.in.ActivityTimerInterface;
import cm.lib.utils.JsonUtils;
import cm.lib.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActivityTimer implements Application.ActivityLifecycleCallbacks, ActivityTimerInterface {
    /**
     * Keyed by class, not instance, so two live instances of one activity class share and
     * overwrite a single entry.
     */
    private Map<Class, Long> startTimes = new HashMap<Class, Long>();

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        Long startTime = System.currentTimeMillis();
        startTimes.put(activity.getClass(), startTime);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Long startTime = startTimes.get(activity.getClass());
        if (null == startTime || startTime == 0l) {
            return;
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration <= 0) {
            return;
        }

        // Zeroing the entry makes a repeated stop without a new start return early. For example,
        // start at 1000 ms and stop at 4500 ms logs time 3500; a second stop then finds 0 and logs
        // nothing.
        startTimes.put(activity.getClass(), 0l);

        JSONObject jo = new JSONObject();
        JsonUtils.put(jo, "name", activity.getClass().getName());
        JsonUtils.put(jo, "time", duration);
        LogUtils.log("session", jo);
        LogUtils.flush();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
