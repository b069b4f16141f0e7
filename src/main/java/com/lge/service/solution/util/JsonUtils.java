/*
 * Null-tolerant readers and strict writers around org.json: the getters return an empty string,
 * false, 0 or an empty object instead of throwing when the object is null, the key is missing or
 * the value is JSON null, while the putValue overloads reject null arguments with runtime
 * exceptions. JSON_CONFIG is a fixed table from short codes to JSON_* names, filled once when the
 * class loads. EMPTY is one shared object handed out by empty() and by getObject for a null array.
 */
package com.lge.service.solution.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * A single shared instance; anything put into it is seen by every later caller of empty().
     */
    private static final JSONObject EMPTY = new JSONObject();

    /**
     * Looking up a code not listed in the static block returns null.
     */
    public static final Map<String, String> JSON_CONFIG = new HashMap<>();

    static {
        JSON_CONFIG.put("MV5", "JSON_MULTIV5");
        JSON_CONFIG.put("MV4", "JSON_MULTIV4");
        JSON_CONFIG.put("MVS", "JSON_MULTIVS");
        JSON_CONFIG.put("SM", "JSON_SINGLE_MULTI");
        JSON_CONFIG.put("TV", "JSON_THERMAV");
        JSON_CONFIG.put("G3", "JSON_GHPS3");
        JSON_CONFIG.put("G3B", "JSON_GHPS3_BETA");
        JSON_CONFIG.put("NOTICE", "JSON_NOTICE");
        JSON_CONFIG.put("TECHNICAL", "JSON_TECHNICAL");
        JSON_CONFIG.put("MODEL", "JSON_MODEL");
        JSON_CONFIG.put("KNOW_CATEGORY", "JSON_KNOW_CATEGORY");
        JSON_CONFIG.put("KNOW_DATA", "JSON_KNOW_DATA");
    }

    public static String getString(JSONObject jsonObject, String key) {
        if(jsonObject == null) {
            return StringUtils.empty();
        }

        try {
            // isNull is also true for a missing key, so missing keys, JSON null and the literal
            // strings "null" and "Null" all yield the empty string.
            return (jsonObject.isNull(key) || jsonObject.getString(key).equals("null") || jsonObject.getString(key).equals("Null")) ? StringUtils.empty() : jsonObject.getString(key);
        } catch (JSONException e) {
            Log.w(JsonUtils.class.getName(), String.format("Failed to get the string of key[%s] in %s, %s", key, jsonObject, e));
            return StringUtils.empty();
        }
    }

    public static boolean getBoolean(JSONObject jsonObject, String key) {
        if(jsonObject == null) {
            return false;
        }

        try {
            // There is no isNull check, so a missing or JSON null key throws JSONException and
            // ends in the false below.
            return jsonObject.getBoolean(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static double getDouble(JSONObject jsonObject, String key) {
        if(jsonObject == null) {
            return 0;
        }

        try {
            // A missing or JSON null key gives 0; a value that cannot be read as a number throws
            // and also gives 0.
            return jsonObject.isNull(key) ? 0 : jsonObject.getDouble(key);
        } catch (JSONException e) {
            Log.w(JsonUtils.class.getName(), String.format("Failed to get the string of key[%s] in %s, %s", key, jsonObject, e));
            return 0;
        }
    }

    public static JSONObject getObject(JSONArray jsonArray, int index) {
        if(jsonArray == null) {
            return empty();
        }

        try {
            // An out-of-range index counts as null and gets a new empty object; the catch handles
            // an element that is not an object. Only a null array returns the shared EMPTY.
            return jsonArray.isNull(index) ? new JSONObject() : jsonArray.getJSONObject(index);
        } catch (JSONException e) {
            Log.w(JsonUtils.class.getName(), String.format("Failed to get the object of array - index [%s/%s] %s", index, jsonArray.length(), e));
            return new JSONObject();
        }
    }

    /**
     * 아래 함수에서 object 가 null 일 경우 runtime 예외를 던진다.
     */
    public static JSONObject putValue(JSONObject json, String key, String value) {
        // Unlike the Object overload, null arguments here raise IllegalArgumentException.
        if(json == null) {
            //java.lang.IllegalArgumentException
            throw new IllegalArgumentException("JSONObject cannot be null");
        }
        if (key == null || value == null) {
            throw new IllegalArgumentException("Key and value cannot be null");
        }
        try {
            // put returns the same json instance, so calls can be chained; an existing value under
            // the key is replaced.
            return json.put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 아래 함수에서 object 가 null 일 경우 runtime 예외를 던진다.
     */
    public static JSONObject putValue(JSONObject json, String key, Object value) {
        if(json == null) {
            throw new NullPointerException("JSONObject cannot be null");
        }

        if(key == null) {
            throw new NullPointerException("Key cannot be null");
        }

        if(value == null) {
            throw new NullPointerException("Value cannot be null");
        }

        // Only Integer and String are accepted; any other type, such as Long or Boolean, raises
        // IllegalArgumentException, while the null checks above throw NullPointerException.
        if (value instanceof Integer) {
            try {
                JSONObject retJson = json.put(key, (Integer) value);
                return retJson;
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        else if (value instanceof String) {
            try {
                JSONObject retJson = json.put(key, (String) value);
                return retJson;
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        else {
            throw new IllegalArgumentException("Value must be an int or String");
        }
    }

    public static JSONObject empty() {
        return EMPTY;
    }
}
