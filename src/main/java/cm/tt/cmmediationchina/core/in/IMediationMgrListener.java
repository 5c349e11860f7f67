/*
 * Callbacks for ad lifecycle events; listeners are registered with IMediationMgr. Most events come
 * in two forms: a required short form with the config and the platform ad object, and a no-op
 * default overload that also passes the IAdItem and IAdPoint. onAdLoaded and onAdFailed have only
 * the short form, and both onAdReward forms default to doing nothing.
 */
package cm.tt.cmmediationchina.core.in;

public interface IMediationMgrListener {
    /**
     * 触发的广告加载
     */
    void onAdLoaded(IMediationConfig config, Object baseAd);

    /**
     * 广告关闭
     */
    default void onAdClosed(IMediationConfig config, IAdItem adItem, IAdPoint adPoint, Object baseAd) {}
    void onAdClosed(IMediationConfig config, Object baseAd);

    /**
     * 广告加载失败
     */
    void onAdFailed(IMediationConfig config, int error, Object baseAd);

    /**
     * 看完激励广告回调
     */
    default void onAdComplete(IMediationConfig config, IAdItem adItem, IAdPoint adPoint, Object baseAd) {}
    void onAdComplete(IMediationConfig config, Object baseAd);

    /**
     * 广告被点击
     */
    default void onAdClicked(IMediationConfig config, IAdItem adItem, IAdPoint adPoint, Object baseAd) {}
    void onAdClicked(IMediationConfig config, Object baseAd);

    /**
     * 广告被展现
     */
    default void onAdImpression(IMediationConfig config, IAdItem adItem, IAdPoint adPoint, Object baseAd) {}
    void onAdImpression(IMediationConfig config, Object baseAd);

    /**
     * 激励成功
     */
    default void onAdReward(IMediationConfig config, IAdItem adItem, IAdPoint adPoint, Object baseAd) {}
    default void onAdReward(IMediationConfig config, Object baseAd) {}

    /**
     * The only callback that receives no config or ad object; its default does nothing.
     */
    default void onSdkInitComplete() {}
}
