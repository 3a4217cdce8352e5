package com.soltario.club_19.helper;

import android.content.Context;

import com.soltario.club_19.MainApplication;

import java.io.File;

/**
 * Where the app keeps its scratch files (camera output before cropping, saved crops).
 */
public class SDcardHelper {

    private static final String TEMP_DIR = "temp";

    /**
     * Returns the temp directory, creating it when missing: "temp" in the app's external cache
     * directory (which the camera app can write into), or in its internal cache directory when no
     * external storage is available.
     */
    public static File getTempDir() {
        Context context = MainApplication.getInstance();
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, TEMP_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
