/*
 * The vivo implementation of the channel interface, driven by StickUtil. It builds the vivo.income
 * ad wrappers once, loads and shows them by AdsType, pays and recovers dropped orders through
 * VivoUnion, and runs the privilege button and the timed interstitial. The activity, button,
 * banner holders and handler are static, so every call works on the activity of the most recently
 * built instance. The other ad wrappers belong to each instance and exist only after
 * channelApiInitAd has run. Banners and interstitials are held back during StickUtil's no-ad time;
 * videos and native ads are not.
 */
package vivo;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.google.stick.LayoutUtil;
import com.google.stick.PrefUtil;
import com.google.stick.RewardUtils;
import com.google.stick.StickUtil;
import com.google.stick.api.AdsType;
import com.google.stick.api.IChannelApi;
import com.ixrilor.huochaiZZX.vivo.pay.Callback;
import com.ixrilor.huochaiZZX.vivo.pay.OrderItem;
import com.vivo.income.ViewHolder;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.unionsdk.VivoUnion;

import vivo.income.BannerListener;
import vivo.income.GNativeAds;
import vivo.income.InterWrapper;
import vivo.income.NativeExpressBanner2;
import vivo.income.NativeExpressInter;
import vivo.income.VVTequanDialog;
import vivo.income.VideoWrapper;

/**
 * The vivo channel: ads through vivo.income, payment and login through the vivo union SDK.
 */
public class VivoApi implements IChannelApi {

    public static final String Tag = "VivoApi";

    //================配置参数===============//
    public static String ads_splash_pos_id = "vivo_splash_pos";
    public static String ads_banner_pos_id = "vivo_banner_pos";
    public static String ads_native_banner_pos_id = "vivo_native_banner_pos";
    public static String ads_inter_pos_id = "vivo_inter_pos";
    public static String ads_native_inter_pos_id = "vivo_native_inter_pos";
    public static String ads_video_pos_id = "vivo_video_pos";
    public static String ads_native_pos_id = "vivo_native_pos";
    /**
     * channelApiCode returns this value and channelApiInitSwitch passes it to StickUtil.setAdsCtr;
     * StickUtilTest expects getAdsCtr to equal it while the switch is on.
     */
    public static int ads_ctr = 3;                      // 渠道广告等级, 0-5
    /**
     * 60 × 1000 = 60000 ms, the delay each postShowInterAdsInterval call waits before the
     * interstitial.
     */
    public static long inter_interval = 60 * 1000L;     // 定时插屏间隔

    private static final String VIVO_GAME_CENTER = "com.vivo.game";

    /**
     * Static, so these are shared by all instances. Each new instance replaces them on its first
     * channelApiInitAd.
     */
    public static ViewHolder viewHolder;
    public static NativeExpressBanner2 nativeExpressBanner;

    private static Activity mActivity;
    private static ImageView vvBtn;
    /**
     * Bound to the main looper, so showInter runs on the UI thread whichever thread posted it.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single shared Runnable, so removeCallbacks in postShowInterAdsInterval can find and cancel
     * an earlier post.
     */
    private static final Runnable showInter = new Runnable() {
        @Override
        public void run() {
            StickUtil.postShowInter();
        }
    };

    private InterWrapper inter;
    private NativeExpressInter nativeInter;
    private VideoWrapper video;
    private GNativeAds nativeAds;

