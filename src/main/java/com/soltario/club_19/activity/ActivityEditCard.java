/*
 * Lets the user edit their name card: company, position, business and a short self-description.
 * registerUIAction attaches the click handlers and starts getNameCardInfo, whose result fills the
 * four fields through initBaseInfo. Pressing save runs checkInput and, only if all four fields
 * have text, sends them through saveNameCardInfo. A successful save returns RESULT_OK to the
 * caller and closes the screen, while the back button hides the keyboard and closes without
 * saving.
 */
package com.soltario.club_19.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.NameCardAll;
import com.soltario.club_19.model.NameCardDetails;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MineNameCardSaveTask;
import com.soltario.club_19.task.MineNameCardTask;
import com.soltario.club_19.utils.StringUtils;

public class ActivityEditCard extends BaseActivity implements View.OnClickListener {
    Gson mGson = new Gson();
    EditText mEditCompany_name;
    EditText mEditPosition;
    EditText mEditBusiness;
    EditText mEditAbout_me;
    /**
     * Holds the loaded card; it stays null when loading fails, and initBaseInfo then leaves the
     * fields as they are.
     */
    NameCardAll mNameCardAll;
    ImageView mImageBack;

    TextView saveTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_card);
    }

    @Override
    void bindUIViews() {
        mEditCompany_name = (EditText) findViewById(R.id.user_mine_name_card_company_name);
        mEditPosition = (EditText) findViewById(R.id.user_mine_name_card_position);
        mEditBusiness = (EditText) findViewById(R.id.user_mine_name_card_business);
        mEditAbout_me = (EditText) findViewById(R.id.user_mine_name_card_about_me);

        mImageBack = (ImageView) findViewById(R.id.feed_back);

        saveTv = (TextView)findViewById(R.id.save_card_tv);
    }

    @Override
    void registerUIAction() {
        mImageBack.setOnClickListener(this);
        saveTv.setOnClickListener(this);
        getNameCardInfo();
    }
    private void getNameCardInfo() {
        MineNameCardTask mTask = new MineNameCardTask(this);
        // The request sends the access token with an empty second parameter.
        String[] params = {MySharePreferenceHelper.getAccessToken()
                , ""};
        mTask.setDialogMessage("正在加载...");
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    mNameCardAll = mGson.fromJson(data,
                            NameCardAll.class);
                }
                // Runs on failure too; a null mNameCardAll makes it do nothing.
                initBaseInfo();
            }
        });
        mTask.execute(params);
    }
    private void initBaseInfo() {
        if (mNameCardAll != null) {
            NameCardDetails mNameCardDetails = mNameCardAll.getName_card();

            // Each field is filled from the card or cleared when the value is null or empty, so
            // old text never stays in the field.
            if (!TextUtils.isEmpty(mNameCardDetails.getCompany_name())) {
                mEditCompany_name.setText("" + mNameCardDetails
                        .getCompany_name().toString());
            } else {
                mEditCompany_name.setText("");
            }

            if (!TextUtils.isEmpty(mNameCardDetails.getPosition())) {
                mEditPosition.setText("" + mNameCardDetails
                        .getPosition().toString());
            } else {
                mEditPosition.setText("");
            }

            if (!TextUtils.isEmpty(mNameCardDetails.getBusiness())) {
                mEditBusiness.setText("" + mNameCardDetails
                        .getBusiness().toString());
            } else {
                mEditBusiness.setText("");
            }

            if (!TextUtils.isEmpty(mNameCardDetails.getAbout_me())) {
                mEditAbout_me.setText("" + mNameCardDetails
                        .getAbout_me().toString());
            } else {
                mEditAbout_me.setText("");
            }
        }
    }

    private void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token, so the keyboard is hidden whichever field has
            // focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feed_back:
                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                hideSoft();
                finish();
                break;
            case R.id.save_card_tv:
                // Saving starts only after all four fields pass validation.
                if(checkInput()){
                    saveNameCardInfo();
                }
        }

    }
    private void saveNameCardInfo() {
        MineNameCardSaveTask mTask = new MineNameCardSaveTask(this);
        // Values are positional: token, company, position, business, then about-me, and this order
        // must match what the save task expects.
        String[] params = {MySharePreferenceHelper.getAccessToken()
                , mEditCompany_name.getText().toString()
                , mEditPosition.getText().toString()
                , mEditBusiness.getText().toString()
                , mEditAbout_me.getText().toString()
        };
        mTask.setDialogMessage("正在加载...");
        mTask.setShowProgressDialog(true);
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                // On failure nothing happens here and the screen stays open, so the user can press
                // save again.
                if (isSuccess) {
                    StringUtils.showToast("保存成功!", ActivityEditCard.this);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        mTask.execute(params);
    }

    /**
     * Fields are checked top to bottom and only the first empty one is reported. length counts
     * every character, so a field holding just a space (length 1) passes.
     */
    private boolean checkInput() {
        boolean isPass = false;
        if(mEditCompany_name.length() <=0){
            StringUtils.showToast("请输入您的公司名称!", this);
        }else if(mEditPosition.length() <=0){
            StringUtils.showToast("请输入您的职位!", this);
        }else if(mEditBusiness.length() <=0){
            StringUtils.showToast("请输入您的行业!", this);
        }else if(mEditAbout_me.length() <=0){
            StringUtils.showToast("请输入您的自我描述!", this);
        }else {
            isPass = true;
        }

        return isPass;
    }
}
