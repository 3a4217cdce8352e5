package com.soltario.club_19.Fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the pages that load their data only once the user sees them. The host (a pager adapter,
 * or a tab switch calling setUserVisibleHint) marks the page visible; lazyload() then runs. Pages
 * also call lazyload() themselves once their views exist, and load only when both hold.
 */
public abstract class BaseLazyFragment extends Fragment {

    /**
     * True while this page is the one the user sees, as last reported through setUserVisibleHint.
     */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyload();
        }
    }

    /**
     * Called each time the page becomes visible. It may run before onCreateView, so it must check
     * that its views exist.
     */
    protected abstract void lazyload();
}
