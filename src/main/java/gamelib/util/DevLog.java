/*
 * Writes messages to logcat at error level under the tag "DevLog".
 */
package gamelib.util;

import android.util.Log;

public class DevLog {

    public static final String TAG = "DevLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
