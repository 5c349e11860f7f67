/*
 * Helpers for showing ads. They build and send ad log JSON, load images with Glide unless the
 * hosting Activity is destroyed, and mount an ad view into a container. showAdView wraps the ad
 * view in a new AdParentView and sets it to intercept. The interception is permanent if the
 * CachedAd is loaded, or lasts for the item's mask time otherwise, and a listener logs mask clicks
 * with the ad's key, id, request id and type.
 */
package cm.tt.cmmediationchina.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cm.lib.utils.JsonUtils;
import cm.lib.utils.LogUtils;
import cm.tt.cmmediationchina.core.bean.CachedAd;
import cm.tt.cmmediationchina.core.in.IAdItem;
import cm.tt.cmmediationchina.view.AdParentView;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

public class UtilsAd {

    /**
     * Only an Activity can report being destroyed; any other context, such as an application
     * context, gives false.
     */
    public static boolean isActivityDestroy(Context ct) {
        if (ct instanceof Activity) {
            return ((Activity) ct).isDestroyed();
        }
        return false;
    }

    public static void log(String adPlatform, JSONObject json) {
        LogUtils.log("ad", adPlatform, json);
    }

    /**
     * Builds the key, action, type, ad_id and request_id fields shared by ad logs; more fields can
     * be put in before the object is passed to log.
     */
    public static JSONObject getBaseAdLogJsonObject(String adKey, String adid, String requestId, String adType, String action) {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "key", adKey);
        JsonUtils.put(json, "action", action);
        JsonUtils.put(json, "type", adType);
        JsonUtils.put(json, "ad_id", adid);
        JsonUtils.put(json, "request_id", requestId);
        return json;
    }

    public static void logCustomNative(String s) {
        LogUtils.log("info_custom_native", "" + s);
    }

    /**
     * Any exception, such as a null view or a parent that fails the ViewGroup cast, is swallowed,
     * so the view simply stays where it is.
     */
    public static void removeViewFromParent(View view) {
        try {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } catch (Exception ignore) {
        }
    }

    public static void loadImageUrl(ImageView imageView, String imageUrl) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Context ct = imageView.getContext();
        // Glide refuses to start a load for a destroyed Activity, so in that case the load is
        // skipped.
        if (!isActivityDestroy(imageView.getContext())) {
            Glide.with(ct).load(imageUrl).into(imageView);
        }
    }

    private static void logMaskTimeClick(CachedAd cachedAd, IAdItem adItem, View view) {
        JSONObject json = getBaseAdLogJsonObject(cachedAd.getAdKey(), adItem.getAdID(), cachedAd.requestId, adItem.getAdType(), "mask_time_click");
        log(adItem.getAdPlatform(), json);
    }

    private static void logMaskRateClick(CachedAd cachedAd, IAdItem adItem, View view) {
        JSONObject json = getBaseAdLogJsonObject(cachedAd.getAdKey(), adItem.getAdID(), cachedAd.requestId, adItem.getAdType(), "mask_rate_click");
        log(adItem.getAdPlatform(), json);
    }

    public static boolean showAdView(View adView, ViewGroup parentView, CachedAd cachedAd) {
        // Returns false and leaves every view alone if any argument, or the CachedAd's adItem, is
        // null.
        if (adView != null && parentView != null && cachedAd != null && cachedAd.adItem != null) {
            // A view can have only one parent, and addView on a view that still has one throws
            // IllegalStateException, so the ad view is detached first.
            ViewGroup oldParent = (ViewGroup) adView.getParent();
            if (oldParent != null) {
                oldParent.removeView(adView);
            }
            AdParentView finalParent = new AdParentView(parentView.getContext());
            finalParent.addView(adView);
            IAdItem adItem = cachedAd.adItem;
            boolean isLoaded = cachedAd.isLoaded();
            long maskTime = cachedAd.adItem.getMaskTime();
            // A mask is set if the ad is loaded, or if it isn't and maskTime is above zero. For
            // example, isLoaded false with maskTime 0 leaves the wrapper without interception,
            // while isLoaded false with maskTime 3000 calls interceptFor(3000).
            boolean needCover = isLoaded || maskTime > 0;
            if (needCover) {
                if (isLoaded) {
                    // A loaded ad uses setIntercept(true) whatever its maskTime is, and its clicks
                    // are logged as mask_rate_click.
                    finalParent.setIntercept(true);
                    finalParent.setListener(v -> logMaskRateClick(cachedAd, adItem, v));
                } else {
                    finalParent.interceptFor(maskTime);
                    finalParent.setListener(v -> logMaskTimeClick(cachedAd, adItem, v));
                }
            }
            // Clears the container so it holds only the new wrapper; any earlier ad view in it is
            // dropped.
            parentView.removeAllViews();
            parentView.addView(finalParent);
            //修改子元素的中间位置
            ViewGroup.LayoutParams layoutParams = finalParent.getLayoutParams();
            // After addView the params are the container's defaults, so their class follows the
            // container type. FrameLayout and RelativeLayout params get horizontal centring, and
            // any other container keeps its default placement.
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
                // Setting the params again makes the view request a layout with the changed
                // gravity.
                finalParent.setLayoutParams(layoutParams);
            } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL);
                finalParent.setLayoutParams(layoutParams);
            }
            // The container is made visible on every successful call, even if it was hidden
            // before.
            parentView.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }
}
