/*
 * Shows a progress dialog with a rotating image and a message on a transparent window background.
 * BaseDialog's owner-activity check guards show and dismiss. The constructor inflates the layout
 * and, through layoutInit, looks up the views and starts the endless rotation. setMessage then
 * updates the message label.
 */
package com.soltario.club_19.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.soltario.club_19.R;
import com.soltario.club_19.utils.CustomTextView;

public class CustomProgressDialog extends BaseDialog{

    protected Context mContext;
    protected View mContentView;
    protected View mRootView;
    protected ImageView mImageView;
    protected CustomTextView mTitleLabel;
    protected CustomTextView mMessageLabel;


    public CustomProgressDialog(Context context) {
        super(context, R.style.Theme_Dialog);
        mContext = context;
        // A null context skips inflation and leaves all view fields null.
        if (mContext != null) {
            mRootView = getWindow().getDecorView().getRootView();
            mRootView.setBackgroundResource(android.R.color.transparent);
            setContentView(R.layout.dialog_progress_custom);
            layoutInit();
        }
    }


    public void layoutInit() {
        retrieveUiObjRefs();
        registerUiActionHandler();
    }


    public void retrieveUiObjRefs() {
        mContentView = mRootView.findViewById(R.id.contentView);
        mImageView = (ImageView) mRootView.findViewById(R.id.imageView);
        mMessageLabel = (CustomTextView) mRootView.findViewById(R.id.messageLabel);

        Animation  rotation = AnimationUtils.loadAnimation(mContext, R.anim.clockwise_rotation);
        // INFINITE overrides the repeat count from the animation resource, so the image keeps
        // spinning for as long as the view animates.
        rotation.setRepeatCount(Animation.INFINITE);
        mImageView.startAnimation(rotation);
    }


    public void registerUiActionHandler() {

    }

    public void setMessage(String message) {
        mMessageLabel.setText(message);
    }
}
