/*
 * Drives the sign-in screen and the startup chain that decides whether to log in automatically.
 * onCreate starts an app-version check against a remote-config value, wires the buttons, and posts
 * a handler message that runs a database check. That check's completion listener either asks for
 * push consent or, after a location-permission request and sometimes a server version check, calls
 * setAutoLogin. setAutoLogin and the three buttons hand requests to Login, whose listener routes
 * results to showLoginMsg or nextActivityHome, which saves the session and opens the
 * bottom-navigation screen. State is shared through Config keys such as stay_logged_in_,
 * employee_, guest and PUSH_AGREEMENT.
 */
package com.lge.service.solution.home;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.CheckVersion;
import com.lge.service.solution.cacserver.Login;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.network.WifiSetting;
import com.lge.service.solution.popup.ServiceAppPopupUtil;
import com.lge.service.solution.retrofit.remote.RetrofitClient;
import com.lge.service.solution.retrofit.remote.ServiceSolution;
import com.lge.service.solution.sqlite.ServiceAppDBHelper;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.sqlite.ServiceAppJSONManager;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.ModelConfigUtil;
import com.lge.service.solution.util.PermissionRequester;
import com.lge.service.solution.util.RemoteConfig;
import com.lge.service.solution.util.Util;
import com.orhanobut.logger.Logger;

public class ServiceLoginActivity extends ServiceBaseActivity {
    private static final String TAG = "ServiceLoginActivity";
    /**
     * Handler message code that starts the database check and, through mCreateDBListener, the
     * automatic-login chain; posted from onCreate and again from onResume.
     */
    private static final int EMPLOYEE_LOGIN_MSG = 1;

    private ImageView mButtonLocaleChange;
    private Button mSignInButton;
    private Button mEmployeeLoginButton;
    private Button mGuestLoginButton;
    private EditText mIDView;
    private EditText mPasswordView;
    private CheckBox mStayLoginView;
    private TextView mLoginNoticeTv;
    private Login mLogin;
    private ServiceAppDBHelper mDBHelper;
    private ProgressDialog mProgressDialog;
    Activity mActivity;
    /**
     * Spinner for the server version check, shown by CheckVersionTask and dismissed by
     * mCheckVersionListener or nextActivityHome; login spinners use mLoginProgress instead.
     */
    private ProgressDialog mProgressDlg;
    /**
     * Replaced in onResume by the stored COUNTRY_LOCALE_ value, which is sent with each login and
     * compared with "-" to lock the member fields.
     */
    private String mLocale = "global";
    private ServiceAppJSONManager mServiceAppJSONManager;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    private ServiceAppDBManager mDBManager = null;
    private ServiceSolution mService;

    private String mDBVersion = "";

    /**
     * Set by ApkUpgradeTask.onPostExecute; while true, mCreateDBListener stops before any
     * automatic login so the update dialog, which finishes the activity, stays in front.
     */
    private boolean mIsUpdateAPK = false;

