/*
 * Switches the camera flash used as a torch and reports torch changes. The instance registers one
 * TorchCallback with CameraManager, which forwards each onTorchModeChanged to the TorchModeHelper
 * set by addListener. The static helpers switch the torch without an instance. Call addListener
 * before registerTorchCallback: the callback uses the helper without a null check, and
 * CameraManager reports the current torch state right after registration.
 */
package com.lge.service.solution.util;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

public class CameraController {

    private CameraManager mCameraManager;
    public static boolean CAMERA_FLASH_FLAG = false;

    private TorchModeHelper mTorchModeHelper;

    private CameraManager.TorchCallback mTorchCallback = new CameraManager.TorchCallback() {
        @Override
        public void onTorchModeUnavailable(String cameraId) {
            super.onTorchModeUnavailable(cameraId);
        }

        /**
         * 불켜거나 끌 때 결과를 나타냄
         */
        @Override
        public void onTorchModeChanged(String cameraId, boolean enabled) {
            super.onTorchModeChanged(cameraId, enabled);
            mTorchModeHelper.onUpdateTorchMode(enabled);

        }

    };

    public interface TorchModeHelper {
        void onUpdateTorchMode(boolean enabled);
    }

    public CameraController(Context context) {
        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }


    public void registerTorchCallback() {
        if (mCameraManager != null) {
            // A null handler delivers callbacks on the calling thread's Looper, so register from a
            // thread that has one, such as the main thread.
            mCameraManager.registerTorchCallback(mTorchCallback, null);
        }
    }

    public void unregisterTorchCallback() {
        if (mCameraManager != null) {
            mCameraManager.unregisterTorchCallback(mTorchCallback);
        }
    }

    public static void turnFlashlightOn(Context context) {

        try {
            final CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager != null) {
                // Targets the first listed camera id. Only CameraAccessException is caught, so an
                // empty id list, or a camera without a flash (IllegalArgumentException),
                // propagates to the caller.
                cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], true);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public static void turnFlashlightOff(Context context) {
        try {
            final CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager != null) {
                cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], false);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

    }


    public void addListener(TorchModeHelper torchModeHelper) {
        mTorchModeHelper = torchModeHelper;
    }

}