    public VivoApi(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void channelApiInitSwitch() {
        StickUtil.setAdsCtr(channelApiCode());
    }

    @Override
    public int channelApiCode() {
        return ads_ctr;
    }

    @Override
    public void channelApiInitAd(boolean useMobile) {
        // inter marks the instance as already initialised: a second call does nothing, and the
        // other wrappers are only built together with it. The load, show and check methods below
        // use the wrappers without null checks, so this call must come before them.
        if (inter != null) return;
        viewHolder = new ViewHolder(mActivity, false, LayoutUtil.dip2px(mActivity, 320));
        nativeExpressBanner = new NativeExpressBanner2(mActivity, ads_native_banner_pos_id, true);
        inter = new InterWrapper(mActivity, ads_inter_pos_id, false);
        nativeInter = new NativeExpressInter(mActivity, ads_native_inter_pos_id, 0);
        video = new VideoWrapper(mActivity, ads_video_pos_id);
        nativeAds = new GNativeAds(mActivity, ads_native_pos_id);
    }

    /**
     * Banners load when they are shown.
     */
    @Override
    public void channelApiLoadAds(AdsType type) {
        // Banner and All reach default and load nothing.
        switch (type) {
            case Inter:
                inter.loadAd();
                nativeInter.loadAd();
                break;
            case Video:
                video.loadAd();
                break;
            case Native:
                nativeAds.loadAd();
                break;
            default:
                break;
        }
    }

    @Override
    public void channelApiShowAds(AdsType type) {
        if (inNoAdTime(type)) return;
        switch (type) {
            case Banner:
                showBanner();
                break;
            case Inter:
                // The plain interstitial is used when it is ready; otherwise the native
                // interstitial is shown instead.
                if (inter.isReady()) inter.showAd();
                else nativeInter.showAd();
                break;
            case Video:
                video.showAd();
                break;
            case Native:
                nativeAds.showAd();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean channelApiCanShowAds(AdsType type) {
        // During no-ad time, Banner and Inter report false before any readiness check. Outside it,
        // Banner is always showable because showBanner loads on demand, and All reports false.
        if (inNoAdTime(type)) return false;
        switch (type) {
            case Banner:
                return true;
            case Inter:
                return inter.isReady() || nativeInter.isReady();
            case Video:
                return video.isReady();
            case Native:
                return nativeAds.isReady();
            default:
                return false;
        }
    }

    @Override
    public void loadAndShow(AdsType type) {
        if (inNoAdTime(type)) return;
        switch (type) {
            case Banner:
                showBanner();
                break;
            case Inter:
                inter.loadAndShow();
                break;
            case Video:
                video.loadAndShow();
                break;
            case Native:
                nativeAds.loadAndShow();
                break;
            default:
                break;
        }
    }

    /**
     * The paid ad-free day keeps banners and interstitials off; reward videos still show.
     */
    private static boolean inNoAdTime(AdsType type) {
        // For example, Video during no-ad time gives false here and still shows, while Banner
        // during no-ad time gives true and is skipped.
        return (type == AdsType.Banner || type == AdsType.Inter) && StickUtil.checkIsInNoAdTime();
    }

    private void showBanner() {
        // Both banner kinds are cleared first, so the previous banner is gone before one of the
        // two is loaded. rateSwitchBanner picks the native express banner; otherwise a new unified
        // banner is built on each call.
        viewHolder.hideView();
        nativeExpressBanner.close();
        if (StickUtil.rateSwitchBanner()) {
            nativeExpressBanner.loadAndShow();
        } else {
            new UnifiedVivoBannerAd(mActivity, new AdParams.Builder(ads_banner_pos_id).build(), new BannerListener()).loadAd();
        }
    }

    @Override
    public boolean channelApiShowReward() {
        // When no video is ready, returns false without loading one and leaves the next step to
        // the caller.
        if (!video.isReady()) return false;
        video.showAd();
        return true;
    }

    @Override
    public boolean showInterRate() {
        return StickUtil.defaultRateShowAds();
    }

    @Override
    public void channelApiDoPay(String title, final int type) {
        // The amount from StickUtil gets ".00" appended, so an amount of 6 is sent as "6.00". The
        // type is passed as the order's extra string.
        OrderItem item = new OrderItem(title, StickUtil.productNameByType(type), StickUtil.productAmountByType(type) + ".00");
        VivoUnion.pay(mActivity, item, String.valueOf(type), new Callback() {
            @Override
            public void onSuccess() {
                StickUtil.onPaySuccess(type);
            }

            @Override
            public void onFailed(int errorCode) {
                StickUtil.onPayFailed(type, "支付失败，错误码：" + errorCode);
            }
        });
    }

    @Override
    public void channelApiHandleOrderDrop() {
        // Each missed-order string is parsed as a product type and paid out as a success; a
        // non-numeric string throws NumberFormatException.
        for (String type : VivoUnion.queryMissOrders(mActivity)) {
            StickUtil.onPaySuccess(Integer.parseInt(type));
        }
    }

    /**
     * The VV button stays on the game screen until the privilege reward is claimed.
     */
    @Override
    public void showVTequan() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Returns early if the button already exists or a privilege time above 0 is saved.
                // So there is at most one button, and none once the privilege reward has saved its
                // time.
                if (vvBtn != null || (long) PrefUtil.getValue(mActivity, RewardUtils.key_value_vivo_privilege_time, 0L) > 0) return;
                int size = LayoutUtil.dip2px(mActivity, 50);
                vvBtn = LayoutUtil.getImageView(mActivity, "vv_btn.png", size, size, Gravity.RIGHT | Gravity.CENTER_VERTICAL,
                        new int[]{0, 0, LayoutUtil.dip2px(mActivity, 10), 0}, LayoutUtil.getDecorView(mActivity));
                vvBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the game center is not installed, the reward is given at once and the
                        // button is removed. If it is installed, only the dialog opens and the
                        // button stays.
                        boolean hasGameCenter = isInstalled(VIVO_GAME_CENTER);
                        VVTequanDialog dialog = new VVTequanDialog(mActivity);
                        dialog.setMsg(hasGameCenter);
                        dialog.show();
                        if (!hasGameCenter) {
                            RewardUtils.giveReward(RewardUtils.TYPE_VIVO_PRIVILEGE);
                            hideVVBtn();
                        }
                    }
                });
                LayoutUtil.getDecorView(mActivity).addView(vvBtn);
            }
        });
    }

    /**
     * Does nothing when there is no button. Clearing vvBtn lets showVTequan add a new one unless a
     * privilege time has been saved.
     */
    public static void hideVVBtn() {
        if (vvBtn != null) {
            LayoutUtil.getDecorView(mActivity).removeView(vvBtn);
            vvBtn = null;
        }
    }

    private static boolean isInstalled(String pkg) {
        // getPackageInfo throws NameNotFoundException for a package it cannot find, and that
        // becomes false.
        try {
            mActivity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void channelApiPostShowInterAdsInterval() {
        postShowInterAdsInterval();
    }

    /**
     * Only the latest request is kept: the next interstitial comes inter_interval after it.
     */
    public static void postShowInterAdsInterval() {
        // Cancelling before posting leaves only one run pending. Calls at 0 s and 30 s give a
        // single interstitial at 90 s.
        mHandler.removeCallbacks(showInter);
        mHandler.postDelayed(showInter, inter_interval);
    }

    @Override
    public void channelApiOnGameExit() {
        StickUtil.defaultGameExit();
    }

    @Override
    public void channelApiGoLogin() {
        // Only logs what VivoUnion.login returns.
        Log.e(Tag, "login " + VivoUnion.login(mActivity));
    }
}
