/*
 * Factory-created executor that runs ThreadCallbacks and delivers messages to them.
 */
package cm.lib.core.in;

import android.os.Message;

public interface ThreadExecutorInterface extends FactoryProvider {
    void execute(ThreadCallback callback);

    void postMessage(ThreadCallback callback, Message msg);
}
