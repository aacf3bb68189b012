/*
 * A JUnit test that is also a program: main runs it with JUnitCore, prints each failure's trace
 * and exits with 0 or 1. follow starts activities from the intents Robolectric recorded and keeps
 * their controllers in running, with the top one last. wait advances time and then calls follow.
 * print writes the top activity's windows, new toasts and new Unity messages. say sends every line
 * both to stdout and to shown, and the start test checks shown with order-sensitive patterns.
 */
package com.ixrilor.Kbunainai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.Toast;

import com.google.stick.StickUtil;
import com.google.stick.api.AdsType;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (mvn -q test-compile exec:java): launches the app under Robolectric from the
 * manifest's launcher intent, follows each activity that it starts, and prints what each screen
 * shows and what Unity is told. A first launch, then a later one on a vivo device.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private final StringBuilder shown = new StringBuilder();
    /**
     * toasts and messages point into lists that only grow, so print reports only the entries it
     * has not printed yet.
     */
    private int toasts = 0;
    private int messages = 0;

    @Test
    public void start() {
        Screen.newProcess();
        say("== First launch");
        follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        say("== The player taps 《隐私政策》");
        // The first tap in the agreement dialog opens the policy page, and follow then starts that
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.permissions_1).performClick();
        follow(shadowOf(app).getNextStartedActivity());
        say("== Back, then 同意");
        // Closes the top controller the way back would, which puts the notice back on top before
        // the dialog is confirmed.
        running.remove(running.size() - 1).pause().stop().destroy();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        wait(1000);
        Activity notice = running.get(running.size() - 1).get();
        ShadowActivity.PermissionsRequest request = shadowOf(notice).getLastRequestedPermission();
        say("== The player allows " + String.join(", ", request.requestedPermissions));
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // The callback is called directly with one GRANTED entry for each of the two requested
        // permissions, which moves the notice on to the game.
        notice.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        follow(shadowOf(app).getNextStartedActivity());
        // 3000 ms lets ads load and the image icon appear before the readiness line is printed.
        wait(3000);
        say("   ads ready: interstitial " + StickUtil.canShowAds(AdsType.Inter) + ", video " + StickUtil.canShowAds(AdsType.Video));
        // (?s) lets . match across lines, so the check passes when these fragments appear in this
        // order anywhere in the printout; on failure the whole printout is the message.
        assertTrue(shown.toString(), shown.toString().matches(
                "(?s).*《隐私政策》说明.*健康游戏忠告.*privacy_policy.html.*UnityPlayerActivity.*适龄提示.*\\[image].*interstitial true, video true.*"));

        say("== The player leaves; a later launch on a vivo device");
        while (!running.isEmpty()) running.remove(0).pause().stop().destroy();
        // Setting Build.BRAND to "vivo" by reflection makes the second launch expect a splash ad
        // before the notice.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "vivo");
        shown.setLength(0);
        follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Two separate waits, so the printout shows the screen at 3 s and again at 5 s.
        wait(3000);
        wait(2000);
        assertTrue(shown.toString(), shown.toString().matches("(?s).*广告 开屏.*健康游戏忠告.*UnityPlayerActivity.*"));
    }

    /**
     * Starts the activity that the intent names, as Android does, and every one that it starts;
     * finished ones are closed, and the screen is printed.
     */
    private void follow(Intent intent) {
        // Drains the queue of started intents: an activity can start others during setup, and
        // getNextStartedActivity returns them in turn. An intent without a component is printed as
        // another app's screen and is not started.
        for (; intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            if (intent.getComponent() == null) {
                say("-> another app's screen: " + intent.getAction() + " " + intent.getData());
                continue;
            }
            say("-> " + intent.getComponent().getShortClassName());
            try {
                // setup takes the activity through to resumed and visible, so anything it posts or
                // starts during creation is already recorded.
                running.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // Walks backwards so that removing a finished controller does not shift the indices still
        // to be checked.
        for (int i = running.size() - 1; i >= 0; i--) {
            if (running.get(i).get().isFinishing()) running.remove(i).pause().stop().destroy();
        }
        print();
    }

    /**
     * Lets time pass, then follows what started meanwhile.
     */
    private void wait(int millis) {
        Screen.idle(millis);
        say("(" + millis + " ms later)");
        follow(shadowOf(app).getNextStartedActivity());
    }

    /**
     * What the top activity shows: its windows and those of no activity.
     */
    private void print() {
        // The top activity is the last controller, so running must not be empty here.
        Activity top = running.get(running.size() - 1).get();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Activity owner = null;
            for (ActivityController<? extends Activity> controller : running) {
                // A window belongs to an activity if it is that activity's decor view. Otherwise
                // the root's context wrappers are followed to an Activity, as for dialogs. Windows
                // of activities below the top are skipped, and windows with no owner are printed.
                if (controller.get().getWindow().getDecorView() == root) owner = controller.get();
            }
            Context context = root.getContext();
            while (owner == null && context instanceof ContextWrapper) {
                if (context instanceof Activity) owner = (Activity) context;
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (owner != null && owner != top) continue;
            for (View view : Screen.views(root)) say("   | " + Screen.describe(view).replace("\n", "\n   | "));
        }
        List<Toast> shownToasts = shadowOf(app).getShownToasts();
        // The toast's text is read by reflection from its mText field.
        for (; toasts < shownToasts.size(); toasts++) say("   toast: " + ReflectionHelpers.getField(shownToasts.get(toasts), "mText"));
        List<String> unity = Screen.unity();
        for (; messages < unity.size(); messages++) say("   Unity: " + unity.get(messages));
    }

    private void say(String line) {
        System.out.println(line);
        shown.append(line).append('\n');
    }
}
