/*
 * Application subclass that holds one process-wide static map from String to Long, initially null.
 */
package com.soltario.club_19.utils;

import android.app.Application;

import java.util.Map;

public class App extends Application{
    public  static Map<String , Long> map = null;
}
