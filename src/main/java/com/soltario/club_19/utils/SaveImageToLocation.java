package com.soltario.club_19.utils;

import android.graphics.Bitmap;

import com.soltario.club_19.helper.SDcardHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps into the app's temp directory.
 */
public class SaveImageToLocation {

    /**
     * Saves the bitmap as a PNG named fileName in SDcardHelper's temp directory, replacing any file
     * of that name, and returns the file's absolute path, or null when it could not be written.
     */
    public static String saveBitmap(String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(SDcardHelper.getTempDir(), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
