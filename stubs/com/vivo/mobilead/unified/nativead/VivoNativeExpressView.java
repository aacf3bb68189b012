package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the vivo ad SDK's ad view, and the placeholder of every stand-in ad: one solid
 * colour with the word 广告 and a close control. Attaching it is the show; the close control
 * takes it off the screen and reports the close.
 */
public class VivoNativeExpressView extends FrameLayout {

    public interface Listener {
        void shown();

        void clicked();

        void closed();
    }

    private final Listener listener;

    public VivoNativeExpressView(Context context, int colour, String kind, final Listener listener) {
        super(context);
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(colour);
        setMinimumHeight((int) (60 * density));
        TextView word = new TextView(context);
        word.setText("广告 " + kind);
        word.setTextColor(Color.WHITE);
        addView(word, new LayoutParams(-2, -2, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xFF000000);
        close.setPadding((int) (8 * density), (int) (4 * density), (int) (8 * density), (int) (4 * density));
        addView(close, new LayoutParams(-2, -2, Gravity.TOP | Gravity.RIGHT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clicked();
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParent() != null) ((ViewGroup) getParent()).removeView(VivoNativeExpressView.this);
                listener.closed();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.shown();
    }
}
