/*
 * Scans QR codes with the back camera and hands a model name back to the calling activity, or lets
 * the user type one in. onCreate reads the caller's "QRBundle" and fills the labels. When the
 * preview reports camera permission, mMessageSender posts to mHandler, which builds the camera
 * source and barcode processor. Each raw value reaches the result listener: values containing a
 * PROHIBIT_WORD open KEY_LGE_URL, and the rest go through ModelConfigUtil and come back as
 * QR_SCAN_RESULT. mIsFindSuccess is shared by the listener, the dialogs and onClick, and blocks
 * scan handling while a result is pending. mCallCountryView moves from "" to "call" to "wait"
 * across onCreate, onPause and onResume, to catch a return from the country page with no country
 * chosen.
 */
package com.lge.service.solution.qr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions;
import com.lge.service.solution.Locale;
import com.lge.service.solution.MainActivity;
import com.lge.service.solution.R;
import com.lge.service.solution.qrcode.common.BarcodeScanningProcessor;
import com.lge.service.solution.qrcode.common.CameraSource;
import com.lge.service.solution.qrcode.common.CameraSourcePreview;
import com.lge.service.solution.qrcode.common.FrameMetadata;
import com.lge.service.solution.qrcode.common.GraphicOverlay;
import com.lge.service.solution.qr.dialog.CustomEditDlgListener;
import com.lge.service.solution.qr.dialog.CustomEditTextDialog;
import com.lge.service.solution.qr.dialog.ServiceAppBaseDialog;
import com.lge.service.solution.qr.dialog.ServiceAppPopupUtil;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Scans QR codes from the camera and returns the detected model name, or lets the user
 * enter a model name manually.
 */
public final class ServiceQRDetectActivity extends AppCompatActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {
    private static final String TAG = "ServiceQRDetectActivity";

    /**
     * Result codes for setResult, telling the caller how the activity ended; each result intent
     * also carries the "idCommand" extra.
     */
    public static final int QR_MANUAL_RESULT = 3001;
    public static final int QR_SCAN_RESULT = 3002;
    public static final int QR_BACK_RESULT = 3004;

    /**
     * Taken from the "id" entry of the incoming bundle and put back into every result intent, so
     * the caller can tell which request the result answers.
     */
    private int idCommand;
    /**
     * Decides whether the country image is shown, and so whether the user can reopen the country
     * page from here.
     */
    private boolean bChangableCountry = false;

    /**
     * Stays null until mHandler runs createCameraSource, and is set back to null when starting
     * fails; startCameraSource does nothing while it is null.
     */
    private CameraSource mCameraSource = null;

    private CameraSourcePreview mPreview;
    private GraphicOverlay mGraphicOverlay;
    private BarcodeScanningProcessor mBarcodeScanningProcessor;

    private Button mInputKeyboard;

    private CustomEditTextDialog mCustomEditTextDialog;

    /**
     * A boxed Boolean, so "== false" unboxes it. It is set on a scan result, on a prohibited scan
     * and on opening the keyboard dialog, and cleared by the dialog's cancel and the no-result OK.
     */
    private Boolean mIsFindSuccess = false; // blocks further scan handling while set

    private Context mContext;

    private TextView mCountryTitle;
    private ImageView mCountryImg;
    /**
     * "" means the country page was not opened on entry, "call" means onCreate opened it, and
     * "wait" means the activity was paused while it showed; onResume acts only on "wait".
     */
    private String mCallCountryView = "";

