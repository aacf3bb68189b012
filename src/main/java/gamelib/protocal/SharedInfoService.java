/*
 * Stores the privacy-agreement flag in the private "protocal_info" preferences file. Each
 * getInstance call builds a new wrapper, so instances share state only through the stored value,
 * and an unset flag reads as false.
 */
package gamelib.protocal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the player has agreed to the privacy policy.
 */
public class SharedInfoService {

    private static final String KEY_AGREE_PROTOCOL = "is_agree_protocol";

    private SharedPreferences sp;

    private SharedInfoService(Context context) {
        sp = context.getSharedPreferences("protocal_info", Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    public boolean getIsAgreeProtocol() {
        return sp.getBoolean(KEY_AGREE_PROTOCOL, false);
    }

    public void setIsAgreeProtocol(boolean agree) {
        sp.edit().putBoolean(KEY_AGREE_PROTOCOL, agree).apply();
    }
}
