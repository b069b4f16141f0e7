/*
 * Sends login and related requests to a server and keeps local SQLite copies of the product, error
 * code and technical bulletin data in step with it. Each public method builds an anonymous
 * CACHttpClient subclass and calls start(); its dataPost() supplies the form fields and its
 * onResponse() parses the JSON reply. A successful login() marks in the caller's Bundle which
 * datasets need refreshing and passes that Bundle to updateAfterLogin(). updateAfterLogin() runs
 * one pending fetch at a time, and each fetch's success callback calls it again until nothing is
 * left and success is reported. Every outcome goes to the listener given to the constructor, and
 * mPostBundle carries the login reply's keys through the later steps.
 */
package com.lge.service.solution.cacserver;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.lge.service.solution.R;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.cacserver.datatype.UserType;
import com.lge.service.solution.sqlite.ServiceAppDBHelper;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Util;
import com.orhanobut.logger.Logger;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener serves every request here, so its receiver tells the outcomes apart by the keys
 * present in the Bundle: REQUEST_TYPE, LOGIN_MODE, LOGIN_RESULT, RESPONSE_TYPE, EMAIL_CODE or
 * JSON_STRING.
 */
public class Login {

    private static final String TAG = "RT5Login";

    /**
     * Values put under CACHttpClient.LOGIN_RESULT. For a user-ID login, a server loginMessage of
     * "0" or "1" gives LOGIN_SUCCESS, and "2" to "5" give codes 2 to 5 in the same order. Any
     * other message, a parse error or a failed sync step gives LOGIN_EXCEPTION.
     */
    public static final int LOGIN_SUCCESS = 1;
    public static final int WRONG_PW = 2;
    public static final int EXPIRED_PW = 3;
    public static final int UNKNOWN_ID = 4;
    public static final int LOGIN_PW5_FAIL = 5;
    public static final int LOGIN_EXCEPTION = 6;

    /**
     * Opened on the app database by absolute path. The sync steps clear and refill its product,
     * error code and bulletin tables and keep each dataset's version under an environment key.
     */
    private ServiceAppDBHelper mDBHelper;
    private Context mContext;
    private ServiceAppDBManager mDBManager;
    private CACHttpClient.CACHttpListener mCACHttpListener;
    /**
     * Response Bundle shared across the login chain. login(), changeRegion() and mailVCode()
     * replace it in onResponse. The community, product and bulletin steps add LOGIN_RESULT to it
     * on failure, so those failures reach the listener with the login's REQUEST_TYPE and
     * LOGIN_MODE still set.
     */
    private Bundle mPostBundle;

    public Login(Context context, CACHttpClient.CACHttpListener cacHttpListener) {
        mContext = context;

        mDBHelper = new ServiceAppDBHelper(context, "/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite");
        mCACHttpListener = cacHttpListener;
    }

    //region :: API
    public void changeRegion(final Bundle bundle) {
        // Posts the region change. The reply is only logged and the listener is not called.
        // mPostBundle is reset to an empty Bundle, which drops any login result held there.
        final CACHttpClient cacHttpClient = new CACHttpClient(mContext, bundle, "regionChange/") {

            @Override
            protected ContentValues dataPost() {
                ContentValues contentValues = new ContentValues();

                // Expects "id", "type" and "cy" in the Bundle; an absent "type" is sent as 0, the
                // Bundle.getInt default.
                String strKey = bundle.getString("id");
                int iType = bundle.getInt("type");
                String strCY = bundle.getString("cy");

                contentValues.put("key", strKey);
                contentValues.put("type", iType);
                contentValues.put("cy", strCY);
                return contentValues;
            }

            @Override
            protected void onResponse(int httpCode, String json) {
                mPostBundle = new Bundle();

                if (httpCode == 200 && json != null) {
                    Logger.e("changeRegion success " + httpCode);
                } else {
                    Logger.e("changeRegion failure " + httpCode);
                }
            }
        };
        cacHttpClient.start();
    }

