// Stand-in for the AMap SDK (com.amap.api.location.AMapLocationListener): the callback through
// which AMapLocationClient hands each location report (a fix, or an error code) to the app.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
