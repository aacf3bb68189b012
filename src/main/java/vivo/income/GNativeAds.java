/*
 * Adapts the vivo NativeAds base for one placement, leaves every lifecycle hook empty, and takes
 * the ads value from StickUtil.
 */
package vivo.income;

import android.app.Activity;

import com.google.stick.StickUtil;
import com.vivo.income.NativeAds;

public class GNativeAds extends NativeAds {
    public GNativeAds(Activity activity, String posId) {
        // The false flag is fixed here, so callers only choose the activity and placement.
        super(activity, posId, false);
    }

    @Override
    public void afterAdShow() {

    }

    @Override
    public void afterAdClosed() {

    }

    @Override
    public boolean sameSize() {
        return false;
    }

    @Override
    public void afterAdLoadFailed() {

    }

    @Override
    public int getAdsCtr() {
        return StickUtil.getAdsCtr();
    }
}
