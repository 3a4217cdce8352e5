/*
 * Stream, cursor and file helpers that log failures instead of throwing them. copyStream moves
 * bytes through a 4 KB buffer, and copyAndCloseStream wraps it so both streams are closed even
 * when the copy stops early.
 */
package com.soltario.club_19.utils;

import android.database.Cursor;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.slf4j.Logger;

public class IOUtils {

    private static final Logger LOG = LogFactory.getLogger("IOUtils");
    private static final int BUFFER_SIZE = 1024 * 4;

    /**
     * Returns the bytes written up to end of input or the first failure, so after an error the
     * caller gets a partial count and no exception.
     */
    public static long copyStream(InputStream in, OutputStream out) {
        int total = 0;
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int result;
            while ((result = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                out.write(buffer, 0, result);
                total += result;
            }

        } catch (Exception e) {
            LOG.error("copyStream failed", e);
        }

        return total;
    }

    public static long copyAndCloseStream(InputStream in, OutputStream out) {
        try {
            return copyStream(in, out);
        } finally {
            close(in);
            close(out);
        }
    }



    /**
     * Nulls are skipped, and each stream is closed on its own, so one failed close does not stop
     * the rest.
     */
    public static void close(Closeable... streams) {
        for (Closeable stream : streams) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    LOG.error("close failed", e);
                }
            }
        }
    }

    public static void close(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                LOG.error("close failed", e);
            }
        }
    }

    /**
     * Gives false only when createNewFile throws; an existing file or a false return from
     * createNewFile both give true.
     */
    public static boolean createFile(File file) {
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                LOG.error("createFile failed", e);
                return false;
            }
        }

        return true;
    }

}
