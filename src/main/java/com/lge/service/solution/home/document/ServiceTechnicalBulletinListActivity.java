/*
 * Shows the technical bulletin list for one category and product. All records come from one server
 * request of up to 2000 records and are then filtered, searched and downloaded on the device.
 * onCreate builds the query bundle and sends it through Bulletin; mCACHttpListener parses the
 * JSON, refills the shared lists on the UI thread, and getItem feeds the adapter. The filter sheet
 * answers through onFilterResult, which filters mReceivedDataList again in memory, while the
 * search menu swaps the adapter between mFilteredList and mCheckMenuDataList. Tapping a row opens
 * a cached file or downloads it first, and the check menu turns on multi-select mode, where
 * checked rows are queued on DownloadManager behind a progress dialog.
 */
package com.lge.service.solution.home.document;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.Bulletin;
import com.lge.service.solution.cacserver.UserPattern;
import com.lge.service.solution.cacserver.common.CACDownloadTask;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.cacserver.datatype.DocCategory;
import com.lge.service.solution.cacserver.datatype.WorkType;
import com.lge.service.solution.data.CustomClickListener;
import com.lge.service.solution.data.ServiceAppData;
import com.lge.service.solution.data.TechnicalBulletinData;
import com.lge.service.solution.network.WifiSetting;
import com.lge.service.solution.retrofit.downloader.DownloadListener;
import com.lge.service.solution.retrofit.downloader.DownloadManager;
import com.lge.service.solution.retrofit.downloader.HttpUtil;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.util.ApplicationLinkage;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.FileUtil;
import com.lge.service.solution.util.Util;
import com.lge.service.solution.widget.ServiceAppListAdapter;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the adapter's row click listener, the handler for the command bar and select-all
 * views, and the receiver of the filter sheet's OK result.
 */
public class ServiceTechnicalBulletinListActivity extends ServiceBaseActivity implements CustomClickListener, View.OnClickListener, BottomSheetFragment.OkButtonClickListener {

    private static final String TAG = "ServiceDocumentList";

    /**
     * Backing list handed to the adapter in setListAdapter; setDownloadManager reads it by list
     * position, so it relies on its order matching the adapter rows.
     */
    private ArrayList<TechnicalBulletinData> mTechnicalBulletinDataList = new ArrayList<>();
    /**
     * Every record from the last server response, kept unfiltered so that onFilterResult can
     * filter again without a new request.
     */
    private ArrayList<TechnicalBulletinData> mReceivedDataList = new ArrayList<>();
    /**
     * Items queued in the current download batch; the progress dialog's Cancel button rebuilds
     * their URLs from this list to cancel them.
     */
    private ArrayList<TechnicalBulletinData> mDownloadDataList = new ArrayList<>();
    /**
     * Records matching the current category and product filter; the search view restores them on
     * collapse and multi-select mode hands them to the adapter.
     */
    private ArrayList<TechnicalBulletinData> mCheckMenuDataList = new ArrayList<>();

    private ListView mListView;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mTitle;
    private View mBackView;
    private TextView mSelectedMsgCount;
    private TextView mCheckTitle;
    private TextView mSelectedItems;
    private LinearLayout mCheckAllLayout;
    private LinearLayout mCommandLayout;
    private Button mCancelBtn;
    private Button mDownloadBtn;
    private CheckBox mCheckAll;


    private int mDocumentType;

    private int mIdxStart;
    private int mPage = 0;
    /**
     * Used both as the record count sent with the query and as the page size in getItem.
     */
    private final int OFFSET = 2000;
    /**
     * Set while getItem adds rows and cleared one second later by its delayed runnable.
     */
    private boolean mLockListView = false;
    private boolean mLastItemVisibleFlag = false;

    private boolean mGuestMode;

    private ServiceAppListAdapter mServiceAppListAdapter;
    private MenuItem mSearchMenu;

    /**
     * Copy of the full response that is shown when the search view expands, so text search runs
     * over every received record.
     */
    private ArrayList<TechnicalBulletinData> mFilteredList = new ArrayList<>();

    private String mActionBarTitle;
    private String mProductCompare;
    private String mCategoryCompare;
    private String mProductName;

    private boolean mMultiSelectMode = false;

