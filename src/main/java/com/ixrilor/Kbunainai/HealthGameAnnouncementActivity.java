/*
 * Shows the notice as centred text and then moves on to the game screen by one of two paths. If
 * the agreement is already saved, the game starts 2000 ms later on the main looper. Otherwise the
 * agreement dialog's confirm saves the agreement and asks for StickConfig's permissions, and the
 * permission result starts the game.
 */
package com.ixrilor.Kbunainai;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.google.stick.StickConfig;
import com.google.stick.StickUtil;

import gamelib.protocal.ProtocalApi;
import gamelib.protocal.SharedInfoService;

/**
 * The health-gaming notice. A first launch asks for the privacy agreement and the permissions
 * before the game starts.
 */
public class HealthGameAnnouncementActivity extends Activity {

    private static final String NOTICE = "健康游戏忠告\n\n抵制不良游戏，拒绝盗版游戏。\n注意自我保护，谨防受骗上当。\n"
            + "适度游戏益脑，沉迷游戏伤身。\n合理安排时间，享受健康生活。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView notice = new TextView(this);
        notice.setText(NOTICE);
        notice.setGravity(Gravity.CENTER);
        setContentView(notice);
        if (ProtocalApi.getIsAgreeProtocol(this)) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    startGame();
                }
            }, 2000);
            return;
        }
        ProtocalApi.showProtocalDialog2(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedInfoService.getInstance(HealthGameAnnouncementActivity.this).setIsAgreeProtocol(true);
                requestPermissions(StickConfig.permissions, 1);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is not read, so the game starts whatever the player answered.
        startGame();
    }

    private void startGame() {
        StickUtil.statMainActivity(this, UnityPlayerActivity.class);
        // Finishing takes the notice out of the back stack, so pressing back in the game cannot
        // return to it.
        finish();
    }
}
