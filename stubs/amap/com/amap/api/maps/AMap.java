// Stand-in for the AMap SDK (com.amap.api.maps.AMap): the map controller of a MapView. The
// stand-in shows no map tiles; it keeps the settings the app makes (indoor map, my-location layer,
// zoom) and tells the OnMapLoadedListener that the map is loaded once its MapView is attached to a
// window, unless the view was destroyed first.
package com.amap.api.maps;

public class AMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private boolean indoorMapShown;
    private boolean myLocationEnabled;
    private float zoom = 10;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener == null) {
            return;
        }
        // View.post runs after the view is attached (at once if it already is).
        mapView.post(new Runnable() {
            @Override
            public void run() {
                if (!mapView.isDestroyed()) {
                    listener.onMapLoaded();
                }
            }
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void showIndoorMap(boolean shown) {
        indoorMapShown = shown;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void moveCamera(CameraUpdate update) {
        if (update != null) {
            zoom = update.zoom;
        }
    }
}
