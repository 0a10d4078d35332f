// Stand-in for the AMap SDK (com.amap.api.maps.offlinemap.OfflineMapCity): one city of the offline
// map list (name, code, file size in bytes) with its current state (an OfflineMapStatus value) and
// percent done. OfflineMapManager updates the state from its download thread.
package com.amap.api.maps.offlinemap;

public class OfflineMapCity {

    private final String city;
    private final String code;
    private final long size;
    private volatile int state = OfflineMapStatus.NONE;
    private volatile int completeCode;

    OfflineMapCity(String city, String code, long size) {
        this.city = city;
        this.code = code;
        this.size = size;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public long getSize() {
        return size;
    }

    public int getState() {
        return state;
    }

    public int getCompleteCode() {
        return completeCode;
    }

    void setState(int state, int completeCode) {
        this.state = state;
        this.completeCode = completeCode;
    }
}
