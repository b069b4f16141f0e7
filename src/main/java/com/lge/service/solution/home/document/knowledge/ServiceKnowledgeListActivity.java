/*
 * Shows a region's knowledge bank as a folder tree. One server query loads every entry into a flat
 * list, and each level shown is rebuilt from that list by matching an entry's parent id to a
 * folder's uid. Tapping an entry does one of three things: with no file name it opens as a folder,
 * with a valid URL it goes to a video player, and otherwise it opens in a PDF viewer, downloading
 * the file first if it is not stored locally. The up button and the back key climb the tree
 * through mCurrentData until the top level, where the screen closes. While the search action is
 * expanded, the adapter shows a searchable subset of all entries, filtered by the typed text.
 */
package com.lge.service.solution.home.document.knowledge;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lge.service.solution.R;
import com.lge.service.solution.cacserver.KnowledgeBank;
import com.lge.service.solution.cacserver.UserPattern;
import com.lge.service.solution.cacserver.common.CACDownloadTask;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.cacserver.datatype.DocCategory;
import com.lge.service.solution.cacserver.datatype.WorkType;
import com.lge.service.solution.data.CustomClickListener;
import com.lge.service.solution.data.KnowledgeBankData;
import com.lge.service.solution.data.ServiceAppData;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.FileUtil;
import com.lge.service.solution.util.Util;
import com.lge.service.solution.viewer.ServicePDFViewActivity;
import com.lge.service.solution.widget.ServiceAppListAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as the adapter's click listener in setListAdapter, so row taps arrive at
 * onCustomClick.
 */
public class ServiceKnowledgeListActivity extends ServiceKnowledgeBaseActivity implements CustomClickListener {

    private static final String TAG = "ServiceKnowledgeList";
    /**
     * Loading dialog opened by loadKnowledgeData and closed by the empty-result and failure
     * handlers.
     */
    public ProgressDialog mProgressDialog;
    private KnowledgeBank mKnowledgeBank;
    private ServiceAppDBManager mDBManager;

    /**
     * Every entry from the server at every depth, kept flat; folder contents are derived from it
     * by parent id.
     */
    private ArrayList<KnowledgeBankData> mAllKnowledgeList = new ArrayList<>();
    /**
     * The level currently shown; the adapter is built on this list, so navigation edits it in
     * place with clear and add, then notifies the adapter.
     */
    private ArrayList<KnowledgeBankData> mFilteredList = new ArrayList<>();
    /**
     * Entries offered while search is expanded; rebuilt from mAllKnowledgeList on each expand and
     * emptied on collapse.
     */
    private ArrayList<KnowledgeBankData> mSearchList = new ArrayList<>();

