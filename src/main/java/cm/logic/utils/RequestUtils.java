/*
 * Turns an HTTP response into a body string or a JSON object, and checks a JSON reply for a
 * success code. Failure paths return false, an empty string or null instead of throwing.
 */
package cm.logic.utils;

import android.text.TextUtils;

import cm.lib.core.in.HttpResponseInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestUtils {

    public static boolean isSuccess(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        try {
            // A missing "code" key stays at -1, so only an explicit 1 counts as success. A code
            // that cannot be read as an int throws and ends at false.
            int code = -1;
            if (jsonObject.has("code")) {
                code = jsonObject.getInt("code");
            }
            return code == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getDataForHttpResult(HttpResponseInterface response) {
        if (response != null && response.isSuccess()) {
            if (response.getBody() != null) {
                // The bytes are decoded with the platform default charset.
                return new String(response.getBody());
            }
        }
        return "";
    }

    public static JSONObject getJSONForHttpResult(HttpResponseInterface response) {
        // A failed or empty response yields "" here, which becomes null without any parsing
        // attempt.
        String content = getDataForHttpResult(response);
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            return new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
