package com.velbedex.smartrockdatamanagementsystem.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bound service for the attachment archives: the screens bind it and call its MyBinder to
 * download (resuming where an earlier try stopped) or upload an archive.
 */
public class BreakpointConnectService extends Service {

    private final MyBinder binder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
