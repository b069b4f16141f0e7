/*
 * Shows the open source license notice: onCreate sets the layout, configures the toolbar and loads
 * an HTML page bundled in the app's assets into a WebView.
 */
package com.lge.service.solution.etc;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;

public class ServiceAppOpenSourceActivity extends ServiceBaseActivity {
    private static final String TAG = ServiceAppOpenSourceActivity.class.getSimpleName();
    private WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.service_app_open_source_activity);
        setActionBar();
        mWebview = findViewById(R.id.webView);
        mWebview.loadUrl("file:///android_asset/osl.html");

    }

    /**
     * Only delegates to the base class; it does nothing extra for the WebView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Same toolbar setup as the other menu screens: custom title text, built-in title hidden, and
     * the home view triggers back navigation.
     */
    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getString(R.string
                .about_osl));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View view = (View) toolbar.findViewById(R.id.toolbar_home);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