    public void mailVCode(final Bundle bundle) {
        // Sends an email address with its verification code. On HTTP 200 the integer result_code
        // from the reply is forwarded under EMAIL_CODE with MODE_EMAIL and SUCCESS. A reply
        // without a readable result_code, a non-200 status or a null body gives FAIL instead.
        final CACHttpClient cacHttpClient = new CACHttpClient(mContext, bundle, "mailvcode/") {
            @Override
            protected ContentValues dataPost() {
                ContentValues contentValues = new ContentValues();
                String strEmail = bundle.getString("email");

                String strVcode = bundle.getString("vcode");

                contentValues.put("mail", strEmail);
                contentValues.put("vcode", strVcode);

                return contentValues;
            }

            @Override
            protected void onResponse(int httpCode, String json) {
                mPostBundle = new Bundle();

                if (httpCode == 200 && json != null) {
                    // nCode is only used after the try succeeds, which is why the catch path
                    // returns.
                    int nCode;

                    try {
                        JSONObject reader = new JSONObject(json);
                        nCode = reader.getInt("result_code");
                    } catch (Exception e) {
                        Logger.e("mailvcode-response-exception:");
                        mPostBundle.putBoolean(CACHttpClient.RESPONSE_TYPE, CACHttpClient.FAIL);
                        mCACHttpListener.onCACResponse(mPostBundle);
                        return;
                    }

                    mPostBundle.putBoolean(CACHttpClient.RESPONSE_TYPE, CACHttpClient.SUCCESS);
                    mPostBundle.putInt(CACHttpClient.LOGIN_MODE, CACHttpClient.MODE_EMAIL);
                    mPostBundle.putInt(CACHttpClient.EMAIL_CODE, nCode);
                    mCACHttpListener.onCACResponse(mPostBundle);
                } else {
                    Logger.e("contact mailvcode failure " + httpCode);
                    mPostBundle.putBoolean(CACHttpClient.RESPONSE_TYPE, CACHttpClient.FAIL);
                    mCACHttpListener.onCACResponse(mPostBundle);
                }
            }
        };
        cacHttpClient.start();
    }

    /**
     * Builds the user_info JSON string sent with login from stored settings. error_mode is
     * "search" when KEY_ERROR_VIEW_TYPE is 0 and "list" otherwise. letter_read is 1 once
     * KEY_HAS_VISITED_WEB_VIEW is true, else 0. noise_menu_enable is always 1.
     */
    private String getUserInfo() {
        String currentLanguage = Config.get("KEY_GUIDE_LANGUAGE", mContext);
        String errorViewTypeString = Config.getInt("KEY_ERROR_VIEW_TYPE", mContext) == 0 ? "search" : "list";
        int currentProduct = Config.getInt("KEY_PRODUCT_CODE", mContext);
        int letterRead = Config.getBoolean("KEY_HAS_VISITED_WEB_VIEW", mContext) ? 1 : 0;
        String letterVersion = Config.get("KEY_LETTER_VERSION", mContext);

        JSONObject userInfo = new JSONObject();
        try {
            userInfo.put("noise_menu_enable", 1);
            userInfo.put("select_language", currentLanguage);
            userInfo.put("error_mode", errorViewTypeString);
            userInfo.put("current_product", currentProduct);
            userInfo.put("letter_read", letterRead);
            userInfo.put("letter_version", letterVersion);
        } catch (JSONException e) {
            // put() declares JSONException, so it is rethrown unchecked and dataPost() needs no
            // handling of its own.
            throw new RuntimeException(e);
        }
        return userInfo.toString();
    }



