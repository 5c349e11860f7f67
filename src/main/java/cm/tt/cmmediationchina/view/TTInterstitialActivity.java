/*
 * Interstitial host that takes the oldest queued ad, records its key and reads the AdResponse
 * getters, then finishes in the same onCreate. Because the activity is finishing, onPause calls
 * the cached ad's dismiss listener. onDestroy asks the mediation manager to release the ad by its
 * key.
 */
package cm.tt.cmmediationchina.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cm.tt.cmmediationchina.CMMediationFactory;
import cm.tt.cmmediationchina.R;
import cm.tt.cmmediationchina.core.bean.AdResponse;
import cm.tt.cmmediationchina.core.bean.CachedAd;
import cm.tt.cmmediationchina.core.in.IMediationMgr;
import cm.tt.cmmediationchina.utils.CollectionUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class TTInterstitialActivity extends AppCompatActivity {
    private static ArrayList<CachedAd> pendingAds = new ArrayList<>();

    private CachedAd currentAd;
    private String adKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tt_interstitial);

        // An empty queue finishes before anything is taken, so adKey stays null and onDestroy
        // releases nothing.
        if (CollectionUtils.isCollectionEmpty(pendingAds)) {
            finish();
            return;
        }

        currentAd = pendingAds.remove(0);
        Glide.with(this);

        IMediationMgr manager = CMMediationFactory.getInstance().createInstance(IMediationMgr.class);

        if (currentAd != null) {
            adKey = currentAd.adKey;
            Object adObject = currentAd.getAdObject();
            if (adObject instanceof AdResponse) {
                AdResponse response = (AdResponse) adObject;
                response.getMediationShower();
                response.getListener();
                response.getAdObject();
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(adKey)) {
            CMMediationFactory.getInstance().createInstance(IMediationMgr.class).releaseAd(adKey);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing is true here on every path, since onCreate always finishes. A null
        // currentAd, as after an empty queue, ends in the ignored catch.
        if (isFinishing()) {
            try {
                if (currentAd.listener != null) {
                    currentAd.listener.onDismiss();
                }
            } catch (Exception ignore) {
            }
        }
    }
}
