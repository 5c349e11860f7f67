package cm.lib.core.in;

import androidx.lifecycle.LifecycleOwner;

public interface ListenerRegistryInterface<T> {
    /**
     * Without an owner, only removeListener takes the listener off.
     */
    void addListener(T listener);

    /**
     * The listener is removed when the owner ends.
     */
    void addListener(LifecycleOwner owner, T listener);

    void removeListener(T listener);
}
