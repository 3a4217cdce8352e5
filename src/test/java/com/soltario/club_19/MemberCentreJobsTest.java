/*
 * Drives the member-centre screens of HomeActivity end to end against the in-process backend, one
 * test per job. Each test that needs a member registers a new phone number through the app's own
 * captcha and register tasks, logs in on the login screen, and builds HomeActivity from the intent
 * the login screen hands over. That controller is kept in a field so the teardown can close it.
 * Screens the app asks to start are brought up with Host.follow or Host.launch, and Host.waitFor
 * or Host.settle run the main looper while the background requests complete.
 */
package com.soltario.club_19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.Fragment.TopActiveFragment;
import com.soltario.club_19.Fragment.TopCreditFragment;
import com.soltario.club_19.Fragment.HomeWebFragment;
import com.soltario.club_19.Fragment.TopFragment;
import com.soltario.club_19.Fragment.TopLocalLordFragment;
import com.soltario.club_19.Fragment.UserCenterFragment;
import com.soltario.club_19.activity.About19ClubActivity;
import com.soltario.club_19.activity.ActivityEditCard;
import com.soltario.club_19.activity.ActivityUserInfoMian;
import com.soltario.club_19.activity.FeedBackActivity;
import com.soltario.club_19.activity.HomeActivity;
import com.soltario.club_19.activity.LoginActivity;
import com.soltario.club_19.activity.PersonalHomeActivity;
import com.soltario.club_19.activity.ShareAddFriendsActivity;
import com.soltario.club_19.activity.Start19ClubActivity;
import com.soltario.club_19.activity.TopJieShaoActivity;
import com.soltario.club_19.activity.UserCollectionActivity;
import com.soltario.club_19.activity.User_About19Activity;
import com.soltario.club_19.activity.User_InfoActivity;
import com.soltario.club_19.activity.User_MineBuyCarActivity;
import com.soltario.club_19.activity.User_MineNameCardActivity;
import com.soltario.club_19.activity.User_MineSellCarActivity;
import com.soltario.club_19.activity.User_SetActivity;
import com.soltario.club_19.activity.User_SpecialMerchantActivity;
import com.soltario.club_19.activity.VipUpActivity;
import com.soltario.club_19.activity.WebViewActivity;
import com.soltario.club_19.activity.zb;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.UserInfo;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.RegCaptchaTask;
import com.soltario.club_19.task.RegisterTask;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Member centre jobs: J41 rankings, J42 dashboard, J43 profile, J44 name card, J51 invite, J52
 * feedback, J53 cache, J54 update check, J8 log out, J55 about — each from the "me" (or rankings)
 * tab of HomeActivity, against the in-process backend.
 */
@RunWith(ClubTestRunner.class)
public class MemberCentreJobsTest {
    /**
     * Shared by register and logIn, so every member created here can log in with the same
     * password.
     */
    private static final String PASSWORD = "secret123";
    /**
     * Counter shared by all tests in the JVM; it makes phone numbers and nicknames differ even
     * when two are built within the same microsecond.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    /**
     * Kept beside the activity so the teardown can pause, stop and destroy it; logIn sets it, and
     * it stays null in tests that never log in.
     */
    private ActivityController<HomeActivity> homeController;
    private HomeActivity home;
    /**
     * The registered member's phone, used to build the expected default nickname "会员" plus its
     * last four digits.
     */
    private String mobile;

    /**
     * Closes the home screen after each test so its fragments and registrations do not reach the
     * next test; skipped when no home was built.
     */
    @After
    public void closeHome() {
        if (homeController != null) {
            homeController.pause().stop().destroy();
        }
    }

    // ------------------------------------------------------------------ J41

