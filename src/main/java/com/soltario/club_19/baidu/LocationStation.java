/*
 * Requests a device location through the Baidu location SDK and saves its latitude and longitude
 * as strings in shared preferences. getLocationStation starts a client whose listener stores the
 * result and then releases that client, so each call yields at most one saved fix.
 */
package com.soltario.club_19.baidu;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.soltario.club_19.helper.MySharePreferenceHelper;

/**
 * Resume: 定位服务
 */
public class LocationStation {

    private Context context;

    public LocationStation(Context context) {
        this.context = context;
    }

    private LocationClient mLocClient;
    private MyLocationListenner myListener = new MyLocationListenner();


    public void getLocationStation(){
        LocationClientOption option = new LocationClientOption();
        // Any client from an earlier call is unregistered and stopped first, so repeated calls
        // don't leave several clients running.
        releaseClient();
        mLocClient = new LocationClient(context.getApplicationContext());
        mLocClient.registerLocationListener(myListener); //注册监听函数
        option.setOpenGps(true);//打开gps
        option.setCoorType("bd09ll");     //设置坐标类型
        option.setScanSpan(0);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    private void releaseClient() {
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
            mLocClient = null;
        }
    }

    /**
     * 实现 BDLocationListener
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }

        /**
         * 接收异步返回的定位结果
         *
         * @param location
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result saves nothing but still releases the client. Otherwise the values are
            // stored through String.valueOf, so 31.23 becomes "31.23".
            if (location != null) {
                final Double locationLatitude = location.getLatitude();
                final Double locationLongitude = location.getLongitude();

                MySharePreferenceHelper.setLat(String.valueOf(locationLatitude));
                MySharePreferenceHelper.setLng(String.valueOf(locationLongitude));

            }
            // Releasing here ends the request after the first callback, whatever the scan span.
            releaseClient();

        }

        public void onReceivePoi(BDLocation bdLocation) {

        }
    }
}