    /**
     * True between search expand and collapse; onKeyDown uses it to clear the query before
     * collapsing.
     */
    private boolean mSearchViewOpen = false;
    /**
     * Last tapped row; openKnowledgeFile and buildPatternInfo read it, so a download that finishes
     * after another tap opens whichever entry was tapped last.
     */
    private KnowledgeBankData mClickedData;
    /**
     * Tracks the level shown: normally a child of the open folder, so its pid is that folder's
     * uid; null at the top level.
     */
    private KnowledgeBankData mCurrentData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DB must be open before a tap can open a stored file, and the adapter must exist
        // before loading, because the response notifies it.
        mDBManager = new ServiceAppDBManager(mContext);
        mDBManager.openDB();
        setActionBar();
        setListAdapter();
        loadKnowledgeData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        setSearchView(menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void setSearchView(Menu menu) {
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        mSearchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        mSearchMenu = menu.findItem(R.id.menu_search);
        menu.findItem(R.id.menu_search).setVisible(true);

        mSearchView.setQueryHint(getString(R.string.input_hint_text));
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        mSearchView.setIconifiedByDefault(true);
        // Integer.MAX_VALUE lets the expanded field take the toolbar's full width instead of
        // SearchView's default limit.
        mSearchView.setMaxWidth(Integer.MAX_VALUE);
        mSearchView.setPadding(-10, 0, 0, 0);
        Util.setSearchViewTheme(mSearchView);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to SearchView's default handling, which uses the
                // searchable info set above.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters on every keystroke through the adapter's Filter, applied to whatever
                // list the adapter holds, which is mSearchList while expanded.
                mServiceAppListAdapter.getFilter().filter(s);
                return false;
            }
        });

        mSearchMenu.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                Logger.d("SearchView Expand");
                mSearchViewOpen = true;
                mSearchList.clear();
                // Search spans all depths, not just the open folder, but only entries with a
                // non-empty Fs value.
                for(KnowledgeBankData data: mAllKnowledgeList) {
                    if(!TextUtils.isEmpty(data.getFs())) {
                        mSearchList.add(data);
                    }
                }
                mServiceAppListAdapter.setKnowledgeBankDataList(mSearchList);
                mServiceAppListAdapter.notifyDataSetChanged();
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                Logger.d("SearchView Collapse");
                mSearchViewOpen = false;
                mSearchList.clear();
                // Puts back the current folder level; mFilteredList is not changed while
                // searching.
                mServiceAppListAdapter.setKnowledgeBankDataList(mFilteredList);
                mServiceAppListAdapter.notifyDataSetChanged();
                return true;
            }
        });

    }

    @Override
    protected void setListAdapter() {
        // Starts on mFilteredList, which stays empty until the server response fills it.
        mServiceAppListAdapter = new ServiceAppListAdapter(this, mFilteredList, 4);
        mServiceAppListAdapter.setListView(mListView);
        mServiceAppListAdapter.makeDefaultCheckList(false);
        mServiceAppListAdapter.addListener(this);
        mListView.setAdapter(mServiceAppListAdapter);
    }

    private void loadKnowledgeData() {
        String country = Config.get("REGION_CODE", mContext);

        mProgressDialog = Util.showProgress(this, mContext.getString(R.string.sp_loading));
        Bundle param = new Bundle();
        param.putInt("id", 0);
        param.putString("cac_rc", country);
        // The response comes back through mCACHttpListener.
        mKnowledgeBank = new KnowledgeBank(mContext, mCACHttpListener);
        mKnowledgeBank.queryKnowledgeBank(param);
    }

    /** Closes the loading dialog and tells the user that the list could not be loaded. */
    private final Runnable mLoadFailed = new Runnable() {
        @Override
        public void run() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            Util.showErrorMessage(mContext);
        }
    };

    private CACHttpClient.CACHttpListener mCACHttpListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle cacBundle) {
            // A missing flag counts as failure and shows mLoadFailed.
            boolean res = cacBundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            Logger.d("CACHttpListener Knowledge success ? : " + res);

            if (res) {
                String json = cacBundle.getString(CACHttpClient.JSON_STRING);
                Logger.json(json);
                try {
                    // The body must be a JSON object holding a "data" array; any parse error lands
                    // in the catch and runs mLoadFailed.
                    JSONArray jsonArray = new JSONObject(json).getJSONArray("data");
                    // An empty array shows the no-data text at once; execution continues, the loop
                    // adds nothing, and the later UI runnable leaves the top level empty.
                    if (jsonArray.length() <= 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                                setNoDataText();
                            }
                        });
                    }
                    KnowledgeBankData data;
                    final ArrayList<KnowledgeBankData> parsedList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is turned back into a string and mapped onto
                        // KnowledgeBankData by Gson using field names.
                        data = new Gson().fromJson(jsonArray.get(i).toString(), KnowledgeBankData.class);
                        parsedList.add(data);
                    }

                    // The lists change only inside runOnUiThread, because the adapter reads
                    // mFilteredList on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAllKnowledgeList.addAll(parsedList);
                            // Only pid 0 entries form the top level; for A(uid 5, pid 0) and B(uid
                            // 9, pid 5), the top level shows just A.
                            for (KnowledgeBankData item : mAllKnowledgeList) {
                                if (item.getPid() == 0) {
                                    mFilteredList.add(item);
                                }
                            }
                            mServiceAppListAdapter.notifyDataSetChanged();
                            getItem();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(mLoadFailed);
                }
            } else {
                runOnUiThread(mLoadFailed);
            }
        }
    };

    private void getItem() {
        // Runs on the UI thread, so this Handler posts there; after 1000 ms it refreshes the rows
        // again and updates the no-data text.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mServiceAppListAdapter.notifyDataSetChanged();
                setNoDataText();
            }
        }, 1000);
    }

    private void setNoDataText() {
        if (mFilteredList.size() == 0) {
            mNoDataTextView.setVisibility(View.VISIBLE);
        } else {
            mNoDataTextView.setVisibility(View.GONE);
        }
    }

    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.docs_title_know));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View homeView = toolbar.findViewById(R.id.toolbar_home);
        homeView.setVisibility(View.VISIBLE);
        homeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToParentList();
            }
        });
    }

    private void backToParentList() {
        // Trace with A(uid 5, pid 0) and its child B(uid 9, pid 5): after opening A, mCurrentData
        // is B; back finds A and lists all pid 0 entries; the next back sees A's pid 0 and
        // finishes.
        if(mCurrentData == null || mCurrentData.getPid() == 0) {
            finish();
        } else {
            for(KnowledgeBankData list: mAllKnowledgeList) {
                if(list.getUid() == mCurrentData.getPid()) {
                    mCurrentData = list;
                    break;
                }
            }
            mFilteredList.clear();
            for (KnowledgeBankData item : mAllKnowledgeList) {
                // After the step up, mCurrentData is the parent folder, so matching its pid lists
                // that folder together with its siblings.
                if (item.getPid() == mCurrentData.getPid()) {
                    mFilteredList.add(item);
                }
            }
            mServiceAppListAdapter.notifyDataSetChanged();
            setNoDataText();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here: first it collapses an expanded search field, and otherwise
        // it goes up one level.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideSoftKeyboard();
            if (mSearchViewOpen) {
                // Clearing the query resets the adapter filter through onQueryTextChange before
                // the field collapses.
                mSearchView.setQuery("", false);
            }
            if (!mSearchView.isIconified()) {
                mSearchView.setIconified(true);
                return true;
            } else {
                backToParentList();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hideSoftKeyboard() {
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    @Override
    public void onCustomClick(ServiceAppData data, int position) {
        mClickedData = (KnowledgeBankData) data;
        // A null file name marks a folder; its children are the entries whose pid equals its uid.
        if (mClickedData.getF() == null) {
            mFilteredList.clear();

            for (KnowledgeBankData item : mAllKnowledgeList) {
                if (item.getPid() == mClickedData.getUid()) {
                    // mCurrentData ends as the last matching child; any child serves, since all of
                    // them share pid == clicked uid.
                    mCurrentData = item;
                    mFilteredList.add(item);
                }
            }
            mServiceAppListAdapter.notifyDataSetChanged();
            setNoDataText();
            // Empty folder: keep a placeholder child so back navigation still returns to the folder's level.
            if(mFilteredList.size() == 0) {
                // Only pid is set on the placeholder, and that is the only field backToParentList
                // reads from it.
                KnowledgeBankData tData = new KnowledgeBankData();
                tData.setPid(mClickedData.getUid());
                mCurrentData = tData;
            }
        } else {
            // A valid URL goes to the video player; any other value is treated as a stored file
            // name.
            if (URLUtil.isValidUrl(mClickedData.getF())) {
                YouTubePlayerActivity(mClickedData.getF());
            } else {
                // A file already in local storage opens without a download.
                if (FileUtil.checkFile(FileUtil.makeFilePath("REQUEST_KNOW_TYPE", mClickedData.getF()))) {
                    openKnowledgeFile();
                } else {
                    // The request names the knowledgebank category, the file name and the entry's
                    // uid; the result returns to onFileDownloadListener.
                    Bundle param = new Bundle();
                    param.putInt("id", 0);
                    param.putString("category", "knowledgebank");
                    param.putString("fileName", String.valueOf(mClickedData.getF()));
                    param.putString("fileId", String.valueOf(mClickedData.getUid()));
                    new CACDownloadTask(mContext, onFileDownloadListener).execute(param);
                }
            }
        }
    }

    private CACHttpClient.CACHttpListener onFileDownloadListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle cacBundle) {
            boolean res = cacBundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            Logger.d("download success ? : " + res);

            if (res) {
                // Opens the file for mClickedData, then refreshes the rows on the UI thread; a
                // failed download only shows the error message.
                openKnowledgeFile();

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

    private void openKnowledgeFile() {
        // A name stored in the DB's ext file table, looked up by category and uid, is used first;
        // a null or empty result falls back to the entry's own file name.
        String savedFileName = mDBManager.getDBHelper().filenameFromFileIdByExtFileTable("knowledgebank", String.valueOf(mClickedData.getUid()));
        String filePath = "/data/data/com.lge.service.solution/lg_files/knowledgebank/" + ( (savedFileName == null || savedFileName.isEmpty()) ? mClickedData.getF() : savedFileName);
        Intent intent = new Intent(mContext, ServicePDFViewActivity.class);
        intent.putExtra("INTENT_KNOW_TITLE", mClickedData.getF());
        intent.putExtra("INTENT_FROM_DATA_STORAGE", true);
        intent.putExtra("INTENT_FROM_FILE_PATH", filePath);
        startActivity(intent);
        // Each opening is recorded as a document usage event, built from the tapped entry.
        UserPattern.document(buildPatternInfo(DocCategory.KNOWLEDGE), mContext);
    }

    private ContentValues buildPatternInfo(DocCategory category) {
        ContentValues values = new ContentValues();
        // These values are enum ordinals, so reordering WorkType or DocCategory changes what is
        // recorded.
        values.put("type", WorkType.DOCUMENT.ordinal());
        values.put("category", category.ordinal());
        values.put("key", mClickedData.getUid());
        // The key holds the entry's uid and the target holds its getN value.
        values.put("target", mClickedData.getN());
        return values;
    }
}
