/*
 * Builds and sends a noise report form. The user picks a product category, a unit type and a
 * sub-type from linked spinners, chooses an operation mode and attaches one video or audio file.
 * Location, weather, model and similar fields can be filled from GPS, a forecast service, the
 * geocoder or a QR scanner. updateCurrentPath copies the attached media into app storage, and
 * MEDIA_TYPE records how the file was obtained, which decides whether the temperature section is
 * shown and required. publishContentData checks the form, then posts a multipart request on a
 * background thread; on success it either opens the diagnosis screen or shows a summary dialog, as
 * isModelSupported decides. uploadMVData separately launches another app, and the comma-separated
 * ids that onNewIntent later receives are sent as the mvid field.
 */
package com.lge.service.solution.noise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.HttpPostMultipart;
import com.lge.service.solution.cacserver.QnA;
import com.lge.service.solution.cacserver.UserPattern;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.home.ServiceBottomNaviActivity;
import com.lge.service.solution.noise.data.FieldNoiseData;
import com.lge.service.solution.noise.weather.GpsTracker;
import com.lge.service.solution.noise.weather.TransLocalPoint;
import com.lge.service.solution.noise.weather.WeatherData;
import com.lge.service.solution.qna.ServiceQnAContentsActivity;
import com.lge.service.solution.qna.ServiceQnAEditActivity;
import com.lge.service.solution.qrcode.ServiceQRDetectActivity;
import com.lge.service.solution.retrofit.remote.RetrofitClient;
import com.lge.service.solution.retrofit.remote.ServiceSolution;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.FileUtil;
import com.lge.service.solution.util.KeyString;
import com.lge.service.solution.util.Util;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own click and spinner-selection listener; onClick and onItemSelected tell sources
 * apart by view id and, where several views share an id, by comparing view objects.
 */
