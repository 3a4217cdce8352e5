/*
 * Shows the user's message center: a system-notice row above a list of conversations, filled from
 * one server call. getUserMessageList runs UserMessageTask with the stored access token, parses
 * the JSON reply with Gson into UserMessageBean, fills the header views and hands the friends list
 * to UserMessageAdapter. Deleting one conversation after a long-press, or clearing all of them,
 * runs its own task and re-fetches the list on success, so the screen follows the server. Taps on
 * a row or on the system notice open UserMsgDetailsActivity with userId and userName extras; the
 * notice sends mMessageId, which only the fetch sets.
 */
package com.soltario.club_19.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.adapter.UserMessageAdapter;
import com.soltario.club_19.customview.FullyLinearManager;
import com.soltario.club_19.dialog.CustomDialog;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.UserMessageBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MessageClearTask;
import com.soltario.club_19.task.MessageDeleteTask;
import com.soltario.club_19.task.UserMessageTask;
import com.soltario.club_19.utils.CircleImageView;
import com.soltario.club_19.utils.DateUtilsl;

/**
 * 个人消息中心
 */
public class UserMessageActivity extends BaseActivity implements UserMessageAdapter.MessageCallBack {
    @Bind(R.id.message_img)
    CircleImageView messageImg;
    @Bind(R.id.message_title)
    TextView messageTitle;
    @Bind(R.id.message_time)
    TextView messageTime;
    @Bind(R.id.message_content)
    TextView messageContent;
    @Bind(R.id.system_message)
    RelativeLayout systemMessage;
    @Bind(R.id.message_recycler)
    RecyclerView messageRecycler;
    @Bind(R.id.clear_message)
    TextView clearMessage;
    /**
     * One dialog is built in initView and reused for every delete prompt; each long-press swaps in
     * a new submit listener.
     */
    CustomDialog dig;
    private Context mContext;
    private UserMessageAdapter mAdapter;
    /**
     * Sender id of the system notice, 0 until a fetch returns a system entry; read when the notice
     * row is tapped.
     */
    private int mMessageId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_message);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    /**
     * Sets up the list and the dialog before the first fetch, since the fetch callback writes into
     * mAdapter and the header views.
     */
    private void initView() {
        messageRecycler.setLayoutManager(new FullyLinearManager(this));
        mAdapter = new UserMessageAdapter();
        mAdapter.setCallBack(this);
        messageRecycler.setAdapter(mAdapter);
        dig = new CustomDialog(this);
        getUserMessageList();
    }

    @Override
    void bindUIViews() {

    }

    @Override
    void registerUIAction() {

    }

    @OnClick({R.id.feed_back, R.id.system_message,R.id.clear_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feed_back:
                finish();
                break;
            case R.id.system_message://系统消息
                // The int id is turned into a string because the details screen reads it with
                // getStringExtra; before the first successful fetch this sends "0".
                startActivity(new Intent(this, UserMsgDetailsActivity.class)
                .putExtra("userId",""+mMessageId)
                        .putExtra("userName","SystemNotice"));
                break;
            case R.id.clear_message://清空消息
                clearMessage();
                break;
        }
    }

    @Override
    public void onItemLongClick(final String userId) {
        // The submit listener captures this call's userId, so the dialog deletes whichever row was
        // long-pressed last.
        dig.setMessage("您是否需要删除该消息？");
        dig.setTitle("温馨提示");
        dig.setSubmitButtonText("删除");
        dig.setCancelButtonText("取消");
        dig.setSubmitButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMessage(userId);
                dig.dismiss();
            }
        });
        dig.show();
    }

    @Override
    public void onItemClick(String userId, String userName) {
        startActivity(new Intent(this, UserMsgDetailsActivity.class)
                .putExtra("userId",userId)
                .putExtra("userName",userName));
    }

    /**
     * 获取个人消息列表
     */
    private void getUserMessageList() {
        UserMessageTask mTask = new UserMessageTask(this);
        String[] params = {MySharePreferenceHelper.getAccessToken()};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    Gson gson = new Gson();
                    // A null bean, as Gson returns for an empty reply, leaves the screen
                    // untouched.
                    UserMessageBean bean = gson.fromJson(data, UserMessageBean.class);
                    if (bean != null) {
                        if (bean.getSystem() != null) {
                            Glide.with(mContext).load(bean.getSystem().getAvatar()).into(messageImg);
                            // When the reply has no system entry, mMessageId and the header keep
                            // their earlier values.
                            mMessageId = bean.getSystem().getUser_id();
                            messageContent.setText(bean.getSystem().getContent());
                            messageTitle.setText(bean.getSystem().getNick_name());
                            // Converts seconds to milliseconds in long arithmetic before
                            // formatting, e.g. 1500000000 becomes 1500000000000.
                            messageTime.setText(DateUtilsl.getDateToStringMsg(bean.getSystem().getCreate_time() * 1000L));
                            // isShow decides only the row's visibility; the views above are filled
                            // either way.
                            if (bean.getSystem().isShow()) {
                                systemMessage.setVisibility(View.VISIBLE);
                            }else {
                                systemMessage.setVisibility(View.GONE);
                            }
                        }
                        mAdapter.setMessageData(bean.getFriends());
                        mAdapter.notifyDataSetChanged();
                        Log.d("result", data);
                        // The clear button is hidden when there are no conversations and shown
                        // again once there is at least one.
                        if(bean.getFriends().size() < 1){
                            clearMessage.setVisibility(View.GONE);
                        }else {
                            clearMessage.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // On failure the task's data string is the message shown to the user.
                    Toast.makeText(UserMessageActivity.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }

    /**
     * 删除消息
     */
    private void deleteMessage(String userId) {
        MessageDeleteTask mTask = new MessageDeleteTask(this);
        // Parameter order: access token, then the id of the conversation to delete.
        String[] params = {MySharePreferenceHelper.getAccessToken(), userId};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    Toast.makeText(UserMessageActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    // Re-fetching rather than removing the row locally keeps the list and the
                    // clear button in step with the server.
                    getUserMessageList();
                } else {
                    Toast.makeText(UserMessageActivity.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }


    /**
     * 清空消息
     */
    private void clearMessage() {
        MessageClearTask mTask = new MessageClearTask(this);
        String[] params = {MySharePreferenceHelper.getAccessToken()};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    Toast.makeText(UserMessageActivity.this, "清空成功", Toast.LENGTH_SHORT).show();
                    // Same re-fetch as after a delete; the fresh reply decides whether the clear
                    // button stays visible.
                    getUserMessageList();
                } else {
                    Toast.makeText(UserMessageActivity.this, data, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mTask.execute(params);
    }
}
