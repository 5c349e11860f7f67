/*
 * Carries the result of an ad request back to the caller. Shower and ad type are fixed at
 * construction; the ad object, extras and dismiss callback are set afterwards.
 */
package cm.tt.cmmediationchina.core.bean;

import android.os.Bundle;

import cm.tt.cmmediationchina.core.in.IAdDismissCallback;
import cm.tt.cmmediationchina.core.in.IMediationShower;

public class AdResponse {

    private Object        adObject      = null;
    private String        adType        = null;
    private Bundle        extra         = null;
    private IMediationShower   mediationShower = null;
    private IAdDismissCallback listener      = null;

    public AdResponse(IMediationShower mediationShower, String adType) {
        this.adType = adType;
        this.mediationShower = mediationShower;
    }

    public Object getAdObject() {
        return adObject;
    }

    public String getAdType() {
        return adType;
    }

    /**
     * With no extras set, each call returns a new empty Bundle that is not stored, so values put
     * into it are lost; setExtra keeps them.
     */
    public Bundle getExtra() {
        if (extra == null) return new Bundle();
        return extra;
    }

    public IMediationShower getMediationShower() {
        return mediationShower;
    }

    public IAdDismissCallback getListener() {
        return listener;
    }

    public void setAdObject(Object adObject) {
        this.adObject = adObject;
    }

    public void setExtra(Bundle extra) {
        this.extra = extra;
    }

    public void setListener(IAdDismissCallback listener) {
        this.listener = listener;
    }
}
