/*
 * Reads the app's own version name, and orders two dot-separated version names by number, so a
 * caller can tell which of two versions is newer.
 */
package com.velbedex.smartrockdatamanagementsystem.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An unknown package gives an empty name instead of an exception.
            return "";
        }
    }

    /** Compares two dot-separated version names part by part: 1.10 is newer than 1.9, 1.0.0 equals 1.0. */
    public static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // The shorter name is padded with 0. So "1.0" against "1.0.0" compares 1=1, 0=0, 0=0
            // and returns 0. A part that is not a number makes parseInt throw
            // NumberFormatException.
            int x = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
