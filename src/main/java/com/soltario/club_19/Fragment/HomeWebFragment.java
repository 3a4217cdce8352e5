/*
 * Shows a local HTML page from the app's assets in a WebView, set inside a pull-to-refresh layout
 * and a side drawer whose menu entries open other screens. The fragment registers itself as the
 * page's JavaScript bridge under the name "club", so page scripts call the @JavascriptInterface
 * methods with JSON strings to open detail, profile, image and login screens. In the other
 * direction, the fragment sends the stored access token into the page by calling its senderUsers
 * function. It does this after an asset page finishes loading, on pull-to-refresh, on resume while
 * MainApplication.isReHome is set, and when a logged-in user triggers alertShowLogon. It also
 * calls the page's upLoadData when the view is scrolled to the bottom.
 */
package com.soltario.club_19.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soltario.club_19.MainApplication;
import com.soltario.club_19.R;
import com.soltario.club_19.activity.HeZuoDetailsActivity;
import com.soltario.club_19.activity.HomeDetailWebActivity;
import com.soltario.club_19.activity.Home_HaoCheZhenYingActivity;
import com.soltario.club_19.activity.Home_JingCaiHuoDongActivity;
import com.soltario.club_19.activity.JingCaiDetailsActivity;
import com.soltario.club_19.activity.LoginPopupWindow;
import com.soltario.club_19.activity.NewCarDetailsActivity;
import com.soltario.club_19.activity.OldCarDetailsActivity;
import com.soltario.club_19.activity.PersonalHomeActivity;
import com.soltario.club_19.activity.QuanNeiActivity;
import com.soltario.club_19.activity.QuanNeiDetailsActivity;
import com.soltario.club_19.activity.RcmFriendActivity;
import com.soltario.club_19.activity.ShangJiHeZuoActivity;
import com.soltario.club_19.activity.ViewPagerActivity;
import com.soltario.club_19.activity.WebViewActivity;
import com.soltario.club_19.activity.ZhuanXiangActivity;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.jurisdiction.Jurisdiction;
import com.soltario.club_19.utils.ObservableWebView;
import com.soltario.club_19.utils.VipPopupWindow;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeWebFragment extends BaseLazyFragment
 {

    private View layout;
    FrameLayout mFragmeLayout;
    ObservableWebView webView;
    private SwipeRefreshLayout mMainLl;
    DrawerLayout mDrawerLayout;
    TextView home_menu, menu_1, menu_2, menu_3, menu_4, menu_5;
    /**
     * Shared instance used by getInstance; onDestroy clears it.
     */
    public static HomeWebFragment hallInfoFragment;

    /**
     * Creates the instance on the first call only. Every later call returns that same object until
     * that instance is destroyed.
     */
    public static HomeWebFragment getInstance() {
        if (hallInfoFragment == null) {
            hallInfoFragment = new HomeWebFragment();
        }
        return hallInfoFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check clears the static field only when it still points at this object, so
        // destroying an older instance leaves a newer one in place.
        if (hallInfoFragment == this) {
            hallInfoFragment = null;
        }
    }

    /**
     * Nothing loads here; the page is loaded from onCreateView through findview and initWebView.
     */
    @Override
    protected void lazyload() {

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // isReHome works as a one-shot flag: it is cleared before the token is resent, so only
            // the first resume after it is set pushes the user into the page. Any exception in
            // this block is dropped without logging.
            if (MainApplication.isReHome) {
                MainApplication.isReHome = false;
                // Posting puts the javascript: call on the WebView's message queue instead of
                // running it inside the lifecycle callback.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The token goes only to a page served from the app's assets; an external
                        // page shown in this WebView gets nothing.
                        if (isAssetPage(webView.getUrl())) {
                            // For a stored token abc this loads javascript:senderUsers('abc'),
                            // which runs the page's function with the token as a string argument.
                            webView.loadUrl("javascript:senderUsers('" + MySharePreferenceHelper.getAccessToken() + "')");
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    private boolean isAssetPage(String url) {
        return url != null && url.startsWith("file:///android_asset/");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the XML root's layout parameters are not resolved
        // against the container.
        layout = inflater.inflate(R.layout.home_web_fragment, null);
        // findview must run before the view is returned, because it wires every child view and
        // starts loading the page.
        findview();
        return layout;
    }

    private void findview() {
        mMainLl = (SwipeRefreshLayout) layout.findViewById(R.id.home_main_content);
        // Refresh does not reload the page. It only resends the token, and the posted runnable
        // then stops the spinner.
        mMainLl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    MySharePreferenceHelper.getAccessToken();
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAssetPage(webView.getUrl())) {
                                webView.loadUrl("javascript:senderUsers('" +  MySharePreferenceHelper.getAccessToken() + "')");
                            }
                            // This sits outside the asset-page check, so the spinner stops even
                            // when the token is not sent.
                            mMainLl.setRefreshing(false);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mFragmeLayout = (FrameLayout) layout.findViewById(R.id.main_frame);
        webView = (ObservableWebView) layout.findViewById(R.id.home_web);
        mDrawerLayout = (DrawerLayout) layout.findViewById(R.id.drawer_layout);

        home_menu = (TextView) layout.findViewById(R.id.home_menu_tv);
        // Toggles the start-side drawer: it closes if open, otherwise it opens.
        home_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawers();
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
        menu_1 = (TextView) layout.findViewById(R.id.menu_1);
        menu_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), Home_JingCaiHuoDongActivity.class));
            }
        });
        menu_2 = (TextView) layout.findViewById(R.id.menu_2);
        menu_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), ShangJiHeZuoActivity.class));
            }
        });
        menu_3 = (TextView) layout.findViewById(R.id.menu_3);
        menu_3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This entry treats a null or empty stored token as logged out. No reference to
                // the popup is kept.
                if (TextUtils.isEmpty(MySharePreferenceHelper.getAccessToken())) {
                    LoginPopupWindow loginPopupWindow = new LoginPopupWindow(getActivity(), mFragmeLayout);
                } else {
                    startActivity(new Intent(getActivity(), QuanNeiActivity.class));
                }

            }
        });
        menu_4 = (TextView) layout.findViewById(R.id.menu_4);
        menu_4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Three outcomes: not logged in shows the login popup, logged in but not VIP shows
                // the VIP popup, and VIP opens ZhuanXiangActivity.
                if (Jurisdiction.getIsLogin()) {
                    if (Jurisdiction.getIsVip()) {
                        getActivity().startActivity(new Intent(getActivity(), ZhuanXiangActivity.class));
                    } else {
                        VipPopupWindow vipPopupWindow = new VipPopupWindow(getActivity(), mFragmeLayout);
                    }
                } else {
                    LoginPopupWindow loginPopupWindow = new LoginPopupWindow(getActivity(), mFragmeLayout);
                }
            }
        });
        menu_5 = (TextView) layout.findViewById(R.id.menu_5);
        menu_5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), Home_HaoCheZhenYingActivity.class));
            }
        });
        initWebView();
    }

    /**
     * mFragmeLayout is set in findview, so this works only after onCreateView has run.
     */
    public void showLogin() {
        LoginPopupWindow loginPopupWindow = new LoginPopupWindow(getActivity(), mFragmeLayout);
    }


    private void initWebView() {
        // Exposes this fragment to page scripts as window.club. Script can call only the methods
        // marked @JavascriptInterface, and WebView runs those calls on its own background thread,
        // not the UI thread.
        webView.addJavascriptInterface(this, "club");
        WebSettings setting = webView.getSettings();
        //support javascript
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("utf-8");
        // Lets the page use localStorage and sessionStorage.
        setting.setDomStorageEnabled(true);
        String webUrl = "file:///android_asset/html/Insiders.html";
        webView.loadUrl(webUrl);// 路径是assert文件夹下的
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Asset links stay in this WebView. Any other link opens WebViewActivity with a
                // fixed title. Returning true stops this WebView from loading the URL itself in
                // both cases.
                if (isAssetPage(url)) {
                    view.loadUrl(url);
                } else {
                    WebViewActivity.invokeActivity(getActivity(), url, "豪车圈推荐");
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pages outside the assets return early, so they never receive the token.
                if (!isAssetPage(url)) {
                    return;
                }
                try {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:senderUsers('" + MySharePreferenceHelper.getAccessToken() + "')");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        webView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {

            @Override
            public void onScroll(int l, int t) {
                // reached the bottom: ask the page to load more data
                if (webView.getContentHeight() * webView.getScale() - (webView.getHeight() + webView.getScrollY()) < 1) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:upLoadData()");
                        }
                    });
                }
            }

            @Override
            public void onShow(boolean isCanShow) {
                // Pull-to-refresh is enabled only while ObservableWebView reports true, so the
                // swipe gesture is off in the states where it reports false.
                mMainLl.setEnabled(isCanShow);
            }

        });
    }

    @JavascriptInterface
    public void bannerGo(String msg) {
        Log.d("banner", msg);
        try {
            JSONObject jb = new JSONObject(msg);
            String type = jb.getString("type");
            String url = jb.getString("url");
            // object_id is read as an int and turned into its decimal string, so 12 becomes "12"
            // for the string extras below.
            String objectId = jb.getInt("object_id") + "";
            if (type.equals("link")) {
                WebViewActivity.invokeActivity(getActivity(), url, "豪车圈推荐");
            } else if ("event_review".equals(type)) {
                // Review and preview both open JingCaiDetailsActivity; only info_type, "huigu" or
                // "yugao", tells them apart.
                Intent it = new Intent(getActivity(), JingCaiDetailsActivity.class);
                it.putExtra("info_id", objectId);
                it.putExtra("info_type", "huigu");
                getActivity().startActivity(it);

            } else if ("event_preview".equals(type)) {
                Intent it = new Intent(getActivity(), JingCaiDetailsActivity.class);
                it.putExtra("info_id", objectId);
                it.putExtra("info_type", "yugao");
                getActivity().startActivity(it);
            } else if ("sell_new".equals(type)) {
                Intent it = new Intent(getActivity(), NewCarDetailsActivity.class);
                it.putExtra("info_id", objectId);
                getActivity().startActivity(it);
            } else if ("sell_old".equals(type)) {
                Intent it = new Intent(getActivity(), OldCarDetailsActivity.class);
                it.putExtra("info_id", objectId);
                getActivity().startActivity(it);
            } else if (type.equals("business")) {
                // This branch passes the id under the extra key dataId rather than info_id.
                Intent intent = new Intent(getActivity(), HeZuoDetailsActivity.class);
                intent.putExtra("dataId", objectId);
                startActivity(intent);
            }
        } catch (Exception e) {

        }

    }

    @JavascriptInterface
    public void alertShowLogon(String msg) {
        // The bridge call arrives off the UI thread. runOnUiThread moves the login check and the
        // popup creation onto it. The msg argument is not read.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A logged-in user gets the token resent, which lets the page pick up the session.
                // Otherwise the login popup is shown.
                if (Jurisdiction.getIsLogin()) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAssetPage(webView.getUrl())) {
                                webView.loadUrl("javascript:senderUsers('" + MySharePreferenceHelper.getAccessToken() + "')");
                            }
                        }
                    });
                } else {
                    LoginPopupWindow loginPopupWindow = new LoginPopupWindow(getActivity(), mFragmeLayout);
                }
            }
        });
    }

    @JavascriptInterface
    public void pushTopMesg(String msgView) {
        try {
            JSONObject jbb = new JSONObject(msgView);
            // Expects {"msg": 42}. The id is passed on as the string "42". Bad input is silently
            // ignored.
            int infoId = jbb.getInt("msg");
            startActivity(new Intent(getActivity(), HomeDetailWebActivity.class).putExtra("info_id", infoId + ""));
        } catch (Exception es) {

        }
    }

    // 详情
    @JavascriptInterface
    public void pushDetalis(String details) {
        try {
            JSONObject jb = new JSONObject(details);
            // msg must be a JSON object. It is serialised back to text and handed over whole as
            // the details extra.
            JSONObject jbb = jb.getJSONObject("msg");

          // 跳转详情
            startActivity(new Intent(getActivity(), QuanNeiDetailsActivity.class).putExtra("details", jbb.toString()));
        } catch (Exception es) {

        }
    }

    @JavascriptInterface
    public void personHome(String msg) {
        //个人主页
        try {
            JSONObject jb = new JSONObject(msg);
            // msg must be an integer. It is converted to a string user id, so 7 becomes "7".
            String userId = String.valueOf(jb.getInt("msg"));
            startActivity(new Intent(getActivity(), PersonalHomeActivity.class).putExtra("userId", userId));
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void pushMotor(String msg) {

        // The argument is ignored; every call opens the same screen.
        startActivity(new Intent(getActivity(), RcmFriendActivity.class));
    }

    @JavascriptInterface
    public void imgArtworkShow(String msg) {
        Log.d("msg", msg);
        try {
            JSONObject jb = new JSONObject(msg);
            // msg must be an array. Each element is taken as its toString text, so
            // {"msg":["a.jpg","b.jpg"]} becomes {"a.jpg","b.jpg"}, and non-string elements turn
            // into their JSON text.
            JSONArray jbb = jb.getJSONArray("msg");
            List<String> mList = new ArrayList<>();
            for (int i = 0; i < jbb.length(); i++) {
                mList.add(jbb.get(i).toString());
            }
            Intent it = new Intent(getActivity(), ViewPagerActivity.class);
            String[] arr = mList.toArray(new String[mList.size()]);
            // The extra imgList is a String array, not a list.
            it.putExtra("imgList", arr);
            startActivity(it);
        } catch (Exception e) {
        }
    }
}
