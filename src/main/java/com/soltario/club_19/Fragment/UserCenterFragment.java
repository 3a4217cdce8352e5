/*
 * Shows the signed-in user's profile page. onCreateView inflates the layout, binds the views,
 * wires one shared click handler and starts a network fetch of the user's info. The fetched JSON
 * is saved to shared preferences, and initBaseInfo reads it back from there to fill in the name,
 * avatar, VIP icon and counters; each refresh also asks the server whether to show the
 * notification dot. initBaseInfo runs again on every resume and whenever the fragment is unhidden,
 * so the screen follows the cached copy. onClick sends each tapped row to an activity, a web page,
 * a VIP dialog or an invite share that first writes an image to external storage.
 */
package com.soltario.club_19.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.soltario.club_19.MainApplication;
import com.soltario.club_19.R;
import com.soltario.club_19.activity.ActivityUserInfoMian;
import com.soltario.club_19.activity.PersonalHomeActivity;
import com.soltario.club_19.activity.UserCarKuActivity;
import com.soltario.club_19.activity.UserCollectionActivity;
import com.soltario.club_19.activity.UserMessageActivity;
import com.soltario.club_19.activity.User_About19Activity;
import com.soltario.club_19.activity.User_MineBuyCarActivity;
import com.soltario.club_19.activity.User_MineHuoDongActivity;
import com.soltario.club_19.activity.User_MineSellCarActivity;
import com.soltario.club_19.activity.User_SetActivity;
import com.soltario.club_19.activity.User_SpecialMerchantActivity;
import com.soltario.club_19.activity.VipUpActivity;
import com.soltario.club_19.activity.WebViewActivity;
import com.soltario.club_19.dialog.CustomDialog;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.jurisdiction.Jurisdiction;
import com.soltario.club_19.model.SystemBadge;
import com.soltario.club_19.model.SystemVersion;
import com.soltario.club_19.model.UserInfo;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.SystemBadgeTask;
import com.soltario.club_19.task.UserCenterInfoTask;
import com.soltario.club_19.utils.CircleImageView;
import com.soltario.club_19.utils.UserUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;

import org.json.JSONObject;

