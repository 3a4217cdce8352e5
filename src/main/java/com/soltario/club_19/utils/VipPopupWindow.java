/*
 * Shows a VIP promotion popup centred over parentView as soon as it is constructed. The
 * constructor inflates vip_popup, wires a close area and an upgrade link, and displays the content
 * through the inner popupWindow field, fading the whole Activity window to 40 percent opacity
 * while it is open. The dismiss listener restores full opacity, so each way of closing the popup,
 * including both buttons, runs the same cleanup.
 */
package com.soltario.club_19.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltario.club_19.R;
import com.soltario.club_19.activity.VipUpActivity;

public class VipPopupWindow extends PopupWindow {

    PopupWindow popupWindow;
    Activity mActivity;
    RelativeLayout mCloseRl;
    TextView gVipTv;

    public VipPopupWindow(Activity context, View parentView) {
        mActivity = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.vip_popup, null);
        mCloseRl = (RelativeLayout) contentView.findViewById(R.id.relativeLayout2);
        mCloseRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set before popupWindow is assigned, but clicks can only arrive
                // after it is assigned and shown.
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });
        gVipTv = (TextView) contentView.findViewById(R.id.g_vip_tv);
        gVipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    // Dismissing first also fires the opacity restore before VipUpActivity starts.
                    popupWindow.dismiss();
                    mActivity.startActivity(new Intent(mActivity, VipUpActivity.class));
                }
            }
        });
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // 0x000000 has a zero alpha byte, so this background is fully transparent.
        ColorDrawable cd = new ColorDrawable(0x000000);
        popupWindow.setBackgroundDrawable(cd);
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // alpha on the window attributes sets the Activity window's opacity, not a dim layer; 0.4
        // keeps it 40 percent opaque.
        lp.alpha = (float) 0.4;
        context.getWindow().setAttributes(lp);
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground((float) 1);
            }
        });
    }

    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgcolor;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(lp);
    }
}
