/*
 * Posts usage and diagnosis records to the server through static helpers. Each helper builds a
 * CACHttpClient subclass whose dataPost fills the form fields, then starts the request. Four of
 * the five helpers only log the HTTP status and body in onResponse, so their callers get no
 * result. setDiagnosisHistory alone reports back through a listener. It also stores the
 * server-assigned diagnosis uid in Config under KEY_RAC_SMART_DIAGNOSIS_UID.
 */
package com.lge.service.solution.cacserver;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.cacserver.datatype.ActionCategory;
import com.lge.service.solution.cacserver.datatype.DocCategory;
import com.lge.service.solution.data.DiagnosisHistoryData;
import com.lge.service.solution.util.Config;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class UserPattern {
    private final static String TAG = "UserPattern";

    /**
     * Records an error code under errRecord/. The type field is fixed at 0 and the category is
     * sent as the enum's ordinal, so reordering ActionCategory constants changes the numbers sent.
     */
    public static void error(final String ecode, final ActionCategory category, final Context context) {
        new CACHttpClient(context, new Bundle(), "errRecord/") {

            @Override
            protected ContentValues dataPost() {
                int type = 0;

                ContentValues contentValues = new ContentValues();

                contentValues.put("userType", Config.getInt("user_type", context));
                contentValues.put("type", type);

                // Region, country, product and language values come from Config at send time, not
                // from the caller.
                contentValues.put("rcode", Config.get("COUNTRY_LOCALE_", context));
                contentValues.put("cy", Config.get("REGION_CODE", context));
                contentValues.put("category", category.ordinal());
                contentValues.put("pId", Config.getInt("KEY_PRODUCT_CODE", context));
                contentValues.put("lcode", Config.get("KEY_GUIDE_LANGUAGE", context));
                contentValues.put("ecode", ecode);

                Logger.d("error dataPost: " + contentValues.toString());

                return contentValues;
            }

            @Override
            protected void onResponse(int codeHTTP, String response) {
                Logger.d("error codeHTTP : " + codeHTTP + ", response : " + response);
            }
        }.start();
    }

    /**
     * Adds userType, rcode and cy directly into the caller's ContentValues. The caller's object is
     * therefore modified, and any of those keys it already held are overwritten.
     */
    public static void document(final ContentValues contentValues, final Context context) {
        new CACHttpClient(context, new Bundle(), "workRecord/") {

            @Override
            protected ContentValues dataPost() {

                contentValues.put("userType", Config.getInt("user_type", context));
                contentValues.put("rcode", Config.get("COUNTRY_LOCALE_", context));
                contentValues.put("cy", Config.get("REGION_CODE", context));

                Logger.d("document dataPost: " + contentValues.toString());

                return contentValues;
            }

            @Override
            protected void onResponse(int codeHTTP, String response) {
                Logger.d("document codeHTTP : " + codeHTTP + ", response : " + response);
            }
        }.start();
    }

    public static void documentNew(final ContentValues contentValues, final Context context, final DocCategory dc, final int type, final int uid, final String target) {
        new CACHttpClient(context, new Bundle(), "workRecord/") {

            @Override
            protected ContentValues dataPost() {
                // Category mapping: type 1 always gives 0. Otherwise COMMUNITY gives 4, DIAGNOSIS
                // gives 3, and any other DocCategory stays 0. Example: DIAGNOSIS with type 2 sends
                // 3.
                int category = 0;

                if (dc == DocCategory.COMMUNITY) {
                    category = type == 1 ? 0 : 4;
                } else if (dc == DocCategory.DIAGNOSIS) {
                    category = type == 1 ? 0 : 3;
                }

                // A negative uid becomes 0 only when type is 1. Example: type 1 with uid -1 sends
                // key 0, while type 2 with uid -1 sends -1.
                int key = type == 1 && uid < 0 ? 0 : uid;

                // Like document, this writes into the caller's ContentValues and overwrites any
                // same-named keys there.
                contentValues.put("userType", Config.getInt("user_type", context));
                contentValues.put("type", type);
                contentValues.put("rcode", Config.get("COUNTRY_LOCALE_", context));
                contentValues.put("cy", Config.get("REGION_CODE", context));
                contentValues.put("category", category);
                contentValues.put("key", key);
                contentValues.put("target", target);

                Logger.d("document dataPost: " + contentValues.toString());

                return contentValues;
            }

            @Override
            protected void onResponse(int codeHTTP, String response) {
                Logger.d("document codeHTTP : " + codeHTTP + ", response : " + response);
            }
        }.start();
    }

    // smart diagnosis
    public static void setDiagnosisHistory(final Context context, final DiagnosisHistoryData diagnosisHistoryData, final CACHttpClient.CACHttpListener listener) {
        // Inserts a diagnosis record and tells the listener only whether result_code parsed to 0.
        // The result bundle carries nothing but RESPONSE_TYPE.
        final String URL = "diagnosis-history/insert";
        new CACHttpClient(context, new Bundle(), URL) {

            @Override
            protected ContentValues dataPost() {
                ContentValues contentValues = new ContentValues();

                contentValues.put("diag_type", diagnosisHistoryData.getDiagType());
                contentValues.put("diag_fcm_token", diagnosisHistoryData.getDiagFcmToken());
                contentValues.put("diag_result", diagnosisHistoryData.getDiagResult());
                contentValues.put("diag_guide", diagnosisHistoryData.getDiagGuide());
                contentValues.put("diag_option1", diagnosisHistoryData.getDiagOption1());
                contentValues.put("diag_option2", diagnosisHistoryData.getDiagOption2());
                contentValues.put("diag_option3", diagnosisHistoryData.getDiagOption3());

                Logger.d("set diagnosis history dataPost: " + contentValues.toString());

                return contentValues;
            }

            @Override
            protected void onResponse(int codeHTTP, String response) {
                Logger.d("diagnosis history set codeHTTP : " + codeHTTP + ", response : " + response);

                Bundle bundleResponse = new Bundle();
                if (codeHTTP == 200 && response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Both values are read as strings and parsed later. A missing key or a
                        // non-numeric value throws into the catch and reports FAIL.
                        String codeResult = jsonObject.getString("result_code");
                        String diag_uid = jsonObject.getString("diag_uid");
                        Logger.d("return codeResult : " + codeResult);
                        Logger.d("return diag_uid : " + diag_uid);

                        // The returned uid is saved before result_code is parsed or checked, so it
                        // is stored even when the server reports a non-zero code. If diag_uid
                        // itself fails to parse, nothing is saved.
                        int uid = Integer.parseInt(diag_uid);
                        Config.setInt("KEY_RAC_SMART_DIAGNOSIS_UID", uid, context);

                        if (Integer.parseInt(codeResult) == 0) {
                            bundleResponse.putBoolean(RESPONSE_TYPE, SUCCESS);
                        } else {
                            bundleResponse.putBoolean(RESPONSE_TYPE, FAIL);
                        }
                        listener.onCACResponse(bundleResponse);
                    } catch (Exception e) {
                        Logger.e("response-exception:" + e.getMessage());
                        bundleResponse.putBoolean(RESPONSE_TYPE, FAIL);
                        listener.onCACResponse(bundleResponse);
                    }
                } else {
                    Logger.d("diagnosis history set connection failure " + codeHTTP);

                    bundleResponse.putBoolean(RESPONSE_TYPE, FAIL);
                    listener.onCACResponse(bundleResponse);
                }
            }

        }.start();
    }

    /**
     * Sends the full record, including diag_uid, to diagnosis-history/update. No listener is taken
     * and the response is only logged, so the caller is not told about failures.
     */
    public static void updateDiagnosisHistory(final Context context, final DiagnosisHistoryData diagnosisHistoryData) {
        final String URL = "diagnosis-history/update";
        new CACHttpClient(context, new Bundle(), URL) {

            @Override
            protected ContentValues dataPost() {
                ContentValues contentValues = new ContentValues();

                contentValues.put("diag_uid", diagnosisHistoryData.getDiagUid());
                contentValues.put("diag_type", diagnosisHistoryData.getDiagType());
                contentValues.put("diag_fcm_token", diagnosisHistoryData.getDiagFcmToken());
                contentValues.put("diag_result", diagnosisHistoryData.getDiagResult());
                contentValues.put("diag_guide", diagnosisHistoryData.getDiagGuide());
                contentValues.put("diag_option1", diagnosisHistoryData.getDiagOption1());
                contentValues.put("diag_option2", diagnosisHistoryData.getDiagOption2());
                contentValues.put("diag_option3", diagnosisHistoryData.getDiagOption3());

                Logger.d("diagnosis history update dataPost: " + contentValues.toString());

                return contentValues;
            }

            @Override
            protected void onResponse(int codeHTTP, String response) {
                Logger.d("diagnosis history update codeHTTP : " + codeHTTP + ", response : " + response);
            }

        }.start();
    }
}
