// Stand-in for the AMap SDK (com.amap.api.location.AMapLocationClientOption): the settings the app
// gives AMapLocationClient. The mode chooses the providers asked (Hight_Accuracy: GPS, then the
// network provider; Device_Sensors: GPS only) and the interval is the time between reports in ms.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy,
        Device_Sensors
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    AMapLocationMode getLocationMode() {
        return locationMode;
    }

    long getInterval() {
        return interval;
    }
}
