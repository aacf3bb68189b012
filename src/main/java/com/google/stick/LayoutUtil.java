package com.google.stick;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class LayoutUtil {
    
    public static int windowManagerFlags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    
    
    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 10dp at density 2.0 gives 20, and
     * 15dp at density 1.5 gives 22.5 + 0.5, which becomes 23.
     */
    public static int dip2px(Context context, float dpValue) {
    	final float scale = context.getResources().getDisplayMetrics().density;
    	return (int) (dpValue * scale + 0.5f);
    }
    
    /**
     * Also rounds to the nearest value: 100px at density 1.5 is 66.7 + 0.5, which becomes 67dp.
     */
    public static int px2dip(Context context, int pxValue){
    	final float scale = context.getResources().getDisplayMetrics().density ;
    	return (int)(pxValue / scale + 0.5f );
    }
    
    public static int getDisplayDips(Activity activity){
    	return px2dip(activity, activity.getResources().getDisplayMetrics().widthPixels);
    }
    
    public static int getScreenWidth(Context context)
    {
      return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context)
    {
      return getDisplayMetrics(context).heightPixels;
    }

    /**
     * With a null context or no window service, the metrics come back empty, so width and height
     * are 0.
     */
    public static DisplayMetrics getDisplayMetrics(Context context)
    {
      DisplayMetrics displayMetrics = new DisplayMetrics();
      if (context != null) {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null)
          windowManager.getDefaultDisplay().getMetrics(displayMetrics);
      }
      return displayMetrics;
    }
    
    
    /**
     * Returns null if the asset cannot be opened, and BitmapFactory also returns null for data it
     * cannot decode.
     */
    public static Bitmap getBitMapFromAssets(Activity activity, String fileName)
    {
      try
      {
        InputStream inputStream = activity.getAssets().open(fileName);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        inputStream.close();
        return bitmap;
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      return null;
    }
    
    public static BitmapDrawable getBitMapDrawableFromAssets(Activity activity, String fileName)
    {
      Bitmap bitmap = getBitMapFromAssets(activity, fileName);
      if (bitmap != null)
        return new BitmapDrawable(bitmap);
      return null;
    }

    public static int getLayoutResourceId(Context context, String name)
    {
      return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getIdResourceId(Context context, String name)
    {
      return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
    
    
    public static ViewGroup getDecorView(Activity activity)
    {
      return (ViewGroup)activity.getWindow().getDecorView();
    }
    
   
    
    // gravity 为 888 时不设置 gravity
    @SuppressWarnings("deprecation")
	public static ImageView getImageView(Context context, String fileName, int width, int height, int gravity, int[] margins, Object parent)
    {
      ImageView imageView = new ImageView(context);
      try
      {
        InputStream inputStream = context.getAssets().open(fileName);
        imageView.setImageBitmap(BitmapFactory.decodeStream(inputStream));
        inputStream.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      if ((parent instanceof FrameLayout))
      {
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(width, height);
        if (gravity != 888)
          frameParams.gravity = gravity;
        frameParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setLayoutParams(frameParams);
      }
      
      else if ((parent instanceof LinearLayout))
      {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);
        if (gravity != 888)
          linearParams.gravity = gravity;
        linearParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setLayoutParams(linearParams);
      }
      
      else
      {
    	  WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION, windowManagerFlags);
          if (gravity != 888)
            windowParams.gravity = gravity;
          windowParams.width = width;
          windowParams.height = height;
          imageView.setBackgroundColor(Color.TRANSPARENT);
          imageView.setLayoutParams(windowParams);
      }
      
      return imageView;
    }
    
    
    /**
     * Positive width and height are treated as dp and converted to px. Zero or negative values
     * such as -1 and -2 pass through unchanged as layout constants. context must be an Activity
     * because of the cast.
     */
    public static ImageView getImageView(Context context, Drawable drawable, int width, int height, int gravity, int[] margins, Object parent)
    {
      ImageView imageView = new ImageView(context);
      imageView.setImageDrawable(drawable);
      if(width > 0) width = dip2px((Activity) context, width);
      if(height > 0) height = dip2px((Activity) context, height);
      
      // Only null selects FrameLayout params; any non-null parent gets LinearLayout params
      // whatever its real type.
      if (parent == null)
      {
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(width, height);
        if (gravity != 888)
          frameParams.gravity = gravity;
        frameParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setLayoutParams(frameParams);
      }
      
      else
      {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);
        if (gravity != 888)
          linearParams.gravity = gravity;
        linearParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setLayoutParams(linearParams);
      }
      return imageView;
    }
    
    @SuppressWarnings("deprecation")
	public static TextView getRightVersionTextView(Context context)
    {
      FrameLayout frameLayout = new FrameLayout(context);
      frameLayout.removeAllViews();

      FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      frameParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

      WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
      WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
      windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
      windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
      windowParams.format = PixelFormat.RGBA_8888;
      windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

      TextView textView = new TextView(context);
      textView.setText("软件著作权人：示例开发工作室 软著登记号：2016SR339393 出版单位：样本出版社 \n审批文号：新广出审[2017]2163号 ISBN：ISBN 978-7-7979-5474-7 备案文号：文网游备字[2017]M-CSG 0960号");
      textView.setGravity(Gravity.CENTER);
      // The unit is raw pixels, so 12dp is converted here before it is applied.
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px((Activity) context,12));
      frameLayout.addView(textView, frameParams);
      windowManager.addView(frameLayout, windowParams);
      textView.setVisibility(View.GONE);
      return textView;
    }
    
    
    public static int getStringResourceId(Context context, String name)
    {
      return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
    
    public static int getStyleResourceId(Context context, String name)
    {
      return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }
    
    public static void renoBlackPart(Activity activity)
    {
        // The cutout mode field only exists from API 28 (P), so older versions are left unchanged.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) 
            return;
        
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(lp);
    }
    
    
    // 获取小banner的宽度
    public static int getDisplayBannerWidth(Activity activity) {

		DisplayMetrics dm = activity.getResources().getDisplayMetrics();

		int bw_min=0;
        if(dm.widthPixels > dm.heightPixels) bw_min= dm.heightPixels;
        else bw_min = dm.widthPixels;
        
        return px2dip(activity,bw_min);
        
	}
    
    // 获取小banner的宽度
    public static int getBannerWidth(Activity activity) {

		Point point = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(point);

		int bw_min=0;
        if(point.x > point.y) bw_min= point.y;
        else bw_min = point.x;
        
        return bw_min;
	}
    
    /**
     * Pulses alpha between 0.3 and 1 over 1.5 s, reversing forever. The animator is not returned,
     * so it stops only when the view's animations are cleared.
     */
    public static void setAlphaAnimation(View vi){

		ObjectAnimator animator = ObjectAnimator.ofFloat(vi, "alpha", 0.3f,1f);

		animator.setDuration(1500);

		animator.setRepeatCount(ObjectAnimator.INFINITE);

		animator.setRepeatMode(ObjectAnimator.REVERSE);

		animator.start();

	}
    
    
}
