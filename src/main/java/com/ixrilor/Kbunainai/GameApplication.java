/*
 * At process start, initialises StickUtil for the vivo channel, records whether a SIM card is
 * present and hooks how toasts are shown.
 */
package com.ixrilor.Kbunainai;

import android.app.Application;

import com.google.stick.StickUtil;
import com.lanvario.utils.AndroidHookUtils;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        StickUtil.initLib(this, "Vivo", "vivo");
        StickUtil.has_sim_card = StickUtil.isSimCardInserted(this);
        AndroidHookUtils.getAndroidHookUtils().hookToastShow(this);
    }
}
