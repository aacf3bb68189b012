/*
 * Unlike the vivo SDK, which requests banners from its servers, a load here needs no network and
 * answers on the next main-looper turn.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

/**
 * Stand-in for the vivo ad SDK's banner: a load answers later on the main looper with a
 * placeholder view, or fails when the position id is empty.
 */
public class UnifiedVivoBannerAd implements VivoNativeExpressView.Listener {

    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(params.getPositionId())) {
                    listener.onAdFailed(new VivoAdError(402, "no position id"));
                    return;
                }
                listener.onAdReady(new VivoNativeExpressView(activity, 0xFF1565C0, "横幅", UnifiedVivoBannerAd.this));
            }
        });
    }

    @Override
    public void shown() {
        listener.onAdShow();
    }

    @Override
    public void clicked() {
        listener.onAdClick();
    }

    @Override
    public void closed() {
        listener.onAdClose();
    }
}
