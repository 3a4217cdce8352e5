/*
 * Shows the detail page for one used-car entry, identified by the "info_id" intent extra.
 * bindUIViews binds the views and sizes the slider container from the screen width.
 * registerUIAction sets the click listeners and requests the details. That request's callback
 * parses the JSON into a HoweGarageViewDetails, then fills the favourite and like state, builds
 * the image slider and fills the text fields: title, release date, price, VIN, colour, address,
 * odometer, deal count and content. The like and favourite methods send an "enter" or "cancel"
 * request. They change local state only on success and re-enable both buttons in their callback.
 */
package com.soltario.club_19.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.HoweGarageViewDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.HoweGarageViewAwesomeTask;
import com.soltario.club_19.task.HoweGarageViewDetailsViewTask;
import com.soltario.club_19.task.HoweGarageViewFavorTask;
import com.soltario.club_19.utils.ImageCycleView;
import com.soltario.club_19.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Howe_GarageOldViewDetailsInfoActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howe_garage_oldcar_details);
    }

    ImageView mImageBakc;
    ImageView mImageGoods;
    ImageView mImageCollect;
    ImageView mImageShare;
    private String infoId;
    TextView mTextCollect;
    TextView mTextGoods;
    TextView mTextButton;
    TextView mTextTitle;
    TextView mTextReleaseTime;
    TextView mTextPrice;
    TextView mTextCreateTime;
    TextView mTextAddress;
    TextView mTextGongli;
    TextView mTextFuyan;
    TextView mTextVin;
    TextView mTextColor;
    TextView mTextPayNumber;

    RelativeLayout home_imagecycle;
    /**
     * Created only when the details contain at least one slider image, and added into
     * home_imagecycle.
     */
    ImageCycleView mAdView;

    /**
     * Null until a details reply succeeds. initInfo and myPagerView both check it first.
     */
    HoweGarageViewDetails mHoweGarageOldViewDetails = null;
    Gson mGson = new Gson();
    /**
     * Local copies of the server state, seeded by initInfo and flipped by the toggle callbacks.
     * Example: is_Collect true and collect_number 3, then a successful cancel, gives false and 2.
     */
    boolean is_Collect = false;
    int collect_number = 0;
    boolean is_Goods = false;
    int goods_number = 0;
    /**
     * Always prints two decimals and at least one integer digit, for example 15.5 as "15.50".
     * Rounding is DecimalFormat's default, half-even, so 0.125 prints as "0.12".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Reused across calls. myPagerView clears it before adding the slider images.
     */
    List<ImageCycleView.ImageInfo> listImageCycle = new ArrayList<>();



    @Override
    void bindUIViews() {
        // Read before the request in registerUIAction, which sends it as the second parameter.
        infoId = getIntent().getStringExtra("info_id");
        mImageBakc = (ImageView) findViewById(R.id.garage_oldcar_details_back);
        mImageGoods = (ImageView) findViewById(R.id.garage_oldcar_details_goods);
        mImageCollect = (ImageView) findViewById(R.id.garage_oldcar_details_collect);
        mImageShare = (ImageView) findViewById(R.id.garage_oldcar_details_share);
        mTextCollect = (TextView) findViewById(R.id.garage_oldcar_details_collect_number);
        mTextGoods = (TextView) findViewById(R.id.garage_oldcar_details_goods_number);
        mTextButton = (TextView) findViewById(R.id.garage_oldcar_details_button_details);
        mTextTitle = (TextView) findViewById(R.id.garage_oldcar_details_title);
        mTextReleaseTime = (TextView) findViewById(R.id.garage_oldcar_details_release_time);
        mTextPrice = (TextView) findViewById(R.id.garage_oldcar_details_price);
        mTextCreateTime = (TextView) findViewById(R.id.garage_oldcar_details_registration_date);
        mTextAddress = (TextView) findViewById(R.id.garage_oldcar_details_address);
        mTextGongli = (TextView) findViewById(R.id.garage_oldcar_details_odometer);
        mTextFuyan = (TextView) findViewById(R.id.garage_oldcar_details_content);
        mTextVin = (TextView) findViewById(R.id.garage_oldcar_details_vin);
        mTextColor = (TextView) findViewById(R.id.garage_oldcar_details_color);
        mTextPayNumber = (TextView) findViewById(R.id.garage_oldcar_details_deal_times);
        home_imagecycle = (RelativeLayout) findViewById(R.id.garage_oldcar_details_imagecycle);

        // Reads home_imagecycle's layout params, so it must come after that view is bound.
        initImagecycleView();
    }

    @Override
    void registerUIAction() {
        mImageBakc.setOnClickListener(this);
        mImageCollect.setOnClickListener(this);
        mImageGoods.setOnClickListener(this);
        mImageShare.setOnClickListener(this);
        mTextButton.setOnClickListener(this);
        // Started last, after the listeners are set, so the reply always finds the bound views.
        getDetailsInfo();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void setGoods() {
        HoweGarageViewAwesomeTask mTask = new HoweGarageViewAwesomeTask(this);
        mTask.setDialogMessage("正在加载...");
        // An entry already liked sends "cancel", any other sends "enter".
        String s = is_Goods ? "cancel" : "enter";
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), infoId, s};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // A failed reply leaves the flag, counter and icon as they were.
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
                    StringUtils.showToast(_context, Howe_GarageOldViewDetailsInfoActivity.this);
                }
                // Runs whatever the outcome, so a failure still unlocks the buttons.
                setCollectEabled(true);
            }
        });
        mTask.execute(params);
    }

    private void setCollect() {
        HoweGarageViewFavorTask mTask = new HoweGarageViewFavorTask(this);
        mTask.setDialogMessage("正在加载...");
        // Same decision as for likes: favoured gives "cancel", otherwise "enter".
        String s = is_Collect ? "cancel" : "enter";
        String[] params = new String[]{MySharePreferenceHelper.getAccessToken(), infoId, s};
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // Only on success are the flag, the count (plus or minus one) and the icon changed
                // together.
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
                    StringUtils.showToast(_context, Howe_GarageOldViewDetailsInfoActivity.this);
                }
                setCollectEabled(true);
            }
        });
        mTask.execute(params);
    }


    /***
     * 获取旧车信息条目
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
                    // Only the parsed object is kept; the raw string is not stored.
                    mHoweGarageOldViewDetails = mGson.fromJson(data, HoweGarageViewDetails.class);
                }
                // Called on failure too. With null details initInfo skips everything and the page
                // keeps its layout defaults.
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

            // Text conversion then parseInt. A non-numeric count throws NumberFormatException.
            goods_number = Integer.parseInt(mHoweGarageOldViewDetails.getAwesome_times().toString());
            mTextGoods.setText("" + goods_number);

                // Builds the slider before the text fields are filled.
                myPagerView();

            mTextTitle.setText("" + mHoweGarageOldViewDetails.getTitle());
            // create_time is treated as seconds and multiplied by the long 1000L, giving
            // milliseconds without int overflow. Example: 1,000,000,000 s becomes
            // 1,000,000,000,000 ms, far beyond the int range.
            mTextReleaseTime.setText("" + StringUtils.longToDate(((mHoweGarageOldViewDetails.getCreate_time()) * 1000L), StringUtils.STRING_YYYYd_MMd_DDd));

            // The price is turned into text and parsed as a double, then shown with two decimals.
            // Example: 12.3 shows as "12.30". Non-numeric text, including the string "null",
            // throws NumberFormatException.
            double dPrice = Double.parseDouble("" + mHoweGarageOldViewDetails.getPrice());
            String value = df.format(dPrice);
            mTextPrice.setText(value);
            mTextVin.setText("" + mHoweGarageOldViewDetails.getVin_num());
            mTextColor.setText("" + mHoweGarageOldViewDetails.getColor());
            mTextCreateTime.setText("" + mHoweGarageOldViewDetails.getRegistration_date());

            // Province and city are joined with a single space.
            mTextAddress.setText(mHoweGarageOldViewDetails.getProvince_name() + " " + mHoweGarageOldViewDetails.getCity_name());
            mTextGongli.setText("" + mHoweGarageOldViewDetails.getOdometer());
            // The deal count is followed by a fixed suffix character.
            mTextPayNumber.setText(mHoweGarageOldViewDetails.getDeal_times() + "次");
            mTextFuyan.setText("" + mHoweGarageOldViewDetails.getContent());
        }


    }

    /**
     * 初始化广告页
     */
    private void initImagecycleView() {
        Display display = getWindowManager().getDefaultDisplay();
        ViewGroup.LayoutParams lp = home_imagecycle.getLayoutParams();
        Point size = new Point();
        display.getSize(size);
        float max = 750;
        // max is a float, so this is float division. scale is the ratio of 750 to the screen width
        // in pixels.
        float scale = max / (1.0f * size.x);

        if (max <= size.x) {
            lp.width = size.x * 1;
            // Height is 536 divided by scale, which is 536 × width / 750. Example: width 1080
            // gives 771.84, truncated to 771. The box keeps a 750:536 ratio at full screen width.
            lp.height = (int) (536 / scale);
        } else {
            lp.width = size.x * 1;
            lp.height = (int) (536 / scale);
        }

        // Setting the params again applies the new width and height to the container.
        home_imagecycle.setLayoutParams(lp);
    }

    private void myPagerView() {
        // Without slider images no cycle view is created, and the container stays empty.
        if (mHoweGarageOldViewDetails != null && mHoweGarageOldViewDetails.getSlider() != null && mHoweGarageOldViewDetails.getSlider().length > 0) {
            listImageCycle.clear();
            // Each call creates and adds a fresh view. initInfo calls this once per details reply.
            mAdView = new ImageCycleView(this);
            home_imagecycle.addView(mAdView);
            // The slider advances after a 2000 ms delay.
            mAdView.setCycleDelayed(2000L);// 时间
            // The indicator uses two fully opaque ARGB colours, passed in this order, with a size
            // factor of 1.0f.
            mAdView.setIndicationStyle(ImageCycleView.IndicationStyle.COLOR, 0xFF0000FF, 0xFFFF0000, 1.0f);
            for (int i = 0; i < mHoweGarageOldViewDetails.getSlider().length; i++) {
                // Each slider entry becomes an ImageInfo whose image is that entry. The next two
                // arguments are built from the index; for i = 2 they are "112" and "3332". The
                // last argument is always "222".
                ImageCycleView.ImageInfo im = new ImageCycleView.ImageInfo(mHoweGarageOldViewDetails.getSlider()[i], "11" + i, "333" + i, "222");
                listImageCycle.add(im);
            }
            mAdView.loadData(listImageCycle, new ImageCycleView.LoadImageCallBack() {
                @Override
                public ImageView loadAndDisplay(ImageCycleView.ImageInfo imageInfo) {
                    // A new BitmapUtils is created for every image the slider asks for.
                    BitmapUtils bt = new BitmapUtils(Howe_GarageOldViewDetailsInfoActivity.this);
                    ImageView mImageView = new ImageView(Howe_GarageOldViewDetailsInfoActivity.this);
                    // Skips entries that are null, empty or the literal text "null".
                    if (imageInfo.image != null && !imageInfo.image.toString().equals("") && !imageInfo.image.toString().equals("null")) {
                        bt.display(mImageView, imageInfo.image.toString());
                    } else {
                        // This branch configures the load-failed image on bt but calls no display.
                        // The returned view gets no image from this code.
                        bt.configDefaultLoadFailedImage(R.drawable.about_19_logo);
                    }
                    return mImageView;
                }
            });
        }

    }

    /**
     * Covers only favourite and like; the back, share and details button are not touched.
     */
    private void setCollectEabled(boolean canable) {
        mImageCollect.setEnabled(canable);
        mImageGoods.setEnabled(canable);
    }
}
