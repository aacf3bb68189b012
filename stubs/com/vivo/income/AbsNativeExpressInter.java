/*
 * Shows a local placeholder; the real library fetches ads online.
 */
package com.vivo.income;

import android.app.Activity;

/**
 * Stand-in for the vivo ad wrapper library's native express interstitial (see AbsAd).
 */
public abstract class AbsNativeExpressInter extends AbsAd {

    public AbsNativeExpressInter(Activity activity, String posId) {
        super(activity, posId, 0xFF6A1B9A, "原生插屏");
    }

    protected abstract void afterClosed();

    protected abstract void onLoadFailed(String reason);

    protected abstract void onShow();

    @Override
    void loadFailed(String reason) {
        onLoadFailed(reason);
    }

    @Override
    public void shown() {
        onShow();
    }

    @Override
    public void closed() {
        afterClosed();
    }
}
