/*
 * Base Application that prepares key-value stores and device workarounds in every process, then
 * sets up routing, logic utilities, the init manager and the config manager in the main process
 * only. Init completion triggers requestAd. In startup modes 1 and 2, config loading is deferred
 * to a timer and init waits for the config request; otherwise cached config loads synchronously,
 * init starts at once, and the later async request reloads config and calls init again.
 */
package cm.logic.tool;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import cm.lib.AppFactory;
import cm.lib.core.in.ExecutorFactory;
import cm.lib.utils.MmkvStore;
import cm.lib.utils.PrefsCache;
import cm.lib.utils.ProcessUtils;
import cm.lib.utils.StartupModeUtils;
import cm.logic.CMLogicFactory;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.core.config.in.IConfigMgrListener;
import cm.logic.core.init.in.IInitMgr;
import cm.logic.core.init.in.IInitMgrListener;
import cm.logic.utils.CMInitConfig;
import cm.logic.utils.UtilsLogic;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class CMApplication extends Application {

    private static CMApplication sApplication;
    /**
     * Static so the static timer callback requestConfigAfterDelay can reach the manager without an
     * instance.
     */
    private static IConfigMgr sIConfigMgr;
    private static IConfigMgrListener sIConfigMgrListener;

    /**
     * The tick count is not used here; the delay comes from the timer start call.
     */
    private static void requestConfigAfterDelay(long count) {
        sIConfigMgr.postLoadAndRequestConfig();
    }

    // Stops the finalizer watchdog daemon on old OPPO devices
    private void fixTimeoutException() {
        if (!Build.BRAND.equalsIgnoreCase("oppo") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return;
        }
        // Reflection failures are printed and ignored, so startup carries on.
        try {
            Class<?> cls = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method method = cls.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);
            Field field = cls.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object daemon = field.get(null);
            method.invoke(daemon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fixWebView() {
        try {
            // Since API 28, WebView refuses to share one data directory between processes, so each
            // non-default process gets its name as a suffix while the default process keeps the
            // plain directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = ProcessUtils.getProcessName(this);
                if (!getPackageName().equals(processName)) {//判断不等于默认进程名称
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
        }
    }

    public static CMApplication getApplication() {
        return sApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs in every process before onCreate, so the stores and workarounds
        // apply even where onCreate returns early.
        MmkvStore.init(this);
        PrefsCache.init(this);
        fixTimeoutException();
        fixWebView();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the process check so getApplication also works in secondary processes;
        // it is null until onCreate runs.
        sApplication = this;
        // step1，init in main process
        if (!ProcessUtils.isMainProcess(this)) {
            return;
        }

        // step2，open arouter
        if (getInitConfig().isDebugMode()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);

        UtilsLogic.init(this, getInitConfig());

        IInitMgr iInitMgr = CMLogicFactory.getInstance().createInstance(IInitMgr.class);
        iInitMgr.addListener(new IInitMgrListener() {
            @Override
            public void onInitComplete() {
                requestAd();
            }
        });
        sIConfigMgr = CMLogicFactory.getInstance().createInstance(IConfigMgr.class);
        sIConfigMgrListener = new IConfigMgrListener() {
            @Override
            public void onLoadConfigAsyncComplete(boolean cacheValid) {

            }

            @Override
            public void onRequestConfigAsyncComplete(boolean requestSuccess) {
                // refresh is true because fresh config has just arrived, and init() runs after
                // loadConfig so canInitSdk sees the new values.
                loadConfig(true);
                iInitMgr.init();
            }
        };
        sIConfigMgr.addListener(sIConfigMgrListener);
        if (StartupModeUtils.getStartupMode() == 1 || StartupModeUtils.getStartupMode() == 2) {
            // Nothing loads synchronously on this path: the timer callback posts the load and
            // request, and init waits for the request callback.
            AppFactory.getInstance().createInstance(ExecutorFactory.class).start(500L, 0L, CMApplication::requestConfigAfterDelay);
        } else {
            // Cached config loads before init so canInitSdk reads stored values;
            // requestConfigAsync runs last, and its callback repeats loadConfig and init.
            sIConfigMgr.loadConfigSync();
            loadConfig(false);
            iInitMgr.init();
            sIConfigMgr.requestConfigAsync(false);
        }


    }

    public abstract CMInitConfig getInitConfig();

    protected abstract void loadConfig(boolean refresh);

    protected abstract void requestAd();
}
