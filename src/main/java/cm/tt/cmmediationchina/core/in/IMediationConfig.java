/*
 * Describes one ad slot, identified by getAdKey, and holds the string constants for ad types,
 * platforms, banner sizes and config field names. Implementations say whether a request scene or
 * show scene is supported, map an IAdPoint to its IAdItem, and give per-row X sizes and a single Y
 * size with preferred counterparts. canShowAd and recordImpression are also declared here.
 */
package cm.tt.cmmediationchina.core.in;

import cm.lib.core.in.CoreObject;
import cm.lib.core.in.FactoryProvider;

import java.io.Serializable;

/**
 * Because it extends Serializable, every field an implementation keeps must be serializable or
 * transient, or writing the object fails with NotSerializableException.
 */
public interface IMediationConfig extends CoreObject, FactoryProvider, Serializable {
    //类型
    String VALUE_STRING_TYPE_FULLSCREEN_VIDEO = "fullscreen_video"; //全屏视频广告
    String VALUE_STRING_TYPE_REWARDED_VIDEO = "rewarded_video";    //激励视频广告
    String VALUE_STRING_TYPE_EXPRESS_REWARD_VIDEO = "express_reward_video";    //个性化模板激励视频广告
    String VALUE_STRING_TYPE_BANNER = "banner";                    //Banner广告
    String VALUE_STRING_TYPE_SPLASH = "splash";                    //开屏广告
    String VALUE_STRING_TYPE_DRAW_AD = "draw_ad";                  //Draw信息流视频广告
    String VALUE_STRING_TYPE_NATIVE = "native";                    //原生模版信息流广告
    String VALUE_STRING_TYPE_NATIVEVERTICAL_VIDEO = "nativevertical_video";    //原生模版视频广告
    String VALUE_STRING_TYPE_FOXWALL = "fox_wall";                            //赚钱引导 fox
    String VALUE_STRING_TYPE_FOXWALL2 = "fox_wall2";                            //赚钱引导2 fox
    String VALUE_STRING_TYPE_CUSTOM_NATIVE = "custom_native";                            //自渲染广告
    String VALUE_STRING_TYPE_INTERSTITIAL = "interstitial";           //自渲染插屏广告
    String VALUE_STRING_TYPE_CUSTOM_SPLASH = "custom_splash";                          //自渲染开屏广告
    String VALUE_STRING_TYPE_INTERSTITIAL_HALF = "h_interstitial";                          //自渲染半屏插屏广告
    String VALUE_STRING_TYPE_NATIVE2 = "native2";                          //新的自渲染广告，优化过聚合逻辑
    String VALUE_STRING_TYPE_TUIA_INTERSTITIAL = "tuia_interstitial";                   //推啊跳转插屏
    String VALUE_STRING_TYPE_NATIVE_BANNER = "native_banner";                          //信息流banner
    String VALUE_STRING_TYPE_VIDEO_LIST = "video_list";                          //信息流激励视频
    /**
     * Same "unknown" string as the unknown platform constant below, so the value alone doesn't
     * tell which field it came from.
     */
    String VALUE_STRING_TYPE_UNKNOWN = "unknown";

    //平台
    String VALUE_STRING_PLATFORM_UNKNOWN = "unknown";
    String VALUE_STRING_PLATFORM_TT = "tt";
    String VALUE_STRING_PLATFORM_TT_COMB = "tt_m";
    String VALUE_STRING_PLATFORM_BAIDU = "baidu";
    String VALUE_STRING_PLATFORM_GDT = "gdt";
    /**
     * Distinct from "baidu", so a check against one platform string never matches the other.
     */
    String VALUE_STRING_PLATFORM_BAIDU_AD = "baidu_ad";
    String VALUE_STRING_PLATFORM_KS = "ks";

    //刷新时间
    String REFRESH_INTERVAL = "refreshInterval";

    //Banner大小
    String VALUE_STRING_BANNER_SIZE_LARGE = "large";
    String VALUE_STRING_BANNER_SIZE_MIDDLE = "middle";
    String VALUE_STRING_BANNER_SIZE_SMALL = "small";

    //激励视频本地配置
    String VIDEO_AD_MUTE = "video_ad_mute";

    /**
     * 获取唯一Key
     */
    String getAdKey();

    /**
     * 检测当前广告的展示场景
     */
    boolean isSupportShowScene(String scene);

    /**
     * The X size depends on the row y while Y does not; the same is true for the preferred
     * sizes below.
     */
    int getXSize(int y);

    int getYSize();

    int getPreferredX(int y);

    int getPreferredY();

    /**
     * 请求广告的场景
     */
    boolean isSupportRequestScene(String scene);

    boolean isAdPointExist(IAdPoint adPoint);

    /**
     * Pairs with isAdPointExist above; what is returned for a point that doesn't exist is left to
     * the implementation.
     */
    IAdItem getAdItem(IAdPoint adPoint);

    boolean canShowAd();

    void recordImpression();

}
