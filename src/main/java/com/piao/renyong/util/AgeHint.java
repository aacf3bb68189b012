/*
 * Puts an age notice over the top-left of the activity's decor view and removes that same view
 * after the given delay.
 */
package com.piao.renyong.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.stick.LayoutUtil;

public class AgeHint {

    /**
     * 适龄提示 over the game screen, removed after millis.
     */
    public static void showAgeHint(Activity activity, long millis) {
        final ViewGroup decor = LayoutUtil.getDecorView(activity);
        final TextView hint = new TextView(activity);
        hint.setText("适龄提示\n本游戏适合12周岁以上用户");
        hint.setTextColor(Color.WHITE);
        // ARGB colour: black with alpha 0xAA (170 of 255), so the game stays partly visible behind
        // the notice.
        hint.setBackgroundColor(0xAA000000);
        int pad = LayoutUtil.dip2px(activity, 8);
        hint.setPadding(pad, pad, pad, pad);
        decor.addView(hint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP));
        // The removal runs on the main looper. The runnable captures this decor and this hint, so
        // it removes only the view that this call added, even if other hints have been shown
        // since.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                decor.removeView(hint);
            }
        }, millis);
    }
}
