/*
 * Keeps the app's cached reference data in step with the server. One request fetches the current
 * region, contact and keyword versions. Each version that differs from the value stored in the
 * environment table is then refreshed, in the fixed order region, contact, keyword. Each step's
 * response handler starts the next pending step, so the update flags set by the first response
 * drive the whole chain. The keyword step may queue file downloads instead of finishing in its
 * handler; in that case the shared download listener counts finished and cancelled files and ends
 * the chain. The result goes to the listener given at construction, tagged as a version-check
 * response.
 */
package com.lge.service.solution.cacserver;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.lge.service.solution.R;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.data.DiagnosisDetailGuideData;
import com.lge.service.solution.retrofit.downloader.DownloadListener;
import com.lge.service.solution.retrofit.downloader.DownloadManager;
import com.lge.service.solution.sqlite.ServiceAppDBHelper;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.util.FileUtil;
import com.lge.service.solution.util.Util;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The update flags, the keyword version and the download counters are instance fields that each
 * new checkVersion response or keyword batch resets, so one instance carries the state of one
 * chain at a time.
 */
public class CheckVersion {
    private static final String TAG = "RT5CheckVersion";

    private Context mContext;
    private CACHttpClient.CACHttpListener mCACHttpListener;
    private ServiceAppDBHelper mDBHelper;
    private ServiceAppDBManager mDBManager;

    /**
     * Set from the version response. Each later step reads the flags for the steps after it to
     * decide whether to chain on or to report success.
     */
    private boolean mIsUpdateRegion = false;
    private boolean mIsUpdateContact = false;
    private boolean mIsUpdateKeyword = false;
    /**
     * Server keyword version taken from the version response. It is written to keyword_version
     * only when a keyword batch completes without cancellations, or when the batch queues nothing.
     */
    private String mVersionKeyword = "";
    /**
     * Files queued in the current keyword batch. Its size is the target that the finished and
     * cancelled counters must reach together before the batch counts as done.
     */
    private ArrayList<DiagnosisDetailGuideData> mDownloadDataList = new ArrayList<>();
    private int mDownloadCount = 0;
    private int mCancelCount = 0;

    private DownloadManager mDownloadManager;

    /**
     * Receives callbacks for every file queued by updateKeywordFromServer. Only finish and cancel
     * change state; progress and pause are ignored.
     */
    private final DownloadListener mDownloadListener = new DownloadListener() {
        @Override
        public void onProgress(float percent) {

        }

        @Override
        public void onFinished(Bundle data) {
            // The id is taken from fileUid, falling back to fileId when fileUid is absent or
            // empty.
            String fileName = data.getString("fileName");
            String fileId = data.getString("fileUid");
            if (fileId == null || fileId.isEmpty()) {
                fileId = data.getString("fileId");
            }

            // A fixed server prefix is stripped before the id is logged and stored.
            fileId = fileId.replace("http://partner.example/", "");

            Logger.d("-- fileName -- : " + fileName);
            Logger.d("-- fileId -- : " + fileId);

            // Each finished file is recorded in the ext-file table under the diagnosis group,
            // stamped with the current time.
            mDBManager.getDBHelper().insertExtFileTableItem("diagnosis", fileId, fileName,
                    System.currentTimeMillis());

            // Completion is judged against the size of the list built for the current batch, which
            // is reset before each batch is queued. Cancelled files count as done, but keep the
            // old version.
            mDownloadCount++;
            if (mDownloadDataList.size() <= mDownloadCount + mCancelCount) {
                // Example: three files, two finished and one cancelled, gives 3 <= 2 + 1, so the
                // batch ends here with success. keyword_version keeps its old value, so the next
                // check sees a mismatch and runs the keyword step again.
                if (mCancelCount > 0) {
                    onSuccess();
                    return;
                }
                // The old value is read only for the log line, before it is overwritten with the
                // server version.
                String oldVersionKeyword = mDBHelper.getEnvironment("keyword_version");
                String dbgString = "received from keyword " + mVersionKeyword + (oldVersionKeyword != null ? " <= " + oldVersionKeyword : "");
                Logger.d(dbgString);

                mDBHelper.setEnvironment("keyword_version", mVersionKeyword);
                onSuccess();
            }
        }

        @Override
        public void onPause() {

        }

        // errMsg is used as the path of the partial file and deleted. Success is still reported
        // once the whole batch is done, but keyword_version is left unchanged.
        @Override
        public void onCancel(String errMsg) {
            Logger.d("-- onCancel --");
            Logger.d("-- filePath -- : " + errMsg);

            FileUtil.deleteFileExists(errMsg);
            mCancelCount++;
            if (mDownloadDataList.size() <= mDownloadCount + mCancelCount) {
                onSuccess();
            }
        }
    };

