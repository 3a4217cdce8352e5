/*
 * Shows a list of banner entries as ViewPager pages, with a row of round dots over the pager's
 * bottom edge, and turns the pages by itself. loadData asks the caller's LoadImageCallBack for one
 * ImageView per entry and keeps those views in mPages, in step with mInfos. It hands them to an
 * adapter that reuses the same views rather than creating new ones. A single Runnable, posted on
 * this view's handler, moves to the next page and reposts itself; loadData, attaching, detaching
 * and touches start, cancel or restart it. The pager's page-change listener and buildIndicators
 * both recolor the dots through updateIndicators.
 */
package com.soltario.club_19.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel: pages through a list of images, advancing by itself every few seconds (paused
 * while touched), with a row of indicator dots at the bottom and a click callback per page.
 */
public class ImageCycleView extends FrameLayout {

    /** How the indicator dots are drawn. */
    public enum IndicationStyle {
        /** Plain round dots in the given colors. */
        COLOR
    }

    /**
     * One banner entry. image is what the load callback displays; type, object_id and url say
     * what a click opens.
     */
    public static class ImageInfo {
        public Object image;
        public Object type;
        public Object object_id;
        public Object url;

        public ImageInfo(Object image, Object type, Object object_id, Object url) {
            this.image = image;
            this.type = type;
            this.object_id = object_id;
            this.url = url;
        }
    }

    /** Creates the view of one page and starts loading its image. */
    public interface LoadImageCallBack {
        /**
         * Must return a non-null view, because loadData calls setScaleType and setOnClickListener
         * on it at once. That replaces any scale type or click listener the callback set.
         */
        ImageView loadAndDisplay(ImageInfo imageInfo);
    }

    public interface OnPageClickListener {
        /**
         * Receives the tapped page view and the entry that page was built from.
         */
        void onClick(View imageView, ImageInfo imageInfo);
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    /**
     * Entries of the current data set; entry i of mInfos is the one shown by view i of mPages.
     */
    private final List<ImageInfo> mInfos = new ArrayList<ImageInfo>();
    /**
     * Views built by loadData, one per entry; the adapter adds and removes them but never creates
     * new ones.
     */
    private final List<ImageView> mPages = new ArrayList<ImageView>();

    /**
     * Read each time the task is posted, so a value from setCycleDelayed takes effect at the next
     * scheduled change, not for one already pending.
     */
    private long mCycleDelayed = 3000;
    private IndicationStyle mIndicationStyle = IndicationStyle.COLOR;
    private int mUnFocusIndicator = 0x88FFFFFF;
    private int mFocusIndicator = 0xFFFFFFFF;
    private float mIndicatorScale = 1.0f;
    private OnPageClickListener mOnPageClickListener;
    /**
     * Whether auto-advance is meant to run. Touch release reposts the task only when this is true,
     * so a touch after stopCycle does not restart cycling.
     */
    private boolean mCycling = false;

    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            // With three pages at index 2, (2 + 1) % 3 gives 0, so the last page wraps to the
            // first with a smooth scroll back. With one page or none, the task ends without
            // reposting.
            if (mPages.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPages.size(), true);
                postDelayed(this, mCycleDelayed);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The indicator row is added after the pager so it is drawn above it, centered at the
        // bottom with an 8dp margin.
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicatorLayout, lp);
        // Keeps the dots in step with swipes as well as with automatic changes.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    /** Time between two automatic page changes, in milliseconds. */
    public void setCycleDelayed(long delayed) {
        mCycleDelayed = delayed;
    }

    /**
     * Sets the dots: for COLOR, unFocus and focus are the colors of the other pages' dots and of
     * the current page's dot; scale multiplies the default dot size (6dp).
     */
    public void setIndicationStyle(IndicationStyle style, int unFocus, int focus, float scale) {
        mIndicationStyle = style;
        mUnFocusIndicator = unFocus;
        mFocusIndicator = focus;
        mIndicatorScale = scale;
        // Rebuilt at once so the new size and colors apply to the current pages; with fewer than
        // two pages the row is just left empty.
        buildIndicators();
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
    }

    /**
     * Shows the given entries, one page each, using the callback to create each page's image
     * view, and starts cycling.
     */
    public void loadData(List<ImageInfo> infos, LoadImageCallBack callBack) {
        // Cancels any pending advance first so it cannot run against the lists being cleared
        // below.
        stopCycle();
        mInfos.clear();
        mPages.clear();
        // A null list is treated as empty, which gives no pages, no dots and no cycling.
        if (infos != null) {
            mInfos.addAll(infos);
        }
        for (final ImageInfo info : mInfos) {
            final ImageView page = callBack.loadAndDisplay(info);
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so setOnPageClickListener may be
                    // called before or after loadData; each page keeps its own entry.
                    if (mOnPageClickListener != null) {
                        mOnPageClickListener.onClick(v, info);
                    }
                }
            });
            mPages.add(page);
        }
        // A new adapter for each call, so the pager lets go of the previous pages.
        mViewPager.setAdapter(new CyclePagerAdapter());
        buildIndicators();
        // Marks the first page's dot as current.
        updateIndicators(0);
        // Does nothing when there are fewer than two pages.
        startCycle();
    }

    private void buildIndicators() {
        mIndicatorLayout.removeAllViews();
        // Dots appear only when there are at least two pages.
        if (mPages.size() < 2) {
            return;
        }
        // Dot side in pixels, never below 1. At density 2 with scale 1.5, dp(6) is 12 and 12 * 1.5
        // gives 18; a scale of 0 gives 1.
        int size = Math.max(1, (int) (dp(6) * mIndicatorScale));
        for (int i = 0; i < mPages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicatorLayout.addView(dot, lp);
        }
        // New dots have no background yet, so they are colored here for the pager's current page.
        updateIndicators(mViewPager.getCurrentItem());
    }

    /**
     * Gives every dot a new oval background on each call. A position outside the dot range leaves
     * all dots unfocused, and any style other than COLOR draws nothing.
     */
    private void updateIndicators(int current) {
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            if (mIndicationStyle == IndicationStyle.COLOR) {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(i == current ? mFocusIndicator : mUnFocusIndicator);
                mIndicatorLayout.getChildAt(i).setBackgroundDrawable(dot);
            }
        }
    }

    private void startCycle() {
        // Removed first so that repeated starts never leave two copies of the task pending.
        removeCallbacks(mCycleTask);
        if (mPages.size() > 1) {
            mCycling = true;
            postDelayed(mCycleTask, mCycleDelayed);
        }
    }

    private void stopCycle() {
        mCycling = false;
        removeCallbacks(mCycleTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No automatic change while a finger is on the banner.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels the pending change but leaves mCycling as it is, so the release can tell
                // whether to resume.
                removeCallbacks(mCycleTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a release or cancel the full delay starts over: with 3000 ms, the next
                // change comes 3000 ms after the finger lifts.
                if (mCycling) {
                    removeCallbacks(mCycleTask);
                    postDelayed(mCycleTask, mCycleDelayed);
                }
                break;
            default:
                break;
        }
        // The event is always passed on, so paging and page clicks work as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes cycling when the view is attached again with data already loaded.
        if (!mPages.isEmpty()) {
            startCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the task so no posted callback runs while the view is detached.
        stopCycle();
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 3dp at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class CyclePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // No extra copies for endless scrolling; wrapping comes from the modulo in mCycleTask.
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The keys are the page views themselves, since instantiateItem returns the view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = mPages.get(position);
            // A view can have only one parent, so a page still held by another parent is removed
            // first; addView would throw otherwise.
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in mPages so it can be shown again.
            container.removeView((View) object);
        }
    }
}
