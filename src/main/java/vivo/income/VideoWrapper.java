/*
 * Rewarded-video placement that forwards the reward outcome to StickUtil. A failure is reported
 * with true, whatever its code or message.
 */
package vivo.income;

import android.app.Activity;

import com.google.stick.StickUtil;
import com.vivo.income.AbsVideo;

public class VideoWrapper extends AbsVideo {

    public VideoWrapper(Activity activity, String posId) {
        super(activity, posId);
    }

    @Override
    public void onRewardSuccess() {
        StickUtil.onRewardAdsSuccess();
    }

    @Override
    public void onRewardFailed(int code, String msg) {
        StickUtil.onRewardAdsFailed(true);
    }
}
