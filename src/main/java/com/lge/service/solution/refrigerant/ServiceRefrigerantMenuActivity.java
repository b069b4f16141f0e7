/*
 * Menu screen that offers two refrigerant calculators, one for Multi V and one for AHU. Each click
 * logs an analytics event whose ACTIVITY_LOG value joins the tools title and the chosen item's
 * title with " > ", and then starts the matching calculator activity. Only the Multi V launch
 * passes an IDU type extra. The toolbar shows its own title and a home view that acts as back.
 */
package com.lge.service.solution.refrigerant;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;

public class ServiceRefrigerantMenuActivity extends ServiceBaseActivity implements View.OnClickListener {
    private FirebaseAnalytics mFirebaseAnalytics;
    private LinearLayout mMultiV, mAHU;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_refrigerant_menu);

        // Must come after setContentView, because it looks up the toolbar in the inflated layout.
        setActionBar();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Both rows reuse the same sub-menu view ids, so each image and title below is looked up
        // inside its own row rather than on the activity.
        mMultiV = findViewById(R.id.refrigerant_multi);
        mAHU = findViewById(R.id.refrigerant_ahu);
        mMultiV.setOnClickListener(this);
        mAHU.setOnClickListener(this);

        // set layout ui
        ((ImageView) mMultiV.findViewById(R.id.sub_menu_img)).setImageResource(R.drawable.ico_list_ghp);
        ((TextView) mMultiV.findViewById(R.id.sub_menu_title)).setText(R.string.title_refrigerant_multi);

        ((ImageView) mAHU.findViewById(R.id.sub_menu_img)).setImageResource(R.drawable.ico_list_ahu);
        ((TextView) mAHU.findViewById(R.id.sub_menu_title)).setText(R.string.title_refrigerant_ahu);
    }

    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView mToolBarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mToolBarTitle.setText(getString(R.string.tools_title_refrigerant));

        // Hides the default title so that only the custom toolbar_title text shows;
        // getSupportActionBar is non-null here because setSupportActionBar ran just above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View mToolBarHome = toolbar.findViewById(R.id.toolbar_home);
        mToolBarHome.setVisibility(View.VISIBLE);
        mToolBarHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu to add items to action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);

        // hide menu drawer
        MenuItem item = menu.findItem(R.id.drawer_menu);
        // findItem returns null when action_menu has no drawer_menu item, and this call would then
        // throw.
        item.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Ids that match no case are ignored.
        switch (v.getId()) {
            case R.id.refrigerant_multi:
                Bundle multiData = new Bundle();
                multiData.putString("ACTIVITY_LOG", getString(R.string.title_tools) + " > " +
                        getString(R.string.title_refrigerant_multi));

                mFirebaseAnalytics.logEvent("CAC_Service_Logging", multiData);

                Intent multiVIntent = new Intent(this, ServiceAppRefrigerantActivity.class);
                // The AHU branch sends no extra; only this launch carries KEY_IDU_TYPE.
                multiVIntent.putExtra("KEY_IDU_TYPE", "MULTI V");
                startActivity(multiVIntent);
                break;

            case R.id.refrigerant_ahu:
                Bundle ahuData = new Bundle();
                ahuData.putString("ACTIVITY_LOG", getString(R.string.title_tools) + " > " +
                        getString(R.string.title_refrigerant_ahu));

                mFirebaseAnalytics.logEvent("CAC_Service_Logging", ahuData);
                startActivity(new Intent(this, ServiceAhuRefrigerantActivity.class));
                break;
        }
    }
}
