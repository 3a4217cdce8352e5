/*
 * Shows a full-width drop-down menu under the host activity's howe_garage_top view, with three
 * action rows and two close controls. The constructor inflates the layout, binds the views and
 * listeners, sets the window options and shows the window, so creating the object is enough to
 * display it. The buy and sell-new rows check Jurisdiction first for login and then for VIP. A
 * user who is not logged in gets a LoginPopupWindow, a logged-in non-VIP user gets a
 * VipPopupWindow, and only a VIP user reaches the form activity. The sell-old row opens its
 * activity with no check.
 */
package com.soltario.club_19.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.soltario.club_19.R;
import com.soltario.club_19.jurisdiction.Jurisdiction;
import com.soltario.club_19.utils.VipPopupWindow;

/**
 * 车库,,,list页面点击加号时弹出的pop
 * */
public class HoweGargeAddPopWindow extends PopupWindow implements View.OnClickListener
{       
   
        /**
         * Root of the inflated menu layout; every view in bindUIViews is looked up inside it.
         */
        private View mPop;
        
        /**
         * Host activity, used to inflate the layout, find the anchor view, start activities and
         * own the follow-up login or VIP popups.
         */
        private Activity context;
        
        LinearLayout mRelativeLayoutBuyCar;
        
        LinearLayout mRelativeLayoutSellNewCar;
        
        LinearLayout mRelativeLayoutSellOldCar;
        
        ImageView mBackView;
        
        View mBack;
        
        /**
         * View handed to the login and VIP popups; this window never reads it for its own layout.
         */
        View parentView;
        
        /**
         * 构造函数
         * @param context
         */
        @SuppressLint("InflateParams")
        public HoweGargeAddPopWindow(final Activity context,View contentView)
        {
            this.context = context;
            this.parentView = contentView;
            // Inflated with a null parent, which is why InflateParams is suppressed; the popup
            // supplies the window size itself.
            mPop = this.context.getLayoutInflater().inflate(R.layout.pop_window_howe_garage_add, null);
            // Must run after mPop is inflated, because the lookups and listeners all go through
            // mPop.
            bindUIViews();
            setContentView(mPop);    
            // 设置弹出窗体的宽   
            this.setWidth(LayoutParams.MATCH_PARENT);    
            // 设置弹出窗体的高    
            this.setHeight(LayoutParams.WRAP_CONTENT);    
            // 设置弹出窗体可点击    
            this.setFocusable(true);    
            // Together with focusable and the background drawable set below, this lets a tap
            // outside the menu dismiss it.
            this.setOutsideTouchable(true);    
            // 实例化一个ColorDrawable颜色为半透明    
            ColorDrawable dw = new ColorDrawable(0xb0000000);    
            // 设置pop窗口弹出窗体的背景    
            this.setBackgroundDrawable(dw);    
            // The host activity's layout must contain howe_garage_top, which is the anchor the
            // menu drops down from.
            View view = context.findViewById(R.id.howe_garage_top);
            this.showAsDropDown(view);  
        }   
        
        private void bindUIViews()
        {
            mRelativeLayoutBuyCar = (LinearLayout)mPop.findViewById(R.id.howe_garge_buy_car);
            mRelativeLayoutSellNewCar = (LinearLayout)mPop.findViewById(R.id.howe_garge_sell_new_car);
            mRelativeLayoutSellOldCar = (LinearLayout)mPop.findViewById(R.id.howe_garge_sell_old_car);
            mBackView = (ImageView)mPop.findViewById(R.id.howe_garge_back);
            mBack = (View)mPop.findViewById(R.id.howe_garage_add_close);
            registerUIAction();
        }
        
        void registerUIAction()
        {
            mRelativeLayoutBuyCar.setOnClickListener(this);
            mRelativeLayoutSellNewCar.setOnClickListener(this);
            mRelativeLayoutSellOldCar.setOnClickListener(this);
            mBackView.setOnClickListener(this);
            mBack.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.howe_garge_back:
                    dismiss();
                    break;
                case R.id.howe_garge_buy_car:
                    // Dismissed before the checks, so this menu is already closed when the login
                    // or VIP popup or the activity appears.
                    dismiss();
                    /*我可以买车没登陆*/
                    if(Jurisdiction.getIsLogin())
                    {
                        if(Jurisdiction.getIsVip())
                        {
                            context.startActivity(new Intent(context, ICanBuyCarWriteInfoActivity.class));
                        }
                        else
                        {
                            new VipPopupWindow(context, parentView);
                        }
                    }
                    else
                    {
                        new LoginPopupWindow(context, parentView);
                    }
                    break;
                case R.id.howe_garge_sell_new_car:
                    dismiss();
                    /*我可以卖车没登陆*/
                    if(Jurisdiction.getIsLogin())
                    {
                        if(Jurisdiction.getIsVip())
                        {
                            context.startActivity(new Intent(context, ICanSellNewCarWriteInfoActivity.class));
                        }
                        else
                        {
                            new VipPopupWindow(context, parentView);
                        }
                    }
                    else
                    {
                        new LoginPopupWindow(context, parentView);
                    }
                    break;
                case R.id.howe_garge_sell_old_car:
                    // No login or VIP check on this row; the activity starts first and the menu
                    // closes afterwards.
                    context.startActivity(new Intent(context, ICanSellOldCarWriteInfoActivity.class));
                    dismiss();
                    break;
                case R.id.howe_garage_add_close:
                    dismiss();
                    break;
            }
        }
        
}
