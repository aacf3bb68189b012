package com.vivo.income;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

/**
 * Stand-in for the vivo ad wrapper library's splash screen. Unless skipSplash(), it takes the
 * subclass's initAdParams and shows a placeholder splash ad for SPLASH_MILLIS or until its close
 * control is tapped; then goToMainActivity(), once.
 */
public abstract class AbsUnifiedSplashActivity extends Activity implements VivoNativeExpressView.Listener {

    public static final long SPLASH_MILLIS = 3000;

    protected String splash_pos_id;
    protected String title;
    protected String desc;
    protected int orientation;
    private boolean done = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (skipSplash()) {
            closed();
            return;
        }
        initAdParams();
        setContentView(new VivoNativeExpressView(this, 0xFFEF6C00, "开屏 " + title + " " + desc, this));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                closed();
            }
        }, SPLASH_MILLIS);
    }

    @Override
    public void shown() {
    }

    @Override
    public void clicked() {
    }

    @Override
    public void closed() {
        if (done) return;
        done = true;
        goToMainActivity();
    }

    protected abstract boolean skipSplash();

    protected abstract void initAdParams();

    protected abstract void goToMainActivity();
}