    /**
     * Opens two database handles. mDBHelper points at the database file by absolute path and
     * serves the environment, region and contact tables. mDBManager is opened here, and its helper
     * serves the ext-file lookups in the keyword step.
     */
    public CheckVersion(Context context, CACHttpClient.CACHttpListener cacHttpListener) {
        mContext = context;
        mCACHttpListener = cacHttpListener;
        mDBHelper = new ServiceAppDBHelper(context,
                "/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite");
        mDBManager = new ServiceAppDBManager(mContext);
        mDBManager.openDB();
        mDownloadManager = DownloadManager.getInstance();
    }

    /**
     * Starts the chain with a request to version/. The same bundle is handed to every request in
     * the chain and also supplies webapp_version for the form fields.
     */
    public void checkVersion(final Bundle bundle) {
        CACHttpClient client = new CACHttpClient(mContext, bundle, "version/") {
            @Override
            protected ContentValues dataPost() {
                // The form sends the app version, web-app version, platform and locale as
                // language_country, for example ko_KR, or ko_ when the locale has no country. It
                // also sends the SDK level with the release name, and the device name.
                ContentValues contentValues = new ContentValues();
                contentValues.put("av", getContext().getString(R.string.app_version));
                contentValues.put("wv", bundle.getString("webapp_version"));
                contentValues.put("dt", "android");
                Locale locale = getContext().getResources().getConfiguration().locale;
                contentValues.put("dl", locale.getLanguage() + "_" + locale.getCountry());
                contentValues.put("dv", Build.VERSION.SDK_INT + "(" + Build.VERSION.RELEASE + ")");
                contentValues.put("dm", Util.getDeviceName());

                return contentValues;
            }

            @Override
            protected void onResponse(int responseCode, String response) {
                // Anything other than HTTP 200 with a body reports failure without touching any
                // stored version.
                if (responseCode == 200 && response != null) {
                    Logger.d("checkVersion codeHTTP : " + responseCode);

                    // The flags are cleared before parsing, so a parse failure below leaves none
                    // of them set from an earlier run.
                    mIsUpdateRegion = false;
                    mIsUpdateContact = false;
                    mIsUpdateKeyword = false;

                    String region, contact;
                    String languages = "";

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        region = jsonObject.getString("cac_region_version");
                        contact = jsonObject.getString("contact_version");
                        mVersionKeyword = jsonObject.getString("keyword_version");

                        // Language codes are joined with commas, for example ["ko","en"] becomes
                        // "ko,en". An empty array stores an empty string.
                        JSONArray array = jsonObject.getJSONArray("errorcode_languages");

                        for (int i = 0; i < array.length(); i++) {
                            if (!languages.isEmpty()) languages += ",";
                            languages += array.getString(i);
                        }

                        // The value is discarded. The call throws only when result_code is missing
                        // or not numeric, and that turns the whole response into a failure.
                        jsonObject.getInt("result_code");

                    } catch (Exception e) {
                        Logger.e("check_version-response-exception:");
                        onFail();
                        return;
                    }

                    // Stored before any refresh starts, so it is kept even if a later step fails.
                    mDBHelper.setEnvironment("errorcode_languages", languages);

                    String oldVersionRegion = mDBHelper.getEnvironment("region_version");
                    String oldVersionContact = mDBHelper.getEnvironment("contact_version");
                    String oldVersionKeyword = mDBHelper.getEnvironment("keyword_version");

                    // A missing stored version always counts as changed. Otherwise any textual
                    // difference counts: stored "12" against server "13" updates, and so does "13"
                    // against "12", since only equality is tested, not order.
                    mIsUpdateRegion = (oldVersionRegion == null || region.compareTo(oldVersionRegion) != 0);
                    mIsUpdateContact = (oldVersionContact == null || contact.compareTo(oldVersionContact) != 0);
                    mIsUpdateKeyword = (oldVersionKeyword == null || mVersionKeyword.compareTo(oldVersionKeyword) != 0);

                    // Only the first pending step starts here. Each step's handler starts the next
                    // pending one, which gives the order region, contact, keyword.
                    if (mIsUpdateRegion) {
                        updateRegionFromServer(bundle);
                    } else if (mIsUpdateContact) {
                        updateContactFromServer(bundle);
                    } else if (mIsUpdateKeyword) {
                        updateKeywordFromServer(bundle);
                    } else {
                        onSuccess();
                    }
                } else {
                    onFail();
                    Logger.e("version connection failure " + responseCode);
                }
            }
        };

