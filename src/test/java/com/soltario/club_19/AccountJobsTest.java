/*
 * Drives the account screens end to end under Robolectric. Each test starts activities, types into
 * fields and clicks, then checks toasts, the next started activity, stored preferences and the
 * profile the server returns. The app's own tasks run against ClubTestRunner.server(), whose
 * lastCode supplies the verification code last sent to a mobile and whose setVip grants VIP
 * status. Activities built by start and Uploads watchers registered on the EventBus are recorded
 * so closeScreens can release them after every test. Helpers drive picker dialogs, the photo
 * chooser (camera or gallery, then crop) and wait on asynchronous results through Host.waitFor and
 * Host.nextStarted.
 */
package com.soltario.club_19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soltario.club_19.activity.ForgetActivity_1;
import com.soltario.club_19.activity.ForgetActivity_2;
import com.soltario.club_19.activity.ForgetActivity_3;
import com.soltario.club_19.activity.ForgotPasswordActivity;
import com.soltario.club_19.activity.HomeActivity;
import com.soltario.club_19.activity.LoginActivity;
import com.soltario.club_19.activity.RegisterActivity;
import com.soltario.club_19.activity.RegisterActivity_1;
import com.soltario.club_19.activity.RegisterActivity_2;
import com.soltario.club_19.activity.RegisterActivity_3;
import com.soltario.club_19.activity.RegisterActivity_4;
import com.soltario.club_19.activity.RegisterNextActivity;
import com.soltario.club_19.activity.RegisterPtUserActivity;
import com.soltario.club_19.activity.RegisterVipUserActivity;
import com.soltario.club_19.activity.VipUpActivity;
import com.soltario.club_19.activity.YuLoginActivity;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.jurisdiction.Jurisdiction;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.LoginTask;
import com.soltario.club_19.task.RegCaptchaTask;
import com.soltario.club_19.task.RegisterTask;
import com.soltario.club_19.task.UserCenterInfoTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/** J2-J7: log in, register (popup and classic flows), complete the profile, apply for VIP, reset the password. */
@RunWith(ClubTestRunner.class)
public class AccountJobsTest {

    /**
     * Source of the random digits used by phone().
     */
    private static final Random RANDOM = new Random();
    /**
     * Controllers of every activity built through start, so closeScreens can tear each one down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Watchers made by uploads(). The default EventBus outlives a test, so they must be
     * unregistered after it or stale watchers keep receiving events.
     */
    private final List<Uploads> watchers = new ArrayList<>();

    /**
     * Unregisters the watchers first, then pauses, stops and destroys each controller in the order
     * its activity was started.
     */
    @After
    public void closeScreens() {
        for (Uploads u : watchers) {
            EventBus.getDefault().unregister(u);
        }
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
    }

    // ------------------------------------------------------------------ J2 log in

    @Test
    public void j2_logInThroughThePopupOfAGatedTab() throws Exception {
        String mobile = phone();
        // The account is created through the app's tasks before the UI login, and its id is
        // compared with the stored user id at the end.
        String id = signUp(mobile, "secret1");
        HomeActivity home = start(HomeActivity.class, null);
        // Tapping the person tab while logged out is expected to open the login popup; latestPopup
        // fails when none is shown.
        home.findViewById(R.id.home_person_relative).performClick();
        PopupWindow popup = latestPopup();
        View p = popup.getContentView();

        click(p, R.id.login_btn_login);
        assertEquals(home.getString(R.string.phone_cannot_null), ShadowToast.getTextOfLatestToast());
        // An 11-digit number that the screen rejects gets the same toast as an empty field.
        type(p, R.id.login_phone_number, "12345678901");
        click(p, R.id.login_btn_login);
        assertEquals(home.getString(R.string.phone_cannot_null), ShadowToast.getTextOfLatestToast());
        type(p, R.id.login_phone_number, mobile);
        click(p, R.id.login_btn_login);
        // A number it accepts, with no password, gets the check-password toast instead.
        assertEquals(home.getString(R.string.check_password), ShadowToast.getTextOfLatestToast());

        type(p, R.id.login_password, "wrong11");
        click(p, R.id.login_btn_login);
        // A wrong password reaches the server; the test waits for its error toast and checks that
        // the popup stays open for another try.
        Host.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(popup.isShowing());

        type(p, R.id.login_password, "secret1");
        click(p, R.id.login_btn_login);
        // A correct password closes the popup. A new member is then logged in with VIP level
        // "vip0" and the id returned by signUp.
        Host.waitFor(() -> !popup.isShowing(), 5000);
        assertTrue(Jurisdiction.getIsLogin());
        assertEquals("vip0", MySharePreferenceHelper.getVipInfo());
        assertEquals(id, MySharePreferenceHelper.getUserId());
    }