public class ServiceNoiseActivity extends ServiceBaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private static final String TAG = ServiceNoiseActivity.class.getSimpleName();

    /**
     * Shortest accepted clip in milliseconds: a 4,000 ms clip fails the check in updateCurrentPath
     * and is deleted again, while a 5,000 ms clip passes.
     */
    public static final int MIN_VIDEO_DURATION = 5 * 1000;
    /**
     * Largest video file accepted from the picker, in bytes: 100 × 1000 × 1000 = 100,000,000. Only
     * the gallery launcher checks it, and only for the video type.
     */
    private static final int MAX_VIDEO_SIZE = (100 * 1000) * (1000);
    private static final boolean NOISE_TEST = false;
    private static final String USER_LOG_NOISE_GUIDE = "noise guide";
    private static final String USER_LOG_NOISE_ANALYZE = "noise analyze";
    private static final String LOCATION_LOAD_FAILED = "LOCATION_LOAD_FAILED";
    private static final String USER_LOG_NOISE_REGISTER = "noise register";


    /**
     * The three launchers are registered in onCreate, before the activity starts, as the result
     * API requires; mGalleryLauncher serves both video and audio picks, mVideoLauncher the in-app
     * recorder, and mQRLauncher the model scanner.
     */
    ActivityResultLauncher<Intent> mGalleryLauncher;
    ActivityResultLauncher<Intent> mVideoLauncher;
    ActivityResultLauncher<Intent> mQRLauncher;

    private TextView mFileName;
    private ImageView mFileDeleteBtn;


    private View mFileMenu;
    private View mFileBtnView;
    private View mFileAttachView;
    private View mLGMVBtnView;

    private View mCategoryView;
    private Spinner mCategorySpinner;
    private ArrayAdapter<String> mCategorySpinnerAdapter;
    private View mCategorySpinnerView;
    private String mCurrentCategory;

    private View mModeTitleView;
    private View mSubModeView;
    private RadioGroup mRadioGroup;
    private CheckBox mCheckBoxYes;
    private CheckBox mCheckBoxNo;
    private RadioButton mRadioFirst;
    private RadioButton mRadioSecond;
    private RadioButton mRadioThird;
    private String mCurrentMode;
    /**
     * Mode value passed on with the diagnosis data: a ModeParameter name, set by the radio
     * listener and set again in publishContentData.
     */
    private String mOperModeParameter;
    /**
     * Ordinal of the checked radio mode (cool 0, heat 1, off 2); publishContentData uses it to
     * pick the ModeParameter when ventilation is not ticked.
     */
    int mModeParameterPosition;

    private View mTypeTitleView;
    private Spinner mTypeSpinner;
    private ArrayAdapter<String> mTypeSpinnerAdapter;
    private View mTypeSpinnerView;
    private String mCurrentType;
    /**
     * idu for type position 0 and odu for any other; it is set only when the type spinner reports
     * a selection, and isModelSupported reads it.
     */
    private String mTypeParameter;

    private View mSubTypeTitleView;
    private Spinner mSubTypeSpinner;
    private ArrayAdapter<String> mSubTypeSpinnerAdapter;
    private View mSubTypeSpinnerView;
    private String mCurrentSubType;

    private View mModelTitleView;
    private View mModelEditView;
    private EditText mModelEdit;
    private ImageView mModelImg;

    private View mLocationTitleView;
    private View mLocationEditView;
    private EditText mLocationEdit;
    private ImageView mLocationImg;

    private View mTemperatureView;
    private View mTemperatureTitleView;
    private ImageView mTemperatureImg;
    private View mOutTempEditView;
    private View mHumidityEditView;
    private View mInTempEditView;

    private EditText mOutTempEdit;
    private EditText mHumidityEdit;
    private EditText mInTempEdit;

    private TextView mOutTempUnit;
    private TextView mHumidityUnit;
    private TextView mInTempUnit;

    private View mSVCNumTitleView;
    private View mSVCNumEditView;
    private EditText mSVCNumEdit;

    private View mSymptomTitleView;
    private View mSymptomEditView;
    private EditText mSymptomEdit;

    private View mFileUploadView;
    private View mMVFileUploadView;
    private FileSpinner mFileUploadSpinner;
    /**
     * FileType name of the pick in progress through mGalleryLauncher; it is set just before launch
     * so the result callback knows whether the size limit applies.
     */
    public String mFileType;

    private Button mSendBtn;

    private WeatherData mWeatherData;
    private ServiceSolution mService;
    private FirebaseAnalytics mFirebaseAnalytics;

    private String[] mCategoryList;
    private String[] mTypeList;
    /**
     * Entries the sub-type spinner currently shows; positions reported by that spinner index into
     * this list.
     */
    private ArrayList<String> mSubTypeList;
    private String[] mFileTypeList;
    private ArrayAdapter<String> mFileTypeSpinnerAdapter;

    private String mCurrentFilePath;
    /**
     * Counts selection events from the file-type spinner so that the first one can be skipped.
     */
    private int mCheckSpinner = 0;

    /**
     * Names are compared with mFileType and with the type argument of updateCurrentPath.
     */
    public enum FileType {
        video,
        audio
    }

    /**
     * Unit type values; position 0 of the type spinner maps to idu and the other positions to odu.
     */
    public enum TypeParameter {
        idu,
        odu
    }

    /**
     * Declaration order matters: the ordinals serve as radio-group child indexes when the saved
     * mode is restored, and as mModeParameterPosition.
     */
    public enum ModeParameter {
        cool,
        heat,
        off,
        blow
    }

    // 영문, 수자만 입력 되도록Filtering 하는함수
    private InputFilter mFilterAlphaNum = new InputFilter() {
        // Accepts an insert only if all of the inserted text is ASCII letters or digits; otherwise
        // it returns empty text, so a pasted AB-12 is dropped entirely. A deletion arrives with an
        // empty source, which fails the match, but replacing nothing with nothing leaves the
        // deletion in place.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 정규식
            Pattern ps = Pattern.compile("^[a-zA-Z0-9]+$");
            if (!ps.matcher(source).matches()) {
                return "";
            }
            return null;
        }
    };

    private static final String MEDIA_TYPE_NONE = "MEDIA_TYPE_NONE";
    private static final String MEDIA_TYPE_GALLERY = "MEDIA_TYPE_GALLERY";
    private static final String MEDIA_TYPE_VIDEO = "MEDIA_TYPE_VIDEO";
    private static final String MEDIA_TYPE_AUDIO = "MEDIA_TYPE_AUDIO";
    /**
     * Records how the current attachment was obtained: GALLERY for a picked video file, AUDIO for
     * a picked audio file, VIDEO for an in-app recording, NONE when nothing is attached. The field
     * is static, so all instances of this activity share it and it outlives each of them.
     */
    private static String MEDIA_TYPE = MEDIA_TYPE_NONE;
    private ProgressDialog mProgressDialog;
    /**
     * Ids delivered through onNewIntent; they are joined with commas into the mvid form field when
     * the report is sent, and deleteMVFile empties the list.
     */
    private ArrayList<String> mEditCSVFileNum = new ArrayList<>();               //LGMV
    private View mMVFileAttachView;
    private ImageView mMVFileDeleteBtn;
    private TextView mMVFileName;
    /**
     * Set to false while an upload is running, so a second tap on send is ignored until the upload
     * thread handles the result.
     */
    private boolean mSendValid = true;
    /**
     * Filled by the nickname callback; it stays empty if the lookup fails and is written into the
     * report content as it is.
     */
    private String mMyNickname = "";
    private QnA mQnAServer;
    /**
     * Maps a category name to a map from type name to sub-type entries. initData builds it and
     * onItemSelected reads it to refill the sub-type spinner; several categories share the same
     * inner map object.
     */
    private Map<String, Map<String, String[]>> mAllCategoryMap = new HashMap<>();
    private Map<String, String[]> mSingleMultiMap = new HashMap<>();
    private Map<String, String[]> mMultiVMap = new HashMap<>();
    private Map<String, String[]> mMultiVWater = new HashMap<>();
    private Map<String, String[]> mHeatVMap = new HashMap<>();
    private Map<String, String[]> mGHPMap = new HashMap<>();
    private Map<String, String[]> mERVMap = new HashMap<>();
    private Map<String, String[]> mRACMap = new HashMap<>();

    /**
     * Handles the reply to getNicknameData. A missing result_code counts as 1, so only an explicit
     * 0 stores the nickname; any other code, or a failed request, shows the server's msg. The
     * progress dialog is dismissed on both paths if one exists.
     */
    private CACHttpClient.CACHttpListener mCACGetNicknameHttpListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle parameters) {
            boolean success = parameters.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            int result = parameters.getInt("result_code", 1);
            String msg = parameters.getString("msg", "");
            String nickName = parameters.getString("nickname", "");

            Logger.d("CACHttpListener nickName success ? : " + success);

            if (success) {
                // The toast and dialog work is posted to the main thread.
                runOnUiThread(() -> {
                    if (result == 0) {
                        mMyNickname = nickName;
                    } else {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    }
                });
            }
        }
    };

    /**
     * Loads the resource lists and builds the category tables. It must run before initView,
     * because the spinner adapters are built over these arrays. It relies on noise_category_list
     * having at least 11 entries and in_out_list at least 2, because both are indexed by fixed
     * positions.
     */
    public void initData() {
        mCategoryList = getResources().getStringArray(R.array.noise_category_list);
        // Defaults are the first spinner entries until a selection event replaces them.
        mCurrentCategory = mCategoryList[0];

        mTypeList = getResources().getStringArray(R.array.in_out_list);
        mCurrentType = mTypeList[0];

        String[] singleFanList = getResources().getStringArray(R.array.fan_list);
        String[] singleList = getResources().getStringArray(R.array.noise_indoor_list);

        // Each inner map is keyed by the same two type names, so any category and type pair
        // resolves to a sub-type array.
        mSingleMultiMap.put(mTypeList[0], singleList);
        mSingleMultiMap.put(mTypeList[1], singleFanList);
        // multiV
        String[] multiVFanList = getResources().getStringArray(R.array.fan_list);
        // A single "-" entry keeps the spinner non-empty where a type has no sub-types;
        // updateProductSubTypeList reads entry 0.
        String[] sacMultiList = {"-"};
        String[] indoorList1 = getResources().getStringArray(R.array.noise_indoor_list);
        mMultiVMap.put(mTypeList[0], indoorList1);
        mMultiVMap.put(mTypeList[1], multiVFanList);

        mMultiVWater.put(mTypeList[0], indoorList1);
        mMultiVWater.put(mTypeList[1], sacMultiList);

        // HeatV
        String[] heatVFanList = getResources().getStringArray(R.array.fan_list);
        String[] heatVList = getResources().getStringArray(R.array.heat_list);
        mHeatVMap.put(mTypeList[0], heatVList);
        mHeatVMap.put(mTypeList[1], heatVFanList);

        // GHP
        String[] sacList = {"-"};
        String[] indoorList2 = getResources().getStringArray(R.array.noise_indoor_list);
        mGHPMap.put(mTypeList[0], indoorList2);
        mGHPMap.put(mTypeList[1], sacList);


        // ERV
        String[] ervFanList = getResources().getStringArray(R.array.fan_list);
        String[] ervList = getResources().getStringArray(R.array.erv_list);
        mERVMap.put(mTypeList[0], ervList);
        mERVMap.put(mTypeList[1], ervFanList);

        // RAC
        String[] racList = {"1Fan"};
        String[] indoorListRac = getResources().getStringArray(R.array.noise_indoor_list_rac);
        mRACMap.put(mTypeList[0], indoorListRac);
        mRACMap.put(mTypeList[1], racList);

        // Fixed position mapping: 0 single/multi, 1 RAC, 2–5 and 7 MultiV, 6 MultiV water, 8
        // HeatV, 9 GHP, 10 ERV. isModelSupported tests positions 1, 8, 9 and 10, so reordering the
        // resource array changes both places.
        mAllCategoryMap.put(mCategoryList[0], mSingleMultiMap);
        mAllCategoryMap.put(mCategoryList[1], mRACMap);
        mAllCategoryMap.put(mCategoryList[2], mMultiVMap);
        mAllCategoryMap.put(mCategoryList[3], mMultiVMap);
        mAllCategoryMap.put(mCategoryList[4], mMultiVMap);
        mAllCategoryMap.put(mCategoryList[5], mMultiVMap);
        mAllCategoryMap.put(mCategoryList[6], mMultiVWater);
        mAllCategoryMap.put(mCategoryList[7], mMultiVMap);
        mAllCategoryMap.put(mCategoryList[8], mHeatVMap);
        mAllCategoryMap.put(mCategoryList[9], mGHPMap);
        mAllCategoryMap.put(mCategoryList[10], mERVMap);

        // The initial sub-type list matches the default category and type, which is position 0 of
        // each.
        mCurrentSubType = singleList[0];
        mSubTypeList = new ArrayList<>(Arrays.asList(singleList));

        // The order matches the positions handled in onItemSelected: 0 records in the app, 1 picks
        // a video file, 2 picks an audio file.
        mFileTypeList = new String[]{getString(R.string.noise_title_video), getString(R.string.noise_title_gallery), getString(R.string.noise_title_audio)};
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The help screen is opened on top until the KEY_NOTICE_NOISE_V2 setting reads exactly
        // TRUE; nothing in this class writes that setting.
        if (!"TRUE".equals(Config.get("KEY_NOTICE_NOISE_V2", mContext))) {
            startActivity(new Intent(mContext, ServiceNoiseHelpActivity.class));
        }

        // Started before the layout exists; the callback touches only mMyNickname, toasts and
        // mProgressDialog, not form views.
        getNicknameData();
        setContentView(R.layout.activity_service_noise);

        mGalleryLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // The picked content Uri is queried through the content resolver, and
                            // the size is taken from the SIZE column of the first row.
                            Uri selectedFileUri = result.getData().getData();
                            Logger.d("file uri : " + selectedFileUri);
                            Logger.d("file type : " + mFileType);

                            Cursor cursor = getContentResolver().query(selectedFileUri, null, null, null, null);
                            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            // Read the size of the selected file from the first row of the cursor
                            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                            cursor.moveToFirst();
                            long size = cursor.getLong(sizeIndex);
                            Logger.d("Uri fileSize : " + size);
                            cursor.close();
                            // The size limit applies only to videos; an audio pick of any size
                            // continues.
                            if (FileType.video.name().equals(mFileType)) {
                                if (size > MAX_VIDEO_SIZE) {
                                    Toast.makeText(mContext, mContext.getString(R.string.noise_max_size_notice), Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }

                            // openVideoFile or openAudioFile already set MEDIA_TYPE before the
                            // picker opened, so setTemperatureView hides the temperature section
                            // for these picks.
                            updateCurrentPath(selectedFileUri, mFileType);

                            setTemperatureView();

                        }
                    }
                });

        mVideoLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // The recorder returns its file location as a string extra named
                            // VideoUri, which is parsed back into a Uri before copying.
                            String videoPath = result.getData().getStringExtra("VideoUri");
                            Logger.d("video path : " + videoPath);
                            Uri selectedFileUri = Uri.parse(videoPath);
                            updateCurrentPath(selectedFileUri, FileType.video.name());
                            // Set after updateCurrentPath, so setTemperatureView shows the
                            // temperature fields, which publishContentData then requires.
                            MEDIA_TYPE = MEDIA_TYPE_VIDEO;

                            setTemperatureView();

                        }
                    }
                });

        mQRLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // The scanner's modelName extra is copied into the model field
                            // unchanged.
                            String codeUrl = result.getData().getStringExtra("modelName");
                            Logger.d("modelName : " + codeUrl);
                            mModelEdit.setText(codeUrl);
                        }
                    }
                });

        setActionBar();

        // initData runs before initView because the spinner adapters are built from the arrays it
        // loads.
        initData();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        initView();


    }

    @Override
    protected void onDestroy() {
        // Removes the internal copy of the attachment when the screen closes, so copied media does
        // not stay in app storage.
        if (!TextUtils.isEmpty(mCurrentFilePath)) {
            File file = new File(mCurrentFilePath);
            if (file.exists()) {
                file.delete();
                mCurrentFilePath = null;
            }
        }
        super.onDestroy();
    }

    /**
     * Requests the user's nickname for the current region code; the answer arrives later in
     * mCACGetNicknameHttpListener.
     */
    public void getNicknameData() {
        mQnAServer = new QnA(mContext, mCACGetNicknameHttpListener);
        Bundle bundle = new Bundle();
        bundle.putString("cac_rc", getRegionCode(mContext));
        mQnAServer.queryQnANickname(bundle, ServiceQnAContentsActivity.NicknameType.NICKNAME_GET);
    }

    /**
     * Fills outdoor temperature and humidity from a forecast request. TransLocalPoint converts the
     * GPS position to grid x and y, which are cut to ints and sent with a date and a base time.
     * Without a location fix it asks the user to open location settings and sends nothing.
     */
    private void setWeatherData() {
        GpsTracker gps = new GpsTracker(ServiceNoiseActivity.this);
        if (gps.getLocation() == null) {
            requestLocationSetting();
            return;
        }
        double latitude = gps.getLatitude();
        double longitude = gps.getLongitude();
        TransLocalPoint transPoint = new TransLocalPoint();
        TransLocalPoint.LatXLngY grid = transPoint.convertGRID_GPS(TransLocalPoint.TO_GRID,
                latitude, longitude);
        Logger.d("latitude:  " + latitude);
        Logger.d(":longitude " + longitude);
        Logger.d("x : " + grid.x + " y : " + grid.y);
        // 위도 경도 좌표값을 간단하게 x,y 값으로 변환
        int xGrid = (int) grid.x;
        int yGrid = (int) grid.y;

        long now = System.currentTimeMillis();
        Date date = new Date(now);

        // SimpleDateFormat uses the default time zone, so the date and the hour follow the device
        // clock.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String time_date = dateFormat.format(date);

        // Digits are literal in SimpleDateFormat patterns, so only the hour varies: 14:37 gives
        // 1400.
        dateFormat = new SimpleDateFormat("HH00");
        String baseTime = dateFormat.format(date);


        // The hour is parsed as a number and one hour is subtracted. For example, 14:37 formats as
        // "1400" and becomes "1300". 09:15 formats as "0900" and becomes "800", because parsing
        // drops the leading zero. During the midnight hour the result is "-100". The value then
        // goes through timeChange before it is sent; before 03:00 that gives 2300, the last base
        // time of the day before, so the date is yesterday's.
        baseTime = String.valueOf(Integer.parseInt(baseTime) - 100);
        if (Integer.parseInt(baseTime) < 200) {
            // Subtracts 86,400,000 ms from the same instant to format the previous day's date.
            time_date = new SimpleDateFormat("yyyyMMdd").format(new Date(now - 24 * 60 * 60 * 1000L));
        }

        mService = RetrofitClient
                .getWeatherRetrofitClient(mContext)
                .create(ServiceSolution.class);

        mService.getWeatherData(time_date, transPoint.timeChange(baseTime), String.valueOf(xGrid), String.valueOf(yGrid))
                .enqueue(new Callback<WeatherData>() {
                    @Override
                    public void onResponse(Call<WeatherData> call, Response<WeatherData> response) {
                        if (response.isSuccessful()) {
                            // A header resultCode of 0 means the forecast items can be used; any
                            // other code shows the connection-check toast.
                            mWeatherData = response.body();
                            if (mWeatherData != null) {
                                int result = mWeatherData.response.header.resultCode;
                                Logger.d("resultCode " + result);
                                if(result == 0) {
                                    List<WeatherData.Item> itemList = mWeatherData.response.body.items.getItem();
                                    Logger.d("item  : " + itemList.size());

                                    String temp = "";
                                    String humidity = "";

                                    // If several items share a category, the last one wins; a
                                    // category missing from the list leaves its field set to empty
                                    // text.
                                    for (WeatherData.Item item : itemList) {
                                        if ("TMP".equals(item.category)) {
                                            temp = item.fcstValue;
                                        }
                                        if ("REH".equals(item.category)) {
                                            humidity = item.fcstValue;
                                        }
                                    }
                                    Logger.d("TMP  : " + temp + " REH : " + humidity);
                                    mOutTempEdit.setText(temp);
                                    mHumidityEdit.setText(humidity);
                                } else {
                                    Toast.makeText(ServiceNoiseActivity.this, R.string.toast_internet_check, Toast.LENGTH_LONG).show();
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<WeatherData> call, Throwable t) {
                        Logger.d("onFailure ");
                        Toast.makeText(ServiceNoiseActivity.this, R.string.toast_internet_check, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Reverse-geocodes the current GPS fix into the location field. The LOCATION_LOAD_FAILED
     * marker from getCurrentAddress becomes empty text, so publishContentData will then ask for a
     * location.
     */
    private void setLocation() {
        // GPS Setting
        GpsTracker gps = new GpsTracker(ServiceNoiseActivity.this);
        if (gps.getLocation() == null) {
            requestLocationSetting();
            return;
        }
        double latitude = gps.getLatitude();
        double longitude = gps.getLongitude();

        String strLocation = getCurrentAddress(latitude, longitude);

        if (LOCATION_LOAD_FAILED.equals(strLocation)) {
            mLocationEdit.setText("");
        } else {
            mLocationEdit.setText(strLocation);
        }
    }



    /**
     * Binds every form section. Many sections reuse layouts whose inner views share ids such as
     * title, common_edit, common_spinner and img_reference, so each view is looked up inside its
     * own container. The three product spinners share one id, which is why onItemSelected compares
     * spinner objects.
     */
    private void initView() {
        TextView title;

        mFileMenu = findViewById(R.id.file_title_layout);
        title = mFileMenu.findViewById(R.id.title);
        title.setText(R.string.noise_title_file);

        mFileBtnView = findViewById(R.id.upload_btn_layout);
        mFileAttachView = findViewById(R.id.attachment_layout);
        mFileDeleteBtn = findViewById(R.id.btn_file_delete_btn);
        mFileName = findViewById(R.id.tv_attachment_name);
        mFileDeleteBtn.setOnClickListener(this);

        mCategoryView = findViewById(R.id.category_title);
        title = mCategoryView.findViewById(R.id.title);
        title.setText(R.string.noise_title_category);

        mCategorySpinnerView = findViewById(R.id.category_spinner_view);
        mCategorySpinner = mCategorySpinnerView.findViewById(R.id.common_spinner);

        mCategorySpinnerAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mCategoryList);
        mCategorySpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCategorySpinner.setOnItemSelectedListener(this);
        mCategorySpinner.setAdapter(mCategorySpinnerAdapter);
        // Restores the last chosen category from the index that onItemSelected saves; the
        // resulting selection event refills the sub-type list for that category.
        mCategorySpinner.setSelection(Config.getInt("KEY_PRODUCT_CATEGORY", mContext));

        mModeTitleView = findViewById(R.id.mode_title);
        title = mModeTitleView.findViewById(R.id.title);
        title.setText(R.string.noise_title_operation);

        mTypeTitleView = findViewById(R.id.type_title);
        title = mTypeTitleView.findViewById(R.id.title);
        title.setText(R.string.noise_title_type);

        mTypeSpinnerView = findViewById(R.id.type_spinner_view);
        mTypeSpinner = mTypeSpinnerView.findViewById(R.id.common_spinner);

        mTypeSpinnerAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mTypeList);
        mTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mTypeSpinner.setOnItemSelectedListener(this);
        mTypeSpinner.setAdapter(mTypeSpinnerAdapter);

        mSubTypeTitleView = findViewById(R.id.sub_type_title);
        title = mSubTypeTitleView.findViewById(R.id.title);
        title.setText(R.string.noise_title_sub_type);

        mSubTypeSpinnerView = findViewById(R.id.sub_type_spinner_view);
        mSubTypeSpinner = mSubTypeSpinnerView.findViewById(R.id.common_spinner);

        mSubTypeSpinnerAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mSubTypeList);
        mSubTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSubTypeSpinner.setOnItemSelectedListener(this);
        mSubTypeSpinner.setAdapter(mSubTypeSpinnerAdapter);

        mModelTitleView = findViewById(R.id.model_title);
        title = mModelTitleView.findViewById(R.id.title);
        title.setText(R.string.noise_title_model);

        mModelEditView = findViewById(R.id.model_edit_view);
        mModelEdit = mModelEditView.findViewById(R.id.common_edit);
        mModelEdit.setHint("ex) TUV1451M9SR");

        mModelImg = mModelEditView.findViewById(R.id.img_reference);
        mModelImg.setVisibility(View.VISIBLE);
        mModelImg.setOnClickListener(this);
        mModelImg.setImageResource(R.drawable.ic_camera_24);

        mLocationTitleView = findViewById(R.id.location_title);
        title = mLocationTitleView.findViewById(R.id.title);
        title.setText(R.string.noise_title_location);
        // The location, temperature and model buttons all carry the img_reference id, so onClick
        // tells them apart by comparing view objects.
        mLocationImg = mLocationTitleView.findViewById(R.id.img_reference);
        mLocationImg.setOnClickListener(this);
        mLocationImg.setVisibility(View.VISIBLE);
        mLocationImg.setImageResource(R.drawable.ic_location_24);

        mLocationEditView = findViewById(R.id.location_edit_view);
        mLocationEdit = mLocationEditView.findViewById(R.id.common_edit);
        mLocationEdit.setHint(R.string.noise_location_hint);

        mTemperatureView = findViewById(R.id.temperature_layout);
        mTemperatureTitleView = findViewById(R.id.temperature_title);
        title = mTemperatureTitleView.findViewById(R.id.title);
        title.setText(R.string.noise_title_temperature_out);
        title = mTemperatureTitleView.findViewById(R.id.end_title);
        title.setText(R.string.noise_title_temperature_in);
        title.setVisibility(View.VISIBLE);

        mTemperatureImg = mTemperatureTitleView.findViewById(R.id.img_reference);
        mTemperatureImg.setOnClickListener(this);
        mTemperatureImg.setVisibility(View.VISIBLE);
        mTemperatureImg.setImageResource(R.drawable.ic_refresh_24);

        mOutTempEditView = findViewById(R.id.out_temperature_view);
        mHumidityEditView = findViewById(R.id.humidity_view);
        mInTempEditView = findViewById(R.id.in_temperature_view);
        mOutTempEdit = mOutTempEditView.findViewById(R.id.common_edit);
        mHumidityEdit = mHumidityEditView.findViewById(R.id.common_edit);
        mInTempEdit = mInTempEditView.findViewById(R.id.common_edit);
        mInTempEdit.setHint(R.string.title_input);

        // Outdoor and indoor temperature accept a sign and decimals; humidity accepts decimals but
        // no sign.
        mOutTempEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        mHumidityEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mInTempEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

        mOutTempUnit = mOutTempEditView.findViewById(R.id.common_unit);
        mHumidityUnit = mHumidityEditView.findViewById(R.id.common_unit);
        mInTempUnit = mInTempEditView.findViewById(R.id.common_unit);

        mOutTempUnit.setVisibility(View.VISIBLE);
        mHumidityUnit.setVisibility(View.VISIBLE);
        mInTempUnit.setVisibility(View.VISIBLE);

        mOutTempUnit.setText("\u00b0C");
        mHumidityUnit.setText("%");
        mInTempUnit.setText("\u00b0C");

        mSVCNumTitleView = findViewById(R.id.svc_num_title);
        title = mSVCNumTitleView.findViewById(R.id.title);
        title.setText(R.string.noise_title_svc_num);

        mSVCNumEditView = findViewById(R.id.svc_num_edit_view);
        mSVCNumEdit = mSVCNumEditView.findViewById(R.id.common_edit);
        mSVCNumEdit.setHint(R.string.noise_svc_num_hint);
        // Limits service-number input to ASCII letters and digits through mFilterAlphaNum.
        mSVCNumEdit.setFilters(new InputFilter[]{mFilterAlphaNum});

        mSymptomTitleView = findViewById(R.id.symptom_title);
        title = mSymptomTitleView.findViewById(R.id.title);
        title.setText(R.string.noise_title_symptom);

        mSymptomEditView = findViewById(R.id.symptom_edit_view);
        mSymptomEdit = mSymptomEditView.findViewById(R.id.common_edit);
        mSymptomEdit.setHint(R.string.noise_symptom_hint);

        // Same view as mFileBtnView; a tap opens the hidden file-type spinner through performClick
        // in onClick.
        mFileUploadView = findViewById(R.id.upload_btn_layout);
        mMVFileUploadView = findViewById(R.id.mv_upload_btn_layout);
        mFileUploadView.setOnClickListener(this);
        mMVFileUploadView.setOnClickListener(this);
        mFileUploadSpinner = findViewById(R.id.file_spinner);
        mFileTypeSpinnerAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, mFileTypeList);
        mFileTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mFileUploadSpinner.setAdapter(mFileTypeSpinnerAdapter);
        mFileUploadSpinner.setOnItemSelectedListener(this);
        // Kept invisible: the spinner only supplies the drop-down list of choices, which the
        // upload button opens.
        mFileUploadSpinner.setVisibility(View.INVISIBLE);

        // Same view as mMVFileUploadView; deleteMVFile and onNewIntent toggle it against
        // mMVFileAttachView.
        mLGMVBtnView = findViewById(R.id.mv_upload_btn_layout);
        mMVFileAttachView = findViewById(R.id.mv_attachment_layout);
        mMVFileDeleteBtn = findViewById(R.id.btn_mv_file_delete_btn);
        mMVFileName = findViewById(R.id.tv_mv_attachment_name);
        mMVFileDeleteBtn.setOnClickListener(this);

        View mSubCategoryLayout = findViewById(R.id.mode_layout);
        mRadioGroup = mSubCategoryLayout.findViewById(R.id.radioGroup);
        mRadioGroup.setOnCheckedChangeListener(mRadioGroupButtonChangeListener);

        mCheckBoxYes = findViewById(R.id.check_mode_yes);
        mCheckBoxNo = findViewById(R.id.check_mode_no);
        mCheckBoxYes.setOnClickListener(this);
        mCheckBoxNo.setOnClickListener(this);
        mSubModeView = findViewById(R.id.mode_sub_layout);

        mRadioFirst = mSubCategoryLayout.findViewById(R.id.first);
        mRadioSecond = mSubCategoryLayout.findViewById(R.id.second);
        mRadioThird = mSubCategoryLayout.findViewById(R.id.third);

        mRadioFirst.setText(R.string.noise_mode_cool);
        mRadioSecond.setText(R.string.noise_mode_heat);
        mRadioThird.setText(R.string.noise_mode_off);

        mSubModeView.setVisibility(View.VISIBLE);

        mRadioFirst.getText();

        // Restores the saved operation mode by checking the radio child whose index equals the
        // mode's ordinal; for example, a saved heat checks child 1. The radio listener saves only
        // cool, heat or off, so only children 0 to 2 are reached. Checking a child fires
        // mRadioGroupButtonChangeListener, which sets the mode fields and saves the same value
        // again.
        String savedMode = Config.get("KEY_OPERATION_MODE", mContext);

        ModeParameter[] values = ModeParameter.values();
        for (ModeParameter value : values) {
            if(value.name().equals(savedMode)) {
                RadioButton rb = (RadioButton) mRadioGroup.getChildAt(value.ordinal());
                rb.setChecked(true);
            }
        }

        mSendBtn = findViewById(R.id.send_btn);
        mSendBtn.setOnClickListener(this);

    }

    /**
     * Uses the layout's toolbar with its own title view and hides the framework title, so only one
     * title shows. The home icon acts like the back key.
     */
    protected void setActionBar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.tools_title_noise));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View imgBtn = toolbar.findViewById(R.id.toolbar_home);
        imgBtn.setVisibility(View.VISIBLE);
        imgBtn.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    /**
     * Reuses a shared menu resource, hiding the drawer entry and showing the guide and help
     * entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        MenuItem menuDrawer = menu.findItem(R.id.drawer_menu);
        menuDrawer.setVisible(false);
        MenuItem itemGuide = menu.findItem(R.id.menu_all_noise_guides);
        itemGuide.setVisible(true);
        itemGuide.setTitle(R.string.noise_guide_title);
        MenuItem itemHelp = menu.findItem(R.id.menu_help);
        itemHelp.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The guide entry logs a usage pattern before opening the guide; the help entry passes
     * KEY_NOTICE_NOISE_FROM_GUIDE_BTN=true to the help screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_all_noise_guides:
                UserPattern.document(ServiceBottomNaviActivity.buildPatternWithMenu(USER_LOG_NOISE_GUIDE), mContext);
                startActivity(new Intent(mContext, ServiceNoiseGuideActivity.class));
                return true;
            case R.id.menu_help:
                Intent intent = new Intent(mContext, ServiceNoiseHelpActivity.class);
                intent.putExtra("KEY_NOTICE_NOISE_FROM_GUIDE_BTN", true);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Routes taps by view id. Clearing the main attachment also resets MEDIA_TYPE to NONE, which
     * shows the temperature section again and makes publishContentData ask for a file.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_file_delete_btn:
                deleteFile();
                MEDIA_TYPE = MEDIA_TYPE_NONE;
                setTemperatureView();
                break;
            case R.id.btn_mv_file_delete_btn:
                Logger.d("LGMV Delete button ");
                deleteMVFile();
                break;
            case R.id.img_reference:
                if (mLocationImg == v) {
                    setLocation();
                } else if (mTemperatureImg == v) {
                    setWeatherData();
                } else if (mModelImg == v) {
                    Intent intent1 = new Intent(ServiceNoiseActivity.this, ServiceQRDetectActivity.class);
                    intent1.putExtra("REQUEST_QR_TYPE", "REQUEST_QR_NOISE");
                    mQRLauncher.launch(intent1);
                }
                break;
            case R.id.send_btn:
                // Ignored while an upload started by publishContentData is still pending.
                if (mSendValid)
                    publishContentData();
                break;
            // The two check boxes act as a yes/no pair: ticking one unticks the other, and both
            // may be left unticked.
            case R.id.check_mode_yes:
                mCheckBoxNo.setChecked(false);
                break;
            case R.id.check_mode_no:
                mCheckBoxYes.setChecked(false);
                break;
            case R.id.upload_btn_layout:
                mFileUploadSpinner.performClick();
                break;
            case R.id.mv_upload_btn_layout:
                Logger.d("LGMV upload button ");
                uploadMVData();
                break;
            default:
                break;

        }
    }

    /**
     * Forgets the received ids and shows the upload button again; no file on disk is touched.
     */
    private void deleteMVFile() {
        mLGMVBtnView.setVisibility(View.VISIBLE);
        mMVFileAttachView.setVisibility(View.GONE);
        mEditCSVFileNum.clear();
    }

    /**
     * Hides the attachment row and deletes the internal copy; mCurrentFilePath is cleared only
     * when the file existed. It is called from the delete button, for a too-short video and after
     * a successful upload.
     */
    private void deleteFile() {
        mFileAttachView.setVisibility(View.GONE);
        mFileBtnView.setVisibility(View.VISIBLE);

        File file = new File(mCurrentFilePath);
        Logger.d("mCurrentFilePath : " + mCurrentFilePath + "\n file exists : " + file.exists());
        if (file.exists()) {
            file.delete();
            mCurrentFilePath = null;
        }

    }

    /**
     * Copies the picked content into app storage and shows it as the attachment. For the video
     * type, a clip shorter than MIN_VIDEO_DURATION, or one whose duration cannot be read and is
     * reported as 0, is deleted again with a toast, and the attachment row stays hidden.
     */
    private void updateCurrentPath(Uri uri, String type) {
        mCurrentFilePath = ServiceQnAEditActivity.copyFileToInternal(mContext, uri);
        // The duration is read for every type but checked only for video.
        int duration = getVideoDuration(mCurrentFilePath);
        Logger.d("file type from updateCurrentPath : " + type);
        Logger.d("getFileDuration : " + duration);
        if (FileType.video.name().equals(type)) {
            if (duration < MIN_VIDEO_DURATION) {
                deleteFile();
                Toast.makeText(mContext, mContext.getString(R.string.noise_video_min_duration), Toast.LENGTH_LONG).show();
                return;
            }
        }

        String size = "";
        File tempFile = new File(mCurrentFilePath);
        if (tempFile.exists()) {
            size = " (" + FileUtil.getFileSize(tempFile.length()) + ")";
        }
        // The shown name is the last path segment plus the formatted size; for example,
        // a/b/clip.mp4 becomes clip.mp4 followed by the size in brackets.
        String[] list = mCurrentFilePath.split("/");
        String fileName = list[list.length - 1];
        mFileName.setText(fileName + size);

        mFileAttachView.setVisibility(View.VISIBLE);
        mFileBtnView.setVisibility(View.GONE);
    }

    /**
     * Opens a content picker for video files. The result goes to mGalleryLauncher, where the size
     * limit applies, and MEDIA_TYPE GALLERY marks a file that was not recorded in the app.
     */
    public void openVideoFile() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        mFileType = FileType.video.name();
        MEDIA_TYPE = MEDIA_TYPE_GALLERY;
        intent.putExtra("return-data", true);
        mGalleryLauncher.launch(intent);
    }

    /**
     * Same flow for audio. CATEGORY_OPENABLE limits the picker to content that can be opened as a
     * stream, and MEDIA_TYPE AUDIO hides the temperature fields.
     */
    public void openAudioFile() {
        Intent intent = new Intent();
        intent.setType("audio/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        mFileType = FileType.audio.name();
        MEDIA_TYPE = MEDIA_TYPE_AUDIO;
        intent.putExtra("return-data", true);
        mGalleryLauncher.launch(intent);
    }

    /**
     * Returns the media length in milliseconds, or 0 when the file cannot be opened:
     * MediaPlayer.create returns null on failure, and the exception that follows is caught. The
     * player is released right after the read.
     */
    public int getVideoDuration(String filePath) {
        int duration;
        try {
            Uri uri = Uri.parse(filePath);
            MediaPlayer mp = MediaPlayer.create(mContext, uri);
            duration = mp.getDuration();
            mp.release();
        } catch (Exception e) {
            return 0;
        }
        return duration;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        switch (spinner.getId()) {
            case R.id.common_spinner:
                // A category change resets the type spinner to position 0 and loads that
                // category's sub-types for the first type; for example, category position 8 gives
                // the heat_list entries.
                if (mCategorySpinner == spinner) {
                    mCurrentCategory = mCategoryList[position];
                    Logger.d("CategorySpinner selected : " + mCurrentCategory);
                    Config.setInt("KEY_PRODUCT_CATEGORY", position, mContext);
                    mTypeSpinner.setSelection(0);
                    // Copied into a new ArrayList because updateProductSubTypeList later calls
                    // clear on it, which a fixed-size list from Arrays.asList does not support.
                    ArrayList<String> typeList = new ArrayList<>(Arrays.asList(mAllCategoryMap.get(mCurrentCategory).get(mTypeList[0])));
                    updateProductSubTypeList(typeList);
                } else if (mTypeSpinner == spinner) {
                    mCurrentType = mTypeList[position];
                    // Any position other than 0 maps to odu.
                    mTypeParameter = (position == 0 ? TypeParameter.idu:TypeParameter.odu).name();
                    Logger.d("TypeSpinner selected : " + mCurrentType);
                    Logger.d("mCurrentCategory : " + mCurrentCategory);
                    // Example: category position 6 with type position 1 gives the single entry
                    // "-".
                    ArrayList<String> typeList = new ArrayList<>(Arrays.asList(mAllCategoryMap.get(mCurrentCategory).get(mTypeList[position])));
                    updateProductSubTypeList(typeList);
                } else if (mSubTypeSpinner == spinner) {
                    mCurrentSubType = mSubTypeList.get(position);
                    Logger.d("SubTypeSpinner selected : " + mCurrentSubType);
                }
                break;
            case R.id.file_spinner:
                // The first selection event is fired by the initial layout and is ignored
                mCheckSpinner++;
                if (mCheckSpinner > 1) {
                    // Positions follow mFileTypeList: 0 records in the app through mVideoLauncher,
                    // 1 picks a video file, and any other position picks audio.
                    if (position == 0) {
                        // video
                        Intent intent = new Intent(this, ActivityVideoMainActivity.class);
                        mVideoLauncher.launch(intent);
                    } else if (position == 1) {
                        // video
                        openVideoFile();
                    } else {
                        openAudioFile();
                    }
                }
                break;
        }

    }

    /**
     * Swaps the sub-type entries and selects the first one. The adapter was built over the initial
     * mSubTypeList object, so its clear empties that object, and addAll refills it while
     * mSubTypeList now points to the new list with the same entries. It expects at least one
     * entry, because get(0) is read.
     */
    private void updateProductSubTypeList(ArrayList list) {
        mSubTypeList.clear();
        mSubTypeSpinnerAdapter.clear();
        mSubTypeList = list;
        mSubTypeSpinnerAdapter.addAll(list);
        mSubTypeSpinnerAdapter.notifyDataSetChanged();
        mSubTypeSpinner.setSelection(0);
        mCurrentSubType = mSubTypeList.get(0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Reverse-geocodes one result and joins country, admin area, locality, sub-locality and
     * thoroughfare. Each part is followed by a space and skipped when empty, and the text ends
     * with a newline; for example, parts A, null, C, empty, E give "A C E \n". On a geocoder
     * error, a bad coordinate or no result, it shows a toast and returns LOCATION_LOAD_FAILED.
     */
    public String getCurrentAddress(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        List<Address> addresses;

        try {
            addresses = geocoder.getFromLocation(
                    latitude,
                    longitude,
                    1);
        } catch (IOException ioException) {
            Toast.makeText(this, "unable to geocoder service", Toast.LENGTH_LONG).show();
            return LOCATION_LOAD_FAILED;
        } catch (IllegalArgumentException illegalArgumentException) {
            Toast.makeText(this, "wrong gps point", Toast.LENGTH_LONG).show();
            return LOCATION_LOAD_FAILED;
        }

        if (addresses == null || addresses.size() == 0) {
            Toast.makeText(this, "not found address", Toast.LENGTH_LONG).show();
            return LOCATION_LOAD_FAILED;
        }

        Address address = addresses.get(0);
        String allAddress = "";
        allAddress += checkAddressIsNull(address.getCountryName());
        allAddress += checkAddressIsNull(address.getAdminArea());
        allAddress += checkAddressIsNull(address.getLocality());
        allAddress += checkAddressIsNull(address.getSubLocality());
        allAddress += checkAddressIsNull(address.getThoroughfare());

        allAddress += "\n";


        return allAddress;
    }

    /**
     * Maps null or empty text to nothing, and any other text to itself plus one space.
     */
    private String checkAddressIsNull(String addString) {
        if (TextUtils.isEmpty(addString)) {
            return "";
        } else {
            return addString + " ";
        }
    }
    /**
     * Only the exact text SAC Single/Multi loses its leading SAC and the spaces after it, giving
     * Single/Multi; any other input comes back unchanged. Only the uploaded content uses it, not
     * the dialog text.
     */
    public static String removeSAC(String input) {
        if (input.equals("SAC Single/Multi")) {
            return input.replaceAll("^SAC\\s*", "");
        }
        return input;
    }

    /**
     * Checks in this order: attachment, location, outdoor temperature and humidity for recordings,
     * the ventilation choice while the sub-mode row is shown, then the service number. The first
     * failure shows a toast naming the field and returns; only the first four checks also vibrate.
     */
    public void publishContentData() {
        // Registers the noise report and its attachment on the server
        String sendMsgTitle = getString(R.string.noise_msg_send);
        // A file path alone is not enough: MEDIA_TYPE must also be set, which the pick and record
        // flows do.
        if (TextUtils.isEmpty(mCurrentFilePath) || MEDIA_TYPE.equals(MEDIA_TYPE_NONE)) {
            Toast.makeText(this, sendMsgTitle + " " + getString(R.string.noise_title_file), Toast.LENGTH_LONG).show();
            Util.setVibrate(mContext);
            return;
        }

        if (TextUtils.isEmpty(mLocationEdit.getText().toString())) {
            Util.setVibrate(mContext);
            Toast.makeText(this, sendMsgTitle + " " + getString(R.string.noise_title_location), Toast.LENGTH_LONG).show();
            return;
        }

        if (MEDIA_TYPE.equals(MEDIA_TYPE_VIDEO) && TextUtils.isEmpty(mOutTempEdit.getText().toString())) {
            Util.setVibrate(mContext);
            Toast.makeText(this, sendMsgTitle + " " + getString(R.string.noise_title_temperature_out), Toast.LENGTH_LONG).show();
            return;
        }

        if (MEDIA_TYPE.equals(MEDIA_TYPE_VIDEO) && TextUtils.isEmpty(mHumidityEdit.getText().toString())) {
            Util.setVibrate(mContext);
            Toast.makeText(this, sendMsgTitle + " " + getString(R.string.noise_title_temperature_out), Toast.LENGTH_LONG).show();
            return;
        }

        // The ventilation yes/no answer is required only while that row is visible, which is while
        // cool or heat is checked.
        if (mSubModeView.getVisibility()==View.VISIBLE
                && !mCheckBoxYes.isChecked()
                && !mCheckBoxNo.isChecked()) {
            Toast.makeText(this, sendMsgTitle + " " + getString(R.string.noise_title_operation), Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(mSVCNumEdit.getText().toString())) {
            Toast.makeText(this, sendMsgTitle + " " + getString(R.string.noise_title_svc_num), Toast.LENGTH_LONG).show();
            return;
        }

        // A ticked ventilation box overrides the radio mode: the mode text becomes the ventilation
        // string and the parameter becomes blow. Otherwise the checked radio button's text and
        // mModeParameterPosition are used, so a radio button must be checked at this point.
        if (mSubModeView.getVisibility() == View.VISIBLE
                && mCheckBoxYes.isChecked()) {
            mCurrentMode = getString(R.string.noise_mode_ventilation);
            mOperModeParameter = ModeParameter.blow.name();
        } else {
            RadioButton rbtn = findViewById(mRadioGroup.getCheckedRadioButtonId());
            mCurrentMode = rbtn.getText().toString();
            mOperModeParameter = ModeParameter.values()[mModeParameterPosition].name();
        }

        // Recordings send the typed values with units, so 23 becomes 23°C and 60 becomes 60%.
        // Picked video or audio files send the unknown label instead, because their temperature
        // fields are hidden.
        String lOutdoorTemp = (MEDIA_TYPE.equals(MEDIA_TYPE_GALLERY) || MEDIA_TYPE.equals(MEDIA_TYPE_AUDIO)) ? getString(R.string.title_unknown) : mOutTempEdit.getText().toString() + "\u00b0C";
        String lIndoorTemp = (MEDIA_TYPE.equals(MEDIA_TYPE_GALLERY) || MEDIA_TYPE.equals(MEDIA_TYPE_AUDIO)) ? getString(R.string.title_unknown) : mInTempEdit.getText().toString() + "\u00b0C";
        String lHumidityTemp = (MEDIA_TYPE.equals(MEDIA_TYPE_GALLERY) || MEDIA_TYPE.equals(MEDIA_TYPE_AUDIO)) ? getString(R.string.title_unknown) : mHumidityEdit.getText().toString() + "%";
        // Anything that is neither VIDEO nor GALLERY is labelled audio; NONE cannot reach this
        // point because of the first check.
        String lMediaType = MEDIA_TYPE.equals(MEDIA_TYPE_VIDEO) ? getString(R.string.noise_title_video) : MEDIA_TYPE.equals(MEDIA_TYPE_GALLERY) ? getString(R.string.noise_title_gallery) : getString(R.string.noise_title_audio);

        String title = "[" + getString(R.string.noise_title) + "] ";

        // content is the full text sent to the server; content2 is a shorter version with the raw
        // category name, shown in the completion dialog.
        String content = getString(R.string.noise_info) + "\n"
                + getString(R.string.sp_writer) + " : " + Util.getLoginKey(mContext) + "\n"
                + getString(R.string.noise_info_display_name) + " : " + mMyNickname + "\n"
                + getString(R.string.noise_title_category) + " : " + removeSAC(mCurrentCategory) + "\n"
                + getString(R.string.noise_title_operation) + " : " + mCurrentMode + "\n"
                + getString(R.string.noise_title_type) + " : " + mCurrentType + "\n"
                + getString(R.string.noise_title_sub_type) + " : " + mCurrentSubType + "\n\n"
                + getString(R.string.noise_title_model) + " : " + mModelEdit.getText().toString() + "\n"
                + getString(R.string.noise_title_location) + " : " + mLocationEdit.getText().toString() + "\n"
                + getString(R.string.noise_title_svc_num) + " : " + mSVCNumEdit.getText().toString() + "\n"
                + getString(R.string.noise_title_symptom) + " : " + mSymptomEdit.getText().toString() + "\n"
                + getString(R.string.noise_info_outdoor_temp) + " : " + lOutdoorTemp + "\n"
                + getString(R.string.noise_info_indoor_temp) + " : " + lIndoorTemp + "\n"
                + getString(R.string.noise_info_humidity) + " : " + lHumidityTemp + "\n\n\n"
                + getString(R.string.sp_video_link) + " : " + lMediaType + "\n";

        String content2 = "[" + getString(R.string.noise_info) + "] \n\n"
                + getString(R.string.noise_title_category) + " : " + mCurrentCategory + "\n"
                + getString(R.string.noise_title_operation) + " : " + mCurrentMode + "\n"
                + getString(R.string.noise_title_type) + " : " + mCurrentType + "\n"
                + getString(R.string.noise_title_sub_type) + " : " + mCurrentSubType + "\n"
                + getString(R.string.noise_title_location) + " : " + mLocationEdit.getText().toString() + "\n"
                + getString(R.string.noise_title_svc_num) + " : " + mSVCNumEdit.getText().toString() + "\n"
                + getString(R.string.sp_video_link) + " : " + lMediaType + "\n";
        Logger.d(content);
        List<File> files = new ArrayList<>();

        // Exactly one file is attached, sent as the part named file1.
        files.add(new File(mCurrentFilePath));
        mProgressDialog = Util.showProgress(this, mContext.getString(R.string.upload_title));
        // Cleared before the worker starts, so a repeated tap is ignored until the response is
        // handled.
        mSendValid = false;
        // Network I/O runs on a plain thread; UI updates after the response go through
        // runOnUiThread.
        new Thread(() -> {
            try {
                // Multipart POST to the faqRegister/ path under the REST base URL from KeyString,
                // with utf-8 text fields and a fixed browser User-Agent header.
                String requestURL = KeyString.getUrlRestApi(mContext) + "faqRegister/";

                Map<String, String> headers = new HashMap<>();
                String userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/79.0.3945.88 Safari/537.36";

                headers.put("User-Agent", userAgent);

                HttpPostMultipart m = new HttpPostMultipart(requestURL, "utf-8", headers);

                m.addFormField("key", "noise-report@app.example");
                m.addFormField("userType", "0");
                Logger.d("LOGIN_KEY : " + CACHttpClient.LOGIN_KEY);
                Logger.d("userType : " + Config.getInt("user_type", mContext));
                m.addFormField("title", title + mLocationEdit.getText().toString());
                m.addFormField("content", content);

                if (files.size() > 0) {
                    for (int i = 0; i < files.size(); i++) {
                        File mFile = files.get(i);
                        m.addFilePart("file" + (i + 1), mFile);
                    }
                }

                // Ids from onNewIntent joined with commas; empty text when none were received.
                m.addFormField("mvid", String.join(",",mEditCSVFileNum));      //LGMV
                String response = m.finish();//response
                if(mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }


                // The reply must be JSON with result_code, uid and file_name. A missing key
                // throws, and the catch block shows the failure toast.
                JSONObject jsonRoot = new JSONObject(response);
                int result = jsonRoot.getInt("result_code");

                int uid = jsonRoot.getInt("uid");
                String fileName = jsonRoot.getString("file_name");

                // On success the local copy and the received ids are cleared. Supported unit types
                // then go straight to diagnosis; the others get the summary dialog.
                if (result == 0) {
                    runOnUiThread(()-> {
                        deleteFile();
                        deleteMVFile();
                        if(isModelSupported()) {
                            doNoiseDiagnosis(lOutdoorTemp, lIndoorTemp, lHumidityTemp, lMediaType, jsonRoot);
                        } else {
                            startNoiseGuideActivity(lOutdoorTemp, lIndoorTemp, lHumidityTemp, lMediaType, content2, jsonRoot);
                        }
                        mSendValid = true;
                    });
                } else {
                    // For a non-zero result_code the local file and ids are kept, so the same
                    // report can be sent again.
                    runOnUiThread(() -> Toast.makeText(mContext, R.string.upload_fail, Toast.LENGTH_LONG).show());
                    mSendValid = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> Toast.makeText(mContext, R.string.upload_fail, Toast.LENGTH_LONG).show());
                if(mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mSendValid = true;
                }
            }
        }).start();
    }

    /**
     * Diagnosis is offered for idu unless the category position is 1 or 8, and for odu unless it
     * is 1, 8, 9 or 10. For example, odu at position 9 is unsupported while idu at position 9 is
     * supported. If the type spinner has never reported, mTypeParameter is null and both tests
     * fail.
     */
    private boolean isModelSupported() {
        boolean supportIdu = TypeParameter.idu.name().equals(mTypeParameter) && !mCategoryList[1].equals(mCurrentCategory) && !mCategoryList[8].equals(mCurrentCategory);     //IDU
        boolean supportOdu = TypeParameter.odu.name().equals(mTypeParameter) && !mCategoryList[1].equals(mCurrentCategory) && !mCategoryList[8].equals(mCurrentCategory) && !mCategoryList[9].equals(mCurrentCategory) && !mCategoryList[10].equals(mCurrentCategory);  //ODU
        return supportIdu || supportOdu;
    }

    /**
     * Logs the analyze pattern and opens the loading screen. The NOISE_BUNDLE extra carries a
     * FieldNoiseData holding the form values, the mode and unit parameters, and the upload reply's
     * uid and file_name.
     */
    private void doNoiseDiagnosis(String lOutdoorTemp, String lIndoorTemp, String lHumidityTemp, String lMediaType, JSONObject jsonRoot) {
        UserPattern.document(ServiceBottomNaviActivity.buildPatternWithMenu(USER_LOG_NOISE_ANALYZE), mContext);
        Intent intent = new Intent(mContext, ServiceNoiseLoadingActivity.class);
        FieldNoiseData data = new FieldNoiseData(Util.getLoginKey(mContext), mCurrentCategory, mCurrentMode, mCurrentType, mCurrentSubType,
                mModelEdit.getText().toString(), mLocationEdit.getText().toString(), lOutdoorTemp, lIndoorTemp, lHumidityTemp, lMediaType);
        data.setOperModeParam(mOperModeParameter);
        data.setUnitTypeParam(mTypeParameter);

        // optInt and optString fall back to 0 and empty text when a key is absent.
        int uid = jsonRoot.optInt("uid", 0);
        String fileMVDir = jsonRoot.optString("file_name", "");
        data.setUid(uid);
        data.setFileName(fileMVDir);

        intent.putExtra("NOISE_BUNDLE", data);
        startActivity(intent);
    }

    /**
     * Shows a completion dialog with the short summary that cannot be cancelled by tapping
     * outside. OK only logs the register pattern; the analytics button is added only when
     * isModelSupported holds.
     */
    private void startNoiseGuideActivity(String lOutdoorTemp, String lIndoorTemp, String lHumidityTemp, String lMediaType, String content, JSONObject jsonRoot) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(content);
        builder.setTitle(R.string.upload_complete);
        builder.setNegativeButton(R.string.sp_permission_btn_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserPattern.document(ServiceBottomNaviActivity.buildPatternWithMenu(USER_LOG_NOISE_REGISTER), mContext);
                    }
                });
        if(isModelSupported()) {
            builder.setPositiveButton(R.string.noise_analytics_title,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            doNoiseDiagnosis(lOutdoorTemp, lIndoorTemp, lHumidityTemp, lMediaType, jsonRoot);
                        }
                    });
        }
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Asks the user to turn on location. The settings button opens the system location settings
     * and the other button just closes; nothing retries afterwards, so the GPS action has to be
     * started again.
     */
    private void requestLocationSetting() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(R.string.location_setting_msg);
        builder.setTitle(R.string.location_setting_title);
        builder.setPositiveButton(R.string.permission_request_settings,
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });

        builder.setNeutralButton(R.string.sp_permission_btn_end,
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Cool and heat show the ventilation row. Any other id, including off, hides it and unticks
     * both boxes, so publishContentData skips the ventilation check. The chosen mode is saved
     * under KEY_OPERATION_MODE for the next visit.
     */
    private RadioGroup.OnCheckedChangeListener mRadioGroupButtonChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (i == R.id.first) {
                mSubModeView.setVisibility(View.VISIBLE);
                mOperModeParameter = ModeParameter.cool.name();
                mModeParameterPosition = ModeParameter.cool.ordinal();
            } else if (i == R.id.second) {
                mSubModeView.setVisibility(View.VISIBLE);
                mOperModeParameter = ModeParameter.heat.name();
                mModeParameterPosition = ModeParameter.heat.ordinal();
            } else {
                // off
                mSubModeView.setVisibility(View.GONE);
                mCheckBoxYes.setChecked(false);
                mCheckBoxNo.setChecked(false);
                mOperModeParameter = ModeParameter.off.name();
                mModeParameterPosition = ModeParameter.off.ordinal();
            }

            Config.set("KEY_OPERATION_MODE", mOperModeParameter, mContext);
        }
    };

    /**
     * Shows a notice that cannot be cancelled by tapping outside; the do-not-show-again button
     * stores TRUE under KEY_NOTICE_NOISE.
     */
    private void showNoticeDlg() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(R.string.noise_notice_msg);
        builder.setTitle(R.string.noise_notice_title);
        builder.setPositiveButton(R.string.sp_permission_btn_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        builder.setNeutralButton(R.string.sp_do_not_show_again,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Config.set("KEY_NOTICE_NOISE", "TRUE", mContext);
                    }
                });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Hides the temperature section for picked files (GALLERY, AUDIO) and shows it for recordings
     * and when nothing is attached.
     */
    private void setTemperatureView() {
        if(MEDIA_TYPE.equals(MEDIA_TYPE_GALLERY) || MEDIA_TYPE.equals(MEDIA_TYPE_AUDIO)) {
            mTemperatureView.setVisibility(View.GONE);
        } else {
            mTemperatureView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Extras from the latest intent delivered to onNewIntent.
     */
    private String lgmv_qnaid;               //LGMV
    private String lgmv_type;
    private String lgmv_usertype;
    private String lg_mvid;

    /**
     * Receives the other app's reply. A non-empty uid extra is split on commas and replaces any
     * earlier ids; for example, 12,34 gives two ids, and so does 12,34, because split drops
     * trailing empty strings. The attachment row then replaces the upload button. A missing or
     * empty uid leaves the earlier ids unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //LGMV
        if (intent != null) {
            lgmv_qnaid = intent.getStringExtra("qnaid");
            lgmv_type = intent.getStringExtra("type");
            lgmv_usertype = intent.getStringExtra("usertype");
            lg_mvid = intent.getStringExtra("uid");

            if (lg_mvid != null && !lg_mvid.isEmpty()) {
                String[] array = lg_mvid.split("\\,");
                mEditCSVFileNum.clear();
                for (int i = 0; i < array.length; i++) {
                    String uid = array[i];
                    mEditCSVFileNum.add(uid);
                }
                mLGMVBtnView.setVisibility(View.GONE);
                mMVFileAttachView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Launches the other app by package name, or shows a dialog from Util when no launch intent
     * exists. The extras carry a random qnaid, the fixed type qnatype, the stored user id, and a
     * user-type word mapped from user_type (0 employee, 1 himsolutek, 2 partner, 3 guest,
     * otherwise unknown). onNewIntent reads extras with the same names.
     */
    private void uploadMVData() {                           //LGMV
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.lge.android.lgmv");
        if (launchIntent == null) {
            Util.showLGMVDialog(mContext, "com.lge.android.lgmv");
            return;
        }
        // NEW_TASK starts the other app in its own task, and CLEAR_TOP clears activities above the
        // target if it is already running.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The first 13 characters of a random UUID string: 8 hex digits, a hyphen and 4 more hex
        // digits.
        String qnaid = UUID.randomUUID().toString().substring(0, 13);
        String myid = Config.get("user_id", mContext);
        String usertype;
        int mType = Config.getInt("user_type", mContext);

        switch (mType) {
            case 0:
                usertype = "employee"; break;
            case 1:
                usertype = "himsolutek"; break;
            case 2:
                usertype = "partner"; break;
            case 3:
                usertype = "guest"; break;
            default:
                usertype = "unknown";
        }

        launchIntent.putExtra("qnaid", qnaid);
        launchIntent.putExtra("type", "qnatype");
        launchIntent.putExtra("id", myid);
        launchIntent.putExtra("usertype", usertype);

        String uid = "";

        Logger.d("LGMV >>> qnaid = " + qnaid
                + ",\ntype = " + "qnatype"
                + ",\nid = " + myid
                + ",\nusertype = " + usertype
                + ",\nuid = " + uid);
        try {
            startActivity(launchIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "LGMV app not found.", Toast.LENGTH_SHORT).show();
        }

    }




}
