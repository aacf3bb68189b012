/*
 * Asks areNotificationsEnabled through the INotificationManager that Toast and NotificationManager
 * each cache behind their static getService, so the call meets whichever hook replaced that
 * service. The toast hook is expected from start-up, the notification hook is installed by its own
 * test, and both should answer false.
 */
package com.lanvario.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.widget.Toast;

import com.google.stick.StickUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Calls reach the hooks as Toast and NotificationManager make them, through their cached
 * system service.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidHookUtilsTest {

    /**
     * INotificationManager is a hidden interface, so its method is reached by reflection;
     * "TestToast" is the package name the hook sees.
     */
    private static boolean areNotificationsEnabled(Class<?> owner) throws Exception {
        Object service = ReflectionHelpers.callStaticMethod(owner, "getService");
        return (Boolean) Class.forName("android.app.INotificationManager")
                .getMethod("areNotificationsEnabled", String.class).invoke(service, "TestToast");
    }

    @Test
    public void theToastHookOfTheStartPassesCallsOnAndSpotsTheTestToast() throws Exception {
        try {
            assertFalse(areNotificationsEnabled(Toast.class));
            assertTrue(StickUtil.has_vivo_toast);
        } finally {
            // has_vivo_toast is static, so it is reset even when an assertion fails.
            StickUtil.has_vivo_toast = false;
        }
    }

    @Test
    public void theNotificationHookAnswersCallsThatReturnAValue() throws Exception {
        AndroidHookUtils.getAndroidHookUtils().hookNotificationManager(RuntimeEnvironment.getApplication());
        assertFalse(areNotificationsEnabled(NotificationManager.class));
    }
}
