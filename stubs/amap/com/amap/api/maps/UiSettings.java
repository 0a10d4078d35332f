// Stand-in for the AMap SDK (com.amap.api.maps.UiSettings): the map's control switches. The
// stand-in map draws no controls, so it only keeps the switches the app sets.
package com.amap.api.maps;

public class UiSettings {

    private boolean compassEnabled;
    private boolean scaleControlsEnabled;
    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
