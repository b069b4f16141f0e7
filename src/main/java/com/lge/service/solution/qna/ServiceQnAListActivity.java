/*
 * Shows a paged list of QnA community posts fetched from the server, with keyword search,
 * pull-to-refresh, scroll-to-load paging and, for the "kr" region, a community type picker.
 * Startup runs onCreate and then initList. initList either asks for a restart when no login key is
 * set or fetches the user's nickname, and a successful nickname reply starts the first list
 * request. loadQnAList and loadQnASearch share mPageNumber and mMaxPage, and each reload from the
 * top first clears mFilteredList and sets the pair to 1 and 0 so the next call asks for page 1.
 * mCACHttpListener parses each page and appends it to mFilteredList on the UI thread, where the
 * list adapter shows it. onNewIntent reacts to extras in a new intent: it reloads after an upload,
 * removes a deleted row, updates an edited row's title and counts, and opens a post announced by a
 * push notification.
 */
package com.lge.service.solution.qna;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lge.service.solution.R;
import com.lge.service.solution.cacserver.QnA;
import com.lge.service.solution.cacserver.UserPattern;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.cacserver.datatype.DocCategory;
import com.lge.service.solution.cacserver.datatype.WorkType;
import com.lge.service.solution.data.CommunityFcmData;
import com.lge.service.solution.data.CustomClickListener;
import com.lge.service.solution.data.ServiceAppData;
import com.lge.service.solution.retrofit.data.qna.QnAListData;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Util;
import com.lge.service.solution.util.VolatileData;
import com.lge.service.solution.widget.ServiceAppListAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Acts as the adapter's CustomClickListener, so a row tap arrives in onCustomClick.
 */
public class ServiceQnAListActivity extends ServiceQnABaseActivity implements CustomClickListener {

    private static final String TAG = "ServiceQnAList";
    /**
     * Holds only the rows parsed from the most recent server reply, since each reply replaces it
     * with a new list; search expansion and backToParentList read from it.
     */
    private ArrayList<QnAListData> mQnAList = new ArrayList<>();
    /**
     * Accumulates every page loaded since the last reset and is the list the adapter shows outside
     * the expanded search view.
     */
    private ArrayList<QnAListData> mFilteredList = new ArrayList<>();
    /**
     * Rows shown while the search view is expanded, rebuilt on each expand and cleared on
     * collapse.
     */
    private ArrayList<QnAListData> mSearchList = new ArrayList<>();

    private boolean mSearchViewOpen = false;
    /**
     * True from a submitted query until the search view collapses; while set, refresh, paging and
     * upload reloads call loadQnASearch with mSearchText instead of loadQnAList.
     */
    private boolean mSearchMode = false;
    private String mSearchText = "";
    /**
     * Last page count reported by the server; it starts at 1 so the first request passes the
     * paging guard.
     */
    private int mMaxPage = 1;
    /**
     * Number of the page most recently requested; 0 means nothing has been requested since the
     * last reset.
     */
    private int mPageNumber = 0;
    private String mMyNickname = "";
    private QnA mQnAServer;
    private LinearLayout ll_floating_action_btn;
    private TextView chat_fab_text;
    public ProgressDialog mProgressDialog;
    private QnAListData mCurrentData;
    /**
     * Index into the community type arrays chosen in the picker dialog; it keeps its previous
     * value when the stored type matches no entry.
     */
    private int mSelectRegion;

    private LinearLayout fab_qna_write;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set my nickname
        Intent intent = getIntent();
        // The caller's nickname is kept for the my-page screen and is overwritten when the
        // nickname reply carries result code 0.
        String nickname = intent.getStringExtra("nickname");
        mMyNickname = nickname;

        setActionBar();

        // The adapter is bound before initList, because a nickname reply leads to loadQnAList,
        // whose rows are pushed through mServiceAppListAdapter.
        setListAdapter();

