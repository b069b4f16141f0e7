/*
 * Runs a startup chain on a main-looper handler before showing the error-code fragment. If the
 * database file is missing, DBRunTask copies the bundled SQLite file from assets, and the handler
 * then creates tables. A version check follows. If it succeeds, the handler stores a fixed product
 * code and name and logs in. When the login response arrives, whatever its result, ErrorFragment
 * is placed into the container. One ProgressDialog field is shown and dismissed across these
 * steps. The activity also records a user-pattern entry when an "appInfo" extra is present, and
 * its options menu opens an error-type dialog for the fragment.
 */
package com.lge.service.solution.home;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.CheckVersion;
import com.lge.service.solution.cacserver.Login;
import com.lge.service.solution.cacserver.UserPattern;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.home.fragment.ErrorFragment;
import com.lge.service.solution.sqlite.ServiceAppDBHelper;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.ModelConfigUtil;
import com.lge.service.solution.util.Util;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ServiceErrorCodeActivity extends ServiceBaseActivity {
    // LOG
    private static final String TAG = "ServiceErrorCodeActivity";
    // FRAGMENT
    private ErrorFragment mErrorFragment = new ErrorFragment();
    // Handler
    private Handler mHandler = null;
    // MESSAGE
    private static final int MSG_DB_SQL_CREATE = 1;
    /**
     * The handler processes these messages in the order DB_SQL_CREATE, then CHECK_VERSION, then
     * FINISH. Each step sends the next one.
     */
    private static final int MSG_FINISH = 2;
    private static final int MSG_CHECK_VERSION = 3;
    // ProgressDlg
    private ProgressDialog mProgressDlg;
    // Database
    private ServiceAppDBHelper mDBHelper;
    private Login mLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_error_code);

        Intent intent = getIntent();
        String userPattern = intent.getStringExtra("appInfo");
        // A pattern is recorded only for a non-empty extra. The path gets " > ErrorCode" appended,
        // so "Home" becomes "Home > ErrorCode".
        if(!TextUtils.isEmpty(userPattern)) {
            final ContentValues mPattern = ServiceBottomNaviActivity.buildPatternWithMenu(userPattern + " > ErrorCode");
            UserPattern.document(mPattern, mContext);
        }

        setActionBar();
        // Login responses go to mCACHttpLoginListener, which is separate from the version-check
        // listener.
        mLogin = new Login(mContext, mCACHttpLoginListener);

        // Using the main looper means every step runs on the UI thread, even when a network
        // callback sends the message from another thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 버전 확인이 끝나면 제품 정보를 저장하고 로그인한다.
                    case MSG_FINISH:
                        // The product code is fixed here instead of being chosen by the user, and
                        // the stored name is looked up for that same code.
                        Config.set("KEY_PRODUCT_CODE", "MV5", mContext);
                        Config.set("KEY_PRODUCT_NAME", ModelConfigUtil.getProductName(mContext, "MV5"), mContext);

                        // A new progress dialog covers the login call. mCACHttpLoginListener
                        // dismisses it.
                        mProgressDlg = Util.showProgress(mContext, mContext.getResources().getString(R.string.sp_loading));
                        Bundle _LoginParams = new Bundle();
                        _LoginParams.putString("login_id", Util.getLoginKey(mContext));
                        mLogin.login(_LoginParams);
                        break;
                    case MSG_DB_SQL_CREATE:
                        // The anonymous subclass adds onPostExecute, which runs on the UI thread
                        // after the copy in doInBackground finishes.
                        new DBRunTask() {
                            @Override
                            protected void onPostExecute(Integer result) {
                                super.onPostExecute(result);
                                Logger.d("result : " + result);
                                // doInBackground returns -1 only when the copy fails, and null
                                // both on success and when the file already existed. Only a
                                // negative result stops the chain and dismisses the dialog.
                                // Otherwise the dialog stays up until the version-check response
                                // arrives.
                                if (result != null && result < 0) {
                                    mProgressDlg.dismiss();
                                    Util.showErrorMessage(mContext);
                                    return;
                                }
                                // Tables are created on the copied database before the version
                                // check starts.
                                mDBHelper.createTable(mDBHelper.getWritableDatabase());
                                mHandler.sendEmptyMessage(MSG_CHECK_VERSION);
                            }
                        }.execute();
                        break;

                    case MSG_CHECK_VERSION:
                        Bundle _Params = new Bundle();
                        _Params.putString("webapp_version", "1.0");
                        // A new CheckVersion is made for each request, with its response routed to
                        // mCACHttpListener.
                        CheckVersion mCheckVersion = new CheckVersion(mContext, mCACHttpListener);
                        mCheckVersion.checkVersion(_Params);
                        break;
                    default:
                        break;
                }
            }
        };

        // This path must match the directory and file name that DBRunTask writes, or the copy and
        // the existence check would refer to different files.
        String databasePath = "/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite";
        mDBHelper = new ServiceAppDBHelper(mContext, databasePath);
        // When the file is missing, DBRunTask.onPreExecute shows the progress dialog. Otherwise it
        // is shown here, so that the version-check response always has a dialog to dismiss.
        if (!mDBHelper.checkDataBase()) {
            mHandler.sendEmptyMessage(MSG_DB_SQL_CREATE);
        } else {
            mProgressDlg = Util.showProgress(mContext,
                    mContext.getResources().getString(R.string.sp_loading));
            mHandler.sendEmptyMessage(MSG_CHECK_VERSION);
        }
    }

    // 메인 액션바 변경
    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView mTitleTextView = toolbar.findViewById(R.id.toolbar_title);
        mTitleTextView.setText(getString(R.string.action_title_error));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    // 액션메뉴 구성
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // The item is kept in mErrorTypeMenu and starts visible, titled with the error-code
        // heading.
        mErrorTypeMenu = menu.findItem(R.id.menu_settings);
        // Default 로 Error Code 선택
        mErrorTypeMenu.setVisible(true);
        mErrorTypeMenu.setTitle(R.string.action_title_error);
        return super.onCreateOptionsMenu(menu);
    }

    // 액션메뉴 클릭
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_settings:
                // Tapping the item passes the shared fragment to showErrorTypeDlg.
                if(mErrorFragment != null) {
                    showErrorTypeDlg(mContext, mErrorFragment);
                }
                break;
            default:
                // Any other item is left to the base class to handle.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /********* Main Layout Setting End ************/


    /*******************************************************************************************************************
     *
     *     Description : Database Copy
     *******************************************************************************************************************/
    private class DBRunTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onCancelled(Integer result) {
            super.onCancelled(result);
        }

        @Override
        protected void onPreExecute() {
            Log.v(TAG, "onPreExecute >>>>>>>>>>>>>");
            // This dialog stays up through table creation and the version check, unless the copy
            // fails.
            mProgressDlg = Util.showProgress(mContext,
                    mContext.getResources().getString(R.string.login_db_create_msg));
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... voids) {
            super.onProgressUpdate(voids);
        }

        @Override
        protected Integer doInBackground(String... params) {
            String filePath = "/data/data/com.lge.service.solution/databases/";
            AssetManager assetManager = mContext.getResources().getAssets();
            InputStream inputStream = null;
            FileOutputStream FileOutputStream = null;
            File pathFile = new File(filePath);

            File dbFile = new File(filePath + "ServiceAppDb.sqlite");

            // mkdirs creates any missing parent directories so that the FileOutputStream below can
            // create the file.
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }

            // length() is 0 for a missing file, so this condition is true exactly when the file
            // does not exist. An existing file is never overwritten.
            if (!dbFile.exists() && dbFile.length() <= 0) {
                try {
                    inputStream = assetManager.open("ServiceAppDb.sqlite", AssetManager.ACCESS_BUFFER);
                    // available() is used only for the log line. The loop below copies the whole
                    // stream regardless of that value.
                    long length = inputStream.available();
                    Logger.e("Database copy Run..." + length);

                    // The copy uses a 1 MiB buffer, and each chunk is written until read returns
                    // -1 at end of stream.
                    byte[] buffer = new byte[1048576];
                    int read;
                    FileOutputStream = new FileOutputStream(dbFile);
                    while ((read = inputStream.read(buffer)) > 0) {
                        FileOutputStream.write(buffer, 0, read);
                    }
                    Logger.e("Database copy Finish...");
                    inputStream.close();
                    FileOutputStream.close();
                } catch (IOException e) {
                    Logger.e("Database copy error");
                    e.printStackTrace();
                    // Deleting the partial file means the existence check copies the database
                    // again on the next start.
                    dbFile.delete();
                    return -1;
                }
            }
            // Null means success, or that there was nothing to copy. The handler continues the
            // chain in both cases.
            return null;
        }
    }

    // 체크 버전 Response
    private CACHttpClient.CACHttpListener mCACHttpListener = new CACHttpClient.CACHttpListener() {

        @Override
        public void onCACResponse(Bundle response) {
            // Dismisses the dialog shown before the version check. Both the success and failure
            // paths need it closed.
            mProgressDlg.dismiss();
            String mActionType = response.getString(CACHttpClient.REQUEST_TYPE);
            boolean mResult = response.getBoolean(CACHttpClient.RESPONSE_TYPE);

            Logger.d("CACHttpListener type : " + mActionType);
            Logger.d("CACHttpListener success ?  : " + mResult);

            // On success, MSG_FINISH makes the login start on the main thread. On failure, the
            // chain ends with an error message and no fragment is shown.
            if (mResult) {
                mHandler.sendEmptyMessage(MSG_FINISH);
            } else {
                runOnUiThread(() -> Util.showErrorMessage(mContext));
            }
        }
    };
    // 로그인 Response
    private CACHttpClient.CACHttpListener mCACHttpLoginListener = new CACHttpClient.CACHttpListener() {

        @Override
        public void onCACResponse(Bundle response) {
            mProgressDlg.dismiss();
            // The result defaults to false when the key is missing. It is only logged, and the
            // fragment is shown regardless.
            boolean mResult = response.getBoolean(CACHttpClient.RESPONSE_TYPE, false);

            Logger.d("CACHttpListener login success ? : " + mResult);
            // 로그인 결과와 관계없이 Fragment를 표시한다.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, mErrorFragment).commit();
        }
    };

}
