package com.vivo.income;

import android.os.Build;

/**
 * Stand-in for the vivo ad wrapper library's device check.
 */
public class VAHelper {

    public static boolean isBrandVivo() {
        return "vivo".equalsIgnoreCase(Build.BRAND) || "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
