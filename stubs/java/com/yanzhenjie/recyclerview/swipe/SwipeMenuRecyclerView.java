// Stand-in for recyclerview-swipe 1.0.x's SwipeMenuRecyclerView: a RecyclerView that hands its
// SwipeMenuCreator and OnSwipeMenuItemClickListener to its SwipeMenuAdapter, which puts the menus
// beside each row.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Unlike the library's view, this one overrides no touch handling, so no row's menu is swiped open
 * or closed by a gesture.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator swipeMenuCreator;
    private OnSwipeMenuItemClickListener swipeMenuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        this.swipeMenuCreator = swipeMenuCreator;
        if (getAdapter() instanceof SwipeMenuAdapter) {
            ((SwipeMenuAdapter<?>) getAdapter()).setSwipeMenuCreator(swipeMenuCreator);
        }
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        this.swipeMenuItemClickListener = listener;
        if (getAdapter() instanceof SwipeMenuAdapter) {
            ((SwipeMenuAdapter<?>) getAdapter()).setSwipeMenuItemClickListener(listener);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof SwipeMenuAdapter) {
            ((SwipeMenuAdapter<?>) adapter).setSwipeMenuCreator(swipeMenuCreator);
            ((SwipeMenuAdapter<?>) adapter).setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        }
        super.setAdapter(adapter);
    }
}
