/*
 * Describes one ad unit in the aggregated config: its platform id and type, display options,
 * refresh and validity timing, and the mask settings used when it is shown.
 */
package cm.tt.cmmediationchina.core.in;

import cm.lib.core.in.CoreObject;
import cm.lib.core.in.FactoryProvider;

/**
 * 聚合广告Item
 */
public interface IAdItem extends CoreObject, FactoryProvider {
    String getAdID();
    String getAdPlatform();
    boolean soundEnable();
    String getAdBannerSize();

    String getAdType();
    int getRefreshInterval();
    long getValidDuration();

    boolean isNeedMask();
    long getMaskTime();
    double getMaskRate();
    boolean canReportAction();
    boolean supportSplashEye();
}
