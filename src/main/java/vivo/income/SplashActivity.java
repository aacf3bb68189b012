/*
 * Launch splash screen that records the launching intent with StickConfig on create and on every
 * new intent. It skips the ad on non-vivo devices or when StickUtil refuses a splash. Otherwise it
 * fills in the splash ad parameters. It then starts the announcement activity and finishes itself.
 */
package vivo.income;

import android.content.Intent;
import android.os.Bundle;

import com.google.stick.StickConfig;
import com.google.stick.StickUtil;
import com.ixrilor.Kbunainai.HealthGameAnnouncementActivity;
import com.vivo.income.AbsUnifiedSplashActivity;
import com.vivo.income.VAHelper;

import vivo.VivoApi;

public class SplashActivity extends AbsUnifiedSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StickConfig.whereItFrom(getIntent());
    }

    @Override
    protected boolean skipSplash() {
        return !VAHelper.isBrandVivo() || !StickUtil.canShowSplash(SplashActivity.this);
    }

    @Override
    protected void initAdParams() {
        splash_pos_id = VivoApi.ads_splash_pos_id;
        title = StickUtil.getAppName(this);
        desc = "居家旅行解压放松必备";
        orientation = 2;
    }

    @Override
    protected void goToMainActivity() {
            Intent intent = new Intent(this, HealthGameAnnouncementActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(intent);
            // finish removes the splash, so Back from the next screen does not return to it.
            finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        StickConfig.whereItFrom(intent);
    }

}
