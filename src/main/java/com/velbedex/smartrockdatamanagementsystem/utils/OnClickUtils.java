package com.velbedex.smartrockdatamanagementsystem.utils;

import android.os.SystemClock;

public class OnClickUtils {

    private static final long MIN_DELAY_TIME = 500;
    private static long lastClickTime = -MIN_DELAY_TIME;

    /**
     * True when this tap comes less than MIN_DELAY_TIME ms after the last accepted one; the
     * caller then drops it.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
