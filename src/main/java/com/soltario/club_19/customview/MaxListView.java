package com.soltario.club_19.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that grows with its content up to a maximum height, then scrolls.
 */
public class MaxListView extends ListView {

    /** Maximum height in pixels; 0 or less means no limit. */
    private int mListViewHeight = -1;

    public MaxListView(Context context) {
        super(context);
    }

    public MaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the maximum height in pixels.
     */
    public void setListViewHeight(int listViewHeight) {
        mListViewHeight = listViewHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mListViewHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int max = mode == MeasureSpec.UNSPECIFIED ? mListViewHeight : Math.min(size, mListViewHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(max,
                    mode == MeasureSpec.EXACTLY && size <= mListViewHeight ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
