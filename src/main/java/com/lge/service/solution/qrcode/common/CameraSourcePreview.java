/*
 * Starts a camera source into the embedded surface only when two flags are both set:
 * startRequested, set by start(), and surfaceAvailable, kept by the surface callback.
 * startIfReady() is retried from start(), surfaceCreated() and every onLayout(), so whichever
 * happens last starts the camera. startRequested is cleared only after a start succeeds, so later
 * layout passes don't restart the camera. The permission helper stores one pending callback, which
 * onRequestPermissionsResult() runs once.
 */
package com.lge.service.solution.qrcode.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;

import java.io.IOException;

/**
 * Shows a CameraSource's preview. The camera starts once both start() has been called and the
 * preview surface exists; the overlay is then told the upright frame size. It also checks and
 * requests the camera permission (request code 1001).
 */
public class CameraSourcePreview extends ViewGroup {
  /**
   * Only results carrying this code are handled in onRequestPermissionsResult; any other code is
   * ignored.
   */
  private static final int REQUEST_CAMERA_PERMISSION = 1001;

  private final SurfaceView surfaceView;
  /**
   * Stays true after a failed start, so the next layout pass or surface creation tries again.
   */
  private boolean startRequested;
  private boolean surfaceAvailable;
  private CameraSource cameraSource;
  private GraphicOverlay overlay;
  /**
   * Only one pending callback is held, so a later request replaces an earlier one.
   */
  private Runnable onPermissionGranted;

  public CameraSourcePreview(Context context, AttributeSet attrs) {
    super(context, attrs);
    surfaceView = new SurfaceView(context);
    surfaceView.getHolder().addCallback(new SurfaceCallback());
    addView(surfaceView);
  }

  /**
   * True if the camera permission is held. Otherwise, when request is true and the view sits in an
   * activity, asks for it; onGranted then runs from onRequestPermissionsResult once granted.
   */
  public boolean isPermissionGranted(boolean request, Runnable onGranted) {
    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
      return true;
    }
    // Outside an Activity nothing is requested and onGranted is not stored.
    if (request && getContext() instanceof Activity) {
      onPermissionGranted = onGranted;
      ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    }
    return false;
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED && onPermissionGranted != null) {
      // Cleared before running, so a callback that asks for permission again can store its new
      // callback without it being wiped.
      Runnable runnable = onPermissionGranted;
      onPermissionGranted = null;
      runnable.run();
    }
  }

  public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
    this.overlay = overlay;
    // A null source stops the current one before its reference is dropped, and nothing is started
    // afterwards.
    if (cameraSource == null) {
      stop();
    }
    this.cameraSource = cameraSource;
    // If the surface doesn't exist yet, surfaceCreated() or onLayout() completes the start later.
    if (this.cameraSource != null) {
      startRequested = true;
      startIfReady();
    }
  }

  /**
   * Leaves the source and flags in place, so a later start() call can start it again.
   */
  public void stop() {
    if (cameraSource != null) {
      cameraSource.stop();
    }
  }

  /**
   * An IOException from cameraSource.start skips clearing startRequested below, so the start is
   * retried later.
   */
  private void startIfReady() throws IOException {
    if (startRequested && surfaceAvailable) {
      cameraSource.start(surfaceView.getHolder());
      if (overlay != null) {
        Size size = cameraSource.getPreviewSize();
        // Example: a 1280x720 preview gives setCameraInfo(720, 1280) in portrait and (1280, 720)
        // in landscape.
        int min = Math.min(size.getWidth(), size.getHeight());
        int max = Math.max(size.getWidth(), size.getHeight());
        if (isPortraitMode()) {
          overlay.setCameraInfo(min, max, cameraSource.getCameraFacing());
        } else {
          overlay.setCameraInfo(max, min, cameraSource.getCameraFacing());
        }
        // Drops boxes left from before this start.
        overlay.clear();
      }
      startRequested = false;
    }
  }

  private boolean isPortraitMode() {
    return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    for (int i = 0; i < getChildCount(); i++) {
      // Every child, here the single surface view, fills the whole view.
      getChildAt(i).layout(0, 0, right - left, bottom - top);
    }
    try {
      startIfReady();
    } catch (IOException e) {
      Logger.e("Could not start camera source: " + e);
    }
  }

  private class SurfaceCallback implements SurfaceHolder.Callback {
    @Override
    public void surfaceCreated(SurfaceHolder surface) {
      // Set before the check in startIfReady so it can pass.
      surfaceAvailable = true;
      try {
        startIfReady();
      } catch (IOException e) {
        Logger.e("Could not start camera source: " + e);
      }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surface) {
      // The camera isn't stopped here; a later start waits for the next surfaceCreated.
      surfaceAvailable = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
  }
}
