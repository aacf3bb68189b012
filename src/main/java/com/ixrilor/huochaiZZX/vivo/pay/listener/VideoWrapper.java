/*
 * Wraps a vivo rewarded video ad. loadAd posts a delayed message to a main-looper Handler, which
 * builds a new VivoVideoAd and loads it. onAdLoad marks the ad ready, and showAd plays it. Each
 * end, error, frequency, limit or network callback starts the next load, so a fresh ad is
 * requested after every play. Completion reports reward success and an early close reports reward
 * failure through StickUtil.
 */
package com.ixrilor.huochaiZZX.vivo.pay.listener;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.stick.StickUtil;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

public class VideoWrapper implements VideoAdListener {
    Activity mActivity;
    ActivityBridge mBridge;
    Handler mHandler;
    VivoVideoAd mVideoAd;
    /**
     * This field is static, so the 10-second spacing in loadAd applies across all wrappers rather
     * than per instance.
     */
    private static long last_load_time_stamp = 0L;
    private String mPosId;
    private boolean isReady = false;

    private static final int Code_Load_Ad = 0x110;

    private static final String Tag = "vivo_ads_video";

    public VideoWrapper(Activity activity, String posId) {
        mActivity = activity;
        mPosId = posId;
        // The handler is bound to the activity's main looper, so realLoadAd runs on the UI thread
        // whichever thread called loadAd.
        mHandler = new Handler(mActivity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == Code_Load_Ad) {
                    realLoadAd();
                }
            }
        };

    }

    public boolean isAdReady() {
        Log.e(Tag, "isAdReady " + isReady);
        // Both the onAdLoad callback and an existing ad object are required before the ad counts
        // as ready.
        return isReady && mVideoAd != null;
    }

    private void realLoadAd() {
        VideoAdParams.Builder builder = new VideoAdParams.Builder(mPosId);
        mVideoAd = new VivoVideoAd(mActivity, builder.build(), this);
        mVideoAd.loadAd();
        // The timestamp is taken when the request is sent, not when the load succeeds.
        last_load_time_stamp = System.currentTimeMillis();
    }

    public void loadAd() {
        // Loads are spaced at least 10000 ms after the last request. If the last load was 4000 ms
        // ago, the delay is 6000 ms. If it was more than 10 s ago, the result is negative and
        // becomes 30 ms.
        long delayTime = last_load_time_stamp + 10000 - System.currentTimeMillis();
        if (delayTime < 0) {
            delayTime = 30;
        }
        if (mHandler != null) {
            // Any pending request is removed first, so repeated calls before it fires collapse
            // into a single load.
            mHandler.removeMessages(Code_Load_Ad);
            mHandler.sendEmptyMessageDelayed(Code_Load_Ad, delayTime);
        }
    }

    public void showAd(Activity activity) {
        if (isAdReady()) {
            mVideoAd.showAd(activity);
        }
        // The flag is cleared after every show attempt, so the same loaded ad cannot be shown
        // twice.
        isReady = false;
    }

    /**
     * This method, onPause and onBackPressed forward to mBridge only when it is non-null.
     * Otherwise onBackPressed returns false.
     */
    public void onResume() {
        if (mBridge != null) {
            mBridge.onResume();
        }
    }

    public void onPause() {
        if (mBridge != null) {
            mBridge.onPause();
        }
    }

    public boolean onBackPressed() {
        if (mBridge != null) {
            return mBridge.onBackPressed();
        }
        return false;
    }

    private void onVedioEnd() {
        loadAd();
    }

    @Override
    public void onAdLoad() {
        Log.e(Tag, "onAdLoad");
        isReady = true;
    }

    @Override
    public void onAdFailed(String s) {
        Log.e(Tag, "onAdFailed " + s);
        // Retrying through loadAd keeps failed loads spaced by the same 10-second rule.
        loadAd();
    }

    @Override
    public void onVideoStart() {
        Log.e(Tag, "onVideoStart");
    }

    @Override
    public void onVideoCompletion() {
        Log.e(Tag, "onVideoCompletion");
        // The next load is scheduled before the reward success is reported.
        onVedioEnd();
        StickUtil.onRewardAdsSuccess();
    }

    @Override
    public void onVideoClose(int i) {
        Log.e(Tag, "onVideoClose " + i);
        onVedioEnd();
        // A close before completion schedules a reload and reports the reward as failed.
        StickUtil.onRewardAdsFailed(true);
    }

    @Override
    public void onVideoCloseAfterComplete() {
        Log.e(Tag, "onVideoCloseAfterComplete");
    }

    @Override
    public void onVideoError(String s) {
        Log.e(Tag, "onVideoError " + s);
        onVedioEnd();
    }

    @Override
    public void onFrequency() {
        Log.e(Tag, "onFrequency");
        onVedioEnd();
    }

    @Override
    public void onNetError(String s) {
        Log.e(Tag, "onNetError " + s);
        onVedioEnd();
    }

    @Override
    public void onRequestLimit() {
        Log.e(Tag, "onRequestLimit");
        onVedioEnd();
    }
}
