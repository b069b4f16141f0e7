/*
 * Shows a loading screen while a noise diagnosis request runs, then opens the result screen or
 * shows a failure dialog. onCreate builds the view and starts a Timer that rotates the loading
 * text every tick, then sends the request built from the FieldNoiseData extra. mCACHttpListener
 * receives the response: success cancels the timer and forwards the JSON, message and
 * FieldNoiseData to ServiceNoiseResultActivity, while failure re-sends the request once before
 * showing the dialog. The timer, the listener and the dialog all share mTimer and alertDialog, so
 * either path can end the screen.
 */
package com.lge.service.solution.noise;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.lge.service.solution.cacserver.common.CACHttpClient;
import com.lge.service.solution.noise.data.FieldNoiseData;
import com.orhanobut.logger.Logger;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ServiceNoiseLoadingActivity extends ServiceBaseActivity {
    private static final String TAG = "ServiceNoiseLoadingActivity";
    private LottieAnimationView mAnimationView;
    private Timer mTimer;
    private TextView mLoadingText;
    /**
     * Counts timer ticks; it picks the loading message and decides when the wait has timed out.
     */
    private int mCount;
    /**
     * Kept so showNoiseAnalyzeFailDlg can skip building a second dialog while one is still
     * showing.
     */
    private AlertDialog alertDialog;
    private FieldNoiseData mFieldNoiseData;

    private final String[] mAnimationList = {
            "ai_animation1.json",
            "ai_animation2.json",
            "ai_animation3.json"
    };

    private final int[] mLoadingMsgList = {
            R.string.noise_loading_msg_1,
            R.string.noise_loading_msg_2,
            R.string.noise_loading_msg_3
    };
    /**
     * With mTimerInterval this gives the timeout: ten ticks of 3000 ms after the first tick at 0
     * ms, so about 30 seconds.
     */
    private int mTotalCount = 10;
    private int mTimerInterval = 3000;

    /**
     * Allows exactly one re-send after a failed response; the second failure goes to the dialog.
     */
    private boolean retry  = true;
    private CACHttpClient.CACHttpListener mCACHttpListener = new CACHttpClient.CACHttpListener() {
        @Override
        public void onCACResponse(Bundle bundle) {
            boolean isSuccess = bundle.getBoolean(CACHttpClient.RESPONSE_TYPE, false);
            if(isSuccess) {
                String msg = bundle.getString(CACHttpClient.JSON_MESSAGE);
                String json = bundle.getString(CACHttpClient.JSON_STRING);

                Logger.d(TAG + " Success ? : " + isSuccess);
                Logger.d(TAG + " msg ? : " + msg);
                Logger.d(TAG + " json ? : " + json);

                // Stops the ticks so no further text updates or timeout dialog run after this
                // screen hands over.
                mTimer.cancel();
                Intent intent = new Intent(mContext, ServiceNoiseResultActivity.class);
                intent.putExtra(CACHttpClient.JSON_STRING, json);
                intent.putExtra(CACHttpClient.JSON_MESSAGE, msg);
                intent.putExtra("NOISE_BUNDLE", mFieldNoiseData);
                startActivity(intent);
                finish();
            } else {
                // A failed request is retried once before the failure dialog is shown
                if( retry ) {
                    retry = false;
                    Logger.d("retry diagnosis ----");
                    requestDiagnosis();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showNoiseAnalyzeFailDlg();
                        }
                    });
                }
            }


        }
    };

    private void requestDiagnosis() {

        // The extra is read again on every call, so a retry sends the same parameters as the first
        // request.
        mFieldNoiseData = (FieldNoiseData) getIntent().getSerializableExtra("NOISE_BUNDLE");
        Logger.d(TAG + " retry diagnosis  FieldNoiseData : " + mFieldNoiseData.toString());

        Bundle bundle = new Bundle();
        bundle.putString("unitType", mFieldNoiseData.getUnitTypeParam());
        bundle.putString("operMode", mFieldNoiseData.getOperModeParam());
        bundle.putString("productType", mFieldNoiseData.getSubType());
        bundle.putInt("uid", mFieldNoiseData.getUid());
        bundle.putString("productGroup", mFieldNoiseData.getCategory());

        // A new Noise is built for each request, and the listener passed in here handles its
        // outcome.
        Noise noiseHttp = new Noise(mContext, mCACHttpListener);
        noiseHttp.getNoiseGuideList(bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_noise_loading);

        initView();
        // initView runs first so mTimer is already set when the success path calls
        // mTimer.cancel().
        requestDiagnosis();
    }

    @Override
    protected void onDestroy() {
        // A Timer thread keeps firing until cancelled, so it is stopped here along with the
        // screen.
        if (null != mTimer) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        mAnimationView = findViewById(R.id.ai_animation);
        mLoadingText = findViewById(R.id.loading_text);
        Random random = new Random();
        // nextInt(100) gives 0 to 99, and modulo 3 yields index 0 for 34 values and 1 or 2 for 33
        // each.
        int selectAnimation = random.nextInt(100)%mAnimationList.length;
        Logger.d("selectAnimation : " + selectAnimation);

        mAnimationView.setAnimation("animation/" + mAnimationList[selectAnimation]);

        mTimer = new Timer();

        // Rotates the loading message each tick and gives up after mTotalCount ticks
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The pre-increment means the first tick, at 0 ms, sets mCount to 1 and
                        // shows the second message; after that the messages cycle by mCount modulo
                        // 3.
                        mLoadingText.setText(getResources().getString(mLoadingMsgList[++mCount%mLoadingMsgList.length]));
                        // Matches only when mCount is 11, the eleventh tick at 30000 ms; later
                        // ticks keep changing the text until OK cancels the timer.
                        if(mTotalCount == (mCount - 1)) {
                            Logger.d(TAG + " end 30 seconds");
                            showNoiseAnalyzeFailDlg();
                        }
                    }
                });
            }
        };
        mCount = 0;
        Logger.d(TAG + " start 30 seconds");
        mTimer.schedule(timerTask, 0, mTimerInterval);
    }

    private void showNoiseAnalyzeFailDlg() {
        // The timeout tick and the second failed response can both reach this method, and this
        // check keeps them from stacking dialogs.
        if (alertDialog != null && alertDialog.isShowing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.noise_fail_msg);
        builder.setTitle(R.string.noise_analytics_title);
        builder.setNegativeButton(
                R.string.sp_permission_btn_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if(null != mTimer) {
                            mTimer.cancel();
                        }
                        finish();
                    }
                });
        // Back and outside taps can't close the dialog, so OK is the only way out; it stops the
        // timer and finishes the screen.
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
    }
}