    @Test
    public void j41_rankingTabsListMembersByTheirKindWithMyOwnRowAndTheRulesPage() throws Exception {
        // Registers and logs in a new member, then opens the rankings tab; the short settle lets
        // the tab's fragments attach.
        logInAndOpenHome();
        home.findViewById(R.id.home_top_relative).performClick();
        Host.settle(100);

        // The credit board is the tab shown first, so its list is read without clicking a sub-tab.
        ListView credit = loadedList(TopCreditFragment.getInstance());
        // checkMyRow returns my 1-based rank, so my row in the list sits at index myPos - 1.
        int myPos = checkMyRow(TopCreditFragment.getInstance().getView(), credit);
        TextView myListRow = row(credit, myPos - 1).findViewById(R.id.top_adapter_name);
        // My own row in the credit list must be drawn in exactly this text colour.
        assertEquals(Color.rgb(201, 21, 32), myListRow.getCurrentTextColor());

        TopFragment top = TopFragment.getInstance();
        // Switching sub-tab makes the active board's fragment load its list; its values must run
        // from high to low.
        top.getView().findViewById(R.id.top_2).performClick();
        ListView active = loadedList(TopActiveFragment.getInstance());
        assertDescending(active);
        checkMyRow(TopActiveFragment.getInstance().getView(), active);

        top.getView().findViewById(R.id.top_3).performClick();
        ListView lords = loadedList(TopLocalLordFragment.getInstance());
        assertDescending(lords);
        checkMyRow(TopLocalLordFragment.getInstance().getView(), lords);

        // Clicking the first row of the lords board must ask to open that member's personal page
        // with a userId extra.
        lords.performItemClick(row(lords, 0), 0, 0);
        Intent person = Host.nextStarted(home, 2000);
        assertEquals(PersonalHomeActivity.class.getName(), person.getComponent().getClassName());
        assertNotNull(person.getStringExtra("userId"));

        top.getView().findViewById(R.id.top_top_jieshao).performClick();
        // The rules link opens a web screen that loads the top.html asset; the asset must name all
        // three boards.
        TopJieShaoActivity rules = Host.follow(home, 2000);
        WebView web = (WebView) rules.findViewById(R.id.system_set_webview);
        assertEquals("file:///android_asset/top.html", shadowOf(web).getLastLoadedUrl());
        String page = asset(rules, "top.html");
        assertTrue(page.contains("信用榜") && page.contains("活跃榜") && page.contains("土豪榜"));
    }

    /**
     * Waits up to 5 s for the tab to have a view whose list has an adapter, which happens once its
     * request has returned. All three boards use the same list id.
     */
    private static ListView loadedList(android.support.v4.app.Fragment tab) {
        Host.waitFor(() -> tab.getView() != null
                && ((ListView) tab.getView().findViewById(R.id.top_active_list)).getAdapter() != null, 5000);
        return tab.getView().findViewById(R.id.top_active_list);
    }

    /**
     * Builds a row from the adapter directly, so rows that are off screen can be checked too.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The header row says "第N名" with my name, and the list's N-th row is mine. */
    private int checkMyRow(View fragmentView, ListView list) {
        String pos = ((TextView) fragmentView.findViewById(R.id.pai_ming)).getText().toString();
        assertTrue(pos, pos.matches("第\\d+名"));
        // Strips the first and last character; for "第12名" this leaves "12", so n = 12 and my list
        // row is index 11.
        int n = Integer.parseInt(pos.substring(1, pos.length() - 1));
        // A new member's default nickname: for phone 15801234567, substring(7) is "4567", giving
        // "会员4567".
        String name = "会员" + mobile.substring(7);
        assertEquals(name, ((TextView) fragmentView.findViewById(R.id.top_adapter_name)).getText().toString());
        assertEquals(name, ((TextView) row(list, n - 1).findViewById(R.id.top_adapter_name)).getText().toString());
        return n;
    }

    /**
     * Checks that the right-hand values never grow from one row to the next; equal neighbours
     * pass.
     */
    private static void assertDescending(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // An empty board would pass the loop trivially, so at least one row is required.
        assertTrue(adapter.getCount() > 0);
        // Starting at the largest double lets the first row pass whatever its value.
        double last = Double.MAX_VALUE;
        for (int i = 0; i < adapter.getCount(); i++) {
            double v = Double.parseDouble(((TextView) row(list, i).findViewById(R.id.top_adapter_right_money))
                    .getText().toString());
            assertTrue(v <= last);
            last = v;
        }
    }

    // ------------------------------------------------------------------ J42

