/*
 * Shows the noise help screen with OK and do-not-show-again buttons; the latter is hidden when the
 * launching intent sets KEY_NOTICE_NOISE_FROM_GUIDE_BTN. OK just closes the screen, while
 * do-not-show-again first stores TRUE under KEY_NOTICE_NOISE_V2 through Config, then closes.
 */
package com.lge.service.solution.noise;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.util.Config;

public class ServiceNoiseHelpActivity extends ServiceBaseActivity implements View.OnClickListener {

    private static final String TAG = "ServiceNoiseHelpActivity";

    Button doNotShowBtn;
    Button okBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_noise_help);
        /* set action bar */
        setActionBar();

        // The extra defaults to false, so without it the do-not-show button stays visible.
        boolean fromGuideBtn = getIntent().getBooleanExtra("KEY_NOTICE_NOISE_FROM_GUIDE_BTN", false);

        doNotShowBtn = findViewById(R.id.command_do_not_show_again);
        okBtn = findViewById(R.id.command_ok);

        doNotShowBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);

        doNotShowBtn.setVisibility(fromGuideBtn? View.GONE : View.VISIBLE);
    }

    /**
     * set action bar
     */
    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        /* set title */
        TextView titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        titleView.setText(getString(R.string.tools_title_noise));
        // Hides the built-in title so only the toolbar's own title view shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        /* set back button */
        View btnBack = (View) toolbar.findViewById(R.id.toolbar_home);
        btnBack.setVisibility(View.VISIBLE);
        // The back arrow behaves like the system back button.
        btnBack.setOnClickListener(view -> onBackPressed());
    }


    @Override
    public void onClick(View v) {
        // Clicks on any other view do nothing.
        int id = v.getId();
        if (id == R.id.command_do_not_show_again) {
            Config.set("KEY_NOTICE_NOISE_V2","TRUE",mContext);
            finish();
        } else if (id == R.id.command_ok) {
            finish();
        }
    }
}
