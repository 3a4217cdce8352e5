/*
 * Performs blocking HTTP GET, POST and PUT calls with the Apache client and turns each response
 * into an HttpResult. Every public method builds its own DefaultHttpClient with 10-second connect
 * and read timeouts, sends the request through executeRequest, maps exceptions to a status, and
 * shuts the connection manager down in finally, so no connection is reused between calls.
 * executeRequest parses a 200 body as a JSON object with the keys named in HttpResult. While
 * sessionId is still null, it also copies the server's sessionid cookie into that shared static
 * field. POST and PUT get the headers from setHeaders; GET does not.
 */
package com.soltario.club_19.network;

import android.util.Log;

import com.google.gson.Gson;
import com.soltario.club_19.utils.IOUtils;
import com.soltario.club_19.utils.LogFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;
import org.slf4j.Logger;

/**
 * 访问网络的底层辅助类。</br>
 * 支持GET和POST和PUT操作，结果封装为HttpResult。<br/>
 */
public class HttpConnection
{
    private static final Logger LOG = LogFactory.getLogger(HttpConnection.class.getSimpleName());

    // 编码方式
    private static final String ENCODING = "utf-8";

    /**
     * Shared by every call and thread. It is filled once, from the first 200 response that carries
     * a sessionid cookie, as text like sessionid=abc;, and it is not cleared in this class.
     */
    public static String sessionId;
    // 连接等待的超时时间
    private static final int CONN_TIMEOUT = 10 * 1000;

    /**
     * Read timeout of 10,000 ms. When it expires the client throws SocketTimeoutException, which
     * lands in the IOException branch and leaves the result's status at its default rather than
     * TIME_OUT.
     */
    private static final int SOCKET_TIMEOUT = 10 * 1000;


    public static final Gson GSON = new Gson();
    public static final String SUCCESS = "success";
    public static final String FAIL_MESSAGE = "Internet Access Fail";
    public static final String TIMEOUT_MESSAGE = "Timeout_Message";

    /**
     * Milliseconds subtracted from the device clock for the click-time header; at 0 the header is
     * plain local time. For example, local 1,000,000 and interval 2,000 give "998000". Whatever
     * value is set applies to every later POST and PUT.
     */
    public static long serverTimeInterval = 0;

    /**
     * 以GET方式访问指定的URL, 返回HttpResult对象。
     *
     * @param url
     * @return 返回访问结果的HttpResult对象
     */
    public static HttpResult rawGet(String url)
    {
        // 创建连接客户端
        HttpParams connParams = new BasicHttpParams();
        // 设置连接超时
        HttpConnectionParams.setConnectionTimeout(connParams, CONN_TIMEOUT);
        // 读取超时.
        HttpConnectionParams.setSoTimeout(connParams, SOCKET_TIMEOUT);

        DefaultHttpClient client = new DefaultHttpClient(connParams);

        // rawGet starts with hr null, unlike post and put, so every failure except a connect
        // timeout returns null to the caller.
        HttpResult hr = null;


        try
        {
            // Query values are percent-encoded first, because HttpGet builds a URI from the string
            // and rejects raw characters such as spaces.
            HttpGet get = new HttpGet(encodeQuery(url));
            hr = executeRequest(client, get);

            LOG.info("rawGet {} succeed in {} .\n\t {}", url, hr.getData());
        }
        catch (ClientProtocolException e)
        {
            LOG.warn("post {} failed . {}", url, e.getMessage());
        }
        catch (ConnectTimeoutException e)
        {
            // ConnectTimeoutException and ClientProtocolException are both IOException subclasses,
            // so they must be caught before the IOException branch to be told apart.
            LOG.warn("post {} failed . {}", url, e.getMessage());
            // hr is still null here because executeRequest threw before returning, so a new result
            // is made only to carry TIME_OUT (-1).
            if (hr == null)
            {
                hr = new HttpResult();
            }
            hr.setStatusCode(HttpResult.TIME_OUT);
        }
        catch (IOException e)
        {
            LOG.warn("post {} failed . {}", url, e.getMessage());
        }
        catch (Exception e)
        {
            LOG.error("post {} failed .", url, e);
        }
        finally
        {
            if (client != null)
            {
                // Shutting the manager down releases the socket and drops the client's cookie
                // store; only the sessionId copied out earlier outlives the call.
                client.getConnectionManager().shutdown();
            }
        }
        return hr;
    }

