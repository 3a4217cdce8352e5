/*
 * Shows one merchant's details fetched by id and lets the user favor or unfavor it, share it, call
 * it, open its image gallery and start driving navigation to it. registerUIAction wires the click
 * handlers and then calls getDetailsInfo. That method's callback parses the JSON into
 * mSpecialMerchantDetailsView and calls initInfo to fill the views. The parsed object is the
 * shared state the click handlers read: until it arrives, share, phone and gallery clicks do
 * nothing, and navigation goes to a fallback destination. is_Collect and collect_number start from
 * the fetched data and change only when a favor request in setCollect succeeds.
 */
package com.soltario.club_19.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.baidu.BaiduMapUtilMine;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.SpecialMerchantDetailsView;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.SpecialMerchantFavorTask;
import com.soltario.club_19.task.SpecialMerchantViewTask;
import com.soltario.club_19.utils.ShareSDKmodel;
import com.soltario.club_19.utils.StringUtils;
import com.soltario.club_19.utils.UserUtils;

import java.net.URL;

public class SpecialMerchantDetailsInfoActivity extends BaseActivity implements View.OnClickListener{
    ImageView mImageBakc,mImageCollect,mImageShare,mImageBg,mImageXing1,mImageXing2,mImageXing3,mImageXing4,mImageXing5;
    TextView mTextCollect,mImageBgNumber,mTextTitle,mTextPinFen,mTextPhone,mTextAddressTitle,mTextAddressDetails,
            mTextServiceType,mTextDaZhe,mTextButtonDetails;
    LinearLayout mLinearMap;
    /**
     * Null until a details request succeeds; every handler that reads it checks for null first.
     */
    SpecialMerchantDetailsView mSpecialMerchantDetailsView = null;
    /**
     * Merchant id read from the "info_id" extra; it must be set before getDetailsInfo runs, since
     * both the details request and the favor request send it.
     */
    private String infoId;
    Gson mGson = new Gson();
    /**
     * Whether the merchant is currently favored; it decides whether the next favor request sends
     * "cancel" or "enter", and which icon is shown.
     */
    boolean is_Collect = false;
    /**
     * Favor count shown in mTextCollect, seeded from getFavor_times in initInfo and moved by one
     * on each successful toggle.
     */
    int collect_number = 0;

