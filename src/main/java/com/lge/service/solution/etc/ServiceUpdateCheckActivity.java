/*
 * Shows the app version, the stored database version and the per-table data versions read from the
 * local SQLite helper, plus a hidden switch for the API test mode. onCreate opens the database
 * through ServiceAppDBManager, reads all versions into ContentValues once, and fills the text
 * views. onDestroy closes the database, so the open and close calls pair up over the activity's
 * life. The test flag is kept in Config under KEY_API_TEST_MODE, so it lasts beyond this screen,
 * while the tap counter does not.
 */
package com.lge.service.solution.etc;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.sqlite.ServiceAppDBHelper;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Util;

public class ServiceUpdateCheckActivity extends ServiceBaseActivity {

    private ServiceAppDBManager mDBManager;
    private ServiceAppDBHelper mDBHelper;
    private TextView mAppVersion;
    private TextView mDBCheck;
    private TextView mRegionVersion;
    private TextView mContactVersion;
    private TextView mProductVersion;
    private TextView mBulletinVersion;
    private TextView mErrorVersion;
    private TextView mUpdateInfo;
    private ContentValues mValues;

    /**
     * Counts taps on the info text since the last toggle; as an instance field it starts at zero
     * and starts over whenever the activity is recreated.
     */
    private int mTestMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_update_check_activity);
        setActionBar();

        // DBManager 생성
        mDBManager = new ServiceAppDBManager(this);
        mDBManager.openDB();
        mDBHelper = mDBManager.getDBHelper();
        mValues = new ContentValues();
        // The versions are read once, so the labels do not refresh if the database changes while
        // the screen is open.
        mValues = mDBHelper.getVersions();

        mAppVersion = findViewById(R.id.app_version);
        mDBCheck = findViewById(R.id.db_version);
        mRegionVersion = findViewById(R.id.region_version);
        mContactVersion = findViewById(R.id.contact_version);
        mProductVersion = findViewById(R.id.product_version);
        mErrorVersion = findViewById(R.id.error_version);
        mBulletinVersion = findViewById(R.id.bulletin_version);
        mUpdateInfo = findViewById(R.id.update_info);

        mAppVersion.setText(getResources().getString(R.string.update_current) + ": " + Util.getAppVersion(this));
        mDBCheck.setText(getResources().getString(R.string.update_db) + ": " + getPreferences());
        mRegionVersion.setText(getResources().getString(R.string.update_region) + ": " + mValues.get("region_version"));
        mContactVersion.setText(getResources().getString(R.string.update_contact) + ": " + mValues.get("contact_version"));
        mProductVersion.setText(getResources().getString(R.string.update_product) + ": " + mValues.get("product_version"));
        // Only the error code version is null-checked and shown as a dash; for the other keys a
        // missing value would be concatenated as the text null.
        if (mValues.get("errorcode_version") != null) {
            mErrorVersion.setText(getResources().getString(R.string.update_error) + ": " + mValues.get("errorcode_version"));
        } else {
            mErrorVersion.setText(getResources().getString(R.string.update_error) + ": -");
        }
        mBulletinVersion.setText(getResources().getString(R.string.update_bulletin) + ": " + mValues.get("bulletin_version"));

        // The label gains a Test api suffix when the flag is on, so the current mode is visible on
        // entry.
        mUpdateInfo.setText(Config.getBoolean("KEY_API_TEST_MODE",this) ?  getResources().getString(R.string.update_info) + " Test api" :getResources().getString(R.string.update_info));
        // Tapping the info text ten times toggles the API test mode
        mUpdateInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTestMode++;
                // Example: taps one through nine only count up. The tenth tap reads the flag,
                // writes its inverse and resets the counter to zero; the toast and the label then
                // reread the new value.
                if (mTestMode == 10) {
                    Config.setBoolean("KEY_API_TEST_MODE", !Config.getBoolean("KEY_API_TEST_MODE", ServiceUpdateCheckActivity.this), ServiceUpdateCheckActivity.this);
                    mTestMode = 0;
                    Toast.makeText(mContext,Config.getBoolean("KEY_API_TEST_MODE", ServiceUpdateCheckActivity.this) ? "Test Mode on" : "Test Mode off", Toast.LENGTH_LONG).show();
                    mUpdateInfo.setText(Config.getBoolean("KEY_API_TEST_MODE",ServiceUpdateCheckActivity.this) ?  getResources().getString(R.string.update_info) + " Test api" :getResources().getString(R.string.update_info));

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate before the base teardown runs.
        if (mDBManager != null) {
            mDBManager.closeDB();
        }
        super.onDestroy();
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getString(R.string.about_version));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View home = toolbar.findViewById(R.id.toolbar_home);
        home.setVisibility(View.VISIBLE);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Returns the DB_VERSION entry from Config, not a value read from the database itself.
     */
    private String getPreferences() {
        return Config.get("DB_VERSION", this);
    }
}
