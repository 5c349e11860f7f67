/*
 * Logs whether an ad show succeeded as a JSON record, passed to LogUtils.log with "should2" and
 * "show". Both methods fill key, result and reason, and the detail variant adds platform, type and
 * id. Every record gets a qid made of the device id, a hyphen and the current epoch milliseconds.
 */
package cm.tt.cmmediationchina.utils;

import cm.lib.utils.DeviceUtils;
import cm.lib.utils.JsonUtils;
import cm.lib.utils.LogUtils;
import cm.tt.cmmediationchina.CMMediationFactory;

import org.json.JSONObject;

public class ShowLogUtils {
    public static void logShowResult(String key, boolean isSuccess, String error) {
        JSONObject joInfo = new JSONObject();
        JsonUtils.put(joInfo, "key", key);
        JsonUtils.put(joInfo, "result", isSuccess);
        JsonUtils.put(joInfo, "reason", error);
        // Two logs in the same millisecond on one device share a qid, for example "devid-1234" for
        // both.
        JsonUtils.put(joInfo, "qid", DeviceUtils.getDeviceId(CMMediationFactory.getApplication()) + "-" + System.currentTimeMillis());
        LogUtils.log("should2", "show", joInfo);
    }

    public static void logShowResultDetail(String group, boolean isSuccess, String error, String platform, String type, String id) {
        JSONObject joInfo = new JSONObject();
        // The group goes into the same key field that logShowResult fills with the ad key.
        JsonUtils.put(joInfo, "key", group);
        JsonUtils.put(joInfo, "result", isSuccess);
        JsonUtils.put(joInfo, "reason", error);
        JsonUtils.put(joInfo, "platform", platform);
        JsonUtils.put(joInfo, "type", type);
        JsonUtils.put(joInfo, "id", id);
        JsonUtils.put(joInfo, "qid", DeviceUtils.getDeviceId(CMMediationFactory.getApplication()) + "-" + System.currentTimeMillis());
        LogUtils.log("should2", "show", joInfo);
    }

}
