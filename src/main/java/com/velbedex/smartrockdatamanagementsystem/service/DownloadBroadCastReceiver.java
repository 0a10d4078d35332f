package com.velbedex.smartrockdatamanagementsystem.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velbedex.smartrockdatamanagementsystem.interfaces.IDownloadlister;

/**
 * Registered for DownloadManager.ACTION_DOWNLOAD_COMPLETE; tells the lister when a download has
 * finished.
 */
public class DownloadBroadCastReceiver extends BroadcastReceiver {

    private final IDownloadlister lister;

    private DownloadBroadCastReceiver(IDownloadlister lister) {
        this.lister = lister;
    }

    public static DownloadBroadCastReceiver builder(IDownloadlister lister) {
        return new DownloadBroadCastReceiver(lister);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()) && lister != null) {
            lister.success();
        }
    }
}
