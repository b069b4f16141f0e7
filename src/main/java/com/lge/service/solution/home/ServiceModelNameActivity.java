/*
 * Searchable list of models loaded from the local database. The whole list is read once into a
 * ModelSearchAdapter, bound to the list view via data binding, and each change in the SearchView
 * text is passed to the adapter's filter. An empty query is replaced by two spaces, the same value
 * used for the initial filter. When the adapter reports a row click through onCustomClick, the
 * product code and its name are written to Config, bottom navigation opens, and this screen
 * finishes.
 */
package com.lge.service.solution.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.data.CustomClickListener;
import com.lge.service.solution.data.ModelSearchData;
import com.lge.service.solution.data.ServiceAppData;
import com.lge.service.solution.databinding.ActivityServiceModelNameBinding;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.ModelConfigUtil;
import com.lge.service.solution.widget.ModelSearchAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class ServiceModelNameActivity extends ServiceBaseActivity implements CustomClickListener {

    private static final String TAG = "ServiceModelName";

    private ActivityServiceModelNameBinding mModelBinding;
    private ModelSearchAdapter mModelSearchAdapter;
    private ArrayList<ModelSearchData> mModelData;
    private ServiceAppDBManager mDBManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mModelBinding = DataBindingUtil.setContentView(this, R.layout.activity_service_model_name);
        setActionBar();

        mDBManager = new ServiceAppDBManager(this);
        mDBManager.openDB();

        // All models are loaded once; narrowing the list is left to the adapter's filter.
        mModelData = mDBManager.getModelSearchList();
        mModelSearchAdapter = new ModelSearchAdapter(mContext, mModelData);

        mModelBinding.listView.setAdapter(mModelSearchAdapter);

        // Registers this activity so row clicks come back through onCustomClick.
        mModelSearchAdapter.addListener(this);

        mModelBinding.search.setActivated(true);

        mModelBinding.search.setQueryHint("model name here");    //버튼 옆에 텍스트 입력창 파라미터 셋팅
        mModelBinding.search.onActionViewExpanded();    //expand시키기
        mModelBinding.search.setIconified(false);        //expand 했을 경우, icon화 시키지 않기 true : x만 보임, false : 입력창까지 보임
        mModelBinding.search.clearFocus();                //키보드 내려가게

        // Filtering with two spaces at start gives the same state as a cleared search box, because
        // onQueryTextChange maps an empty query to the same value.
        mModelSearchAdapter.getFilter().filter("  ");

        mModelBinding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                Logger.d("newText : "+s);
                // Example: erasing the last character gives "", which is turned into two spaces
                // before filtering.
                if ("".equals(s)) {
                    s = "  ";
                }

                mModelSearchAdapter.getFilter().filter(s);
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mDBManager != null) {
            // The database opened in onCreate is closed and the reference dropped after the base
            // class's onDestroy.
            mDBManager.closeDB();
            mDBManager = null;
        }
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Input Model Name");

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The toolbar's home view acts as cancel: it hides the keypad first, then behaves like the
        // back key.
        View cancel = toolbar.findViewById(R.id.toolbar_home);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setVirtualKeypadHide();
                onBackPressed();
            }
        });
    }

    @Override
    public void onCustomClick(ServiceAppData data, int position) {
        // The adapter's ServiceAppData is cast to ModelSearchData to read its ProductCode.
        String productCode = ((ModelSearchData) data).ProductCode;
        String productName = ModelConfigUtil.getProductName(mContext, productCode);

        Logger.d("productCode : "+productCode);
        Logger.d("productName : "+productName);
        // The same two keys are written by the skip option in ServiceInitActivity, so bottom
        // navigation reads the product the same way either route.
        Config.set("KEY_PRODUCT_NAME", productName, mContext);
        Config.set("KEY_PRODUCT_CODE", productCode, mContext);

        Intent intent2 = new Intent(mContext, ServiceBottomNaviActivity.class);
        startActivity(intent2);
        // The search screen is finished so it does not stay under bottom navigation on the back
        // stack.
        finish();
    }
}
