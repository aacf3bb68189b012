/*
 * Logs each banner ad event under the vivo_ads tag. The only action beyond logging happens on
 * close, which schedules another banner show through StickUtil.
 */
package com.ixrilor.huochaiZZX.vivo.pay.listener;

import android.util.Log;

import com.google.stick.StickUtil;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class BannerListener implements IAdListener {
    @Override
    public void onAdShow() {
        Log.e("vivo_ads", "onAdShow");
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.e("vivo_ads", "reason: " + vivoAdError);
    }

    @Override
    public void onAdReady() {
        Log.e("vivo_ads", "onAdReady");
    }

    @Override
    public void onAdClick() {
        Log.e("vivo_ads", "onAdClick");
    }

    @Override
    public void onAdClosed() {
        Log.e("vivo_ads", "onAdClosed");
        // 60000 ms means the banner is shown again one minute after the user closes it.
        StickUtil.postShowBannerWithTimeMillis(60000L);
    }
}
