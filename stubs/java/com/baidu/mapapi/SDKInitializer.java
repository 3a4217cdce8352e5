// Stand-in for the Baidu map SDK's SDKInitializer (the real SDK cannot be had here).
// It keeps the application context; the stand-in's searches need nothing else.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context sContext;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
