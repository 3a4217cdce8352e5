package com.soltario.club_19.activity;

/**
 * The image viewer for a garage car's photos, which arrive as the String[] extra "more_image"
 * instead of "imgList".
 */
public class ShowMorePhotoActivity extends ViewPagerActivity {

    @Override
    protected String[] getImages() {
        return getIntent().getStringArrayExtra("more_image");
    }
}
