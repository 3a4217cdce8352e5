/*
 * Collects a new-car listing's brand, model, prices, company and phone, and sends them with the
 * stored access token through MineSellNewCarCreateTask. Submit first runs checkInput, and only
 * when that passes does submitInfo build the parameters and start the task with a progress dialog.
 * On a successful result the screen shows a toast and closes; otherwise it stays open with the
 * form as filled.
 */
package com.soltario.club_19.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.MineSellNewCarCreateTask;
import com.soltario.club_19.utils.StringUtils;

public class ICanSellNewCarWriteInfoActivity extends BaseActivity {

    ImageView mImageBakc;
    TextView mTextSubmit;

    EditText mEditPinPai;
    EditText mEditCheXing;
    EditText mEditPrice;
    EditText mEditMinPrice;
    EditText mEditCompany;
    EditText mEditPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_can_sell_new_car_write_info);
    }

    @Override
    void bindUIViews() {
        mImageBakc = (ImageView) findViewById(R.id.system_back);
        mTextSubmit = (TextView) findViewById(R.id.i_can_sell_new_car_submit);

        mEditPinPai = (EditText) findViewById(R.id.i_can_sell_new_car_pinpai);
        mEditCheXing = (EditText) findViewById(R.id.i_can_sell_new_car_chexing);
        mEditPrice = (EditText) findViewById(R.id.i_can_sell_new_car_price);
        mEditMinPrice = (EditText) findViewById(R.id.i_can_sell_new_car_min_price);
        mEditCompany = (EditText) findViewById(R.id.i_can_sell_new_car_company);
        mEditPhone = (EditText) findViewById(R.id.i_can_sell_new_car_phone);
    }

    @Override
    void registerUIAction() {
        mImageBakc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTextSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {
                    submitInfo();
                }
            }
        });
    }

    /**
     * Checks fields in this order, shows a toast for the first empty one and returns false. The
     * model field is not checked, so it may be empty. length counts characters, so a field holding
     * only spaces passes.
     */
    private boolean checkInput() {
        boolean checkSuccess = false;
        if (mEditPinPai.length() <= 0) {
            StringUtils.showToast("请输入品牌车型!", this);
        } else if (mEditPrice.length() <= 0) {
            StringUtils.showToast("请输入期望价格!", this);
        } else if (mEditMinPrice.length() <= 0) {
            StringUtils.showToast("请输入最低价格!", this);
        } else if (mEditCompany.length() <= 0) {
            StringUtils.showToast("请输入公司名称!", this);
        } else if (mEditPhone.length() <= 0) {
            StringUtils.showToast("请输入联系电话!", this);
        } else {
            checkSuccess = true;
        }
        return checkSuccess;
    }

    private void submitInfo() {
        MineSellNewCarCreateTask mTask = new MineSellNewCarCreateTask(this);
        // The array goes to execute as it is, so its order is the order the task receives: token,
        // brand (with the car model after it), price, minimum price, company, phone.
        String[] params = new String[]{
                MySharePreferenceHelper.getAccessToken(),
                (mEditPinPai.getText().toString() + " " + mEditCheXing.getText().toString()).trim(),
                mEditPrice.getText().toString(),
                mEditMinPrice.getText().toString(),
                mEditCompany.getText().toString(),
                mEditPhone.getText().toString()
        };
        // The progress dialog is switched on before execute, with its message set first.
        mTask.setDialogMessage("正在提交...");
        mTask.setShowProgressDialog(true);
        // The callback acts only on success. A failed submit shows nothing here and keeps the
        // form, so the user can resend.
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean isSuccess, String data) {
                if (isSuccess) {
                    StringUtils.showToast("发布成功!", ICanSellNewCarWriteInfoActivity.this);
                    finish();
                }
            }
        });
        // The combined brand string is trimmed, so an empty model turns "Brand " into "Brand"
        // before it is sent.
        mTask.execute(params);
    }
}
