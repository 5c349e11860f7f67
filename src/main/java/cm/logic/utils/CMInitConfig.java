/*
 * Holds the start-up settings for SDK initialization: the API mode, the server domain, the key
 * secret, three flavor parts and a debug flag. The constructor stores every value and then throws
 * a RuntimeException if any of the five strings is null or empty. A constructed instance therefore
 * always carries non-empty strings. The two booleans are not checked.
 */
package cm.logic.utils;

import android.text.TextUtils;

public class CMInitConfig {
    private String mDomain;
    private String mFlavorCampaign;
    private String mFlavorChannel;
    private String mFlavorName;
    private boolean mIsDebugMode;
    private boolean mIsNewApi;
    private String mKeySecret;

    public CMInitConfig(boolean isNewApi, String domain, String keySecret, String flavorChannel, String flavorCampaign, String flavorName, boolean isDebugMode) {
        this.mIsNewApi = isNewApi;
        this.mDomain = domain;
        this.mKeySecret = keySecret;
        this.mFlavorChannel = flavorChannel;
        this.mFlavorCampaign = flavorCampaign;
        this.mFlavorName = flavorName;
        this.mIsDebugMode = isDebugMode;
        if (TextUtils.isEmpty(this.mDomain) || TextUtils.isEmpty(this.mKeySecret) || TextUtils.isEmpty(this.mFlavorChannel) || TextUtils.isEmpty(this.mFlavorCampaign) || TextUtils.isEmpty(this.mFlavorName)) {
            throw new RuntimeException("CMInitConfig\u521d\u59cb\u5316\u53c2\u6570\u9519\u8bef");
        }
    }

    public boolean isNewApi() {
        return this.mIsNewApi;
    }

    public String getDomain() {
        return this.mDomain;
    }

    public String getKeySecret() {
        return this.mKeySecret;
    }

    /**
     * Joins the parts with no separator in channel, campaign, name order, so channel "a", campaign
     * "b" and name "c" give "abc".
     */
    public String getFlavor() {
        return getFlavorChannel() + getFlavorCampaign() + getFlavorName();
    }

    public String getFlavorChannel() {
        return this.mFlavorChannel;
    }

    public String getFlavorCampaign() {
        return this.mFlavorCampaign;
    }

    public String getFlavorName() {
        return this.mFlavorName;
    }

    public boolean isDebugMode() {
        return this.mIsDebugMode;
    }
}
