/*
 * Loads and refreshes a 280x120 native express ad inside a ViewHolder. It uses itself as the
 * Handler, so one Code_Refresh message drives each reload. A successful show queues the next
 * refresh after interval, and a failure queues one after 10 seconds. close, or the holder's close
 * button, cancels the pending refresh and hides the view. The no-argument Handler binds to the
 * constructing thread's looper, so it must be built on a looper thread such as the main thread.
 */
package vivo.income;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.google.stick.LayoutUtil;
import com.google.stick.StickUtil;
import com.vivo.income.ViewHolder;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class NativeExpressBanner2 extends Handler implements UnifiedVivoNativeExpressAdListener {

    private static final String Tag = NativeExpressBanner2.class.getSimpleName();
    // message that triggers reloading the banner
    private static final int Code_Refresh = 272;
    private String posId;
    private Activity mActivity;
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    private ViewHolder mHolder;
    private Handler mHandler;
    /**
     * Delay in milliseconds between a show and the next reload. It defaults to 15000 and is
     * replaced by setInterval.
     */
    private int interval = 15 * 1000;
    boolean hiden = false;

    public NativeExpressBanner2(final Activity activity, String pos, boolean autoRefresh) {
        posId = pos;
        mActivity = activity;
        // The holder's third argument is 280 dp converted to pixels for this screen density.
        mHolder = new ViewHolder(mActivity, autoRefresh, LayoutUtil.dip2px(mActivity, 280));
        mHolder.addClose(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                StickUtil.postShowBannerWithTimeMillis(30000L);
            }
        });
        mHandler = this;
    }

    public void triggerView(boolean b) {
        hiden = b;
        mHolder.triggerView(b);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == Code_Refresh) {
            loadAndShow();
        }
    }

    public void setInterval(int secs) {
        // Takes seconds and stores milliseconds, for example setInterval(20) gives 20000. Only
        // refreshes queued by later shows use the new value.
        interval = secs * 1000;
    }

    public void loadAndShow() {
        // Dropping any queued refresh first means a direct call does not leave an older reload to
        // fire on top of this one.
        mHandler.removeMessages(Code_Refresh);
        AdParams.Builder builder = new AdParams.Builder(posId);
        builder.setVideoPolicy(0);
        builder.setNativeExpressWidth(280);
        builder.setNativeExpressHegiht(120);
        nativeExpressAd = new UnifiedVivoNativeExpressAd(mActivity, builder.build(), this);
        nativeExpressAd.loadAd();
    }

    public void close() {
        mHandler.removeMessages(Code_Refresh);
        mHolder.hideView();
    }

    @Override
    public void onAdReady(VivoNativeExpressView view) {
        Log.e(Tag, "onAdReady");
        mHolder.hideView();
        mHolder.showView(view);
    }

    @Override
    public void onAdFailed(VivoAdError error) {
        Log.e(Tag, "onAdFailed " + error.getMsg());
        mHandler.sendEmptyMessageDelayed(Code_Refresh, 10000L);
    }

    @Override
    public void onAdClick(VivoNativeExpressView view) {
        Log.e(Tag, "onAdClick");
    }

    @Override
    public void onAdShow(VivoNativeExpressView view) {
        Log.e(Tag, "onAdShow");
        mHandler.sendEmptyMessageDelayed(Code_Refresh, interval);
    }

    @Override
    public void onAdClose(VivoNativeExpressView view) {
        Log.e(Tag, "onAdClose");
        StickUtil.postShowBannerWithTimeMillis(30000L);
        // close runs after the banner repost and clears any queued refresh, so StickUtil's
        // 30-second request becomes the next attempt.
        close();
    }
}
