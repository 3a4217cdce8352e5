/*
 * Drives the app's news, notification and push features end to end under Robolectric and checks
 * each screen against what the test backend returns for the same member. Most tests log in a fresh
 * member through the app's own registration and login tasks. They open screens with
 * ActivityController, follow the Intents that taps start, and query the backend with plain GET
 * requests through api to confirm lists, details and state changes such as favouring, sign-up,
 * review status and read flags. Upload results reach the test through an EventBus subscriber. Push
 * handling is driven through the click handler set on PushAgent and by starting the push service
 * directly.
 */
package com.soltario.club_19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.Fragment.DaysNewHaoCheKuDongFragment;
import com.soltario.club_19.Fragment.DaysNewZiXunHuoDongFragment;
import com.soltario.club_19.Fragment.MineZiXunIJionFragment;
import com.soltario.club_19.Fragment.MineZiXunIReleaseFragment;
import com.soltario.club_19.Fragment.ShangWuPersonReleaseFragment;
import com.soltario.club_19.Fragment.ShangWuPingTaiReleaseFragment;
import com.soltario.club_19.activity.BusinessCenterPeopleDetailsInfoActivity;
import com.soltario.club_19.activity.BusinessCenterPlatformDetailsInfoActivity;
import com.soltario.club_19.activity.CollectVedioDetailsActivity;
import com.soltario.club_19.activity.HomeActivity;
import com.soltario.club_19.activity.Home_ShangWuCenterActivity;
import com.soltario.club_19.activity.Home_daysNewActivity;
import com.soltario.club_19.activity.Howe_GarageNewViewDetailsInfoActivity;
import com.soltario.club_19.activity.Howe_GarageOldViewDetailsInfoActivity;
import com.soltario.club_19.activity.JingCaiDetailsActivity;
import com.soltario.club_19.activity.NewsPtJoinUpActivity;
import com.soltario.club_19.activity.SpecialMerchantDetailsInfoActivity;
import com.soltario.club_19.activity.SystemMessageDetailsInfoActivity;
import com.soltario.club_19.activity.User_MessageCenterActivity;
import com.soltario.club_19.activity.User_MineCheKuActivity;
import com.soltario.club_19.activity.User_MineZiXunActivity;
import com.soltario.club_19.activity.WonderfulEventBackDetailsInfoActivity;
import com.soltario.club_19.activity.WonderfulEventYuGaoDetailsInfoActivity;
import com.soltario.club_19.activity.ZiXunDetailsReleaseActivity;
import com.soltario.club_19.activity.ZiXunReleaseActivity;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.UserInfo;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.task.LoginTask;
import com.soltario.club_19.task.NewsApplyTask;
import com.soltario.club_19.task.RegCaptchaTask;
import com.soltario.club_19.task.RegisterTask;
import com.soltario.club_19.task.ZiXunReleaseTask;
import com.soltario.club_19.youmengpush.MyPushIntentService;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * J56-J61: business-centre news, publishing news, my news, daily news, the notification centre and
 * push messages, against the backend replacement.
 */
@RunWith(ClubTestRunner.class)
public class NewsPushJobsTest {
    /**
     * Every member that logIn registers gets this password, so the same value serves both the
     * register and the login request.
     */
    private static final String PASSWORD = "secret88";
    /**
     * Shared counter that logIn increments before use; it feeds the mobile number and serves as a
     * suffix for news titles, so titles made after separate logins differ.
     */
    private static int seq;

