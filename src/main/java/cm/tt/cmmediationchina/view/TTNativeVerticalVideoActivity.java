/*
 * Host for a vertical native video ad passed in through a single public static slot rather than a
 * queue. onCreate takes the ad and clears the slot so only one activity uses it. It then listens
 * for the system broadcast sent on home or recent-apps presses and finishes on either. onDestroy
 * unregisters that receiver and releases the ad through the mediation manager.
 */
package cm.tt.cmmediationchina.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.R;
import cm.tt.cmmediationchina.core.bean.CachedAd;
import cm.tt.cmmediationchina.core.in.IMediationMgr;

public class TTNativeVerticalVideoActivity extends AppCompatActivity {
    /**
     * Holds at most one ad; setting it again before an activity takes it replaces the earlier ad.
     */
    public static CachedAd pendingAd;

    private CachedAd currentAd;
    private boolean closed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tt_native_video);

        CachedAd pendingAd = TTNativeVerticalVideoActivity.pendingAd;
        if (pendingAd == null) {
            finish();
            return;
        }

        currentAd = pendingAd;
        // Because the slot is cleared, a second launch without a new ad finishes at once.
        TTNativeVerticalVideoActivity.pendingAd = null;

        registerHomeReceiver();

        FrameLayout adContainer = findViewById(R.id.fl_ad);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(homeKeyReceiver);
            // After an early finish, currentAd is null and the receiver was never registered; the
            // resulting exception is caught and printed.
            CMMediationFactory.getInstance().createInstance(IMediationMgr.class).releaseAd(currentAd.adKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only records that the ad was closed, so later calls from the back key or the home broadcast
     * do nothing more.
     */
    private void dismiss() {
        if (closed) {
            return;
        }
        closed = true;
    }

    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (!TextUtils.isEmpty(intent.getAction())) {
                    if (TextUtils.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS", intent.getAction())) {
                        String reason = intent.getStringExtra("reason");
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }
}
