/*
 * Holds one A/B-test record read from JSON, accepts it only when its app_version matches the
 * running app's version code, and derives a cache key from it.
 */
package cm.lib.core.impl;

import android.text.TextUtils;

import cm.lib.AppFactory;
import cm.lib.core.in.ICMABTest;
import cm.lib.utils.AppUtils;
import cm.lib.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CMABTest implements ICMABTest {
    private String key = null;
    private int appVersion = -1;
    private int index = -1;
    private JSONObject content = null;

    public CMABTest() {
        init();
    }
    private void init() {

    }

    @Override
    public void Deserialization(JSONObject jsonObject) {
        if(null == jsonObject) { return; }

        try{
            appVersion = -1;
            appVersion = JsonUtils.getValue(jsonObject, "app_version", -1);
            // On a version mismatch the method returns before key, index and content are touched,
            // so they keep their earlier values.
            if(appVersion != AppUtils.getVersionCode(AppFactory.getContext())) { return; }

            key = JsonUtils.getValue(jsonObject,"key", "");
            // A missing index keeps the current value, which is -1 on a fresh object.
            index = JsonUtils.getValue(jsonObject,"index", index);
            if(jsonObject.has("content")) { content = jsonObject.getJSONObject("content"); }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject Serialization() {
        return null;
    }

    @Override
    public String getCacheKey() {
        if (TextUtils.isEmpty(key)){
            return null;
        }
        // For example, key "promo", version 42 and index 1 give "promo_42_1". A null or empty key
        // gives null instead.
        return key + "_" + appVersion + "_" + index;
    }

    public String getKey(){
        return key;
    }

    public int getAppVersion(){
        return appVersion;
    }
    @Override
    public int getIndex(){
        return index;
    }
}