    /**
     * URL-encodes (UTF-8) each query value of a URL built by concatenation, so a value holding a
     * space or another character a URI may not carry (e.g. the keyword "保时捷 911") is sent as
     * text. A value holding '&' or '=' still splits, as the URL gives no way to tell.
     */
    private static String encodeQuery(String url) throws IOException
    {
        int q = url.indexOf('?');
        if (q < 0)
        {
            return url;
        }
        StringBuilder sb = new StringBuilder(url.substring(0, q + 1));
        // The -1 limit keeps empty trailing pieces, so "a=1&" is rebuilt as "a=1&" instead of
        // losing the final '&'.
        String[] pairs = url.substring(q + 1).split("&", -1);
        for (int i = 0; i < pairs.length; i++)
        {
            int eq = pairs[i].indexOf('=');
            if (i > 0)
            {
                sb.append('&');
            }
            if (eq < 0)
            {
                // A piece with no '=' is encoded whole, as if it were a bare value.
                sb.append(URLEncoder.encode(pairs[i], ENCODING));
            }
            else
            {
                // Only the text after the first '=' is encoded, and the key stays as written. For
                // example, "?q=a b&k=x=y" becomes "?q=a+b&k=x%3Dy", since URLEncoder writes a
                // space as '+'.
                sb.append(pairs[i], 0, eq + 1).append(URLEncoder.encode(pairs[i].substring(eq + 1), ENCODING));
            }
        }
        return sb.toString();
    }