    /**
     * The Bundle chooses one of three login kinds. A null "login_id" means an email login with
     * "login_email". An empty "login_id" means a guest. Any other value is a user ID sent with
     * "login_pw". The same choice later decides how the reply is read and what is stored for
     * offline logins.
     */
    public void login(final Bundle bundle) {
        final CACHttpClient cacHttpClient = new CACHttpClient(mContext, bundle, "login/") {

            @Override
            protected ContentValues dataPost() {
                ContentValues contentValues = new ContentValues();

                // app version
                contentValues.put("av", getContext().getString(R.string.app_version));
                contentValues.put("wv", bundle.getString("webapp_version"));
                contentValues.put("dt", "android");

                // language
                Configuration configuration = getContext().getResources()
                        .getConfiguration();
                Locale locale = configuration.locale;
                // Sent as language_country from the device configuration, for example en_US.
                contentValues.put("dl", locale.getLanguage() + "_" + locale.getCountry());

                // OS Version
                contentValues.put("dv", Build.VERSION.SDK_INT + "(" + Build.VERSION.RELEASE + ")");

                // modelName
                contentValues.put("dm", Util.getDeviceName());
                contentValues.put("user_info", getUserInfo());


                //guide language
                String currentLanguage = Config.get("KEY_GUIDE_LANGUAGE", mContext);
                // "ul" is added only when a guide language has been stored; otherwise the field is
                // left out of the form.
                if(!TextUtils.isEmpty(currentLanguage) &&  currentLanguage.length() > 0){
                    contentValues.put("ul", currentLanguage);
                }

                // id/ pw
                String strLoginID = bundle.getString("login_id");

                // Email login: the email is saved as user_id, and user_type is left unchanged.
                if(strLoginID == null) {

                    String strLoginEmail = bundle.getString("login_email");

                    contentValues.put("email",strLoginEmail);
                    Config.set("user_id", strLoginEmail, mContext);

                    Logger.d( "Login", "strLoginEmail:: " + strLoginEmail );

                }else if(strLoginID.compareTo("") == 0) {

                    // Guest login: an empty id is still sent, and user_type becomes GUEST.
                    contentValues.put("id","");
                    Config.setInt( "user_type", UserType.GUEST.ordinal(), mContext );

                }else{

                    // A user login saves the ID as user_id and marks the user as B2B before the
                    // server answers, so these settings change even when the login then fails.
                    String strLoginPW = bundle.getString("login_pw");
                    contentValues.put("id", strLoginID);
                    Config.set("user_id", strLoginID, mContext);
                    contentValues.put("pw", strLoginPW);

                    Config.setInt( "user_type", UserType.B2B.ordinal(), mContext );
                }



                // The region values come from stored settings and are sent as "rc" and "cy"
                // unchanged.
                String loginLanguage = Config.get("COUNTRY_LOCALE_", mContext);
                contentValues.put("rc",loginLanguage);
                Logger.d("id : " + strLoginID);

                String strCountryCode = Config.get("REGION_CODE", mContext);
                contentValues.put("cy",strCountryCode);
                Logger.d("strCountryCode : " + strCountryCode);

                // FCM Token
                String strDeviceToken = Config.get("KEY_FCM_TOKEN", mContext);
                Logger.d("strDeviceToken : " + strDeviceToken);
                contentValues.put("tk_fcm",strDeviceToken);

                return contentValues;
            }

            @Override
            protected void onResponse(int httpCode, String json) {
                Logger.e("codeHTTP : " + httpCode);
                // A fresh mPostBundle tagged TYPE_LOGIN is created on every reply, and the later
                // chain steps add to this same Bundle.
                mPostBundle = new Bundle();
                mPostBundle.putString(CACHttpClient.REQUEST_TYPE, CACHttpClient.TYPE_LOGIN);

                if (httpCode == 200 && json != null) {
                    // LOGIN_KEY is cleared first. A guest login therefore leaves it empty, and
                    // only the branches below set a new key.
                    LOGIN_KEY = "";

                    JSONObject reader;
                    try {
                        // A body that is not a JSON object stops here with LOGIN_EXCEPTION, before
                        // any update flag or stored credential changes.
                        reader = new JSONObject(json);
                    } catch (Exception e) {
                        Logger.e("login-response-exception 1 :");
                        mPostBundle.putInt(CACHttpClient.LOGIN_RESULT, Login.LOGIN_EXCEPTION);
                        mCACHttpListener.onCACResponse(mPostBundle);
                        return;
                    }

                    // Read again from the request Bundle, so the reply is handled by the same
                    // login kind that built the form.
                    final String strLoginID = bundle.getString("login_id");
                    final String strLoginEmail = bundle.getString("login_email");

                    // Email and guest logins have no loginMessage check. Any readable 200 reply
                    // counts as accepted, and the chain continues.
                    if (strLoginID == null || strLoginID.compareTo("") == 0) {
                        if (strLoginEmail != null && strLoginEmail.compareTo("") != 0) {
                            // The key for later requests is the stored "userid_" setting, not a
                            // value from the reply. The email is remembered in app_inf while the
                            // stored user ID and password are cleared, so a later offline user-ID
                            // login cannot match.
                            LOGIN_KEY = Config.get( "userid_", mContext);

                            mPostBundle.putInt(CACHttpClient.LOGIN_MODE, CACHttpClient.MODE_EMAIL);

                            SharedPreferences.Editor appInfEditor = getContext().getSharedPreferences("app_inf", Context.MODE_PRIVATE).edit();
                            appInfEditor.putString("login_email", strLoginEmail);
                            appInfEditor.putString("login_id", "");
                            Config.set("login_pw", "", mContext);
                            appInfEditor.apply();

                        } else {
                            mPostBundle.putInt(CACHttpClient.LOGIN_MODE, CACHttpClient.MODE_GUEST);
                        }

                    } else {
                        try {
                            mPostBundle.putInt(CACHttpClient.LOGIN_MODE, CACHttpClient.MODE_USER);

                            // Reads Response.loginMessage. A missing Response object or message
                            // throws, and the catch below turns that into LOGIN_EXCEPTION.
                            JSONObject resGetJSONLogin = reader.getJSONObject("Response");
                            String strResCode = resGetJSONLogin.getString("loginMessage");
                            // Every message other than "2" needs a top-level "key" in the reply.
                            // When that key is absent, getString throws, so codes 3 to 5 also end
                            // as LOGIN_EXCEPTION. For "2" the stored "userid_" is used instead.
                            if(!strResCode.equals("2"))
                                LOGIN_KEY = reader.getString("key");
                            else
                                LOGIN_KEY = Config.get( "userid_", mContext);


                            //USER TYPE
                            String memberType = reader.optString("memberTypeCode", LOGIN_MEMBER_NULL);

                            Logger.d("strResCode : " + strResCode);
                            Logger.d("memberType : " + memberType);

                            //0, 1
                            if ("1".compareTo(strResCode) == 0 || "0".compareTo(strResCode) == 0) {
                                mPostBundle.putInt(CACHttpClient.LOGIN_RESULT, Login.LOGIN_SUCCESS);
                                mPostBundle.putString(CACHttpClient.LOGIN_MEMBER_TYPE, memberType);
                            }

                            //2
                            else if ("2".compareTo(strResCode) == 0) {
                                Logger.e("login-failure2-password is wrong");
                                mPostBundle.putInt(CACHttpClient.LOGIN_RESULT, Login.WRONG_PW);
                                mCACHttpListener.onCACResponse(mPostBundle);
                                return;
                            }

                            //3
                            else if ("3".compareTo(strResCode) == 0) {
                                Logger.e("login-failure3-password is expired");
                                mPostBundle.putInt(CACHttpClient.LOGIN_RESULT, Login.EXPIRED_PW);
                                mCACHttpListener.onCACResponse(mPostBundle);
                                return;
                            }

                            //4
                            else if ("4".compareTo(strResCode) == 0) {
                                Logger.e("login-failure4-unknown id");
                                mPostBundle.putInt(CACHttpClient.LOGIN_RESULT, Login.UNKNOWN_ID);
                                mCACHttpListener.onCACResponse(mPostBundle);
                                return;
                            }

                            //5
                            else if ("5".compareTo(strResCode) == 0) {
                                Logger.e("login-failure5-id is locked by 5 times wrong password");
                                mPostBundle.putInt(CACHttpClient.LOGIN_RESULT, Login.LOGIN_PW5_FAIL);
                                mCACHttpListener.onCACResponse(mPostBundle);
                                return;
                            }

                            //else
                            else {
                                Logger.e("login-failure-etc");
                                mPostBundle.putInt(CACHttpClient.LOGIN_RESULT, Login.LOGIN_EXCEPTION);
                                mCACHttpListener.onCACResponse(mPostBundle);
                                return;
                            }

                        } catch (Exception e) {
                            Logger.e("login-response-exception 2:");
                            mPostBundle.putInt(CACHttpClient.LOGIN_RESULT, Login.LOGIN_EXCEPTION);
                            mCACHttpListener.onCACResponse(mPostBundle);
                            return;
                        }

                        // Reached only after a successful user login. With "login_stay" the ID and
                        // password are kept, and the offline branch below accepts a later login
                        // with exactly that pair when the server cannot be reached. Without it,
                        // both are cleared. An absent flag reads as false.
                        Boolean stay = bundle.getBoolean("login_stay");
                        SharedPreferences.Editor appInfEditor = getContext().getSharedPreferences("app_inf", Context.MODE_PRIVATE).edit();
                        if (stay) {
                            appInfEditor.putString("login_id", strLoginID);
                            Config.set("login_pw", bundle.getString("login_pw"), mContext);
                        } else {
                            appInfEditor.putString("login_id", "");
                            Config.set("login_pw", "", mContext);
                        }
                        // A user login clears any remembered email.
                        appInfEditor.putString("login_email", "");
                        appInfEditor.apply();
                    }

                    String strVersionErrorcode = null;
                    String strVersionProduct = null;
                    String strVersionBulletin = null;
                    String verErrorcode = null;
                    String verProduct = null;
                    String verBulletin = null;
                    // The three versions are read in this order, and the first missing key ends
                    // the block, so the ones after it stay null. For example, if errorcode_version
                    // is absent, all three remain null.
                    try {
                        verErrorcode = reader.getString("errorcode_version");
                        verProduct = reader.getString("product_version");
                        verBulletin = reader.getString("bulletin_version");
                    } catch (Exception e) {
                        Logger.e("Exception = null");
                    }
                    //Product
                    strVersionProduct = mDBHelper.getEnvironment("product_version");
                    Logger.d("version-old strVersionProduct : " + strVersionProduct);
                    Logger.d("version-new verProduct : " + verProduct);
                    if (strVersionProduct == null || (verProduct != null && verProduct.compareTo(strVersionProduct) != 0)) {
                        bundle.putBoolean("update_product", true);
                    }
                    //Errorcode
                    strVersionErrorcode = mDBHelper.getEnvironment("errorcode_version");
                    Logger.d("version-old strVersionErrorcode : " + strVersionErrorcode);
                    Logger.d("version-new verErrorcode : " + verErrorcode);
                    // Unlike products and bulletins, error codes are refreshed only when the
                    // server sent a version. A first login without errorcode_version therefore
                    // skips them.
                    if (verErrorcode != null
                            && (strVersionErrorcode == null || verErrorcode.compareTo(strVersionErrorcode) != 0)) {
                        bundle.putBoolean("update_errorcode", true);
                    }
                    //Bulletin
                    strVersionBulletin = mDBHelper.getEnvironment("bulletin_version");
                    Logger.d("version-old strVersionBulletin : " + strVersionBulletin);
                    Logger.d("version-new verBulletin : " + verBulletin);
                    if (strVersionBulletin == null || (verBulletin != null && verBulletin.compareTo(strVersionBulletin) != 0)) {
                        bundle.putBoolean("update_bulletin", true);
                    }

                    // Community status is always fetched after login, and updateAfterLogin() takes
                    // this flag before the others.
                    bundle.putBoolean("update_community_status", true);
                    //update
                    updateAfterLogin(bundle, null);
                } else {
                    Logger.e("login connection failure " + httpCode);



                    // The login kind decides whether the app may go on without the server. An
                    // email login goes on if KEY_DOMAIN holds a non-empty value, and a guest
                    // always goes on. A user ID goes on only if it and its password equal the pair
                    // saved by an earlier "login_stay" login. Going on calls updateAfterLogin(),
                    // which reports SUCCESS at once when the Bundle carries no update flags.
                    String strLoginID = bundle.getString("login_id");
                    if(strLoginID == null)
                    {
                        getContext().getSharedPreferences("app_inf", Context.MODE_PRIVATE);
                        String strTemp;
                        strTemp = Config.get("KEY_DOMAIN", getContext());

                        if("".compareTo(strTemp) != 0)
                        {
                            updateAfterLogin(bundle, "without_server_login");
                            return;
                        }
                    }
                    else if(strLoginID.compareTo("") == 0)
                    {
                        updateAfterLogin(bundle, "without_server_login");
                        return;
                    }
                    else{
                        SharedPreferences appInf = getContext().getSharedPreferences("app_inf", Context.MODE_PRIVATE);
                        final String strUserIdCheck = appInf.getString("login_id", "");
                        final String strPasswordCheck = Config.get("login_pw", getContext());

                        if("".compareTo(strUserIdCheck) != 0  && "".compareTo(strPasswordCheck) != 0
                                && strUserIdCheck.equals(strLoginID) && strPasswordCheck.equals(bundle.getString("login_pw")))
                        {
                            updateAfterLogin(bundle, "without_server_login");
                            return;
                        }
                    }

                    // Every other case reports FAIL, and no LOGIN_RESULT is set on this path.
                    mPostBundle.putBoolean(CACHttpClient.RESPONSE_TYPE, CACHttpClient.FAIL);
                    mCACHttpListener.onCACResponse(mPostBundle);
                }
            }
        };
        cacHttpClient.start();
    }