    /**
     * Supplies images for the HTML merchant content. Each img source is fetched as a URL. Any
     * exception, such as a malformed URL or a network error, and any data that does not decode
     * as an image return null for that image.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            Log.i("RG","source---?>>>"+source);
            URL url;
            try {
                url = new URL(source);
                Log.i("RG","url---?>>>"+url);
                drawable = Drawable.createFromStream(url.openStream(), ""); // 获取网路图片
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            if (drawable == null) {
                return null;
            }
            // The HTML text draws each image only within the bounds it has been given, so the
            // drawable is sized to its intrinsic width and height.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            Log.i("RG","url---?>>>"+url);
            return drawable;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_merchant_details);
    }

    @Override
    void bindUIViews() {
        infoId = getIntent().getStringExtra("info_id");
        mLinearMap = (LinearLayout) findViewById(R.id.baidu_map_nvi);
        mImageBakc = (ImageView) findViewById(R.id.special_merchant_details_back);
        mImageCollect = (ImageView) findViewById(R.id.special_merchant_details_collect);
        mImageShare = (ImageView) findViewById(R.id.special_merchant_details_share);
        mImageBg = (ImageView) findViewById(R.id.special_merchant_details_imgs);
        mTextCollect = (TextView) findViewById(R.id.special_merchant_details_collect_number);
        mImageBgNumber = (TextView) findViewById(R.id.special_merchant_details_imgs_number);
        mImageXing1 = (ImageView) findViewById(R.id.special_merchant_details_xing1);
        mImageXing2 = (ImageView) findViewById(R.id.special_merchant_details_xing2);
        mImageXing3 = (ImageView) findViewById(R.id.special_merchant_details_xing3);
        mImageXing4 = (ImageView) findViewById(R.id.special_merchant_details_xing4);
        mImageXing5 = (ImageView) findViewById(R.id.special_merchant_details_xing5);
        mTextTitle = (TextView) findViewById(R.id.special_merchant_details_title);
        mTextPinFen = (TextView) findViewById(R.id.special_merchant_details_fenshu);
        mTextPhone = (TextView) findViewById(R.id.special_merchant_details_phone);
        mTextAddressTitle = (TextView) findViewById(R.id.special_merchant_details_address_title);
        mTextAddressDetails = (TextView) findViewById(R.id.special_merchant_details_address_details);
        mTextServiceType = (TextView) findViewById(R.id.special_merchant_details_service_type);
        mTextDaZhe = (TextView) findViewById(R.id.special_merchant_details_dazhe);
        mTextButtonDetails = (TextView) findViewById(R.id.special_merchant_details_button_details);

        BaiduMapUtilMine baiduMapUtil =  new BaiduMapUtilMine(this);
        baiduMapUtil.getLatAndLon();
    }

    @Override
    void registerUIAction() {
        mImageBakc.setOnClickListener(this);
        mImageCollect.setOnClickListener(this);
        mImageShare.setOnClickListener(this);
        mTextPhone.setOnClickListener(this);
        mLinearMap.setOnClickListener(this);
        mImageBg.setOnClickListener(this);
        getDetailsInfo();
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view registered in registerUIAction; the map row starts navigation
        // even when no details have loaded.
        switch (v.getId()){
            case R.id.special_merchant_details_back:
                finish();
                break;
            case R.id.special_merchant_details_collect:
                // The favor icon and the phone text stay disabled until the request's callback
                // enables them again, so a second tap cannot send another request while one is in
                // flight.
                setCollectEabled(false);
                setCollect();
                break;
            case R.id.special_merchant_details_share:
                // Nothing happens until the details have loaded; the "" prefix turns the name and
                // id into Strings.
                if(mSpecialMerchantDetailsView!=null){
                    ShareSDKmodel.showShare(""+mSpecialMerchantDetailsView.getName(),this
                    , ShareSDKmodel.MERCHANT_TYPE,""+mSpecialMerchantDetailsView.getId());
                }
                break;
            case R.id.special_merchant_details_imgs:
                if(mSpecialMerchantDetailsView!=null
                        &&!TextUtils.isEmpty(mSpecialMerchantDetailsView.getSlider_html()
                )){
                    // This local shadows the field: the value sent as "info_id" is the merchant's
                    // slider_html, not the merchant id.
                    String infoId = mSpecialMerchantDetailsView.getSlider_html();
                    Intent it = new Intent(this,ShowMoreImageActivity.class);
                    it.putExtra("info_id",infoId);
                    it.putExtra("info_title","商家展示");
                    startActivity(it);
                }
                break;
            case R.id.special_merchant_details_phone:
                if(mSpecialMerchantDetailsView!=null){
                    StringUtils.callPhone("222",mSpecialMerchantDetailsView.getTel(),this);
                }
                break;
            case R.id.baidu_map_nvi:
                getNavigation();
                break;
        }
    }

    /**
     * Sends "cancel" when the merchant is favored and "enter" otherwise, together with the access
     * token and the merchant id. Only on success does the callback flip is_Collect, move
     * collect_number by one and swap the icon; for example, a count of 12 becomes 13 after a
     * successful enter. On failure the state and the count stay as they were, but the controls are
     * enabled again in both cases.
     */
    private void setCollect() {
        SpecialMerchantFavorTask mTask = new SpecialMerchantFavorTask(this);
        mTask.setDialogMessage("正在加载...");
        String action = is_Collect?"cancel":"enter";
        String[] a =  {MySharePreferenceHelper.getAccessToken(),infoId ,action};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if(isSuccess) {
                    String message = "";
                    if(is_Collect){
                        message = "已取消收藏!";
                        is_Collect = false;
                        collect_number --;
                        mImageCollect.setImageResource(R.drawable.details_collect_canel);
                    }else{
                        message = "收藏成功!";
                        is_Collect = true;
                        collect_number ++;
                        mImageCollect.setImageResource(R.drawable.details_collect);
                    }
                    // Concatenating with "" passes a String; setText with a bare int would be read
                    // as a string resource id.
                    mTextCollect.setText(""+collect_number);
                    StringUtils.showToast(message, SpecialMerchantDetailsInfoActivity.this);
                }
                setCollectEabled(true);
            }
        });
        mTask.execute(a);
    }

    /**
     * Calls initInfo whether or not the request succeeded. On failure the object keeps its old
     * value, which is null on the first load, and initInfo then leaves the views untouched.
     */
    private void getDetailsInfo(){
        SpecialMerchantViewTask mTask = new SpecialMerchantViewTask(this);
        mTask.setDialogMessage("正在加载...");
        String[] a =  {MySharePreferenceHelper.getAccessToken(),infoId };
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if(isSuccess) {
                    mSpecialMerchantDetailsView = mGson.fromJson(data, SpecialMerchantDetailsView.class);
                }
                initInfo();
            }
        });
        mTask.execute(a);
    }

    /**
     * Copies the loaded details into the views and renders the HTML content on a background
     * thread; it does nothing while no details are loaded.
     */
    private void initInfo(){
        if(mSpecialMerchantDetailsView!=null){
            if(mSpecialMerchantDetailsView.isIs_favored()){
                mImageCollect.setImageResource(R.drawable.details_collect);
                is_Collect=true;
            }else{
                is_Collect=false;
                mImageCollect.setImageResource(R.drawable.details_collect_canel);
            }
            // Seeds the count that setCollect later moves up or down by one.
            collect_number = mSpecialMerchantDetailsView.getFavor_times();
            mTextCollect.setText(""+mSpecialMerchantDetailsView.getFavor_times());
            UserUtils.glideSetThumbImg(this,""+mSpecialMerchantDetailsView.getImg(),mImageBg);
            if(mSpecialMerchantDetailsView.getImg()!=null){
                // With a main image, the label counts the slider entries and shows one when there
                // is no slider array; three entries give "3张图". Without a main image it reads
                // "无图".
                mImageBgNumber.setText(mSpecialMerchantDetailsView.getSlider()==null?"1张图":mSpecialMerchantDetailsView.getSlider().length+"张图");
            }else{
                mImageBgNumber.setText("无图");
            }
            // The "" prefix makes each value a String, so a null field shows as the text "null".
            mTextTitle.setText(""+mSpecialMerchantDetailsView.getName());
            // A star value of 4 shows "4.0分".
            mTextPinFen.setText(mSpecialMerchantDetailsView.getStar()+".0分");
            setStar(mSpecialMerchantDetailsView.getStar());
            mTextAddressTitle.setText(""+mSpecialMerchantDetailsView.getAddress());
            mTextAddressDetails.setText(""+mSpecialMerchantDetailsView.getAddress_detail());
            mTextServiceType.setText(""+mSpecialMerchantDetailsView.getService());
            mTextDaZhe.setText(""+mSpecialMerchantDetailsView.getSpecial_offer());
            mTextButtonDetails.setMovementMethod(ScrollingMovementMethod.getInstance());
            // The second setMovementMethod replaces the first, so link handling is what stays
            // active on this text view.
            mTextButtonDetails.setMovementMethod(LinkMovementMethod.getInstance());
            // While parsing, Html.fromHtml calls imgGetter once for every img tag in the content.
            // imgGetter fetches over the network, so the parse runs off the main thread.
            final String content = ""+mSpecialMerchantDetailsView.getContent();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Spanned details = Html.fromHtml(content, imgGetter, null);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the UI thread may change the view, so the parsed result is
                            // handed back through runOnUiThread.
                            mTextButtonDetails.setText(details);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Sets the first star images to the filled drawable and the rest to the empty one; for
     * example, 3 gives three filled stars and two empty ones. A value outside 1 to 5 matches no
     * case and leaves all five images as they were.
     */
    private void  setStar(int star){
        switch (star){
            case 1:
                mImageXing1.setImageResource(R.drawable.special_merchant_1_xing_img);
                mImageXing2.setImageResource(R.drawable.special_merchant_no_xing_img);
                mImageXing3.setImageResource(R.drawable.special_merchant_no_xing_img);
                mImageXing4.setImageResource(R.drawable.special_merchant_no_xing_img);
                mImageXing5.setImageResource(R.drawable.special_merchant_no_xing_img);
                break;
            case 2:
                mImageXing1.setImageResource(R.drawable.special_merchant_1_xing_img);
                mImageXing2.setImageResource(R.drawable.special_merchant_1_xing_img);
                mImageXing3.setImageResource(R.drawable.special_merchant_no_xing_img);
                mImageXing4.setImageResource(R.drawable.special_merchant_no_xing_img);
                mImageXing5.setImageResource(R.drawable.special_merchant_no_xing_img);
                break;
            case 3:
                mImageXing1.setImageResource(R.drawable.special_merchant_1_xing_img);
                mImageXing2.setImageResource(R.drawable.special_merchant_1_xing_img);
                mImageXing3.setImageResource(R.drawable.special_merchant_1_xing_img);
                mImageXing4.setImageResource(R.drawable.special_merchant_no_xing_img);
                mImageXing5.setImageResource(R.drawable.special_merchant_no_xing_img);
                break;
            case 4:
                mImageXing1.setImageResource(R.drawable.special_merchant_1_xing_img);
                mImageXing2.setImageResource(R.drawable.special_merchant_1_xing_img);
                mImageXing3.setImageResource(R.drawable.special_merchant_1_xing_img);
                mImageXing4.setImageResource(R.drawable.special_merchant_1_xing_img);
                mImageXing5.setImageResource(R.drawable.special_merchant_no_xing_img);
                break;
            case 5:
                mImageXing1.setImageResource(R.drawable.special_merchant_1_xing_img);
                mImageXing2.setImageResource(R.drawable.special_merchant_1_xing_img);
                mImageXing3.setImageResource(R.drawable.special_merchant_1_xing_img);
                mImageXing4.setImageResource(R.drawable.special_merchant_1_xing_img);
                mImageXing5.setImageResource(R.drawable.special_merchant_1_xing_img);
                break;
        }
    }

    /**
     * Enables or disables the favor icon and the phone text together.
     */
    private void setCollectEabled(boolean eabled){
        mImageCollect.setEnabled(eabled);
        mTextPhone.setEnabled(eabled);
    }

    /**
     * Builds a new map helper on each call and passes the coordinates as strings. A latitude or
     * longitude of zero or below counts as missing.
     */
    public void getNavigation() {
        BaiduMapUtilMine baiduMapUtil =  new BaiduMapUtilMine(this,this);
        if(mSpecialMerchantDetailsView!=null
                &&mSpecialMerchantDetailsView.getLat()>0&&mSpecialMerchantDetailsView.getLng()>0){
            baiduMapUtil.startRoutePlanDriving(""+mSpecialMerchantDetailsView.getLat(),
                    ""+mSpecialMerchantDetailsView.getLng());
        }else{
            // fall back to a default destination when the merchant has no coordinates
            baiduMapUtil.startRoutePlanDriving("30.622257","104.07063");
        }
    }
}
