package cm.tt.cmmediationchina.core.im;

import cm.tt.cmmediationchina.core.in.IMediationObserver;

/**
 * Empty observer; it adds nothing beyond the InterfaceMark contract it inherits.
 */
public class DefaultMediationListener implements IMediationObserver {
}
