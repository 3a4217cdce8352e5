/*
 * Full-screen popup that edits the brand and model of an AddCar. On confirm it writes both values
 * into that same object and posts it on the default EventBus. The constructor inflates the layout,
 * finds the views, prefills them from the object and attaches listeners. It then shows itself at
 * once, centred over the caller's vip_base_info_add view, so the activity must already contain
 * that view.
 */
package com.soltario.club_19.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.soltario.club_19.R;
import com.soltario.club_19.model.AddCar;
import com.soltario.club_19.utils.StringUtils;

import de.greenrobot.event.EventBus;

public class RegiserVipInputppcxPopWindow extends PopupWindow implements View.OnClickListener {

    private View mPop;
    private Activity context;
    EditText mEditPP, mEditCX;
    Button mButtonCanel, mButtonOk;
    /**
     * Shared with the caller. Confirm writes into this instance and posts it, rather than posting
     * a new object.
     */
    AddCar mAddCar;


    @SuppressLint("InflateParams")
    public RegiserVipInputppcxPopWindow(Activity context, AddCar addCar) {
        this.context = context;
        mAddCar = addCar;
        LayoutInflater mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPop = mLayoutInflater.inflate(R.layout.pop_window_register_vip_add_ppcx, null);

        // Views are found on the inflated mPop directly. This call also prefills the fields and
        // attaches the listeners, all before the popup is shown.
        bindUIViews();
        setContentView(mPop);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 0xb0000000 is black at alpha 0xb0 (176 of 255), which dims whatever lies behind the
        // popup.
        this.setBackgroundDrawable(dw);
        View parent = context.findViewById(R.id.vip_base_info_add);
        this.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private void bindUIViews() {
        mEditPP = (EditText) mPop.findViewById(R.id.register_vip_pop_edit_pp);
        mEditCX = (EditText) mPop.findViewById(R.id.register_vip_pop_edit_cx);
        mButtonCanel = (Button) mPop.findViewById(R.id.register_vip_pop_btn_canel);
        mButtonOk = (Button) mPop.findViewById(R.id.register_vip_pop_btn_ok);
        registerUIAction();
    }

    void registerUIAction() {
        initOldInfo();
        mButtonCanel.setOnClickListener(this);
        mButtonOk.setOnClickListener(this);
    }

    private void initOldInfo() {
        // A null object, or an empty brand or model, leaves that field as inflated.
        if (mAddCar != null) {
            if (!TextUtils.isEmpty(mAddCar.getBrand())) {
                mEditPP.setText(mAddCar.getBrand());
            }

            if (!TextUtils.isEmpty(mAddCar.getModel())) {
                mEditCX.setText(mAddCar.getModel());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_vip_pop_btn_canel:
                this.dismiss();
                break;
            case R.id.register_vip_pop_btn_ok:
                if (checkInput()) {
                    mAddCar.setBrand(mEditPP.getText().toString());
                    mAddCar.setModel(mEditCX.getText().toString());
                    // Posting happens only after checkInput passes, and subscribers get the same
                    // instance the caller passed in. The popup closes only after posting.
                    EventBus.getDefault().post(mAddCar);
                    this.dismiss();
                }
                break;
        }
    }

    private boolean checkInput() {
        boolean _result = false;
        // Brand is checked before model, so when both are empty only the brand toast shows.
        // length() counts characters, so a field holding only spaces passes.
        if (mEditPP.length() <= 0) {
            StringUtils.showToast("请输入品牌!", context);
        } else if (mEditCX.length() <= 0) {
            StringUtils.showToast("请输入车型!", context);
        } else {
            _result = true;
        }
        return _result;
    }
}
