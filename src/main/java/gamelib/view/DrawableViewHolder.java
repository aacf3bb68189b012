/*
 * Wraps one ImageView loaded from an asset and shown as its own window through WindowManager,
 * placed by the top-left x and y in wmLp. Every constructor funnels into the six-argument one,
 * which resolves the position, then buildIcon sizes the layout params in dp and starts the alpha
 * pulse. postShowView and postHideView attach and detach the view on the UI thread, while onTouch
 * both moves the window and decides whether a press was a tap.
 */
package gamelib.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.stick.LayoutUtil;

import gamelib.util.DevLog;

import java.io.IOException;
import java.io.InputStream;

/**
 * Floating icon added directly to the window manager. It pulses in opacity, can be dragged while
 * canDrag is true, and reports taps only through setOnClick.
 */
public class DrawableViewHolder implements OnTouchListener {
	Activity mActivity;
	WindowManager wm;
	WindowManager.LayoutParams wmLp;
	String icon_file_name = "feed_back.png";
	int icon_width = 40;
	int icon_height = 40;
	public boolean canDrag = true;
	/**
	 * -100 is a sentinel meaning no coordinate was supplied; the activity-only constructor passes
	 * it for both axes.
	 */
	int default_x = -100;
	int default_y = -100;

	public DrawableViewHolder(Activity activity, Point point) {
		this(activity, "feed_back.png", 40, point);

	}

	public DrawableViewHolder(Activity activity, String file_name, int icon_width, Point point) {
		this(activity, file_name, icon_width, icon_width, point);

	}

	public DrawableViewHolder(Activity activity, String file_name, int icon_width, int icon_height, Point point) {
		this(activity, file_name, icon_width, icon_height, point, true);
	}

	public DrawableViewHolder(Activity activity) {
		this(activity, new Point(-100, -100));
	}

	public DrawableViewHolder(Activity activity, String file_name, int icon_width, int icon_height, Point point,
			boolean canDrag) {
		this.canDrag = canDrag;
		this.icon_width = icon_width;
		this.icon_height = icon_height;
		this.icon_file_name = file_name;
		default_x = point.x;
		default_y = point.y;
		this.mActivity = activity;
		wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
		wmLp = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION,
				LayoutUtil.windowManagerFlags);
		// -100 means no position given: place at the top right corner
		if (default_y == -100)
			wmLp.y = LayoutUtil.dip2px(mActivity, this.icon_height);
		else
			wmLp.y = default_y;
		// With a 1080 px wide screen, density 3 and a 40 dp icon, x = 1080 - 120 = 960 so the
		// right edge meets the screen edge, and y = 120 puts the icon one icon height below the
		// top.
		if (default_x == -100)
			wmLp.x = LayoutUtil.getScreenWidth(mActivity) - LayoutUtil.dip2px(mActivity, this.icon_width);
		else
			wmLp.x = default_x;
		buildIcon();
	}

	public void setOnClick(OnClickListener onClick) {
		this.onClick = onClick;
	}

	ImageView ivIcon;

	/**
	 * True from a down event until any movement; ACTION_UP fires onClick only while it is still
	 * true.
	 */
	boolean onclick = false;

	OnClickListener onClick;
	private int mLastX;
	private int mLastY;

	private void buildIcon() {

		ivIcon = new ImageView(mActivity);
		InputStream is;
		try {
			is = mActivity.getAssets().open(icon_file_name);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			ivIcon.setImageBitmap(bitmap);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		wmLp.gravity = Gravity.LEFT | Gravity.TOP;
		wmLp.width = LayoutUtil.dip2px(mActivity, icon_width);
		wmLp.height = LayoutUtil.dip2px(mActivity, icon_height);
		wmLp.format = PixelFormat.TRANSLUCENT;
		ivIcon.setBackgroundColor(Color.TRANSPARENT);
		// wmLp is the same object later passed to addView and updateViewLayout, so changes to its
		// x and y move the window on the next update.
		ivIcon.setLayoutParams(wmLp);
		ivIcon.setOnTouchListener(this);
		setAnimation(ivIcon);

	}

	static private void setAnimation(View view) {
		// Alpha runs from 0.3 to 1.0 over 1500 ms and then back, so one full fade cycle takes 3000
		// ms and repeats without end.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.3f, 1.0f);
		animator.setDuration(1500);
		animator.setRepeatCount(ObjectAnimator.INFINITE);
		animator.setRepeatMode(ObjectAnimator.REVERSE);
		animator.start();
	}

	public void postShowView() {
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				wm.addView(ivIcon, wmLp);
			}
		});
	}

	public void postHideView() {
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// removeViewImmediate detaches synchronously and throws if the icon is not
				// currently attached, so this should only follow postShowView.
				wm.removeViewImmediate(ivIcon);
			}
		});
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		switch (event.getAction()) {
		// There is no break here: a down event falls through into the move case with dx and dy
		// both 0, so it records the start point without moving anything.
		case MotionEvent.ACTION_DOWN: {
			DevLog.e("ACTION_DOWN");
			onclick = true;
			mLastX = (int) event.getRawX();
			mLastY = (int) event.getRawY();
		}
		case MotionEvent.ACTION_MOVE: {
			int dx = (int) event.getRawX() - mLastX;
			int dy = (int) event.getRawY() - mLastY;
			// Any movement, even one pixel, cancels the pending click. When canDrag is false,
			// moves are ignored and every down-up pair counts as a click.
			if ((Math.abs(dx) > 0 || Math.abs(dy) > 0) && canDrag) {
				DevLog.e("ACTION_MOVE " + dx + " " + dy);
				updateLayout(view, dx, dy);
				mLastX = (int) event.getRawX();
				mLastY = (int) event.getRawY();
				view.postInvalidate();
				// The window's top-left corner is set to the raw finger position, so after the
				// first move the corner sits under the finger rather than keeping the grab offset.
				wmLp.x = mLastX;
				wmLp.y = mLastY;
				onclick = false;
				wm.updateViewLayout(ivIcon, wmLp);
			}
			break;
		}

		case MotionEvent.ACTION_UP:
			DevLog.e("ACTION_UP");
			if (onclick) {
				if (onClick != null)
					onClick.onClick(view);
			}
			break;
		}
		// Consuming every event keeps the view's own click and long-click handling from running.
		return true;
	}

	private void updateLayout(View view, int dx, int dy) {
		int left = view.getLeft();
		// Each edge shifts by half the delta using integer division, so a 1 px move shifts nothing
		// and a 7 px move shifts 3 px; the updateViewLayout call that follows then places the
		// window from wmLp.
		int right = view.getRight() + dx / 2;
		int bottom = view.getBottom() + dy / 2;
		int top = view.getTop() + dy / 2;
		left += dx / 2;
		view.layout(left, top, right, bottom);
	}
}
