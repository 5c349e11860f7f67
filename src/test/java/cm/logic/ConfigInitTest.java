/*
 * Checks the app's start against TestServer: the config request and its cache, the values the
 * config feeds to the ad mediation and the A/B test, SDK init, the session log, and the order of
 * cache load and request when the server fails. reset restores the server's status and config
 * after each test, because those fields are static and shared by every test.
 */
package cm.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cm.lib.AppFactory;
import cm.lib.core.in.ICMABTest;
import cm.lib.utils.MmkvStore;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.core.config.in.IConfigMgrListener;
import cm.logic.core.init.in.IInitMgr;
import cm.logic.utils.UtilsMgr;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ConfigInitTest {
    private final TestApp app = (TestApp) RuntimeEnvironment.getApplication();
    private final IConfigMgr config = CMLogicFactory.getInstance().createInstance(IConfigMgr.class);

    @After
    public void reset() {
        TestServer.status = 200;
        TestServer.config = TestServer.CONFIG;
    }

    @Test
    public void startRequestsConfigFeedsItAndCompletesInit() {
        // After the start's config request, the body sent begins with data=, and the server's
        // answer is kept under config_cache.
        app.awaitStart();
        assertTrue(TestServer.lastRequest.startsWith("data="));
        assertEquals(TestServer.CONFIG, MmkvStore.getString("config_cache"));
        assertTrue(config.canInitSdk());
        assertTrue(UtilsMgr.getMediationMgr().hasConfig("splash_ad"));
        // 945 and index 2 come from the splash_ad and ab_test parts of TestServer.CONFIG.
        assertEquals("945", UtilsMgr.getMediationMgr().getAdId("splash_ad"));
        assertEquals(2, AppFactory.getInstance().createInstance(ICMABTest.class).getIndex());
        // A new user whose config allows it gets the SDK started; with no ad SDK to wait for,
        // init completes and the app requests its ads.
        TestApp.waitFor(() -> app.requestAdCount > 0);
        assertTrue(CMLogicFactory.getInstance().createInstance(IInitMgr.class).hasInit());
    }

    @Test
    public void activityStopLogsItsSession() {
        app.awaitStart();
        TestServer.lastLog = null;
        // Stopping a started activity sends a log whose body names the activity class and a
        // session.
        org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().stop();
        TestApp.waitFor(() -> null != TestServer.lastLog && TestServer.lastLog.contains("\"android.app.Activity\""));
        assertTrue(TestServer.lastLog.contains("\"session\""));
    }

    @Test
    public void cacheIsLoadedFirstAndKeptWhenTheRequestFails() {
        app.awaitStart();
        // The cached config sets quit_when_refuse but has no can_init_sdk, and the server answers
        // 500. The cache is applied at once, so both values hold right after
        // postLoadAndRequestConfig, and the failed request leaves them in place.
        MmkvStore.putString("config_cache", "{\"code\":1,\"quit_when_refuse\":true}");
        TestServer.status = 500;
        List<String> events = new ArrayList<>();
        config.addListener(new IConfigMgrListener() {
            @Override
            public void onLoadConfigAsyncComplete(boolean cacheValid) {
                events.add("load " + cacheValid);
            }

            @Override
            public void onRequestConfigAsyncComplete(boolean requestSuccess) {
                events.add("request " + requestSuccess);
            }
        });
        config.postLoadAndRequestConfig();
        assertTrue(config.isQuitWhenRefuse());
        assertFalse(config.canInitSdk());
        TestApp.waitFor(() -> events.size() == 2);
        // Listeners hear the valid cache load first, then the failed request.
        assertEquals("[load true, request false]", events.toString());
        assertTrue(config.isQuitWhenRefuse());
    }
}