        initView();
        initList();
    }

    /**
     * Opens the detail screen for a post stored in the VolatileData singleton by a push
     * notification; it does nothing when no such post is pending.
     */
    private void startQnAContentsActivity() {
        CommunityFcmData communityFcmData = VolatileData.getInstance().getCommunityData();
        if (communityFcmData != null) {
            Logger.d("community list from fcm communityFcmData");
            Intent intent = new Intent(mContext, ServiceQnAContentsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("qna_uid", communityFcmData.getUid());
            intent.putExtra("nickname", "");
            intent.putExtra("KEY_NICKNAME", communityFcmData.get_nickname());
            intent.putExtra("KEY_FCM_TYPE", "Community");
            // Clearing the pending data before starting the screen means the same notification
            // opens the detail view once, not again on the next onNewIntent.
            VolatileData.getInstance().setCommunityData(null);
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(final Intent data) {
        super.onNewIntent(data);
        CommunityFcmData communityFcmData = VolatileData.getInstance().getCommunityData();

        Logger.d("onNewIntent List");
        // Absent extras read as false and 0, so they trigger none of the steps below.
        boolean isUploadSuccess = data.getBooleanExtra("community_upload_success", false);
        int intentDeleteUid = data.getIntExtra("deleteUid", 0);
        Logger.d("isUploadSuccess : " + isUploadSuccess);
        // A successful upload reloads from page 1; in list mode the cleared list is shown at once,
        // so the screen is empty until the first page arrives.
        if(isUploadSuccess){
            mFilteredList.clear();
            mMaxPage = 1;
            mPageNumber = 0;
            if (!mSearchMode) {
                loadQnAList();
                mServiceAppListAdapter.notifyDataSetChanged();
            } else {
                loadQnASearch(mSearchText);
            }
        }
        // Removes the first row whose uid matches the deleteUid extra and returns, which skips the
        // steps below; with no match, handling continues.
        if(intentDeleteUid > 0){
            for(int i=0; i<mFilteredList.size(); i++) {
                if (mFilteredList.get(i).getUid() == intentDeleteUid) {
                    mFilteredList.remove(i);
                    mServiceAppListAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
        if (communityFcmData != null) {
            Logger.d("onNewIntent startQnAContentsActivity");
            startQnAContentsActivity();
        }

        // close keyboard
        if (null != mSearchView) {
            mSearchView.clearFocus();
        }

        // An edited post comes back with its uid plus title and counts as strings; the view count
        // gets 1 added, so a "view" extra of "41" is stored as 42.
        int uid = data.getIntExtra("uid", 0);
        if (uid > 0) {
                String title = data.getStringExtra("title");
                String like = data.getStringExtra("like");
                String view = Integer.toString(Integer.parseInt(data.getStringExtra("view")) + 1);
                String reply = data.getStringExtra("reply");

                // Only the first row with a matching uid is updated, then the method returns.
                for (int i=0; i<mFilteredList.size(); i++) {
                    if (mFilteredList.get(i).getUid() == uid) {
                        mFilteredList.get(i).setTitle(title);
                        mFilteredList.get(i).setLikeCount(Integer.valueOf(like));
                        mFilteredList.get(i).setViewCount(Integer.valueOf(view));
                        mFilteredList.get(i).setReplyCount(Integer.valueOf(reply));

                        // notify to adapter
                        mServiceAppListAdapter.notifyDataSetChanged();
                        return;
                    }
                }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets up the write button, pull-to-refresh and the scroll listener that drives paging; it
     * runs before any data is loaded, so clearing mFilteredList leaves the adapter empty.
     */
    private void initView() {
        mFilteredList.clear();
        mMypageHeader.setVisibility(View.GONE);

        ll_floating_action_btn = (LinearLayout) findViewById(R.id.ll_floating_action_btn);
        ll_floating_action_btn.setVisibility(View.VISIBLE);

        chat_fab_text = (TextView) findViewById(R.id.chat_fab_text);
        chat_fab_text.setVisibility(View.VISIBLE);

        fab_qna_write = (LinearLayout) findViewById(R.id.fab_full_btn);
        fab_qna_write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, ServiceQnAEditActivity.class);
                startActivity(intent);
            }
        });


        mSwipeRefreshLayout = findViewById(R.id.swipe_layout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets paging so the next load call requests page 1 of the current
                // mode; the reply handler's setRefreshing(false) ends the spinner.
                mFilteredList.clear();
                mMaxPage = 1;
                mPageNumber = 0;
                if (!mSearchMode) {
                    loadQnAList();
                } else {
                    loadQnASearch(mSearchText);
                }
            }
        });
        // Pull-to-refresh starts disabled and is turned on only by the scroll listener when the
        // list reaches its top.
        mSwipeRefreshLayout.setEnabled(false);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // First visible position from the previous onScroll call, compared with the current
            // one to tell the scroll direction.
            private int lastFirstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                boolean pageRequested = false;
                // canScrollVertically(-1) returning false means the list cannot move up, i.e. it
                // is at the top, so refresh is enabled.
                if (!mListView.canScrollVertically(-1)) {
                    mSwipeRefreshLayout.setEnabled(true);

                } else if (!mListView.canScrollVertically(1)) {
                    // At the bottom, a request is skipped while the progress dialog is on screen
                    // and once mPageNumber has reached mMaxPage; with mMaxPage 3 and mPageNumber
                    // 2, page 3 is requested, and with both at 3 nothing is sent.
                    if (false == mProgressDialog.isShowing() && mPageNumber < mMaxPage) {
                        pageRequested = true;
                        if (!mSearchMode) {
                            loadQnAList();
                        } else {
                            loadQnASearch(mSearchText);
                        }
                        // hide keeps the dialog object, so mProgressDialog stays non-null and
                        // later dismiss calls still act on it.
                        mProgressDialog.hide();
                    }
                } else {
                    Logger.d("QnA List is scrolling >>> list idle (" + mMaxPage + ", " + mPageNumber + ")");
                }

                // A second paging trigger. When scrolling stops with the last data row visible
                // (header and footer counts subtracted) and the check above sent nothing, it
                // requests the next page of the list, or of the search results in search mode.
                if(!pageRequested && (scrollState == SCROLL_STATE_IDLE) &&
                        (mListView.getLastVisiblePosition()-mListView.getHeaderViewsCount()- mListView.getFooterViewsCount()) >= (mListView.getCount()-1)){
                    if (!mSearchMode) {
                        loadQnAList();
                    } else {
                        loadQnASearch(mSearchText);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // onScroll enables refresh when the first row is visible and its top edge sits at
                // 0, and disables it for any other position.
                if (firstVisibleItem == 0) {
                    if (!listIsAtTop()) {
                        mSwipeRefreshLayout.setEnabled(false);
                    } else {
                        mSwipeRefreshLayout.setEnabled(true);
                    }
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }

                // The write button label hides when the first visible position grows (scrolling
                // down) and shows when it shrinks; an unchanged position leaves it as it is.
                if (this.lastFirstVisibleItem < firstVisibleItem) {
                    chat_fab_text.setVisibility(View.GONE);
                } if (this.lastFirstVisibleItem > firstVisibleItem) {
                    chat_fab_text.setVisibility(View.VISIBLE);
                }
                this.lastFirstVisibleItem = firstVisibleItem;

            }
        });

    }

    /**
     * With no login key, the stored user id is copied into CACHttpClient.LOGIN_KEY and the user is
     * asked to restart the screen; otherwise the nickname request starts the load sequence.
     */
    private void initList() {
        if (CACHttpClient.LOGIN_KEY == null || CACHttpClient.LOGIN_KEY.isEmpty()) {
            CACHttpClient.LOGIN_KEY = Config.get("userid_", mContext);
            showLoginDialog();
        } else {
            getNicknametData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.action_menu, menu);

        // SearchView
        setSearchView(menu);

        // User Menu
        setUserView(menu);

        // Community Menu
        setCommunityView(menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Wires the search action: typing filters the rows already shown, submitting runs a server
     * search, and expanding or collapsing swaps the list the adapter shows.
     */
    private void setSearchView(Menu menu) {
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        mSearchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        mSearchMenu = menu.findItem(R.id.menu_search);

        MenuItem search_menu = menu.findItem(R.id.menu_search);
        search_menu.setVisible(true);
        search_menu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem searchMenuItem) {

                return true;
            }
        });

        mSearchView.setQueryHint(getString(R.string.search_view_hint_text)); // search hint
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        mSearchView.setIconifiedByDefault(true);
        mSearchView.setMaxWidth(Integer.MAX_VALUE);
        mSearchView.setPadding(-10, 0, 0, 0);
        Util.setSearchViewTheme(mSearchView);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query restarts paging from page 1 in search mode. Results replace
                // the current list, which the adapter shows again in place of the typed filter.
                mSearchMode = true;
                mMaxPage = 1;
                mPageNumber = 0;
                mSearchText = query;

                mFilteredList.clear();
                mServiceAppListAdapter.setQnADataList(mFilteredList);
                setNoDataText();

                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                mProgressDialog = Util.showProgress(mContext, mContext.getString(R.string.sp_loading));

                loadQnASearch(mSearchText);

                // Returning false leaves the default submit handling to the SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typed text only filters the adapter's current rows through its Filter; no
                // request is sent until the query is submitted.
                mServiceAppListAdapter.getFilter().filter(newText);
                return false;
            }
        });

        mSearchMenu.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                Logger.d("SearchView Expand");
                mSearchViewOpen = true;
                // Rows come from mQnAList, which holds just the latest reply page, and rows with
                // an empty nickname are left out.
                mSearchList.clear();
                for (QnAListData d : mQnAList) {
                    if (!TextUtils.isEmpty(d.getNickname())) {
                        mSearchList.add(d);
                    }
                }

                mServiceAppListAdapter.setQnADataList(mSearchList);
                mServiceAppListAdapter.notifyDataSetChanged();
                // The user and community menus and the write button stay hidden while searching
                // and are shown again on collapse.
                mUserMenu.setVisible(false);
                mCommunityMenu.setVisible(false);
                ll_floating_action_btn.setVisibility(View.GONE);

                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                Logger.d("SearchView Collapse");
                mSearchViewOpen = false;
                mSearchList.clear();
                // Collapse points the adapter back to mFilteredList, the list that search results
                // were appended to.
                mServiceAppListAdapter.setQnADataList(mFilteredList);
                mServiceAppListAdapter.notifyDataSetChanged();

                mUserMenu.setVisible(true);
                mCommunityMenu.setVisible(true);
                ll_floating_action_btn.setVisibility(View.VISIBLE);

                // After a submitted search, collapsing drops the results and reloads the plain
                // list from page 1 behind a new progress dialog; without a submitted search the
                // loaded list is kept.
                if (mSearchMode) {
                    mFilteredList.clear();
                    mMaxPage = 1;
                    mPageNumber = 0;

                    // show progress
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    mProgressDialog = Util.showProgress(mContext, mContext.getString(R.string.sp_loading));

                    loadQnAList();
                }
                mSearchMode = false;

                return true;
            }
        });
    }

    private void setUserView(Menu menu) {
        mUserMenu = menu.findItem(R.id.menu_user);

        MenuItem user_menu = menu.findItem(R.id.menu_user);
        user_menu.setVisible(true);
        user_menu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent intent = new Intent(mContext, ServiceQnAMyPageActivity.class);
                intent.putExtra("nickname", mMyNickname);
                startActivity(intent);
                return true;
            }
        });
    }

    private void setCommunityView(Menu menu) {
        mCommunityMenu = menu.findItem(R.id.menu_choice);

        MenuItem community_menu = menu.findItem(R.id.menu_choice);
        // The community picker is shown only when the stored region code is "kr".
        community_menu.setVisible("kr".equals(Config.get("REGION_CODE", mContext)));
        community_menu.setOnMenuItemClickListener(menuItem -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setTitle(R.string.sp_community_select);
            String[] communityTypes = getResources().getStringArray(R.array.kr_community_type_list);
            String[] communityValues = getResources().getStringArray(R.array.kr_community_type_value);
            String community_type = Config.get("KEY_KR_COMMUNITY_TYPE", mContext);
            // The dialog preselects the stored community type by matching it against the value
            // array; the label and value arrays are read by the same index.
            for (int i=0;i<communityValues.length; i++) {
                if (communityValues[i].equals(community_type)) {
                    mSelectRegion = i;
                }
            }

            builder.setSingleChoiceItems(communityTypes, mSelectRegion, (dialog, which) -> mSelectRegion = which);
            builder.setPositiveButton(R.string.popup_btn_ok, (dialog, which) -> {
                // On OK the chosen value is saved and the list reloads from page 1 with no
                // progress dialog shown; mSearchMode is left unchanged.
                Config.set("KEY_KR_COMMUNITY_TYPE", communityValues[mSelectRegion], mContext);

                mFilteredList.clear();
                mMaxPage = 1;
                mPageNumber = 0;
                loadQnAList();
            });
            builder.show();
            return true;
        });
    }

    @Override
    protected void setListAdapter() {
        // The adapter starts on mFilteredList, and registering this activity as its listener
        // routes row taps to onCustomClick.
        mServiceAppListAdapter = new ServiceAppListAdapter(mContext, mFilteredList, 13);
        mServiceAppListAdapter.setListView(mListView);
        mServiceAppListAdapter.makeDefaultCheckList(false);
        mServiceAppListAdapter.addListener(this);
        mListView.setAdapter(mServiceAppListAdapter);
    }

    /**
     * Asks the server for the current user's nickname for this region; the answer arrives in
     * mCACGetNicknameHttpListener.
     */
    public void getNicknametData(){
        mQnAServer = new QnA(mContext, mCACGetNicknameHttpListener);
        Bundle data = new Bundle();
        // region code
        data.putString("cac_rc", getRegionCode(mContext));
        mQnAServer.queryQnANickname(data,ServiceQnAContentsActivity.NicknameType.NICKNAME_GET);
    }

    /**
     * Handles the nickname reply: a missing nickname opens the nickname screen and closes this
     * one, result code 0 stores the nickname and requests page 1, another code shows the server
     * message, and a failed request shows the message and the no-data view.
     */
    private CACHttpClient.CACHttpListener mCACGetNicknameHttpListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle data) {
            boolean success = data.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            // A reply without result_code counts as 1 and one without a nickname counts as empty,
            // so either leads to the nickname screen.
            int resultCode = data.getInt("result_code", 1);
            final String msg = data.getString("msg", "");
            final String myNick = data.getString("nickname", "");

            Logger.d("CACHttpListener QnA loading success ? : " + success);
            if(success){
                runOnUiThread(() -> {
                    // result code 1 or an empty nickname: no nickname registered yet
                    if (resultCode == 1 || myNick == null || myNick.isEmpty() || myNick.equals("null") ) {
                        Intent intent = new Intent(mContext, ServiceQnANicknameActivity.class);
                        startActivity(intent);
                        finish();
                    }else if (resultCode == 0){
                        //nick name
                        mMyNickname = myNick;
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }

                        // A fresh progress dialog covers the first page request; the list reply,
                        // or setNoDataText on an empty list, dismisses it.
                        mProgressDialog = Util.showProgress(mContext , mContext.getString(R.string.sp_loading));
                        loadQnAList();
                    }else {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setNoDataText();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }
    };


    /**
     * Requests the next list page. The counter is pre-incremented even when the guard fails, so
     * with mMaxPage 2 a call at mPageNumber 1 sends page 2, and a further call moves the counter
     * to 3 and sends nothing; callers reset both fields to start over.
     */
    private void loadQnAList() {
        if (++mPageNumber <= mMaxPage) {
            Logger.d("QnA List Page number >>> (" + mMaxPage + ", " + mPageNumber + ")");

            mQnAServer = new QnA(mContext, mCACHttpListener);
            Bundle data = new Bundle();
            data.putString("rcode", getRegionCode(mContext));
            data.putInt("page", mPageNumber);
            mQnAServer.queryQnAList(data);
        }
    }

    /**
     * Uses the same paging as loadQnAList, sends the keyword along and reports to the same
     * listener.
     */
    private void loadQnASearch(String text) {
        if (++mPageNumber <= mMaxPage) {
            mQnAServer = new QnA(mContext, mCACHttpListener);
            Bundle data = new Bundle();
            data.putString("rcode", getRegionCode(mContext));
            data.putString("keyword", text);
            data.putInt("page", mPageNumber);
            mQnAServer.queryQnASearch(data);
        }
    }

    /**
     * Receives each list or search page: it sets mMaxPage from the reply, parses the JSON array
     * into QnAListData rows with Gson, and appends them to mFilteredList on the UI thread; in
     * search mode it keeps requesting pages until the last one.
     */
    private CACHttpClient.CACHttpListener mCACHttpListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle data) {
            boolean success = data.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            // Bundle.getInt returns 0 for an absent key, so a reply without maxPage sets mMaxPage
            // to 0 and blocks further page requests until a reset puts it back to 1.
            mMaxPage = data.getInt("maxPage");
            String mode = data.getString("mode", "all_list");
            final String text = mode.equals("search_list")?
                    getString(R.string.qna_search_nodata) : getString(R.string.qna_search_nodata);

            // The no-data message is set for every reply, whether it succeeded or not.
            runOnUiThread(() -> mNoDataTextView.setText(text));

            if (success) {

                String jsonStr = data.getString(CACHttpClient.JSON_STRING);
                try {
                    JSONArray jAryPosts = new JSONArray(jsonStr);
                    Gson gson = new Gson();

                    // Each reply replaces mQnAList with just its own rows.
                    mQnAList = new ArrayList<QnAListData>();
                    for (int i = 0; i < jAryPosts.length(); i++) {
                        QnAListData d = gson.fromJson(jAryPosts.getJSONObject(i).toString(), QnAListData.class);
                        mQnAList.add(d);
                    }

                    // The local reference fixes which list the posted task appends, even if
                    // another reply reassigns mQnAList before the task runs.
                    final ArrayList<QnAListData> page = mQnAList;
                    runOnUiThread(() -> {
                        for (QnAListData d : page) {
                            mFilteredList.add(d);
                        }

                        // Reaching the last page refreshes the list, updates the no-data view,
                        // dismisses the progress dialog through handleFab and stops the refresh
                        // spinner.
                        if (mPageNumber == mMaxPage) {

                            mServiceAppListAdapter.notifyDataSetChanged();
                            setNoDataText();
                            handleFab();

                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }

                        } else {
                            // Before the last page, page 1 refreshes the view and the no-data
                            // state; in list mode a non-null progress dialog is then dismissed and
                            // the view refreshed again.
                            if (mPageNumber == 1) {
                                mServiceAppListAdapter.notifyDataSetChanged();
                                setNoDataText();
                            }

                            if (!mSearchMode) {
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                    mServiceAppListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Search mode chains requests: with mMaxPage 3, the replies for
                                // pages 1 and 2 each request the next page, and the reply for page
                                // 3 takes the last-page branch, so all results load one after
                                // another.
                                loadQnASearch(mSearchText);
                            }
                        }
                    });

                } catch (Exception e) {
                    // A parse failure is only logged; no rows are added and mMaxPage keeps the
                    // value just read.
                    e.printStackTrace();
                }
            } else {
                runOnUiThread(() -> {
                    setNoDataText();
                    Util.showErrorMessage(mContext);
                });
            }

            // The refresh spinner is stopped after every reply, including failed and unparsable
            // ones.
            runOnUiThread(() -> {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });

        }
    };


    /**
     * Refreshes the list and the no-data view one second later; new Handler() binds to the calling
     * thread's looper, so the caller must be on a thread with a looper, such as the UI thread.
     */
    private void getItem () {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mServiceAppListAdapter.notifyDataSetChanged();
                setNoDataText();
            }
        }, 1000);
    }

    /**
     * An empty list also dismisses any progress dialog, while a non-empty list only hides the
     * no-data view.
     */
    private void setNoDataText() {
        if (mFilteredList.size() == 0) {

            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }

            mNoDataTextView.setVisibility(View.VISIBLE);

        } else {
            mNoDataTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses a custom toolbar title view instead of the built-in title and routes the toolbar's home
     * view to backToParentList.
     */
    protected void setActionBar() {

        Toolbar tb =  (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);

        TextView textView = (TextView) tb.findViewById(R.id.toolbar_title);
        textView.setText(getString(R.string.docs_action_bar_title_qna_service));

        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayShowTitleEnabled(false);

        View view = (View)tb.findViewById(R.id.toolbar_home);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToParentList();
            }
        });
    }

    /**
     * With mCurrentData set, replaces it with the matching row from mQnAList and narrows the shown
     * list to rows with that uid; with none set, the screen closes.
     */
    private void backToParentList() {
        if (mCurrentData != null) {
            // set current sub qna data
            for (QnAListData d: mQnAList) {
                if (d.getUid() == mCurrentData.getUid()) {
                    mCurrentData = d;
                    break;
                }
            }
            mFilteredList.clear();
            for (QnAListData d: mQnAList) {
                if (d.getUid() == mCurrentData.getUid()) {
                    mFilteredList.add(d);
                }
            }
            mServiceAppListAdapter.notifyDataSetChanged();
            setNoDataText();
        } else {
            finish();
        }
    }

    @Override
    public void onCustomClick(ServiceAppData data, int position) {
        // The clicked row is stored first because buildPatternInfo reads mClickedData for the
        // pattern key; the detail screen opens, then the visit is recorded as a community
        // document.
        mClickedData = (QnAListData) data;
        gotoQnAContentData(mClickedData, position);

        ContentValues pattern = buildPatternInfo(DocCategory.COMMUNITY);
        UserPattern.documentNew(pattern, mContext, DocCategory.COMMUNITY, 0, mClickedData.getUid(), mClickedData.getTitle());

    }

    /**
     * Dismisses the loading progress dialog, if one is shown.
     */
    public void handleFab() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The list counts as at the top when it has no child views or its first child's top edge is at
     * 0; the log lines only report those values.
     */
    private boolean listIsAtTop() {
        if (mListView != null) {
            Logger.d("QnA List Test mListView.getChildCount() : " + mListView.getChildCount());
            if (mListView.getChildAt(0) != null) {
                Logger.d("QnA List Test mListView.getChildAt(0).getTop() : " + mListView.getChildAt(0).getTop());
            }
        }
        if (mListView.getChildCount() == 0) return true;
        return mListView.getChildAt(0).getTop() == 0;

    }

    /**
     * Packs the document work type and the category as enum ordinals together with the clicked
     * post's uid; mClickedData must already be set.
     */
    private ContentValues buildPatternInfo(DocCategory category) {
        ContentValues values = new ContentValues();
        values.put("type", WorkType.DOCUMENT.ordinal());
        values.put("category", category.ordinal());
        values.put("key", mClickedData.getUid());
        return values;
    }

    /**
     * The OK button closes this screen and starts it again with the same intent, so initList runs
     * again with the login key filled from stored config.
     */
    public void showLoginDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(mContext.getString(R.string.error_login_restart_msg));
        builder.setPositiveButton(R.string.popup_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                startActivity(getIntent());
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }
}
