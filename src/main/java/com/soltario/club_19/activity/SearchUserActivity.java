/*
 * Runs the user search screen and its follow action. It reuses the hotel search layout and keeps
 * its own comma-joined history in search_user_history. The editor action saves the keyword,
 * reloads the history list and asks SearchUserTask, with the stored access token, for matching
 * users. Results come back as a JSON array that becomes SearchUserBean items for
 * SearchUserResultAdapter, whose callbacks follow a user through FriendTask or open
 * PersonalHomeActivity. getHistory must run before saveHistory or the preference-clearing paths,
 * because it sets history_arr and _sp.
 */
package com.soltario.club_19.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import com.soltario.club_19.adapter.SearchUserHistoryAdapter;
import com.soltario.club_19.adapter.SearchUserResultAdapter;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.SearchUserBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.FriendTask;
import com.soltario.club_19.task.SearchUserTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

//搜索界面，搜索用户，加关注用户

public class SearchUserActivity extends BaseActivity implements SearchUserHistoryAdapter.SearchUserHisCallBack, SearchUserResultAdapter.SearchCallBack {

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

    @Bind(R.id.hot_tv)
    TextView hotTv;


    SearchUserHistoryAdapter mHisAdapter;
    SearchUserResultAdapter mResultAdapter;


    /**
     * _sp is set by getHistory and used by the clear paths; history holds the stored string,
     * history_arr its entries, and newArrays the first ten when more exist.
     */
    private SharedPreferences _sp;
    private String history = "";
    private String[] history_arr = null;
    private String[] newArrays = new String[10];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hotel search layout is reused here; initView changes only the hint and hides hotTv.
        setContentView(R.layout.activity_search_hotel);
        ButterKnife.bind(this);
        // initView creates mHisAdapter, which getHistory in initData updates, so this order is
        // needed.
        initView();
        initData();
    }

    private void initData() {
        getHistory();
    }

    private void initView() {
        //设置搜索框默认hint
        searchEditText.setHint("搜搜你想要找到的朋友吧");
        //隐藏 热门的textView
        hotTv.setVisibility(View.GONE);

        //setting 搜索历史的适配器
        searchHistoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchHistoryRecycler.setHasFixedSize(true);
        mHisAdapter = new SearchUserHistoryAdapter();
        mHisAdapter.setSearchUserCallBack(this);
        searchHistoryRecycler.setAdapter(mHisAdapter);

        //setting 搜索结果适配器
        searchResultRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchResultRecycler.setHasFixedSize(true);
        mResultAdapter = new SearchUserResultAdapter();
        mResultAdapter.setSearchUserCallBack(this);
        searchResultRecycler.setAdapter(mResultAdapter);


        // Saves, reloads history, then searches with the current text each time the editor action
        // fires.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //保存历史
                saveHistory(v.getText().toString());
                //刷新适配器
                getHistory();
                //执行搜索
                searchUser(v.getText().toString());
                // false lets the default handling of the editor action continue.
                return false;
            }
        });

        //监听文本
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE keeps the clear icon's space while the field is empty.
                if (s.length() > 0) {
                    searchCanel.setVisibility(View.VISIBLE);
                } else {
                    searchCanel.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Prepends key unless old_text already holds key as a whole entry. A repeat is not moved
     * to the front. When more than 10 entries are stored, only the first 10 are kept, so at most
     * 11 remain: 11 stored plus a new key again stores 11.
     */
    private void saveHistory(String key) {
        // Example: with no history, old_text is "", and "," holds no ",x,", so key "x" stores
        // "x,".
        SharedPreferences sp = getSharedPreferences("search_user_history",
                Context.MODE_PRIVATE);
        String old_text = "";
        // newArrays is only filled by getHistory when there are more than ten entries, which is
        // exactly when this branch reads it.
        if (history_arr.length > 10) {
            for (int i = 0; i < 10; i++) {
                old_text += newArrays[i] + ",";
            }
        } else {
            old_text = history;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(key + ",");
        builder.append(old_text);
        // Wrapping both sides in commas makes this a whole-entry test that also covers the first
        // entry.
        if (!("," + old_text).contains("," + key + ",")) {
            SharedPreferences.Editor myeditor = sp.edit();
            myeditor.putString("history", builder.toString());
            history = builder.toString();
            // commit is synchronous, so the following getHistory sees the new string.
            myeditor.commit();
        }

    }


    private void getHistory() {
        _sp = getSharedPreferences("search_user_history",
                Context.MODE_PRIVATE);
        // 获取搜索历史记录
        history = _sp.getString("history", "");
        // An empty value gives an empty array, not the single empty entry split would produce, and
        // hides the panel.
        if (history.equals("")) {
            history_arr = new String[]{};
            searchHisRl.setVisibility(View.GONE);
        } else {
            history_arr = history.split(",");
            searchHisRl.setVisibility(View.VISIBLE);
        }
        // The adapter always gets the full array; only the copy into newArrays depends on the
        // count.
        if (history_arr.length > 10) {
            System.arraycopy(history_arr, 0, newArrays, 0, 10);
            mHisAdapter.setSearchUserHisData(history_arr);
            mHisAdapter.notifyDataSetChanged();
        } else {
            mHisAdapter.setSearchUserHisData(history_arr);
            mHisAdapter.notifyDataSetChanged();
        }

    }


    @Override
    void bindUIViews() {

    }

    @Override
    void registerUIAction() {

    }

    @OnClick({R.id.clear_all, R.id.search_show, R.id.search_right_text, R.id.search_canel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_right_text:
                finish();
                break;
            case R.id.search_canel: //设置搜索栏文字为空
                searchEditText.setText("");
                break;
            case R.id.clear_all: //清空全部搜索历史
                // Clearing empties the whole search_user_history file; getHistory then hides the
                // panel because the value is empty.
                SharedPreferences.Editor editor3 = _sp.edit();
                editor3.clear();
                editor3.commit();
                //刷新列表
                getHistory();
                searchHisRl.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onSearchUserHisClick(String key, int type) {
        // type 1 searches without saving, 2 deletes one entry, 3 clears all, anything else is
        // ignored.
        switch (type) {
            case 1:
                //执行搜索
                searchUser(key);
                break;
            // Example: history "x,y," and key "x" give ",x,y,", which becomes ",y,", stored as
            // "y,".
            case 2:
                //删除此搜索记录
                String aa = "," + key + ",";
                // Removes every entry equal to key from the in-memory copy, then stores
                // the result and reloads the list.
                history = ("," + history).replace(aa, ",").substring(1);
                String ss = history;
                SharedPreferences sp = getSharedPreferences(
                        "search_user_history", Context.MODE_PRIVATE);
                SharedPreferences.Editor myeditor = sp.edit();
                myeditor.putString("history", history);
                myeditor.commit();
                // Reloading brings history_arr and the list in line with the stored string.
                getHistory();
                break;
            case 3:
                //清除全部搜索记录
                SharedPreferences.Editor editor3 = _sp.edit();
                editor3.clear();
                editor3.commit();
                //刷新列表
                getHistory();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the stored access token and tag to SearchUserTask; a failure shows data as the toast
     * text.
     */
    private void searchUser(String tag) {
        SearchUserTask mTask = new SearchUserTask(this);
        String[] params = {MySharePreferenceHelper.getAccessToken(), tag};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    List<SearchUserBean> mList = new ArrayList<>();
                    Gson gson = new Gson();
                    try {
                        Log.d("result", data);
                        // The reply must be a JSON array; each element is turned back into text
                        // and mapped by Gson to a SearchUserBean. The adapter and panels change
                        // only after every element parses, so any exception leaves the previous
                        // results showing.
                        JSONArray ja = new JSONArray(data);
                        for (int i = 0; i < ja.length(); i++) {
                            SearchUserBean bean = gson.fromJson(ja.get(i).toString(), SearchUserBean.class);
                            mList.add(bean);
                        }
                        mResultAdapter.setSearchUserData(mList);
                        mResultAdapter.notifyDataSetChanged();
                        searchHisRl.setVisibility(View.GONE);
                        searchResultLl.setVisibility(View.VISIBLE);
                    } catch (Exception e) {

                    }
                } else {
                    Toast.makeText(SearchUserActivity.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);


    }

    @Override
    public void addFollow(String userId, ImageView iv, TextView tv) {
        addFollowFriend(userId, "follow", iv, tv);
    }

    @Override
    public void goUserHome(String userId) {
        // Opens the tapped user's home screen, passing the id under the extra "userId".
        startActivity(new Intent(this, PersonalHomeActivity.class).putExtra("userId",userId));
    }

    /**
     * Sends token, user id and action to FriendTask. The success branch sets the followed icon,
     * label and #222222 text colour whatever action was given; failure shows data as the toast.
     */
    public void addFollowFriend(String userId, String action, ImageView iv, TextView tv) {
        FriendTask mTask = new FriendTask(this);
        String[] params = {MySharePreferenceHelper.getAccessToken(), userId, action};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    Toast.makeText(SearchUserActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                    iv.setImageResource(R.drawable.icon_follow_ok);
                    tv.setText("已关注");
                    tv.setTextColor(Color.parseColor("#222222"));
                } else {
                    Toast.makeText(SearchUserActivity.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }

}
