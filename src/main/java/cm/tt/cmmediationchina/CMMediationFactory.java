/*
 * Registers, for each mediation interface, the implementation class the FactoryBase machinery
 * should build, and holds process-wide statics. The constructor fills mCMFactoryInterfaceMap, and
 * callers reach the one shared factory through getInstance. setApplication stores the Context that
 * getApplication returns and, in a secondary process, gives WebView its own data directory.
 */
package cm.tt.cmmediationchina;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import cm.lib.core.impl.FactoryBase;
import cm.lib.core.in.FactoryProvider;
import cm.lib.utils.ProcessUtils;
import cm.tt.cmmediationchina.core.bean.AdItem;
import cm.tt.cmmediationchina.core.im.AdSdkParamsMgr;
import cm.tt.cmmediationchina.core.im.DefaultMediationListener;
import cm.tt.cmmediationchina.core.im.MediationConfig;
import cm.tt.cmmediationchina.core.im.MediationMgr;
import cm.tt.cmmediationchina.core.in.IAdItem;
import cm.tt.cmmediationchina.core.in.IAdSdkParamsManager;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationObserver;
import cm.tt.cmmediationchina.core.in.IMediationShower;

import java.util.HashMap;

public class CMMediationFactory extends FactoryBase {

    public static Activity sActivity = null;
    public static boolean sDebug = false;

    private static volatile CMMediationFactory sInstance = null;
    private final  Class<?>[] mPlatformClazzs;

    private static Context sContext;

    /**
     * Each interface gets a one-element class array and a matching one-element provider array
     * whose slot is null.
     */
    public CMMediationFactory() {
        mCMFactoryInterfaceMap = new HashMap<>();

        mCMFactoryInterfaceMap.put(
                IMediationMgr.class, new FactoryEntry(new Class[]{MediationMgr.class}, new FactoryProvider[]{null}));
        mCMFactoryInterfaceMap.put(
                IMediationConfig.class, new FactoryEntry(new Class[]{MediationConfig.class}, new FactoryProvider[]{null}));
        mCMFactoryInterfaceMap.put(
                IAdItem.class, new FactoryEntry(new Class[]{AdItem.class}, new FactoryProvider[]{null}));
        mCMFactoryInterfaceMap.put(
                IAdSdkParamsManager.class, new FactoryEntry(new Class[]{AdSdkParamsMgr.class}, new FactoryProvider[]{null}));
        mCMFactoryInterfaceMap.put(
                IMediationObserver.class, new FactoryEntry(new Class[]{DefaultMediationListener.class}, new FactoryProvider[]{null}));
        // The shower entry gets an empty class array and a zero-length provider array, so both
        // arrays keep equal lengths.
        mPlatformClazzs = new Class[]{};
        mCMFactoryInterfaceMap.put(IMediationShower.class,
                new FactoryEntry(mPlatformClazzs, new FactoryProvider[mPlatformClazzs.length]));
    }

    public static Context getApplication() {
        return sContext;
    }

    /**
     * Double-checked lazy init; the field is volatile, so no thread sees a factory that is not yet
     * fully built.
     */
    public static CMMediationFactory getInstance() {
        if (sInstance == null) {
            synchronized (CMMediationFactory.class) {
                if (sInstance == null) {
                    sInstance = new CMMediationFactory();
                }
            }
        }
        return sInstance;
    }

    /**
     * Must run before getApplication is used, because sContext stays null until then. From Android
     * P, processes cannot share a WebView data directory, so any non-main process gets a suffix
     * named after its process; that must happen before the process creates its first WebView.
     */
    public static void setApplication(Context context) {
        sContext = context;
        if (!ProcessUtils.isMainProcess(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(ProcessUtils.getProcessName(context));
        }
    }

    /**
     * Returns the field itself, not a copy, so writing to its elements changes the array inside
     * the IMediationShower entry.
     */
    public Class<?>[] getPlatformClassArray() {
        return mPlatformClazzs;
    }
}
