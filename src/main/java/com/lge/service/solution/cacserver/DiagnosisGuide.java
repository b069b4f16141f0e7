/*
 * Wraps three server queries: keyword search, category mapping and the keyword bundle list. Each
 * is sent as a form POST through CACHttpClient. Each response handler requires HTTP 200 with a
 * body that parses as a JSON object. On success it passes the JSON text to the listener given with
 * that call, under JSON_STRING, with a success flag; otherwise it passes a failure flag alone.
 * Nothing is kept between calls except the context.
 */
package com.lge.service.solution.cacserver;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.orhanobut.logger.Logger;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class DiagnosisGuide {
    private static final String TAG = "DiagnosisGuide";

    private final Context mContext;

    public DiagnosisGuide(Context context) {
        mContext = context;
    }

    /**
     * Searches by the keyword value in the caller's bundle. The same bundle is also handed to the
     * client constructor.
     */
    public void querySearchKeyword(final Bundle bundle, final CACHttpClient.CACHttpListener listener) {
        CACHttpClient client = new CACHttpClient(mContext, bundle, "keywordSearch/") {
            @Override
            protected ContentValues dataPost() {
                charsetResponse = StandardCharsets.UTF_8;
                ContentValues contentValues = new ContentValues();

                // Put Key Values
                contentValues.put("keyword", bundle.getString("keyword"));

                return contentValues;
            }

            @Override
            protected void onResponse(int responseCode, String response) {
                // A fresh bundle is built per response, holding only the JSON text and the flag.
                // No request type is put in it, so callers tell responses apart by the listener
                // they passed.
                Bundle mBundle = new Bundle();
                if (responseCode == 200 && response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Parsing confirms the body is a JSON object. What is passed on is the
                        // parsed object written back to text, not the raw body.
                        mBundle.putString(JSON_STRING, jsonObject.toString());
                    } catch (Exception e) {
                        Logger.e("DiagnosisGuide" + "response-exception:" + e);
                        mBundle.putBoolean(RESPONSE_TYPE, FAIL);
                        listener.onCACResponse(mBundle);
                        return;
                    }
                    mBundle.putBoolean(RESPONSE_TYPE, SUCCESS);
                    listener.onCACResponse(mBundle);
                } else {
                    Logger.e("DiagnosisGuide" + "connection failure " + responseCode);
                    mBundle.putBoolean(RESPONSE_TYPE, FAIL);
                    listener.onCACResponse(mBundle);
                }
            }
        };
        client.start();
    }

    /**
     * Sends category, product and type from the caller's bundle. A key missing from the bundle is
     * put as null.
     */
    public void queryCategoryMapping(final Bundle bundle, final CACHttpClient.CACHttpListener listener) {
        CACHttpClient client = new CACHttpClient(mContext, bundle, "categoryMapping/") {
            @Override
            protected ContentValues dataPost() {
                charsetResponse = StandardCharsets.UTF_8;
                ContentValues contentValues = new ContentValues();

                // Put Key Values
                contentValues.put("category", bundle.getString("category"));
                contentValues.put("product", bundle.getString("product"));
                contentValues.put("type", bundle.getString("type"));

                return contentValues;
            }

            @Override
            protected void onResponse(int responseCode, String response) {
                Bundle mBundle = new Bundle();
                if (responseCode == 200 && response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        mBundle.putString(JSON_STRING, jsonObject.toString());
                    } catch (Exception e) {
                        Logger.e("DiagnosisGuide" + "response-exception:" + e);
                        mBundle.putBoolean(RESPONSE_TYPE, FAIL);
                        listener.onCACResponse(mBundle);
                        return;
                    }
                    mBundle.putBoolean(RESPONSE_TYPE, SUCCESS);
                    listener.onCACResponse(mBundle);
                } else {
                    Logger.e("DiagnosisGuide" + "connection failure " + responseCode);
                    mBundle.putBoolean(RESPONSE_TYPE, FAIL);
                    listener.onCACResponse(mBundle);
                }
            }
        };
        client.start();
    }

    /**
     * Fetches the keyword bundle list with an empty form and passes the whole response object on,
     * not only its data array.
     */
    public void queryGuideList(final Bundle bundle, final CACHttpClient.CACHttpListener listener) {
        CACHttpClient client = new CACHttpClient(mContext, bundle, "keywordBundleDownload/") {
            @Override
            protected ContentValues dataPost() {
                charsetResponse = StandardCharsets.UTF_8;
                ContentValues contentValues = new ContentValues();

                return contentValues;
            }

            @Override
            protected void onResponse(int responseCode, String response) {
                Bundle mBundle = new Bundle();
                if (responseCode == 200 && response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        mBundle.putString(JSON_STRING, jsonObject.toString());
                    } catch (Exception e) {
                        Logger.e("DiagnosisGuide" + "response-exception:" + e);
                        mBundle.putBoolean(RESPONSE_TYPE, FAIL);
                        listener.onCACResponse(mBundle);
                        return;
                    }
                    mBundle.putBoolean(RESPONSE_TYPE, SUCCESS);
                    listener.onCACResponse(mBundle);
                } else {
                    Logger.e("DiagnosisGuide" + "connection failure " + responseCode);
                    mBundle.putBoolean(RESPONSE_TYPE, FAIL);
                    listener.onCACResponse(mBundle);
                }
            }
        };
        client.start();
    }
}
