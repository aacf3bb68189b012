/*
 * When the player dies, asks whether to spend one saved extra life. init must get an activity
 * before the other methods run, because the count is read from that activity's preferences and the
 * dialog is built on it. consumeLifeDialog posts to the UI thread, so it can be called from any
 * thread. The answer goes to StickUtil either as one life spent plus a rescue, or as playerDie.
 */
package granny.extralife;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.stick.PrefUtil;
import com.google.stick.StickUtil;

import gamelib.view.LivesPanel;

public class ExtraLife {

    private static Activity mActivity;

    public static void init(Activity activity) {
        mActivity = activity;
    }

    /**
     * The same saved count that LivesPanel keeps.
     */
    public static int extraLife() {
        return PrefUtil.getValue(mActivity, LivesPanel.key_value_extra_live, 0);
    }

    /**
     * Yes uses one extra life and revives the player; no reports the death.
     */
    public static void consumeLifeDialog() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Because the dialog is not cancelable, back and taps outside cannot dismiss it;
                // the player must pick a button. The message shows the count as it stands when the
                // dialog is built.
                new AlertDialog.Builder(mActivity)
                        .setMessage(String.format("还有 %d 次额外机会，是否使用一次？", extraLife()))
                        .setCancelable(false)
                        .setPositiveButton("使用", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                StickUtil.add_extra_live(-1);
                                StickUtil.rescuePlayer();
                            }
                        })
                        .setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                playerDie();
                            }
                        })
                        .show();
            }
        });
    }

    public static void playerDie() {
        StickUtil.playerDie();
    }
}
