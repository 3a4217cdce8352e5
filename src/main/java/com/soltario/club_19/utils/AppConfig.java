/*
 * Compile-time constants: a logging switch that is turned on, and a shop page URL.
 */
package com.soltario.club_19.utils;

public class AppConfig {
    public static final boolean LOG = true;            //日志开关
    public static final String MOBI_SHOP_URL = "http://www.baidu.com";      //商城
}
