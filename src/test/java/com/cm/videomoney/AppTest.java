/*
 * Robolectric tests of the app shell. They cover the start path from the splash and the policy
 * dialog to MainActivity, the tab bar and pager, the back-press exit, the settings rows and their
 * screens, the personalized switch, feedback submission, the crash handler and the about page.
 * Each test starts through AppRun.launch and walks on with AppRun.next, which builds whatever
 * activity the app started last. One stub server serves the whole class; it is started in
 * BeforeClass and reset in AfterClass, and its recorded events are read to check feedback and
 * crash reports.
 */
package com.cm.videomoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cm.lib.utils.LogUtils;
import cm.lib.utils.MmkvStore;
import cm.lib.utils.PermissionPolicy;

import com.cm.stubserver.StubServer;
import com.cm.videomoney.main.MainActivity;
import com.cm.videomoney.main.setting.AboutActivity;
import com.cm.videomoney.main.setting.SettingFragment;
import com.cm.videomoney.main.setting.SuggestActivity;
import com.cm.videomoney.main.setting.WebViewActivity;
import com.cm.videomoney.view.MainTabLayout;
import com.cm.videomoney.view.MainTabView;
import com.cm.videomoney.view.MyViewPager;

import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The app's shell jobs, from its start through HApplication and the launcher SplashActivity. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppTest {
    /**
     * Held to read the events the app sent to the server, such as log and crash.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // AppRun starts the server only if none runs, so every test class in the run shares that
        // call.
        server = AppRun.server();
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    private static MainActivity startMain() throws Exception {
        AppRun.launch();
        AppRun.answerPolicy(true);
        // The policy agreement starts MainActivity; next builds it from the started intent.
        return AppRun.next();
    }

    /** Main with its "my" tab (SettingFragment) selected. */
    private static MainActivity startMyTab() throws Exception {
        MainActivity main = startMain();
        ((MainTabLayout) main.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        AppRun.idle();
        return main;
    }

    /** Taps the settings row where a user does: its container, which takes the tap. */
    private static void tapRow(MainActivity main, int row) {
        // The click handler sits on the row's inner container, so the row view itself would not
        // react.
        main.findViewById(row).findViewById(R.id.rl_item).performClick();
        AppRun.idle();
    }

    @Test
    public void agreeingReachesMainOnceAndLogsIn() throws Exception {
        SplashActivity splash = AppRun.launch();
        AppRun.answerPolicy(true);
        assertTrue(PermissionPolicy.isPolicyAgreed());
        assertTrue(splash.isFinishing());
        MainActivity main = AppRun.next();
        assertEquals(3, ((MainTabLayout) main.findViewById(R.id.tab_layout)).getChildCount());
        // Only one activity follows the splash; a second call finds no started intent.
        assertNull(AppRun.next());
        AppRun.waitFor(() -> !MmkvStore.getString("token").isEmpty());
        // After login the same token is stored under both keys.
        assertEquals(MmkvStore.getString("token"), MmkvStore.getString("access_token_key"));
    }

    @Test
    public void refusingStillGoesToMainOnceWithANewClearedTask() throws Exception {
        AppRun.launch();
        AppRun.answerPolicy(false);
        assertFalse(PermissionPolicy.isPolicyAgreed());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // The mask checks that both flags are set, whatever other flags the intent has.
        assertEquals(flags, intent.getFlags() & flags);
        // The intent was already taken above, so null here shows main was started only once.
        assertNull(AppRun.next());
    }

    @Test
    public void tabBarSwitchesPagesAndMarksTheTab() throws Exception {
        MainActivity main = startMain();
        MainTabLayout tabs = main.findViewById(R.id.tab_layout);
        MyViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals("词库 答题 我的", ((MainTabView) tabs.getChildAt(0)).getName() + " "
                + ((MainTabView) tabs.getChildAt(1)).getName() + " " + ((MainTabView) tabs.getChildAt(2)).getName());
        tabs.getChildAt(2).performClick();
        AppRun.idle();
        assertEquals(2, pager.getCurrentItem());
        // The bar tracks the selection in its own field as well as through the pager.
        assertEquals(2, tabs.selectedIndex);
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SettingFragment));
        int selected = main.getResources().getColor(R.color.black33);
        // The selected tab's name turns black33 and the others stay black99.
        assertEquals(selected, ((MainTabView) tabs.getChildAt(2)).nameView.getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.black99), ((MainTabView) tabs.getChildAt(0)).nameView.getCurrentTextColor());
        tabs.getChildAt(1).performClick();
        AppRun.idle();
        assertEquals(1, pager.getCurrentItem());
        // The smooth scroll uses the duration set here; the ViewPager's private scroller is read
        // by reflection to confirm it.
        pager.setDuation(900);
        pager.setCurrentItem(2, true);
        Field scroller = ViewPager.class.getDeclaredField("mScroller");
        scroller.setAccessible(true);
        assertEquals(900, ((Scroller) scroller.get(pager)).getDuration());
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsAfterTheHint() throws Exception {
        MainActivity main = startMain();
        main.onBackPressed();
        // The first press only shows the exit hint.
        assertEquals(main.getString(R.string.exit_app_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Waits past the two-second window on the wall clock, so the next press counts as a first
        // press again.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // The third press comes right after the second, within the window, and exits.
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachSettingsRowOpensItsScreen() throws Exception {
        MainActivity main = startMyTab();
        tapRow(main, R.id.view_about);
        assertTrue(AppRun.next() instanceof AboutActivity);
        tapRow(main, R.id.view_feedback);
        assertTrue(AppRun.next() instanceof SuggestActivity);
        tapRow(main, R.id.view_privacy);
        WebViewActivity privacy = AppRun.next();
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.tv_center_title)).getText().toString());
        // Each web row gets its own title and a target URL containing the matching path.
        assertTrue(privacy.getIntent().getStringExtra("target_url").contains("/Privacy/"));
        tapRow(main, R.id.view_user_service);
        WebViewActivity terms = AppRun.next();
        assertEquals("用户协议", ((TextView) terms.findViewById(R.id.tv_center_title)).getText().toString());
        assertTrue(terms.getIntent().getStringExtra("target_url").contains("/User/"));
        // A phone link where no app can dial keeps the page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView web = terms.findViewById(R.id.web_view);
        // True means the WebView does not load the tel: URL itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
    }

    @Test
    public void personalizedSwitchIsStoredWithAHintWhenTurnedOff() throws Exception {
        MainActivity main = startMyTab();
        View row = main.findViewById(R.id.view_personalized_recommendation);
        // The switch starts on.
        assertTrue(row.findViewById(R.id.rb_switch).isSelected());
        tapRow(main, R.id.view_personalized_recommendation);
        // The defaults passed are the opposite of the expected values, so the asserts prove a
        // stored value rather than a fallback.
        assertFalse(MmkvStore.getBoolean("personalized_recommendation_status", true));
        assertFalse(row.findViewById(R.id.rb_switch).isSelected());
        assertEquals(main.getString(R.string.personalized_recommendation_close_hint), ShadowToast.getTextOfLatestToast());
        tapRow(main, R.id.view_personalized_recommendation);
        assertTrue(MmkvStore.getBoolean("personalized_recommendation_status", false));
        assertTrue(row.findViewById(R.id.rb_switch).isSelected());
    }

    @Test
    public void feedbackRefusesEmptyFieldsThenLogsAndCloses() throws Exception {
        MainActivity main = startMyTab();
        tapRow(main, R.id.view_feedback);
        SuggestActivity suggest = AppRun.next();
        View submit = suggest.findViewById(R.id.btn_submit);
        submit.performClick();
        // Contact is checked before description, and neither check closes the screen.
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) suggest.findViewById(R.id.edt_connect)).setText("qq 12345");
        submit.performClick();
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());
        assertFalse(suggest.isFinishing());
        ((EditText) suggest.findViewById(R.id.edt_describe)).setText("题目卡住了");
        submit.performClick();
        assertTrue(suggest.isFinishing());
        // Sends queued log events now, but delivery is still asynchronous, so the server's record
        // is polled.
        LogUtils.flush();
        AppRun.waitFor(() -> server.events("log").stream().anyMatch(e -> e.toString().contains("题目卡住了") && e.toString().contains("qq 12345")));
    }

    @Test
    public void anUncaughtExceptionIsReportedThenHandedOn() throws Exception {
        AppRun.launch();
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("crash on purpose");
        });
        thread.start();
        thread.join();
        // The crash report is on the server by the time join returns; no wait is used.
        assertTrue(server.events("crash").toString().contains("crash on purpose"));
        // The handler that was there before, the host's, still gets it.
        assertTrue(ShadowLog.getLogsForTag("AndroidRuntime").stream().anyMatch(item -> item.throwable != null
                && "crash on purpose".equals(item.throwable.getMessage())));
    }

    @Test
    public void sixQuickTapsOnTheAboutIconShowTheBuildInfo() throws Exception {
        MainActivity main = startMyTab();
        tapRow(main, R.id.view_about);
        AboutActivity about = AppRun.next();
        // The about page shows the version name.
        assertEquals("1.0.1", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        View icon = about.findViewById(R.id.iv_icon);
        for (int i = 0; i < 5; i++) {
            icon.performClick();
        }
        // Five taps show nothing; the sixth shows the build info.
        assertNull(ShadowToast.getTextOfLatestToast());
        icon.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("app:c1OTHERCampaign_1_release"));
    }
}
