/*
 * Holds process-wide SDK settings and builds the server URLs the logic layer uses. init must run
 * first. It copies values from a CMInitConfig into static fields and derives API paths from the
 * package name. It then sets up the lib, logic and mediation factories, device info, the URL
 * helper, the digest key and logging. Each URL getter then chooses by sNewApi between a host made
 * of a site prefix plus the domain, and a URL built by UrlHelper.
 */
package cm.logic.utils;

import android.app.Application;
import android.content.Context;

import cm.lib.AppFactory;
import cm.lib.core.in.ActivityTimerInterface;
import cm.lib.utils.DeviceUtils;
import cm.lib.utils.Digests;
import cm.lib.utils.JsonUtils;
import cm.lib.utils.LogUtils;
import cm.lib.utils.OaidHelper;
import cm.lib.utils.PrefsCache;
import cm.lib.utils.ProcessUtils;
import cm.lib.utils.UrlHelper;
import cm.logic.CMLogicFactory;
import cm.tt.cmmediationchina.CMMediationFactory;

public class UtilsLogic {
    /**
     * PrefsCache key for the persisted local-log flag, read by isLocalLogOn and written by
     * setIsLocalLogOn.
     */
    public static final String VALUE_LOCAL_LOG_SP_KEY = "local_log_on";
    public static String sChannel = "";
    public static CMInitConfig sCMInitConfig = null;
    private static String sConfigURL;
    private static String sCountryURL;
    private static String sCrashURL;
    private static String sDomain;
    private static String sFlavor;
    private static boolean sIsDebug;
    private static String sKeySecret;
    private static String sLogURL;
    /**
     * Chosen once in init; switches every URL getter between the prefixed-host form and
     * UrlHelper.buildUrl.
     */
    public static boolean sNewApi;
    private static String sPostLoadDelayURL;
    private static String sPostLoadIpuURL;
    private static String sPostLoadKeyURL;
    private static String sPostLoadRefuseURL;
    private static String sPostLoadURL;
    private static String sTTRetentionURL;
    private static String sUpdateURL;

