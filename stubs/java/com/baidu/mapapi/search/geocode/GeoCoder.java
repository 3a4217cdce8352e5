// Stand-in for the Baidu search SDK's GeoCoder. There is no geocoding service here: answers are
// built from what the request gave and from the location setting (the only position the
// stand-in knows), and reach the listener on the main thread like the SDK's.
// geocode: the given address, located at the set position. reverseGeoCode: the given position,
// with the set address and one nearby place for it.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final GeoCodeResult result = new GeoCodeResult(option.address, LocationSetting.latLng());
        post(new Runnable() {
            @Override
            public void run() {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        PoiInfo place = new PoiInfo();
        place.name = LocationSetting.address();
        place.address = LocationSetting.address();
        place.location = option.location;
        List<PoiInfo> pois = new ArrayList<>();
        pois.add(place);
        final ReverseGeoCodeResult result =
                new ReverseGeoCodeResult(LocationSetting.address(), option.location, pois);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private void post(final Runnable answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    answer.run();
                }
            }
        });
    }
}
