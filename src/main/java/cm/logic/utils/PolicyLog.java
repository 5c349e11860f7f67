/*
 * Records policy dialog events through LogUtils under "policy_dialog": a bare "show" event, or a
 * "click" event carrying the action under "result".
 */
package cm.logic.utils;

import cm.lib.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyLog {

    public static void show() {
        LogUtils.log("policy_dialog", "show", null);
    }

    public static void click(String action) {
        JSONObject data = new JSONObject();
        try {
            data.put("result", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.log("policy_dialog", "click", data);
    }
}
