/*
 * Subclasses the vivo NativeAds class, passing constructor arguments unchanged to the parent and
 * overriding sameSize to return false.
 */
package com.ixrilor.huochaiZZX.vivo.nativeads;

import android.app.Activity;

import com.vivo.ad.nativead.NativeAds;
import com.vivo.mobilead.listener.IAdListener;

public class GNativeAds extends NativeAds {

    public GNativeAds(Activity activity, String adsId, IAdListener listener) {
        super(activity, adsId, listener);
    }

    @Override
    protected boolean sameSize() {
        return false;
    }
}
