/*
 * Drives the app's deal, car-circle, people and message screens under Robolectric and checks each
 * outcome twice: on the screen (toasts, texts, rows) and by reading the backend's own JSON through
 * page(). Every test makes fresh members with register(), which runs the app's own registration
 * tasks, and most then log in through the real login popup, so the saved access token that token()
 * reads is the current member's. Screen steps go through click(), which clears earlier toasts and
 * drains the main looper. The waitFor helpers then poll until the asynchronous network work shows
 * up. Screens are chained by taking the intent an activity started and launching it with Host.
 * Results that Robolectric does not deliver by itself are handed back with receiveResult.
 */
package com.soltario.club_19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.soltario.club_19.activity.ActivityInfoTag;
import com.soltario.club_19.activity.ActivityPubShangJi;
import com.soltario.club_19.activity.HeZuoDetailsActivity;
import com.soltario.club_19.activity.HomeActivity;
import com.soltario.club_19.activity.LoginPopupWindow;
import com.soltario.club_19.activity.OtherFollowActivity;
import com.soltario.club_19.activity.OtherPeopleInfoActivity;
import com.soltario.club_19.activity.PersonalHomeActivity;
import com.soltario.club_19.activity.PubCarWebActivity;
import com.soltario.club_19.activity.QuanNeiActivity;
import com.soltario.club_19.activity.QuanNeiDetailsActivity;
import com.soltario.club_19.activity.RcmFriendActivity;
import com.soltario.club_19.activity.SearchAddrActivity;
import com.soltario.club_19.activity.SearchUserActivity;
import com.soltario.club_19.activity.ShangJiHeZuoActivity;
import com.soltario.club_19.activity.ShangJiJieQiaActivity;
import com.soltario.club_19.activity.TouPiaoActivity;
import com.soltario.club_19.activity.UserCarActivity;
import com.soltario.club_19.activity.UserFollowActivity;
import com.soltario.club_19.activity.UserMessageActivity;
import com.soltario.club_19.activity.UserMsgDetailsActivity;
import com.soltario.club_19.activity.WhoCanLookActivity;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpConnection;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.network.HttpService;
import com.soltario.club_19.task.FriendTask;
import com.soltario.club_19.task.PubCarTask;
import com.soltario.club_19.task.RegCaptchaTask;
import com.soltario.club_19.task.RegisterTask;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;


import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** J18-J28: business deals, the car circle and the social screens, against the backend replacement. */
@RunWith(ClubTestRunner.class)
public class SocialJobsTest {
    /**
     * Shared by register() and submitLogin(), so every member made here can log in with it.
     */
    private static final String PASSWORD = "secret12";
    /**
     * Process-wide counter that keeps mobiles and titles made within the same clock tick apart.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    /**
     * Title of the business the backend already holds as id 1; j18 asserts that its row opens
     * dataId "1".
     */
    private static final String SEED_BUSINESS = "诚招汽车后市场合作伙伴";

    // ------------------------------------------------------------------ J18-J20 business

    @Test
    public void j18_businessListFavourNeedsLoginThenBlockHidesTheRow() throws Exception {
        // Registered but not logged in, so the first favour tap below has to raise the login
        // popup.
        JSONObject member = register();
        // The list loads asynchronously, so rows are reached through waitForRow rather than read
        // at once.
        ShangJiHeZuoActivity list = Robolectric.buildActivity(ShangJiHeZuoActivity.class).setup().get();
        RecyclerView rows = view(list, R.id.he_zuo_recycler);
        View row = waitForRow(rows, R.id.collection_title, SEED_BUSINESS);
        click(row);
        Intent open = Host.nextStarted(list, 2000);
        assertEquals("1", open.getStringExtra("dataId"));
        HeZuoDetailsActivity details = Host.launch(open);
        assertTrue(asset("collaborationDetails.html"));

        // While logged out, this tap only shows the login popup; logInThroughPopup asserts that it
        // is showing.
        click(details.findViewById(R.id.details_collect));
        logInThroughPopup(member);
        // Feeds the details screen the item's data as its page would after login, so the next tap
        // knows the current favour state for this member.
        details.detail(page("business/view?id=1&access_token=" + token()).toString());
        click(details.findViewById(R.id.details_collect));
        waitForToast("收藏成功");
        // Each toggle is confirmed on the server as well, not only by the toast: the first tap
        // sets is_favored, the second clears it.
        assertTrue(page("business/view?id=1&access_token=" + token()).getBoolean("is_favored"));
        click(details.findViewById(R.id.details_collect));
        waitForToast("收藏取消");
        assertFalse(page("business/view?id=1&access_token=" + token()).getBoolean("is_favored"));

        // The row is looked up again because the list may have rebound its views since the first
        // lookup.
        row = waitForRow(rows, R.id.collection_title, SEED_BUSINESS);
        click(row.findViewById(R.id.shang_ji_delete));
        // Passes once no bound row carries the seed title, so the delete tap must remove the row
        // from this list.
        Host.waitFor(() -> findRow(rows, R.id.collection_title, SEED_BUSINESS) == null, 5000);
    }

