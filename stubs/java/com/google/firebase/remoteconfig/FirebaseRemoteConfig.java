/*
 * Stand-in for the older Firebase Remote Config API (setDefaults(int), fetch, activateFetched):
 * defaults come from the defaults XML (<defaultsMap><entry><key/><value/></entry>...) read through
 * the application's resources, the application being taken from ActivityThread since getInstance()
 * has no Context. fetch() asks the Remote Config service for this app's values, in small: an HTTPS
 * form POST to firebaseremoteconfig.googleapis.com/v1/projects/<project number>/namespaces/
 * firebase:fetch?key=<API key> with the app id, package and version (the Firebase settings come
 * from the app's resources), answered with JSON {"state", "entries": {key: value}}. Fetches run one
 * after another on a worker thread; the task fails when the service cannot be reached or refuses.
 * activateFetched() makes the last fetched values the ones getString returns; keys the service
 * did not send keep their defaults. The cache expiration is not kept (the app always passes 0).
 * Typed getters other than getString, FirebaseRemoteConfigValue and namespaces are left out.
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseOptions;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    private static final String FETCH_URL = "https://firebaseremoteconfig.googleapis.com/v1/projects/%s/namespaces/firebase:fetch?key=%s";
    private static final Executor FETCHES = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "FirebaseRemoteConfig");
        thread.setDaemon(true);
        return thread;
    });

    private static FirebaseRemoteConfig sInstance;

    private final Application mApplication;
    private final Map<String, String> mDefaults = new HashMap<>();
    private final Map<String, String> mActive = new HashMap<>();
    private Map<String, String> mFetched;
    private FirebaseRemoteConfigSettings mSettings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Application application) {
        mApplication = application;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig(ActivityThread.currentApplication());
        }
        return sInstance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        mSettings = settings;
    }

    /** Replaces the defaults with the key/value entries of the given XML resource. */
    public void setDefaults(int resourceId) {
        Map<String, String> defaults = new HashMap<>();
        try (XmlResourceParser parser = mApplication.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value != null ? value : "");
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e(TAG, "Cannot read defaults resource " + resourceId, e);
            return;
        }
        synchronized (mDefaults) {
            mDefaults.clear();
            mDefaults.putAll(defaults);
        }
    }

    /** Asks the service for this app's values; they apply after activateFetched(). */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        FETCHES.execute(() -> {
            try {
                Map<String, String> values = request();
                synchronized (mDefaults) {
                    mFetched = values;
                }
                source.setResult(null);
            } catch (IOException | JSONException | RuntimeException e) {
                Log.w(TAG, "Fetch failed: " + e);
                source.setException(new FirebaseRemoteConfigException("Fetch failed: " + e));
            }
        });
        return source.getTask();
    }

    private Map<String, String> request() throws IOException, JSONException {
        FirebaseOptions options = FirebaseOptions.fromResource(mApplication);
        if (options == null) {
            throw new IOException("No Firebase settings in the app's resources");
        }
        String packageName = mApplication.getPackageName();
        String version;
        try {
            version = mApplication.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IOException(e);
        }
        String form = "appId=" + encode(options.getApplicationId()) + "&packageName=" + encode(packageName)
                + "&appVersion=" + encode(version);
        URL url = new URL(String.format(FETCH_URL, options.getGcmSenderId(), encode(options.getApiKey())));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Map<String, String> values = new HashMap<>();
            JSONObject entries = new JSONObject(body).optJSONObject("entries");
            if (entries != null) {
                for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, entries.getString(key));
                }
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    /** Makes the last fetched values the active ones; false when nothing new was fetched. */
    public boolean activateFetched() {
        synchronized (mDefaults) {
            if (mFetched == null) {
                return false;
            }
            mActive.clear();
            mActive.putAll(mFetched);
            mFetched = null;
            return true;
        }
    }

    public String getString(String key) {
        synchronized (mDefaults) {
            String value = mActive.containsKey(key) ? mActive.get(key) : mDefaults.get(key);
            return value != null ? value : DEFAULT_VALUE_FOR_STRING;
        }
    }
}
