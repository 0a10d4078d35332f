/*
 * Waits for the download-complete broadcast of one DownloadManager id, given through builder, and
 * reports it once to the lister.
 */
package com.velbedex.smartrockdatamanagementsystem.service;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velbedex.smartrockdatamanagementsystem.interfaces.IDownloadlister;

/**
 * Registered for DownloadManager.ACTION_DOWNLOAD_COMPLETE; tells the lister when its own download
 * has finished, then unregisters itself.
 */
public class DownloadBroadCastReceiver extends BroadcastReceiver {

    private final IDownloadlister lister;
    private final long downloadId;

    private DownloadBroadCastReceiver(IDownloadlister lister, long downloadId) {
        this.lister = lister;
        this.downloadId = downloadId;
    }

    public static DownloadBroadCastReceiver builder(IDownloadlister lister, long downloadId) {
        return new DownloadBroadCastReceiver(lister, downloadId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without an id extra reads as -1. A null lister fails the check, so nothing
        // happens.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())
                && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId && lister != null) {
            // Unregistered first so later broadcasts no longer reach it. It must have been
            // registered through the application context, or unregisterReceiver throws
            // IllegalArgumentException.
            context.getApplicationContext().unregisterReceiver(this);
            lister.success();
        }
    }
}
