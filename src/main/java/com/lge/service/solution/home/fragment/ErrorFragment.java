/*
 * Lets the user pick a product model and a guide language, then look up an error code either by
 * typing up to four digits on an on-screen keypad or by tapping an entry in a list, and shows the
 * matching item and cause in a popup that can open a guide PDF or a video link. onCreateView loads
 * products from the local SQLite helper, keeps only those whose code is in the helper's product id
 * list, and wires the spinner, keypad, digit images and recent-errors strip. Choosing a language
 * stores it in Config and asks the server for fresh error data through Login; onErrorCodeListener
 * then rebuilds the product list and resets to the first product. Every lookup path ends in
 * findErrorCode, which fills the shared mFindError that the popup, getGuide and showGuide read
 * afterwards. Saved Config keys such as KEY_PRODUCT_CODE, KEY_GUIDE_LANGUAGE and
 * KEY_ERROR_VIEW_TYPE carry the selection between these steps.
 */
package com.lge.service.solution.home.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lge.service.solution.R;
import com.lge.service.solution.cacserver.Login;
import com.lge.service.solution.cacserver.UserPattern;
import com.lge.service.solution.cacserver.common.CACDownloadTask;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.cacserver.datatype.ActionCategory;
import com.lge.service.solution.data.CustomClickListener;
import com.lge.service.solution.data.ModelData;
import com.lge.service.solution.data.RecentErrorData;
import com.lge.service.solution.data.ServiceAppData;
import com.lge.service.solution.popup.ServiceAppBaseDialog;
import com.lge.service.solution.popup.ServiceAppPopupUtil;
import com.lge.service.solution.qna.ServiceQnAEditActivity;
import com.lge.service.solution.sqlite.ServiceAppDBHelper;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.KeyString;
import com.lge.service.solution.util.ModelConfigUtil;
import com.lge.service.solution.util.StringUtils;
import com.lge.service.solution.util.Util;
import com.lge.service.solution.util.VolatileData;
import com.lge.service.solution.viewer.ServiceDiagnosisGuidePDFViewActivity;
import com.lge.service.solution.viewer.ServicePDFViewActivity;
import com.lge.service.solution.widget.RecentErrorAdapter;
import com.lge.service.solution.widget.ServiceAppListAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment itself is the click listener for all twelve keypad views, and onClick routes each
 * press by view id.
 */
public class ErrorFragment extends Fragment implements View.OnClickListener, TextView.OnEditorActionListener {

    private static final String TAG = "ErrorFragment";

    /**
     * Cap on the recent-errors strip for one product; setRecentError drops the oldest entry once
     * five are held.
     */
    private static final int MAX_RECENT_ERROR = 5;

    private View mListViewLayout;
    private View mInputLayout;
    private View mDialerLayout;
    private View mNoErrorLayout;
    private Spinner mModelSpinner;
    private TextView mErrorMsgView;
    private TextView mErrorMsgSubView;
    private TextView mInputErrorGuideText;
    private View mInputCodeView;
    private ImageButton mChangeLanguageButton;

    private ListView mListView;
    private ServiceAppListAdapter mServiceAppListAdapter;
    /**
     * One Error object reused for every successful lookup and overwritten field by field. Popup
     * callbacks, getGuide and showGuide read it later, so they act on whatever code was found most
     * recently.
     */
    private com.lge.service.solution.retrofit.data.errorcode.Error mFindError = new com.lge.service.solution.retrofit.data.errorcode.Error();

    private RecyclerView mRecyclerView;
    private RecentErrorAdapter mRecentErrorAdapter;
    /**
     * Backs mRecentErrorAdapter. It is rebuilt from mTempRecentError, which is the plain string
     * list saved in Config under the product name, so both lists keep the same order and length.
     */
    private List<RecentErrorData> mRecentErrorDataList = new ArrayList<>();
    private ArrayList<String> mTempRecentError = new ArrayList<>();

    /**
     * Keypad views keyed "0" to "9", "delete" and "enter"; used only to attach the click listener
     * and cleared in onDestroy.
     */
    private Map<String, View> mTwelveKeyViewMap = new HashMap<>();
    /**
     * Digit drawables keyed by the digit character, plus "disable" for an empty slot, looked up in
     * displayDigitNumber.
     */
    private Map<String, Integer> mDigitResourceMap = new HashMap<>();
    /**
     * The four digit image slots; slot 0 shows the most recently typed digit.
     */
    private List<View> mDigitNumberList = new ArrayList<>();

    /**
     * Errors of the currently saved product, replaced in setErrorViewType. The list view is
     * refilled through clearData/addData in setViewType, not through this reference.
     */
    private ArrayList<com.lge.service.solution.retrofit.data.errorcode.Error> mErrorList = new ArrayList<>();

    private String mProductName;      //model name
    /**
     * Built one digit at a time by the keypad (at most four), or set to a whole code by list and
     * recent clicks; findErrorCode resets it to "" after every lookup.
     */
    private String mInputErrorCode;   //4-digit error code
    /**
     * Language codes split from the "errorcode_languages" environment value; index i matches
     * mLanguageList[i] and dialog choice i.
     */
    private String[] mLangCodeArray;

    private ProgressDialog mUpdateProgress;
    private FirebaseAnalytics mFirebaseAnalytics;

    private Login mLogin;
    private ArrayList<String> mLanguageList;
    private ArrayList<ModelData> mModelList;
    private ArrayAdapter<String> mModelListAdapter;
    private ServiceAppDBHelper mDBHelper;
    /**
     * True while the list mode is shown; showGuide uses it to choose the intent extras.
     */
    private boolean mIsErrorListType;
    private ServiceAppDBManager mDBManager;

