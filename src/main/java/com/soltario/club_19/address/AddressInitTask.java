/*
 * doWorkBackground stores the initial province and city names in fields and requests the province
 * list. onPostSuccessExecute parses the result into a tree of Area objects and opens the province
 * picker. Picking a province either posts at once or opens the city picker, and post builds the
 * AddressSelect. The two initial names are written during the request and read when the pickers
 * open, so one instance serves one execute call.
 */
package com.soltario.club_19.address;

import android.app.Activity;
import android.util.Log;

import com.bigkoo.pickerview.OptionsPickerView;
import com.soltario.club_19.model.AddressSelect;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Province and city chooser. execute(province, city) loads the list from system/province, opens a
 * province picker on the given province, then a city picker on the given city (names; both may be
 * null), and posts the choice as an AddressSelect on the default EventBus.
 * <p>
 * The list is expected as data = [{"id":…,"name":"四川","city":[{"id":…,"name":"成都"},…]},…];
 * ids may be numbers or strings and are passed on as strings.
 */
public class AddressInitTask extends HttpAsyncTask<String> {

    private final Activity mActivity;
    /**
     * This field and mInitCity are set in doWorkBackground and read when each picker opens. A null
     * value, or one that is not found, preselects the first entry.
     */
    private String mInitProvince;
    private String mInitCity;

    /**
     * @param showProgressDialog whether a progress dialog shows while the list loads
     */
    public AddressInitTask(Activity activity, boolean showProgressDialog) {
        super(activity);
        mActivity = activity;
        setShowProgressDialog(showProgressDialog);
    }

    @Override
    public HttpResult doWorkBackground(String... names) {
        // Missing arguments become null. For example, execute("四川") sets only the province, and
        // execute() with no arguments sets neither.
        mInitProvince = names != null && names.length > 0 ? names[0] : null;
        mInitCity = names != null && names.length > 1 ? names[1] : null;
        return HttpService.province_info();
    }

    @Override
    public void onPostSuccessExecute(HttpResult result) {
        List<Area> provinces;
        try {
            // Data that is not a JSON array, or has a non-object entry, ends the flow with a
            // toast; no picker opens.
            provinces = parse(result.getData());
        } catch (JSONException e) {
            if (AppConfig.DEBUG_ENABLE) {
                Log.d(AppConfig.DEBUG_TAG, "province list unreadable: " + result.getData());
            }
            showToast("获取地区失败");
            return;
        }
        // A null data string also ends up here, because parse returns an empty list for it.
        if (provinces.isEmpty()) {
            showToast("获取地区失败");
            return;
        }
        // The request can finish after the activity has started closing. In that case the picker
        // is skipped silently, without a toast.
        if (mActivity.isFinishing()) {
            return;
        }
        showProvincePicker(provinces);
    }

    @Override
    public void onPostFailExecute(HttpResult result) {
        String message = result.getErrorMessage();
        // A null or empty error message falls back to the default text.
        showToast(message == null || message.length() == 0 ? "获取地区失败" : message);
    }

    private void showProvincePicker(final List<Area> provinces) {
        ArrayList<String> names = new ArrayList<String>();
        for (Area province : provinces) {
            names.add(province.name);
        }
        OptionsPickerView<String> picker = new OptionsPickerView<String>(mActivity);
        picker.setTitle("选择省份");
        picker.setPicker(names);
        picker.setCyclic(false);
        // The preselection goes through indexOf, so "四川省" passed in still lands on a "四川" entry.
        picker.setSelectOptions(indexOf(names, mInitProvince));
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // names was built in the same order as provinces, so the picked index maps
                // directly to the Area.
                Area province = provinces.get(options1);
                // A province with no cities is posted at once, without a second picker.
                if (province.children.isEmpty()) {
                    post(province, null);
                } else {
                    showCityPicker(province);
                }
            }
        });
        picker.show();
    }

    private void showCityPicker(final Area province) {
        ArrayList<String> names = new ArrayList<String>();
        for (Area city : province.children) {
            names.add(city.name);
        }
        OptionsPickerView<String> picker = new OptionsPickerView<String>(mActivity);
        picker.setTitle(province.name);
        picker.setPicker(names);
        picker.setCyclic(false);
        picker.setSelectOptions(indexOf(names, mInitCity));
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Here options1 is the city index, since the picker was given a single list of
                // city names.
                post(province, province.children.get(options1));
            }
        });
        picker.show();
    }

    /**
     * Posts the choice; a province without cities gives an empty city and city id.
     */
    private void post(Area province, Area city) {
        AddressSelect select = new AddressSelect();
        select.setProvince(province.name);
        select.setProvinceId(province.id);
        select.setCity(city == null ? "" : city.name);
        select.setCityId(city == null ? "" : city.id);
        if (AppConfig.DEBUG_ENABLE) {
            Log.d(AppConfig.DEBUG_TAG, "address picked " + select.getProvince() + " " + select.getCity());
        }
        EventBus.getDefault().post(select);
    }

    /**
     * Position of name in names; "四川" also matches "四川省" and the other way round. 0 when absent.
     */
    private static int indexOf(List<String> names, String name) {
        // A null or blank name selects index 0.
        if (name == null || name.trim().length() == 0) {
            return 0;
        }
        name = name.trim();
        // The exact pass runs first, so an exact entry wins over an earlier entry that only
        // matches by prefix.
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equals(name)) {
                return i;
            }
        }
        for (int i = 0; i < names.size(); i++) {
            String item = names.get(i);
            // Empty entries are skipped. Without that check, an empty entry would match any name,
            // because every string starts with "".
            if (item.length() > 0 && (item.startsWith(name) || name.startsWith(item))) {
                return i;
            }
        }
        return 0;
    }

    private static List<Area> parse(String data) throws JSONException {
        List<Area> provinces = new ArrayList<Area>();
        // Null data yields an empty list instead of an exception.
        if (data == null) {
            return provinces;
        }
        JSONArray array = new JSONArray(data);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            // optString returns a number id as its text, such as 51 → "51", and a missing key as
            // "", so every id ends up a string.
            Area province = new Area(item.optString("id"), item.optString("name"));
            JSONArray cities = item.optJSONArray("city");
            if (cities != null) {
                for (int j = 0; j < cities.length(); j++) {
                    // A city entry that is not an object throws here, and that fails the whole
                    // list.
                    JSONObject city = cities.getJSONObject(j);
                    province.children.add(new Area(city.optString("id"), city.optString("name")));
                }
            }
            provinces.add(province);
        }
        return provinces;
    }

    private static class Area {
        final String id;
        final String name;
        /**
         * Cities use the same type and leave this list empty.
         */
        final List<Area> children = new ArrayList<Area>();

        Area(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