    private ProgressDialog mLoginProgress;
    /**
     * Single result handler for every Login request made here: member, employee auto-login and
     * guest. It reads the response Bundle and either moves on or shows an error.
     */
    private CACHttpClient.CACHttpListener mCACHttpListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(final Bundle response) {
            // The spinner is dismissed first so no outcome leaves it on screen.
            if (mLoginProgress != null && mLoginProgress.isShowing()) {
                mLoginProgress.dismiss();
            }

            // A missing RESPONSE_TYPE counts as failure because of the false default.
            final boolean success = response.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            Logger.d("CACHttpListener login success ? : " + success);

            final int mode = response.getInt(CACHttpClient.LOGIN_MODE);
            // If LOGIN_RESULT is absent, getInt yields 0, which showLoginMsg handles in its
            // default case as a generic failure.
            final int result = response.getInt(CACHttpClient.LOGIN_RESULT);
            final String userInfo = response.getString(CACHttpClient.LOGIN_MEMBER_TYPE);

            Logger.d("CACHttpListener userType : " + mode);
            Logger.d("CACHttpListener login result : " + result);

            if (success) {
                // Only user-mode logins record a member type and go through the result-code
                // switch. The guest and other-mode branches call nextActivityHome directly on
                // whatever thread delivers this callback, not through runOnUiThread.
                if (mode == CACHttpClient.MODE_USER) {
                    setGCACUserMemberType(userInfo);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoginMsg(result);
                        }
                    });
                } else if (mode == CACHttpClient.MODE_GUEST) {
                    nextActivityHome();
                } else {
                    nextActivityHome();
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure dialog is only shown while a network is available; either
                        // way the buttons are re-enabled so the user can try again.
                        if (WifiSetting.checkNetworkState(mContext)) {
                            showLoginMsg(result);
                        }
                        if (mLoginProgress != null && mLoginProgress.isShowing()) {
                            mLoginProgress.dismiss();
                        }
                        setLoginBtnEnabled(true);
                    }
                });
            }
        }
    };

    /**
     * Maps a server result code to the next step: 1 opens the home screen, and 2 through 6
     * re-enable the buttons and show a failure dialog whose message depends on the code. For
     * example, result 2 shows the password-error text and result 5 the pw5 text. Code 6 and any
     * other code show the generic failure text as both title and message.
     */
    private void showLoginMsg(int result) {
        switch (result) {
            //Login succeeded
            case 1:
                Logger.d("Success Login");
                nextActivityHome();
                break;

            case 2:
                Logger.d("WRONG_PW");
                setLoginBtnEnabled(true);
                ServiceAppPopupUtil.showDialogTitleMsg(ServiceLoginActivity.this,
                        getResources().getString(R.string.popup_login_fail),
                        getResources().getString(R.string.popup_login_password_error_message),null);
                break;

            case 3:
                Logger.d("EXPIRED_PW");
                setLoginBtnEnabled(true);
                ServiceAppPopupUtil.showDialogTitleMsg(ServiceLoginActivity.this,
                        getResources().getString(R.string.popup_login_fail),
                        getResources().getString(R.string.popup_login_mstc007_error_message),null);
                break;

            case 4:
                Logger.d("UNKNOWN_ID");
                setLoginBtnEnabled(true);
                ServiceAppPopupUtil.showDialogTitleMsg(ServiceLoginActivity.this,
                        getResources().getString(R.string.popup_login_fail),
                        getResources().getString(R.string.popup_login_oldpw_error_message),null);
                break;

            case 5:
                Logger.d("LOGIN_PW5_FAIL");
                setLoginBtnEnabled(true);
                ServiceAppPopupUtil.showDialogTitleMsg(ServiceLoginActivity.this,
                        getResources().getString(R.string.popup_login_fail),
                        getResources().getString(R.string.popup_login_pw5_error_message),null);
                break;

            case 6:
                Logger.d("LOGIN_EXCEPTION");
                setLoginBtnEnabled(true);
                ServiceAppPopupUtil.showDialogTitleMsg(ServiceLoginActivity.this,
                        getResources().getString(R.string.popup_login_fail),
                        getResources().getString(R.string.popup_login_fail),null);
                break;

            default:
                setLoginBtnEnabled(true);
                ServiceAppPopupUtil.showDialogTitleMsg(ServiceLoginActivity.this,
                        getResources().getString(R.string.popup_login_fail),
                        getResources().getString(R.string.popup_login_fail),null);
                break;
        }
    }

    /**
     * Runs after the server version check requested by CheckVersionTask. It dismisses that spinner
     * and then continues the same permission-then-auto-login step that mCreateDBListener uses when
     * no version check is needed.
     */
    private CACHttpClient.CACHttpListener mCheckVersionListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle response) {
            boolean success = response.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            Logger.d("CheckVersion success :" + success);

            if(mProgressDlg != null) {
                mProgressDlg.dismiss();
            }

            runOnUiThread(
                    () -> {
                        // popup request location permission
                        if (mActivity != null) {
                            // Request code 1001 ties this to onRequestPermissionsResult; when this
                            // returns false the chain stops here and resumes from that callback
                            // instead.
                            boolean locationRequest = WifiSetting.requestLocationPermission(mActivity, 1001);
                            if(!locationRequest) return;
                        }

                        setAutoLogin();
                    });
        }
    };

    /**
     * Continuation of the startup chain once the database check finishes.
     */
    private ServiceBaseActivity.CreateDBListener mCreateDBListener = new ServiceBaseActivity.CreateDBListener() {
        @Override
        public void onPostExecuteDB() {
            if (mIsUpdateAPK) {
                return;
            }

            // PUSH_AGREEMENT, Y: push  N: no push
            if (TextUtils.isEmpty(Config.get("PUSH_AGREEMENT", mContext)) == false && Config.get("PUSH_AGREEMENT", mContext).equals("N") == false) {
                // popup request location permission
                if (mActivity != null) {
                    boolean locationRequest = WifiSetting.requestLocationPermission(mActivity, 1001);
                    if(!locationRequest) return;
                }

                // Offline or MV Wi-Fi skips the server version check and goes straight to the
                // automatic login, which then takes its offline branches.
                if(WifiSetting.checkMVWifi(mContext) || !WifiSetting.checkNetworkState(mContext)) {
                    setAutoLogin();
                } else {
                    new CheckVersionTask().execute();
                }
            } else {
                // push permission request.
                pushRequestPermission();
            }
        }
    };

    /**
     * Runs on the thread that created the activity. Each EMPLOYEE_LOGIN_MSG builds a fresh
     * ServiceAppDBManager; onDestroy closes the latest one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EMPLOYEE_LOGIN_MSG:
                    Logger.d("EMPLOYEE_LOGIN_MSG");
                    mDBManager = new ServiceAppDBManager(ServiceLoginActivity.this);
                    mDBManager.addListener(mCreateDBListener);
                    mDBManager.updateCheckDB();
                    break;
            }
        }
    };

    /**
     * Chooses among three startup paths from stored Config flags, checked in order. employee_ "Y"
     * logs in again by stored id alone. stay_logged_in_ "Y" reuses the saved id and password
     * through attemptLogin. Otherwise the screen is left for manual entry, with the employee and
     * guest buttons re-enabled after onCreate disabled them.
     */
    private void setAutoLogin() {
        if (Config.get("employee_", mContext).equals("Y") == true) {
            mLoginProgress = Util.showProgress(ServiceLoginActivity.this ,
                    getResources().getString(R.string.login_process_msg));

            mIDView.setText(Config.get("userid_", mContext));
            // Only a mask is shown, because this path sends login_email with no password.
            mPasswordView.setText("*****");

            mStayLoginView.setChecked(true);

            // MV Wi-Fi and no network both fall back to an offline login with the stored id and go
            // straight to the home screen without waiting for a server result.
            if (WifiSetting.checkMVWifi(mContext) == true) {
                Util.showOfflineModeMessage(mContext);
                mLogin.offlineLogin(mIDView.getText().toString());
                nextActivityHome();
            } else if (WifiSetting.checkNetworkState(mContext) == false) {
                Util.showOfflineModeMessage(mContext);
                mLogin.offlineLogin(mIDView.getText().toString());
                nextActivityHome();
            } else {
                String login_id = Config.get("userid_", mContext);
                final Bundle params = new Bundle();
                params.putString("login_email", login_id);
                mLogin.login(params);
            }
        } else if (Config.get("stay_logged_in_", mContext).equals("Y") == true) {
            if (WifiSetting.checkMVWifi(mContext) == true) {
                Util.showOfflineModeMessage(mContext);
                mLogin.offlineLogin(mIDView.getText().toString());
                nextActivityHome();
            } else if (WifiSetting.checkNetworkState(mContext) == false) {
                Util.showOfflineModeMessage(mContext);
                mLogin.offlineLogin(mIDView.getText().toString());
                nextActivityHome();
            } else {
                Logger.d("automatically logged in");
                attemptLogin();
            }
        } else {
            setOnlyGuestLoginMode();
            mEmployeeLoginButton.setEnabled(true);
            mGuestLoginButton.setEnabled(true);
        }
    }

    /**
     * Fetches the Firebase messaging token asynchronously and stores it under KEY_FCM_TOKEN when
     * it arrives. The listener is bound to this activity, so it is dropped if the activity stops
     * first.
     */
    private void setDeviceToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(ServiceLoginActivity.this, instanceIdResult -> {
                    String token = instanceIdResult.getToken();
                    Logger.d("FCM Token received");
                    Config.set("KEY_FCM_TOKEN", token, getBaseContext());
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("onCreate ");

        // The token request and the remote-config fetch start before the layout so they can run
        // while the screen is set up.
        setDeviceToken();

        mFirebaseRemoteConfig = RemoteConfig.getInstance();

        setContentView(R.layout.activity_service_login);

        mLoginNoticeTv = (TextView) findViewById(R.id.login_notice);

        mServiceAppJSONManager = new ServiceAppJSONManager(ServiceLoginActivity.this);

        mService = RetrofitClient.getCacheEnabledClient(mContext).create(ServiceSolution.class);

        mActivity = this;

        mDBHelper = new ServiceAppDBHelper(this, "/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite");

        //app update check
        final ApkUpgradeTask apkTask = new ApkUpgradeTask();
        // Runs alongside the database check posted at the end of onCreate; its result sets
        // mIsUpdateAPK and may show the blocking update dialog.
        apkTask.execute();

        //login
        mLogin = new Login(mContext, mCACHttpListener);

        // Set up the login form.
        mIDView = (EditText) findViewById(R.id.id_view);
        mPasswordView = (EditText) findViewById(R.id.password);
        mStayLoginView = (CheckBox) findViewById(R.id.stay_login_check);
        mStayLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStayLoggedIn();
            }
        });
        // Must run after the id, password and check box views are found, since it writes into all
        // three.
        setLoginInfo();

        mSignInButton = findViewById(R.id.sign_in_button);
        mSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets guest mode before a member login so the SharedPreferences flag written by
                // setGuestMode matches.
                Config.set("guest", "N", mContext);
                setGuestMode();

                if (WifiSetting.checkNetworkState(mContext) == false) {
                    Toast.makeText(mContext, getString(R.string.toast_internet_check), Toast.LENGTH_SHORT).show();
                } else {
                    attemptLogin();
                }
            }
        });

        mButtonLocaleChange = findViewById(R.id.btn_local_change);
        mButtonLocaleChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localActivity();
            }
        });

        // Cleared at startup so onResume only re-runs the database chain when this flag is set to
        // true after this point.
        Config.setBoolean("employee", false, mContext);

        mEmployeeLoginButton = findViewById(R.id.employee_login_button);
        mEmployeeLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WifiSetting.checkNetworkState(mContext) == false){
                    Logger.d("show Dialog ");
                    Toast.makeText(mContext, getString(R.string.toast_internet_check), Toast.LENGTH_SHORT).show();
                } else {
                    if ("kr".equals(Config.get("REGION_CODE", mContext))) {
                        employeeLoginNoticeForKR();
                    } else {
                        Config.set("guest", "N", mContext);

                        setGuestMode();

                        employeeActivity();
                    }
                }
            }
        });

        mGuestLoginButton = findViewById(R.id.guest_login_button);
        mGuestLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guest access needs a region_version entry in the local database; without one the
                // user is told to connect first.
                final String environmentVersion = mDBHelper.getEnvironment("region_version");

                if (environmentVersion == null || environmentVersion.isEmpty()){
                    Toast.makeText(mContext, mContext.getString(R.string.toast_invalid_internet_guest), Toast.LENGTH_SHORT).show();
                } else {
                    String regionCode = Config.get("REGION_CODE", mContext);
                    // With no region chosen, or the "-" placeholder, the guest is sent to the
                    // locale screen instead of being logged in.
                    if (regionCode == null || regionCode.isEmpty() || "-".equals(regionCode)) {
                        Intent it = new Intent(mActivity, ServiceLocaleActivity.class);
                        startActivity(it);
                    } else {
                        Config.set("guest", "Y", mContext);
                        setGuestMode();

                        // Offline or MV Wi-Fi guests go straight to the home screen; otherwise a
                        // guest login is sent with an empty login_id and mCACHttpListener decides
                        // the next step.
                        if (!WifiSetting.checkNetworkState(mContext)) {
                            Logger.d("show Dialog ");
                            Util.showOfflineModeMessage(mContext);
                            nextActivityHome();
                        } else if (WifiSetting.checkMVWifi(mContext)) {
                            Util.showOfflineModeMessage(mContext);
                            nextActivityHome();
                        } else {
                            mLoginProgress = Util.showProgress(ServiceLoginActivity.this ,
                                    getResources().getString(R.string.login_process_msg));

                            final Bundle params = new Bundle();
                            params.putString("login_id", "");
                            mLogin.login(params);
                        }
                    }
                }
            }
        });

        // All buttons stay disabled until the startup chain decides. setAutoLogin's manual-entry
        // branch re-enables the employee and guest buttons, and setOnlyGuestLoginMode in onResume
        // can re-enable sign-in.
        setLoginBtnEnabled(false);

        // A zero delay still queues the message, so the database check starts after onCreate
        // returns rather than inside it.
        mHandler.sendEmptyMessageDelayed(EMPLOYEE_LOGIN_MSG, 0);
    }

    /**
     * Mirrors the Config "guest" value into the login_info SharedPreferences as a boolean. Only
     * the exact value "Y" gives true.
     */
    private void setGuestMode() {
        Boolean mGuestMode;

        if (Config.get("guest", mContext).equals("Y") == true) {
            mGuestMode = true;
        } else {
            mGuestMode = false;
        }

        SharedPreferences pref = mContext.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("guest_mode", mGuestMode);
        editor.apply();
    }

    /**
     * Shows a warning before the employee login for the kr region. It cannot be dismissed by back
     * or an outside tap, so the user must pick OK, which takes the same steps as other regions, or
     * Cancel, which does nothing.
     */
    private void employeeLoginNoticeForKR() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        SpannableString message = new SpannableString(getString(R.string.login_employee_warn));
        // The span covers the whole message, from index 0 to its length, so all of it is drawn in
        // red.
        message.setSpan(new ForegroundColorSpan(getColor(R.color.lg_red_color)), 0, message.length(), 0);

        alertDialog.setMessage(message);
        alertDialog.setTitle(R.string.etc_notice);

        alertDialog.setPositiveButton(R.string.popup_btn_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Config.set("guest", "N", mContext);

                setGuestMode();

                employeeActivity();
            }
        });

        alertDialog.setNeutralButton(R.string.popup_btn_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertDialog.setCancelable(false);

        AlertDialog eulaAlertDialog = alertDialog.create();
        eulaAlertDialog.show();
    }

    /**
     * Uses the layout's toolbar as the support action bar, showing the app name without an up
     * arrow.
     */
    protected void setActionBar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);

        setActionBarColor(toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setTitle(mContext.getString(R.string.app_name));
        }
    }


    private void setActionBarColor(final Toolbar toolbar) {
        toolbar.setBackgroundColor(getColor(R.color.colorPrimary));
        getWindow().setStatusBarColor(getColor(R.color.colorPrimaryDark));
    }

    private void localActivity() {
        Intent it = new Intent(this, ServiceLocaleActivity.class);
        startActivity(it);
    }

    private void employeeActivity() {
        Intent it = new Intent(this, ServiceEmployeeLoginActivity.class);
        startActivity(it);
    }

    /**
     * Refreshes mLocale and the region-dependent texts on each resume, so a change made on the
     * locale screen takes effect on return.
     */
    private void setLocaleString() {
        mLocale = Config.get("COUNTRY_LOCALE_", mContext);
        String regioncode = Config.get("REGION_CODE", this);
        Logger.d("locale : " + mLocale);
        Logger.d("regionCode : " + regioncode);

        if (mLoginNoticeTv != null) {
            mLoginNoticeTv.setText("kr".equals(regioncode) ? R.string.login_notice_kr : R.string.login_notice);
        }

        if (mIDView != null) {
            mIDView.setHint("kr".equals(regioncode) ? R.string.prompt_id_kr : R.string.prompt_id);
        }
    }

    /**
     * Locks the member id, password and sign-in controls when the locale is "-", meaning no
     * country is set. Sign-in is also disabled while stay-logged-in is on, but its colour depends
     * only on the locale. For example, locale "de" with stay_logged_in_ "Y" leaves the fields
     * enabled and sign-in disabled but primary-coloured.
     */
    private void setOnlyGuestLoginMode() {
        boolean flag = true;
        if ("-".equals(mLocale)) {
            flag = false;
        }
        mIDView.setEnabled(flag);
        mPasswordView.setEnabled(flag);
        mSignInButton.setEnabled(flag);

        if (Config.get("stay_logged_in_", mContext).equals("Y") == true) {
            mSignInButton.setEnabled(false);
        }

        int res = R.color.disabled_colorPrimary;
        if (flag) res = R.color.colorPrimary;
        mSignInButton.setBackgroundColor(getResources().getColor(res, null));
    }

    /**
     * Applies the same state to all three buttons so a second request cannot start while one is
     * running.
     */
    private void setLoginBtnEnabled(boolean aEnabled) {
        mSignInButton.setEnabled(aEnabled);
        mEmployeeLoginButton.setEnabled(aEnabled);
        mGuestLoginButton.setEnabled(aEnabled);
    }

    @Override
    protected void onResume() {
        super.onResume();

        setLocaleString();

        setOnlyGuestLoginMode();

        // An empty COUNTRY_FLAG_ falls back to the ic_flag_lg drawable name, which is then
        // resolved to a resource id.
        String flag = Config.get("COUNTRY_FLAG_", mContext);
        if (TextUtils.isEmpty(flag) == true) flag = "ic_flag_lg";

        int resId = Util.getResourceId(mContext, "drawable", flag);
        mButtonLocaleChange.setImageResource(resId);

        // When the employee flag was set, it is cleared before re-posting so the database and
        // auto-login chain runs only once per setting.
        if(Config.getBoolean("employee", mContext)) {
            Config.setBoolean("employee", false, mContext);
            mHandler.sendEmptyMessageDelayed(EMPLOYEE_LOGIN_MSG, 0);
        }
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        if(mDBManager != null) {
            mDBManager.closeDB();
            mDBManager = null;
        }

        super.onDestroy();
    }

    /**
     * Finishing step for every successful or offline login. It saves stay-logged-in state and the
     * entered credentials, fixes the product code, and replaces this screen with the
     * bottom-navigation screen.
     */
    private void nextActivityHome() {
        if(mProgressDlg != null) {
            mProgressDlg.dismiss();
        }

        // Runs before memberid and memberpw are read so the stay-logged-in keys reflect the fields
        // as they are at login.
        setStayLoggedIn();

        Config.set("memberid", mIDView.getText().toString(), this);
        Config.set("memberpw", mPasswordView.getText().toString(), this);

        // 1. hardcoding product name 2. KEY_PRODUCT_CODE = MV5
        Config.set("KEY_PRODUCT_CODE", "MV5", mContext);
        Config.set("KEY_PRODUCT_NAME", ModelConfigUtil.getProductName(mContext, "MV5"), mContext);

        Intent intent = new Intent(this, ServiceBottomNaviActivity.class);
        startActivity(intent);
        // finish removes the login screen from the back stack, so back from the home screen does
        // not return here.
        finish();
    }

    /**
     * Persists the check box. When checked, it stores "Y" plus the current id and password. When
     * unchecked, it stores "N" and blanks both, so the next start does not fill them back in.
     */
    private void setStayLoggedIn() {
        boolean checked = mStayLoginView.isChecked();
        Logger.e("setStayLoggedIn = " + checked);

        String stayloggedIn = "N";
        if (checked == false) {
            stayloggedIn = "N";
        } else {
            stayloggedIn = "Y";
        }

        if (checked) {
            Config.set("stay_logged_in_", stayloggedIn, this);

            String id = mIDView.getText().toString();
            String pw = mPasswordView.getText().toString();

            Config.set("userid_", id, this);
            Config.set("userpw_", pw, this);
        } else {
            Config.set("stay_logged_in_", stayloggedIn, this);
            Config.set("userid_", "", this);
            Config.set("userpw_", "", this);
        }
        Logger.e("KEY_STAY_LOGGED_IN: " + Config.get("stay_logged_in_", this));
    }

    /**
     * Restores the form from Config at startup. It fills values only when stay_logged_in_ is
     * exactly "Y". For example, a saved id "user" with a blank password fills the id, moves the
     * cursor to its end and clears the password. A blank id clears both even if a password is
     * stored.
     */
    private void setLoginInfo() {
        String stayLoggedIn = Config.get("stay_logged_in_", this);
        mStayLoginView.setChecked(false);
        Logger.e("stayLoggedIn: " + stayLoggedIn);

        if("Y".equals(stayLoggedIn) == true) {
            mStayLoginView.setChecked(true);

            String id = Config.get("userid_", this);
            String pw = Config.get("userpw_", this);

            if(id != null && id.trim().length() > 0 && pw != null && pw.trim().length() > 0) {
                mIDView.setText(id);
                mIDView.setSelection(id.length());
                mPasswordView.setText(pw);
            } else if(id != null && id.trim().length() > 0) {
                mIDView.setText(id);
                mIDView.setSelection(id.length());
                mPasswordView.setText("");
            } else{
                mIDView.setText("");
                mPasswordView.setText("");
            }
        } else {
            mStayLoginView.setChecked(false);
        }
    }

    /**
     * Validates the form and sends a member login. Both field errors can be set in one pass, and
     * the buttons are re-enabled on any error.
     */
    private void attemptLogin() {
        // Reset errors.
        mIDView.setError(null);
        mPasswordView.setError(null);

        // Store values at the time of the login attempt.
        String id = mIDView.getText().toString();
        String password = mPasswordView.getText().toString();

        // login
        if (Config.get("stay_logged_in_", mContext).equals("Y") == true
                && TextUtils.isEmpty(password) && TextUtils.isEmpty(id)) {
            mGuestLoginButton.performClick();
            return;
        }

        boolean cancel = false;

        // Check for a valid password, if the user entered one.
        if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.error_invalid_password));
            cancel = true;
        }

        // Check for a valid id.
        if (TextUtils.isEmpty(id)) {
            mIDView.setError(getString(R.string.error_field_required));
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login.
            setLoginBtnEnabled(true);
        } else {
            // Show a progress spinner and perform the user login attempt.
            mLoginProgress = Util.showProgress(ServiceLoginActivity.this ,
                    getResources().getString(R.string.login_process_msg));

            final Bundle params = new Bundle();
            params.putString("webapp_version", "1.0");
            params.putString("login_id", id);
            params.putString("login_pw", password);
            params.putString("locale", mLocale);
            // login_stay sends the check box state at the moment of the request, not the stored
            // Config value.
            params.putBoolean("login_stay", mStayLoginView.isChecked());

            mLogin.login(params);
        }
    }

    /**
     * Sends the server version request and shows its spinner. The Boolean result is always true
     * and unused; the real outcome arrives in mCheckVersionListener.
     */
    private class CheckVersionTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            final Bundle apkParams = new Bundle();
            apkParams.putString("webapp_version", "1.0");

            final CheckVersion checkVersion = new CheckVersion(mContext, mCheckVersionListener);
            checkVersion.checkVersion(apkParams);

            Logger.d("CheckVersion ");
            return true;
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute already runs on the UI thread, so runOnUiThread executes this
            // immediately.
            runOnUiThread(
                    () -> mProgressDlg = Util.showProgress(mContext, getString(R.string.sp_loading)));
        }
    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup fails.
     */
    private String getCurrentVersion() {
        PackageInfo pi;
        String version = "";

        try {
            pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return version;
        }

        return version;
    }

    /**
     * Compares the remote-config "version" value with the installed version off the UI thread.
     * When an update is needed, it shows the blocking update dialog.
     */
    private class ApkUpgradeTask extends AsyncTask<Void, Void, Boolean> {
        Dialog mDialog;

        @Override
        protected Boolean doInBackground(Void... params) {
            String marketVersion = mFirebaseRemoteConfig.getString("version");
            String currentVersion = getCurrentVersion();
            if (marketVersion == null) {
                Logger.d("marketVersion == null checkVersion fail ");
                // A null remote value is replaced with the current version, so both arguments to
                // shouldUpdate are the same string.
                marketVersion = currentVersion;
            }
            Logger.d("Market Version Test : " + marketVersion);
            Logger.d("Current Version Test : " + currentVersion);

            return mServiceAppJSONManager.shouldUpdate(marketVersion, currentVersion);
        }

        @Override
        protected void onPreExecute() {
            // The dialog is built here on the UI thread but only shown in onPostExecute when an
            // update is needed.
            mDialog = executeAppUpdateDlg();
        }

        @Override
        protected void onPostExecute(Boolean isUpdate) {
            Logger.d("Update: " + isUpdate);
            mIsUpdateAPK = isUpdate;

            if (isUpdate) {
                if(mDialog != null) {
                    mDialog.show();
                }
            }
        }
    }

    /**
     * Builds a non-cancelable dialog with only a positive button, so the only way out is to open
     * the store listing. The activity then finishes.
     */
    private Dialog executeAppUpdateDlg() {
        return new AlertDialog.Builder(mContext)
                .setPositiveButton(mContext.getString(R.string.apk_update_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        Uri uri = Uri.parse("market://details?id=com.lge.service.solution&hl=ko");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intent);
                        dlg.dismiss();
                        finish();
                    }
                }).setCancelable(false).setMessage(mContext.getString(R.string.apk_update_msg)).setTitle(mContext.getString(R.string.apk_update_title)).create();
    }

    /**
     * Handles the location request made with code 1001 by the startup chain. Fewer than two
     * results, as when the request is interrupted, end the chain with nothing shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1001: {
                if (grantResults.length < 2) {
                    break;
                }

                if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.TIRAMISU && grantResults.length > 2) {
                    int nearbyWifiDevices = grantResults[2];
                }

                // The settings prompt appears only when both of the first two permissions are
                // denied. If either one is granted, the automatic login continues.
                if((grantResults[0] != PackageManager.PERMISSION_GRANTED) && (grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
                    PermissionRequester.Builder requester = new PermissionRequester.Builder(this);
                    // permissions denied: guide the user to the app settings
                    requester.setTitle(getString(R.string.permission_request))
                            .setMessage(getString(R.string.permission_request_confirm_message))
                            .setPositiveButtonName(getString(R.string.permission_request_settings))
                            .setNegativeButtonName(getString(R.string.permission_request_close));

                    requester.create()
                            .showAppDetail();
                } else {
                    setAutoLogin();
                }
            }

            break;
            default:
                break;
        }
    }

    /**
     * Asks for push consent on startup. Allow stores "Y" and continues to the location request and
     * automatic login. Deny stores "N" and points the user to app settings without continuing the
     * login chain, so the buttons stay disabled until resume.
     */
    private void pushRequestPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.sp_push_alert);
        builder.setTitle(R.string.sp_push_alert_title);

        builder.setPositiveButton(R.string.sp_popup_btn_allow,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Config.set("PUSH_AGREEMENT", "Y", mContext);

                        if (mActivity != null) {
                            boolean locationRequest = WifiSetting.requestLocationPermission(mActivity, 1001);
                            if(!locationRequest) return;
                        }

                        setAutoLogin();
                    }
                });
        builder.setNeutralButton(R.string.sp_popup_btn_deny,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Config.set("PUSH_AGREEMENT", "N", mContext);

                        PermissionRequester.Builder requester = new PermissionRequester.Builder(ServiceLoginActivity.this);
                        // push denied: guide the user to the app settings
                        requester.setTitle(getString(R.string.permission_request))
                                .setMessage(getString(R.string.permission_request_confirm_message))
                                .setPositiveButtonName(getString(R.string.permission_request_settings))
                                .setNegativeButtonName(getString(R.string.permission_request_close));

                        requester.create()
                                .showAppDetail();
                    }
                });

        builder.setCancelable(false);
        AlertDialog diag = builder.create();
        // A freshly created dialog is not showing, so this always calls show.
        if (!diag.isShowing()) {
            diag.show();
        }
    }

    /**
     * For request code 2000, consent is recorded as "Y" when notifications are now enabled.
     * Otherwise the stored value is left as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 2000:
                if (NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
                    Config.set("PUSH_AGREEMENT", "Y", mContext);
                }
                break;
        }
    }

    /**
     * Stores the raw member-type code, then maps each code it knows to a KEY_GCAC_MEMBER_TYPE
     * value. Any code not listed gets KEY_GCAC_EMPLOYEE, the same as MSTC0004.
     */
    private void setGCACUserMemberType(String memberType) {
        Config.set("KEY_GCAC_MEMBER_TYPE_CODE", memberType, this);

        if (memberType.equals("MSTC0001")) {
            Logger.d(">>>>>>>>> 일반 회원");
            Config.set("KEY_GCAC_MEMBER_TYPE", "KEY_GCAC_ETC_GUEST", this);
        } else if (memberType.equals("MSTC0002")) {
            Logger.d(">>>>>>>>> 전문가");
            Config.set("KEY_GCAC_MEMBER_TYPE", "KEY_GCAC_ETC_PROFESSIONAL", this);
        } else if (memberType.equals("MSTC0002_E")) {
            Logger.d(">>>>>>>>> 외부전문가");
            Config.set("KEY_GCAC_MEMBER_TYPE", "KEY_GCAC_KEY_EXTERNAL_PROFESSIONAL", this);
        }else if (memberType.equals("MSTC0003")) {
            Logger.d(">>>>>>>>> 딜러");
            Config.set("KEY_GCAC_MEMBER_TYPE", "KEY_GCAC_DEALER", this);
        } else if (memberType.equals("MSTC0004")) {
            Logger.d(">>>>>>>>> 임직원");
            Config.set("KEY_GCAC_MEMBER_TYPE", "KEY_GCAC_EMPLOYEE", this);
        } else if (memberType.equals("MSTC0002_S")) {
            Logger.d(">>>>>>>>> 서비스 전문가");
            Config.set("KEY_GCAC_MEMBER_TYPE", "KEY_GCAC_SERVICE_EXPERT", this);
        } else if (memberType.equals("MSTC0002_ES")) {
            Logger.d(">>>>>>>>> 외부, 서비스전문가");
            Config.set("KEY_GCAC_MEMBER_TYPE", "KEY_GCAC_EXTERNAL_SERVICE_EXPERT", this);
        } else {
            Logger.d(">>>>>>>>> 예외처리 임직원");
            Config.set("KEY_GCAC_MEMBER_TYPE", "KEY_GCAC_EMPLOYEE", this);
        }
    }
}
