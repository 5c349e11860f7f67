/*
 * Exercises the mediation manager when no ad SDK can fill: it parses added ad configs and looks up
 * ad ids by position, and every request or show returns false. It also runs each ad activity
 * through its lifecycle with no ad behind it. Each test first waits for the app's start, so the
 * server's config with splash_ad is already applied.
 */
package cm.tt.cmmediationchina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import cm.logic.TestApp;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.view.BaiduInterstitialActivity;
import cm.tt.cmmediationchina.view.CMSplashAdActivity;
import cm.tt.cmmediationchina.view.GdtInterstitialActivity;
import cm.tt.cmmediationchina.view.NativeInterstitialAdActivity;
import cm.tt.cmmediationchina.view.TTInterstitialActivity;
import cm.tt.cmmediationchina.view.TTNativeVerticalVideoActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MediationTest {
    private final IMediationMgr mgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);

    @Before
    public void start() {
        ((TestApp) RuntimeEnvironment.getApplication()).awaitStart();
    }

    @Test
    public void parsesConfigsAndAnswersNoAd() throws Exception {
        StringBuilder events = new StringBuilder();
        mgr.addListener(new SimpleMediationMgrListener() {
            public void onSdkInitComplete() { events.append("init "); }
            public void onAdFailed(IMediationConfig config, int code, Object ad) { events.append("failed "); }
        });
        // Adds page_ad beside the config from the start. Its single plan has two tiers of one ad
        // each, and its scene list names only main.
        mgr.addAdConfig(new JSONObject("{\"ids\":{},\"page_ad\":{\"request_scene\":[\"main\"],\"plan_list\":"
                + "[{\"ad_list\":[[{\"id\":\"a\",\"type\":\"rewarded_video\",\"platform\":\"tt\"}],[{\"id\":\"b\"}]]}]}}"));
        // splash_ad from the server remains after page_ad is added, and the ids entry is not kept
        // as a config.
        assertTrue(mgr.hasConfig("splash_ad"));
        assertFalse(mgr.hasConfig("ids"));
        // The two indices (0, 1) reach b in the second tier, while (1, 0) finds no ad and gives
        // null.
        assertEquals("b", mgr.getAdId("page_ad", 0, 1));
        assertNull(mgr.getAdId("page_ad", 1, 0));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Requests fail both for the declared scene main and for other, and nothing is left
        // loading.
        assertFalse(mgr.requestAdAsync("page_ad", "main"));
        assertFalse(mgr.requestAdAsync("page_ad", "other"));
        assertFalse(mgr.isAdLoading("page_ad"));
        assertFalse(mgr.isAdLoaded("splash_ad"));
        assertFalse(mgr.showAdView("splash_ad", new FrameLayout(activity)));
        assertFalse(mgr.showAdPage(activity, "page_ad", "main"));
        // initAdSdk tells the listeners onSdkInitComplete, and no failure is recorded.
        mgr.initAdSdk();
        assertEquals("init ", events.toString());
    }

    @Test
    public void adActivitiesOpenWithoutAnAd() {
        // Each ad activity must get through create, pause, stop and destroy without an ad to show.
        for (Class<? extends Activity> cls : new Class[]{BaiduInterstitialActivity.class, CMSplashAdActivity.class,
                GdtInterstitialActivity.class, NativeInterstitialAdActivity.class, TTInterstitialActivity.class,
                TTNativeVerticalVideoActivity.class}) {
            Robolectric.buildActivity(cls).setup().pause().stop().destroy();
        }
    }
}
