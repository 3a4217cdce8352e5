/*
 * Drives the app's home-content screens in the Robolectric sandbox against the stub server started
 * by ClubTestRunner, and checks which activity each tap or page bridge call starts and with which
 * extras. Expected values come from asking that same server directly, through HttpService,
 * HttpConnection or a task, so the assertions follow whatever data the server holds. Members are
 * made per test by newMember, which registers with the code the server recorded, and logIn then
 * stores the token and profile in MySharePreferenceHelper the way the login popup does. Share
 * sheets are captured by ShadowOnekeyShare into a static list that is emptied before each test, so
 * tests read it by the order of their share taps.
 */
package com.soltario.club_19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.LocationSetting;
import com.google.gson.Gson;
import com.soltario.club_19.Fragment.HomeFragment;
import com.soltario.club_19.Fragment.HomeWebFragment;
import com.soltario.club_19.Fragment.JingCaiHuoDongHotVedioFragment;
import com.soltario.club_19.Fragment.JingCaiHuoDongHuiGuFragment;
import com.soltario.club_19.Fragment.JingCaiHuoDongYuGaoFragment;
import com.soltario.club_19.activity.EventJoinUpActivity;
import com.soltario.club_19.activity.GarageDetailsActivity;
import com.soltario.club_19.activity.HomeActivity;
import com.soltario.club_19.activity.HomeDetailWebActivity;
import com.soltario.club_19.activity.Home_HaoCheZhenYingActivity;
import com.soltario.club_19.activity.Home_HotVedioActivity;
import com.soltario.club_19.activity.Home_JingCaiHuoDongActivity;
import com.soltario.club_19.activity.JingCaiDetailsActivity;
import com.soltario.club_19.activity.LuxuryCarCampDetailsInfoActivity;
import com.soltario.club_19.activity.LuxuryCarCampImagesDetailsInfoActivity;
import com.soltario.club_19.activity.MoreCommentActivity;
import com.soltario.club_19.activity.NewCarDetailsActivity;
import com.soltario.club_19.activity.QuanNeiDetailsActivity;
import com.soltario.club_19.activity.SearchActivity;
import com.soltario.club_19.activity.SpecialMerchantDetailsInfoActivity;
import com.soltario.club_19.activity.SearchHotelActivity;
import com.soltario.club_19.activity.ServiceDetailsActivity;
import com.soltario.club_19.activity.VedioDetailsActivity;
import com.soltario.club_19.activity.WebViewActivity;
import com.soltario.club_19.activity.WonderfulEventBackDetailsInfoActivity;
import com.soltario.club_19.activity.WonderfulEventYuGaoDetailsInfoActivity;
import com.soltario.club_19.activity.ZhuanXiangActivity;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.UserInfo;
import com.soltario.club_19.model.YuGaoBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpConnection;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;
import com.soltario.club_19.task.EventMyInfoTask;
import com.soltario.club_19.task.GarageCreateTask;
import com.soltario.club_19.task.LoginTask;
import com.soltario.club_19.task.RegCaptchaTask;
import com.soltario.club_19.task.RegisterTask;
import com.soltario.club_19.task.VedioTask;
import com.soltario.club_19.utils.ShareSDKmodel;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import cn.sharesdk.onekeyshare.OnekeyShare;

/** Home content jobs J9-J17 and J39: home feed, articles, events, videos, camp, services, search, share. */
@RunWith(ClubTestRunner.class)
@Config(shadows = HomeContentJobsTest.ShadowOnekeyShare.class)
public class HomeContentJobsTest {

    /**
     * Seeded from the clock so that mobile numbers differ between runs as well as within one; each
     * newMember takes the next value. The modulo keeps the seed below 100000, so the int cast
     * cannot overflow.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 100000));

    /** Records what each share sheet was asked to show. */
    @Implements(OnekeyShare.class)
    public static class ShadowOnekeyShare {
        /**
         * Static, so it outlives both the shadow instance and the test; it holds one copied params
         * map per show call, in call order, and tests read it by index (0 for the first share tap,
         * 1 for the second).
         */
        static final List<Map<String, Object>> SHOWN = new ArrayList<>();
        /**
         * Robolectric injects the OnekeyShare being shadowed here, so show can read that
         * instance's fields.
         */
        @RealObject
        OnekeyShare real;

        /**
         * Replaces the real show, so no sheet is drawn and only the parameters the app set are
         * recorded.
         */
        @Implementation
        @SuppressWarnings("unchecked")
        protected void show(android.content.Context context) throws Exception {
            // params is a private field of OnekeyShare, so it is read by reflection; if the field
            // were absent, getDeclaredField would throw NoSuchFieldException and fail the test
            // through the declared throws.
            Field f = OnekeyShare.class.getDeclaredField("params");
            f.setAccessible(true);
            // A new HashMap is stored so that later changes to the sheet's own map cannot alter
            // what was recorded.
            SHOWN.add(new HashMap<>((Map<String, Object>) f.get(real)));
        }
    }

    /**
     * The sandbox keeps statics across all tests of the JVM, so the share list must be emptied
     * here; without it, SHOWN.get(0) could be a previous test's share.
     */
    @Before
    public void nothingShared() {
        ShadowOnekeyShare.SHOWN.clear();
    }

    // ------------------------------------------------------------------ J9

