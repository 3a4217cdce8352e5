// Stand-in for the Baidu location SDK's LocationClient. start() delivers one fix, read from the
// location setting (LocationSetting), to the registered listeners on the main thread, as the SDK
// does. The stand-in's position never changes, so a scan span does not repeat the fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = currentLocation();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation currentLocation() {
        String address = option.isNeedAddress ? LocationSetting.address() : null;
        List<PoiInfo> pois = null;
        if (option.isNeedLocationPoiList) {
            PoiInfo here = new PoiInfo();
            here.name = LocationSetting.address();
            here.address = LocationSetting.address();
            here.location = LocationSetting.latLng();
            pois = new ArrayList<>();
            pois.add(here);
        }
        return new BDLocation(LocationSetting.latitude(), LocationSetting.longitude(), address, pois);
    }
}
