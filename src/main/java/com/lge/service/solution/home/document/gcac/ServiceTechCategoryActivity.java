/*
 * Lists technical bulletin categories and marks those that have recent bulletins not yet stored on
 * the device. onCreate computes a cutoff three months back and requests the category list. For
 * each category it then sends one bulletin query through a shared Bulletin, whose listener flags
 * that category as new and as checked. A Timer waits for every category to be checked before it
 * builds the list adapter on the UI thread. Tapping a category opens ServiceTechDataListActivity,
 * and an OK result naming the category clears that category's new mark and refreshes the list.
 */
package com.lge.service.solution.home.document.gcac;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.Bulletin;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.data.CustomClickListener;
import com.lge.service.solution.data.ServiceAppData;
import com.lge.service.solution.data.TechnicalBulletinData;
import com.lge.service.solution.data.TechnicalCategoryData;
import com.lge.service.solution.util.FileUtil;
import com.lge.service.solution.util.Util;
import com.lge.service.solution.widget.ServiceAppListAdapter;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceTechCategoryActivity extends ServiceBaseActivity implements CustomClickListener {
    /**
     * Ties the result of the bulletin list screen back to onActivityResult.
     */
    private final static int REQUEST_CODE_NEW_MARK = 1000;

    /**
     * Filled once from the category response. It is then read and changed by the per-category
     * callbacks, the polling timer and the UI thread.
     */
    private final ArrayList<TechnicalCategoryData> mCategoryList = new ArrayList<>();
    private ListView mListView;

    private ServiceAppListAdapter mServiceAppListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_tech_category);
        mContext = this;

        setActionBar();

        mListView = findViewById(R.id.list_view);

        //get tech data 3 month ago
        Date tech_date = null;
        // The same pattern builds the cutoff and parses each bulletin date, so the two Date values
        // compare at day precision.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence the +1 below. Parsing the rebuilt string drops
            // the time of day, so the cutoff is midnight of the day three months back.
            cal.add(Calendar.MONTH, -3);
            String current_date = cal.get(Calendar.YEAR) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DAY_OF_MONTH);

            tech_date = formatter.parse(current_date);
        } catch (Exception e1) {
            Log.d("ServiceTechCategoryActivity", "failure - get current date");
        }

        final Date current_date = tech_date;
        // This listener serves every per-category query. The response's "category" value picks
        // which entry of mCategoryList to update.
        Bulletin bulletin = new Bulletin(mContext, result -> {
            boolean success = result.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            Logger.d("CACHttpListener login success ? : " + success);
            if (success) {
                String jsonStr = result.getString(CACHttpClient.JSON_STRING);
                Logger.json(jsonStr);
                String category = result.getString("category");

                TechnicalCategoryData techCategoryData = null;
                for (int k = 0; k < mCategoryList.size(); k++) {
                    TechnicalCategoryData techd = mCategoryList.get(k);
                    if (techd.getCategory().equals(category)) {
                        techCategoryData = techd;
                        break;
                    }
                }

                try {
                    JSONObject json = new JSONObject(jsonStr);
                    JSONArray array = json.getJSONArray("data");

                    // Only bulletins whose file is absent locally are considered. The first one
                    // dated after the cutoff marks the category new and ends the scan. For
                    // example, a bulletin one month old with no stored file sets new, while one
                    // four months old does not.
                    for (int i = 0; i < array.length(); i++) {
                        TechnicalBulletinData data = new Gson().fromJson(array.get(i).toString(), TechnicalBulletinData.class);

                        Date date = formatter.parse(Util.getDateFormat(data.getDt()));
                        if (!FileUtil.checkFile(FileUtil.makeFilePath("tech_info_type", data.getFn()))) {
                            if (Objects.requireNonNull(date).getTime() > Objects.requireNonNull(current_date).getTime()) {
                                techCategoryData.setNew(true);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This is set whether or not anything new was found, and it is the flag the
                // polling timer waits on.
                techCategoryData.setChecked(true);
            } else {
                runOnUiThread(() -> Util.showErrorMessage(mContext));
                // A failed query shows the error on the UI thread and finishes the screen from
                // this callback thread.
                finish();
            }
        });

        // Fetches the category names. Each string in the response's "data" array becomes one
        // TechnicalCategoryData.
        bulletin.queryBulletinGCACCategory(new Bundle(), result -> {
            boolean success = result.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            Logger.d("CACHttpListener BulletinGCACCategory success ? : " + success);
            if (success) {
                String jsonStr = result.getString(CACHttpClient.JSON_STRING);
                Logger.json(jsonStr);

                try {
                    JSONObject json = new JSONObject(jsonStr);
                    JSONArray array = json.getJSONArray("data");

                    for (int i = 0; i < array.length(); i++) {
                        String category = array.getString(i);
                        TechnicalCategoryData data = new TechnicalCategoryData();
                        data.setCategory(category);

                        mCategoryList.add(data);
                    }

                    runOnUiThread(() -> {
                        // Without a cutoff, no bulletin can be called new, so the adapter is built
                        // at once and no per-category queries are sent.
                        if (current_date == null) {
                            mServiceAppListAdapter = new ServiceAppListAdapter(this, mCategoryList, 11);
                            mServiceAppListAdapter.makeDefaultCheckList(false);
                            mServiceAppListAdapter.addListener(this);
                            mServiceAppListAdapter.setListView(mListView);
                            mListView.setAdapter(mServiceAppListAdapter);
                        } else {
                            // Sends one query per category with region "ko_KR", an empty product,
                            // and up to 2000 items from offset 0. The answers come back through
                            // the listener above.
                            for (int i = 0; i < mCategoryList.size(); i++) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", 0);
                                bundle.putString("region", "ko_KR");
                                bundle.putString("category", mCategoryList.get(i).getCategory());
                                bundle.putString("product", "");
                                bundle.putInt("start", 0);
                                bundle.putInt("count", 2000);
                                bulletin.queryBulletin(bundle);
                            }

                            // poll until every category has been checked for new bulletins
                            Timer timer = new Timer();
                            // Polls every 100 ms after a 100 ms delay. It cancels itself once the
                            // screen is destroyed, as when a query has failed. It returns while
                            // any category is still unchecked. Once all are checked, it cancels
                            // itself and builds the adapter on the UI thread.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if (isDestroyed()) {
                                        timer.cancel();
                                        return;
                                    }
                                    for (int i = 0; i < mCategoryList.size(); i++) {
                                        if (!mCategoryList.get(i).isChecked())
                                            return;
                                    }

                                    timer.cancel();

                                    // The TimerTask runs on the Timer's own thread, so the adapter
                                    // and ListView work is posted to the UI thread.
                                    runOnUiThread(() -> {
                                        mServiceAppListAdapter = new ServiceAppListAdapter(ServiceTechCategoryActivity.this, mCategoryList, 11);
                                        mServiceAppListAdapter.makeDefaultCheckList(false);
                                        mServiceAppListAdapter.addListener(ServiceTechCategoryActivity.this);
                                        mServiceAppListAdapter.setListView(mListView);
                                        mListView.setAdapter(mServiceAppListAdapter);
                                    });
                                }
                            }, 100, 100);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                runOnUiThread(() -> Util.showErrorMessage(mContext));
                finish();
            }
        });
	}

	/**
	 * Replaces the default title with the toolbar's own title view, and shows a home view that
	 * acts as Back.
	 */
	protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getString(R.string.docs_title_tech));
        getSupportActionBar().setDisplayShowTitleEnabled(false); // to hide duplicate title
        View view = toolbar.findViewById(R.id.toolbar_home);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // The shared action menu is inflated, but its drawer item is hidden on this screen.
        menu.findItem(R.id.drawer_menu).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

	@Override
	public void onCustomClick(ServiceAppData data, int position) {
		// The cast holds because the adapter was built from mCategoryList. The category name goes
		// to the list screen as KEY_TECH_CODE, and that screen is expected to send it back.
		TechnicalCategoryData techCategoryData = (TechnicalCategoryData) data;
		Logger.d("onCustomClick code : " + techCategoryData.getCategory());
		Intent intent = new Intent(mContext, ServiceTechDataListActivity.class);
		intent.putExtra("KEY_TECH_CODE", techCategoryData.getCategory());
		startActivityForResult(intent, REQUEST_CODE_NEW_MARK);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Acts only on an OK result from the screen opened in onCustomClick. The returned
         // KEY_TECH_CODE names the category whose new mark is cleared, and the first match ends
         // the search.
         if(requestCode == REQUEST_CODE_NEW_MARK && resultCode == Activity.RESULT_OK) {
             if (data != null) {
                 String category = data.getStringExtra("KEY_TECH_CODE");
                 for (int k = 0; k < mCategoryList.size(); k++) {
                     TechnicalCategoryData techd = mCategoryList.get(k);
                     if (techd.getCategory().equals(category)) {
                         techd.setNew(false);
                         break;
                     }
                 }
                 // Redraws the list so the cleared mark disappears.
                 mServiceAppListAdapter.notifyDataSetChanged();
             }
         }

    }
}
