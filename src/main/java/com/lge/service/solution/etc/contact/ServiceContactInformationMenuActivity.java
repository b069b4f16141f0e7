/*
 * Shows a two-entry menu that leads to either the sales or the service contact list. onCreate sets
 * up the toolbar, then gives each of the two rows its own icon and title, since both use the same
 * sub-menu layout. It also registers the activity itself as their click listener. onClick starts
 * the contact list screen with the string extra that selects which list that screen loads.
 */
package com.lge.service.solution.etc.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;

public class ServiceContactInformationMenuActivity extends ServiceBaseActivity implements View.OnClickListener {
    private LinearLayout mSalesContact;
    private LinearLayout mServiceContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_contactinfo);

        setActionBar();

        mSalesContact = findViewById(R.id.sales_contact);
        mServiceContact = findViewById(R.id.service_contact);
        mSalesContact.setOnClickListener(this);
        mServiceContact.setOnClickListener(this);

        // Both rows contain views with the same ids, so each lookup is scoped to its own row
        // rather than to the whole activity.
        ImageView img = mSalesContact.findViewById(R.id.sub_menu_img);
        img.setImageResource(R.drawable.ico_list_store);
        TextView txt = mSalesContact.findViewById(R.id.sub_menu_title);
        txt.setText(R.string.sales_contact);
        img = mServiceContact.findViewById(R.id.sub_menu_img);
        img.setImageResource(R.drawable.ico_list_service);
        txt = mServiceContact.findViewById(R.id.sub_menu_title);
        txt.setText(R.string.service_contact);

    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.main_contact_information));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View homeButton = toolbar.findViewById(R.id.toolbar_home);
        homeButton.setVisibility(View.VISIBLE);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);

        // The drawer entry from the shared action menu is hidden on this screen.
        MenuItem item = menu.findItem(R.id.drawer_menu);
        item.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The extra strings must match the exact "Sales Contact" text that the list screen compares
     * against; any other value there shows service contacts.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent;
        // Clicks on views other than these two rows are ignored.
        if (id == R.id.sales_contact) {
            intent = new Intent(this, ServiceAppContactInformationActivity.class);
            intent.putExtra("CONTACT_INFORMATION_INFO", "Sales Contact");
            startActivity(intent);
        } else if (id == R.id.service_contact) {
            intent = new Intent(this, ServiceAppContactInformationActivity.class);
            intent.putExtra("CONTACT_INFORMATION_INFO", "Service Contact");
            startActivity(intent);
        }
    }
}
