/*
 * Callbacks for when cached config loading and the network config request finish.
 */
package cm.logic.core.config.in;

public interface IConfigMgrListener {

    void onLoadConfigAsyncComplete(boolean cacheValid);

    void onRequestConfigAsyncComplete(boolean requestSuccess);
}
