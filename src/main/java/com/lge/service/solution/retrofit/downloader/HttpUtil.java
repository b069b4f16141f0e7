/*
 * Wraps one OkHttpClient with 60-second connect, read and write timeouts and issues asynchronous
 * GET requests through it, either for a byte range or for the whole resource, passing each
 * response to the caller's OkHttp Callback. getInstance lazily creates a shared instance, and
 * addParamsToUrl rewrites a manual URL's query string.
 */
package com.lge.service.solution.retrofit.downloader;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class HttpUtil
{
    private static final String TAG = "HttpUtil";
    private static HttpUtil mInstance;
    private OkHttpClient mOkHttpClient;
    private static final long CONNECT_TIMEOUT = 60L;
    private static final long READ_TIMEOUT = 60L;
    private static final long WRITE_TIMEOUT = 60L;

    public HttpUtil()
    {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Range bounds are inclusive, so start 0 and end 1023 asks for the first 1024 bytes. A server
     * that ignores Range may answer with the full body.
     */
    public void downloadFileByRange(String url, long start, long end, Callback callback) throws IOException
    {
        final Request request = new Request.Builder()
                .header("RANGE", "bytes=" + start + "-" + end)
                .url(url)
                .build();
        doAsync(request, callback);
    }

    /**
     * Sends a plain GET with no Range header; reading the length from the response is left to the
     * callback.
     */
    public void getContentLength(String url, Callback callback) throws IOException
    {
        final Request request = new Request.Builder()
                .url(url)
                .build();
        doAsync(request, callback);
    }

    /**
     * enqueue returns at once, and OkHttp runs the callback on its own worker thread, not the
     * caller's.
     */
    private void doAsync(Request request, Callback callback) throws IOException
    {
        mOkHttpClient.newCall(request).enqueue(callback);
    }

    private Response doSync(Request request) throws IOException
    {
        return mOkHttpClient.newCall(request).execute();
    }

    public static HttpUtil getInstance()
    {
        if (mInstance == null)
        {
            synchronized (HttpUtil.class)
            {
                if (mInstance == null)
                {
                    mInstance = new HttpUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Escapes &, ? and = in everything after the first fileName=, then appends
     * &request_type=CACPartner. For example, x?fileName=a&b.pdf becomes
     * x?fileName=a%26b.pdf&request_type=CACPartner.
     */
    public static String addParamsToUrl(String manualUrl)
    {
        try
        {

            int startIndex = manualUrl.indexOf("fileName=");
            // & is replaced before ? and =, so the %26 it produces is not escaped again. Any
            // parameters that follow fileName are folded into the escaped value.
            String subFileString = manualUrl.substring(0, startIndex) + "fileName=" + manualUrl.substring(startIndex + "fileName=".length(), manualUrl.length()).replaceAll("&", "%26").replaceAll("\\?", "%3F").replaceAll("=", "%3D");
            String paramString;
            if (!subFileString.endsWith("&"))
            {
                paramString = subFileString + "&";
            }
            else
            {
                paramString = subFileString;
            }

            List<NameValuePair> parameters = new LinkedList<NameValuePair>();
            parameters.add(new BasicNameValuePair("request_type", "CACPartner"));
            paramString += URLEncodedUtils.format(parameters, "utf-8");
            manualUrl = paramString;

        }
        catch (StringIndexOutOfBoundsException e)
        {
            // With no fileName= in the URL, indexOf gives -1 and substring throws. The exception
            // is only logged, and the input URL is returned unchanged.
            Logger.d("StringIndexOutOfBoundsException "+e.toString());
        }
        return manualUrl;
    }
}
