/*
 * Interstitial host window that sizes itself narrower than the screen, takes one queued ad and
 * stays open until the mediation manager reports that ad closed. The close listener compares ad
 * keys, unregisters itself and finishes. onDestroy removes the listener again for any other exit
 * path.
 */
package cm.tt.cmmediationchina.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cm.lib.utils.DensityUtils;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.core.bean.AdResponse;
import cm.tt.cmmediationchina.core.bean.CachedAd;
import cm.tt.cmmediationchina.core.im.SimpleMediationMgrListener;
import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.utils.CollectionUtils;

import java.util.ArrayList;

public class GdtInterstitialActivity extends AppCompatActivity {
    private static ArrayList<CachedAd> pendingAds = new ArrayList<>();

    private IMediationMgr currentMgr;
    private SimpleMediationMgrListener listener;
    private String adKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Width is 70% of the screen and height is the full screen. On a 1080 px wide screen the
        // window is (int)(1080 * 0.7) = 756 px wide.
        double percent = 0.7;
        window.setLayout((int) (DensityUtils.getScreenWidth(this) * percent), DensityUtils.getScreenHeight(this));
        setContentView(new TextView(this));

        // With nothing queued there is no ad to wait for, so the window closes at once.
        if (CollectionUtils.isCollectionEmpty(pendingAds)) {
            finish();
            return;
        }

        currentMgr = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);

        CachedAd adEntry = pendingAds.remove(0);
        if (adEntry != null) {
            adKey = adEntry.getAdKey();
            listener = new SimpleMediationMgrListener() {
                @Override
                public void onAdClosed(IMediationConfig config, Object ad) {
                    super.onAdClosed(config, ad);
                    // The manager reports closes for every ad, so only a close for this activity's
                    // key ends it.
                    if (TextUtils.equals(adKey, config.getAdKey())) {
                        if (currentMgr != null && listener != null) {
                            currentMgr.removeListener(listener);
                        }
                        finish();
                    }
                }
            };
            currentMgr.addListener(this, listener);

            if (adEntry.getAdObject() instanceof AdResponse) {
                AdResponse response = (AdResponse) adEntry.getAdObject();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // listener is still null here if the dequeued entry was null.
        if (currentMgr != null) {
            currentMgr.removeListener(listener);
        }
    }
}
