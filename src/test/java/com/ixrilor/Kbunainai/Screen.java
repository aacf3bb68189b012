package com.ixrilor.Kbunainai;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.stick.StickUtil;
import com.unity3d.player.UnityPlayer;

import gamelib.view.FeedBackGame;
import gamelib.view.LivesPanel;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: starts the game as the notice does, lets time pass, and reads what the player
 * sees in every window and what Unity is told.
 */
public class Screen {

    /**
     * The game activity of a new process.
     */
    public static UnityPlayerActivity startGame() {
        newProcess();
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /**
     * As in a new process, StickUtil's once-made views and lives are made anew. Animations are
     * off, so that they don't move the clock.
     */
    public static void newProcess() {
        ValueAnimator.setDurationScale(0);
        ReflectionHelpers.setStaticField(StickUtil.class, "lpanel", null);
        LivesPanel.extra_live_counter = 0;
        ReflectionHelpers.setStaticField(StickUtil.class, "rewardButton", null);
        ReflectionHelpers.setStaticField(StickUtil.class, "flag_too_often", 0L);
        ReflectionHelpers.setStaticField(FeedBackGame.class, "dvh", null);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The shown views of every window: texts, images and web pages.
     */
    public static List<View> views() {
        List<View> views = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) collect(root, views);
        return views;
    }

    public static List<View> views(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    private static void collect(View view, List<View> views) {
        if (!view.isShown()) return;
        if (view instanceof TextView || view instanceof ImageView || view instanceof WebView) views.add(view);
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), views);
        }
    }

    public static String describe(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof WebView) return "[page " + shadowOf((WebView) view).getLastLoadedUrl() + "]";
        return "[image]";
    }

    public static String text() {
        StringBuilder text = new StringBuilder();
        for (View view : views()) text.append(describe(view)).append('\n');
        return text.toString();
    }

    /**
     * The shown view whose text is exactly this; null when there is none.
     */
    public static View find(String text) {
        for (View view : views()) if (text.equals(describe(view))) return view;
        return null;
    }

    public static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) messages.add(item.msg);
        return messages;
    }
}
