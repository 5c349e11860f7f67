/*
 * Shows a splash ad handed over through two static queues. launch appends an ad and the shower
 * that can render it, then starts the activity, and onCreate removes the head of each as a pair.
 * The shower draws the ad into the container in a posted call, and a mediation listener finishes
 * the activity when a close event arrives for the same ad key.
 */
package cm.tt.cmmediationchina.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import cm.lib.activity.BaseActivity;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.R;
import cm.tt.cmmediationchina.core.bean.CachedAd;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.core.in.IMediationShower;
import cm.tt.cmmediationchina.utils.ActivityUtils;
import cm.tt.cmmediationchina.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CMSplashAdActivity extends BaseActivity {
    /**
     * pendingAds and pendingDisplays run in parallel: index 0 of one belongs with index 0 of the
     * other, so both are added and removed together.
     */
    private static List<CachedAd> pendingAds = new ArrayList<>();
    private static List<IMediationShower> pendingDisplays = new ArrayList<>();

    private CachedAd currentAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cm_splash);
        // If either queue is empty, there is no complete pair to show.
        if (CollectionUtils.isCollectionEmpty(pendingAds) || CollectionUtils.isCollectionEmpty(pendingDisplays)) {
            finish();
            return;
        }

        currentAd = pendingAds.remove(0);

        IMediationMgr mediationMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);
        mediationMgr.addListener(this, new SimpleMediationMgrListener() {
            @Override
            public void onAdClicked(IMediationConfig config, Object ad) {
                super.onAdClicked(config, ad);
            }

            @Override
            public void onAdClosed(IMediationConfig config, Object ad) {
                super.onAdClosed(config, ad);
                if (TextUtils.equals(currentAd.adKey, config.getAdKey())) {
                    finish();
                }
            }
        });

        IMediationShower display = pendingDisplays.remove(0);
        ViewGroup adContainer = findViewById(R.id.container);
        if (null != adContainer) {
            // Posting runs showSplash from the container's message queue after onCreate returns,
            // not during it.
            adContainer.post(() -> showAd(display, adContainer));
        }
    }

    private void showAd(IMediationShower display, ViewGroup container) {
        boolean shown = display.showSplash(currentAd, container);
        // If the shower cannot render the ad, the empty screen closes at once.
        if (!shown) {
            finish();
        }
    }

    public static boolean launch(Context context, CachedAd ad, IMediationShower display) {
        if (null == context || null == ad || null == display) {
            return false;
        }
        try {
            pendingAds.add(ad);
            pendingDisplays.add(display);
            Intent intent = new Intent(context, CMSplashAdActivity.class);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ActivityUtils.startActivity(context, intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
