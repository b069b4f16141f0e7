/*
 * Keeps one FirebaseRemoteConfig with bundled XML defaults and starts a fetch of server values,
 * which are activated when the fetch succeeds.
 */
package com.lge.service.solution.util;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.lge.service.solution.R;
import com.orhanobut.logger.Logger;

public class RemoteConfig {
    private static final String TAG = RemoteConfig.class.getSimpleName();
    private static FirebaseRemoteConfig sInstance;

    /**
     * fetch(0) sets a zero-second cache expiration, so any cached values count as stale. The fetch
     * runs asynchronously, so values read right after init come from the defaults or from values
     * activated earlier.
     */
    public static void init() {
        sInstance = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false).build();
        sInstance.setConfigSettings(configSettings);
        sInstance.setDefaults(R.xml.remote_config_defaults); // 가져온 값이 없을 때 쓰는 기본값
        sInstance.fetch(0).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if(task.isSuccessful()) {
                    sInstance.activateFetched(); // 가져온 값을 적용
                    Logger.d("Fetch Succeeded");
                } else {
                    Logger.d("Fetch Fail");
                }
            }
        });
    }

    /**
     * Creates the instance and fetches on first use; later calls return the same instance without
     * fetching again.
     */
    public static FirebaseRemoteConfig getInstance() {
        if(sInstance == null)
            init();
        return sInstance;
    }
}
