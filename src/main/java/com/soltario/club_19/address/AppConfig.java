/*
 * App-wide constants: a log tag and a disabled debug switch.
 */
package com.soltario.club_19.address;

public class AppConfig {
    public static final String DEBUG_TAG = "devtag";
    public static final boolean DEBUG_ENABLE = false;

}
