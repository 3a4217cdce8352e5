/*
 * Shows the detail page for one garage entry, identified by the "info_id" intent extra.
 * registerUIAction wires the clicks and starts a details request. That request's callback parses
 * the JSON into a HoweGarageViewDetails, then fills the icons, the counters, a thumbnail and a web
 * view. Like and favourite clicks each send a toggle request whose action ("enter" or "cancel")
 * comes from a local flag. Only a successful reply flips that flag, moves the counter by one and
 * swaps the icon. The toggle buttons stay disabled while a request is in flight and are re-enabled
 * in its callback. The raw reply is kept so the purchase button can re-parse it as a
 * NewCarDetailsBean.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.jurisdiction.Jurisdiction;
import com.soltario.club_19.model.HoweGarageViewDetails;
import com.soltario.club_19.model.NewCarDetailsBean;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.HoweGarageViewAwesomeTask;
import com.soltario.club_19.task.HoweGarageViewDetailsViewTask;
import com.soltario.club_19.task.HoweGarageViewFavorTask;
import com.soltario.club_19.utils.ShareSDKmodel;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

public class Howe_GarageNewViewDetailsInfoActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The findViewById calls in bindUIViews only find views once this layout is set, so
        // binding has to happen after this line.
        setContentView(R.layout.activity_howe_garage_newcar_details);
    }

    ImageView mImageBakc;
    ImageView mImageGoods;
    ImageView mImageCollect;
    ImageView mImageShare;
    /**
     * Id of the shown entry, taken from the intent. It is the second parameter of all three
     * requests and is null when the extra is missing.
     */
    private String infoId;
    TextView mTextCollect;
    TextView mTextGoods;
    TextView mTextButton;
    ImageView mImageBg;
    WebView mWebView;

    /**
     * Stays null until a details reply succeeds. The share and image clicks check it before using
     * it.
     */
    HoweGarageViewDetails mHoweGarageOldViewDetails = null;
    /**
     * Raw JSON of the last successful details reply. The purchase click parses it again into a
     * different bean type.
     */
    String mDetailsData = null;
    Gson mGson = new Gson();
    /**
     * Local copies of the server's favourite and like state. initInfo seeds them and the toggle
     * callbacks change them. Example: is_Goods false and goods_number 5, then a successful like
     * reply, gives true and 6.
     */
    boolean is_Collect = false;
    int collect_number = 0;
    boolean is_Goods = false;
    int goods_number = 0;

    @Override
    void bindUIViews() {
        // registerUIAction uses the views bound here, so this method must run before it. The
        // infoId read here is then ready for the request that registerUIAction starts.
        infoId = getIntent().getStringExtra("info_id");
        mImageBakc = (ImageView) findViewById(R.id.garage_newcar_details_back);
        mImageGoods = (ImageView) findViewById(R.id.garage_newcar_details_goods);
        mImageCollect = (ImageView) findViewById(R.id.garage_newcar_details_collect);
        mImageShare = (ImageView) findViewById(R.id.garage_newcar_details_share);
        mImageBg = (ImageView) findViewById(R.id.garage_newcar_details_imgs);
        mTextCollect = (TextView) findViewById(R.id.garage_newcar_details_collect_number);
        mTextGoods = (TextView) findViewById(R.id.garage_newcar_details_goods_number);
        mTextButton = (TextView) findViewById(R.id.garage_newcar_details_button_details);
        mWebView = (WebView) findViewById(R.id.garage_newcar_details_webview);
    }

    @Override
    void registerUIAction() {
        mImageBakc.setOnClickListener(this);
        mImageCollect.setOnClickListener(this);
        mImageGoods.setOnClickListener(this);
        mImageShare.setOnClickListener(this);
        mTextButton.setOnClickListener(this);
        mImageBg.setOnClickListener(this);
        // Started after every listener is set. A like or favourite tap before the reply arrives
        // still sees the default false flags, so it sends "enter".
        getDetailsInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.garage_newcar_details_back:
                this.finish();
                break;
            case R.id.garage_newcar_details_goods:
                // Disabling first keeps a second tap from sending another request built from the
                // same, not yet flipped, flag. The request callback enables the buttons again.
                setCollectEabled(false);
                setGoods();
                break;
            case R.id.garage_newcar_details_collect:
                setCollectEabled(false);
                setCollect();
                break;
            case R.id.garage_newcar_details_share:
                if (mHoweGarageOldViewDetails != null) {
                    // Concatenating with "" turns a null title or id into the text "null" rather
                    // than passing null.
                    ShareSDKmodel.showShare("" + mHoweGarageOldViewDetails.getTitle(), this, ShareSDKmodel.CARS_NO_TYPE, mHoweGarageOldViewDetails.getId() + "");
                }
                break;
            case R.id.garage_newcar_details_button_details:

                if (Jurisdiction.getIsLogin()) {
                    // BuyAllCarActivity reads a NewCarDetailsBean (with the owner) and the type.
                    Bundle mBundle = new Bundle();
                    // Gson returns null for a null string. Before any successful details reply,
                    // this extra is therefore null.
                    mBundle.putSerializable("info_id", mGson.fromJson(mDetailsData, NewCarDetailsBean.class));
                    mBundle.putString("type", "new");
                    Intent it = new Intent(this, BuyAllCarActivity.class);
                    it.putExtras(mBundle);
                    startActivity(it);
                } else {
                    Jurisdiction.notLogin(this);
                }
                break;
            case R.id.garage_newcar_details_imgs:
                // Opens the gallery only when slider_html is non-empty. That value, not the entry
                // id, is what travels under the "info_id" key.
                if (mHoweGarageOldViewDetails != null && !TextUtils.isEmpty(mHoweGarageOldViewDetails.getSlider_html())){
                    String infoId = mHoweGarageOldViewDetails.getSlider_html();
                    Intent it = new Intent(this,ShowMoreImageActivity.class);
                    it.putExtra("info_id",infoId);
                    it.putExtra("info_title","新车展示");
                    startActivity(it);
                } else{
                    return;
                }
                break;
        }
    }

    private void setGoods() {
        HoweGarageViewAwesomeTask mTask = new HoweGarageViewAwesomeTask(this);
        mTask.setDialogMessage("正在加载...");
        // The action comes from the current flag: an already liked entry sends "cancel", otherwise
        // "enter".
        String s = is_Goods ? "cancel" : "enter";
        // Parameter order is access token, entry id, action, the same order the favourite request
        // uses.
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), infoId, s};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // On failure nothing changes: the flag, counter and icon keep their previous
                // values.
                if (isSuccess) {
                    String _context;
                    if (is_Goods) {
                        _context = "已取消点赞!";
                        is_Goods = false;
                        goods_number--;
                        mImageGoods.setImageResource(R.drawable.details_goods_canel);
                    } else {
                        _context = "点赞成功!";
                        is_Goods = true;
                        goods_number++;
                        mImageGoods.setImageResource(R.drawable.details_goods);
                    }
                    mTextGoods.setText("" + goods_number);
                    StringUtils.showToast(_context, Howe_GarageNewViewDetailsInfoActivity.this);
                }
                // Runs on both outcomes, so a failed request still unlocks the buttons.
                setCollectEabled(true);
            }
        });
        mTask.execute(params);
    }

    private void setCollect() {
        HoweGarageViewFavorTask mTask = new HoweGarageViewFavorTask(this);
        mTask.setDialogMessage("正在加载...");
        String s = is_Collect ? "cancel" : "enter";
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), infoId, s};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    String _context;
                    if (is_Collect) {
                        _context = "已取消收藏!";
                        is_Collect = false;
                        collect_number--;
                        mImageCollect.setImageResource(R.drawable.details_collect_canel);
                    } else {
                        _context = "收藏成功!";
                        is_Collect = true;
                        collect_number++;
                        mImageCollect.setImageResource(R.drawable.details_collect);
                    }
                    mTextCollect.setText("" + collect_number);
                    StringUtils.showToast(_context, Howe_GarageNewViewDetailsInfoActivity.this);
                }
                setCollectEabled(true);
            }
        });
        mTask.execute(params);
    }


    /***
     * 获取车辆信息条目
     */
    private void getDetailsInfo() {
        HoweGarageViewDetailsViewTask mTask = new HoweGarageViewDetailsViewTask(this);
        mTask.setDialogMessage("正在加载...");
        String[] params = new String[]{
                MySharePreferenceHelper.getAccessToken(),
                infoId
        };
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    // The raw string is stored before parsing so the purchase click can read it
                    // later.
                    mDetailsData = data;
                    mHoweGarageOldViewDetails = mGson.fromJson(data, HoweGarageViewDetails.class);
                }
                // Called even after a failure. It does nothing while the details are still null,
                // so the page keeps its layout defaults.
                initInfo();
            }
        });
        mTask.execute(params);
    }

    private void initInfo() {

        if (mHoweGarageOldViewDetails != null) {
            if (mHoweGarageOldViewDetails.isIs_favored()) {
                mImageCollect.setImageResource(R.drawable.details_collect);
                is_Collect = true;
            } else {
                is_Collect = false;
                mImageCollect.setImageResource(R.drawable.details_collect_canel);
            }
            collect_number = mHoweGarageOldViewDetails.getFavor_times();
            mTextCollect.setText("" + collect_number);

            if (mHoweGarageOldViewDetails.isIs_awesome()) {
                mImageGoods.setImageResource(R.drawable.details_goods);
                is_Goods = true;
            } else {
                is_Goods = false;
                mImageGoods.setImageResource(R.drawable.details_goods_canel);
            }

            // awesome_times is turned into text and parsed. A non-numeric value throws
            // NumberFormatException here.
            goods_number = Integer.parseInt(mHoweGarageOldViewDetails.getAwesome_times().toString());
            mTextGoods.setText("" + goods_number);
            if (mHoweGarageOldViewDetails.getImg() != null){
                UserUtils.glideSetThumbImg(this, "" + mHoweGarageOldViewDetails.getImg(), mImageBg);
            }
            // The content is loaded as HTML with no base URL. Null content becomes an empty
            // string, giving a blank page.
            mWebView.loadDataWithBaseURL(null, mHoweGarageOldViewDetails.getContent()==null?"":mHoweGarageOldViewDetails.getContent(), "text/html",  "utf-8", null);
        }


    }


    /**
     * Covers favourite, like and the header image. Back, share and the purchase button stay
     * clickable while a request runs.
     */
    private void setCollectEabled(boolean canable) {
        mImageCollect.setEnabled(canable);
        mImageGoods.setEnabled(canable);
        mImageBg.setEnabled(canable);
    }
}
