/*
 * Fetches the keyword bundle list and hands the caller only its data array, written back to JSON
 * text, with a success flag. A non-200 status, an empty body, a non-JSON body or a missing data
 * array sends a failure flag instead. The listener is fixed at construction, and each call creates
 * a new result bundle in a field.
 */
package com.lge.service.solution.cacserver;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiagnosisGuide2 {
    private static final String TAG = "DiagnosisGuide";

    private final Context mContext;
    private CACHttpClient.CACHttpListener mCACHttpListener;
    private Bundle mPostBundle;

    public DiagnosisGuide2(Context context, CACHttpClient.CACHttpListener cacHttpListener) {
        mContext = context;
        mCACHttpListener = cacHttpListener;
    }

    /**
     * The result bundle is created before the request starts. dataPost sets no response charset
     * here, so the client's default applies.
     */
    public void queryGuideList2(final Bundle bundle) {
        mPostBundle = new Bundle();

        CACHttpClient client = new CACHttpClient(mContext, bundle, "keywordBundleDownload/") {
            @Override
            protected ContentValues dataPost() {
                ContentValues contentValues = new ContentValues();

                return contentValues;
            }

            @Override
            protected void onResponse(int responseCode, String response) {
                if (responseCode == 200 && response != null) {

                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray array = jsonObject.getJSONArray("data");

                        // Only the data array is forwarded. Other response keys, such as
                        // result_code, are not checked.
                        mPostBundle.putBoolean(RESPONSE_TYPE, SUCCESS);
                        mPostBundle.putString(JSON_STRING, array.toString());
                        mCACHttpListener.onCACResponse(mPostBundle);
                        Logger.d("notice-return success");

                    } catch (Exception e) {
                        Logger.e("notice-response-exception:" + e.getMessage());
                        mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
                        mCACHttpListener.onCACResponse(mPostBundle);
                        return;
                    }
                } else {

                    Logger.e("notice connection failure " + responseCode);
                    mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
                    mCACHttpListener.onCACResponse(mPostBundle);
                }
            }
        };
        client.start();
    }
}
