/*
 * Runs the app's main screen: a bottom bar of four tabs swaps fragments in one container, and an
 * add button opens a bottom popup for publishing. Tab taps flow from onClick through
 * setTabSelection, which hides every created fragment and then adds or shows the chosen one, and
 * setChange, which recolours the bar. The fragment fields, the FragmentManager and the popup views
 * are shared state that later calls reuse, so initViews must run before any tab switch. The
 * activity registers itself with the application's activity manager on create and removes itself
 * on destroy.
 */
package com.soltario.club_19.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.soltario.club_19.Fragment.HomeWebFragment;
import com.soltario.club_19.Fragment.HoweGarageFragment;
import com.soltario.club_19.Fragment.TopFragment;
import com.soltario.club_19.Fragment.UserCenterFragment;
import com.soltario.club_19.MainApplication;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.jurisdiction.Jurisdiction;
import com.soltario.club_19.utils.StatusbarUtils;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.VipPopupWindow;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HomeActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Tab ids read from each bar view's tag and passed to setChange; setTabSelection takes these
     * values plus one, so TOP_TAG (2) selects case 3.
     */
    private static final int HOME_TAG = 0, HOWEGARAGE_TAG = 1, TOP_TAG = 2,USERCENTER_TAG=3;

    /*
     * 首页布局
     */
    private HomeWebFragment homeFragment;
    private HoweGarageFragment howeGarageFragment;
    private TopFragment topFragment;
    private UserCenterFragment userCenterFragment;
    private RelativeLayout home_home_relative, home_haoche_relative, home_top_relative, home_person_relative;
    private ImageView home_home_img, home_haoche_img, home_top_img, home_person_img, mAddImg;
    private TextView home_home, home_haoche, home_top, home_person;
    private Context mContext;
    private PushAgent mPushAgent;
    private FrameLayout mFrameLayout;
    /**
     * Assigned only in initViews; setTabSelection dereferences it, so no tab can be selected
     * before initViews runs.
     */
    private FragmentManager fm;
    private FragmentTransaction mTransaction;
    private ArrayList<Fragment> fragments;
    private RelativeLayout mMianLl;
    /**
     * Time of the previous back press in milliseconds; it starts at 0, so the first press always
     * counts as a long gap.
     */
    private long secondTime;
    private long firstTime;
    /**
     * Milliseconds between the current and previous back press, compared with 2000 in onKeyDown.
     */
    private long spaceTime;
    RelativeLayout pubRl_1;
    RelativeLayout pubRl_2;
    RelativeLayout pubRl_3;

    /**
     * Recreated on every showPopupWindow call; the item click handlers dismiss whichever instance
     * was shown last.
     */
    PopupWindow popupWindow;
    TextView mDayTv;
    TextView mWeekTv;
    TextView mDatTv;
    ImageView clearIv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //首页启动时，添加当前Activity
        mContext = this;
        MainApplication ma = (MainApplication) getApplication();
        // Registered here and removed in onDestroy, which lets setChange clear every other
        // activity while keeping this one.
        ma.getActivityManager().pushActivity(this);
        MainApplication.isHome = true;
        initYouMeng();
        // The no-title feature must be requested before setContentView, or Android throws when the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 没有标题栏
        StatusbarUtils.enableTranslucentStatusbar(this);
        setContentView(R.layout.activity_home);
        // Runs after setContentView because every findViewById call in initcontent needs the
        // inflated layout.
        initcontent();
        StringUtils.getHomeInfo();
        StringUtils.getSystemSellFilter();
    }


    public void goLogin() {
        // Relies on homeFragment already existing, which holds once onCreate has selected the
        // first tab.
        homeFragment.showLogin();
    }


    /**
     * 初始化页面数据
     */
    private void initcontent() {
        mMianLl = (RelativeLayout) findViewById(R.id.container);
        mFrameLayout = (FrameLayout) findViewById(R.id.host_content);
        home_home_relative = (RelativeLayout) findViewById(R.id.home_home_relative);// 首页
        home_home_img = (ImageView) findViewById(R.id.home_home_img);
        home_home = (TextView) findViewById(R.id.home_home);
        home_haoche_relative = (RelativeLayout) findViewById(R.id.home_haoche_relative);// 找特惠车
        home_haoche_img = (ImageView) findViewById(R.id.home_haoche_img);
        home_haoche = (TextView) findViewById(R.id.home_haoche);
        home_top_relative = (RelativeLayout) findViewById(R.id.home_top_relative);// 最新拍卖车
        home_top_img = (ImageView) findViewById(R.id.home_top_img);
        home_top = (TextView) findViewById(R.id.home_top);
        home_person_relative = (RelativeLayout) findViewById(R.id.home_person_relative);// 个人中心
        home_person_img = (ImageView) findViewById(R.id.home_person_img);
        home_person = (TextView) findViewById(R.id.home_person);
        mAddImg = (ImageView) findViewById(R.id.home_add_iv);
        // Listeners go on before initViews selects a tab; taps are not delivered until onCreate
        // returns, so homeFragment exists by the first tap.
        addClickListener();
        initViews();

    }

    private void addClickListener() {
        home_home_relative.setOnClickListener(this);
        home_haoche_relative.setOnClickListener(this);
        home_top_relative.setOnClickListener(this);
        home_person_relative.setOnClickListener(this);
        //添加点击监听
        mAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored access token the add button shows the home fragment's login
                // prompt instead of the publish popup.
                if (TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {
                    homeFragment.showLogin();
                } else {
                    showPopupWindow();
                }

            }
        });
    }

    /**
     * 设置tab页面，第一次进去默认展示首页
     *
     * @param index
     */
    private void setTabSelection(int index) {
        mTransaction = fm.beginTransaction();
        // 每次选中之前，把上次的fragment都隐藏起来，下次显示的时候直接show出来，
        hideFragment(mTransaction);
        switch (index) {
            case 1:
                if (homeFragment == null) {
                    homeFragment = HomeWebFragment.getInstance();
                    // The tag lets initViews find this instance with findFragmentByTag after the
                    // activity is recreated, so a second copy is not added.
                    mTransaction.add(R.id.host_content, homeFragment, "home_fragment");
                } else {
                    mTransaction.show(homeFragment);
                }
                break;

            case 2:
                if (howeGarageFragment == null) {
                    howeGarageFragment = HoweGarageFragment.getInstance();
                    mTransaction.add(R.id.host_content, howeGarageFragment, "howe_garage_fragment");
                } else {
                    mTransaction.show(howeGarageFragment);
                }
                break;

            case 3:
                if (topFragment == null) {
                    topFragment = TopFragment.getInstance();
                    mTransaction.add(R.id.host_content,topFragment, "top_fragment");
                }
                else {
                    mTransaction.show(topFragment);
                }
                break;

            case 4:
                if (userCenterFragment == null) {
                    userCenterFragment = UserCenterFragment.getInstance();
                    mTransaction.add(R.id.host_content, userCenterFragment, "user_center_fragment");
                } else {
                    mTransaction.show(userCenterFragment);
                }
                break;

            default:
                // Any other index only hides all fragments and commits, leaving the container
                // blank.
                break;
        }
        mTransaction.commit();
    }


    /**
     * 隐藏所有fragement
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }

        if (howeGarageFragment != null) {
            transaction.hide(howeGarageFragment);
        }

        if (topFragment != null) {
            transaction.hide(topFragment);
        }

        if (userCenterFragment != null) {
            transaction.hide(userCenterFragment);
        }

    }


    private void initViews() {
        fm = getSupportFragmentManager();
        // After recreation the manager may still hold fragments from before; looking them up by
        // tag reuses them, and each lookup yields null when none exists, so setTabSelection
        // creates it.
        homeFragment = (HomeWebFragment) fm.findFragmentByTag("home_fragment");
        howeGarageFragment = (HoweGarageFragment) fm.findFragmentByTag("howe_garage_fragment");
        topFragment = (TopFragment) fm.findFragmentByTag("top_fragment");
        userCenterFragment = (UserCenterFragment) fm.findFragmentByTag("user_center_fragment");
        String surl = MySharePreferenceHelper.getAccessToken();
        if (!TextUtils.isEmpty(surl)) {
        }
        // Opens on the first fragment and marks HOME_TAG in the bar.
        setTabSelection(1);
        setChange(0);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the application sets isReHome, returning to this screen forces the home tab again.
        if (MainApplication.isReHome) {
            setTabSelection(1);
            setChange(0);
            return;
        }
    }

    @Override
    public void onClick(View v) {
        // Every bar view must carry a numeric string tag; a missing or non-numeric tag makes
        // parseInt throw.
        int modle = Integer.parseInt((String) v.getTag());
        switch (modle) {
            case HOME_TAG:
                setTabSelection(1);
                setChange(HOME_TAG);
                break;
            case HOWEGARAGE_TAG:
                setTabSelection(2);
                setChange(HOWEGARAGE_TAG);
                break;
            case TOP_TAG:
                // The third and fourth tabs require an access token; without one the tab stays
                // unchanged and the login prompt appears.
                if (TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {
                    homeFragment.showLogin();
                } else {
                    setTabSelection(3);
                    setChange(TOP_TAG);
                }
                break;
            case USERCENTER_TAG:
                if (TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {
                    homeFragment.showLogin();
                } else {
                    setTabSelection(4);
                    setChange(USERCENTER_TAG);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Pages come from the fragments list; getCount reports 0 while that list is null.
     */
    class MainPageAdpter extends FragmentStatePagerAdapter {

        public MainPageAdpter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }


    /**
     * 显示发布选择popwindow
     */
    private void showPopupWindow() {
        // The layout is inflated anew on each call, so the date texts reflect the moment the popup
        // opens.
        View contentView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.popup_home_add, null);
        //卖车
        pubRl_1 = (RelativeLayout) contentView.findViewById(R.id.pub_rl_1);
        pubRl_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option dismisses the popup before acting, which also restores the window
                // alpha via the dismiss listener.
                popupWindow.dismiss();
                startActivity(new Intent(HomeActivity.this, PubCarWebActivity.class));

            }
        });
        //卖老车
        pubRl_2 = (RelativeLayout) contentView.findViewById(R.id.pub_rl_2);
        pubRl_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Both gated options do nothing for a user who is not logged in; logged-in users
                // without VIP get the VIP popup, anchored on the root layout, instead of the form.
                if (Jurisdiction.getIsLogin()) {
                    if (Jurisdiction.getIsVip()) {
                        startActivity(new Intent(HomeActivity.this, ICanSellOldCarWriteInfoActivity.class));
                    } else {
                        new VipPopupWindow(HomeActivity.this, mMianLl);
                    }
                }
            }
        });

        //卖商家
        pubRl_3 = (RelativeLayout) contentView.findViewById(R.id.pub_rl_3);
        pubRl_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (Jurisdiction.getIsLogin()) {
                    if (Jurisdiction.getIsVip()) {
                        startActivity(new Intent(HomeActivity.this, ActivityPubShangJi.class));
                    } else {
                        new VipPopupWindow(HomeActivity.this, mMianLl);
                    }
                }
            }
        });


        clearIv = (ImageView) contentView.findViewById(R.id.pub_clear_iv);
        clearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //绑定布局
        mDayTv = (TextView) contentView.findViewById(R.id.time_day);
        mWeekTv = (TextView) contentView.findViewById(R.id.day_weekly);
        mDatTv = (TextView) contentView.findViewById(R.id.textView2);

        //获取当前日期和时间
        Calendar now = Calendar.getInstance();
        // Shows the day of month alone, e.g. 7.
        mDayTv.setText(now.get(Calendar.DAY_OF_MONTH) + "");
        mWeekTv.setText(getWeekOfDate(new Date(System.currentTimeMillis())) );


        // Calendar.MONTH is zero-based, so one is added; month index 2 with the year gives "3."
        // followed by the year.
        mDatTv.setText((now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.YEAR));

        //设置contentView
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // This colour has a zero alpha byte, so the background is fully transparent; setting some
        // background drawable is what lets older PopupWindow versions dismiss on outside touches.
        ColorDrawable cd = new ColorDrawable(0x000000);
        popupWindow.setBackgroundDrawable(cd);
        //popupWindow背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 40% opacity while the popup is up; only the dismiss
        // listener below brings it back to 1.0.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        popupWindow.showAtLocation(mMianLl, Gravity.BOTTOM, 0, 0);
        // Every dismissal path, whether an option, the close icon or an outside touch, ends here,
        // so the window alpha is always restored.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1.0f); //恢复透明度
            }
        });


    }

    public String getWeekOfDate(Date dt) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // array, which starts at Sunday; Wednesday gives 4, index 3, the fourth name.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    /**
     * @param bgcolor 背景透明度
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        // Adds the dim-behind flag while setting the alpha; the flag stays set after the alpha
        // returns to 1.0.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    /**
     * 首页底部点击
     *
     * @param id
     */
    private void setChange(int id) {
        // The chosen tab gets black text and its selected icon, the other three get grey
        // 172,172,172 text and normal icons; ids outside 0–3 change nothing.
        switch (id) {
            case HOME_TAG:
                home_home.setTextColor(Color.rgb(0, 0, 0));
                home_haoche.setTextColor(Color.rgb(172, 172, 172));
                home_top.setTextColor(Color.rgb(172, 172, 172));
                home_person.setTextColor(Color.rgb(172, 172, 172));
                home_home_img.setImageResource(R.drawable.icon_home_select);
                home_haoche_img.setImageResource(R.drawable.icon_car_normal);
                home_top_img.setImageResource(R.drawable.icon_pai_normal);
                home_person_img.setImageResource(R.drawable.icon_user_normal);
                break;
            case HOWEGARAGE_TAG:
                home_haoche.setTextColor(Color.rgb(0, 0, 0));
                home_home.setTextColor(Color.rgb(172, 172, 172));
                home_top.setTextColor(Color.rgb(172, 172, 172));
                home_person.setTextColor(Color.rgb(172, 172, 172));
                home_home_img.setImageResource(R.drawable.icon_home_normal);
                home_haoche_img.setImageResource(R.drawable.icon_car_select);
                home_top_img.setImageResource(R.drawable.icon_pai_normal);
                home_person_img.setImageResource(R.drawable.icon_user_normal);
                break;
            case TOP_TAG:
                home_top.setTextColor(Color.rgb(0, 0, 0));
                home_home.setTextColor(Color.rgb(172, 172, 172));
                home_haoche.setTextColor(Color.rgb(172, 172, 172));
                home_person.setTextColor(Color.rgb(172, 172, 172));
                home_home_img.setImageResource(R.drawable.icon_home_normal);
                home_haoche_img.setImageResource(R.drawable.icon_car_normal);
                home_top_img.setImageResource(R.drawable.icon_pai_select);
                home_person_img.setImageResource(R.drawable.icon_user_normal);
                break;
            case USERCENTER_TAG:
                home_person.setTextColor(Color.rgb(0, 0, 0));
                home_home.setTextColor(Color.rgb(172, 172, 172));
                home_haoche.setTextColor(Color.rgb(172, 172, 172));
                home_top.setTextColor(Color.rgb(172, 172, 172));
                home_home_img.setImageResource(R.drawable.icon_home_normal);
                home_haoche_img.setImageResource(R.drawable.icon_car_normal);
                home_top_img.setImageResource(R.drawable.icon_pai_normal);
                home_person_img.setImageResource(R.drawable.icon_user_select);
                // With no access token the user-centre tab closes every other activity, opens the
                // login screen and clears stored login data through exit.
                if (android.text.TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {
                    MainApplication ma = ((MainApplication) MainApplication.getInstance().getApplicationContext());
                    ma.getActivityManager()
                            .popAllActivityExceptOne(HomeActivity.class);//清空除首页外的所有Activity
                    startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                    MySharePreferenceHelper.exit();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);

        } else {
            //双击退出应用
            firstTime = System.currentTimeMillis();
            // Gap between this back press and the previous one; a gap of 1500 ms falls through to
            // the default back handling, while 2500 ms shows the toast.
            spaceTime = firstTime - secondTime;
            secondTime = firstTime;
            if (spaceTime > 2000) {
                // A slow back press clears the stored sell filter, which onCreate loads through
                // StringUtils.getSystemSellFilter.
                MySharePreferenceHelper.setSystemSellFilter("");
                Toast.makeText(HomeActivity.this, "再按一次退出" + getString(R.string.app_name),
                        Toast.LENGTH_SHORT).show();
                // Returning without calling super skips the default back handling, so only a
                // second press within two seconds leaves the screen.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag that onCreate set and removes this activity from the manager's list.
        MainApplication.isHome = false;
        MainApplication ma = ((MainApplication) getApplication());
        ma.getActivityManager().popActivity(this);

    }

    /**
     * 友盟相关。
     */
    private void initYouMeng() {
    }

}
