// Stand-in for the Baidu location SDK's BDLocation: one position fix.
package com.baidu.location;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final List<PoiInfo> poiList;

    /**
     * Package-private in this stub, whereas the SDK's BDLocation has a public constructor.
     */
    BDLocation(double latitude, double longitude, String addrStr, List<PoiInfo> poiList) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.poiList = poiList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
