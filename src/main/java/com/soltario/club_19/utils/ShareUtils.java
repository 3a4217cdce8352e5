/*
 * Opens ShareSDK one-key share sheets for activities, business posts, articles, services, cars,
 * videos and one fixed promotional message. Most methods initialise the SDK, build an OnekeyShare
 * with a title, the given text and a link made by appending the id to a base URL, and then show
 * it. When no remote image URL is given, the bundled fallback drawable is decoded, saved as a JPEG
 * by setPicToView, and attached through the shared static filePath.
 */
package com.soltario.club_19.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.soltario.club_19.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareUtils {
    public static String SHARE_URL_JING_CAI = "http://203.0.113.10/h5/event/view?v=2&id=";
    public static String SHARE_URL_SHANG_JI = "http://203.0.113.10/h5/business/view?v=2&id=";
    public static String SHARE_URL_WEN_ZHANG = "http://203.0.113.10/h5/article/view?v=2&id=";
    public static String SHARE_URL_SERVICE = "http://203.0.113.10/h5/merchant/view?v=2&id=";
    public static String SHARE_URL_CAR = "http://203.0.113.10/h5/sell/view?v=2&id=";

    /**
     * Holds the last decoded fallback bitmap between calls, though every share that needs it
     * decodes it again.
     */
    private static Bitmap shareBitmap;
    /**
     * setPicToView sets this whenever storage is mounted, before it tries the write. It starts
     * empty, so a share made with storage unmounted gets an empty path or the path from an earlier
     * call.
     */
    private static String filePath = "";
    private static String path = "/sdcard/myHead/";
    private static void setPicToView(Bitmap mBitmap) {
        String sdStatus = Environment.getExternalStorageState();
        // Nothing is saved unless external storage is mounted, and filePath is then left as it
        // was.
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream b = null;
            File file = new File(path);
            // mkdirs also creates missing parent directories; its result is ignored, and a failure
            // shows up as the FileNotFoundException below.
            file.mkdirs();// 创建文件夹
            String fileName = path + "share_club.jpg";
            filePath = fileName;
            try {
                b = new FileOutputStream(fileName);
                // 100 is the highest JPEG quality, and every call overwrites the same file name.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    // 关闭流
                    if (b != null) {
                        // Runs in finally so the stream is released even when compress fails, but
                        // an IOException from flush skips the close.
                        b.flush();
                        b.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void shareShow(Context context) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("最贴心的一站式采购平台");
        oks.setText("第一家在食材生态链领域实现全流程把控，全品类供应，大数据支撑，一站式采购，大物流到店的全新食材供销配置体系的平台");
        // Both links are empty, so this share points back to no page.
        oks.setUrl("");
        oks.setTitleUrl("");
        oks.setImageUrl("http://203.0.113.20:8080/app/www/img/icon.png");

// 启动分享GUI
        oks.show(context);
    }

    public static void shareJingCai(Context context, String name, String image, String id) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("精彩活动");
        oks.setText(name);
        oks.setUrl(SHARE_URL_JING_CAI + id);
        oks.setTitleUrl(SHARE_URL_JING_CAI + id);
        // A null or empty image means there is no remote picture, so the bundled drawable is saved
        // locally and attached by path; otherwise the URL is passed through as it is.
        if (image == null || image.equals("")) {
            shareBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_base_ap);
            setPicToView(shareBitmap);
            oks.setImagePath(filePath);
        } else {
            oks.setImageUrl(image);
        }
        oks.show(context);
    }

    public static void shareShangJi(Context context, String name, String image, String id) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("商务合作");
        oks.setText(name);
        oks.setUrl(SHARE_URL_SHANG_JI + id);
        oks.setTitleUrl(SHARE_URL_SHANG_JI + id);
        if (image == null || image.equals("")) {
            shareBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_base_ap);
            setPicToView(shareBitmap);
            oks.setImagePath(filePath);
        } else {
            oks.setImageUrl(image);
        }
        oks.show(context);
    }

    public static void shareWenZhang(Context context, String name, String image, String id) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("热门资讯");
        oks.setText(name);
        oks.setUrl(SHARE_URL_WEN_ZHANG + id);
        oks.setTitleUrl(SHARE_URL_WEN_ZHANG + id);
        if (image == null || image.equals("")) {
            shareBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_base_ap);
            setPicToView(shareBitmap);
            oks.setImagePath(filePath);
        } else {
            oks.setImageUrl(image);
        }
        oks.show(context);
    }
    public static void shareService(Context context, String name, String image, String url) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("专享服务");
        oks.setText(name);
        // Here the parameter named url is the id appended to SHARE_URL_SERVICE, so url 7 gives
        // that base ending in id=7.
        oks.setUrl(SHARE_URL_SERVICE + url);
        oks.setTitleUrl(SHARE_URL_SERVICE + url);
        if (image == null || image.equals("")) {
            shareBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_base_ap);
            setPicToView(shareBitmap);
            oks.setImagePath(filePath);
        } else {
            oks.setImageUrl(image);
        }
        oks.show(context);
    }
    public static void shareCar(Context context, String name, String image, String url) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("豪车库");
        oks.setText(name);
        // As in shareService, url is appended to SHARE_URL_CAR as the id.
        oks.setUrl(SHARE_URL_CAR + url);
        oks.setTitleUrl(SHARE_URL_CAR + url);
        if (image == null || image.equals("")) {
            shareBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_base_ap);
            setPicToView(shareBitmap);
            oks.setImagePath(filePath);
        } else {
            oks.setImageUrl(image);
        }
        oks.show(context);
    }
    public static void shareVideo(Activity a, String url,String name) {
        ShareSDK.initSDK(a);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("热门视频");
        oks.setText(name);
        // Unlike the other methods, the link is used as given, and the fallback drawable is always
        // attached.
        oks.setUrl(url);
        oks.setTitleUrl(url);
        shareBitmap = BitmapFactory.decodeResource(a.getResources(), R.drawable.share_base_ap);
        setPicToView(shareBitmap);
        oks.setImagePath(filePath);
        oks.show(a);
    }


}
