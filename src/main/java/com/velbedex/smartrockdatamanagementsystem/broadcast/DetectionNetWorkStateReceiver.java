/*
 * Checks, whenever a broadcast arrives, whether the device has any connected network through
 * ConnectivityManager and shows a short warning toast when it finds none.
 */
package com.velbedex.smartrockdatamanagementsystem.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

/**
 * 检测连接情况广播
 */

public class DetectionNetWorkStateReceiver extends BroadcastReceiver {
    /**
     * Holds the latest result; on API 21 and later it keeps its earlier value when getAllNetworks
     * returns an empty array, because the loop then never assigns it.
     */
    private boolean netWorkState;

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Below API 21 only the Wi-Fi and mobile network types are checked; newer levels check
        // every network the service reports.
        if (Build.VERSION.SDK_INT < 21) {
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((wifiInfo != null && wifiInfo.isConnected()) || (mobileInfo != null && mobileInfo.isConnected())) {
                netWorkState = true;
            } else {
                netWorkState = false;
            }
        } else {
            Network[] networks = connectivityManager.getAllNetworks();
            for (int i = 0; i < networks.length; i++) {
                NetworkInfo info = connectivityManager.getNetworkInfo(networks[i]);
                // Breaking at the first connected network makes the result true if any network is
                // connected, even when earlier ones were not.
                if (info != null && info.isConnected()) {
                    netWorkState = true;
                    break;
                } else {
                    netWorkState = false;
                }
            }
        }
        if (!netWorkState) {
            Toast.makeText(context, "网络连接异常", Toast.LENGTH_SHORT).show();
        }
    }
}
