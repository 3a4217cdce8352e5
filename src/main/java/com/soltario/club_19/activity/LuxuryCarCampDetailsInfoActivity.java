/*
 * Shows one car post from the garage section. The post id arrives as the "info_id" extra, a
 * GarageViewTask fetches the post with the stored access token, and Gson turns the reply into a
 * GarageViewAll that initInfo copies into the views. The like and favorite buttons each send a
 * toggle request. On success a toggle flips a local boolean, moves a local counter by one and
 * swaps the icon, so screen state lives in four fields rather than being refetched. Tapping the
 * header image opens ShowMoreImageActivity, and the share icon opens a share sheet once data has
 * loaded.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.GarageViewAll;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.GarageViewAwesomeTask;
import com.soltario.club_19.task.GarageViewFavorTask;
import com.soltario.club_19.task.GarageViewTask;
import com.soltario.club_19.utils.CircleImageView;
import com.soltario.club_19.utils.ShareSDKmodel;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

public class LuxuryCarCampDetailsInfoActivity extends BaseActivity implements View.OnClickListener {

    ImageView mImageGoods,mImageCollect,mImageShare,mImageBakc,mImageBg;

    CircleImageView mImageHead;

    TextView mTextCollect,mTextGoods,mTextTitle,mTextNickName,
            mTextTime,mImageBgNumber,mTextAddressDetails,
            mTextButtonDetails;

    /**
     * Post id read from the intent and sent with every request; it is null when the extra is
     * absent.
     */
    private String infoId;

    /**
     * Stays null until a fetch succeeds, so the share and image clicks do nothing before then.
     */
    GarageViewAll mGarageViewAll = null;

    Gson mGson = new Gson();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luxury_car_camp_details);

    }

    @Override
    void bindUIViews() {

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

        // Finds mImageBg here, so it is non-null by the time registerUIAction sets its listener.
        initImagecycleView();

    }

    // Scales the header image to screen width, keeping the 750x562 design ratio
    private void initImagecycleView(){
        mImageBg = (ImageView) findViewById(R.id.luxury_car_camp_details_imgs);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        ViewGroup.LayoutParams lp = mImageBg.getLayoutParams();
        Point size = new Point() ;
        display.getSize(size) ;
        // w is design width over screen width. For a 1080 px screen, w is about 0.694 and the
        // height becomes 562 / 0.694 ≈ 809 px, the same as 562 × 1080 / 750.
        float w = 750f / ( size.x * 1f) ;
        if( 750 <= size.x ) {
            lp.width = (int) (size.x * 1);
            lp.height = (int) (562f / w);
        }  else {
            lp.width = (int) (size.x * 1);
            lp.height = (int) ( 562f / w);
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

        // The fetch starts after the listeners are set, and the views show layout defaults until
        // the callback arrives.
        getDetailsInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.luxury_car_camp_details_back:
                finish();
                break;
            case R.id.luxury_car_camp_details_goods:
                // Both toggles disable the like, favorite, header image and time views before
                // sending. The callback re-enables them whether or not the call succeeded, so a
                // second toggle can't be tapped until the first one answers.
                setCollectEabled(false);
                setGoods();
                break;
            case R.id.luxury_car_camp_details_collect:
                setCollectEabled(false);
                setCollect();
                break;
            case R.id.luxury_car_camp_details_share:
                if (mGarageViewAll != null && mGarageViewAll.getCar() != null) {
                    // Shares the post title and id under the garage type; appending an empty
                    // string makes the title a String.
                    ShareSDKmodel.showShare(mGarageViewAll.getCar().getTitle()+"", this,ShareSDKmodel.GARAGE_TYPE, mGarageViewAll.getCar().getId());
                }
                break;
            case R.id.luxury_car_camp_details_imgs:
                if (mGarageViewAll != null && mGarageViewAll.getCar() != null && mGarageViewAll.getCar().getSlider() != null && mGarageViewAll.getCar().getSlider().length > 0){
                    // The slider_html value, not the slider array, is passed on as info_id, and
                    // this branch acts only when at least one slider image exists.
                    String infoId = mGarageViewAll.getCar().getSlider_html();
                    Intent it = new Intent(this, ShowMoreImageActivity.class);
                    it.putExtra("info_id", infoId);
                    it.putExtra("info_title", "车图展示");
                    startActivity(it);
                }
                break;

            default:
                break;
        }
    }


    /**
     * Local mirror of the server's liked and favorited flags and counts. initInfo seeds these
     * fields, and after that only successful toggle callbacks change them.
     */
    boolean is_Collect = false;
    boolean is_Goods = false;
    int collect_number = 0;
    int goods_number = 0;

    private void setGoods(){
        GarageViewAwesomeTask mTask = new GarageViewAwesomeTask(LuxuryCarCampDetailsInfoActivity.this);
        mTask.setDialogMessage("正在加载...");
        // The request asks for the opposite of the current state: "cancel" when already liked,
        // "enter" otherwise. For example, a post that is not liked and has 5 likes sends "enter";
        // on success is_Goods becomes true and the count shows 6.
        String flag = is_Goods ? "cancel" : "enter";
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(),infoId,flag};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // On failure the flag, icon and count stay as they were, and only the buttons are
                // re-enabled below.
                if (isSuccess) {
                    String message;
                    if (is_Goods){
                        message = "已取消点赞!";
                        is_Goods = false;
                        goods_number --;
                        mImageGoods.setImageResource(R.drawable.details_goods_canel);
                    }
                    else{
                        message = "点赞成功!";
                        is_Goods = true;
                        goods_number ++;
                        mImageGoods.setImageResource(R.drawable.details_goods);
                    }
                    mTextGoods.setText(goods_number+"");
                    StringUtils.showToast(message, LuxuryCarCampDetailsInfoActivity.this);
                }
                setCollectEabled(true);
            }
        });
        mTask.execute(params);
    }

    private void setCollect(){
        GarageViewFavorTask mTask = new GarageViewFavorTask(LuxuryCarCampDetailsInfoActivity.this);
        mTask.setDialogMessage("正在加载...");
        // Same toggle rule as setGoods, applied to the favorite flag and the favorite count.
        String flag = is_Collect ? "cancel" : "enter";
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(),infoId,flag};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    String message;
                    if (is_Collect){
                        message = "已取消收藏!";
                        is_Collect = false;
                        collect_number --;
                        mImageCollect.setImageResource(R.drawable.details_collect_canel);
                    }
                    else{
                        message = "收藏成功!";
                        is_Collect = true;
                        collect_number ++;
                        mImageCollect.setImageResource(R.drawable.details_collect);
                    }
                    mTextCollect.setText(collect_number+"");
                    StringUtils.showToast(message, LuxuryCarCampDetailsInfoActivity.this);
                }
                setCollectEabled(true);
            }
        });
        mTask.execute(params);
    }

    private void getDetailsInfo(){
        GarageViewTask mTask = new GarageViewTask(LuxuryCarCampDetailsInfoActivity.this);
        mTask.setDialogMessage("正在加载...");
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(),infoId};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    // A failed fetch leaves mGarageViewAll unchanged, so initInfo below changes
                    // nothing while it is still null.
                    mGarageViewAll = mGson.fromJson(data, GarageViewAll.class);
                }
                initInfo();
            }
        });
        mTask.execute(params);
    }

    private void initInfo(){

        // Only mGarageViewAll itself is checked; getCar() and getUser() are dereferenced as if
        // non-null.
        if (mGarageViewAll != null){

            if (mGarageViewAll.getCar().isIs_favored()){
                mImageCollect.setImageResource(R.drawable.details_collect);
                is_Collect = true;
            }else {
                is_Collect = false;
                mImageCollect.setImageResource(R.drawable.details_collect_canel);
            }

            // The count object's text must be a plain integer, or Integer.parseInt throws
            // NumberFormatException.
            collect_number = Integer.parseInt(mGarageViewAll.getCar().getFavor_times().toString());
            mTextCollect.setText(collect_number + "");

            if (mGarageViewAll.getCar().isIs_awesome()){
                mImageGoods.setImageResource(R.drawable.details_goods);
                is_Goods = true;
            }else{
                is_Goods = false;
                mImageGoods.setImageResource(R.drawable.details_goods_canel);
            }

            goods_number = Integer.parseInt(mGarageViewAll.getCar().getAwesome_times().toString());
            mTextGoods.setText(goods_number + "");

            // The first slider image fills the header. The label gives the total count, or a
            // no-image text when the array is null or empty.
            if (mGarageViewAll.getCar().getSlider() != null && mGarageViewAll.getCar().getSlider().length > 0) {
                UserUtils.glideSetThumbImg(this,mGarageViewAll.getCar().getSlider()[0]+"",mImageBg);
                mImageBgNumber.setText(mGarageViewAll.getCar().getSlider().length+"张图");
            } else {
                mImageBgNumber.setText("无图");
            }

            // create_time is treated as seconds; multiplying by 1000L yields milliseconds as a
            // long for longToDate.
            mTextTime.setText(StringUtils.longToDate(mGarageViewAll.getCar().getCreate_time()*1000L,
                    StringUtils.STRING_YYYY_MM_DD_HH_MM) + "发布");

            UserUtils.glideSetThumbImg(this,mGarageViewAll.getUser().getAvatar(),mImageHead);

            mTextTitle.setText(mGarageViewAll.getCar().getTitle()+"");
            mTextNickName.setText(mGarageViewAll.getUser().getNick_name()+"");

            // Province and city names are joined with no separator.
            mTextAddressDetails.setText(mGarageViewAll.getUser().getProvince_name() + mGarageViewAll.getUser().getCity_name());

            mTextButtonDetails.setText(mGarageViewAll.getCar().getContent()+"");
        }
    }

    /**
     * Enables or disables the like, favorite, header image and time views together. It is called
     * with false before a toggle request and with true in that request's callback.
     */
    private  void setCollectEabled(boolean b){
        mImageCollect.setEnabled(b);
        mImageGoods.setEnabled(b);
        mImageBg.setEnabled(b);
        mTextTime.setEnabled(b);
    }
}
