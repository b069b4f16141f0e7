/*
 * Shows the signed-in user's own Q&A posts, replies and bookmarks in one list, chosen by three
 * header tabs, and loads them page by page from the server. setMypageType resets paging and the
 * list, shows a loading dialog and asks for page 1 through one of the three loadQnA methods. Each
 * reply arrives in mCACHttpListener, which parses the JSON array and appends it on the UI thread
 * to mFilteredList, the list the adapter draws from. The scroll listener asks for the next page at
 * the bottom and turns on pull-to-refresh at the top. onNewIntent patches or removes single rows
 * when a post screen returns.
 */
package com.lge.service.solution.qna;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.lge.service.solution.R;
import com.lge.service.solution.cacserver.QnA;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.cacserver.datatype.DocCategory;
import com.lge.service.solution.cacserver.datatype.WorkType;
import com.lge.service.solution.data.CustomClickListener;
import com.lge.service.solution.data.ServiceAppData;
import com.lge.service.solution.retrofit.data.qna.QnAListData;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Util;
import com.lge.service.solution.widget.ServiceAppListAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The three load methods share the paging counters and one response listener, so a page count and
 * page number only mean something for the tab held in mMyPage.
 */
public class ServiceQnAMyPageActivity extends ServiceQnABaseActivity implements CustomClickListener {
    private static final String TAG = "ServiceQnAMyPage";
    private LinearLayout iv_my_contents;
    private LinearLayout iv_my_replys;
    private LinearLayout iv_my_bookmarks;
    private ImageView iv_edit_nickname;
    private TextView tv_qna_mypage_id, tv_qna_mypage_local, tv_qna_mypage_level, tv_qna_mypage_b2b;
    private ImageView iv_my_contents_underline;
    private TextView iv_my_contents_title;
    private ImageView iv_my_replys_underline;
    private TextView iv_my_replys_title;
    private ImageView iv_my_bookmarks_underline;
    private TextView iv_my_bookmarks_title;
    /**
     * Only read by backToParentList. While it stays null, the back button closes the screen.
     */
    private QnAListData mCurrentData;
    private QnA mQnA;
    /**
     * Holds only the most recent page, because the listener replaces it on every successful
     * response. The accumulated rows live in mFilteredList.
     */
    private ArrayList<QnAListData> mQnAList = new ArrayList<>();
    /**
     * Backing list of the adapter made in setListAdapter. Rows are appended per page and cleared
     * on a tab switch or refresh, and the adapter must be notified after each change.
     */
    private ArrayList<QnAListData> mFilteredList= new ArrayList<>();

    private ArrayList<QnAListData> mSearchList= new ArrayList<>();
    private QnAListData mClickedData;
    private ServiceAppDBManager mDBManager;
    private boolean mSearchViewOpen = false;
    private MypageType mMyPage = MypageType.MYPAGE_UNKNOWN;
    /**
     * Highest page the server reported. It is reset to 1 before the first request, so page 1 is
     * always allowed.
     */
    private int mMaxPage = 1;
    /**
     * Last page requested. It is 0 before a load, and each loadQnA call increments it before
     * comparing it with mMaxPage.
     */
    private int mPageNumber = 1;

    /**
     * Created anew on each tab switch. The listener dismisses it but never sets it to null, so
     * later null checks stay true.
     */
    public ProgressDialog mProgressDialog;


    /**
     * Selected header tab. MYPAGE_UNKNOWN matches no branch in the refresh, scroll or load code,
     * so nothing is requested while it is set.
     */
    public enum MypageType {
        MYPAGE_UNKNOWN,
        MYPAGE_CONTENTS,
        MYPAGE_REPLYS,
        MYPAGE_BOOKMARKS
    }

