package com.soltario.club_19.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soltario.club_19.Fragment.ZhuanXiangFragment;
import com.soltario.club_19.R;

/**
 * 专享服务 (VIP only): one tab per kind of service, each listing the merchants of that kind; the
 * search button opens the service search.
 */
public class ZhuanXiangActivity extends BaseActivity {

    /**
     * The kinds shown as tabs: the merchant category id ("cid") the server filters by, and its
     * title. 0 means all kinds, as the service search sends it.
     */
    private static final int[] KIND_IDS = {0, 1, 2, 3, 4};
    private static final String[] KIND_TITLES = {"全部", "酒店", "餐饮", "休闲娱乐", "汽车服务"};

    View mBack;
    View mSearch;
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuan_xiang);
    }

    @Override
    void bindUIViews() {
        mBack = findViewById(R.id.feed_back);
        mSearch = findViewById(R.id.zhuan_xiang_search);
        mViewPager = (ViewPager) findViewById(R.id.zhuan_xiang_pager);
        ((PagerTabStrip) findViewById(R.id.zhuan_xiang_tabs)).setTabIndicatorColor(Color.rgb(201, 21, 32));
    }

    @Override
    void registerUIAction() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ZhuanXiangActivity.this, SearchHotelActivity.class));
            }
        });
        mViewPager.setAdapter(new KindPagerAdapter(getSupportFragmentManager()));
    }

    private class KindPagerAdapter extends FragmentPagerAdapter {

        KindPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ZhuanXiangFragment.getInstance(KIND_IDS[position]);
        }

        @Override
        public int getCount() {
            return KIND_IDS.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return KIND_TITLES[position];
        }
    }
}
