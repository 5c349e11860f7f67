package cm.logic.core.config.in;

import cm.lib.core.in.InterfaceMark;
import cm.lib.core.in.ListenerRegistryInterface;

import org.json.JSONObject;

/**
 * The app config: a cached copy kept in the store, refreshed from the config server.
 */
public interface IConfigMgr extends InterfaceMark, ListenerRegistryInterface<IConfigMgrListener> {

    /**
     * Applies the cached config; false when there is none.
     */
    boolean loadConfigSync();

    /**
     * Posts to the config server; listeners get onRequestConfigAsyncComplete. Without force a call
     * made while a request is running is dropped.
     */
    void requestConfigAsync(boolean force);

    /**
     * Loads the cache (onLoadConfigAsyncComplete), then requests.
     */
    void postLoadAndRequestConfig();

    /**
     * The last config applied, null before any.
     */
    JSONObject getConfig();

    boolean canInitSdk();

    boolean isQuitWhenRefuse();

    boolean isS_p();
}
