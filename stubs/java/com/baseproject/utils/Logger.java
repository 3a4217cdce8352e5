// Stand-in for the Youku player SDK's com.baseproject.utils.Logger: debug logging to logcat.
package com.baseproject.utils;

import android.util.Log;

public class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