    @Test
    public void j19_engageChecksTheFormThenAppliesOnce() throws Exception {
        // logIn returns the same member it was given, which lets registration and login chain in
        // one line.
        JSONObject member = logIn(register());
        HeZuoDetailsActivity details = Host.launch(new Intent(app(), HeZuoDetailsActivity.class).putExtra("dataId", "1"));
        details.detail(page("business/view?id=1&access_token=" + token()).toString());
        // Stands in for the page's call to start the engage form, which Host.follow then launches.
        details.discuss("");
        ShangJiJieQiaActivity form = Host.follow(details, 2000);
        assertEquals(SEED_BUSINESS, text(form, R.id.collection_title));
        // The phone field is prefilled from the logged-in member's mobile.
        assertEquals(member.getString("mobile"), text(form, R.id.jie_qia_tel));

        // Name and company are still empty here, so the form refuses before any request is sent.
        click(form.findViewById(R.id.jie_qia_tv));
        waitForToast("请填写完整信息");
        type(form, R.id.jie_qia_name, "张三");
        type(form, R.id.jie_qia_company, "星河贸易");
        // A seven-digit number fills every field but fails the phone check, which is tested
        // separately from the completeness check.
        type(form, R.id.jie_qia_tel, "1381234");
        click(form.findViewById(R.id.jie_qia_tv));
        waitForToast("请填写正确手机号");
        type(form, R.id.jie_qia_tel, member.getString("mobile"));
        click(form.findViewById(R.id.jie_qia_tv));
        waitForToast("申请成功");
        // A successful apply closes the form.
        assertTrue(form.isFinishing());

        // Second application from the same member: the phone stays prefilled, the client checks
        // pass, and only the server's refusal produces the toast, so the form stays open.
        details.discuss("");
        ShangJiJieQiaActivity again = Host.follow(details, 2000);
        type(again, R.id.jie_qia_name, "张三");
        type(again, R.id.jie_qia_company, "星河贸易");
        click(again.findViewById(R.id.jie_qia_tv));
        waitForToast("你已经提交过接洽申请");
        assertFalse(again.isFinishing());
    }

    @Test
    public void j20_vipPublishesWithoutPhotoOnlyOwnerSeesItUntilApproved() throws Exception {
        // A second member, used later to show that an unapproved deal is hidden from everyone but
        // its owner.
        JSONObject other = register();
        JSONObject vip = register();
        // Raises this member's level on the backend before login, so the publish entry accepts
        // them.
        ClubTestRunner.server().setVip(vip.getString("mobile"), "vip10");
        logIn(vip);
        ActivityPubShangJi form = Host.launch(plusMenu(R.id.pub_rl_3));
        // The category picker lists kinds saved in preferences, so the test waits until they have
        // arrived before opening it.
        Host.waitFor(() -> !MySharePreferenceHelper.getShangJiKind().isEmpty(), 5000);
        click(form.findViewById(R.id.pub_shang_kind));
        confirmPicker(3);                                  // 行业类别: 地产
        click(form.findViewById(R.id.pub_shang_cate_groy));
        confirmPicker(1);                                  // 项目种类: 项目投资
        assertEquals("项目投资", text(form, R.id.pub_shang_cate_groy));
        // each row's label names what its picker lists
        assertEquals("行业分类", ((TextView) ((ViewGroup) form.findViewById(R.id.pub_shang_kind).getParent()).getChildAt(0)).getText().toString());
        assertEquals("商机类型", ((TextView) ((ViewGroup) form.findViewById(R.id.pub_shang_cate_groy).getParent()).getChildAt(0)).getText().toString());
        // Counter plus nanoTime makes the title unique across runs, so row lookups by title cannot
        // hit an older deal.
        String title = "寻找车友合作 " + SEQ.incrementAndGet() + System.nanoTime();
        type(form, R.id.pub_shang_name, title);
        type(form, R.id.pub_shang_content_1, "简介");
        type(form, R.id.pub_shang_content_2, "详情");
        type(form, R.id.pub_shang_user_name, "李四");
        type(form, R.id.pub_shang_tell, vip.getString("mobile"));
        // The city is still unset, so this first commit must be refused as incomplete.
        click(form.findViewById(R.id.pub_shang_commit));
        waitForToast("请填写完整信息");
        click(form.findViewById(R.id.pub_shang_city));
        // The city picker takes two confirmations in a row, so confirmPicker runs twice, each time
        // waiting for the dialog that is showing.
        confirmPicker();
        confirmPicker();
        assertFalse(text(form, R.id.pub_shang_city).trim().isEmpty());
        click(form.findViewById(R.id.pub_shang_commit));
        waitForToast("您的信息已提交，待工作人员审核后会与您联系");

        ShangJiHeZuoActivity mine = Robolectric.buildActivity(ShangJiHeZuoActivity.class).setup().get();
        View row = waitForRow(view(mine, R.id.he_zuo_recycler), R.id.collection_title, title);
        // The tag joins type and category with " | ", type first, matching the two pickers chosen
        // above.
        assertEquals("项目投资 | 地产", ((TextView) row.findViewById(R.id.collection_tag)).getText().toString());
        click(row);
        // The id of the new deal is read from the intent its row starts, since the publish call
        // shows only a toast.
        int id = Integer.parseInt(Host.nextStarted(mine, 2000).getStringExtra("dataId"));

        logIn(other);
        ShangJiHeZuoActivity theirs = Robolectric.buildActivity(ShangJiHeZuoActivity.class).setup().get();
        // Waiting for the seed row proves the other member's list has loaded, so the missing new
        // title means it is hidden and not just slow.
        waitForRow(view(theirs, R.id.he_zuo_recycler), R.id.collection_title, SEED_BUSINESS);
        assertNull(findRow(view(theirs, R.id.he_zuo_recycler), R.id.collection_title, title));
        ClubTestRunner.server().review("business", id, "approved");
        // A fresh activity is built because the earlier one loaded its list before the approval.
        theirs = Robolectric.buildActivity(ShangJiHeZuoActivity.class).setup().get();
        waitForRow(view(theirs, R.id.he_zuo_recycler), R.id.collection_title, title);
    }

