// Stand-in for the AMap SDK (com.amap.api.location.AMapLocation): one location report. It is an
// android.location.Location (latitude, longitude, accuracy come from the device's fix) plus an
// error code (0 = a fix was found, non-zero = none, see AMapLocationClient), an error text and the
// source of the fix (getLocationType: 1 = GPS provider, 2 = network provider, 0 = no fix).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    static final int TYPE_NONE = 0;
    static final int TYPE_GPS = 1;
    static final int TYPE_NETWORK = 2;

    private final int errorCode;
    private final String errorInfo;
    private final int locationType;

    /** A successful report copied from the device's fix. */
    AMapLocation(Location fix, int locationType) {
        super(fix);
        this.errorCode = 0;
        this.errorInfo = "success";
        this.locationType = locationType;
    }

    /** A report without a fix. */
    AMapLocation(int errorCode, String errorInfo) {
        super("none");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationType = TYPE_NONE;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }
}
