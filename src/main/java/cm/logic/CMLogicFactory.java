/*
 * Holds the logic managers' registry and the application context they read. The constructor
 * registers one implementation per interface, each with an empty instance slot. getInstance
 * creates the single factory lazily with double-checked locking. The context is set separately and
 * stays null until setApplication is called.
 */
package cm.logic;

import android.content.Context;

import cm.lib.core.impl.FactoryBase;
import cm.lib.core.in.FactoryInterface;
import cm.lib.core.in.FactoryProvider;
import cm.logic.config.impl.ConfigMgrImpl;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.core.init.in.IInitMgr;
import cm.logic.init.impl.InitMgrImpl;

import java.util.HashMap;

/**
 * Registry of the logic managers; both are managers, so every lookup shares one instance.
 */
public class CMLogicFactory extends FactoryBase {
    private static FactoryInterface instance = null;
    private static Context sApplication;

    public CMLogicFactory() {
        mCMFactoryInterfaceMap = new HashMap<>();
        // FactoryBase fills the null slot on first creation when the requested type is a manager,
        // and returns that instance afterwards.
        mCMFactoryInterfaceMap.put(IInitMgr.class, new FactoryEntry(new Class[]{InitMgrImpl.class}, new FactoryProvider[]{null}));
        mCMFactoryInterfaceMap.put(IConfigMgr.class, new FactoryEntry(new Class[]{ConfigMgrImpl.class}, new FactoryProvider[]{null}));
    }

    public static FactoryInterface getInstance() {
        if (null == instance) {
            synchronized (CMLogicFactory.class) {
                if (null == instance) {
                    instance = new CMLogicFactory();
                }
            }
        }
        return instance;
    }

    public static Context getApplication() {
        return sApplication;
    }

    public static void setApplication(Context context) {
        sApplication = context;
    }
}
