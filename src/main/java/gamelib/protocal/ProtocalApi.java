/*
 * Static helpers for resource lookup by name, dp-to-pixel conversion and screen metrics, plus two
 * variants of the privacy consent prompt shown before play. Neither prompt can be cancelled, and
 * both pass control back through the caller's OnClickListener once the user accepts. Their links
 * open ProtocalActivity, adding an xml_path extra for the service terms page. That terms link
 * appears only for one fixed channel value in StickConfig.
 */
package gamelib.protocal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.stick.StickConfig;
import com.google.stick.StickUtil;
import com.ixrilor.Kbunainai.R;

public class ProtocalApi {
	
	private static final String Tag = "ProtocalApi";

	
	/**
	 * getIdentifier returns 0 when the app's package has no resource of that name and type, so
	 * callers should check for 0; the layout and style lookups below behave the same way.
	 */
	public static int getIdResourceId(Context cx, String resId)
	{
		return cx.getResources().getIdentifier(resId, "id", cx.getPackageName());
	}
	public static int getLayoutResourceId(Context cx, String resId)
	{
		return cx.getResources().getIdentifier(resId, "layout", cx.getPackageName());
	}
	
		public static int getStyleResourceId(Context cx, String resId) {
			return cx.getResources().getIdentifier(resId, "style", cx.getPackageName());
		}
		
		
		/**
		 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
		 */
		public static int dip2px(Context context, float dpValue) {
		    // Rounds to the nearest pixel by adding 0.5 before the int cast truncates: at density
		    // 1.5, 5 dp gives 7.5 + 0.5 = 8 px, and at density 2.0, 40 dp gives 80.5, truncated to
		    // 80.
		    final float scale = context.getResources().getDisplayMetrics().density;
		    return (int) (dpValue * scale + 0.5f);
		}

		/**
		 * 获取屏幕的宽度 :px
		 */
		public static int getScreenWidth(Context context) {  
		    DisplayMetrics dm = getDisplayMetrics(context);
		    return dm.widthPixels;
		}
		
		
		public static DisplayMetrics getDisplayMetrics(Context context) {
			// With no context or no window service the result is an empty DisplayMetrics, so
			// getScreenWidth returns 0 rather than throwing.
			if (context == null)
				return new DisplayMetrics();
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			if (wm == null)
				return new DisplayMetrics();
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			return dm;
		}
	
		private static String msg = "欢迎来到《%s》。我们非常重视您的个人信息保护,在您进入游戏之前,请阅读并同意我们的《隐私政策》说明,同意才可进入游戏哦。";
		public static void showProtocalDialog(final Activity activity, final OnClickListener okListener) {
			Log.e(Tag, "showProtocalDialog ");
			AlertDialog.Builder b = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			msg = String.format(msg, StickUtil.getAppName(activity));
			b.setTitle("隐私政策提示").setMessage(
					msg).setPositiveButton("隐私政策", new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// AlertDialog buttons dismiss the dialog when tapped, so the prompt is shown
					// again before the policy page opens and is still up when the user comes back.
					showProtocalDialog(activity, okListener);
					Intent intent = new Intent(activity, ProtocalActivity.class);
					activity.startActivity(intent);
				}
			}).setCancelable(false);
			
			b.setNeutralButton("确定", okListener);
			if("Huawei".equals(StickConfig.UMENG_CHANNEL)) {
				b.setNegativeButton("服务条款", new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showProtocalDialog(activity, okListener);
						Intent intent = new Intent(activity, ProtocalActivity.class);
						intent.putExtra("xml_path", "file:///android_asset/service_policy.html");
						activity.startActivity(intent);
					}
				});
			}
			b.show();

		}
		/**
		 * Holds the most recent dialog from showProtocalDialog2; the button listeners dismiss
		 * whatever this field holds when tapped, not necessarily the dialog they were created
		 * with.
		 */
		static Dialog dialog;
		private static String msg2 = "欢迎来到《%s》。我们非常重视您的个人信息保护,在您进入游戏之前,请阅读并同意我们的%s《隐私政策》说明,同意才可进入游戏哦。";
		private static String patch = "《服务条款》和";
		public static void showProtocalDialog2(final Activity activity, final OnClickListener okListener) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
			View view = LayoutInflater.from(activity).inflate(R.layout.dynamic_permissions_layout, null);
			if(!"Huawei".equals(StickConfig.UMENG_CHANNEL)) {
				patch = "";
				view.findViewById(R.id.permissions_2).setVisibility(View.GONE);
			}
			((TextView) view.findViewById(R.id.tv_msg)).setText(String.format(msg2, StickUtil.getAppName(activity), patch));
			view.findViewById(R.id.permissions_1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, ProtocalActivity.class);
					activity.startActivity(intent);
				}
			});
			view.findViewById(R.id.permissions_2).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, ProtocalActivity.class);
					intent.putExtra("xml_path", "file:///android_asset/service_policy.html");
					activity.startActivity(intent);
				}
			});
			view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The accept callback runs one second after the dismiss, on the main looper,
					// and receives a null dialog and 0 for which, so okListener must not rely on
					// either argument.
					dialog.dismiss();
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							okListener.onClick(null, 0);
						}
					}, 1000);
				}
			});
			view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					System.exit(0);
					activity.finish();
				}
			});
			dialog = builder.setView(view).setCancelable(false).show();
		}

		/**
		 * 功能描述: 返回值
		 * true 同意了隐私政策
		 * false 未同意隐私政策
		 * @return boolean
		 */
		public static boolean getIsAgreeProtocol(Context context){
			return SharedInfoService.getInstance(context).getIsAgreeProtocol();
		}
	
}
