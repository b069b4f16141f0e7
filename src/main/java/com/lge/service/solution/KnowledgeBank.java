/*
 * Fetches knowledge-bank entries for a region code from the server and streams them to a command
 * id through MainActivity.notifyOfCommand, keeping the last result in memory. queryKnowledgeBank
 * takes one of two paths. If the same cac_rc was fetched under 30 seconds ago, it replays the
 * cached list. Otherwise it clears the cache and posts to knowledgebank/, and the callback parses
 * the reply, swaps in the new list and calls notifyKnowledgeBank. The list, its region code and
 * its fetch time are shared by both paths, and every write to them and the snapshot copy take the
 * instance lock.
 */
package com.lge.service.solution;

import android.content.ContentValues;
import android.os.Bundle;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeBank {
    private static final String TAG = "RT5KnowledgeBank";
    /**
     * Cached entries, each a Bundle with keys i, p, n and t, plus f and fs when the server sent
     * both; the list is replaced as a whole after a successful fetch.
     */
    private List<Bundle> mKnowledgeBank = new ArrayList<Bundle>();
    /**
     * Region code and fetch time in epoch milliseconds of the cached list; the code is cleared
     * when a new fetch starts.
     */
    private String mKnowledgeBankRc = "";
    private long mKnowledgeBankTime = 0;

    MainActivity mMainActivity;

    KnowledgeBank(MainActivity activity){
        this.mMainActivity = activity;
    }

    public void queryKnowledgeBank(final Bundle bundle) {
        final int id = bundle.getInt("id");
        String rc = bundle.getString("cac_rc");
        long now = System.currentTimeMillis();

        // A cache hit needs the same region code and an age under 30,000 ms. For example, a list
        // fetched at 100,000 and asked for again at 125,000 with the same code is replayed, while
        // the same request at 131,000 refetches.
        if (mKnowledgeBankRc.compareTo(rc) == 0 && (now - mKnowledgeBankTime) < 30 * 1000) {

            notifyKnowledgeBank(id);

        } else {    // if mKnowledgeBankRc has a different value with given rc on Bundle

            // Clearing before the request means a fetch that fails leaves nothing to replay for
            // this code.
            synchronized (this) {
                mKnowledgeBank.clear();
                mKnowledgeBankRc = "";
            }

            new CACHttpClient(mMainActivity, bundle, "knowledgebank/") {

                @Override
                protected ContentValues dataPost() {
                    String rc = bundle.getString("cac_rc");
                    ContentValues values = new ContentValues();
                    values.put("key", MainActivity.LOGIN_KEY);
                    values.put("cac_rc", rc);

                    return values;
                }

                @Override
                protected void onResponse(int resultCode, String responseData) {
                    int p_id = bundle.getInt("id");
                    int result_code = 0;
                    int i=0, p=0, fs=0;
                    String n=null, f=null;
                    long t=0;

                    if (resultCode == 200 && responseData != null) {
                        try {
                            JSONObject json = new JSONObject(responseData);
                            String name = json.getString("name");
                            String version = json.getString("version");

                            JSONArray data = json.getJSONArray("data");

                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            List<Bundle> list = new ArrayList<Bundle>();
                            for (int index = 0; index < data.length(); index++) {
                                JSONObject d = data.getJSONObject(index);

                                i = d.getInt("uid");
                                p = d.getInt("pid");
                                // The timestamp t is required; a missing or unparsable date throws
                                // into the outer catch and fails the whole response.
                                t = dateFormat.parse(d.getString("t")).getTime();

                                Bundle kb = new Bundle();
                                // An entry without n is skipped with a log. f and fs are stored
                                // only when both read: a missing f skips reading fs, and a missing
                                // fs stops f from being stored.
                                try {
                                    n = d.getString("n");
                                    kb.putString("n",n);
                                    try {
                                        f = d.getString("f");
                                        fs = d.getInt("fs");
                                        kb.putString("f", f);
                                        kb.putInt("fs",fs);
                                    }catch (Exception e) {}

                                    kb.putInt("i",i);
                                    kb.putInt("p",p);
                                    kb.putLong("t",t);
                                    list.add(kb);
                                } catch(Exception e){
                                    Log.e(TAG,"knowledgebank-response-exception:no-n");
                                }

                            }

                            // A missing result_code fails the response before the cache is
                            // replaced.
                            result_code = json.getInt("result_code");
                            // update the cached rc for knowlege-bank
                            synchronized (KnowledgeBank.this) {
                                // The list, its code and its time are replaced together under the
                                // lock, so the cache never pairs the new list with an old code.
                                mKnowledgeBank.clear();
                                mKnowledgeBank.addAll(list);
                                mKnowledgeBankRc = bundle.getString("cac_rc");
                                mKnowledgeBankTime = System.currentTimeMillis();
                            }

                            notifyKnowledgeBank(p_id);

                        } catch (Exception e) {
                            Log.w(TAG, "knowledgebank-response-exception:");
                            mMainActivity.notifyOfCommand(p_id,
                                "{state:\"closed\",result:\"error\",msg:\"knowledgebank-response exception\"}");
                            return;
                        }

                    } else{
                        mMainActivity.notifyOfCommand(bundle.getInt("id"),
                                "{state:\"closed\",result:\"error\",msg:\"knowledgebank-connection failure\"}");
                        Log.e(TAG, "knowledgebank connection failure " + resultCode);

                    }
                }
            }.start();
        }
    }

    /**
     * Sends one continue message per cached entry to command id, then a closed ok message; an
     * empty cache yields only the closing message. The list is copied under the lock so the loop
     * works on a stable snapshot even if another fetch clears or refills it meanwhile.
     */
    private void notifyKnowledgeBank(int id){
        List<Bundle> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<Bundle>(mKnowledgeBank);
        }
        for (Bundle b : snapshot) {
            JSONObject plainJson = new JSONObject();
            JSONObject data = new JSONObject();
            try {
                int i = b.getInt("i");
                int p = b.getInt("p");
                plainJson.put("state", "continue");
                plainJson.put("result", "ok");

                data.put("i",i);
                data.put("p",p);
                data.put("n",b.getString("n"));

                int fs;
                long t;
                String f = b.getString("f");
                // File fields f, fs and t are sent only for entries with a non-empty f. file is
                // added as true when the database finds a filename for this entry's uid in its
                // knowledgebank table.
                if(f != null && f.compareTo("") != 0) {
                    fs = b.getInt("fs");
                    t = b.getLong("t");

                    data.put("f", f);
                    data.put("fs", fs);
                    data.put("t", t);

                    Database database = MainActivity.getDatabase();
                    String ret = database.filenameFromFileIdByExtFileTable(
                            "knowledgebank", Integer.valueOf(i).toString());
                    if (ret != null) {
                        data.put("file", true);
                    }
                }

                plainJson.put("data", data);

                mMainActivity.notifyOfCommand(id, plainJson.toString());

            } catch (JSONException ex) {
                ex.printStackTrace();
            }

        }

        mMainActivity.notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");
    }
}
