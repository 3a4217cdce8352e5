/*
 * Lets the user fill eight photo slots from the camera or the gallery, crop each picture to 4:3,
 * show it in the tapped slot and record it in the static lists Bimp.bmp (bitmaps) and Bimp.drr
 * (saved file paths) at index slot minus one. A tap on a slot stores its number in
 * cunrrentSelectImageFlag and opens the inner popup. The popup's choice calls chooseImage, whose
 * result comes back to onActivityResult. Camera and gallery images go on to startPhotoZoom, and
 * the crop result goes to setPicToView, which calls setImageResouse and then saves the file. The
 * slot number is written to the saved instance state so it outlives a recreation of the activity
 * while the other app is open. setOldInfo refills slots from the lists, or otherwise pads both
 * lists with eight nulls so the later index-based set calls stay in range.
 */
package com.soltario.club_19.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltario.club_19.R;
import com.soltario.club_19.helper.SDcardHelper;
import com.soltario.club_19.loadmoreimg.Bimp;
import com.soltario.club_19.utils.GetPhotoFrom4;
import com.soltario.club_19.utils.SaveImageToLocation;

import java.io.File;

public class ICanSellCarUpload8ImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The camera writes its full-size picture to this name in SDcardHelper.getTempDir(), and
     * onActivityResult rebuilds the same path instead of reading the result intent, so every
     * capture overwrites the previous one.
     */
    private static final String USER_TEMP_ICON_NAME = "user_icon.jpg";
    // 用户来之相册
    private static final int FROM_GALLERY = 2;
    /**
     * Request codes: a FROM_CAMERA or FROM_GALLERY result always leads on to a second request with
     * IMAGE_CROP, and only the crop result changes a slot.
     */
    private static final int FROM_CAMERA = 1;
    private static final int IMAGE_CROP = 3;

    ImageView mImageBack;
    ImageView mImageUpLoadImage1;
    ImageView mImageUpLoadImage2;
    ImageView mImageUpLoadImage3;
    ImageView mImageUpLoadImage4;
    ImageView mImageUpLoadImage5;
    ImageView mImageUpLoadImage6;
    ImageView mImageUpLoadImage7;
    ImageView mImageUpLoadImage8;

    ImageView mShowCa1;
    ImageView mShowCa2;
    ImageView mShowCa3;
    ImageView mShowCa4;
    ImageView mShowCa5;
    ImageView mShowCa6;
    ImageView mShowCa7;
    ImageView mShowCa8;

    /**
     * One-based number (1 to 8) of the slot being filled, 0 before any tap; every list access uses
     * it minus one, so slot 3 maps to index 2. It must hold its value from the tap until the crop
     * result arrives.
     */
    int cunrrentSelectImageFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the slot number saved in onSaveInstanceState, keeping the current value as
            // default when the key is absent.
            cunrrentSelectImageFlag = savedInstanceState.getInt("cunrrentSelectImageFlag", cunrrentSelectImageFlag);
        }
        setContentView(R.layout.activity_i_can_sell_new_car_upload_8img);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("cunrrentSelectImageFlag", cunrrentSelectImageFlag);
    }

    @Override
    void bindUIViews() {
        mImageBack = (ImageView) findViewById(R.id.ican_sell_oldcar_back);
        mImageUpLoadImage1 = (ImageView) findViewById(R.id.ican_sell_oldcar_img_1);
        mImageUpLoadImage2 = (ImageView) findViewById(R.id.ican_sell_oldcar_img_2);
        mImageUpLoadImage3 = (ImageView) findViewById(R.id.ican_sell_oldcar_img_3);
        mImageUpLoadImage4 = (ImageView) findViewById(R.id.ican_sell_oldcar_img_4);
        mImageUpLoadImage5 = (ImageView) findViewById(R.id.ican_sell_oldcar_img_5);
        mImageUpLoadImage6 = (ImageView) findViewById(R.id.ican_sell_oldcar_img_6);
        mImageUpLoadImage7 = (ImageView) findViewById(R.id.ican_sell_oldcar_img_7);
        mImageUpLoadImage8 = (ImageView) findViewById(R.id.ican_sell_oldcar_img_8);

        mShowCa1 = (ImageView) findViewById(R.id.show_ca1);
        mShowCa2 = (ImageView) findViewById(R.id.show_ca2);
        mShowCa3 = (ImageView) findViewById(R.id.show_ca3);
        mShowCa4 = (ImageView) findViewById(R.id.show_ca4);
        mShowCa5 = (ImageView) findViewById(R.id.show_ca5);
        mShowCa6 = (ImageView) findViewById(R.id.show_ca6);
        mShowCa7 = (ImageView) findViewById(R.id.show_ca7);
        mShowCa8 = (ImageView) findViewById(R.id.show_ca8);

        // Runs after all eight slot views are found, because it writes bitmaps into them.
        setOldInfo();
    }

    /**
     * Sizes a slot view to half the screen width minus 70 px, with its height at 562/750 of that
     * width, and puts the second view's top margin 50 px above the slot's vertical middle.
     */
    private void initImagecycleView(ImageView mLinearUpLoad8Image, ImageView mShowCa8) {
        RelativeLayout.LayoutParams lpshow = (RelativeLayout.LayoutParams) mShowCa8.getLayoutParams();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLinearUpLoad8Image.getLayoutParams();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Example for a 1080 px wide screen: nowWidth = (1080 - 70) / 2 = 505, ratio = 750 / 505 ≈
        // 1.485, and height = (int)(562 / 1.485) = 378.
        int nowWidth = (size.x - 70) / 2;
        float ratio = 750 / (nowWidth * 1.0f);
        if (750 <= size.x) {
            lp.width = nowWidth * 1;
            lp.height = (int) (562 / ratio);
        } else {
            lp.width = nowWidth * 1;
            lp.height = (int) (562 / ratio);
        }
        // With the 378 px height from the example, the top margin is 378 / 2 - 50 = 139.
        lpshow.topMargin = lp.height / 2 - 50;
        mShowCa8.setLayoutParams(lpshow);
        mLinearUpLoad8Image.setLayoutParams(lp);
    }

    @Override
    void registerUIAction() {
        // The back button and all eight slots share this activity's onClick, which tells them
        // apart by view id.
        mImageBack.setOnClickListener(this);
        mImageUpLoadImage1.setOnClickListener(this);
        mImageUpLoadImage2.setOnClickListener(this);
        mImageUpLoadImage3.setOnClickListener(this);
        mImageUpLoadImage4.setOnClickListener(this);
        mImageUpLoadImage5.setOnClickListener(this);
        mImageUpLoadImage6.setOnClickListener(this);
        mImageUpLoadImage7.setOnClickListener(this);
        mImageUpLoadImage8.setOnClickListener(this);
    }


    /**
     * A slot at index i is filled only if the list has more than i entries and that entry is
     * non-null, so a shorter list or a null entry leaves the slot with its layout image.
     */
    private void setOldInfo() {
        if (Bimp.bmp != null && Bimp.bmp.size() > 0) {
            if (Bimp.bmp.get(0) != null) {
                mImageUpLoadImage1.setImageBitmap(Bimp.bmp.get(0));
            }
            if (1 < Bimp.bmp.size() && Bimp.bmp.get(1) != null) {
                mImageUpLoadImage2.setImageBitmap(Bimp.bmp.get(1));
            }

            if (2 < Bimp.bmp.size() && Bimp.bmp.get(2) != null) {
                mImageUpLoadImage3.setImageBitmap(Bimp.bmp.get(2));
            }

            if (3 < Bimp.bmp.size() && Bimp.bmp.get(3) != null) {
                mImageUpLoadImage4.setImageBitmap(Bimp.bmp.get(3));
            }

            if (4 < Bimp.bmp.size() && Bimp.bmp.get(4) != null) {
                mImageUpLoadImage5.setImageBitmap(Bimp.bmp.get(4));
            }

            if (5 < Bimp.bmp.size() && Bimp.bmp.get(5) != null) {
                mImageUpLoadImage6.setImageBitmap(Bimp.bmp.get(5));
            }

            if (6 < Bimp.bmp.size() && Bimp.bmp.get(6) != null) {
                mImageUpLoadImage7.setImageBitmap(Bimp.bmp.get(6));
            }

            if (7 < Bimp.bmp.size() && Bimp.bmp.get(7) != null) {
                mImageUpLoadImage8.setImageBitmap(Bimp.bmp.get(7));
            }
        } else {
            // Eight null entries in each list give every slot an index for the later set calls,
            // and null is the marker setImageResouse checks to tell an empty slot.
            for (int i = 0; i < 8; i++) {
                Bimp.bmp.add(null);
                Bimp.drr.add(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each slot id maps to its one-based number, which openChoseImage stores for the results
        // that follow.
        switch (v.getId()) {
            case R.id.ican_sell_oldcar_back:
                finish();
                break;
            case R.id.ican_sell_oldcar_img_1:
                openChoseImage(R.id.ican_sell_oldcar_img_1, 1);
                break;
            case R.id.ican_sell_oldcar_img_2:
                openChoseImage(R.id.ican_sell_oldcar_img_2, 2);
                break;
            case R.id.ican_sell_oldcar_img_3:
                openChoseImage(R.id.ican_sell_oldcar_img_3, 3);
                break;
            case R.id.ican_sell_oldcar_img_4:
                openChoseImage(R.id.ican_sell_oldcar_img_4, 4);
                break;
            case R.id.ican_sell_oldcar_img_5:
                openChoseImage(R.id.ican_sell_oldcar_img_5, 5);
                break;
            case R.id.ican_sell_oldcar_img_6:
                openChoseImage(R.id.ican_sell_oldcar_img_6, 6);
                break;
            case R.id.ican_sell_oldcar_img_7:
                openChoseImage(R.id.ican_sell_oldcar_img_7, 7);
                break;
            case R.id.ican_sell_oldcar_img_8:
                openChoseImage(R.id.ican_sell_oldcar_img_8, 8);
                break;
            default:
                break;
        }
    }

    private void openChoseImage(int id, int flag) {
        // Set before the popup opens, because the camera, gallery and crop results all arrive
        // later and read this field to know which slot to fill.
        cunrrentSelectImageFlag = flag;
        UserChoseImageHeadActivity kefu = new UserChoseImageHeadActivity(this);
        // The popup is anchored to the tapped view at bottom centre, but its constructor makes it
        // fill the whole window.
        kefu.showAtLocation(findViewById(id),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void chooseImage(boolean isCamera) {
        if (isCamera) {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(SDcardHelper.getTempDir(), USER_TEMP_ICON_NAME)));
            startActivityForResult(getImageByCamera, FROM_CAMERA);
        } else {
            Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
            getImage.addCategory(Intent.CATEGORY_OPENABLE);
            getImage.setType("image/*");
            startActivityForResult(getImage, FROM_GALLERY);
        }
    }

    /**
     * On API 19 and later, the incoming Uri goes through GetPhotoFrom4 to get a file path, which
     * is wrapped back into a file Uri; older versions pass the Uri unchanged.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 19) {
            String url = GetPhotoFrom4.getInstance().getPath(this, uri);
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        intent.putExtra("crop", "true");
        // Asks for a 4:3 crop at 375 x 281 (375 * 3 / 4 = 281.25, truncated). return-data makes
        // the crop come back as a bitmap in the result extras under "data", which setPicToView
        // reads.
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputX", 375);
        intent.putExtra("outputY", 281);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, IMAGE_CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker or crop, change nothing; super
        // still gets every result.
        if (resultCode == RESULT_OK) {
            File file;
            switch (requestCode) {
                case FROM_CAMERA:
                    file = new File(SDcardHelper.getTempDir(), USER_TEMP_ICON_NAME);
                    startPhotoZoom(Uri.fromFile(file));
                    break;
                case FROM_GALLERY:
                    // The gallery Uri comes from the result intent, while the camera branch above
                    // uses the known temp file.
                    startPhotoZoom(data.getData());
                    break;
                case IMAGE_CROP:
                    // The crop result intent can be null, and then the slot is left unchanged.
                    if (data != null) {
                        setPicToView(data);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The bitmap is first shown and stored by setImageResouse, which also builds the name. It is
     * then saved as that name plus ".png", and the returned path is stored at the same index in
     * Bimp.drr. Example: slot 3 at time T gives the file "upT3.png" at index 2.
     */
    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            // The key "data" matches the return-data request made in startPhotoZoom.
            Bitmap photo = extras.getParcelable("data");
            String fileName = setImageResouse(photo);
            String filePath = SaveImageToLocation.saveBitmap(fileName + ".png", photo);
            if (Bimp.drr.get(cunrrentSelectImageFlag - 1) != null) {
                Bimp.drr.set((cunrrentSelectImageFlag - 1), filePath);
            } else {
                Bimp.drr.set((cunrrentSelectImageFlag - 1), filePath);
            }
        }
    }

    /**
     * The name is "up", then the current time in milliseconds, then the slot digit, so a repeat
     * crop of the same slot gets a new file name.
     */
    private String setImageResouse(Bitmap photo) {
        String tempName = "up" + System.currentTimeMillis();
        switch (cunrrentSelectImageFlag) {
            case 1:
                tempName += "1";
                mImageUpLoadImage1.setImageBitmap(photo);
                break;
            case 2:
                tempName += "2";
                mImageUpLoadImage2.setImageBitmap(photo);
                break;
            case 3:
                tempName += "3";
                mImageUpLoadImage3.setImageBitmap(photo);
                break;
            case 4:
                tempName += "4";
                mImageUpLoadImage4.setImageBitmap(photo);
                break;
            case 5:
                tempName += "5";
                mImageUpLoadImage5.setImageBitmap(photo);
                break;
            case 6:
                tempName += "6";
                mImageUpLoadImage6.setImageBitmap(photo);
                break;
            case 7:
                tempName += "7";
                mImageUpLoadImage7.setImageBitmap(photo);
                break;
            case 8:
                tempName += "8";
                mImageUpLoadImage8.setImageBitmap(photo);
                break;
        }
        // Bimp.max grows only when a slot goes from null to a bitmap; replacing a picture in a
        // filled slot leaves it unchanged.
        if (Bimp.bmp.get(cunrrentSelectImageFlag - 1) == null) {
            Bimp.bmp.set(cunrrentSelectImageFlag - 1, photo);
            Bimp.max++;
        } else {
            Bimp.bmp.set(cunrrentSelectImageFlag - 1, photo);
        }
        return tempName;
    }


    /**
     * 照片选择
     */
    class UserChoseImageHeadActivity extends PopupWindow implements View.OnClickListener {

        private Context context;
        private View mPop;
        private TextView mCameraImg;
        private TextView mChoseBtn;
        private TextView mCanelTxt;

        /**
         * Inflates the popup layout, wires its three buttons to this listener, makes it cover the
         * whole window and be focusable, and gives it a translucent black background (alpha 0xb0
         * of 0xff).
         */
        public UserChoseImageHeadActivity(Context context) {
            this.context = context;
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mPop = inflater.inflate(R.layout.pop_window_upload_camera_img, null);
            mChoseBtn = (TextView) mPop.findViewById(R.id.user_chose_album);
            mCameraImg = (TextView) mPop.findViewById(R.id.user_camera_img);
            mCanelTxt = (TextView) mPop.findViewById(R.id.user_info_canel);
            mChoseBtn.setOnClickListener(this);
            mCameraImg.setOnClickListener(this);
            mCanelTxt.setOnClickListener(this);
            setContentView(mPop);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            setBackgroundDrawable(dw);
        }

        @Override
        public void onClick(View v) {
            // Album and camera each start their request through the outer activity's chooseImage
            // before dismissing; cancel only dismisses, so the stored slot number stays but
            // nothing changes.
            switch (v.getId()) {
                case R.id.user_chose_album:
                    chooseImage(false);
                    dismiss();
                    break;
                case R.id.user_camera_img:
                    chooseImage(true);
                    dismiss();
                    break;
                case R.id.user_info_canel:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }
}
