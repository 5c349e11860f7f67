/*
 * Gives empty bodies to each short-form callback of IMediationMgrListener (config and ad object,
 * plus the error code for onAdFailed), so a subclass overrides only the events it needs.
 * onAdReward is restated even though its default is already empty, and the overloads taking
 * IAdItem and IAdPoint keep their interface defaults.
 */
package cm.tt.cmmediationchina.core.im;

import cm.tt.cmmediationchina.core.in.IMediationConfig;
import cm.tt.cmmediationchina.core.in.IMediationMgrListener;

public abstract class SimpleMediationMgrListener implements IMediationMgrListener{
    @Override
    public void onAdLoaded(IMediationConfig config, Object baseAd) {

    }

    @Override
    public void onAdClosed(IMediationConfig config, Object baseAd) {

    }

    @Override
    public void onAdFailed(IMediationConfig config, int code, Object baseAd) {

    }

    @Override
    public void onAdComplete(IMediationConfig config, Object baseAd) {

    }

    @Override
    public void onAdClicked(IMediationConfig config, Object baseAd) {

    }

    @Override
    public void onAdImpression(IMediationConfig config, Object baseAd) {

    }

    @Override
    public void onAdReward(IMediationConfig config, Object baseAd) {

    }
}
