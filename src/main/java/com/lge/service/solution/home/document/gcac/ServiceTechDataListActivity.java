/*
 * Shows the technical bulletins for one category code taken from the launching intent, fetched
 * through Bulletin and parsed with Gson from the response's "data" array into
 * mTechnicalBulletinDataList. When the intent flags a category group, the first response triggers
 * a second query for a fixed sub-category. Only the second response sorts the combined list newest
 * first and builds the adapter on the UI thread. Tapping a row downloads that bulletin's file and
 * records a usage pattern, and the search menu filters the adapter, rebuilding its rows from
 * mFilteredList when search expands or collapses. On back, the category code is returned as
 * RESULT_OK only when no bulletin still carries a new mark.
 */
package com.lge.service.solution.home.document.gcac;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.Bulletin;
import com.lge.service.solution.cacserver.UserPattern;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.cacserver.datatype.DocCategory;
import com.lge.service.solution.cacserver.datatype.WorkType;
import com.lge.service.solution.data.CustomClickListener;
import com.lge.service.solution.data.ServiceAppData;
import com.lge.service.solution.data.TechnicalBulletinData;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Util;
import com.lge.service.solution.widget.ServiceAppListAdapter;
import com.orhanobut.logger.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceTechDataListActivity extends ServiceBaseActivity implements CustomClickListener {

    private ListView mListView;

    private ServiceAppListAdapter mServiceAppListAdapter;
    /**
     * Collects parsed bulletins across every response, so a category group holds both queries'
     * results; the adapter is built over this list and resultNewMark scans it.
     */
    private ArrayList<TechnicalBulletinData> mTechnicalBulletinDataList = new ArrayList<>();
    /**
     * Filled once, after the final response, with every loaded bulletin; search expand and
     * collapse rebuild the adapter rows from it so the full set can be restored after filtering.
     */
    private ArrayList<TechnicalBulletinData> mFilteredList = new ArrayList<>();

    /**
     * Defaults to 3 when the intent has no REQUEST_DOCUMENT_TYPE, and is passed to every adapter
     * call that builds or clears rows.
     */
    private int mDocumentType;
    /**
     * Set while the search action view is expanded; the home icon and back key clear the query
     * first when it is true.
     */
    private boolean mSearchViewOpen = false;
    private String mTechCategory;
    /**
     * Ensures the sub-category query is sent once: the first response sets it and re-queries, and
     * the second response sees it true and goes on to sort and show.
     */
    private boolean mReqDiagnosisCategoryGroupSub = false;
    private TechnicalBulletinData mClickedData = null;
    private Bulletin mBulletin = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_tech_category);
        mContext = this;
        mListView = findViewById(R.id.list_view);
        Intent intent = getIntent();
        mTechCategory = (String) intent.getSerializableExtra("KEY_TECH_CODE");
        mDocumentType = getIntent().getIntExtra("REQUEST_DOCUMENT_TYPE", 3);
        boolean isCategoryGroup = intent.getBooleanExtra("diagnosis_category_group", false);
        mReqDiagnosisCategoryGroupSub = false;
        // Must run after mTechCategory is read, because the toolbar title is taken from it.
        setActionBar();

        String region = Config.get("REGION_CODE", this);

        // The callback runs once per queryBulletin call and moves all view work onto the UI
        // thread, so it may be invoked off the main thread.
        mBulletin = new Bulletin(mContext, response -> {
            boolean isQueryResult = response.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            Logger.d("CACHttpListener bulletin success ? : " + isQueryResult);
            if (isQueryResult) {
                String result = response.getString(CACHttpClient.JSON_STRING);
                Logger.json(result);
                try {
                    // Any malformed JSON or element throws here and is caught below, leaving the
                    // list empty on screen.
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        TechnicalBulletinData convertData = new Gson().fromJson(jsonArray.get(i).toString(), TechnicalBulletinData.class);
                        mTechnicalBulletinDataList.add(convertData);
                    }
                    // Example: with the group flag, the first response adds N items, re-queries
                    // and returns without showing anything; the second adds M more, sorts all N+M
                    // by date, then shows them. Without the flag, rows keep the server's order.
                    if (isCategoryGroup) {
                        // Category groups also load the shared sub-category before the list is shown
                        if (mReqDiagnosisCategoryGroupSub == false) {
                            mReqDiagnosisCategoryGroupSub = true;
                            Bundle bundle = new Bundle();
                            bundle.putString("region", region);
                            bundle.putString("category", "실내기 / ERV(환기) / 시스템보일러");
                            bundle.putInt("count", 2000);
                            mBulletin.queryBulletin(bundle);
                            return;
                        } else {
                            Collections.sort(mTechnicalBulletinDataList, new TechnicalBulletinComparator());
                        }
                    }
                    mFilteredList.addAll(mTechnicalBulletinDataList);

                    // The adapter and ListView are touched only on the UI thread, since this
                    // callback may run on another thread.
                    runOnUiThread(() -> {
                        mServiceAppListAdapter = new ServiceAppListAdapter(this, mTechnicalBulletinDataList, mDocumentType);
                        mServiceAppListAdapter.makeDefaultCheckList(false);
                        mServiceAppListAdapter.addListener(this);
                        mServiceAppListAdapter.setListView(mListView);
                        mListView.setAdapter(mServiceAppListAdapter);
                    });
                } catch (Exception e) {
                    // Parse failures are only printed; unlike a failed request, no error message
                    // reaches the user.
                    e.printStackTrace();
                }
            } else {
                runOnUiThread(() -> Util.showErrorMessage(mContext));
            }
        });
        // Initial query for the intent's category, limited to 2000 bulletins; its response enters
        // the callback above.
        Bundle bundle = new Bundle();
        bundle.putString("region", region);
        bundle.putString("category", mTechCategory);
        bundle.putInt("count", 2000);
        mBulletin.queryBulletin(bundle);
    }

    /**
     * Puts the category code in the custom toolbar title and hides the default title so it is not
     * shown twice.
     */
    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolBarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolBarTitle.setText(mTechCategory);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View homeIcon = toolbar.findViewById(R.id.toolbar_home);
        homeIcon.setVisibility(View.VISIBLE);
        homeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home icon first clears any query and collapses an expanded search; only when
                // search is already collapsed does it go back through onBackPressed, which also
                // sets the result.
                if (mSearchViewOpen) {
                    mSearchView.setQuery("", false);
                }
                if (!mSearchView.isIconified()) {
                    mSearchView.setIconified(true);
                } else {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        menu.findItem(R.id.drawer_menu).setVisible(false);
        setSearchView(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCustomClick(ServiceAppData object, int viewId) {
        // The cast assumes every row the adapter reports is a TechnicalBulletinData.
        mClickedData = (TechnicalBulletinData) object;
        Logger.d("getTitle  : " + mClickedData.getTl() + " / getFileName : " + mClickedData.getFn());
        Logger.d("getFilePath  : " + mClickedData.getFu());
        // Downloads using the bulletin's getFu value as the source and getFn as the file name,
        // under the REQUEST_GCAC_TECH_TYPE request kind.
        startDownload("REQUEST_GCAC_TECH_TYPE", mClickedData.getFu(), mClickedData.getFn());
        UserPattern.document(buildPatternInfo(DocCategory.BULLETIN, mClickedData), mContext);
    }

    /**
     * Stores the enum ordinals rather than names, so reordering WorkType or DocCategory constants
     * changes the values recorded.
     */
    private ContentValues buildPatternInfo(final DocCategory docs, final TechnicalBulletinData data) {
        final ContentValues values = new ContentValues();
        values.put("type", WorkType.DOCUMENT.ordinal());
        values.put("category", docs.ordinal());
        values.put("key", data.getSq());
        values.put("target", data.getFn());

        return values;
    }

    @Override
    protected void updateForFileName(Bundle bundle) {
        super.updateForFileName(bundle);
        // The adapter is null until the first list is shown, so a download finishing earlier
        // causes no refresh.
        if (mServiceAppListAdapter != null) {
            // UnZipTask calls this from its background thread
            runOnUiThread(() -> mServiceAppListAdapter.notifyDataSetChanged());
        }
    }

    /**
     * Each text change is passed to the adapter's filter; returning false from both listeners
     * leaves the SearchView's own handling in place.
     */
    private void setSearchView(Menu menu) {
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        mSearchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        mSearchMenu = menu.findItem(R.id.menu_search);
        menu.findItem(R.id.menu_search).setVisible(true);
        mSearchView.setQueryHint(getString(R.string.input_hint_text));
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        mSearchView.setIconifiedByDefault(true);
        mSearchView.setMaxWidth(Integer.MAX_VALUE);
        mSearchView.setPadding(-10, 0, 0, 0);
        Util.setSearchViewTheme(mSearchView);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing before the bulletins arrive does nothing, since no adapter exists yet.
                if (mServiceAppListAdapter == null) {
                    return false;
                }
                mServiceAppListAdapter.getFilter().filter(newText);
                return false;
            }
        });

        mSearchMenu.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                Logger.d("SearchView Expand");
                mSearchViewOpen = true;
                if (mServiceAppListAdapter == null) {
                    return true;
                }
                // Rebuilds rows from mFilteredList on expand so filtering starts from the whole
                // loaded set.
                mServiceAppListAdapter.clearData(mDocumentType);
                for (TechnicalBulletinData data : mFilteredList) {
                    mServiceAppListAdapter.addData(data, mDocumentType);
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                Logger.d("SearchView Collapse");
                mSearchViewOpen = false;
                if (mServiceAppListAdapter == null) {
                    return true;
                }
                // The filter is cleared before rows are rebuilt, so collapsing brings back every
                // loaded bulletin.
                mServiceAppListAdapter.clearFilter();
                mServiceAppListAdapter.clearData(mDocumentType);
                for (TechnicalBulletinData data : mFilteredList) {
                    mServiceAppListAdapter.addData(data, mDocumentType);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first hides the keyboard and, if search is expanded, clears and collapses it and
        // consumes the key; otherwise default back handling runs, which leads to onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideSoftKeyboard();
            if (mSearchViewOpen) {
                mSearchView.setQuery("", false);
            }
            if (!mSearchView.isIconified()) {
                mSearchView.setIconified(true);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void hideSoftKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        resultNewMark();
        super.onBackPressed();
    }

    /**
     * Returns early on the first bulletin still marked new, leaving no result; e.g. with three
     * bulletins where the second is new, nothing is set. Only when none are new does the caller
     * get the category code.
     */
    private void resultNewMark() {
        for (int i = 0; i < mTechnicalBulletinDataList.size(); i++) {
            if (mTechnicalBulletinDataList.get(i).isNewMark()) {
                return;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("KEY_TECH_CODE", mTechCategory);
        setResult(RESULT_OK, intent);
    }

    /**
     * Orders bulletins by day, newest first: each getDt value is reformatted by Util.getDateFormat
     * and parsed as yyyy/MM/dd, so times within one day compare equal.
     */
    static class TechnicalBulletinComparator implements Comparator<TechnicalBulletinData> {

        @Override
        public int compare(TechnicalBulletinData data1, TechnicalBulletinData data2) {
            String strDate1= Util.getDateFormat(data1.getDt());
            String strDate2= Util.getDateFormat(data2.getDt());
            DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
            try {
                Date datetime1 = df.parse(strDate1);
                Date datetime2 = df.parse(strDate2);
                if (datetime1 == null || datetime2 == null) {
                    return 0;
                }
                // A later date makes compareTo return a positive value; negating it puts that
                // bulletin ahead of the earlier one.
                return datetime1.compareTo(datetime2) * -1;
            } catch (Exception e) {
                // Unparseable dates compare as equal to anything, so such bulletins keep their
                // relative position under the stable sort.
                return 0;
            }
        }
    }
}
