/*
 * Starts the system video-capture activity on first creation, turns its outcome into this
 * activity's result and then finishes, so this screen lives only as long as one recording.
 */
package com.lge.service.solution.noise;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.lge.service.solution.R;
import com.lge.service.solution.ServiceBaseActivity;
import com.orhanobut.logger.Logger;

/**
 * Records a noise video with the device camera and returns it to the caller as the string extra
 * "VideoUri" with RESULT_OK. Cancelling, or a device without a camera app, returns RESULT_CANCELED.
 */
public class ActivityVideoMainActivity extends ServiceBaseActivity {
    private static final String TAG = ActivityVideoMainActivity.class.getSimpleName();

    private ActivityResultLauncher<Intent> mCaptureLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_main);

        // The launcher is registered in onCreate, before the activity is started, as the activity
        // result API requires; it is launched only afterwards.
        mCaptureLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // The recording's content Uri comes back as the data of the result intent. A
                    // missing intent or a missing Uri counts as cancelled, even with RESULT_OK.
                    Uri videoUri = result.getData() != null ? result.getData().getData() : null;
                    Logger.d("recorded video : " + videoUri);
                    if (result.getResultCode() == Activity.RESULT_OK && videoUri != null) {
                        Intent data = new Intent();
                        // The caller receives text, not a Uri object.
                        data.putExtra("VideoUri", videoUri.toString());
                        setResult(Activity.RESULT_OK, data);
                    } else {
                        setResult(Activity.RESULT_CANCELED);
                    }
                    finish();
                });

        // Started only once; after a configuration change the capture already running reports back.
        if (savedInstanceState == null) {
            startCapture();
        }
    }

    private void startCapture() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // EXTRA_VIDEO_QUALITY 1 asks the camera app for high quality; 0 would ask for low.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        try {
            mCaptureLauncher.launch(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, R.string.video_no_camera_app, Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }
}
