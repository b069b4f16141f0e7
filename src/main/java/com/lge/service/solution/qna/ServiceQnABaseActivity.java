/*
 * Base screen for Q&A lists. It inflates a shared layout holding a list, empty-state text, a
 * floating write button and a header. It then calls setListAdapter, an empty hook that subclasses
 * override to attach their adapter. onResume keeps the soft keyboard hidden, and
 * gotoQnAContentData opens the detail screen for a chosen item.
 */
package com.lge.service.solution.qna;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.retrofit.data.qna.QnAListData;
import com.lge.service.solution.widget.ServiceAppListAdapter;

public class ServiceQnABaseActivity extends ServiceBaseActivity {
    private static final String TAG = "QnAList";
    protected TextView mNoDataTextView;
    protected ListView mListView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected LinearLayout mFloatingWriteBtn;
    protected LinearLayout mMypageHeader;
    protected ServiceAppListAdapter mServiceAppListAdapter;
    protected QnAListData mClickedData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_qna_base);

        mListView = (ListView) findViewById(R.id.list_view);
        mNoDataTextView = (TextView) findViewById(R.id.no_data_txt);
        mFloatingWriteBtn = (LinearLayout) findViewById(R.id.ll_floating_action_btn);
        mMypageHeader = (LinearLayout) findViewById(R.id.mypage_header);

        // Called after the views are looked up, so overrides can rely on mListView,
        // mNoDataTextView, mFloatingWriteBtn and mMypageHeader being set.
        setListAdapter();
    }

    protected void setListAdapter() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume, so the keyboard also stays hidden when returning from another
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void gotoQnAContentData(QnAListData data, int nWhere) {
        // Records the current screen in beforeActivity before leaving; the cast requires mContext
        // to be an Activity.
        beforeActivity = (Activity) mContext;

        // Only uid, title and nickname reach the detail screen; nWhere is not passed on.
        Intent intent = new Intent(this, ServiceQnAContentsActivity.class);
        intent.putExtra("qna_uid", data.getUid());
        intent.putExtra("qna_title", data.getTitle());
        intent.putExtra("nickname", data.getNickname());
        startActivity(intent);
    }
}