    @Test
    public void j2_loginActivityOpensHomeAndKeepsTheMemberId() throws Exception {
        String mobile = phone();
        String id = signUp(mobile, "secret2");
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.login_phone_number, mobile);
        type(login, R.id.login_password, "secret2");
        click(login, R.id.login_btn_login);
        // The login screen starts Home and finishes itself; the stored user info is a JSON string
        // that holds the mobile.
        assertEquals(HomeActivity.class.getName(), Host.nextStarted(login, 5000).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(id, MySharePreferenceHelper.getUserId());
        assertEquals(mobile, new JSONObject(MySharePreferenceHelper.getUserInfo()).getString("mobile"));

        // with a token stored, the login screen goes straight on to Home
        LoginActivity again = start(LoginActivity.class, null);
        // This second launch starts Home during setup, so the intent is already queued and is read
        // without waiting.
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j2_yuLoginOffersLoginRegisterAndBrowse() {
        // choices and targets are parallel arrays: button i must open targets[i]. Each round
        // builds a new YuLoginActivity because the previous one has finished.
        int[] choices = {R.id.yu_login_login, R.id.yu_login_register, R.id.yu_login_guangguang};
        Class<?>[] targets = {LoginActivity.class, RegisterActivity.class, HomeActivity.class};
        for (int i = 0; i < choices.length; i++) {
            YuLoginActivity yu = start(YuLoginActivity.class, null);
            click(yu, choices[i]);
            assertEquals(targets[i].getName(), shadowOf(yu).getNextStartedActivity().getComponent().getClassName());
            assertTrue(yu.isFinishing());
        }
    }

    // ------------------------------------------------------------------ J3 register, popup flow

    @Test
    public void j3_registerThroughThePopupSteps() throws Exception {
        String mobile = phone();
        MySharePreferenceHelper.setVipInfo("vip10");               // a VIP member logged out before
        // The later assertFalse(getIsVip) checks that the vip10 stored here does not carry over to
        // the member registered in this test.
        MySharePreferenceHelper.exit();
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.home_top_relative).performClick();
        click(latestPopup().getContentView(), R.id.login_btn_register);
        // follow waits for the intent home starts next and builds that activity for real.
        RegisterActivity_1 step1 = follow(home);
        click(step1, R.id.edit_sub_go);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // 会员介绍
        // edit_sub_go opens a dialog, which is dismissed so the steps below can use the screen.
        ShadowDialog.getLatestDialog().dismiss();

        // Four digits are too short and get the same toast as an empty number.
        type(step1, R.id.login_phone_number, "1234");
        click(step1, R.id.login_btn_login);
        assertEquals(step1.getString(R.string.phone_cannot_null), ShadowToast.getTextOfLatestToast());
        type(step1, R.id.login_phone_number, mobile);
        click(step1, R.id.login_btn_login);
        RegisterActivity_2 step2 = follow(step1);
        assertEquals("验证码获取成功,请注意查收!", ShadowToast.getTextOfLatestToast());
        // The server keeps the last code it sent to each mobile.
        String firstCode = ClubTestRunner.server().lastCode(mobile);
        assertNotNull(firstCode);

        // the code can be sent again once the 60 s have passed
        TextView resend = (TextView) step2.findViewById(R.id.dao_ji_shi_tv);
        // Until resending is allowed, the label ends with the countdown suffix.
        assertTrue(resend.getText().toString().endsWith("后可重发"));
        // Moving the main looper ahead 61 seconds runs every countdown tick and the finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", resend.getText().toString());
        // The toast count is taken before the click because the expected text equals the earlier
        // toast; comparing the text alone would pass at once.
        int toasts = ShadowToast.shownToastCount();
        resend.performClick();
        Host.waitFor(() -> ShadowToast.shownToastCount() > toasts, 5000);
        assertEquals("验证码获取成功,请注意查收!", ShadowToast.getTextOfLatestToast());

        // The resent code may differ from the first one, so the latest code is read.
        String code = ClubTestRunner.server().lastCode(mobile);
        int[] boxes = {R.id.msg_1, R.id.msg_2, R.id.msg_3, R.id.msg_4};
        for (int i = 0; i < 4; i++) {
            // One character per box, so the code must have at least four characters or substring
            // throws.
            type(step2, boxes[i], code.substring(i, i + 1));
        }
        click(step2, R.id.login_btn_login);
        RegisterActivity_3 step3 = follow(step2);

        click(step3, R.id.service_role);
        // service_role opens the agreement popup; the test only checks that its confirm button
        // exists, then closes it.
        assertTrue(latestPopup().getContentView().findViewById(R.id.app_xieyi_ok) != null);
        latestPopup().dismiss();
        // On this step the password goes into the field whose id is login_phone_number.
        type(step3, R.id.login_phone_number, "secret3");
        click(step3, R.id.login_btn_login);
        // Registration finishes asynchronously. Once step 4 is started, the member must be logged
        // in and not VIP, and the stored user id must equal the id inside the stored user info.
        Intent toStep4 = Host.nextStarted(step3, 5000);
        assertEquals(RegisterActivity_4.class.getName(), toStep4.getComponent().getClassName());
        assertTrue(Jurisdiction.getIsLogin());
        assertFalse(Jurisdiction.getIsVip());
        String id = new JSONObject(MySharePreferenceHelper.getUserInfo()).getString("id");
        assertEquals(id, MySharePreferenceHelper.getUserId());

        // launch builds step 4 from the very intent step 3 started, so any extras it carries
        // arrive.
        RegisterActivity_4 step4 = launch(toStep4);
        click(step4, R.id.vip_up);
        assertEquals(VipUpActivity.class.getName(), shadowOf(step4).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ J4 register, classic flow

    @Test
    public void j4_registerOnTheClassicScreenThenCompleteTheOrdinaryProfile() throws Exception {
        String mobile = phone();
        MySharePreferenceHelper.setVipInfo("vip10");               // a VIP member logged out before
        MySharePreferenceHelper.exit();
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.login_btn_register);
        RegisterActivity reg = follow(login);

        // The classic screen checks its fields in order: phone, then code, then password.
        click(reg, R.id.register_next);
        assertEquals(reg.getString(R.string.phone_cannot_null), ShadowToast.getTextOfLatestToast());
        type(reg, R.id.register_phone, mobile);
        click(reg, R.id.register_next);
        assertEquals(reg.getString(R.string.hint_register_input_code), ShadowToast.getTextOfLatestToast());
        click(reg, R.id.register_get_code);
        // The code request is asynchronous; once a code exists the get-code button must be
        // disabled.
        Host.waitFor(() -> ClubTestRunner.server().lastCode(mobile) != null, 5000);
        assertFalse(reg.findViewById(R.id.register_get_code).isEnabled());
        type(reg, R.id.register_code, ClubTestRunner.server().lastCode(mobile));
        click(reg, R.id.register_next);
        assertEquals(reg.getString(R.string.check_password), ShadowToast.getTextOfLatestToast());

        type(reg, R.id.register_password, "secret4");
        click(reg, R.id.register_next);
        // Registration leads to the ordinary-member profile screen, and the stored ids must agree.
        Intent next = Host.nextStarted(reg, 5000);
        assertEquals(RegisterPtUserActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Jurisdiction.getIsVip());
        assertEquals(new JSONObject(MySharePreferenceHelper.getUserInfo()).getString("id"), MySharePreferenceHelper.getUserId());
    }

    @Test
    public void j4_registerNextActivityChoosesOrdinaryOrVip() {
        RegisterNextActivity choose = start(RegisterNextActivity.class, null);
        click(choose, R.id.register_next);
        // With nothing selected, next opens the ordinary profile. After register_vip_user is
        // chosen, the same button opens the VIP one; each getNextStartedActivity takes the next
        // queued intent.
        assertEquals(RegisterPtUserActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        click(choose, R.id.register_vip_user);
        click(choose, R.id.register_next);
        assertEquals(RegisterVipUserActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ J5 complete the profile

    @Test
    public void j5_completeTheProfileInRegisterStep4() throws Exception {
        // logIn registers the mobile first because it has never received a code.
        logIn(phone());
        RegisterActivity_4 step4 = start(RegisterActivity_4.class, null);
        type(step4, R.id.edit_nick, "阿飞");
        click(step4, R.id.login_btn_login);
        // With only a nickname filled in, submitting is refused with the incomplete-profile toast.
        assertEquals("请提交完整资料", ShadowToast.getTextOfLatestToast());

        // The watcher is registered before the photo is taken, so its upload event is counted.
        Uploads uploads = uploads();
        click(step4, R.id.user_center_head);
        byCamera(step4, uploads);
        click(step4, R.id.select_sex);
        pick(0);                                    // 男
        click(step4, R.id.select_age);
        // Sets the first three wheels to 1990, 5 and 20; the stored birthday 1990-05-20 shows that
        // the month wheel here counts from 1.
        pick(1990, 5, 20);
        // First province, then the city at index 1 of that province's list.
        pickArea(step4, R.id.select_area, 1);       // 四川, 绵阳
        type(step4, R.id.edit_real, "李飞");
        click(step4, R.id.login_btn_login);
        Host.waitFor(() -> "资料提交成功!".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The step closes itself once the server accepts the profile.
        assertTrue(step4.isFinishing());

        JSONObject me = profile();
        assertEquals("male", me.getString("gender"));
        assertEquals("1990-05-20", me.getString("birthday"));
        assertEquals("绵阳", me.getString("city_name"));
        assertEquals("阿飞", me.getString("nick_name"));
        assertEquals("1", me.getString("profile_status"));
        // The avatar URL must end with the key of the uploaded picture.
        assertTrue(me.getString("avatar").endsWith(uploads.last.getString("img")));
    }

    @Test
    public void j5_ordinaryProfileChecksItsFieldsInOrderThenSubmits() throws Exception {
        logIn(phone());
        RegisterPtUserActivity back = start(RegisterPtUserActivity.class, null);
        click(back, R.id.register_back);
        assertTrue(back.isFinishing());
        RegisterPtUserActivity pt = start(RegisterPtUserActivity.class, null);
        String[] messages = {"请输入昵称!", "请输入姓名!", "请选择年龄!", "请选择地址!"};
        // Each pass fills one more field before submitting, so the toasts must arrive in the order
        // nickname, real name, age, address. The first pass submits with nothing filled in.
        for (int i = 0; i < messages.length; i++) {
            if (i == 1) {
                type(pt, R.id.pt_user_nick, "小王");
            } else if (i == 2) {
                type(pt, R.id.pt_user_real_name, "王明");
            } else if (i == 3) {
                click(pt, R.id.pt_user_age_linear);
                DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
                // DatePickerDialog months start at 0, so month 0 becomes "01" in the stored
                // 1985-01-09.
                date.updateDate(1985, 0, 9);
                date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
                // Runs the work posted by the confirm button before submitting.
                shadowOf(Looper.getMainLooper()).idle();
            }
            click(pt, R.id.pt_user_complete);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
        }
        pickArea(pt, R.id.pt_user_address_linear, 0);
        click(pt, R.id.pt_user_sex_img);             // female -> male
        Uploads uploads = uploads();
        click(pt, R.id.pt_user_head);
        // This time the avatar comes from the gallery rather than the camera.
        byGallery(pt, uploads);
        click(pt, R.id.pt_user_complete);
        // Once every field passes its check, submitting opens Home.
        assertEquals(HomeActivity.class.getName(), Host.nextStarted(pt, 5000).getComponent().getClassName());

        JSONObject me = profile();
        assertEquals("王明", me.getString("real_name"));
        assertEquals("male", me.getString("gender"));
        assertEquals("1985-01-09", me.getString("birthday"));
        assertEquals("成都", me.getString("city_name"));
        assertTrue(me.getString("avatar").endsWith(uploads.last.getString("img")));
    }

    // ------------------------------------------------------------------ J6 apply for VIP

    @Test
    public void j6_applyForVipWithDocumentsAndACar() throws Exception {
        String mobile = phone();
        logIn(mobile);
        // Robolectric reports external storage as mounted from here on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VipUpActivity vip = start(VipUpActivity.class, null);
        Uploads uploads = uploads();
        type(vip, R.id.vip_user_nick, "老张");
        type(vip, R.id.vip_user_name, "张三");
        // Seventeen digits: the incomplete form is refused first, and at the second commit this
        // number gets the invalid-card toast.
        type(vip, R.id.vip_user_card, "51010119800101123");
        click(vip, R.id.vip_user_commit);
        assertEquals("请填写完整资料", ShadowToast.getTextOfLatestToast());

        click(vip, R.id.vip_user_sex);
        pick(1);                                    // 女
        click(vip, R.id.vip_user_age);
        pick(1980, 1, 1);
        String[] docs = new String[4];
        // Slot order matches docs: ID front, ID back, driving licence, business licence, as
        // checked against credentials below.
        int[] slots = {R.id.forwardtv, R.id.backtv, R.id.drivetv, R.id.licencetv};
        for (int i = 0; i < slots.length; i++) {
            click(vip, slots[i]);
            docs[i] = byCamera(vip, uploads);
        }

        // Waits until the brand list is stored before the car row's brand picker is used.
        Host.waitFor(() -> !MySharePreferenceHelper.getSysBrand().isEmpty(), 5000);
        View row = vip.findViewById(R.id.vip_recycler);
        // The car row appears in the recycler asynchronously; this waits until it contains its
        // picker.
        Host.waitFor(() -> row.findViewById(R.id.select_sex) != null, 5000);
        click(row, R.id.select_sex);
        pick(1);                                    // 宝马, second in system/brand
        type(row, R.id.add_car_xing, "X5");
        type(row, R.id.car_pai_et, "川A88888");
        click(row, R.id.textView9);
        // License photo of the car.
        String license = byCamera(vip, uploads);
        click(row, R.id.textView10);
        byCamera(vip, uploads);
        click(row, R.id.textView10);                // a new second photo replaces the first one
        String photo = byCamera(vip, uploads);

        click(vip, R.id.vip_user_commit);
        assertEquals("请填写正确的身份证号码", ShadowToast.getTextOfLatestToast());
        // Eighteen digits are accepted and the application is sent.
        type(vip, R.id.vip_user_card, "510101198001011234");
        click(vip, R.id.vip_user_commit);
        Host.waitFor(() -> "提交审核资料成功,请耐心等待审核...".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(vip.isFinishing());

        JSONObject me = profile();
        assertEquals("vip10", me.getString("apply_rank"));
        assertEquals("pending", me.getString("apply_status"));
        // The application is recorded as pending while the member stays at vip0.
        assertEquals("vip0", me.getString("vip"));
        assertEquals("female", me.getString("gender"));
        JSONObject cred = me.getJSONObject("credentials");
        assertEquals(docs[0], cred.getString("id_card_a"));
        assertEquals(docs[1], cred.getString("id_card_b"));
        assertEquals(docs[2], cred.getString("drive_licence"));
        assertEquals(docs[3], cred.getString("business_license"));
        JSONObject car = me.getJSONArray("vehicles").getJSONObject(0);
        assertEquals("宝马", car.getString("brand"));
        assertEquals("X5", car.getString("model"));
        assertEquals(license, car.getString("license"));
        assertEquals(photo, car.getString("photo"));

        // the operator approves: the next login stores vip10
        ClubTestRunner.server().setVip(mobile, "vip10");
        // Clearing preferences makes the next login store the VIP level fresh from the server.
        // logIn skips registration because this mobile already has a code, and "secret9" is the
        // password it was given at the start.
        Host.clearPreferences();
        logIn(mobile);
        assertTrue(Jurisdiction.getIsVip());
    }

    @Test
    public void j6_vipRegistrationSendsTheCarsAndAWaitingApplicationGoesHome() throws Exception {
        logIn(phone());
        // Two rounds with the same member. The validation toasts are checked only in the first
        // round, and both rounds must end on Home.
        for (int round = 0; round < 2; round++) {
            RegisterVipUserActivity reg = start(RegisterVipUserActivity.class, null);
            if (round == 0) {
                click(reg, R.id.vip_user_complete);
                assertEquals("请输入昵称!", ShadowToast.getTextOfLatestToast());
            }
            type(reg, R.id.vip_user_nick, "小李");
            type(reg, R.id.vip_user_real_name, "李四");
            type(reg, R.id.vip_user_id_card, "510101199001011234");
            click(reg, R.id.vip_user_age_linear);
            // The age dialog is opened and dismissed without a choice.
            ShadowDialog.getLatestDialog().dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            pickArea(reg, R.id.vip_user_address_linear, 0);
            if (round == 0) {
                click(reg, R.id.vip_user_complete);
                assertEquals("请添加豪车信息!", ShadowToast.getTextOfLatestToast());
            }
            click(reg, R.id.vip_base_info_add);
            View add = latestPopup().getContentView();
            click(add, R.id.register_vip_pop_btn_ok);
            // The add-car popup checks brand, then model, before accepting a car.
            assertEquals("请输入品牌!", ShadowToast.getTextOfLatestToast());
            type(add, R.id.register_vip_pop_edit_pp, "保时捷");
            click(add, R.id.register_vip_pop_btn_ok);
            assertEquals("请输入车型!", ShadowToast.getTextOfLatestToast());
            type(add, R.id.register_vip_pop_edit_cx, "911");
            click(add, R.id.register_vip_pop_btn_ok);
            click(reg, R.id.vip_user_complete);
            // the first application is recorded; the second is told it is waiting: both go Home
            assertEquals(HomeActivity.class.getName(), Host.nextStarted(reg, 5000).getComponent().getClassName());
        }
        JSONObject me = profile();
        assertEquals("pending", me.getString("apply_status"));
        JSONArray cars = me.getJSONArray("vehicles");
        // The last car in vehicles is the one sent in the latest round.
        assertEquals("保时捷", cars.getJSONObject(cars.length() - 1).getString("brand"));
        assertEquals("911", cars.getJSONObject(cars.length() - 1).getString("model"));
    }

    // ------------------------------------------------------------------ J7 reset the password

    @Test
    public void j7_resetThePasswordThroughThePopupSteps() throws Exception {
        String mobile = phone();
        signUp(mobile, "oldpass");
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.home_person_relative).performClick();
        click(latestPopup().getContentView(), R.id.login_btn_forgot_pwd);
        ForgetActivity_1 step1 = follow(home);

        // A newly drawn random number is expected not to be registered yet.
        type(step1, R.id.login_phone_number, phone());
        click(step1, R.id.login_btn_login);
        Host.waitFor(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()), 5000);
        type(step1, R.id.login_phone_number, mobile);
        click(step1, R.id.login_btn_login);
        // A registered number moves on to the code step.
        ForgetActivity_2 step2 = follow(step1);
        String code = ClubTestRunner.server().lastCode(mobile);
        int[] boxes = {R.id.edit_1, R.id.edit_2, R.id.edit_3, R.id.edit_4};
        for (int i = 0; i < 4; i++) {
            type(step2, boxes[i], code.substring(i, i + 1));
        }
        click(step2, R.id.login_btn_login);
        ForgetActivity_3 step3 = follow(step2);
        // The new password goes into the field whose id is login_phone_number.
        type(step3, R.id.login_phone_number, "newpass");
        click(step3, R.id.login_btn_login);
        Host.waitFor(() -> "密码修改成功!".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(step3.isFinishing());

        // LoginTask is run directly: the old password fails with the error text as data, and the
        // new one succeeds.
        assertEquals("手机号或密码错误", call(new LoginTask(home), mobile, "oldpass")[1]);
        assertEquals("true", call(new LoginTask(home), mobile, "newpass")[0]);
    }

    @Test
    public void j7_resetThePasswordOnTheClassicScreenThenLogIn() throws Exception {
        String mobile = phone();
        signUp(mobile, "oldpass");
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.login_btn_forgot_pwd);
        ForgotPasswordActivity forgot = follow(login);
        type(forgot, R.id.register_phone, mobile);
        click(forgot, R.id.register_next);
        assertEquals(forgot.getString(R.string.hint_register_input_code), ShadowToast.getTextOfLatestToast());
        click(forgot, R.id.register_get_code);
        Host.waitFor(() -> ClubTestRunner.server().lastCode(mobile) != null, 5000);
        type(forgot, R.id.register_code, ClubTestRunner.server().lastCode(mobile));
        click(forgot, R.id.register_next);
        assertEquals(forgot.getString(R.string.check_password), ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.register_password, "newpass");
        click(forgot, R.id.register_next);
        Host.waitFor(() -> "密码修改成功!".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The reset screen finishes itself and leaves the original login screen open for the login
        // below.
        assertTrue(forgot.isFinishing());

        type(login, R.id.login_phone_number, mobile);
        type(login, R.id.login_password, "newpass");
        click(login, R.id.login_btn_login);
        assertEquals(HomeActivity.class.getName(), Host.nextStarted(login, 5000).getComponent().getClassName());
    }

    // ------------------------------------------------------------------ helpers

    private Uploads uploads() {
        // The constructor registers the watcher on the EventBus; the list lets closeScreens
        // unregister it.
        Uploads u = new Uploads();
        watchers.add(u);
        return u;
    }

    /** A phone number no test has used. */
    private static String phone() {
        // "13" followed by nine zero-padded digits gives 11 digits: nextInt returning 4521 gives
        // "13000004521".
        return "13" + String.format("%09d", RANDOM.nextInt(1_000_000_000));
    }

    /** Registers a member with the app's own tasks (code read from the phone); returns its id. */
    private String signUp(String mobile, String password) throws Exception {
        Context host = RuntimeEnvironment.getApplication();
        // The code must be sent before RegisterTask can use it. RegisterTask gets the mobile, an
        // empty second value, that code and the password; its data is JSON holding the new id.
        assertEquals("true", call(new RegCaptchaTask(host), mobile)[0]);
        String[] reg = call(new RegisterTask(host), mobile, "", ClubTestRunner.server().lastCode(mobile), password);
        assertEquals("true", reg[0]);
        return new JSONObject(reg[1]).getString("id");
    }

    /** Registers (if new) and logs in on the LoginActivity screen. */
    private void logIn(String mobile) throws Exception {
        // No code on record is taken to mean the mobile is not registered; it is then registered
        // with "secret9", the password typed below.
        if (ClubTestRunner.server().lastCode(mobile) == null) {
            signUp(mobile, "secret9");
        }
        LoginActivity login = start(LoginActivity.class, null);
        // Each call takes one queued intent, so the loop empties the queue and the nextStarted
        // below sees only the intent this login starts.
        while (shadowOf(login).getNextStartedActivity() != null) {
            // screens started by earlier steps (camera, crop) are not the one this login opens
        }
        type(login, R.id.login_phone_number, mobile);
        type(login, R.id.login_password, "secret9");
        click(login, R.id.login_btn_login);
        // Waits for the screen opened after login; which screen it is does not matter here.
        Host.nextStarted(login, 5000);
    }

    private JSONObject profile() throws Exception {
        Context host = RuntimeEnvironment.getApplication();
        String[] r = call(new UserCenterInfoTask(host), MySharePreferenceHelper.getAccessToken());
        // The assertion message is the returned data, so a failure shows the server's reply.
        assertEquals(r[1], "true", r[0]);
        return new JSONObject(r[1]);
    }

    /** Runs a task and waits for its callback: {"true"|"false", data}. */
    private static String[] call(HttpAsyncTask<String> task, String... params) {
        final String[] out = new String[2];
        task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // data is stored before the flag because waitFor polls out[0]; once out[0] is
                // non-null, out[1] is already in place.
                out[1] = data;
                out[0] = String.valueOf(isSuccess);
            }
        });
        task.execute(params);
        // Returns once the callback has run; checking success is left to the caller.
        Host.waitFor(() -> out[0] != null, 5000);
        return out;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        // Recorded before setup, so closeScreens still tears the controller down if setup throws.
        started.add(c);
        // setup takes the activity through create, start and resume and makes it visible.
        return c.setup().get();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T launch(Intent intent) throws Exception {
        // The class comes from the intent's component; the cast is unchecked, so a wrong type
        // fails only where the caller uses the result.
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    private <T extends Activity> T follow(Activity from) throws Exception {
        // Waits for the intent from, then builds that activity with it.
        return launch(Host.nextStarted(from, 5000));
    }

    private static PopupWindow latestPopup() {
        // Uses the latest popup known to the application; fails when none has been shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup;
    }

    private static void type(Activity a, int id, String text) {
        // Searches from the decor view, so the same helper serves activities and popup or dialog
        // views.
        type(a.getWindow().getDecorView(), id, text);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // here; idle then runs the posted work before the next step.
        assertTrue(root.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the wheels of the latest picker dialog (in order) and confirms it. */
    private static void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        // Collects the whole dialog tree in preorder, so wheels are set in the order they appear.
        collect(dialog.getWindow().getDecorView(), views);
        int w = 0;
        Button confirm = null;
        for (View v : views) {
            // Values go to the first NumberPickers in tree order; pick(1990, 5, 20) sets three
            // wheels and leaves any others alone.
            if (v instanceof NumberPicker && w < values.length) {
                ((NumberPicker) v).setValue(values[w++]);
            } else if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) {
                // If several buttons say 确定, the last one found is clicked.
                confirm = (Button) v;
            }
        }
        assertNotNull(confirm);
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View v, List<View> into) {
        // Depth-first preorder: each view comes before its children.
        into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** Opens the area picker (province list from the server) and picks the first province and the given city. */
    private static void pickArea(Activity a, int id, int city) {
        // The dialog shown before the click is remembered so the wait can tell the new province
        // picker from an older dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        click(a, id);
        Host.waitFor(() -> isPicker(ShadowDialog.getLatestDialog(), before), 5000);
        Dialog province = ShadowDialog.getLatestDialog();
        // The province list comes from the server. Picking a province opens a second picker for
        // its cities, which must differ from the province dialog.
        pick(0);
        Host.waitFor(() -> isPicker(ShadowDialog.getLatestDialog(), province), 5000);
        pick(city);
    }

    private static boolean isPicker(Dialog d, Dialog before) {
        // A picker here is a new, showing dialog that contains at least one NumberPicker.
        if (d == null || d == before || !d.isShowing()) {
            return false;
        }
        List<View> views = new ArrayList<>();
        collect(d.getWindow().getDecorView(), views);
        for (View v : views) {
            if (v instanceof NumberPicker) {
                return true;
            }
        }
        return false;
    }

    /** In the open photo chooser, takes a picture, crops it and waits for its upload; returns the stored key. */
    private static String byCamera(Activity a, Uploads uploads) throws Exception {
        click(latestPopup().getContentView(), R.id.user_camera_img);
        // The chooser must start the camera for a result with an EXTRA_OUTPUT URI.
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 300x200 PNG is written where the camera would save its picture, so the result carries
        // no data intent.
        writePicture(new File(out.getPath()));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        return crop(a, uploads);
    }

    /** In the open photo chooser, picks a picture from the gallery, crops it and waits for its upload. */
    private static String byGallery(Activity a, Uploads uploads) throws Exception {
        click(latestPopup().getContentView(), R.id.user_chose_album);
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picture = new File(a.getCacheDir(), "gallery.png");
        writePicture(picture);
        // The gallery picture is returned as the data URI of the result.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return crop(a, uploads);
    }

    private static String crop(Activity a, Uploads uploads) throws Exception {
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The upload count is taken before the crop result so the wait ends only on a new upload.
        int before = uploads.count;
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        // The cropped picture arrives as a 150x150 bitmap in the "data" extra.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        Host.waitFor(() -> uploads.count > before, 5000);
        // Returns the "img" key of the newest upload.
        return uploads.last.getString("img");
    }

    private static void writePicture(File file) throws Exception {
        // Creates the parent directories so the stream can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Watches the upload results the app posts on its event bus (both uploaders). */
    public static class Uploads {
        /**
         * count grows with each upload event, and last holds the newest event parsed as JSON.
         */
        int count;
        JSONObject last;

        Uploads() {
            EventBus.getDefault().register(this);
        }

        @Subscribe(threadMode = de.greenrobot.event.ThreadMode.MainThread)
        public void onEvent(String data) throws Exception {
            // The data must be a JSON object with the fields the tests read, such as "img".
            last = new JSONObject(data);
            count++;
        }

        @Subscribe(threadMode = de.greenrobot.event.ThreadMode.MainThread)
        public void onEvent(com.soltario.club_19.network.HttpResult result) throws Exception {
            // Results delivered as HttpResult are counted the same way through their data.
            onEvent(result.getData());
        }
    }
}
