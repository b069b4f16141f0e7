/*
 * Brings the local region and contact tables up to date with the server. checkVersion posts device
 * details to version/ and stores the server's error-code languages. It compares the region and
 * contact versions it receives with those kept in the database. A mismatch starts
 * updateRegionFromServer, which then chains into updateContactFromServer when contacts differ too,
 * or starts updateContactFromServer directly. Every step reports to MainActivity under the
 * bundle's id. "continue" means another request is pending, and exactly one "closed" message ends
 * the chain, with either ok or error.
 */
package com.lge.service.solution;

import android.content.ContentValues;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.net.HttpURLConnection;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckVersion {
    private static final String TAG = "RT5CheckVersion";

    MainActivity mMainActivity;

    CheckVersion(MainActivity mainActivity) {
        mMainActivity = mainActivity;
    }

    /**
     * Runs asynchronously through start(); results arrive only through notifyOfCommand, never as a
     * return value.
     */
    public void checkVersion(final Bundle bundle) {
        new CACHttpClient(mMainActivity, bundle, "version/") {
            @Override
            protected void onResponse(int responseCode, String body_text) {
                int id = bundle.getInt("id");
                if (responseCode == HttpURLConnection.HTTP_OK && body_text != null) {
                    String region_version;
                    String contact_version;
                    int result_code;
                    // Built as a comma-joined list: the array ["en","ko"] becomes "en,ko", and an
                    // empty array leaves "".
                    String errorcode_languages = "";
                    try {
                        JSONObject body = new JSONObject(body_text);
                        region_version = body.getString("region_version");
                        contact_version = body.getString("contact_version");
                        JSONArray errorcode_languages_array = body.getJSONArray("errorcode_languages");
                        for (int i = 0; i < errorcode_languages_array.length(); i++) {
                            if (!errorcode_languages.isEmpty())
                                errorcode_languages += ",";
                            errorcode_languages+=errorcode_languages_array.getString(i);
                        }
                        result_code = body.getInt("result_code");
                    }
                    catch (Exception e) {
                        Log.w(TAG, "check_version-response-exception:");
                        mMainActivity.notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"response exception\"}");
                        return;
                    }

                    Database db = MainActivity.getDatabase();
                    // Stored on every successful check, whether or not an update follows.
                    db.setEnvironment("errorcode_languages", errorcode_languages);

                    String db_region_version = db.getEnvironment("region_version");
                    String db_contact_version = db.getEnvironment("contact_version");

                    // A missing stored version counts as a mismatch, so the first run always
                    // downloads; otherwise any difference in the strings triggers an update, not
                    // just a higher value.
                    boolean updateRegion = db_region_version == null || region_version.compareTo(db_region_version)!=0;
                    boolean updateContact = db_contact_version == null || contact_version.compareTo(db_contact_version) != 0;

                    // Region comes first and carries the contact decision along, so the two
                    // downloads run one after another, never in parallel.
                    if (updateRegion) {
                        updateRegionFromServer(bundle, updateContact);
                        // Sent as soon as the update starts; the closing message comes later from
                        // the download's own handler.
                        mMainActivity.notifyOfCommand(id, "{state:\"continue\",result:\"update\",update:\"database\"}");
                    } else {
                        if (updateContact) {
                            updateContactFromServer(bundle);
                            mMainActivity.notifyOfCommand(id, "{state:\"continue\",result:\"update\",update:\"database\"}");
                        } else {
                            mMainActivity.notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");
                        }
                    }
                } else {
                    mMainActivity.notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"version-connection failure\"}");
                    Log.e(TAG, "version connection failure "+responseCode);
                }
            }

            // Built the same way for all three requests: av from the app_version resource, wv from
            // the bundle, dt fixed to android, dl as language_country such as en_US, dv as SDK
            // level and release such as 34(14), dm from getDeviceName.
            protected ContentValues dataPost() {
                ContentValues body = new ContentValues();
                body.put("av", getContext().getString(R.string.app_version));
                body.put("wv", bundle.getString("webapp_version"));
                body.put("dt", "android");
                Locale deviceLang = getContext().getResources().getConfiguration().locale;
                body.put("dl",deviceLang.getLanguage()+"_"+deviceLang.getCountry());
                body.put("dv", Build.VERSION.SDK_INT+"("+Build.VERSION.RELEASE+")");
                body.put("dm", mMainActivity.getDeviceName());
                return body;
            }
        }.start();
    }

    private void updateRegionFromServer(final Bundle bundle, final boolean willDownloadContact) {
        new CACHttpClient(mMainActivity, bundle, "region/") {
            @Override
            protected void onResponse(int responseCode, String body_text) {
                int id = bundle.getInt("id");
                if (responseCode == HttpURLConnection.HTTP_OK && body_text != null) {
                    String name;
                    String version;
                    int result_code;
                    Database db = MainActivity.getDatabase();
                    // The table is cleared before parsing, so a failure part-way leaves it partly
                    // filled; region_version is then not updated, so the next check sees a
                    // mismatch and downloads again.
                    db.clearRegionTable();
                    try {
                        JSONObject body = new JSONObject(body_text);
                        name = body.getString("name");
                        version = body.getString("version");
                        JSONArray data = body.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject data_item = data.getJSONObject(i);
                            // Each row contributes only its "c" value; a row without it fails the
                            // whole response.
                            String region = data_item.getString("c");
                            db.inserRegionTableItem(region);
                        }
                        result_code = body.getInt("result_code");
                    }
                    catch (Exception e) {
                        Log.w(TAG, "contact-response-exception:");
                        mMainActivity.notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"contact-response exception\"}");
                        return;
                    }

                    // The previous version is read only for the log line, such as "received from
                    // region 5 <= 4".
                    String db_version = db.getEnvironment("region_version");
                    String diff_string = "";
                    if (db_version!=null) {
                        diff_string = " <= "+db_version;
                    }
                    Log.i(TAG, "received from region "+version+diff_string);
                    // Saved only after every row is inserted, so the stored version matches a
                    // complete table.
                    db.setEnvironment("region_version", version);

                    // Contact failures after this point do not undo the region update already
                    // saved.
                    if (willDownloadContact) {
                        updateContactFromServer(bundle);
                    } else {
                        mMainActivity.notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");
                    }
                } else {
                    mMainActivity.notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"region-connection failure\"}");
                    Log.e(TAG, "region connection failure"+responseCode);
                }
            }

            protected ContentValues dataPost() {
                ContentValues body = new ContentValues();
                body.put("av", getContext().getString(R.string.app_version));
                body.put("wv", bundle.getString("webapp_version"));
                body.put("dt", "android");
                Locale deviceLang = getContext().getResources().getConfiguration().locale;
                body.put("dl",deviceLang.getLanguage()+"_"+deviceLang.getCountry());
                body.put("dv", Build.VERSION.SDK_INT+"("+Build.VERSION.RELEASE+")");
                body.put("dm", mMainActivity.getDeviceName());
                return body;
            }
        }.start();

    }

    private void updateContactFromServer(final Bundle bundle) {
        new CACHttpClient(mMainActivity, bundle, "contact/") {
            @Override
            protected void onResponse(int responseCode, String body_text) {
                int id = bundle.getInt("id");
                if (responseCode == HttpURLConnection.HTTP_OK && body_text != null) {
                    String name;
                    String version;
                    int result_code;
                    Database db = MainActivity.getDatabase();
                    // Same clear-then-fill order as the region table, with the same effect on a
                    // part-way failure.
                    db.clearContactInformationTable();
                    try {
                        JSONObject body = new JSONObject(body_text);
                        name = body.getString("name");
                        version = body.getString("version");
                        JSONArray data = body.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject data_item = data.getJSONObject(i);
                            String country = data_item.getString("country");
                            String type = data_item.getString("type");
                            String title = data_item.getString("title");
                            // optional fields default to an empty string
                            String field1, field2, field3, field4;
                            // Each optional field has its own try, so a missing one does not drop
                            // the row; a missing country, type or title still fails the whole
                            // response.
                            try {
                                field1 = data_item.getString("field1");
                            } catch (Exception e) {
                                field1 = "";
                            }
                            try {
                                field2 = data_item.getString("field2");
                            } catch (Exception e) {
                                field2 = "";
                            }
                            try {
                                field3 = data_item.getString("field3");
                            } catch (Exception e) {
                                field3 = "";
                            }
                            try {
                                field4 = data_item.getString("field4");
                            } catch (Exception e) {
                                field4 = "";
                            }

                            db.inserContactInformationTableItem(country, type, title, field1, field2, field3, field4);
                        }
                        result_code = body.getInt("result_code");
                    }
                    catch (Exception e) {
                        Log.e(TAG, "contact-response-exception:");
                        mMainActivity.notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"contact-response exception\"}");
                        return;
                    }

                    String db_version = db.getEnvironment("contact_version");
                    String diff_string = "";
                    if (db_version != null) {
                        diff_string = " <= " + db_version;
                    }
                    Log.i(TAG, "received from contact " + version + diff_string);
                    // Saved after the full table is written, so a failed parse leaves the old
                    // version and forces a new download next time.
                    db.setEnvironment("contact_version", version);

                    // This closes the chain both when contacts were the only update and when they
                    // followed a region update.
                    mMainActivity.notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");

                } else {
                    mMainActivity.notifyOfCommand(id, "{state:\"closed\",result:\"error\",msg:\"contact-connection failure\"}");
                    Log.e(TAG, "contact connection failure "+responseCode);
                }
            }

            protected ContentValues dataPost() {
                ContentValues body = new ContentValues();
                body.put("av", getContext().getString(R.string.app_version));
                body.put("wv", bundle.getString("webapp_version"));
                body.put("dt", "android");
                Locale deviceLang = getContext().getResources().getConfiguration().locale;
                body.put("dl",deviceLang.getLanguage()+"_"+deviceLang.getCountry());
                body.put("dv", Build.VERSION.SDK_INT+"("+Build.VERSION.RELEASE+")");
                body.put("dm", mMainActivity.getDeviceName());
                return body;
            }
        }.start();

    }

}
