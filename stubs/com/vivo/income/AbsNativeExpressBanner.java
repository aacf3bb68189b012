package com.vivo.income;

import android.app.Activity;

/**
 * Stand-in for the vivo ad wrapper library's native express banner base. This app shows its
 * native express banner through vivo.income.NativeExpressBanner2, so only what the subclass
 * overrides is here.
 */
public abstract class AbsNativeExpressBanner {

    public AbsNativeExpressBanner(Activity activity, boolean isRelease, int interval, String... posIds) {
    }

    protected abstract void afterClosed();

    protected abstract void onLoadFailed();
}
