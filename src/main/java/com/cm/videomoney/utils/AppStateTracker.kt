/*
 * Tracks the app moving between foreground and background. Activity lifecycle callbacks keep a
 * list of live activity class names. A process lifecycle observer reports hide and show events for
 * the most recently created one. Going to the background also starts a timer that reports a stop,
 * and coming back cancels it. register must be called with the Application before any tracking
 * happens.
 */
package com.cm.videomoney.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import cm.lib.core.`in`.ExecutorFactory
import com.cm.videomoney.SplashActivity
import com.cm.videomoney.stats.AppActivityStats
import com.model.base.utils.createTimer

object AppStateTracker {
    /**
     * Set true only when SplashActivity is created and set false on process stop; ON_START reports
     * a show only while this is false.
     */
    private var isForeground = false
    private var timer: ExecutorFactory? = null
    /**
     * Names are added on create and removed on destroy by class name, so two instances of one
     * class add two entries and each destroy removes the first match.
     */
    private val activityNames = mutableListOf<String>()

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(ActivityCallbacks())
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { source, event ->
            Log.i(
                "zhangsan",
                "event:$event  count:${activityNames.size}"
            )
            if (event == Lifecycle.Event.ON_STOP) {
                isForeground = false
                //到后台
                if (activityNames.size > 0) {
                    // last() is the most recently created activity still alive, which is not
                    // necessarily the one that was visible.
                    AppActivityStats.reportHide(activityNames.last())
                }
                startTimer()
            } else if (event == Lifecycle.Event.ON_START) {
                cancelTimer()
                // After a splash launch isForeground is still true, so the first start reports
                // nothing; after any stop it is false, so every later start reports a show.
                if (!isForeground) {
                    if (activityNames.size > 0) {
                        AppActivityStats.reportShow(activityNames.last())
                    }
                }
            }
        })
    }


    fun startTimer() {
        // Stops any running timer first, so a second background transition does not leave two
        // timers.
        cancelTimer()
        // 1000 * 60 * 20 ms is 1,200,000 ms, or twenty minutes, passed as both timer arguments.
        timer = createTimer(1000 * 60 * 20.toLong(), 1000 * 60 * 20.toLong()) {
            AppActivityStats.reportStop()
        }
    }

    fun cancelTimer() {
        timer?.stop()
    }

    private class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is SplashActivity) {
                isForeground = true
            }
            activityNames.add(activity.javaClass.name)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            activityNames.remove(activity.javaClass.name)
        }
    }
}
