package com.velbedex.smartrockdatamanagementsystem.utils;

import android.content.Context;
import android.content.res.Resources;

public class NavigationBarUtil {

    /**
     * True when the system shows a navigation bar at the bottom of the screen.
     */
    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }
}
