/*
 * Background work with optional main-thread and message hooks, both empty by default.
 */
package cm.lib.core.in;

import android.os.Message;

public abstract class ThreadCallback {
    public abstract void runInBackground();

    public void runOnMainThread() {
    }

    public void handleMessage(Message msg) {
    }
}
