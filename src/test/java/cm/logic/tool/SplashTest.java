/*
 * Drives CMSplashActivity through a subclass, Splash, that records its requestAd, agree, refuse
 * and goToMain calls as words in events, so each test compares the sequence. Every test first
 * waits for the app's config request. Dialogs are clicked through the latest one ShadowDialog saw,
 * and the main looper is idled so posted steps run. Further tests cover permanent permission
 * denial, starting TransparentActivity, the EMUI property check and the phone number check.
 */
package cm.logic.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.SpannableString;
import android.view.ViewGroup;

import cm.lib.utils.MmkvStore;
import cm.lib.utils.PermissionPolicy;
import cm.logic.CMLogicFactory;
import cm.logic.R;
import cm.logic.TestApp;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.core.init.in.IInitMgr;
import cm.logic.core.init.in.IInitMgrListener;
import cm.logic.utils.ToastUtils;
import cm.logic.utils.UtilsMgr;
import cm.logic.utils.UtilsStringKt;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SplashTest {
    public static class Splash extends CMSplashActivity {
        /**
         * Static so a test can set it before the activity is built; start() resets it to true.
         */
        static boolean policyAlert;
        String events = "";

        public boolean isShowPolicyAlert() { return policyAlert; }
        /**
         * Once permissions are handled, this subclass goes straight on to showSplashAd.
         */
        public void onSplashPermissionGet() { super.onSplashPermissionGet(); showSplashAd(); }

        public ViewGroup getContainer() { return findViewById(android.R.id.content); }
        /**
         * splashAdAttemptEndsInNoAdAndGoesToMainAfterItsDelay idles 1999 ms and then 1 ms, so
         * goToMain must come exactly at this delay.
         */
        public long getDelayTime() { return 2000; }
        public SpannableString getPermissionDialogContent() { return new SpannableString("permission"); }
        public SpannableString getPolicyDialogContent() { return new SpannableString("policy"); }
        public String getSplashAdKey() { return "splash_ad"; }
        public void goToMain() { events += "main "; }
        public void onUserAgreePolicy() { events += "agree "; }
        public void onUserRefusePolicy() { events += "refuse "; }
        public void requestAd() { events += "ad "; }
        protected String[] getPermissions() { return new String[]{"android.permission.READ_PHONE_STATE"}; }
    }

    private final TestApp app = (TestApp) RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        Splash.policyAlert = true;
        app.awaitStart();
    }

    private Splash open() {
        // setup runs the activity through create, start and resume; idling then runs whatever it
        // posted to the main looper.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private void click(int id) {
        // Fails unless the latest dialog is showing, then clicks the view with the given id inside
        // it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
    }

    @Test
    public void agreeStoresItStartsTheSdkAndGoesToMain() {
        StringBuilder init = new StringBuilder();
        CMLogicFactory.getInstance().createInstance(IInitMgr.class).addListener(new IInitMgrListener() {
            public void onAgreePolicy() { init.append("agreed "); }
            public void onInitSdk() { init.append("sdk "); }
        });
        Splash splash = open();
        // requestAd is already called when the activity opens, before any policy choice.
        assertEquals("ad ", splash.events);
        click(R.id.tv_agree);
        assertTrue(PermissionPolicy.isPolicyAgreed());
        // Agreeing starts the SDK before listeners hear of the agreement, and the activity then
        // goes to main.
        assertEquals("sdk agreed ", init.toString());
        assertEquals("ad agree main ", splash.events);
    }

    @Test
    public void refuseGoesOnOrQuitsAsTheConfigSays() {
        Splash splash = open();
        click(R.id.tv_refuse);
        assertFalse(PermissionPolicy.isPolicyAgreed());
        assertEquals("ad refuse main ", splash.events);

        // With quit_when_refuse cached and loaded, refusing finishes the new activity instead of
        // going to main, so it records only its ad request.
        MmkvStore.putString("config_cache", "{\"code\":1,\"quit_when_refuse\":true}");
        UtilsMgr.getLogicMgr(IConfigMgr.class).loadConfigSync();
        splash = open();
        click(R.id.tv_refuse);
        assertTrue(splash.isFinishing());
        assertEquals("ad ", splash.events);
    }

    @Test
    public void agreedUserGetsNoSplashAdAndGoesToMain() {
        // With the policy already agreed, no splash ad is loading and the activity goes on as it
        // does after an agreement.
        PermissionPolicy.setPolicyAgreed(true);
        Splash splash = open();
        assertFalse(UtilsMgr.getMediationMgr().isAdLoading("splash_ad"));
        assertEquals("ad agree main ", splash.events);
    }

    @Test
    public void splashAdAttemptEndsInNoAdAndGoesToMainAfterItsDelay() {
        Splash.policyAlert = false;
        Splash splash = open();
        // Cleared so that awaitStart waits for a fresh config request after the permission result.
        app.configRequested = false;
        splash.onPermissionResult(true);
        app.awaitStart();
        // No ad arrives, so nothing happens before the 2000 ms delay: at 1999 ms only the ad
        // request is recorded, and at 2000 ms goToMain follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals("ad ", splash.events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("ad main ", splash.events);
    }

    @Test
    public void anAskedPermissionWithNoRationaleIsPermanentlyDeniedUntilGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String phone = "android.permission.READ_PHONE_STATE";
        // Marks the permission as asked before. Not granted and with no rationale, it counts as
        // permanently denied; once granted, it no longer does.
        MmkvStore.putBoolean(phone + "_has_request", true);
        assertFalse(PermissionPolicy.noPermanentlyDenied(activity, Collections.singletonList(phone)));
        shadowOf(app).grantPermissions(phone);
        assertTrue(PermissionPolicy.noPermanentlyDenied(activity, Collections.singletonList(phone)));
    }

    @Test
    public void transparentActivityStartsAndHuaweiVersionsAndPhoneNumbersAreRead() {
        assertTrue(TransparentActivity.start(app));
        assertEquals(TransparentActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // With the EMUI version property set, canShowHW returns true.
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_10.0");
        assertTrue(ToastUtils.canShowHW());
        assertTrue(UtilsStringKt.isPhoneNumber("13412345678"));
    }

    @Test
    public void refusingThePermissionDialogCloses() {
        PermissionPolicy.setPolicyAgreed(true);
        Splash splash = open();
        // Cleared so that awaitStart checks a config request still follows after the permission
        // dialog is refused and the activity finishes.
        app.configRequested = false;
        splash.onPermissionResult(false);
        click(R.id.tv_refuse);
        assertTrue(splash.isFinishing());
        app.awaitStart();
    }
}