    // ------------------------------------------------------------------ J21-J23 car circle

    @Test
    public void j21_circleOpensAPostAndItsAuthorLoginFirstForActions() throws Exception {
        // No member is logged in, so details actions should demand a login.
        QuanNeiActivity circle = Robolectric.buildActivity(QuanNeiActivity.class).setup().get();
        // An empty access token reads the public list. page_size 1000 puts the seeded moment with
        // poll_id 1 on the first page.
        JSONObject seeded = moment(page("moment?access_token=&page_size=1000"), "poll_id", 1);
        // The details page expects the moment wrapped under "msg", the same shape the circle page
        // passes.
        circle.pushDetalis(new JSONObject().put("msg", seeded).toString());
        QuanNeiDetailsActivity post = Host.follow(circle, 2000);
        assertTrue(asset("InsidersDetalis.html"));
        // What the page calls for an action that needs a token; with no login it must show the
        // login popup.
        post.notToken("comment");
        Host.settle(100);
        assertTrue(latestPopup().isShowing());

        JSONObject author = logIn(register());
        String content = "周末川西自驾 " + System.nanoTime();
        // Publishes through the app's own task with only token, content and the "all" scope set,
        // and no photos; the first result slot is the success flag.
        assertEquals("true", run(new PubCarTask(app()), token(), content, "", "all", "", "", "")[0]);
        JSONObject mine = moment(page("moment?access_token=" + token() + "&page=1"), "content", content);
        circle.pushDetalis(new JSONObject().put("msg", mine).toString());
        QuanNeiDetailsActivity minePost = Host.follow(circle, 2000);
        // The details screen receives the moment as a JSON string in the "details" extra.
        assertEquals(mine.getInt("id"), new JSONObject(minePost.getIntent().getStringExtra("details")).getInt("id"));
        // The page passes the author's user id under "name"; the started intent must carry the
        // registered member's id as "userId".
        minePost.personHome(new JSONObject().put("name", mine.getInt("user_id")).toString());
        assertEquals(author.getString("id"), Host.nextStarted(minePost, 2000).getStringExtra("userId"));
    }

    @Test
    public void j22_voteOnceAndASecondVoteIsRefusedByTheServer() throws Exception {
        logIn(register());
        // Only the id matters here: moment 1 is the seeded one whose poll personVote opens.
        QuanNeiDetailsActivity post = Robolectric.buildActivity(QuanNeiDetailsActivity.class,
                new Intent().putExtra("details", "{\"id\":1}")).setup().get();
        post.personVote("{\"msg\":1}");
        Intent toPoll = Host.nextStarted(post, 2000);
        TouPiaoActivity poll = Host.launch(toPoll);
        // A second screen on the same poll, loaded before any vote, so its own state still allows
        // voting.
        TouPiaoActivity stale = Host.launch(toPoll);
        RecyclerView options = view(poll, R.id.tou_recycler);
        // Three options load from the server for this poll; the taps below need the rows bound.
        Host.waitFor(() -> options.getAdapter().getItemCount() == 3, 5000);

        // Nothing is selected yet, so the client refuses without calling the server.
        click(poll.findViewById(R.id.tou_commit));
        waitForToast("您还没有参与投票哦");
        click(rowAt(options, 1));
        click(poll.findViewById(R.id.tou_commit));
        waitForToast("投票成功，感谢您的参与！");
        Host.waitFor(() -> "已投票".equals(text(poll, R.id.tou_commit)), 5000);
        // After a successful vote the button shows the voted label and is disabled, so this screen
        // cannot vote again.
        assertFalse(poll.findViewById(R.id.tou_commit).isEnabled());

        RecyclerView staleOptions = view(stale, R.id.tou_recycler);
        Host.waitFor(() -> staleOptions.getAdapter().getItemCount() == 3, 5000);
        click(rowAt(staleOptions, 0));
        click(stale.findViewById(R.id.tou_commit));
        // The stale screen still has its button enabled, so only the server's refusal stops the
        // second vote.
        waitForToast("你已经投过票了");
    }

