/*
 * Runs the member-centre screens end to end under ClubTestRunner: saved favourites, the garage,
 * applied events, buy requests, cars for sale and the merchant list. Each test first signs up a
 * fresh member through member(), seeds server data by running the app's own HttpAsyncTask
 * subclasses through call(), then drives the screens with Host.launch, Host.follow and
 * Host.waitFor. The tests check adapter counts, toasts and, where it matters, the server's
 * favourite list read back through favours(). The session token that member() stores in
 * MySharePreferenceHelper is read back by token(), so member() must run before any task or screen
 * that needs a signed-in user. The helpers find, page, pick and confirm locate views by class and
 * visible text, not by id.
 */
package com.soltario.club_19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.Fragment.CollectionServiceFragment;
import com.soltario.club_19.Fragment.UserBuyCarFragment;
import com.soltario.club_19.Fragment.UserCenterFragment;
import com.soltario.club_19.Fragment.UserLoveCarFragment;
import com.soltario.club_19.activity.HomeActivity;
import com.soltario.club_19.activity.MineBuyCarDetailsInfoActivity;
import com.soltario.club_19.activity.MineCarKuAddCarWriteInfoActivity;
import com.soltario.club_19.activity.MineCarkuDetailsInfoActivity;
import com.soltario.club_19.activity.MineSellNewCarDetailsInfoActivity;
import com.soltario.club_19.activity.MineSellOldViewDetailsInfoActivity;
import com.soltario.club_19.activity.SpecialMerchantDetailsInfoActivity;
import com.soltario.club_19.activity.UserCarKuActivity;
import com.soltario.club_19.activity.UserCollectionActivity;
import com.soltario.club_19.activity.User_MineBuyCarActivity;
import com.soltario.club_19.activity.User_MineCheKuActivity;
import com.soltario.club_19.activity.User_MineCollectActivity;
import com.soltario.club_19.activity.User_MineHuoDongActivity;
import com.soltario.club_19.activity.User_MineSellCarActivity;
import com.soltario.club_19.activity.User_SpecialMerchantActivity;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.UserInfo;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.EventApplyTask;
import com.soltario.club_19.task.MineBuyCarCreateTask;
import com.soltario.club_19.task.MineFavorTask;
import com.soltario.club_19.task.MineSellNewCarCreateTask;
import com.soltario.club_19.task.MineSellOldCarCreateTask;
import com.soltario.club_19.task.RegCaptchaTask;
import com.soltario.club_19.task.RegisterTask;
import com.soltario.club_19.task.SpecialMerchantFavorTask;
import com.soltario.club_19.task.VedioFavorTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** J45-J50: the member-centre lists (collections, garage, events, buy requests, cars for sale, merchants). */
@RunWith(ClubTestRunner.class)
public class MemberListsJobsTest {