    /**
     * Runs the pending sync steps one at a time in a fixed order: community status, product, error
     * code, bulletin. Each flag is cleared before its request starts, and each step's success
     * callback calls back here, so the next call picks the next flag. Example: with product and
     * bulletin set, the first call fetches products, the second fetches bulletins, and the third
     * finds no flag and reports SUCCESS. A failing step reports to the listener and ends the
     * chain.
     */
    private void updateAfterLogin(Bundle bundle, String type) {
        // These are read before any flag is cleared. Success is posted only when all four were
        // false on entry, because every other path returns after starting a request.
        final boolean updateProduct = bundle.getBoolean("update_product");
        final boolean updateErrorcode = bundle.getBoolean("update_errorcode");
        final boolean updateBulletin = bundle.getBoolean("update_bulletin");
        final boolean updateCommunityStatus = bundle.getBoolean("update_community_status");

        if (bundle.getBoolean("update_community_status")) {
            bundle.putBoolean("update_community_status", false);
            updateCommunityStatus(bundle);
            return;
        }
        else if (bundle.getBoolean("update_product")) {
            bundle.putBoolean("update_product", false);
            updateProductFromServer(bundle);
            return;
        } else if (bundle.getBoolean("update_errorcode")) {
            bundle.putBoolean("update_errorcode", false);
            updateErrorcodeFromServer(bundle, false);
            return;
        } else if (bundle.getBoolean("update_bulletin")) {
            bundle.putBoolean("update_bulletin", false);
            updateBulletinFromServer(bundle);
            return;
        }

        if (!updateProduct && !updateErrorcode && !updateBulletin && !updateCommunityStatus) {
            // mPostBundle can be null here when no login, changeRegion or mailVCode reply has been
            // handled yet, for example when updateProduct() is the first call on this instance.
            if (mPostBundle == null) {
                mPostBundle = new Bundle();
            }

            mPostBundle.putBoolean(CACHttpClient.RESPONSE_TYPE, CACHttpClient.SUCCESS);
            mCACHttpListener.onCACResponse(mPostBundle);
        }
    }

