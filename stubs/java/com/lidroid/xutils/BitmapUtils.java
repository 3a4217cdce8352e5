// Stand-in for xUtils 2's BitmapUtils: display() hands the image load on to Glide, showing the
// configured load-failed image when the load fails.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public class BitmapUtils {

    private final Context context;
    private int loadFailedImageRes;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        loadFailedImageRes = resId;
        return this;
    }

    public void display(ImageView container, String uri) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(uri);
        if (loadFailedImageRes != 0) {
            request = request.error(loadFailedImageRes);
        }
        request.into(container);
    }
}
