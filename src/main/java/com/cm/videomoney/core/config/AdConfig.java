/*
 * Holds ad and feature switches read from the nested "config" object of a JSON payload, as a
 * ConfigSource. Fields start from the constructor and the field initializers, and each parseConfig
 * call overwrites them in place with whatever keys it finds; isIcSwitchOn is the one getter here.
 */
package com.cm.videomoney.core.config;

import cm.lib.core.impl.ListenerBroadcaster;
import cm.lib.utils.JsonUtils;
import cm.logic.utils.UtilsLogic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdConfig
        extends ListenerBroadcaster
        implements ConfigSource {
    private boolean ksVideoEnabled = true;

    private boolean noAdInChannel = true;
    private boolean signInWxEnabled;
    private List<String> tabList;
    private List<Integer> bdnewsChannelIds;
    private double adMainRatio;
    private double adTabRatio;
    private int adTabLimit;
    private boolean icSwitch;

    public AdConfig() {
        signInWxEnabled = false;
        adMainRatio = 0;
        adTabRatio = 0;
        adTabLimit = 5;
        tabList = new ArrayList<>();
        bdnewsChannelIds = new ArrayList<>();
        icSwitch = true;
    }

    @Override
    public void parseConfig(JSONObject config) {

        // Without a "config" member nothing changes, so values from the constructor or an earlier
        // parse stay.
        if (config.has("config")) {
            JSONObject a_config;
            try {
                a_config = config.getJSONObject("config");
                try {
                    List<String> no_ad_channel_list = new ArrayList<>();
                    JsonUtils.readList(a_config, "no_ad_channel_list", no_ad_channel_list, String.class, null, null);
                    // True when no channel is set or the set channel is not in the list; if
                    // reading the list fails, the empty catch keeps the previous value.
                    noAdInChannel = UtilsLogic.sChannel == null || !no_ad_channel_list.contains(UtilsLogic.sChannel);
                } catch (Exception e) {

                }
                // Each read passes the field's current value as the fallback argument.
                ksVideoEnabled = JsonUtils.getValue(a_config, "ks_video_enable", ksVideoEnabled).booleanValue();

                // A fresh list is made before reading, so ids from an earlier parse never pile up.
                bdnewsChannelIds = new ArrayList<>();
                JsonUtils.readList(a_config, "bdnews_channel_id", bdnewsChannelIds, Integer.class, null, null);
                adMainRatio = JsonUtils.getValue(a_config, "ad_main", adMainRatio).doubleValue();
                adTabRatio = JsonUtils.getValue(a_config, "ad_tab", adTabRatio).doubleValue();
                adTabLimit = JsonUtils.getValue(a_config, "ad_tab_limit", adTabLimit).intValue();
                signInWxEnabled = JsonUtils.getValue(a_config, "sign_in_wx", signInWxEnabled).booleanValue();
                icSwitch = JsonUtils.getValue(a_config,"ic_swich",icSwitch).booleanValue();
            } catch (Exception e) {
                // Fields assigned above keep their new values, and the return also skips tab_list.
                e.printStackTrace();
                return;
            }

            try {
                tabList = new ArrayList<>();
                JsonUtils.readList(a_config, "tab_list", tabList, String.class, null, null);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public boolean isIcSwitchOn() {
        return icSwitch;
    }
}
