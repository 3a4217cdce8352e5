/*
 * Holds one favourites page per entry of mTitles, the pager position picking both the fragment and
 * its tab title. BaseActivity's setContentView runs bindUIViews, which records this screen's title
 * bar and tab strip in the static fields, and then registerUIAction, which builds the fragments
 * and the adapter. setState changes those static views from any class, and onDestroy clears them
 * only while they still belong to this screen.
 */
package com.soltario.club_19.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soltario.club_19.Fragment.CollectionArticleFragment;
import com.soltario.club_19.Fragment.CollectionErShouCheFragment;
import com.soltario.club_19.Fragment.CollectionHaoCheFragment;
import com.soltario.club_19.Fragment.CollectionHeZuoFragment;
import com.soltario.club_19.Fragment.CollectionNewCarFragment;
import com.soltario.club_19.Fragment.CollectionServiceFragment;
import com.soltario.club_19.Fragment.CollectionShangJiaFragment;
import com.soltario.club_19.Fragment.CollectionVideoFragment;
import com.soltario.club_19.R;

/**
 * 我的收藏: one tab per kind of favourite, each page loading its list when first shown. While a
 * favourite video plays full screen, the title bar and the tabs are hidden (setState).
 */
public class UserCollectionActivity extends BaseActivity {

    /**
     * Static so that setState can be called without an instance; they point to the views of the
     * most recently created screen.
     */
    static View mTopBar, mTabStrip;

    View mBack;
    ViewPager mViewPager;

    private final String[] mTitles = {"资讯", "活动", "视频", "新车", "二手车", "豪车", "商机", "商家", "服务"};
    private Fragment[] mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_collection);
    }

    @Override
    protected void onDestroy() {
        // The fields are compared by identity, so they are cleared only when they still hold this
        // screen's views. If a newer collection screen has already replaced them, an older screen
        // that is destroyed later leaves them pointing at the newer one.
        if (mTopBar == findViewById(R.id.user_collection_top)) {
            mTopBar = null;
        }
        if (mTabStrip == findViewById(R.id.user_collection_tabs)) {
            mTabStrip = null;
        }
        super.onDestroy();
    }

    @Override
    void bindUIViews() {
        // These assignments overwrite whatever an earlier open collection screen stored, so
        // setState always acts on the screen bound last.
        mTopBar = findViewById(R.id.user_collection_top);
        mTabStrip = findViewById(R.id.user_collection_tabs);
        mBack = findViewById(R.id.feed_back);
        mViewPager = (ViewPager) findViewById(R.id.user_collection_pager);
        ((PagerTabStrip) mTabStrip).setTabIndicatorColor(Color.rgb(201, 21, 32));
    }

    @Override
    void registerUIAction() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Same order as mTitles.
        mFragments = new Fragment[]{new CollectionArticleFragment(), new CollectionJingCaiActivity(),
                new CollectionVideoFragment(), new CollectionNewCarFragment(),
                new CollectionErShouCheFragment(), new CollectionHaoCheFragment(),
                new CollectionHeZuoFragment(), new CollectionShangJiaFragment(),
                new CollectionServiceFragment()};
        // getCount comes from mFragments, and getPageTitle reads mTitles at the same position.
        // Both arrays hold nine entries, so a new page needs a title added at the same index, or
        // the title lookup runs past the array.
        mViewPager.setAdapter(new CollectionPagerAdapter(getSupportFragmentManager()));
    }

    /**
     * true shows the title bar and the tabs, false hides them (full-screen video).
     */
    public static void setState(boolean flag) {
        // GONE rather than INVISIBLE takes the bars out of the layout, so the full-screen video
        // can use the space they took up.
        int visibility = flag ? View.VISIBLE : View.GONE;
        // The null checks cover calls made while no collection screen is open, or after onDestroy
        // has cleared the fields.
        if (mTopBar != null) {
            mTopBar.setVisibility(visibility);
        }
        if (mTabStrip != null) {
            mTabStrip.setVisibility(visibility);
        }
    }

    private class CollectionPagerAdapter extends FragmentPagerAdapter {

        CollectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