    @Test
    public void j42_meTabShowsMyProfileAndPushAliasAndEveryRowOpensItsScreen() {
        // A fresh member sees the default nickname and zero in both counters; the logged-in user's
        // id is copied to MainApplication.userId and set as the push alias of type "club19".
        logInAndOpenMe();
        View me = UserCenterFragment.getInstance().getView();
        UserInfo user = new Gson().fromJson(MySharePreferenceHelper.getUserInfo(), UserInfo.class);
        assertEquals("会员" + mobile.substring(7), text(me, R.id.user_center_nickname));
        assertEquals("0", text(me, R.id.textView6));
        assertEquals("0", text(me, R.id.textView8));
        assertEquals(user.getId(), MainApplication.userId);
        assertEquals(user.getId(), PushAgent.getInstance(home).getAliases().get("club19"));
        // The badge is shown only after a later request returns, so it is waited for rather than
        // checked at once.
        Host.waitFor(() -> me.findViewById(R.id.tag_badge).getVisibility() == View.VISIBLE, 5000);

        // Each row's view id paired with the screen it must ask to open; two rows open the same
        // web screen.
        Object[][] rows = {
                {R.id.user_mid_mine_buy_che, User_MineBuyCarActivity.class},
                {R.id.user_mid_mine_sell_che, User_MineSellCarActivity.class},
                {R.id.user_mine_collec, UserCollectionActivity.class},
                {R.id.user_special_merchant, User_SpecialMerchantActivity.class},
                {R.id.user_mine_huisuo, WebViewActivity.class},
                {R.id.user_car_weihu_center, WebViewActivity.class},
                {R.id.user_mine_name_card, ActivityUserInfoMian.class},
                {R.id.user_top_set, User_SetActivity.class},
                {R.id.user_about_19, User_About19Activity.class},
        };
        // getNextStartedActivity removes the intent it returns, so each pass sees only the intent
        // of the row just clicked.
        for (Object[] r : rows) {
            View rowView = me.findViewById((Integer) r[0]);
            assertEquals(View.VISIBLE, rowView.getVisibility());
            rowView.performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertNotNull("row " + r[1], next);
            assertEquals(((Class<?>) r[1]).getName(), next.getComponent().getClassName());
        }
        // Clicking the club row again shows which title the web screen gets: "我的会所" (my club).
        me.findViewById(R.id.user_mine_huisuo).performClick();
        assertEquals("我的会所", shadowOf(home).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void j42_vipRowOffersTheUpgradeToMembersAndTellsVipsTheyAreOne() {
        // A member who is not a VIP is offered the upgrade in a dialog whose confirm button opens
        // VipUpActivity.
        logInAndOpenMe();
        View me = UserCenterFragment.getInstance().getView();
        me.findViewById(R.id.user_vip_update).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("如需升级成为会员，请点击会员升级", text(offer.getWindow().getDecorView(), R.id.messageLabel));
        offer.findViewById(R.id.submitButton).performClick();
        assertEquals(VipUpActivity.class.getName(), Host.nextStarted(home, 1000).getComponent().getClassName());

        // The first home is closed here and the field cleared, so the teardown would not close it
        // a second time if logging in again failed before assigning a new one.
        homeController.pause().stop().destroy();
        homeController = null;
        // Resets the static state a new app process would start without, then the backend marks
        // this member as VIP before logging in again.
        Host.freshProcess();
        ClubTestRunner.server().setVip(mobile, "vip10");
        MySharePreferenceHelper.exit();
        logIn(mobile);
        home.findViewById(R.id.home_person_relative).performClick();
        Host.settle(200);
        // Now the same row only reports that the member already is one.
        UserCenterFragment.getInstance().getView().findViewById(R.id.user_vip_update).performClick();
        assertEquals("您已是豪车圈会员!",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.messageLabel));
    }

    // ------------------------------------------------------------------ J43

    @Test
    public void j43_editBasicProfileChecksFieldsThenSavesAndMeShowsIt() {
        // The base-info screen is reached through the name-card menu and shows the logged-in phone
        // number.
        logInAndOpenMe();
        User_InfoActivity info = openInfoMenuThen(R.id.user_mine_base_info);
        assertEquals(mobile, text(info.getWindow().getDecorView(), R.id.user_center_phone));

        EditText nick = (EditText) info.findViewById(R.id.user_center_nickname);
        // The save button checks fields in a fixed order (nickname, real name, ID number, age,
        // address); each step empties one field, checks its toast, and fills it before the next.
        nick.setText("");
        info.findViewById(R.id.user_center_save).performClick();
        assertEquals("请输入昵称!", ShadowToast.getTextOfLatestToast());
        // The counter makes the nickname differ from run to run, so the later comparison proves
        // the new value was saved.
        nick.setText("新昵称" + SEQ.incrementAndGet());
        ((EditText) info.findViewById(R.id.user_center_realname)).setText("");
        info.findViewById(R.id.user_center_save).performClick();
        assertEquals("请输入姓名!", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.user_center_realname)).setText("张三");
        ((EditText) info.findViewById(R.id.user_center_idcard)).setText("");
        info.findViewById(R.id.user_center_save).performClick();
        assertEquals("请输入身份证号!", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.user_center_idcard)).setText("510100199001011234");
        ((TextView) info.findViewById(R.id.select_age)).setText("");
        info.findViewById(R.id.user_center_save).performClick();
        assertEquals("请选择年龄!", ShadowToast.getTextOfLatestToast());

