/*
 * Holds banner views in a plain frame on the decor view; autoRefresh is ignored here.
 */
package com.vivo.income;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the vivo ad wrapper library's banner holder: a frame at the bottom centre of the
 * activity's decor view that holds one banner view at a time.
 */
public class ViewHolder {

    private final Activity activity;
    private final FrameLayout frame;
    private View banner;

    public ViewHolder(Activity activity, boolean autoRefresh, int width) {
        this.activity = activity;
        frame = new FrameLayout(activity);
        frame.setLayoutParams(new FrameLayout.LayoutParams(width, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void showView(View view) {
        if (banner != null) frame.removeView(banner);
        banner = view;
        frame.addView(view, 0);
        if (frame.getParent() == null) decor().addView(frame);
    }

    public void hideView() {
        if (frame.getParent() != null) decor().removeView(frame);
    }

    public void triggerView(boolean hide) {
        frame.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void addClose(View.OnClickListener listener) {
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xFF000000);
        close.setOnClickListener(listener);
        frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.LEFT));
    }

    private ViewGroup decor() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }
}
