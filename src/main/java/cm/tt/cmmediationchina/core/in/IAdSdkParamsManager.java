/*
 * Supplies each ad platform's SDK app id, key and secret, plus other named app info, looked up by
 * platform name.
 */
package cm.tt.cmmediationchina.core.in;

import cm.lib.core.in.InterfaceMark;
import cm.lib.core.in.CoreObject;

public interface IAdSdkParamsManager extends CoreObject, InterfaceMark {
    String getAppId(String platform);

    String getAppKey(String platform);

    String getAppSecret(String platform);

    String getAppInfo(String platform, String info);
}
