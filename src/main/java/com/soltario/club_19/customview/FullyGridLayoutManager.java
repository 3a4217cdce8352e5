package com.soltario.club_19.customview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Vertical grid manager for a RecyclerView placed inside a ScrollView: the RecyclerView (with
 * wrap_content height) is measured tall enough for all its rows, and it does not scroll by itself,
 * so drags and flings move the enclosing ScrollView.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
