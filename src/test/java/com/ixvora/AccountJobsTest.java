/*
 * Drives the settings, account cancellation, WeChat login and bind, recommendation and about
 * screens through their real clicks, on top of the logged-in setup and stub server from
 * IxvoraTestBase. Screens are reached by route or by building the activity directly, and each
 * click's outcome is read back from Robolectric shadows: the next started intent, the latest
 * dialog or the latest toast. Network-backed steps finish on other threads, so their results are
 * awaited with TestApp.waitFor before they are asserted.
 */
package com.ixvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cm.lib.utils.MmkvStore;
import cm.lib.utils.RouterUtilsKt;
import cm.logic.TestApp;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvora.core.CoreManager;
import com.ixvora.core.bind.BindListener;
import com.ixvora.core.bind.BindView;
import com.ixvora.ui.AboutActivity;
import com.ixvora.ui.AccountActivity;
import com.ixvora.ui.RecommendActivity;
import com.ixvora.ui.SettingActivity;
import com.ixvora.ui.WebViewActivity;

import kotlin.Unit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, account cancellation, WeChat login and bind, recommendation switch, about. */
public class AccountJobsTest extends IxvoraTestBase {
    /**
     * Clicks the view, then pops the next intent the activity started; each call consumes one
     * intent, and a click that starts nothing returns null, which makes the callers'
     * getComponent() throw.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * ARouter must be initialised before navigate; the route is started from the application
     * context, so its intent is taken from the application's shadow and then used to build
     * SettingActivity, which checks that the path really resolves to that screen.
     */
    private SettingActivity settings() {
        ARouter.init(app);
        RouterUtilsKt.navigate("/app/SettingActivity", p -> Unit.INSTANCE);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    @Test
    public void settingsRouteAndRowsOpenTheirScreens() {
        SettingActivity settings = settings();
        assertEquals(AccountActivity.class.getName(), click(settings, R.id.rel_logout).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), click(settings, R.id.rel_about).getComponent().getClassName());
        assertEquals(RecommendActivity.class.getName(), click(settings, R.id.recommend_layout).getComponent().getClassName());
        Intent help = click(settings, R.id.rel_help);
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        // The help row carries the help URL that IxvoraTestBase passed to AppInitializer, and the
        // web page built from that same intent loads it.
        assertEquals("https://help.partner.example/h.html", help.getStringExtra("target_url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, help).setup().get();
        assertEquals("https://help.partner.example/h.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The default of false makes a missing extra fail the check.
        assertTrue(click(settings, R.id.rel_policy).getBooleanExtra("need_bg", false));
    }

    @Test
    public void cancellationNeedsTheTickThenLogsOutAndGoesBack() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        View button = account.findViewById(R.id.tv_logout);
        // The cancel button stays disabled until the agreement tick is tapped.
        assertFalse(button.isEnabled());
        account.findViewById(R.id.iv_agree_hint).performClick();
        assertTrue(button.isEnabled());
        button.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        // Once the cancellation request has come back, a new dialog replaces the confirm dialog as
        // the latest one; its button then finishes the account screen.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != confirm);
        assertFalse(confirm.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_succeed).performClick();
        assertTrue(account.isFinishing());
    }

    @Test
    public void failedCancellationClosesItsDialogAndSaysSo() {
        // Stopping the stub server before the screen is built makes the cancellation request fail.
        server.stop();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.iv_agree_hint).performClick();
        account.findViewById(R.id.tv_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        TestApp.waitFor(() -> !confirm.isShowing());
        // On failure the confirm dialog closes and this exact toast text is shown.
        assertTrue(ShadowToast.showedToast("请检查网络或稍后重试\n <- _ ->"));
    }

    @Test
    public void wechatLoginBindsWithTheSignInCodeAndSettingsUnbinds() {
        SettingActivity settings = settings();
        // The title row opens the login dialog.
        settings.findViewById(R.id.rel_title).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.tv_login_wx).performClick();
        // The bind state lives in MMKV under is_wechat_bind, so waiting on it covers the whole
        // login-and-bind round trip; the tv_logout row in settings then unbinds and clears it.
        TestApp.waitFor(() -> MmkvStore.getBoolean("is_wechat_bind"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isShowing());
        settings.findViewById(R.id.tv_logout).performClick();
        TestApp.waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MmkvStore.getBoolean("is_wechat_bind"));
    }

    @Test
    public void wechatLoginRefusals() {
        SettingActivity settings = settings();
        settings.findViewById(R.id.rel_title).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        // The first tap on this item unticks the agreement, so the login is refused with the
        // plase_agree string; the second tap ticks it again.
        login.findViewById(R.id.lin_sever_icon).performClick();
        login.findViewById(R.id.tv_login_wx).performClick();
        assertEquals(app.getString(R.string.plase_agree), ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.lin_sever_icon).performClick();
        // With device_exception set in MMKV the login is refused with a toast; the flag is cleared
        // again so the next attempt gets past that check.
        MmkvStore.putBoolean("device_exception", true);
        login.findViewById(R.id.tv_login_wx).performClick();
        assertEquals("设备异常", ShadowToast.getTextOfLatestToast());
        MmkvStore.putBoolean("device_exception", false);
        // A code signed for another WeChat app id is refused by the server, and the listeners are told.
        int[] failed = {0};
        BindListener listener = new BindListener() {
            public void onBindSuccess(int type) { }
            public void onBindFailure(int type) { failed[0] = type; }
            public void onUnbindSuccess(int type) { }
        };
        // The listener goes on the BindView instance from CoreManager and is removed before the
        // asserts, so it only sees this one failed attempt.
        BindView bind = CoreManager.getInstance().createInstance(BindView.class);
        bind.addListener(listener);
        AppConfig.INSTANCE.setWxAppId("OTHER_APP_ID");
        login.findViewById(R.id.tv_login_wx).performClick();
        TestApp.waitFor(() -> "获取微信access_token错误".equals(ShadowToast.getTextOfLatestToast()));
        bind.removeListener(listener);
        // The failure reaches the listener as BIND_TYPE_WX, the bind flag stays false and the
        // login dialog stays open.
        assertEquals(BindView.BIND_TYPE_WX, failed[0]);
        assertFalse(MmkvStore.getBoolean("is_wechat_bind"));
        assertTrue(login.isShowing());
    }

    @Test
    public void recommendSwitchAndAboutPage() {
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        View toggle = recommend.findViewById(R.id.switch_image);
        // One tap flips the switch, and the image then shows that state's drawable, checked
        // through the resource id it was created from.
        toggle.performClick();
        assertEquals(R.drawable.but_gexinghuatuijian_x, shadowOf(((android.widget.ImageView) toggle).getDrawable()).getCreatedFromResId());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The about page shows the version line and uses the app_name string as the app's name.
        assertEquals("当前版本：1.0.1", ((TextView) about.findViewById(R.id.tv_app_code)).getText().toString());
        assertEquals(app.getString(R.string.app_name), ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
    }
}
