/*
 * Callback that performs one notification on a given listener.
 */
package cm.lib.core.impl;

public interface Notifier<T> {
    void notify(T listener);
}
