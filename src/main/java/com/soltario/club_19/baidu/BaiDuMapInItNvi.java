/*
 * Prepares navigation by making sure a working folder exists on external storage, then calls the
 * navigation setup step. initBaiDuNvi is the entry point, and the setup step runs only when the
 * folder check succeeds.
 */
package com.soltario.club_19.baidu;

import android.app.Activity;
import android.os.Environment;

import java.io.File;

/**
 * Resume: 百度地图导航
 */
public class BaiDuMapInItNvi {

    private static final String APP_FOLDER_NAME = "BNSDKSimpleDemo";
    private String mSDCardPath = null;
    String authinfo = null;

    Activity mActivity;

    public BaiDuMapInItNvi() {
    }

    public BaiDuMapInItNvi(Activity _activity) {
        mActivity = _activity;
    }

    public void initBaiDuNvi() {
        if (initDirs()) {
            initNavi();
        }
    }

    /**
     * Yields false when storage isn't mounted or when mkdir throws. A false return from mkdir
     * itself still yields true.
     */
    private boolean initDirs() {
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    private String getSdcardDir() {
        // The state is compared case-insensitively against MEDIA_MOUNTED, and any other state
        // yields null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }


    private void initNavi() {
    }

    private void initSetting() {
    }
}
