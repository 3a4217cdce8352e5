/*
 * Full-screen popup that shows the service agreement layout over a dimmed background. The
 * constructor does all the work in one pass: it inflates the layout, binds the three views,
 * configures the window and shows it at once. Creating an instance is therefore enough to display
 * it. The host activity must contain a view with id service_role to act as the anchor. Tapping the
 * OK text, the top area or the bottom area dismisses the popup.
 */
package com.soltario.club_19.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soltario.club_19.R;

public class FuWuXieYiPopWindow extends PopupWindow {


    private Activity context;
    private View mPop;
    TextView mTextView;
    View mTopView;
    View mButtonView;

    @SuppressLint("InflateParams")
    public FuWuXieYiPopWindow(Activity context) {
        super();
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        // A null root is passed because the popup window supplies the container for the inflated
        // view.
        mPop = inflater.inflate(R.layout.pop_window_fuwu_xieyi, null);

        // Views are looked up and given listeners before the content is set, which works because
        // they are found within mPop itself.
        bindUIViews();

        setContentView(mPop);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Making the popup focusable lets it receive key events such as back while it is shown.
        setFocusable(true);
        setOutsideTouchable(true);
        // The background is black with alpha 0xb0, which is 176 out of 255, or about 69% opacity,
        // and it dims whatever lies behind.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        // This view only supplies the window to attach to, since Gravity.CENTER places the popup
        // relative to that window rather than to the view.
        View parent = this.context.findViewById(R.id.service_role);

        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }


    private void bindUIViews() {
        mTextView = (TextView) mPop.findViewById(R.id.app_xieyi_ok);
        mTopView = mPop.findViewById(R.id.app_xieyi_top_view);
        mButtonView = mPop.findViewById(R.id.app_xieyi_button_view);
        registerUIAction();
    }

    void registerUIAction() {
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


}
