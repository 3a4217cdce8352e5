/*
 * Sends requests through one lazily created, static xUtils HttpUtils shared by all methods. GET,
 * POST and GET_DETAILS append the map as an encoded query string and add JSON headers. The other
 * two put a user_id field or a file in the POST body instead. Whichever method runs first chooses
 * the value passed to the HttpUtils constructor: GET passes 0 and the others pass 20000, and every
 * later call reuses that client.
 */
package com.soltario.club_19.utils;

import android.webkit.MimeTypeMap;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class HttpTools {

    private static HttpTools instance = null;
    private static HttpUtils utils;

    private HttpTools() {}

    /**
     * Returns a singleton, but every request method is static and works on the static utils field,
     * so no request depends on this object.
     */
    public static synchronized HttpTools getInstance() {
        if (instance == null)
            instance = new HttpTools();
        return instance;
    }

    public static void GET(String url, HashMap<String, String> params, BaseCallBack callback) {
        RequestParams params1 = getHeader();
        if (utils == null)
            utils = new HttpUtils(0);
        // Called on every GET, so the shared client has this cache setting whenever a GET is sent,
        // whichever method created the client.
        utils.configCurrentHttpCacheExpiry(0);
        url = getUrl(url, params);
        utils.send(HttpMethod.GET, url, params1, callback);
    }

    public static void POST(String url, HashMap<String, String> params, RequestCallBack callback) {
        RequestParams params1 = getHeader();
        if (utils == null)
            utils = new HttpUtils(1000 * 20);
        url = getUrl(url, params);
        utils.send(HttpMethod.POST, url, params1, callback);
    }

    public static void GetWriteMatchInfoExist(String url, String user_id, RequestCallBack callback) {
        RequestParams params1 = new RequestParams();
        if (utils == null)
            utils = new HttpUtils(1000 * 20);
        // Sets a 20000 ms socket timeout on the shared client, which keeps this setting for the
        // requests that follow.
        utils.configSoTimeout(1000 * 20);
        // user_id goes in the POST body rather than the URL, and no JSON headers are added.
        params1.addBodyParameter("user_id", user_id);
        utils.send(HttpMethod.POST, url, params1, callback);
    }

    /**
     * 图片上传
     */
    public static void UPLOAD_IMG(String url, HashMap<String, String> params, String image, RequestCallBack callback) {
        RequestParams params1 = new RequestParams();
        if (utils == null)
            utils = new HttpUtils(1000 * 20);
        utils.configSoTimeout(1000 * 20);
        url = getUrl(url, params);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // The part is named file and typed by the png extension, whatever path the image argument
        // holds.
        String type = mime.getMimeTypeFromExtension("png");
        params1.addBodyParameter("file", new File(image), type);
        utils.send(HttpMethod.POST, url, params1, callback);
    }

    public static void GET_DETAILS(String url, HashMap<String, String> params, RequestCallBack callback) {
        RequestParams params1 = getHeader();
        if (utils == null)
            utils = new HttpUtils(1000 * 20);
        url = getUrl(url, params);
        utils.send(HttpMethod.GET, url, params1, callback);
    }


    /**
     * Builds fresh request params carrying only the two JSON headers; GET, POST and GET_DETAILS
     * use it.
     */
    private static RequestParams getHeader() {
        RequestParams params1 = new RequestParams();
        params1.addHeader("Content-Type", "application/json");
        params1.addHeader("Accept", "application/json");
        return params1;
    }

    /**
     * Values are URL-encoded as UTF-8. HashMap order is undefined, so parameter order can vary. Null or
     * empty params leave the URL unchanged apart from the final cleanup.
     */
    private static String getUrl(String url, HashMap<String, String> params) {
        Set<String> keys;
        if (params != null)
            if ((keys = params.keySet()) != null) {
                Iterator<String> iter = keys.iterator();
                StringBuffer sb = null;
                while (iter.hasNext()) {
                    String key = iter.next();
                    String value = params.get(key);
                    if (sb == null) {
                        sb = new StringBuffer();
                        sb.append("?");
                    } else
                        sb.append("&");
                    sb.append(key).append("=").append(encodeValue(value));
                }
                if (sb != null)
                    url += sb.toString();
            }
        return url.replaceAll("\"", "").replaceAll(" ", "%20");
    }

    private static String encodeValue(String value) {
        try {
            // A null value becomes the text "null". URLEncoder writes a space as +, which is
            // replaced with %20; a literal + was already encoded as %2B, so it is not affected.
            return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this fallback, which returns
            // the value unencoded, is not expected to run.
            return String.valueOf(value);
        }
    }
}
