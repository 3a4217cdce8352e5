package com.soltario.club_19.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout that reports the soft keyboard opening or closing, seen as its own height shrinking
 * or growing (the window resizes for the keyboard).
 */
public class InputMethodRelativeLayout extends RelativeLayout {

    private OnSizeChangedListenner mListener;

    public InputMethodRelativeLayout(Context context) {
        super(context);
    }

    public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputMethodRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSizeChangedListenner(OnSizeChangedListenner listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (oldh 0) and width-only changes are not keyboard events.
        if (mListener != null && oldh != 0 && h != oldh && w == oldw) {
            mListener.onSizeChange(h < oldh, w, h);
        }
    }

    /**
     * flag is true when the keyboard opened (height shrank), false when it closed; w and h are the
     * new size.
     */
    public interface OnSizeChangedListenner {
        void onSizeChange(boolean flag, int w, int h);
    }
}
