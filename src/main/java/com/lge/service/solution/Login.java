/*
 * Signs the user in against the server through CACHttpClient requests and reports progress as JSON
 * strings through MainActivity.notifyOfCommand, keyed by the bundle's id. login posts device and
 * identity data and stores the returned key in MainActivity.LOGIN_KEY. For id logins it checks the
 * login message, then saves or clears remembered credentials and flags stale local tables by
 * comparing server versions with the database environment. updateAfterLogin then runs one update
 * request per call: product, then error codes, then bulletins. Each callback calls it again until
 * no flag remains, and it then closes the command and loads main.html. If the server cannot be
 * reached, remembered credentials can still let login finish offline.
 */
package com.lge.service.solution;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.lge.service.solution.util.Config;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

public class Login {
    private static final String TAG = "RT5Login";

    MainActivity mMainActivity;

    Login(MainActivity activity){
        this.mMainActivity = activity;
    }

    /**
     * Posts an email address and a verification code to mailvcode/. The command closes with ok
     * once the reply parses and holds result_code, whose value is only logged. A parse failure
     * closes it with a response error. A non-200 or empty reply closes it with error 1.
     */
    public void mailVCode(final Bundle bundle) {

        new CACHttpClient(mMainActivity, bundle, "mailvcode/") {

            @Override
            protected ContentValues dataPost() {
                ContentValues values = new ContentValues();
                values.put("mail", bundle.getString("email"));
                values.put("vcode", bundle.getString("vcode"));

                return values;
            }

            @Override
            protected void onResponse(int resultCode, String responseData) {
                int id = bundle.getInt("id");

                if (resultCode == 200 && responseData != null) {
                    int result_code = 0;

                    try {
                        JSONObject json = new JSONObject(responseData);

                        result_code = json.getInt("result_code");

                    } catch (Exception e) {
                        Log.w(TAG, "mailvcode-response-exception:");
                        // notify error for command
                        mMainActivity.notifyOfCommand(id,
                                "{state:\"closed\",result:\"error\",msg:\"response exception\"}");
                        return;

                    }

                    Log.i(TAG, "received from mailvcode " + result_code);

                    mMainActivity.notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");

                } else {    // connection failure or no response data
                    mMainActivity.notifyOfCommand(id,
                            "{state:\"closed\",result:\"error\",error:1,msg:\"mailvcode-connection failure\"}");
                    Log.e(TAG, "contact mailvcode failure " + resultCode);

                }
            }

        }.start();

    }

