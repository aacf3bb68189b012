/*
 * Handles native ad events. Failures and closes schedule another native load through StickUtil.
 * While VivoApi.needReward is set, a click counts as reward success and a close reports reward
 * failure.
 */
package com.ixrilor.huochaiZZX.vivo.pay.listener;

import android.util.Log;

import com.google.stick.StickUtil;
import com.google.stick.api.AdsType;
import com.ixrilor.huochaiZZX.vivo.VivoApi;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class NativeListener implements IAdListener {
    @Override
    public void onAdShow() {
        Log.e("vivo_ads_native", "onAdShow");
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.e("vivo_ads_native", "onAdFailed " + vivoAdError);
        // After a failure the load is retried in 15000 ms, compared with 500 ms after a normal
        // close.
        StickUtil.postLoadAds(AdsType.Native, 15000L);
    }

    @Override
    public void onAdReady() {
        Log.e("vivo_ads_native", "onAdReady");
    }

    @Override
    public void onAdClick() {
        Log.e("vivo_ads_native", "onAdClick");
        if (VivoApi.needReward) {
            StickUtil.onRewardAdsSuccess();
        }
    }

    @Override
    public void onAdClosed() {
        Log.e("vivo_ads_native", "onAdClosed");
        if (VivoApi.needReward) {
            StickUtil.onRewardAdsFailed(false);
            // The flag is cleared after reporting, so a later close without a new reward request
            // does not report failure again.
            VivoApi.needReward = false;
        }
        StickUtil.postLoadAds(AdsType.Native, 500L);
    }
}