    public static void init(Application app, CMInitConfig initConfig) {
        // A null app skips all setup and leaves every static at its default; a null initConfig
        // with a non-null app throws at the next line.
        if (app != null) {
            sCMInitConfig = initConfig;
            sNewApi = sCMInitConfig.isNewApi();
            sDomain = initConfig.getDomain();
            sKeySecret = initConfig.getKeySecret();
            sFlavor = initConfig.getFlavor();
            sIsDebug = initConfig.isDebugMode();
            sChannel = initConfig.getFlavorChannel();
            // Every path ends in the package name, so package "p" gives "/api/v7/config/p".
            String packageName = app.getPackageName();
            sConfigURL = "/api/v7/config/" + packageName;
            sCountryURL = "/api/v7/country/" + packageName;
            sLogURL = "/api/v7/log/" + packageName;
            sCrashURL = "/api/v7/crash/" + packageName;
            sPostLoadURL = "/api/v7/toutiao/postload/" + packageName;
            sTTRetentionURL = "/api/v7/toutiao/postload_retention/" + packageName;
            sUpdateURL = "/api/v7/upgrade/" + packageName;
            sPostLoadDelayURL = "/api/v7/toutiao/postload_delay/" + packageName;
            sPostLoadRefuseURL = "/api/v7/toutiao/postload_refused/" + packageName;
            sPostLoadKeyURL = "/api/v7/toutiao/postload_key/" + packageName;
            sPostLoadIpuURL = "/api/v7/toutiao/postload_ipu/" + packageName;
            AppFactory.init(app);
            CMLogicFactory.setApplication(app);
            CMMediationFactory.setApplication(app);
            JsonUtils.registerFactory(AppFactory.getInstance());
            JsonUtils.registerFactory(CMMediationFactory.getInstance());
            JsonUtils.registerFactory(CMLogicFactory.getInstance());
            // DeviceUtils receives the joined flavor from getFlavor, not the channel alone.
            DeviceUtils.init(app, sFlavor);
            UrlHelper.setDomain(sDomain);
            Digests.setKeySecret(sKeySecret);
            // The log and crash URLs are computed at this point, after the paths above and
            // UrlHelper.setDomain; calling this earlier would pass URLs built from unset fields.
            LogUtils.init(app, !sIsDebug, isLocalLogOn(), getLogURL(), getCrashURL(), null);
            // The object AppFactory creates for ActivityTimerInterface is cast to
            // ActivityLifecycleCallbacks, so that implementation must also be one.
            app.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) AppFactory.getInstance().createInstance(ActivityTimerInterface.class));
            // Channel "a" and campaign "b" give "utm_source=a&utm_medium=b".
            DeviceUtils.setReferrer("utm_source=" + initConfig.getFlavorChannel() + "&utm_medium=" + initConfig.getFlavorCampaign());
            if (ProcessUtils.isMainProcess(app)) {
                OaidHelper.checkMainProcess(app);
            }
        }
    }

    /**
     * Both persisting and applying the flag happen only in the main process; a call from another
     * process does nothing.
     */
    public static void setIsLocalLogOn(Context context, boolean isOn) {
        if (ProcessUtils.isMainProcess(context)) {
            PrefsCache.setBoolean(VALUE_LOCAL_LOG_SP_KEY, isOn);
            LogUtils.setLocalLogOn(isOn);
        }
    }

    /**
     * Debug mode forces local logging on; otherwise the stored flag applies, defaulting to false.
     */
    private static boolean isLocalLogOn() {
        return sIsDebug || PrefsCache.getBoolean(VALUE_LOCAL_LOG_SP_KEY, false);
    }

    /**
     * Same choice as the fixed getters, for a caller-supplied path under the "conf" site.
     */
    public static String getCompatURL(String path) {
        if (sNewApi) {
            return getNewServerUrl("conf") + path;
        }
        return UrlHelper.buildUrl(path);
    }

    public static String getUpdateURL() {
        if (sNewApi) {
            return getNewServerUrl("conf") + sUpdateURL;
        }
        return UrlHelper.buildUrl(sUpdateURL);
    }

    public static String getConfigURL() {
        if (sNewApi) {
            return getNewServerUrl("conf") + sConfigURL;
        }
        return UrlHelper.buildUrl(sConfigURL);
    }

    public static String getCountryURL() {
        if (sNewApi) {
            return getNewServerUrl("conf") + sCountryURL;
        }
        return UrlHelper.buildUrl(sCountryURL);
    }

    public static String getLogURL() {
        if (sNewApi) {
            return getNewServerUrl("log") + sLogURL;
        }
        return UrlHelper.buildUrl(sLogURL);
    }

    public static String getCrashURL() {
        if (sNewApi) {
            return getNewServerUrl("log") + sCrashURL;
        }
        return UrlHelper.buildUrl(sCrashURL);
    }

    public static String getTTRetentionURL() {
        if (sNewApi) {
            return getNewServerUrl("callback") + sTTRetentionURL;
        }
        return UrlHelper.buildUrl(sTTRetentionURL);
    }

    public static String getTTActivateURL() {
        if (sNewApi) {
            return getNewServerUrl("callback") + sPostLoadURL;
        }
        return UrlHelper.buildUrl(sPostLoadURL);
    }

    public static String getPostLoadDelayUrl() {
        if (sNewApi) {
            return getNewServerUrl("callback") + sPostLoadDelayURL;
        }
        return UrlHelper.buildUrl(sPostLoadDelayURL);
    }

    public static String getPostLoadRefuseUrl() {
        if (sNewApi) {
            return getNewServerUrl("callback") + sPostLoadRefuseURL;
        }
        return UrlHelper.buildUrl(sPostLoadRefuseURL);
    }

    public static String getPostLoadKeyUrl() {
        if (sNewApi) {
            return getNewServerUrl("callback") + sPostLoadKeyURL;
        }
        return UrlHelper.buildUrl(sPostLoadKeyURL);
    }

    public static String getPostLoadIpuUrl() {
        if (sNewApi) {
            return getNewServerUrl("callback") + sPostLoadIpuURL;
        }
        return UrlHelper.buildUrl(sPostLoadIpuURL);
    }

    public static String getNewServerUrl(String site) {
        return "https://" + site + "." + sDomain;
    }
}
