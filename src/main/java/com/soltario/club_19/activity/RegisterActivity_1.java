/*
 * First step of a registration flow, where the user enters a phone number and requests an SMS
 * code. When the request succeeds, the number is passed to RegisterActivity_2 as "phoneNumber" and
 * this screen finishes. The class extends Activity directly, so onCreate sets up all views and
 * listeners itself through bindUIViews.
 */
package com.soltario.club_19.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltario.club_19.R;
import com.soltario.club_19.dialog.CustomDialog;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.RegCaptchaTask;
import com.soltario.club_19.utils.StringUtils;

public class RegisterActivity_1 extends Activity {
    TextView subTitleTv;
    ImageView clearImg, deleteImg;
    EditText numberEt;
    Button goBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zb_edit_msg_1);
        bindUIViews();
    }

    /**
     * numberEt is looked up after the listeners that use it are attached. This works because they
     * read the field only when clicked.
     */
    private void bindUIViews() {
        clearImg = (ImageView) findViewById(R.id.search_canel);
        clearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberEt.setText("");
            }
        });

        deleteImg = (ImageView) findViewById(R.id.edit_delete);
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // edit_delete closes the screen without sending anything.
                finish();
            }
        });

        subTitleTv = (TextView) findViewById(R.id.edit_sub_go);
        subTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shwoVipJieShao();
            }
        });

        numberEt = (EditText) findViewById(R.id.login_phone_number);
        goBtn = (Button) findViewById(R.id.login_btn_login);
        goBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getRegistCode also requires exactly 11 characters. A number that passes
                // isMobileNO with any other length is dropped without a message.
                if (checkInput()) {
                    getRegistCode();
                }
            }
        });


    }

    private void shwoVipJieShao() {
        final CustomDialog cusTom = new CustomDialog(this);
        cusTom.setTitle("会员介绍");
        cusTom.setMessage("豪车圈会员是指19号公路俱乐部正式会员，所有正式会员均可使用APP所有版面，拥有享受会员权益，并保障会员隐私权利。");
        cusTom.setSubmitButtonText("确定");
        cusTom.hideCancelButton();
        cusTom.setSubmitButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cusTom.dismiss();
            }
        });

        cusTom.show();
    }


    //获得验证码
    private void getRegistCode() {
        // final lets the result callback forward the number to the next screen.
        final String tel = numberEt.getText().toString();
        String[] data = {tel};
        if (tel != null && !tel.equals("") && tel.length() == 11) {
            if (StringUtils.isMobileNO(tel)) {
                RegCaptchaTask task = new RegCaptchaTask(this);
                task.setShowProgressDialog(true);
                task.setDialogMessage("正在获取验证码...");
                task.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
                    @Override
                    public void onResult(boolean isSuccess, String data) {
                        if (isSuccess) {
                            Toast.makeText(RegisterActivity_1.this, "验证码获取成功,请注意查收!", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(RegisterActivity_1.this,
                                    RegisterActivity_2.class);
                            intent.putExtra("phoneNumber", tel);
                            startActivity(intent);
                            // Finishing removes this screen from the back stack, so back from step
                            // two does not return here.
                            finish();
                        } else {
                            // On failure the callback's data string is shown as the toast text, as
                            // it is.
                            Toast.makeText(RegisterActivity_1.this, data, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                task.execute(data);
            }
        }
    }

    /**
     * 效验输入
     *
     * @return true 效验成功
     */
    private boolean checkInput() {
        // Empty input is checked before format. Both failures show the same phone_cannot_null
        // message.
        boolean _result = false;
        if (numberEt.length() <= 0) {
            StringUtils.showToast(getString(R.string.phone_cannot_null), this);
        } else {
            if (!StringUtils.isMobileNO(numberEt.getText().toString())) {
                StringUtils.showToast(getString(R.string.phone_cannot_null), this);
            } else {
                _result = true;
            }
        }
        return _result;
    }

}
