/*
 * Shows short or long toasts from a string or a string resource id, either at the default bottom
 * position or centred near the top of the screen. Every path ends in a Runnable handed to
 * ThreadUtils.runInMainThread, so these methods can be called from background threads, and each
 * toast uses the application context, not an Activity.
 */
package com.soltario.club_19.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.soltario.club_19.MainApplication;

public class ToastUtils {

    /**
     * The resource id is resolved through StringUtils.getString before the main-thread hop, so an
     * invalid id fails on the calling thread.
     */
    public static void showBottomToastAtLongTime(int strId) {
        showBottomToast(StringUtils.getString(strId), Toast.LENGTH_LONG);
    }

    /**
     * 显示toast并在短时间后提示
     *
     */
    public static void showBottomToastAtShortTime(int strId) {
        showBottomToast(StringUtils.getString(strId), Toast.LENGTH_SHORT);
    }

    /**
     * 显示toast并在短时间后提示
     *
     */
    public static void showBottomToastAtShortTime(final String str) {
        showBottomToast(str, Toast.LENGTH_SHORT);
    }

    /**
     * 显示toast并在长时间后提示
     *
     */
    public static void showBottomToastAtLongTime( String str) {
        showBottomToast(str, Toast.LENGTH_LONG);
    }

    /**
     * 在顶部显示toast
     *
     * @param duration (Toast.LENGTH_SHORT,Toast.LENGTH_LONG)
     */
    public static void showTopToast(int resId, int duration) {
        String content = StringUtils.getString(resId);
        showTopToast(content, duration);
    }

    private static void showBottomToast(final String str, final int timeType) {
        ThreadUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainApplication.getInstance(), str, timeType).show();
            }
        });
    }

    /**
     * 在顶部显示toast
     *
     * @param duration (Toast.LENGTH_SHORT,Toast.LENGTH_LONG)
     */
    public static void showTopToast(final CharSequence text, final int duration) {
        ThreadUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                Toast result = Toast.makeText(MainApplication.getInstance(), text, duration);
                // Anchors the toast to the top centre, offset 100 pixels downward from the top
                // edge.
                result.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 100);
                View view = result.getView();
                result.setView(view);
                result.show();
            }
        });
    }
}