    @Test
    public void j9_homeFeedPageOpensTheScreenOfEachBannerRecommendationAndPost() throws Exception {
        // setup() takes HomeActivity through create, start and resume, so its fragments have views
        // before the test reads them.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeWebFragment feed = HomeWebFragment.hallInfoFragment;
        WebView web = (WebView) feed.getView().findViewById(R.id.home_web);
        // The feed is a local asset page; assertPage then checks that the asset file exists, since
        // the URL alone would match even for a missing file.
        assertEquals("file:///android_asset/html/Insiders.html", shadowOf(web).getLastLoadedUrl());
        assertPage("Insiders.html");

        // The expected banners come from the same stub server the screen uses.
        JSONObject info = data(HttpService.system_home());
        JSONArray slider = info.getJSONArray("slider");
        for (int i = 0; i < slider.length(); i++) {
            JSONObject s = slider.getJSONObject(i);
            // bannerGo is the page bridge call with one banner's JSON; each pass takes the started
            // intent before the next banner, so one banner's intent is never read for another.
            feed.bannerGo(s.toString());
            Intent next = Host.nextStarted(home, 2000);
            // Only the three known types have their target checked; a banner of any other type is
            // still passed to nextStarted, but nothing about its target is asserted.
            String type = s.getString("type");
            if ("link".equals(type)) {
                assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            } else if ("event_preview".equals(type)) {
                assertEquals(JingCaiDetailsActivity.class.getName(), next.getComponent().getClassName());
                assertEquals("yugao", next.getStringExtra("info_type"));
                // info_id travels as a string, so the integer object_id is joined to an empty
                // string to compare; e.g. object_id 1 must arrive as "1".
                assertEquals(s.getInt("object_id") + "", next.getStringExtra("info_id"));
            } else if ("sell_new".equals(type)) {
                assertEquals(NewCarDetailsActivity.class.getName(), next.getComponent().getClassName());
            }
        }
        int article = info.getJSONArray("recommends").getJSONObject(0).getInt("object_id");
        // The bridge payload wraps the article id in a msg field, e.g. {"msg":5} for id 5.
        feed.pushTopMesg("{\"msg\":" + article + "}");
        Intent toArticle = Host.nextStarted(home, 2000);
        assertEquals(HomeDetailWebActivity.class.getName(), toArticle.getComponent().getClassName());
        assertEquals(article + "", toArticle.getStringExtra("info_id"));

        // An empty access_token and page=1 ask for the first page as a guest; its first post is
        // the one pushed to the feed.
        JSONObject post = data(HttpConnection.rawGet(HttpService.ROOT_API + "moment?access_token=&page=1"))
                .getJSONArray("list").getJSONObject(0);
        // pushDetalis takes the whole post under msg, and the details extra carries it back as
        // JSON, so only its id is compared.
        feed.pushDetalis(new JSONObject().put("msg", post).toString());
        Intent toPost = Host.nextStarted(home, 2000);
        assertEquals(QuanNeiDetailsActivity.class.getName(), toPost.getComponent().getClassName());
        assertEquals(post.getInt("id"), new JSONObject(toPost.getStringExtra("details")).getInt("id"));
        // personHome opens a member's page from the post's user_id; the userId extra is compared
        // as a string.
        feed.personHome("{\"msg\":" + post.getInt("user_id") + "}");
        assertEquals(post.getInt("user_id") + "", Host.nextStarted(home, 2000).getStringExtra("userId"));

        // A guest who tries a member action on the page gets the login popup.
        feed.alertShowLogon("{}");
        // The pause before popupWith gives the popup time to show.
        Host.settle(100);
        // This test never logs in, so the feed's member action meets a guest; the login popup is
        // recognised by holding the login button id.
        assertNotNull(popupWith(R.id.login_btn_login));
    }

    /**
     * Two banners: one with a non-numeric object_id and a url, one of type link with object_id 0
     * and no url; neither may start an activity.
     */
    @Test
    public void j9_bannerWithoutAnIntegerObjectIdOpensNothing() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeWebFragment.hallInfoFragment.bannerGo("{\"type\":\"event_review\",\"url\":\"\",\"object_id\":\"x\"}");
        HomeWebFragment.hallInfoFragment.bannerGo("{\"type\":\"link\",\"object_id\":0}");
        Host.settle(100);
        // getNextStartedActivity returns null when nothing was started, so a quiet no-op is what
        // passes.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void j9_legacyHomeFragmentShowsTheHomeRecommendsAndAsksAGuestToLogIn() throws Exception {
        // A bare FragmentActivity hosts the fragment, so only HomeFragment's own behaviour is
        // exercised.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment legacy = HomeFragment.getInstance();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, legacy).commitNow();
        JSONArray recommends = data(HttpService.system_home()).getJSONArray("recommends");
        RecyclerView list = (RecyclerView) legacy.getView().findViewById(R.id.home_recycler);
        // Both conditions are awaited together: the list must hold one item per recommend on the
        // server, and the guest login popup must be showing.
        Host.waitFor(() -> list.getAdapter().getItemCount() == recommends.length()
                && popupWith(R.id.login_btn_login) != null, 5000);

        // The first row must open the article of the first recommend, by its object_id.
        legacy.onHomeItemClick(0);
        Intent next = Host.nextStarted(host, 2000);
        assertEquals(HomeDetailWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(recommends.getJSONObject(0).getInt("object_id") + "", next.getStringExtra("info_id"));
    }

