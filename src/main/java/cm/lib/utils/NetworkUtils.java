/*
 * Reports the active connection's type, using -1 for offline or any failure.
 */
package cm.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /**
     * ConnectivityManager's type of the active network (1 wifi, 0 mobile), -1 when offline.
     */
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // A network that exists but is not connected also gives -1.
            return null != info && info.isConnected() ? info.getType() : -1;
        } catch (Exception e) {
            // A missing service, or a SecurityException without the network-state permission, ends
            // here as -1.
            return -1;
        }
    }
}
