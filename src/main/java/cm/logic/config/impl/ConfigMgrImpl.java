/*
 * Loads the config from its cached copy and refreshes it from the server. postLoadAndRequestConfig
 * applies the cache, tells listeners whether it was usable, then starts a request. A successful
 * reply is cached and applied, and listeners hear the outcome either way. The flag getters read
 * whichever config was applied last.
 */
package cm.logic.config.impl;

import android.content.Context;
import android.text.TextUtils;

import cm.lib.AppFactory;
import cm.lib.core.impl.ListenerBroadcaster;
import cm.lib.core.in.HttpClientInterface;
import cm.lib.core.in.ICMABTest;
import cm.lib.utils.DeviceUtils;
import cm.lib.utils.JsonUtils;
import cm.lib.utils.MmkvStore;
import cm.logic.CMLogicFactory;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.core.config.in.IConfigMgrListener;
import cm.logic.utils.RequestUtils;
import cm.logic.utils.UtilsLogic;
import cm.logic.utils.UtilsMgr;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the config answered by the config server ({"code":1, ...}) in the store under
 * "config_cache". Applying a config hands "ad_config" to the mediation manager and "ab_test" to the
 * A/B test holder; the flags "can_init_sdk", "quit_when_refuse" and "s_p" are read at the top
 * level and are false without a config.
 */
public class ConfigMgrImpl extends ListenerBroadcaster<IConfigMgrListener> implements IConfigMgr {
    private static final String KEY_CONFIG_CACHE = "config_cache";

    private JSONObject config = null;
    /**
     * Lets a non-forced request be skipped while one is running; the reply callback clears it.
     */
    private boolean requesting = false;

    @Override
    public boolean loadConfigSync() {
        String cache = MmkvStore.getString(KEY_CONFIG_CACHE, "");
        if (TextUtils.isEmpty(cache)) {
            return false;
        }
        // A cache that fails to parse reports false and leaves the current config unchanged.
        try {
            applyConfig(new JSONObject(cache));
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public void requestConfigAsync(boolean force) {
        // A forced call starts another request even while one is running.
        if (requesting && !force) {
            return;
        }
        requesting = true;
        Context context = CMLogicFactory.getApplication();
        // The body carries the basic device info plus the id, as one JSON string under "data".
        JSONObject data = DeviceUtils.getBasicInfo(context);
        JsonUtils.put(data, "device_id", DeviceUtils.getDeviceId(context));
        Map<String, String> params = new HashMap<>();
        params.put("data", data.toString());
        HttpClientInterface client = AppFactory.getInstance().createInstance(HttpClientInterface.class);
        client.postAsync(UtilsLogic.getConfigURL(), params, null, null, (url, p, extra, response) -> {
            // Cleared first, so even a failed reply lets the next request through.
            requesting = false;
            JSONObject json = RequestUtils.getJSONForHttpResult(response);
            boolean success = RequestUtils.isSuccess(json);
            if (success) {
                // Only a successful reply is cached, so a failed request keeps the last good copy.
                MmkvStore.putString(KEY_CONFIG_CACHE, json.toString());
                applyConfig(json);
            }
            notifyListeners(listener -> listener.onRequestConfigAsyncComplete(success));
        });
    }

    @Override
    public void postLoadAndRequestConfig() {
        boolean cacheValid = loadConfigSync();
        notifyListeners(listener -> listener.onLoadConfigAsyncComplete(cacheValid));
        requestConfigAsync(false);
    }

    @Override
    public JSONObject getConfig() {
        return config;
    }

    @Override
    public boolean canInitSdk() {
        // With no config applied, getValue sees null and returns false; "true" or 1 in the config
        // also read as true through conversion.
        return JsonUtils.getValue(config, "can_init_sdk", false);
    }

    @Override
    public boolean isQuitWhenRefuse() {
        return JsonUtils.getValue(config, "quit_when_refuse", false);
    }

    @Override
    public boolean isS_p() {
        return JsonUtils.getValue(config, "s_p", false);
    }

    private void applyConfig(JSONObject json) {
        // The shared mediation manager and the A/B test object from AppFactory fill themselves
        // from their keys; a missing key or a non-CoreObject target leaves them unchanged.
        config = json;
        JsonUtils.deserialize(json, "ad_config", UtilsMgr.getMediationMgr());
        JsonUtils.deserialize(json, "ab_test", AppFactory.getInstance().createInstance(ICMABTest.class));
    }
}
