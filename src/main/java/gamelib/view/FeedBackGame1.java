/*
 * Shows a contact icon inside the activity's decor view after a delay, driven by a Handler on the
 * main looper. showIconWithDelay queues a single show message, showFeedBackIcon builds the icon
 * once and adds it, and hide cancels pending shows and removes it. isFeedBackIconShowing keeps
 * repeated shows from adding the icon twice.
 */
package gamelib.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.google.stick.LayoutUtil;

public class FeedBackGame1 {

	private Activity mActivity;
	ImageView feedBackIcon;

	/**
	 * Icon size in dp, converted to pixels when the icon is first built.
	 */
	private int icon_size = 50;
	private String icon_file_name = "feed_back.png";

	public FeedBackGame1(Activity activity) {
		this.mActivity = activity;

		// Bound to the main looper, so showFeedBackIcon touches views on the UI thread whichever
		// thread calls showIconWithDelay.
		mHandler = new Handler(activity.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case code_show_icon:
					showFeedBackIcon();
					break;
				}
			}
		};
	}

	boolean isFeedBackIconShowing = false;
	private static final int code_show_icon = 0x110;
	Handler mHandler;

	private void showFeedBackIcon() {
		Log.e("native_more", "native_more_1");
		if (isFeedBackIconShowing)
			return;
		isFeedBackIconShowing = true;
		// The icon is built once and kept across hide, so later shows reuse the same view and
		// listener.
		if (feedBackIcon == null) {

			int size = LayoutUtil.dip2px(mActivity, icon_size);
			int[] params = { LayoutUtil.dip2px(mActivity, 20), 0, 0, 0 };
			feedBackIcon = LayoutUtil.getImageView(mActivity, icon_file_name, size, size, Gravity.CENTER_VERTICAL, params,
					LayoutUtil.getDecorView(mActivity));

			feedBackIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
					builder.setMessage("客服QQ: 123456789").setPositiveButton("确定", null).show();
				}
			});

		}
		Log.e("native_more", "native_more_2");
		LayoutUtil.getDecorView(mActivity).addView(feedBackIcon);
	}

	public void showIconWithDelay(int milis) {
		// Removing first keeps at most one show queued: a call with 3000 ms followed 1000 ms later
		// by another with 3000 ms shows the icon once, at 4000 ms.
		mHandler.removeMessages(code_show_icon);
		mHandler.sendEmptyMessageDelayed(code_show_icon, milis);
	}

	/**
	 * Can be called before any show; in that case it only drops a pending show and resets the
	 * flag.
	 */
	public void hide() {
		mHandler.removeMessages(code_show_icon);
		if (feedBackIcon != null)
			LayoutUtil.getDecorView(mActivity).removeView(feedBackIcon);
		isFeedBackIconShowing = false;

	}
}
