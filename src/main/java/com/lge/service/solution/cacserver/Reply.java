/*
 * Sends reply operations for a Q&A entry to the server: publish, page fetch, edit, delete and
 * report. Each outcome goes to one listener as a Bundle. Each query method first creates a fresh
 * mPostBundle, then starts a CACHttpClient subclass whose dataPost builds the form fields and
 * whose onResponse parses the JSON body. The form always carries the login key and user type, plus
 * the per-call values. The fields uid, rUid and content are written in dataPost and read back in
 * onResponse, so one instance carries state between the two phases. Every branch of onResponse,
 * including HTTP failure and parse errors, calls the listener with RESPONSE_TYPE set.
 */
package com.lge.service.solution.cacserver;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import com.lge.service.solution.R;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.qna.ServiceQnAContentsActivity;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Util;
import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class Reply {

    private final static String TAG = "RT5Notice";

    /**
     * Receives the result bundle of all five query methods; it is set only by the constructor.
     */
    private CACHttpClient.CACHttpListener mCACHttpListener;

    private Context mContext;
    /**
     * Replaced at the start of each query call. onResponse reads this field when the response is
     * handled rather than capturing it, so the bundle filled is whichever one the most recent
     * query call created.
     */
    private Bundle mPostBundle;

    /**
     * Written by dataPost in edit, delete and report, and echoed back under "uid" in their
     * results.
     */
    private int uid;
    /**
     * Set from the bundle's "rUid" in publish. Bundle.getInt yields 0 for an absent key, so this
     * is positive only when the caller passed a positive rUid. The -1 start value is replaced by
     * the first publish.
     */
    private int rUid = -1;
    /**
     * Set in dataPost by publish and edit and echoed back under "content" in their results.
     */
    private String content;


    public Reply(Context context, CACHttpClient.CACHttpListener listener) {
        this.mContext = context;
        this.mCACHttpListener = listener;
    }


    /**
     * Posts a new reply to replyRegister/. A positive rUid is both sent and echoed back; otherwise
     * it is left out of request and result. ReplyMode becomes the "reply" string: MAIN_REPLY for
     * that mode, SUB_REPLY for any other.
     */
    public void queryPublishReply(final Bundle bundle, final ServiceQnAContentsActivity.ReplyMode replyMode) {
        mPostBundle = new Bundle();
        new CACHttpClient(mContext, bundle, "replyRegister/") {
            @Override
            protected ContentValues dataPost() {
                // This local shadows the uid field. The result reports the uid returned by the
                // server, not this request value.
                int uid = bundle.getInt("uid");
                rUid = bundle.getInt("rUid");
                content = bundle.getString("content");

                ContentValues values = new ContentValues();
                values.put("key", Util.getLoginKey(mContext));
                values.put("userType", Config.getInt("user_type", mContext));
                values.put("uid", uid);
                values.put("content", content);

                // Example: a bundle rUid of 12 adds the field; an absent key gives 0 and leaves it
                // off.
                if (rUid > 0) values.put("rUid", rUid);

                return values;
            }

            @Override
            protected void onResponse(int codeHTTP, String response) {
                int id = bundle.getInt("id");

                // A 200 with a null body, or any other status, skips parsing and reports FAIL.
                if (codeHTTP == 200 && response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int codeResult = jsonObject.getInt("result_code");
                        // getInt throws if "uid" is missing. Control then goes to the catch and
                        // reports FAIL even when result_code was 0, because RESPONSE_TYPE is only
                        // set after this line.
                        int return_uid = jsonObject.getInt("uid");

                        // Only result_code 0 counts as success.
                        mPostBundle.putBoolean(RESPONSE_TYPE, codeResult == 0 ? SUCCESS : FAIL);

                        // The remaining fields are filled even when result_code is non-zero, so
                        // the listener has to check RESPONSE_TYPE before using them.
                        if (rUid > 0) mPostBundle.putInt("rUid", rUid);
                        mPostBundle.putString("content", content);
                        mPostBundle.putString("reply", replyMode == ServiceQnAContentsActivity.ReplyMode.MAIN_REPLY ? "MAIN_REPLY" : "SUB_REPLY");
                        mPostBundle.putString("nickname", USER_NICKNAME);
                        mPostBundle.putInt("uid", return_uid);

                        mCACHttpListener.onCACResponse(mPostBundle);
                        Logger.d("notice-return success");
                    } catch (Exception e) {
                        Logger.e("notice-response-exception:" + e.getMessage());

                        mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
                        mCACHttpListener.onCACResponse(mPostBundle);
                    }
                } else {
                    Logger.e("notice connection failure " + codeHTTP);

                    mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
                    mCACHttpListener.onCACResponse(mPostBundle);
                }
            }
        }.start();
    }

    /**
     * Fetches one page of replies for entry uid from getReply/. The caller's "page" is sent as
     * given, or as 0 when the key is absent.
     */
    public void queryGetReplay(final Bundle bundle) {
        mPostBundle = new Bundle();
        new CACHttpClient(mContext, bundle, "getReply/") {
            @Override
            protected ContentValues dataPost() {
                int uid = bundle.getInt("uid");
                int page = bundle.getInt("page");

                ContentValues values = new ContentValues();
                values.put("key", Util.getLoginKey(mContext));
                values.put("userType", Config.getInt("user_type", mContext));
                values.put("uid", uid);
                values.put("page", page);

                return values;
            }

            @Override
            protected void onResponse(int codeHTTP, String response) {
                int id = bundle.getInt("id");

                if (codeHTTP == 200 && response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // data, result_code and maxPage must all be present, or the getters throw
                        // into the catch and report FAIL. The value of result_code itself does not
                        // change the SUCCESS flag set below.
                        int codeResult = jsonObject.getInt("result_code");
                        int maxPage = jsonObject.getInt("maxPage");

                        mPostBundle.putBoolean(RESPONSE_TYPE, SUCCESS);
                        mPostBundle.putInt("maxPage", maxPage);
                        // The reply list goes out as raw JSON array text under JSON_STRING, so the
                        // listener parses it itself; maxPage travels alongside for paging.
                        mPostBundle.putString(JSON_STRING, jsonArray.toString());
                        mPostBundle.putString("nickname", USER_NICKNAME);

                        mCACHttpListener.onCACResponse(mPostBundle);
                        Logger.d("notice-return success");
                    } catch (Exception e) {
                        Logger.e("notice-response-exception:" + e.getMessage());

                        mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
                        mCACHttpListener.onCACResponse(mPostBundle);
                    }
                } else {
                    Logger.e("notice connection failure " + codeHTTP);

                    mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
                    mCACHttpListener.onCACResponse(mPostBundle);
                }
            }
        }.start();
    }

    /**
     * Sends new content for reply uid to replyEdit/. The result echoes uid, content and the mode
     * string.
     */
    public void queryEditReplay(final Bundle bundle, final ServiceQnAContentsActivity.ReplyMode replyMode) {
        mPostBundle = new Bundle();
        new CACHttpClient(mContext, bundle, "replyEdit/") {
            @Override
            protected ContentValues dataPost() {
                // These assign the shared fields rather than locals because onResponse reads them
                // back into the result bundle.
                uid = bundle.getInt("uid");
                content = bundle.getString("content");

                ContentValues values = new ContentValues();
                values.put("key", Util.getLoginKey(mContext));
                values.put("userType", Config.getInt("user_type", mContext));
                values.put("uid", uid);
                values.put("content", content);

                return values;
            }

            @Override
            protected void onResponse(int codeHTTP, String response) {
                int id = bundle.getInt("id");

                if (codeHTTP == 200 && response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int codeResult = jsonObject.getInt("result_code");

                        mPostBundle.putBoolean(RESPONSE_TYPE, codeResult == 0 ? SUCCESS : FAIL);
                        mPostBundle.putInt("uid", uid);
                        mPostBundle.putString("nickname", USER_NICKNAME);
                        mPostBundle.putString("content", content);
                        mPostBundle.putString("reply", replyMode == ServiceQnAContentsActivity.ReplyMode.MAIN_REPLY ? "MAIN_REPLY" : "SUB_REPLY");

                        mCACHttpListener.onCACResponse(mPostBundle);
                        Logger.d("notice-return success");
                    } catch (Exception e) {
                        Logger.e("notice-response-exception:" + e.getMessage());

                        mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
                        mCACHttpListener.onCACResponse(mPostBundle);
                    }
                } else {
                    Logger.e("notice connection failure " + codeHTTP);

                    mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
                    mCACHttpListener.onCACResponse(mPostBundle);
                }
            }
        }.start();
    }

    /**
     * Deletes reply uid via replyDelete/. The result carries uid, nickname and the mode string but
     * no content.
     */
    public void queryDeleteReplay(final Bundle bundle, final ServiceQnAContentsActivity.ReplyMode replyMode) {
        mPostBundle = new Bundle();
        new CACHttpClient(mContext, bundle, "replyDelete/") {
            @Override
            protected ContentValues dataPost() {
                uid = bundle.getInt("uid");

                ContentValues values = new ContentValues();
                values.put("key", Util.getLoginKey(mContext));
                values.put("userType", Config.getInt("user_type", mContext));
                values.put("uid", uid);

                return values;
            }

            @Override
            protected void onResponse(int codeHTTP, String response) {
                int id = bundle.getInt("id");

                if (codeHTTP == 200 && response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int codeResult = jsonObject.getInt("result_code");

                        mPostBundle.putBoolean(RESPONSE_TYPE, codeResult == 0 ? SUCCESS : FAIL);
                        mPostBundle.putInt("uid", uid);
                        mPostBundle.putString("nickname", USER_NICKNAME);
                        mPostBundle.putString("reply", replyMode == ServiceQnAContentsActivity.ReplyMode.MAIN_REPLY ? "MAIN_REPLY" : "SUB_REPLY");

                        mCACHttpListener.onCACResponse(mPostBundle);
                        Logger.d("notice-return success");
                    } catch (Exception e) {
                        Logger.e("notice-response-exception:" + e.getMessage());

                        mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
                        mCACHttpListener.onCACResponse(mPostBundle);
                    }
                } else {
                    Logger.e("notice connection failure " + codeHTTP);

                    mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
                    mCACHttpListener.onCACResponse(mPostBundle);
                }
            }
        }.start();
    }

    /**
     * Reports either a FAQ entry or a reply, chosen by reportType. The bundle's "reason" is
     * forwarded unchanged.
     */
    public void queryReportReplay(final Bundle bundle, final ServiceQnAContentsActivity.ReportType reportType) {
        mPostBundle = new Bundle();
        // Any ReportType other than REPORT_FAQ is sent to reportReply/.
        String postureURL = (reportType == ServiceQnAContentsActivity.ReportType.REPORT_FAQ) ? "reportFAQ/" : "reportReply/";
        new CACHttpClient(mContext, bundle, postureURL) {
            @Override
            protected ContentValues dataPost() {
                uid = bundle.getInt("uid");
                int reason = bundle.getInt("reason");

                ContentValues values = new ContentValues();

                values.put("key", Util.getLoginKey(mContext));
                values.put("userType", Config.getInt("user_type", mContext));
                values.put("uid", uid);
                values.put("reason", reason);

                return values;
            }

            @Override
            protected void onResponse(int codeHTTP, String response) {
                int id = bundle.getInt("id");

                if (codeHTTP == 200 && response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int codeResult = jsonObject.getInt("result_code");

                        mPostBundle.putBoolean(RESPONSE_TYPE, codeResult == 0 ? SUCCESS : FAIL);
                        mPostBundle.putInt("uid", uid);
                        // result_code 3 still yields FAIL but adds a localized "msg" from
                        // resources; other non-zero codes carry no message. Example: code 3 gives
                        // FAIL plus msg, while code 2 gives FAIL alone.
                        if(codeResult == 3){
                            mPostBundle.putString("msg", mContext.getString(R.string.qna_contents_report_overlap));
                        }
                        // Mirrors the endpoint choice: FAQ for REPORT_FAQ, REPLY otherwise.
                        mPostBundle.putString("type", reportType == ServiceQnAContentsActivity.ReportType.REPORT_FAQ ? FAQ : REPLY);
                        mPostBundle.putString("nickname", USER_NICKNAME);

                        mCACHttpListener.onCACResponse(mPostBundle);
                        Logger.d("notice-return success");
                    } catch (Exception e) {
                        Logger.e("notice-response-exception:" + e.getMessage());

                        mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
                        mCACHttpListener.onCACResponse(mPostBundle);
                    }
                } else {
                    Logger.e("notice connection failure " + codeHTTP);

                    mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
                    mCACHttpListener.onCACResponse(mPostBundle);
                }
            }
        }.start();
    }
}
