// Stand-in for the AMap SDK (com.amap.api.maps.CameraUpdate): a camera change made by
// CameraUpdateFactory and applied by AMap.moveCamera. Here it carries only a zoom level.
package com.amap.api.maps;

public class CameraUpdate {

    final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
