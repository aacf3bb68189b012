/*
 * Reacts to vivo unified banner callbacks. A ready banner view is handed to the shared view holder
 * in VivoApi. A failure or a close asks StickUtil to try a banner again after a delay.
 */
package vivo.income;

import android.util.Log;
import android.view.View;

import com.google.stick.StickUtil;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;

import vivo.VivoApi;

public class BannerListener implements UnifiedVivoBannerAdListener {

    public static final String Tag = "vivo_ads_banner";

    @Override
    public void onAdShow() {
        Log.e(Tag, "onAdShow");
    }

    @Override
    public void onAdFailed(VivoAdError reason) {
        Log.e(Tag, "reason: " + reason);
        // A failure retries after 10 s, sooner than the 60 s used after a user close.
        StickUtil.postShowBannerWithTimeMillis(10000L);
    }

    @Override
    public void onAdReady(View view) {
        Log.e(Tag, "onAdReady");
        VivoApi.viewHolder.showView(view);
    }

    @Override
    public void onAdClick() {
        Log.e(Tag, "onAdClick");
    }

    @Override
    public void onAdClose() {
        Log.e(Tag, "onAdClosed");
        StickUtil.postShowBannerWithTimeMillis(60000L);
    }
}
