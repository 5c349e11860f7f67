/*
 * Keeps each ad platform's app credentials, parsed from the JSON array under "ids" and looked up
 * by platform name. Deserialization stores each platform's whole JSON object, and getAppId,
 * getAppKey and getAppSecret all go through getAppInfo with a fixed field name.
 */
package cm.tt.cmmediationchina.core.im;

import android.text.TextUtils;

import cm.tt.cmmediationchina.core.in.IAdSdkParamsManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSdkParamsMgr implements IAdSdkParamsManager {

    private Map<String, JSONObject> paramsByPlatform = new HashMap<>();

    /**
     * Entries without a platform are skipped, a non-object entry is logged and skipped, and a
     * repeated platform keeps its last entry. The map is not cleared, so a second call adds to the
     * platforms already known.
     */
    @Override
    public void Deserialization(JSONObject jsonObject) {
        if (jsonObject == null) return;

        JSONArray jsonArray = jsonObject.optJSONArray("ids");
        if (jsonArray == null) return;

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject platfromObject = jsonArray.getJSONObject(i);
                String platform = platfromObject.optString("platform");
                if (!TextUtils.isEmpty(platform)) {
                    paramsByPlatform.put(platform, platfromObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public JSONObject Serialization() {
        return null;
    }

    @Override
    public String getAppId(String platform) {
        return getAppInfo(platform, "app_id");
    }

    /**
     * An unknown platform yields null, but a known platform missing the field yields an empty
     * string from optString.
     */
    @Override
    public String getAppInfo(String platform, String key) {
        JSONObject platfromObject = paramsByPlatform.get(platform);
        if (platfromObject != null) {
            return platfromObject.optString(key);
        }
        return null;
    }

    @Override
    public String getAppKey(String platform) {
        return getAppInfo(platform, "app_key");
    }

    @Override
    public String getAppSecret(String platform) {
        return getAppInfo(platform, "app_secret");
    }
}