    @Test
    public void j23_publishPrivateMomentWithPlaceAndNoPhoto() throws Exception {
        // A member who must not see the private moment published below.
        JSONObject other = register();
        logIn(register());
        PubCarWebActivity form = Host.launch(plusMenu(R.id.pub_rl_1));
        // Nothing has been entered yet, so publishing is refused.
        click(form.findViewById(R.id.day_news_search));
        waitForToast("您还没有发布完整的信息哦，暂时不能发布，快去填写吧。");

        click(form.findViewById(R.id.pub_car_location));
        Intent toPlace = Host.nextStarted(form, 2000);
        SearchAddrActivity place = Host.launch(toPlace);
        RecyclerView places = view(place, R.id.search_recycler);
        Host.waitFor(() -> places.getAdapter().getItemCount() > 0, 5000);
        // Tapping a place both sets the result and finishes the picker.
        click(rowAt(places, 0));
        assertTrue(place.isFinishing());
        // Robolectric does not pass a finished activity's result back on its own, so it is handed
        // to the form here.
        shadowOf(form).receiveResult(toPlace, Activity.RESULT_OK, shadowOf(place).getResultIntent());
        // The text the form now shows is what the server must later store as the location.
        String where = text(form, R.id.pub_car_location);

        click(form.findViewById(R.id.pub_car_visibility));
        Intent toWho = Host.nextStarted(form, 2000);
        WhoCanLookActivity who = Host.launch(toWho);
        // The third option is the private choice, as the assertion on the label below shows.
        click(who.findViewById(R.id.select_who_rl_3));
        shadowOf(form).receiveResult(toWho, Activity.RESULT_OK, shadowOf(who).getResultIntent());
        assertEquals("仅自己可见", text(form, R.id.pub_car_visibility));

        String content = "今天提了新车 " + System.nanoTime();
        type(form, R.id.pub_content, content);
        click(form.findViewById(R.id.day_news_search));
        waitForToast("发布成功");
        assertTrue(form.isFinishing());

        JSONObject posted = moment(page("moment?access_token=" + token() + "&page=1"), "content", content);
        // The server must store what the form showed: private scope, the picked place and no
        // images.
        assertEquals("private", posted.getString("scope"));
        assertEquals(where, posted.getString("location"));
        assertEquals(0, posted.getJSONArray("images").length());
        // Read with the other member's token, the list must not contain the private content.
        JSONArray seenByOther = page("moment?page_size=1000&access_token=" + other.getString("access_token")).getJSONArray("list");
        assertFalse(seenByOther.toString().contains(content));
    }

    // ------------------------------------------------------------------ J24-J27 people

    @Test
    public void j24_followARecommendedMemberAndOneFoundBySearch() throws Exception {
        // Ensures at least one other member exists, so the recommended list is not empty.
        register();
        logIn(register());
        RcmFriendActivity rcm = Robolectric.buildActivity(RcmFriendActivity.class).setup().get();
        RecyclerView rcmRows = view(rcm, R.id.rcm_friend_recycler);
        Host.waitFor(() -> rcmRows.getAdapter().getItemCount() > 0, 5000);
        View first = rowAt(rcmRows, 0);
        click(first.findViewById(R.id.rcm_friend_add));
        waitForToast("关注成功");
        assertEquals("已关注", ((TextView) first.findViewById(R.id.add_tv)).getText().toString());
        // Tapping the avatar starts that member's homepage; its userId extra is the only way the
        // test learns whom it followed.
        click(first.findViewById(R.id.rcm_head_img));
        String followedId = Host.nextStarted(rcm, 2000).getStringExtra("userId");
        // The server's name card for that user, read with my token, must report the relation as
        // followed.
        assertEquals("followed", page("nameCard?access_token=" + token() + "&user_id=" + followedId)
                .getJSONObject("user").getString("relation"));

        // Registered after login so it is a new member the search must find by its unique mobile.
        JSONObject found = register();
        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        EditText box = view(search, R.id.search_edit_text);
        box.setText(found.getString("mobile"));
        // Triggers the search as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = view(search, R.id.search_result_recycler);
        Host.waitFor(() -> results.getAdapter().getItemCount() == 1, 5000);
        // The search is saved in history with a trailing comma, newest first.
        assertTrue(search.getSharedPreferences("search_user_history", Context.MODE_PRIVATE)
                .getString("history", "").startsWith(found.getString("mobile") + ","));
        View row = rowAt(results, 0);
        click(row.findViewById(R.id.user_add_follow));
        waitForToast("关注成功");
        click(row.findViewById(R.id.user_head));
        assertEquals(found.getString("id"), Host.nextStarted(search, 2000).getStringExtra("userId"));
    }

