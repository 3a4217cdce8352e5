/*
 * Reports whether the device has a usable network by asking the system connectivity service for
 * the active network, using the application instance when the caller passes no context.
 */
package com.soltario.club_19.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.soltario.club_19.MainApplication;

import org.slf4j.Logger;

public class HttpUtils {
    private final static Logger LOG = LogFactory.getLogger("HttpUtils");
    public final static String NETWORK_UNAVAILABLE = "network_unavailable";

    public static boolean isConnect(Context ctx) {
        if (ctx == null) {
            ctx = MainApplication.getInstance();
        }
        try {
            ConnectivityManager connectivity = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable(); // 网络是否可用
            }
        } catch (Exception e) {
            LOG.error("getActiveNetworkInfo failed", e);
        }

        // Reached when there is no active network or the lookup threw, and both cases count as
        // offline.
        return false;
    }

    public static boolean isConnect() {
        return isConnect(null);
    }
}
