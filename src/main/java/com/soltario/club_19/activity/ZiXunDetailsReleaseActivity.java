/*
 * Lets the user compose an article as an ordered list of blocks: a fixed title and description,
 * then headline/description text pairs and image/caption pairs added at run time into a
 * LinearLayout. _allViewList holds the blocks in order, and collectInfo walks it to build typed
 * entries (headline, text, image) that the complete button posts on the default EventBus before
 * the screen closes. Images come from a popup, then the camera or a content picker, then
 * onActivityResult and startPhotoZoom, which decodes into bmp and hands it to GetPhotoFrom4. An
 * HttpResult received on the main thread then supplies the image URL, and the block is built from
 * bmp. New headline blocks arrive as Handler messages from ZixunReleaseTitlePopWindow and go after
 * the field whose key listener last fired, or at the end.
 */
package com.soltario.club_19.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.SDcardHelper;
import com.soltario.club_19.model.ZiXunReleaseEditDetails;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.utils.GetPhotoFrom4;
import com.soltario.club_19.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ZiXunDetailsReleaseActivity extends BaseActivity implements View.OnClickListener{

    ImageView mImageBack;
    TextView mTextOk;
    EditText mEditDefaultTitle;
    EditText mEditDefaultSubTitle;
    RelativeLayout mRelativePhoto;
    RelativeLayout mRelativeSubTitle;
    LinearLayout mLinearAddView;

    Gson mGson = new Gson();
    String headImgStr = "";
    /**
     * Next id for an added ImageView, incremented per image; the image URL travels in the view's
     * tag, not its id.
     */
    int imageViewTag = 1008000;
    /**
     * Next id for an added headline EditText. These ids start at 80000, and collectInfo compares
     * against addEditTextViewTag to label such a field as headline.
     */
    int editTextViewTag = 80000;
    /**
     * Next id shared by added description fields and image captions. Starting at 10000 keeps them
     * below 80000, so collectInfo labels them text.
     */
    int editTextViewNextEditTag = 10000;
    final int addEditTextViewTag = 80000;
    /**
     * Blocks in document order. Entry 0 is the title field and entry 1 the description field,
     * which collectInfo reads separately and skips. Later entries are inserted at the same indices
     * as their views in mLinearAddView.
     */
    ArrayList<View> _allViewList = new ArrayList<>();
    /**
     * Child index in mLinearAddView of the field whose key listener fired last. It is -1 until
     * then, so new blocks are appended. A value past the last child also leads to appending.
     */
    int focusViewPosition = -1;
    private static final int FROM_CAMERA = 1;
    private static final int FROM_GALLERY = 2;
    private static final int IMAGE_CROP = 3;
    /**
     * Name of the file in the temp directory that the camera writes and FROM_CAMERA reads back;
     * each capture overwrites it.
     */
    private static final String USER_TEMP_ICON_NAME = "user_icon.jpg";
    /**
     * Headline text taken from the last what == 1 Handler message, consumed by addEditTitle.
     */
    String titleStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids registering a second time, which EventBus rejects with an exception;
        // onDestroy unregisters.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_zixun_release_details);
    }

    @Override
    void bindUIViews() {
        mImageBack = (ImageView) findViewById(R.id.zixun_release_details_back);
        mTextOk = (TextView) findViewById(R.id.zixun_release_details_complete);
        mEditDefaultTitle = (EditText) findViewById(R.id.zixun_release_details_default_title);
        mEditDefaultSubTitle = (EditText) findViewById(R.id.zixun_release_details_default_subtitle);
        mRelativePhoto = (RelativeLayout) findViewById(R.id.zixun_release_details_add_photo);
        mRelativeSubTitle = (RelativeLayout) findViewById(R.id.zixun_release_details_add_subtitle);
        mLinearAddView = (LinearLayout) findViewById(R.id.zixun_release_details_addall);
        // These two fields become entries 0 and 1, which collectInfo relies on when it starts its
        // loop at index 2.
        _allViewList.add(mEditDefaultTitle);
        _allViewList.add(mEditDefaultSubTitle);
    }

    @Override
    void registerUIAction() {
        mImageBack.setOnClickListener(this);
        mRelativePhoto.setOnClickListener(this);
        mRelativeSubTitle.setOnClickListener(this);
        mTextOk.setOnClickListener(this);
        // Only records the position. Returning false lets the EditText still handle the key
        // itself.
        mEditDefaultSubTitle.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                focusViewPosition = getViewPosition(v);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.zixun_release_details_back:
                finish();
                break;
            case R.id.zixun_release_details_complete:
                // When a required field is empty, nothing is posted and the screen stays open.
                // Otherwise subscribers to ArrayList events receive the blocks in order.
                if(checkInput()){
                    ArrayList<ZiXunReleaseEditDetails> _tempList = collectInfo();
                    EventBus.getDefault().post(_tempList);
                    finish();
                }
                break;
            case R.id.zixun_release_details_add_photo:
                // Offers album or camera; the chosen picture comes back through onActivityResult.
                UserChoseImageHeadActivity kefu = new UserChoseImageHeadActivity(this);
                kefu.showAtLocation(findViewById(R.id.zixun_release_details_add_photo),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                break;
            case R.id.zixun_release_details_add_subtitle:
                // The popup reports the entered headline through mHandler with what == 1, which
                // adds a headline/description pair.
                new ZixunReleaseTitlePopWindow(this,mHandler);
                break;
        }
    }

    /**
     * The title is checked first, so at most one toast shows per attempt. Only a length of 0
     * fails; text made only of spaces passes.
     */
    private boolean checkInput(){
        if(mEditDefaultTitle.length() <= 0){
            StringUtils.showToast("请输入标题",ZiXunDetailsReleaseActivity.this);
            return false;
        }else if(mEditDefaultSubTitle.length() <= 0){
            StringUtils.showToast("请输入描述",ZiXunDetailsReleaseActivity.this);
            return false;
        }else{
            return true;
        }
    }

    /**
     * Builds entries in view order. The title (as headline) and the description (as text) always
     * come first, then each later block. An image gives an image entry holding the URL from its
     * tag. EditTexts with empty text and images with an empty tag are skipped. Example: title,
     * description, a headline field with id 80000 and text, then an image with its caption gives
     * headline, text, headline, image, text.
     */
    private ArrayList<ZiXunReleaseEditDetails> collectInfo(){
        ArrayList<ZiXunReleaseEditDetails> _tempStr = new ArrayList<>();
        String _str1 = mEditDefaultTitle.getText().toString();
        String _str2 = mEditDefaultSubTitle.getText().toString();
        ZiXunReleaseEditDetails _tempObj1 = new ZiXunReleaseEditDetails("headline",_str1);
        ZiXunReleaseEditDetails _tempObj2 = new ZiXunReleaseEditDetails("text",_str2);
        _tempStr.add(_tempObj1);
        _tempStr.add(_tempObj2);

        if(_allViewList != null && _allViewList.size() > 2){
            for(int i = 2; i < _allViewList.size(); i ++){
                View _tempView = _allViewList.get(i);
                if(_tempView instanceof ImageView){
                    if(!TextUtils.isEmpty(_tempView.getTag().toString())){
                        ZiXunReleaseEditDetails _tempObj4 = new ZiXunReleaseEditDetails("image",
                                _tempView.getTag().toString());
                        _tempStr.add(_tempObj4);
                    }
                }else{
                    if(!TextUtils.isEmpty(((EditText)_tempView).getText().toString())){
                        ZiXunReleaseEditDetails _tempObj3 = new ZiXunReleaseEditDetails();
                        // Ids from editTextViewTag start at 80000 and mark added headlines;
                        // description and caption ids start at 10000 and fall to text.
                        if(_tempView.getId() >= addEditTextViewTag){
                            _tempObj3.setType("headline");
                        }else{
                            _tempObj3.setType("text");
                        }
                        _tempObj3.setValue(((EditText)_tempView).getText().toString());
                        _tempStr.add(_tempObj3);
                    }
                }
            }
        }
        return _tempStr;
    }
    /**
     * 上传图片获取图片URL路径回调方法
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(HttpResult event){
        // Reads the img string from the JSON payload. The block is then built from bmp, so it
        // shows whatever bitmap startPhotoZoom decoded last. Every HttpResult posted on the
        // default bus while this activity is registered lands here.
        headImgStr = (String) mGson.fromJson(event.getData(),LinkedTreeMap.class).get("img");
        StringUtils.showToast(""+headImgStr,ZiXunDetailsReleaseActivity.this);
        addImageViewAndEditView(bmp,headImgStr);
    }

    // 选择图片
    private void chooseImage(boolean isCamera) {
        if (isCamera) {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            // The camera writes the picture to this file instead of returning it in the Intent;
            // onActivityResult reopens the same path.
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(SDcardHelper.getTempDir(), USER_TEMP_ICON_NAME)));
            startActivityForResult(getImageByCamera, FROM_CAMERA);
        } else {
            // Accepts any openable image content; the picked item's Uri comes back in
            // data.getData().
            Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
            getImage.addCategory(Intent.CATEGORY_OPENABLE);
            getImage.setType("image/*");
            startActivityForResult(getImage, FROM_GALLERY);
        }
    }

    /**
     * Decodes the whole image from the Uri into bmp at full size, with no scaling or cropping,
     * then passes it to setPicToView. decodeStream returns null for data it cannot decode, and
     * that null is passed on as well.
     */
    public void startPhotoZoom(Uri uri){
        ContentResolver cr = this.getContentResolver();
        try {
            // Drops the reference to the previous bitmap, which an added image may still show,
            // before decoding the new one. If the stream cannot be opened, bmp stays null and
            // null is passed on.
            if(bmp !=null) {
                bmp=null;
            }
            InputStream in = cr.openInputStream(uri);
            try {
                bmp = BitmapFactory.decodeStream(in);
            } finally {
                if(in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        System.out.println("the bmp toString: "+bmp);
        setPicToView(bmp);
    }

    /**
     * Last decoded picture. It is set in startPhotoZoom and read later by the HttpResult handler
     * to show the new image.
     */
    Bitmap bmp = null;
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks do nothing; the super call runs in every case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FROM_CAMERA:
                    File file = new File(SDcardHelper.getTempDir(), USER_TEMP_ICON_NAME);
                    startPhotoZoom(Uri.fromFile(file));
                    break;
                case FROM_GALLERY:
                    startPhotoZoom(data.getData());
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    //保存图片数据
    private void setPicToView(Bitmap photo) {
        // The bitmap goes to GetPhotoFrom4 together with this activity. The image block is not
        // added here; onEventMainThread adds it.
        GetPhotoFrom4.getInstance().saveImageView(ZiXunDetailsReleaseActivity.this, photo);
    }

    /**
     * Finds the caption of a deleted image by tag. The image and its caption EditText both carry
     * the image URL as tag, so once the image is gone, the first child with the same tag string is
     * its caption. Headline and description fields carry the tag 0, compared as "0". Only the
     * first match is removed.
     */
    private void deleteImageEditView(View delView){
        int count = mLinearAddView.getChildCount();
        for(int i = 0; i < count; i ++){
            View _tempView = mLinearAddView.getChildAt(i);
            String _strTEmp = String.valueOf(_tempView.getTag());
            if(!TextUtils.isEmpty(_strTEmp) && _strTEmp.equals(delView.getTag().toString())){
                _allViewList.remove(_tempView);
                mLinearAddView.removeViewAt(i);
                break;
            }
        }
    }

    /**
     * Created with the activity on the main thread, so messages are handled there. Only what == 1
     * is handled, with the headline text in obj; other codes are ignored.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    titleStr = (String) msg.obj;
                    addEditTitle();
                    break;
            }
        }
    };

    /**
     * Adds a headline field prefilled with titleStr and an empty description field below it, both
     * with delete-key handling. The headline id comes from 80000 up and the description id from
     * 10000 up, which is how collectInfo tells them apart.
     */
    private void addEditTitle(){
        LinearLayout.LayoutParams _tempMpp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        _tempMpp.bottomMargin = 10;
        EditText _editText1 = new EditText(this);
        _editText1.setBackground(null);
        _editText1.setTextColor(Color.rgb(0x01,0x01,0x01));
        _editText1.setHintTextColor(Color.rgb(0xc3,0xc3,0xc3));
        _editText1.setTextSize(16);
        _editText1.setText(titleStr);
        _editText1.setLayoutParams(_tempMpp);
        _editText1.setId(editTextViewTag);
        // Tag 0 starts the delete-key counter used in addKeyListener; it is not a URL.
        _editText1.setTag(0);
        _editText1.setGravity(Gravity.CENTER_VERTICAL |Gravity.LEFT);
        editTextViewTag ++;

        EditText _editText2 = new EditText(this);
        _editText2.setBackground(null);
        _editText2.setTextColor(Color.rgb(0x01,0x01,0x01));
        _editText2.setHintTextColor(Color.rgb(0xc3,0xc3,0xc3));
        _editText2.setTextSize(14);
        _editText2.setHint("请输入描述");
        _editText2.setLayoutParams(_tempMpp);
        _editText2.setId(editTextViewNextEditTag);
        _editText2.setGravity(Gravity.CENTER_VERTICAL |Gravity.LEFT);
        _editText2.setTag(0);
        editTextViewNextEditTag ++;
        _editText2.requestFocus();

        addKeyListener(_editText1);
        addKeyListener(_editText2);

        // Inserts right after the focused child when that child is not the last one, and appends
        // otherwise. Example: with 5 children and focus 2, the pair goes to 3 and 4, and the old 3
        // and 4 shift to 5 and 6. With focus 4, 5 < 5 fails and the pair is appended.
        if(focusViewPosition != -1 && focusViewPosition + 1 < mLinearAddView.getChildCount()){
            _allViewList.add(focusViewPosition + 1,_editText1);
            _allViewList.add(focusViewPosition + 2,_editText2);
            mLinearAddView.addView(_editText1,focusViewPosition + 1);
            mLinearAddView.addView(_editText2,focusViewPosition + 2);
        }else {
            mLinearAddView.addView(_editText1);
            mLinearAddView.addView(_editText2);
            _allViewList.add(_editText1);
            _allViewList.add(_editText2);
        }
    }

    /**
     * Deletes an empty field on a repeated Delete press. The listener runs before the EditText
     * handles the key, so content is the text before that deletion. Example for a field holding
     * "a": the first Delete sees "a" and resets the tag to 0. The next sees empty text with tag 0
     * and sets it to 1. The one after sees tag 1 and removes the field. Returning false lets the
     * key still reach the EditText.
     */
    private void addKeyListener(EditText _editText){
        _editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                focusViewPosition = getViewPosition(v);
                if(keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN){
                    String content = ((EditText)v).getText().toString();
                    int delTag = Integer.parseInt(String.valueOf(v.getTag()));
                    if(content.length() <= 0){
                        if(delTag> 0){
                            // Removes the view from the layout and the list. Focus then moves to
                            // the last remaining child.
                            mLinearAddView.removeView(v);
                            _allViewList.remove(v);
                            View _tempView = mLinearAddView.getChildAt(mLinearAddView.getChildCount() - 1);
                            if(_tempView instanceof EditText){
                                _tempView.requestFocus(((EditText)_tempView).getText().length());
                            }else{
                                _tempView.requestFocus();
                            }
                        }
                        // The counter only grows while the field stays empty; a non-empty field
                        // resets it to 0.
                        delTag ++;
                        v.setTag(delTag);
                    }else{
                        v.setTag(0);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Matches by id rather than identity, so the first child with that id wins. A view not among
     * the children yields count + 1. With 4 children that is 5, and 6 < 4 fails in the insert
     * checks, so the next block is appended.
     */
    private int getViewPosition(View delView){
        int count = mLinearAddView.getChildCount();
        for(int i = 0; i < count; i ++){
            View _tempView = mLinearAddView.getChildAt(i);
            if(_tempView.getId() == delView.getId()){
                return i;
            }
        }
        return count + 1;
    }

    /**
     * Builds an image block: an ImageView sized by getHeight with the URL as tag, then a centered
     * caption field with default text and the same tag. The shared tag is how deleteImageEditView
     * later finds the caption. Insertion follows the same rule as in addEditTitle.
     */
    private void addImageViewAndEditView(Bitmap photo,String imgUrl){
        ImageView _tempAddImageView = new ImageView(this);
        LinearLayout.LayoutParams _tempMp = getHeight(photo);
        _tempMp.topMargin = 20;
        _tempMp.bottomMargin = 20;
        _tempMp.leftMargin = 10;
        _tempMp.rightMargin = 10;
        _tempAddImageView.setLayoutParams(_tempMp);
        _tempAddImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        _tempAddImageView.setId(imageViewTag);
        _tempAddImageView.setTag(imgUrl);
        _tempAddImageView.setImageBitmap(photo);
        imageViewTag ++;
        // Tapping the image opens the delete confirmation.
        setImageViewDelete(_tempAddImageView);
        EditText _tempAddEditText = new EditText(this);
        LinearLayout.LayoutParams _tempMpp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        _tempMpp.bottomMargin = 20;
        _tempAddEditText.setTextSize(14);
        _tempAddEditText.setId(editTextViewNextEditTag);
        _tempAddEditText.setTag(imgUrl);
        _tempAddEditText.setTextColor(Color.rgb(0x01,0x01,0x01));
        _tempAddEditText.setLayoutParams(_tempMpp);
        _tempAddEditText.setBackground(null);
        _tempAddEditText.setGravity(Gravity.CENTER);
        _tempAddEditText.setText("图片来自豪车圈APP");
        editTextViewNextEditTag ++;
        // The caption has no delete-key handling; its listener only records the position.
        _tempAddEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                focusViewPosition = getViewPosition(v);
                return false;
            }
        });
        if(focusViewPosition != -1 && focusViewPosition + 1 < mLinearAddView.getChildCount()){
            _allViewList.add(focusViewPosition + 1,_tempAddImageView);
            _allViewList.add(focusViewPosition + 2,_tempAddEditText);
            mLinearAddView.addView(_tempAddImageView,focusViewPosition + 1);
            mLinearAddView.addView(_tempAddEditText,focusViewPosition + 2);
        }else {
            _allViewList.add(_tempAddImageView);
            _allViewList.add(_tempAddEditText);
            mLinearAddView.addView(_tempAddImageView);
            mLinearAddView.addView(_tempAddEditText);
        }
    }

    private void setImageViewDelete(ImageView _tempAddImageView){
        _tempAddImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDelete kefu = new ImageDelete(ZiXunDetailsReleaseActivity.this,v);
                kefu.showAtLocation(v, Gravity.CENTER,0,0);
            }
        });
    }

    /**
     * Scales the bitmap height by screen width over bitmap width, so the image spans the full
     * width at its own aspect ratio. Example: a 1080-wide screen and a 540 x 300 bitmap give a
     * scale of 2.0 and a height of 600. The left and right margins set afterwards narrow the view,
     * and FIT_XY then stretches the bitmap to the view.
     */
    private LinearLayout.LayoutParams getHeight(Bitmap photo){
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int mapWidth = photo.getWidth();
        int mapHeight = photo.getHeight();
        float scanBi = width * 1.0F / mapWidth * 1.0F;
        LinearLayout.LayoutParams _tempMp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,(int)(mapHeight * scanBi));
        return _tempMp;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Full-screen confirmation popup for removing one image block; delView is the tapped
     * ImageView.
     */
    class ImageDelete extends PopupWindow implements View.OnClickListener {
        private Context context;
        private View mPop;
        private TextView mChoseBtn;
        View mCanelView1;
        View mCanelView2;
        View delView;
        public ImageDelete(Context context,View view){
            this.context = context;
            delView = view;
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            mPop = inflater.inflate(R.layout.pop_window_zixun_release_delete_image,null);
            mChoseBtn = (TextView) mPop.findViewById(R.id.zixun_release_delete_image);
            mCanelView1 = (View) mPop.findViewById(R.id.zixun_release_delete_canel1);
            mCanelView2 = (View) mPop.findViewById(R.id.zixun_release_delete_canel2);
            mChoseBtn.setOnClickListener(this);
            mCanelView1.setOnClickListener(this);
            mCanelView2.setOnClickListener(this);
            setContentView(mPop);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            setFocusable(true);
            // Semi-transparent black backdrop that covers the whole screen behind the choices.
            ColorDrawable dw = new ColorDrawable(0xB0000000);
            setBackgroundDrawable(dw);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.zixun_release_delete_canel1:
                    dismiss();
                    break;
                case R.id.zixun_release_delete_image:
                    // The image is removed first, so the tag search in deleteImageEditView finds
                    // the caption, which shares the image's tag, rather than the image itself.
                    mLinearAddView.removeView(delView);
                    _allViewList.remove(delView);
                    deleteImageEditView(delView);
                    dismiss();
                    break;
                case R.id.zixun_release_delete_canel2:
                    dismiss();
                    break;
            }
        }
    }
    /**
     * Full-screen popup offering album, camera and cancel; each choice dismisses it.
     */
    class UserChoseImageHeadActivity extends PopupWindow implements View.OnClickListener{
        private Context context;
        private View mPop;
        private TextView mChoseBtn;
        private TextView mCameraImg;
        private TextView mCanelTxt;
        public UserChoseImageHeadActivity(Context context){
            this.context = context;
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            mPop = inflater.inflate(R.layout.pop_window_upload_camera_img,null);
            mChoseBtn = (TextView) mPop.findViewById(R.id.user_chose_album);
            mCameraImg = (TextView) mPop.findViewById(R.id.user_camera_img);
            mCanelTxt = (TextView) mPop.findViewById(R.id.user_info_canel);
            mChoseBtn.setOnClickListener(this);
            mCameraImg.setOnClickListener(this);
            mCanelTxt.setOnClickListener(this);
            setContentView(mPop);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0xB0000000);
            setBackgroundDrawable(dw);
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.user_info_canel:
                    dismiss();
                    break;
                case R.id.user_camera_img:
                    // The picker starts before the popup closes; its result arrives later in
                    // onActivityResult.
                    chooseImage(true);
                    dismiss();
                    break;
                case R.id.user_chose_album:
                    chooseImage(false);
                    dismiss();
                    break;
            }
        }
    }
}
