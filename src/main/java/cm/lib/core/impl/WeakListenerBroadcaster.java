/*
 * Keeps listeners through weak references, so registering never keeps a listener alive, and fans
 * events out to the ones still reachable. Add and remove compare referents with equals, and
 * cleared references are skipped during searches. They are pruned only when getAliveListeners
 * builds its snapshot. A LifecycleOwner can be passed so the listener is unregistered when an
 * Activity finishes or the owner is destroyed.
 */
package cm.lib.core.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleEventObserver;

import cm.lib.core.in.ListenerRegistryInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class WeakListenerBroadcaster<T> implements ListenerRegistryInterface<T> {
    /**
     * Every access synchronizes on this list object itself, so it must not be reassigned.
     */
    protected List<WeakReference<T>> listeners = new ArrayList<WeakReference<T>>();
    protected Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void addListener(T listener) {
        if (null == listener) {
            return;
        }

        synchronized (listeners) {
            if (!contains(listener)) {
                // Only a weak reference is stored, so the caller must hold its own strong
                // reference. A listener nothing else points to can be collected and silently stop
                // receiving events.
                WeakReference<T> ref = new WeakReference<T>(listener);
                listeners.add(ref);
            }
        }
    }

    /**
     * 注册监听，并在observer退出(Activity结束或销毁)时通过生命周期监听进行反注册
     *
     * @param listener 监听器
     * @param observer 监听器所在observer
     */
    public void addListener(final T listener, LifecycleOwner observer) {
        final WeakListenerBroadcaster self = this;
        addListener(listener);
        if (null != observer) {
            final Lifecycle lifecycle = observer.getLifecycle();
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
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
            for (int i = 0; i < listeners.size(); i++) {
                // Removes only the first match and stops; cleared references met on the way are
                // left for removeDeadReferences.
                T obj = listeners.get(i).get();
                if (null != obj) {
                    if (obj.equals(listener)) {
                        listeners.remove(i);
                        break;
                    }
                }
            }
        }
    }

    public void notifyListeners(Notifier<T> notifier) {
        if (null == notifier) {
            return;
        }

        // The snapshot holds strong references, so no listener can be collected mid-notification,
        // and callbacks run without the lock held.
        List<T> snapshot = getAliveListeners();
        for (T listener : snapshot) {
            notifier.notify(listener);
        }
    }

    protected List<T> getAliveListeners() {
        synchronized (listeners) {
            // Pruning here is what stops the list from filling with cleared references, since
            // adding and removing never drop them.
            removeDeadReferences();

            List<T> alive = new ArrayList<T>();
            for (WeakReference<T> ref : listeners) {
                T obj = ref.get();
                if (null == obj) {
                    continue;
                }

                alive.add(obj);
            }

            return alive;
        }
    }

    /**
     * 判断该监听是否已存在，若存在，返回true
     */
    private boolean contains(T listener) {
        if (null == listener) {
            return false;
        }

        synchronized (listeners) {
            for (WeakReference<T> ref : listeners) {
                T obj = ref.get();
                if (null == obj) {
                    continue;
                }

                if (obj.equals(listener)) {
                    return true;
                }
            }

            return false;
        }
    }

    private void removeDeadReferences() {
        synchronized (listeners) {
            // The index advances only when nothing was removed, because remove(i) shifts the next
            // element into slot i. For example, with [dead, dead, live], both dead entries are
            // removed at index 0 and the live one stays.
            for (int i = 0; i < listeners.size(); ) {
                T obj = listeners.get(i).get();
                if (null == obj) {
                    listeners.remove(i);
                    continue;
                }

                ++i;
            }
        }
    }
}
