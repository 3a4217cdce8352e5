/*
 * Runs the keyword search screen: a text box, a persisted history list, and a pull-to-refresh
 * result list, with the right-hand label switching between search and cancel as the box fills or
 * empties. bindUIViews looks up the views and must run before registerUIAction, which wires
 * listeners and loads the history. A search reads the keyword from the box or a history row, runs
 * SearchTask with the access token, parses the JSON into searchResult, then shows either the
 * result list or the no-data view. Tapping a result opens a detail screen chosen by the item's
 * type string. Keyboard visibility is tracked from root-layout height changes so hidnInput only
 * acts while the keyboard is up.
 */
package com.soltario.club_19.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvovo.pullrefresh.listener.OnLoadListener;
import com.jalvovo.pullrefresh.listener.OnRefreshListener;
import com.jalvovo.pullrefresh.scroller.impl.RefreshListView;
import com.soltario.club_19.R;
import com.soltario.club_19.adapter.SearchAdapter;
import com.soltario.club_19.adapter.SearchHistoryAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.SearchListInfo;
import com.soltario.club_19.model.SearchResult;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.SearchTask;

import java.util.ArrayList;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, View.OnLayoutChangeListener {

    EditText mInputEditText;//输入框
    ImageView mClearImageView;
    TextView mSearchOrCanelText;//搜索、取消
    View mRelativeLayoutNoData;//无数据
    View mRelativeLayoutHistory;//搜索历史
    RefreshListView mSearchResultListView;//搜索到的结果集合
    SearchAdapter mSearchAdapter;//搜索弹出的结果集合适配器
    TextView mTextClear;
    ListView mListViewHistory;
    SearchHistoryAdapter searchHistoryAdapter;

    /**
     * One Gson instance is kept and reused to parse every search response.
     */
    Gson mGson = new Gson();

    private View activityRootView;
    /**
     * Read once in bindUIViews; it is the baseline for the one-third height threshold kept in
     * keyHeight.
     */
    private int screenHeight = 0;
    private int keyHeight = 0;
    /**
     * Set and cleared only by onLayoutChange; hidnInput reads it to decide whether to ask the
     * input method to hide.
     */
    boolean panIsOpen = false;
    //状态
    public static String STATE_SEARCH = "搜索";
    /**
     * The cancel label doubles as state: onClick compares the label text to this value to choose
     * between searching and closing.
     */
    public static String STATE_CANEL = "取消";

    /**
     * Latest successfully parsed response; result-row clicks index into its list, so it must match
     * what the adapter shows.
     */
    SearchResult searchResult;
    /**
     * In-memory copy of the stored comma-joined history, kept in step with preferences by
     * addSearchHistory and the clear button.
     */
    ArrayList<String> searchList = new ArrayList();
    /**
     * Last keyword searched; pull-to-refresh re-runs the search with it.
     */
    String searchStr = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }

    @Override
    void bindUIViews() {
        mRelativeLayoutNoData = findViewById(R.id.search_nodata);
        mRelativeLayoutHistory = findViewById(R.id.search_history);
        mSearchResultListView = (RefreshListView) findViewById(R.id.search_list_view);
        mInputEditText = (EditText) findViewById(R.id.search_edit_text);
        mClearImageView = (ImageView) findViewById(R.id.search_canel);
        mSearchOrCanelText = (TextView) findViewById(R.id.search_right_text);
        // The box starts empty, so the label starts as cancel; the text watcher switches it
        // afterwards.
        mSearchOrCanelText.setText(STATE_CANEL);
        mTextClear = (TextView) findViewById(R.id.search_history_clear);
        mListViewHistory = (ListView) findViewById(R.id.search_history_listview);
        activityRootView = findViewById(R.id.root_layout);

        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // Example: a 1920-pixel-high screen gives keyHeight 640, so only a layout shift larger
        // than 640 pixels counts as the keyboard opening or closing.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
    }

    @Override
    void registerUIAction() {
        mClearImageView.setOnClickListener(this);
        mSearchOrCanelText.setOnClickListener(this);
        mTextClear.setOnClickListener(this);
        mInputEditText.addTextChangedListener(new MyTextWatcher());
        // Runs here because it needs mListViewHistory and mRelativeLayoutHistory, which
        // bindUIViews must have bound already.
        initHistory();
    }

    //历史搜索数据
    private void initHistory() {
        if (!TextUtils.isEmpty(MySharePreferenceHelper.getSearchHistory())) {
            // History is one comma-joined string, so a keyword that itself contains a comma comes
            // back as separate entries.
            String[] strArr = MySharePreferenceHelper.getSearchHistory().split(",");
            if (strArr != null && strArr.length > 0) {
                for (int i = 0; i < strArr.length; i++) {
                    searchList.add(strArr[i]);
                }
                searchHistoryAdapter = new SearchHistoryAdapter(this, searchList);
                mListViewHistory.setAdapter(searchHistoryAdapter);
                mListViewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Guards against a tap position beyond the current list, which can shrink
                        // when history is cleared.
                        if (searchList != null && searchList.size() > position) {
                            String keyWord = searchList.get(position);
                            hidnInput();
                            searchInputInfo(keyWord);
                        }
                    }
                });
            }
            // The history panel is shown whenever the stored string is non-empty, even before any
            // search runs.
            mRelativeLayoutHistory.setVisibility(View.VISIBLE);
        } else {
            mRelativeLayoutHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_canel://清楚文本
                clearInputInfo();
                break;
            case R.id.search_history_clear://清楚历史
                // Stores an empty history string, empties searchList and swaps in an adapter built
                // with a null list.
                MySharePreferenceHelper.setSearchHistory("");
                // Clearing the list keeps the next addSearchHistory from writing old entries back
                // to preferences.
                searchList.clear();
                searchHistoryAdapter = new SearchHistoryAdapter(this, null);
                mListViewHistory.setAdapter(searchHistoryAdapter);
                break;
            case R.id.search_right_text://搜索或取消
                // A non-empty box sets the label to search, so any label other than cancel means
                // search; an empty box means close the screen.
                if (!STATE_CANEL.equals(mSearchOrCanelText.getText().toString())) {
                    addSearchHistory();
                    hidnInput();
                    // Read after addSearchHistory, so the stored history entry and the searched
                    // keyword are the same text.
                    String searStr = mInputEditText.getText().toString();
                    searchInputInfo(searStr);
                } else {
                    hidnInput();
                    this.finish();
                }
                break;
        }
    }

    /**
     * Saves the typed text. With 10 or more entries it goes to the front and the last is dropped,
     * otherwise to the end. An empty or repeated keyword is added too.
     */
    private void addSearchHistory() {
        // This local shadows the searchStr field, so the field that refresh uses is not changed
        // here.
        String searchStr = "";
        // Example with ten entries a..j and "k" typed: inserting at 0 gives eleven, removing the
        // last drops j, and the joined string becomes "k,a,b,c,d,e,f,g,h,i".
        if (searchList.size() >= 10) {
            searchList.add(0, mInputEditText.getText().toString());
            searchList.remove(searchList.size() - 1);
            for (int i = 0; i < searchList.size(); i++) {
                if (i == searchList.size() - 1) {
                    searchStr += searchList.get(i);
                } else {
                    searchStr += searchList.get(i) + ",";
                }
            }
        } else {
            // Example with [a, b] and "c" typed: the list becomes [a, b, c] and the loop joins
            // "a,b,c", with no comma after the last entry.
            searchList.add(mInputEditText.getText().toString());
            for (int i = 0; i < searchList.size(); i++) {
                if (i == searchList.size() - 1) {
                    searchStr += searchList.get(i);
                } else {
                    searchStr += searchList.get(i) + ",";
                }
            }
        }
        MySharePreferenceHelper.setSearchHistory(searchStr);
    }

    //搜索信息
    private void searchInputInfo(String keyWord) {
        // Saved before the request so a later pull-to-refresh repeats exactly this keyword.
        searchStr = keyWord;
        SearchTask searchTask = new SearchTask(this);
        // The task gets the access token first and the keyword second.
        String[] params = {MySharePreferenceHelper.getAccessToken(), keyWord};
        searchTask.setDialogMessage("正在搜索...");
        searchTask.setShowProgressDialog(true);
        searchTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // Called whether or not the request succeeded so the pull-down indicator never
                // stays spinning; on failure the views are left as they were.
                mSearchResultListView.refreshComplete();
                if (isSuccess) {
                    searchResult = mGson.fromJson(data, SearchResult.class);
                    showViewByDataInfo();
                }
            }
        });
        searchTask.execute(params);

    }

    //显示界面数据
    private void showViewByDataInfo() {
        // A null result or a total of zero both show the no-data view; either branch hides the
        // history panel.
        if (searchResult != null && searchResult.getTotal() > 0) {
            mRelativeLayoutHistory.setVisibility(View.GONE);
            mRelativeLayoutNoData.setVisibility(View.GONE);
            mSearchResultListView.setVisibility(View.VISIBLE);
            // A new adapter is built for every result set instead of updating the old one.
            mSearchAdapter = new SearchAdapter(this, searchResult.getList());
            mSearchResultListView.setAdapter(mSearchAdapter);
            // Runs after every non-empty result, replacing the previous listeners on the same list
            // view.
            initClicklinster();
        } else {
            mRelativeLayoutHistory.setVisibility(View.GONE);
            mRelativeLayoutNoData.setVisibility(View.VISIBLE);
            mSearchResultListView.setVisibility(View.GONE);
        }
    }

    //初始化点击事件
    private void initClicklinster() {

        //下拉监听
        mSearchResultListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh searches again with the keyword of the last search.
                String searStr = searchStr;
                searchInputInfo(searStr);//重新搜索
            }
        });

        //上拉监听
        mSearchResultListView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoadMore() {
                // Load-more fetches nothing: it only ends the loading indicator after 1500 ms.
                mSearchResultListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSearchResultListView.loadCompelte();
                    }
                }, 1500);
            }
        });

        //自带实现
        mSearchResultListView.setMyItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the row in the current searchResult by position, so the adapter and
                // searchResult must come from the same response.
                onItemClickStart(searchResult.getList().get(position).getType(),searchResult.getList().get(position).getData());
            }
        });
    }

    /**
     * Maps the type string to a detail screen; an empty type opens nothing.
     */
    private void onItemClickStart(String type,SearchListInfo searchListInfo) {


        if (!TextUtils.isEmpty(type)) {
            // Read before the type is checked, so searchListInfo must be non-null whenever type is
            // non-empty.
            String _id = searchListInfo.getId();
            Intent it = null;
            if ("news".equals(type)) {
                //爱车资讯
                it = new Intent(this, BusinessCenterPlatformDetailsInfoActivity.class);

            } else if ("event".equals(type)) {
                //精彩活动
                it = new Intent(this, WonderfulEventBackDetailsInfoActivity.class);

            } else if ("video".equals(type)) {

                Bundle mBundle = new Bundle();
                // Video is the only type that passes the whole SearchListInfo object, under the
                // same "info_id" key the other types use for the id string.
                mBundle.putSerializable("info_id",searchListInfo);
                Intent it1=new Intent(this, VedioDetailsActivity.class);
                it1.putExtras(mBundle);
                startActivity(it1);
                return;

            } else if ("sell_new".equals(type)) {
                //商家新车
                it = new Intent(this, Howe_GarageNewViewDetailsInfoActivity.class);
            } else if ("sell_old".equals(type)) {
                //用户二手车
                it = new Intent(this, Howe_GarageOldViewDetailsInfoActivity.class);
            } else if ("garage".equals(type)) {
                //汽车卡库
                it = new Intent(this, MineCarkuDetailsInfoActivity.class);
            } else if ("merchant".equals(type)) {
                //檬店
                it = new Intent(this, SpecialMerchantDetailsInfoActivity.class);
            }

            // An unrecognized type leaves it null, so the tap does nothing.
            if (it != null) {
                it.putExtra("info_id", _id);
                startActivity(it);
            }
        }

    }

    //清楚输入内容
    private void clearInputInfo() {
        if (mInputEditText.getText().toString().length() > 0) {
            // Setting the text fires MyTextWatcher, which switches the label back to cancel.
            mInputEditText.setText("");
        }
    }

    //设置文本状态
    private void setTextState(int value) {
        // Any positive text length shows the search label; zero shows cancel.
        if (value > 0) {
            mSearchOrCanelText.setText(STATE_SEARCH);
        } else {
            mSearchOrCanelText.setText(STATE_CANEL);
        }
    }

    //隐藏键盘输入
    private void hidnInput() {
        // Skipped unless onLayoutChange has seen the keyboard open, so closing the screen without
        // a keyboard makes no input-method call.
        if (panIsOpen) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are ignored because they appear before the first real layout. Example with
        // keyHeight 640: bottom going from 1920 to 1100 is a 820 drop, marking open; going back up
        // by 820 marks closed; smaller shifts change nothing.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            panIsOpen = true;
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            panIsOpen = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume rather than onCreate, so the listener is attached only after the
        // activity becomes visible.
        activityRootView.addOnLayoutChangeListener(this);
    }

    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Here s is the old text; the call from afterTextChanged comes last and sets the label
            // from the new length.
            setTextState(s.length());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setTextState(s.length());
        }


        @Override
        public void afterTextChanged(Editable s) {
            setTextState(s.length());
        }
    }
}
