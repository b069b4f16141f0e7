/*
 * Runs one HTTP request on its own thread and hands the outcome to a subclass callback. A subclass
 * supplies the URL through newURL and, optionally, form fields through dataPost. requestHttp opens
 * the connection and, when there are fields, sends them as a URL-encoded POST body. run then
 * connects and reads the whole body only for status 200. It then calls onResponse with the status
 * and the decoded text, or with null data on any other status or on an I/O failure.
 */
package org.albeza.http;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

import org.albeza.remote5.Remote5AppCompatActivity;

/**
 * When started with start(), run and therefore onResponse execute on this worker thread, not on
 * the activity's UI thread.
 */
public abstract class Remote5HttpClient extends Thread {
    private final static String TAG = "RT5:HttpClient";

    //////////////////////////////////////////////////////////////////////////
    // field

    /* protected */ protected Charset charsetResponse = StandardCharsets.UTF_8;

    /* private */ private Remote5AppCompatActivity rt5_activity;

    /* protected */ protected Bundle rt5_bundle;

    //////////////////////////////////////////////////////////////////////////
    // constructor

    public Remote5HttpClient(Remote5AppCompatActivity activity, Bundle bd) {
        // The activity also serves as the Context returned by getContext, and the bundle is kept
        // for subclasses in rt5_bundle.
        this.rt5_activity = activity;
        this.rt5_bundle = bd;
    }

    //////////////////////////////////////////////////////////////////////////
    // protected

    /* protected */ protected Context getContext() {
        return rt5_activity;
    }

    /* protected */ protected Remote5AppCompatActivity getActivity() {
        return rt5_activity;
    }

    //////////////////////////////////////////////////////////////////////////
    // Thread

    public void run() {
        StringBuffer res = new StringBuffer();

        // Stays 0 if an exception fires before getResponseCode, so a failed connect reports
        // onResponse(0, null). That is distinct from the -1 used when requestHttp yields no
        // connection.
        int responseCode = 0x0000;

        HttpURLConnection conn = null;
        try {
            conn = requestHttp();
            // A null connection means newURL returned null; it is reported as code -1 with no
            // data.
            if(conn == null) {
                onResponse(-1, null);
                return;
            }

            // If requestHttp already wrote a POST body, getOutputStream has opened the connection,
            // and this connect() has no further effect.
            conn.connect();

            // HTTPレスポンスコード
            responseCode = conn.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                // readData returns null instead of throwing when the body cannot be read, so a 200
                // can still arrive with null data.
                String data = readData(conn);

                conn.disconnect();

                onResponse(responseCode, data);

            } else {
                conn.disconnect();
                onResponse(responseCode, null);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            onResponse(responseCode, null);

        } catch (IOException e) {
            e.printStackTrace();
            if (conn != null) conn.disconnect();
            onResponse(responseCode, null);
        }
    }

    /* protected */ protected abstract URL newURL() throws MalformedURLException;

    /* protected */ protected HttpURLConnection requestHttp() throws IOException {
        HttpURLConnection conn;

        URL url = newURL();
        if(url == null) return null;

        // openConnection does not contact the server yet; the request is only sent by the body
        // write below or by connect() in run.
        conn = (HttpURLConnection) url.openConnection();

        ContentValues postData = dataPost();
        // A non-null dataPost switches the request to POST, and the body is written here, before
        // run asks for the response code.
        if (postData != null) {
            // setup a http method
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);

            // add post data
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(getURLQuery(postData));
            writer.flush();
            writer.close();
            os.close();
        }

        return conn;
    }

    /* protected */ protected String getURLQuery(ContentValues values) {
        // Builds a form-encoded string in which each non-null entry becomes key=value, with both
        // sides UTF-8 encoded and joined by &. Null values are skipped before isFirst changes, so
        // no stray & appears. Example: text "a b" and n 1 give text=a+b&n=1, in whatever order the
        // value set iterates.
        boolean isFirst = true;

        StringBuilder sb = new StringBuilder();
        Set<Map.Entry<String, Object>> data = values.valueSet();

        for (Map.Entry<String, Object> entry : data) {
            if (entry.getValue() == null) continue;
            if (isFirst) {
                isFirst = false;
            } else {
                sb.append("&");
            }

            try {
                String key = entry.getKey();
                Object val = entry.getValue();
                if (val != null) {
                    sb.append(URLEncoder.encode(key, "UTF-8"));
                    sb.append("=");
                    sb.append(URLEncoder.encode(val.toString(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    /* protected */ protected String readData(HttpURLConnection conn) {
        // Reads the whole body into memory in 1 KB chunks and decodes it with charsetResponse,
        // which a subclass may change before the request runs; any IOException yields null.
        String result = null;

        InputStream in = null;

        try {
            in = conn.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        ByteArrayOutputStream bo = new ByteArrayOutputStream();

        int downloaded = 0;
        try {
            int bytesRead = -1;
            byte[] buffer = new byte[1024];

            while((bytesRead = in.read(buffer)) != -1) {
                downloaded += bytesRead;
                bo.write(buffer,0,bytesRead);
            }
            in.close();
        } catch(IOException e) {
            e.printStackTrace();
            try { in.close(); } catch(IOException ex) { ex.printStackTrace(); }
            return null;
        }

        Log.d(TAG, "downloaded: " + downloaded);

        byte[] binary = bo.toByteArray();

        try {
            bo.close();
        } catch(IOException e) {
            e.printStackTrace();
            return null;
        }

        result = new String(binary, charsetResponse);

        return result;
    }

    //////////////////////////////////////////////////////////////////////////
    // user override.

    protected abstract void onResponse(int code, String data);

    /* protected */ protected ContentValues dataPost() {
        // Returning null keeps the request a GET; override this to return the fields to POST.
        return null;
    }

}
