package cm.tt.cmmediationchina.core.in;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import cm.lib.core.in.InterfaceMark;
import cm.logic.tool.CMSplashActivity;
import cm.tt.cmmediationchina.core.bean.CachedAd;

/**
 * Handles the request, show and lifecycle steps of one ad scene type; implementations report
 * success through the boolean returns.
 */
public interface IMediationShower extends InterfaceMark {
    boolean isAdReady();

    String getSceneName();

    boolean requestAd(String scene, IAdDismissCallback callback);

    boolean requestAd(String scene, IAdDismissCallback callback, boolean cancelable);

    boolean requestAd(String scene, int showPriority, IAdDismissCallback callback);

    boolean requestAd(String scene, int showPriority, boolean cancelable, IAdDismissCallback callback);

    boolean requestAd(String scene, int secondScene, String code, int width, int height, IAdDismissCallback callback);

    boolean requestAd(String scene, int x, int y, IAdDismissCallback callback);

    boolean cancelAd(String scene, IAdDismissCallback callback);

    boolean cancelAd(String scene, IAdDismissCallback callback, boolean cancelable);

    boolean cancelAd(String scene, int x, int y, IAdDismissCallback callback);

    boolean pauseAd(String scene, IAdDismissCallback callback);

    boolean pauseAd(String scene, int x, int y, IAdDismissCallback callback);

    boolean resumeAd(String scene, IAdDismissCallback callback);

    /**
     * The default returns false, so shapes that support sized resume must override it.
     */
    default boolean resumeAd(String scene, int x, int y, IAdDismissCallback callback) {
        return false;
    }

    boolean removeAdView(CachedAd ad, ViewGroup vg);

    /**
     * The default returns false and does not forward to the three-argument overload.
     */
    default boolean onBeforeShow(CachedAd ad, Activity activity) {
        return false;
    }

    boolean onBeforeShow(CachedAd ad, Activity activity, boolean fromNewActivity);

    boolean onAdViewReady(CachedAd ad, ViewGroup viewGroup);

    boolean onAdClosedPage(CachedAd ad, Activity activity);

    boolean onAdLayoutChanged(CachedAd ad, ViewGroup viewGroup);

    boolean hideAdView(CachedAd ad, ViewGroup viewGroup);

    boolean onAdDetached(CachedAd ad, ViewGroup viewGroup);

    boolean bindAdView(CachedAd ad, ViewGroup viewGroup);

    boolean prepareAd(CachedAd ad);

    boolean handleAdEvent(Object baseAd);

    boolean onAdViewReady(CachedAd ad, ViewGroup viewGroup, Bundle bd);

    boolean loadAd(String tag, IAdDismissCallback callback);

    boolean loadAd(String secondScene, int code, int width, IAdDismissCallback callback);

    boolean showAdView(CachedAd ad, ViewGroup viewGroup);

    boolean showAdView(CachedAd ad, ViewGroup viewGroup, Bundle bd);

    boolean onAdAttached(CachedAd ad, ViewGroup viewGroup);

    boolean refreshAdView(CachedAd ad, ViewGroup viewGroup);

    boolean showAdPage(Activity ac, Object bd);

    boolean showAdOnActivity(CachedAd ad, Activity ac, boolean aa);

    boolean showAdOnActivity(CachedAd ad, Activity ac);

    boolean finishSplash(CMSplashActivity ac, Intent it,  Object bd);
}
