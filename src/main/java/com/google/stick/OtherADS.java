package com.google.stick;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class OtherADS {
	
	static boolean isCcaved = false;
	static boolean son = true;
	static int nub = 1;
	
	 //================配置参数===============//
 	private static final String pro_file_path = "/sdcard/parker/app/";
 	private static final String PRO_AD_CTR = "PRO_AD_CTR";
 	private static final String PRO_AD_SWITCH = "PRO_AD_SWITCH";
 	private static final String UMENG_KEY = "UMENG_KEY"; 	// umeng的appkey
 	private static final String UMENG_CHANNEL = "UMENG_CHANNEL";	// umeng的渠道名
 	private static final String AD_CTR_KEY = "AD_CTR_KEY";	// 广告控制的key
 	private static final String AD_CTR_CHANNEL = "AD_CTR_CHANNEL";	// 广告控制的渠道名

	private static int proAdCtr = -1;					// 广告标志, return的值
	public static boolean proAdSwitch = true;				// 广告开关，函数的参数值
 	static Handler mHandler;
	 
	
	/**
	 * Without storage permission nothing is written, and init_activity then falls back to the
	 * channel settings.
	 */
	static void init_other_ads(Context activity){
		if(!hasPermission(activity)) return;
	 	createPropertiesFile(activity);
	}
	
	public static void initChannelSwitch(){
		Log.e("ads_ctr_ccav", StickConfig.sourceId + " " + StickConfig.KEZI_CHANNEL + " " + StickConfig.switch_key);
		if(StickConfig.switch_on()) 
		{
			StickUtil.iApi.channelApiInitSwitch();
		}


	}
	
	/**
	 * The local file overrides the channel only when it exists and holds a PRO_AD_CTR of at least
	 * 0; otherwise the channel code is used when the switch is on, and 0 when it is off.
	 */
	static void init_activity(Activity activity){
		if(!hasPropertiesFile(activity) || !loadProperities(activity)) {
			Log.e("ads_ctr", StickConfig.KEZI_KEY + " " +StickConfig.KEZI_CHANNEL);
			if(StickConfig.switch_on())
			{
				StickUtil.setAdsCtr(StickUtil.iApi.channelApiCode());
				StickUtil.initAd(true);
			}else {
				StickUtil.setAdsCtr(0);
				StickUtil.initAd(true);
			}
		}else{
			StickUtil.showToast("debug ing");
			StickUtil.setAdsCtr(proAdCtr);
			StickUtil.initAd(proAdSwitch);
			StickUtil.showToast("Message: " + proAdCtr + " " + proAdSwitch);
		}
	}
	
	static void printAll(boolean[] ads_swtch)
	{
		StringBuilder builder = new StringBuilder();
		for(boolean s: ads_swtch){
			builder.append(s+" ");
		}
		
		Log.e("ads_switch :", builder.toString());
	}
 	
 	//===================辅助方法=======================//
 	private static boolean hasPermission(Context context){
 		// Below API 23, permissions are granted at install, so no runtime check is needed.
 		return android.os.Build.VERSION.SDK_INT < 23 || (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
 	}
    private static boolean hasPropertiesFile(Context context){
	     return hasPermission(context) && new File(pro_file_path, context.getPackageName() + ".properties").exists() && new File(pro_file_path, context.getPackageName() + ".properties").isFile() ;
	}
	 /**
	  * Writes only when the directory already exists and the file does not, so edits to the file
	  * are never overwritten. The keys written do not include PRO_AD_CTR, so a freshly created
	  * file still fails loadProperities.
	  */
	 private static void createPropertiesFile(Context context) {
		 File dir = new File(pro_file_path);
		 if (!dir.isDirectory()) return;
		 File file = new File(dir, context.getPackageName() + ".properties");
		 
		 if (file.exists()) {
			 //文件已存在则不再创建
			 return;
		 }
		 BufferedOutputStream oStream = null;
		 try {
			 oStream = new BufferedOutputStream(new FileOutputStream(file));
			 Properties properties = new Properties();
			 properties.setProperty(UMENG_KEY, StickConfig.UMENG_KEY);
             properties.setProperty(UMENG_CHANNEL, StickConfig.UMENG_CHANNEL);
             properties.setProperty(AD_CTR_KEY, StickConfig.KEZI_KEY);
             properties.setProperty(AD_CTR_CHANNEL, StickConfig.KEZI_CHANNEL);
             properties.store(oStream, "init");
		 } catch (IOException e) {
			 e.printStackTrace();
		 } finally {
			 if (oStream != null) {
				 try {
					 oStream.close();
				 } catch (IOException e) {
					 e.printStackTrace();
				 }
			 }
		 }
	 }
 	/**
 	 * proAdCtr is static and keeps its previous value if reading fails. True only when PRO_AD_CTR
 	 * is present and 0 or more; a missing key gives -1.
 	 */
 	private static boolean loadProperities(Context context){
    	Properties properties = new Properties();
    	File file = new File(pro_file_path, context.getPackageName() + ".properties");
    	BufferedInputStream iStream = null;
    	try {
			iStream = new BufferedInputStream(new FileInputStream(file));
			properties.load(iStream);
			proAdCtr = Integer.parseInt(properties.getProperty(PRO_AD_CTR, "-1"));
			proAdSwitch = Boolean.parseBoolean(properties.getProperty(PRO_AD_SWITCH, "true"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException | NumberFormatException e) {
			e.printStackTrace();
		} finally {
			if (iStream != null) {
				try {
					iStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
    	return proAdCtr > -1;
    }
}
