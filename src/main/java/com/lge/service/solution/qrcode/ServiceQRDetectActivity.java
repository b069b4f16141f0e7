/*
 * Scans QR codes with the camera using Firebase ML barcode detection and turns the decoded text
 * into a product model. onCreate builds the views, the region's Retrofit service and the country
 * list. Once the preview reports camera permission, a runnable posts to a handler, which builds
 * the camera source. Each detected code must pass a word filter and the mIsFindSuccess gate. The
 * REQUEST_QR_TYPE extra then decides whether to store a product code and open the
 * bottom-navigation screen, return the model name to the caller, or fetch manuals and open the
 * expandable list. A model typed into the edit dialog goes through the same manual lookup.
 */
package com.lge.service.solution.qrcode;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.data.CountryData;
import com.lge.service.solution.home.ServiceBottomNaviActivity;
import com.lge.service.solution.home.ServiceLocaleActivity;
import com.lge.service.solution.popup.CustomEditDlgListener;
import com.lge.service.solution.popup.CustomEditTextDialog;
import com.lge.service.solution.popup.ServiceAppBaseDialog;
import com.lge.service.solution.popup.ServiceAppPopupUtil;
import com.lge.service.solution.qrcode.common.BarcodeScanningProcessor;
import com.lge.service.solution.qrcode.common.CameraSource;
import com.lge.service.solution.qrcode.common.CameraSourcePreview;
import com.lge.service.solution.qrcode.common.FrameMetadata;
import com.lge.service.solution.qrcode.common.GraphicOverlay;
import com.lge.service.solution.retrofit.data.manual.ManualSpcsKR;
import com.lge.service.solution.retrofit.data.manual.QRModelResponseKR;
import com.lge.service.solution.retrofit.data.qr.QRModelResponse;
import com.lge.service.solution.retrofit.remote.RetrofitClient;
import com.lge.service.solution.retrofit.remote.ServiceSolution;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.ModelConfigUtil;
import com.lge.service.solution.util.PermissionRequester;
import com.lge.service.solution.util.Util;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ServiceQRDetectActivity extends ServiceBaseActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback,
        View.OnClickListener {
    private static final String TAG = "ServiceQRDetectActivity";
    private CameraSource mCameraSource = null;
    private CameraSourcePreview mPreview;
    private GraphicOverlay mGraphicOverlay;
    /**
     * Gate that stops scan results from being acted on. It is set to true when a code is accepted
     * or when the keyboard dialog opens, and set back to false by the no-result dialog's OK or the
     * edit dialog's cancel. While it is true, the result listener skips every barcode.
     */
    private Boolean mIsFindSuccess = false;

    private BarcodeScanningProcessor mBarcodeScanningProcessor;

    private CustomEditTextDialog mCustomEditTextDialog;
    private TextView mLGELinkSub;
    private TextView mLGELink;
    private Button mInputKeyboard;
    private ServiceAppDBManager mDBManager;
    private ArrayList<CountryData> mCountryDataList;
    private ProgressDialog mProgressDialog;
    private TextView mCountryTitle;
    private ImageView mCountryImg;
    private int mCountryIndex;
    private CountryData mCountryData;

    private Context mContext;

    /**
     * Read once in onCreate. It picks both which Retrofit service is created and which branch
     * getQRList takes, so the two always agree.
     */
    private String mRegionCode;
    /**
     * Only one of mService and mServiceKR is created, chosen by mRegionCode. The other stays null,
     * and getQRList only uses the one matching the region.
     */
    private ServiceSolution mService;
    private ServiceSolution mServiceKR;
    private QRModelResponse mQRModelResponse;
    private QRModelResponseKR mQRModelResponseKR;

    public static final String[] PROHIBIT_WORD = {"http", "https", "com", "co.kr", "html"};
    private FirebaseAnalytics mFirebaseAnalytics;

    private AlertDialog alertDialog;

    /**
     * Holds the REQUEST_QR_TYPE extra. "REQUEST_QR_MODEL" and "REQUEST_QR_NOISE" each have their
     * own branch in the result listener. Any other value, including null, falls through to the
     * manual lookup.
     */
    private String mRequestType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("onCreate");

        mContext = this;

        mRegionCode = Config.get("REGION_CODE", ServiceQRDetectActivity.this);

        Intent intent = getIntent();
        mRequestType = intent.getStringExtra("REQUEST_QR_TYPE");

        // Logs one analytics event per screen creation, with the screen path built from two string
        // resources.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("ACTIVITY_LOG", getString(R.string.title_doc) + " > " + getString(R.string.docs_title_qr_manual));
        mFirebaseAnalytics.logEvent("CAC_Service_Logging", bundle);

        // The "kr" region uses a separate client and API; every other region uses the QR client.
        if ("kr".equals(mRegionCode)) {
            mServiceKR = RetrofitClient.getGCACRetrofitClient(mContext).create(ServiceSolution.class);
        } else {
            mService = RetrofitClient.getQRClient(mContext).create(ServiceSolution.class);
        }

        setContentView(R.layout.activity_live_preview);
        setActionBar();

        // The database is opened here so that setCountryStatus, which runs on every resume, can
        // read the region list and country rows.
        mDBManager = new ServiceAppDBManager(this);
        mDBManager.openDB();
        mCountryDataList = mDBManager.getRegionList();

        mCountryTitle = findViewById(R.id.country_title);
        mCountryImg = findViewById(R.id.country_img);
        mCountryImg.setOnClickListener(this);

        mPreview = findViewById(R.id.firePreview);

        mInputKeyboard = findViewById(R.id.input_keyboard);
        mInputKeyboard.setOnClickListener(this);

        // dialog for typing the model name manually
        Bundle dialogBundle = new Bundle();
        dialogBundle = ServiceAppPopupUtil.setTitleMessageNewBtn(dialogBundle, getString(R.string.sp_manual_search),
                getString(R.string.sp_manual_search_msg), mContext.getString(R.string.popup_btn_ok));
        mCustomEditTextDialog = new CustomEditTextDialog(mContext, dialogBundle);
        mCustomEditTextDialog.setDialogListener(mCustomEditDlgListener);

        if (mPreview == null) {
            Logger.d("Preview is null");
        }
        mGraphicOverlay = findViewById(R.id.fireFaceOverlay);
        if (mGraphicOverlay == null) {
            Logger.d("mGraphicOverlay is null");
        }

        // The camera source is only built when the preview reports permission. The runnable runs
        // on a new thread and posts to mHandler, so createCameraSource itself runs on the thread
        // whose Looper mHandler was created with.
        if (mPreview != null && mPreview.isPermissionGranted(true, mMessageSender)) {
            new Thread(mMessageSender).start();
        }

        mLGELinkSub = findViewById(R.id.qr_model_info_sub);

        mLGELink = findViewById(R.id.qr_model_info);

        // Every text match of the pattern is rewritten to one fixed URL, whatever text was
        // matched.
        Linkify.TransformFilter mTransform = new Linkify.TransformFilter() {

            @Override
            public String transformUrl(final Matcher match, String url) {
                return "https://www.manufacturer.example/common/index.jsp";
            }
        };

        Pattern mPattern = Pattern.compile(getString(R.string.sp_go_lge));
        // The empty scheme prefix means the URL returned by the transform filter is used exactly
        // as given.
        Linkify.addLinks(mLGELink, mPattern, "", null, mTransform);

        // Noise requests only return a scanned model name to the caller, so the manual-entry
        // button and the link texts are hidden.
        if ("REQUEST_QR_NOISE".equals(mRequestType)) {
            mInputKeyboard.setVisibility(View.GONE);
            mLGELink.setVisibility(View.GONE);
            mLGELinkSub.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every resume, so a country picked on the locale screen opened from country_img shows
     * up when the user returns. Stored values are parsed with Integer.parseInt, and an empty or
     * missing value counts as index 0.
     */
    private void setCountryStatus() {
        String code = Config.get("COUNTRY_INDEX_", ServiceQRDetectActivity.this);
        String localeIndex = Config.get("LOCALE_INDEX_", mContext);

        mCountryIndex = 0;

        if (localeIndex != null && !localeIndex.equals(""))
            Integer.parseInt(localeIndex);

        if (code != null && !code.equals(""))
            mCountryIndex = Integer.parseInt(code);

        String language = Config.get("LANGUAGE_POSITION_", ServiceQRDetectActivity.this);
        // The language position indexes the region list loaded in onCreate. It must be within that
        // list's size, or get throws.
        int position = TextUtils.isEmpty(language) ? 0 : Integer.parseInt(language);
        CountryData countryData = mCountryDataList.get(position);

        // With no country chosen yet (the model and noise screens open this one without the check
        // DocsFragment makes), the region chosen on the locale screen stands for it.
        mCountryData = TextUtils.isEmpty(code) ? countryData : mDBManager.getCountryDataByIndex(code);

        mCountryTitle.setText(getString(R.string.sp_qr_country_title) + " : " + mCountryData.countryName);
        // The country picker icon is shown only when the region entry's languageSet is "-".
        mCountryImg.setVisibility(countryData.languageSet.equals("-") ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a progress dialog, then makes an asynchronous request whose callbacks close it. If no
     * manual is found, the user stays here with the no-result dialog. Otherwise the expandable
     * activity opens with the response and this screen finishes. On an HTTP error or a network
     * failure, an error message is shown and the activity finishes.
     */
    private void getQRList(final String model) {
        mProgressDialog = Util.showProgress(ServiceQRDetectActivity.this, getString(R.string.sp_loading));

        if ("kr".equals(mRegionCode)) {
            mServiceKR.getKrQRList(model).enqueue(new Callback<QRModelResponseKR>() {

                @Override
                public void onResponse(Call<QRModelResponseKR> call, Response<QRModelResponseKR> response) {
                    if (response.isSuccessful()) {
                        Logger.d("posts loaded from API");
                        mQRModelResponseKR = response.body();
                        Logger.d("posts loaded values : " + response.toString());

                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }

                        ArrayList<ManualSpcsKR> manualList = mQRModelResponseKR.getManualList();
                        // The KR response is a single flat list, so an empty list means nothing
                        // was found. Only the count is used here; the loop just logs each item.
                        int listSize = manualList.size();
                        for (ManualSpcsKR item : manualList) {
                            Logger.d("getCategoryCode : " + item.getCategoryCode());
                            Logger.d("getModelNameBr : " + item.getModelNameBr());
                        }
                        Logger.d("size : " + listSize);

                        if (listSize == 0) {
                            showResultNothingDlg();
                        } else {
                            Intent intent = new Intent(mContext, ServiceQRExpandableActivity.class);
                            intent.putExtra("QR_MODEL_RESPONSE", mQRModelResponseKR);
                            intent.putExtra("QR_MODEL_NAME", model);
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        int statusCode = response.code();
                        Logger.d("statusCode : " + statusCode);

                        // This branch only runs when isSuccessful is false, which means the code
                        // is outside 200–299, so this condition holds here.
                        if (statusCode != 200) {
                            Util.dismissProgress(mContext, mProgressDialog);
                            Util.showErrorMessage(mContext);
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<QRModelResponseKR> call, Throwable t) {
                    Logger.d("error loading from API");
                    Logger.d("URL ERROR Request" + call.request().url().toString());
                    Logger.d("URL ERROR Message" + t.getMessage());

                    Util.dismissProgress(mContext, mProgressDialog);
                    Util.showErrorMessage(mContext);
                    finish();
                }
            });
        } else {

            // Other regions send the model together with the selected country's languageSet and
            // corporationCode, taken from mCountryData as set by setCountryStatus.
            mService.getQRList(model, mCountryData.languageSet, mCountryData.corporationCode).enqueue(new Callback<QRModelResponse>() {

                @Override
                public void onResponse(Call<QRModelResponse> call, Response<QRModelResponse> response) {
                    if (Config.get("LOGIN_TEST_MODE", mContext).equals("TRUE")) {
                        Logger.d("Request URL (only Test Mode) : " + call.request().url().toString());
                    }

                    if (response.isSuccessful()) {
                        Logger.d("posts loaded from API");
                        mQRModelResponse = response.body();

                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }

                        int installSize = mQRModelResponse.getManual().getInstallManual().size();
                        int ownerSize = mQRModelResponse.getManual().getOwnerManual().size();
                        int generalServiceSize = mQRModelResponse.getManual().getGeneralServiceManual().size();
                        int quickSize = mQRModelResponse.getManual().getQuickManual().size();

                        Logger.d("installSize : " + installSize);
                        Logger.d("ownerSize : " + ownerSize);
                        Logger.d("generalServiceSize : " + generalServiceSize);
                        Logger.d("quickSize : " + quickSize);

                        // The result counts as empty only if all four manual lists are empty. For
                        // example, with sizes 0, 2, 0 and 0 the expandable list opens.
                        if (installSize == 0
                                && ownerSize == 0
                                && generalServiceSize == 0
                                && quickSize == 0) {
                            showResultNothingDlg();
                        } else {
                            Intent intent = new Intent(mContext, ServiceQRExpandableActivity.class);
                            intent.putExtra("QR_MODEL_RESPONSE", mQRModelResponse);
                            intent.putExtra("QR_MODEL_NAME", model);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        int statusCode = response.code();
                        Logger.d("statusCode : " + statusCode);

                        if (statusCode != 200) {
                            Util.dismissProgress(mContext, mProgressDialog);
                            Util.showErrorMessage(mContext);
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<QRModelResponse> call, Throwable t) {
                    Logger.d("error loading from API");
                    Logger.d("URL ERROR Request" + call.request().url().toString());
                    Logger.d("URL ERROR Message" + t.getMessage());

                    Util.dismissProgress(mContext, mProgressDialog);
                    Util.showErrorMessage(mContext);
                    finish();
                }
            });
        }
    }

    /**
     * The no-result dialog's OK clears mIsFindSuccess, so scanning resumes after a rejected or
     * unmatched code.
     */
    private void showResultNothingDlg() {
        ServiceAppPopupUtil.showDialogCommonTitleMsg(this, 100, getResources().getString(R.string.sp_no_result),
                getResources().getString(R.string.sp_no_result_msg), mDialogClickListener);
    }

    private final ServiceAppBaseDialog.DialogClickListener mDialogClickListener = new ServiceAppBaseDialog.DialogClickListener() {
        @Override
        public void onOk() {
            mIsFindSuccess = false;
        }

        @Override
        public void onNeutral() {
        }

        @Override
        public void onCancel() {
        }
    };

    private void setActionBar() {
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        TextView mTitle = mToolBar.findViewById(R.id.toolbar_title);
        mTitle.setText("Scan QR code");

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View backBtn = (View) mToolBar.findViewById(R.id.toolbar_home);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    private void createCameraSource() {

        FirebaseVisionBarcodeDetectorOptions options =
                new FirebaseVisionBarcodeDetectorOptions.Builder()
                        .setBarcodeFormats(
                                FirebaseVisionBarcode.FORMAT_QR_CODE)
                        .build();

        // The detector is limited to the QR format, so other barcode symbologies are never
        // reported.
        FirebaseVisionBarcodeDetector detector = FirebaseVision.getInstance().getVisionBarcodeDetector(options);
        mCameraSource = new CameraSource(this, mGraphicOverlay);

        // 0: back-facing camera
        mCameraSource.setFacing(0);

        // The processor receives camera frames through the camera source and reports decoded
        // barcodes to the listener below.
        mBarcodeScanningProcessor = new BarcodeScanningProcessor(detector);
        mBarcodeScanningProcessor.setBarcodeResultListener(getBarcodeResultListener());

        mCameraSource.setMachineLearningFrameProcessor(mBarcodeScanningProcessor);

        // Starts the preview right away. onResume also calls startCameraSource, but that does
        // nothing until this method has set mCameraSource.
        startCameraSource();
    }

    public BarcodeScanningProcessor.BarcodeResultListener getBarcodeResultListener() {
        return new BarcodeScanningProcessor.BarcodeResultListener() {
            @Override
            public void onSuccess(@Nullable final Bitmap originalCameraImage, @NonNull final List<FirebaseVisionBarcode> barcode, @NonNull final FrameMetadata frameMetadata, @NonNull final GraphicOverlay graphicOverlay) {
                Logger.d("onSuccess method: " + barcode.size());
                for (FirebaseVisionBarcode item : barcode) {

                    if (!mIsFindSuccess) {
                        Logger.d("onSuccess getRawValue: " + item.getRawValue());
                        Logger.d("onSuccess getFormat: " + item.getFormat());
                        Logger.d("onSuccess getValueType: " + item.getValueType());

                        String qrModel = item.getRawValue();

                        for (String prohibit : PROHIBIT_WORD) {
                            // A code with a prohibited word ends processing of the whole list
                            // without setting the flag. Scanning goes on, and showDefaultDialog
                            // keeps repeated detections from stacking dialogs.
                            if (qrModel.contains(prohibit)) {
                                showDefaultDialog(getResources().getString(R.string.popup_qr_scan_error));
                                return;
                            }
                        }

                        // Set before branching, so that even a code whose format is rejected below
                        // blocks further results until the no-result dialog is confirmed.
                        mIsFindSuccess = true;

                        if ("REQUEST_QR_MODEL".equals(mRequestType)) {
                            // A result of "QR_FORMAT_ERROR" marks text that did not parse. The
                            // same marker is checked for model names in the other two branches.
                            String pc = ModelConfigUtil.getProductCodeFromQR(qrModel);

                            if ("QR_FORMAT_ERROR".equals(pc)) {
                                showResultNothingDlg();
                                // continue moves to the next code, but since mIsFindSuccess is
                                // already true, that code is skipped by the gate.
                                continue;
                            }

                            // The product code and its name are saved to Config before the
                            // bottom-navigation screen opens. Any reader of these keys sees them
                            // from here on.
                            Config.set("KEY_PRODUCT_CODE", pc, mContext);
                            Config.set("KEY_PRODUCT_NAME", ModelConfigUtil.getProductName(mContext, pc), mContext);
                            Intent intent = new Intent(mContext, ServiceBottomNaviActivity.class);
                            startActivity(intent);
                            finish();
                        } else if ("REQUEST_QR_NOISE".equals(mRequestType)) {
                            String modelName = ModelConfigUtil.getQRModelName(qrModel);

                            if ("QR_FORMAT_ERROR".equals(modelName)) {
                                showResultNothingDlg();
                                continue;
                            }

                            // For noise requests, the model name goes back to the caller of
                            // startActivityForResult under the extra "modelName".
                            Intent intent = new Intent();
                            intent.putExtra("modelName", modelName);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            String modelName = ModelConfigUtil.getQRModelName(qrModel);

                            if ("QR_FORMAT_ERROR".equals(modelName)) {
                                showResultNothingDlg();
                                continue;
                            }

                            // The default path starts the asynchronous lookup. mIsFindSuccess
                            // stays true while it runs, so later frames are ignored.
                            getQRList(modelName);
                        }


                    }
                }
            }

            @Override
            public void onFailure(@NonNull Exception e) {

            }
        };
    }

    /**
     * If the preview fails to start with an IOException, the camera source is released and set to
     * null. Later resumes then skip starting it, until createCameraSource runs again.
     */
    private void startCameraSource() {
        if (mCameraSource != null) {
            try {
                if (mPreview == null) {
                    Logger.d("resume: Preview is null");
                }
                if (mGraphicOverlay == null) {
                    Logger.d("resume: graphOverlay is null");
                }
                mPreview.start(mCameraSource, mGraphicOverlay);
            } catch (IOException e) {
                Logger.e("Unable to start camera source.", e);
                mCameraSource.release();
                mCameraSource = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("onResume");
        setCountryStatus();
        startCameraSource();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the preview while the activity is hidden. onResume restarts it through
        // startCameraSource.
        mPreview.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCameraSource != null) {
            mCameraSource.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.d("Permission granted!");
        // The result is forwarded to the preview only for request 1001 with the first permission
        // granted. Any other request code, an empty result or a denial shows the dialog that leads
        // to the app's system settings.
        if (requestCode == 1001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mPreview.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            PermissionRequester permissionRequester = new PermissionRequester.Builder(this)
                    .setTitle(getString(R.string.permission_request))
                    .setMessage(getString(R.string.permission_request_confirm_message))
                    .setPositiveButtonName(getString(R.string.permission_request_settings))
                    .setNegativeButtonName(getString(R.string.permission_request_close))
                    .create();
            permissionRequester.showAppDetail();
        }
    }

    /**
     * OK starts the manual lookup with the typed text as is, without the prohibited-word or format
     * checks applied to scanned codes. Cancel reopens scanning by clearing the flag that onClick
     * set.
     */
    private final CustomEditDlgListener mCustomEditDlgListener = new CustomEditDlgListener() {
        @Override
        public void onOK(String s) {
            Logger.d("onOK model : " + s);
            getQRList(s);
        }

        @Override
        public void onCancel() {
            Logger.d("onCancel");
            mIsFindSuccess = false;
        }
    };

    /**
     * The message content is not read. Any message builds the camera source, provided the preview
     * view exists.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Logger.d("handleMessage: ");
            if (mPreview != null) {
                createCameraSource();
            }
        }
    };

    private final Runnable mMessageSender = new Runnable() {
        @Override
        public void run() {
            Logger.d("mMessageSender: ");
            Message msg = mHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putBoolean("CAMERA_PERMISSION_GRANTED", false);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.input_keyboard:
                // Setting the gate before showing the dialog stops scan results from starting a
                // lookup while the user is typing.
                mIsFindSuccess = true;
                mCustomEditTextDialog.show();
                break;

            case R.id.country_img:
                Intent intent = new Intent(ServiceQRDetectActivity.this, ServiceLocaleActivity.class);
                // The extra tells the locale screen it was opened from here. The choice made there
                // is picked up by setCountryStatus in onResume.
                intent.putExtra("KEY_FROM_QR", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * At most one of these dialogs is on screen at a time. While one is showing, further calls
     * return without doing anything. The OK button only closes it.
     */
    public void showDefaultDialog(String message) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setPositiveButton(R.string.popup_btn_ok,
                (dialog, which) -> { });

        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
