/*
 * Ad point that also exposes the mediation config it belongs to.
 */
package cm.tt.cmmediationchina.core.in;

public interface IAdPointConfig extends IAdPoint {
    IMediationConfig getMediationConfig();
}