        client.start();
    }

    /**
     * Replaces the region table with the server's list. It then stores the new region_version and
     * continues with contact or keyword as flagged, or reports success.
     */
    private void updateRegionFromServer(final Bundle bundle) {
        CACHttpClient client = new CACHttpClient(mContext, bundle, "region/") {
            @Override
            protected ContentValues dataPost() {
                ContentValues contentValues = new ContentValues();
                contentValues.put("av", getContext().getString(R.string.app_version));
                contentValues.put("wv", bundle.getString("webapp_version"));
                contentValues.put("dt", "android");
                Locale locale = getContext().getResources().getConfiguration().locale;
                contentValues.put("dl", locale.getLanguage() + "_" + locale.getCountry());
                contentValues.put("dv", Build.VERSION.SDK_INT + "(" + Build.VERSION.RELEASE + ")");
                contentValues.put("dm", Util.getDeviceName());

                return contentValues;
            }

            @Override
            protected void onResponse(int responseCode, String response) {
                if (responseCode == 200 && response != null) {
                    // The table is cleared before parsing. If parsing then fails, region_version
                    // is not updated, so the next check still sees a mismatch and fetches the
                    // regions again.
                    mDBHelper.clearRegionTable();

                    String version;

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The result is discarded. A missing name key throws and fails the step,
                        // as a missing result_code does below.
                        jsonObject.getString("name");
                        version = jsonObject.getString("version");
                        JSONArray array = jsonObject.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            String region = item.getString("c");
                            // Each item contributes only its c value as one region row.
                            mDBHelper.inserRegionTableItem(region);
                        }

                        jsonObject.getInt("result_code");

                    } catch (Exception e) {
                        Logger.e("contact-response-exception:");
                        onFail();
                        return;
                    }

                    String oldVersion = mDBHelper.getEnvironment("region_version");
                    String dbgString = "received from region " + version + (oldVersion != null ? " <= " + oldVersion : "");
                    Logger.d(dbgString);

                    // The version is saved only after every row has been inserted without error.
                    mDBHelper.setEnvironment("region_version", version);

                    if (mIsUpdateContact) {
                        updateContactFromServer(bundle);
                    } else if (mIsUpdateKeyword) {
                        updateKeywordFromServer(bundle);
                    } else {
                        onSuccess();
                    }
                } else {
                    onFail();
                    Logger.e("region connection failure" + responseCode);
                }
            }
        };

        client.start();
    }

    /**
     * Replaces the contact table with the server's list, stores contact_version, then continues
     * with the keyword step if it is flagged, or reports success.
     */
    private void updateContactFromServer(final Bundle bundle) {
        CACHttpClient client = new CACHttpClient(mContext, bundle, "contact/") {
            @Override
            protected ContentValues dataPost() {
                ContentValues contentValues = new ContentValues();
                contentValues.put("av", getContext().getString(R.string.app_version));
                contentValues.put("wv", bundle.getString("webapp_version"));
                contentValues.put("dt", "android");
                Locale locale = getContext().getResources().getConfiguration().locale;
                contentValues.put("dl", locale.getLanguage() + "_" + locale.getCountry());
                contentValues.put("dv", Build.VERSION.SDK_INT + "(" + Build.VERSION.RELEASE + ")");
                contentValues.put("dm", Util.getDeviceName());

                return contentValues;
            }

            @Override
            protected void onResponse(int responseCode, String response) {
                if (responseCode == 200 && response != null) {
                    // Cleared before parsing, so a failed parse leaves contact_version unchanged
                    // and the next check retries this step.
                    mDBHelper.clearContactInformationTable();

                    String version;

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        jsonObject.getString("name");
                        version = jsonObject.getString("version");

                        JSONArray array = jsonObject.getJSONArray("data");

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            // country, type and title are required: a missing one throws and fails
                            // the whole step, unlike the four optional fields below.
                            String country = item.getString("country");
                            String type = item.getString("type");
                            String title = item.getString("title");

                            // Optional fields default to an empty string
                            String field1, field2, field3, field4;
                            try {
                                field1 = item.getString("field1");
                            } catch (Exception e) {
                                field1 = "";
                            }

                            try {
                                field2 = item.getString("field2");
                            } catch (Exception e) {
                                field2 = "";
                            }

                            try {
                                field3 = item.getString("field3");
                            } catch (Exception e) {
                                field3 = "";
                            }

                            try {
                                field4 = item.getString("field4");
                            } catch (Exception e) {
                                field4 = "";
                            }

                            mDBHelper.inserContactInformationTableItem(country, type, title, field1, field2, field3, field4);
                        }

                        jsonObject.getInt("result_code");

                    } catch (Exception e) {
                        Logger.e("contact-response-exception:");
                        onFail();
                        return;
                    }

                    String oldVersion = mDBHelper.getEnvironment("contact_version");
                    String dbgString = "received from contact " + version + (oldVersion != null ? " <= " + oldVersion : "");
                    Logger.d(dbgString);

                    // Saved only after every row has been inserted, so a partial table never gets
                    // the new version.
                    mDBHelper.setEnvironment("contact_version", version);

                    if (mIsUpdateKeyword) {
                        updateKeywordFromServer(bundle);
                    } else {
                        onSuccess();
                    }
                } else {
                    onFail();
                    Logger.e("contact connection failure " + responseCode);
                }
            }
        };

        client.start();
    }

    /**
     * Fetches the keyword bundle list and queues the diagnosis files that are missing or out of
     * date. When nothing is queued, the step finishes in this handler; otherwise the download
     * listener finishes it.
     */
    private void updateKeywordFromServer(final Bundle bundle) {
        CACHttpClient client = new CACHttpClient(mContext, bundle, "keywordBundleDownload/") {
            @Override
            protected ContentValues dataPost() {
                // The response is decoded as UTF-8. The form is empty, so none of the device
                // fields are sent to this endpoint.
                charsetResponse = StandardCharsets.UTF_8;
                ContentValues contentValues = new ContentValues();

                return contentValues;
            }

            @Override
            protected void onResponse(int responseCode, String response) {
                if (responseCode == 200 && response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        int result_code = jsonObject.getInt("result_code");
                        // Only result code 0 processes the list. Any other code queues nothing and
                        // falls through to the final size check below.
                        if (result_code == 0) {
                            jsonObject.getString("keyword_version");
                            JSONArray array = jsonObject.getJSONArray("data");
                            // Batch state is reset before anything is queued, so the listener's
                            // completion test counts only this batch.
                            mDownloadDataList.clear();
                            mDownloadCount = 0;
                            mCancelCount = 0;

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = array.getJSONObject(i);
                                String keyword = item.getString("keyword");
                                String koName = item.getString("ko_name");
                                // Names that resolve outside the diagnosis folder, such as ones
                                // that climb out with .., are logged and skipped without being
                                // queued.
                                if (!isInsideDiagnosisFolder(koName)) {
                                    Logger.e("invalid diagnosis file name: " + koName);
                                    continue;
                                }
                                // Each file is keyed in the ext-file table by its keyword plus a
                                // fixed suffix, and the same key is passed to the download
                                // manager.
                                String koKey = keyword + "#GCAC";
                                String koUrl = item.getString("ko_url");
                                String createDate = item.getString("createDate");
                                // The date is parsed in the device's default time zone. On a parse
                                // failure lCreateDate stays 0, so any existing file with a
                                // positive modification time is kept rather than downloaded again.
                                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                long lCreateDate = 0;
                                try {
                                    Date date = formatter.parse(createDate);
                                    lCreateDate = Objects.requireNonNull(date).getTime();
                                } catch (Exception e) {
                                    Logger.d("Exception : " + e.getMessage());
                                }

                                String oldFilename = mDBManager.getDBHelper().filenameFromFileIdByExtFileTable("diagnosis", koKey);
                                // A file that is already on disk but has no table entry is
                                // registered as it is, with no download and no date check.
                                if (oldFilename == null && FileUtil.checkFile("/data/data/com.lge.service.solution/lg_files/diagnosis/" + koName)) {
                                    mDBHelper.insertExtFileTableItem("diagnosis", koKey, koName, System.currentTimeMillis());
                                } else {
                                    // Skip files that are newer than the server's copy, otherwise re-download
                                    String oldFilePath = "/data/data/com.lge.service.solution/lg_files/diagnosis/" + oldFilename;
                                    // A registered file that is missing on disk falls through to a
                                    // fresh download. So does a file that has neither a table
                                    // entry nor a copy on disk.
                                    if (oldFilename != null && FileUtil.checkFile(oldFilePath)) {
                                        // Example: a local file last modified at 1000 ms against a
                                        // server date of 2000 ms is deleted and fetched again. The
                                        // same file modified at 3000 ms is kept.
                                        if (new File(oldFilePath).lastModified() <= lCreateDate) {
                                            FileUtil.deleteFile(oldFilePath);
                                        } else {
                                            continue;
                                        }
                                    }

                                    DiagnosisDetailGuideData downloadData = new DiagnosisDetailGuideData();
                                    downloadData.setCurName(koName);
                                    downloadData.setCurUrl(koUrl);
                                    // The entry is added to the list before its download starts,
                                    // so the list size is the batch target the listener compares
                                    // against.
                                    mDownloadDataList.add(downloadData);

                                    mDownloadManager.add(koUrl, "/data/data/com.lge.service.solution/lg_files/diagnosis", koName, koKey, mDownloadListener);
                                    mDownloadManager.download(koUrl);
                                }
                            }
                            // With nothing queued, no listener callback will store the version, so
                            // it is stored here.
                            if (mDownloadDataList.isEmpty()) {
                                mDBHelper.setEnvironment("keyword_version", mVersionKeyword);
                            }
                        }
                    } catch (Exception e) {
                        Logger.e("contact-response-exception:");
                        onFail();
                        return;
                    }

                    // Every file was skipped or registered without downloading. Success is
                    // reported here, and keyword_version was already stored above when the
                    // result code was 0.
                    if (mDownloadDataList.size() == 0) {
                        onSuccess();
                    }
                } else {
                    onFail();
                    Logger.e("contact connection failure " + responseCode);
                }
            }
        };
        client.start();
    }

    /**
     * Resolves both paths to canonical form, which folds .. segments and symbolic links, and
     * accepts only a target strictly below the folder. Example: a.pdf passes; ../a.pdf resolves to
     * the parent and fails; an empty name resolves to the folder itself, which lacks the trailing
     * separator, and fails. An IOException during resolution also fails.
     */
    private static boolean isInsideDiagnosisFolder(String name) {
        try {
            File base = new File("/data/data/com.lge.service.solution/lg_files/diagnosis").getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Ends the chain with the version-check request type and the success flag, and no other data.
     */
    private void onSuccess() {
        Bundle bundle = new Bundle();
        bundle.putString(CACHttpClient.REQUEST_TYPE, CACHttpClient.TYPE_CHECK_VERSION);
        bundle.putBoolean(CACHttpClient.RESPONSE_TYPE, CACHttpClient.SUCCESS);
        mCACHttpListener.onCACResponse(bundle);
    }

    /**
     * Same shape as onSuccess, but with the failure flag.
     */
    private void onFail() {
        Bundle bundle = new Bundle();
        bundle.putString(CACHttpClient.REQUEST_TYPE, CACHttpClient.TYPE_CHECK_VERSION);
        bundle.putBoolean(CACHttpClient.RESPONSE_TYPE, CACHttpClient.FAIL);
        mCACHttpListener.onCACResponse(bundle);
    }
}
