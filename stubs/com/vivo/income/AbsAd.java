package com.vivo.income;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

/**
 * Stand-in for the vivo ad wrapper library: what its full-screen ads share. A load answers later
 * on the main looper, and fails when the position id is empty; a loaded ad shows once, as a
 * placeholder over the activity, until its close control is tapped.
 */
abstract class AbsAd implements VivoNativeExpressView.Listener {

    private final Activity activity;
    private final String posId;
    private final int colour;
    private final String kind;
    private boolean ready = false;
    private boolean showWhenReady = false;
    private long shownAt;

    AbsAd(Activity activity, String posId, int colour, String kind) {
        this.activity = activity;
        this.posId = posId;
        this.colour = colour;
        this.kind = kind;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    loadFailed("no position id");
                    return;
                }
                ready = true;
                if (showWhenReady) showAd();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAndShow() {
        showWhenReady = true;
        if (ready) showAd();
        else loadAd();
    }

    public void showAd() {
        if (!ready) return;
        ready = false;
        showWhenReady = false;
        shownAt = SystemClock.uptimeMillis();
        ((ViewGroup) activity.getWindow().getDecorView()).addView(
                new VivoNativeExpressView(activity, colour, kind, this), new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * How long the ad has been up.
     */
    long upMillis() {
        return SystemClock.uptimeMillis() - shownAt;
    }

    abstract void loadFailed(String reason);

    @Override
    public void clicked() {
    }
}
