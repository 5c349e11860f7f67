/*
 * Records one loaded ad with the key, id, item and request it came from, plus its load time, and
 * decides whether it may still be shown. Callers set the public fields directly, and isAvailable
 * combines them with the item's valid duration.
 */
package cm.tt.cmmediationchina.core.bean;

import android.text.TextUtils;

import cm.tt.cmmediationchina.core.in.IAdDismissCallback;
import cm.tt.cmmediationchina.core.in.IAdItem;

import java.io.Serializable;

public class CachedAd implements Serializable {
    public Object adObject = null;
    public String        adKey        = null;
    public String        adId         = null;
    public boolean       loaded       = false;
    public long          loadTime;
    public IAdItem       adItem       = null;
    public IAdDismissCallback listener     = null;
    public String        requestId    = null;

    public Object getAdObject() {
        return adObject;
    }

    /**
     * Without an item the lifetime defaults to 1800000 ms, that is 30 minutes.
     */
    public long getAdDuration() {
        if (adItem != null) {
            return adItem.getValidDuration();
        }
        return 1800000;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Needs a non-empty key, an item, an ad object and a loadTime other than -1, and the age must
     * be strictly below the duration. Loaded at t with 1800000 ms, it is available up to t+1799999
     * ms.
     */
    public boolean isAvailable() {
        if (!TextUtils.isEmpty(adKey) && adItem != null && adObject != null && loadTime != -1) {
            long validDuration = getAdDuration();
            long now = System.currentTimeMillis();
            if (now - loadTime < validDuration) {
                return true;
            }
        }
        return false;
    }

    public String getAdKey() {
        return adKey;
    }
}
