/*
 * Fetches service notices for the configured region and shows them as an expandable list. onCreate
 * sets up the toolbar and a vertical RecyclerView, then asks Notice to run a query with the region
 * code. The result comes back through onNoticeListener as a Bundle. On success the JSON array is
 * mapped to NoticeData objects, each becoming a title row with its body held as a child row, and
 * the adapter is installed on the UI thread. A failed request, or any JSON or date parse error,
 * goes to loadFail, which shows an error and closes the screen.
 */
package com.lge.service.solution.etc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.Notice;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.retrofit.data.notice.NoticeData;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Util;
import com.lge.service.solution.widget.NoticeExpandableListAdapter;
import com.orhanobut.logger.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ServiceNoticeActivity extends ServiceBaseActivity {

    private static final String TAG = "ServiceNoticeActivity";

    private Notice mNotice;
    private ArrayList<NoticeData> mNoticeDataList;
    private RecyclerView mRecyclerView;

    private CACHttpClient.CACHttpListener onNoticeListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(final Bundle res) {
            // RESPONSE_TYPE carries the success flag; a Bundle without that key reads as false and
            // is handled as a failure.
            boolean result = res.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            Logger.d("CACHttpListener Notice loading success ? : " + result);
            if (result) {
                // Parsing and adapter setup are posted to the UI thread because setAdapter touches
                // the view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String noticeJson = res.getString(CACHttpClient.JSON_STRING);
                        JSONArray response = null;
                        try {
                            response = new JSONArray(noticeJson);
                            Gson gson = new Gson();
                            mNoticeDataList = new ArrayList<>();
                            for (int i = 0; i < response.length(); i++) {
                                NoticeData data = gson.fromJson(response.getJSONObject(i).toString(), NoticeData.class);
                                mNoticeDataList.add(data);
                            }
                            List<NoticeExpandableListAdapter.Item> data = new ArrayList<>();
                            // Each date must match this pattern and is read in the device's
                            // default time zone. A single date that fails to parse throws
                            // ParseException and discards the whole list, not just that entry.
                            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            for (int i = 0; i < mNoticeDataList.size(); i++) {
                                long unixtime = sdf.parse(mNoticeDataList.get(i).getDate()).getTime();
                                // Type 0 marks a header row holding the title and the formatted
                                // date. The notice body goes into a type 1 row with no date,
                                // stored in invisibleChildren rather than in the top-level list
                                // passed to the adapter.
                                NoticeExpandableListAdapter.Item item2 = new NoticeExpandableListAdapter.Item(0, mNoticeDataList.get(i).getTitle(), Util.getDateFormat(String.valueOf(unixtime)));
                                item2.invisibleChildren = new ArrayList<>();
                                item2.invisibleChildren.add(new NoticeExpandableListAdapter.Item(1, mNoticeDataList.get(i).getContext(), null));
                                data.add(item2);
                            }
                            NoticeExpandableListAdapter adapter = new NoticeExpandableListAdapter(data);
                            mRecyclerView.setAdapter(adapter);
                        } catch (JSONException | ParseException e) {
                            e.printStackTrace();
                            loadFail();
                        }
                    }
                });
            } else {
                loadFail();
            }
        }
    };

    /**
     * Posted to the UI thread because it is called both from the listener directly and from inside
     * the UI-thread parser. It shows the shared error message and finishes the activity rather
     * than leaving an empty list open.
     */
    private void loadFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showErrorMessage(mContext);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expandable_list_view);
        setActionBar();

        // The layout manager is attached now, but the adapter only arrives later from the
        // listener, so the list stays empty until the response is parsed.
        mRecyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager layout = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layout);

        mNotice = new Notice(mContext, onNoticeListener);
        Bundle bundle = new Bundle();
        bundle.putString("cac_rc", Config.get("REGION_CODE", mContext));
        mNotice.queryNotice(bundle);
    }

    /**
     * Replaces the platform title with the toolbar_title text and makes toolbar_home act as Back.
     */
    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getString(R.string.etc_notice));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View home = toolbar.findViewById(R.id.toolbar_home);
        home.setVisibility(View.VISIBLE);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
