/*
 * Wraps an interstitial placement that keeps itself loaded. The constructor starts the first load.
 * A close schedules a reload one second later and the next timed interstitial. A load failure
 * retries after the LoadToken interval. The shared native banner gets triggerView(true) when an
 * interstitial shows and triggerView(false) when it closes.
 */
package vivo.income;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.income.AbsInter;
import com.vivo.income.LoadToken;

import vivo.VivoApi;

public class InterWrapper extends AbsInter {

    public static final String Tag = "v插屏";

    public InterWrapper(Activity activity, String posId, boolean resetCount) {
        super(activity, posId, resetCount);
        loadAd();
    }

    @Override
    public void onAdClick() {
        Log.e(Tag, "onAdClick");
    }

    @Override
    public void afterAdShow() {
        Log.e(Tag, "afterAdShow");
        VivoApi.nativeExpressBanner.triggerView(true);
    }

    @Override
    public void afterAdClosed() {
        Log.e(Tag, "afterAdClosed");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posting to the main looper runs the reload on the UI thread, whichever thread
                // delivered the callback.
                loadAd();
            }
        }, 1000);
        VivoApi.postShowInterAdsInterval();
        VivoApi.nativeExpressBanner.triggerView(false);
    }

    @Override
    public void afterAdLoadFailed(String reason) {
        Log.e(Tag, "afterAdLoadFailed " + reason);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        },   LoadToken.retryInterval());
    }
}
