package com.vivo.income;

/**
 * Stand-in for the vivo ad wrapper library's load pacing: the delay before a failed load is
 * tried again.
 */
public class LoadToken {

    public static final long RETRY_MILLIS = 15000;

    public static long retryInterval() {
        return RETRY_MILLIS;
    }
}
