package com.soltario.club_19.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soltario.club_19.Fragment.UserBuyCarFragment;
import com.soltario.club_19.Fragment.UserLoveCarFragment;
import com.soltario.club_19.Fragment.UserSaleCarFragment;
import com.soltario.club_19.R;

/**
 * 我的车库: tabs for the cars in my garage, the cars I offer for sale and my requests to buy. Each
 * page loads its list when first shown.
 */
public class UserCarKuActivity extends BaseActivity {

    View mBack;
    ViewPager mViewPager;

    private final String[] mTitles = {"爱车", "卖车", "买车"};
    private Fragment[] mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_car_ku);
    }

    @Override
    void bindUIViews() {
        mBack = findViewById(R.id.feed_back);
        mViewPager = (ViewPager) findViewById(R.id.user_car_ku_pager);
        ((PagerTabStrip) findViewById(R.id.user_car_ku_tabs)).setTabIndicatorColor(Color.rgb(201, 21, 32));
    }

    @Override
    void registerUIAction() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Same order as mTitles. New pages each time, so two open garage screens never share one.
        mFragments = new Fragment[]{new UserLoveCarFragment(), new UserSaleCarFragment(),
                new UserBuyCarFragment()};
        mViewPager.setAdapter(new CarKuPagerAdapter(getSupportFragmentManager()));
    }

    private class CarKuPagerAdapter extends FragmentPagerAdapter {

        CarKuPagerAdapter(FragmentManager fm) {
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