    /**
     * Fetches the product list with the current LOGIN_KEY and rebuilds the product table from
     * "data", where each item gives an id, a name and a code.
     */
    private void updateProductFromServer(final Bundle bundle) {
        final CACHttpClient cacHttpClient = new CACHttpClient(mContext, bundle, "product/") {
            @Override
            protected ContentValues dataPost() {
                ContentValues contentValues = new ContentValues();
                contentValues.put("key", LOGIN_KEY);
                return contentValues;
            }

            @Override
            protected void onResponse(int httpCode, String json) {
                if (httpCode == 200 && json != null) {
                    // The table is emptied before parsing. If parsing fails partway, the stored
                    // product_version is not updated, so the next login sees a mismatch or no
                    // stored version and fetches again.
                    mDBHelper.clearProductTable();

                    Logger.d("updateProductFromServer");

                    String verProduct;

                    try {
                        JSONObject reader = new JSONObject(json);

                        // The value is unused, but getString throws when "name" is missing, so
                        // such a reply is treated as a failure.
                        reader.getString("name");
                        verProduct = reader.getString("version");
                        JSONArray data = reader.getJSONArray("data");

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject temp = data.getJSONObject(i);
                            int id = temp.getInt("id");
                            String product = temp.getString("name");
                            String code = temp.getString("code");

                            mDBHelper.insertProductTableItem(id, product, code);
                        }
                    } catch (Exception e) {
                        Logger.e("product-response-exception:");
                        mPostBundle.putInt(CACHttpClient.LOGIN_RESULT, Login.LOGIN_EXCEPTION);
                        mCACHttpListener.onCACResponse(mPostBundle);
                        return;
                    }

                    String strVersionProduct = mDBHelper.getEnvironment("product_version");
                    Logger.d("received from product " + verProduct + ((strVersionProduct != null ? " <= " + strVersionProduct : "")));

                    // The new version is stored only after every item has been inserted.
                    mDBHelper.setEnvironment("product_version", verProduct);
                    updateAfterLogin(bundle, null);
                } else {
                    Logger.e("product connection failure " + httpCode);
                    mPostBundle.putInt(CACHttpClient.LOGIN_RESULT, Login.LOGIN_EXCEPTION);
                    mCACHttpListener.onCACResponse(mPostBundle);
                }
            }
        };
        cacHttpClient.start();
    }

    /**
     * Fetches error codes for the guide language and rebuilds the error code table. With
     * isDownloadToLocal false, this is one step of the login chain. With true, it ends the chain
     * and sends the listener SUCCESS with the whole reply under JSON_STRING.
     */
    public void updateErrorcodeFromServer(final Bundle bundle, boolean isDownloadToLocal) {
        final boolean isDownloadErrorCodeLocal = isDownloadToLocal;

        final CACHttpClient cacHttpClient = new CACHttpClient(mContext, bundle, "errorcode/") {
            @Override
            protected ContentValues dataPost() {
                ContentValues contentValues = new ContentValues();
                contentValues.put("key", LOGIN_KEY);

                //guide language
                String currentLanguage = Config.get("KEY_GUIDE_LANGUAGE", mContext);
                if(!currentLanguage.isEmpty() &&  currentLanguage.length() > 0){
                    contentValues.put("ul", currentLanguage);
                }

                return contentValues;
            }

            @Override
            protected void onResponse(int httpCode, String json) {
                // Failures here use a fresh Bundle, so unlike the other steps they carry no
                // REQUEST_TYPE or LOGIN_MODE from the login reply.
                Bundle reBundle = new Bundle();

                if (httpCode == 200 && json != null) {
                    mDBHelper.clearErrorcodeTable();

                    String strVersionErrorcode;
                    String verErrorcode;
                    JSONObject reader;

                    try {
                        reader = new JSONObject(json);

                        verErrorcode = reader.getString("version");
                        JSONArray data = reader.getJSONArray("data");

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject temp = data.getJSONObject(i);
                            int pid = temp.getInt("pid");
                            String code = temp.getString("code");
                            String c = temp.getString("c");
                            String iValue = temp.getString("i");
                            // Each entry needs pid, code, c, i, f and link; only prefix may be
                            // absent, and it defaults to an empty string. One missing field aborts
                            // the whole load after the table has already been cleared.
                            int f = temp.getInt("f");

                            String link = temp.getString("link");
                            String prefix = temp.optString("prefix", "");

                            mDBHelper.insertErrorcodeTableItem(pid, code, c, iValue, f, link,prefix);
                        }
                        Logger.json(data.toString());

                    } catch (Exception e) {
                        Logger.e("exception: " + e.toString());
                        reBundle.putInt(CACHttpClient.LOGIN_RESULT, Login.LOGIN_EXCEPTION);
                        mCACHttpListener.onCACResponse(reBundle);
                        return;
                    }

                    strVersionErrorcode = mDBHelper.getEnvironment("errorcode_version");
                    Logger.d("received from errorcode " + verErrorcode + ((strVersionErrorcode != null ? " <= " + strVersionErrorcode : "")));

                    mDBHelper.setEnvironment("errorcode_version", verErrorcode);

                    // The version has already been saved on both paths, so a local download also
                    // counts as the current error code data at the next login.
                    if (isDownloadErrorCodeLocal) {
                        Bundle _bundle = new Bundle();

                        _bundle.putBoolean(CACHttpClient.RESPONSE_TYPE, CACHttpClient.SUCCESS);
                        _bundle.putString(CACHttpClient.JSON_STRING, reader.toString());
                        mCACHttpListener.onCACResponse(_bundle);
                        return;
                    } else {
                        updateAfterLogin(bundle, null);
                    }
                } else {
                    Logger.e("errorcode connection failure " + httpCode);
                    reBundle.putInt(CACHttpClient.LOGIN_RESULT, Login.LOGIN_EXCEPTION);
                    // The non-200 path sets both LOGIN_EXCEPTION and FAIL, whereas a parse failure
                    // sets only LOGIN_EXCEPTION.
                    reBundle.putBoolean(CACHttpClient.RESPONSE_TYPE, CACHttpClient.FAIL);
                    mCACHttpListener.onCACResponse(reBundle);
                }
            }
        };
        cacHttpClient.start();
    }

    /**
     * Fetches bulletin categories with the current LOGIN_KEY and rebuilds the bulletin table from
     * "data", where each entry gives lc, l2 and an optional l3.
     */
    private void updateBulletinFromServer(final Bundle bundle) {
        final CACHttpClient cacHttpClient = new CACHttpClient(mContext, bundle, "technicalbulletin/") {
            @Override
            protected ContentValues dataPost() {
                // Sets the inherited charsetResponse to UTF-8 before the form is returned.
                charsetResponse = StandardCharsets.UTF_8;
                ContentValues contentValues = new ContentValues();
                contentValues.put("key", LOGIN_KEY);
                return contentValues;
            }

            @Override
            protected void onResponse(int httpCode, String json) {
                if (httpCode == 200 && json != null) {

                    mDBHelper.clearBulletinTable();
                    Logger.d("response : " + json.toString());

                    String verBulletin = "";

                    try {
                        JSONObject reader = new JSONObject(json);
                        // A null or missing "data" is accepted. The table stays empty and
                        // bulletin_version is stored as an empty string, which differs from any
                        // non-empty server version at the next login.
                        if (!reader.isNull("data")) {
                            JSONArray data = reader.getJSONArray("data");

                            reader.getString("name");
                            verBulletin = reader.getString("version");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject temp = data.getJSONObject(i);
                                String lc = temp.getString("lc");
                                String l2 = temp.getString("l2");
                                String l3 = "";
                                if (temp.has("l3"))
                                    l3 = temp.getString("l3");
                                mDBHelper.insertBulletinTableCategoryItem(lc, l2, l3);
                            }
                        }
                    } catch (Exception e) {
                        Logger.e("bulletin-response-exception:");
                        mPostBundle.putInt(CACHttpClient.LOGIN_RESULT, Login.LOGIN_EXCEPTION);
                        mCACHttpListener.onCACResponse(mPostBundle);
                        return;
                    }
                    String strVersionBulletin = mDBHelper.getEnvironment("bulletin_version");
                    Logger.d("received from bulletin " + verBulletin + ((strVersionBulletin != null ? " <= " + strVersionBulletin : "")));

                    mDBHelper.setEnvironment("bulletin_version", verBulletin);
                    updateAfterLogin(bundle, null);
                } else {
                    Logger.e("bulletin connection failure " + httpCode);
                    mPostBundle.putInt(CACHttpClient.LOGIN_RESULT, Login.LOGIN_EXCEPTION);
                    mCACHttpListener.onCACResponse(mPostBundle);
                }
            }
        };
        cacHttpClient.start();
    }

    // Fetches whether the community feature is enabled for the current region
    public void updateCommunityStatus(final Bundle _bundle){
        // Sends the region code and stores whether the reply's community_status is above zero as
        // KEY_COMMUNITY_STATE. Inside the login chain it then continues with updateAfterLogin().
        // When the Bundle has "fromChangeRegion" set, it stops after storing the state, and the
        // listener is not called on success.
        final CACHttpClient cacHttpClient = new CACHttpClient(mContext, _bundle, "communityStatus/") {
            @Override
            protected ContentValues dataPost() {

                charsetResponse = StandardCharsets.UTF_8;

                ContentValues contentValues = new ContentValues();

                String strCountryCode = Config.get("REGION_CODE", mContext);
                contentValues.put("cy",strCountryCode);

                Logger.e("communityStatus strCountryCode : " + strCountryCode);

                return contentValues;
            }

            @Override
            protected void onResponse(int httpCode, String json) {
                if (httpCode == 200 && json != null) {

                    Logger.d("response communityStatus : " + json.toString());

                    try {
                        JSONObject objectJSON = new JSONObject(json);
                        int communityState = objectJSON.getInt("community_status");

                        // Any positive value enables the feature; zero or a negative value
                        // disables it.
                        if(communityState > 0)
                            Config.setBoolean( "KEY_COMMUNITY_STATE", true,mContext);
                        else
                            Config.setBoolean( "KEY_COMMUNITY_STATE", false,mContext);

                    } catch (Exception e) {
                        Logger.e("communityStatus-response-exception:");
                        mPostBundle.putInt(CACHttpClient.LOGIN_RESULT, Login.LOGIN_EXCEPTION);
                        mCACHttpListener.onCACResponse(mPostBundle);
                        return;
                    }

                    // An absent flag defaults to false, so calls from the login chain always
                    // continue it.
                    boolean fromChangeRegion = _bundle.getBoolean("fromChangeRegion", false);
                    Logger.d("fromChangeRegion communityStatus : " + fromChangeRegion);

                    if(!fromChangeRegion){
                        updateAfterLogin(_bundle, null);
                    }

                } else {
                    Logger.e("communityStatus connection failure " + httpCode);
                    mPostBundle.putInt(CACHttpClient.LOGIN_RESULT, Login.LOGIN_EXCEPTION);
                    mCACHttpListener.onCACResponse(mPostBundle);
                }

            }
        };
        cacHttpClient.start();
    }

    //endregion

    public void offlineLogin(String userId) {
        // Sets the shared static key directly, so later product, error code and bulletin requests
        // send this user ID as "key" without a server login.
        CACHttpClient.LOGIN_KEY = userId;
    }

    /**
     * Fetches only the product list. All four flags are cleared first, so once the product reply
     * has been stored, updateAfterLogin() finds nothing pending and reports SUCCESS through
     * mPostBundle.
     */
    public void updateProduct(Bundle bundle) {
        bundle.putBoolean("update_errorcode", false);
        bundle.putBoolean("update_bulletin", false);
        bundle.putBoolean("update_product", false);
        bundle.putBoolean("update_community_status", false);
        updateProductFromServer(bundle);
    }
}
