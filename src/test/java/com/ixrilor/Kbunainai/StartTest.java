/*
 * Checks that on a vivo-branded device with the protocol agreed, the splash finishes at once and
 * hands over to HealthGameAnnouncementActivity.
 */
package com.ixrilor.Kbunainai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import gamelib.protocal.SharedInfoService;
import vivo.income.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void aVivoDeviceWithoutThePermissionsSkipsTheSplash() {
        // Build.BRAND is final, so reflection sets it before the splash is built.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "vivo");
        SharedInfoService.getInstance(RuntimeEnvironment.getApplication()).setIsAgreeProtocol(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        // If the splash started nothing, getNextStartedActivity gives null and this chain throws
        // instead of failing the assertion.
        assertEquals(HealthGameAnnouncementActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
