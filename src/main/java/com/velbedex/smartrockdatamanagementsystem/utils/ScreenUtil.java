package com.velbedex.smartrockdatamanagementsystem.utils;

import android.content.Context;

public class ScreenUtil {

    /**
     * Width of the window in pixels.
     */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
