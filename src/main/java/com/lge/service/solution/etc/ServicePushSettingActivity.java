/*
 * Shows a screen whose single button sends the user to the system notification settings, with a
 * custom toolbar whose home icon goes back.
 */
package com.lge.service.solution.etc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.util.Util;

public class ServicePushSettingActivity extends ServiceBaseActivity {

    private static final String TAG = "ServicePushSettingActivity";

    Button mPushSettingBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_app_push_setting_activity);
        setActionBar();

        mPushSettingBtn = findViewById(R.id.push_setting_btn);

        mPushSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Util builds the intent from the base context and it is started at once; which
                // settings page opens depends on what that helper returns.
                Intent intent = Util.getNotificationSettingIntent(getBaseContext());
                startActivity(intent);
            }
        });
    }

    /**
     * Adds nothing beyond the base class teardown; this screen holds no resources of its own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides the default action bar title in favour of the toolbar_title text and wires
     * toolbar_home to onBackPressed.
     */
    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getString(R.string.about_notification));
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
}
