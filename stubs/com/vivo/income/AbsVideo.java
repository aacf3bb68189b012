package com.vivo.income;

import android.app.Activity;

/**
 * Stand-in for the vivo ad wrapper library's reward video (see AbsAd). The placeholder counts as
 * watched once it has been up for VIDEO_MILLIS, and as skipped when closed sooner; after a close
 * the next video loads.
 */
public abstract class AbsVideo extends AbsAd {

    public static final long VIDEO_MILLIS = 5000;

    public AbsVideo(Activity activity, String posId) {
        super(activity, posId, 0xFFC62828, "视频");
    }

    public abstract void onRewardSuccess();

    public abstract void onRewardFailed(int code, String msg);

    @Override
    void loadFailed(String reason) {
    }

    @Override
    public void shown() {
    }

    @Override
    public void closed() {
        if (upMillis() >= VIDEO_MILLIS) onRewardSuccess();
        else onRewardFailed(-1, "skipped");
        loadAd();
    }
}