    private ProgressDialog mProgressDialog;
    private DownloadManager mDownloadManager;
    /**
     * Batch download counters: mIncr counts finished files and mMaxSize holds the number of rows
     * checked when the batch started.
     */
    private int mIncr, mMaxSize;

    private ServiceAppDBManager mDBManager;
    private boolean mSearchViewOpen = false;

    private FirebaseAnalytics mFirebaseAnalytics;

    private boolean misKrEmployee;
    private boolean misKrIdLogin;

    private Bulletin mBulletin;
    private TechnicalBulletinData mClickedData;
    private Bundle mLoadBundle;
    private MenuItem mFilterMenu;
    private MenuItem mCheckMenu;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_sub_list_format);

        mDBManager = new ServiceAppDBManager(mContext);
        mDBManager.openDB();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Type 3 is the only type that setListAdapter and setDocumentType handle, and it is the
        // default when the intent carries no value.
        mDocumentType = getIntent().getIntExtra("REQUEST_DOCUMENT_TYPE", 3);

        String languageCode = Config.get("LANGUAGE_CODE_", mContext);
        String regionCode = Config.get("REGION_CODE", this);

        // A Korean region with member type super_guest marks an employee account; any other member
        // type in that region, outside guest mode, counts as a Korean ID login.
        misKrEmployee = false;
        if ("kr".equals(regionCode) && Config.get("member_type", this).equals("super_guest")) {
            misKrEmployee = true;
        }

        misKrIdLogin = false;
        if ("kr".equals(regionCode) && !Config.get("member_type", this).equals("super_guest") && !mGuestMode) {
            misKrIdLogin = true;
        }

        // Korean ID logins always query the Korean bulletin list.
        if (misKrIdLogin)
            languageCode = "ko_KR";

        // Missing model extras become empty strings, which the rest of the class treats as "all".
        Intent intent = getIntent();
        mCategoryCompare = intent.getStringExtra("Modeltype");
        if (mCategoryCompare == null) {
            mCategoryCompare = "";
        }
        mProductCompare = intent.getStringExtra("Modelname");
        if (mProductCompare == null) {
            mProductCompare = "";
        }

        // The query always starts at index 0 and asks for OFFSET records, so the screen works with
        // at most what that single response returns.
        mIdxStart = 0;
        mLoadBundle = new Bundle();
        mLoadBundle.putInt("id", 0);
        mLoadBundle.putString("region", languageCode);
        mLoadBundle.putString("category", mCategoryCompare);
        mLoadBundle.putString("product", mProductCompare);
        mLoadBundle.putInt("start", mIdxStart);
        mLoadBundle.putInt("count", OFFSET);

        // The response is handled in mCACHttpListener, which fills the adapter that setListAdapter
        // creates below.
        mBulletin = new Bulletin(mContext, mCACHttpListener);
        mBulletin.queryBulletin(mLoadBundle);

        mListView = (ListView) findViewById(R.id.list_view);
        mListView.setDivider(null);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        mProgressBar.setVisibility(View.GONE);

        mCommandLayout = (LinearLayout) findViewById(R.id.command_layout);
        mCancelBtn = (Button) findViewById(R.id.command_cancel);
        mCancelBtn.setVisibility(View.VISIBLE);
        mDownloadBtn = (Button) findViewById(R.id.command_download);
        mDownloadBtn.setVisibility(View.VISIBLE);
        mDownloadBtn.setText(R.string.sp_download);
        mDownloadBtn.setEnabled(false);
        mCancelBtn.setOnClickListener(this);
        mDownloadBtn.setOnClickListener(this);

        // The select-all bar is inflated here but is only placed in the action bar, as a custom
        // view, when the check menu is chosen.
        mCheckAllLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.multi_select_actionbar, null);
        mCheckAll = (CheckBox) mCheckAllLayout.findViewById(R.id.check_all);
        mCheckAll.setOnClickListener(this);
        mCheckTitle = (TextView) mCheckAllLayout.findViewById(R.id.title);
        mCheckTitle.setText(R.string.menu_select_all);
        mCheckTitle.setOnClickListener(this);

        mSelectedItems = (TextView) findViewById(R.id.selected_items);
        // With no extras the header shows the sp_all string on both sides; with Modeltype "TV" and
        // no Modelname it shows "TV", the separator, then the sp_all string.
        String mProductTitle = (mCategoryCompare.isEmpty() ? getString(R.string.sp_all) : mCategoryCompare)
                + "   >   " + (mProductCompare.isEmpty() ? getString(R.string.sp_all) : mProductCompare);
        mSelectedItems.setText(mProductTitle);

        mSelectedMsgCount = (TextView) mCheckAllLayout.findViewById(R.id.selected_count);

        mDownloadManager = DownloadManager.getInstance();

        // mLockListView stays true until getItem's delayed runnable clears it after the first
        // response.
        mLockListView = true;
        mProductName = Config.get("KEY_PRODUCT_NAME", this);
        // setDocumentType must run before setActionBar, because setActionBar writes
        // mActionBarTitle into the toolbar.
        setListAdapter();
        setDocumentType();
        setActionBar();

        // Pull to refresh only stops the indicator; it sends no new query.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        // Outside multi-select mode row taps do nothing here, because documents are opened through
        // onCustomClick from the adapter. In multi-select mode the ListView has already toggled
        // the row, so this only redraws and updates the counter and buttons.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                if (mMultiSelectMode) {
                    mListView.setItemChecked(position, mListView.isItemChecked(position));
                    mServiceAppListAdapter.notifyDataSetChanged();
                    checkConditionChanged();
                }
            }
        });

        // Hides the list and shows the spinner until the response handler calls
        // showRefresh(false).
        showRefresh(true);
    }

    private CACHttpClient.CACHttpListener mCACHttpListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle resultData) {
            // A missing RESPONSE_TYPE is read as failure.
            boolean success = resultData.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            Logger.d("CACHttpListener bulletin success ? : " + success);

            if (success) {
                String jsondata = resultData.getString(CACHttpClient.JSON_STRING);
                Logger.json(jsondata);

                try {
                    JSONObject jsonObj = new JSONObject(jsondata);
                    // Gson turns each element of the "data" array into a TechnicalBulletinData; a
                    // missing "data" key or a bad element throws and lands in the catch below,
                    // which stops the spinner and shows the error.
                    JSONArray useablelist = jsonObj.getJSONArray("data");

                    // Lists shared with the UI thread are updated there; this thread fills a local list.
                    final ArrayList<TechnicalBulletinData> receivedList = new ArrayList<>();
                    for (int i = 0; i < useablelist.length(); i++) {
                        TechnicalBulletinData mTechnicalBulletinData = new Gson().fromJson(useablelist.get(i).toString(), TechnicalBulletinData.class);
                        receivedList.add(mTechnicalBulletinData);
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // mReceivedDataList and mFilteredList are replaced and
                            // mCheckMenuDataList is appended to; the adapter is then emptied and
                            // refilled from the first page by getItem.
                            mReceivedDataList.clear();
                            mReceivedDataList.addAll(receivedList);

                            mFilteredList.clear();
                            mFilteredList.addAll(mReceivedDataList);

                            mCheckMenuDataList.addAll(mReceivedDataList);

                            mServiceAppListAdapter.clearData(mDocumentType);
                            getItem();
                            showRefresh(false);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showRefresh(false);
                            Util.showErrorMessage(mContext);
                        }
                    });
                }

            } else {
                // On failure only the error message is shown here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showErrorMessage(mContext);
                    }
                });
            }
        }
    };

    /**
     * Reads the select-all box: when it is checked every choice is cleared, otherwise every row is
     * checked. checkConditionChanged then sets the box again from the real checked count.
     */
    private void setCheckAll() {
        if (mCheckAll.isChecked()) {
            mListView.clearChoices();
        } else {
            for (int i = 0; i < mListView.getCount(); i++) {
                mListView.setItemChecked(i, true);
            }
        }
        checkConditionChanged();
        mServiceAppListAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the counter, the select-all box and the download button in step with the ListView's
     * checked rows. For example, 3 of 10 checked shows count 3, leaves the box unchecked and
     * enables download, while 10 of 10 checks the box. Outside multi-select mode nothing changes.
     */
    private void checkConditionChanged() {
        if (mMultiSelectMode) {
            int count = mListView.getCheckedItemCount();
            mSelectedMsgCount.setText(String.format(getString(R.string.sp_selected_NORMAL), count));

            if (count == 0) {
                mCheckAll.setChecked(false);
            } else {
                mCheckAll.setChecked(count >= mListView.getCount());
            }
            mDownloadBtn.setEnabled((count != 0));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.action_menu, menu);

        MenuItem drawartMenu = menu.findItem(R.id.drawer_menu);
        drawartMenu.setVisible(false);

        // The check item is hidden while multi-select mode is on, so the menu must be rebuilt with
        // invalidateOptionsMenu whenever the mode changes.
        mCheckMenu = menu.findItem(R.id.menu_check);
        mCheckMenu.setVisible(!mMultiSelectMode);
        mFilterMenu = menu.findItem(R.id.menu_filter);

        mFilterMenu.setVisible(true);
        setSearchView(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_check: {
                Logger.d("menu_check ");
                // Switches the toolbar into multi-select mode: the custom select-all bar replaces
                // the title and back view, the list allows multiple choices, and the command bar
                // with cancel and download appears. The rebuilt menu hides the check item because
                // mMultiSelectMode is true.
                mTitle.setVisibility(View.GONE);
                mBackView.setVisibility(View.GONE);

                ActionBar mActionBar = getSupportActionBar();
                invalidateOptionsMenu();
                mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                mActionBar.setCustomView(mCheckAllLayout, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
                mActionBar.setDisplayShowCustomEnabled(true);
                mActionBar.setDisplayShowTitleEnabled(false);
                mActionBar.setDisplayHomeAsUpEnabled(false);

                mCommandLayout.setVisibility(View.VISIBLE);
                mMultiSelectMode = true;
                mServiceAppListAdapter.setMultiSelectMode(mMultiSelectMode);
                mServiceAppListAdapter.setAllDownloadList(mDocumentType, mCheckMenuDataList);

                checkConditionChanged();

                // Lets focus move up from the list to the select-all box.
                mListView.setNextFocusUpId(R.id.check_all);
                return true;
            }
            case R.id.menu_filter: {
                openFilterSettings();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setSearchView(Menu menu) {
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        mSearchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        mSearchMenu = menu.findItem(R.id.menu_search);
        MenuItem mMenu = menu.findItem(R.id.menu_search);
        mMenu.setVisible(true);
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
                // Each keystroke filters the rows the adapter currently holds; returning false
                // leaves default handling to the SearchView.
                mServiceAppListAdapter.getFilter().filter(newText);
                return false;
            }
        });

        // Expanding loads every received record into the adapter, so search is not limited by the
        // category and product filter; collapsing restores the filtered set from
        // mCheckMenuDataList.
        mSearchMenu.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                Logger.d("SearchView Expand");
                mSearchViewOpen = true;
                mServiceAppListAdapter.clearData(mDocumentType);

                for (Object data : mFilteredList) {
                    mServiceAppListAdapter.addData(data, mDocumentType);
                }

                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                Logger.d("SearchView Collapse");
                mSearchViewOpen = false;
                mServiceAppListAdapter.clearData(mDocumentType);

                for (Object data : mCheckMenuDataList) {
                    mServiceAppListAdapter.addData(data, mDocumentType);
                }

                return true;
            }
        });
    }

    /**
     * The spinner and the list are shown one at a time: true hides the list and false shows it.
     */
    private void showRefresh(boolean show) {
        mSwipeRefreshLayout.setRefreshing(show);
        int i = show ? View.GONE : View.VISIBLE;
        mListView.setVisibility(i);
    }

    /**
     * Only type 3 is handled. It sets the title that setActionBar uses, logs the screen path to
     * Firebase, and enables the filter and check items when the menu already exists.
     */
    private void setDocumentType() {
        switch (mDocumentType) {

            case 3:
                mActionBarTitle = getString(R.string.docs_title_tech);

                Bundle bulletin = new Bundle();
                bulletin.putString("ACTIVITY_LOG", getString(R.string.title_doc) + " > " + getString(R.string.docs_title_tech));
                mFirebaseAnalytics.logEvent("CAC_Service_Logging", bulletin);
                setActionBarMenuEnabled(true);
                break;

            default:
                Logger.d("setDocumentType default");
                break;
        }
    }

    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mTitle = toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(mActionBarTitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        mBackView = toolbar.findViewById(R.id.toolbar_home);
        mBackView.setVisibility(View.VISIBLE);
        // While the search view is open, the back arrow hides the keyboard, clears the query and
        // collapses an expanded field. Once the field is iconified it leaves through
        // onBackPressed, which first exits multi-select mode if that is on.
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearchViewOpen) {
                    hideSoftKeyboard();
                    if (mSearchViewOpen) {
                        mSearchView.setQuery("", false);
                    }
                    if (!mSearchView.isIconified()) {
                        mSearchView.setIconified(true);
                    } else {
                        ServiceTechnicalBulletinListActivity.this.onBackPressed();
                    }
                } else {
                    ServiceTechnicalBulletinListActivity.this.onBackPressed();
                }
            }
        });
    }

    /**
     * Type 3 builds the adapter over mTechnicalBulletinDataList and gives it the ListView; the
     * activity then registers as its click listener, so row taps arrive in onCustomClick.
     */
    protected void setListAdapter() {
        switch (mDocumentType) {
            case 3:
                mServiceAppListAdapter = new ServiceAppListAdapter(this, mTechnicalBulletinDataList, mDocumentType);
                mServiceAppListAdapter.setListView(mListView);
                break;

            default:
                Logger.d("setListAdapter default");
                break;
        }

        mServiceAppListAdapter.makeDefaultCheckList(false);
        mServiceAppListAdapter.addListener(this);
        mListView.setAdapter(mServiceAppListAdapter);
    }

    /**
     * Empty filters are sent as null so that the sheet gets no preselection; the user's choice
     * comes back through onFilterResult.
     */
    private void openFilterSettings() {
        DialogFragment bottomSheetDialog = new BottomSheetFragment();

        Bundle args = new Bundle();
        args.putString("category", TextUtils.isEmpty(mCategoryCompare) ? null : mCategoryCompare);
        args.putString("product", TextUtils.isEmpty(mProductCompare) ? null : mProductCompare);
        bottomSheetDialog.setArguments(args);

        bottomSheetDialog.show(getSupportFragmentManager(), BottomSheetFragment.class.getName());
    }

    /**
     * The menu items stay null until onCreateOptionsMenu has run, and setDocumentType calls this
     * from onCreate.
     */
    private void setActionBarMenuEnabled(boolean enabled) {
        if (mFilterMenu != null)
            mFilterMenu.setEnabled(enabled);

        if (mCheckMenu != null)
            mCheckMenu.setEnabled(enabled);
    }

    /**
     * Filters the stored response in memory with no new request. The labels are shown as received,
     * and the sp_all label becomes an empty string that matches everything. For example, category
     * "TV" with product set to the sp_all text keeps each record whose L2 equals "TV", whatever
     * its L3. Matches go to the adapter and to mCheckMenuDataList, which is cleared first.
     */
    @Override
    public void onFilterResult(String category, String product) {
        showRefresh(true);
        Logger.d("onFilterResult category : " + category);
        Logger.d("onFilterResult product : " + product);

        mSelectedItems.setText(category + "   >   " + product);
        mCategoryCompare = category.equals(getString(R.string.sp_all)) ? "" : category;
        mProductCompare = product.equals(getString(R.string.sp_all)) ? "" : product;
        mIdxStart = 0;
        mServiceAppListAdapter.clearData(mDocumentType);
        mCheckMenuDataList.clear();

        for (TechnicalBulletinData tech : mReceivedDataList) {
            if ((mCategoryCompare.isEmpty() || tech.getL2().equals(mCategoryCompare)) && (mProductCompare.isEmpty() || tech.getL3().equals(mProductCompare))) {
                mServiceAppListAdapter.addData(tech, mDocumentType);
                mCheckMenuDataList.add(tech);
            }
        }

        showRefresh(false);
    }

    /**
     * Opens the file through ApplicationLinkage and records a document usage pattern built from
     * mClickedData.
     */
    private void openDocument(String fileName) {
        new ApplicationLinkage(mContext).startActivity(fileName);
        UserPattern.document(buildPatternInfo(DocCategory.BULLETIN), mContext);
    }

    /**
     * Relies on onCustomClick having set mClickedData. The ordinals of WorkType.DOCUMENT and of
     * the given category are stored as numbers, with the record's Sq as key and its Fn as target.
     */
    private ContentValues buildPatternInfo(DocCategory category) {
        ContentValues values = new ContentValues();
        values.put("type", WorkType.DOCUMENT.ordinal());
        values.put("category", category.ordinal());
        values.put("key", mClickedData.getSq());
        values.put("target", mClickedData.getFn());
        return values;
    }

    @Override
    public void onCustomClick(ServiceAppData data, int position) {
        switch (mDocumentType) {
            case 3:
                mClickedData = (TechnicalBulletinData) data;
                // The local copy is named after the last path segment of Fn. A cached file opens
                // at once; otherwise a CACDownloadTask fetches it by Fu and onFileDownloadListener
                // opens it when it is done.
                String localName = localFileName(mClickedData.getFn());
                String filePath = FileUtil.makeFilePath("tech_info_type", localName);
                Logger.e("filePath : " + filePath);

                if (FileUtil.checkFile(filePath)) {
                    openDocument(filePath);
                } else {
                    Bundle file = new Bundle();
                    file.putInt("id", 0);
                    file.putString("category", "bulletin");
                    file.putString("fileId", mClickedData.getFu());
                    file.putString("fileName", localName);
                    new CACDownloadTask(mContext, onFileDownloadListener).execute(file);
                }
                break;
        }
    }

    /**
     * Redraws rows so they can reflect a newly stored file.
     */
    @Override
    protected void updateForFileName(Bundle fileInfo) {
        if (mServiceAppListAdapter != null)
            mServiceAppListAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the slice for mPage to the adapter, using index mPage * OFFSET + i and only indices
     * below the list size. With mPage 0 and 150 records, indices 0 to 149 are added. One second
     * later the delayed runnable redraws, hides the progress bar and clears mLockListView.
     */
    private void getItem() {
        mLockListView = true;

        for (int i = 0; i < OFFSET; i++) {
            int idx = mPage * OFFSET + i;
            if (idx < mReceivedDataList.size()) {
                mServiceAppListAdapter.addData(mReceivedDataList.get(idx), mDocumentType);
            }
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mServiceAppListAdapter.notifyDataSetChanged();
                mProgressBar.setVisibility(View.GONE);
                mLockListView = false;
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.command_cancel:
                setCancel();
                break;

            case R.id.check_all:
                setCheckAll();

            case R.id.title:
                setCheckAll();
                break;

            case R.id.command_download:
                // Starts a new batch: the previous queue and the finished counter are reset, then
                // each checked row is queued by its position.
                mDownloadDataList.clear();
                mIncr = 0;
                SparseBooleanArray checkedItems = mListView.getCheckedItemPositions();
                for (int position = 0; position < mListView.getCount(); position++) {
                    if (checkedItems.get(position)) {
                        setDownloadManager(position);
                    }
                }

                // The checked count must be read here, before setCancel clears the choices,
                // because it sets the dialog maximum and the completion test in onFinished.
                mMaxSize = mListView.getCheckedItemCount();

                showDownloadProgress();
                setCancel();
                break;
        }
    }

    /**
     * In multi-select mode back only leaves that mode and does not close the screen.
     */
    @Override
    public void onBackPressed() {
        if (mMultiSelectMode)
            setCancel();
        else
            super.onBackPressed();
    }

    /**
     * Handles single-file downloads started from onCustomClick: on success the returned path is
     * opened and rows are redrawn on the UI thread; on failure the error message is shown.
     */
    private CACHttpClient.CACHttpListener onFileDownloadListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle resultData) {
            boolean success = resultData.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            Logger.d("download success ? : " + success);

            if (success) {
                String filePath = resultData.getString(CACHttpClient.FILE_PATH);
                Logger.d("filePath : " + filePath);
                openDocument(filePath);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mServiceAppListAdapter != null) {
                            mServiceAppListAdapter.notifyDataSetChanged();
                        }
                    }
                });

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showErrorMessage(mContext);
                    }
                });
            }
        }
    };

    /**
     * Queues one row on the shared DownloadManager. The URL is built from the record's Fu, the
     * target is the app's private bulletin folder, and the file name is the last segment of Fn;
     * the download then starts for that URL alone.
     */
    private void setDownloadManager(int position) {
        switch (mDocumentType) {
            case 3:
                final TechnicalBulletinData mDownloadData = mTechnicalBulletinDataList.get(position);
                mDownloadDataList.add(mDownloadData);

                Logger.d("title :  " + mDownloadData.getFn());
                Logger.d("url: " + mDownloadData.getFu());

                mDownloadManager.add("http://portal.example/" + mDownloadData.getFu(), "/data/data/" + "com.lge.service.solution" + "/lg_files/" + "bulletin", localFileName(mDownloadData.getFn()), mDownloadListener);
                mDownloadManager.download(new String[]{"http://portal.example/" + mDownloadData.getFu()});
                break;
        }
    }

    /**
     * Keeps only the final path segment, so "docs/2/manual.pdf" gives "manual.pdf"; null stays
     * null.
     */
    private static String localFileName(String name) {
        return name == null ? null : new File(name).getName();
    }

    /**
     * Leaves multi-select mode and restores the normal toolbar; clearing the choices and
     * invalidating the menu brings the check item back through onCreateOptionsMenu.
     */
    private void setCancel() {
        mMultiSelectMode = false;
        mServiceAppListAdapter.setMultiSelectMode(mMultiSelectMode);
        mCheckAll.setChecked(false);
        mListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        mCommandLayout.setVisibility(View.GONE);

        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayShowCustomEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(false);
        mTitle.setVisibility(View.VISIBLE);
        mBackView.setVisibility(View.VISIBLE);

        mListView.clearChoices();
        invalidateOptionsMenu();
    }

    /**
     * Batch download callbacks. Each finished file moves the dialog forward; once mIncr reaches
     * mMaxSize, for example at the fourth of four files, a completion toast appears and the dialog
     * closes.
     */
    private DownloadListener mDownloadListener = new DownloadListener() {
        @Override
        public void onProgress(float progress) {
        }

        @Override
        public void onFinished(Bundle resultData) {
            mIncr++;
            mProgressDialog.setProgress(mIncr);

            if (mMaxSize <= mIncr) {
                Toast.makeText(mContext, getString(R.string.sp_file_download_complete), Toast.LENGTH_SHORT).show();
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
            }

            String fileName = resultData.getString("fileName");
            String fileId = resultData.getString("fileId");
            // Removing the URL prefix leaves the file id, which is then stored in the external
            // file table under the bulletin category with the current time.
            fileId = fileId.replace("http://portal.example/", "");
            Logger.d("-- fileName -- : " + fileName);
            Logger.d("-- fileId -- : " + fileId);

            mDBManager.getDBHelper().insertExtFileTableItem("bulletin", fileId, fileName, System.currentTimeMillis());
            mServiceAppListAdapter.notifyDataSetChanged();
        }

        // A cancelled download passes the value it reports to FileUtil.deleteFileExists and closes
        // the dialog.
        @Override
        public void onCancel(String url) {
            Logger.d("-- onCancel --");
            Logger.d("-- filePath -- : " + url);
            FileUtil.deleteFileExists(url);
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
        }

        @Override
        public void onPause() {
        }
    };

    /**
     * Without a network only a toast is shown. Otherwise a percent dialog sized to mMaxSize opens,
     * and its Cancel button cancels every URL in mDownloadDataList through DownloadManager.
     */
    private void showDownloadProgress() {
        if (!WifiSetting.checkNetworkState(mContext)) {
            Toast.makeText(mContext, getString(R.string.popup_msg_network_error), Toast.LENGTH_SHORT).show();
        } else {
            mProgressDialog = Util.showPercentProgress(mContext, mContext.getString(R.string.sp_file_download));
            mProgressDialog.setMax(mMaxSize);
            mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (mDownloadDataList != null) {
                        String[] cancelUrl = new String[mDownloadDataList.size()];
                        for (int i = 0; i < mDownloadDataList.size(); i++) {
                            // Cancel URLs are built the same way as in setDownloadManager and then
                            // passed through HttpUtil.addParamsToUrl.
                            cancelUrl[i] = HttpUtil.addParamsToUrl("http://portal.example/" + mDownloadDataList.get(i).getFu());
                        }
                        mDownloadManager.cancel(cancelUrl);
                    }
                    mProgressDialog.dismiss();
                }
            });

            mProgressDialog.show();
        }
    }

    /**
     * Back first clears any search text and collapses an expanded search field, consuming the key;
     * with the field collapsed the key goes on to normal handling, which reaches onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

    /**
     * Hides the keyboard only when a view has focus, because its window token is needed.
     */
    private void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