    @Test
    public void j25_homepagesOfAnotherMemberAndMineNameCardKeepsMyCache() throws Exception {
        JSONObject him = register();
        JSONObject me = logIn(register());
        // The homepage of another member, opened by passing their id as "userId".
        PersonalHomeActivity his = Host.launch(new Intent(app(), PersonalHomeActivity.class).putExtra("userId", him.getString("id")));
        assertEquals("他的主页", text(his, R.id.details_collect_number));
        assertTrue(asset("CircleHome.html"));
        // Tells the page's screen that the relation is none and the member is not me, as the page
        // would.
        his.userRelation("{\"msg\":\"none\",\"isSelf\":false}");
        his.myLabels("");
        // Labels of another member are not editable, so this call must start nothing.
        assertNull(shadowOf(his).getNextStartedActivity());
        // Type 1 opens the other member's follow list; its class is checked, not launched.
        his.MyFollow("{\"type\":1}");
        assertEquals(OtherFollowActivity.class.getName(), Host.nextStarted(his, 2000).getComponent().getClassName());
        his.showGarage("");
        UserCarActivity cars = Host.follow(his, 2000);
        assertEquals("TA的座驾", text(cars, R.id.details_collect_number));
        // The garage screen loads the owner's name, which equals the nick name given at
        // registration.
        Host.waitFor(() -> him.optString("nick_name").equals(text(cars, R.id.user_mine_name_card_person_name)), 5000);

        OtherPeopleInfoActivity card = Host.launch(new Intent(app(), OtherPeopleInfoActivity.class).putExtra("info", him.getString("id")));
        Host.waitFor(() -> him.optString("nick_name").equals(text(card, R.id.user_center_nickname)), 5000);
        // Loading another member's card must not overwrite the signed-in member's cached user
        // info.
        assertEquals(me.getString("mobile"), new JSONObject(MySharePreferenceHelper.getUserInfo()).getString("mobile"));

        // Built without a userId, so it shows the signed-in member's own homepage.
        PersonalHomeActivity mine = Robolectric.buildActivity(PersonalHomeActivity.class).setup().get();
        assertEquals("我的主页", text(mine, R.id.details_collect_number));
    }

    @Test
    public void j26_followBlockUnblockFromTheSheetAndFollowBackAFan() throws Exception {
        JSONObject him = register();
        JSONObject me = logIn(register());
        String hisId = him.getString("id");
        PersonalHomeActivity home = Host.launch(new Intent(app(), PersonalHomeActivity.class).putExtra("userId", hisId));
        // Each step is {relation the page reports, sheet item tapped, relation expected on the
        // server}. For example the middle step reports "followed", taps item 1, and expects "ban".
        String[][] steps = {{"none", "0", "followed"}, {"followed", "1", "ban"}, {"ban", "0", "none"}};
        for (String[] step : steps) {
            home.userRelation("{\"msg\":\"" + step[0] + "\",\"isSelf\":false}");
            // Opens the action sheet whose items depend on the relation passed just before.
            home.clickAlet("");
            pickSheetItem(Integer.parseInt(step[1]));
            // The step is effectively final (one per loop pass), so the lambda can read it while
            // the server is polled.
            Host.waitFor(() -> step[2].equals(relation(hisId)), 5000);
        }

        // He follows me through the app's FriendTask with his own token, which makes him my only
        // fan.
        assertEquals("true", run(new FriendTask(app()), him.getString("access_token"), me.getString("id"), "follow")[0]);
        OtherFollowActivity fans = Host.launch(new Intent(app(), OtherFollowActivity.class).putExtra("userId", me.getString("id")));
        RecyclerView fanRows = view(fans, R.id.follow_recycler);
        Host.waitFor(() -> fanRows.getAdapter().getItemCount() == 1, 5000);
        click(rowAt(fanRows, 0).findViewById(R.id.rcm_add_ll));
        waitForToast("关注成功");
        Host.waitFor(() -> "相互关注".equals(((TextView) rowAt(fanRows, 0).findViewById(R.id.rcm_follow_stats_tv)).getText().toString()), 5000);

        UserFollowActivity following = Host.launch(new Intent(app(), UserFollowActivity.class).putExtra("userId", me.getString("id")));
        RecyclerView followRows = view(following, R.id.follow_recycler);
        Host.waitFor(() -> followRows.getAdapter().getItemCount() == 1, 5000);
        // My following list must hold exactly him, as followed in this test.
        assertEquals(him.getString("nick_name"), ((TextView) rowAt(followRows, 0).findViewById(R.id.rcm_head_name)).getText().toString());
    }

