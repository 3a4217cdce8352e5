/*
 * bindUIViews reads the addresses through getImages, which a subclass can override to read another
 * extra. It replaces null with an empty array, so every later use of mImages can read its length.
 * registerUIAction then sets the adapter and fills the index label. Each page is an ImageView
 * built on demand and removed again when the pager drops it.
 */
package com.soltario.club_19.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltario.club_19.R;
import com.soltario.club_19.utils.UserUtils;

/**
 * Full-screen image viewer. Shows the addresses of the String[] extra "imgList" one per page,
 * swiped sideways, with "current/total" below; a tap on an image closes the viewer.
 */
public class ViewPagerActivity extends BaseActivity {

    ViewPager mViewPager;
    TextView mIndexText;
    String[] mImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
    }

    /**
     * The image addresses this viewer shows; a missing extra shows none.
     */
    protected String[] getImages() {
        return getIntent().getStringArrayExtra("imgList");
    }

    @Override
    void bindUIViews() {
        mImages = getImages();
        // With no extra, getCount returns 0 and showIndex clears the label, so an empty viewer
        // shows nothing.
        if (mImages == null) {
            mImages = new String[0];
        }
        mViewPager = (ViewPager) findViewById(R.id.view_pager_images);
        mIndexText = (TextView) findViewById(R.id.view_pager_index);
    }

    @Override
    void registerUIAction() {
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The page listener does not report the first page when the adapter is set, so the label
        // is filled here for position 0. With three images it reads "1/3".
        showIndex(0);
    }

    private void showIndex(int position) {
        if (mImages.length > 0) {
            // Positions start at zero, so the second of five images shows "2/5".
            mIndexText.setText((position + 1) + "/" + mImages.length);
        } else {
            mIndexText.setText("");
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ViewPagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            UserUtils.setThumb(ViewPagerActivity.this, mImages[position], imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the ImageView that instantiateItem returned for this position, so removing
            // it undoes that call's addView.
            container.removeView((View) object);
        }
    }
}