    /** Screens opened by a test; destroyed afterwards, as their fragments and EventBus registrations are process-wide. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Runs after each test, even a failed one, because every screen passed through open or follow
     * is recorded in opened before its setup runs.
     */
    @After
    public void closeScreens() {
        // Walks backwards so a screen is destroyed before the screen that started it; each
        // controller is paused, stopped and destroyed in that order.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    // ---------------------------------------------------------------- J56

    @Test
    public void j56_businessCentreListsPlatformNewsAndAMemberFavoursAndSignsUp() throws Exception {
        // A logged-in member is needed to favour and sign up; logIn also stores the token that api
        // sends with each backend query.
        logIn();
        open(Home_ShangWuCenterActivity.class);
        // The platform tab's list is reached through the fragment's static getInstance, which is
        // read only after setup has attached it to the screen just opened.
        View list = ShangWuPingTaiReleaseFragment.getInstance().getView().findViewById(R.id.top_active_list);
        // is_system=yes selects platform news; waitRows waits until the app lists at least as many
        // rows as the backend's first page holds.
        JSONArray platform = api("news", "is_system=yes&page=1").getJSONArray("list");
        waitRows(list, platform.length());
        JSONObject first = platform.getJSONObject(0);
        assertEquals(first.getString("title"), rowText(list, 0, R.id.day_news_title));

        // follow builds the details screen from the Intent the row tap started, so the screen gets
        // exactly the extras the list put in, here info_id as a string.
        BusinessCenterPlatformDetailsInfoActivity details = follow(clickRow(list, 0));
        assertEquals("" + first.getInt("id"), details.getIntent().getStringExtra("info_id"));
        WebView page = (WebView) details.findViewById(R.id.wonderful_event_details_webview);
        // The page body arrives through an asynchronous request, so wait until the WebView has
        // recorded a loadDataWithBaseURL call before comparing it with the backend's content_html.
        Host.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 5000);
        String id = "" + first.getInt("id");
        assertEquals(api("news/view", "id=" + id).getString("content_html"),
                shadowOf(page).getLastLoadDataWithBaseURL().data);

        TextView favours = (TextView) details.findViewById(R.id.wonderful_event_details_collect_number);
        // The favour button toggles. The first click adds one to the shown count (for example 4
        // becomes 5) and sets is_favored on the backend, and the second click clears it again.
        int before = Integer.parseInt(favours.getText().toString());
        details.findViewById(R.id.wonderful_event_details_collect).performClick();
        Host.waitFor(() -> "收藏成功!".equals(toast()), 5000);
        assertEquals("" + (before + 1), favours.getText().toString());
        assertTrue(api("news/view", "id=" + id).getBoolean("is_favored"));
        details.findViewById(R.id.wonderful_event_details_collect).performClick();
        Host.waitFor(() -> "已取消收藏!".equals(toast()), 5000);
        assertFalse(api("news/view", "id=" + id).getBoolean("is_favored"));

        // The sign-up screen is started from details rather than from a row, so its Intent is
        // taken with Host.nextStarted with a limit of 2000.
        details.findViewById(R.id.wonderful_event_details_button).performClick();
        NewsPtJoinUpActivity signUp = follow(Host.nextStarted(details, 2000));
        assertEquals(first.getString("title"), text(signUp, R.id.details_enjoy_title));
        // The form checks the name first and the phone second, so each empty field gives its own
        // toast; only with both filled does the request run, after which the screen finishes
        // itself.
        signUp.findViewById(R.id.details_enjoy_buttom).performClick();
        assertEquals("请输入您的姓名!", toast());
        ((EditText) signUp.findViewById(R.id.details_enjoy_edit_name)).setText("王先生");
        signUp.findViewById(R.id.details_enjoy_buttom).performClick();
        assertEquals("请输入您的电话号码!", toast());
        ((EditText) signUp.findViewById(R.id.details_enjoy_edit_phone)).setText("13900001111");
        signUp.findViewById(R.id.details_enjoy_buttom).performClick();
        Host.waitFor(signUp::isFinishing, 5000);
        assertEquals("报名成功!\n稍后会有工作人员与您联系", toast());
        // The backend confirms the sign-up by setting is_applied on the same news item.
        assertTrue(api("news/view", "id=" + id).getBoolean("is_applied"));
    }

    // ---------------------------------------------------------------- J57

