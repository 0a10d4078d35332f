// Stand-in for the AMap SDK (com.amap.api.location.AMapLocationClient). After startLocation it
// reports the device's last known location from Android's LocationManager (GPS first, then the
// network provider unless the mode is Device_Sensors) to the listener, at once and then every
// option interval, from a Handler on the main looper. With no fix the report carries a non-zero
// error code: 1 = no last known location, 2 = location permission refused, 3 = no location service.
// stopLocation and onDestroy stop the reports.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    static final int ERROR_NO_FIX = 1;
    static final int ERROR_NO_PERMISSION = 2;
    static final int ERROR_NO_SERVICE = 3;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locate();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            long interval = option.getInterval();
            if (started && interval > 0) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AMapLocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        started = false;
        handler.removeCallbacks(report);
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return new AMapLocation(ERROR_NO_SERVICE, "no location service");
        }
        boolean refused = false;
        String[] providers = option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Device_Sensors
                ? new String[]{LocationManager.GPS_PROVIDER}
                : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null) {
                    return new AMapLocation(fix, LocationManager.GPS_PROVIDER.equals(provider)
                            ? AMapLocation.TYPE_GPS : AMapLocation.TYPE_NETWORK);
                }
            } catch (SecurityException e) {
                refused = true;
            } catch (IllegalArgumentException e) {
                // this provider does not exist on the device
            }
        }
        return refused
                ? new AMapLocation(ERROR_NO_PERMISSION, "location permission refused")
                : new AMapLocation(ERROR_NO_FIX, "no last known location");
    }
}
