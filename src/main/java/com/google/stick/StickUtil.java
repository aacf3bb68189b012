package com.google.stick;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.stick.api.AdsType;
import com.google.stick.api.IChannelApi;
import com.piao.renyong.util.AgeHint;
import com.unity3d.player.UnityPlayer;

import gamelib.protocal.ProtocalApi;
import gamelib.view.FeedBackGame;
import gamelib.view.LivesPanel;

import granny.extralife.ExtraLife;

import java.util.HashMap;
import java.util.Map;

/**
 * All state is static. onActivityCreate must run before any post*, show* or PrefUtil-based method,
 * because mHandler and mActivity are set there and used without null checks.
 */
public class StickUtil {

    private static final int Code_Pay = 110;
    private static final int Code_Send = 111;
    private static final int Code_Show_Right_Tv = 112;
    private static final int Code_Hide_Right_Tv = 113;
    private static final int Code_Show_Banner = 114;
    private static final int Code_Show_Inter = 115;
    private static final int Code_Show_Video = 116;
    private static final int Code_Post_Load_Ads_Banner = 117;
    private static final int Code_Post_Load_Ads_Inter = 118;
    private static final int Code_Post_Load_Ads_Native = 119;
    private static final int Code_Post_Load_Ads_Vedio = 120;
    private static final int Code_Post_Load_Ads_ALL = 121;
    private static final int Code_Post_Show_Button = 150;
    private static final int Code_Post_Hide_Button = 151;
    private static final int Code_Post_Show_Reward = 152;
    private static final int SHOW_REMOVE_AD_BUTTON = 163;
    private static final int Code_Post_do_pay = 162;
    public static final String key_rate_ads = "key_rate_ads";

    public static boolean has_sim_card = false;  //是否插入了SIM卡
    public static boolean has_vivo_toast = false;  //vivo是否弹出Toast

    static View lifeView = null;
    static TextView tvLife;
    static LivesPanel lpanel;

    public static int mX;
    public static int mY;

    private static int adsCtr = 1048044;

    private static int reward_type;

    public static IChannelApi iApi = null;

    private static final int Code_Show_Native = 1161;
    private static final int Code_Show_WatchAd_dialog = 160;
    private static final int Code_Show_Shop_dialog = 161;

    static Map<Integer, String> msgByTypes = new HashMap<>();

    static TextView rightTextView = null;
    static {
        msgByTypes.put(1, "观看并点击广告可获得 100 金币哦~~");
    }

    private static PowerManager mPowerManager;
    private static PowerManager.WakeLock mWakeLock;

    private static Activity mActivity;
    private static int counter = 0;
    private static int freeGemsCount = 0;

    private static Handler mHandler;

    private static boolean canExit = true;

    /**
     * 上次点击返回键时刻
     */
    private static long lastBackPressTime = 0;

    /**
     * has_sim_card starts false, so ads stay suppressed until it is set true. Every post*Ads gate
     * returns early on this result.
     */
    public static boolean forceNoAds() {
        if (!has_sim_card || has_vivo_toast) return true; //无卡或者弹出了Toast
        return false;
    }

    /**
     * 返回间隔
     */
    private static long interval = 2000;

    public static void initLib(Application app, String umeng_channel, String keziChannel) {
        StickConfig.UMENG_CHANNEL = umeng_channel;
        StickConfig.KEZI_CHANNEL = keziChannel;
        OtherADS.init_other_ads(app);
        UmengUtils.preInit(app);

    }

