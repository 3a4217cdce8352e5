package com.soltario.club_19.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the UI thread that the application registered at start.
 */
public class ThreadUtils {

    private static Thread sMainThread;
    private static Handler sMainHandler;

    /**
     * Called once from Application.onCreate with the UI thread.
     */
    public static void setMainThread(Thread thread) {
        sMainThread = thread;
        sMainHandler = new Handler(Looper.getMainLooper());
    }

    public static boolean isMainThread() {
        Thread main = sMainThread != null ? sMainThread : Looper.getMainLooper().getThread();
        return Thread.currentThread() == main;
    }

    /**
     * Runs the task at once when called on the UI thread, otherwise posts it to the UI thread.
     */
    public static void runInMainThread(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
            sMainHandler.post(task);
        }
    }
}
