/*
 * Launch screen that decides whether to carry on with startup or close at once, then makes sure
 * the local database matches the bundled version before routing on. Push and link payloads from
 * the launch intent are stored in the VolatileData singleton, so another screen can read them even
 * when this instance finishes early. checkDBVersion either calls nextActivity straight away when
 * the stored and bundled versions agree, or deletes the database files and rebuilds them, with
 * mCreateDBListener calling nextActivity once the rebuild is done. nextActivity picks the terms,
 * locale or login screen from stored Config values and finishes this activity.
 */
package com.lge.service.solution.home;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Intent;
import android.os.Bundle;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.data.CommunityFcmData;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.FileUtil;
import com.lge.service.solution.util.Util;
import com.lge.service.solution.util.VolatileData;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ServiceIntroActivity extends Activity {

    private ServiceAppDBManager mDBManager = null;

    /**
     * Called by ServiceAppDBManager after a rebuild; it passes null for KEY_GUIDE_LANGUAGE before
     * routing to the next screen.
     */
    private ServiceBaseActivity.CreateDBListener mCreateDBListener = new ServiceBaseActivity.CreateDBListener() {

        @Override
        public void onPostExecuteDB() {
            Logger.d("initActivity > onPostExecuteDB");
            Config.set("KEY_GUIDE_LANGUAGE", null, ServiceIntroActivity.this);
            nextActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the window is created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        mDBManager = new ServiceAppDBManager(this);

        boolean needFinish = false;

        ActivityManager am = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
        List<RunningTaskInfo> mTasks = am.getRunningTasks(10);
        (mTasks).iterator();

        // More than one activity in the app means an instance is already running, so this launch
        // only hands over its payload and closes.
        int curActivityNum = Util.numOfActivities(this).getNumOfActivity();
        if (curActivityNum > 1) {
            needFinish = true;
        }

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Logger.d("FCM ServiceIntroActivity from notification");
                // The default "no value" keeps type non-null, so the equals checks below simply
                // fall through when it is missing.
                String type = bundle.getString("type", "no value");
                Logger.d("FCM type : "+type);
                if("Community".equals(type)) {
                    // uid is read as a string and converted to an Integer for CommunityFcmData.
                    String postId		= bundle.getString("uid", "");

                    String postWriter	= bundle.getString("user_nickname", "");

                    CommunityFcmData info = new CommunityFcmData("", "", Integer.valueOf(postId), postWriter, false);
                    VolatileData.getInstance().setCommunityData(info);
                } else if ("Notice".equals(type)){
                    VolatileData.getInstance().setNoticeData(type);
                } else if (needFinish) {
                    String data = intent.getStringExtra("lgmvapp");
                    if (data != null && !data.isEmpty()) {
                        VolatileData.getInstance().setMVData(data);
                    }
                    finish();
                    return;
                }

                // Community and Notice launches also end here when an instance is running; their
                // data stays in VolatileData.
                if (needFinish) {
                    finish();
                    return;
                }
            }
        }
        // checkDBVersion may already have started the next screen and called finish;
        // setContentView still runs afterward.
        checkDBVersion();
        setContentView(R.layout.service_app_intro_activity);
    }

    private void nextActivity() {
        // The agreement counts as given only when the stored value is exactly TRUE.
        boolean isEnterOK = "TRUE".equals(Config.get("AGREEMENT_ENTER_", this));

        String localeIndex = Config.get("LOCALE_INDEX_", this);
        String languageCode = Config.get("LANGUAGE_CODE_", this);

        Intent nextIntent = null;
        if (isEnterOK) {
            nextIntent = new Intent(this, ServiceLoginActivity.class);
        } else {
            nextIntent = new Intent(this, ServiceTermsActivity.class);
            nextIntent.putExtra("INTRO_ENTER_", true);
        }

        // Example: agreement TRUE with both locale index and language code empty leads to the
        // locale screen instead of login; with no agreement the terms screen is used whatever the
        // locale values are.
        if (isEnterOK && ("".equals(localeIndex) && "".equals(languageCode))) {
            nextIntent = new Intent(this, ServiceLocaleActivity.class);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // On the normal path the lgmvapp payload is also kept in VolatileData, so the next
            // screen can read it after this activity finishes.
            String cacdata = intent.getStringExtra("lgmvapp");
            if (cacdata != null && !cacdata.isEmpty()) {
                VolatileData.getInstance().setMVData(cacdata);
            }
        }

        startActivity(nextIntent);
        finish();
    }

    // Recreates the local database when the bundled version differs from the stored one
    private void checkDBVersion() {
        String initialInit = Util.readAssetManager(this, "dbVer.txt");
        String oldInit = Config.get("DB_INITIAL", this);

        Logger.d("DB Version: [" + initialInit + "]");
        Logger.d("KEY_DB_INITIAL: [" + oldInit +"]");
        // An empty DB_INITIAL means no version has been recorded, so the rebuild always runs.
        // Example: stored 3 and bundled 3 skips the rebuild; stored 3 and bundled 4 rebuilds. The
        // comparison ignores case.
        if (!Config.get("DB_INITIAL", this).equals("")) {
            if (oldInit.equalsIgnoreCase(initialInit)) {
                nextActivity();
                return;
            }
        }
        Logger.d("deleteFileExists ");
        String path = "/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite";
        // Both the database file and its -wal file are removed so the rebuild does not pick up
        // leftover write-ahead log data.
        FileUtil.deleteFileExists(path);
        path = "/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite-wal";
        FileUtil.deleteFileExists(path);

        // The bundled version is recorded before the rebuild starts, under both DB_INITIAL and
        // DB_VERSION.
        Config.set("DB_INITIAL", initialInit, this);
        Config.set("DB_VERSION", initialInit, this);

        // The listener is registered before updateCheckDB so the completion callback that calls
        // nextActivity is not missed.
        mDBManager.addListener(mCreateDBListener);
        mDBManager.updateCheckDB();
    }

}