    /**
     * Sends the login request. The bundle carries the command id and the identity fields login_id,
     * login_pw, login_email and login_stay, plus webapp_version and device_token. The update chain
     * reuses the same bundle to carry its flags.
     */
    public void login(final Bundle bundle) {

        new CACHttpClient(mMainActivity, bundle, "login/") {

            @Override
            protected ContentValues dataPost() {
                ContentValues values = new ContentValues();
                // The form starts with the app and web app versions and the platform, then the
                // device language as language_country (for example en_US), SDK level with release
                // (for example 33(13)) and the device name.
                values.put("av", getContext().getString(R.string.app_version));
                values.put("wv", bundle.getString("webapp_version"));
                values.put("dt", "android");
                java.util.Locale locale = getContext().getResources().getConfiguration().locale;
                values.put("dl", locale.getLanguage() + "_" + locale.getCountry());
                values.put("dv", Build.VERSION.SDK_INT + "("
                        + Build.VERSION.RELEASE + ")");
                values.put("dm", mMainActivity.getDeviceName());

                SharedPreferences prefs = getContext().getSharedPreferences("app_inf",
                        Context.MODE_PRIVATE);
                String userLanguage = prefs.getString("language", "");
                // The saved user language is sent only when one was stored.
                if (!userLanguage.isEmpty() && userLanguage.length() > 0)
                    values.put("ul", userLanguage);

                // login_id picks the identity. A null id sends login_email. An empty id sends an
                // empty id with no password, which updateAfterLogin treats as logout. Any other id
                // sends id and pw.
                String id = bundle.getString("login_id");
                if (id == null) {
                    values.put("email", bundle.getString("login_email"));
                } else if (id.compareTo("") == 0) {
                    values.put("id", "");
                } else {
                    values.put("id", id);
                    values.put("pw", bundle.getString("login_pw"));
                }
                // Region comes from the saved preferences and is empty when none was saved.
                values.put("rc", prefs.getString("region", ""));
                values.put("tk_fcm", bundle.getString("device_token"));
                return values;
            }

            @Override
            protected void onResponse(int resultCode, String responseData) {
                int id = bundle.getInt("id");

                if (resultCode == 200 && responseData != null) {
                    int result_code = 0;

                    // The key is reset before parsing, so a reply without a key leaves LOGIN_KEY
                    // empty instead of holding the previous session's key.
                    MainActivity.LOGIN_KEY = "";

                    JSONObject json;
                    String product_version;
                    String errorcode_version;
                    String bulletin_version;

                    try {
                        json = new JSONObject(responseData);
                        MainActivity.LOGIN_KEY = json.getString("key");
                        product_version = json.getString("product_version");
                        try {
                            // errorcode_version is optional, and null later skips the error-code
                            // version check. The key, product_version, bulletin_version and
                            // result_code are required, and a missing one fails the response.
                            errorcode_version = json.getString("errorcode_version");
                        }catch(Exception e){
                            errorcode_version = null;
                            Log.w(TAG, "errorcode=null");
                        }
                        bulletin_version = json.getString("bulletin_version");
                        result_code = json.getInt("result_code");

                    } catch (Exception e) {
                        Log.w(TAG, "login-response-exception:");
                        // notify error for command
                        mMainActivity.notifyOfCommand(id,
                                "{state:\"closed\",result:\"error\",msg:\"response exception\"}");
                        return;

                    }

                    String loginId = bundle.getString("login_id");
                    String email = bundle.getString("login_email");
                    // Only id logins check Response.loginMessage. A value of 1 continues, 2 to 5
                    // end the command with the matching error number, and any other value ends it
                    // with error 99. A missing Response or loginMessage ends it with a response
                    // error.
                    if (loginId != null && loginId.compareTo("") != 0) {
                        // login with id

                        try {
                            JSONObject response = json.getJSONObject("Response");
                            String loginMessage = response.getString("loginMessage");
                            if ("1".compareTo(loginMessage) == 0) {
                                // login ok
                            } else if ("2".compareTo(loginMessage) == 0) {
                                // password is wrong
                                Log.w(TAG, "login-failure2-password is wrong");
                                mMainActivity.notifyOfCommand(id,
                                        "{state:\"closed\",result:\"error\",error:2,msg:\"password is wrong\"}");
                                return;
                            } else if ("3".compareTo(loginMessage) == 0) {
                                // password is expired
                                Log.w(TAG, "login-failure3-password is expired");
                                mMainActivity.notifyOfCommand(id,
                                        "{state:\"closed\",result:\"error\",error:3,msg:\"password is expired\"}");
                                return;
                            } else if ("4".compareTo(loginMessage) == 0) {
                                // unknown id
                                Log.w(TAG, "login-failure4-unknown id");
                                mMainActivity.notifyOfCommand(id,
                                        "{state:\"closed\",result:\"error\",error:4,msg:\"unknown id\"}");
                                return;
                            } else if ("5".compareTo(loginMessage) == 0) {
                                // id is locked by 5 times wrong password
                                Log.w(TAG, "login-failure5-id is locked by 5 times wrong password");
                                mMainActivity.notifyOfCommand(id,
                                        "{state:\"closed\",result:\"error\",error:5,msg:\"5 times wrong password\"}");
                                return;
                            } else {
                                // unknown failure
                                Log.w(TAG, "login-failure-etc");
                                mMainActivity.notifyOfCommand(id,
                                        "{state:\"closed\",result:\"error\",error:99,msg:\"login failure - etc\"}");
                                return;
                            }
                        } catch (Exception e) {
                            Log.w(TAG, "login-response-exception:");
                            // notify error for command
                            mMainActivity.notifyOfCommand(id,
                                    "{state:\"closed\",result:\"error\",msg:\"response exception\"}");
                            return;
                        }

                        // stay login
                        Boolean stay = bundle.getBoolean("login_stay");
                        SharedPreferences prefs = getContext().getSharedPreferences("app_inf",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        if (stay) {
                            editor.putString("login_id", loginId);
                            Config.set("login_pw", bundle.getString("login_pw"), getContext());
                        } else {
                            editor.putString("login_id", "");
                            Config.set("login_pw", "", getContext());
                        }
                        editor.putString("login_email", "");
                        editor.apply();
                    }else if ( email != null && email.compareTo("") != 0 ) {
                        // login with email
                        SharedPreferences prefs = getContext().getSharedPreferences("app_inf",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("login_email", email);
                        editor.putString("login_id", "");
                        Config.set("login_pw", "", getContext());
                        editor.apply();
                    }

                    // versions check to check the current versions or update the received versions on login
                    Database database = MainActivity.getDatabase();
                    String current_version = database.getEnvironment("product_version");
                    if (current_version == null || product_version.compareTo(current_version) != 0)
                        bundle.putBoolean("update_product", true);
                    current_version = database.getEnvironment("errorcode_version");
                    if (errorcode_version != null && (current_version == null || errorcode_version.compareTo(current_version) != 0))
                        bundle.putBoolean("update_errorcode", true);
                    current_version = database.getEnvironment("bulletin_version");
                    if (current_version == null || bulletin_version.compareTo(current_version) != 0)
                        bundle.putBoolean("update_bulletin", true);

                    // Starts the update chain with no extra query parameter for the page.
                    updateAfterLogin(bundle, null);

                } else {    // connection failure or no response data
                    Log.e(TAG, "login connection failure " + resultCode);

                    // The offline fallback uses the same identity rules to decide whether the app
                    // may open without the server, passing without_server_login to the page. No
                    // version flags are set on this path.
                    String loginId = bundle.getString("login_id");
                    if (loginId == null) {
                        // login with email
                        String email;
                        SharedPreferences prefs = getContext().getSharedPreferences("app_inf",
                                Context.MODE_PRIVATE);
                        // Email login proceeds offline if a non-empty email was saved by an
                        // earlier successful email login.
                        email = prefs.getString("login_email", "");
                        if ("".compareTo(email) != 0) {
                            // has saved email
                            updateAfterLogin(bundle, "without_server_login");
                            return;
                        }
                    }else if (loginId.compareTo("") == 0) {
                        // Logout does not need the server, so it always proceeds.
                        updateAfterLogin(bundle, "without_server_login");
                        return;
                    }else {

                        SharedPreferences prefs = getContext().getSharedPreferences("app_inf",
                                Context.MODE_PRIVATE);
                        String login_id = prefs.getString("login_id", "");
                        String login_pw = Config.get("login_pw", getContext());
                        // Id login proceeds offline only if a remembered id and password exist and
                        // both equal the entered ones. These are saved only after an online login
                        // with login_stay set.
                        if ("".compareTo(login_id) != 0 && "".compareTo(login_pw) != 0
                                && login_id.equals(loginId)
                                && login_pw.equals(bundle.getString("login_pw"))) {
                            // has saved login_id and login_pw matching the entered ones
                            updateAfterLogin(bundle, "without_server_login");
                            return;
                        }

                    }

                    // Any other case ends the command with connection error 1.
                    mMainActivity.notifyOfCommand(id,
                            "{state:\"closed\",result:\"error\",error:1,msg:\"login-connection failure\"}");

                }
            }

        }.start();
    }

    /**
     * Runs one step of the update chain per call. It takes the first set flag, in the order
     * product, error code, bulletin, clears it, sends a continue message with update database and
     * starts that table's request. The request's callback calls back here to handle the next flag.
     * Clearing the flag first is what stops the same request from repeating forever. With no flags
     * left, it closes the command with ok and opens main.html.
     */
    private void updateAfterLogin(Bundle bundle, String param){
        int id = bundle.getInt("id");
        if (bundle.getBoolean("update_product")) {
            bundle.putBoolean("update_product", false);
            mMainActivity.notifyOfCommand(id, "{state:\"continue\",result:\"update\",update:\"database\"}");
            updateProductFromServer(bundle);

        } else if (bundle.getBoolean("update_errorcode")) {
            bundle.putBoolean("update_errorcode", false);
            mMainActivity.notifyOfCommand(id, "{state:\"continue\",result:\"update\",update:\"database\"}");
            updateErrorcodeFromServer(bundle,false);

        } else if (bundle.getBoolean("update_bulletin")) {
            bundle.putBoolean("update_bulletin", false);
            mMainActivity.notifyOfCommand(id, "{state:\"continue\",result:\"update\",update:\"database\"}");
            updateBulletinFromServer(bundle);

        } else{
            mMainActivity.notifyOfCommand(id, "{state:\"closed\",result:\"ok\"}");
            // The query depends on the identity, with param appended when given. For example,
            // login_id abc with param without_server_login gives
            // main.html?id=abc&without_server_login, and logout with no param gives plain
            // main.html.
            String path = "";

            String loginId = bundle.getString("login_id");
            if (loginId == null) {
                // login with email
                String email;
                email = bundle.getString("login_email");
                path = "?email=" + email;

                if(param != null){
                    path += "&" + param;
                }

                mMainActivity.Remote5jumpView("main.html" + path);
            }else if (loginId.compareTo("") == 0) {
                // logout
                if(param != null){
                    path = "?" + param;
                }

                mMainActivity.Remote5jumpView("main.html" + path);
            }else {
                // login with id
                path = "?id=" + loginId;
                if(param != null){
                    path += "&" + param;
                }

                mMainActivity.Remote5jumpView("main.html" + path);
            }

        }
    }

    /**
     * Replaces the product table with the server's id and name pairs, records its version, then
     * continues the chain.
     */
    private void updateProductFromServer(final Bundle bundle) {

        new CACHttpClient(mMainActivity, bundle, "product/") {

            @Override
            protected ContentValues dataPost() {
                ContentValues values = new ContentValues();
                values.put("key", MainActivity.LOGIN_KEY);

                return values;
            }

            @Override
            protected void onResponse(int resultCode, String responseData) {
                int p_id = bundle.getInt("id");
                int result_code = 0;
                int id = 0;
                String name = null;
                String version = null;

                if (resultCode == 200 && responseData != null) {
                    Database database = MainActivity.getDatabase();

                    // Rows are inserted one at a time as the data array is read.
                    database.clearProductTable();

                    try {
                        JSONObject json = new JSONObject(responseData);
                        name = json.getString("name");
                        version = json.getString("version");

                        JSONArray data = json.getJSONArray("data");

                        for (int index = 0; index < data.length(); index++) {
                            JSONObject d = data.getJSONObject(index);

                            id = d.getInt("id");
                            name = d.getString("name");

                            database.insertProductTableItem(id, name);

                        }

                        result_code = json.getInt("result_code");

                    } catch (Exception e) {
                        Log.w(TAG, "product-response-exception:");
                        // notify error for command
                        mMainActivity.notifyOfCommand(p_id,
                                "{state:\"closed\",result:\"error\",msg:\"product-response exception\"}");
                        return;
                    }

                    // The new version is stored only after the whole reply has parsed. A failed
                    // update keeps the old version, so the next login flags the table again.
                    String current_version = database.getEnvironment("product_version");
                    Log.i(TAG, "received from product " + version + (current_version != null ? " <= " + current_version : ""));
                    database.setEnvironment("product_version",version);

                    updateAfterLogin(bundle, null);

                } else {    // connection failure or no response data
                    // A connection failure ends the command with an error and stops the chain, so
                    // main.html is not opened.
                    mMainActivity.notifyOfCommand(bundle.getInt("id"),
                            "{state:\"closed\",result:\"error\",msg:\"product-connection failure\"}");
                    Log.e(TAG, "product connection failure " + resultCode);

                }
            }

        }.start();
    }

    /**
     * Replaces the error-code table and records its version. With sendOk true, the command closes
     * with ok after the update; with false, as updateAfterLogin calls it, it continues the login
     * chain.
     */
    public void updateErrorcodeFromServer(final Bundle bundle, final boolean sendOk) {

        new CACHttpClient(mMainActivity, bundle, "errorcode/") {

            @Override
            protected ContentValues dataPost() {
                ContentValues values = new ContentValues();
                values.put("key", MainActivity.LOGIN_KEY);
                SharedPreferences prefs = getContext().getSharedPreferences("app_inf",
                        Context.MODE_PRIVATE);
                String userLanguage = prefs.getString("language", "");
                if (!userLanguage.isEmpty() && userLanguage.length() > 0)
                    values.put("ul", userLanguage);

                return values;
            }

            @Override
            protected void onResponse(int resultCode, String responseData) {
                int p_id = bundle.getInt("id");
                int result_code = 0;
                int id = 0;
                String name = null;
                String version = null;

                if (resultCode == 200 && responseData != null) {
                    Database database = MainActivity.getDatabase();

                    database.clearErrorcodeTable();

                    try {
                        JSONObject json = new JSONObject(responseData);
                        name = json.getString("name");
                        // name, ul and version must all be present, or the response fails before
                        // any row is inserted.
                        String ul = json.getString("ul");
                        version = json.getString("version");

                        JSONArray data = json.getJSONArray("data");

                        String code = "";
                        String description = "";
                        String instruction = "";
                        int favorite = 0;
                        // Each row maps pid, code, c, i and f to insertErrorcodeTableItem's id,
                        // code, description, instruction and favorite.
                        for (int index = 0; index < data.length(); index++) {
                            JSONObject d = data.getJSONObject(index);

                            id = d.getInt("pid");
                            code = d.getString("code");
                            description = d.getString("c");
                            instruction = d.getString("i");
                            favorite = d.getInt("f");

                            database.insertErrorcodeTableItem(id, code, description, instruction, favorite);

                        }

                        result_code = json.getInt("result_code");

                    } catch (Exception e) {
                        Log.w(TAG, "errorcode-response-exception:");
                        // notify error for command
                        mMainActivity.notifyOfCommand(p_id,
                                "{state:\"closed\",result:\"error\",msg:\"errorcode-response exception\"}");
                        return;
                    }

                    // As with products, the version is stored only after a full parse, so a failed
                    // update is retried at the next login.
                    String current_version = database.getEnvironment("errorcode_version");
                    Log.i(TAG, "received from errorcode " + version + (current_version != null ? " <= " + current_version : ""));
                    database.setEnvironment("errorcode_version",version);

                    if(sendOk){
                        mMainActivity.notifyOfCommand(p_id, "{state:\"closed\",result:\"ok\"}");
                    }else{
                        updateAfterLogin(bundle, null);
                    }

                } else {    // connection failure or no response data
                    mMainActivity.notifyOfCommand(bundle.getInt("id"),
                            "{state:\"closed\",result:\"error\",msg:\"errorcode-connection failure\"}");
                    Log.e(TAG, "errorcode connection failure " + resultCode);

                }
            }

        }.start();
    }

    /**
     * Replaces the bulletin table with category rows built from lc, l2 and l3, records its
     * version, then continues the chain.
     */
    private void updateBulletinFromServer(final Bundle bundle) {

        new CACHttpClient(mMainActivity, bundle, "technicalbulletin/") {

            @Override
            protected ContentValues dataPost() {
                // Sets the response charset to UTF-8 on this client while building the post data.
                charsetResponse = StandardCharsets.UTF_8;
                ContentValues values = new ContentValues();
                values.put("key", MainActivity.LOGIN_KEY);

                return values;
            }

            @Override
            protected void onResponse(int resultCode, String responseData) {
                int p_id = bundle.getInt("id");
                int result_code = 0;
                String category = null;
                String model = null;
                String version = null;

                if (resultCode == 200 && responseData != null) {
                    Database database = MainActivity.getDatabase();

                    database.clearBulletinTable();

                    try {
                        JSONObject json = new JSONObject(responseData);
                        String name = json.getString("name");
                        version = json.getString("version");

                        JSONArray data = json.getJSONArray("data");

                        for (int index = 0; index < data.length(); index++) {
                            JSONObject d = data.getJSONObject(index);

                            category = d.getString("lc");
                            model = d.getString("l2");
                            String p2 = d.getString("l3");

                            database.insertBulletinTableCategoryItem(category, model, p2);

                        }

                        result_code = json.getInt("result_code");

                    } catch (Exception e) {
                        // Unlike the product and error-code updates, a bad reply here does not
                        // fail the login. The chain continues, and because the version is not
                        // stored, the next login flags bulletins again.
                        Log.w(TAG, "bulletin-response-exception:");
                        // ignore error for command and continue

                        updateAfterLogin(bundle, null);
                        return;

                    }

                    String current_version = database.getEnvironment("bulletin_version");
                    Log.i(TAG, "received from bulletin " + version + (current_version != null ? " <= " + current_version : ""));
                    database.setEnvironment("bulletin_version",version);

                    updateAfterLogin(bundle, null);

                } else {    // connection failure or no response data
                    // A connection failure still ends the command with an error and stops the
                    // chain before main.html opens.
                    mMainActivity.notifyOfCommand(bundle.getInt("id"),
                            "{state:\"closed\",result:\"error\",msg:\"bulletin-connection failure\"}");
                    Log.e(TAG, "bulletin connection failure " + resultCode);

                }
            }

        }.start();
    }

}
