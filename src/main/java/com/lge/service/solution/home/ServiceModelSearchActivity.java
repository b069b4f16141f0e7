/*
 * Loads a product model catalogue from a URL held in Firebase Remote Config, shows it as an
 * expandable list grouped by category, and saves the model the user taps as the current product.
 * onCreate resolves the URL and starts one Retrofit call. Its callback turns the response into an
 * insertion-ordered map of group title to sub-models, which expandableInit binds to the list. The
 * title list and the map are kept as fields so the child click handler can map list positions back
 * to a SubModel. A tap stores the product code and name in Config, optionally opens the
 * bottom-navigation screen, and closes this activity.
 */
package com.lge.service.solution.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.data.ExpandableModelData;
import com.lge.service.solution.retrofit.data.product.ModelList;
import com.lge.service.solution.retrofit.data.product.ModelResponse;
import com.lge.service.solution.retrofit.data.product.SubModel;
import com.lge.service.solution.retrofit.remote.RetrofitClient;
import com.lge.service.solution.retrofit.remote.ServiceSolution;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.JsonUtils;
import com.lge.service.solution.util.ModelConfigUtil;
import com.lge.service.solution.util.RemoteConfig;
import com.lge.service.solution.util.Util;
import com.lge.service.solution.widget.CustomExpandableListAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceModelSearchActivity extends ServiceBaseActivity {

    private static final String TAG = "ServiceModelSearch";

    private ExpandableListView mExpandableListView;
    private ExpandableListAdapter mExpandableListAdapter;
    /**
     * Converts the response's model list into the group-to-children map that the list shows.
     */
    private ExpandableModelData mExpandableModelData;
    private List<String> mExpandableListTitle;
    /**
     * Filled only after a successful response; expandableInit and the child click handler both
     * read it, so neither may run before that assignment.
     */
    private LinkedHashMap<String, ArrayList<SubModel>> mExpandableListDetail;

    private ServiceSolution mService;
    private ProgressDialog mProgressDialog;
    /**
     * Kept so onDestroy can cancel a request that is still in flight.
     */
    private Call<ModelResponse> mModelListCall;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    // true when opened from the product selection flow
    private boolean mThroughProductSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseRemoteConfig = RemoteConfig.getInstance();
        setContentView(R.layout.activity_service_search);
        setActionBar();

        // Read before the request starts, so the click handler already knows whether to open the
        // next screen.
        mThroughProductSelect = getIntent().getBooleanExtra("SELECT_MODEL", false);

        mService = RetrofitClient.getCacheEnabledClient(mContext).create(ServiceSolution.class);

        mExpandableModelData = new ExpandableModelData(this);
        // JSON_CONFIG maps the logical key MODEL to a Remote Config parameter name, and that
        // parameter's string value is the full URL handed to the service.
        String jsonModel = JsonUtils.JSON_CONFIG.get("MODEL");
        String url = mFirebaseRemoteConfig.getString(jsonModel);
        Logger.d("JSON_CONFIG : " + jsonModel);
        Logger.d("JSON_CONFIG  URL: " + url);

        getModelList(url);
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes both callbacks return at their isCanceled check, so they never touch
        // views or finish an activity that is already being destroyed.
        if (mModelListCall != null) {
            mModelListCall.cancel();
        }
        // A dialog still showing when its activity is destroyed would outlive its window, so it is
        // dismissed first.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    protected void setActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView titleText = (TextView)toolbar.findViewById(R.id.toolbar_title);
        titleText.setText("Product Category");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View view = toolbar.findViewById(R.id.toolbar_home);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void getModelList( String url) {

        // The dialog stays up until one of the callback branches dismisses it.
        mProgressDialog = Util.showProgress(this, mContext.getString(R.string.sp_loading));
        mModelListCall = mService.getModelList(url);
        mModelListCall.enqueue(new Callback<ModelResponse>() {
            @Override
            public void onResponse(Call<ModelResponse> call, Response<ModelResponse> response) {
                // A response that arrives after onDestroy cancelled the call is dropped.
                if (call.isCanceled()) {
                    return;
                }
                if(response.isSuccessful()) {
                    Logger.d("posts loaded from API");
                    // ExpandableModelData builds the group-to-children map; binding waits until
                    // the field is assigned because expandableInit reads it.
                    List<ModelList> modelList = response.body().getModelList();
                    mExpandableListDetail = mExpandableModelData.getData(modelList);
                    expandableInit();

                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }

                }else {
                    // Any status outside the success range ends here: the dialog is dismissed, the
                    // error is shown and the screen closes, because there is no list to show.
                    int statusCode  = response.code();
                    Logger.d("statusCode : " + statusCode );
                    switch(statusCode ){
                        case 200: //ok
                            break;
                        default:
                            Util.dismissProgress(mContext, mProgressDialog);
                            Util.showErrorMessage(mContext);
                            ServiceModelSearchActivity.this.finish();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelResponse> call, Throwable t) {
                // Network or parsing failures get the same handling as an error status: dialog
                // dismissed, message shown, screen closed.
                if (call.isCanceled()) {
                    return;
                }
                Logger.d("error loading from API");
                Util.dismissProgress(mContext, mProgressDialog);
                Util.showErrorMessage(mContext);
                ServiceModelSearchActivity.this.finish();
            }
        });
    }

    private void expandableInit() {
        mExpandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        // LinkedHashMap keeps insertion order, so this list's indexes match the group positions
        // the adapter reports; for example, groupPosition 1 is the second key that getData added.
        mExpandableListTitle = new ArrayList<>(mExpandableListDetail.keySet());
        mExpandableListAdapter = new CustomExpandableListAdapter(this, mExpandableListTitle, mExpandableListDetail);
        mExpandableListView.setAdapter(mExpandableListAdapter);

        //nothing to do at this time
        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
        //nothing to do at this time
        mExpandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });

        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Resolves the tapped row back to its SubModel through the same title list given
                // to the adapter: groupPosition 0 with childPosition 2 gives the third SubModel
                // under the first title.
                String pCode      =   mExpandableListDetail.get(mExpandableListTitle.get(groupPosition)).get(childPosition).getProductCode();
                String pName      =   ModelConfigUtil.getProductName(mContext, pCode);
                //update  Product Code & Product Name
                Logger.d( "xxx productCode : " + pCode);
                // Both keys are written before finishing, so whichever screen appears next reads
                // the new product.
                Config.set("KEY_PRODUCT_NAME", pName, mContext);
                Config.set("KEY_PRODUCT_CODE", pCode, mContext);

                // Only the product-selection flow moves on to the bottom-navigation screen;
                // otherwise finishing returns to the screen that opened this one.
                if (mThroughProductSelect) {
                    Intent intent = new Intent(mContext, ServiceBottomNaviActivity.class);
                    startActivity(intent);
                }

                ServiceModelSearchActivity.this.finish();
                return false;
            }
        });

    }

}
