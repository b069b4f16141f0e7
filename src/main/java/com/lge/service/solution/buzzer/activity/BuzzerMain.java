/*
 * Records sound from an appliance's buzzer through the microphone, decodes it into user or service
 * data records, and opens the result screen when decoding succeeds. onCreate sets up the toolbar,
 * the language-based default product type, the recorder and decoder, and the click listeners, then
 * checks permissions and shows the product-type picker. The receive button calls checkDecoding,
 * which registers a sync broadcast receiver, starts recording, shows guide dialogs and runs the
 * decoder on a daemon thread. When the decoder returns, a runnable on the main thread chooses
 * between timeout, cancel, sync failure, decode failure and success, using flags that the click
 * handlers also set. Accepted records go to the front of static lists capped at five, and
 * finishCheck needs two back presses within two seconds to close the screen.
 */
package com.lge.service.solution.buzzer.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.lge.android.smartdiagnosis.core.AudioRec;
import com.lge.android.smartdiagnosis.core.Decoder;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.buzzer.utility.HelpUIDialog;
import com.lge.service.solution.buzzer.utility.HelpUIDialogGuide;
import com.lge.service.solution.buzzer.utility.LLog;
import com.lge.service.solution.buzzer.utility.ServiceData;
import com.lge.service.solution.buzzer.utility.UserData;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BuzzerMain extends ServiceBaseActivity {
    /**
     * Length in milliseconds (2000) of the window in which a second finishCheck call closes the
     * screen.
     */
    private static final long HANDLER_END_DELAY_TIME = 2000L;
    /**
     * Message code that handleMessage answers by clearing flag; mHandlerEnd sends and removes the
     * same value as a literal 0.
     */
    private static final int HANDLER_WHAT_END = 0;

    /**
     * Ordinals index the picker items in selectBgPopup and are stored in bgType (STAND 0, WALL 1,
     * PORTABLE 2, WINDOW 3), so the constant order must match the items array order.
     */
    public enum ProductType {
        STAND,   // 스탠드
        WALL,    // 벽걸이
        PORTABLE,// 이동식
        WINDOW   // 창문형
    }

    /**
     * Codes that SetSelectActivity can store in SelectedActivity.
     */
    public static final int SELECTED_MAIN = 0;
    public static final int SELECTED_OPEN_SOURCE = 4;
    public static final int SELECTED_FAQ = 5;

    /**
     * Kind of the last decoded record, taken from mDecoder.getType() on success: 0 for user data,
     * 1 for service data; the test path sets 1.
     */
    public static int resultType = 0;
    /**
     * When true, checkDecoding fills the service list with two fixed records and opens the result
     * screen at once, and the result handler skips its sync-failure branch.
     */
    public static boolean testCode = false;
    /**
     * Cap on each record list; a full list drops its entry at index 4 before the new record goes
     * in at index 0, so lists are newest first.
     */
    private static final int MAX_DATA = 5;

    /**
     * Static so other screens can read the records; initRecordVar gives both lists new empty
     * instances in every onCreate.
     */
    public static List<UserData> userDataList;
    public static List<ServiceData> serviceDataList;

    private static UserData userData;
    private static ServiceData serviceData;

    /**
     * Timed guide dialog shown while recording; recGuiding creates a new one for each attempt, the
     * cancel paths stop its timer and onResume restarts it.
     */
    private HelpUIDialog helpdialog;
    private HelpUIDialog helpdialogSub;
    /**
     * Dialog whose only button cancels the running attempt; receiveClickPopup creates it and
     * failReceiving closes it.
     */
    private AlertDialog recDialog;
    private AudioManager am;
    private Handler mHandler;
    private Decoder mDecoder;
    private Thread mDecoderThread;

    private AudioRec mAudioRec;
    /**
     * Retry dialog built by failReceiving; selectBgPopup dismisses it before showing the picker.
     */
    private AlertDialog dialog;
    public static int mMicLevel;
    private boolean flag;
    private HelpUIDialogGuide helpDialogGuide;
    public EditText mDumpCntEditView;
    /**
     * True from the first back press in finishCheck until mHandlerEnd resets it after
     * HANDLER_END_DELAY_TIME.
     */
    private boolean mFlagEnd = false;

    /**
     * ProductType ordinal of the chosen product; setScreen picks a default from the language and
     * the picker overwrites it.
     */
    public static int bgType;
    public static RelativeLayout mainBg;
    public static Locale locale;
    public static String lang;
    private TextView mProductMainTitle;
    private Activity activity;

    /**
     * Called by mmHandler with the messages it receives; for code 0 it clears flag.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_WHAT_END:
                flag = false;
                break;
        }
    }

    /**
     * Writes the shared static field, e.g. SELECTED_FAQ stores 5.
     */
    public static void SetSelectActivity(int activity) {
        SelectedActivity = activity;
    }

    public static int SelectedActivity;

    boolean mflag = true;
    /**
     * Checked first by the result handler; when true the attempt's result is only logged and no
     * dialog changes. This class never sets it to true.
     */
    public boolean timeout = false;
    /**
     * Set true by every cancel button and reset to false only by the receive button, so a retry
     * from the failure dialog keeps its value; read by the result handler and isClickedCancelBtn.
     */
    private boolean isReceiveCancelbutton = false;
    /**
     * Set true by the sync receiver on the main thread and reset to false when the handler takes
     * the success branch, so a later attempt needs a new broadcast.
     */
    private boolean isSyncSuccess = false;
    private BroadcastReceiver mSyncBCR;
    /**
     * Passed to requestPermissions; onRequestPermissionsResult does not compare it.
     */
    private final int requestCode = 1000;

    List<String> values = new ArrayList<String>();

    /**
     * Closes the help guide dialog opened by helpPopup.
     */
    private View.OnClickListener helpclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LLog.d("LGAC_LOG", "*** ClickListener ***  Help Guide Selected...***");
            // Every listener first disables the tapped view for 700 ms so repeated taps are
            // ignored.
            buttonDisabler(v);
            helpDialogGuide.cancel();
        }
    };

    private View.OnClickListener manageFieldListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            buttonDisabler(v);
            helpPopup();
        }
    };

    private View.OnClickListener setFieldListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            buttonDisabler(v);
            selectBgPopup();
        }
    };

    /**
     * Cancels the retry dialog held in dialog.
     */
    private View.OnClickListener dialogCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LLog.d("LGAC_LOG", "*** ClickListener ***  Dialog Cancel Button Selected...***");
            buttonDisabler(v);
            dialog.cancel();
        }
    };

    /**
     * Starts a new receive attempt; the cancel flag from the previous attempt is cleared so the
     * result handler does not treat the new result as cancelled.
     */
    private View.OnClickListener recBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            buttonDisabler(v);
            stopAudio();
            isReceiveCancelbutton = false;
            checkDecoding();
        }
    };

    /**
     * Cancels a running attempt: closes both guide dialogs, stops the guide timer and clears the
     * decoder's running flag; the result handler then takes its cancel branch.
     */
    private View.OnClickListener receiveCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LLog.d("LGAC_LOG", "*** ClickListener ***  Receive Cancel Button Selected...***");
            buttonDisabler(v);
            isReceiveCancelbutton = true;
            LLog.e("LGAC_LOG", "취소버튼 눌림" + isReceiveCancelbutton);
            recDialog.cancel();
            helpdialog.cancel();
            helpdialog.SetStopTimer();
            mDecoder.mIsDecoderThread = false;
        }
    };

    /**
     * Same cancel steps as receiveCancelClickListener, but it closes the retry dialog instead of
     * recDialog.
     */
    private View.OnClickListener retryCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LLog.d("LGAC_LOG", "*** ClickListener ***  Receive Cancel Button Selected...***");
            buttonDisabler(v);
            isReceiveCancelbutton = true;
            LLog.e("LGAC_LOG", "리트라이 팝업 취소버튼 눌림" + isReceiveCancelbutton);
            dialog.cancel();
            helpdialog.cancel();
            helpdialog.SetStopTimer();
            mDecoder.mIsDecoderThread = false;
        }
    };

    /**
     * Closes the retry dialog and starts a new attempt without resetting isReceiveCancelbutton.
     */
    private View.OnClickListener receiveTRYClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LLog.d("LGAC_LOG", "*** ClickListener ***  Receive Cancel Button Selected...***");
            buttonDisabler(v);
            dialog.cancel();
            dialog.dismiss();
            checkDecoding();
            LLog.d("LGAC_LOG", "리트라이버튼 누름" + mDecoder.mIsDecoderThread);
        }
    };

    /*******************[START] funtion definition**********************/
    private RelativeLayout manageField;
    /**
     * Assigned in initializeListener; receiveButton is disabled during an attempt and enabled
     * again by the result handler.
     */
    private RelativeLayout setField;
    private Button receiveButton;

    /**
     * [START][Method Name] onCreate
     * [Description] 초기 함수로, 각 초기화 및 런타임 권한 확인
     **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buzzer_main);
        setActionBar();

        activity = this;
        mProductMainTitle = (TextView) findViewById(R.id.product_main_title);
        // lang must be set here because setScreen reads it next and getDateString reads it later.
        showLocale();   // show locale
        setScreen();
        // Creates mHandler, the recorder and the decoder, which checkDecoding and the click
        // listeners use.
        initRecordVar();
        initializeListener();
        stopAudio();

        boolean isPermissionAllGranted = true;
        String[] permissions;
        int permissionResult;

        // From Android Q on, only RECORD_AUDIO is requested. Below Q, WRITE_EXTERNAL_STORAGE is
        // also needed. onRequestPermissionsResult reads grantResults with the same length, 1 or 2,
        // and takes the empty arrays of an interrupted request as a denial.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{Manifest.permission.RECORD_AUDIO};
            permissionResult = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            isPermissionAllGranted = permissionResult == PackageManager.PERMISSION_GRANTED;
        } else {
            permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            int permissionResult1 = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
            int permissionResult2 = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            isPermissionAllGranted = permissionResult1 == PackageManager.PERMISSION_GRANTED && permissionResult2 == PackageManager.PERMISSION_GRANTED;
        }
        // With everything already granted the product picker shows at once; otherwise it shows
        // from onRequestPermissionsResult after a grant.
        if (!isPermissionAllGranted) requestPermissions(permissions, requestCode);
        else selectBgPopup();
    }
    /*********************[END] onCreate*********************/

    /**
     * [START][Method Name] setActionBar
     * [Description] 액션바 레이아웃 설정
     **/
    protected void setActionBar() {
        // Puts a custom title in the toolbar and makes its home view act like the back key.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.menu_title_rac_diagnosis));
        // Hides the default action bar title so only the custom text view shows.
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
    /*********************[END] setActionBar*********************/

    /**
     * [START][Method Name] onRequestPermissionsResult
     * [Description] 런타임 권한요청에 대한 결과 처리
     **/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grants are read by position: index 0 is RECORD_AUDIO, and below Q index 1 is
        // WRITE_EXTERNAL_STORAGE, matching the array built in onCreate.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean isPermissionAllGranted = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isPermissionAllGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        } else {
            isPermissionAllGranted = grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED;
        }

        if (isPermissionAllGranted) selectBgPopup();
        else {
            // On a denial the settings dialog opens and a toast explains why.
            showAppDetail();
            Toast.makeText(getApplicationContext(), R.string.permission_toast, Toast.LENGTH_SHORT).show();
        }
    }
    /*********************[END] onRequestPermissionsResult*********************/

    /**
     * [START][Method Name] showAppDetail
     * [Description] 권한이 없을 시 팝업 표시
     **/
    public void showAppDetail() {
        // Neither button leaves the screen open: the first opens the app's settings page and
        // finishes, the second shows a toast and finishes; setCancelable(false) blocks dismissing
        // it with back.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.permission_request).setMessage(R.string.permission_request_confirm_message_mic).setPositiveButton(R.string.permission_request_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startInstalledAppDetailsActivity(activity);
            }
        }).setNegativeButton(R.string.permission_request_close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(getApplicationContext(), R.string.permission_toast, Toast.LENGTH_SHORT).show();
                finish();
            }
        }).setCancelable(false).create().show();
    }

    /**
     * [START][Method Name] startInstalledAppDetailsActivity
     * [Description] 설정 페이지로 화면전환
     **/
    public static void startInstalledAppDetailsActivity(final Activity context) {
        // Opens the system details page for this package through a "package:" URI, then finishes
        // the caller, so the permission check in onCreate runs again only when the screen is
        // opened anew.
        final Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(i);
        context.finish();
    }

    /**
     * [START][Method Name] showLocale
     * [Description] 시스템 언어 설정
     **/
    private void showLocale() {
        // Stores the device locale and its language code in static fields; setScreen and
        // getDateString compare lang with "ko".
        locale = getResources().getConfiguration().locale;
        lang = locale.getLanguage();
        LLog.e("LGAC_LOG", "System Language : " + locale.getDisplayLanguage());
        LLog.e("LGAC_LOG", "System Locale : " + lang);
    }

    /**
     * [Method Name] setScreen
     *  [Description] 제품 유형 선택 무늬 설정
     **/
    private void setScreen() {
        mainBg = (RelativeLayout) findViewById(R.id.main_activity);
        // For "ko" the default is STAND (0) with the PAC background, otherwise WALL (1) with the
        // RAC background; bgType then preselects that item in the picker.
        if (lang.equals("ko")) {
            bgType = ProductType.STAND.ordinal();
            mainBg.setBackgroundResource(R.drawable.main_bg_pac);
        } else {
            bgType = ProductType.WALL.ordinal();
            mainBg.setBackgroundResource(R.drawable.main_bg_rac);
        }
    }

    /**
     * [Method Name] initRecordVar
     * [Description] 녹화 변수 초기화
     **/
    private void initRecordVar() {

        // While this screen is in front, the volume keys change the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Built on the main thread in onCreate, so runnables posted from the receiver and the
        // decoder thread run on the main thread.
        mHandler = new Handler();
        mAudioRec = new AudioRec(this);
        // The decoder is given the recorder, the source of the audio it decodes.
        mDecoder = new Decoder(mAudioRec, this);

        serviceDataList = new ArrayList<ServiceData>();
        userDataList = new ArrayList<UserData>();
    }

    /**
     * [Method Name] initializeListener
     * [Description] 이벤트 리스너 생성
     **/
    private void initializeListener() {
        manageField = (RelativeLayout) findViewById(R.id.main_manage_guide_layout);
        manageField.setOnClickListener(manageFieldListener);

        setField = (RelativeLayout) findViewById(R.id.main_setting_layout);
        setField.setOnClickListener(setFieldListener);

        receiveButton = (Button) findViewById(R.id.btn_import_nfc_data);
        receiveButton.setOnClickListener(recBtnListener);

    }

    /**
     * Requests lasting audio focus on the music stream with no listener, so players that follow
     * focus rules stop before the microphone records; a refusal is only logged.
     */
    private void stopAudio() {
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            LLog.i("LGAC_LOG", "***음악 꺼짐***");
        }
    }

    /**
     * Runs one receive attempt and is called by the receive button and by retry in failReceiving.
     * The result handler runs after runDecoder returns.
     */
    private void checkDecoding() {
        // The broadcast fires on a receiver thread, so isSyncSuccess is set through mHandler on
        // the main thread. That is where the result handler reads it. The last attempt's receiver
        // is dropped first, so one receiver is registered at a time.
        if (mSyncBCR != null) {
            unregisterReceiver(mSyncBCR);
        }
        mSyncBCR = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // getType() indexes this array, 0 for user mode and 1 for service
                            // mode; the catch keeps a bad index from skipping the flag update
                            // below.
                            String SyncType[] = new String[]{"\nsyncType : User mode", "\nsyncType : Service mode"};
                            LLog.e("LGAC_LOG", "Sync Pos : " + mDecoder.getStartPos() + SyncType[mDecoder.getType()]);
                        } catch (Exception e) {
                            /* Do Nothing */
                        }
                        isSyncSuccess = true;
                    }
                });
            }
        };

        // The action string in the filter is the only link to the sender; without a broadcast
        // isSyncSuccess stays false and, unless timed out or cancelled, the attempt ends in
        // failReceiving.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mSyncBCR, new IntentFilter("SyncIsDetected"), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mSyncBCR, new IntentFilter("SyncIsDetected"));
        }

        receiveButton.setEnabled(false);

        // Recording starts before the decoder thread, which reads from mAudioRec.
        mAudioRec.startRecording();
        // Shows helpdialog and then recDialog on top of it.
        recGuiding();

        // Test path: two service records built from fixed 16-value arrays take indexes 0 and 1 of
        // a new list and the result screen opens; recording and decoding still start below.
        if (testCode) {
            serviceDataList = new ArrayList<ServiceData>();
            resultType = 1;
            int[] NumArray1 = {0x05, 0x91, 0x00, 0x93, 0xff, 0x00, 0x00, 0x00, 0x00, 0x20, 0x00, 0x00, 0x00, 0x00, 0x2a, 0xa3};
            int[] NumArray2 = {0x64, 0x91, 0x00, 0x93, 0xff, 0x00, 0x00, 0x00, 0x00, 0x20, 0x00, 0x00, 0x00, 0x00, 0x2a, 0xa3};

            serviceData = new ServiceData(this, NumArray1, getDateString());
            serviceDataList.add(0, serviceData);

            serviceData = new ServiceData(this, NumArray2, getDateString());
            serviceDataList.add(1, serviceData);
            startActivity(new Intent(this, BuzzerInfo.class));
        }

        // runDecoder blocks this thread until decoding ends; recording stops only afterwards, and
        // the result is handed to the main thread.
        mDecoderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                mDecoder.runDecoder();
                mAudioRec.stopRecording();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A screen left while decoding has no window for the result's dialogs.
                        if (isDestroyed()) return;
                        receiveButton.setEnabled(true);
                        LLog.e("LGAC_LOG", "mDecoder.mResultStr = " + mDecoder.mStrBuf);
                        // Checks run in this order: timeout, cancel, sync failure, then the decode
                        // result. For example, if the user cancelled, only the guide dialog
                        // closes, even when a sync was detected.
                        if (timeout == true) {
                            LLog.d("LGAC_LOG", "*** 타임 아웃.~~~~~~~. ***");
                        } else if (isReceiveCancelbutton == true) {
                            LLog.d("LGAC_LOG", "*** 취소버튼 눌림 ***");
                            helpdialog.cancel();
                        } else if (testCode == false && (isSyncSuccess == false)) {
                            LLog.d("LGAC_LOG", "*** 싱크 실패 .. ***");
                            failReceiving();
                        } else {
                            LLog.d("LGAC_LOG", "*** 싱크 성공 ***");
                            // Reset before the outcome is known, so the next attempt needs a new
                            // sync broadcast.
                            isSyncSuccess = false;
                            if (mDecoder.mSuccess == true) {

                                LLog.d("LGAC_LOG", "*** 디코딩 성공 ***");
                                helpdialog.cancel();
                                mDecoder.mIsDecoderThread = false;

                                // 0 builds a UserData record, 1 a ServiceData record; any other
                                // value shows the failure dialog.
                                resultType = mDecoder.getType();

                                if (resultType == 0) {
                                    // Example: with five records, the entry at index 4 is removed
                                    // and the new record goes in at index 0, so the list stays at
                                    // five.
                                    if (userDataList.size() == MAX_DATA) {
                                        userDataList.remove(MAX_DATA - 1);
                                    }
                                    userData = new UserData(BuzzerMain.this, (mDecoder.mFinalOutput), getDateString());

                                    // A record with missing data shows the retry dialog and is not
                                    // added to the list.
                                    if(userData.uMissingData()) {
                                        LLog.d("LGAC_LOG", "*** 고객용 데이터 예외 실패 ***");
                                        failReceiving();
                                    }else {
                                        LLog.d("LGAC_LOG", "*** 유저 데이터 수신 성공 ***");
                                        userDataList.add(0, userData);
                                        Intent SECONDintent = new Intent(BuzzerMain.this, BuzzerInfo.class);
                                        startActivity(SECONDintent);
                                    }

                                } else if (resultType == 1) {
                                    if (serviceDataList.size() == MAX_DATA) {
                                        serviceDataList.remove(MAX_DATA - 1);
                                        LLog.d("LGAC_LOG", "*** 데이터가 5개여서 remove(4)  ***");
                                    }
                                    LLog.d("LGAC_LOG", "mDecoder.mFinalOutput :" + Arrays.toString(mDecoder.mFinalOutput));
                                    serviceData = new ServiceData(BuzzerMain.this, (mDecoder.mFinalOutput), getDateString());

                                    if(serviceData.sMissingData()) {
                                        LLog.d("LGAC_LOG", "*** 서비스용 데이터 예외 실패 ***");
                                        failReceiving();
                                    }else {
                                        LLog.d("LGAC_LOG", "*** 서비스 데이터 수신 성공 ***");
                                        serviceDataList.add(0, serviceData);
                                        Intent SECONDintent = new Intent(BuzzerMain.this, BuzzerInfo.class);
                                        startActivity(SECONDintent);
                                    }
                                } else {
                                    LLog.d("LGAC_LOG", "*** 제품타입 예외 실패 ***");
                                    failReceiving();
                                }
                            } else {
                                LLog.d("LGAC_LOG", "*** 디코딩 실패 ***");
                                failReceiving();
                            }
                        }
                    }
                });
            }
        });
        // Daemon, so this thread never keeps the process running.
        mDecoderThread.setDaemon(true);
        // Set before start so the decoder sees it true from its first step; the cancel paths,
        // failReceiving, finishCheck and onDestroy clear it.
        mDecoder.mIsDecoderThread = true;
        mDecoderThread.start();

    }

    /**
     * [Method Name] recGuiding
     * [Description] 녹화 안내 팝업 표시
     **/
    public void recGuiding() {
        // A new guide dialog for each attempt; setCancelable(false) stops back or an outside tap
        // from closing it.
        helpdialog = new HelpUIDialog(this);
        helpdialog.show();
        helpdialog.setCancelable(false);
        receiveClickPopup();
    }

    /**
     * [Method Name] helpPopup
     * [Description] 도움말 창 표시
     **/
    private void helpPopup() {
        // Its button closes it through helpclickListener.
        helpDialogGuide = new HelpUIDialogGuide(this, helpclickListener);
        helpDialogGuide.show();
    }

    /**
     * [Method Name] failReceiving
     * [Description] 데이터 수실 실패시 팝업 표시
     **/
    public void failReceiving() {
        if (recDialog != null) {
            recDialog.dismiss();
            recDialog.cancel();
        }

        if (helpdialog != null) {
            helpdialog.SetStopTimer();
            helpdialog.cancel();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.popup_fail_buzzer_title).setMessage(R.string.popup_fail_buzzer_message).setPositiveButton(R.string.popup_buzzer_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LLog.d("LGAC_LOG", "*** ClickListener ***  Receive Cancel Button Selected...***");
                isReceiveCancelbutton = true;
                LLog.e("LGAC_LOG", "retry 팝업 취소 버튼 선택" + isReceiveCancelbutton);
                dialog.cancel();
                helpdialog.cancel();
                helpdialog.SetStopTimer();
                mDecoder.mIsDecoderThread = false;
            }
        }).setNegativeButton(R.string.popup_buzzer_btn_retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LLog.d("LGAC_LOG", "*** ClickListener ***  Receive Cancel Button Selected...***");
                dialog.cancel();
                dialog.dismiss();
                checkDecoding();
                LLog.d("LGAC_LOG", "retry 선택" + mDecoder.mIsDecoderThread);
            }
        }).setCancelable(false);
        dialog = builder.create();
        dialog.show();
        // Cleared after the dialog shows, so a retry sets it true again in checkDecoding.
        mDecoder.mIsDecoderThread = false;
        LLog.e("LGAC_LOG", "실패 팝업!!!!!!!!!!");
    }

    /**
     * [Method Name] selectBgPopup
     * [Description] 벽걸이/스텐드/창문형/이동식 선택 팝업 표시
     **/
    public void selectBgPopup() {
        // Hides the retry dialog first so the picker is not shown over it.
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this).setTitle(R.string.popup_set_title);

        String[] items = {getString(R.string.popup_set_PAC), getString(R.string.popup_set_RAC), getString(R.string.popup_set_portable), getString(R.string.popup_set_window)};

        // bgType preselects the current item; each tap applies its background and title at once,
        // e.g. item 2 selects PORTABLE and the portable background.
        dialogBuilder.setSingleChoiceItems(items, bgType, (dialog, item) -> {
            bgType = item;

            if (bgType == ProductType.WALL.ordinal()) {
                mainBg.setBackgroundResource(R.drawable.main_bg_rac);
                mProductMainTitle.setText(R.string.popup_set_RAC);
            } else if (bgType == ProductType.STAND.ordinal()) {
                mainBg.setBackgroundResource(R.drawable.main_bg_pac);
                mProductMainTitle.setText(R.string.popup_set_PAC);
            } else if (bgType == ProductType.PORTABLE.ordinal()) {
                mainBg.setBackgroundResource(R.drawable.main_bg_portable);
                mProductMainTitle.setText(R.string.popup_set_portable);
            } else {
                mainBg.setBackgroundResource(R.drawable.main_bg_window);
                mProductMainTitle.setText(R.string.popup_set_window);
            }
        });

        // Empty handler: the button only closes the picker, because choices were applied on tap.
        dialogBuilder.setPositiveButton(R.string.popup_btn_ok, (dialog, which) -> {

        });

        dialogBuilder.show();
    }

    /**
     * [Method Name] receiveClickPopup
     * [Description] 데이터 수신 시작 팝업 표시
     **/
    public void receiveClickPopup() {
        // Replaces any earlier recDialog so only one is shown; its single button cancels the
        // attempt like receiveCancelClickListener, but leaves the dialog itself to close on click.
        if (recDialog != null) {
            recDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.popup_guide_buzzer_title).setMessage(R.string.popup_guide_buzzer_message).setPositiveButton(R.string.popup_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LLog.d("LGAC_LOG", "*** ClickListener ***  Receive Cancel Button Selected...***");
                isReceiveCancelbutton = true;
                LLog.e("LGAC_LOG", "취소 버튼 선택" + isReceiveCancelbutton);
                helpdialog.cancel();
                helpdialog.SetStopTimer();
                mDecoder.mIsDecoderThread = false;
            }
        }).setCancelable(false);
        recDialog = builder.create();
        recDialog.show();
    }

    /**
     * Closes recDialog when one exists; does nothing before the first attempt.
     */
    public void cancelDialog() {
        if (recDialog != null) {
            recDialog.cancel();
            recDialog.dismiss();
        }
    }

    /**
     * [Method Name] onResume
     * [Description] onResume 발생시 타이머 다시 동작
     **/
    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the guide timer only while the guide dialog is on screen.
        if (helpdialog != null) {
            if (helpdialog.isShowing()) {
                helpdialog.SetResumeTimer();
            }
        }
    }
    /*********************[END] onResume*********************/

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * [Method Name] onDestroy
     *  [Description] onDestory시 핸들러 종료 및  스레드 종료 플래그 세팅
     **/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending back-button message is removed, the decoder flag is cleared so the
        // decoder thread can stop, and the sync receiver is unregistered.
        setHandlerRemoveMessages();
        mDecoder.mIsDecoderThread = false;
        if (mSyncBCR != null) {
            unregisterReceiver(mSyncBCR);
        }
        finish();
    }

    /**
     * [Method Name] finishCheck
     * [Description] 메인 액비비티에서 뒤로가기 클릭 시,
     **/
    protected void finishCheck() {
        // First call shows a toast and arms a two-second message; a second call inside that window
        // removes the message, clears the decoder flag and finishes. Example: calls at 0 s and 1.5
        // s close the screen; a second call at 2.5 s shows the toast again.
        if (mFlagEnd == false) {
            Toast.makeText(this, getString(R.string.toast_back_button_message), Toast.LENGTH_SHORT).show();
            mFlagEnd = true;
            setHandlerEmptyMessageDelayed();
        }
        else {
            setHandlerRemoveMessages();
            mDecoder.mIsDecoderThread = false;
            finish();
        }
    }

    /**
     * [Method Name] setHandlerEmptyMessageDelayed
     * [Description] 백버튼 2초 간격 종료를 위해 delay handler 동작
     **/
    private void setHandlerEmptyMessageDelayed() {
        // After 2000 ms, message 0 reaches mHandlerEnd, which clears mFlagEnd.
        mHandlerEnd.sendEmptyMessageDelayed(0, HANDLER_END_DELAY_TIME);
    }

    /**
     * [Method Name] setHandlerRemoveMessages
     * [Description] 백버튼 2초 간격 종료를 위해 delay handler 리셋
     **/
    private void setHandlerRemoveMessages() {
        // Removing the pending message keeps it from being handled after the screen closes.
        if (mHandlerEnd.hasMessages(0)) {
            mHandlerEnd.removeMessages(0);
        }
    }

    /**
     * Handles the back-window message on the thread that built the activity; once the screen is
     * finishing the message is ignored.
     */
    private Handler mHandlerEnd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(!isFinishing()) {
                handleMessageResultEnd();
            }
        }
    };

    /**
     * [Method Name] handleMessageResultEnd
     * [Description] 종료 플래그 초기화
     **/
    private void handleMessageResultEnd() {
        mFlagEnd = false;
    }

    /**
     * Exposes the cancel flag of the current attempt.
     */
    public boolean isClickedCancelBtn(){
        return this.isReceiveCancelbutton;
    }

    /**
     * Exposes whether a sync broadcast arrived and has not yet been consumed by the success
     * branch.
     */
    public boolean isSyncDetection() {
        return this.isSyncSuccess;
    }

    /**
     * [Method Name] onKeyLongPress
     * [Description] 키 long 클릭시 동작 구현
     **/
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // A long press of back is consumed so it does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Do Nothing
            return true;
        } else {
            return super.onKeyLongPress(keyCode, event);
        }
    }

    /**
     * [Method Name] buttonDisabler
     * [Description] 버튼 클릭이 연속으로 이루어지는걸 방지하기위한 함수
     **/
    private void buttonDisabler(final View v) {
        // Disables the view and enables it again 700 ms later through a handler on the calling
        // thread.
        v.setEnabled(false);
        new Handler().postDelayed(new Runnable() {

			@Override

			public void run(){
                v.setEnabled(true);
            }

        }, 700);
    }

    /**
     * Builds the update label stored with each record, using a 12-hour clock, the short month name
     * and the AM/PM marker from the default locale. Calendar.HOUR is 0 at 12 o'clock, so 12:30 PM
     * would read 00:30 without the change to 12.
     */
    private String getDateString() {
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR);
        int min = calendar.get(Calendar.MINUTE);
        int dfm = calendar.get(Calendar.AM_PM);

        SimpleDateFormat mdf = new SimpleDateFormat("MMM");
        SimpleDateFormat ddf = new SimpleDateFormat("a");

        String MonthString;
        String DateString;

        MonthString = mdf.format(calendar.getTime());
        DateString = ddf.format(calendar.getTime());

        if (hour == 0) {
            hour = 12;
        }
        if (lang.equals("ko")) {
            // Korean order is year, month, day, marker, then time; other languages use
            // day.month.year, then time and marker; both end in padding spaces.
            return String.format(getString(R.string.temp_update)+": %d년 " + MonthString + " %d일 " + DateString + " %02d:%02d          ", year, day, hour, min);
        } else {
            return String.format(getString(R.string.temp_update)+": %d." + MonthString + ".%4d. %02d:%02d " + DateString + "          ", day, year, hour, min);
        }
    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep a destroyed
     * activity alive, and forwards each message only while the activity is still reachable.
     */
    static class mmHandler extends Handler {
        final WeakReference<BuzzerMain> mActivity;

        mmHandler(BuzzerMain activity) {
            mActivity = new WeakReference<BuzzerMain>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            BuzzerMain activity = mActivity.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }
}
