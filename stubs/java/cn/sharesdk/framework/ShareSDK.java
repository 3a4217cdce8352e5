// Stand-in for ShareSDK's ShareSDK entry point. There is no share service here; initSDK keeps the
// application context.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private static Context sContext;

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
        sContext = context.getApplicationContext();
    }
}
