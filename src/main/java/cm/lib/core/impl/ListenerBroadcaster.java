/*
 * Keeps a strongly referenced, duplicate-free listener list and fans events out to it. A
 * registration can be tied to a LifecycleOwner, so the listener is dropped when an Activity
 * finishes or the owner is destroyed. Notification copies the list under its lock and calls each
 * listener outside it, either on the calling thread or, through postNotify, on the main thread.
 */
package cm.lib.core.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

import cm.lib.core.in.ListenerRegistryInterface;

import java.util.ArrayList;
import java.util.List;

public abstract class ListenerBroadcaster<T> implements ListenerRegistryInterface<T> {
    protected List<T> listeners = new ArrayList<T>();
    /**
     * Bound to the main looper, so postNotify delivers on the main thread whichever thread calls
     * it.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void addListener(T listener) {
        if (null == listener) {
            return;
        }

        synchronized (listeners) {
            // Duplicates are judged by equals, so adding the same listener twice keeps one entry.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void addListener(final T listener, LifecycleOwner observer) {
        final ListenerBroadcaster self = this;
        addListener(listener);
        if (null != observer) {
            final Lifecycle lifecycle = observer.getLifecycle();
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // An Activity that is finishing is cleaned up as early as ON_PAUSE; any other
                    // owner waits for ON_DESTROY.
                    if (Lifecycle.Event.ON_PAUSE.equals(event) && observer instanceof Activity && ((Activity) observer).isFinishing()) {
                        self.removeListener(listener);
                        lifecycle.removeObserver(this);//移除该监听,防止内存泄漏
                    }

                    if (Lifecycle.Event.ON_DESTROY.equals(event)) {
                        self.removeListener(listener);
                        lifecycle.removeObserver(this);//移除该监听,防止内存泄漏
                    }
                }
            });
        }
    }

    @Override
    public void addListener(LifecycleOwner observer, T listener) {
        addListener(listener, observer);
    }

    @Override
    public void removeListener(T listener) {
        if (null == listener) {
            return;
        }

        synchronized (listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    public void notifyListeners(Notifier<T> callback) {
        if (null == callback) {
            return;
        }

        // Iterating a copy lets a listener add or remove listeners during notification without a
        // ConcurrentModificationException, and keeps the lock free while callbacks run.
        List<T> snapshot = copyListeners();
        for (T listener : snapshot) {
            callback.notify(listener);
        }
    }

    public void postNotify(Notifier<T> callback) {
        handler.post(() -> notifyListenersOnMain(callback));
    }

    private void notifyListenersOnMain(Notifier callback) {
        notifyListeners(callback);
    }

    protected List<T> copyListeners() {
        synchronized (listeners) {
            return new ArrayList<T>(listeners);
        }
    }
}
