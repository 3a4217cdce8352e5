/*
 * Builds a general message dialog with a title, a message, a sub-message and a submit/cancel
 * button pair on a transparent window background. BaseDialog's owner-activity checks guard show
 * and dismiss. The constructor sets the content view, and initLayout then looks up the views
 * before it registers the handlers. That order matters because the handlers attach to the buttons
 * found in the lookup step. Both buttons start out doing nothing but dismissing the dialog, and
 * the setters let callers change text, listeners and visibility afterwards.
 */
package com.soltario.club_19.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.soltario.club_19.R;
import com.soltario.club_19.utils.CustomTextView;

public class CustomDialog extends BaseDialog{

    protected Context mContext;
    protected View mRootView;
    protected CustomTextView mTitleLabel;
    protected CustomTextView mMessageLabel;
    protected CustomTextView mSubMessage;
    protected View mButtons;
    protected Button mSubmitButton;
    protected Button mCancelButton;
    protected View.OnClickListener submitButtonClickListener = null;
    protected View.OnClickListener cancelButtonClickListener = null;


    public CustomDialog(Context context) {
        // Uses the platform Theme_Dialog rather than the app's R.style.Theme_Dialog.
        super(context, android.R.style.Theme_Dialog);
        mContext = context;
        mRootView = getWindow().getDecorView().getRootView();
        mRootView.setBackgroundResource(android.R.color.transparent);
        setContentView(R.layout.dialog_custom);
        initLayout();
    }


    public void initLayout() {
        retrieveUiObjRefs();
        registerUiActionHandler();
    }

    public void retrieveUiObjRefs() {
        mTitleLabel = (CustomTextView) mRootView.findViewById(R.id.titleLabel);
        mMessageLabel = (CustomTextView) mRootView.findViewById(R.id.messageLabel);
        mSubMessage = (CustomTextView) mRootView.findViewById(R.id.txt_sub_message);
        mSubmitButton = (Button) mRootView.findViewById(R.id.submitButton);
        mCancelButton = (Button) mRootView.findViewById(R.id.cancelButton);
        // The button row is taken to be the submit button's parent. hideBottomButtons therefore
        // hides everything in that container, including the cancel button only if it shares the
        // same parent.
        mButtons = (View) mSubmitButton.getParent();
    }

    public void registerUiActionHandler() {
        // Default handlers: both buttons only call BaseDialog's dismiss, so a click does nothing
        // while the owner activity is finishing.
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** String ID variant of set title */
    @Override
    public void setTitle(int titleId) {
        // Overrides Dialog.setTitle so the text goes to the layout's title label rather than to
        // the window title.
        mTitleLabel.setText(titleId);
    }

    /** Set the title of the dialog box */
    public void setTitle(String title) {
        mTitleLabel.setText(title);
    }

    public void hideTile() {
        mTitleLabel.setVisibility(View.GONE);
    }

    /** String ID variant of set message */
    public void setMessage(int messageId) {
        mMessageLabel.setText(messageId);
    }

    public void setMessage(String message) {
        mMessageLabel.setText(message);
    }

    public void setMessage(CharSequence text) {
        mMessageLabel.setText(text);
    }

    public void hideCancelButton() {
        mCancelButton.setVisibility(View.GONE);
    }

    public void setSumMessage(CharSequence text) {
        mSubMessage.setText(text);
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE and passes it straight
     * through.
     */
    public void setVisibleSubMessage(int type) {
        mSubMessage.setVisibility(type);
    }

    public void hideBottomButtons() {
        mButtons.setVisibility(View.GONE);
    }

    public void setSubmitButtonClickListener(View.OnClickListener listener) {
        // A caller's listener replaces the default dismiss handler, so a listener that should
        // close the dialog must call dismiss itself.
        submitButtonClickListener = listener;
        mSubmitButton.setOnClickListener(submitButtonClickListener);
    }


    public void setCancelButtonClickListener(View.OnClickListener listener) {
        cancelButtonClickListener = listener;
        mCancelButton.setOnClickListener(cancelButtonClickListener);
    }

    public void setSubmitButtonText(String text) {
        mSubmitButton.setText(text);
    }


    public void setCancelButtonText(String text) {
        mCancelButton.setText(text);
    }
}
