/*
 * Holds the process-wide factory. The constructor fills the interface-to-implementation map
 * inherited from FactoryBase, getInstance hands out one lazily built AppFactory, and init stores
 * the application Context and starts PrefsCache and MmkvStore. HttpClient and Repository get their
 * collaborators through getInstance().createInstance(...) and read the Context through getContext.
 * So init should run before those objects are built, or getContext yields null.
 */
package cm.lib;

import android.content.Context;

import cm.lib.core.impl.ActivityTimer;
import cm.lib.core.impl.CMABTest;
import cm.lib.core.impl.CachedExecutor;
import cm.lib.core.impl.FactoryBase;
import cm.lib.core.impl.HttpClient;
import cm.lib.core.impl.HttpResponse;
import cm.lib.core.impl.ListenerRegistry;
import cm.lib.core.impl.Repository;
import cm.lib.core.impl.ScheduledExecutor;
import cm.lib.core.impl.SingleExecutor;
import cm.lib.core.impl.ThreadExecutor;
import cm.lib.core.in.ActivityTimerInterface;
import cm.lib.core.in.ExecutorFactory;
import cm.lib.core.in.FactoryInterface;
import cm.lib.core.in.FactoryProvider;
import cm.lib.core.in.HttpClientInterface;
import cm.lib.core.in.HttpResponseInterface;
import cm.lib.core.in.ICMABTest;
import cm.lib.core.in.ListenerFactory;
import cm.lib.core.in.RepositoryInterface;
import cm.lib.core.in.ThreadExecutorInterface;
import cm.lib.utils.MmkvStore;
import cm.lib.utils.PrefsCache;

import java.util.HashMap;

public class AppFactory extends FactoryBase {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed factory.
     */
    private static volatile FactoryInterface instance = null;
    private static Context appContext;

    public AppFactory() {
        // Each entry pairs an implementation-class array with a FactoryProvider array of the same
        // length. ExecutorFactory is the only key with three candidate classes; the other seven
        // keys list one each.
        mCMFactoryInterfaceMap = new HashMap<>();
        mCMFactoryInterfaceMap.put(ThreadExecutorInterface.class, new FactoryEntry(new Class[]{ThreadExecutor.class}, new FactoryProvider[]{null}));
        mCMFactoryInterfaceMap.put(ExecutorFactory.class, new FactoryEntry(new Class[]{CachedExecutor.class, ScheduledExecutor.class, SingleExecutor.class}, new FactoryProvider[]{null, null, null}));
        mCMFactoryInterfaceMap.put(HttpClientInterface.class, new FactoryEntry(new Class[]{HttpClient.class}, new FactoryProvider[]{null}));
        mCMFactoryInterfaceMap.put(HttpResponseInterface.class, new FactoryEntry(new Class[]{HttpResponse.class}, new FactoryProvider[]{null}));
        mCMFactoryInterfaceMap.put(RepositoryInterface.class, new FactoryEntry(new Class[]{Repository.class}, new FactoryProvider[]{null}));
        mCMFactoryInterfaceMap.put(ICMABTest.class, new FactoryEntry(new Class[]{CMABTest.class},new FactoryProvider[]{null}));
        mCMFactoryInterfaceMap.put(ActivityTimerInterface.class, new FactoryEntry(new Class[]{ActivityTimer.class}, new FactoryProvider[]{null}));
        mCMFactoryInterfaceMap.put(ListenerFactory.class, new FactoryEntry(new Class[]{ListenerRegistry.class}, new FactoryProvider[]{null}));
    }

    public static FactoryInterface getInstance() {
        // The first unlocked check skips synchronization once the singleton exists. The second
        // check, under the class lock, stops two racing threads from each building one.
        if(null == instance) {
            synchronized (AppFactory.class) {
                if(null == instance) {
                    instance = new AppFactory();
                }
            }
        }

        return instance;
    }

    public static void init(Context context) {
        // Stored as given; the field stays null until init is called.
        appContext = context;
        PrefsCache.init(context);
        MmkvStore.init(context);
    }

    public static Context getContext() {
        return appContext;
    }
}
