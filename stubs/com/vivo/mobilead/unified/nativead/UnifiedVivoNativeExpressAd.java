/*
 * Unlike the vivo SDK, which fetches ads from its servers, loadAd only posts a local placeholder
 * view, or error 402 for an empty position id.
 */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the vivo ad SDK's native express ad: a load answers later on the main looper with
 * a placeholder view, or fails when the position id is empty.
 */
public class UnifiedVivoNativeExpressAd implements VivoNativeExpressView.Listener {

    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;
    private VivoNativeExpressView view;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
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
                view = new VivoNativeExpressView(activity, 0xFF00796B, "原生横幅", UnifiedVivoNativeExpressAd.this);
                listener.onAdReady(view);
            }
        });
    }

    @Override
    public void shown() {
        listener.onAdShow(view);
    }

    @Override
    public void clicked() {
        listener.onAdClick(view);
    }

    @Override
    public void closed() {
        listener.onAdClose(view);
    }
}