    private CustomEditDlgListener mCustomEditDlgListener = new CustomEditDlgListener() {
        @Override
        public void onOK(String model) {

            Log.d(TAG, "onOK model : " + model);

            Intent intent = new Intent();
            intent.putExtra("idCommand", idCommand);
            intent.putExtra("modelName", model);
            setResult(QR_MANUAL_RESULT, intent);
            ServiceQRDetectActivity.this.finish();
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "onCancel");
            mIsFindSuccess = false;
        }
    };

    /**
     * Every linkified match in the info text points here, and a scan containing a prohibited word
     * opens it.
     */
    public static final String KEY_LGE_URL = "https://www.company.example/common/index.jsp";
    /**
     * The test is a plain substring check, so a raw value such as "ABCcom1" contains "com" and is
     * treated as a web link, not a model code.
     */
    public static final String[] PROHIBIT_WORD = { "http","https","com","co.kr","html", };
    private TextView mLGELink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");

        // Callers must supply a "QRBundle" extra; "id" and "changeable_country" are read from it
        // without defaults being set here.
        Bundle bundle = this.getIntent().getBundleExtra("QRBundle");
        idCommand = bundle.getInt("id");
        bChangableCountry = bundle.getBoolean("changeable_country");

        Log.d(TAG, "idCommand : " + idCommand);
        Log.d(TAG, "bChangableCountry :" + bChangableCountry);

        Log.d(TAG, "mCountry : " + Locale.QR_COUNTRY);
        // With no country chosen, the country page opens first, and "call" marks that onResume
        // must check again when the user comes back.
        if(Locale.QR_COUNTRY == null || Locale.QR_COUNTRY.compareTo("") == 0) {
            mCallCountryView = "call";
            MainActivity.Remote5newView(this, MainActivity.class, "docs/Country.html");
        }

        mContext = this;

        setContentView(R.layout.activity_live_preview);

        setActionBar();

        TextView textSNCameraTitle = (TextView) findViewById(R.id.control_text);
        textSNCameraTitle.setText(Locale.SP_QR_SCAN);

        TextView textQRInfoTitle = (TextView) findViewById(R.id.qr_model_info);
        textQRInfoTitle.setText(Locale.SP_QR_INFO);

        TextView textQRInfoSubTitle = (TextView) findViewById(R.id.qr_model_info_sub);
        textQRInfoSubTitle.setText(Locale.SP_QR_INFO_SUB);

        TextView textInputKeyboardtitle = (TextView) findViewById(R.id.input_keyboard);
        textInputKeyboardtitle.setText(Locale.SP_QR_INPUT);

        mCountryTitle = (TextView) findViewById(R.id.country_title);
        mCountryTitle.setText(Locale.QR_COUNTRY);

        mCountryImg = (ImageView) findViewById(R.id.country_img);
        mCountryImg.setOnClickListener(this);
        // GONE removes the image from layout, so its click listener cannot fire when the country
        // is fixed.
        mCountryImg.setVisibility(bChangableCountry ? View.VISIBLE : View.GONE);

        mPreview = (CameraSourcePreview) findViewById(R.id.firePreview);

        mInputKeyboard = (Button) findViewById(R.id.input_keyboard);
        mInputKeyboard.setOnClickListener(this);

        // The dialog is built once here and reused for every keyboard click; its listener sends
        // results straight back through setResult.
        mCustomEditTextDialog =
                new CustomEditTextDialog(mContext, ServiceAppPopupUtil.setTitleMessageNewBtn(new Bundle(),
                        Locale.SP_MANUAL_SEARCH, Locale.SP_MANUAL_SEARCH_MSG, com.lge.service.solution.Locale.BTN_OK));

        mCustomEditTextDialog.setDialogListener(mCustomEditDlgListener);
        if (mPreview == null) {
            Log.d(TAG, "Preview is null");
        }
        mGraphicOverlay = (GraphicOverlay) findViewById(R.id.fireFaceOverlay);
        if (mGraphicOverlay == null) {
            Log.d(TAG, "mGraphicOverlay is null");
        }

        // When isPermissionGranted returns true here, mMessageSender runs on a new thread, and its
        // message brings camera setup back onto mHandler's thread.
        if (mPreview != null) {
            if(mPreview.isPermissionGranted(true, mMessageSender)) {
              new Thread(mMessageSender).start();
            }
        }

        // This is the same view as textQRInfoTitle, so the link is applied after its localized
        // text has been set.
        mLGELink = (TextView) findViewById(R.id.qr_model_info);

        // The filter ignores the matched text and returns KEY_LGE_URL, so every match links to the
        // same page no matter what it says.
        Linkify.TransformFilter mTransform = new Linkify.TransformFilter() {
            @Override
            public String transformUrl(Matcher match, String url) {
                return KEY_LGE_URL;
            }
        };
        // The string resource is compiled as a regular expression, so any regex metacharacters in
        // it act as pattern syntax, not literal text.
        Pattern pLGE = Pattern.compile(getString(R.string.sp_go_lge));
        Linkify.addLinks(mLGELink, pLGE, "", null, mTransform);

    }

    /**
     * Shown when the scanned value has no model name; mIsFindSuccess stays true until OK is
     * pressed, so frames that arrive while the dialog is open are ignored.
     */
    private void showResultNothingDlg() {
        ServiceAppPopupUtil.showDialogCommoTitleMsg(
                this,
                100,
                Locale.SP_MANUAL_NO_RESULT,
                Locale.SP_MANUAL_NO_RESULT_MSG,
                new ServiceAppBaseDialog.DialogClickListener() {
                    @Override
                    public void onOk() {
                        mIsFindSuccess = false;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void setActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView mToolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // The title is a fixed English string, unlike the other labels, which come from Locale.
        mToolbarTitle.setText("Scan QR code");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View homeupButton = toolbar.findViewById(R.id.toolbar_home);
        homeupButton.setVisibility(View.VISIBLE);
        // The toolbar home button goes through onBackPressed, so it returns the same
        // QR_BACK_RESULT as the system back key.
        homeupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("idCommand", idCommand);
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives QR_BACK_RESULT and idCommand.
        setResult(QR_BACK_RESULT, intent);

        super.onBackPressed();
    }

    private void createCameraSource() {

        // Only the QR format is enabled, so other barcode types in view produce no results.
        FirebaseVisionBarcodeDetectorOptions options = new FirebaseVisionBarcodeDetectorOptions.Builder()
                .setBarcodeFormats(FirebaseVisionBarcode.FORMAT_QR_CODE)
                .build();

        // create a detector
        FirebaseVisionBarcodeDetector detector = FirebaseVision.getInstance().getVisionBarcodeDetector(options);

        mCameraSource = new CameraSource(this, mGraphicOverlay);
        mCameraSource.setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);

        mBarcodeScanningProcessor = new BarcodeScanningProcessor(detector);
        mBarcodeScanningProcessor.setBarcodeResultListener(getBarcodeResultListener());


        // The processor and its listener are attached before startCameraSource, so the first
        // frames already reach the result handling.
        mCameraSource.setMachineLearningFrameProcessor(mBarcodeScanningProcessor);

        startCameraSource();
    }

    public BarcodeScanningProcessor.BarcodeResultListener getBarcodeResultListener(){

        return new BarcodeScanningProcessor.BarcodeResultListener()
        {

            @Override
            public void onSuccess(@NonNull Bitmap bitmap, @NonNull List<FirebaseVisionBarcode> results, @NonNull FrameMetadata frameMetadata, @NonNull GraphicOverlay graphicOverlay) {
                // All barcodes found in one frame arrive together, and each one rechecks the flag.
                for (FirebaseVisionBarcode barcode: results) {

                    // Checking the flag inside the loop means that once one barcode is accepted,
                    // the rest of that frame and all later frames are skipped.
                    if(mIsFindSuccess == false) {

                        Log.d(TAG, "onSuccess getRawValue: " + barcode.getRawValue());
                        Log.d(TAG, "onSuccess getFormat: " + barcode.getFormat());
                        Log.d(TAG, "onSuccess getValueType: " + barcode.getValueType());

                        String data = barcode.getRawValue();
                        // A barcode with no raw value is skipped without setting the flag, so
                        // scanning goes on.
                        if (data == null) {
                            continue;
                        }
                        boolean bProhibited = false;

                        for (String word : PROHIBIT_WORD) {
                            if (data.contains(word)) {
                                bProhibited = true;
                                break;
                            }
                        }
                        if (bProhibited) {
                            // The flag is set before the browser starts so that frames processed
                            // before finish() takes effect cannot fire a second intent.
                            mIsFindSuccess = true;
                            Toast.makeText(mContext, getString(R.string.sp_go_lge), Toast.LENGTH_SHORT).show();

                            Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(KEY_LGE_URL));
                            startActivity(httpIntent);
                            finish();
                            break;
                        }

                        // Set before the lookup, so a format error leaves scanning blocked until
                        // the no-result dialog is confirmed.
                        mIsFindSuccess = true;

                        //Parameter : Result Model Name
                        String resultModelName = ModelConfigUtil.getQRModelName(data);

                        // ModelConfigUtil signals an unrecognised value with this string; after
                        // continue, the flag being set makes the loop skip every remaining
                        // barcode.
                        if ("QR_FORMAT_ERROR".equals(resultModelName)) {
                            showResultNothingDlg();
                            continue;
                        }

                        Intent intent = new Intent();
                        intent.putExtra("idCommand", idCommand);
                        intent.putExtra("modelName", resultModelName);
                        // A successful scan returns the model name with QR_SCAN_RESULT and closes
                        // the activity.
                        setResult(QR_SCAN_RESULT, intent);
                        finish();

                    }
                }

            }

            @Override
            public void onFailure(@NonNull Exception e) { }
        };
    }


    /** Starts or restarts the camera source, if it exists. If the camera source doesn't exist yet
     * (e.g., because onResume was called before the camera source was created), this will be called
     * again when the camera source is created. */
    private void startCameraSource() {
        // Called from both createCameraSource and onResume; a resume before the source exists does
        // nothing, and creation starts it later.
        if (mCameraSource != null) {
            try {
                if (mPreview == null) {
                    Log.d(TAG, "resume: Preview is null");
                }
                if (mGraphicOverlay == null) {
                    Log.d(TAG, "resume: graphOverlay is null");
                }

                // On IOException the source is released and set to null, so later onResume calls
                // skip starting until a new source is built.
                mPreview.start(mCameraSource, mGraphicOverlay);
            } catch (IOException e) {
                Log.e(TAG, "Unable to start camera source.", e);
                mCameraSource.release();
                mCameraSource = null;
            }
        }
    }

    /** Leaves if no country was chosen, otherwise refreshes the country and restarts the camera. */
    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume");

        // "wait" plus an empty country means the user left the country page without choosing, so
        // the activity closes with QR_BACK_RESULT.
        if(mCallCountryView.compareTo("wait") == 0 &&
                (Locale.QR_COUNTRY == null || Locale.QR_COUNTRY.compareTo("") == 0)) {
            Intent intent = new Intent();
            intent.putExtra("idCommand", idCommand);
            setResult(QR_BACK_RESULT, intent);

            finish();
            return;
        }

        // The country page may have changed Locale.QR_COUNTRY while this activity was paused, so
        // the title is read again on each resume.
        mCountryTitle.setText(Locale.QR_COUNTRY);

        startCameraSource();
    }

    /** Stops the camera. */
    @Override
    protected void onPause() {
        super.onPause();
        mPreview.stop();


        // Only the first pause after onCreate opened the country page turns "call" into "wait",
        // which arms the check in onResume.
        if(mCallCountryView.compareTo("call") == 0) {
            mCallCountryView = "wait";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCameraSource != null) {
            mCameraSource.release();
        }

    }

    //permission listener
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "Permission granted!");

        // Only request code 1001 with the first entry granted is forwarded to the preview;
        // anything else shows a dialog that leads to the app's settings page.
        if (requestCode == (1001) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mPreview.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        else{
            PermissionRequester.Builder requester = new PermissionRequester.Builder(this);
            requester.setTitle(getString(R.string.permission_request))
                    .setMessage(getString(R.string.permission_request_confirm_message))
                    .setPositiveButtonName(getString(R.string.permission_request_settings))
                    .setNegativeButtonName(getString(R.string.permission_request_close))
                    .create()
                    .showAppDetail();  //AppSetting
        }
    }


    /**
     * Created while the activity is being constructed, so this Handler is bound to the main
     * looper. It does not read the message data; any message builds the camera source.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "handleMessage: ");

            if(mPreview !=null) {
                createCameraSource();
            }
        }
    };

    private final Runnable mMessageSender = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "mMessageSender: ");

            // Sending through mHandler moves createCameraSource off the worker thread and onto the
            // main thread.
            Message msg = mHandler.obtainMessage();
            Bundle bde = new Bundle();
            bde.putBoolean("CAMERA_PERMISSION_GRANTED", false);
            msg.setData(bde);
            mHandler.sendMessage(msg);
        }
    };

    /* custom dialog, country */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.country_img) {
            Log.i(TAG, "country_img click");
            // Opening the country page here does not set mCallCountryView, so onResume's
            // empty-country check does not apply on return.
            MainActivity.Remote5newView(this, MainActivity.class, "docs/Country.html");
        } else if (id == R.id.input_keyboard) {
            // The flag is set before the dialog shows so that camera results are ignored while
            // typing; onCancel clears it and onOK finishes the activity.
            mIsFindSuccess = true;
            mCustomEditTextDialog.show();
        }
    }
}
