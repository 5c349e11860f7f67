/*
 * Coordinates ad loading and showing across the ad platforms the factory provides, driven by
 * per-key configurations parsed from JSON. Each configuration is a grid of ad points: rows y, with
 * a column count x per row. requestAdAsync walks the grid one row at a time and asks the matching
 * platform to load every point in that row that lacks a ready cached ad; it moves to the next row
 * only when none could be started. The show methods take the first ready cached ad in row-major
 * order, remove it from pendingAds and dispatch to the platform by ad type. Per-configuration
 * loading counts go up when a request starts and down once after a ten-second timeout, and
 * isAdLoading uses them to refuse overlapping requests for the same key.
 */
package cm.tt.cmmediationchina.core.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import cm.lib.core.impl.ListenerBroadcaster;
import cm.lib.utils.Digests;
import cm.lib.utils.DeviceUtils;
import cm.lib.utils.JsonUtils;
import cm.lib.utils.LogUtils;
import cm.lib.utils.DensityUtils;
import cm.logic.tool.CMSplashActivity;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.bean.CachedAd;
import cm.tt.cmmediationchina.core.bean.MutableAdPoint;
import cm.tt.cmmediationchina.core.bean.MutableConfigPoint;
import cm.tt.cmmediationchina.core.bean.UnModifyConfigPoint;
import cm.tt.cmmediationchina.core.in.IAdDismissCallback;
import cm.tt.cmmediationchina.core.in.IAdItem;
import cm.tt.cmmediationchina.core.in.IAdPointConfig;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationShower;
import cm.tt.cmmediationchina.utils.ShowLogUtils;
import cm.tt.cmmediationchina.utils.UtilsAd;
import cm.tt.cmmediationchina.view.CMSplashAdActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MediationMgr extends ListenerBroadcaster<IMediationMgrListener> implements IMediationMgr {
    /**
     * Platform implementations keyed by the name each one reports. The map is filled once from the
     * factory's class list during construction, and every load, show, validity check and release
     * is routed through it.
     */
    private Map<String, IMediationShower> platforms = null;

    /**
     * Ad configurations keyed by the JSON property name they were read from. Deserialization
     * replaces the whole map, while addAdConfig merges into it.
     */
    private Map<String, IMediationConfig> configs = null;
    /**
     * Cached ads by grid position. An entry counts only while isCachedAdReady accepts it. The grid
     * scans drop entries that fail that check, and a show removes the entry it uses.
     */
    private Map<IAdPointConfig, CachedAd> pendingAds = null;
    /**
     * Request cursor per configuration. It is reset to (0, 0) on each accepted requestAdAsync and
     * moved by requestAtPoint as rows are tried.
     */
    private Map<IMediationConfig, MutableAdPoint> requestPoints = null;
    /**
     * Ad lists per configuration read by releaseAd, which hands each entry to its platform and
     * then empties the list.
     */
    private Map<IMediationConfig, List<CachedAd>> loadedAds = null;

    /**
     * Number of requests counted as in flight per configuration, as adjusted by addLoadingCount. A
     * missing entry means zero.
     */
    private Map<IMediationConfig, Integer> loadingCounts = null;
    /**
     * Handler on the main looper that carries the request timeouts, so the loading-count
     * decrements run on the main thread.
     */
    private Handler mainHandler;
    private String currentPageKey;
    /**
     * Splash ad kept after showAdView showed a splash whose item supports splash eye.
     * startSplashEye consumes it and finishSplash reads it.
     */
    private CachedAd splashAd;
    /**
     * Last JSON passed to Deserialization, returned unchanged by getConfig.
     */
    private JSONObject configJson;

    {
        // Instance initializers run in textual order, so this block runs after the null
        // initializers above. If those field declarations were moved below it, the maps built here
        // would be reset to null.
        initFields();
    }

    /**
     * Removing the entry ensures the same cached ad is not handed out twice. A null position
     * yields null.
     */
    private CachedAd takePending(IAdPointConfig position) {
        return position == null ? null : pendingAds.remove(position);
    }

    /**
     * Instantiates each platform class the factory lists as an IMediationShower. It is called only
     * from initFields, so platforms exist before any config is parsed.
     */
    private void loadPlatforms() {
        CMMediationFactory factory = CMMediationFactory.getInstance();
        Class<?>[] platformClasses = factory.getPlatformClassArray();
        for (Class<?> platformClass : platformClasses) {
            IMediationShower platform = factory.createInstance(IMediationShower.class, platformClass);
            // Platforms are keyed by platform name. If two classes report the same name, the one
            // created later replaces the earlier one.
            platforms.put(platform.getPlatformName(), platform);
        }
    }

    @Override
    public void Deserialization(JSONObject jsonObject) {
        // A null input leaves the previous configJson and configs untouched.
        if (jsonObject == null) {
            return;
        }

        this.configJson = jsonObject;
        // A fresh map drops configs from any earlier call before the new ones are added.
        configs = new HashMap<>();
        addAdConfig(jsonObject);
    }

    @Override
    public boolean addAdConfig(JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }

        // Each top-level property except ids is one ad key whose value is parsed into a
        // MediationConfig. Properties for which JsonUtils.getObject gives null are skipped, and a
        // key met again replaces the earlier config.
        for (Iterator<String> iterator = jsonObject.keys(); iterator.hasNext(); ) {
            String propName = iterator.next();
            if ("ids".equals(propName)) {
                continue;
            }

            MediationConfig config = (MediationConfig) JsonUtils.getObject(jsonObject, propName, IMediationConfig.class,
                    MediationConfig.class);
            if (config == null) {
                continue;
            }

            // The key comes from the property name, so the config carries its own key for
            // AdRequest.logEvent.
            config.setAdKey(propName);
            try {
                // org.json returns the nested object held by the input, so the ad_key added here
                // also appears inside the JSON kept as configJson. If the value is not an object,
                // only the log is skipped; the config is still stored below.
                JSONObject logJson = jsonObject.getJSONObject(propName);
                JsonUtils.put(logJson, "ad_key", propName);
                LogUtils.log(logJson.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            configs.put(propName, config);
        }
        return true;
    }

    @Override
    public boolean finishSplash(CMSplashActivity splashActivity, Intent intent) {
        // Only a splash kept by showAdView with splash-eye support can be finished. Otherwise
        // false is returned without calling any platform.
        if (splashAd == null || !splashAd.adItem.supportSplashEye()) {
            return false;
        }

        String platform = splashAd.adItem.getAdPlatform();
        IMediationShower mediation = platforms.get(platform);
        // Unlike startSplashEye, this leaves splashAd set.
        return mediation.finishSplash(splashActivity, intent, splashAd.adObject);
    }

    @Override
    public String getAdId(String key) {
        // Reads the item at row 0, column 0.
        return getAdId(key, 0, 0);
    }

    @Override
    public JSONObject getConfig() {
        return configJson;
    }

    @Override
    public String getCurrentPageAdKey() {
        return currentPageKey;
    }

    @Override
    public boolean hasConfig(String key) {
        // Membership is by exact key, so empty or null keys always report false.
        return TextUtils.isEmpty(key) ? false : configs.containsKey(key);
    }

    @Override
    public JSONObject Serialization() {
        return null;
    }

    @Override
    public void initAdSdk() {
        CMMediationFactory.getApplication();
        // No platform SDK is registered, so there is nothing to wait for.
        notifyListeners(IMediationMgrListener::onSdkInitComplete);
    }

    @Override
    public boolean isAdEnable() {
        return adEnabled;
    }

    /**
     * Scans the whole grid row by row and returns true at the first ready cached ad. Each position
     * checked before that has its cache entry removed, so the call also prunes pendingAds.
     */
    @Override
    public boolean isAdLoaded(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        IMediationConfig config = configs.get(key);
        if (config == null) {
            return false;
        }

        // One mutable point is moved over every cell instead of allocating a point per cell.
        MutableConfigPoint position = new MutableConfigPoint(config);
        int yEnd = config.getYSize();
        for (int y = 0; y < yEnd; y++) {
            int xEnd = config.getXSize(y);
            for (int x = 0; x < xEnd; x++) {
                position.setPosition(x, y);
                if (isCachedAdReady(position)) {
                    return true;
                }

                removePending(position);
            }
        }

        return false;
    }

    @Override
    public boolean isAdLoading(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        IMediationConfig config = findConfig(key);
        if (config == null) {
            return false;
        }

        // A key that never started a request has no count and is not loading.
        if (!loadingCounts.containsKey(config)) {
            return false;
        }

        Integer count = loadingCounts.get(config);
        // In this class the count drops only through each request's timeout. So a key reads as
        // loading for ten seconds after its last started request, even if the ad arrived sooner.
        return count != null && count > 0;
    }

    @Override
    public boolean isPreferredAdLoaded(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        IMediationConfig config = configs.get(key);
        // Only the preferred rows and columns are checked. A ready ad outside that region does not
        // block a new request.
        return hasLoadedAd(config);
    }

    @Override
    public boolean isUpperImpressionLimit(String strKey) {
        IMediationConfig config = findConfig(strKey);

        // A missing config reports false rather than limited.
        return config != null && !config.canShowAd();
    }

    @Override
    public boolean releaseAd(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        IMediationConfig config = findConfig(key);
        if (config == null) {
            return false;
        }

        // Only ads listed in loadedAds are released; pendingAds is left as it is.
        List<CachedAd> ads = loadedAds.get(config);
        if (ads == null) {
            return false;
        }

        return releaseAds(ads);
    }

    @Override
    public boolean releaseAllAd() {
        return true;
    }

    @Override
    public boolean requestAdAsync(String key, String scene) {
        Context app = CMMediationFactory.getApplication();
        // Width defaults to the screen width converted to dp, and height to 0 unless a size suffix
        // in the ad type sets one in loadAdItem.
        return requestAdAsync(key, scene, DensityUtils.pxToDp(app, DensityUtils.getScreenWidth(app)), 0, null);
    }

    @Override
    public void setAdEnable(boolean adEnable) {
        adEnabled = adEnable;
    }

    /**
     * Defaults to true. When false, requests are refused and takeShowableAd rejects every show.
     */
    private boolean adEnabled = true;

    @Override
    public boolean showAdPage(Activity activity, String strKey, String strScene) {
        // Page ads require a scene. showAdView passes none, which skips the scene check.
        if (TextUtils.isEmpty(strScene)) {
            ShowLogUtils.logShowResult(strKey, false, "strScene is null");
            return false;
        }
        // The ad is already removed from pendingAds at this point, so if the platform is missing
        // or the show fails, this ad is not offered again.
        CachedAd ad = takeShowableAd(strKey, strScene);
        if (ad == null) {
            return false;
        }

        // Set as soon as an ad is taken, even if the show below fails.
        currentPageKey = strKey;
        IAdItem adItem = ad.adItem;
        String adPlatform = adItem.getAdPlatform();
        IMediationShower platform = platforms.get(adPlatform);
        if (platform == null) {
            return false;
        }

        String adType = adItem.getAdType();
        // A sized type such as native_2-3 is cut to native for dispatch; types without a dash pass
        // through unchanged.
        String pageType = stripSizeSuffix(adType);
        boolean result = false;
        String strCause = "";
        // Exceptions from the platform are caught, so a failed show only returns false and records
        // the message as the cause.
        try {
            // Types with no page form, such as banner, reach the default case and report false.
            switch (pageType) {
                case "rewarded_video": {
                    result = platform.showRewardedVideo(ad, activity, adItem.soundEnable());
                    break;
                }
                case "h_interstitial": {
                    result = platform.showHalfInterstitial(ad, activity);
                    break;
                }
                case "fullscreen_video": {
                    result = platform.showFullscreenVideo(ad, activity, adItem.soundEnable());
                    break;
                }
                case "splash": {
                    result = CMSplashAdActivity.launch(activity, ad, platform);
                    break;
                }
                case "nativevertical_video": {
                    result = platform.showNativeVerticalVideo(ad, activity);
                    break;
                }
                case "native":
                case "interstitial":
                case "custom_native": {
                    result = platform.showAdOnActivity(ad, activity);
                    break;
                }
                default: {
                    break;
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
            strCause = error.getMessage();
        }

        ShowLogUtils.logShowResultDetail(strKey, result, "detail result", adPlatform, adType, strCause);
        return result;
    }

    @Override
    public boolean showAdView(String key, ViewGroup container) {
        return showAdView(key, container, null);
    }

    @Override
    public boolean startSplashEye(Activity activity) {
        if (splashAd == null) {
            return false;
        }

        String platform = splashAd.adItem.getAdPlatform();
        CachedAd ad = splashAd;
        // Cleared before delegating, so a kept splash is handed to startSplashEye at most once,
        // even if the platform call throws.
        splashAd = null;
        return platforms.get(platform).startSplashEye(activity, ad.adObject);
    }

    @Override
    public String getAdId(String key, int x, int y) {
        IMediationConfig config = findConfig(key);
        if (config == null) {
            return null;
        }

        // Returns the configured id whether or not an ad is cached at that point.
        IAdItem adItem = config.getAdItem(new UnModifyConfigPoint(config, x, y));
        if (adItem == null) {
            return null;
        }

        return adItem.getAdID();
    }

    @Override
    public boolean requestAdAsync(String key, String scene, int width, int height) {
        return requestAdAsync(key, scene, width, height, null);
    }

    @Override
    public boolean requestAdAsync(String key, String scene, Object extra) {
        Context app = CMMediationFactory.getApplication();
        return requestAdAsync(key, scene, DensityUtils.pxToDp(app, DensityUtils.getScreenWidth(app)), 0, extra);
    }

    /**
     * Works like isAdLoaded but is limited to the preferred region, and it also removes the cache
     * entries it passes over.
     */
    private boolean hasLoadedAd(IMediationConfig config) {
        if (config == null) {
            return false;
        }

        int yCount = config.getPreferredY();
        MutableConfigPoint position = new MutableConfigPoint(config);
        for (int y = 0; y < yCount; y++) {
            int xCount = config.getPreferredX(y);
            for (int x = 0; x < xCount; x++) {
                position.setPosition(x, y);
                if (isCachedAdReady(position)) {
                    return true;
                }
                removePending(position);
            }
        }
        return false;
    }

    @Override
    public boolean requestAdAsync(String key, String scene, int width, int height, Object extra) {
        // The request is refused when the key or scene is empty or ads are disabled. It is also
        // refused when the key is unknown, the config rejects the scene, an earlier request is
        // still counted as loading, or the preferred region already holds a ready ad.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(scene) && adEnabled) {
            IMediationConfig config = findConfig(key);
            if (config == null) {
                return false;
            }

            if (!config.isSupportRequestScene(scene)) {
                return false;
            }

            if (isAdLoading(key)) {
                return false;
            }

            if (isPreferredAdLoaded(key)) {
                return false;
            }

            // Every accepted request restarts from the first row, replacing any cursor left by an
            // earlier request.
            requestPoints.put(config, new MutableAdPoint(0, 0));
            return requestAtPoint(config, width, height, extra);

        }
        return false;
    }

    private boolean requestAtPoint(IMediationConfig config, int width, int height, Object extra) {
        if (config == null) {
            return false;
        }

        // A new request starts the cursor at (0, 0); when a row fails, the next row is tried recursively
        MutableAdPoint position = requestPoints.get(config);
        // Only requestAdAsync stores a cursor, so null means no request was started for this
        // config.
        if (position == null) {
            return false;
        }

        // Check if the current location exists, exit if it doesn't exist
        if (!config.isAdPointExist(position)) {
            return false;
        }

        // Get the number of columns for the current row and start iterating over each location
        int y = position.getY();
        int xEnd = config.getXSize(y);
        // cachePoint tracks the same row and column as position. It is the config-bound point used
        // for cache lookups and getAdItem, and the two are moved together below.
        MutableConfigPoint cachePoint = new MutableConfigPoint(config, position);
        boolean isRequesting = false;
        for (int x = 0; x < xEnd; x++) {
            position.setPosition(x, y);
            cachePoint.setPosition(x, y);

            // If you have an AD in the cache, continue
            if (isCachedAdReady(cachePoint)) {
                continue;
            }
            removePending(cachePoint);

            // Fetch the corresponding AD Item, AD Item empty, indicating that the location is not configured AD
            IAdItem adItem = config.getAdItem(cachePoint);
            if (adItem == null) {
                continue;
            }

            // No usable cached ad at this location: request one
            UnModifyConfigPoint fixedPoint = new UnModifyConfigPoint(config, cachePoint);
            AdRequest request = new AdRequest(fixedPoint, adItem, width, height, extra);
            // loadAdItem returns false when the item has no id, its platform is absent or not
            // ready, the type is unknown, or the platform loader returns false. Such cells are
            // skipped and not counted as loading.
            if (!loadAdItem(adItem, request, width, height)) {
                continue;
            }

            // The request was started: count it as loading, the count drops again after the timeout
            isRequesting = true;
            addLoadingCount(config, 1);
            request.start();
            // Each started request gets its own timeout. A row with three started cells raises the
            // count to 3, and the three timeouts bring it back to 0 about ten seconds later.
            request.scheduleTimeout();
        }

        if (isRequesting) {
            return true;
        }

        // No ad could be requested in this row: try the next one
        position.setPosition(0, y + 1);
        // Recursion stops at the first row for which isAdPointExist is false, and then returns
        // false.
        return requestAtPoint(config, width, height, extra);
    }

    private boolean isCachedAdReady(IAdPointConfig position) {
        if (position == null) {
            return false;
        }

        CachedAd ad = pendingAds.get(position);
        // An entry is ready only if the ad is still available and its platform's isAdValid
        // also accepts the ad object.
        if (ad != null && ad.isAvailable()) {
            IMediationShower platform = platforms.get(ad.adItem.getAdPlatform());

            // The cache entry is not removed here. Callers remove it themselves when this returns
            // false.
            return platform.isAdValid(ad.adObject);
        }

        return false;
    }

    private String stripSizeSuffix(String adType) {
        if (!TextUtils.isEmpty(adType) && adType.contains("-")) {
            // Cuts at the last underscore, so interstitial_3-2 becomes interstitial. The dash is
            // what marks a size suffix.
            int pos = adType.lastIndexOf("_");
            adType = adType.substring(0, pos);
        }

        return adType;
    }

    private void removePending(IAdPointConfig position) {
        // Unlike takePending, this discards the removed ad.
        pendingAds.remove(position);
    }

    private void addLoadingCount(IMediationConfig config, int count) {
        // A missing count starts from zero. For example, two started requests give 2, and after
        // one timeout the count is 1.
        Integer countRef = loadingCounts.get(config);
        loadingCounts.put(config, (countRef == null ? 0 : countRef) + count);
    }

    private boolean loadAdItem(IAdItem adItem, AdRequest request, int width, int height) {
        if (adItem == null) {
            return false;
        }

        // Items without an ad id are never loaded.
        if (TextUtils.isEmpty(adItem.getAdID())) {
            return false;
        }

        String adType = adItem.getAdType();
        if (!TextUtils.isEmpty(adType) && adType.contains("-")) {
            int nPos = adType.lastIndexOf("_");
            Context app = CMMediationFactory.getApplication();
            // A sized type ignores the caller's width and uses five sixths of the screen width in
            // dp. The suffix after the last underscore then sets the height: with a width of 300,
            // 1-1 gives 300, 2-3 gives 450 and 3-2 gives 200. An unknown suffix keeps the caller's
            // height, but the suffix is still removed.
            width = DensityUtils.pxToDp(app, DensityUtils.getScreenWidth(app) * 5 / 6.0f);
            if (nPos > 0 && nPos < adType.length()) {
                switch (adType.substring(nPos + 1)) {
                    case "1-1":
                        height = width;
                        break;
                    case "2-3":
                        height = (int) (width * 1.5f);
                        break;
                    case "3-2":
                        height = (int) (width * 2 / 3.0f);
                        break;
                    default:
                        break;
                }
                adType = adType.substring(0, nPos);
            }
        }

        IMediationShower platform = platforms.get(adItem.getAdPlatform());
        // The platform must report itself ready; otherwise nothing is loaded, and requestAtPoint
        // skips the cell.
        if (platform == null || !platform.isAdReady()) {
            return false;
        }

        boolean result = false;

        // Each type maps to one platform loader, and unknown types return false. banner, fox_wall2
        // and native_banner also pass the item's refresh interval.
        switch (adType) {
            case "rewarded_video": {
                result = platform.loadRewardedVideo(adItem.getAdID(), request, adItem.soundEnable());
                break;
            }
            case "interstitial": {
                result = platform.loadInterstitial(adItem.getAdID(), width, height, request);
                break;
            }
            case "h_interstitial": {
                result = platform.loadHalfInterstitial(adItem.getAdID(), width, height, request);
                break;
            }
            case "banner": {
                result =
                        platform.loadBanner(adItem.getAdID(), adItem.getRefreshInterval(), adItem.getAdBannerSize(), width,
                                           height, request);
                break;
            }
            case "splash": {
                result = platform.loadSplash(adItem.getAdID(), request);
                break;
            }
            case "nativevertical_video": {
                result = platform.loadNativeVerticalVideo(adItem.getAdID(), request);
                break;
            }
            case "native": {
                result = platform.loadNative(adItem.getAdID(), width, height, request);
                break;
            }
            case "native2": {
                result = platform.loadNative2(adItem.getAdID(), width, height, request);
                break;
            }
            case "custom_native": {
                result = platform.loadCustomNative(adItem.getAdID(), request);
                break;
            }
            case "custom_splash": {
                result = platform.loadCustomSplash(adItem.getAdID(), request);
                break;
            }
            case "fullscreen_video": {
                result = platform.loadFullscreenVideo(adItem.getAdID(), request, adItem.soundEnable());
                break;
            }
            case "draw_ad": {
                result = platform.loadDrawAd(adItem.getAdID(), width, height, request);
                break;
            }
            case "fox_wall": {
                result = platform.loadFoxWall(adItem.getAdID(), request);
                break;
            }
            case "fox_wall2": {
                result = platform.loadFoxWall2(adItem.getAdID(), adItem.getRefreshInterval(), request);
                break;
            }
            case "native_banner": {
                result = platform.loadNativeBanner(adItem.getAdID(), adItem.getRefreshInterval(), false, request);
                break;
            }
            default:
                break;
        }

        return result;
    }

    /**
     * Returns a fixed copy of the first ready position in row-major order, removing failing
     * entries on the way. takeShowableAd uses the copy to read and then remove the entry.
     */
    private UnModifyConfigPoint findCachedPosition(IMediationConfig config) {
        if (config == null) {
            return null;
        }

        MutableConfigPoint position = new MutableConfigPoint(config, 0, 0);
        int yEnd = config.getYSize();
        for (int y = 0; y < yEnd; y++) {
            int xEnd = config.getXSize(y);
            for (int x = 0; x < xEnd; x++) {
                position.setPosition(x, y);
                if (isCachedAdReady(position)) {
                    return new UnModifyConfigPoint(config, x, y);
                }

                removePending(position);
            }
        }

        return null;
    }

    /**
     * Each rejection is logged with its reason through ShowLogUtils and returns null. The checks
     * run in the order shown, so a disabled manager reports that before any key problem.
     */
    private CachedAd takeShowableAd(String key, String scene) {
        if (!adEnabled) {
            ShowLogUtils.logShowResult(key, false, "adEnable is false");
            return null;
        }

        if (TextUtils.isEmpty(key)) {
            ShowLogUtils.logShowResult(key, false, "key is null");
            return null;
        }

        IMediationConfig config = findConfig(key);
        if (config == null) {
            ShowLogUtils.logShowResult(key, false, "config of key:" + key + " is null");
            return null;
        }

        // An empty or null scene skips the scene check; showAdView relies on this.
        if (!TextUtils.isEmpty(scene) && !config.isSupportShowScene(scene)) {
            ShowLogUtils.logShowResult(key, false, "dont support scene:" + scene);
            return null;
        }

        UnModifyConfigPoint position = findCachedPosition(config);
        if (position == null) {
            ShowLogUtils.logShowResult(key, false, "no cache");
            return null;
        }

        CachedAd ad = pendingAds.get(position);
        if (ad == null || ad.adItem == null) {
            ShowLogUtils.logShowResult(key, false, "ad item is null");
            return null;
        }

        String platform = ad.adItem.getAdPlatform();
        if (TextUtils.isEmpty(platform)) {
            ShowLogUtils.logShowResult(key, false, "platform is null");
            return null;
        }

        if (platforms.get(platform) == null) {
            ShowLogUtils.logShowResult(key, false, "not support this platform :" + platform);
            return null;
        }

        // The impression limit is checked only after a ready ad is found, so impression limit is
        // logged only when an ad was actually available.
        if (!config.canShowAd()) {
            ShowLogUtils.logShowResult(key, false, "impression limit");
            return null;
        }

        // The entry is removed only after every check passed, so a rejected show keeps the ad
        // cached for a later attempt.
        takePending(position);

        return ad;
    }

    /**
     * Entries without an item, a platform name or a known platform are skipped, but the list is
     * cleared in every case, so such entries leave the list without a platform release.
     */
    private boolean releaseAds(List<CachedAd> ads) {
        if (ads == null) {
            return false;
        }

        for (CachedAd ad : ads) {
            if (ad == null || ad.adItem == null) {
                continue;
            }

            String platform = ad.adItem.getAdPlatform();
            if (TextUtils.isEmpty(platform)) {
                continue;
            }

            IMediationShower platformObject = platforms.get(platform);
            if (platformObject == null) {
                continue;
            }

            platformObject.releaseAd(ad);
        }

        ads.clear();

        return true;
    }

    private IMediationConfig findConfig(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        return configs.get(key);
    }

    @Override
    public boolean showAdView(String key, ViewGroup container, Bundle data) {
        // A missing container fails before any ad is taken, so the cached ad stays available.
        if (container == null) {
            ShowLogUtils.logShowResult(key, false, "container is null");
            return false;
        }

        CachedAd ad = takeShowableAd(key, null);
        if (ad == null) {
            return false;
        }

        IAdItem adItem = ad.adItem;
        String platform = adItem.getAdPlatform();
        IMediationShower platformObject = platforms.get(platform);
        if (platformObject == null) {
            return false;
        }

        String adType = adItem.getAdType();
        boolean result = false;
        String strCause = "";
        try {
            // Dispatches on the full type stored on the item, whereas showAdPage strips a size
            // suffix first.
            switch (adType) {
                case "fox_wall2":
                    result = platformObject.showFoxWall2(ad, container);
                    break;
                case "banner":
                    result = platformObject.showBanner(ad, container);
                    break;
                case "splash": {
                    result = platformObject.showSplash(ad, container);
                    // The ad is kept for startSplashEye and finishSplash whenever the item
                    // supports splash eye, whatever showSplash returned.
                    if (adItem.supportSplashEye()) {
                        splashAd = ad;
                    }
                    break;
                }
                case "custom_splash": {
                    result = platformObject.showCustomSplash(ad, container);
                    break;
                }
                case "fox_wall": {
                    result = platformObject.showFoxWall(ad, container);
                    break;
                }
                case "custom_native": {
                    result = platformObject.showCustomNative(ad, container, data);
                    break;
                }
                case "draw_ad": {
                    result = platformObject.showDrawAd(ad, container);
                    break;
                }
                case "nativevertical_video": {
                    result = platformObject.showNativeVerticalVideo(ad, container);
                    break;
                }
                case "interstitial": {
                    result = platformObject.showInterstitial(ad, container);
                    break;
                }
                case "native":
                case "native2": {
                    result = platformObject.showNative(ad, container);
                    break;
                }
                case "native_banner": {
                    result = platformObject.showNativeBanner(ad, container, data);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception error) {
            // Unlike showAdPage, the stack trace is not printed; only the message is logged as the
            // cause.
            strCause = error.getMessage();
        }
        ShowLogUtils.logShowResultDetail(key, result, "detail result", platform, adType, strCause);
        return result;
    }

    private void initFields() {
        // Platforms are created first. The other maps stay empty until configs are parsed and
        // requests run.
        platforms = new HashMap<>();
        loadPlatforms();
        configs = new HashMap<>();
        loadingCounts = new HashMap<>();
        mainHandler = new Handler(Looper.getMainLooper());
        pendingAds = new HashMap<>();
        requestPoints = new HashMap<>();
        loadedAds = new HashMap<>();
    }

    /**
     * One load attempt for a single grid cell. It is passed to the platform loader as the request
     * object and logs its request and close events under one request id. It implements
     * IAdDismissCallback, so onDismiss reports the close to listeners, and it owns the single
     * decrement of its config's loading count.
     */
    private class AdRequest implements IAdDismissCallback {
        private UnModifyConfigPoint position;
        private Object extra = null;
        private IAdItem adItem;
        /**
         * Set once the loading count has been decremented, so a second call cannot decrement it
         * again.
         */
        private boolean closed = false;
        private final IMediationConfig config;
        private String requestId;

        public AdRequest(UnModifyConfigPoint position, IAdItem adItem, int width, int height, Object extra) {
            this.position = position;
            this.adItem = adItem;
            this.extra = extra;
            // Taking the config from the fixed position keeps the request tied to the cell it was
            // built for.
            this.config = position.getMediationConfig();

            adItem.isNeedMask();
            adItem.getMaskTime();
        }

        private void decrementLoading() {
            if (closed) {
                return;
            }
            addLoadingCount(config, -1);
            closed = true;
        }

        public void scheduleTimeout() {
            // Ten seconds after scheduling, the loading count drops by one on the main thread,
            // whether or not the platform has delivered an ad.
            mainHandler.postDelayed(() -> decrementLoading(), 10 * 1000);
        }

        public void start() {
            // The id must be set before logEvent, because every event of this request carries it.
            // requestAtPoint calls start right after raising the count.
            requestId = createRequestId();
            logEvent("request", null);
        }

        @Override
        public void onDismiss() {
            logEvent("close", null);
            // Each registered listener receives both onAdClosed overloads, the one with config and
            // extra first.
            notifyListeners(listener -> notifyClosed(listener));
        }

        protected String createRequestId() {
            String deviceId = DeviceUtils.getDeviceId(CMMediationFactory.getApplication());
            // Digests the device id, the current time and this object's string form together, so
            // requests started in the same millisecond usually still get different ids.
            return Digests.digest(deviceId + System.currentTimeMillis() + this);
        }

        private void notifyClosed(IMediationMgrListener listener) {
            listener.onAdClosed(config, extra);
            listener.onAdClosed(config, adItem, position, extra);
        }

        protected void logEvent(String event, Bundle data) {
            String configKey = config.getAdKey();
            String adId = adItem.getAdID();
            String adType = adItem.getAdType();
            JSONObject jo =
                    UtilsAd.getBaseAdLogJsonObject(configKey, adId, requestId, adType, event);
            // The cell is logged as (x,y), for example (1,0) for the second column of the first
            // row. Extra bundle values are added as strings.
            JsonUtils.put(jo, "point", "(" + position.getX() + "," + position.getY() + ")");
            if (data != null) {
                for (String key : data.keySet()) {
                    JsonUtils.put(jo, key, "" + data.get(key));
                }
            }
            // The event is logged under the item's platform name.
            UtilsAd.log(adItem.getAdPlatform(), jo);
        }
    }
}
