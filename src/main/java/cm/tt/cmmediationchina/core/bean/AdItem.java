/*
 * Holds the settings of one ad slot, parsed from a JSON object by Deserialization and read back
 * through getters. isNeedMask is the only getter that computes: it draws a fresh random number on
 * each call.
 */
package cm.tt.cmmediationchina.core.bean;

import cm.lib.utils.JsonUtils;
import cm.tt.cmmediationchina.core.in.IAdItem;

import org.json.JSONObject;

public class AdItem implements IAdItem {

    private boolean action = false;
    private String  adId   = null;
    /**
     * Stays "unknown" when the JSON has no type, as platform does.
     */
    private String  adType = "unknown";
    private String bannerSize = null;
    private double maskRate = 0.0;
    private long maskTime = 0;
    private int refleshInterval = 0;
    private boolean splashEye = false;
    private boolean soundEnable = true;
    private String  platform = "unknown";
    /**
     * Starts at 0 when no valid_duration is given, and a CachedAd built on such an item is never
     * available.
     */
    private long validDuration;

    @Override
    public boolean canReportAction() {
        return action;
    }

    /**
     * Missing keys keep the field's current value, except id and banner_size, which fall back to
     * an empty string; a null object leaves every field unchanged.
     */
    @Override
    public void Deserialization(JSONObject jsonObject) {
        if (jsonObject == null) return;
        adId = JsonUtils.getValue(jsonObject, "id", "");
        adType = JsonUtils.getValue(jsonObject, "type", adType);
        platform = JsonUtils.getValue(jsonObject, "platform", platform);
        bannerSize = JsonUtils.getValue(jsonObject, "banner_size", "");
        maskRate = JsonUtils.getValue(jsonObject, "mask_rate", maskRate);
        maskTime = JsonUtils.getValue(jsonObject, "mask_time", maskTime);
        refleshInterval = JsonUtils.getValue(jsonObject, "refresh_interval", refleshInterval);
        validDuration = JsonUtils.getValue(jsonObject, "valid_duration", validDuration);
        splashEye = JsonUtils.getValue(jsonObject, "splash_eye", splashEye);
        soundEnable = JsonUtils.getValue(jsonObject, "sound_enable", soundEnable);
        action = JsonUtils.getValue(jsonObject, "action", action);
    }

    @Override
    public JSONObject Serialization() {
        return null;
    }

    @Override
    public String getAdBannerSize() {
        return bannerSize;
    }

    @Override
    public String getAdID() {
        return adId;
    }

    @Override
    public String getAdPlatform() {
        return platform;
    }

    @Override
    public String getAdType() {
        return adType;
    }

    @Override
    public double getMaskRate() {
        return maskRate;
    }

    @Override
    public long getMaskTime() {
        return maskTime;
    }

    @Override
    public int getRefreshInterval() {
        return refleshInterval;
    }

    @Override
    public long getValidDuration() {
        return validDuration;
    }

    /**
     * Returns true with probability maskRate. With 0.3, Math.random() gives a value in [0,1) that
     * is at most 0.3 about 30% of the time. A rate of 0 or less is always false, 1 or more always
     * true, and two calls can disagree.
     */
    @Override
    public boolean isNeedMask() {
        if (maskRate <= 0) return false;
        double rand = Math.random();
        if (rand <= maskRate) {
            return true;
        }
        return false;
    }

    @Override
    public boolean soundEnable() {
        return soundEnable;
    }

    @Override
    public boolean supportSplashEye() {
        return splashEye;
    }
}
