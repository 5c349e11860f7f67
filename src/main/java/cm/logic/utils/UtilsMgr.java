/*
 * Offers static shortcuts that ask AppFactory for lib managers, CMLogicFactory for logic managers,
 * and CMMediationFactory for the mediation manager, each through createInstance.
 */
package cm.logic.utils;

import cm.lib.AppFactory;
import cm.logic.CMLogicFactory;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

public class UtilsMgr {
    public static <T> T getLibMgr(Class<T> clazz) {
        return AppFactory.getInstance().createInstance(clazz);
    }

    public static <T> T getLogicMgr(Class<T> clazz) {
        return CMLogicFactory.getInstance().createInstance(clazz);
    }

    public static IMediationMgr getMediationMgr() {
        return CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
    }
}
