/*
 * Creates files and directories under the external storage root and copies streams into them. The
 * static block sets SDPATH to that root with a trailing slash, and the relative methods append the
 * names given to them directly. write2SDFromInput chains creatSDDir and creatSDFile before copying
 * the stream. writeShareImage instead copies a bundled asset into a fixed absolute folder and
 * returns its absolute path, or an empty string.
 */
package com.soltario.club_19.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    public static String SDPATH;
    public static String FILENAME;
    public static String tempPath;

    public String getSDPATH() {
        return SDPATH;
    }

    static {
        FileUtils.SDPATH = Environment.getExternalStorageDirectory() + "/";
        FileUtils.FILENAME = "Mobi.bin";
        FileUtils.tempPath = "DCIM/";
    }

    public FileUtils() {
        super();
    }

    /**
     * If the file already exists, createNewFile returns false and the existing file is reused. If
     * the parent directory is missing, it throws an IOException.
     */
    public File creatSDFile(final String fileName) throws IOException {
        final File file = new File(String.valueOf(FileUtils.SDPATH) + fileName);
        file.createNewFile();
        return file;
    }

    /**
     * mkdir creates only the last path segment. If it fails, the failure appears later as an
     * IOException from creatSDFile.
     */
    public File creatSDDir(final String dirName) {
        final File dir = new File(String.valueOf(FileUtils.SDPATH) + dirName);
        dir.mkdir();
        return dir;
    }

    /**
     * Takes an absolute path rather than one relative to SDPATH, and creates it only if it is
     * absent.
     */
    public File creatSDDir2(final String dirName) {
        final File dir = new File(dirName);
        if (!dir.exists()) dir.mkdir();
        return dir;
    }

    /**
     * Returns nothing; when the path is absent, it is created as a directory, not as a file.
     */
    public void isFileExist(final String fileName) {
        final File file = new File(String.valueOf(FileUtils.SDPATH) + fileName);
        if (!file.exists()) file.mkdir();
    }

    /**
     * The path is relative to SDPATH. The caller keeps ownership of input; it is not closed here.
     * Returns null if the file cannot be created or written.
     */
    public File write2SDFromInput(final String path, final String fileName, final InputStream input) {
        File file = null;
        OutputStream fileOutput = null;
        try {
            this.creatSDDir(path);
            // path and fileName are joined with no separator, so path needs a trailing slash. For
            // example, "img/" plus "a.png" gives SDPATH + "img/a.png".
            file = this.creatSDFile(path + fileName);
            fileOutput = new FileOutputStream(file);
            final byte[] buffer = new byte[4096];
            int count;
            // count can be below 4096 on any read, so only that many bytes are written, until read
            // returns −1 at the end of the stream.
            while ((count = input.read(buffer)) != -1) {
                fileOutput.write(buffer, 0, count);
            }
            fileOutput.flush();
        } catch (final Exception e) {
            e.printStackTrace();
            file = null;
        } finally {
            try {
                // If an exception occurs before the stream opens, fileOutput is still null. The
                // NullPointerException that close then throws is caught and printed here.
                fileOutput.close();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * @Title: writeShareImage
     * @Description: 获取分享的图片
     */
    public String writeShareImage(final Context context) {
        InputStream input = null;
        FileOutputStream output = null;
        File file;
        final String path = "/sdcard/Image/";
        final String name = "dxShare.png";
        try {
            input = context.getResources().getAssets().open(name);
            this.creatSDDir2(path);
            output = new FileOutputStream(path + "/" + name);
            final byte[] buffer = new byte[1024];
            int count;
            // A failed copy is only printed, so a partial file can remain at the target path.
            while ((count = input.read(buffer)) > 0) {
                output.write(buffer, 0, count);
            }
            output.flush();
            output.close();
            input.close();
            System.out.println("success");
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) output.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
            try {
                if (input != null) input.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        // The result depends only on whether the file exists afterwards, so a file left by an
        // earlier call also yields its path.
        file = new File(path + "/" + name);
        if (file == null || !file.exists()) {
            Log.e("XYZ--------FileUtils", "path===" + (file == null ? "" : file.getAbsolutePath()));
        } else {
            return file.getAbsolutePath();
        }
        return "";
    }
}