    // ------------------------------------------------------------------ J10

    @Test
    public void j10_articlePageCommentsNeedALoginAndTheCommentListCountsThem() throws Exception {
        // info_id is the string "2", the same article the server is asked about below.
        HomeDetailWebActivity article = launch(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                HomeDetailWebActivity.class.getName()).putExtra("info_id", "2"));
        assertEquals("file:///android_asset/html/RecommendDeatils.html",
                shadowOf((WebView) article.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertPage("RecommendDeatils.html");
        // logonAlerte is the page's call when a guest tries a member action; the popup is checked
        // the same way as on the feed.
        article.logonAlerte("{}");
        Host.settle(100);
        assertNotNull(popupWith(R.id.login_btn_login));

        // A member comments from the page (article/comment), as the page sends it.
        String token = logIn(newMember(false));
        // The comment is posted straight to article/comment with the member's token, so the count
        // read next already includes it.
        HttpResult sent = HttpConnection.post(HttpService.ROOT_API + "article/comment", form(
                "access_token", token, "id", "2", "content", "车况很重要"));
        assertTrue(sent.getErrorMessage(), sent.isSuccess());
        // comment_times is read after posting, so the header must show the server's count
        // including this comment.
        int count = data(HttpConnection.rawGet(HttpService.ROOT_API + "article/view?id=2")).getInt("comment_times");

        // pushComment starts the comment list, and follow returns that started screen for the
        // checks below.
        article.pushComment("{}");
        MoreCommentActivity comments = Host.follow(article, 2000);
        assertEquals("file:///android_asset/html/CommentList.html",
                shadowOf((WebView) comments.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertPage("CommentList.html");
        // The header count arrives from the page as {"msg":N}; e.g. with 3 comments the text must
        // read 评论(3).
        comments.pushHeader("{\"msg\":" + count + "}");
        Host.settle(100);
        assertEquals("评论(" + count + ")", ((TextView) comments.findViewById(R.id.details_collect_number)).getText().toString());
    }

    // ------------------------------------------------------------------ J11

    @Test
    public void j11_eventTabsListPreviewsAndReviewsAndOpenTheirDetails() throws Exception {
        // A member is logged in before the events screen is built.
        logIn(newMember(false));
        Home_JingCaiHuoDongActivity events = Robolectric.buildActivity(Home_JingCaiHuoDongActivity.class).setup().get();
        // The preview tab's fragment is reached through its static field, and listOf digs the
        // ListView out of its view tree.
        ListView previews = listOf(events, JingCaiHuoDongYuGaoFragment.jingCaiHuoDongYuGaoFragment.getView());
        // The list fills asynchronously, so the test waits for a non-empty adapter before tapping
        // row 0.
        Host.waitFor(() -> previews.getAdapter() != null && previews.getAdapter().getCount() > 0, 5000);
        previews.performItemClick(null, 0, 0);
        Intent preview = Host.nextStarted(events, 2000);
        assertEquals(JingCaiDetailsActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("yugao", preview.getStringExtra("info_type"));

        // Tapping this tab shows the review fragment read next.
        events.findViewById(R.id.howe_new_car).performClick();
        ListView reviews = listOf(events, JingCaiHuoDongHuiGuFragment.jingCaiHuoDongHuiGuFragment.getView());
        Host.waitFor(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() > 0, 5000);
        reviews.performItemClick(null, 0, 0);
        Intent review = Host.nextStarted(events, 2000);
        // Reviews carry info_type huigu, while previews carry yugao.
        assertEquals("huigu", review.getStringExtra("info_type"));

        // The review's detail page: favourite and like (review only), from the page's record.
        JingCaiDetailsActivity detail = launch(review);
        // The detail screen for a review must load the WonderfulNotice asset.
        assertPage("WonderfulNotice.html");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.dian_zan_iv).getVisibility());
        String id = review.getStringExtra("info_id");
        // Share is tapped before detail() has supplied any record, so this path must run without a
        // crash; nothing is asserted about it.
        detail.findViewById(R.id.details_share).performClick(); // before the page sends its details
        Host.settle(50);
        // detail() gets the event JSON as the page would send it, read with the member's token so
        // it carries this member's flags.
        detail.detail(data(HttpService.event_view(MySharePreferenceHelper.getAccessToken(), id)).toString());
        detail.findViewById(R.id.details_collect).performClick();
        Host.settle(50);
        detail.findViewById(R.id.dian_zan_iv).performClick();
        // Favourite and like go out in the background, so the server is polled until the event
        // shows both is_favored and is_awesome for this member.
        Host.waitFor(() -> {
            JSONObject e = data(HttpService.event_view(MySharePreferenceHelper.getAccessToken(), id));
            return e.optBoolean("is_favored") && e.optBoolean("is_awesome");
        }, 5000);

        // The legacy review screen loads the same event.
        WonderfulEventBackDetailsInfoActivity legacy = launch(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                WonderfulEventBackDetailsInfoActivity.class.getName()).putExtra("info_id", id));
        TextView favs = (TextView) legacy.findViewById(R.id.wonderful_event_details_collect_number);
        // The favourites count must become a non-empty value other than 0, which holds once the
        // favourite above is counted by the server.
        Host.waitFor(() -> !"0".equals(favs.getText().toString()) && favs.length() > 0, 5000);
    }

    // ------------------------------------------------------------------ J12

    @Test
    public void j12_signUpFromTheEventPageChecksTheFormAndTheMemberThenHoldsTheEvent() throws Exception {
        // The form below must arrive with the member's 11-digit mobile already in its phone field.
        logIn(newMember(false));
        JingCaiDetailsActivity detail = launch(eventIntent("1", "yugao"));
        detail.detail(data(HttpService.event_view(MySharePreferenceHelper.getAccessToken(), "1")).toString());
        detail.myApply("{}");
        Intent toForm = Host.nextStarted(detail, 2000);
        // The form receives the whole event as a serialized YuGaoBean under info_id, not as an id
        // string.
        assertTrue(toForm.getSerializableExtra("info_id") instanceof YuGaoBean);
        EventJoinUpActivity form = launch(toForm);
        EditText name = (EditText) form.findViewById(R.id.details_enjoy_edit_name);
        EditText phone = (EditText) form.findViewById(R.id.details_enjoy_edit_phone);
        // The pre-filled mobile is kept so it can be put back after the empty-phone check.
        String mobile = phone.getText().toString();
        assertEquals(11, mobile.length());

        // An empty name is checked first; the form shows the name toast and stays open.
        name.setText("");
        form.findViewById(R.id.details_enjoy_buttom).performClick();
        assertEquals("请输入您的姓名!", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        // With the name filled but the phone empty, the phone toast is shown instead.
        phone.setText("");
        form.findViewById(R.id.details_enjoy_buttom).performClick();
        assertEquals("请输入您的电话号码!", ShadowToast.getTextOfLatestToast());
        phone.setText(mobile);
        form.findViewById(R.id.details_enjoy_buttom).performClick();
        // With both fields filled the sign-up is sent; the form finishes with RESULT_OK once the
        // server accepts it.
        Host.waitFor(form::isFinishing, 5000);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The member's events are read back from the server through EventMyInfoTask, so the
        // sign-up is proven stored and not only shown on screen.
        JSONArray mine = new JSONObject(call(new EventMyInfoTask(form), MySharePreferenceHelper.getAccessToken(), "1"))
                .getJSONArray("list");
        assertEquals(1, mine.getJSONObject(0).getInt("id"));
    }

    @Test
    public void j12_legacyPreviewScreenSignsAVipUpThroughTheSameForm() throws Exception {
        // A VIP member; the legacy screen's button label changes to 立即报名 once the event has
        // loaded, and that label is awaited before tapping.
        logIn(newMember(true));
        WonderfulEventYuGaoDetailsInfoActivity legacy = launch(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                WonderfulEventYuGaoDetailsInfoActivity.class.getName()).putExtra("info_id", "1"));
        TextView button = (TextView) legacy.findViewById(R.id.wonderful_event_details_button);
        Host.waitFor(() -> "立即报名".contentEquals(button.getText()), 5000);
        button.performClick();
        EventJoinUpActivity form = Host.follow(legacy, 2000);
        // The form's fields are compared with the server's event as read with an empty token.
        JSONObject event = data(HttpService.event_view("", "1"));
        assertEquals(event.getString("title"), ((TextView) form.findViewById(R.id.details_enjoy_title)).getText().toString());
        assertEquals(event.getString("money"),
                ((TextView) form.findViewById(R.id.details_collect_enjoy_show_money)).getText().toString());
        assertEquals(event.getString("address_detail"),
                ((TextView) form.findViewById(R.id.details_enjoy_address)).getText().toString());
        // create_time is in seconds, so it is multiplied by 1000 for Date, e.g. 60 becomes 60000
        // ms; the pattern and the default time zone must match the form's own formatting.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(event.getLong("create_time") * 1000L)),
                ((TextView) form.findViewById(R.id.details_enjoy_time)).getText().toString());
    }

