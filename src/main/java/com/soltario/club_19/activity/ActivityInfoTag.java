/*
 * Lets the user view, add and delete their tags on the server, and hands the joined tag names back
 * to the calling screen. bindUIViews fetches the list through UserTagListTask, and each success
 * rebuilds the chips in the flow layout. Successful add or delete calls end in a fresh fetch
 * rather than a local edit, so mList and mUserTag always come from the latest server response.
 * mUserTag is returned under the extra "mUserTag" by the back key, the back image and onDestroy.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.customview.XCFlowLayout;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.UserTagListBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.UserAddTagTask;
import com.soltario.club_19.task.UserDeleteTagTask;
import com.soltario.club_19.task.UserTagListTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ActivityInfoTag extends BaseActivity implements View.OnClickListener{

    XCFlowLayout hotLayout;
    ImageView mImageBack;
    Button addBtn;
    EditText tagEt;

    /**
     * Comma-joined tag names from the last successful fetch; it stays empty until the first fetch
     * succeeds.
     */
    private String mUserTag = "";
    /**
     * Server tags in response order; initTagLayout draws one chip per entry, and the index of each
     * chip matches its entry.
     */
    private List<UserTagListBean> mList = new ArrayList<>();
    ViewGroup.MarginLayoutParams lp;

    /**
     * Sets the same result as the back paths, so any other way of closing the screen still returns
     * the current tag string.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        Intent result = new Intent();
        result.putExtra("mUserTag", mUserTag);
        setResult(RESULT_OK, result);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before finish() so the caller receives the joined tags; other keys
        // keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            Intent result = new Intent();
            result.putExtra("mUserTag", mUserTag);
            setResult(RESULT_OK, result);

            finish();
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_tag);

    }

    @Override
    void bindUIViews() {
        hotLayout = (XCFlowLayout) findViewById(R.id.tag_layout);
        mImageBack = (ImageView) findViewById(R.id.user_center_back);
        addBtn = (Button) findViewById(R.id.add_tag_btn);
        tagEt = (EditText) findViewById(R.id.tag_et);

        // The margins must exist before getTagList, because its callback adds chips with lp.
        initGroupParams();
        getTagList();
    }

    private void initGroupParams(){
        // One params object is shared by every chip added to hotLayout; the raw margin numbers are
        // pixels, not dp.
        lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 16;
        lp.rightMargin =16;
        lp.topMargin = 8;
        lp.bottomMargin = 8;
    }

    /**
     * Joins names with commas and no trailing separator, e.g. ["a","b","c"] gives "a,b,c"; an
     * empty list gives "".
     */
    private String getUserTag(List<String> list){
        String result = "";
        for (int i = 0; i < list.size(); i++){
            if (i == list.size() - 1){
                result = result + list.get(i);
            }else {
                result = result + list.get(i) + ",";
            }
        }
        return result;
    }

    private void initTagLayout(){
        // Clears old chips first, so repeated fetches redraw the list instead of appending
        // duplicate chips.
        hotLayout.removeAllViews();
        for (int i = 0; i < mList.size(); i++){
            View view = LayoutInflater.from(ActivityInfoTag.this).inflate(R.layout.item_add_tag, null);
            TextView tv = (TextView) view.findViewById(R.id.tag_tv);
            String tagName = mList.get(i).getName();
            // The id is copied into a final string for the click listener; the listener is set on
            // the TextView, so only the text area triggers a delete.
            final String tagId = "" + mList.get(i).getTag_id();
            tv.setText(tagName);
            tv.setTextColor(Color.parseColor("#222222"));

            // A tap sends a server delete; the chip disappears only after the refetch that follows
            // success.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteTag(tagId);
                }
            });

            hotLayout.addView(view, lp);
        }
    }

    /**
     * Unlike initTagLayout, this adds a chip with no tag id, and tapping it removes only the view,
     * with no server call.
     */
    private void addSingleTag(String tagName){
        View view = LayoutInflater.from(ActivityInfoTag.this).inflate(R.layout.item_add_tag, null);
        TextView tv = (TextView) view.findViewById(R.id.tag_tv);
        tv.setText(tagName);
        tv.setTextColor(Color.parseColor("#222222"));
        // hotLayout中的tag项的点击响应 ，主要用于删除操作
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotLayout.removeView(v);
            }
        });
        hotLayout.addView(view, lp);
    }


    @Override
    void registerUIAction() {
        mImageBack.setOnClickListener(this);
        addBtn.setOnClickListener(this);
    }
    private void hideSoft(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.user_center_back:
                // Sets the same result as the back key and hides the keyboard, which may still be
                // open from the tag input.
                Intent result = new Intent();
                result.putExtra("mUserTag", mUserTag);
                setResult(RESULT_OK, result);
                hideSoft();
                finish();
                break;
            case R.id.add_tag_btn:
                // Only the exact empty string is skipped; any other text, including spaces, is
                // sent as typed.
                if (!tagEt.getText().toString().equals("")){
                    addTag(tagEt.getText().toString());
                }
                break;
        }
    }

    private void getTagList(){
        UserTagListTask mTask = new UserTagListTask(this);

        // The access token is the only request parameter; the response body is read as a JSON
        // array of tag objects.
        String[] params = {MySharePreferenceHelper.getAccessToken()};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    try {
                        // Parsed into a local list and swapped in only after the whole response
                        // parses, so the list holds only this response, never tags from an earlier
                        // fetch as well.
                        List<UserTagListBean> parsed = new ArrayList<>();
                        Gson gson = new Gson();
                        JSONArray ja = new JSONArray(data);
                        for (int i = 0; i < ja.length(); i++){
                            // Each element is re-serialised and mapped by Gson onto
                            // UserTagListBean.
                            UserTagListBean bean = gson.fromJson(ja.get(i).toString(), UserTagListBean.class);
                            parsed.add(bean);
                        }
                        mList.clear();
                        mList.addAll(parsed);
                        List<String> mTagList = new ArrayList<String>();
                        for (int i = 0; i < mList.size(); i++) {
                            mTagList.add(mList.get(i).getName());
                        }
                        // mUserTag is recomputed only here, so it changes only after a full
                        // successful parse.
                        mUserTag = getUserTag(mTagList);
                        initTagLayout();
                    }catch (Exception e) {
                        // A parse failure shows the exception text and leaves mList, mUserTag and
                        // the chips as they were.
                        Toast.makeText(ActivityInfoTag.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ActivityInfoTag.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }

    private void addTag(String name){
        UserAddTagTask mTask = new UserAddTagTask(this);

        // The name goes to the server as typed; the tag id is assigned on the server and arrives
        // with the next fetch.
        String[] params = {MySharePreferenceHelper.getAccessToken(), name};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    // The input is cleared only on success, so a failed add keeps the text for a
                    // retry.
                    tagEt.setText("");
                    // This result has no data; the back paths later replace it with one carrying
                    // "mUserTag".
                    setResult(RESULT_OK);
                    getTagList();
                } else {
                    Toast.makeText(ActivityInfoTag.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }

    private void deleteTag(String id){
        UserDeleteTagTask mTask = new UserDeleteTagTask(this);

        // The id is the string form of getTag_id() taken from the tapped chip.
        String[] params = {MySharePreferenceHelper.getAccessToken(), id};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    setResult(RESULT_OK);
                    // Refetching redraws the layout without the deleted tag and updates mUserTag.
                    getTagList();
                } else {
                    Toast.makeText(ActivityInfoTag.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }
}
