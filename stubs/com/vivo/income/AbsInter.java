/*
 * Loads here need no network; the real library fetches served ads.
 */
package com.vivo.income;

import android.app.Activity;

/**
 * Stand-in for the vivo ad wrapper library's interstitial (see AbsAd).
 */
public abstract class AbsInter extends AbsAd {

    public AbsInter(Activity activity, String posId, boolean resetCount) {
        super(activity, posId, 0xFF3949AB, "插屏");
    }

    public abstract void onAdClick();

    public abstract void afterAdShow();

    public abstract void afterAdClosed();

    public abstract void afterAdLoadFailed(String reason);

    @Override
    void loadFailed(String reason) {
        afterAdLoadFailed(reason);
    }

    @Override
    public void shown() {
        afterAdShow();
    }

    @Override
    public void clicked() {
        onAdClick();
    }

    @Override
    public void closed() {
        afterAdClosed();
    }
}