public class UserCenterFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Shared instance handed out by getInstance; onDetach sets it back to null only when it still
     * points at this object, so a later getInstance builds a fresh fragment.
     */
    public static UserCenterFragment mineFragment;

    /**
     * Returns the cached instance, creating it on the first call or after onDetach has cleared it.
     */
    public static UserCenterFragment getInstance() {
        if (mineFragment == null) {
            mineFragment = new UserCenterFragment();
        }
        return mineFragment;
    }

    View inflate;
    Gson mGson = new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in inflate because every findViewById lookup in this class
        // goes through it.
        inflate = inflater.inflate(R.layout.fragment_user_center_new, null);
        // findView must run before lazyload, because lazyload returns at once unless isPrepared
        // has been set.
        findView();
        lazyload();
        return inflate;
    }

    void findView() {
        // Views are bound and the first fetches started before isPrepared is raised, so lazyload
        // only ever sees a fully built view.
        intitView();
        isPrepared = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the cached user info each time the fragment returns to the foreground,
        // which also sends a new badge request.
        initBaseInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding the fragment does not call onResume, so the refresh is repeated here
        // when it becomes visible again.
        if (!hidden)
            initBaseInfo();
    }

    /**
     * Rows for collections, the car garage and joined events; intitView makes this fragment the
     * click listener for each of them.
     */
    RelativeLayout collectRl, ckRl, hdRl;

    RelativeLayout user_mine_name_card;
    RelativeLayout user_vip_update;
    RelativeLayout user_about_19;
    RelativeLayout user_invite_friends;

    CircleImageView mImageHead;
    TextView mTextName;
    RelativeLayout mRelativeLayout;

    /**
     * Replaced both by the network callback and by every initBaseInfo call, which parses it again
     * from preferences.
     */
    UserInfo mUserInfo;

    /**
     * Obtained in intitView and used after a successful profile fetch to register the tag and
     * alias sent by the server.
     */
    PushAgent mPushAgent;

    /**
     * Counter labels that initBaseInfo fills from getFollower, getAwesome_times and getCredit
     * respectively.
     */
    TextView fenSiTv, renQiTv, xinYuTv;
    ImageView user_top_message_center, user_top_set;

    /**
     * Dot on the message icon; its visibility is changed only by the getSystemBadge response.
     */
    ImageView dianBadge;

    /**
     * Every view must be looked up before getUserInfo is called, because that callback ends in
     * initBaseInfo, which writes to these views.
     */
    private void intitView() {
        mPushAgent = PushAgent.getInstance(getActivity());
        dianBadge = (ImageView) inflate.findViewById(R.id.tag_badge);
        fenSiTv = (TextView) inflate.findViewById(R.id.textView6);
        renQiTv = (TextView) inflate.findViewById(R.id.textView7);
        xinYuTv = (TextView) inflate.findViewById(R.id.textView8);
        user_top_message_center = (ImageView) inflate.findViewById(R.id.user_top_message_center);
        user_top_set = (ImageView) inflate.findViewById(R.id.user_top_set);
        collectRl = (RelativeLayout) inflate.findViewById(R.id.user_mid_mine_zixun);
        collectRl.setOnClickListener(this);
        ckRl = (RelativeLayout) inflate.findViewById(R.id.user_mid_mine_cheku);
        ckRl.setOnClickListener(this);
        hdRl = (RelativeLayout) inflate.findViewById(R.id.user_i_join_houdong);
        hdRl.setOnClickListener(this);
        user_mine_name_card = (RelativeLayout) inflate.findViewById(R.id.user_mine_name_card);
        user_vip_update = (RelativeLayout) inflate.findViewById(R.id.user_vip_update);
        user_about_19 = (RelativeLayout) inflate.findViewById(R.id.user_about_19);
        user_invite_friends = (RelativeLayout) inflate.findViewById(R.id.user_invite_friend);
        mImageHead = (CircleImageView) inflate.findViewById(R.id.user_center_head);
        mTextName = (TextView) inflate.findViewById(R.id.user_center_nickname);
        initSystemMessage();
        // The profile request is asynchronous; its callback runs later and ends by calling
        // initBaseInfo whether or not the request succeeded.
        getUserInfo();
        initClickListener();
    }

    private void initClickListener() {
        user_top_message_center.setOnClickListener(this);
        user_top_set.setOnClickListener(this);
        mImageHead.setOnClickListener(this);
        user_mine_name_card.setOnClickListener(this);
        user_vip_update.setOnClickListener(this);
        user_about_19.setOnClickListener(this);
        user_invite_friends.setOnClickListener(this);
        // Rows that need no field of their own are wired by id; each id must exist in the inflated
        // layout, since a null lookup here would throw.
        for (int id : new int[]{R.id.user_mid_mine_buy_che, R.id.user_mid_mine_sell_che, R.id.user_mine_collec,
                R.id.user_special_merchant, R.id.user_mine_huisuo, R.id.user_car_weihu_center}) {
            inflate.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; every case opens another screen except the VIP row,
        // which shows a dialog, and the invite row, which opens a share sheet.
        switch (v.getId()) {
            case R.id.user_center_head:
                // MainApplication.userId is set by getUserInfo after a successful fetch; until
                // then this extra holds whatever that field held before.
                getActivity().startActivity(new Intent(getActivity(), PersonalHomeActivity.class).putExtra("userId", MainApplication.userId));
                break;
            case R.id.user_top_set:
                getActivity().startActivity(new Intent(getActivity(), User_SetActivity.class));
                break;
            case R.id.user_top_message_center:
                getActivity().startActivity(new Intent(getActivity(), UserMessageActivity.class));
                break;
            case R.id.user_mid_mine_zixun:
                getActivity().startActivity(new Intent(getActivity(), UserCollectionActivity.class));
                break;
            case R.id.user_mid_mine_cheku:
                getActivity().startActivity(new Intent(getActivity(), UserCarKuActivity.class));
                break;
            case R.id.user_i_join_houdong:
                getActivity().startActivity(new Intent(getActivity(), User_MineHuoDongActivity.class));
                break;
            case R.id.user_mine_name_card://名片
                getActivity().startActivity(new Intent(getActivity(), ActivityUserInfoMian.class));
                break;
            case R.id.user_vip_update://会员升级
                // The VIP flag decides which dialog appears: non-members get an offer that leads
                // to VipUpActivity, members get a one-button notice.
                if (!Jurisdiction.getIsVip()) {
                    vipUpdate();
                } else {
                    haveVip();
                }
                break;
            case R.id.user_invite_friend://邀请好友
                // The share image is decoded from a bundled drawable and saved to storage, because
                // the share dialog below is given a file path, not a bitmap.
                shareBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.share_base_ap);
                // setPicToView sets filePath as a side effect; if storage is not mounted it
                // returns early and filePath keeps its earlier value, which starts out empty.
                setPicToView(shareBitmap);
                // The share SDK is initialised on every tap, before the dialog is built.
                ShareSDK.initSDK(getActivity());
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();

                oks.setTitle("你的好友分享于你");
                oks.setText("赶快与你好友一起，参与19俱乐部吧!");
                // Both links carry the stored user id as the uid query parameter.
                oks.setUrl("http://203.0.113.10/h5/invite/download?uid=" + MySharePreferenceHelper.getUserId());
                oks.setTitleUrl("http://203.0.113.10/h5/invite/download?uid=" + MySharePreferenceHelper.getUserId());

                oks.setImagePath(filePath);//确保SDcard下面存在此张图片

                oks.setCallback(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                oks.show(getActivity());
                break;
            case R.id.user_about_19:
                getActivity().startActivity(new Intent(getActivity(), User_About19Activity.class));
                break;
            case R.id.user_mid_mine_buy_che:
                getActivity().startActivity(new Intent(getActivity(), User_MineBuyCarActivity.class));
                break;
            case R.id.user_mid_mine_sell_che:
                getActivity().startActivity(new Intent(getActivity(), User_MineSellCarActivity.class));
                break;
            case R.id.user_mine_collec:
                getActivity().startActivity(new Intent(getActivity(), UserCollectionActivity.class));//收藏
                break;
            case R.id.user_special_merchant:
                getActivity().startActivity(new Intent(getActivity(), User_SpecialMerchantActivity.class));//专属商家
                break;
            case R.id.user_mine_huisuo:
                // These two rows open a fixed web address and title in WebViewActivity instead of
                // a native screen.
                WebViewActivity.invokeActivity(getActivity(), "http://www.app-host.example/ph/Club.aspx", "我的会所");//我的会所
                break;
            case R.id.user_car_weihu_center:
                WebViewActivity.invokeActivity(getActivity(), "http://www.app-host.example/ph/HotRod.aspx", "座驾维护中心");//座驾维护中心
                break;
            default:
                break;
        }
    }

    /**
     * Static, so the bitmap and the written path outlive a single fragment instance; filePath
     * stays empty until setPicToView gets far enough to name the file.
     */
    private static Bitmap shareBitmap;
    private static String filePath = "";
    /**
     * Fixed directory under the external storage root, created when needed by setPicToView.
     */
    private static String path = "/sdcard/myHead/";

    /**
     * Writes the bitmap as a JPEG at quality 100 under a fixed file name, replacing any earlier
     * copy, and records that path in filePath for the share dialog.
     */
    private static void setPicToView(Bitmap mBitmap) {
        String sdStatus = Environment.getExternalStorageState();

        // Without mounted storage nothing is written and filePath is left unchanged.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            return;
        }

        FileOutputStream b = null;
        File file = new File(path);
        // The result of mkdirs is not checked, so the only sign that the directory could not be
        // made is the FileNotFoundException caught below.
        file.mkdirs();

        String fileName = path + "share_club.jpg";// 图片名字
        // filePath is assigned before the write, so it names the file even when opening the stream
        // fails.
        filePath = fileName;

        try {
            b = new FileOutputStream(fileName);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Flush and close run in finally, so the stream is closed on every path where it was
            // opened.
            if (b != null) {
                try {
                    b.flush();
                    b.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Two-button dialog; only the submit button gets a listener here, and it opens VipUpActivity
     * and then dismisses the dialog.
     */
    private void vipUpdate() {
        final CustomDialog dig = new CustomDialog(getActivity());

        dig.setMessage("如需升级成为会员，请点击会员升级");
        dig.setTitle("会员升级");
        dig.setSubmitButtonText("会员升级");
        dig.setCancelButtonText("取消");
        dig.setSubmitButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), VipUpActivity.class));
                dig.dismiss();
            }
        });
        dig.show();

    }

    /**
     * One-button notice for users who are already VIP; the cancel button is hidden, leaving
     * submit, which just dismisses, as the only button.
     */
    private void haveVip() {
        final CustomDialog dig = new CustomDialog(getActivity());
        dig.setMessage("您已是豪车圈会员!");
        dig.setTitle("提示");
        dig.setSubmitButtonText("确定");
        dig.hideCancelButton();
        dig.setSubmitButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dig.dismiss();
            }
        });
        dig.show();
    }

    /**
     * Set by findView once the views exist; lazyload clears it after its first pass, so that pass
     * runs once per view creation.
     */
    private boolean isPrepared;

    @Override
    protected void lazyload() {
        // Nothing happens unless the views are built and isVisible, a flag from the base class, is
        // true.
        if (!isPrepared || !isVisible)
        {
            return;
        }
        System.out.println("mineFragment  添加数据");
        // Clearing the flag makes later calls stop at the guard until findView sets it again.
        isPrepared = false;

    }

    //获取个人信息
    private void getUserInfo() {
        // The stored access token is sent as the only request parameter.
        UserCenterInfoTask mTask = new UserCenterInfoTask(getActivity());
        String[] params = {MySharePreferenceHelper.getAccessToken()};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    // The raw JSON is parsed for the user id and also saved unchanged, because
                    // initBaseInfo reads the profile back from preferences rather than from this
                    // object.
                    mUserInfo = mGson.fromJson(data, UserInfo.class);
                    MainApplication.userId = mUserInfo.getId();
                    MySharePreferenceHelper.setUserInfo(data);
                    try {
                        // push_info must hold the string keys tag, alias_type and alias; if the
                        // object or any key is missing, getString throws and the whole push
                        // registration is skipped.
                        JSONObject jbb = new JSONObject(data).getJSONObject("push_info");
                        String tag = jbb.getString("tag");
                        String alias_type = jbb.getString("alias_type");
                        String alias = jbb.getString("alias");
                        // Alias type and value are also stored in static fields of
                        // MainApplication.
                        MainApplication.mAlisType = alias_type;
                        MainApplication.mAlisStr = alias;
                        //添加标签
                        mPushAgent.getTagManager().add(new TagManager.TCallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, ITagManager.Result result) {
                                Log.d("msg", "" + isSuccess);
                            }
                        }, tag, alias_type, alias);
                        //添加别名
                        mPushAgent.addAlias(alias, alias_type, new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                Log.d("msg", "" + isSuccess);
                            }
                        });
                    } catch (Exception e) {
                    }
                }
                // Runs on success and failure alike, so a failed fetch still redraws from whatever
                // profile is cached.
                initBaseInfo();
            }
        });
        mTask.execute(params);
    }

    private void initBaseInfo() {
        // Gson returns null for a null or empty string, in which case every view update is
        // skipped, but the badge request below still runs.
        mUserInfo = new Gson().fromJson(MySharePreferenceHelper.getUserInfo(), UserInfo.class);
        if (mUserInfo != null) {
            try {
                // VIP status picks the icon drawn to the right of the nickname; a failure while
                // loading the drawable is caught so the rest of the refresh continues.
                if (Jurisdiction.getIsVip())
                    mTextName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_vip), null);
                else
                    mTextName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_vip_normal), null);
            } catch (Exception e) {
            }
            // A null avatar shows the camera placeholder; otherwise UserUtils loads the avatar
            // into the round image view.
            if (mUserInfo.getAvatar() == null)
                mImageHead.setImageResource(R.drawable.camera);
            else {
                UserUtils.glideSetThumbImg(getActivity(), mUserInfo.getAvatar() == null ? "" : mUserInfo.getAvatar(), mImageHead);
            }
            // A null nickname falls back to a fixed default name.
            if (mUserInfo.getNick_name() == null)
                mTextName.setText("豪车圈车友");
            else
                mTextName.setText("" + mUserInfo.getNick_name());
            // Joining with "" turns each counter value into text, e.g. 12 becomes "12".
            fenSiTv.setText("" + mUserInfo.getFollower());
            renQiTv.setText("" + mUserInfo.getAwesome_times());
            xinYuTv.setText("" + mUserInfo.getCredit());
        }
        if (Jurisdiction.getIsVip()) {
        }
        // Every refresh ends with a badge request, so resume, unhide and the profile callback each
        // trigger one.
        getSystemBadge();
    }


    //是否显示点的标记
    private void getSystemBadge() {
        // No progress dialog is shown, since this request runs on every refresh.
        SystemBadgeTask task = new SystemBadgeTask(getActivity());
        task.setShowProgressDialog(false);
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken()};
        task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // Only a successful, non-empty reply is cached and applied; otherwise the dot
                // keeps its current visibility.
                if (isSuccess && !TextUtils.isEmpty(data)) {
                    MySharePreferenceHelper.setSystemBadge(data);
                    try {
                        // A missing notification key throws into the catch, which hides the dot.
                        boolean notification = new JSONObject(data).getBoolean("notification");
                        if (notification)
                            dianBadge.setVisibility(View.VISIBLE);
                        else
                            dianBadge.setVisibility(View.GONE);
                    } catch (Exception ee) {
                        dianBadge.setVisibility(View.GONE);
                    }
                }
            }
        });
        task.execute(params);
    }

    private void initSystemMessage() {
        // Reads the last badge JSON saved by getSystemBadge; if nothing has been stored, nothing
        // is parsed.
        String data = MySharePreferenceHelper.getSystemBadge();
        if (!TextUtils.isEmpty(data)) {
            SystemBadge st = mGson.fromJson(data, SystemBadge.class);
            if (st != null) {
                boolean notification = st.isNotification();
                if (notification) {

                }
            }
        }
    }

    /**
     * Turns credit, activity and property into percentages of maximums taken from the cached
     * system version, with each maximum defaulting to 5000 when missing, e.g. a credit of 1250
     * against 5000 gives 25.
     */
    private void setSeekBarProgress(UserInfo userInfo) {
        float maxCredit = 5000;
        float maxActivity = 5000;
        float maxProperty = 5000;
        if (!TextUtils.isEmpty(MySharePreferenceHelper.getSystemVersion())) {
            SystemVersion sys = mGson.fromJson(MySharePreferenceHelper.getSystemVersion(), SystemVersion.class);
            if (sys != null) {
                if (!TextUtils.isEmpty(sys.getMax_credit())) {
                    // Float.parseFloat throws NumberFormatException on a non-numeric maximum, and
                    // nothing in this method catches it.
                    maxCredit = Float.parseFloat(sys.getMax_credit());
                }
                if (!TextUtils.isEmpty(sys.getMax_activity())) {
                    maxActivity = Float.parseFloat(sys.getMax_activity());
                }
                if (!TextUtils.isEmpty(sys.getMax_property())) {
                    maxProperty = Float.parseFloat(sys.getMax_property());
                }
            }
        }
        // Multiplying by 1f forces float division so a value below the maximum does not drop to 0
        // before scaling; the cast then discards the fraction, e.g. 4999 of 5000 gives 99.
        int creditPercent = (int) (userInfo.getCredit() * 1f / maxCredit * 100);
        int activityPercent = (int) (userInfo.getActivity() * 1f / maxActivity * 100);
        int propertyPercent = (int) (userInfo.getProperty() * 1f / maxProperty * 100);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The static reference is cleared only if it is this instance, so detaching an older
        // fragment cannot drop a newer one.
        if (mineFragment == this) {
            mineFragment = null;
        }
        try {
            // Sets the support Fragment's private mChildFragmentManager field to null by
            // reflection; if that field does not exist, the exception is rethrown unchecked and
            // onDetach fails.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
