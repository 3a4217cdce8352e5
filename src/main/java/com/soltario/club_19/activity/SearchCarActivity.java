/*
 * Drives a car search screen: a text box, a saved search history, a row of server-supplied hot
 * keywords and a result list. Search history is one comma-terminated string in the
 * "search_car_history" preferences file, read into the history field and history_arr by getHistory
 * and written by saveHistory and the delete branch of onSearchUserHisClick; every change is
 * followed by getHistory so the adapter and visibility match storage. Submitting the box, tapping
 * a history entry or tapping a hot keyword all end in getNewsSelectInfo, whose async callback
 * fills the result adapter and swaps the history panel for the result panel. Tapping a result
 * opens a detail activity chosen by the new/used flag.
 */
package com.soltario.club_19.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.adapter.SearchCarResultAdapter;
import com.soltario.club_19.adapter.SearchHotelAdapter;
import com.soltario.club_19.customview.XCFlowLayout;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.SearchCarBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.SearchCarTask;
import com.soltario.club_19.task.SearchHotCarTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Serves as callback for both adapters: history rows report taps through onSearchUserHisClick and
 * result rows through onSearchCarItemClick.
 */
public class SearchCarActivity extends BaseActivity implements SearchHotelAdapter.SearchUserHisCallBack, SearchCarResultAdapter.searchCarCallBack {
    @Bind(R.id.search_edit_text)
    EditText searchEditText;
    @Bind(R.id.search_canel)
    ImageView searchCanel;
    @Bind(R.id.search_history_recycler)
    RecyclerView searchHistoryRecycler;
    @Bind(R.id.search_result_recycler)
    RecyclerView searchResultRecycler;
    @Bind(R.id.ll_2)
    LinearLayout searchHisRl;
    @Bind(R.id.search_result_ll)
    LinearLayout searchResultLl;
    @Bind(R.id.search_his)
    LinearLayout searchCarRl;
    @Bind(R.id.search_hot_xl)
    XCFlowLayout xcFlowLayout;
    @Bind(R.id.search_result_num)
    TextView numTv;
    SearchHotelAdapter mHisAdapter ;
    SearchCarResultAdapter mResultAdapter ;
    private SharedPreferences _sp;
    /**
     * Mirror of the stored history string, entries each followed by a comma, e.g. "bmw,audi,".
     */
    private String history="" ;
    /**
     * Split form of history; saveHistory reads its length, so getHistory must have run before any
     * save.
     */
    private String[] history_arr = null ;
    /**
     * Holds the first ten entries when history has more than ten, filled by getHistory and read by
     * saveHistory.
     */
    private String[] newArrays = new String[10];
    SearchCarBean mSellAllInfo = null ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hotel);
        // Binding must precede initView, which uses the bound views immediately.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData(){
        getHistory();
    }
    /**
     * Uses the decor view's window token so the keyboard closes whichever view holds focus.
     */
    private void hideSoft(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
    private void initView(){
        searchEditText.setHint("请输入品牌/车辆");
        searchHistoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchHistoryRecycler.setHasFixedSize(true);
        mHisAdapter = new SearchHotelAdapter();
        mHisAdapter.setSearchUserCallBack(this);
        searchHistoryRecycler.setAdapter(mHisAdapter);
        // Starts the hot-keyword request; its result arrives later through the callback and fills
        // xcFlowLayout.
        searchHotCar();

        searchResultRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchResultRecycler.setHasFixedSize(true);
        mResultAdapter = new SearchCarResultAdapter();
        mResultAdapter.setSearchCarCallBack(this);
        searchResultRecycler.setAdapter(mResultAdapter);


        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Saves then reloads so the new entry shows in the list before the search request
                // is sent; returning false leaves the editor's default action handling in place.
                saveHistory(v.getText().toString());
                getHistory();
                getNewsSelectInfo(v.getText().toString());
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel icon is shown only while the box holds text, so it becomes invisible
                // again once onClick clears the text.
                if(s.length()>0){
                    searchCanel.setVisibility(View.VISIBLE);
                }else{
                    searchCanel.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Prepends key to the stored list, keeping at most the first ten older entries when more than
     * ten exist.
     */
    private void saveHistory(String key){
        SharedPreferences sp = this.getSharedPreferences("search_car_history", Context.MODE_PRIVATE);
        String old_text = "";

        // With more than ten entries, old_text is rebuilt from the first ten, so older ones fall
        // off on this save; otherwise the full history string is used.
        if(history_arr.length>10){
            for (int i = 0; i < 10; i++) {
                old_text += newArrays[i] + ",";
            }
        }else{
            old_text = history ;
        }
        // New entries go first, so the list runs newest to oldest, e.g. key "bmw" with old_text
        // "audi," gives "bmw,audi,".
        StringBuilder builder = new StringBuilder();
        builder.append(key+",");
        builder.append(old_text);

        // A key already stored as a whole entry is not stored again, and the order stays as it
        // was.
        if (("," + old_text).contains("," + key + ",")) {

        } else {
            Editor myeditor = sp.edit();
            myeditor.putString("history", builder.toString());
            history =  builder.toString();
            myeditor.commit();
        }

    }

    /**
     * Reloads history from preferences, keeps _sp for the clear actions, and refreshes the history
     * adapter and panel visibility.
     */
    private void getHistory(){
        _sp = this.getSharedPreferences("search_car_history", Context.MODE_PRIVATE);
        history = _sp.getString("history", "");
        // An empty stored string yields an empty array and hides the history panel; splitting it
        // would give one empty entry.
        if(history.equals("")){
            history_arr = new String[0];
            searchCarRl.setVisibility(View.GONE);
        }else{
            // split drops the trailing empty string left by the final comma, so "bmw,audi,"
            // becomes two entries.
            history_arr = history.split(",");
            searchCarRl.setVisibility(View.VISIBLE);
        }
        if (history_arr.length > 10) {
            System.arraycopy(history_arr, 0, newArrays, 0, 10);
            mHisAdapter.setSearchUserHisData(history_arr) ;
            mHisAdapter.notifyDataSetChanged();
        } else {
            mHisAdapter.setSearchUserHisData(history_arr) ;
            mHisAdapter.notifyDataSetChanged();
        }

    }


    @Override
    void bindUIViews() {

    }

    @Override
    void registerUIAction() {

    }

    /**
     * Handles the ids wired in the view binder; search_show has no branch here.
     */
    @OnClick({R.id.search_show,R.id.search_right_text,R.id.clear_all,R.id.search_canel})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.search_right_text:
                hideSoft();
                finish();
                break;
            case R.id.search_canel:
                searchEditText.setText("");
                break;
            case R.id.clear_all:
                // clear removes every key in the history preferences file; _sp is set by
                // getHistory, which runs in initData before any click.
                Editor editor = _sp.edit();
                editor.clear();
                editor.commit();
                getHistory();
                searchCarRl.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * type 1 searches a tapped entry, 2 deletes one entry, 3 clears all history.
     */
    @Override
    public void onSearchUserHisClick(String key, int type) {
        String toForm_key = "";
        switch (type){
            case 1://history text
                searchEditText.setText(key);
                getNewsSelectInfo(key);
                break;
            case 2://history delete
                // replace removes every whole entry equal to key, and the result is
                // written back.
                toForm_key = key+",";
                // Prefixing a comma lets the first entry match like the others, and substring(1)
                // strips it again, e.g. "a,b,c," with key "b" gives ",a,b,c,", then ",a,c,", then
                // "a,c,".
                history = ("," + history).replace("," + toForm_key, ",").substring(1);
                toForm_key = history ;
                SharedPreferences sp = this.getSharedPreferences("search_car_history", Context.MODE_PRIVATE);
                Editor myeditor = sp.edit();
                myeditor.putString("history", history);
                myeditor.commit();
                getHistory();
                break;
            case 3://clear all
                Editor editor = _sp.edit();
                editor.clear();
                editor.commit();
                getHistory();
                break;
        }

    }

    /**
     * Requests hot keywords with the stored access token; on failure the returned data string is
     * shown as a toast.
     */
    private void searchHotCar(){
        SearchHotCarTask mTask = new SearchHotCarTask(this );
        String [] params = new String[1];
        params[0] = MySharePreferenceHelper.getAccessToken();
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if(isSuccess) {
                    try {
                        List<String> mList = new ArrayList<String>();
                      // The data is expected to be a JSON array; each element's toString becomes
                      // one keyword, and a parse error leaves the layout unchanged.
                      JSONArray ja =  new JSONArray(data);
                        for(int i = 0 ; i < ja.length() ; i++){
                            mList.add(ja.get(i).toString());
                        }
                        initHotLayout(mList);
                    }catch (Exception e){

                    }
                }else{
                    Toast.makeText(SearchCarActivity.this , data ,  Toast.LENGTH_SHORT).show();
                }

            }
        });
        mTask.execute(params);
    }

    /**
     * Rebuilds the flow layout from scratch, one clickable tag per keyword, all sharing one margin
     * params object.
     */
    private void initHotLayout(List<String> list){
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins and padding are raw pixel values, not converted from dp.
        lp.leftMargin = 16;
        lp.rightMargin = 16;
        lp.topMargin = 8;
        lp.bottomMargin = 8;
        xcFlowLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView view = new TextView(this);

            final String s = list.get(i);
            view.setText(s);
            view.setTextColor(Color.parseColor("#222222"));
            view.setPadding(16, 12, 16, 12);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking a tag fills the box and searches at once, without adding the
                    // keyword to history.
                    searchEditText.setText(s);
                    getNewsSelectInfo(s);
                }
            });
            view.setBackgroundResource(R.drawable.item_tag_bc);
            xcFlowLayout.addView(view, lp);
        }
    }
    /**
     * Sends token and key to the search task with a progress dialog; on success the result
     * replaces the history panel.
     */
    private void getNewsSelectInfo(String key){
        SearchCarTask topTask = new SearchCarTask(this);
        topTask.setDialogMessage("正在加载...");
        topTask.setShowProgressDialog(true);
        String [] params = new String[2];
        params[0] = MySharePreferenceHelper.getAccessToken();
        params[1] = key ;
        topTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {

                if(isSuccess){
                    // Parses the whole response into SearchCarBean; a failed request leaves the
                    // screen unchanged.
                    mSellAllInfo = new Gson().fromJson(data, SearchCarBean.class);
                    if(mSellAllInfo.getList() == null || mSellAllInfo.getList().size()==0){
                        numTv.setVisibility(View.VISIBLE);
                        numTv.setText("未找到相关信息");
                    }else {
                        numTv.setVisibility(View.VISIBLE);
                        numTv.setText("搜索结果(" + mSellAllInfo.getTotal() + ")");
                        SpannableStringBuilder builder = new SpannableStringBuilder(numTv.getText().toString());
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#e2d254"));
                        // The colour span starts at index 4, after the four-character prefix, so
                        // it covers the parenthesised total, e.g. total 12 gives an
                        // eight-character string with indices 4 to 8 holding "(12)".
                        builder.setSpan(redSpan, 4, numTv.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        numTv.setText(builder);
                    }
                    // The list is handed to the adapter even when null or empty, so earlier
                    // results are replaced.
                    mResultAdapter.setSearchCarDataList(mSellAllInfo.getList());
                    mResultAdapter.notifyDataSetChanged();
                    searchHisRl.setVisibility(View.GONE);
                    searchResultLl.setVisibility(View.VISIBLE);
                }


            }
        });
        topTask.execute(params);
    }

    /**
     * is_new picks the new-car or used-car detail screen; both receive carId under "info_id".
     */
    @Override
    public void onSearchCarItemClick(String carId, boolean is_new) {
        if(is_new){
            startActivity(new Intent(this , NewCarDetailsActivity.class).putExtra("info_id",carId).putExtra("info_type","NEW"));
        }else{
            startActivity(new Intent(this , OldCarDetailsActivity.class).putExtra("info_id",carId).putExtra("info_type","NEW"));
        }

    }
}
