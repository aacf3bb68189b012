/*
 * Uses the Unity player as the whole content view and passes lifecycle and back events to
 * StickUtil, which gets a VivoApi bound to this activity as its channel.
 */
package com.ixrilor.Kbunainai;

import android.app.Activity;
import android.os.Bundle;

import com.google.stick.StickUtil;
import com.unity3d.player.UnityPlayer;

import vivo.VivoApi;

/**
 * The game: the Unity player's screen, with StickUtil on the vivo channel.
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UnityPlayer(this));
        StickUtil.onActivityCreate(this, new VivoApi(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        StickUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        StickUtil.onPause(this);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the activity by itself;
        // StickUtil decides what back does.
        StickUtil.backPressed();
    }

    @Override
    protected void onDestroy() {
        StickUtil.onDestroy(this);
        super.onDestroy();
    }
}
