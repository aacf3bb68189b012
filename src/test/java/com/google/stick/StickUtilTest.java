/*
 * Robolectric tests of StickUtil driven from the vivo game screen. Before each test,
 * Screen.startGame launches UnityPlayerActivity and Screen.idle lets 600 ms pass. Each test then
 * posts requests through StickUtil, advances time and checks what is on screen, toasts, messages
 * sent to Unity and Umeng log lines. Many checks depend on exact delays, so changing a posting
 * delay in StickUtil moves these boundaries.
 */
package com.google.stick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.google.stick.api.AdsType;
import com.ixrilor.Kbunainai.Screen;
import com.ixrilor.Kbunainai.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import vivo.VivoApi;

@RunWith(RobolectricTestRunner.class)
public class StickUtilTest {

    private UnityPlayerActivity game;

    @Before
    public void startGame() {
        game = Screen.startGame();
        Screen.idle(600);
    }

    @Test
    public void postedAdsReachTheScreenAfterTheirDelay() {
        StickUtil.postShowBanner();
        // The banner is absent after 400 ms and present after 500 ms, so postShowBanner's delay
        // lies between those two times.
        Screen.idle(400);
        assertFalse(Screen.text().contains("横幅"));
        Screen.idle(100);
        assertTrue(Screen.text().contains("横幅"));

        StickUtil.postShowInter();
        // The interstitial post and the native load with a 500 ms delay are both done after one
        // 500 ms step.
        StickUtil.postLoadAds(AdsType.Native, 500);
        Screen.idle(500);
        assertTrue(Screen.text().contains("广告 插屏"));
        assertTrue(StickUtil.canShowAds(AdsType.Native));

        StickUtil.postShowRewardAds(1);
        Screen.idle(500);
        assertTrue(Screen.text().contains("广告 视频"));
    }

    @Test
    public void rateInterstitialsStopAtTheDailyCap() {
        // 1000 posts leave today's counter, under PrefUtil.keyOfToday, at 20, so counting stops at
        // a daily cap of 20; an interstitial is still shown.
        for (int i = 0; i < 1000; i++) StickUtil.postShowRateAd();
        assertEquals(20, (int) PrefUtil.getValue(game, PrefUtil.keyOfToday(StickUtil.key_rate_ads), 0));
        Screen.idle(500);
        assertTrue(Screen.text().contains("广告 插屏"));
    }

    @Test
    public void theRewardButtonOpensTheGemShop() {
        StickUtil.postShowRewardButton();
        Screen.idle(500);
        // Tapping the reward button sends showDialogBuyGem to WqMenu and removes the button from
        // the screen.
        Screen.find("[image]").performClick();
        assertEquals("WqMenu.showDialogBuyGem()", Screen.unity().get(0));
        assertNull(Screen.find("[image]"));
    }

    @Test
    public void backExitsOnlyWhileTheVersionTextShows() {
        // With the version text hidden, back shows no toast. With it shown, the first back shows a
        // press-again toast, and the second opens a dialog whose exit button sends AMenu.gameExit
        // and finishes the activity.
        StickUtil.postHideVersionRightText();
        Screen.idle(500);
        game.onBackPressed();
        assertNull(ShadowToast.getLatestToast());

        StickUtil.postShowVersionRightText();
        Screen.idle(500);
        assertTrue(Screen.text().contains("软件著作权人"));
        game.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        game.onBackPressed();
        Screen.find("退出").performClick();
        Screen.idle(0);
        assertEquals("AMenu.gameExit()", Screen.unity().get(0));
        assertTrue(game.isFinishing());
    }

    @Test
    public void theFeedbackIconShowsAfterThreeSecondsOpensItsDialogAndHides() {
        // 600 + 2300 = 2900 ms after the start there is no icon, and at 3000 ms there is one. A
        // down-and-up touch pair opens its customer-service dialog.
        Screen.idle(2300);
        assertNull(Screen.find("[image]"));
        Screen.idle(100);
        View icon = Screen.find("[image]");
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(Screen.text().contains("客服QQ"));
        StickUtil.hideFeedBackIcon();
        Screen.idle(0);
        assertNull(Screen.find("[image]"));
    }

    @Test
    public void aRecreatedGameShowsTheFeedbackIconInItsOwnWindow() {
        // The icon is hidden at 600 + 2400 = 3000 ms. After a second activity is built and 3000 ms
        // pass, the icon belongs to that new activity.
        Screen.idle(2400);
        StickUtil.hideFeedBackIcon();
        UnityPlayerActivity again = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        Screen.idle(3000);
        assertSame(again, Screen.find("[image]").getContext());
    }

    @Test
    public void theAgeHintGoesAfterFiveSecondsAndAnalyticsAreLogged() {
        // The age hint is shown at 600 ms and gone at 600 + 4400 = 5000 ms. The Umeng log must
        // show preInit and init with the key and the "Vivo" channel, the resume, and the event
        // with the value 3 as {win=3}.
        assertTrue(Screen.text().contains("适龄提示"));
        Screen.idle(4400);
        assertFalse(Screen.text().contains("适龄提示"));
        StickUtil.onEvent2(game, "level", "win", 3);
        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Umeng")) logged.append(item.msg).append('\n');
        assertEquals("preInit umeng_app_key Vivo\ninit umeng_app_key Vivo\nonResume UnityPlayerActivity\nonEvent level {win=3}\n",
                logged.toString());
    }

    @Test
    public void withoutASimCardNoAdIsPosted() {
        // With has_sim_card false, none of the four posts puts ad text or an image on screen.
        StickUtil.has_sim_card = false;
        StickUtil.postShowBanner();
        StickUtil.postShowInter();
        StickUtil.postShowRewardAds(1);
        StickUtil.postShowRewardButton();
        Screen.idle(500);
        assertFalse(Screen.text().contains("广告"));
        assertNull(Screen.find("[image]"));
    }

    @Test
    public void theAdSwitchGivesTheChannelLevelOrNone() {
        // adsCtr follows VivoApi.ads_ctr while switch_key is on, and restarting with it off gives
        // 0. The finally block restores the static switch for the tests that follow.
        assertEquals(VivoApi.ads_ctr, StickUtil.getAdsCtr());
        StickConfig.switch_key = false;
        try {
            Screen.startGame();
            assertEquals(0, StickUtil.getAdsCtr());
        } finally {
            StickConfig.switch_key = true;
        }
    }
}
