/*
 * Base splash screen that shows a policy dialog when consent is missing, requests the splash ad
 * once the init manager reports completion, and leaves through goToMain. Mediation events for the
 * splash key drive the exit. A load shows the ad and starts a timeout, and an impression stops the
 * timeout so the ad can run until closed. A close or an early failure calls jumpWhenCanClick,
 * whose flag, flipped by onPause and onResume, holds the jump back while the activity is in the
 * background.
 */
package cm.logic.tool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.ViewGroup;

import cm.lib.AppFactory;
import cm.lib.activity.PermissionActivity;
import cm.lib.core.in.ExecutorFactory;
import cm.lib.core.in.ListenerFactory;
import cm.lib.utils.DeviceUtils;
import cm.lib.utils.JsonUtils;
import cm.lib.utils.LogUtils;
import cm.lib.utils.PermissionPolicy;
import cm.logic.CMLogicFactory;
import cm.logic.core.config.in.IConfigMgr;
import cm.logic.core.init.in.IInitMgr;
import cm.logic.core.init.in.IInitMgrListener;
import cm.logic.utils.UtilsMgr;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

import org.json.JSONObject;

public abstract class CMSplashActivity extends PermissionActivity implements IMediationMgrListener {

    public static final String VALUE_STRING_EXTRA_FROM = "from";

    /**
     * Timeout that startTimer creates only once; its expiry calls jump, and a splash impression
     * stops it.
     */
    private ExecutorFactory mTimer;

    /**
     * True once showAdView reports the ad as shown; this blocks any further showSplashAd attempts.
     */
    private boolean mHasShow;
    /**
     * Set on a splash impression; after that, onAdFailed no longer jumps.
     */
    private boolean mHasImpression;
    /**
     * Two-step gate: a jump request while this is false only arms it, and a request while it is
     * true jumps. Example: the ad closes while the activity is paused, so onPause has left this
     * false and the close sets it true; the next onResume sees true and jumps.
     */
    private boolean mCanJumpImmediately = false;

    private IMediationMgr mIMediationMgr;

    private String mFrom;
    private String mScene;

    /**
     * Kept as a single instance so showSplashAd can remove a pending post before posting again,
     * leaving at most one queued show.
     */
    private Runnable mRunnable = () -> showAdAndRequest();

    public boolean mIsShowingPolicy = false;

    private void showAdAndRequest() {
        mHasShow = mIMediationMgr.showAdView(getSplashAdKey(), getContainer());
        // A new request follows each show, so if showAdView returned false a later load event can
        // try showing again.
        requestSplashAd();
    }

    private void checkPolicy() {
        // When consent is missing the dialog takes over the flow, and mIsShowingPolicy holds off
        // ad display and failure jumps until the user answers.
        if (!PermissionPolicy.isPolicyAgreed()) {
            mIsShowingPolicy = true;
            PolicyDialog dialog = new PolicyDialog(this, getPolicyDialogContent(), new PolicyDialog.IPolicyDialogCallback() {

                @Override
                public void onAgree() {
                    mIsShowingPolicy = false;
                    defaultOnAgree();
                }

                @Override
                public void onRefuse() {
                    mIsShowingPolicy = false;
                    defaultOnRefuse();
                }
            });
            dialog.show(true, false);
            return;
        }
        // With consent already given, the screen moves on straight away without waiting for the
        // ad.
        onUserAgreePolicy();
        goToMain();
    }

    private void jump() {
        // Stopping the timer first keeps a later timeout from calling goToMain a second time.
        if (mTimer != null) {
            mTimer.stop();
        }
        goToMain();
    }

    private void jumpWhenCanClick() {
        if (mCanJumpImmediately) {
            jump();
        } else {
            mCanJumpImmediately = true;
        }
    }

    private void requestSplashAd() {
        mIMediationMgr.requestAdAsync(getSplashAdKey(), getSplashRequestScene());
    }

    public abstract ViewGroup getContainer();

    public abstract long getDelayTime();

    public abstract SpannableString getPermissionDialogContent();

    public abstract SpannableString getPolicyDialogContent();

    public abstract String getSplashAdKey();

    public String getSplashRequestScene() {
        return "splash";
    }

    public abstract void goToMain();

    public boolean isShowPolicyAlert() {
        return true;
    }

    public abstract void onUserAgreePolicy();

    public abstract void onUserRefusePolicy();

    public abstract void requestAd();

    @Override
    public void onAdClicked(IMediationConfig iMediationConfig, Object baseAd) {

    }

    @Override
    public void onAdClosed(IMediationConfig config, Object baseAd) {
        if (TextUtils.equals(config.getAdKey(), getSplashAdKey())) {
            jumpWhenCanClick();
        }
    }

    @Override
    public void onAdComplete(IMediationConfig iMediationConfig, Object baseAd) {

    }

    @Override
    public void onAdFailed(IMediationConfig config, int errorCode, Object baseAd) {
        if (TextUtils.equals(getSplashAdKey(), config.getAdKey())) {
            // A failure jumps only when no impression has happened and neither dialog is up; while
            // a dialog shows, its callbacks decide instead.
            if (!mHasImpression && !mIsRequestingPermission && !mIsShowingPolicy) {
                jumpWhenCanClick();
            }
        }
    }