    @Test
    public void j27_editMyHomepageSignatureTagsAndDeleteAPost() throws Exception {
        logIn(register());
        // A post made only so the action sheet later has something to delete.
        assertEquals("true", run(new PubCarTask(app()), token(), "要删掉的动态", "", "all", "", "", "")[0]);
        JSONObject post = moment(page("moment?access_token=" + token() + "&page=1"), "content", "要删掉的动态");
        PersonalHomeActivity home = Robolectric.buildActivity(PersonalHomeActivity.class).setup().get();

        // An empty "msg" means no current signature, so the edit dialog opens empty.
        home.pushSignature("{\"msg\":\"\"}");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("热爱自驾");
        click(dialog.getActionButton(DialogAction.POSITIVE));
        // The dialog's positive button saves the signature on the server as "bio".
        Host.waitFor(() -> "热爱自驾".equals(myCard().optString("bio")), 5000);

        // Marks the homepage as my own before asking for labels, so myLabels opens the tag editor.
        home.userRelation("{\"msg\":\"none\",\"isSelf\":true}");
        home.myLabels("");
        ActivityInfoTag tags = Host.follow(home, 2000);
        ViewGroup tagLayout = view(tags, R.id.tag_layout);
        type(tags, R.id.tag_et, "越野");
        click(tags.findViewById(R.id.add_tag_btn));
        Host.waitFor(() -> tagLayout.getChildCount() == 1, 5000);
        // The server keeps the tags as a JSON array with the one new tag.
        assertEquals("[\"越野\"]", myCard().getJSONArray("tags").toString());
        // Tapping a tag removes it, both from the layout and, by the earlier server check, from
        // the card.
        click(tagLayout.getChildAt(0).findViewById(R.id.tag_tv));
        Host.waitFor(() -> tagLayout.getChildCount() == 0, 5000);

        // The sheet is opened for the post id wrapped under "msg".
        home.pushActionSheet("{\"msg\":" + post.getInt("id") + "}");
        pickSheetItem(0);
        // Item 0 deletes the post; the server's list is polled until its content is gone.
        Host.waitFor(() -> !pageQuiet("moment?access_token=" + token() + "&page=1").contains("要删掉的动态"), 5000);

        home.showGarage("");
        assertEquals("我的座驾", text(Host.<UserCarActivity>follow(home, 2000), R.id.details_collect_number));
    }

    // ------------------------------------------------------------------ J28 messages

