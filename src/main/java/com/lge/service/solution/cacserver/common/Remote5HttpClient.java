/*
 * Runs one HTTP request to a Remote5 endpoint on its own thread and hands the result to
 * onResponse. A subclass supplies the URL through newURL and, optionally, form fields through
 * dataPost. run calls requestHttp to open the connection and write any POST body, then connects
 * and reads the body only on HTTP 200. Every path through run ends in exactly one onResponse call,
 * either with a code and body or with null data.
 */
package com.lge.service.solution.cacserver.common;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import com.orhanobut.logger.Logger;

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

/**
 * <p>Remote5 요청을 보내고 응답을 onResponse 로 전달하는 HTTP 스레드.</p>
 * <p>dataPost 가 값을 주면 POST 로 전송한다.</p>
 */
public abstract class Remote5HttpClient extends Thread {
    private static final String TAG = "RT5:HttpClient";

    /**
     * Charset used by readData to turn the downloaded bytes into a String; subclasses may replace
     * it before the thread starts.
     */
    protected Charset charsetResponse = StandardCharsets.UTF_8;
    protected Context mContext;
    protected Bundle rt5_bundle;

    public Remote5HttpClient(Context context,Bundle bundle){
        mContext = context;
        rt5_bundle = bundle;
    }
    @Override
    public void run() {
        // Stays 0 if an exception is thrown before getResponseCode returns, so onResponse can get
        // code 0 on failure.
        int responseCode = 0;
        HttpURLConnection conn = null;
        try {
            conn = requestHttp();
            // A null URL from newURL is reported as code -1 without any network activity.
            if( conn==null ){
                onResponse(-1, null);
                return;
            }
            // When requestHttp already wrote a POST body, the connection is open and
            // HttpURLConnection ignores this connect call.
            conn.connect();
            String rData=null;
            responseCode = conn.getResponseCode();
            // Non-200 responses, including other 2xx codes, are reported with null data and their
            // body is not read.
            if (responseCode == HttpURLConnection.HTTP_OK){
                rData = readData(conn);
            }
            conn.disconnect();
            onResponse(responseCode, rData);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            onResponse(responseCode, null);
        } catch (IOException e) {
            e.printStackTrace();
            if (conn != null) {
                conn.disconnect();
            }
            onResponse(responseCode, null);
        }
    }
    /**
     * Returns an unconnected connection for GET, or a connection whose POST body is already
     * written; null only when newURL gives null.
     */
    protected HttpURLConnection requestHttp() throws IOException {
        URL httpUrl = newURL();
        if( httpUrl==null )return null;

        HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
        ContentValues content = dataPost();
        // A null ContentValues leaves the method at its default, GET, and sends no body.
        if( content!=null) {
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(getURLQuery(content));
            writer.flush();
            writer.close();
            os.close();
        }
        return conn;
    }

    /**
     * 네트워크로 Remote5 요청할 URL 을 제공해야함.
     */
    protected abstract URL newURL() throws MalformedURLException;

    /**
     * POST 사용하는 경우 네트워크로 데이터 제공.
     */
    protected abstract ContentValues dataPost();
    /**
     * 응답받은 데이터로 하는 처리를 여기에. 완료시점.
     * 이 메소드는 사용하는 액티비티나 서비스의 Thread 로 돌아가지 않는다. HTTP 통신 스레드가 실행
     */
    protected abstract void onResponse(int responseCode, String responseData);
    /**
     * Builds an application/x-www-form-urlencoded string with both name and value URL-encoded in
     * UTF-8; for example {a="1 2", b="x&y"} gives "a=1+2&b=x%26y". A null value adds no name=value
     * pair.
     */
    protected String getURLQuery(ContentValues content){
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        String name;
        Object value;
        for (Map.Entry<String, Object> valueEntry : content.valueSet()) {
            if (first)
                first = false;
            else
                sb.append("&");
            name = "";
            value = null;
            try {
                name = valueEntry.getKey();
                value = valueEntry.getValue();
                if (null != value) {
                    sb.append(URLEncoder.encode(name, "UTF-8"));
                    sb.append("=");
                    sb.append(URLEncoder.encode(value.toString(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Reads the whole response stream in 1024-byte chunks, then decodes it with charsetResponse;
     * returns null if opening, reading or closing fails.
     */
    protected String readData(HttpURLConnection conn){
        InputStream is;
        ByteArrayOutputStream buffer;
        try {
            is = conn.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        try {
            final int BUFFER_LENGTH = 1024;
            final byte[] data = new byte[BUFFER_LENGTH];
            int size = 0;
            buffer = new ByteArrayOutputStream();
            int received;
            // read returns -1 at end of stream; received can be less than 1024, so only that many
            // bytes are copied.
            while ((received = is.read(data)) != -1) {
                size += received;
                buffer.write(data, 0, received);
            }
            is.close();
            Logger.d("downloaded: " + size);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        final byte[] _data = buffer.toByteArray();
        try {
            buffer.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }


        return new String(_data,charsetResponse);
    }
    protected Context getContext() {
        return mContext;
    }
}
