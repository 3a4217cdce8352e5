package com.soltario.club_19.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports its scrolling, so a page can load more at the bottom and a surrounding
 * pull-to-refresh can be enabled only while the page is at its top.
 */
public class ObservableWebView extends WebView {

    private OnScrollChangedCallback mOnScrollChangedCallback;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        mOnScrollChangedCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l, t);
            mOnScrollChangedCallback.onShow(t == 0);
        }
    }

    public interface OnScrollChangedCallback {
        /**
         * The page scrolled; l and t are the new horizontal and vertical scroll offsets.
         */
        void onScroll(int l, int t);

        /**
         * After every scroll: true when the page is at its very top.
         */
        void onShow(boolean isCanShow);
    }
}
