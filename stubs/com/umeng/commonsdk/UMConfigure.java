package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's set-up: each call is written to logcat under "Umeng", nothing is sent.
 */
public class UMConfigure {

    public static void preInit(Context context, String appKey, String channel) {
        Log.i("Umeng", "preInit " + appKey + " " + channel);
    }

    public static void init(Context context, String appKey, String channel) {
        Log.i("Umeng", "init " + appKey + " " + channel);
    }
}
