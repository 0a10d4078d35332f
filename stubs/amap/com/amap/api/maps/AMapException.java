// Stand-in for the AMap SDK (com.amap.api.maps.AMapException): the checked exception the offline
// map manager throws when a download cannot be started (e.g. no offline map for the city name).
package com.amap.api.maps;

public class AMapException extends Exception {

    public AMapException(String message) {
        super(message);
    }
}
