package com.soltario.club_19.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list manager for a RecyclerView placed inside a ScrollView: the RecyclerView (with
 * wrap_content height) is measured tall enough for all its rows, and it does not scroll by itself,
 * so drags and flings move the enclosing ScrollView.
 */
public class FullyLinearManager extends LinearLayoutManager {

    public FullyLinearManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