    /**
     * Seeded from the clock modulo 100000 so phone numbers and model names differ between runs
     * against the same server; member() increments it and the garage and used-car tests read the
     * current value for unique names.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 100000));

    // ------------------------------------------------------------------ J45 my collections

    @Test
    public void j45_favouriteShowsInCollectionsTabAndIsGoneAfterSwipeDelete() throws Exception {
        // A brand-new member has no favourites, so the later count of exactly one row can only be
        // the merchant saved here.
        member();
        SpecialMerchantDetailsInfoActivity merchant = Host.launch(new Intent(RuntimeEnvironment.getApplication(),
                SpecialMerchantDetailsInfoActivity.class).putExtra("info_id", "2"));
        // Waiting for the title means the details request has answered, so the collect click acts
        // on loaded data.
        Host.waitFor(() -> "蜀味川菜馆".equals(text(merchant, R.id.special_merchant_details_title)), 5000);
        merchant.findViewById(R.id.special_merchant_details_collect).performClick();
        Host.waitFor(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()), 5000);

        // fromMeTab returns the intent the me-tab row started, and Host.launch starts that intent
        // as a real activity.
        UserCollectionActivity collections = Host.launch(fromMeTab(R.id.user_mid_mine_zixun));
        ViewPager pager = (ViewPager) collections.findViewById(R.id.user_collection_pager);
        // Page 8 is switched to without animation so the pager creates that fragment at once; the
        // next line checks it is the service page.
        pager.setCurrentItem(8, false);
        assertEquals("服务", pager.getAdapter().getPageTitle(8));
        RecyclerView list = find(page(collections, CollectionServiceFragment.class), RecyclerView.class, v -> true);
        // The adapter is set only after the list request returns, so both the null check and the
        // count are polled.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 5000);
        Host.waitFor(() -> find(list, TextView.class, t -> t.getText().toString().contains("蜀味川菜馆")) != null, 5000);

        // The delete control is found by its text among the row's views; the test then requires
        // the row gone locally and, through favours, on the server.
        find(list, TextView.class, t -> "删除".contentEquals(t.getText())).performClick();
        Host.waitFor(() -> list.getAdapter().getItemCount() == 0, 5000);
        assertEquals(0, favours("merchant").length());
    }

    @Test
    public void j45_legacyCollectListsEveryKindThenDeletesTheSelected() throws Exception {
        // One video favourite and one merchant favourite, both for item "1", give the legacy list
        // exactly two rows of different kinds.
        member();
        call(new VedioFavorTask(app()), token(), "1", "enter");
        call(new SpecialMerchantFavorTask(app()), token(), "1", "enter");

        User_MineCollectActivity collect = Host.launch(new Intent(app(), User_MineCollectActivity.class));
        // find includes the root, so this works whether photo_wall is the ListView itself or
        // contains it.
        ListView rows = find(collect.findViewById(R.id.photo_wall), ListView.class, v -> true);
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2, 5000);
        List<String> types = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // getView with a null convertView inflates a fresh row just to read its kind label,
            // and the labels are collected without assuming an order.
            View row = rows.getAdapter().getView(i, null, rows);
            types.add(((TextView) row.findViewById(R.id.my_collect_type)).getText().toString());
        }
        assertTrue(types.contains("视频") && types.contains("商家"));

        // Nothing selected: the delete is refused.
        collect.findViewById(R.id.collect_edit).performClick();
        collect.findViewById(R.id.my_collect_delete).performClick();
        assertEquals("请选择需要删除的收藏!", ShadowToast.getTextOfLatestToast());

        // Toggling the select control marks rows, so this delete goes through, and favours("")
        // must then report none of any kind.
        collect.findViewById(R.id.my_collect_isselect).performClick();
        collect.findViewById(R.id.my_collect_delete).performClick();
        Host.waitFor(() -> rows.getAdapter().getCount() == 0, 5000);
        assertEquals(0, favours("").length());
    }

    @Test
    public void j45_videoFavouritesComeInTheOneFavouriteShape() throws Exception {
        member();
        // Item "2" is used so the check on data.id proves the row refers to the saved video and
        // not to a default.
        call(new VedioFavorTask(app()), token(), "2", "enter");
        JSONObject row = favours("video").getJSONObject(0);
        assertEquals(2, row.getJSONObject("data").getInt("id"));
        // The row must carry favor_id and must not carry the youku key.
        assertTrue(row.has("favor_id") && !row.has("youku"));
        // A kind nobody favourites with (here a page number) gives no rows, not all of them.
        assertEquals(0, new JSONObject(call(new MineFavorTask(app()), token(), "1")[1]).getJSONArray("list").length());
    }

    // ------------------------------------------------------------------ J46 my garage

    @Test
    public void j46_carAddedToGarageShowsInGarageTabsAndDeleteRemovesIt() throws Exception {
        member();
        User_MineCheKuActivity garage = Host.launch(new Intent(app(), User_MineCheKuActivity.class));
        garage.findViewById(R.id.person_add).performClick();
        // Host.follow returns the activity the garage screen started.
        MineCarKuAddCarWriteInfoActivity form = Host.follow(garage, 5000);

        form.findViewById(R.id.mine_carku_write_submit).performClick();
        // An empty form is refused with the brand toast first, before any other check.
        assertEquals("请输入品牌!", ShadowToast.getTextOfLatestToast());
        // The brand and colour pickers can only offer entries once both lists, read by reflection,
        // have loaded from the server.
        Host.waitFor(() -> listSize(form, "mBrandBaseList") > 0 && listSize(form, "colorBeanList") > 0, 5000);
        form.findViewById(R.id.mine_carku_write_pinpai).performClick();
        pick(0);
        form.findViewById(R.id.mine_carku_write_submit).performClick();
        // With a brand chosen, validation moves on to the colour, which shows that the checks run
        // in that order.
        assertEquals("请输入车体颜色!", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.mine_carku_write_color).performClick();
        pick(1);
        // The chosen brand's text is kept because the garage rows and the details title must begin
        // with it.
        String brand = text(form, R.id.mine_carku_write_pinpai);
        ((TextView) form.findViewById(R.id.mine_carku_write_chexing)).setText("车库测试型" + SEQ.get());

        // Cover photo: camera, then the 4:3 crop, then the upload.
        form.findViewById(R.id.mine_carku_write_bg).performClick();
        // The photo source chooser is a PopupWindow, so it is fetched from the application shadow,
        // not from the activity.
        PopupWindow chooser = shadowOf(app()).getLatestPopupWindow();
        chooser.getContentView().findViewById(R.id.user_camera_img).performClick();
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The camera result is answered with an empty intent; the form must still go on to start
        // the crop.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(form).getNextStartedActivity();
        // The crop request must ask for a height ratio of 3; the 40x30 bitmap returned below
        // matches a 4:3 crop.
        assertEquals(3, crop.getIntExtra("aspectY", 0));
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        // The submit needs the uploaded image reference, which lands in the private images field
        // after the upload answers.
        Host.waitFor(() -> !String.valueOf(field(form, "images")).isEmpty(), 5000);

        form.findViewById(R.id.mine_carku_write_submit).performClick();
        // On success the form finishes itself before the toast is checked.
        Host.waitFor(form::isFinishing, 5000);
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());

        // From the me tab: the garage tabs list the new car.
        UserCarKuActivity carKu = Host.launch(fromMeTab(R.id.user_mid_mine_cheku));
        // The garage's love-car page lists the new car; its first row title must start with the
        // chosen brand.
        ListView loved = find(page(carKu, UserLoveCarFragment.class), ListView.class, v -> true);
        Host.waitFor(() -> loved.getAdapter() != null && loved.getAdapter().getCount() == 1, 5000);
        assertTrue(((TextView) loved.getAdapter().getView(0, null, loved).findViewById(R.id.car_title))
                .getText().toString().startsWith(brand));

        // The garage screen: a row opens the car, a long press deletes it.
        User_MineCheKuActivity mine = Host.launch(new Intent(app(), User_MineCheKuActivity.class));
        ListView cars = (ListView) mine.findViewById(R.id.photo_wall);
        Host.waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getCount() == 1, 5000);
        // A null view and zero id are enough because the screen's listener only uses the position.
        cars.performItemClick(null, 0, 0);
        MineCarkuDetailsInfoActivity details = Host.follow(mine, 5000);
        Host.waitFor(() -> text(details, R.id.luxury_car_camp_details_title).startsWith(brand), 5000);

        // The long-click listener is called directly, and confirm() then presses the delete button
        // in the dialog it opens.
        cars.getOnItemLongClickListener().onItemLongClick(cars, null, 0, 0);
        confirm();
        Host.waitFor(() -> cars.getAdapter().getCount() == 0, 5000);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ J47 my events

    @Test
    public void j47_appliedEventShowsInMyEventsAndOpensItsPage() throws Exception {
        // The member's own mobile is reused as the applicant's phone when applying for event "1".
        String mobile = member();
        call(new EventApplyTask(app()), token(), "1", "活动测试", mobile, "");

        User_MineHuoDongActivity events = Host.launch(fromMeTab(R.id.user_i_join_houdong));
        ListView rows = find(events.findViewById(R.id.top_active_list), ListView.class, v -> true);
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1, 5000);
        rows.performItemClick(null, 0, 0);
        Intent open = Host.nextStarted(events, 5000);
        // The row must open event "1" with the info_type "yugao".
        assertEquals("1", open.getStringExtra("info_id"));
        assertEquals("yugao", open.getStringExtra("info_type"));
    }

    // ------------------------------------------------------------------ J48 my buy requests

    @Test
    public void j48_buyRequestShowsOpensAndIsGoneAfterDelete() throws Exception {
        member();
        // The "90" and "0" arguments stand as given; the test only needs one buy request to exist.
        call(new MineBuyCarCreateTask(app()), token(), "保时捷", "卡宴", "白色", "90", "0", "求购测试");

        User_MineBuyCarActivity buy = Host.launch(new Intent(app(), User_MineBuyCarActivity.class));
        ListView rows = (ListView) buy.findViewById(R.id.photo_wall);
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1, 5000);
        rows.performItemClick(null, 0, 0);
        // Host.follow returns the details activity that the row click started.
        MineBuyCarDetailsInfoActivity details = Host.follow(buy, 5000);
        Host.waitFor(() -> text(details, R.id.mine_buy_car_details_title).contains("卡宴"), 5000);

        // The reload after the delete arrives through the screen's Handler.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        confirm();
        Host.waitFor(() -> rows.getAdapter().getCount() == 0, 5000);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j48_buyTabOfTheGarageReloadsAfterDelete() throws Exception {
        member();
        call(new MineBuyCarCreateTask(app()), token(), "宝马", "X5", "黑色", "60", "1", "");
        UserCarKuActivity carKu = Host.launch(new Intent(app(), UserCarKuActivity.class));
        ViewPager pager = (ViewPager) carKu.findViewById(R.id.user_car_ku_pager);
        // Page 2 of the garage pager is selected so that UserBuyCarFragment is created before it
        // is looked up.
        pager.setCurrentItem(2, false);
        ListView rows = find(page(carKu, UserBuyCarFragment.class), ListView.class, v -> true);
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1, 5000);
        // Deleting from this tab must make the fragment reload itself down to no rows.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        confirm();
        Host.waitFor(() -> rows.getAdapter().getCount() == 0, 5000);
    }

    // ------------------------------------------------------------------ J49 my cars for sale

    @Test
    public void j49_carsForSaleOpenTheirKindsDetailsAndDeleteReloads() throws Exception {
        member();
        // One new car and one used car give two rows of different kinds on the sell screen.
        call(new MineSellNewCarCreateTask(app()), token(), "奔驰 S级", "120", "100", "测试车行", "13800000000");
        // The VIN takes the current SEQ value so reruns do not clash; the "45" argument is the
        // price checked on the used-car details.
        call(new MineSellOldCarCreateTask(app()), token(), "", "1", "卖车测试型", "1", "2019-05-01", "VIN" + SEQ.get(),
                "0", "0", "45", "3", "1", "car1.png", "");

        User_MineSellCarActivity sell = Host.launch(new Intent(app(), User_MineSellCarActivity.class));
        ListView rows = (ListView) sell.findViewById(R.id.photo_wall);
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2, 5000);
        // The server's order is not assumed: used is the index of the row whose label is the
        // used-car kind. If row 0 carries that label, used is 0 and the new car sits at 1.
        int used = kindOf(rows, 0).equals("二手车") ? 0 : 1;
        // 1 - used is always the new-car row, whichever order the server returned.
        rows.performItemClick(null, 1 - used, 0);
        MineSellNewCarDetailsInfoActivity newCar = Host.follow(sell, 5000);
        Host.waitFor(() -> text(newCar, R.id.mine_buy_car_details_title).contains("奔驰"), 5000);
        rows.performItemClick(null, used, 0);
        MineSellOldViewDetailsInfoActivity oldCar = Host.follow(sell, 5000);
        Host.waitFor(() -> "45".equals(text(oldCar, R.id.garage_oldcar_details_price)), 5000);

        // The add button offers the two sell forms.
        sell.findViewById(R.id.mine_sell_car_add).performClick();
        PopupWindow add = shadowOf(app()).getLatestPopupWindow();
        // Choosing the used-car entry of the add popup must start ICanSellOldCarWriteInfoActivity.
        add.getContentView().findViewById(R.id.ican_sell_old_car).performClick();
        assertTrue(Host.nextStarted(sell, 5000).getComponent().getClassName().endsWith("ICanSellOldCarWriteInfoActivity"));

        // A new car (a sellInfo record) goes alone; then the used car
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1 - used, 0);
        confirm();
        Host.waitFor(() -> rows.getAdapter().getCount() == 1, 5000);
        assertEquals("二手车", kindOf(rows, 0));
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        confirm();
        Host.waitFor(() -> rows.getAdapter().getCount() == 0, 5000);
    }

    // ------------------------------------------------------------------ J50 special merchants

    @Test
    public void j50_merchantListOpensDetailsWhoseFavouriteToggles() throws Exception {
        member();
        User_SpecialMerchantActivity merchants = Host.launch(new Intent(app(), User_SpecialMerchantActivity.class));
        ListView rows = find(merchants.findViewById(R.id.top_active_list), ListView.class, v -> true);
        // At least three merchants are needed because the third row (position 2) is the one
        // opened.
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 3, 5000);
        rows.performItemClick(null, 2, 0);
        SpecialMerchantDetailsInfoActivity details = Host.follow(merchants, 5000);
        Host.waitFor(() -> "星辉汽车美容中心".equals(text(details, R.id.special_merchant_details_title)), 5000);
        // The count shown before the click is the base for the later check that it rose by exactly
        // one.
        int before = Integer.parseInt(text(details, R.id.special_merchant_details_collect_number));

        details.findViewById(R.id.special_merchant_details_collect).performClick();
        Host.waitFor(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(String.valueOf(before + 1), text(details, R.id.special_merchant_details_collect_number));
        assertEquals(1, favours("merchant").length());
        // A second press on the same control removes the favourite, and the server list for
        // merchants is empty again.
        details.findViewById(R.id.special_merchant_details_collect).performClick();
        Host.waitFor(() -> "已取消收藏!".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(0, favours("merchant").length());
    }

    // ------------------------------------------------------------------ helpers

    private static android.app.Application app() {
        // Every task and intent in these tests is built on this application context.
        return RuntimeEnvironment.getApplication();
    }

    private static String token() {
        // Holds a value only after member() stored one, so token() must come after member().
        return MySharePreferenceHelper.getAccessToken();
    }

    /** Registers a new member through the app's own tasks and keeps its session, as RegisterActivity does. */
    private static String member() throws Exception {
        // Always 11 digits: "139" and the counter times 7, modulo 10^8, padded to 8. A counter of
        // 12346 gives 86422 and the number 13900086422.
        String mobile = "139" + String.format("%08d", SEQ.incrementAndGet() * 7 % 100000000);
        call(new RegCaptchaTask(app()), mobile);
        // The captcha code is read back from the test server for this mobile, so RegCaptchaTask
        // must finish first.
        String data = call(new RegisterTask(app()), mobile, "", ClubTestRunner.server().lastCode(mobile), "abc12345")[1];
        UserInfo info = new Gson().fromJson(data, UserInfo.class);
        // The raw reply is saved as the user info and its access token as the session, which is
        // what token() and the screens read.
        MySharePreferenceHelper.setUserInfo(data);
        MySharePreferenceHelper.setAccessToken(info.getAccess_token());
        return mobile;
    }

