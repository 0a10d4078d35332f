// Stand-in for the AMap SDK (com.amap.api.maps.CameraUpdateFactory): builds the camera changes
// the app asks for (a zoom level).
package com.amap.api.maps;

public class CameraUpdateFactory {

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(zoom);
    }
}
