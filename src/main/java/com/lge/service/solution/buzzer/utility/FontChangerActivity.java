/*
 * Base activity that tints the status bar on creation. It gives subclasses setActionBar(), which
 * makes the layout's toolbar the action bar with a fixed diagnosis title and a home button that
 * acts like Back.
 */
package com.lge.service.solution.buzzer.utility;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;

public class FontChangerActivity extends AppCompatActivity {
    private static Typeface tf;
    public static final String LOGTAG = "LGAC_LOG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getColor(R.color.material_pink_status_bar_color_dark));
    }

    /**
     * Call only after setContentView with a layout containing toolbar, toolbar_title and
     * toolbar_home, since the lookups here assume they exist.
     */
    protected void setActionBar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.menu_title_rac_diagnosis));

        // Hides the built-in title so only the custom title view shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View toolbarHome = toolbar.findViewById(R.id.toolbar_home);
        toolbarHome.setVisibility(View.VISIBLE);
        toolbarHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