    public static void onActivityCreate(Activity activity, IChannelApi api) {
        LayoutUtil.renoBlackPart(activity);
        mActivity = activity;
        iApi = api;
        OtherADS.init_activity(activity);
        // Bound to the activity's main looper, so all work posted through the post* methods runs
        // on the UI thread. Code_Send is accepted and ignored.
        mHandler = new Handler(activity.getMainLooper()) {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case Code_Pay:
                        do_code_pay((String) msg.obj);
                        break;
                    case Code_Post_do_pay:
                        doPay(msg.arg1);
                        break;
                    case SHOW_REMOVE_AD_BUTTON:
                        UnityPlayer.UnitySendMessage("WqMenu", "showRemoveAdBt", "");
                        break;
                    case Code_Send:
                        break;
                    case Code_Show_Right_Tv:
                        showRightText();
                        break;
                    case Code_Hide_Right_Tv:
                        hideRightText();
                        break;
                    case Code_Show_Banner:
                        showAdsByType(AdsType.Banner);
                        break;
                    case Code_Show_Video:
                        showAdsByType(AdsType.Video);
                        break;
                    case Code_Show_Inter:
                        showAdsByType(AdsType.Inter);
                        break;
                    case Code_Post_Load_Ads_Banner:
                    case Code_Post_Load_Ads_Inter:
                    case Code_Post_Load_Ads_Vedio:
                    case Code_Post_Load_Ads_Native:
                    case Code_Post_Load_Ads_ALL:
                        // Load messages carry their AdsType in msg.obj; postLoadAds always sets
                        // it.
                        AdsType type = (AdsType) msg.obj;
                        loadAds(type);
                        break;
                    case Code_Post_Show_Button:
                        showRewardButton();
                        break;
                    case Code_Post_Hide_Button:
                        hideRewardButton();
                        break;
                    case Code_Post_Show_Reward:
                        showRewardAds();
                        break;
                    case Code_Show_Native:
                        showAdsByType(AdsType.Native);
                        break;
                    default:
                        break;
                }
            }
        };
        rightTextView = LayoutUtil.getRightVersionTextView(activity);
        // Must follow the handler creation, because postLoadAds dereferences mHandler. It does
        // nothing while ads are forced off.
        postLoadAds(AdsType.All, 500); //500ms之后加载广告
        ExtraLife.init(mActivity);
        // Creates the LivesPanel early, so later calls from other threads find lpanel non-null and
        // read the cached counter.
        extra_live();//调一下extra_lifte 触发
        if (mPowerManager == null) {
            mPowerManager = (PowerManager) mActivity.getSystemService(Context.POWER_SERVICE);
            // The wake lock is created once per process and reused by later activities. Android
            // wake locks are reference-counted by default, so each acquire in onResume must be
            // matched by one release in onPause. A release with no acquire still held throws a
            // RuntimeException.
            mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                    mActivity.getPackageName() + "BackLight");
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                real_feed_back(true);
            }
        }, 3000);

        UmengUtils.init();

        AgeHint.showAgeHint(mActivity, 5000L);

    }

    public static void loadAds(AdsType ads) {
        if (iApi != null) {
            // All expands to Banner, Inter and Video only; Native is never loaded through All.
            if (ads == AdsType.All) {
                iApi.channelApiLoadAds(AdsType.Banner);
                iApi.channelApiLoadAds(AdsType.Inter);
                iApi.channelApiLoadAds(AdsType.Video);
            } else {
                iApi.channelApiLoadAds(ads);
            }
        }
    }

    /**
     * Each type gets its own message code, so the removeMessages in postLoadAds cancels only a
     * pending load of the same type. All, and anything unlisted, maps to the ALL code.
     */
    private static int getCodeByType(AdsType ads) {
        switch (ads) {
            case Banner:
                return Code_Post_Load_Ads_Banner;
            case Inter:
                return Code_Post_Load_Ads_Inter;
            case Video:
                return Code_Post_Load_Ads_Vedio;
            case Native:
                return Code_Post_Load_Ads_Native;
            default:
                return Code_Post_Load_Ads_ALL;
        }
    }

    public static void postLoadAds(AdsType ads, long time) {
        if (forceNoAds()) return;
        Message msg = new Message();
        msg.what = getCodeByType(ads);
        msg.obj = ads;
        // Removing any pending message with the same code first means rapid repeat calls collapse
        // into one load. That load fires `time` ms after the last call.
        mHandler.removeMessages(msg.what);
        mHandler.sendMessageDelayed(msg, time);
    }

    public static void onResume(Activity act) {
        StickConfig.launchPause = false;
        UmengUtils.onResume(act);

        // Outside the no-ads window, Unity is asked to show the remove-ads button 10 s after each
        // resume. A request still pending from an earlier resume is replaced.
        if (!checkIsInNoAdTime()) {
            mHandler.removeMessages(SHOW_REMOVE_AD_BUTTON);
            mHandler.sendEmptyMessageDelayed(SHOW_REMOVE_AD_BUTTON, 10000);
        }

        mWakeLock.acquire();
    }

    public static void onPause(Activity act) {
        StickConfig.launchPause = true;
        UmengUtils.onPause(act);
        mWakeLock.release();
    }


    public static void saveThisTime(String key) {
        PrefUtil.saveValue(mActivity, key, System.currentTimeMillis());
    }


    /**
     * Returns milliseconds since the stored timestamp. An unsaved key reads as 0, so the result is
     * the current epoch millis.
     */
    public static long getSaveTimeGone(String key) {
        long time = (long) PrefUtil.getValue(mActivity, key, (long) 0);
        long now = System.currentTimeMillis();
        return now - time;
    }

    public static void saveBuyNoAdTime(long timeMillis) {
        PrefUtil.saveValue(mActivity, "key_value_no_ads_duration", timeMillis);
    }

    /**
     * Returns true only while 0 < elapsed <= duration. Example: after a purchase the duration is
     * 86,400,000 ms, so one hour later this is true and 25 hours later it is false. If nothing was
     * ever saved, elapsed is the current epoch millis and duration is 0, so the result is false.
     * If the clock was set back before the start time, elapsed is <= 0 and the result is false.
     */
    public static boolean checkIsInNoAdTime() {
        long timeGone = getSaveTimeGone("key_value_no_ads_start_time");
        if (timeGone <= 0) {
            return false;
        }
        long duration = (long) PrefUtil.getValue(mActivity, "key_value_no_ads_duration", (long) 0);
        if (timeGone <= duration) {
            return true;
        }
        return false;
    }


    /**
     * Unknown ids fall into the same branch as money100 and map to 100. itemType2Id is the inverse
     * mapping.
     */
    private static int itemId2Type(String id) {
        switch (id) {
            case "com.iap.money100":
            default:
                return 100;
            case "com.iap.money200":
                return 200;
            case "com.iap.money400":
                return 400;
            case "com.iap.money800":
                return 800;
            case "com.iap.money1600":
                return 1600;
            case "com.iap.moneyads":
                return 10;
            case "com.iap.moneyfree":
                return 11;
        }
    }

    /**
     * With no channel API, confirming the dialog calls onPaySuccess directly.
     */
    private static void do_code_pay(final String id) {
        if (iApi != null) {
            iApi.channelApiDoPay("购买宝石", itemId2Type(id));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle("购买宝石");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onPaySuccess(itemId2Type(id));

                }
            });
            builder.create().show();
        }

    }

    /**
     * Only the id from the last call within 500 ms is bought.
     */
    public static void postBuy(String id) {
        Message msg = new Message();
        msg.what = Code_Pay;
        msg.obj = id;
        mHandler.removeMessages(Code_Pay);
        mHandler.sendMessageDelayed(msg, 500);
    }

    public static void postShowBanner() {
        if (forceNoAds()) return;
        mHandler.removeMessages(Code_Show_Banner);
        mHandler.sendEmptyMessageDelayed(Code_Show_Banner, 500);
    }

    public static void removeShowBannerMsg() {
        mHandler.removeMessages(Code_Show_Banner);
    }

    public static void postShowBannerWithTimeMillis(long time) {
        if (forceNoAds()) return;
        mHandler.removeMessages(Code_Show_Banner);
        mHandler.sendEmptyMessageDelayed(Code_Show_Banner, time);
    }

    public static void postShowInter() {
        if (forceNoAds()) return;
        mHandler.removeMessages(Code_Show_Inter);
        mHandler.sendEmptyMessageDelayed(Code_Show_Inter, 500);
    }

    public static void postShowRateAd() {
        if (iApi != null) {
            if (iApi.showInterRate() && iApi.channelApiCanShowAds(AdsType.Inter)) {
                postShowInter();
                rateAdsCount();
            }
        }
    }

    /**
     * Saves counter + 1, and counter is only refreshed by defaultRateShowAds. That call must
     * therefore run earlier on the same day for the stored count to advance correctly.
     */
    public static void rateAdsCount() {
        PrefUtil.saveValue(mActivity, PrefUtil.keyOfToday(key_rate_ads), counter + 1);
    }


    /**
     * The chance and the daily cap depend on adsCtr. For example, adsCtr 3 gives a 20% chance
     * while today's count is below 20. Any other value, including the initial one, never shows.
     */
    public static boolean defaultRateShowAds() {
        counter = PrefUtil.getValue(mActivity, PrefUtil.keyOfToday(key_rate_ads), 0);
        double random = Math.random();
        switch (adsCtr) {
            case 2:
                return random < 0.1 && counter < 15;
            case 3:
                return random < 0.2 && counter < 20;
            case 4:
                return random < 0.3 && counter < 15;
            case 5:
                return random < 0.4 && counter < 20;
            default:
                return false;
        }
    }

    public static void postShowVedio() {
        if (forceNoAds()) return;
        mHandler.removeMessages(Code_Show_Video);
        mHandler.sendEmptyMessageDelayed(Code_Show_Video, 500);

    }


    /**
     * Callable from any thread because the dialog is built on the UI thread. It is not cancelable,
     * so the player must choose: OK posts a video, and Cancel reports the death to Unity.
     */
    public static void postShowVedioMsg(final String msg) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    new AlertDialog.Builder(mActivity)
                            .setMessage(msg)
                            .setCancelable(false)
                            .setPositiveButton("确定", new AlertDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    postShowVedio();
                                }
                            })
                            .setNegativeButton("取消", new AlertDialog.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    playerDie();
                                }
                            })
                            .show();
                }
            });
        }

    }


    /**
     * When the ad is not ready, a load and a loadAndShow are requested. For a video, Unity is told
     * the reward failed right away.
     */
    private static void showAdsByType(final AdsType type) {
        //无卡手机，或者vivo弹出Toast的不显示Ads
        if (forceNoAds()) return;

        if (iApi != null) {
            if (canShowAds(type)) {
                iApi.channelApiShowAds(type);
            } else {
                iApi.channelApiLoadAds(type);
                iApi.loadAndShow(type);
                if (type == AdsType.Video) {
                    playerDie();
                }
            }
        } else {
            Toast.makeText(mActivity, "Attemt show Ads " + type.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    public static void doPay(int type) {
        if (iApi != null)
            iApi.channelApiDoPay("去除广告", type);
    }

    /**
     * Only one pending pay request is kept; a later call replaces the type of one not yet handled.
     */
    public static void postDoPay(int type) {
        Message msg = mHandler.obtainMessage();
        msg.what = Code_Post_do_pay;
        msg.arg1 = type;
        mHandler.removeMessages(msg.what);
        mHandler.sendMessage(msg);
    }


    public static ViewGroup getDecorView() {
        return (ViewGroup) mActivity.getWindow().getDecorView();
    }

    /**
     * Alpha pulses 0.3→1→0.3 indefinitely, 1500 ms per leg. Nothing here ever cancels it.
     */
    public static void setAnimation(View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0.3f, 1f);
        anim.setDuration(1500);// 动画持续时间
        anim.setRepeatCount(ValueAnimator.INFINITE);// 设置重复次数
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.start();
    }

    public static void postShowRewardButton() {
        if (forceNoAds()) return;
        // adsCtr 0 or 1 means no reward button. The timed overload skips this check.
        if (adsCtr == 0 || adsCtr == 1) return;
        postShowRewardButton(500);
    }

    public static void postShowRewardButton(long time) {
        if (forceNoAds()) return;
        mHandler.removeMessages(Code_Post_Show_Button);
        mHandler.sendEmptyMessageDelayed(Code_Post_Show_Button, time);
    }

    public static void postHideRewardButton() {
        if (forceNoAds()) return;
        mHandler.removeMessages(Code_Post_Hide_Button);
        mHandler.sendEmptyMessageDelayed(Code_Post_Hide_Button, 500);
    }

    private static ImageView rewardButton;

    private static void showRewardButton() {
        if (forceNoAds()) return;
        if (rewardButton == null) {
            rewardButton = LayoutUtil.getImageView(mActivity, "reward_btn.png", LayoutUtil.dip2px(mActivity, 50), LayoutUtil.dip2px(mActivity, 50),
                    Gravity.TOP | Gravity.RIGHT, new int[]{0, LayoutUtil.dip2px(mActivity, 80), LayoutUtil.dip2px(mActivity, 80), 0}, getDecorView());
            rewardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideRewardButton();
                    UnityPlayer.UnitySendMessage("WqMenu", "showDialogBuyGem", "");
                }
            });
        }
        // ViewGroup.addView throws IllegalStateException if the button already has a parent. The
        // same ImageView is reused, so every show must be preceded by a hide.
        getDecorView().addView(rewardButton);
    }

    private static void hideRewardButton() {
        getDecorView().removeView(rewardButton);
    }

    /**
     * reward_type is stored even when ads are forced off. onRewardAdsSuccess grants the type of
     * the most recent request.
     */
    public static void postShowRewardAds(int type) {
        reward_type = type;
        if (forceNoAds()) return;
        mHandler.removeMessages(Code_Post_Show_Reward);
        mHandler.sendEmptyMessageDelayed(Code_Post_Show_Reward, 500);
    }

    public static void showRewardAds() {
        if (forceNoAds()) return;
        if (iApi != null) {
            if (!iApi.channelApiShowReward()) {
                onRewardAdsFailed(true);
            } else {
                Toast.makeText(mActivity, "点击广告后才能获取奖励！", Toast.LENGTH_SHORT).show();
            }
        } else onRewardAdsFailed(true);
    }

    public static void onRewardAdsSuccess() {
        RewardUtils.giveReward(reward_type);
    }

    public static void onRevival() {
        UnityPlayer.UnitySendMessage("AMenu", "RewardSuccessed", "");
    }

    public static void playerDie() {
        UnityPlayer.UnitySendMessage("AMenu", "RewardFailed", "");
    }

    /**
     * When showInfo is false, only the Unity panel is closed, with no toast.
     */
    public static void onRewardAdsFailed(boolean showInfo) {
        if (showInfo) {
            Toast.makeText(mActivity, "暂时无广告，请稍候再试！", Toast.LENGTH_SHORT).show();
            UnityPlayer.UnitySendMessage("WqMenu", "onRewardFailed", "");
        } else {
            UnityPlayer.UnitySendMessage("WqMenu", "onRewardHodePannelOnly", "");
        }
    }


    public static void postShowVersionRightText() {
        mHandler.sendEmptyMessageDelayed(Code_Show_Right_Tv, 500);
    }

    public static void postHideVersionRightText() {
        mHandler.sendEmptyMessageDelayed(Code_Hide_Right_Tv, 500);
    }


    /**
     * canExit follows the visibility of the version text, so the back key can exit only while it
     * is shown.
     */
    public static void showRightText() {
        rightTextView.setVisibility(View.VISIBLE);
        canExit = true;
    }

    public static void hideRightText() {
        rightTextView.setVisibility(View.GONE);
        canExit = false;
    }

    /**
     * NEW_TASK together with MAIN/LAUNCHER starts the class as the launcher would.
     */
    public static void statMainActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        activity.startActivity(intent);
    }

    /**
     * The type only feeds the id lookup, so every successful payment grants the same 24-hour
     * window: 1000*60*60*24 = 86,400,000 ms, which still fits in an int. The duration is saved
     * before the start time.
     */
    public static void onPaySuccess(int type) {
        String id = itemType2Id(type);  //支付成功1天免广告
        saveBuyNoAdTime(1000 * 60 * 60 * 24);
        saveThisTime("key_value_no_ads_start_time");
        UnityPlayer.UnitySendMessage("WqMenu", "hideRemoveAdBt", "");
    }

    public static void onPayFailed(int type, String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public static void defaultGameExit() {
        new AlertDialog.Builder(mActivity).setTitle("退出游戏").setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UnityPlayer.UnitySendMessage("AMenu", "gameExit", "");
                mActivity.finish();
            }
        }).show();
    }

    public static void onGameExit() {
        if (iApi != null)
            iApi.channelApiOnGameExit();
        else defaultGameExit();
    }

    public static void onEvent2(Context context, String id, String label, Object val) {
        UmengUtils.onEvent2(context, id, label, String.valueOf(val));
    }

    /**
     * A second press within interval (2000 ms) exits. A first press only shows the toast and
     * records the time. Back presses are ignored entirely while canExit is false.
     */
    public static void backPressed() {
        if (!canExit) return;
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime < interval) {
            onGameExit(); // 退出游戏
        } else {
            Toast.makeText(mActivity, "再按一次退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = now;
        }
    }

    public static void setAdsCtr(int ctr) {
        adsCtr = ctr;
        Log.e("xyz_Holo_Debug", "ads_ctr " + adsCtr);
    }

    public static void initAd(boolean useMobile) {
        if (iApi != null) {
            iApi.channelApiInitAd(useMobile);
        }
    }

    /**
     * 是否插入sim卡
     */
    public static boolean isSimCardInserted(Context mContext) {

        Log.e("xyz", "init insert");
        // Defaults to true. Only SIM_STATE_ABSENT yields false, and any exception leaves it true.
        boolean flag = true;

        try {

            TelephonyManager telephonyManager = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE));
            int simState = telephonyManager.getSimState();

            if (simState == TelephonyManager.SIM_STATE_ABSENT) {
                flag = false;
            } else if (simState == TelephonyManager.SIM_STATE_READY) {
                flag = true;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return flag;
    }

    /**
     * Returns 0 while ads are forced off. nativeMistakeRate and defaultRateShowAds read adsCtr
     * directly, so this gate does not apply to them.
     */
    public static int getAdsCtr() {
        return has_sim_card && !has_vivo_toast ? adsCtr : 0;
    }

    public static boolean canShowAds(AdsType type) {
        if (forceNoAds()) return false;
        boolean ret = false;
        if (iApi != null)
            ret = iApi.channelApiCanShowAds(type);
        Log.e("Holo_Debug", adsCtr + " " + type + " " + ret);
        return ret;
    }


    /**
     * mistakeAction succeeds with this probability, e.g. 80% for adsCtr 4. A rate of 0 never
     * succeeds, because Math.random() is never below 0.
     */
    public static double nativeMistakeRate() {
        switch (adsCtr) {
            case 2:
                return 0.3;
            case 3:
                return 0.5;
            case 4:
                return 0.8;
            case 5:
                return 0.2;
            default:
                return 0;
        }

    }

    public static boolean mistakeAction() {
        return Math.random() < nativeMistakeRate();
    }

    public static void handleDropOrder() {
        if (iApi != null) {
            iApi.channelApiHandleOrderDrop();
            iApi.showVTequan();
        }
    }

    public static void showToast(final String msg) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    public static void postSwitchBanner() {

    }

    /**
     * adsCtr 5 always switches, while 4 and unlisted values never do.
     */
    public static boolean rateSwitchBanner() {
        double r = Math.random();
        Log.e("Holo_Debug", "rateSwitchBanner - random = " + r + " adsctr " + getAdsCtr());
        switch (getAdsCtr()) {
            case 2:
                return r < 0.4;
            case 3:
                return r < 0.7;
            case 5:
                return true;
            default:
                return false;
        }
    }


    /**
     * Types 100 and unknown return 1.
     */
    public static int productAmountByType(int type) {
        switch (type) {
            case 200:
                return 6;
            case 400:
                return 10;
            case 800:
                return 20;
            case 1600:
                return 198;
        }
        return 1;
    }

    public static String productNameByType(int type) {
        switch (type) {
            case 100:
                return "购买100宝石";
            case 200:
                return "购买500宝石";
            case 400:
                return "购买1375宝石";
            case 800:
                return "购买2875宝石";
            case 1600:
                return "购买35000宝石";
        }
        return "";
    }

    public static String getMetaData(Activity act, String name) {
        String saveValue = null;
        try {
            ApplicationInfo appInfo = act.getPackageManager()
                    .getApplicationInfo(act.getPackageName(), PackageManager.GET_META_DATA);
            saveValue = appInfo.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return saveValue;
    }

    public static String getVersionName() {
        // 获取packagemanager的实例
        String name = "版本号";
        try {
            PackageInfo packInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            name += packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    public static void postShowInterAdsInterval() {
        if (iApi != null) {
            iApi.channelApiPostShowInterAdsInterval();
        }
    }

    /**
     * Returns "" on any failure. This includes an app label given as a literal rather than a
     * resource: labelRes is then 0, and getString throws.
     */
    public synchronized static String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }


    public static void postLogin() {
        if (iApi != null) {
            iApi.channelApiGoLogin();
        }
    }

    public static void postShowLifeView() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ExtraLife.extraLife() > 0) showLifeView();
            }
        });
    }

    /**
     * Any previous view is removed first so repeated calls do not stack. inflate with the decor
     * view as root attaches the layout and returns the root, hence the findViewById that follows.
     */
    private static void showLifeView() {
        if (lifeView != null) hideLifeView();
        View v = LayoutInflater.from(mActivity).inflate(LayoutUtil.getLayoutResourceId(mActivity, "granny_extra_life"), getDecorView());
        lifeView = v.findViewById(LayoutUtil.getIdResourceId(mActivity, "fl_life_view"));
        tvLife = lifeView.findViewById(LayoutUtil.getIdResourceId(mActivity, "tv_life_counter"));
        tvLife.setText(String.format("额外 %d 次机会", ExtraLife.extraLife()));
    }

    public static void postHideLifeView() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLifeView();
            }
        });
    }

    private static void hideLifeView() {
        if (lifeView != null) getDecorView().removeView(lifeView);
    }


    public static void onDestroy(Activity activity) {
    }


    /**
     * Requires initLib to have set UMENG_CHANNEL. For the channel matched here, deaths within 5000
     * ms of the last consumed life are ignored, and otherwise a LivesPanel life is consumed or
     * death is reported. Other channels use the ExtraLife dialog instead, and offer a video only
     * when getAdsCtr() is not 0 or 1.
     */
    public static void onPlayerDie() {
        Log.e("ExtraLife", "onPlayerDie " + ExtraLife.extraLife());
        if (StickConfig.UMENG_CHANNEL.equals("Vivo")) {
            if (System.currentTimeMillis() - flag_too_often < 5000) return;
            if (extra_live() > 0) {
                // The timestamp is set before killed() posts to the UI thread, so a second death
                // reported before that runnable executes is also filtered out.
                flag_too_often = System.currentTimeMillis();
                killed();
            } else {
                playerDie();
            }
        } else {
            if (ExtraLife.extraLife() > 0) {
                ExtraLife.consumeLifeDialog();
            } else {
                if (getAdsCtr() != 0 && getAdsCtr() != 1)
                    postShowVedio();
                ExtraLife.playerDie();
            }
        }
    }

    public static void hideFeedBackIcon() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                real_feed_back(false);
            }
        });
    }

    static void real_feed_back(final boolean show) {
        if (show) FeedBackGame.postShowFeedBackIcon(mActivity, 0);
        else FeedBackGame.postHideFeedBackIcon();
    }


    static long flag_too_often = 0;

    /**
     * Off the main thread only the cached static counter is read. The panel is created lazily on
     * the first call from any thread.
     */
    public static int extra_live() {
        Log.e("xyz","extra_live 1");
        if(lpanel==null){
            Log.e("xyz","extra_live 2");
            lpanel = new LivesPanel(mActivity);
        }
        // 非主线程时只读取缓存的计数
        if (Looper.getMainLooper() != Looper.myLooper()){
            Log.e("xyz","extra_live " + LivesPanel.extra_live_counter);
            return LivesPanel.extra_live_counter;
        }
        Log.e("xyz","extra_live " + lpanel.extra_live());
        return lpanel.extra_live();
    }

    public static void add_extra_live(int live) {
        extra_live();
        lpanel.add_extra_live(live);
    }

    /**
     * Runs on the UI thread: first the life is decremented, then the toast is shown, and only then
     * is Unity told to revive the player.
     */
    public static void killed() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                add_extra_live(-1);
                showToast("被抓到了,消耗一点生命值!");
                rescuePlayer();
            }
        });
    }

    public static void rescuePlayer() {
        UnityPlayer.UnitySendMessage("AMenu", "RewardSuccessed", "");
        showToast("奶奶将会暂停移动60秒，赶快离开这里！");
    }


    public static boolean isNetworkAvailable(Activity activity) {
        Context context = activity.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    System.out.println(i + "===状态===" + networkInfo[i].getState());
                    System.out.println(i + "===类型===" + networkInfo[i].getTypeName());
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isGrantExternalPermissions(Context context, String[] permissions1) {
        // Below API 23, permissions are granted at install time, and checkSelfPermission does not
        // exist there. An empty array also counts as granted.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        // 先判断有没有权限
        if (permissions1.length == 0) return true;
        for (String p : permissions1) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The splash is allowed only after the protocol is agreed and every StickConfig permission is
     * granted.
     */
    public static boolean canShowSplash(Context context) {
        return ProtocalApi.getIsAgreeProtocol(context) && isGrantExternalPermissions(context, StickConfig.permissions);
    }

    /**
     * Types 100 and unknown map to money100.
     */
    private static String itemType2Id(int type) {
        switch (type) {
            case 10:
                return "com.iap.moneyads";
            case 11:
                return "com.iap.moneyfree";
            case 200:
                return "com.iap.money200";
            case 400:
                return "com.iap.money400";
            case 800:
                return "com.iap.money800";
            case 1600:
                return "com.iap.money1600";
            default:
                return "com.iap.money100";
        }
    }
}
