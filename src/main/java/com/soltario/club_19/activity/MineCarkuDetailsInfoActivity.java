/*
 * Shows one garage car post: it reads the post id from the launching intent, fetches the post with
 * GarageViewTask, parses the JSON into GarageViewAll and fills the header image, counters, author
 * and text from it in initInfo. The like and favorite buttons each send a toggle request, "enter"
 * or "cancel", chosen from the locally held state. Only a successful reply flips that state and
 * its icon, and moves its counter by one. While a toggle runs, setCollectEabled disables the
 * buttons, and the callback enables them again whatever the outcome. Share and photo taps do
 * nothing until the post has loaded.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.loadmoreimg.Bimp;
import com.soltario.club_19.model.GarageViewAll;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.GarageViewAwesomeTask;
import com.soltario.club_19.task.GarageViewFavorTask;
import com.soltario.club_19.task.GarageViewTask;
import com.soltario.club_19.utils.CircleImageView;
import com.soltario.club_19.utils.ShareSDKmodel;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

public class MineCarkuDetailsInfoActivity extends BaseActivity implements View.OnClickListener{
    ImageView mImageBakc;
    ImageView mImageGoods;
    ImageView mImageCollect;
    ImageView mImageShare;
    CircleImageView mImageHead;

    TextView mTextCollect;
    TextView mTextGoods;
    ImageView mImageBg;
    TextView mImageBgNumber;
    TextView mTextTitle;
    TextView mTextNickName;
    TextView mTextTime;
    TextView mTextAddressDetails;
    TextView mTextButtonDetails;
    private String infoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luxury_car_camp_details);
    }

    @Override
    void bindUIViews() {
        // The id comes from the "info_id" extra and is sent as the second parameter of all three
        // requests; it is null when the extra is absent.
        infoId = getIntent().getStringExtra("info_id");

        mImageBakc = (ImageView) findViewById(R.id.luxury_car_camp_details_back);
        mImageGoods = (ImageView) findViewById(R.id.luxury_car_camp_details_goods);
        mImageCollect = (ImageView) findViewById(R.id.luxury_car_camp_details_collect);
        mImageShare = (ImageView) findViewById(R.id.luxury_car_camp_details_share);
        mImageHead = (CircleImageView) findViewById(R.id.luxury_car_head);

        mTextCollect = (TextView) findViewById(R.id.luxury_car_camp_details_collect_number);
        mTextGoods = (TextView) findViewById(R.id.luxury_car_camp_details_goods_number);

        mImageBgNumber = (TextView) findViewById(R.id.luxury_car_camp_details_imgs_number);
        mTextTitle = (TextView) findViewById(R.id.luxury_car_camp_details_title);
        mTextNickName = (TextView) findViewById(R.id.luxury_car_nickname);
        mTextTime = (TextView) findViewById(R.id.luxury_car_time);
        mTextAddressDetails = (TextView) findViewById(R.id.luxury_car_camp_details_address_details);
        mTextButtonDetails = (TextView) findViewById(R.id.luxury_car_camp_details_button_details);

        initImagecycleView();
    }

    /**
     * Sizes the header image to the full display width with a 750:562 aspect ratio.
     */
    private void initImagecycleView() {
        mImageBg = (ImageView) findViewById(R.id.luxury_car_camp_details_imgs);
        //宽高比 750 ： 562
        Display display = getWindowManager().getDefaultDisplay();
        ViewGroup.LayoutParams lp = mImageBg.getLayoutParams();
        Point size = new Point();
        display.getSize(size);
        // This is the ratio of the reference width to the display width, and dividing 562 by it
        // scales the reference height. For a 1080 px wide display it is 750/1080 ≈ 0.694, which
        // gives a height of 562/0.694 ≈ 809 px.
        float width = 750F / (size.x * 1F);
        if(750 <= size.x){
            lp.width = size.x * 1;
            lp.height = (int) (562F / width);
        } else {
            lp.width = size.x * 1;
            lp.height = (int) (562F / width);
        }
        mImageBg.setLayoutParams(lp);
    }

    @Override
    void registerUIAction() {
        mImageBakc.setOnClickListener(this);
        mImageCollect.setOnClickListener(this);
        mImageGoods.setOnClickListener(this);
        mImageShare.setOnClickListener(this);
        mImageBg.setOnClickListener(this);
        // Loading starts here, so taps that arrive before the reply still see mGarageViewAll as
        // null; the share and photo cases check for that.
        getDetailsInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.luxury_car_camp_details_back: {
                this.finish();
                break;

        }
            case R.id.luxury_car_camp_details_goods:
                // The buttons are disabled before the request so a second tap cannot send another
                // toggle while the first is pending; the callback enables them again.
                setCollectEabled(false);
                setGoods();
                break;
            case R.id.luxury_car_camp_details_collect:
                setCollectEabled(false);
                setCollect();
                break;
            case R.id.luxury_car_camp_details_share:
                // Sharing needs the loaded post; the "" prefix turns a null title into the text
                // "null" rather than passing null.
                if (mGarageViewAll != null) ShareSDKmodel.showShare(""+mGarageViewAll.getCar().getTitle() ,MineCarkuDetailsInfoActivity.this, ShareSDKmodel.GARAGE_TYPE, mGarageViewAll.getCar().getId());
                break;
            case R.id.luxury_car_camp_details_imgs:
                // The viewer opens only when the post has at least one slider image;
                // Bimp.resetInfo runs before it is launched, as it does again in onDestroy.
                if(mGarageViewAll != null && mGarageViewAll.getCar().getSlider() != null && mGarageViewAll.getCar().getSlider().length > 0) {
                    Bimp.resetInfo();
                    Intent intent = new Intent(this, ShowMorePhotoActivity.class);
                    intent.putExtra("more_image", mGarageViewAll.getCar().getSlider());
                    startActivity(intent);
                }
                break;
        }
    }

    private void setGoods() {
        GarageViewAwesomeTask mTask = new GarageViewAwesomeTask(this);
        mTask.setDialogMessage("正在加载...");
        // The action follows the current like state: "cancel" when already liked, "enter"
        // otherwise. Because is_Goods changes only on success, a failed request leaves the next
        // tap sending the same action.
        String s = is_Goods ? "cancel" : "enter";
        String[] params = {MySharePreferenceHelper.getAccessToken(), infoId, s};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // On success the state, icon and counter are flipped locally instead of reloading
                // the post, e.g. 5 likes becomes 6 after liking or 4 after cancelling.
                if (isSuccess) {
                    String toast;
                    if (is_Goods) {
                        toast = "已取消点赞!";
                        is_Goods = false;
                        goods_number --;
                        mImageGoods.setImageResource(R.drawable.details_goods_canel);
                    } else {
                        toast = "点赞成功!";
                        is_Goods = true;
                        goods_number ++;
                        mImageGoods.setImageResource(R.drawable.details_goods);
                    }
                    mTextGoods.setText("" + goods_number);
                    StringUtils.showToast(toast, MineCarkuDetailsInfoActivity.this);
                }
                // Runs on success and failure alike, so the buttons never stay disabled after a
                // reply.
                setCollectEabled(true);
            }
        });
        mTask.execute(params);
    }

    private void setCollect() {
        GarageViewFavorTask mTask = new GarageViewFavorTask(this);
        mTask.setDialogMessage("正在加载...");
        // Same toggle rule as setGoods, applied to the favorite state and its counter.
        String s = is_Collect ? "cancel" : "enter";
        String[] params = {MySharePreferenceHelper.getAccessToken(), infoId, s};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    String toast;
                    if (is_Collect) {
                        toast = "已取消收藏!";
                        is_Collect = false;
                        collect_number--;
                        mImageCollect.setImageResource(R.drawable.details_collect_canel);
                    } else {
                        toast = "收藏成功!";
                        is_Collect = true;
                        collect_number ++;
                        mImageCollect.setImageResource(R.drawable.details_collect);
                    }
                    mTextCollect.setText("" + collect_number);
                    StringUtils.showToast(toast, MineCarkuDetailsInfoActivity.this);
                }
                setCollectEabled(true);
            }
        });
        mTask.execute(params);
    }

    Gson mGson = new Gson();
    private void getDetailsInfo() {
        GarageViewTask mTask = new GarageViewTask(this);
        mTask.setDialogMessage("正在加载...");
        String[] params = {MySharePreferenceHelper.getAccessToken(), infoId};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // On failure mGarageViewAll keeps its previous value, which is null on first load,
                // and initInfo then leaves the views untouched.
                if(isSuccess) {
                    mGarageViewAll = mGson.fromJson(data, GarageViewAll.class);
                }
                initInfo();
            }
        });
        mTask.execute(params);
    }

    /**
     * These fields hold the local copy of the server's favorite and like state. initInfo seeds
     * them from the loaded post, and the toggle callbacks keep them in step.
     */
    boolean is_Collect = false;
    int collect_number = 0;

    boolean is_Goods = false;
    int goods_number = 0;

    GarageViewAll mGarageViewAll = null;
    private void initInfo() {
        if(mGarageViewAll != null) {
//            是否是收藏
            if (mGarageViewAll.getCar().isIs_favored()) {
                mImageCollect.setImageResource(R.drawable.details_collect);
                is_Collect = true;
            } else {
                is_Collect = false;
                mImageCollect.setImageResource(R.drawable.details_collect_canel);
            }
            // Integer.parseInt throws NumberFormatException if the count's string form is not an
            // integer, which would stop initInfo before the remaining views are filled.
            collect_number = Integer.parseInt(mGarageViewAll.getCar().getFavor_times().toString());
            mTextCollect.setText("" + collect_number);
//            是否是点赞
            if (mGarageViewAll.getCar().isIs_awesome()) {
                mImageGoods.setImageResource(R.drawable.details_goods);
                is_Goods = true;
            } else {
                is_Goods = false;
                mImageGoods.setImageResource(R.drawable.details_goods_canel);
            }
            goods_number = Integer.parseInt(mGarageViewAll.getCar().getAwesome_times().toString());
            mTextGoods.setText("" + goods_number);

//            展示图片数量并把图片进行展示
            if (mGarageViewAll.getCar().getSlider() != null &&
                    mGarageViewAll.getCar().getSlider().length > 0) {
                // img_cursor is used as a 1-based position into the slider array, so a cursor of 1
                // loads the first image; the caption shows the total, e.g. "3张图" for three images.
                UserUtils.glideSetThumbImg(this, "" + mGarageViewAll.getCar().getSlider()[(mGarageViewAll.getCar().getImg_cursor()-1)], mImageBg);
                mImageBgNumber.setText("" + mGarageViewAll.getCar().getSlider().length + "张图");
            } else {
                mImageBgNumber.setText("无图");
            }

//            时间 标题 发布人头像和昵称
            mTextTime.setText(StringUtils.longToDate(mGarageViewAll.getCar().getCreate_time() * 1000L, StringUtils.STRING_YYYY_MM_DD_HH_MM) + "发布");
            UserUtils.glideSetThumbImg(this, mGarageViewAll.getUser().getAvatar(), mImageHead);
            mTextTitle.setText("" + mGarageViewAll.getCar().getTitle());
            mTextNickName.setText("" + mGarageViewAll.getUser().getNick_name());
//            地址
            mTextAddressDetails.setText("" + mGarageViewAll.getUser().getProvince_name() + mGarageViewAll.getUser().getCity_name());
//            发布内容
            mTextButtonDetails.setText("" + mGarageViewAll.getCar().getContent());
        }
    }

    /**
     * Enables or disables the like, favorite and header image views together, and the time text as
     * well. It is called with false before each toggle request and with true in that request's
     * callback.
     */
    private void setCollectEabled(boolean is) {
        mImageCollect.setEnabled(is);
        mImageGoods.setEnabled(is);
        mImageBg.setEnabled(is);
        mTextTime.setEnabled(is);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Bimp again when leaving, matching the reset done before the photo viewer opens.
        Bimp.resetInfo();
    }
}