        // Passing -1 keeps the picker's shown value; the chosen birthday must read as yyyy-MM-dd
        // and is later compared with the saved one.
        info.findViewById(R.id.select_age).performClick();
        confirmPicker(-1);
        String birthday = text(info.getWindow().getDecorView(), R.id.select_age).trim();
        assertTrue(birthday, birthday.matches("\\d{4}-\\d{2}-\\d{2}"));
        ((TextView) info.findViewById(R.id.user_center_address_text)).setText("");
        info.findViewById(R.id.user_center_save).performClick();
        assertEquals("请选择地址!", ShadowToast.getTextOfLatestToast());

        // The address picker appears only after its data loads, so the test waits for a showing
        // dialog that holds a NumberPicker; two successive picker dialogs are confirmed with their
        // shown values.
        info.findViewById(R.id.user_center_address_text).performClick();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null, 5000);
        confirmPicker(-1);
        confirmPicker(-1);
        assertFalse(text(info.getWindow().getDecorView(), R.id.user_center_address_text).isEmpty());
        info.findViewById(R.id.select_sex).performClick();
        // Wheel position 1 of the sex picker gives "女" (female), which is saved as gender
        // "female".
        confirmPicker(1);
        assertEquals("女", text(info.getWindow().getDecorView(), R.id.select_sex));
        ((EditText) info.findViewById(R.id.editText)).setText("爱车之人");

        info.findViewById(R.id.user_center_save).performClick();
        // A successful save finishes the screen; the stored user info must then hold every edited
        // value.
        Host.waitFor(info::isFinishing, 5000);
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        UserInfo saved = new Gson().fromJson(MySharePreferenceHelper.getUserInfo(), UserInfo.class);
        assertEquals(nick.getText().toString(), saved.getNick_name());
        assertEquals("female", saved.getGender());
        assertEquals(birthday, saved.getBirthday());
        assertEquals("爱车之人", saved.getBio());
        assertFalse(saved.getProvince_name().isEmpty());

        // Calling onResume directly makes the me tab re-read the stored user, as it would on
        // returning to it.
        UserCenterFragment.getInstance().onResume();
        assertEquals(saved.getNick_name(), text(UserCenterFragment.getInstance().getView(), R.id.user_center_nickname));
    }

    @Test
    public void j43_avatarFromTheCameraIsCroppedSquareAndShownAtOnce() {
        // Picking the camera in the avatar popup dismisses the popup and starts an image-capture
        // intent with an output file.
        logInAndOpenMe();
        User_InfoActivity info = openInfoMenuThen(R.id.user_mine_base_info);
        info.findViewById(R.id.user_center_head).performClick();
        PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choose.getContentView().findViewById(R.id.user_camera_img).performClick();
        assertFalse(choose.isShowing());
        Intent camera = shadowOf(info).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // The camera result carries no data intent, so the crop request must point at the output
        // file given to the camera.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(shot.getPath(), crop.getData().getPath());
        // The crop is asked for a 1:1 aspect and 150 px output width.
        assertEquals(1, crop.getIntExtra("aspectX", 0));
        assertEquals(1, crop.getIntExtra("aspectY", 0));
        assertEquals(150, crop.getIntExtra("outputX", 0));

        Bitmap photo = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        // The crop result's "data" bitmap must be shown as is: assertSame checks it is the same
        // Bitmap instance, not a copy.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        ImageView head = (ImageView) info.findViewById(R.id.user_center_head);
        assertSame(photo, ((BitmapDrawable) head.getDrawable()).getBitmap());
    }

    // ------------------------------------------------------------------ J44

    @Test
    public void j44_nameCardEditChecksEachFieldThenSavesAndTheCardReloads() {
        // The card screen fills in the member's name once its request returns.
        logInAndOpenMe();
        User_MineNameCardActivity card = openInfoMenuThen(R.id.user_mine_card_info);
        Host.waitFor(() -> text(card.getWindow().getDecorView(), R.id.user_mine_name_card_person_name)
                .equals("会员" + mobile.substring(7)), 5000);

        // The card's save button opens the editing screen; its intent is kept so the result can be
        // fed back to the card later.
        card.findViewById(R.id.user_mine_name_card_save).performClick();
        Intent toEdit = Host.nextStarted(card, 1000);
        ActivityEditCard edit = Host.launch(toEdit);
        Host.settle(500);
        // The three arrays are parallel: fields[i] is the field whose emptiness produces tips[i],
        // and values[i] is what fills it.
        int[] fields = {R.id.user_mine_name_card_company_name, R.id.user_mine_name_card_position,
                R.id.user_mine_name_card_business, R.id.user_mine_name_card_about_me};
        String[] tips = {"请输入您的公司名称!", "请输入您的职位!", "请输入您的行业!", "请输入您的自我描述!"};
        String[] values = {"十九号公路", "总经理", "汽车服务", "热爱豪车"};
        // Each click reports the first empty field; for i = 0 the toast names the company and the
        // company field is then filled, so the next click reports the position, and so on.
        for (int i = 0; i < fields.length; i++) {
            edit.findViewById(R.id.save_card_tv).performClick();
            assertEquals(tips[i], ShadowToast.getTextOfLatestToast());
            ((EditText) edit.findViewById(fields[i])).setText(values[i]);
        }
        // With all four fields filled the save goes through, finishes the editor and sets
        // RESULT_OK.
        edit.findViewById(R.id.save_card_tv).performClick();
        Host.waitFor(edit::isFinishing, 5000);
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // Delivering that result to the card makes it reload, and the new company and description
        // appear.
        shadowOf(card).receiveResult(toEdit, Activity.RESULT_OK, null);
        Host.waitFor(() -> text(card.getWindow().getDecorView(), R.id.user_mine_name_card_company_name)
                .equals("十九号公路"), 5000);
        assertEquals("热爱豪车", text(card.getWindow().getDecorView(), R.id.user_mine_name_card_about_me));
    }

    // ------------------------------------------------------------------ J51

    @Test
    @Config(shadows = HomeContentJobsTest.ShadowOnekeyShare.class)
    public void j51_inviteSharesWithoutLeavingMeAndTheShareScreenSendsItsText() {
        // The share shadow records each share it is asked to show; the last one's link must end in
        // this member's uid.
        logInAndOpenMe();
        UserCenterFragment.getInstance().getView().findViewById(R.id.user_invite_friend).performClick();
        Host.settle(100);
        List<Map<String, Object>> shown = HomeContentJobsTest.ShadowOnekeyShare.SHOWN;
        assertTrue(((String) shown.get(shown.size() - 1).get("url")).endsWith("?uid=" + MySharePreferenceHelper.getUserId()));
        // Sharing must neither start another screen nor finish the home screen.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());

        // The share screen reuses the feedback layout ids; an empty text is refused, a filled one
        // is sent and the screen finishes.
        ShareAddFriendsActivity share = Robolectric.buildActivity(ShareAddFriendsActivity.class).setup().get();
        share.findViewById(R.id.feed_back_submit).performClick();
        assertEquals("请输入您反馈的意见!", ShadowToast.getTextOfLatestToast());
        ((EditText) share.findViewById(R.id.feed_back_write)).setText("邀请页很好用");
        share.findViewById(R.id.feed_back_submit).performClick();
        Host.waitFor(share::isFinishing, 5000);
        assertEquals("您的反馈已经提交!", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ J52

    @Test
    public void j52_feedbackRefusesEmptyTextThenSends() {
        // From settings the feedback row opens the feedback screen, which stays open while the
        // text is empty.
        User_SetActivity settings = openSettings();
        settings.findViewById(R.id.system_yijian_back).performClick();
        FeedBackActivity feedback = Host.follow(settings, 1000);
        feedback.findViewById(R.id.feed_back_submit).performClick();
        assertEquals("请输入您反馈的意见!", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.feed_back_write)).setText("希望多办自驾活动");
        feedback.findViewById(R.id.feed_back_submit).performClick();
        Host.waitFor(feedback::isFinishing, 5000);
        assertEquals("您的反馈已经提交!", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ J53

    @Test
    public void j53_clearCacheEmptiesTheCacheAndSaysSoAfterAMoment() throws Exception {
        // Writes a 4096-byte file into the cache directory so the settings screen shows a size
        // above zero.
        logInAndOpenMe();
        File cached = new File(home.getCacheDir(), "img_cache.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        User_SetActivity settings = clickToOpen(R.id.user_top_set);
        TextView size = (TextView) settings.findViewById(R.id.cache_text);
        TextView clear = (TextView) settings.findViewById(R.id.cache_text_button);
        assertFalse(size.getText().toString().equals("缓存大小：0KB"));
        assertEquals("立即清除", clear.getText().toString());

        // The click deletes the file at once and shows a progress label; the "done" label and zero
        // size appear only after the main looper's clock has moved on 1.5 s.
        clear.performClick();
        assertEquals("正在清除缓存...", clear.getText().toString());
        assertFalse(cached.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("清除完成", clear.getText().toString());
        assertEquals("缓存大小：0KB", size.getText().toString());

        // With the cache already empty, a new settings screen shows no clear label, and clicking
        // it leaves the label empty.
        User_SetActivity again = Robolectric.buildActivity(User_SetActivity.class).setup().get();
        TextView nothing = (TextView) again.findViewById(R.id.cache_text_button);
        assertEquals("", nothing.getText().toString());
        nothing.performClick();
        assertEquals("", nothing.getText().toString());
    }

    // ------------------------------------------------------------------ J54

    @Test
    public void j54_updateCheckOffersANewerVersionAndSaysWhenCurrent() {
        // The splash screen fetches the server's version info into preferences; the test waits
        // until that JSON holds an "android" key and then closes the splash.
        Start19ClubActivity splash = Robolectric.buildActivity(Start19ClubActivity.class).setup().get();
        Host.waitFor(() -> MySharePreferenceHelper.getSystemVersion().contains("\"android\""), 5000);
        splash.finish();

        // The app's own version differs from the server's here, so settings shows the update mark
        // and the check offers an update that opens a view intent.
        User_SetActivity settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.system_set_update_img).getVisibility());
        settings.findViewById(R.id.system_udapter).performClick();
        Host.settle(50);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("当前有新版本,是否需要更新!", text(offer.getWindow().getDecorView(), R.id.messageLabel));
        offer.findViewById(R.id.submitButton).performClick();
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("http://a.app.qq.com/"));

        // Giving the installed package the server's version makes a new settings screen hide the
        // mark and report the app as current.
        String serverVersion = new Gson().fromJson(MySharePreferenceHelper.getSystemVersion(),
                com.soltario.club_19.model.SystemVersion.class).getAndroid();
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName())
                .versionName = serverVersion;
        User_SetActivity current = Robolectric.buildActivity(User_SetActivity.class).setup().get();
        assertEquals(View.GONE, current.findViewById(R.id.system_set_update_img).getVisibility());
        current.findViewById(R.id.system_udapter).performClick();
        Host.settle(50);
        assertEquals("当前版本已是最新版本!", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ J8

    @Test
    public void j8_logOutAsksFirstThenDropsAliasAndTokenAndGatedTabsAskToLogIn() throws Exception {
        // After login the push alias of type "club19" is set; it must be gone after logging out.
        User_SetActivity settings = openSettings();
        String alias = PushAgent.getInstance(home).getAliases().get("club19");
        assertNotNull(alias);

        settings.findViewById(R.id.system_set_logout).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录?", text(ask.getWindow().getDecorView(), R.id.messageLabel));
        // Cancelling the confirmation keeps the access token.
        ask.findViewById(R.id.cancelButton).performClick();
        assertFalse(MySharePreferenceHelper.getAccessToken().isEmpty());

        // Confirming finishes settings, empties the token, drops the alias and asks to start
        // HomeActivity.
        settings.findViewById(R.id.system_set_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submitButton).performClick();
        assertTrue(settings.isFinishing());
        assertEquals("", MySharePreferenceHelper.getAccessToken());
        assertNull(PushAgent.getInstance(home).getAliases().get("club19"));
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());

        // the existing home comes back with its pages, as its launch mode makes Android do
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, home.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // Because HomeActivity is singleTask, the intent is delivered to the existing home as a
        // new intent instead of building another one.
        homeController.newIntent(back);
        home.findViewById(R.id.home_home_relative).performClick();
        Host.settle(50);
        assertTrue(HomeWebFragment.getInstance().isVisible());
        // Each of the two gated tabs must show a new popup (the login prompt); comparing with the
        // popup shown before proves the click made a new one.
        for (int tab : new int[]{R.id.home_top_relative, R.id.home_person_relative}) {
            PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            home.findViewById(tab).performClick();
            Host.settle(50);
            PopupWindow asked = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(asked != before && asked.isShowing());
        }
        // logging in again from 我的 as another member brings the member centre back with that member
        String other = register();
        // The latest popup is the one raised by the me tab; logging in there as another member
        // must fill the access token again.
        View login = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) login.findViewById(R.id.login_phone_number)).setText(other);
        ((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
        login.findViewById(R.id.login_btn_login).performClick();
        Host.waitFor(() -> !MySharePreferenceHelper.getAccessToken().isEmpty(), 5000);
        // Reopening the me tab then shows the member centre with the new member's default
        // nickname.
        home.findViewById(R.id.home_person_relative).performClick();
        Host.settle(50);
        assertTrue(UserCenterFragment.getInstance().isVisible());
        Host.waitFor(() -> text(UserCenterFragment.getInstance().getView(), R.id.user_center_nickname)
                .equals("会员" + other.substring(7)), 5000);
    }

    // ------------------------------------------------------------------ J55

    @Test
    public void j55_aboutShowsSiteHotlineAndIntroductionAndHelpOpensInAWebView() {
        // The site row opens a web screen with its title and page; the hotline row asks first and
        // then starts a call intent to the same number.
        logInAndOpenMe();
        User_About19Activity about = clickToOpen(R.id.user_about_19);
        about.findViewById(R.id.about_19_www).performClick();
        WebViewActivity site = Host.follow(about, 1000);
        assertEquals("官方网站", text(site.getWindow().getDecorView(), R.id.txt_sys_mes_title));
        assertEquals("http://www.official-site.example/",
                shadowOf((WebView) site.findViewById(R.id.webview)).getLastLoadedUrl());

        about.findViewById(R.id.about_19_phone).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打:02812345678", text(call.getWindow().getDecorView(), R.id.messageLabel));
        call.findViewById(R.id.submitButton).performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:02812345678", dial.getDataString());

        // Settings reaches the help page in a web screen and the app introduction, whose text
        // starts with "豪车圈APP介绍".
        User_SetActivity settings = clickToOpen(R.id.user_top_set);
        settings.findViewById(R.id.system_help).performClick();
        WebViewActivity help = Host.follow(settings, 1000);
        assertEquals("使用帮助", text(help.getWindow().getDecorView(), R.id.txt_sys_mes_title));
        settings.findViewById(R.id.system_about).performClick();
        About19ClubActivity intro = Host.follow(settings, 1000);
        assertTrue(text(intro.getWindow().getDecorView(), R.id.feed_back_write).startsWith("豪车圈APP介绍"));
        assertNotNull(Robolectric.buildActivity(zb.class).setup().get().findViewById(R.id.feed_back_write));
    }

    // ------------------------------------------------------------------ helpers

    /** A new member, registered through the app's own tasks with the SMS code the server sent. */
    private String register() {
        // Builds an 11-digit number: "158" plus the value padded to 8 digits; a value of 1234567
        // gives "15801234567". Mixing the time with the counter keeps numbers apart across runs
        // and within one.
        String phone = String.format("158%08d", (System.nanoTime() / 1000 + SEQ.incrementAndGet()) % 100000000L);
        run(new RegCaptchaTask(RuntimeEnvironment.getApplication()), phone);
        // Registers with the code the backend recorded for this phone, an empty second argument
        // and the shared password.
        run(new RegisterTask(RuntimeEnvironment.getApplication()), phone, "",
                ClubTestRunner.server().lastCode(phone), PASSWORD);
        return phone;
    }

    /**
     * Runs one app task and waits up to 5 s for its callback, failing with the callback's data
     * when it reports failure.
     */
    private static void run(HttpAsyncTask<String> task, String... params) {
        // A one-slot array, since the lambda can only capture effectively final locals; null means
        // the callback has not run yet.
        final String[] outcome = new String[1];
        task.addHttpAsyncTaskResultCallBack((ok, data) -> outcome[0] = ok ? "ok" : "fail: " + data);
        task.execute(params);
        Host.waitFor(() -> outcome[0] != null, 5000);
        assertEquals("ok", outcome[0]);
    }

    /** Logs in on the login screen and starts the HomeActivity it hands over to. */
    private void logIn(String phone) {
        // The login screen is built directly; after a successful login it asks to start
        // HomeActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
        login.findViewById(R.id.login_btn_login).performClick();
        Intent toHome = Host.nextStarted(login, 5000);
        // Home is built from that intent through a kept controller rather than Host.launch, so the
        // teardown can close it.
        homeController = Robolectric.buildActivity(HomeActivity.class, toHome).setup();
        home = homeController.get();
    }

    private void logInAndOpenHome() {
        // Clears any earlier login from preferences before the new member is registered.
        MySharePreferenceHelper.exit();
        mobile = register();
        logIn(mobile);
    }

    private void logInAndOpenMe() {
        logInAndOpenHome();
        home.findViewById(R.id.home_person_relative).performClick();
        // Waits until the me tab has a view, MainApplication.userId matches the stored user, and
        // the nickname shows; all three come from separate steps of the login.
        Host.waitFor(() -> UserCenterFragment.getInstance().getView() != null
                && MainApplication.userId.equals(
                new Gson().fromJson(MySharePreferenceHelper.getUserInfo(), UserInfo.class).getId())
                && text(UserCenterFragment.getInstance().getView(), R.id.user_center_nickname)
                .equals("会员" + mobile.substring(7)), 5000);
    }

    /**
     * The screen type is taken from the caller's assignment, so a row that opens a different
     * screen fails with a ClassCastException.
     */
    private <T extends Activity> T clickToOpen(int rowId) {
        UserCenterFragment.getInstance().getView().findViewById(rowId).performClick();
        return Host.follow(home, 1000);
    }

    private User_SetActivity openSettings() {
        logInAndOpenMe();
        return clickToOpen(R.id.user_top_set);
    }

    private <T extends Activity> T openInfoMenuThen(int rowId) {
        // The name-card row of the me tab opens a menu screen; its rows lead to the base-info and
        // card screens.
        ActivityUserInfoMian menu = clickToOpen(R.id.user_mine_name_card);
        menu.findViewById(rowId).performClick();
        T screen = Host.follow(menu, 1000);
        // Gives the opened screen time to load its data before the caller reads it.
        Host.settle(200);
        return screen;
    }

    /** Chooses the given wheel position (or keeps the shown one, for -1) and presses 确定. */
    private static void confirmPicker(int position) {
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        if (position >= 0) {
            find(root, NumberPicker.class).setValue(position);
        }
        Button cancel = find(root, Button.class);
        Button confirm = (Button) ((ViewGroup) cancel.getParent()).getChildAt(2);
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        Host.settle(50);
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null when none is found.
     */
    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Fails with a ClassCastException if the view is not a TextView and a NullPointerException if
     * the id is absent.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String asset(Activity a, String name) throws Exception {
        try (InputStream in = a.getAssets().open(name); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The "\A" delimiter matches only the start of input, so the single token is the whole
            // asset; an empty asset would make next() throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }
}
