/*
 * Full-screen activity that takes the oldest ad from a static queue, logs a show event and waits
 * for the close button. The ad object is used only when it is an AdResponse, whose dismiss
 * listener runs on close. The CachedAd's own listener runs in onPause once the activity is
 * finishing.
 */
package cm.tt.cmmediationchina.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cm.lib.utils.JsonUtils;
import cm.lib.utils.LogUtils;
import cm.tt.cmmediationchina.R;
import cm.tt.cmmediationchina.core.bean.AdResponse;
import cm.tt.cmmediationchina.core.bean.CachedAd;
import cm.tt.cmmediationchina.core.in.IAdDismissCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BaiduInterstitialActivity extends AppCompatActivity {
    /**
     * Static queue consumed head-first, one entry per created activity.
     */
    private static List<CachedAd> pendingAds = new ArrayList<>();

    private CachedAd adEntry;
    AdResponse response = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_interstitial);

        try {
            // On an empty queue remove throws and the exception is caught, so adEntry stays null
            // and the next check finishes the activity.
            adEntry = pendingAds.remove(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (adEntry == null || adEntry.adObject == null) {
            finish();
            return;
        }

        if (adEntry.adObject instanceof AdResponse) {
            response = (AdResponse) adEntry.adObject;
        }

        setupCloseButton();
        reportAdShown();
    }

    private void setupCloseButton() {
        FrameLayout adContainer = findViewById(R.id.fl_ad_container);
        ImageView close = findViewById(R.id.iv_close);
        close.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View v) {
        // Dismissal and finish happen only when the ad object was an AdResponse.
        if (response != null) {
            IAdDismissCallback listener = response.getListener();
            if (listener != null) {
                listener.onDismiss();
            }
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Checking isFinishing limits the callback to the real exit, not every pause such as
        // moving to the background.
        if (isFinishing()) {
            try {
                if (adEntry.listener != null) {
                    adEntry.listener.onDismiss();
                }
            }catch (Exception ignored){
            }
        }
    }

    private void reportAdShown() {
        JSONObject json = new JSONObject();
        try {
            JsonUtils.put(json, "key", adEntry.adKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonUtils.put(json, "page", "baidu");
        LogUtils.log("alert", "show_ad", json);
    }
}