    @Test
    public void j57_publishNewsWithCoverAndRichDetailsThenItShowsOnceApproved() throws Exception {
        // The mobile number is kept because the author's default nickname is built from it.
        String mobile = logIn();
        Uploads uploads = new Uploads();
        // Registered before any image is chosen so both upload results, the cover first and the
        // detail photo second, are caught in order; the finally block unregisters it even when an
        // assertion fails.
        EventBus.getDefault().register(uploads);
        try {
            User_MineZiXunActivity mine = open(User_MineZiXunActivity.class);
            mine.findViewById(R.id.mine_zixun_add).performClick();
            ZiXunReleaseActivity form = follow(Host.nextStarted(mine, 2000));
            View publish = form.findViewById(R.id.zixun_release_buttom);
            // With the form empty, the title is the first field the publish button checks.
            publish.performClick();
            assertEquals("请输入标题!", toast());

            String title = "赛道日" + seq;
            ((EditText) form.findViewById(R.id.zixun_release_title)).setText(title);
            ((EditText) form.findViewById(R.id.zixun_release_sub_title)).setText("周末开放报名");
            // The begin date stays on today and the end date moves one year on; each time picker
            // is confirmed by finding its confirm button by label in the latest dialog's views.
            form.findViewById(R.id.zixun_release_select_begin_time).performClick();
            pickDate(0);
            form.findViewById(R.id.zixun_release_select_begin_time_detaisl).performClick();
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            form.findViewById(R.id.zixun_release_select_end_time).performClick();
            pickDate(1);
            form.findViewById(R.id.zixun_release_select_end_time_detaisl).performClick();
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            publish.performClick();
            // After title, sub-title and both times pass, the cover image is the next thing the
            // publish button requires.
            assertEquals("请上传封面图片!", toast());

            // the cover: camera, then the 1:1 crop, then the upload
            form.findViewById(R.id.zixun_release_top_bg).performClick();
            // The camera is started for a result with EXTRA_OUTPUT, so a real PNG is written at
            // that path before RESULT_OK is returned; the app then asks for a crop.
            popup().getContentView().findViewById(R.id.user_camera_img).performClick();
            Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
            Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            photo(new File(shot.getPath()));
            shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
            Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
            assertEquals("com.android.camera.action.CROP", crop.getAction());
            // The crop result carries a 150 by 150 bitmap under the data extra, and the upload it
            // triggers posts the first key to uploads.
            shadowOf(form).receiveResult(crop, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
            Host.waitFor(() -> uploads.keys.size() == 1, 5000);
            publish.performClick();
            assertEquals("您还没有编辑咨询详情!", toast());

            // the details: default title and text, a sub-title, and a photo from the gallery
            form.findViewById(R.id.zixun_release_edit_zixun_detaisl).performClick();
            ZiXunDetailsReleaseActivity details = follow(Host.nextStarted(form, 2000));
            details.findViewById(R.id.zixun_release_details_complete).performClick();
            assertEquals("请输入标题", toast());
            ((EditText) details.findViewById(R.id.zixun_release_details_default_title)).setText("活动介绍");
            ((EditText) details.findViewById(R.id.zixun_release_details_default_subtitle)).setText("全天开放赛道");
            // The sub-title popup rejects an empty entry. After OK, idle lets the app add the new
            // block, and the last child of blocks is then the text field that follows that
            // sub-title.
            details.findViewById(R.id.zixun_release_details_add_subtitle).performClick();
            View titlePop = popup().getContentView();
            titlePop.findViewById(R.id.pop_zixun_release_ok).performClick();
            assertEquals("请输入小标题!", toast());
            ((EditText) titlePop.findViewById(R.id.pop_zixun_release_edit)).setText("报名须知");
            titlePop.findViewById(R.id.pop_zixun_release_ok).performClick();
            idle();
            LinearLayout blocks = (LinearLayout) details.findViewById(R.id.zixun_release_details_addall);
            ((EditText) blocks.getChildAt(blocks.getChildCount() - 1)).setText("请携带驾照");

            // A gallery pick is answered with a file Uri to a PNG in the cache directory; the
            // child count is noted first because the result adds two children once the upload
            // finishes.
            details.findViewById(R.id.zixun_release_details_add_photo).performClick();
            popup().getContentView().findViewById(R.id.user_chose_album).performClick();
            Intent gallery = shadowOf(details).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
            File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
            photo(picked);
            int shown = blocks.getChildCount();
            shadowOf(details).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            Host.waitFor(() -> uploads.keys.size() == 2 && blocks.getChildCount() == shown + 2, 5000);
            // Complete finishes the editor at once; idle lets its result reach the form before
            // publishing.
            details.findViewById(R.id.zixun_release_details_complete).performClick();
            assertTrue(details.isFinishing());
            idle();

            publish.performClick();
            Host.waitFor(form::isFinishing, 5000);
            assertEquals("资讯发布成功！", toast());

            // the server got the cover as cover and the blocks in order; the news waits for review
            JSONObject mineNews = find(api("news/my", "type=create").getJSONArray("list"), "title", title);
            assertEquals("pending", mineNews.getString("status"));
            assertTrue(mineNews.getString("img").endsWith(uploads.keys.get(0)));
            String html = api("news/view", "id=" + mineNews.getInt("id")).getString("content_html");
            assertTrue(html, html.matches("(?s)<h3>活动介绍</h3><p>全天开放赛道</p><h3>报名须知</h3><p>请携带驾照</p>"
                    + "<p><img src=\"[^\"]*" + uploads.keys.get(1) + "\"/></p><p>图片来自豪车圈APP</p>"));
            // Pending news stays out of the public personal list (is_system=no) until it is
            // reviewed.
            assertFalse(api("news", "is_system=no&page=1").toString().contains(title));

            // once approved, it shows on the business centre's personal tab with its author
            ClubTestRunner.server().review("news", mineNews.getInt("id"), "approved");
            Home_ShangWuCenterActivity centre = open(Home_ShangWuCenterActivity.class);
            centre.findViewById(R.id.howe_old_car).performClick();
            idle();
            View people = ShangWuPersonReleaseFragment.getInstance().getView().findViewById(R.id.top_active_list);
            waitRows(people, 1);
            // The row is looked up by title because other approved news may sit above it.
            int row = rowWith(people, R.id.day_news_title, title);
            BusinessCenterPeopleDetailsInfoActivity author = follow(clickRow(people, row));
            assertEquals("" + mineNews.getInt("id"), author.getIntent().getStringExtra("info_id"));
            // The nickname loads asynchronously; a new member's nickname is 会员 plus the last four
            // digits of the 11-digit number, so 13634567891 gives 会员7891.
            Host.waitFor(() -> text(author, R.id.wonderful_event_details_nickname).equals("会员" + mobile.substring(7)), 5000);
            // Tapping the author's head opens the garage screen with the author's user_id as
            // info_id.
            author.findViewById(R.id.wonderful_event_details_headbg).performClick();
            Intent garage = Host.nextStarted(author, 2000);
            assertEquals(User_MineCheKuActivity.class.getName(), garage.getComponent().getClassName());
            assertEquals("" + mineNews.getInt("user_id"), garage.getStringExtra("info_id"));
        } finally {
            EventBus.getDefault().unregister(uploads);
        }
    }

    // ---------------------------------------------------------------- J58

    @Test
    public void j58_myNewsListsWhatIJoinedAndWhatIPublishedWithItsReviewState() throws Exception {
        logIn();
        Context app = RuntimeEnvironment.getApplication();
        String title = "车友聚会" + seq;
        // Seeds data through the app's tasks instead of the screens. The content argument is a
        // JSON array with one text block, which the author's page later shows as a single
        // paragraph.
        run(new ZiXunReleaseTask(app), MySharePreferenceHelper.getAccessToken(), "", title, "周六下午",
                "2030-01-01 9:5:00", "2030-01-02 18:0:00", "news1.png", "[{\"type\":\"text\",\"value\":\"地点待定\"}]");
        // The member signs up for the first platform news item on page 1.
        JSONObject joined = api("news", "is_system=yes&page=1").getJSONArray("list").getJSONObject(0);
        run(new NewsApplyTask(app), MySharePreferenceHelper.getAccessToken(), "" + joined.getInt("id"), "李女士", "13900002222");

        User_MineZiXunActivity mine = open(User_MineZiXunActivity.class);
        View joinList = MineZiXunIJionFragment.getInstance().getView().findViewById(R.id.top_active_list);
        waitRows(joinList, 1);
        // The member is new, so the joined tab holds exactly the one sign-up made above.
        assertEquals(1, rows(joinList).getAdapter().getCount());
        assertEquals(joined.getString("title"), rowText(joinList, 0, R.id.zixun_i_join_title));
        Intent platform = clickRow(joinList, 0);
        assertEquals(BusinessCenterPlatformDetailsInfoActivity.class.getName(), platform.getComponent().getClassName());
        assertEquals("" + joined.getInt("id"), platform.getStringExtra("info_id"));

        // Switches to the published tab, which holds exactly the news created above.
        mine.findViewById(R.id.howe_old_car).performClick();
        View releaseList = MineZiXunIReleaseFragment.getInstance().getView().findViewById(R.id.top_active_list);
        waitRows(releaseList, 1);
        ListView lv = rows(releaseList);
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals(title, ((TextView) row.findViewById(R.id.zixun_i_release_title)).getText().toString());
        // The news has not been reviewed yet, so the status view must show and the process-status
        // view must stay invisible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.zixun_i_release_status).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.zixun_i_release_process_status).getVisibility());
        Intent people = clickRow(releaseList, 0);
        assertEquals(BusinessCenterPeopleDetailsInfoActivity.class.getName(), people.getComponent().getClassName());
        // the author reads their own news while it waits for review
        BusinessCenterPeopleDetailsInfoActivity own = follow(people);
        WebView page = (WebView) own.findViewById(R.id.wonderful_event_details_webview);
        Host.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 5000);
        assertEquals("<p>地点待定</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    // ---------------------------------------------------------------- J59

    @Test
    public void j59_dailyNewsListsEventsAndCarsAndOpensTheirDetails() throws Exception {
        // No login is done here; the daily screen is opened with whatever token the preferences
        // already hold.
        Home_daysNewActivity daily = open(Home_daysNewActivity.class);
        View events = DaysNewZiXunHuoDongFragment.getInstance().getView().findViewById(R.id.top_active_list);
        JSONArray dailyItems = api("news/daily", "page=1").getJSONArray("list");
        waitRows(events, dailyItems.length());
        for (int i = 0; i < dailyItems.length(); i++) {
            JSONObject item = dailyItems.getJSONObject(i);
            // Each daily item wraps its event under newDailyDetails. The item's type chooses the
            // screen: event_preview opens the preview screen and any other type opens the review
            // screen.
            JSONObject event = item.getJSONObject("newDailyDetails");
            assertEquals(event.getString("title"), rowText(events, i, R.id.event_result_title));
            Intent opened = clickRow(events, i);
            Class<?> screen = "event_preview".equals(item.getString("type"))
                    ? WonderfulEventYuGaoDetailsInfoActivity.class : WonderfulEventBackDetailsInfoActivity.class;
            assertEquals(screen.getName(), opened.getComponent().getClassName());
            assertEquals("" + event.getInt("id"), opened.getStringExtra("info_id"));
        }

        daily.findViewById(R.id.howe_old_car).performClick();
        View cars = DaysNewHaoCheKuDongFragment.getInstance().getView().findViewById(R.id.top_active_list);
        JSONArray sells = api("sell", "type=all&page=1").getJSONArray("list");
        waitRows(cars, sells.length());
        // Slot 0 is for new cars and slot 1 for used cars; only the first row of each kind is
        // tapped, and the final check requires that both kinds appear on page 1.
        boolean[] seen = new boolean[2];
        for (int i = 0; i < sells.length(); i++) {
            JSONObject sell = sells.getJSONObject(i);
            int kind = sell.getBoolean("is_new") ? 0 : 1;
            if (!seen[kind]) {
                seen[kind] = true;
                Intent opened = clickRow(cars, i);
                Class<?> screen = kind == 0 ? Howe_GarageNewViewDetailsInfoActivity.class : Howe_GarageOldViewDetailsInfoActivity.class;
                assertEquals(screen.getName(), opened.getComponent().getClassName());
                assertEquals("" + sell.getInt("id"), opened.getStringExtra("info_id"));
            }
        }
        assertTrue(seen[0] && seen[1]);
    }

    // ---------------------------------------------------------------- J60

    @Test
    public void j60_notificationCentreListsMessagesAndReadingOneMarksItRead() throws Exception {
        logIn();
        User_MessageCenterActivity centre = open(User_MessageCenterActivity.class);
        View list = centre.findViewById(R.id.top_active_list);
        JSONArray all = api("notification", "page=1").getJSONArray("list");
        waitRows(list, all.length());
        JSONObject first = all.getJSONObject(0);
        // The first notification must start unread so the read flag can be seen to change.
        assertTrue(first.getBoolean("is_new"));
        assertEquals(first.getString("title"), rowText(list, 0, R.id.message_details_text));

        SystemMessageDetailsInfoActivity message = follow(clickRow(list, 0));
        assertEquals("" + first.getInt("id"), message.getIntent().getStringExtra("info_id"));
        String title = first.getString("title");
        // Waiting for the title ensures the detail request has finished before the WebView's data
        // is read.
        Host.waitFor(() -> text(message, R.id.message_details_title).equals(title), 5000);
        WebView page = (WebView) message.findViewById(R.id.message_details_webview);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.startsWith("<p>"));
        // Only the message that was opened turns read; the second one stays new, so the flag is
        // kept per message.
        JSONArray after = api("notification", "page=1").getJSONArray("list");
        assertFalse(after.getJSONObject(0).getBoolean("is_new"));
        assertTrue(after.getJSONObject(1).getBoolean("is_new"));
    }

    // ---------------------------------------------------------------- J61

    @Test
    public void j61_tappingAnEventPushOpensTheEventDetails() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A custom payload with an object id and an event type opens the event details screen.
        // event_preview maps to info_type yugao and event_review to huigu, with object_id passed
        // on as the string info_id.
        tap("{\"type\":\"event_preview\",\"object_id\":1}");
        Intent preview = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(JingCaiDetailsActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("1", preview.getStringExtra("info_id"));
        assertEquals("yugao", preview.getStringExtra("info_type"));
        // The start comes from the application context, which on Android needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((preview.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        tap("{\"type\":\"event_review\",\"object_id\":3}");
        Intent review = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals("3", review.getStringExtra("info_id"));
        assertEquals("huigu", review.getStringExtra("info_type"));

        // merchant pushes and payloads without an object id open nothing
        tap("{\"type\":\"merchant\",\"object_id\":1}");
        tap("{\"type\":\"event_preview\"}");
        assertNull(shadowOf((android.app.Application) app).getNextStartedActivity());
    }

    @Test
    public void j61_aPushMessageRaisesANotificationThatOpensItsScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each push type is paired with the screen its notification must open; normal leads to the
        // home screen with no info_id.
        Object[][] routes = {
                {"event_review", WonderfulEventBackDetailsInfoActivity.class},
                {"event_preview", WonderfulEventYuGaoDetailsInfoActivity.class},
                {"video", CollectVedioDetailsActivity.class},
                {"merchant", SpecialMerchantDetailsInfoActivity.class},
                {"normal", HomeActivity.class}};
        for (Object[] route : routes) {
            String type = (String) route[0];
            // Builds a custom push message whose body holds ticker, title and text, and whose
            // extra holds type and object_id; the service receives it as a JSON string under the
            // body extra.
            JSONObject body = new JSONObject().put("ticker", "新消息 " + type).put("title", "19俱乐部").put("text", "点击查看 " + type);
            JSONObject push = new JSONObject().put("msg_id", "m-" + type).put("display_type", "custom")
                    .put("body", body).put("extra", new JSONObject().put("type", type).put("object_id", "7"));
            Robolectric.buildService(MyPushIntentService.class,
                    new Intent(app, MyPushIntentService.class).putExtra("body", push.toString())).create().startCommand(0, 1);
            // Every type posts under id 110, so each new notification replaces the last; matching
            // the ticker tells the current one from the one before it.
            Host.waitFor(() -> {
                Notification n = shadowOf(manager).getNotification(110);
                return n != null && ("新消息 " + type).equals(String.valueOf(n.tickerText));
            }, 5000);
            Notification shown = shadowOf(manager).getNotification(110);
            assertEquals("点击查看 " + type, shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // The notification must have a registered channel and an immutable content intent that
            // targets the routed screen.
            assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
            assertTrue(shadowOf(shown.contentIntent).isImmutable());
            Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals(((Class<?>) route[1]).getName(), opens.getComponent().getClassName());
            assertEquals(route[1] == HomeActivity.class ? null : "7", opens.getStringExtra("info_id"));
            if (route[1] == CollectVedioDetailsActivity.class) {
                // the video screen opened by the push alone has no video yet: its buttons do nothing
                Activity video = Robolectric.buildActivity(CollectVedioDetailsActivity.class, opens).setup().get();
                for (int button : new int[]{R.id.hot_vedio_details_goods, R.id.hot_vedio_details_collect, R.id.hot_vedio_details_share}) {
                    video.findViewById(button).performClick();
                }
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Receives the upload results the app posts on its EventBus (the image keys, in order). */
    public static class Uploads {
        /**
         * Keys in arrival order: in j57 index 0 is the cover and index 1 the detail photo.
         */
        final List<String> keys = new ArrayList<>();

        /**
         * MainThread delivery means keys fill only while the main looper runs.
         */
        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEventMainThread(HttpResult result) throws Exception {
            // Each result's data must be JSON with an img field; if it is missing, getString
            // throws JSONException.
            keys.add(new JSONObject(result.getData()).getString("img"));
        }
    }

    /** A new member, registered with the app's own tasks and logged in with LoginTask as LoginActivity does. */
    private static String logIn() {
        Context app = RuntimeEnvironment.getApplication();
        // Builds 136 plus eight zero-padded digits from (milliseconds / 10 + seq) mod 100000000.
        // For example, 171234567890 + 1 gives 34567891, so the number is 13634567891. Incrementing
        // seq first keeps two logins in the same 10 ms apart.
        String mobile = String.format("136%08d", (System.currentTimeMillis() / 10 + ++seq) % 100000000L);
        run(new RegCaptchaTask(app), mobile);
        // The register request carries the code that the test backend recorded for this number
        // when the captcha task ran.
        run(new RegisterTask(app), mobile, "", ClubTestRunner.server().lastCode(mobile), PASSWORD);
        String data = run(new LoginTask(app), mobile, PASSWORD);
        // Stores the user info and token in preferences so later screens, tasks and api see this
        // member.
        MySharePreferenceHelper.setUserInfo(data);
        MySharePreferenceHelper.setAccessToken(new Gson().fromJson(data, UserInfo.class).getAccess_token());
        return mobile;
    }

    /**
     * Runs one app task and returns its data as a string, failing unless the callback reports
     * success.
     */
    private static String run(HttpAsyncTask<String> task, String... params) {
        // out[0] holds the success flag and out[1] the data. The callback writes the data before
        // the flag, so once the flag is non-null the data is set as well.
        final String[] out = new String[2];
        task.addHttpAsyncTaskResultCallBack((ok, data) -> {
            out[1] = String.valueOf(data);
            out[0] = String.valueOf(ok);
        });
        task.execute(params);
        Host.waitFor(() -> out[0] != null, 5000);
        // The data is the assertion message, so a failed request shows the server's reply.
        assertEquals(out[1], "true", out[0]);
        return out[1];
    }

    /** The data of a GET to the backend replacement, with the logged-in member's token. */
    private static JSONObject api(String route, String query) throws Exception {
        // The token comes from preferences, so queries answer for whichever member logged in last;
        // the route's own query follows after an ampersand.
        URL url = new URL(ClubTestRunner.server().baseUrl() + route + "?access_token="
                + MySharePreferenceHelper.getAccessToken() + "&" + query);
        try (InputStream in = url.openStream()) {
            JSONObject reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // Any error_code other than 0 fails the test with the whole reply as its message; only
            // the data object is returned.
            assertEquals(reply.toString(), 0, reply.getInt("error_code"));
            return reply.getJSONObject("data");
        }
    }

    /**
     * Returns the first entry whose field equals value, or fails listing the whole array.
     */
    private static JSONObject find(JSONArray list, String key, String value) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            if (value.equals(list.getJSONObject(i).optString(key))) {
                return list.getJSONObject(i);
            }
        }
        throw new AssertionError(value + " not in " + list);
    }

    /**
     * Wraps the class in a controller so the screen is recorded for teardown.
     */
    private <T extends Activity> T open(Class<T> type) {
        return open(Robolectric.buildActivity(type));
    }

    private <T extends Activity> T open(ActivityController<T> controller) {
        // Recorded before setup, so a screen whose setup throws is still torn down.
        opened.add(controller);
        return controller.setup().get();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T follow(Intent intent) throws Exception {
        // The target class is read from the Intent's component; T is inferred from the caller's
        // variable, so a different screen fails with ClassCastException at that assignment.
        return open(Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent));
    }

    /**
     * Runs every task pending on the main looper so posted UI work such as toasts, popups and
     * dialogs takes effect.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so a toast posted asynchronously is recorded; the latest toast text is returned,
     * which may come from an earlier step if no new one was shown.
     */
    private static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idles so a popup posted by a click exists before the latest one is read.
     */
    private static PopupWindow popup() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Confirms the date dialog just shown, moved on by the given number of years. */
    private static void pickDate(int years) {
        // Keeps today's month and day and changes only the year: 0 keeps today, 1 gives the same
        // day next year; the positive button confirms the date.
        idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        dialog.updateDate(c.get(Calendar.YEAR) + years, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Fails with the label as its message when no view shows that text.
     */
    private static void clickText(View root, String label) {
        View v = withText(root, label);
        assertNotNull(label, v);
        v.performClick();
        idle();
    }

    /**
     * Depth-first, parent before children, returning the first match; contentEquals compares the
     * characters of the shown text whatever its CharSequence type.
     */
    private static View withText(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A small PNG, as the camera or the gallery would leave it. */
    private static void photo(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The list inside a pull-to-refresh container (header, list, footer). */
    private static ListView rows(View refreshList) {
        // Child 1 must be the ListView; any other layout fails the cast.
        return (ListView) ((ViewGroup) refreshList).getChildAt(1);
    }

    /**
     * The adapter may still be null before the first load, so both are checked; at least, not
     * exactly, so longer lists still pass.
     */
    private static void waitRows(View refreshList, int atLeast) {
        Host.waitFor(() -> rows(refreshList).getAdapter() != null && rows(refreshList).getAdapter().getCount() >= atLeast, 5000);
    }

    /**
     * Builds a fresh row view from the adapter with no recycled view, so any position can be read
     * whether or not it is on screen.
     */
    private static String rowText(View refreshList, int position, int id) {
        ListView lv = rows(refreshList);
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(id)).getText().toString();
    }

    /**
     * Returns the first row whose view with this id shows text, or fails.
     */
    private static int rowWith(View refreshList, int id, String text) {
        for (int i = 0; i < rows(refreshList).getAdapter().getCount(); i++) {
            if (text.equals(rowText(refreshList, i, id))) {
                return i;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    /** Taps a row and returns the screen it asks for. */
    private static Intent clickRow(View refreshList, int position) {
        // Clicks with no view and position as the id, then takes the next activity start recorded
        // on the application; this consumes it and gives null if the tap started nothing.
        ListView lv = rows(refreshList);
        lv.performItemClick(null, position, position);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }


    /** A tap on a push notification whose custom payload is the given JSON, as the push SDK delivers it. */
    private static void tap(String custom) throws Exception {
        // Wraps the custom JSON in a message body with after_open set to go_custom and passes it
        // to whatever click handler is set on PushAgent.
        Context app = RuntimeEnvironment.getApplication();
        JSONObject body = new JSONObject().put("after_open", "go_custom").put("custom", custom);
        PushAgent.getInstance(app).getNotificationClickHandler()
                .handleMessage(app, new UMessage(new JSONObject().put("body", body)));
    }
}
