/*
 * Native express interstitial that, like InterWrapper, loads on construction and reloads one
 * second after a close. It retries failed loads after the LoadToken interval and flags the shared
 * native banner with triggerView while shown. A close also schedules the next timed interstitial
 * through VivoApi.
 */
package vivo.income;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.income.AbsNativeExpressInter;
import com.vivo.income.LoadToken;

import vivo.VivoApi;

public class NativeExpressInter extends AbsNativeExpressInter {

    private String Tag = "原生插屏";

    public NativeExpressInter(Activity context, String pos, int index) {
        super(context, pos);
        // The index is appended to the log tag to tell instances apart, so index 2 gives a tag
        // ending in 2.
        Tag += index;
        loadAd();
    }

    @Override
    protected void afterClosed() {
        Log.e(Tag, "afterClosed");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        }, 1000);
        VivoApi.postShowInterAdsInterval();
        VivoApi.nativeExpressBanner.triggerView(false);
    }

    @Override
    protected void onLoadFailed(String reason) {
        Log.e(Tag, "onLoadFailed");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        }, LoadToken.retryInterval());
    }

    @Override
    protected void onShow() {
        Log.e(Tag, "onShow");
        VivoApi.nativeExpressBanner.triggerView(true);
    }
}
