/*
 * Fetches the knowledge-bank entries for a "cac_rc" value from the server through a CACHttpClient
 * posting to "knowledgebank/", keeps them in memory with that rc and a timestamp, and reports each
 * outcome to the listener as a Bundle. queryKnowledgeBank either replays the last result for a
 * repeated rc or clears the cache and starts a request. The request's onResponse parses the "data"
 * array into Bundles in mKnowledgeBank, stamps the cache and calls notifyKnowledgeBank.
 * notifyKnowledgeBank walks that list, builds JSON for each entry and checks the database for a
 * stored file.
 */
package com.lge.service.solution.cacserver;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.sqlite.ServiceAppDBHelper;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.util.Util;
import com.orhanobut.logger.Logger;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeBank {
    private static final String TAG = "RT5KnowledgeBank";

    private Context mContext;
    private Bundle mPostBundle;
    private CACHttpClient.CACHttpListener mCACHttpListener;
    /**
     * Entry Bundles with keys "i", "p", "n" and "t", plus "f" and "fs" only when the server sent
     * both.
     */
    private List<Bundle> mKnowledgeBank = new ArrayList<Bundle>();
    /**
     * Set only after a whole response parses, and reset before each request, so a failed request
     * never leaves a cache hit behind.
     */
    private String mKnowledgeBankRc = "";
    private long mKnowledgeBankTime = 0;
    private ServiceAppDBHelper mDBHelper;
    private ServiceAppDBManager mDBManager;

    public KnowledgeBank(Context context, CACHttpClient.CACHttpListener listener) {
        mContext = context;
        mCACHttpListener = listener;
        // Opened on a fixed absolute database path; notifyKnowledgeBank reads file names through
        // it.
        mDBHelper = new ServiceAppDBHelper(mContext,
                "/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite");
    }

    public void queryKnowledgeBank(Bundle bundle) {
        int id = bundle.getInt("id");
        String rc = bundle.getString("cac_rc");
        long now = System.currentTimeMillis();
        // Reuse the cached result for the same rc within 30 seconds
        if (mKnowledgeBankRc.compareTo(rc) == 0
                && now - mKnowledgeBankTime < 30*1000) {
            // Cache hit: a first query at 10 s and the same rc at 35 s gives 25000 < 30000, so the
            // last result is replayed; the same rc at 41 s gives 31000 and refetches. The listener
            // gets a copy of mPostBundle.
            notifyKnowledgeBank(id);
            mCACHttpListener.onCACResponse(new Bundle(mPostBundle));
            return;
        }
        mKnowledgeBank.clear();
        mKnowledgeBankRc = "";
        new CACHttpClient(mContext, bundle, "knowledgebank/") {

            @Override
            protected void onResponse(int responseCode, String responseBody) {
                int id = bundle.getInt("id");
                mPostBundle = new Bundle();

                // A non-200 code or a null body reports FAIL and returns, leaving the cache
                // cleared.
                if (responseCode != HttpURLConnection.HTTP_OK
                        || responseBody == null) { /* Connection failure */
                    Logger.e("knowledgebank connection failure " + responseCode);
                    mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
                    mCACHttpListener.onCACResponse(mPostBundle);
                    return;
                }

                try {
                    JSONObject result = new JSONObject(responseBody);
                    // These reads only check that the keys exist; a missing one throws and sends
                    // the whole response to the FAIL path.
                    result.getString("name");
                    result.getString("version");
                    JSONArray jsonKB = result.getJSONArray("data");
                    SimpleDateFormat dateformat = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    for (int i = 0; i < jsonKB.length(); i++) {
                        JSONObject jobj = jsonKB.getJSONObject(i);
                        int uid = jobj.getInt("uid");
                        int pid = jobj.getInt("pid");
                        // The time is parsed with the device's default time zone into epoch
                        // milliseconds; an unparsable value fails the whole response.
                        Date d = dateformat.parse(jobj.getString("t"));
                        long t = d.getTime();
                        Bundle knowledge = new Bundle();
                        // An entry without "n" is logged and skipped; the rest of the array is
                        // still read.
                        try {
                            String n = jobj.getString("n");
                            knowledge.putString("n", n);
                            // Both "f" and "fs" are read before either is stored, so an entry gets
                            // both or neither.
                            try {
                                String f = jobj.getString("f");
                                int fs = jobj.getInt("fs");
                                knowledge.putString("f", f);
                                knowledge.putInt("fs", fs);
                            } catch (Exception e) {
                                // file info is optional
                            }
                            knowledge.putInt("i", uid);
                            knowledge.putInt("p", pid);
                            knowledge.putLong("t", t);
                        } catch (Exception e) {
                            Logger.e("knowledgebank-response-exception:no-n");
                            continue;
                        }
                        mKnowledgeBank.add(knowledge);
                    }

                    // A missing or non-integer "result_code" still fails the response after the
                    // entries were read.
                    result.getInt("result_code");

                    mKnowledgeBankRc = bundle.getString("cac_rc");
                    mKnowledgeBankTime = System.currentTimeMillis();
                    notifyKnowledgeBank(id);

                    // On success the listener receives the full response JSON as text.
                    mPostBundle.putString(JSON_STRING, result.toString());
                } catch (Exception e) {
                    Logger.e("knowledgebank-response-exception:");
                    mPostBundle.putBoolean(RESPONSE_TYPE, FAIL);
                    mCACHttpListener.onCACResponse(mPostBundle);
                    return;
                }
                mPostBundle.putBoolean(RESPONSE_TYPE, SUCCESS);
                mCACHttpListener.onCACResponse(mPostBundle);
            }

            @Override
            protected ContentValues dataPost() {
                // The request posts the login key and the rc as form values.
                String rc = bundle.getString("cac_rc");
                ContentValues values = new ContentValues();
                values.put("key", Util.getLoginKey(mContext));
                values.put("cac_rc", rc);
                return values;
            }
        }.start();
    }

    /**
     * Each entry must have "f" set, or it is skipped before "f", "fs" and "t" are added.
     */
    private void notifyKnowledgeBank(int id) {
        for (Bundle b : mKnowledgeBank) {
            JSONObject jsonData = new JSONObject();
            JSONObject jsonObj = new JSONObject();
            try {
                int i = b.getInt("i");
                int p = b.getInt("p");

                jsonData.put("state", "continue");
                jsonData.put("result", "ok");

                jsonObj.put("i", i);
                jsonObj.put("p", p);
                jsonObj.put("n", b.getString("n"));

                String f = b.getString("f");
                if (f == null || f.compareTo("") == 0)
                    continue;

                int fs = b.getInt("fs");
                long t = b.getLong("t");
                jsonObj.put("f", f);
                jsonObj.put("fs", fs);
                jsonObj.put("t", t);

                // The entry's uid, as a decimal string, is the file id looked up in the
                // "knowledgebank" table; a non-null name marks the entry with "file": true.
                String filename = mDBHelper.filenameFromFileIdByExtFileTable(
                        "knowledgebank", Integer.valueOf(i).toString());
                if (filename != null) {
                    jsonObj.put("file", true);
                }
                jsonData.put("data", jsonObj);

            } catch (JSONException e) {
                // A JSON error is printed and the loop moves on to the next entry.
                e.printStackTrace();
            }
        }
    }
}