    /**
     * Set only inside the language dialog, so it stays null until the first pick in this fragment
     * instance and the "same language" shortcut never applies before that.
     */
    private String currentLanguage;

    /**
     * mModelNameList and mModelPidList are parallel: the same index is the same product, and the
     * spinner position indexes both. The name list is also the spinner adapter's backing list.
     */
    private List<String> mModelNameList = new ArrayList<>();
    private List<Integer> mModelPidList = new ArrayList<>();
    /**
     * Index into mLangCodeArray of the chosen language; -1 makes the single-choice dialog open
     * with nothing checked.
     */
    private int mLanguageSelect;
    private ArrayList<Integer> mAllPidList = new ArrayList<Integer>();

    /**
     * Receives the result of Login.updateErrorcodeFromServer. A null bundle counts as failure. The
     * progress dialog from loadErrorCode is dismissed first in both outcomes, and the view work is
     * posted to the UI thread because it touches the spinner, adapters and layouts.
     */
    private CACHttpClient.CACHttpListener onErrorCodeListener = new CACHttpClient.CACHttpListener() {

        @Override
        public void onCACResponse(Bundle bundle) {
            boolean success = false;
            if (bundle != null) {
                success = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            }

            Logger.d("CACHttpListener ErrorCode loading success ? : " + success);

            if (mUpdateProgress != null && mUpdateProgress.isShowing()) {
                mUpdateProgress.dismiss();
            }

            if (success) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reloads the product id list from the database, so products added or
                        // removed by the server update appear in the spinner.
                        setProductListBySupportedLanguages();

                        // When the rebuilt product list has at least one entry, this resets the
                        // saved product to the first supported one.
                        if (!mModelPidList.isEmpty()) {
                            Config.setInt("KEY_PRODUCT_CODE", mModelPidList.get(0), getActivity());
                            mProductName = mModelNameList.get(0);
                            mModelSpinner.setSelection(0);
                        }
                        // The adapter holds mModelNameList itself, which was refilled in place, so
                        // a notify is enough to show the new names.
                        mModelListAdapter.notifyDataSetChanged();
                        if (!mModelPidList.isEmpty()) {
                            setErrorViewType(false);
                        }
                    }
                });
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the existing product list and views are left unchanged and
                        // only an error message is shown.
                        Util.showErrorMessage(getActivity());
                    }
                });
            }
        }
    };

    /**
     * Rebuilds the parallel name/pid lists from mModelList in its original order, keeping only
     * products whose code appears in the helper's product id list. Example: mModelList A(101),
     * B(102), C(103) with id list [103, 101] gives names [A, C] and pids [101, 103]. A null or
     * empty id list leaves both lists empty.
     */
    private void setProductListBySupportedLanguages() {

        mAllPidList = mDBHelper.getProductIdList();

        // Cleared in place rather than reassigned because mModelListAdapter keeps a reference to
        // mModelNameList.
        mModelNameList.clear();
        mModelPidList.clear();

        if (mModelList != null && mModelList.size() != 0) {

            for (ModelData modelData : mModelList) {

                if (mAllPidList != null && mAllPidList.contains(modelData.ProductCode)) {
                    mModelNameList.add(modelData.ModelName);
                    mModelPidList.add(modelData.ProductCode);
                }
            }
        }
    }

    /**
     * Receives the result of the guide download started in getGuide; on success it opens the
     * downloaded file through showGuide, otherwise it shows an error message on the UI thread.
     */
    private CACHttpClient.CACHttpListener onFileDownloadListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle bundle) {
            boolean mSuccess = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            Logger.d("download success ? : " + mSuccess);
            if (mSuccess) {
                showGuide();
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showErrorMessage(getActivity());
                    }
                });
            }
        }
    };

    /**
     * Row click in list mode: takes the whole code from the clicked Error and runs the same lookup
     * as the keypad's enter key.
     */
    private CustomClickListener customClickListener = new CustomClickListener() {
        @Override
        public void onCustomClick(ServiceAppData data, int position) {
            com.lge.service.solution.retrofit.data.errorcode.Error error = (com.lge.service.solution.retrofit.data.errorcode.Error) data;
            mInputErrorCode = error.getErrorCode();
            findErrorCode();
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the references to keypad and digit views held by these collections.
        mTwelveKeyViewMap.clear();
        mDigitNumberList.clear();
        mDigitResourceMap.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.d("ErrorFragment onStart");
    }

    /**
     * Shows a progress dialog, then requests error data from the server only when a guide language
     * is saved; onErrorCodeListener dismisses the dialog when the response arrives.
     */
    private void loadErrorCode() {

        mUpdateProgress = Util.showProgress(getActivity(), getResources().getString(R.string.data_load_msg));
        if (isLanguageSelected()) {
            Bundle data = new Bundle();
            data.putInt("id", 0);
            mLogin.updateErrorcodeFromServer(data, true);
        }
    }

    /**
     * Loads the saved recent codes for the current product (Config key is the product name) and
     * rebuilds the strip. mTempRecentError is replaced by the loaded list, so later setRecentError
     * edits and saves that product's own list.
     */
    private void initRecentErrorList() {
        mTempRecentError = Config.getStringArrayPref(getActivity(), mProductName);
        mRecentErrorDataList.clear();

        for (String errorNumber : mTempRecentError) {
            mRecentErrorDataList.add(new RecentErrorData(mProductName, errorNumber));
        }
        mRecentErrorAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.d("ErrorFragment ");
        // Clamps any stored value below -1 to -1, so the dialog gets either a real index or no
        // preselection.
        mLanguageSelect = Math.max(Config.getInt("KEY_LANGUAGE_INDEX", getActivity()), -1);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);

        Bundle bundle = new Bundle();

        // Logs which kind of login is active: employee first, then guest, else partner.
        if (Config.get("employee_", getActivity()).equals("Y")) {
            bundle.putString("ACTIVITY_LOG", getString(R.string.action_login) + " > " + getString(R.string.action_login_employee));
        } else if (Config.get("guest", getActivity()).equals("Y")) {
            bundle.putString("ACTIVITY_LOG", getString(R.string.action_login) + " > " + getString(R.string.action_login_guest));
        } else {
            bundle.putString("ACTIVITY_LOG", getString(R.string.action_login) + " > " + getString(R.string.action_login_partner));
        }

        mFirebaseAnalytics.logEvent("CAC_Service_Logging", bundle);

        // The helper opens the app's error-code database at a fixed path; the same helper is
        // handed to the recent-error adapter below.
        mDBHelper = new ServiceAppDBHelper(getActivity(), "/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite");
        // Login reports the server update to onErrorCodeListener, which rebuilds the product list.
        mLogin = new Login(getActivity(), onErrorCodeListener);
        mModelList = mDBHelper.selectProductTableItem();

        // Must run before the spinner adapter is created, since the adapter is given
        // mModelNameList.
        setProductListBySupportedLanguages();

        mModelListAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, mModelNameList);
        mModelListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        View rootView = inflater.inflate(R.layout.fragment_error, container, false);

        mListViewLayout = rootView.findViewById(R.id.list_view_layout);
        mInputLayout = rootView.findViewById(R.id.input_layout);
        mDialerLayout = rootView.findViewById(R.id.dialer_layout);
        mNoErrorLayout = rootView.findViewById(R.id.no_error_layout);
        mErrorMsgView = (TextView) rootView.findViewById(R.id.error_msg);
        mErrorMsgSubView = (TextView) rootView.findViewById(R.id.error_msg_sub);
        mInputCodeView = rootView.findViewById(R.id.input_code_layout);
        mListView = (ListView) rootView.findViewById(R.id.list_view);
        // The same 8 is passed to clearData and addData in setViewType.
        mServiceAppListAdapter = new ServiceAppListAdapter(getActivity(), mErrorList, 8);

        mServiceAppListAdapter.setListView(mListView);
        mServiceAppListAdapter.makeDefaultCheckList(false);

        mServiceAppListAdapter.addListener(customClickListener);

        mListView.setAdapter(mServiceAppListAdapter);

        mModelSpinner = rootView.findViewById(R.id.spinner);
        mModelSpinner.setAdapter(mModelListAdapter);

        // The saved position refers to the filtered product list; -1 (nothing saved) falls back to
        // the first entry.
        int modelSelect = Config.getInt("KEY_PRODUCT_SELECT", getActivity());
        if (modelSelect == -1) {
            modelSelect = 0;
        }

        mModelSpinner.setSelection(modelSelect);
        // Saves the chosen product's name, code and position, reloads that product's recent codes
        // and reevaluates the view mode; the position indexes both parallel lists.
        mModelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mProductName = mModelNameList.get(position);
                Config.set("KEY_PRODUCT_NAME", mProductName, getActivity());
                Config.setInt("KEY_PRODUCT_CODE", mModelPidList.get(position), getActivity());
                Config.setInt("KEY_PRODUCT_SELECT", position, getActivity());
                Logger.d("KEY_PRODUCT_SELECT  : " + position);
                Logger.d("KEY_PRODUCT_NAME  : " + mProductName);
                initRecentErrorList();
                setErrorViewType(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        String langCodeStr = mDBHelper.getEnvironment("errorcode_languages");
        // A missing environment value is treated as no languages.
        if (langCodeStr == null) {
            langCodeStr = "";
        }

        // "".split(",") would give one empty code, so an empty string is mapped to an empty array
        // instead.
        mLangCodeArray = langCodeStr.isEmpty() ? new String[]{} : langCodeStr.split(",");

        mLanguageList = new ArrayList<>();
        for (String langCode : mLangCodeArray) {
            // The map lookup result is added as-is, which keeps each display name at the same
            // index as its code.
            String language = ModelConfigUtil.LANGUAGE_STRING_MAP.get(langCode);
            mLanguageList.add(language);
        }

        mChangeLanguageButton = (ImageButton) rootView.findViewById(R.id.change_language);
        mChangeLanguageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageList();
            }
        });

        // The language button is shown only once a guide language is saved.
        if (isLanguageSelected()) {
            mChangeLanguageButton.setVisibility(View.VISIBLE);
            setChangeLanguageButtonImage();
        } else {
            mChangeLanguageButton.setVisibility(View.GONE);
        }

        //RecyclerView
        mRecyclerView = rootView.findViewById(R.id.recycler_view);

        // A reversed horizontal layout stacked from the end, so the strip fills from its end side
        // and setRecentError scrolls to the newest position.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true);
        layoutManager.setStackFromEnd(true);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecentErrorAdapter = new RecentErrorAdapter(mRecentErrorDataList, getActivity(), mOnClickListener, mDBHelper);
        mRecyclerView.setAdapter(mRecentErrorAdapter);

        mTwelveKeyViewMap.put("0", rootView.findViewById(R.id.zero));
        mTwelveKeyViewMap.put("1", rootView.findViewById(R.id.one));
        mTwelveKeyViewMap.put("2", rootView.findViewById(R.id.two));
        mTwelveKeyViewMap.put("3", rootView.findViewById(R.id.three));
        mTwelveKeyViewMap.put("4", rootView.findViewById(R.id.four));
        mTwelveKeyViewMap.put("5", rootView.findViewById(R.id.five));
        mTwelveKeyViewMap.put("6", rootView.findViewById(R.id.six));
        mTwelveKeyViewMap.put("7", rootView.findViewById(R.id.seven));
        mTwelveKeyViewMap.put("8", rootView.findViewById(R.id.eight));
        mTwelveKeyViewMap.put("9", rootView.findViewById(R.id.nine));

        mTwelveKeyViewMap.put("delete", rootView.findViewById(R.id.delete));
        mTwelveKeyViewMap.put("enter", rootView.findViewById(R.id.enter));

        // All twelve keys share this fragment as listener; onClick tells them apart by id.
        for (View numberView : mTwelveKeyViewMap.values()) {
            numberView.setOnClickListener(this);
        }

        // Slot order matters: displayDigitNumber writes the last typed digit into slot 0 and moves
        // leftwards through the code.
        mDigitNumberList.add(0, rootView.findViewById(R.id.first_digit));
        mDigitNumberList.add(1, rootView.findViewById(R.id.second_digit));
        mDigitNumberList.add(2, rootView.findViewById(R.id.third_digit));
        mDigitNumberList.add(3, rootView.findViewById(R.id.fourth_digit));

        mDigitResourceMap.put("0", R.drawable.number_00);
        mDigitResourceMap.put("1", R.drawable.number_01);
        mDigitResourceMap.put("2", R.drawable.number_02);
        mDigitResourceMap.put("3", R.drawable.number_03);
        mDigitResourceMap.put("4", R.drawable.number_04);
        mDigitResourceMap.put("5", R.drawable.number_05);
        mDigitResourceMap.put("6", R.drawable.number_06);
        mDigitResourceMap.put("7", R.drawable.number_07);
        mDigitResourceMap.put("8", R.drawable.number_08);
        mDigitResourceMap.put("9", R.drawable.number_09);
        mDigitResourceMap.put("disable", R.drawable.number_disable_s);

        mInputErrorGuideText = rootView.findViewById(R.id.input_error_code);
        // The digital-style font asset is applied to the "enter error code" hint shown while no
        // digits are typed.
        Typeface myTypefaceDigit = Typeface.createFromAsset(getContext().getAssets(), "digital-7.ttf"); // Font Load.
        mInputErrorGuideText.setTypeface(myTypefaceDigit);
        mInputErrorGuideText.setText(R.string.input_error_code);
        mInputErrorGuideText.setTextColor(getContext().getResources().getColor(R.color.material_light_disable_hint_text_color, null));

        // When languages exist but none is saved, the non-cancelable language dialog opens at
        // once, so a language is chosen before any lookup.
        if (mLangCodeArray.length > 0) {
            if (!isLanguageSelected()) {
                showLanguageList();
            }
        }

        return rootView;
    }

    /**
     * Click on a recent-error chip: the RecentErrorData stored as the view's tag supplies the
     * whole code for findErrorCode.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecentErrorData data = (RecentErrorData) view.getTag();
            mInputErrorCode = data.getErrorNumber();
            findErrorCode();
        }
    };

    /**
     * Reloads the error list of the saved product code and picks the mode. Saved view type -1
     * counts as 0 (search by code). In search mode a product whose type code is "list" is forced
     * into list mode; the toast saying search is unsupported appears only when isSupportSearch is
     * true.
     */
    public void setErrorViewType(boolean isSupportSearch) {
        int pid = Config.getInt("KEY_PRODUCT_CODE", getActivity());
        mErrorList.clear();
        mErrorList = mDBHelper.getErrorListByProduct(pid);

        int viewType = Config.getInt("KEY_ERROR_VIEW_TYPE", getActivity());
        if (viewType == -1) {
            viewType = 0;
        }

        // The type code is looked up by product name, and the result is compared with equals
        // below, so this lookup is expected to return a non-null string.
        String type = mDBHelper.getProductTypeCode(mProductName);

        // 0: search by code, 1: list
        if (viewType == 0) {
            if (type.equals("list")) {
                if (isSupportSearch) {
                    Toast.makeText(getActivity(), R.string.not_support_error_code_search, Toast.LENGTH_SHORT).show();
                }
                setViewType(1);
            } else {
                setViewType(0);
            }
        } else {
            setViewType(1);
        }
    }

    /**
     * Mode 0 shows the code input and keypad and hides the list; mode 1 hides the keypad and
     * refills the list adapter from mErrorList.
     */
    private void setViewType(int viewType) {
        mIsErrorListType = viewType == 1;

        if (viewType == 0) {

            mListViewLayout.setVisibility(View.GONE);
            mNoErrorLayout.setVisibility(View.GONE);

            // In search mode the "no errors" sub-message appears only when the product has no
            // errors and a language has been chosen.
            if (mErrorList.size() == 0 && isLanguageSelected()) {
                mErrorMsgSubView.setVisibility(View.VISIBLE);
                setNoErrorMsg(mErrorMsgSubView);
            } else {
                mErrorMsgSubView.setVisibility(View.GONE);
            }

            mInputLayout.setVisibility(View.VISIBLE);
            mDialerLayout.setVisibility(View.VISIBLE);

        } else {

            mInputLayout.setVisibility(View.GONE);
            mDialerLayout.setVisibility(View.GONE);

            mServiceAppListAdapter.clearData(8);
            for (com.lge.service.solution.retrofit.data.errorcode.Error error : mErrorList) {
                mServiceAppListAdapter.addData(error, 8);
            }

            // An empty list swaps the list layout for the no-error layout with its
            // product-specific message.
            if (mErrorList.size() == 0) {
                mListViewLayout.setVisibility(View.GONE);
                mNoErrorLayout.setVisibility(View.VISIBLE);

                setNoErrorMsg(mErrorMsgView);

            } else {
                mListViewLayout.setVisibility(View.VISIBLE);
            }

            mServiceAppListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resolves the "no errors" text by resource name: a per-product name from NO_ERROR_MSG_MAP, or
     * "sp_error_msg_default" when the product has none.
     */
    private void setNoErrorMsg(TextView view) {
        String noErrorMsg = KeyString.NO_ERROR_MSG_MAP.get(mProductName);
        if (TextUtils.isEmpty(noErrorMsg)) {
            noErrorMsg = "sp_error_msg_default";
        }

        view.setText(Util.getResourceId(getActivity(), "string", noErrorMsg));
    }

    /**
     * A non-empty KEY_GUIDE_LANGUAGE in Config is what counts as a chosen language everywhere in
     * this fragment.
     */
    private boolean isLanguageSelected() {
        return !TextUtils.isEmpty(Config.get("KEY_GUIDE_LANGUAGE", getActivity()));
    }

    /**
     * Appends one keypad digit to the typed code and redraws the slots. Example: "12" plus "3"
     * gives "123"; at "1234" further digits are ignored until delete or a lookup clears the code.
     */
    private void calculateErrorNumber(String number) {

        StringBuilder tempAppendPressNumber;
        if (mInputErrorCode != null) {
            if (mInputErrorCode.length() == 4) {
                Logger.d("max number return");
                return;
            }
            tempAppendPressNumber = new StringBuilder(mInputErrorCode);
        } else {
            tempAppendPressNumber = new StringBuilder();
        }

        mInputErrorCode = tempAppendPressNumber.append(number).toString();
        displayDigitNumber(false);
    }

    /**
     * Redraws the four digit slots. Delete clears the whole code, not a single digit, and shows
     * the hint again. Otherwise the code is walked from its last character: "123" fills the slots
     * as ["3", "2", "1", "disable"], so slot 0 shows 3 and slot 3 is hidden.
     */
    private void displayDigitNumber(boolean isDeleted) {
        Logger.d("displayDigitNumber: " + mInputErrorCode);
        List<String> digitNumber = new ArrayList<>(Arrays.asList(new String[]{"disable", "disable", "disable", "disable"}));
        if (isDeleted) {
            // delete all 4 digits
            mInputErrorCode = "";
            mInputErrorGuideText.setVisibility(View.VISIBLE);
            mInputCodeView.setVisibility(View.VISIBLE);
        }

        else {
            int digitOrder = 0;
            // Relies on the code having at most four characters; only the keypad path, capped by
            // calculateErrorNumber, calls this with false.
            for (int i = mInputErrorCode.length() - 1; i >= 0; i--) {
                Logger.d("digitNumber: " + mInputErrorCode + " i: " + i + " At: " + mInputErrorCode.charAt(i));
                Logger.d("digits1: " + digitNumber);
                digitNumber.set(digitOrder++, String.valueOf(mInputErrorCode.charAt(i)));
                Logger.d("digits2: " + digitNumber);
            }
            mInputErrorGuideText.setVisibility(View.GONE);
            mInputCodeView.setVisibility(View.GONE);
        }

        for (int i = 0; i < 4; i++) {
            mDigitNumberList.get(i).setBackgroundResource(mDigitResourceMap.get(digitNumber.get(i)));
            // Empty slots are hidden as well as given the disabled image.
            mDigitNumberList.get(i).setVisibility("disable".equals(digitNumber.get(i)) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        Logger.d("onClick " );
        switch (id) {
            case R.id.zero:
                Logger.d("onClick zero");
                calculateErrorNumber("0");
                break;
            case R.id.one:
                Logger.d("onClick one");
                calculateErrorNumber("1");
                break;
            case R.id.two:
                Logger.d("onClick two");
                calculateErrorNumber("2");
                break;
            case R.id.three:
                Logger.d("onClick three");
                calculateErrorNumber("3");
                break;
            case R.id.four:
                Logger.d("onClick four");
                calculateErrorNumber("4");
                break;
            case R.id.five:
                Logger.d("onClick five");
                calculateErrorNumber("5");
                break;
            case R.id.six:
                Logger.d("onClick six");
                calculateErrorNumber("6");
                break;
            case R.id.seven:
                Logger.d("onClick seven");
                calculateErrorNumber("7");
                break;
            case R.id.eight:
                Logger.d("onClick eight");
                calculateErrorNumber("8");
                break;
            case R.id.nine:
                Logger.d("onClick nine");
                calculateErrorNumber("9");
                break;
            case R.id.delete:
                Logger.d("onClick delete");
                displayDigitNumber(true);
                break;
            // Enter runs the lookup only after a language is chosen; otherwise it opens the
            // language dialog instead.
            case R.id.enter:
                Logger.d("onClick enter");
                if (isLanguageSelected()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ACTIVITY_LOG", getString(R.string.title_error) + " > " + getString(R.string.action_title_error));
                    mFirebaseAnalytics.logEvent("CAC_Service_Logging", bundle);

                    findErrorCode();
                } else {
                    showLanguageList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Non-cancelable single-choice dialog of language names. Picking the language already active
     * in this instance only dismisses the dialog and handles pending shared data. Any other pick
     * saves it, updates the button, reloads error data from the server and then handles pending
     * shared data. Pending data in VolatileData is cleared before use so it is acted on once; its
     * "type=" value opens the diagnosis PDF viewer for "detail_type" or the QnA editor for
     * "qnatype", and any other type opens nothing.
     */
    private void showLanguageList() {
        CharSequence[] lists = mLanguageList.toArray(new String[mLanguageList.size()]);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.sp_select_language)
                .setSingleChoiceItems(lists, mLanguageSelect, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        mLanguageSelect = which;

                        // This check runs before KEY_GUIDE_LANGUAGE is written below, so it is
                        // true only on the very first choice.
                        if(!isLanguageSelected()){                            //처음 언어 설정인경우
                            mChangeLanguageButton.setVisibility(View.VISIBLE);

                            Bundle bundle = new Bundle();
                            bundle.putString("ACTIVITY_LOG", getString(R.string.title_error) + " > " + getString(R.string.action_title_error));
                            mFirebaseAnalytics.logEvent("CAC_Service_Logging", bundle);
                        }

                        if (!TextUtils.isEmpty(currentLanguage)) {
                            if (currentLanguage.equals(mLangCodeArray[which])) {
                                dialog.dismiss();
                                Intent mainIntent = null;
                                String mvData = VolatileData.getInstance().getMVData();
                                if (!TextUtils.isEmpty(mvData)) {

                                    VolatileData.getInstance().setMVData("");
                                    String lgMVDataType = StringUtils.getParameterFromMVData("type=", "#", mvData);
                                    switch (lgMVDataType) {

                                        case "detail_type":
                                            mainIntent = new Intent(getActivity(), ServiceDiagnosisGuidePDFViewActivity.class);
                                            mainIntent.putExtra("diagnosis_data", mvData);
                                            break;
                                        case "qnatype":
                                            mainIntent = new Intent(getActivity(), ServiceQnAEditActivity.class);
                                            mainIntent.putExtra("lgmvdata", mvData);
                                            break;
                                    }

                                    if (mainIntent != null) {
                                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(mainIntent);
                                    }
                                }

                                return;
                            }
                        }

                        // Config must be written before setChangeLanguageButtonImage and
                        // loadErrorCode, since both read KEY_GUIDE_LANGUAGE.
                        Config.setInt("KEY_LANGUAGE_INDEX", mLanguageSelect, getActivity());
                        Config.set("KEY_GUIDE_LANGUAGE", mLangCodeArray[which], getActivity());
                        currentLanguage = mLangCodeArray[which];
                        setChangeLanguageButtonImage();

                        loadErrorCode();
                        dialog.dismiss();

                        Intent mainIntent = null;

                        String mvData = VolatileData.getInstance().getMVData();

                        if (!TextUtils.isEmpty(mvData)) {

                            VolatileData.getInstance().setMVData("");

                            String lgMVDataType = StringUtils.getParameterFromMVData("type=", "#", mvData);
                            switch (lgMVDataType) {

                                case "detail_type":
                                    mainIntent = new Intent(getActivity(), ServiceDiagnosisGuidePDFViewActivity.class);
                                    mainIntent.putExtra("diagnosis_data", mvData);
                                    break;
                                case "qnatype":
                                    mainIntent = new Intent(getActivity(), ServiceQnAEditActivity.class);
                                    mainIntent.putExtra("lgmvdata", mvData);
                                    break;
                            }

                            if (mainIntent != null) {
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(mainIntent);
                            }
                        }
                    }
                }).setCancelable(false)
                .show();
    }

    /**
     * Looks up the typed or clicked code for the saved product. Numeric codes drop leading zeros
     * ("0012" becomes "12", "0000" becomes "0"); codes that fail to parse, such as ones with
     * letters, are used unchanged. The one-element array lets the callback report a match, and it
     * is read right after the call, so the code relies on the helper running the callback before
     * it returns.
     */
    private void findErrorCode() {

        if (TextUtils.isEmpty(mInputErrorCode)) {
            return;
        }

        boolean[] isFind = {false};

        String ch;

        try {
            // "00xx" -> "xx"
            ch = String.valueOf(Integer.parseInt(mInputErrorCode));
        } catch (Exception e) {
            ch = mInputErrorCode;
        }

        Logger.d("ch :" + ch );

        int modelCode = Config.getInt("KEY_PRODUCT_CODE", getActivity());
        mDBHelper.selectErrorcodeTableItem(modelCode, ch, new ServiceAppDBHelper.Notify() {
            @Override
            public boolean item(int position, Bundle bundle, int count, int top) {

                // If the callback runs more than once, the last row's values stay in mFindError.
                isFind[0] = true;

                String errorCode = bundle.getString("code");

                String errorCause = bundle.getString("i");

                String errorItem = bundle.getString("c");

                int fileId = bundle.getInt("f");

                boolean file = bundle.getBoolean("file");

                String link = bundle.getString("link");

                String prefix = bundle.getString("prefix");

                mFindError.setErrorCode(errorCode);
                mFindError.setProductName(mProductName);
                mFindError.setErrorItem(errorItem);
                mFindError.setErrorCause(errorCause);
                mFindError.setFileId(fileId);
                mFindError.setFile(file);
                mFindError.setLink(link);
                mFindError.setPrefix(prefix);

                return true;
            }
        });

        // On a match: add the code to the recent list, save that list under the product name,
        // rebuild the strip from Config, show the popup and record the search.
        if (isFind[0]) {
            // save error code
            String errorCode = mFindError.getErrorCode();
            Logger.d("find error: " + errorCode);
            setRecentError(errorCode);
            Config.setStringArrayPref(getActivity(), mProductName, mTempRecentError);
            initRecentErrorList();

            showErrorResult(mFindError);

            // record the searched error
            try {
                UserPattern.error(mFindError.getErrorCode(), ActionCategory.MENU, getActivity());
            } catch (Exception e) {
                Logger.d("Exception : " + e.getMessage());
            }


        } else {
            // No match shows a centered toast raised 300 pixels; the recent list and mFindError
            // stay unchanged.
            Toast toast = Toast.makeText(getContext(), getContext().getText(R.string.no_error), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, -300);
            toast.show();
        }

        // Clears the typed code and digit slots after every lookup, found or not. It runs after
        // showErrorResult, which still needs mInputErrorCode for the popup title.
        displayDigitNumber(true);
    }

    /**
     * Matches by string equality against the codes currently in the strip, that is, the current
     * product's recent list.
     */
    private boolean hasErrorCode(String errorCode) {
        for (RecentErrorData data : mRecentErrorDataList) {
            if(errorCode.equals(data.getErrorNumber()))
                return true;
        }
        return false;
    }

    /**
     * Adds a code to the in-memory recent lists, ignoring duplicates. Below five entries it
     * appends; at exactly five it shifts every entry one place toward index 0 and writes the new
     * code last. Example: [a, b, c, d, e] plus f gives [b, c, d, e, f]. The caller saves
     * mTempRecentError afterwards.
     */
    private void setRecentError(String error) {
        if (hasErrorCode(error)) {
            return;
        }

        if (mRecentErrorDataList.size() <= MAX_RECENT_ERROR) {
            if (mRecentErrorDataList.size() == MAX_RECENT_ERROR) {
                // Each step reads index i + 1 before that index is overwritten, so both lists
                // shift in step.
                for (int i = 0; i < MAX_RECENT_ERROR - 1; i++) {
                    mRecentErrorDataList.set(i, mRecentErrorDataList.get(i + 1));
                    mTempRecentError.set(i, mRecentErrorDataList.get(i + 1).getErrorNumber());
                }

                mRecentErrorDataList.set(MAX_RECENT_ERROR - 1, new RecentErrorData(mProductName, error));
                mTempRecentError.set(MAX_RECENT_ERROR - 1, error);
                mRecentErrorAdapter.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(MAX_RECENT_ERROR - 1);
            } else {
                mRecentErrorAdapter.add(new RecentErrorData(mProductName, error));
                mTempRecentError.add(error);
                mRecyclerView.smoothScrollToPosition(mRecentErrorDataList.size() - 1);
            }
        }

    }

    /**
     * Shows the saved language's flag-style image, found by the drawable name that
     * LANGUAGE_RES_MAP gives for the code.
     */
    private void setChangeLanguageButtonImage() {
        String lang = Config.get("KEY_GUIDE_LANGUAGE", getActivity());
        String resName = ModelConfigUtil.LANGUAGE_RES_MAP.get(lang);
        mChangeLanguageButton.setImageResource(Util.getResourceId(getActivity(), "drawable", resName));
    }

    /**
     * Sets the popup headings from strings named after the chosen language code, e.g.
     * "popup_error_code_content_" plus the code. getIdentifier returns 0 for a missing name,
     * getString(0) then throws, and the catch falls back to the English strings.
     */
    private void setErrorResultPopupTitleText(View view) {

        TextView mPopupTitleContentText = (TextView) view.findViewById(R.id.popup_title_content_txt);
        TextView mPopupTitleCauseText = (TextView) view.findViewById(R.id.popup_title_cause_txt);

        String contentName = "popup_error_code_content_" + mLangCodeArray[mLanguageSelect];
        int contentId = getResources().getIdentifier(contentName, "string", getActivity().getPackageName());

        String causeName = "popup_error_code_cause_" + mLangCodeArray[mLanguageSelect];
        int causeId = getResources().getIdentifier(causeName, "string", getActivity().getPackageName());

        try{
            mPopupTitleContentText.setText(getString(contentId));
            mPopupTitleCauseText.setText(getString(causeId));

        } catch(Exception e) {
            Logger.d("Exception : " + e.getMessage());
            mPopupTitleContentText.setText(R.string.popup_error_code_content_en);
            mPopupTitleCauseText.setText(R.string.popup_error_code_cause_en);
        }
    }

    /**
     * Builds the result popup: item and cause text with "<br>" turned into line breaks, and the
     * cause heading and text hidden when the cause is empty. The title is the error's prefix plus
     * the code as typed, not the normalized one. With detail guides allowed and a file id above 0,
     * it shows three buttons when a link exists and two without; otherwise a single OK button.
     */
    private void showErrorResult(com.lge.service.solution.retrofit.data.errorcode.Error error) {
        View errorView = getLayoutInflater().inflate(R.layout.error_code_layout, null);
        TextView mPopupContentText = (TextView) errorView.findViewById(R.id.popup_content_txt);
        TextView mPopupCauseText = (TextView) errorView.findViewById(R.id.popup_cause_txt);

        mPopupContentText.setText(error.getErrorItem().replaceAll("<br>", "\n"));
        mPopupCauseText.setText(error.getErrorCause().replaceAll("<br>", "\n"));


        setErrorResultPopupTitleText(errorView);

        String errorCodeWithPrefix = error.getPrefix() + mInputErrorCode;
        String postview = getContext().getString(R.string.view_guide);
        String preOK = getContext().getString(R.string.popup_btn_ok);
        String singleLink = getString(R.string.sp_video_link);

        errorView.findViewById(R.id.popup_title_cause_txt).setVisibility(
                TextUtils.isEmpty(error.getErrorCause()) ? View.GONE : View.VISIBLE);
        mPopupCauseText.setVisibility(
                !TextUtils.isEmpty(error.getErrorCause()) ? View.VISIBLE : View.GONE);

        if (!Util.invisibleDetailGuide(getActivity()) && mFindError.getFileId() > 0) {
            if (mFindError.getLink() != null && !mFindError.getLink().equals("")) {
                Logger.d("View Guide with Video : " + errorCodeWithPrefix);
                ServiceAppPopupUtil.showDialogCustomThreeButton(getContext(), errorCodeWithPrefix, postview, preOK, singleLink, new ServiceAppBaseDialog.DialogClickListener() {
                    @Override
                    public void onOk() {
                        Logger.d("dialog close");
                    }

                    @Override
                    public void onCancel() {
                        // The guide button path: getGuide shows the stored file or downloads it
                        // first.
                        getGuide();
                    }

                    @Override
                    public void onNeutral() {
                        // The link is opened in an external viewer only when URLUtil accepts it,
                        // and only then is the video view recorded.
                        if (URLUtil.isValidUrl(mFindError.getLink())) {
                            UserPattern.error(mFindError.getErrorCode(), ActionCategory.VIDEO, getActivity());
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mFindError.getLink())));
                        }
                    }
                }, errorView);
            } else {
                Logger.d("View Guide : " + errorCodeWithPrefix);
                ServiceAppPopupUtil.showDialogCustomTwoButton(getContext(), errorCodeWithPrefix, postview, preOK, new ServiceAppBaseDialog.DialogClickListener() {
                    @Override
                    public void onOk() {
                        Logger.d("dialog close");
                        UserPattern.error(mFindError.getErrorCode(), ActionCategory.SEARCH, getActivity());
                    }

                    @Override
                    public void onCancel() {
                        getGuide();
                    }

                    @Override
                    public void onNeutral() {

                    }
                }, errorView);
            }
        } else {
            Logger.d("no View Guide : " + errorCodeWithPrefix);
            ServiceAppPopupUtil.showDialogCustomOneButton(getContext(), errorCodeWithPrefix, preOK, null, errorView);
        }

    }

    /**
     * Logs the guide request, then opens the guide at once when the error's file flag is set;
     * otherwise it downloads file id mFindError's fileId in the "errorcode" category and lets
     * onFileDownloadListener open it on success.
     */
    private void getGuide() {
        //#SA Activity Log#
        Bundle bundle = new Bundle();
        bundle.putString("ACTIVITY_LOG", getString(R.string.title_error) + " > " + getString(R.string.action_title_error) + " > " + getString(R.string.view_guide));
        mFirebaseAnalytics.logEvent("CAC_Service_Logging", bundle);

        if (this.mFindError.getFile()) {
            showGuide();
        } else {
            Bundle data = new Bundle();
            data.putInt("id", 0);
            data.putString("category", "errorcode");
            data.putString("fileId", String.valueOf(this.mFindError.getFileId()));
            new CACDownloadTask(getActivity(), this.onFileDownloadListener).execute(new Bundle[]{data});
        }
    }

    /**
     * Records the detail view, then resolves the guide file name from the file id and opens it in
     * the PDF viewer from the app's errorcode file folder. Search mode passes the error code and
     * INTENT_ERROR true; list mode passes the product name and false. Nothing opens when no file
     * name is found.
     */
    private void showGuide() {
        Logger.d("show T/S guide");

        UserPattern.error(mFindError.getErrorCode(), ActionCategory.DETAIL, getActivity());

        String fileName = mDBHelper.filenameFromFileIdByExtFileTable("errorcode", String.valueOf(mFindError.getFileId()));

        if (fileName != null && !fileName.isEmpty()) {

            String path = "/data/data/com.lge.service.solution/lg_files/errorcode/" + fileName;

            int modelCode = Config.getInt("KEY_PRODUCT_CODE", getActivity());
            // The prefix passed to the viewer is read again from the database for the saved
            // product and code.
            String prefix = mDBHelper.getPrefixByPid(modelCode, mFindError.getErrorCode());

            Intent mainIntent = new Intent(getActivity(), ServicePDFViewActivity.class);
            mainIntent.putExtra("INTENT_ERROR_PREFIX", prefix);
            mainIntent.putExtra("INTENT_ERROR", !mIsErrorListType);
            mainIntent.putExtra("INTENT_ERROR_CH", mIsErrorListType ? mProductName : mFindError.getErrorCode());
            mainIntent.putExtra("INTENT_FROM_DATA_STORAGE", true);
            mainIntent.putExtra("INTENT_FROM_FILE_PATH", path);
            startActivity(mainIntent);
        }
    }

    /**
     * Any editor action runs the lookup on the current code; returning false leaves the event to
     * the default handling as well.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        findErrorCode();
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