    /** Runs one of the app's tasks and returns {ok ("ok" or null), data}; fails when it fails. */
    private static String[] call(HttpAsyncTask<String> task, String... params) {
        String[] out = new String[2];
        // The callback fills the array the lambda captured; out[0] stays null until the task
        // answers, and waitFor polls on that.
        task.addHttpAsyncTaskResultCallBack((ok, data) -> {
            out[0] = ok ? "ok" : "fail";
            out[1] = data;
        });
        task.execute(params);
        Host.waitFor(() -> out[0] != null, 5000);
        // A failed task sets out[0] to "fail", so the assertion throws with the server's reply as
        // its message.
        assertEquals(out[1], "ok", out[0]);
        return out;
    }

    /** The signed-in member's favourites of one kind ("" = all), as favor answers them. */
    private static JSONArray favours(String type) throws Exception {
        // The task's data is a JSON object whose "list" array holds the rows; a missing "list"
        // throws a JSONException.
        return new JSONObject(call(new MineFavorTask(app()), token(), type)[1]).getJSONArray("list");
    }

    /** Opens the me tab of the home screen, taps a row, and returns the intent it asked for. */
    private static Intent fromMeTab(int row) {
        // The static fragment is cleared so HomeActivity builds its me tab afresh instead of
        // reusing one from an earlier test.
        UserCenterFragment.mineFragment = null; // the tab's singleton, as in a freshly started app
        // setup() takes the activity through create, start and resume, so its views exist.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_person_relative).performClick();
        // A short settle lets the me tab attach its fragment before the row is looked up.
        Host.settle(100);
        View target = home.findViewById(row);
        assertNotNull(target);
        target.performClick();
        // The row's click must start an activity within 5 seconds; the intent it started is
        // returned for Host.launch.
        return Host.nextStarted(home, 5000);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String kindOf(ListView rows, int position) {
        // Inflates a fresh row view for the position and reads its title, which the sell tests use
        // to tell the car kinds apart.
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.mine_che_ku_title))
                .getText().toString();
    }

    /** The view of the pager page that shows the given fragment class, once the pager made it. */
    private static View page(FragmentActivity host, Class<? extends Fragment> type) {
        // The settle lets the pager create its fragments; a fragment whose view is still null is
        // skipped.
        Host.settle(50);
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        // Reached when no fragment of the class has a view yet, for example when its page was
        // never shown.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The first view of the type under root (root included) that matches, or null. */
    private static <T extends View> T find(View root, Class<T> type, java.util.function.Predicate<T> match) {
        // Depth-first and pre-order: the root is tested before its children, and the first match
        // in child order wins.
        if (type.isInstance(root) && match.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means nothing under root matched; the callers use the result directly.
        return null;
    }

    /** Chooses an entry of the picker dialog on screen and confirms it. */
    private static void pick(int index) {
        // Acts on whichever dialog opened last, so it must run right after the click that opens
        // the picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // setValue picks the entry by index; the button is then found by its text.
        find(root, NumberPicker.class, v -> true).setValue(index);
        find(root, Button.class, b -> "确定".contentEquals(b.getText())).performClick();
    }

    /** Presses the submit button of the confirmation dialog on screen. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Button extends TextView, so this search also finds the dialog's button by its text.
        find(dialog.getWindow().getDecorView(), TextView.class, t -> "删除".contentEquals(t.getText())).performClick();
    }

    private static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, not its superclasses, so
            // the field must be declared there.
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError, so callers need not handle checked
            // exceptions.
            throw new AssertionError(e);
        }
    }

    private static int listSize(Object target, String name) {
        // The field must hold a List; a null list throws a NullPointerException here.
        return ((List<?>) field(target, name)).size();
    }
}
