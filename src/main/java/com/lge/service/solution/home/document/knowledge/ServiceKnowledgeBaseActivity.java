/*
 * Base knowledge-base screen: builds the cached Retrofit ServiceSolution client, logs a Firebase
 * analytics event naming the document path, inflates the layout, then calls setListAdapter, an
 * empty hook that subclasses override to fill mListView and use mNoDataTextView.
 */
package com.lge.service.solution.home.document.knowledge;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.retrofit.remote.RetrofitClient;
import com.lge.service.solution.retrofit.remote.ServiceSolution;
import com.lge.service.solution.widget.ServiceAppListAdapter;

public class ServiceKnowledgeBaseActivity extends ServiceBaseActivity {
    private static final String TAG = "KnowledgeCategory";

    protected ListView mListView;
    protected TextView mNoDataTextView;
    protected ServiceAppListAdapter mServiceAppListAdapter;
    protected ServiceSolution mService;

    private FirebaseAnalytics mFirebaseAnalytics;
    protected FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mService = RetrofitClient.getCacheEnabledClient(mContext)
                .create(ServiceSolution.class);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // The event value joins the document title and knowledge title with " > " so analytics
        // record the screen's path.
        bundle.putString("ACTIVITY_LOG", getString(R.string.title_doc) + " > " + getString(R.string.docs_title_know));
        mFirebaseAnalytics.logEvent("CAC_Service_Logging", bundle);

        setContentView(R.layout.activity_service_knowledge_base);
        mListView = findViewById(R.id.list_view);
        mNoDataTextView = findViewById(R.id.no_data_txt);
        // Called last so mService, mListView and mNoDataTextView are already set when an override
        // runs.
        setListAdapter();
    }

    /**
     * Does nothing here, so this class alone shows an empty list.
     */
    protected void setListAdapter() {
    }
}
