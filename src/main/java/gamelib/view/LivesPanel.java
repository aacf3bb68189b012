package gamelib.view;

import android.app.Activity;

import com.google.stick.PrefUtil;

/**
 * The extra lives of the Vivo channel, saved with PrefUtil.
 */
public class LivesPanel {

    public static final String key_value_extra_live = "key_value_extra_live";

    /**
     * The count last read or saved, for threads other than the main one.
     */
    public static int extra_live_counter = 0;

    private Activity mActivity;

    public LivesPanel(Activity activity) {
        mActivity = activity;
    }

    public int extra_live() {
        extra_live_counter = PrefUtil.getValue(mActivity, key_value_extra_live, 0);
        return extra_live_counter;
    }

    public void add_extra_live(int live) {
        extra_live_counter = extra_live() + live;
        PrefUtil.saveValue(mActivity, key_value_extra_live, extra_live_counter);
    }
}
