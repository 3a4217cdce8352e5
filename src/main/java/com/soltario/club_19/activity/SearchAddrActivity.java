/*
 * Lets the user pick an address and returns it to the caller. On creation the map SDK is
 * initialized, a location client starts, and its first fix is reverse-geocoded; the nearby points
 * of interest from that lookup fill slot 1 of the adapter. Typing asks the suggestion service for
 * matches in one fixed city, and matches with coordinates fill slot 2. When the adapter reports a
 * tap through onAddressItemClick, the coordinates are saved to preferences and the address,
 * latitude and longitude go back with RESULT_OK. onDestroy unregisters the listener and stops the
 * location client.
 */
package com.soltario.club_19.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.soltario.club_19.R;
import com.soltario.club_19.adapter.SearchAddAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchAddrActivity extends BaseActivity implements SearchAddAdapter.CallBack {

    private EditText searchEt;
    private ImageView backImg;
    SuggestionSearch mSuggestionSearch;
    /**
     * Reused across responses: cleared and refilled by each suggestion result before it is handed
     * to the adapter.
     */
    List<SuggestionResult.SuggestionInfo> addressList;
    private SearchAddAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private LatLng mLatlng;
    /**
     * Collects lastInfo once its reverse geocode succeeds.
     */
    private List<PoiInfo> datas;
    int radius = 2000;
    private int loadIndex = 0;
    private int pageSize = 20;
    private PoiSearch mPoiSearch;
    public MyLocationListenner myListener = new MyLocationListenner();
    private LocationClient mLocClient;
    /**
     * Stays null until the first location fix; once set, later fixes are ignored, so only one
     * reverse geocode is ever requested.
     */
    private PoiInfo lastInfo = null;
    private GeoCoder mSearch = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_add);
        // Called before initView creates the suggestion, geocoder, POI and location objects.
        SDKInitializer.initialize(getApplicationContext());
        initView();
    }

    private void initView() {
        backImg = (ImageView) findViewById(R.id.feed_back);
        searchEt = (EditText) findViewById(R.id.search_edit);
        addressList = new ArrayList<>();
        mSuggestionSearch = SuggestionSearch.newInstance();
        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
            //suggestionresult中存放建议搜索的结果
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                // A missing response or list leaves the current adapter contents unchanged.
                if (res == null || res.getAllSuggestions() == null) {
                    return;
                }
                // Each response replaces the previous suggestions instead of adding to them.
                addressList.clear();
                for (int i = 0; i < res.getAllSuggestions().size(); i++) {
                    // Suggestions without a coordinate are dropped, since a chosen address must
                    // carry latitude and longitude.
                    if (res.getAllSuggestions().get(i).pt != null)
                        addressList.add(res.getAllSuggestions().get(i));
                }
                mAdapter.setSearchAdaDataB(2, addressList);
                mAdapter.notifyDataSetChanged();
            }
        };

        mSuggestionSearch.setOnGetSuggestionResultListener(listener);

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box sends no request, so the last suggestions stay on screen.
                if (s.length() > 0) {
                    mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                            .keyword(s.toString()).city("成都"));
                }
            }
        });
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView= (RecyclerView) findViewById(R.id.search_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The suggestion listener above refers to mAdapter; it is safe because requests are only
        // sent on text changes, after this assignment.
        mAdapter = new SearchAddAdapter();
        mAdapter.setAddressCallBack(this);
        mRecyclerView.setAdapter(mAdapter);
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new MyGetGeoCoderResultListener());
        datas = new ArrayList<>();
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new MyGetPoiSearchResult());
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A 1000 ms scan span delivers fixes repeatedly; the lastInfo check in the listener keeps
        // only the first.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);

        option.setOpenGps(true);

        option.setLocationNotify(true);

        option.setIsNeedLocationDescribe(true);

        option.setIsNeedLocationPoiList(true);

        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);
        mLocClient.setLocOption(option);
        // Started last so mSearch and mAdapter already exist when the first fix arrives.
        mLocClient.start();
    }

    @Override
    void bindUIViews() {

    }

    @Override
    void registerUIAction() {

    }

    @Override
    protected void onDestroy() {
        if (mLocClient != null) {
            // The listener is removed before the client stops, so no fix is delivered during
            // teardown.
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        super.onDestroy();
    }

    // 定位回调
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            // Only the first fix is used; lastInfo is filled with its coordinates and address
            // string before the reverse geocode runs.
            if (lastInfo == null) {
                location.getPoiList();
                lastInfo = new PoiInfo();
                LatLng llA = new LatLng(location.getLatitude(),
                        location.getLongitude());
                mLatlng = llA;
                lastInfo.location = llA;
                lastInfo.address = location.getAddrStr();
                lastInfo.name = "[位置]";
                // The answer arrives in MyGetGeoCoderResultListener.onGetReverseGeoCodeResult.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(
                        llA));
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            Log.d("msg", s);
        }
    }

    private class MyGetGeoCoderResultListener implements
            OnGetGeoCoderResultListener {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            Log.d("msg", geoCodeResult.toString());
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

            // On failure nothing is shown, and since lastInfo is already non-null, later fixes do
            // not retry.
            if (result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR) {

            } else {
                // The geocoder's address and location replace what the location fix gave.
                lastInfo.address = result.getAddress();
                lastInfo.location = result.getLocation();
                lastInfo.name = "位置";
                result.getPoiList();
                datas.add(lastInfo);
                // Slot 1 of the adapter holds the nearby points of interest from the reverse
                // geocode, separate from the suggestions in slot 2.
                mAdapter.setSearchAdaDataA(1, result.getPoiList());
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    private class MyGetPoiSearchResult implements OnGetPoiSearchResultListener {

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // A null result or no match returns early; other error codes fall through and are
            // ignored by the next check.
            if (poiResult == null
                    || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                return;
            }
            if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                List<PoiInfo> tempList = poiResult.getAllPoi();
                if (tempList != null && tempList.size() > 0) {
                    // With a successful, non-empty result the adapter is only told to redraw; its
                    // data is not changed here.
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            Log.d("msg", poiDetailResult.toString());
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            Log.d("msg", poiIndoorResult.toString());
        }
    }

    @Override
    public void onAddressItemClick(String address,String lat,String lng) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("addressResult", address);
        resultIntent.putExtra("lat", lat);
        resultIntent.putExtra("lng", lng);
        // The coordinates are persisted before the result is set, so they stay stored even if the
        // caller ignores the returned intent.
        MySharePreferenceHelper.setLat(lat);
        MySharePreferenceHelper.setLng(lng);
        setResult(Activity.RESULT_OK,resultIntent);
        this.finish();
    }
}
