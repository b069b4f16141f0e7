/*
 * Region picker that runs in one of two modes. Normally it lists top-level regions from the
 * database; when started with KEY_FROM_QR it lists the next-level entries for the stored language
 * code instead. Tapping a row only moves the highlight and mSelLocale, and pressing OK calls
 * setSelectRegion, which writes the chosen row's fields to Config and then routes on.
 * mPrevActivity, set when a locale index was already stored, decides whether a top-level pick
 * leads to login (first setup) or is reported to the server (region change). The database opened
 * in onCreate is closed in onDestroy.
 */
package com.lge.service.solution.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.Login;
import com.lge.service.solution.data.CountryData;
import com.lge.service.solution.qrcode.ServiceQRDetectActivity;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.widget.ServiceAppListAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class ServiceLocaleActivity extends ServiceBaseActivity implements View.OnClickListener {

    private static final String TAG = "ServiceAppLocale";
    private ListView mListView;
    private ServiceAppListAdapter mListAdapter;
    private ServiceAppDBManager mServiceAppDBManager;

    /**
     * Row index into mCountryData; both list setups set it to a real row before the OK button can
     * be pressed.
     */
    private int mSelLocale = -1;
    /**
     * Set only by setRegionNextLevelListData; it decides which branch setSelectRegion takes.
     */
    private boolean mNextLevelRegion;
    private boolean mPrevActivity;
    private ArrayList<CountryData> mCountryData;
    private boolean mEmptyCountry;
    private boolean mFromQR;
    private String mPrevLocale;
    private Button mOKBtn;
    /**
     * Within this class this field hides the base class's mContext; it is set to this activity in
     * onCreate before any use here.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.service_locale);
        setActionBar();

        mContext = this;

        mListView = (ListView) findViewById(R.id.locale_list_view);
        mServiceAppDBManager = new ServiceAppDBManager(this);
        mServiceAppDBManager.openDB();

        // Captured before either list is built; the next-level setup compares it with the current
        // stored locale index.
        mPrevLocale = Config.get("LOCALE_INDEX_", mContext);
        if(!TextUtils.isEmpty(mPrevLocale)) {
            mPrevActivity = true;
        }

        mFromQR = getIntent().getBooleanExtra("KEY_FROM_QR", false);
        mEmptyCountry = getIntent().getBooleanExtra("KEY_EMPTY_COUNTRY", false);

        View btn = findViewById(R.id.bottom_button_layout);
        mOKBtn = (Button) btn.findViewById(R.id.command_ok);
        mOKBtn.setVisibility(View.VISIBLE);
        mOKBtn.setOnClickListener(this);

        // QR launches skip the top-level list and go straight to the next-level list.
        if (mFromQR) {
            setRegionNextLevelListData();
        } else {
            setRegionListData();
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // A tap moves the highlight and the index only; nothing is saved until OK is
                // pressed.
                mListAdapter.setSelectedIndex(position);
                mListAdapter.notifyDataSetChanged();

                mSelLocale = position;
            }
        });
    }

    protected void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.select_region));

        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // The database is closed and the reference dropped before the base class tears down.
        if (mServiceAppDBManager != null) {
            mServiceAppDBManager.closeDB();
            mServiceAppDBManager = null;
        }
        super.onDestroy();
    }

    private void setSelectRegion() {
        if (!mNextLevelRegion) {
            // Example: picking row 2 stores "2" as LOCALE_INDEX_, LANGUAGE_POSITION_ and
            // COUNTRY_POSITION_, along with that row's language code, flag, name, locale and
            // region code.
            Config.set("LOCALE_INDEX_", String.valueOf(mSelLocale), mContext);
            Config.set("LANGUAGE_CODE_", mCountryData.get(mSelLocale).languageCode, mContext);
            Config.set("LANGUAGE_POSITION_", Integer.toString(mSelLocale), mContext);

            Logger.d("LOCALE_INDEX : " + String.valueOf(mSelLocale));
            Logger.d("LANGUAGE_CODE : " + mCountryData.get(mSelLocale).languageCode);

            Config.set("COUNTRY_FLAG_", mCountryData.get(mSelLocale).flag, mContext);
            Config.set("COUNTRY_NAME_", mCountryData.get(mSelLocale).countryName, mContext);
            Config.set("COUNTRY_LOCALE_", mCountryData.get(mSelLocale).locale, mContext);
            Config.set("REGION_CODE", mCountryData.get(mSelLocale).regionCode, mContext);

            // A languageSet of "-" stores an empty COUNTRY_INDEX_ instead of the row's country
            // code.
            if (((CountryData) mCountryData.get(mSelLocale)).languageSet.equals("-")) {
                Config.set("COUNTRY_INDEX_", "", mContext);
            } else {
                Config.set("COUNTRY_INDEX_", mCountryData.get(mSelLocale).countryCode, mContext);
            }

            Config.set("COUNTRY_POSITION_", Integer.toString(mSelLocale), mContext);

            // First setup continues to login; when a locale was already stored, the change is
            // reported instead, and in both cases this screen then closes.
            if(!mPrevActivity) {
                startActivity(new Intent(mContext, ServiceLoginActivity.class));
            } else {
                setChangeRegionForPush();
            }

            finish();
        } else {
            // The next-level mode updates only the country index and position, leaving the
            // language and region keys as they were.
            Config.set("COUNTRY_INDEX_", mCountryData.get(mSelLocale).countryCode, mContext);
            Config.set("COUNTRY_POSITION_", Integer.toString(mSelLocale), mContext);

            // When the caller flagged an empty country, the QR scanner is reopened after the
            // choice.
            if (mEmptyCountry) {
                startActivity(new Intent(mContext, ServiceQRDetectActivity.class));
            }

            finish();
        }
    }

    // Reports the new region to the server for super_guest members
    void setChangeRegionForPush() {
        // Only super_guest members send the region change, using the stored user id and the
        // REGION_CODE just written.
        if (Config.get("member_type", mContext).equals("super_guest")) {
            Login CACServer = new Login(mContext, null);
            Bundle params = new Bundle();
            params.putString("id", Config.get("userid_", mContext));
            params.putInt("type", 1);
            params.putString("cy", Config.get("REGION_CODE", this));
            CACServer.changeRegion(params);

            // fromChangeRegion is added to the same Bundle after changeRegion has been called, for
            // the updateCommunityStatus request.
            params.putBoolean("fromChangeRegion", true);
            CACServer.updateCommunityStatus(params);
        }
    }

    private void setRegionListData() {
        mCountryData = mServiceAppDBManager.getRegionList();
        mListAdapter = new ServiceAppListAdapter(this, mCountryData, 7);
        mListAdapter.makeDefaultCheckList(false);

        String languaeCodeData = Config.get("LANGUAGE_CODE_", this);
        String locationPosition = Config.get("LANGUAGE_POSITION_", this);
        // The saved row is restored only when both a language code and a position are stored;
        // example: LANGUAGE_POSITION_ "3" highlights row 3, otherwise row 0 is used.
        if (!TextUtils.isEmpty(languaeCodeData) && !TextUtils.isEmpty(locationPosition)) {
            mListAdapter.setSelectedIndex(Integer.parseInt(locationPosition));
            mSelLocale = Integer.parseInt(locationPosition);
        } else {
            mListAdapter.setSelectedIndex(0);
            mSelLocale = 0;
        }

        mListView.setAdapter(mListAdapter);
    }

    private void setRegionNextLevelListData() {
        mNextLevelRegion = true;

        String LanguageCodeData = Config.get("LANGUAGE_CODE_", this);
        // The next-level list is filtered by the stored language code.
        mCountryData = mServiceAppDBManager.getRegionNextLevelList(LanguageCodeData);
        mListAdapter = new ServiceAppListAdapter(this, mCountryData, 7);
        mListAdapter.makeDefaultCheckList(false);
        mListAdapter.changeCountryDataList(mCountryData);
        mListAdapter.setVisibleFlag(false);

        String localeIndex = Config.get("LOCALE_INDEX_", this);
        String countryData = Config.get("COUNTRY_INDEX_", this);
        String countryPosition = Config.get("COUNTRY_POSITION_", this);
        // A saved country position is restored only if a country code is stored and the position
        // fits this list. Otherwise the first row is selected.
        if (!TextUtils.isEmpty(countryData) && mPrevLocale.equals(localeIndex)
                && Integer.parseInt(countryPosition) < mCountryData.size()) {
            // The saved position also requires that the locale index has not changed since
            // onCreate. Example: with 5 rows a stored position of 4 selects row 4, but 5 falls
            // back to row 0.
            mListAdapter.setSelectedIndex(Integer.parseInt(countryPosition));
            mSelLocale = Integer.parseInt(countryPosition);
        } else {
            mListAdapter.setSelectedIndex(0);
            mSelLocale = 0;
        }

        mListView.setAdapter(mListAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the OK button is handled here; list taps have their own listener.
        switch (v.getId()) {
            case R.id.command_ok:
                setSelectRegion();
                break;

            default:
                break;
        }
    }

}
