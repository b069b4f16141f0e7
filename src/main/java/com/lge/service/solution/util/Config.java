/*
 * Static helpers over the app's preferences. get and set store strings through
 * EncryptedSharedPreferences, keyed by an AES256-GCM MasterKey under the default alias, while the
 * int, boolean and string-list helpers use plain SharedPreferences. Both stores use the package
 * name as the file name, but encrypted entries sit under encrypted keys, so a value written by set
 * is readable only through get.
 */
package com.lge.service.solution.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Config {

    public static void init(Context context) {
        // Overwrites any earlier "guest" value in the encrypted store with "N".
        Config.set("guest", "N", context);
    }

    /**
     * Works on any named file with mode 0 (MODE_PRIVATE) and commits synchronously; the key is
     * used as given, so it cannot match entries written by set, whose stored keys are encrypted.
     */
    public static void removePreference(Context context, String preferenceName, String key) {
        SharedPreferences pref = context.getSharedPreferences(preferenceName ,0);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key).commit();
    }

    /**
     * Returns "" both when the key is absent and when building the master key or opening the
     * encrypted file fails, so callers cannot tell a missing value from a failure.
     */
    public static String get(String key, Context context) {
        String res = "";
        try {
            // [Security Component] MasterKey - AES256-GCM
            MasterKey masterKey = new MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();
            SharedPreferences sharedPrerences = EncryptedSharedPreferences.create(
                    context,
                    context.getPackageName(),
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
            res = sharedPrerences.getString(key, "");
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return res;
    }

    public static void set(String key, String value, Context context) {
        try {
            // [Security Component] MasterKey - AES256-GCM
            MasterKey masterKey = new MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();
            SharedPreferences sharedPrerences = EncryptedSharedPreferences.create(
                    context,
                    context.getPackageName(),
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
            SharedPreferences.Editor editor = sharedPrerences.edit();
            editor.putString(key, value);
            // commit writes synchronously on the calling thread; if key setup fails, nothing is
            // stored and only a stack trace is printed.
            editor.commit();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int getInt(String key, Context context) {
        // -1 both for a missing key and for a failed read, for example a key holding a non-int
        // value, where getInt throws ClassCastException.
        int res = -1;
        try {
            SharedPreferences sharedPrerences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            res = sharedPrerences.getInt(key, -1);
        } catch (Exception e) {

        }

        return res;
    }

    public static void setInt(String key, int value, Context context) {
        SharedPreferences sharedPrerences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrerences.edit();
        editor.putInt(key,value);
        editor.apply();
    }

    public static void setBoolean(String key, boolean state, Context context){
        SharedPreferences sharedPrerences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrerences.edit();
        editor.putBoolean(key,state);
        editor.apply();
    }

    public static boolean getBoolean(String key, Context context){
        SharedPreferences sharedPrerences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // false for a missing key; a key holding another type throws ClassCastException, since
        // nothing is caught here.
        return sharedPrerences.getBoolean(key,false);
    }

    /**
     * Stores the list as one JSON array string, so ["a","b"] is saved as the text ["a","b"]; an
     * empty list writes null, which SharedPreferences treats as removing the key.
     */
    public static void setStringArrayPref(Context context, String key, ArrayList<String> values) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        JSONArray a = new JSONArray();
        for (int i = 0; i < values.size(); i++) {
            a.put(values.get(i));
        }
        if (!values.isEmpty()) {
            editor.putString(key, a.toString());
        } else {
            editor.putString(key, null);
        }
        editor.apply();
    }

    public static ArrayList<String> getStringArrayPref(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A missing key gives an empty list; malformed JSON is printed and also gives an empty
        // list, because the JSONArray constructor fails before any element is added.
        String json = prefs.getString(key, null);
        ArrayList<String> urls = new ArrayList<String>();
        if (json != null) {
            try {
                JSONArray a = new JSONArray(json);
                for (int i = 0; i < a.length(); i++) {
                    String url = a.optString(i);
                    urls.add(url);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return urls;
    }
}
