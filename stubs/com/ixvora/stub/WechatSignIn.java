// Stand-in for WeChat sign-in (the WeChat app and its OpenSDK cannot be had here): the user signs
// in at once, as a WeChat user with a new openid each time, and the auth code comes back in the form
// the server replacement checks: "<openid>.<Digests.digest(appId + "." + openid)>".
package com.ixvora.stub;

import cm.lib.utils.Digests;

import java.util.UUID;

public class WechatSignIn {
    /** The auth code for the app's WeChat app id, or null when the app has no WeChat app id. */
    public static String requestAuthCode(String appId) {
        if (null == appId || appId.isEmpty()) {
            return null;
        }
        String openid = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        return openid + "." + Digests.digest(appId + "." + openid);
    }
}
