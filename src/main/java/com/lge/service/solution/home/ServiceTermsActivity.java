/*
 * Shows the license and privacy-policy texts from bundled assets and, on a first launch, collects
 * the user's agreement before moving on to locale selection. Two checkboxes persist AGREE or
 * DISAGREE to Config, and the OK button is enabled only when both agree. Pressing OK with a
 * network connection runs a chain of main-looper messages: copy the bundled SQLite database if no
 * file is found, create its tables, ask the server for a version check, and on success record the
 * agreement and open ServiceLocaleActivity. At startup the stored database version is compared
 * with the bundled one, so a changed database is deleted and copied again on the next OK.
 */
package com.lge.service.solution.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.CheckVersion;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.network.WifiSetting;
import com.lge.service.solution.sqlite.ServiceAppDBHelper;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.FileUtil;
import com.lge.service.solution.util.Util;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class ServiceTermsActivity extends ServiceBaseActivity implements View.OnClickListener {

    private static final String TAG = "ServiceTermsActivity";

    /**
     * Config keys that hold each checkbox's state; the stored values are AGREE or DISAGREE.
     */
    private static final String CHECKBOX01 = "CHECKBOX01";
    private static final String CHECKBOX02 = "CHECKBOX02";
    private static final String AGREE = "AGREE";
    private static final String DISAGREE = "DISAGREE";

    /**
     * Message codes for mHandler. The order on OK is MSG_DB_SQL_CREATE (only when no database is
     * found), then MSG_CHECK_VERSION, then MSG_FINISH.
     */
    private static final int MSG_DB_SQL_CREATE = 1;
    private static final int MSG_FINISH = 2;
    private static final int MSG_CHECK_VERSION = 3;

    private CheckBox mAgreementCheck01;
    private CheckBox mAgreementCheck02;
    private Button mOKBtn;
    private Button mCancelBtn;
    /**
     * True when launched with INTRO_ENTER_; selects the agreement mode with checkboxes and buttons
     * instead of a read-only view of the texts.
     */
    private boolean mIsFirstAgreement;
    private ProgressDialog mProgressDlg;
    private ServiceAppDBHelper mDBHelper;
    /**
     * Version text read from the dbVer.txt asset in checkDBVersion.
     */
    private String mDBVersion = "";

    /**
     * Receives the version-check result and dismisses mProgressDlg, which both OK paths show
     * before MSG_CHECK_VERSION is sent. Success is forwarded through mHandler, whose looper is the
     * main one, so the screen change runs on the main thread whichever thread calls back; the
     * error message is posted with runOnUiThread for the same reason.
     */
    private CACHttpClient.CACHttpListener mCACHttpListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle bundle) {
            mProgressDlg.dismiss();
            String strType = bundle.getString(CACHttpClient.REQUEST_TYPE);
            boolean isSuccess = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE);
            Logger.d("CACHttpListener type : " + strType);
            Logger.d("CACHttpListener success ?  : " + isSuccess);
            if (isSuccess) {
                mHandler.sendEmptyMessage(MSG_FINISH);
            } else {
                runOnUiThread(() -> Util.showErrorMessage(mContext));
            }
        }
    };

    /**
     * Created in onCreate; the listener above reads it only when a response arrives, and by then
     * it is set.
     */
    private Handler mHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_terms_activity);

        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_DB_SQL_CREATE :
                        // The subclass hooks onPostExecute so the next step starts only after the
                        // copy in doInBackground has returned.
                        DBRunTask dbTask = new DBRunTask() {
                            @Override
                            protected void onPostExecute(Integer integer) {
                                super.onPostExecute(integer);
                                Logger.d("result : " + integer);
                                // Opens the freshly copied file, creates its tables, then
                                // continues to the version check.
                                mDBHelper = new ServiceAppDBHelper( mContext, "/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite");
                                mDBHelper.createTable(mDBHelper.getWritableDatabase());
                                mHandler.sendEmptyMessage(MSG_CHECK_VERSION);
                            }
                        };
                        dbTask.execute();
                        break;
                    case MSG_FINISH :
                        // Records that the agreement was given before leaving for locale
                        // selection.
                        Config.set("AGREEMENT_ENTER_", "TRUE", mContext);
                        Intent intent = new Intent(mContext, ServiceLocaleActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case MSG_CHECK_VERSION:
                        Bundle params = new Bundle();
                        params.putString("webapp_version", "1.0");
                        new CheckVersion(mContext, mCACHttpListener).checkVersion(params);
                        break;

                    default :
                        break;
                }
            }
        };

        Intent intent = getIntent();
        mIsFirstAgreement = intent.getBooleanExtra("INTRO_ENTER_", false);
        Logger.d("mIsFirstAgreement : " + mIsFirstAgreement);
        // A first agreement clears the saved locale index before the flow reaches
        // ServiceLocaleActivity.
        if (mIsFirstAgreement) {
            Config.set("LOCALE_INDEX_", "", this);
        }

        // Must come after mIsFirstAgreement is read, because the title and the home button depend
        // on it.
        setActionBar();
        TextView licenseTextView = findViewById(R.id.tv_agreement);        // license
        TextView privacyTextView = findViewById(R.id.tv_agreement2);       // privacy policy
        TextView privacyCategory = findViewById(R.id.category_privacy).findViewById(R.id.title);
        privacyCategory.setText(R.string.mobile_privacy_msg_category);
        mAgreementCheck01 = findViewById(R.id.check_agreement01);
        mAgreementCheck02 = findViewById(R.id.check_agreement02);

        View layout = findViewById(R.id.agreement_layout);
        mOKBtn = (Button) layout.findViewById(R.id.command_ok);
        mOKBtn.setVisibility(View.VISIBLE);
        mOKBtn.setEnabled(false);
        mOKBtn.setOnClickListener(this);

        mCancelBtn = (Button) layout.findViewById(R.id.command_cancel);
        mCancelBtn.setVisibility(View.VISIBLE);
        mCancelBtn.setEnabled(true);
        mCancelBtn.setOnClickListener(this);

        // Checkboxes and the button row are shown only in first-agreement mode; otherwise the
        // screen just displays the texts.
        mAgreementCheck01.setVisibility(mIsFirstAgreement ? View.VISIBLE : View.GONE);
        mAgreementCheck02.setVisibility(mIsFirstAgreement ? View.VISIBLE : View.GONE);
        layout.setVisibility(mIsFirstAgreement ? View.VISIBLE : View.GONE);

        // Both states are reset to DISAGREE on every creation, so the OK button disabled above
        // matches the unchecked boxes and no earlier agreement carries over.
        Config.set(CHECKBOX01, DISAGREE, this);
        Config.set(CHECKBOX02, DISAGREE, this);
        mAgreementCheck01.setOnClickListener(this);
        mAgreementCheck02.setOnClickListener(this);

        setAgreement(getLicenseFilename(), licenseTextView);
        setAgreement(getPrivacyFilename(), privacyTextView);

        //delete the DB file (.sqlite) when the bundled DB version changed
        checkDBVersion();
    }

    private String getLicenseFilename() {
        // Only the language matters: ko picks the Korean file, and every other language gets the
        // default one.
        Locale curLocale = getResources().getConfiguration().locale;
        String localeLanguage = curLocale.getLanguage();
        curLocale.getCountry();
        if (localeLanguage.equals("ko")) {
            return "license/mobile_license_ko.txt";
        } else {
            return "license/mobile_license.txt";
        }
    }

    private String getPrivacyFilename() {
        Locale curLocale = getResources().getConfiguration().locale;
        String localeLanguage = curLocale.getLanguage();
        if (localeLanguage.equals("ko")) {
            return "privacy_policy/privacy_policy_ko.txt";
        } else {
            return "privacy_policy/privacy_policy_en.txt";
        }
    }

    private void setAgreement(String filename, TextView textView) {
        String fileStr = filename;

        if (fileStr == null) {
            finish();
            return;
        }

        // Each line of the UTF-8 asset is appended with a newline, because readLine strips line
        // terminators. If the asset is missing or a read fails, the stack trace is printed and the
        // view keeps whatever was read so far.
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(this.getApplicationContext().getAssets().open(fileStr), "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                textView.append(line + "\n");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        textView.setLinksClickable(false);
    }

    @Override
    protected void onDestroy() {
        // mDBHelper is set only on the OK path, so it may still be null here.
        if (mDBHelper != null) {
            mDBHelper.close();
        }
        super.onDestroy();
    }

    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView titleText = (TextView)toolbar.findViewById(R.id.toolbar_title);
        titleText.setText(getString(mIsFirstAgreement ? R.string.sp_agreement_title : R.string.about_term));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Only the read-only mode wires the home button to go back; in agreement mode the OK and
        // cancel buttons are the ways out.
        if (!mIsFirstAgreement) {
            View view = toolbar.findViewById(R.id.toolbar_home);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_agreement01:
                Config.set(CHECKBOX01, mAgreementCheck01.isChecked() ? AGREE : DISAGREE, this);
                setRefreshOKBtn();
                break;
            case R.id.check_agreement02:
                Config.set(CHECKBOX02, mAgreementCheck02.isChecked() ? AGREE : DISAGREE, this);
                setRefreshOKBtn();
                break;
            case R.id.command_ok:
                // Without a connection nothing is started, since the version check needs the
                // server.
                boolean available = WifiSetting.checkNetworkState(mContext);
                if (available) {
                    // Only the first checkbox is checked again here; the button itself can only be
                    // pressed once setRefreshOKBtn found both agreed.
                    if (Config.get(CHECKBOX01, this).equals(AGREE)) {
                        mDBHelper = new ServiceAppDBHelper( mContext, "/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite");
                        boolean isDBExists = mDBHelper.checkDataBase();
                        // With no database file, the asset copy runs first and shows its own
                        // progress dialog in onPreExecute. An existing file skips straight to the
                        // version check, so the dialog the listener dismisses is shown here
                        // instead.
                        if (!isDBExists) {
                            mHandler.sendEmptyMessage(MSG_DB_SQL_CREATE);
                        } else {
                            mProgressDlg = Util.showProgress( mContext, mContext.getResources().getString(R.string.login_db_create_msg));
                            mHandler.sendEmptyMessage(MSG_CHECK_VERSION);
                        }
                    }
                } else {
                    Util.showErrorMessage(mContext);
                }
                break;
            case R.id.command_cancel:
                // finishAffinity closes this activity and those below it in the same task, leaving
                // the app.
                Config.set("AGREEMENT_ENTER_", "FALSE", this); //close app
                ActivityCompat.finishAffinity(this);
                break;
            default:
                break;
        }
    }

    private void setRefreshOKBtn() {
        boolean isAgree = false;
        // Reads both states back from Config rather than from the checkboxes; for example, AGREE
        // with DISAGREE keeps the button disabled.
        isAgree = (Config.get(CHECKBOX01, this).equals(AGREE)
                && Config.get(CHECKBOX02, this).equals(AGREE)) ? true : false;
        Logger.d("isAgree : " + isAgree);
        mOKBtn.setEnabled(isAgree);
    }

    /**
     * Copies the bundled database into the app's databases directory off the main thread; the
     * returned value is always null and is only logged.
     */
    private class DBRunTask extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground(String... url) {

            File file = new File("/data/data/com.lge.service.solution/databases/");
            // The directory may not exist on a fresh install, and FileOutputStream does not create
            // missing parent directories.
            if(!file.exists()) file.mkdirs();

            File fi = new File("/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite");
            // A file that does not exist has length 0, so this copies whenever the file is absent,
            // for instance after checkDBVersion deleted it.
            if (!fi.exists() && fi.length() <= 0) {
                AssetManager as = mContext.getResources().getAssets();
                InputStream is = null;
                try {
                    is = as.open("ServiceAppDb.sqlite", AssetManager.ACCESS_BUFFER);
                    Logger.e("Database copy Run..."+is.available());
                    // Copies in 1 MiB chunks; read returns -1 at the end of the stream, which ends
                    // the loop.
                    byte[] readData = new byte[1024 * 1024];
                    FileOutputStream fos = new FileOutputStream(fi);
                    int i = 0;
                    while ((i = is.read(readData)) > 0) {
                        fos.write(readData, 0, i);
                    }
                    Logger.e("Database copy Finish...");
                    is.close();
                    fos.close();
                } catch (IOException e) {
                    Logger.e("Database copy error");
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.v(TAG, "onPreExecute >>>>>>>>>>>>>");
            // Shown before the copy starts; the version-check listener dismisses it.
            mProgressDlg = Util.showProgress(mContext, mContext.getResources().getString(R.string.login_db_create_msg));
        }

        protected void onProgressUpdate(Void... progress) {
            super.onProgressUpdate(progress);

        }

        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onCancelled(Integer result) {
            super.onCancelled(result);
        }
    }

    /**
     * Compares the bundled version text with the value stored under DB_INITIAL, ignoring case.
     * When nothing is stored, or the values differ (say stored 3 against bundled 4), the database
     * file is deleted and both keys take the bundled value, so the next OK finds no file and
     * copies the new asset.
     */
    private void checkDBVersion() {
        mDBVersion = Util.readAssetManager(this, "dbVer.txt");
        String dbInitial = Config.get("DB_INITIAL", this);

        Logger.d("DB Version: [" + mDBVersion + "]");
        Logger.d("KEY_DB_INITIAL: [" + dbInitial + "]");

        if (Config.get("DB_INITIAL", this).equals("") || !dbInitial.equalsIgnoreCase(mDBVersion)) {
                Logger.d("deleteFileExists ");
                FileUtil.deleteFileExists("/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite");
                Config.set("DB_INITIAL", mDBVersion, this);
                Config.set("DB_VERSION", mDBVersion, this);
        }
    }

}
