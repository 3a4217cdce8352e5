/*
 * Drives the car-market screens of the garage tab end to end under Robolectric, against the
 * backend replacement reached through ClubTestRunner.server(). Each test either stays anonymous or
 * first registers and logs in a fresh member with the app's own tasks, which leaves a stored
 * access token. It then works the screens through clicks, the latest popup or dialog, and JSON
 * strings handed straight to the detail screens' public methods. Last, it checks screen text,
 * toasts, started intents and the server state that api() reads back with the same stored token.
 * Bimp's photo selection is shared static state and is reset before every test.
 */
package com.soltario.club_19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jayfang.dropdownmenu.DropDownMenu;
import com.soltario.club_19.Fragment.HoweGarage_newCarFragment;
import com.soltario.club_19.Fragment.HoweGarage_oldCarFragment;
import com.soltario.club_19.activity.BusinessDetailsActivity;
import com.soltario.club_19.activity.BuyAllCarActivity;
import com.soltario.club_19.activity.CarDetailsActivity;
import com.soltario.club_19.activity.GarageDetailsActivity;
import com.soltario.club_19.activity.HomeActivity;
import com.soltario.club_19.activity.HoweGarageOldCarDetailsInfoActivity;
import com.soltario.club_19.activity.Howe_GarageNewViewDetailsInfoActivity;
import com.soltario.club_19.activity.Howe_GarageOldViewDetailsInfoActivity;
import com.soltario.club_19.activity.ICanBuyCarWriteInfoActivity;
import com.soltario.club_19.activity.ICanSellCarUpload8ImageActivity;
import com.soltario.club_19.activity.ICanSellNewCarWriteInfoActivity;
import com.soltario.club_19.activity.ICanSellOldCarWriteInfoActivity;
import com.soltario.club_19.activity.NewCarDetailsActivity;
import com.soltario.club_19.activity.OldCarDetailsActivity;
import com.soltario.club_19.activity.SearchCarActivity;
import com.soltario.club_19.activity.ShowMoreImageActivity;
import com.soltario.club_19.activity.ViewPagerActivity;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.loadmoreimg.Bimp;
import com.soltario.club_19.model.NewCarDetailsBean;
import com.soltario.club_19.model.UserInfo;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.GarageCreateTask;
import com.soltario.club_19.task.LoginTask;
import com.soltario.club_19.task.RegCaptchaTask;
import com.soltario.club_19.task.RegisterTask;
import com.soltario.club_19.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** J29-J38 and J40: the car market of the garage tab, against the backend replacement. */
@RunWith(ClubTestRunner.class)
public class CarMarketJobsTest {

    /**
     * One password for every member logIn registers, so logInAs can log the same mobile in again
     * later without passing a password around.
     */
    private static final String PASSWORD = "abc12345";
    /**
     * Incremented by each logIn call and added to the clock, so two registrations within the same
     * 10 ms still get different mobiles.
     */
    private static int seq;

    @Before
    public void noPhotosChosen() {
        // Each test starts with no photos chosen, so the missing-photo counts in j35 do not depend
        // on earlier tests.
        Bimp.resetInfo();
    }

