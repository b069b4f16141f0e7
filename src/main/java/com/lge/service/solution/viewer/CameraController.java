/*
 * Watches and switches the torch of the first camera id that CameraManager reports. Each instance
 * holds one TorchCallback; after registerTorchCallback, each torch change for that id goes to the
 * single TorchModeHelper set through addListener, which replaces any earlier helper. The static
 * turnFlashlightOn and turnFlashlightOff get CameraManager themselves and set that same id's torch
 * mode, so they need no instance.
 */
package com.lge.service.solution.viewer;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

public class CameraController {

    private CameraManager mCameraManager;
    private TorchModeHelper mTorchModeHelper;
    public static boolean CAMERA_FLASH_FLAG = false;

    public CameraController(Context context) {
        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public interface TorchModeHelper{
        void onUpdateTorchMode(boolean enabled);
    }

    public void registerTorchCallback() {
        if (mCameraManager != null) {
            // A null handler delivers callbacks on the calling thread's looper, and registering
            // reports the current torch state right away, so addListener must run first or
            // onTorchModeChanged calls a null helper.
            mCameraManager.registerTorchCallback(mTorchCallback, null);
        }
    }

    public void unregisterTorchCallback() {
        if (mCameraManager != null) {
            // Unregistering the same field instance keeps it paired with registerTorchCallback on
            // this object.
            mCameraManager.unregisterTorchCallback(mTorchCallback);
        }
    }

    public void addListener(TorchModeHelper helper) {
        mTorchModeHelper = helper;
    }

    private CameraManager.TorchCallback mTorchCallback = new CameraManager.TorchCallback() {
        @Override
        public void onTorchModeUnavailable(String cameraId) {
            super.onTorchModeUnavailable(cameraId);
        }
        @Override
        public void onTorchModeChanged(String cameraId, boolean enabled) {
            super.onTorchModeChanged(cameraId, enabled);
            // Called for every camera id; only the first camera id, the torch that
            // turnFlashlightOn and turnFlashlightOff switch, is passed on to the helper.
            try {
                if (mCameraManager.getCameraIdList()[0].equals(cameraId)) {
                    mTorchModeHelper.onUpdateTorchMode(enabled);
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    };

    public static void turnFlashlightOn(Context context) {
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager != null) {
                // If the device reports no camera ids, index [0] throws
                // ArrayIndexOutOfBoundsException, which the CameraAccessException catch does not
                // handle.
                String cameraID = cameraManager.getCameraIdList()[0];
                cameraManager.setTorchMode(cameraID, true);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public static void turnFlashlightOff(Context context) {
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager != null) {
                String cameraID = cameraManager.getCameraIdList()[0];
                cameraManager.setTorchMode(cameraID, false);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }
}
