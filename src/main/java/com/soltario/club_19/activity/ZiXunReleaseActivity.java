/*
 * Collects an article's title, subtitle, start and end date and time, a cover image and a list of
 * detail sections, then sends them all in one ZiXunReleaseTask call. The cover goes from a popup
 * choice to the camera or a document picker, then through the system crop screen; the cropped
 * bitmap is shown and handed to GetPhotoFrom4, and the cover address comes back later as an
 * HttpResult on the EventBus. The detail list arrives as an ArrayList event from the detail
 * screen. The Ok button submits only once checkInput finds every one of these filled in.
 */
package com.soltario.club_19.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.soltario.club_19.R;
import com.soltario.club_19.address.TimePicker;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.helper.SDcardHelper;
import com.soltario.club_19.model.ZiXunReleaseEditDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.network.HttpResult;
import com.soltario.club_19.task.ZiXunReleaseTask;
import com.soltario.club_19.utils.GetPhotoFrom4;
import com.soltario.club_19.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class ZiXunReleaseActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * 开始时间
     */
    LinearLayout mLinSelectBeginTime;
    /**
     * 开始小时分钟设置
     */
    LinearLayout mLinSelectBeginTimeDetails;
    /**
     * 结束时间
     */
    LinearLayout mLinSelectEndTime;
    /**
     * 结束小时分钟设置
     */
    LinearLayout mLinSelectEndTimeDetails;
    /**
     * 编辑资讯按钮，以及里面的内容（每一组包含标题以及内容）
     */
    LinearLayout mLinReleaseZiXun;

    /**
     * 开始日期
     */
    TextView mTextBeginTime;
    /**
     * 开始小时分钟
     */
    TextView mTextBeginTimeDetails;
    /**
     * 结束日期
     */
    TextView mTextEndTime;
    /**
     * 结束小时分钟
     */
    TextView mTextEndTimeDetails;

    /**
     * 确认按钮
     */
    TextView mTextOk;
    /**
     * 返回按钮
     */
    ImageView mImageBack;
    /**
     * 顶部的背景图片
     */
    ImageView mImageTopBg;

    EditText mEditTitle;
    EditText mEditSubTitle;

    /**
     * Request codes that onActivityResult switches on; each value must stay distinct.
     */
    private static final int FROM_CAMERA = 1;
    private static final int FROM_GALLERY = 2;
    private static final int IMAGE_CROP = 3;
    /**
     * Name of the file in SDcardHelper's temp dir that the camera writes to and that
     * onActivityResult reads back for cropping, so both sides must build the same path.
     */
    private static final String USER_TEMP_ICON_NAME = "user_icon.jpg";

    Gson mGson = new Gson();

    /**
     * Cover address taken from the upload answer; empty means no cover yet, which checkInput
     * rejects.
     */
    String headImgStr = "";

    /**
     * True from the cover upload until its result arrives. The detail screen's image uploads post
     * their results on the same EventBus while this screen is registered, and must not replace the
     * cover.
     */
    boolean coverUploading = false;

    /**
     * Hold the last picked start and end dates; both start at the current moment, so a picker
     * dismissed without a pick still writes that initial date.
     */
    private Calendar calender = Calendar.getInstance();
    private Calendar calender2 = Calendar.getInstance();

    /**
     * Detail sections from the detail screen; stays null until the first list event, and
     * checkInput rejects null or empty.
     */
    ArrayList<ZiXunReleaseEditDetails> mListInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Guarded so the same instance is not registered twice; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_zixun_release);
    }

    /**
     * Looks up every view this screen uses; registerUIAction dereferences these fields, so it must
     * run after this.
     */
    @Override
    void bindUIViews()
    {
        mLinSelectBeginTime = (LinearLayout) findViewById(R.id.zixun_release_select_begin_time);
        mLinSelectBeginTimeDetails = (LinearLayout) findViewById(R.id.zixun_release_select_begin_time_detaisl);
        mLinSelectEndTime = (LinearLayout) findViewById(R.id.zixun_release_select_end_time);
        mLinSelectEndTimeDetails = (LinearLayout) findViewById(R.id.zixun_release_select_end_time_detaisl);
        mLinReleaseZiXun = (LinearLayout) findViewById(R.id.zixun_release_edit_zixun_detaisl);

        mTextBeginTime = (TextView) findViewById(R.id.zixun_release_begin_time);
        mTextBeginTimeDetails = (TextView) findViewById(R.id.zixun_release_begin_time_detaisl);
        mTextEndTime = (TextView) findViewById(R.id.zixun_release_end_time);
        mTextEndTimeDetails = (TextView) findViewById(R.id.zixun_release_end_time_detaisl);
        mTextOk = (TextView) findViewById(R.id.zixun_release_buttom);
        mImageBack = (ImageView) findViewById(R.id.zixun_release_back);
        mImageTopBg = (ImageView) findViewById(R.id.zixun_release_top_bg);
        mEditTitle=(EditText) findViewById(R.id.zixun_release_title);
        mEditSubTitle=(EditText) findViewById(R.id.zixun_release_sub_title);
    }

    @Override
    void registerUIAction()
    {
        mImageBack.setOnClickListener(this);
        mImageTopBg.setOnClickListener(this);
        mLinReleaseZiXun.setOnClickListener(this);
        mLinSelectEndTimeDetails.setOnClickListener(this);
        mLinSelectEndTime.setOnClickListener(this);
        mLinSelectBeginTimeDetails.setOnClickListener(this);
        mLinSelectBeginTime.setOnClickListener(this);
        mTextOk.setOnClickListener(this);
    }

    /**
     * Single click handler for all eight views wired in registerUIAction, dispatched on view id.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.zixun_release_back:
            finish();
            break;
        case R.id.zixun_release_buttom:
            if (checkInput())
            {
                // 检查后提交信息，如果有一项没有填写完，则不能继续提交

                submitInfo();

            }
            break;
        case R.id.zixun_release_top_bg:
            // The popup owns the camera-or-album choice and is anchored at the bottom over the
            // cover image.
            UserChoseImageHeadActivity kefu = new UserChoseImageHeadActivity(this);
            kefu.showAtLocation(findViewById(R.id.zixun_release_top_bg), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            break;
        case R.id.zixun_release_edit_zixun_detaisl:
            // The detail screen reports back only through the ArrayList event handled below, not
            // through an activity result.
            startActivity(new Intent(ZiXunReleaseActivity.this, ZiXunDetailsReleaseActivity.class));
            break;
        case R.id.zixun_release_select_begin_time:
            // 显示开始日期选择
            showBeginTimeDatePickerDialog();
            break;
        case R.id.zixun_release_select_begin_time_detaisl:
            // 显示开始小时和分钟
            showBeginHourTime();
            break;
        case R.id.zixun_release_select_end_time:
            showEndTimeDatePickerDialog();
            break;
        case R.id.zixun_release_select_end_time_detaisl:
            showEndHourTime();
            break;
        default:
            break;
        }
    }

    /**
     * 检查输入条件是否合法，有一个不满足，将提示用户，并返回false
     */
    private boolean checkInput()
    {
        // Checks run in order and stop at the first empty field, so only that field's message
        // shows; e.g. with the title filled and the subtitle empty, the subtitle toast appears and
        // false is returned. TextView.length() counts the current text, so a time field counts as
        // set once a picker has written to it.
        boolean result = false;
        if (mEditTitle.length() <= 0)
        {
            StringUtils.showToast("请输入标题!", ZiXunReleaseActivity.this);

        }
        else if (mEditSubTitle.length() <= 0)
        {
            StringUtils.showToast("请输入副标题!", ZiXunReleaseActivity.this);

        }
        else if (mTextBeginTime.length() <= 0)
        {
            StringUtils.showToast("请选择开始日期!", ZiXunReleaseActivity.this);

        }
        else if (mTextBeginTimeDetails.length() <= 0)
        {
            StringUtils.showToast("请选择开始时间!", ZiXunReleaseActivity.this);

        }
        else if (mTextEndTime.length() <= 0)
        {
            StringUtils.showToast("请选择截止日期!", ZiXunReleaseActivity.this);

        }
        else if (mTextEndTimeDetails.length() <= 0)
        {
            StringUtils.showToast("请选择截止时间!", ZiXunReleaseActivity.this);

        }
        else if (TextUtils.isEmpty(headImgStr))
        {
            StringUtils.showToast("请上传封面图片!", ZiXunReleaseActivity.this);

        }
        else if (mListInfo == null || mListInfo.size() <= 0)
        {
            StringUtils.showToast("您还没有编辑咨询详情!", ZiXunReleaseActivity.this);

        }
        else
        {
            result = true;
        }
        return result;
    }

    /**
     * 提交资讯信息
     */
    private void submitInfo()
    {
        // The detail list is serialized to a JSON string by Gson and sent as the last parameter.
        String content = mGson.toJson(mListInfo);
        ZiXunReleaseTask mTask = new ZiXunReleaseTask(ZiXunReleaseActivity.this);
        mTask.setDialogMessage("正在上传...");
        mTask.setShowProgressDialog(true);
        // Positional parameters: access token, an empty second entry, title, subtitle, start and
        // end as date text plus a space plus time text (e.g. a date followed by " 09:30:00"),
        // cover address, then the detail JSON; the order must match what ZiXunReleaseTask reads.
        String[] params = {
                MySharePreferenceHelper.getAccessToken(), "",
                mEditTitle.getText().toString(), mEditSubTitle.getText().toString(), mTextBeginTime.getText().toString() + " " + mTextBeginTimeDetails.getText().toString(),
                mTextEndTime.getText().toString() + " " + mTextEndTimeDetails.getText().toString(), headImgStr,content
        };
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack()
        {

            @Override
            public void onResult(boolean isSuccess, String data)
            {
                // On failure nothing happens here, and the screen stays open with its input
                // intact.
                if (isSuccess)
                {
                    StringUtils.showToast("资讯发布成功！", ZiXunReleaseActivity.this);
                    finish();
                }

            }
        });
        mTask.execute(params);
    }

    /**
     * 接收封面图片上传的结果，保存图片地址，提交资讯时一并上传
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(HttpResult result)
    {
        // Takes the "img" field of the JSON in the result data as the cover address. Every
        // HttpResult posted while this screen is registered lands here; only the one answering
        // the cover upload is taken.
        if (!coverUploading)
        {
            return;
        }
        // Cleared before parsing so that only the first answer after a crop is taken as the cover.
        coverUploading = false;
        headImgStr = (String) mGson.fromJson(result.getData(), LinkedTreeMap.class).get("img");
    }

    /**
     * 获得编辑好的资讯详情列表
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(ArrayList<ZiXunReleaseEditDetails> _tempList)
    {
        // A null post is ignored; a non-null list replaces any earlier one whole rather than
        // merging with it.
        if (_tempList != null)
        {
            mListInfo = _tempList;
        }
    }

    /**
     * Opens at calender's date, updates calender on each pick, and writes the formatted date into
     * mTextBeginTime only when the dialog goes away.
     */
    private void showBeginTimeDatePickerDialog()
    {
        int year = calender.get(Calendar.YEAR);
        int month = calender.get(Calendar.MONTH);
        int day = calender.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(ZiXunReleaseActivity.this, new DatePickerDialog.OnDateSetListener()
        {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                calender.set(year, monthOfYear, dayOfMonth);
            }
        }, year, month, day);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {

            @Override
            public void onDismiss(DialogInterface dialog)
            {
                // Runs on every dismissal, a cancel included, so the text always mirrors calender;
                // if nothing was picked it holds calender's initial value.
                long time = calender.getTimeInMillis();
                String date = StringUtils.longToDate(time, StringUtils.STRING_YYYY_MM_DD);
                mTextBeginTime.setText(date);
            }
        });
        dialog.show();
    }

    /**
     * Same flow as showBeginTimeDatePickerDialog but uses calender2 and mTextEndTime, so start and
     * end dates are tracked separately.
     */
    private void showEndTimeDatePickerDialog()
    {
        int year = calender2.get(Calendar.YEAR);
        int month = calender2.get(Calendar.MONTH);
        int day = calender2.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(ZiXunReleaseActivity.this, new DatePickerDialog.OnDateSetListener()
        {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                calender2.set(year, monthOfYear, dayOfMonth);
            }
        }, year, month, day);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {

            @Override
            public void onDismiss(DialogInterface dialog)
            {
                long time = calender2.getTimeInMillis();
                String date = StringUtils.longToDate(time, StringUtils.STRING_YYYY_MM_DD);
                mTextEndTime.setText(date);
            }
        });
        dialog.show();
    }

    /**
     * 设置开始时间分钟
     */
    private void showBeginHourTime()
    {
        // The picked hour and minute strings are joined with seconds fixed to 00; e.g. hour "09"
        // and minute "30" give "09:30:00", which submitInfo appends after the start date.
        TimePicker picker = new TimePicker(this, 0);
        picker.setTopLineVisible(false);
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener()
        {
            @Override
            public void onTimePicked(String hour, String minute)
            {
                mTextBeginTimeDetails.setText(hour + ":" + minute + ":" + "00");
            }
        });
        picker.show();
    }

    /**
     * 设置结束时间分钟
     */
    private void showEndHourTime()
    {
        // Same as showBeginHourTime but writes into mTextEndTimeDetails.
        TimePicker picker = new TimePicker(this, 0);
        picker.setTopLineVisible(false);
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener()
        {
            @Override
            public void onTimePicked(String hour, String minute)
            {
                mTextEndTimeDetails.setText(hour + ":" + minute + ":" + "00");
            }
        });
        picker.show();
    }

    /**
     * 弹出选择图片的提示框和功能实现
     */
    class UserChoseImageHeadActivity extends PopupWindow implements View.OnClickListener
    {

        private View mPop;
        private Context context;
        private TextView mChoseBtn;
        private TextView mCameraImg;
        private TextView mCanelTxt;

        /**
         * Inflates the chooser layout, wires its three buttons to onClick and sizes the popup to
         * fill the window; focusable lets it take touches and keys ahead of the activity, and the
         * translucent black background dims the screen behind it.
         */
        public UserChoseImageHeadActivity(Context context)
        {
            this.context = context;

            LayoutInflater mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mPop = mInflater.inflate(R.layout.pop_window_upload_camera_img, null);
            mChoseBtn = (TextView) mPop.findViewById(R.id.user_chose_album);
            mCameraImg = (TextView) mPop.findViewById(R.id.user_camera_img);
            mCanelTxt = (TextView) mPop.findViewById(R.id.user_info_canel);
            mChoseBtn.setOnClickListener(this);
            mCameraImg.setOnClickListener(this);
            mCanelTxt.setOnClickListener(this);
            setContentView(mPop);

            setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            setHeight(ViewGroup.LayoutParams.FILL_PARENT);

            setFocusable(true);

            ColorDrawable dw = new ColorDrawable(0xb0000000);
            setBackgroundDrawable(dw);
        }

        @Override
        public void onClick(View v)
        {
            // Camera and album both start the pick before dismissing; the result comes back to the
            // enclosing activity's onActivityResult, not to this popup.
            switch (v.getId())
            {
            case R.id.user_info_canel:

                this.dismiss();
                break;
            case R.id.user_camera_img:
                chooseImage(true);
                this.dismiss();
                break;
            case R.id.user_chose_album:
                chooseImage(false);
                this.dismiss();
                break;
            default:
                break;
            }

        }

    }

    /**
     * 该方法实现选择本地的或者直接拍照的类
     */
    private void chooseImage(boolean isCamera)
    {
        if (isCamera)
        {
            // EXTRA_OUTPUT makes the camera write its image to the temp file rather than into the
            // result Intent, which is why the FROM_CAMERA branch rebuilds the same path.
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(SDcardHelper.getTempDir(), USER_TEMP_ICON_NAME)));
            startActivityForResult(getImageByCamera, FROM_CAMERA);
        }
        else
        {
            // GET_CONTENT with an openable image type returns a content Uri in data.getData(),
            // handled under FROM_GALLERY.
            Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
            getImage.addCategory(Intent.CATEGORY_OPENABLE);
            getImage.setType("image/*");
            startActivityForResult(getImage, FROM_GALLERY);
        }
    }

    /**
     * 启动系统裁剪界面，对选中的图片进行裁剪
     */
    public void startPhotoZoom(Uri uri)
    {
        // On KitKat and later the Uri is resolved to a file path by GetPhotoFrom4 and passed on as
        // a file Uri; older releases pass the Uri unchanged.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT)
        {
            String url = GetPhotoFrom4.getInstance().getPath(ZiXunReleaseActivity.this, uri);
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        }
        else
        {
            intent.setDataAndType(uri, "image/*");
        }
        // Requests a square crop scaled to 150 by 150 pixels and returned inline as a bitmap under
        // the "data" extra, which setPicToView reads.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, IMAGE_CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // -1 is Activity.RESULT_OK; cancelled results skip all three branches but still reach
        // super.
        if (resultCode == -1)
        {
            switch (requestCode)
            {
            case FROM_CAMERA:
            {
                // The camera result carries no image Uri here, so the temp file the camera was
                // told to write is read back.
                File file = new File(SDcardHelper.getTempDir(), USER_TEMP_ICON_NAME);
                startPhotoZoom(Uri.fromFile(file));
                break;
            }
            case FROM_GALLERY:
                startPhotoZoom(data.getData());
                break;
            case IMAGE_CROP:
                // A crop can come back without data; then the cover stays as it was.
                if (data != null)
                {
                    setPicToView(data);
                }
                break;
            default:
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 将裁剪的图片赋给到咨询封面上，并且将位图生成到指定目录上
     */
    private void setPicToView(Intent picdata)
    {
        Bundle extras = picdata.getExtras();
        // Without extras there is no bitmap, and neither the preview nor coverUploading is
        // touched.
        if (extras != null)
        {
            Bitmap photo = extras.getParcelable("data");
            mImageTopBg.setImageBitmap(photo);
            // Set before the hand-off so the HttpResult answering it is accepted by
            // onEventMainThread; a second crop before that answer just leaves the flag set.
            coverUploading = true;
            GetPhotoFrom4.getInstance().saveImageView(ZiXunReleaseActivity.this, photo);
        }
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to a
        // finished screen.
        EventBus.getDefault().unregister(this);
    }
}