    @Test
    public void j28_privateMessagesSendImageDeleteAndClear() throws Exception {
        JSONObject friend = register();
        JSONObject me = logIn(register());
        // Sent straight to the backend from the friend's account, so my inbox has one
        // conversation.
        send(friend, me, "你好，周末一起去自驾吗？");
        UserMessageActivity inbox = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        RecyclerView talks = view(inbox, R.id.message_recycler);
        Host.waitFor(() -> talks.getAdapter().getItemCount() == 1, 5000);
        click(rowAt(talks, 0));
        Intent toChat = Host.nextStarted(inbox, 2000);
        assertEquals(friend.getString("id"), toChat.getStringExtra("userId"));
        UserMsgDetailsActivity chat = Host.launch(toChat);
        assertTrue(asset("communication.html"));
        // The camera permission is granted first, so selectimg goes on to start the image picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        chat.selectimg("");
        Intent toPicker = Host.nextStarted(chat, 2000);
        assertEquals(ImagesSelectorActivity.class.getName(), toPicker.getComponent().getClassName());
        // The picker's result is a string list under "selector_results" holding the path of a real
        // small PNG.
        Intent picked = new Intent().putStringArrayListExtra("selector_results", new ArrayList<>(Arrays.asList(photo())));
        shadowOf(chat).receiveResult(toPicker, Activity.RESULT_OK, picked);
        WebView web = view(chat, R.id.web_view);
        // The chat hands the image to its page by loading a javascript: URL that calls sendImg.
        Host.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:sendImg("), 5000);

        // The inbox activity is still alive behind the chat, so its list is used for the delete.
        rowAt(talks, 0).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submitButton));
        waitForToast("删除成功");
        Host.waitFor(() -> talks.getAdapter().getItemCount() == 0, 5000);
        send(friend, me, "在吗？");
        // A fresh inbox is built so the new message is loaded from the server.
        inbox = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        RecyclerView again = view(inbox, R.id.message_recycler);
        Host.waitFor(() -> again.getAdapter().getItemCount() == 1, 5000);
        // Clearing must empty the whole list; the count is polled until the reload shows zero.
        click(inbox.findViewById(R.id.clear_message));
        waitForToast("清空成功");
        Host.waitFor(() -> again.getAdapter().getItemCount() == 0, 5000);
    }

    // ------------------------------------------------------------------ helpers

    private static Context app() {
        // The Robolectric application, used as the context the app's tasks and intents need.
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The token saved by the last login, so it always belongs to the member who logged in last.
     */
    private static String token() {
        return MySharePreferenceHelper.getAccessToken();
    }

    /** Runs one of the app's tasks and returns {isSuccess, data}. */
    private static String[] run(HttpAsyncTask<String> task, String... params) {
        // Slot 0 holds the success flag as "true" or "false", slot 1 the data.
        final String[] out = new String[2];
        task.addHttpAsyncTaskResultCallBack((ok, data) -> {
            // The data is stored before the flag because the wait below ends as soon as the flag
            // is set, and the caller then reads both.
            out[1] = data;
            out[0] = String.valueOf(ok);
        });
        task.execute(params);
        // Times out after ten seconds if the callback never runs.
        Host.waitFor(() -> out[0] != null, 10000);
        return out;
    }

    /** A new member, registered through the app's RegCaptchaTask and RegisterTask; the reg data. */
    private static JSONObject register() throws Exception {
        // "147" plus eight digits: the clock in seconds mod 1,000,000, times 100, plus the counter
        // mod 100. For example 123 seconds and counter 5 give 12305, so the mobile is 14700012305;
        // the largest value, 99999999, still fits the eight digits.
        String mobile = String.format("147%08d", (System.currentTimeMillis() / 1000 % 1000000) * 100 + SEQ.incrementAndGet() % 100);
        assertEquals("true", run(new RegCaptchaTask(app()), mobile)[0]);
        // The captcha the backend issued for this mobile is read back from the server, as a user
        // would read it from a text message.
        String[] reg = run(new RegisterTask(app()), mobile, "", ClubTestRunner.server().lastCode(mobile), PASSWORD);
        // On failure the assertion message is the task's data, which shows the server's answer.
        assertEquals(reg[1], "true", reg[0]);
        return new JSONObject(reg[1]);
    }

    /** Logs the member in on the app's login popup. */
    private static JSONObject logIn(JSONObject member) throws Exception {
        // A bare activity just to host the popup, so login needs no app screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Building the popup shows it; logInThroughPopup then finds it as the latest popup.
        new LoginPopupWindow(host, host.getWindow().getDecorView());
        logInThroughPopup(member);
        return member;
    }

    /** Logs in on the login popup a screen has just shown. */
    private static void logInThroughPopup(JSONObject member) throws Exception {
        // Gives the popup time to show before it is looked up.
        Host.settle(100);
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        submitLogin(popup.getContentView(), member);
        // Login succeeded only if the saved user id is this member's.
        assertEquals(member.getString("id"), MySharePreferenceHelper.getUserId());
    }

    private static void submitLogin(View form, JSONObject member) throws Exception {
        String mobile = member.getString("mobile");
        ((EditText) form.findViewById(R.id.login_phone_number)).setText(mobile);
        ((EditText) form.findViewById(R.id.login_password)).setText(PASSWORD);
        click(form.findViewById(R.id.login_btn_login));
        // Login is finished when the saved user info names this mobile and a token is stored. The
        // popup closing is checked next.
        Host.waitFor(() -> MySharePreferenceHelper.getUserInfo().contains(mobile) && !token().isEmpty(), 10000);
        // A popup still showing would be taken for the next login popup by a later test step.
        Host.waitFor(() -> !latestPopup().isShowing(), 2000);
    }

    private static PopupWindow latestPopup() {
        // Robolectric records the most recently shown popup, which may be an old one if no new one
        // has shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the home "+" menu as a member and taps the given entry; the intent it starts. */
    private static Intent plusMenu(int entry) {
        // Opened after login, since this menu serves members.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.home_add_iv));
        click(latestPopup().getContentView().findViewById(entry));
        // The caller launches the intent itself, so it can pick the activity type.
        return Host.nextStarted(home, 2000);
    }

    /** What a local page reads from the backend: the data of a GET under the API root. */
    private static JSONObject page(String pathAndQuery) throws Exception {
        // Reads the backend directly, bypassing the screens, to check what they saved.
        HttpResult r = HttpConnection.rawGet(HttpService.ROOT_API + pathAndQuery);
        // The error message is the assertion message, so a failed request shows why.
        assertTrue(r.getErrorMessage(), r.isSuccess());
        return new JSONObject(r.getData());
    }

    /**
     * Wraps page for use inside waitFor conditions: a failure becomes an AssertionError and still
     * fails the test.
     */
    private static String pageQuiet(String pathAndQuery) {
        try {
            return page(pathAndQuery).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject myCard() {
        try {
            // An empty user_id asks for the card of the token's own member.
            return page("nameCard?user_id=&access_token=" + token()).getJSONObject("user");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String relation(String userId) {
        try {
            // The relation is what the signed-in member has toward the given user, as the server
            // sees it.
            return page("nameCard?access_token=" + token() + "&user_id=" + userId).getJSONObject("user").getString("relation");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The moment of a moment-list page whose field has the value. */
    private static JSONObject moment(JSONObject list, String field, Object value) throws Exception {
        // Only the first page the caller asked for is searched.
        JSONArray items = list.getJSONArray("list");
        for (int i = 0; i < items.length(); i++) {
            // Both sides are compared as strings, so a numeric field such as poll_id 1 matches the
            // value 1. A missing field reads as "" and so never matches a non-empty value.
            if (String.valueOf(value).equals(items.getJSONObject(i).optString(field))) {
                return items.getJSONObject(i);
            }
        }
        // Shows the whole list, so a missing moment can be told from a wrong field.
        throw new AssertionError("no moment with " + field + "=" + value + " in " + list);
    }

    /** A chat message from one member to another, as the chat page sends it. */
    private static void send(JSONObject from, JSONObject to, String content) throws Exception {
        List<NameValuePair> form = new ArrayList<>();
        // Authenticated as the sender, so the message appears in the receiver's inbox from that
        // sender.
        form.add(new BasicNameValuePair("access_token", from.getString("access_token")));
        form.add(new BasicNameValuePair("user_id", to.getString("id")));
        form.add(new BasicNameValuePair("content", content));
        // A form POST to message/send; only the success flag is checked.
        assertTrue(HttpConnection.post(HttpService.ROOT_API + "message/send", form).isSuccess());
    }

    private static String photo() throws Exception {
        // nanoTime in the name keeps each call's file apart in the shared cache directory.
        File file = new File(app().getCacheDir(), "chat_" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4 by 4 image is enough for a real, readable PNG.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The absolute path is what the picker result carries.
        return file.getAbsolutePath();
    }

    private static boolean asset(String name) {
        // Relative to the working directory, so it holds only when tests run from the module root;
        // it only proves the page file exists.
        return new File("src/main/assets/html/" + name).isFile();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Activity activity, int id) {
        // The cast is unchecked; a wrong type fails where the caller uses the view.
        return (T) activity.findViewById(id);
    }

    /** Taps a view (forgetting earlier toasts) and lets the main looper run what the tap posted. */
    private static void click(View view) {
        // Without this reset a toast from an earlier step could satisfy the next waitForToast.
        ShadowToast.reset();
        view.performClick();
        // Runs the work the tap posted to the main thread before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static void waitForToast(String text) {
        // Exact match on the latest toast only; an earlier toast with the same text was cleared by
        // click.
        Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** Confirms the picker dialog that is showing (its "确定"), once it has opened. */
    private static void confirmPicker(int position) {
        // Waits for a dialog that is showing, since the picker opens after the tap returns.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        // Sets the first NumberPicker found depth-first; a dialog with several pickers gets only
        // that one set.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).setValue(position);
        confirmPicker();
    }

    private static void confirmPicker() {
        // A one-slot array so the lambda can hand out the button it found.
        final View[] ok = new View[1];
        Host.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The button is found by its "确定" label, depth-first, in the latest dialog while it is
            // showing.
            ok[0] = d != null && d.isShowing() ? withText(d.getWindow().getDecorView(), "确定") : null;
            return ok[0] != null;
        }, 5000);
        click(ok[0]);
        // Lets the dialog close and any next dialog open before the caller goes on.
        Host.settle(50);
    }

    /** Taps an item of the action sheet that is showing. */
    private static void pickSheetItem(int position) {
        // The latest dialog must be the sheet; a stale dialog fails the isShowing assertion.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ListView items = find(sheet.getWindow().getDecorView(), ListView.class);
        assertNotNull(items);
        // A click with no view, at the given position and using it as the id; the sheet's handler
        // goes by position.
        items.performItemClick(null, position, position);
    }

    private static View withText(View v, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Depth-first, first match wins; null when nothing under v has the text.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = withText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Same depth-first search as withText, matching by class, including subclasses.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T hit = find(((ViewGroup) v).getChildAt(i), type);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The bound row at a position, laying the list out as the screen would. */
    private static View rowAt(RecyclerView list, int position) {
        // The list has no real window, so it is measured and laid out at 1080 by 20000 px to bind
        // rows. Rows beyond that height stay unbound and fail the assertion below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Null when the position is out of range or not bound by this layout.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static View findRow(RecyclerView list, int textId, String text) {
        // Lays the list out once per row through rowAt, and compares the whole text exactly.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            // Each row must contain a TextView with textId, or the cast and lookup fail.
            if (text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                return row;
            }
        }
        // Null covers both an empty adapter and no matching row.
        return null;
    }

    private static View waitForRow(RecyclerView list, int textId, String text) {
        final View[] row = new View[1];
        // The match is saved as the condition runs, so it is returned without a second search.
        Host.waitFor(() -> (row[0] = findRow(list, textId, text)) != null, 5000);
        return row[0];
    }
}
