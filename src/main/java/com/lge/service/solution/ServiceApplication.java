/*
 * Runs process-wide setup when the app starts. It first calls Util.DeviceInfo, Config.init and
 * RemoteConfig.init. It then deletes fixed paths under the app's data directory and removes six
 * preference keys. Last, it installs a Logger adapter. None of these steps is guarded by a
 * first-run check, so the deletions and removals repeat on every launch.
 */
package com.lge.service.solution;

import android.app.Application;
import android.graphics.Typeface;

import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.FileUtil;
import com.lge.service.solution.util.RemoteConfig;
import com.lge.service.solution.util.Util;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class ServiceApplication extends Application {

    private static final String TAG = "ServiceApplication";
    public static final String ACTIVITY_LOG = "ACTIVITY_LOG";
    public static final String ANALYTICS_LOGGING = "CAC_Service_Logging";

    public Typeface mMedTypeface;
    public Typeface mBoldTypeface;

    @Override
    public void onCreate() {
        super.onCreate();
        Util.DeviceInfo();
        Config.init(this);
        RemoteConfig.init();

        // 이전 버전에서 남은 데이터 파일 및 폴더를 정리한다.
        FileUtil.deleteFileExists("/data/data/com.lge.service.solution/databases/database");
        FileUtil.deleteFileExists("/data/data/com.lge.service.solution/LGCACService");

        // Each of these five directories is handed to FileUtil.deleteAllFiles.
        FileUtil.deleteAllFiles("/data/data/com.lge.service.solution/app_errorcode");
        FileUtil.deleteAllFiles("/data/data/com.lge.service.solution/app_refrigerant");
        FileUtil.deleteAllFiles("/data/data/com.lge.service.solution/app_bulletin");
        FileUtil.deleteAllFiles("/data/data/com.lge.service.solution/app_manual");
        FileUtil.deleteAllFiles("/data/data/com.lge.service.solution/app_knowledgebank");
        // The first removal passes "pref" as its second argument, and the other five pass the
        // package name.
        Config.removePreference(this, "pref", "SP_LOGIN_KEY");
        Config.removePreference(this, getPackageName(), "memberid");
        Config.removePreference(this, getPackageName(), "memberpw");
        Config.removePreference(this, getPackageName(), "userid_");
        Config.removePreference(this, getPackageName(), "userpw_");
        Config.removePreference(this, getPackageName(), "user_id");
        // initLogger runs last, after all the cleanup steps above.
        initLogger();
    }

    /**
     * Logger initialize 함수
     */
    private void initLogger(){
        // methodCount(0) leaves method stack lines out of each entry, methodOffset(3) skips stack
        // frames when they are counted, and every entry carries the fixed tag.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false) //Shows the thread information (default is true)
                .methodCount(0)
                .methodOffset(3)
                .tag("LG HVAC Service")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy){
            // isLoggable returns false for every priority and tag, so this adapter discards every
            // message, and Logger calls across the app print nothing through it.
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }
}
