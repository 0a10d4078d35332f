// Stand-in for the AMap SDK (com.amap.api.maps.offlinemap.OfflineMapProvince): a named group of
// offline map cities, as OfflineMapManager lists them and as the app regroups them.
package com.amap.api.maps.offlinemap;

import java.util.ArrayList;

public class OfflineMapProvince {

    private String provinceName;
    private ArrayList<OfflineMapCity> cityList = new ArrayList<OfflineMapCity>();

    public OfflineMapProvince() {
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public ArrayList<OfflineMapCity> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<OfflineMapCity> cityList) {
        this.cityList = cityList;
    }
}
