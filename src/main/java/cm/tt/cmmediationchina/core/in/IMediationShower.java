/*
 * Most ad types pair a load method with a show method. Load methods take the platform ad id, an
 * optional IAdDismissCallback, and options for that type such as width and height, a refresh
 * interval, a banner size or sound. Show methods take the loaded CachedAd and either a ViewGroup
 * to draw into or an Activity for full-screen formats. isAdValid, startSplashEye and finishSplash
 * work on the platform's raw ad object instead of a CachedAd.
 */
package cm.tt.cmmediationchina.core.in;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import cm.lib.core.in.InterfaceMark;
import cm.logic.tool.CMSplashActivity;
import cm.tt.cmmediationchina.core.bean.CachedAd;

/**
 * Handles the request, show and lifecycle steps of one ad platform; implementations report
 * success through the boolean returns.
 */
public interface IMediationShower extends InterfaceMark {
    boolean isAdReady();

    String getPlatformName();

    boolean loadSplash(String adId, IAdDismissCallback callback);

    /**
     * Rewarded and fullscreen video take soundEnable at both load and show, so callers must pass
     * the flag to both calls.
     */
    boolean loadRewardedVideo(String adId, IAdDismissCallback callback, boolean soundEnable);

    boolean loadFoxWall2(String adId, int refreshInterval, IAdDismissCallback callback);

    boolean loadNativeBanner(String adId, int refreshInterval, boolean cancelable, IAdDismissCallback callback);

    /**
     * Receives both a size string, in the form of the banner size constants in IMediationConfig,
     * and explicit width and height.
     */
    boolean loadBanner(String adId, int refreshInterval, String bannerSize, int width, int height, IAdDismissCallback callback);

    boolean loadNative(String adId, int width, int height, IAdDismissCallback callback);

    boolean loadNativeVerticalVideo(String adId, IAdDismissCallback callback);

    boolean loadFullscreenVideo(String adId, IAdDismissCallback callback, boolean soundEnable);

    boolean loadNative2(String adId, int width, int height, IAdDismissCallback callback);

    boolean loadCustomSplash(String adId, IAdDismissCallback callback);

    boolean loadInterstitial(String adId, int width, int height, IAdDismissCallback callback);

    boolean loadCustomNative(String adId, IAdDismissCallback callback);

    /**
     * The default returns false, so platforms that have half-screen interstitials must override it.
     */
    default boolean loadHalfInterstitial(String adId, int width, int height, IAdDismissCallback callback) {
        return false;
    }

    /**
     * Overloaded: this form draws into a ViewGroup, and the overload further down takes an
     * Activity instead.
     */
    boolean showNativeVerticalVideo(CachedAd ad, ViewGroup viewGroup);

    /**
     * The default returns false, so platforms that have half-screen interstitials must override it.
     */
    default boolean showHalfInterstitial(CachedAd ad, Activity activity) {
        return false;
    }

    boolean showRewardedVideo(CachedAd ad, Activity activity, boolean soundEnable);

    boolean showNative(CachedAd ad, ViewGroup viewGroup);

    boolean showNativeVerticalVideo(CachedAd ad, Activity activity);

    boolean showFoxWall2(CachedAd ad, ViewGroup viewGroup);

    boolean showInterstitial(CachedAd ad, ViewGroup viewGroup);

    boolean showSplash(CachedAd ad, ViewGroup viewGroup);

    boolean showCustomSplash(CachedAd ad, ViewGroup viewGroup);

    boolean releaseAd(CachedAd ad);

    boolean isAdValid(Object adObject);

    boolean showNativeBanner(CachedAd ad, ViewGroup viewGroup, Bundle bd);

    boolean loadFoxWall(String adId, IAdDismissCallback callback);

    boolean loadDrawAd(String adId, int width, int height, IAdDismissCallback callback);

    boolean showBanner(CachedAd ad, ViewGroup viewGroup);

    boolean showCustomNative(CachedAd ad, ViewGroup viewGroup, Bundle bd);

    boolean showDrawAd(CachedAd ad, ViewGroup viewGroup);

    boolean showFoxWall(CachedAd ad, ViewGroup viewGroup);

    boolean startSplashEye(Activity activity, Object adObject);

    boolean showFullscreenVideo(CachedAd ad, Activity activity, boolean soundEnable);

    boolean showAdOnActivity(CachedAd ad, Activity activity);

    boolean finishSplash(CMSplashActivity activity, Intent intent, Object adObject);
}
