/*
 * Fetches the current letter version from the server and reports the outcome to a listener
 * supplied by the caller, always on the main thread. getLetterVersion starts an anonymous
 * CACHttpClient whose URL is the REST base plus a fixed path, and whose onResponse parses the
 * reply into a fresh result bundle. Success, parse failure and non-200 replies all end in an
 * onCACResponse call with a flag.
 */
package com.lge.service.solution.letter;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.util.KeyString;
import com.orhanobut.logger.Logger;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class LetterAPI {
    private static final String TAG = "LetterAPI";

    private Context context;
    private CACHttpClient.CACHttpListener cacHttpListener;
    private Bundle postBundle;
    /**
     * Bound to the main looper, so the listener runs on the UI thread whichever thread delivers
     * the HTTP reply.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public LetterAPI(Context context, CACHttpClient.CACHttpListener cacHttpListener) {
        this.context = context;
        this.cacHttpListener = cacHttpListener;
    }

    public void getLetterVersion(Bundle bundle) {
        postBundle = new Bundle();

        new CACHttpClient(context, bundle, "") {
            private String cac_path = "letter-version";

            @Override
            protected URL newURL() throws MalformedURLException {
                String cac_url = KeyString.getUrlRestApi(mContext);
                // Plain string concatenation, so the base URL must already end with a slash for
                // the path to join correctly.
                return new URL(cac_url + cac_path);
            }

            @Override
            protected void onResponse(final int codeHTTP, final String response) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A 200 reply with a null body is treated like any other failed status.
                        if (codeHTTP == 200 && response != null) {
                            Logger.d(cac_path + " codeHTTP : " + codeHTTP);
                            Logger.d(cac_path + " response : " + response);

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String codeResult = jsonObject.getString("result_code");
                                // getString throws when either key is missing, which lands in the
                                // catch and reports FAIL; for result_code "0" and version "5" the
                                // bundle gets SUCCESS and JSON_MESSAGE "5". result_code is only
                                // logged.
                                String version = jsonObject.getString("version");

                                postBundle.putBoolean(RESPONSE_TYPE, SUCCESS);
                                postBundle.putString(JSON_MESSAGE, version);

                                cacHttpListener.onCACResponse(postBundle);

                                Logger.d("return success + codeResult : " + codeResult);
                                Logger.d("return success + version : " + version);

                            } catch (Exception e) {
                                Logger.e("response-exception:" + e.getMessage());
                                postBundle.putBoolean(RESPONSE_TYPE, FAIL);
                                cacHttpListener.onCACResponse(postBundle);
                            }

                        } else {
                            Logger.d(cac_path + " connection failure " + codeHTTP);
                            postBundle.putBoolean(RESPONSE_TYPE, FAIL);
                            cacHttpListener.onCACResponse(postBundle);
                        }
                    }
                });
            }

            @Override
            protected ContentValues dataPost() {
                return null;
            }

        }.start();
    }
}
