/*
 * Marker interface that adds no methods to InterfaceMark.
 */
package cm.tt.cmmediationchina.core.in;

import cm.lib.core.in.InterfaceMark;

public interface IMediationObserver extends InterfaceMark {
}
