/*
 * Shows a local placeholder; the real library fetches ads online.
 */
package com.vivo.income;

import android.app.Activity;

/**
 * Stand-in for the vivo ad wrapper library's native ad (see AbsAd).
 */
public abstract class NativeAds extends AbsAd {

    public NativeAds(Activity activity, String posId, boolean autoRefresh) {
        super(activity, posId, 0xFF2E7D32, "原生");
    }

    public abstract void afterAdShow();

    public abstract void afterAdClosed();

    public abstract boolean sameSize();

    public abstract void afterAdLoadFailed();

    public abstract int getAdsCtr();

    @Override
    void loadFailed(String reason) {
        afterAdLoadFailed();
    }

    @Override
    public void shown() {
        afterAdShow();
    }

    @Override
    public void closed() {
        afterAdClosed();
    }
}
