package com.google.stick;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Settings and launch state. initLib sets the two channels.
 */
public class StickConfig {

    public static String UMENG_KEY = "umeng_app_key";       // umeng的appkey
    public static String UMENG_CHANNEL = "";                 // umeng的渠道名
    public static String KEZI_KEY = "kezi_app_key";         // 广告控制的key
    public static String KEZI_CHANNEL = "";                  // 广告控制的渠道名
    public static boolean switch_key = true;                 // 广告控制开关

    /**
     * The package that launched the app, as the launch intent's referrer names it.
     */
    public static String sourceId = "";
    public static boolean launchPause = false;
    /**
     * Set when the player is sent to the vivo game center for the privilege reward.
     */
    public static boolean waiting_game_center_call = false;

    public static String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String VIVO_GAME_CENTER = "com.vivo.game";

    public static boolean switch_on() {
        return switch_key;
    }

    /**
     * A launch from the vivo game center while it is awaited grants the privilege reward once.
     */
    public static void whereItFrom(Intent intent) {
        sourceId = Uri.parse(String.valueOf(intent.getStringExtra(Intent.EXTRA_REFERRER_NAME))).getHost();
        Log.e("StickConfig", "whereItFrom " + sourceId);
        if (waiting_game_center_call && VIVO_GAME_CENTER.equals(sourceId)) {
            waiting_game_center_call = false;
            RewardUtils.giveReward(RewardUtils.TYPE_VIVO_PRIVILEGE);
        }
    }
}
