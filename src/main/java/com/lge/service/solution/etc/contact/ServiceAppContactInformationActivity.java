/*
 * Shows a list of phone contacts for the current region, either sales or service depending on the
 * string extra the activity was started with, and opens the dialer for a tapped row. onCreate
 * reads the extra first, because both the toolbar title and the database query branch on it. It
 * then creates mListData and fills it from the database before initView hands that same list to
 * the adapter. Each row is kept as a JSON string built from a database bundle and parsed again on
 * click to pull the phone text out of field1. The database manager opened while loading stays open
 * until onDestroy closes it.
 */
package com.lge.service.solution.etc.contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.sqlite.ServiceAppDBHelper;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.JsonUtils;
import com.lge.service.solution.widget.ServiceAppListAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceAppContactInformationActivity extends ServiceBaseActivity {
    private static final String TAG = ServiceAppContactInformationActivity.class.getSimpleName();

    private ListView mListView;
    /**
     * JSON strings, one per contact row, in the order the database callback delivered them; the
     * adapter and the click handler both index into this same list, so list positions and row
     * positions match.
     */
    private ArrayList<String> mListData;
    private ServiceAppListAdapter mServiceAppListAdapter;
    /**
     * Opened in setListData and kept open for the life of the activity; onDestroy closes it.
     */
    private ServiceAppDBManager mAddressDB;

    /**
     * Any value other than exactly "Sales Contact" is treated as the service case, both for the
     * title and for the query.
     */
    private String mContactType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_app_call_list_activity);
        // Must run before setActionBar and setListData, which both read mContactType.
        setIntentData();
        setActionBar();
        // Creates mListData, which initView then passes to the adapter, so this call has to come
        // first.
        setListData();
        initView();
    }

    private void setIntentData() {
        Intent intent = getIntent();
        mContactType = intent.getStringExtra("CONTACT_INFORMATION_INFO");
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        if (mContactType.equals("Sales Contact")) {
            toolbarTitle.setText(getString(R.string.sales_contact));
        } else {
            toolbarTitle.setText(getString(R.string.service_contact));
        }
        // Hides the built-in title so only the custom toolbar_title text is shown.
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

        MenuItem item = menu.findItem(R.id.drawer_menu);
        // The shared action menu includes a drawer entry that this screen hides.
        item.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    private void initView() {
        mListView = findViewById(R.id.himsolutek_list);
        mServiceAppListAdapter = new ServiceAppListAdapter(this, mListData, 6);
        mListView.setAdapter(mServiceAppListAdapter);

        ListView.OnItemClickListener listener = new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are stored as JSON text, so the tapped entry is parsed back into an object
                // here.
                String jsonString = mListData.get(position);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(jsonString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String country = JsonUtils.getString(jsonObject, "field1");
                // A row whose field1 is missing or empty does nothing when tapped.
                if (country != null && country.length() != 0) {
                    // Takes everything after the colon and the one character that follows it; for
                    // "Tel: 02-123", indexOf gives 3, so the substring starts at index 5 and
                    // "02-123" is dialed.
                    String call = country.substring(country.indexOf(":") + 2);
                    Logger.d("clicked phone number: " + call);
                    // ACTION_DIAL only fills the dialer with the number; the user still has to
                    // place the call.
                    Intent intent = new Intent("android.intent.action.DIAL",
                            Uri.parse("tel:" + call));
                    startActivity(intent);
                }
            }
        };
        mListView.setOnItemClickListener(listener);
    }

    private void setListData() {
        mAddressDB = new ServiceAppDBManager(this);
        mAddressDB.openDB();

        mListData = new ArrayList<>();
        // The region stored in Config limits the query to that region's contacts.
        String regionCode = Config.get("REGION_CODE", mContext);
        // Maps the extra onto one of two type strings, so any unexpected extra falls back to
        // service contacts.
        String contactType = mContactType.equals("Sales Contact") ? "Sales Contact" : "Service Contact";
        mAddressDB.getDBHelper().selectContactInformationTableItem(regionCode, contactType, new ServiceAppDBHelper.Notify() {
            @Override
            public boolean item(int index, Bundle item, int itemSize, int totalSize) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("country", item.getString("country"));
                    jsonObject.put("type", item.getString("type"));
                    jsonObject.put("title", item.getString("title"));
                    String field1 = item.getString("field1");
                    if (field1 != null) jsonObject.put("field1", field1);
                    String field2 = item.getString("field2");
                    if (field2 != null) jsonObject.put("field2", field2);
                    String field3 = item.getString("field3");
                    if (field3 != null) jsonObject.put("field3", field3);
                    String field4 = item.getString("field4");
                    if (field4 != null) jsonObject.put("field4", field4);
                    String jsonString = jsonObject.toString();
                    mListData.add(jsonString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing the field after closing means the close runs at most once.
        if (mAddressDB != null) {
            mAddressDB.closeDB();
            mAddressDB = null;
        }

        super.onDestroy();
    }
}
