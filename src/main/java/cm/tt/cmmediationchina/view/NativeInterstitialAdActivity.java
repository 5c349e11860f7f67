/*
 * Interstitial for a native ad that takes an entry from a static queue and logs a show event. It
 * closes on the close button, the back key, or a home or recent-apps press reported by a system
 * broadcast. Every close path goes through dismiss, which calls the ad's dismiss listener at most
 * once. onDestroy unregisters the broadcast receiver and asks the mediation manager to release the
 * ad by key, and onNewIntent takes and logs the next entry.
 */
package cm.tt.cmmediationchina.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.app.AppCompatActivity;

import cm.lib.utils.JsonUtils;
import cm.lib.utils.LogUtils;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.R;
import cm.tt.cmmediationchina.core.bean.CachedAd;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NativeInterstitialAdActivity extends AppCompatActivity {
    private static List<CachedAd> pendingAds = new ArrayList<>();

    private CachedAd currentAd;
    private boolean closed = false;

    /**
     * Called from onCreate and onNewIntent. On an empty queue remove throws and the exception is
     * ignored, so currentAd keeps its previous value: null on the first call, which finishes the
     * activity, or the earlier ad on a later call.
     */
    private void showNextAd() {
        try {
            currentAd = pendingAds.remove(0);
        } catch (Exception ignored) {
        }

        if (currentAd == null || currentAd.adObject == null) {
            finish();
            return;
        }

        // The show event carries the ad key and the page name native.
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "key", currentAd.adKey);
        JsonUtils.put(json, "page", "native");
        LogUtils.log("alert", "show_ad", json);

    }

    private void setupStatusBar() {
        getWindow().setStatusBarColor(Color.WHITE);
        View decorView = getWindow().getDecorView();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23; it draws dark status icons so they
        // stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = decorView.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_interstitial);
        setupStatusBar();
        View closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(this::onCloseClicked);
        ViewStub fullStub = findViewById(R.id.view_stub_full);

        showNextAd();
        registerHomeReceiver();
    }

    private void onCloseClicked(View v) {
        finish();
        dismiss();
    }

    private void dismiss() {
        // The closed flag means that when several triggers fire, such as the close button and then
        // the home key broadcast, the listener is notified once.
        if (closed) {
            return;
        }
        closed = true;

        try {
            if (currentAd.listener != null) {
                currentAd.listener.onDismiss();
            }
        } catch (Exception ignored) {
        }
    }

    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (!TextUtils.isEmpty(intent.getAction())) {
                    if (TextUtils.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS", intent.getAction())) {
                        String reason = intent.getStringExtra("reason");
                        // The system sends CLOSE_SYSTEM_DIALOGS for several reasons; only the home
                        // and recent-apps keys close the ad.
                        if (TextUtils.equals(reason, "homekey") || TextUtils.equals(reason, "recentapps")) {
                            finish();
                            dismiss();
                        }
                    }
                }
            }
        }
    };

    private void registerHomeReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            registerReceiver(homeKeyReceiver, intentFilter);
        } catch (AssertionError ignored) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(homeKeyReceiver);
            // A null currentAd lands in the catch and is printed. So does a failure to unregister,
            // which also skips the release.
            CMMediationFactory.getInstance().createInstance(IMediationMgr.class).releaseAd(currentAd.adKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showNextAd();
    }
}