    private static HttpResult executeRequest(DefaultHttpClient client, HttpUriRequest req) throws Exception
    {
        HttpResponse response = client.execute(req);

        HttpResult hr;
        // A status other than 200 skips the body and yields a fresh HttpResult with the default
        // NETWORK_ERROR (-2) and null data.
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
        {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            IOUtils.copyAndCloseStream(response.getEntity().getContent(), outStream);
            // The body is always decoded as UTF-8, whatever charset the response declares.
            String dataStr = outStream.toString(ENCODING);

            LOG.info(" execute request result is {}", dataStr);
            // 将返回的结果封装成JSONObject
            JSONObject result = new JSONObject(dataStr);
            // The body must be a JSON object, or the constructor above throws and the caller's
            // generic Exception branch logs it. A missing data key gives null, and an object or
            // array under data comes back as its JSON text.
            String data = result.optString(HttpResult.JC_DATA, null);
            // A body without error_code reads as -2, so it counts as a failure even though HTTP
            // returned 200.
            int code = result.optInt(HttpResult.JC_STATUS_CODE, HttpResult.NETWORK_ERROR);  // 网络错误
            String errorMessage = result.optString(HttpResult.JC_ERROR, null);

            hr = new HttpResult();
            hr.setData(data);
            hr.setErrorMessage(errorMessage);
            hr.setStatusCode(code);

            // The cookie scan runs only until a session id has been captured; later responses
            // never replace it.
            if (sessionId==null){
                Log.e("getparams",client.getParams()+"~~~");
                BasicHttpParams params = (BasicHttpParams) client.getParams();
                Log.e("getparams",params.getParameter("Cookie")+"~~~");
                List<Cookie> cookies = client.getCookieStore().getCookies();
                for (int i=0; i < cookies.size(); i++) {
                    // 只记录 Cookie 名称，不记录其值
                    Log.e("Cookie",cookies.get(i).getName());
                    if(cookies.get(i).getName().equals("sessionid")){

                        // If several cookies are named sessionid, the last one in the store is
                        // kept.
                        sessionId = "sessionid=" + cookies.get(i).getValue() + ";";
                    }
                }
            }

            Log.e("Session Id is : ", "after execute::" + (sessionId != null));
            Log.e("Session Id is : ", "after execute::" + data);
        }
        else
        {
            hr = new HttpResult();
        }
        return hr;
    }
    /**
     * 以POST方式访问指定的URL, 返回HttpResult对象。
     *
     * @param url
     * @return 返回访问结果的HttpResult对象
     */
    public static HttpResult post(String url, List<NameValuePair> parameters)
    {
        // 创建连接客户端
        HttpParams connParams = new BasicHttpParams();

        // 设置连接超时
        HttpConnectionParams.setConnectionTimeout(connParams, CONN_TIMEOUT);
        // 读取超时.
        HttpConnectionParams.setSoTimeout(connParams, SOCKET_TIMEOUT);

        DefaultHttpClient client = new DefaultHttpClient(connParams);

        // Starts as a default result (-2), so a failing post returns a non-null failure rather
        // than null as rawGet does.
        HttpResult hr = new HttpResult();

        HttpPost post = new HttpPost(url);
        // Headers are set before the try block, so click-time records when the request was built,
        // not when it was sent.
        setHeaders(post);
        try
        {
            // 设置请求参数
            if (parameters != null)
            {
                // Form-encodes the pairs as UTF-8. A null list sends the POST with no body.
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, ENCODING);
                post.setEntity(entity);
            }
            // If executeRequest throws, hr keeps its default and the catch branches below decide
            // the status.
            hr = executeRequest(client, post);
            LOG.info("post {} succeed .\n\t {}", url, hr.getData());

        }
        catch (ClientProtocolException e)
        {
            LOG.warn("post {} failed . {}", url, e.getMessage());
        }
        catch (ConnectTimeoutException e)
        {
            LOG.warn("post {} failed . {}", url, e.getMessage());
            hr.setStatusCode(HttpResult.TIME_OUT);  // 连接超时
        }
        catch (IOException e)
        {
            LOG.warn("post {} failed . {}", url, e.getMessage());
        }
        catch (Exception e)
        {
            LOG.error("post {} failed .", url, e);
        }
        finally
        {
            if (client != null)
            {
                client.getConnectionManager().shutdown();
            }
        }
        return hr;
    }

    public static HttpResult postString(String url, String data)
    {
        // 创建连接客户端
        HttpParams connParams = new BasicHttpParams();

        // 设置连接超时
        HttpConnectionParams.setConnectionTimeout(connParams, CONN_TIMEOUT);
        // 读取超时.
        HttpConnectionParams.setSoTimeout(connParams, SOCKET_TIMEOUT);

        DefaultHttpClient client = new DefaultHttpClient(connParams);

        HttpResult hr = new HttpResult();
        HttpPost post = new HttpPost(url);

        setHeaders(post);
        try
        {
            // 设置请求参数
            if (data != null)
            {
                // The JSON Content-Type is added only when there is a body; null data sends an
                // empty POST.
                StringEntity entity = new StringEntity(data, ENCODING);
                post.addHeader("Content-Type", "application/json");
                post.setEntity(entity);
            }
            hr = executeRequest(client, post);
            LOG.info("post {} succeed .\n\t {}", url, hr.getData());

        }
        catch (ClientProtocolException e)
        {
            LOG.warn("post {} failed . {}", url, e.getMessage());
        }
        catch (ConnectTimeoutException e)
        {
            LOG.warn("post {} failed . {}", url, e.getMessage());
            hr.setStatusCode(HttpResult.TIME_OUT);  // 连接超时
        }
        catch (IOException e)
        {
            LOG.warn("post {} failed . {}", url, e.getMessage());
        }
        catch (Exception e)
        {
            LOG.error("post {} failed .", url, e);
        }
        finally
        {
            if (client != null)
            {
                client.getConnectionManager().shutdown();
            }
        }
        return hr;
    }

    /**
     * 以PUT方式访问指定的URL, 返回HttpResult对象。
     *
     * @param url
     * @param parameters
     * @return 返回访问结果的HttpResult对象
     */
    public static HttpResult put(String url, List<NameValuePair> parameters)
    {
        // 创建连接客户端
        HttpParams connParams = new BasicHttpParams();

        // 设置连接超时
        HttpConnectionParams.setConnectionTimeout(connParams, CONN_TIMEOUT);
        // 读取超时.
        HttpConnectionParams.setSoTimeout(connParams, SOCKET_TIMEOUT);

        DefaultHttpClient client = new DefaultHttpClient(connParams);

        HttpResult hr = new HttpResult();
        HttpPut put = new HttpPut(url);

        setHeaders(put);
        try
        {
            // 设置请求参数
            if (parameters != null)
            {
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, ENCODING);
                put.setEntity(entity);
            }
            hr = executeRequest(client, put);
            LOG.info("post {} succeed .\n\t {}", url, hr.getData());
        }
        catch (ClientProtocolException e)
        {
            LOG.warn("post {} failed . {}", url, e.getMessage());
        }
        catch (ConnectTimeoutException e)
        {
            LOG.warn("post {} failed . {}", url, e.getMessage());
            hr.setStatusCode(HttpResult.TIME_OUT);  // 连接超时

        }
        catch (IOException e)
        {
            LOG.warn("post {} failed . {}", url, e.getMessage());
        }
        catch (Exception e)
        {
            LOG.error("post {} failed .", url, e);
        }
        finally
        {
            if (client != null)
            {
                client.getConnectionManager().shutdown();
            }
        }
        return hr;
    }

    private static void setHeaders(HttpRequestBase httpRequestBase)
    {
        // Connection: close asks the server to drop the socket after one response, which matches
        // the client being shut down after each call.
        httpRequestBase.setHeader("click-time", String.valueOf(System.currentTimeMillis() - serverTimeInterval));
        httpRequestBase.setHeader("Connection","close");
    }
}
