/*
 * Exercises extra lives through StickUtil. On the vivo channel a death spends a saved life, and
 * one too soon after is refused. The life view shows only while lives remain, and on other
 * channels a dialog decides.
 */
package granny.extralife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.stick.StickConfig;
import com.google.stick.StickUtil;
import com.ixrilor.Kbunainai.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ExtraLifeTest {

    @Before
    public void startGame() {
        // startGame clears the static panel, the lives counter and the throttle stamp, so each
        // test begins with none.
        Screen.startGame();
    }

    @Test
    public void onTheVivoChannelADeathFromUnityUsesALifeSavedBeforeAndOneSoonAfterIsIgnored() throws InterruptedException {
        StickUtil.add_extra_live(1);
        // A second start stands for a new process after the life was saved.
        Screen.startGame();
        // join waits for the call made off the main thread, as Unity's would be; idle(0) then runs
        // what it posted.
        Thread unity = new Thread(StickUtil::onPlayerDie);
        unity.start();
        unity.join();
        Screen.idle(0);
        assertEquals(0, StickUtil.extra_live());
        assertTrue(ShadowToast.showedToast("被抓到了,消耗一点生命值!"));
        assertTrue(ShadowToast.showedToast("奶奶将会暂停移动60秒，赶快离开这里！"));
        // Straight after the first death this one sends nothing, so the log still holds one
        // RewardSuccessed.
        StickUtil.onPlayerDie();
        assertEquals("[AMenu.RewardSuccessed()]", Screen.unity().toString());
        // Moving the stamp 5 s back lets the next death through, and with no lives left it gets
        // RewardFailed.
        ReflectionHelpers.setStaticField(StickUtil.class, "flag_too_often", System.currentTimeMillis() - 5000);
        StickUtil.onPlayerDie();
        assertEquals("[AMenu.RewardSuccessed(), AMenu.RewardFailed()]", Screen.unity().toString());
    }

    @Test
    public void theLifeViewShowsTheLivesOnlyWhileThereAreAny() {
        StickUtil.postShowLifeView();
        Screen.idle(0);
        assertFalse(Screen.text().contains("额外"));
        StickUtil.add_extra_live(2);
        StickUtil.postShowLifeView();
        StickUtil.postShowLifeView();
        Screen.idle(0);
        assertTrue(Screen.text().contains("额外 2 次机会\n"));
        // Two posts in a row must leave a single view, not the text twice.
        assertFalse(Screen.text().contains("额外 2 次机会\n额外"));
        StickUtil.postHideLifeView();
        Screen.idle(0);
        assertFalse(Screen.text().contains("额外"));
    }

    @Test
    public void onAnotherChannelTheDialogDecides() {
        StickConfig.UMENG_CHANNEL = "Other";
        StickUtil.add_extra_live(2);
        StickUtil.onPlayerDie();
        Screen.idle(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StickUtil.onPlayerDie();
        Screen.idle(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screen.idle(0);
        // Two lives, one accepted and one declined, leave 1; the accept sends RewardSuccessed and
        // the decline RewardFailed.
        assertEquals(1, ExtraLife.extraLife());
        assertEquals("[AMenu.RewardSuccessed(), AMenu.RewardFailed()]", Screen.unity().toString());
    }
}
