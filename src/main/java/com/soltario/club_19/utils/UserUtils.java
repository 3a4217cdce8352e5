/*
 * Loads images into ImageViews, using Picasso for avatars and list images and Glide for thumbnails
 * and the animated float image. Each URL-taking loader checks the URL with StringUtils.strNotNull,
 * so a null or "" URL shows a local fallback drawable and makes no request.
 */
package com.soltario.club_19.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.soltario.club_19.R;

public class UserUtils {

    static Gson mGson = new Gson();

    /**
     * The caller's drawable shows while the URL loads, and is also loaded on its own when there is
     * no URL.
     */
    public static void setUserAvatar(Context context, String imgUrl, ImageView imageView, int tempDefaultImg) {
        if (StringUtils.strNotNull(imgUrl)) {
            Picasso.with(context).load(imgUrl).placeholder(tempDefaultImg).into(imageView);
        } else {
            Picasso.with(context).load(tempDefaultImg).into(imageView);
        }
    }

    public static void setUserAvatar(Context context, String imgUrl, ImageView imageView) {
        if (StringUtils.strNotNull(imgUrl)) {
            Picasso.with(context).load(imgUrl).placeholder(R.drawable.bg_dialog_white).into(imageView);
        } else {
            Picasso.with(context).load(R.drawable.bg_dialog_white).into(imageView);
        }
    }

    public static void setErrorListImg(Context context, String imgUrl, ImageView imageView) {
        if (StringUtils.strNotNull(imgUrl)) {
            Picasso.with(context).load(imgUrl).placeholder(R.drawable.bg_dialog_white).into(imageView);
        } else {
            Picasso.with(context).load(R.drawable.bg_dialog_white).into(imageView);
        }
    }

    public static void glideSetThumbImg(Activity activity, String imgUrl, ImageView imageView) {
        if (StringUtils.strNotNull(imgUrl)) {
            // asBitmap decodes a static image, so an animated source shows only one frame.
            Glide.with(activity).load(imgUrl).asBitmap().into(imageView);
        } else {
            Glide.with(activity).load(R.drawable.details_enjoy_car).asBitmap().into(imageView);
        }
    }

    public static void setThumb(Activity activity, String imgUrl, ImageView imageView) {
        if (StringUtils.strNotNull(imgUrl)) {
            Glide.with(activity).load(imgUrl).asBitmap().into(imageView);
        }else {
            Glide.with(activity).load(R.drawable.details_enjoy_car).asBitmap().into(imageView);
        }
    }

    public static void setFloatGif(Context activity, ImageView imageView) {
        // asGif loads the resource as an animated GIF, so the drawable must be a GIF for this to
        // display.
        Glide.with(activity).load(R.drawable.details_enjoy_car).asGif().into(imageView);
    }
}
