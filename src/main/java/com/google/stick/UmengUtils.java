/*
 * Wraps the Umeng analytics SDK with the key and channel from StickConfig. preInit must run before
 * init, because it stores the Application that init later passes on. onResume and onPause follow
 * the activity lifecycle, and onEvent2 sends a single label and value as the event's map.
 */
package com.google.stick;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class UmengUtils {

    private static Application mApp;

    public static void preInit(Application app) {
        mApp = app;
        UMConfigure.preInit(app, StickConfig.UMENG_KEY, StickConfig.UMENG_CHANNEL);
    }

    public static void init() {
        UMConfigure.init(mApp, StickConfig.UMENG_KEY, StickConfig.UMENG_CHANNEL);
    }

    public static void onResume(Activity act) {
        MobclickAgent.onResume(act);
    }

    public static void onPause(Activity act) {
        MobclickAgent.onPause(act);
    }

    public static void onEvent2(Context context, String id, String label, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(label, value);
        MobclickAgent.onEvent(context, id, map);
    }
}
