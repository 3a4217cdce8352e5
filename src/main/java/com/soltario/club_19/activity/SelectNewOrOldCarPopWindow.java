/*
 * Shows a full-screen popup with a dimmed backdrop that offers two choices plus cancel and reports
 * the choice to the caller's Handler. The constructor inflates the layout, routes all three text
 * views to onClick, and displays the popup straight away, anchored at the bottom of a view looked
 * up in the host Activity. A choice posts a message with what 1 and obj 1 or 0, then dismisses;
 * cancel only dismisses.
 */
package com.soltario.club_19.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soltario.club_19.R;

public class SelectNewOrOldCarPopWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View mPop;

    private TextView mChoseBtn;
    private TextView mCameraImg;
    private TextView mCanelTxt;

    Handler mHandler;

    /**
     * Building an instance also shows it, so the context must be an Activity whose current layout
     * holds the anchor view, and the handler must be non-null because both choices send to it.
     */
    public SelectNewOrOldCarPopWindow(Context context, Handler handler) {
        this.context = context;
        mHandler = handler;

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPop = inflater.inflate(R.layout.pop_window_select_car, null);
        mChoseBtn = (TextView) mPop.findViewById(R.id.user_chose_album);
        mCameraImg = (TextView) mPop.findViewById(R.id.user_camera_img);
        mCanelTxt = (TextView) mPop.findViewById(R.id.user_info_canel);

        mChoseBtn.setOnClickListener(this);
        mCameraImg.setOnClickListener(this);
        mCanelTxt.setOnClickListener(this);

        // 整个pop加载的View
        this.setContentView(mPop);
        // 设置宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置成可以点击
        this.setFocusable(true);
        // ARGB colour: alpha 0xb0 is 176 of 255, about 69% opaque black over the screen behind.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置半透明背景
        this.setBackgroundDrawable(dw);
        // 在底部居中显示
        this.showAtLocation((View) ((Activity)this.context).findViewById(R.id.ican_buy_car_select_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The three cases are told apart by view id, so each id in the layout maps to one action.
        switch (v.getId()) {
            case R.id.user_info_canel:
                dismiss();
                break;
            case R.id.user_camera_img:
                // Both choices use what 1, so the receiver has to read obj to tell them apart: 1
                // here, 0 for the album choice.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = 1;
                mHandler.sendMessage(msg);
                dismiss();
                break;
            case R.id.user_chose_album:
                Message m = new Message();
                m.what = 1;
                m.obj = 0;
                mHandler.sendMessage(m);
                dismiss();
                break;
            default:
                break;
        }
    }
}
