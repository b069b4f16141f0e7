/*
 * Sends two server queries through anonymous CACHttpClient subclasses that are run with start():
 * dataPost builds the form fields, and onResponse parses the JSON reply and reports a Bundle whose
 * RESPONSE_TYPE is SUCCESS or FAIL. queryBulletin reports to the listener given to the
 * constructor, while queryBulletinGCACCategory reports to its own listener argument. The local
 * SQLite helper is used to check whether a bulletin's file is already stored and to read the
 * stored bulletin version for logging.
 */
package com.lge.service.solution.cacserver;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;

import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.sqlite.ServiceAppDBHelper;
import com.lge.service.solution.util.Config;
import com.orhanobut.logger.Logger;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Bulletin {
    private static final String TAG = "Bulletin";

    private Context mContext;

    private CACHttpClient.CACHttpListener mCACHttpListener;

    private ServiceAppDBHelper mDBHelper;

    public Bulletin(final Context context, final CACHttpClient.CACHttpListener listener) {
        mContext = context;
        mCACHttpListener = listener;
        // The database is opened from a fixed absolute path inside the app's data directory.
        mDBHelper = new ServiceAppDBHelper(context, "/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite");
    }

    public void queryBulletin(final Bundle bundle) {
        new CACHttpClient(mContext, bundle, "technicalbulletin/") {
            // Set in dataPost from the bundle's "start", then added to each item's position in
            // onResponse; for example, start 20 and item 3 give index 23.
            int mStartIndex = 0;
            @Override
            protected ContentValues dataPost() {
                // The response body is decoded as UTF-8.
                charsetResponse = StandardCharsets.UTF_8;
                ContentValues datas = new ContentValues();

                // An empty login key is filled from the stored "userid_" setting before it is
                // sent.
                if (LOGIN_KEY == null || LOGIN_KEY.isEmpty())
                    LOGIN_KEY = Config.get("userid_", mContext);

                datas.put("key", LOGIN_KEY);
                datas.put("r", bundle.getString("region"));
                datas.put("c", bundle.getString("category"));
                datas.put("p", bundle.getString("product"));
                // The assignment both records the start offset for onResponse and sends it.
                datas.put("start", (mStartIndex  = bundle.getInt("start")));
                datas.put("count", bundle.getInt("count"));

                return datas;
            }

            @Override
            protected void onResponse(int responseCode, String message) {
                bundle.getInt("id");
                Bundle result = new Bundle();

                // A status other than 200 or a null body skips parsing and reports FAIL.
                if (responseCode == HttpURLConnection.HTTP_OK && message != null) {
                    String version;
                    try {
                        String name;
                        int total;

                        // A malformed body, or a missing outer or per-item key, throws into the
                        // outer catch, which reports FAIL and returns early so the listener is
                        // called only once.
                        JSONObject jsonObject = new JSONObject(message);

                        name = jsonObject.getString("name"); // unused
                        version = jsonObject.getString("version");
                        total = jsonObject.getInt("total");

                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        for(int i = 0; i < jsonArray.length(); ++i) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            JSONObject wrapped = new JSONObject();

                            int sq = json.getInt("sq");
                            String tl = json.getString("tl");
                            String fn = json.getString("fn");
                            String fu = json.getString("fu");
                            String l2 = json.getString("l2");
                            long dt = json.getLong("dt");

                            try {
                                JSONObject sub = new JSONObject();

                                wrapped.put("state", "continue");
                                wrapped.put("result", "ok");
                                sub.put("sq", sq);
                                sub.put("tl", tl);
                                sub.put("fn", fn);
                                // HTML entities are unescaped before percent-decoding, e.g.
                                // "&amp;" becomes "&". The decoded URL is the key used for the
                                // local-file lookup.
                                String decodedUrl = Html.fromHtml(fu).toString();
                                decodedUrl = Uri.decode(decodedUrl);
                                sub.put("fu", decodedUrl);
                                sub.put("c", l2);
                                sub.put("dt", dt);
                                // This is true when the ext-file table maps the decoded URL to a
                                // stored filename.
                                sub.put("file",
                                        mDBHelper.filenameFromFileIdByExtFileTable("bulletin", decodedUrl) != null);
                                wrapped.put("data", sub);

                                wrapped.put("index", mStartIndex + i);
                                wrapped.put("total", total);
                            } catch (Exception e) {
                                Logger.e("bulletin-notify-exception:");
                            }
                        }

                        jsonObject.getInt("result_code"); // unused
                        // The listener receives the server's JSON text unchanged.
                        result.putString(JSON_STRING, jsonObject.toString());
                    } catch (Exception e) {
                        Logger.e("bulletin-response-exception:");
                        result.putBoolean(RESPONSE_TYPE, FAIL);
                        mCACHttpListener.onCACResponse(result);
                        return;
                    }

                    String environmentVersion;
                    // The stored version is used only in the log line below and is not compared.
                    environmentVersion =  mDBHelper.getEnvironment("bulletin_version");

                    Logger.d("received from bulletin " + version + (environmentVersion == null ? "" : " <= " + environmentVersion));

                    result.putBoolean(RESPONSE_TYPE, SUCCESS);

                    // The request's category is echoed back so the listener can tell which query
                    // this reply answers.
                    result.putString("category", bundle.getString("category"));
                } else {
                    Logger.e("bulletin connection failure " + responseCode);
                    result.putBoolean(RESPONSE_TYPE, FAIL);
                }
                mCACHttpListener.onCACResponse(result);
            }
        }.start();
    }

    /**
     * Only the login key is sent, and results go to the listener argument rather than the
     * constructor's listener.
     */
    public void queryBulletinGCACCategory(final Bundle bundle,
                                          final CACHttpClient.CACHttpListener listener) {
        new CACHttpClient(mContext, bundle, "bulletin/gcacCategory") {
            @Override
            protected ContentValues dataPost() {
                charsetResponse = StandardCharsets.UTF_8;
                ContentValues datas = new ContentValues();

                if (LOGIN_KEY == null || LOGIN_KEY.isEmpty())
                    LOGIN_KEY = Config.get("userid_", mContext);

                datas.put("key", LOGIN_KEY);

                return datas;
            }

            @Override
            protected void onResponse(int responseCode, String message) {
                Bundle result = new Bundle();

                if (responseCode == HttpURLConnection.HTTP_OK && message != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        // Only result_code 0 counts as success. Any other code, or a missing code
                        // (which throws JSONException), reports FAIL.
                        int codeResult = jsonObject.getInt("result_code");
                        Logger.d("queryBulletinGCACCategory codeResult  : " + codeResult);
                        if (codeResult == 0) {
                            // On success, the raw body is passed through without further parsing.
                            result.putString(JSON_STRING, message);
                            result.putBoolean(RESPONSE_TYPE, SUCCESS);
                            listener.onCACResponse(result);
                        } else {
                            result.putBoolean(RESPONSE_TYPE, FAIL);
                            listener.onCACResponse(result);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger.e("queryBulletinGCACCategory connection failure " + responseCode);
                        result.putBoolean(RESPONSE_TYPE, FAIL);
                        listener.onCACResponse(result);
                    }
                } else {
                    Logger.e("queryBulletinGCACCategory connection failure " + responseCode);
                    result.putBoolean(RESPONSE_TYPE, FAIL);
                    listener.onCACResponse(result);
                }
            }
        }.start();
    }
}
