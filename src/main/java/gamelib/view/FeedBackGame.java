/*
 * Shows a contact icon in one of two ways: as a separate window through DrawableViewHolder, or as
 * an ImageView added to the activity's decor view. Each path shows the icon after a delay, and a
 * tap opens a dialog with the contact message.
 */
package gamelib.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Point;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.google.stick.LayoutUtil;

/**
 * The static fields make each icon a single instance, built with the activity passed in and
 * reused while that activity is the one passed in.
 */
public class FeedBackGame {

	public static void postShowFeedBackIcon(final Activity activity, long delay) {
		// A new holder is built only for a different activity, fixed 5 dp from the left and 70 dp
		// from the top with dragging off, so every press-release counts as a tap.
		if (dvh == null || dvh.mActivity != activity) {
			int dividerx = LayoutUtil.dip2px(activity, 5);
			int dividery = LayoutUtil.dip2px(activity, 70);
			dvh = new DrawableViewHolder(activity, new Point(dividerx, dividery));
			dvh.canDrag = false;
			dvh.setOnClick(new OnClickListener() {

				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
					builder.setMessage("客服QQ: 123456789").setPositiveButton("确定", null).show();
				}
			});
		}
		// new Handler() binds to the calling thread's looper, so the caller must be on a looper
		// thread, normally the main one.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				dvh.postShowView();
			}
		}, delay);
	}


	public static void postShowFeedBackIcon2(final Activity activity, long delay) {
		if (vvButton == null || vvButton.getContext() != activity) {
			int size = LayoutUtil.dip2px(activity, 40);
			int[] params = { LayoutUtil.dip2px(activity, 20), 0, 0, 0 };
			vvButton = LayoutUtil.getImageView(activity, "feed_back.png", size, size, Gravity.LEFT | Gravity.CENTER_VERTICAL, params,
					LayoutUtil.getDecorView(activity));
			vvButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
					builder.setMessage("客服QQ: 123456789").setPositiveButton("确定", null).show();
				}
			});
			LayoutUtil.setAlphaAnimation(vvButton);
		}

		new Handler().postDelayed(new Runnable() {
			public void run() {
				LayoutUtil.getDecorView(activity).addView(vvButton);
			}
		}, delay);
	}

	public static void postHideFeedBackIcon() {
		// dvh is set only in postShowFeedBackIcon, so this must follow at least one such call.
		dvh.postHideView();
	}

	static DrawableViewHolder dvh;
	static ImageView vvButton;
}
