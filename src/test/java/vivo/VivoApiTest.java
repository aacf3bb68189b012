/*
 * Runs the vivo ads, payments and privilege button against the stub SDKs on a started game.
 * Outcomes are read from the shown views, the toasts and the messages sent to Unity. Each test
 * lets 600 ms pass after the start. Stub ads appear as views over the activity and are closed by
 * tapping the view whose text is 关闭. payNext sets how VivoUnion answers the next payment.
 */
package vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.stick.StickUtil;
import com.google.stick.api.AdsType;
import com.ixrilor.Kbunainai.Screen;
import com.ixrilor.Kbunainai.UnityPlayerActivity;
import com.vivo.income.AbsVideo;
import com.vivo.unionsdk.VivoUnion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import vivo.income.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class VivoApiTest {

    private UnityPlayerActivity game;

    @Before
    public void startGame() {
        game = Screen.startGame();
        Screen.idle(600);
    }

    @Test
    public void anInterstitialHidesTheNativeBannerAndItsCloseReloadsAndSchedulesTheNext() {
        StickUtil.setAdsCtr(5);
        StickUtil.postShowBanner();
        StickUtil.postShowInter();
        Screen.idle(500);
        assertTrue(Screen.text().contains("广告 插屏"));
        // While the interstitial is up the native banner is hidden, and closing it brings the
        // banner back.
        assertFalse(Screen.text().contains("原生横幅"));
        Screen.find("关闭").performClick();
        assertTrue(Screen.text().contains("原生横幅"));
        assertFalse(Screen.text().contains("广告 插屏"));
        // One inter_interval plus 500 ms after the close, the next interstitial shows with no
        // further postShowInter.
        Screen.idle(VivoApi.inter_interval + 500);
        assertTrue(Screen.text().contains("广告 插屏"));
    }

    @Test
    public void loadAndShowShowsANativeAdOnceItHasLoaded() {
        StickUtil.iApi.loadAndShow(AdsType.Native);
        // The stub's load answers on a later main-looper turn, so nothing is shown until idle runs
        // it.
        assertFalse(Screen.text().contains("广告 原生"));
        Screen.idle(0);
        assertTrue(Screen.text().contains("广告 原生"));
    }

    @Test
    public void aWatchedVideoRevivesAndASkippedOneFails() {
        StickUtil.postShowRewardAds(0);
        // Staying up for the stub's VIDEO_MILLIS makes the first video count as watched; the
        // second, closed after 500 ms, counts as skipped.
        Screen.idle(500 + AbsVideo.VIDEO_MILLIS);
        Screen.find("关闭").performClick();
        StickUtil.postShowRewardAds(0);
        Screen.idle(500);
        Screen.find("关闭").performClick();
        assertEquals("[AMenu.RewardSuccessed(), WqMenu.onRewardFailed()]", Screen.unity().toString());
    }

    @Test
    public void withoutAPositionIdNoVideoLoadsAndTheRewardIsRefused() {
        String posId = VivoApi.ads_video_pos_id;
        // An empty position id makes the stub loads fail, so the game is started again to load
        // with it.
        VivoApi.ads_video_pos_id = "";
        try {
            Screen.startGame();
            Screen.idle(600);
            StickUtil.postShowRewardAds(1);
            Screen.idle(500);
            assertEquals("暂时无广告，请稍候再试！", ShadowToast.getTextOfLatestToast());
            assertEquals("[WqMenu.onRewardFailed()]", Screen.unity().toString());
        } finally {
            VivoApi.ads_video_pos_id = posId;
        }
    }

    @Test
    public void aPaymentIsUnpaidUnlessATestPaysItAndAPaidOneIsAnAdFreeDay() {
        // Unless payNext was called, the payment is expected to fail with code -1 and grant no
        // ad-free time.
        StickUtil.postDoPay(10);
        Screen.idle(0);
        assertEquals("支付失败，错误码：-1", ShadowToast.getTextOfLatestToast());
        assertFalse(StickUtil.checkIsInNoAdTime());

        VivoUnion.payNext(false);
        // After payNext(false) this purchase is expected to hide the remove-ad button and start
        // ad-free time. During that time banner and interstitial stay off, while a reward video
        // still shows.
        StickUtil.postBuy("com.iap.money200");
        Screen.idle(500);
        assertEquals("[WqMenu.hideRemoveAdBt()]", Screen.unity().toString());
        StickUtil.postShowBanner();
        StickUtil.postShowInter();
        StickUtil.postShowRewardAds(1);
        Screen.idle(500);
        assertFalse(Screen.text().contains("横幅"));
        assertFalse(Screen.text().contains("插屏"));
        assertTrue(Screen.text().contains("广告 视频"));
    }

    @Test
    public void aPaidUndeliveredOrderIsDeliveredOnce() {
        VivoUnion.payNext(true);
        StickUtil.postDoPay(10);
        Screen.idle(500);
        assertFalse(StickUtil.checkIsInNoAdTime());
        // Paid but undelivered: ad-free time starts only when handleDropOrder delivers it, and a
        // second call must not deliver again.
        StickUtil.handleDropOrder();
        StickUtil.handleDropOrder();
        assertTrue(StickUtil.checkIsInNoAdTime());
        assertEquals("[WqMenu.hideRemoveAdBt()]", Screen.unity().toString());
    }

    @Test
    public void withoutTheGameCenterTheVVButtonGrantsThePrivilegeThereAndThen() {
        // The first shown image is taken as the VV button that handleDropOrder puts up.
        StickUtil.handleDropOrder();
        Screen.find("[image]").performClick();
        assertTrue(Screen.text().contains("奖励已发放"));
        assertEquals("[WqMenu.onRewardSuccess(1001)]", Screen.unity().toString());
        // The button goes once the reward is granted, and it does not return on the next
        // handleDropOrder.
        assertNull(Screen.find("[image]"));
        Screen.find("关闭").performClick();
        StickUtil.handleDropOrder();
        assertNull(Screen.find("[image]"));
    }

    @Test
    public void theGameCenterJumpGrantsThePrivilegeOnceOnReturn() {
        PackageInfo gameCenter = new PackageInfo();
        gameCenter.packageName = "com.vivo.game";
        // A package named com.vivo.game counts as the game center, so the tap leads to a jump
        // instead of a grant.
        shadowOf(game.getPackageManager()).installPackage(gameCenter);
        StickUtil.handleDropOrder();
        Screen.find("[image]").performClick();
        Screen.find("去游戏中心").performClick();
        assertEquals("vivogame", shadowOf(game).getNextStartedActivity().getData().getScheme());
        assertNull(Screen.find("[image]"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(Collections.emptyList(), Screen.unity());

        Intent back = new Intent(game, SplashActivity.class).putExtra(Intent.EXTRA_REFERRER_NAME, "android-app://com.vivo.game");
        // Only starts with the game center as referrer grant; there are two of them here, and
        // reward 1001 comes once.
        Robolectric.buildActivity(SplashActivity.class, back).setup();
        Robolectric.buildActivity(SplashActivity.class, back).setup();
        assertEquals("[WqMenu.onRewardSuccess(1001)]", Screen.unity().toString());
    }

    @Test
    public void theLoginAnswerIsLogged() {
        StickUtil.postLogin();
        assertEquals("login false", ShadowLog.getLogsForTag(VivoApi.Tag).get(0).msg);
    }
}
