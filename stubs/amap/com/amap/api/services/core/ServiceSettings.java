// Stand-in for the AMap SDK (com.amap.api.services.core.ServiceSettings), written for this app's
// callers only. The app records the user's privacy consent here before it creates a location
// client or an offline map manager. The stand-in sends nothing anywhere, so it only keeps the two
// flags.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {

    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean contains, boolean shown) {
        privacyShown = contains && shown;
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }
}
