/*
 * Shows one business opportunity passed in through the intent and lets the user ask to contact its
 * owner. onCreate binds the views before filling the header from the bean and pre-filling name and
 * phone from the stored user profile. A submit tap validates the form and then calls
 * BusinessApply. That method sends the access token, record id and form text to HeZuoApplyTask and
 * closes the screen once the request succeeds.
 */
package com.soltario.club_19.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.soltario.club_19.R;
import com.soltario.club_19.helper.MySharePreferenceHelper;
import com.soltario.club_19.model.ShangJIDetailsBean;
import com.soltario.club_19.model.UserInfo;
import com.soltario.club_19.network.HttpAsyncTask;
import com.soltario.club_19.task.HeZuoApplyTask;
import com.soltario.club_19.utils.CircleImageView;

//商机详情 -接洽 界面
public class ShangJiJieQiaActivity extends BaseActivity {
    /**
     * Taken from the "detailsBean" extra; it stays null when the extra is missing.
     */
    ShangJIDetailsBean bean;
    @Bind(R.id.success_layout)
    RelativeLayout successLayout;
    @Bind(R.id.jie_qia_name)
    EditText jieQiaName;
    @Bind(R.id.jie_qia_tel)
    EditText jieQiaTel;
    @Bind(R.id.jie_qia_company)
    EditText jieQiaCompany;
    @Bind(R.id.jie_qia_remark)
    EditText jieQiaRemark;
    @Bind(R.id.collection_img)
    CircleImageView collectionImg;
    @Bind(R.id.collection_name)
    TextView collectionName;
    @Bind(R.id.collection_tag)
    TextView collectionTag;
    @Bind(R.id.collection_title)
    TextView collectionTitle;
    /**
     * Stays empty when no bean arrives, and the request then carries an empty id.
     */
    private String dataId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_ji_jie_qia);
        // Must follow setContentView so that the @Bind ids resolve; before this call every view
        // field is null.
        ButterKnife.bind(this);
        bean = (ShangJIDetailsBean) getIntent().getSerializableExtra("detailsBean");
        if (bean != null) {
            Glide.with(this).load(bean.getAvatar()).into(collectionImg);
            collectionName.setText(bean.getNick_name());
            // A category "A" with industry "B" shows as "A | B".
            collectionTag.setText(bean.getCategory() + " | " + bean.getIndustry());
            collectionTitle.setText(bean.getTitle());
            // A numeric id of 42 is sent as "42".
            dataId = String.valueOf(bean.getId());
        }

        // Any failure, such as no stored profile making fromJson return null, is swallowed, and
        // the name and phone fields stay blank.
        try {
            //读取用户信息
            Gson gson = new Gson();
            UserInfo info = gson.fromJson(MySharePreferenceHelper.getUserInfo(), UserInfo.class);
            jieQiaName.setText(info.getReal_name());
            jieQiaTel.setText(info.getMobile());

        } catch (Exception e) {
        }

    }


    @Override
    void bindUIViews() {
    }

    @Override
    void registerUIAction() {
    }

    @OnClick({R.id.feed_back, R.id.jie_qia_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jie_qia_tv:
                String name = jieQiaName.getText().toString();
                String tel = jieQiaTel.getText().toString();
                String company = jieQiaCompany.getText().toString();
                // Name, phone and company are required; the remark is optional.
                if (name.equals("") || tel.equals("") || company.equals("")) {
                    Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                } else if (tel.length() != 11) {
                    Toast.makeText(this, "请填写正确手机号", Toast.LENGTH_SHORT).show();
                } else {
                    BusinessApply(dataId, name, tel, company);
                }

                break;
            case R.id.feed_back:
                finish();
                break;
        }

    }

    // 申请接洽
    public void BusinessApply(String id, String real_name, String mobile, String company_name) {
        HeZuoApplyTask mTask = new HeZuoApplyTask(this);
        // The array order is token, id, name, mobile, company, remark; the task receives its
        // values in this order.
        String params[] = new String[]{MySharePreferenceHelper.getAccessToken(), id, real_name, mobile,
                company_name, jieQiaRemark.getText().toString()};
        mTask.addHttpAsyncTaskResultCallBack(new HttpAsyncTask.HttpAsyncTaskResultCallBack() {
            @Override
            public void onResult(boolean success, String result) {
                if (success) {
                    Toast.makeText(ShangJiJieQiaActivity.this, "申请成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // On failure the task's result string is shown directly as the message and the
                    // screen stays open.
                    Toast.makeText(ShangJiJieQiaActivity.this, result, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The callback is registered before execute so the result is delivered to it.
        mTask.execute(params);
    }

}