    @Test
    public void j29_newCarsFilteredByBrandOpenTheirLocalPage() throws Exception {
        // The replacement server lists two new cars. Filtering by one brand leaves one car, and
        // clicking it starts the detail screen with info_id 1 and sets MainApplication.isBus to
        // "1".
        garageTab();
        Fragment newCars = HoweGarage_newCarFragment.getInstance();
        ListView list = loaded(newCars);
        assertEquals(2, list.getAdapter().getCount());
        // pick clicks the menu column titled with the first string, then the row whose adapter
        // item equals the second. The list reloads asynchronously, hence the wait on its count.
        pick(newCars, "品牌", "保时捷");
        Host.waitFor(() -> list.getAdapter().getCount() == 1, 5000);

        // Position 0 is the only car left after the filter.
        list.performItemClick(null, 0, 0);
        Intent open = Host.nextStarted(newCars.getActivity(), 2000);
        assertEquals("1", open.getStringExtra("info_id"));
        assertEquals("1", MainApplication.isBus);
        NewCarDetailsActivity details = Host.launch(open);
        // pageFinished checks the asset URL was loaded and fires onPageFinished. It returns the
        // javascript: URL the screen loads next, here setUsers with the car id in the first and
        // third arguments.
        String page = pageFinished(details, "NewCarDetalis.html");
        assertEquals("javascript:setUsers('1','','1')", page);

        // Feeds detail the server's record for car 1 first. imgArtworkShow then starts
        // ViewPagerActivity with that record's first slider URL as imgList[0].
        details.detail(api("sell/view", "id=1").toString());
        details.imgArtworkShow("{}");
        Intent images = shadowOf(details).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), images.getComponent().getClassName());
        assertEquals(api("sell/view", "id=1").getJSONArray("slider").getString(0), images.getStringArrayExtra("imgList")[0]);
        // pushItemDetails with msg 2 starts a detail screen whose info_id is "2", the msg value as
        // a string.
        details.pushItemDetails("{\"msg\":2}");
        assertEquals("2", shadowOf(details).getNextStartedActivity().getStringExtra("info_id"));
    }

    @Test
    public void j29_filterPopupListsModelsOnlyOnceABrandIsChosen() throws Exception {
        // Before any brand is chosen, the model column's popup shows its howe_garage_selected_text
        // view. Once a brand is picked, the same popup lists that brand's models.
        garageTab();
        Fragment newCars = HoweGarage_newCarFragment.getInstance();
        ListView list = loaded(newCars);
        newCars.getView().findViewById(R.id.howe_garge_selected_chexing).performClick();
        assertEquals(View.VISIBLE, latestPopup().getContentView().findViewById(R.id.howe_garage_selected_text).getVisibility());
        latestPopup().dismiss();

        newCars.getView().findViewById(R.id.howe_garge_selected_pinpai).performClick();  // rows: 不限, then the brands
        ((ListView) latestPopup().getContentView().findViewById(R.id.howe_garage_selected_list)).performItemClick(null, 3, 3);
        // Row 3 is thus the third brand. Picking it leaves one car, which the wait polls for
        // before the brand label is read.
        Host.waitFor(() -> list.getAdapter().getCount() == 1, 5000);
        assertEquals("奔驰", ((TextView) newCars.getView().findViewById(R.id.howe_garage_text_pinpai)).getText().toString());
        newCars.getView().findViewById(R.id.howe_garge_selected_chexing).performClick();
        ListView models = (ListView) latestPopup().getContentView().findViewById(R.id.howe_garage_selected_list);
        assertEquals(3, models.getAdapter().getCount());                              // S级, G级, AMG GT
        // Row 2 is the third model. No listed car has it, so the list empties while the model
        // label still shows the choice.
        models.performItemClick(null, 2, 2);
        Host.waitFor(() -> list.getAdapter().getCount() == 0, 5000);
        assertEquals("AMG GT", ((TextView) newCars.getView().findViewById(R.id.howe_garage_text_chexing)).getText().toString());
    }

    @Test
    public void j30_usedCarsFilteredBySoldStatusOpenTheirLocalPage() throws Exception {
        // Switches to the used-car page. Filtering by the sold status leaves car 4, whose detail
        // page calls hideView('3') once loaded.
        garageTab().findViewById(R.id.howe_old_car).performClick();
        Fragment oldCars = HoweGarage_oldCarFragment.getInstance();
        ListView list = loaded(oldCars);
        pick(oldCars, "状态", "已售");
        Host.waitFor(() -> list.getAdapter().getCount() == 1, 5000);

        list.performItemClick(null, 0, 0);
        Intent open = Host.nextStarted(oldCars.getActivity(), 2000);
        assertEquals(OldCarDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("4", open.getStringExtra("info_id"));
        OldCarDetailsActivity details = Host.launch(open);
        assertEquals("javascript:hideView('3')", pageFinished(details, "UsedCarsDetails.html"));

        // On the server car 4 is completed. pushDeatils takes the record serialised as a string
        // under msg, not as a nested object.
        JSONObject car = api("sell/view", "id=4");
        assertEquals("completed", car.getString("process_status"));
        details.pushDeatils(new JSONObject().put("msg", car.toString()).toString());
        // pushBusiness gets only an empty object, so the busId "2" in the started intent does not
        // come from its argument.
        details.pushBusiness("{}");
        assertEquals("2", shadowOf(details).getNextStartedActivity().getStringExtra("busId"));
    }

    @Test
    public void j31_searchWithASpaceFindsCarsAndOpensOne() throws Exception {
        // The search screen fetches five hot terms on start. The wait for all five children keeps
        // the first-term check from racing that load.
        SearchCarActivity search = Robolectric.buildActivity(SearchCarActivity.class).setup().get();
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.search_hot_xl);
        Host.waitFor(() -> hot.getChildCount() == 5, 5000);
        assertEquals("保时捷", ((TextView) hot.getChildAt(0)).getText().toString());

        EditText box = (EditText) search.findViewById(R.id.search_edit_text);
        box.setText("保时捷 911");
        // The query contains a space. The stored history shows it is kept as one entry, followed
        // by a comma, rather than split into words.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView count = (TextView) search.findViewById(R.id.search_result_num);
        Host.waitFor(() -> count.getText().toString().startsWith("搜索结果("), 5000);
        // History lives in the search_car_history preferences as comma-terminated entries. The
        // final check after three searches shows the newest comes first.
        assertEquals("保时捷 911,", search.getSharedPreferences("search_car_history", Context.MODE_PRIVATE)
                .getString("history", ""));

        RecyclerView results = (RecyclerView) search.findViewById(R.id.search_result_recycler);
        // A RecyclerView creates no child views until it is measured and laid out, so it is given
        // a 1080x1920 layout before the first result is clicked.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        results.getChildAt(0).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(NewCarDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("info_id"));

        // A query with no match replaces the result count with the not-found text, so the wait
        // checks equality rather than the prefix.
        box.setText("no such car #9");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.waitFor(() -> count.getText().toString().equals("未找到相关信息"), 5000);

        // "911" is part of a stored entry but not an entry itself: it is stored, then deleted alone.
        box.setText("911");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.waitFor(() -> count.getText().toString().startsWith("搜索结果("), 5000);
        // The second argument is the row index. Afterwards the history holds the other two entries
        // in newest-first order: the unmatched query, then the first search.
        search.onSearchUserHisClick("911", 2);
        assertEquals("no such car #9,保时捷 911,", search.getSharedPreferences("search_car_history", Context.MODE_PRIVATE)
                .getString("history", ""));
    }

    @Test
    public void j32_dealerPageListsItsCarsAndTogglesItsFavourite() throws Exception {
        // A member is needed for the favourite calls. The dealer screen for busId 2 loads its
        // page, then gets the store record, which lists two cars.
        logIn(false);
        BusinessDetailsActivity dealer = Host.launch(new Intent(RuntimeEnvironment.getApplication(),
                BusinessDetailsActivity.class).putExtra("busId", "2"));
        pageFinished(dealer, "carBusinessDetalis.html");
        JSONObject store = api("store/view", "id=2");
        assertEquals("蓉城豪车汇", store.getString("name"));
        JSONArray cars = store.getJSONArray("cars");
        assertEquals(2, cars.length());
        dealer.detail(store.toString());

        ImageView favourite = (ImageView) dealer.findViewById(R.id.details_share);
        favourite.performClick();
        Host.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // getCreatedFromResId gives the resource the icon's drawable was built from. Every
        // icon-state check in this class relies on it.
        assertEquals(R.drawable.icon_collection_select, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        assertTrue(api("store/view", "id=2").getBoolean("is_favored"));
        // The second click un-favours on the server; the test waits for this screen's toast text
        // for that outcome.
        favourite.performClick();
        Host.waitFor(() -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(api("store/view", "id=2").getBoolean("is_favored"));

        // carDetalis opens the used-car screen when isNew is false, and passes the numeric id as
        // the info_id string "4".
        dealer.carDetalis("{\"isNew\":false,\"id\":4}");
        Intent open = shadowOf(dealer).getNextStartedActivity();
        assertEquals(OldCarDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("4", open.getStringExtra("info_id"));
    }

    @Test
    public void j33_purchaseIntentionNeedsLoginThenIsRecordedOnce() throws Exception {
        // Anonymous at first: pushIntention shows the login popup, found by its login button,
        // instead of opening the buy form.
        NewCarDetailsActivity details = Host.launch(new Intent(RuntimeEnvironment.getApplication(),
                NewCarDetailsActivity.class).putExtra("info_id", "2"));
        JSONObject car = api("sell/view", "id=2");
        // The car record is wrapped under the key dats, and the same string is reused for all
        // three pushIntention calls.
        String intention = new JSONObject().put("dats", car).toString();
        details.pushIntention(intention);
        Host.settle(100);
        assertNotNull(latestPopup().getContentView().findViewById(R.id.login_btn_login));

        String mobile = logIn(false);
        details.pushIntention(intention);
        // Once logged in, the same call opens BuyAllCarActivity prefilled with the car's title,
        // its price text and the member's mobile.
        BuyAllCarActivity buy = Host.follow(details, 2000);
        assertEquals(car.getString("title"), text(buy, R.id.howe_garage_title));
        assertEquals("186.0万", text(buy, R.id.howe_garage_text_money));
        assertEquals(mobile, text(buy, R.id.details_enjoy_edit_phone));
        ((EditText) buy.findViewById(R.id.details_enjoy_edit_name)).setText("张三");
        ((EditText) buy.findViewById(R.id.details_enjoy_edit_phone)).setText("1234");
        // A four-digit phone is refused with a toast and the form stays open. The real mobile then
        // submits, and the form finishes.
        buy.findViewById(R.id.details_enjoy_buttom).performClick();
        assertEquals("请输入正确电话号码!", ShadowToast.getTextOfLatestToast());
        ((EditText) buy.findViewById(R.id.details_enjoy_edit_phone)).setText(mobile);
        buy.findViewById(R.id.details_enjoy_buttom).performClick();
        Host.waitFor(buy::isFinishing, 5000);
        assertEquals("买车意向已提交!\n稍后会有工作人员与您联系", ShadowToast.getTextOfLatestToast());

        // A second intention for the same car opens the form again, but its submit does not finish
        // it. There is no success event to wait for, so the check comes after a fixed 1.5 s
        // settle.
        details.pushIntention(intention);
        BuyAllCarActivity again = Host.follow(details, 2000);
        again.findViewById(R.id.details_enjoy_buttom).performClick();
        Host.settle(1500);
        assertFalse("a second intention for the same car is refused", again.isFinishing());
    }

    @Test
    public void j34_wantToBuyNeedsVipThenPostsTheRequest() throws Exception {
        // A non-VIP member gets the VIP popup, found by its g_vip_tv view, from the buy-car menu
        // item.
        String mobile = logIn(false);
        HomeActivity home = garageTab();
        home.findViewById(R.id.howe_garage_add).performClick();
        latestPopup().getContentView().findViewById(R.id.howe_garge_buy_car).performClick();
        assertNotNull(latestPopup().getContentView().findViewById(R.id.g_vip_tv));

        // setVip changes only the server. logInAs runs again so the VIP info stored from the login
        // reply changes too, after which the same item opens the form.
        ClubTestRunner.server().setVip(mobile, "vip10");
        logInAs(mobile);
        home.findViewById(R.id.howe_garage_add).performClick();
        latestPopup().getContentView().findViewById(R.id.howe_garge_buy_car).performClick();
        ICanBuyCarWriteInfoActivity form = Host.follow(home, 2000);
        form.findViewById(R.id.ican_buy_car_submit).performClick();
        // Submitting before choosing new or used is refused with a toast, before any other field
        // is checked.
        assertEquals("请选择新车或二手车!", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.ican_buy_car_select_layout).performClick();
        // In this chooser the user_chose_album row is the used-car option, as the label check
        // below shows.
        latestPopup().getContentView().findViewById(R.id.user_chose_album).performClick();
        Host.settle(100);
        assertEquals("二手车", text(form, R.id.ican_buy_car_select_text));
        Host.settle(1000);
        form.findViewById(R.id.ican_buy_car_pinpai).performClick();
        // confirmPicker accepts the picker at its initial row. The brand and colour stored on the
        // server below are therefore those first rows.
        confirmPicker();
        ((EditText) form.findViewById(R.id.ican_buy_car_chexing)).setText("Cayenne");
        form.findViewById(R.id.ican_buy_car_color).performClick();
        confirmPicker();
        ((EditText) form.findViewById(R.id.ican_buy_car_select_price)).setText("120");
        form.findViewById(R.id.ican_buy_car_submit).performClick();
        Host.waitFor(form::isFinishing, 5000);
        assertEquals("提交成功，请您保持通讯畅通!", ShadowToast.getTextOfLatestToast());

        // The first inquiry the server lists is taken as this one. Its condition is "0" for the
        // used-car choice made above.
        JSONObject request = api("inquiry", "").getJSONArray("list").getJSONObject(0);
        assertEquals("保时捷", request.getString("brand"));
        assertEquals("Cayenne", request.getString("model"));
        assertEquals("黑色", request.getString("color"));
        assertEquals("0", request.getString("condition"));
    }

    @Test
    public void j35_sellUsedCarWithEightPhotosThenItIsListed() throws Exception {
        // The used-car form checks the registration date before the photos. For photos it reports
        // how many of eight are still missing, counted across visits to the photo screen.
        logIn(false);
        HomeActivity home = garageTab();
        home.findViewById(R.id.howe_garage_add).performClick();
        latestPopup().getContentView().findViewById(R.id.howe_garge_sell_old_car).performClick();
        ActivityController<ICanSellOldCarWriteInfoActivity> controller = Robolectric.buildActivity(
                ICanSellOldCarWriteInfoActivity.class, Host.nextStarted(home, 2000)).setup();
        ICanSellOldCarWriteInfoActivity form = controller.get();
        Host.settle(1000);
        form.findViewById(R.id.i_can_sell_old_car_pinpai).performClick();
        confirmPicker();
        // A VIN from the nanosecond clock lets the check below tell this listing from cars made by
        // earlier runs on the same server.
        String vin = "LVIN" + System.nanoTime();
        ((EditText) form.findViewById(R.id.i_can_sell_old_car_chexing)).setText("911");
        ((EditText) form.findViewById(R.id.i_can_sell_old_car_vin)).setText(vin);
        form.findViewById(R.id.i_can_sell_old_car_color).performClick();
        confirmPicker();
        form.findViewById(R.id.i_can_sell_old_car_submit).performClick();
        assertEquals("请选择首次上牌时间!", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.i_can_sell_old_car_select_uptime).performClick();
        // Dismissing the date dialog without picking still fills the registration-date field, as
        // the next assert shows.
        Dialog date = ShadowDialog.getLatestDialog();
        date.dismiss();
        Host.settle(100);
        assertFalse(text(form, R.id.i_can_sell_old_car_uptime).isEmpty());
        ((EditText) form.findViewById(R.id.i_can_sell_old_car_price)).setText("88.5");
        form.findViewById(R.id.i_can_sell_old_car_select_address).performClick();
        // The address chooser loads its province list asynchronously. The wait ends when a view
        // with the province prompt appears, and then the picker is confirmed twice.
        Host.waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择省份") != null, 5000);
        confirmPicker();
        confirmPicker();
        ((EditText) form.findViewById(R.id.i_can_sell_old_car_licheng)).setText("12000");
        ((EditText) form.findViewById(R.id.i_can_sell_old_car_pay_number)).setText("1");
        form.findViewById(R.id.i_can_sell_old_car_submit).performClick();
        // With every field filled, only the photo count fails: none chosen, so 8 are missing.
        assertEquals("您还需要上传8张图片", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.i_can_sell_old_car_upload_img_click).performClick();
        ICanSellCarUpload8ImageActivity photos = Host.follow(form, 2000);
        int[] slots = {R.id.ican_sell_oldcar_img_1, R.id.ican_sell_oldcar_img_2, R.id.ican_sell_oldcar_img_3,
                R.id.ican_sell_oldcar_img_4, R.id.ican_sell_oldcar_img_5, R.id.ican_sell_oldcar_img_6,
                R.id.ican_sell_oldcar_img_7, R.id.ican_sell_oldcar_img_8};
        // Three photos and back: 8 - 3 = 5 are reported missing, so the count survives leaving the
        // photo screen.
        for (int i = 0; i < 3; i++) {
            addPhoto(photos, slots[i]);
        }
        photos.findViewById(R.id.ican_sell_oldcar_back).performClick();
        form.findViewById(R.id.i_can_sell_old_car_submit).performClick();
        assertEquals("您还需要上传5张图片", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.i_can_sell_old_car_upload_img_click).performClick();
        photos = Host.follow(form, 2000);
        for (int i = 3; i < 8; i++) {
            addPhoto(photos, slots[i]);
        }
        photos.findViewById(R.id.ican_sell_oldcar_back).performClick();
        assertTrue(photos.isFinishing());
        // Takes the form back to the foreground, as after the photo screen closes, before the
        // count label is expected to read 8.
        controller.pause().stop().restart().start().resume();
        assertEquals("已添加8张图", text(form, R.id.i_can_sell_old_car_upload_imgnumber));

        form.findViewById(R.id.i_can_sell_old_car_submit).performClick();
        // Publishing sends eight photos with the form, so it gets a longer 15 s wait than the
        // other submits.
        Host.waitFor(form::isFinishing, 15000);
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        // The first used listing on page 1 is expected to be this one. Its title joins the brand
        // and model with a space, and it keeps all eight images.
        JSONObject listed = api("sell", "type=old&page=1").getJSONArray("list").getJSONObject(0);
        assertEquals(vin, listed.getString("vin_num"));
        assertEquals("保时捷 911", listed.getString("title"));
        assertEquals(8, api("sell/view", "id=" + listed.getInt("id")).getJSONArray("slider").length());
    }

    @Test
    public void j36_garageMenuSellNewCarOpensTheDealerForm() throws Exception {
        // Uses a VIP member, so the sell-new-car menu item opens the dealer form directly.
        String mobile = logIn(true);
        HomeActivity home = garageTab();
        home.findViewById(R.id.howe_garage_add).performClick();
        latestPopup().getContentView().findViewById(R.id.howe_garge_sell_new_car).performClick();
        ICanSellNewCarWriteInfoActivity form = Host.follow(home, 2000);
        form.findViewById(R.id.i_can_sell_new_car_submit).performClick();
        // An empty submit asks for brand and model first.
        assertEquals("请输入品牌车型!", ShadowToast.getTextOfLatestToast());

        // The server joins brand and model with a space. The member's mobile is appended to the
        // model so the offer can be told apart from earlier runs.
        String brand = "宝马 X5 " + mobile;
        ((EditText) form.findViewById(R.id.i_can_sell_new_car_pinpai)).setText("宝马");
        ((EditText) form.findViewById(R.id.i_can_sell_new_car_chexing)).setText("X5 " + mobile);
        ((EditText) form.findViewById(R.id.i_can_sell_new_car_price)).setText("90");
        ((EditText) form.findViewById(R.id.i_can_sell_new_car_min_price)).setText("85");
        ((EditText) form.findViewById(R.id.i_can_sell_new_car_company)).setText("星辉名车");
        ((EditText) form.findViewById(R.id.i_can_sell_new_car_phone)).setText(mobile);
        form.findViewById(R.id.i_can_sell_new_car_submit).performClick();
        Host.waitFor(form::isFinishing, 5000);
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        // The first offer listed is read back: min_price arrives as bottom_price and the phone
        // field as contact_tel.
        JSONObject offer = api("sellInfo", "").getJSONArray("list").getJSONObject(0);
        assertEquals(brand, offer.getString("brand"));
        assertEquals("85", offer.getString("bottom_price"));
        assertEquals(mobile, offer.getString("contact_tel"));
    }

    @Test
    public void j37_favouriteACarTogglesOnTheServerAndTheIcon() throws Exception {
        logIn(false);
        // Used car 3 starts with the plain favourite icon. Each click toggles the server's
        // is_favored and the icon, and while favoured the car heads the member's sell_old
        // favourites.
        OldCarDetailsActivity details = Host.launch(new Intent(RuntimeEnvironment.getApplication(),
                OldCarDetailsActivity.class).putExtra("info_id", "3"));
        details.pushDeatils(new JSONObject().put("msg", api("sell/view", "id=3").toString()).toString());
        ImageView icon = (ImageView) details.findViewById(R.id.details_collect);
        assertEquals(R.drawable.icon_back_collection, shadowOf(icon.getDrawable()).getCreatedFromResId());

        icon.performClick();
        Host.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.icon_collection_select, 5000);
        assertTrue(api("sell/view", "id=3").getBoolean("is_favored"));
        assertEquals("3", api("favor", "type=sell_old").getJSONArray("list").getJSONObject(0)
                .getJSONObject("data").getString("id"));
        icon.performClick();
        Host.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.icon_back_collection, 5000);
        assertFalse(api("sell/view", "id=3").getBoolean("is_favored"));
    }

    @Test
    public void j38_likeOnTheLegacyNewCarScreenAndItsBuyButton() throws Exception {
        logIn(false);
        // The legacy new-car screen loads its content through loadDataWithBaseURL. The like label
        // is read only after that has happened.
        Howe_GarageNewViewDetailsInfoActivity details = Host.launch(new Intent(RuntimeEnvironment.getApplication(),
                Howe_GarageNewViewDetailsInfoActivity.class).putExtra("info_id", "1"));
        TextView likes = (TextView) details.findViewById(R.id.garage_newcar_details_goods_number);
        int before = api("sell/view", "id=1").getInt("awesome_times");
        Host.waitFor(() -> shadowOf((WebView) details.findViewById(R.id.garage_newcar_details_webview))
                .getLastLoadDataWithBaseURL() != null, 5000);
        // The like label mirrors awesome_times. With before = n, one click shows n+1 and sets
        // is_awesome, and a second click shows n again and clears it.
        assertEquals("" + before, likes.getText().toString());

        details.findViewById(R.id.garage_newcar_details_goods).performClick();
        Host.waitFor(() -> "点赞成功!".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("" + (before + 1), likes.getText().toString());
        assertTrue(api("sell/view", "id=1").getBoolean("is_awesome"));
        details.findViewById(R.id.garage_newcar_details_goods).performClick();
        Host.waitFor(() -> "已取消点赞!".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("" + before, likes.getText().toString());
        assertFalse(api("sell/view", "id=1").getBoolean("is_awesome"));

        // The buy button passes the whole car bean under the info_id extra, not an id, together
        // with type "new". The form built from it shows the server's title.
        details.findViewById(R.id.garage_newcar_details_button_details).performClick();
        Intent buy = shadowOf(details).getNextStartedActivity();
        assertEquals("new", buy.getStringExtra("type"));
        assertEquals("成都星辉名车", ((NewCarDetailsBean) buy.getSerializableExtra("info_id")).getOwner().getName());
        BuyAllCarActivity form = Host.launch(buy);
        assertEquals(api("sell/view", "id=1").getString("title"), text(form, R.id.howe_garage_title));
    }

    @Test
    public void j40_imagesOpenFullScreen() throws Exception {
        // The legacy screen's image button opens ShowMoreImageActivity. That screen loads the
        // server's slider_html as its web view data.
        Howe_GarageNewViewDetailsInfoActivity legacy = Host.launch(new Intent(RuntimeEnvironment.getApplication(),
                Howe_GarageNewViewDetailsInfoActivity.class).putExtra("info_id", "2"));
        Host.waitFor(() -> shadowOf((WebView) legacy.findViewById(R.id.garage_newcar_details_webview))
                .getLastLoadDataWithBaseURL() != null, 5000);
        legacy.findViewById(R.id.garage_newcar_details_imgs).performClick();
        ShowMoreImageActivity more = Host.follow(legacy, 2000);
        assertEquals("新车展示", text(more, R.id.details_collect_number));
        assertEquals(api("sell/view", "id=2").getString("slider_html"),
                shadowOf((WebView) more.findViewById(R.id.system_set_webview)).getLastLoadDataWithBaseURL().data);

        OldCarDetailsActivity details = Host.launch(new Intent(RuntimeEnvironment.getApplication(),
                OldCarDetailsActivity.class).putExtra("info_id", "4"));
        JSONArray slider = api("sell/view", "id=4").getJSONArray("slider");
        details.pushDeatils(new JSONObject().put("msg", api("sell/view", "id=4").toString()).toString());
        details.imgArtworkShow("{}");
        ViewPagerActivity pager = Host.follow(details, 2000);
        // The pager index reads 1/N, with N the slider length; for example 1/3 for three images.
        assertEquals("1/" + slider.length(), text(pager, R.id.view_pager_index));
    }

    @Test
    public void garageAndLegacyDetailScreensOpenWithTheirData() throws Exception {
        // A fresh member creates a garage car with GarageCreateTask. The test then opens the
        // garage detail and its favourite, the legacy showcase for that car, the legacy used-car
        // screen for car 4, and CarDetailsActivity with no extras.
        logIn(false);
        String model = "G" + System.nanoTime();
        // The task's parameters are positional. Brand "2" shows as the prefix of the showcase
        // title, and the model from the nanosecond clock keeps the car unique.
        run(new GarageCreateTask(RuntimeEnvironment.getApplication()), MySharePreferenceHelper.getAccessToken(),
                "", "2", model, "1", "car2.png", "1", "");
        // The first car in the garage listing is taken as the one just created.
        JSONObject mine = api("garage", "user_id=").getJSONArray("cars").getJSONObject(0);
        String id = mine.getString("id");

        GarageDetailsActivity garage = Host.launch(new Intent(RuntimeEnvironment.getApplication(),
                GarageDetailsActivity.class).putExtra("info_id", id));
        assertEquals("javascript:userData('" + id + "','" + jsEscaped(MySharePreferenceHelper.getAccessToken()) + "')",
                pageFinished(garage, "GarageDetalis.html"));
        garage.printData(api("garage/view", "id=" + id).toString());
        garage.findViewById(R.id.details_share).performClick();
        Host.waitFor(() -> shadowOf(((ImageView) garage.findViewById(R.id.details_share)).getDrawable())
                .getCreatedFromResId() == R.drawable.icon_collection_select, 5000);
        assertTrue(api("garage/view", "id=" + id).getJSONObject("car").getBoolean("is_favored"));

        HoweGarageOldCarDetailsInfoActivity showcase = Host.launch(new Intent(RuntimeEnvironment.getApplication(),
                HoweGarageOldCarDetailsInfoActivity.class).putExtra("info_id", id));
        Host.waitFor(() -> text(showcase, R.id.garage_oldcar_details_title).equals("宝马 " + model), 5000);
        assertEquals("1", text(showcase, R.id.garage_oldcar_details_collect_number));
        // create_time is in seconds and is multiplied by 1000 before formatting; the label ends in
        // the publish suffix.
        assertEquals(StringUtils.longToDate(api("garage/view", "id=" + id).getJSONObject("car").getLong("create_time") * 1000L,
                StringUtils.STRING_YYYY_MM_DD_HH_MM) + "发布", text(showcase, R.id.garage_oldcar_details_release_time));

        Howe_GarageOldViewDetailsInfoActivity used = Host.launch(new Intent(RuntimeEnvironment.getApplication(),
                Howe_GarageOldViewDetailsInfoActivity.class).putExtra("info_id", "4"));
        JSONObject car = api("sell/view", "id=4");
        Host.waitFor(() -> text(used, R.id.garage_oldcar_details_title).equals(car.optString("title")), 5000);
        // The price is shown with two decimals; for example "88.5" is expected as 88.50.
        assertEquals(String.format("%.2f", Double.parseDouble(car.getString("price"))),
                text(used, R.id.garage_oldcar_details_price));
        assertEquals(car.getString("deal_times") + "次", text(used, R.id.garage_oldcar_details_deal_times));

        // Even without extras, CarDetailsActivity must start and stay open.
        assertFalse(Robolectric.buildActivity(CarDetailsActivity.class).setup().get().isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** Home with the garage tab chosen, once the cached sell filter the tab builds its menus from is there. */
    private static HomeActivity garageTab() {
        // The garage tab builds its menus from the cached sell filter, so the tab is chosen only
        // after that cache is non-empty.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.waitFor(() -> !MySharePreferenceHelper.getSystemSellFilter().isEmpty(), 5000);
        home.findViewById(R.id.home_haoche_relative).performClick();
        Host.settle(100);
        return home;
    }

    /** The list of a garage page once its first load has filled it. */
    private static ListView loaded(Fragment page) {
        // Also waits for the view and adapter to exist, since the fragment may not have built its
        // view when this is called.
        Host.waitFor(() -> page.getView() != null && list(page).getAdapter() != null
                && list(page).getAdapter().getCount() > 0, 5000);
        return list(page);
    }

    private static ListView list(Fragment page) {
        // The ListView is found among the children of the top_active_list container, not by its
        // own id. The first ListView child is used, and if there is none the test fails.
        ViewGroup refresh = (ViewGroup) page.getView().findViewById(R.id.top_active_list);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof ListView) {
                return (ListView) refresh.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }

    /** Opens a column of the page's drop-down menu and picks the row with that text. */
    private static void pick(Fragment page, String column, String row) {
        DropDownMenu menu = (DropDownMenu) page.getView().findViewById(R.id.menu);
        // Every menu child whose text equals the column title is clicked.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof TextView && column.equals(((TextView) menu.getChildAt(i)).getText().toString())) {
                menu.getChildAt(i).performClick();
            }
        }
        // The column popup's content is the row ListView itself. Rows are matched to adapter items
        // with equals, so the items must be the row strings.
        ListView rows = (ListView) latestPopup().getContentView();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (row.equals(rows.getAdapter().getItem(i))) {
                rows.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(row + " not in " + column);
    }

    private static PopupWindow latestPopup() {
        // The popup most recently shown anywhere in the app; assertNotNull fails fast when none
        // was shown.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(p);
        return p;
    }

    /** Confirms the open picker dialog at its first row. */
    private static void confirmPicker() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Finds the confirm button by its label anywhere in the latest dialog's view tree; a
        // missing label throws on the click.
        View ok = find(d.getWindow().getDecorView(), "确定");
        ok.performClick();
        Host.settle(50);
    }

    private static View find(View v, String label) {
        // Depth-first, with children in order. The first TextView, buttons included, whose text
        // equals the label is returned; otherwise null.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), label);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Chooses a gallery photo for a slot and returns the 4:3 crop, as the photo page asks Android. */
    private static void addPhoto(ICanSellCarUpload8ImageActivity photos, int slot) throws Exception {
        // Choosing the album row must start an ACTION_GET_CONTENT request. It is answered with a
        // temp copy of a stub image, after which the screen must ask for a crop, answered with a
        // 375x281 bitmap under the data extra.
        photos.findViewById(slot).performClick();
        latestPopup().getContentView().findViewById(R.id.user_chose_album).performClick();
        Intent gallery = shadowOf(photos).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picked = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // The stub image path is relative, so the tests must run from the directory that holds
            // stubs/.
            out.write(Files.readAllBytes(Paths.get("stubs/server/img/car1.png")));
        }
        shadowOf(photos).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(photos).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cropped = Bitmap.createBitmap(375, 281, Bitmap.Config.ARGB_8888);
        shadowOf(photos).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
    }

    /** The page the screen loaded (which must exist among the assets), and the call it makes once it has loaded. */
    private static String pageFinished(Activity screen, String page) {
        WebView web = (WebView) screen.findViewById(R.id.web_view);
        String url = "file:///android_asset/html/" + page;
        // The HTML file is checked in src/main/assets, also relative to the working directory.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(page, new File("src/main/assets/html/" + page).isFile());
        // Robolectric's WebView does not finish loading by itself, so onPageFinished is invoked by
        // hand. If the screen loads nothing in response, the returned URL is just the page URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        Host.settle(50);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String jsEscaped(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            sb.append(Character.isLetterOrDigit(c) && c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        return sb.toString();
    }

    /** A new member registered with the app's tasks and logged in as LoginActivity does (VIP when asked). */
    private static String logIn(boolean vip) {
        Context app = RuntimeEnvironment.getApplication();
        // "137" plus eight digits of (millis / 10 + seq) mod 10^8, zero-padded. For example,
        // 1700000000123 ms with seq 1 gives 170000000013, mod 10^8 = 13, so the mobile is
        // 13700000013.
        String mobile = String.format("137%08d", (System.currentTimeMillis() / 10 + ++seq) % 100000000L);
        run(new RegCaptchaTask(app), mobile);
        // RegCaptchaTask asks the server for a code first. RegisterTask then uses the server's
        // record of the last code sent to that mobile.
        run(new RegisterTask(app), mobile, "", ClubTestRunner.server().lastCode(mobile), PASSWORD);
        if (vip) {
            // VIP is set on the server before login, so the login reply already carries it.
            ClubTestRunner.server().setVip(mobile, "vip10");
        }
        logInAs(mobile);
        return mobile;
    }

    private static void logInAs(String mobile) {
        String data = run(new LoginTask(RuntimeEnvironment.getApplication()), mobile, PASSWORD);
        // Stores the whole reply as the user info, then the token, VIP info and id parsed from it
        // with Gson. The token is what later app calls and api() use.
        UserInfo user = new Gson().fromJson(data, UserInfo.class);
        MySharePreferenceHelper.setUserInfo(data);
        MySharePreferenceHelper.setAccessToken(user.getAccess_token());
        MySharePreferenceHelper.setVipInfo(user.getVip());
        MySharePreferenceHelper.setUserId(user.getId());
    }

    private static String run(HttpAsyncTask<String> task, String... params) {
        // out[1] is written before out[0] because the wait polls out[0], so the data is in place
        // when the wait ends.
        final String[] out = new String[2];
        task.addHttpAsyncTaskResultCallBack((ok, data) -> {
            out[1] = String.valueOf(data);
            out[0] = String.valueOf(ok);
        });
        task.execute(params);
        Host.waitFor(() -> out[0] != null, 5000);
        // A failed task fails the test with its data as the message. Success returns the data, as
        // "null" if the task gave none.
        assertEquals(out[1], "true", out[0]);
        return out[1];
    }

    /** The data of a GET to the backend replacement with the stored token, as a page would fetch it. */
    private static JSONObject api(String route, String query) throws Exception {
        // Sends the stored token URL-encoded, with the query appended after an ampersand.
        URL url = new URL(ClubTestRunner.server().baseUrl() + route + "?access_token="
                + URLEncoder.encode(MySharePreferenceHelper.getAccessToken(), "UTF-8") + "&" + query);
        try (InputStream in = url.openStream()) {
            JSONObject reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // A non-zero error_code fails with the whole reply as the message; otherwise only the
            // data object is returned.
            assertEquals(reply.toString(), 0, reply.getInt("error_code"));
            return reply.getJSONObject("data");
        }
    }
}