    /**
     * Single callback for all three queries. It turns a JSON array of posts into QnAListData with
     * Gson and moves all view work to the UI thread.
     */
    private CACHttpClient.CACHttpListener mCACHttpListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle bundle) {
            boolean result = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            // The page count is read before the result is checked. A missing "maxPage" key keeps
            // the current limit.
            mMaxPage = bundle.getInt("maxPage", mMaxPage);
            Logger.d("CACHttpListener QnA loading success ? : " + result);
            if (result) {
                String qnaList = bundle.getString(CACHttpClient.JSON_STRING);
                try {
                    // A body that is not a JSON array, or an element Gson cannot map, throws into
                    // the catch below. That shows an error without adding any rows.
                    JSONArray jarray = new JSONArray(qnaList);
                    Gson gson = new Gson();
                    mQnAList = new ArrayList<>();

                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject jObject = jarray.getJSONObject(i);
                        QnAListData qnaData = gson.fromJson(jObject.toString(), QnAListData.class);
                        mQnAList.add(qnaData);
                    }
                    // The final local keeps the Runnable bound to this page's list even if another
                    // response replaces mQnAList before it runs.
                    final ArrayList<QnAListData> page = mQnAList;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rows are appended rather than replacing the list, so scrolled pages
                            // pile up in order below the earlier ones.
                            for (QnAListData data : page) {
                                mFilteredList.add(data);
                            }
                            // On the last page the list is refreshed and the dialog closed. For
                            // example, with maxPage 3 the responses to pages 1 and 2 take the else
                            // branch, and page 3 lands here. A one-page result, page 1 of 1, also
                            // lands here.
                            if (mPageNumber == mMaxPage) {
                                mServiceAppListAdapter.notifyDataSetChanged();
                                setNoDataText();
                                handleFab();
                            }
                            else {
                                // Page 1 of several redraws the list and updates the empty-state
                                // text. Later middle pages rely on the notify below.
                                if (mPageNumber == 1) {
                                    mServiceAppListAdapter.notifyDataSetChanged();
                                    setNoDataText();
                                }
                                // Because the dialog reference is kept after dismissal, this runs
                                // for every middle page, closing the dialog and redrawing.
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                    mServiceAppListAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
                catch(Exception e) {
                    // An error message is shown, and the list keeps whatever it already had.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleFab();
                            setNoDataText();
                            Util.showErrorMessage(mContext);
                        }
                    });
                }
            } else {
                // The server reported failure. The dialog is closed but the empty-state text is
                // left as it was.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleFab();
                        Util.showErrorMessage(mContext);
                    }
                });
            }
            // Stops the pull-to-refresh spinner whatever the outcome, success or failure.
            if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    /**
     * Builds a record of type DOCUMENT, the given category and the clicked post's uid, with the
     * enums stored by ordinal. mClickedData must already be set by onCustomClick or this throws.
     */
    private ContentValues buildPatternInfo(DocCategory category) {
        ContentValues values = new ContentValues();
        values.put("type", Integer.valueOf(WorkType.DOCUMENT.ordinal()));
        values.put("category", Integer.valueOf(category.ordinal()));
        values.put("key", Integer.valueOf(mClickedData.getUid()));
        return values;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar();
        // Starts from an empty list, and the state is set to UNKNOWN first, so setMypageType sees
        // a fresh state and loads page 1 of the contents tab.
        mFilteredList.clear();
        mMyPage = MypageType.MYPAGE_UNKNOWN;
        setMypageType(MypageType.MYPAGE_CONTENTS);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A post deleted on the contents screen comes back as "deleteUid" and leaves the list.
        int deleteUid = intent.getIntExtra("deleteUid", 0);
        // Removes only the first row with that uid and returns, so the update path below is
        // skipped for that intent. A deleteUid of 0 or missing skips the loop.
        for (int i = 0; deleteUid > 0 && i < mFilteredList.size(); i++) {
            if (mFilteredList.get(i).getUid() == deleteUid) {
                mFilteredList.remove(i);
                mServiceAppListAdapter.notifyDataSetChanged();
                return;
            }
        }
        // When an edited or viewed post returns, its new title and counts overwrite the matching
        // row.
        int writeId = intent.getIntExtra("uid", 0);
        if (writeId > 0) {
            String title = intent.getStringExtra("title");
            String likeCount = intent.getStringExtra("like");
            String viewCount = intent.getStringExtra("view");
            String replyCount = intent.getStringExtra("reply");
            // The view count is shown one higher than the value passed back, so "41" is displayed
            // as 42. "view", "like" and "reply" must be numeric strings, or parsing throws
            // NumberFormatException.
            int view = Integer.parseInt(viewCount) + 1;
            viewCount = Integer.toString(view);
            for (int i = 0; i < mFilteredList.size(); i++) {
                int id = mFilteredList.get(i).getUid();
                if (id == writeId) {
                    ListView list = mServiceAppListAdapter.getListView();
                    // List children exist only for on-screen rows, so the data position is shifted
                    // by the first visible position. For example, i = 7 with first visible 5 gives
                    // child 2. An off-screen row returns null and only its data is changed.
                    View qnaItem = list.getChildAt(i - list.getFirstVisiblePosition());
                    if (qnaItem != null) {
                        TextView mainTitle = (TextView) qnaItem.findViewById(R.id.sub_menu_title);
                        TextView likeCountView = (TextView) qnaItem.findViewById(R.id.tv_like_count);
                        TextView viewCountView = (TextView) qnaItem.findViewById(R.id.tv_view_count);
                        TextView replyCountView = (TextView) qnaItem.findViewById(R.id.tv_reply_count);
                        mainTitle.setText(title); // write title
                        likeCountView.setText(likeCount);
                        viewCountView.setText(viewCount);
                        replyCountView.setText(replyCount);
                    }

                    // The data is updated even when no row view was found, so the row shows the
                    // new values when it is next drawn.
                    mFilteredList.get(i).setTitle(title);
                    mFilteredList.get(i).setLikeCount(Integer.valueOf(likeCount));
                    mFilteredList.get(i).setViewCount(Integer.valueOf(viewCount));
                    mFilteredList.get(i).setReplyCount(Integer.valueOf(replyCount));

                    mServiceAppListAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the nickname, region and user type are read again, for example
        // after returning from the nickname screen.
        initView();
    }

    /**
     * Binds the header and sets up the listeners for the tabs, pull-to-refresh and scrolling. It
     * does not load data itself; loading is started by setMypageType.
     */
    private void initView() {
        mMypageHeader.setVisibility(View.VISIBLE);
        mFloatingWriteBtn.setVisibility(View.GONE);

        iv_my_contents = (LinearLayout) findViewById(R.id.iv_my_contents);
        iv_my_replys = (LinearLayout) findViewById(R.id.iv_my_replys);
        iv_my_bookmarks = (LinearLayout) findViewById(R.id.iv_my_bookmarks);
        iv_edit_nickname = (ImageView) findViewById(R.id.iv_edit_nickname);

        tv_qna_mypage_id = (TextView) findViewById(R.id.tv_qna_mypage_id);
        // Read from a static field on CACHttpClient, so this shows whatever value that field holds
        // when the screen resumes.
        tv_qna_mypage_id.setText(CACHttpClient.USER_NICKNAME);
        tv_qna_mypage_local = (TextView) findViewById(R.id.tv_qna_mypage_local);
        tv_qna_mypage_local.setText(Config.get("REGION_CODE", mContext));
        String user_type = Util.getUserType(mContext);
        tv_qna_mypage_level = (TextView) findViewById(R.id.tv_qna_mypage_level);
        tv_qna_mypage_level.setText(user_type);
        tv_qna_mypage_b2b = (TextView) findViewById(R.id.tv_qna_mypage_b2b);

        iv_edit_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ServiceQnAMyNicknameActivity.class);
                intent.putExtra("nickname", CACHttpClient.USER_NICKNAME);
                startActivity(intent);
            }
        });

        iv_my_contents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMypageType(MypageType.MYPAGE_CONTENTS);
            }
        });

        iv_my_replys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMypageType(MypageType.MYPAGE_REPLYS);
            }
        });

        iv_my_bookmarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMypageType(MypageType.MYPAGE_BOOKMARKS);
            }
        });

        // A refresh empties the list and restarts paging at 0, so the load call asks for page 1 of
        // the current tab. No loading dialog is shown; the spinner is cleared by the response.
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        mFilteredList.clear();
                        if (mMyPage == MypageType.MYPAGE_CONTENTS) {
                            mMaxPage = 1;
                            mPageNumber = 0;
                            loadQnAMyContents();
                        }
                        else if (mMyPage == MypageType.MYPAGE_REPLYS) {
                            mMaxPage = 1;
                            mPageNumber = 0;
                            loadQnAMyReplys();
                        }
                        else if (mMyPage == MypageType.MYPAGE_BOOKMARKS) {
                            mMaxPage = 1;
                            mPageNumber = 0;
                            loadQnAMyBookmarks();
                        }
                    }
                }
        );
        // Refresh starts disabled, and the scroll listener enables it only when the list is at its
        // top.
        mSwipeRefreshLayout.setEnabled(false);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem 0 alone is not enough, because the first row may be partly
                // scrolled off. listIsAtTop also requires its top edge to be at 0.
                if (firstVisibleItem == 0 && listIsAtTop()) {// check if the first item of the list is visible
                    mSwipeRefreshLayout.setEnabled(true);// enabling swipe refresh layout
                }
                else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // canScrollVertically(-1) is false only at the very top, and (1) is false only at
                // the bottom.
                if (!mListView.canScrollVertically(-1)) {
                    // List is at the top
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    // At the bottom, the next page is requested only while no dialog is showing
                    // and pages remain. With mPageNumber 2 and mMaxPage 3, page 3 is requested.
                    if (!mListView.canScrollVertically(1)) {
                        // Reached the bottom
                        if (!mProgressDialog.isShowing() && (mPageNumber < mMaxPage)) {
                            if (mMyPage == MypageType.MYPAGE_CONTENTS) loadQnAMyContents();
                            else if (mMyPage == MypageType.MYPAGE_REPLYS) loadQnAMyReplys();
                            else if (mMyPage == MypageType.MYPAGE_BOOKMARKS) loadQnAMyBookmarks();
                        }
                        // Hides the dialog even when no request was made.
                        mProgressDialog.hide();
                    } else {
                        Logger.d("QnA List is scrolling >>> list idle (" + mMaxPage + ", " + mPageNumber + ")");
                    }
                }
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Once scrolling stops, it checks whether the last visible position, minus
                    // header and footer counts, reaches the final index. With 20 items and no
                    // headers, position 19 satisfies 19 >= 19 and a load is tried. That load sends
                    // nothing if mPageNumber already equals or exceeds mMaxPage.
                    if (mListView.getLastVisiblePosition() - mListView.getHeaderViewsCount() - mListView.getFooterViewsCount() >= (mListView.getCount() - 1)) {
                        if (mMyPage == MypageType.MYPAGE_CONTENTS) loadQnAMyContents();
                        else if (mMyPage == MypageType.MYPAGE_REPLYS) loadQnAMyReplys();
                        else if (mMyPage == MypageType.MYPAGE_BOOKMARKS) loadQnAMyBookmarks();
                    }
                }
            }
            // An empty list counts as being at the top, so refresh stays reachable when there are
            // no rows.
            private boolean listIsAtTop()   {
                int nCount = mListView.getChildCount();
                if (nCount == 0) return true;
                return mListView.getChildAt(0).getTop() == 0;
            }
        });
    }

    /**
     * First greys every tab, then highlights only the selected one, so exactly one tab appears
     * active.
     */
    private void setMypageType(MypageType type) {
        mMyPage = type;

        iv_my_contents_underline= (ImageView) findViewById(R.id.iv_my_contents_underline);
        iv_my_contents_underline.setImageResource(R.color.list_line_color);
        iv_my_contents_title = (TextView) findViewById(R.id.iv_my_contents_title);
        iv_my_contents_title.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));
        iv_my_replys_underline = (ImageView) findViewById(R.id.iv_my_replys_underline);
        iv_my_replys_underline.setImageResource(R.color.list_line_color);
        iv_my_replys_title = (TextView) findViewById(R.id.iv_my_replys_title);
        iv_my_replys_title.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));
        iv_my_bookmarks_underline = (ImageView) findViewById(R.id.iv_my_bookmarks_underline);
        iv_my_bookmarks_underline.setImageResource(R.color.list_line_color);
        iv_my_bookmarks_title = (TextView) findViewById(R.id.iv_my_bookmarks_title);
        iv_my_bookmarks_title.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_gray));

        // A new adapter is made over the cleared list so rows from the previous tab vanish before
        // the new first page arrives.
        mFilteredList.clear();
        setListAdapter();

        if (mMyPage == MypageType.MYPAGE_CONTENTS) {
            iv_my_contents_underline.setImageResource(R.color.colorPrimary);
            iv_my_contents_title.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            // Setting mPageNumber to 0 and mMaxPage to 1 makes the load below request page 1,
            // after which the response sets the real page count.
            mMaxPage = 1;
            mPageNumber = 0;
            // Any earlier dialog is dismissed before its reference is replaced, so switching tabs
            // quickly does not leave an old dialog on screen.
            if (mProgressDialog != null) mProgressDialog.dismiss();
            mProgressDialog = Util.showProgress(this, mContext.getString(R.string.sp_loading));
            loadQnAMyContents();
        }
        else if (mMyPage == MypageType.MYPAGE_REPLYS) {
            iv_my_replys_underline.setImageResource(R.color.colorPrimary);
            iv_my_replys_title.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            mMaxPage = 1;
            mPageNumber = 0;
            if (mProgressDialog != null) mProgressDialog.dismiss();
            mProgressDialog = Util.showProgress(this, mContext.getString(R.string.sp_loading));
            loadQnAMyReplys();
        }
        else if (mMyPage == MypageType.MYPAGE_BOOKMARKS) {
            iv_my_bookmarks_underline.setImageResource(R.color.colorPrimary);
            iv_my_bookmarks_title.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            mMaxPage = 1;
            mPageNumber = 0;
            if (mProgressDialog != null) mProgressDialog.dismiss();
            mProgressDialog = Util.showProgress(this, mContext.getString(R.string.sp_loading));
            loadQnAMyBookmarks();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before the activity's window goes away avoids Android's leaked
        // window error.
        if (mProgressDialog != null) mProgressDialog.dismiss();
        finish();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void setListAdapter() {
        // The adapter reads mFilteredList directly, so appends elsewhere only show after
        // notifyDataSetChanged. addListener routes row taps to onCustomClick.
        mServiceAppListAdapter = new ServiceAppListAdapter(this, mFilteredList, 13);
        mServiceAppListAdapter.setListView(mListView);
        mServiceAppListAdapter.makeDefaultCheckList(false);
        mServiceAppListAdapter.addListener(this);
        mListView.setAdapter(mServiceAppListAdapter);
    }

    /**
     * The page number advances before the bound check. With mMaxPage 2 and mPageNumber 2, it
     * becomes 3 and nothing is sent; the counter still moves past the limit.
     */
    private void loadQnAMyContents() {
        mPageNumber++;
        // Each request gets a new QnA carrying the region code and page number, and the shared
        // listener receives the result.
        if (mPageNumber <= mMaxPage) {
            mQnA = new QnA(mContext, mCACHttpListener);
            Bundle bundle = new Bundle();
            bundle.putString("cac_rc", Config.get("REGION_CODE", mContext));
            bundle.putInt("page", mPageNumber);
            mQnA.queryQnAMyContents(bundle);
        }
    }

    private void loadQnAMyReplys() {
        mPageNumber++;
        if (mPageNumber <= mMaxPage) {
            mQnA = new QnA(mContext, mCACHttpListener);
            Bundle bundle = new Bundle();
            bundle.putString("cac_rc", Config.get("REGION_CODE", mContext));
            bundle.putInt("page", mPageNumber);
            mQnA.queryQnAMyReply(bundle);
        }
    }

    private void loadQnAMyBookmarks() {
        mPageNumber++;
        if (mPageNumber <= mMaxPage) {
            mQnA = new QnA(mContext, mCACHttpListener);
            Bundle bundle = new Bundle();
            bundle.putString("cac_rc", Config.get("REGION_CODE", mContext));
            bundle.putInt("page", mPageNumber);
            mQnA.queryQnAMyBookmark(bundle);
        }
    }

    /**
     * Redraws the list and the empty-state text one second later, on the Handler of the calling
     * thread.
     */
    private void getItem(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mServiceAppListAdapter.notifyDataSetChanged();
                setNoDataText();
            }
        }, 1000);
    }

    /**
     * An empty list closes the loading dialog and shows a tab-specific message. The contents and
     * replies tabs use the same string, and any other state falls back to the search message.
     */
    private void setNoDataText() {
        if (mFilteredList.size() == 0)	{
            if (mProgressDialog != null) mProgressDialog.dismiss();
            mNoDataTextView.setVisibility(View.VISIBLE);
            String Text = getString(R.string.qna_search_nodata);
            if (mMyPage == MypageType.MYPAGE_CONTENTS) Text = getString(R.string.qna_mypage_contents_nodata);
            else if (mMyPage == MypageType.MYPAGE_REPLYS) Text = getString(R.string.qna_mypage_contents_nodata);
            else if (mMyPage == MypageType.MYPAGE_BOOKMARKS) Text = getString(R.string.qna_mypage_bookmarks_nodata);
            mNoDataTextView.setText(Text);
        } else {
            mNoDataTextView.setVisibility(View.GONE);
        }
        // Always stops the refresh spinner, so every path that updates the list also ends a
        // pull-to-refresh.
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Replaces the default toolbar title with the custom title view and wires the toolbar's home
     * view to backToParentList.
     */
    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText(mContext.getString(R.string.qna_mypage_title));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View backIconButton = toolbar.findViewById(R.id.toolbar_home);
        backIconButton.setVisibility(View.VISIBLE);
        backIconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToParentList();
            }
        });
    }

    /**
     * With no current post, back closes the screen. Otherwise the list is narrowed to that one
     * post.
     */
    private void backToParentList() {
        if (mCurrentData != null) {
            // reset the current data pointer of current list
            for (QnAListData data: mQnAList) {
                // Swaps in the matching instance from the latest page, so the kept row reflects
                // freshly loaded data. Only mQnAList is searched, which holds just the last page.
                if( data.getUid() == mCurrentData.getUid() ) {
                    mCurrentData = data;
                    break;
                }
            }
            // Any uid not in the latest page leaves the list empty, and setNoDataText then shows
            // the empty message.
            mFilteredList.clear();
            for (QnAListData data: mQnAList) {
                if( data.getUid() == mCurrentData.getUid() ) {
                    mFilteredList.add(data);
                }
            }
            mServiceAppListAdapter.notifyDataSetChanged();
            setNoDataText();
        } else {
            finish();
        }
    }

    @Override
    public void onCustomClick(ServiceAppData obj, int pos) {
        // Rows come from mFilteredList, so the cast to QnAListData holds. The clicked item is kept
        // for buildPatternInfo before the base class opens its detail view.
        mClickedData = (QnAListData) obj;
        gotoQnAContentData(mClickedData, pos);
    }

    /**
     * Only closes the loading dialog. The listener calls it on the last page and on every error
     * path.
     */
    public void handleFab() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
