/*
 * Shows a full-screen dimmed popup where the user types a small heading, and hands the text back
 * to the caller through a Handler. The constructor does everything: it inflates the layout, binds
 * and wires the Ok and cancel buttons, styles the window and shows it centered over the host
 * activity's zixun_release_details_add_subtitle view, so that view must exist in the activity's
 * current layout. Ok with non-empty text sends one Message with what set to 1 and the text in obj,
 * then dismisses; cancel only dismisses.
 */
package com.soltario.club_19.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.soltario.club_19.R;
import com.soltario.club_19.utils.StringUtils;

public class ZixunReleaseTitlePopWindow extends PopupWindow implements View.OnClickListener
{
    private View mPop;
    private Activity context;

    Button mButtonOk;
    Button mButtonCanel;
    EditText mEditTitle;

    Handler mHandler;

    @SuppressLint("InflateParams")
    public ZixunReleaseTitlePopWindow(Activity context, Handler _mHandler)
    {
        this.context = context;
        mHandler = _mHandler;
        mPop = this.context.getLayoutInflater().inflate(R.layout.pop_window_zixun_release_add_title, null);
        bindUIViews();
        setContentView(mPop);

        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);

        setFocusable(true);
        // Together with the background drawable set below, lets a touch outside the content
        // dismiss the popup.
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

        showAtLocation((View) this.context.findViewById(R.id.zixun_release_details_add_subtitle), Gravity.CENTER, 0, 0);

    }

    private void bindUIViews()
    {
        mButtonOk = (Button) mPop.findViewById(R.id.pop_zixun_release_ok);
        mButtonCanel = (Button) mPop.findViewById(R.id.pop_zixun_release_canel);
        mEditTitle = (EditText) mPop.findViewById(R.id.pop_zixun_release_edit);

        registerUIAction();
    }

    void registerUIAction()
    {
        mButtonOk.setOnClickListener(this);
        mButtonCanel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.pop_zixun_release_canel:
            this.dismiss();
            break;
        case R.id.pop_zixun_release_ok:
            if (check())
            {
                // The receiving Handler tells this message apart by what == 1 and reads the
                // heading as a String from obj.
                Message ms = new Message();
                ms.what = 1;
                ms.obj = mEditTitle.getText().toString();
                mHandler.sendMessage(ms);
                this.dismiss();
            }
            break;
        default:
            break;
        }

    }
    private boolean check()
    {
        boolean valid=false;
        // Only emptiness is checked, so text made only of spaces passes.
        if(mEditTitle.length()<=0)
        {
            StringUtils.showToast("请输入小标题!", context);
        }
        else
        {
            valid=true;
        }
        return valid;
    }

}
