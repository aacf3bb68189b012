/*
 * Thin subclass of the SDK native express banner base. It only adds logging and, after a close,
 * asks StickUtil to show a banner again in 30 seconds.
 */
package vivo.income;

import android.app.Activity;
import android.util.Log;

import com.google.stick.StickUtil;
import com.vivo.income.AbsNativeExpressBanner;

public class NativeExpressBanner extends AbsNativeExpressBanner {

    public static final String Tag = "原生横幅";

    public NativeExpressBanner(Activity context, boolean isRealease, int interval, String... pos) {
        super(context, isRealease, interval, pos);
    }

    @Override
    protected void afterClosed() {
        Log.e(Tag, "afterClosed");
        StickUtil.postShowBannerWithTimeMillis(30000L);
    }

    @Override
    protected void onLoadFailed() {
        Log.e(Tag, "onLoadFailed");
    }
}
