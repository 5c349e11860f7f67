/*
 * Entry point of the mediation layer: it initialises the ad SDKs, holds a global enable switch,
 * and takes ad slot configs as JSON. Ads are requested, checked, shown and released by ad key, and
 * splash-screen steps are exposed as well. Through the registry interface it extends, it also
 * keeps a set of IMediationMgrListener instances.
 */
package cm.tt.cmmediationchina.core.in;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import cm.lib.core.in.InterfaceMark;
import cm.lib.core.in.CoreObject;
import cm.lib.core.in.ListenerRegistryInterface;
import cm.logic.tool.CMSplashActivity;

import org.json.JSONObject;

public interface IMediationMgr extends CoreObject, InterfaceMark, ListenerRegistryInterface<IMediationMgrListener> {

    void initAdSdk();

    boolean isAdEnable();

    void setAdEnable(boolean enable);

    boolean releaseAd(String adkey);

    boolean releaseAllAd();

    boolean isAdLoaded(String adKey);

    boolean isAdLoading(String adKey);

    boolean hasConfig(String adKey);

    boolean addAdConfig(JSONObject jsObj);

    JSONObject getConfig();

    boolean requestAdAsync(String adKey, String scene);

    boolean requestAdAsync(String adKey, String scene, Object obj);

    /**
     * These overloads also take the ad's width and height in dp.
     */
    boolean requestAdAsync(String adKey, String scene, int width, int height);

    boolean requestAdAsync(String adKey, String scene, int width, int height, Object obj);


    boolean showAdView(String adKey, ViewGroup viewGroup);

    boolean showAdView(String adKey, ViewGroup viewGroup, Bundle bd);

    String getCurrentPageAdKey();

    /**
     * startSplashEye and finishSplash match the IMediationShower methods of the same names, except
     * that those also take the platform's ad object, which these signatures leave out.
     */
    boolean startSplashEye(Activity activity);

    boolean finishSplash(CMSplashActivity activity, Intent intent);

    boolean showAdPage(Activity activity, String adKey, String scene);

    String getAdId(String adKey);

    /**
     * Looks up the ad id at column x of row y in the ad key's grid.
     */
    String getAdId(String adKey, int x, int y);

    boolean isPreferredAdLoaded(String adKey);

    boolean isUpperImpressionLimit(String adKey);
}
