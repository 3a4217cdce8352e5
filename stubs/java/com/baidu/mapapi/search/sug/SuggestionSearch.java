// Stand-in for the Baidu search SDK's SuggestionSearch. There is no suggestion service here: the
// answer holds one suggestion made of what the request gave (its keyword and city), placed at the
// location setting's position, and reaches the listener on the main thread like the SDK's.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || option.keyword == null) {
            return false;
        }
        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
        info.key = option.keyword;
        info.city = option.city != null ? option.city : LocationSetting.city();
        info.district = "";
        info.pt = LocationSetting.latLng();
        List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
        list.add(info);
        final SuggestionResult result = new SuggestionResult(list);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }
}