    @Override
    public void onAdImpression(IMediationConfig config, Object baseAd) {
        // Impressions before startTimer are ignored, so mHasImpression stays false and a later
        // failure can still jump.
        if (mTimer == null) {
            return;
        }
        if (TextUtils.equals(getSplashAdKey(), config.getAdKey())) {
            mHasImpression = true;
            mTimer.stop();
        }
    }

    @Override
    public void onAdLoaded(IMediationConfig config, Object baseAd) {
        if (TextUtils.equals(getSplashAdKey(), config.getAdKey())) {
            showSplashAd();
        }
    }

    public void defaultOnAgree() {
        onUserAgreePolicy();
        goToMain();
    }

    public void defaultOnRefuse() {
        // Config decides whether refusing consent closes this screen or continues without consent.
        boolean exit = UtilsMgr.getLogicMgr(IConfigMgr.class).isQuitWhenRefuse();
        if (exit) {
            finish();
            return;
        }
        onUserRefusePolicy();
        goToMain();
    }

    @Override
    public void finish() {
        super.finish();
        // The timer and listener are released here so no timeout or ad event reaches a finished
        // activity.
        if (mTimer != null) {
            mTimer.stop();
        }
        if (mIMediationMgr != null) {
            mIMediationMgr.removeListener(this);
        }
    }

    public String getFrom() {
        return mFrom;
    }

    public String getScene() {
        return mScene;
    }

    /**
     * Back is ignored, so the splash can only be left through the timeout, ad, dialog and
     * permission paths.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.log("splash", "create", null);
        LogUtils.log("splash", (JSONObject) null);
        mFrom = getIntent().getStringExtra(VALUE_STRING_EXTRA_FROM);
        mScene = getIntent().getStringExtra("intent_extra_scene");
        // A missing or empty from extra is recorded as a launch from the icon.
        if (TextUtils.isEmpty(mFrom)) {
            mFrom = "icon";
        }
        if (!TextUtils.isEmpty(mScene)) {
            LogUtils.logSource(mFrom, mScene);
        } else {
            LogUtils.logSource(mFrom);
        }

        mIMediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        mIMediationMgr.addListener(this, this);
        AppFactory.getInstance().createInstance(ListenerFactory.class).report("icon", "");

        IInitMgr iInitMgr = CMLogicFactory.getInstance().createInstance(IInitMgr.class);
        // If init has already completed, the ads are requested at once; otherwise the requests
        // wait for onInitComplete.
        if (iInitMgr.hasInit()) {
            requestSplashAd();
            requestAd();
        } else {
            iInitMgr.addListener(this, new IInitMgrListener() {
                @Override
                public void onInitComplete() {
                    requestSplashAd();
                    requestAd();
                }
            });
        }

        if (isShowPolicyAlert()) {
            requestPolicy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCanJumpImmediately = false;
    }

    @Override
    protected void onPermissionGet() {
        onSplashPermissionGet();
    }

    @Override
    public void onPermissionResult(boolean granted) {
        super.onPermissionResult(granted);
        // The config load and request are posted after every permission result, whatever the
        // outcome.
        UtilsMgr.getLogicMgr(IConfigMgr.class).postLoadAndRequestConfig();
        // An empty denied list for READ_PHONE_STATE means the permission is granted, so the IMEI
        // from DeviceUtils is logged.
        if (PermissionPolicy.getDeniedPermissions(this, "android.permission.READ_PHONE_STATE").size() == 0) {
            JSONObject param = new JSONObject();
            JsonUtils.put(param, "imei", DeviceUtils.getImei(this));
            LogUtils.log("user_imei", "finish", param);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True here only if a close or failure arrived while paused; jumping now completes that
        // deferred exit.
        if (mCanJumpImmediately) {
            jumpWhenCanClick();
        }
        // From now on, a close or failure in the foreground jumps at once.
        mCanJumpImmediately = true;
    }

    @Override
    public void onShowPermissionDialog(boolean rationable) {
        PermissionDialog dialog = new PermissionDialog(this, getPermissionDialogContent(), new PermissionDialog.IPermissionDialogCallback() {

            @Override
            public void onAgree() {
                // When rationable is true the permission request runs again; when false the user
                // is sent to this app's system details page instead.
                if (rationable) {
                    requestPermission();
                } else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            }

            @Override
            public void onRefuse() {
                // Refusing the permission dialog closes the splash.
                finish();
            }
        });
        dialog.show(true, false);
    }

    public void onSplashPermissionGet() {
        mIsRequestingPermission = false;
    }

    public void requestPolicy() {
        // Posted to the decor view so checkPolicy runs after onCreate returns rather than inside
        // it.
        getWindow().getDecorView().post(() -> checkPolicy());
    }

    public void showSplashAd() {
        // Skipped when the ad is already shown or while either dialog is up; a later load event
        // retries.
        if (!mHasShow && !mIsRequestingPermission && !mIsShowingPolicy) {
            startTimer();
            ViewGroup container = getContainer();
            if (container != null) {
                container.removeCallbacks(mRunnable);
                container.post(mRunnable);
            }
        }
    }

    public void startTimer() {
        // Only the first call creates the timer, so repeated loads don't restart or extend the
        // timeout.
        if (mTimer != null) {
            return;
        }
        mTimer = AppFactory.getInstance().createInstance(ExecutorFactory.class);
        // getDelayTime is the first start argument; the tick count passed to onTimeout is unused.
        mTimer.start(getDelayTime(), 0L, this::onTimeout);
    }

    private void onTimeout(long count) {
        jump();
    }
}