    @Test
    public void j12_guestOnTheEventPageIsAskedToLogInInsteadOfSigningUp() throws Exception {
        // No member is logged in for this test.
        JingCaiDetailsActivity detail = launch(eventIntent("1", "yugao"));
        detail.detail(data(HttpService.event_view("", "1")).toString());
        detail.myApply("{}");
        Host.settle(100);
        // A guest's myApply must start nothing and show the login popup instead.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertNotNull(popupWith(R.id.login_btn_login));
    }

    // ------------------------------------------------------------------ J13

    @Test
    public void j13_eventDirectionsOfferTheInstalledMapAppAndSayWhenThereIsNone() throws Exception {
        // No map app is installed yet, so location() can only toast.
        JingCaiDetailsActivity detail = launch(eventIntent("1", "yugao"));
        detail.detail(data(HttpService.event_view("", "1")).toString());
        // The pause lets the screen take in the event before location() reads it.
        Host.settle(100);
        detail.location("{}");
        assertEquals("检测您当前未安装导航软件，请先安装", ShadowToast.getTextOfLatestToast());

        // Registering a package under the Baidu Map name makes the app find one map app, so its
        // sheet lists exactly one choice.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(detail.getPackageManager()).installPackage(baidu);
        detail.location("{}");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The choices are found as the first ListView in the dialog's view tree.
        ListView items = findFirst(sheet.getWindow().getDecorView(), ListView.class);
        assertEquals(1, items.getAdapter().getCount());
        items.performItemClick(null, 0, 0);
        Intent nav = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", nav.getPackage());
        // The direction link must start with the destination from LocationSetting.latLng(),
        // latitude first, then longitude.
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("baidumap://map/direction?destination=latlng:"
                + LocationSetting.latLng().latitude + "," + LocationSetting.latLng().longitude));
    }

    @Test
    public void j13_merchantDirectionsOpenTheMapAppOrAskToInstallIt() throws Exception {
        // The merchant's lat and lng are fetched first, to build the expected direction link.
        JSONObject merchant = data(HttpConnection.rawGet(HttpService.ROOT_API + "merchant/view?id=1"));
        SpecialMerchantDetailsInfoActivity details = launch(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                SpecialMerchantDetailsInfoActivity.class.getName()).putExtra("info_id", "1"));
        TextView title = (TextView) details.findViewById(R.id.special_merchant_details_title);
        // The screen loads the merchant asynchronously; the test waits for the title and then for
        // the description.
        Host.waitFor(() -> title.length() > 0, 5000);
        TextView content = (TextView) details.findViewById(R.id.special_merchant_details_button_details);
        Host.waitFor(() -> content.getText().toString().contains("五星级"), 5000);
        // Without the map app the tap shows an alert asking to install it, and starts nothing.
        details.findViewById(R.id.baidu_map_nvi).performClick();
        assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(details).getNextStartedActivity());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Once the package is present, the same tap goes straight to the map app.
        shadowOf(details.getPackageManager()).installPackage(baidu);
        details.findViewById(R.id.baidu_map_nvi).performClick();
        Intent nav = shadowOf(details).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", nav.getPackage());
        // Here the destination is the merchant's own lat and lng, not LocationSetting.
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("baidumap://map/direction?destination=latlng:"
                + merchant.getDouble("lat") + "," + merchant.getDouble("lng")));
    }

    // ------------------------------------------------------------------ J14

    @Test
    public void j14_hotVideoTabPlaysTheTappedVideoAndMembersLikeAndFavourite() throws Exception {
        Home_JingCaiHuoDongActivity events = Robolectric.buildActivity(Home_JingCaiHuoDongActivity.class).setup().get();
        // Tapping this id switches the screen to the hot video tab.
        events.findViewById(R.id.howe_hot_vedio).performClick();
        JingCaiHuoDongHotVedioFragment hot = JingCaiHuoDongHotVedioFragment.jingCaiHuoDongHotVedioFragment;
        ListView videos = listOf(events, hot.getView());
        Host.waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getCount() > 0, 5000);
        JSONObject first = data(HttpService.video("", "", "1")).getJSONArray("list").getJSONObject(0);

        // The row is built by the adapter for position 0, so its buttons act on the first video.
        View row = videos.getAdapter().getView(0, null, videos);
        // A like tap from a guest shows the login popup.
        row.findViewById(R.id.hot_vedio_details_goods).performClick();
        Host.settle(100);
        assertNotNull(popupWith(R.id.login_btn_login));

        row.findViewById(R.id.hot_vedio_bg).performClick();
        // The main looper is advanced by 600 ms of simulated time before the player's video id is
        // awaited.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        Host.waitFor(() -> hot.youkuPlayer.getVideoId() != null, 3000);
        // The player must hold the youku id of the first video in the server's list.
        assertEquals(first.getJSONObject("youku").getString("id"), hot.youkuPlayer.getVideoId());
        row.findViewById(R.id.hot_vedio_details_share).performClick();
        assertEquals(1, ShadowOnekeyShare.SHOWN.size());                 // one share sheet a tap
        // The shared url is the video's own URL field.
        assertEquals(first.getString("video"), ShadowOnekeyShare.SHOWN.get(0).get("url"));

        // After logging in, the same row view sends like and favourite for the member, each
        // confirmed by its toast.
        logIn(newMember(false));
        row.findViewById(R.id.hot_vedio_details_goods).performClick();
        Host.waitFor(() -> "点赞成功!".equals(ShadowToast.getTextOfLatestToast()), 5000);
        row.findViewById(R.id.hot_vedio_details_collect).performClick();
        Host.waitFor(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Read back with the member's token, since is_awesome and is_favored are per member.
        JSONObject after = data(HttpService.video(MySharePreferenceHelper.getAccessToken(), "", "1")).getJSONArray("list").getJSONObject(0);
        assertTrue(after.getBoolean("is_awesome") && after.getBoolean("is_favored"));
    }

    @Test
    public void j14_videoSearchValueReachesTheServer() throws Exception {
        // VedioTask with an empty token, keyword 川西 and page 1 must find exactly one video, which
        // shows the keyword reached the server's filter.
        JSONObject found = new JSONObject(call(new VedioTask(RuntimeEnvironment.getApplication()), "", "川西", "1"));
        assertEquals(1, found.getInt("total"));
        assertTrue(found.getJSONArray("list").getJSONObject(0).getString("title").contains("川西"));
    }

    @Test
    public void j14_videoDetailAndLegacyHotVideoScreensPlayTheirVideos() throws Exception {
        SearchActivity search = launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), SearchActivity.class.getName()));
        // searchAndOpen returns the intent the tapped result started; it is then launched as a
        // screen.
        Object video = searchAndOpen(search, "赛道试驾", "video");
        VedioDetailsActivity detail = launch((Intent) video);
        assertEquals("XMTk4MDAwMDAwMQ", youku(detail).getVideoId());

        // The legacy hot video screen needs no extras.
        Home_HotVedioActivity legacy = Robolectric.buildActivity(Home_HotVedioActivity.class).setup().get();
        ListView rows = listOf(legacy, legacy.getWindow().getDecorView());
        // The legacy screen must list two rows.
        assertEquals(2, rows.getAdapter().getCount());
    }

    // ------------------------------------------------------------------ J15

    @Test
    public void j15_campWallListsAMembersCarAndOpensIt() throws Exception {
        String token = logIn(newMember(false));
        // GarageCreateTask creates a camp entry for this member; its returned id is what the
        // wall's first item must open.
        String id = new JSONObject(call(new GarageCreateTask(RuntimeEnvironment.getApplication()), token, "", "1", "Cayenne",
                "1", "car1.png,car2.png", "1", "冬季自驾")).getString("id");

        Home_HaoCheZhenYingActivity camp = Robolectric.buildActivity(Home_HaoCheZhenYingActivity.class).setup().get();
        GridView wall = (GridView) camp.findViewById(R.id.photo_wall);
        // The wall loads asynchronously, so the test waits for a non-empty adapter.
        Host.waitFor(() -> wall.getAdapter() != null && wall.getAdapter().getCount() > 0, 5000);
        wall.performItemClick(null, 0, 0);
        Intent open = Host.nextStarted(camp, 2000);
        assertEquals(GarageDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra("info_id"));

        LuxuryCarCampDetailsInfoActivity legacy = launch(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                LuxuryCarCampDetailsInfoActivity.class.getName()).putExtra("info_id", id));
        TextView title = (TextView) legacy.findViewById(R.id.luxury_car_camp_details_title);
        // The legacy detail screen must show the entry's title, which contains the car name given
        // at creation.
        Host.waitFor(() -> title.getText().toString().contains("Cayenne"), 5000);

        LuxuryCarCampImagesDetailsInfoActivity images = launch(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                LuxuryCarCampImagesDetailsInfoActivity.class.getName()).putExtra("info_id", new String[]{"a.png", "b.png"}));
        assertEquals(2, ((ListView) images.findViewById(R.id.photo_wall)).getAdapter().getCount());
    }

    // ------------------------------------------------------------------ J16

    @Test
    public void j16_exclusiveServicesAreForVipsAndListMerchantsByKind() throws Exception {
        // The same menu tap is tried three times: a guest gets the login popup, a plain member the
        // popup holding g_vip_tv, and a VIP member reaches ZhuanXiangActivity.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View menu = HomeWebFragment.hallInfoFragment.getView().findViewById(R.id.menu_4);
        menu.performClick();
        assertNotNull(popupWith(R.id.login_btn_login));
        logIn(newMember(false));
        menu.performClick();
        assertNotNull(popupWith(R.id.g_vip_tv));
        logIn(newMember(true));
        menu.performClick();
        ZhuanXiangActivity services = Host.follow(home, 2000);

        ViewPager pager = (ViewPager) services.findViewById(R.id.zhuan_xiang_pager);
        // The first RecyclerView in the pager is compared with the server total for search= and
        // cid=0.
        RecyclerView all = findFirst(pager, RecyclerView.class);
        Host.waitFor(() -> all.getAdapter().getItemCount() > 0, 5000);
        int total = data(HttpConnection.rawGet(HttpService.ROOT_API + "merchant?search=&cid=0")).getInt("total");
        assertEquals(total, all.getAdapter().getItemCount());

        ServiceDetailsActivity detail = launch(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                ServiceDetailsActivity.class.getName()).putExtra("info_id", "2"));
        assertPage("ServiceDetails.html");
        WebView web = (WebView) detail.findViewById(R.id.web_view);
        // onPageFinished is fired with an outside URL; the last loaded URL must still be the local
        // asset page afterwards.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.com/");
        Host.settle(50);
        assertEquals("file:///android_asset/html/ServiceDetails.html", shadowOf(web).getLastLoadedUrl());
        JSONObject m = data(HttpConnection.rawGet(HttpService.ROOT_API + "merchant/view?id=2&access_token="
                + MySharePreferenceHelper.getAccessToken()));
        // favoredStute feeds the merchant record as the page would, so the favourite button knows
        // its state before the tap.
        detail.favoredStute(m.toString());
        detail.findViewById(R.id.details_collect).performClick();
        Host.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // CALL_PHONE is granted so that callUp starts the call intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        // The phone arrives from the page as {"phone":...}, and the call must dial that same
        // number.
        detail.callUp("{\"phone\":\"" + m.getString("tel") + "\"}");
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + m.getString("tel"), call.getDataString());
    }

    @Test
    public void j16_serviceSearchFindsAMerchantAndOpensIt() {
        // SearchHotelActivity is opened with no extras.
        SearchHotelActivity search = launch(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                SearchHotelActivity.class.getName()));
        EditText input = (EditText) search.findViewById(R.id.search_edit_text);
        input.setText("锦江");
        // onEditorAction runs the search as the keyboard's action key would; exactly one merchant
        // must match.
        input.onEditorAction(0);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.search_result_recycler);
        Host.waitFor(() -> results.getAdapter().getItemCount() == 1, 5000);
        // onItemClick takes the merchant id as a string and must open its service details.
        search.onItemClick("1");
        assertEquals(ServiceDetailsActivity.class.getName(), Host.nextStarted(search, 2000).getComponent().getClassName());
    }

    // ------------------------------------------------------------------ J17

    @Test
    public void j17_globalSearchKeepsHistoryAndOpensResultsByKind() throws Exception {
        SearchActivity search = launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), SearchActivity.class.getName()));
        // The first event result must open the legacy review screen.
        Intent event = (Intent) searchAndOpen(search, "川西自驾之旅", "event");
        assertEquals(WonderfulEventBackDetailsInfoActivity.class.getName(), event.getComponent().getClassName());
        // The searched keyword is saved to history.
        assertEquals("川西自驾之旅", MySharePreferenceHelper.getSearchHistory());

        ((EditText) search.findViewById(R.id.search_edit_text)).setText("没有这个词");
        search.findViewById(R.id.search_right_text).performClick();
        // A keyword with no results shows the empty view and is still appended to history after
        // the first, comma separated.
        Host.waitFor(() -> search.findViewById(R.id.search_nodata).getVisibility() == View.VISIBLE, 5000);
        assertEquals("川西自驾之旅,没有这个词", MySharePreferenceHelper.getSearchHistory());

        // Clearing leaves an empty string, and the next search starts a history of one entry.
        search.findViewById(R.id.search_history_clear).performClick();
        assertEquals("", MySharePreferenceHelper.getSearchHistory());
        ((EditText) search.findViewById(R.id.search_edit_text)).setText("赛道");
        search.findViewById(R.id.search_right_text).performClick();
        assertEquals("赛道", MySharePreferenceHelper.getSearchHistory());
    }

    @Test
    public void j17_fromTenHistoryEntriesANewSearchGoesFirst() {
        // History is one comma-separated string; with ten entries a new search goes first and the
        // last, j, is dropped, so the list stays at ten.
        MySharePreferenceHelper.setSearchHistory("a,b,c,d,e,f,g,h,i,j");
        SearchActivity search = launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), SearchActivity.class.getName()));
        ((EditText) search.findViewById(R.id.search_edit_text)).setText("k");
        search.findViewById(R.id.search_right_text).performClick();
        assertEquals("k,a,b,c,d,e,f,g,h,i", MySharePreferenceHelper.getSearchHistory());
    }

    // ------------------------------------------------------------------ J39

    @Test
    public void j39_shareSheetsCarryThePageLinkOfWhatIsShared() throws Exception {
        JingCaiDetailsActivity detail = launch(eventIntent("1", "yugao"));
        detail.detail(data(HttpService.event_view("", "1")).toString());
        detail.findViewById(R.id.details_share).performClick();
        // The event page's share url is a fixed link ending in id=1.
        assertEquals("http://203.0.113.10/h5/event/view?v=2&id=1", ShadowOnekeyShare.SHOWN.get(0).get("url"));

        WonderfulEventBackDetailsInfoActivity legacy = launch(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                WonderfulEventBackDetailsInfoActivity.class.getName()).putExtra("info_id", "3"));
        TextView title = (TextView) legacy.findViewById(R.id.wonderful_event_details_title);
        Host.waitFor(() -> title.length() > 0, 5000);
        legacy.findViewById(R.id.wonderful_event_details_share).performClick();
        // Index 1 is this test's second share tap, since SHOWN is emptied before the test.
        Map<String, Object> shared = ShadowOnekeyShare.SHOWN.get(1);
        // The legacy screen builds both url and titleUrl from ShareSDKmodel.SHAR_EVENT plus the
        // event id, here "3".
        assertEquals(ShareSDKmodel.SHAR_EVENT + "3", shared.get("url"));
        assertEquals(ShareSDKmodel.SHAR_EVENT + "3", shared.get("titleUrl"));
        // The shared title must equal the title the screen shows.
        assertEquals(title.getText().toString(), shared.get("title"));

        SearchActivity search = launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), SearchActivity.class.getName()));
        VedioDetailsActivity video = launch((Intent) searchAndOpen(search, "赛道试驾", "video"));
        video.findViewById(R.id.hot_vedio_details_share).performClick();
        JSONObject v = data(HttpService.video("", "赛道试驾", "1")).getJSONArray("list").getJSONObject(0);
        // The video share uses the video's URL and puts its title in the text field.
        assertEquals(v.getString("video"), ShadowOnekeyShare.SHOWN.get(2).get("url"));
        assertEquals(v.getString("title"), ShadowOnekeyShare.SHOWN.get(2).get("text"));
    }

    // ------------------------------------------------------------------ helpers

    private static Intent eventIntent(String id, String type) {
        // The detail screen is given both the id and the kind, yugao or huigu.
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), JingCaiDetailsActivity.class.getName())
                .putExtra("info_id", id).putExtra("info_type", type);
    }

    /** Types the keyword into SearchActivity, searches, taps the first result of the kind; returns the started intent. */
    private static Object searchAndOpen(SearchActivity search, String keyword, String kind) throws Exception {
        ((EditText) search.findViewById(R.id.search_edit_text)).setText(keyword);
        // After the list fills, the server's own search answer for the keyword is read to find the
        // index of the first result of the wanted kind; this counts on the rows being in the
        // server's order.
        search.findViewById(R.id.search_right_text).performClick();
        ListView results = listOf(search, search.findViewById(R.id.search_list_view));
        Host.waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0, 5000);
        JSONArray list = data(HttpService.system_search("", keyword)).getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            if (kind.equals(list.getJSONObject(i).getString("type"))) {
                results.performItemClick(null, i, i);
                return Host.nextStarted(search, 2000);
            }
        }
        // Fails the test when the server has no result of that kind for the keyword.
        throw new AssertionError("no " + kind + " result for " + keyword);
    }

    /**
     * The player is a private field of the activity, so it is read by reflection.
     */
    private static com.youku.player.base.YoukuPlayer youku(Activity a) throws Exception {
        Field f = a.getClass().getDeclaredField("youkuPlayer");
        f.setAccessible(true);
        return (com.youku.player.base.YoukuPlayer) f.get(a);
    }

    private static void assertPage(String name) throws Exception {
        // Opening the asset throws if html/<name> is missing from the app's assets, so this checks
        // the page file exists; the stream is closed at once.
        RuntimeEnvironment.getApplication().getAssets().open("html/" + name).close();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T launch(Intent intent) {
        // The returned activity is cast to whatever type the caller assigns, so a wrong type fails
        // at that assignment.
        return Host.launch(intent);
    }

    /** The ListView of a RefreshListView (or the first ListView) under the view. */
    private static ListView listOf(Activity a, View under) {
        // The activity argument is not consulted; the search runs over the given view tree only.
        return findFirst(under, ListView.class);
    }

    /**
     * Depth-first in child order, starting with the view itself; returns null when no view of the
     * type is found.
     */
    private static <V extends View> V findFirst(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = findFirst(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The latest popup window, when its content holds the given view id; else null. */
    private static PopupWindow popupWith(int id) {
        // Only the latest popup is checked, so an older popup still showing is not found.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A popup counts only while it is showing and when the given id is inside its content.
        return p != null && p.isShowing() && p.getContentView().findViewById(id) != null ? p : null;
    }

    private static JSONObject data(HttpResult r) {
        try {
            // Fails with the server's error message when the call did not succeed.
            assertTrue(r.getErrorMessage(), r.isSuccess());
            return new JSONObject(r.getData());
        } catch (org.json.JSONException e) {
            // Bad JSON in the data is turned into an assertion failure, so callers need not
            // declare JSONException.
            throw new AssertionError(e);
        }
    }

    private static List<NameValuePair> form(String... kv) {
        List<NameValuePair> l = new ArrayList<>();
        // Names and values alternate, e.g. ("a","1","b","2") gives a=1 and b=2; an odd count
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) {
            l.add(new BasicNameValuePair(kv[i], kv[i + 1]));
        }
        return l;
    }

    /** A new member (VIP when asked, as the operator grants it); returns the mobile. */
    private static String newMember(boolean vip) {
        // 135 plus eight digits: the next sequence value times 7919, modulo 100000000,
        // zero-padded; e.g. value 5 gives 39595 and so 13500039595, eleven digits. The product
        // stays within int while the sequence is below about 271000.
        String mobile = "135" + String.format("%08d", SEQ.incrementAndGet() * 7919 % 100000000);
        // Asking for a registration code makes the stub server record one, which lastCode reads
        // back for the register call.
        call(new RegCaptchaTask(RuntimeEnvironment.getApplication()), mobile);
        // The password given here is the same one logIn sends.
        call(new RegisterTask(RuntimeEnvironment.getApplication()), mobile, "",
                ClubTestRunner.server().lastCode(mobile), "abc12345");
        if (vip) {
            // VIP status is set on the server directly, at level vip10.
            ClubTestRunner.server().setVip(mobile, "vip10");
        }
        return mobile;
    }

    /** Logs in through LoginTask and stores the member as the login popup does; returns the token. */
    private static String logIn(String mobile) {
        // Same password as newMember, so only members made there can log in here.
        String data = call(new LoginTask(RuntimeEnvironment.getApplication()), mobile, "abc12345");
        // The login data is parsed into UserInfo so the token, vip info and id can be stored as
        // separate preferences next to the raw data.
        UserInfo info = new Gson().fromJson(data, UserInfo.class);
        MySharePreferenceHelper.setUserInfo(data);
        MySharePreferenceHelper.setAccessToken(info.getAccess_token());
        MySharePreferenceHelper.setVipInfo(info.getVip());
        MySharePreferenceHelper.setUserId(info.getId());
        return info.getAccess_token();
    }

    /**
     * Runs a task, waits for its callback and fails unless it reported success; returns the task's
     * data string.
     */
    private static String call(HttpAsyncTask<String> task, String... params) {
        // One array holds status and data so the lambda can write them; out[0] stays null until
        // the callback runs, which is what the wait checks.
        final String[] out = new String[2];
        task.addHttpAsyncTaskResultCallBack((ok, data) -> {
            out[0] = ok ? "ok" : "fail";
            out[1] = data;
        });
        task.execute(params);
        Host.waitFor(() -> out[0] != null, 5000);
        // The message is the returned data, so a failure shows the server's answer.
        assertEquals(out[1], "ok", out[0]);
        return out[1];
    }
}
