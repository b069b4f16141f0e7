/*
 * start opens the camera that matches the facing, picks a preview size, sets the format and
 * rotation, and gives the camera four callback buffers. It then starts a worker thread that runs
 * FrameProcessingRunnable. Each buffer the camera fills goes to setNextFrame. The worker takes the
 * latest frame, runs the frame processor under processorLock and then hands the buffer back to the
 * camera. stop ends the worker before freeing the camera, and release also stops and drops the
 * processor.
 */
package com.lge.service.solution.qrcode.common;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the device camera (android.hardware.Camera) into a preview surface and hands its NV21
 * preview frames, one at a time, to the frame processor on a worker thread. A frame that arrives
 * while the previous one is still being handed on replaces any frame waiting before it.
 */
public class CameraSource {
  /**
   * The preview size closest to 640x480, by summed width and height difference, is chosen.
   */
  private static final int REQUESTED_PREVIEW_WIDTH = 640;
  private static final int REQUESTED_PREVIEW_HEIGHT = 480;
  /**
   * The number of buffers that circulate between the camera, the pending slot and the worker.
   */
  private static final int PREVIEW_BUFFER_COUNT = 4;

  private final Activity activity;
  private final GraphicOverlay graphicOverlay;
  /**
   * Guards frameProcessor between the worker and the setter and release methods.
   */
  private final Object processorLock = new Object();
  private final FrameProcessingRunnable processingRunnable = new FrameProcessingRunnable();
  /**
   * Keyed by array identity, because the camera hands back the very arrays that were given to
   * addCallbackBuffer.
   */
  private final Map<byte[], ByteBuffer> bytesToByteBuffer = new IdentityHashMap<>();

  private Camera camera;
  private Thread processingThread;
  private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
  /**
   * Quarter turns from 0 to 3, computed in setRotation and sent with each frame.
   */
  private int rotation;
  private Size previewSize;
  private VisionImageProcessor frameProcessor;

  public CameraSource(Activity activity, GraphicOverlay overlay) {
    this.activity = activity;
    this.graphicOverlay = overlay;
    if (graphicOverlay != null) {
      graphicOverlay.clear();
    }
  }

  /**
   * Stops the camera and the frame processor for good.
   */
  public void release() {
    stop();
    synchronized (processorLock) {
      if (graphicOverlay != null) {
        graphicOverlay.clear();
      }
      if (frameProcessor != null) {
        frameProcessor.stop();
        frameProcessor = null;
      }
    }
  }

  /**
   * Opens the camera, shows its preview on holder and starts handing frames on. Does nothing if
   * already started.
   */
  public synchronized CameraSource start(SurfaceHolder holder) throws IOException {
    if (camera != null) {
      return this;
    }
    // Also sets previewSize and rotation for the frames that follow.
    camera = createCamera();
    try {
      camera.setPreviewDisplay(holder);
      camera.startPreview();
    } catch (IOException | RuntimeException e) {
      // On failure the camera is freed and left null so that start can be tried again; a
      // RuntimeException is wrapped in an IOException.
      camera.release();
      camera = null;
      throw e instanceof IOException ? (IOException) e : new IOException(e);
    }
    // Needed when restarting, because stop left the runnable inactive.
    processingRunnable.setActive(true);
    processingThread = new Thread(processingRunnable, "CameraSource");
    processingThread.start();
    return this;
  }

  /**
   * Stops the preview and frees the camera; start can be called again afterwards.
   */
  public synchronized void stop() {
    // Deactivation wakes the worker; the join then waits until it has left, so no frame is handled
    // after the camera is released.
    processingRunnable.setActive(false);
    if (processingThread != null) {
      try {
        processingThread.join();
      } catch (InterruptedException e) {
        Logger.d("Frame processing thread interrupted on stop.");
        Thread.currentThread().interrupt();
      }
      processingThread = null;
    }
    if (camera != null) {
      camera.stopPreview();
      camera.setPreviewCallbackWithBuffer(null);
      try {
        camera.setPreviewDisplay(null);
      } catch (IOException e) {
        Logger.e("Failed to clear camera preview: " + e);
      }
      camera.release();
      camera = null;
    }
    // The next start allocates new buffers and registers them here again.
    bytesToByteBuffer.clear();
  }

  /**
   * Camera.CameraInfo.CAMERA_FACING_BACK (0) or CAMERA_FACING_FRONT (1); used from the next start.
   */
  public synchronized void setFacing(int facing) {
    if (facing != Camera.CameraInfo.CAMERA_FACING_BACK && facing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
      throw new IllegalArgumentException("Invalid camera: " + facing);
    }
    this.facing = facing;
  }

  public int getCameraFacing() {
    return facing;
  }

  /**
   * Size of the preview frames as the camera delivers them; null before the first start.
   */
  public Size getPreviewSize() {
    return previewSize;
  }

  public void setMachineLearningFrameProcessor(VisionImageProcessor processor) {
    synchronized (processorLock) {
      if (graphicOverlay != null) {
        graphicOverlay.clear();
      }
      if (frameProcessor != null) {
        frameProcessor.stop();
      }
      frameProcessor = processor;
    }
  }

  private Camera createCamera() throws IOException {
    // Uses the first camera whose facing matches.
    int cameraId = getIdForRequestedCamera(facing);
    if (cameraId == -1) {
      throw new IOException("Could not find requested camera.");
    }
    Camera newCamera;
    try {
      newCamera = Camera.open(cameraId);
    } catch (RuntimeException e) {
      throw new IOException("Could not open camera " + cameraId, e);
    }
    Camera.Parameters parameters = newCamera.getParameters();
    // For example, between 1280x720 (difference 640+240=880) and 640x360 (0+120=120), 640x360 is
    // chosen.
    Camera.Size size = selectPreviewSize(parameters.getSupportedPreviewSizes());
    if (size == null) {
      newCamera.release();
      throw new IOException("Could not find suitable preview size.");
    }
    previewSize = new Size(size.width, size.height);
    parameters.setPreviewSize(size.width, size.height);
    parameters.setPreviewFormat(ImageFormat.NV21);
    // Must run before setParameters so that the JPEG rotation set inside it is applied.
    setRotation(newCamera, parameters, cameraId);

    List<String> focusModes = parameters.getSupportedFocusModes();
    if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
      parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    }
    newCamera.setParameters(parameters);

    newCamera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
      @Override
      public void onPreviewFrame(byte[] data, Camera camera) {
        processingRunnable.setNextFrame(data, camera);
      }
    });
    // With a with-buffer callback the camera delivers frames only into buffers added this way.
    for (int i = 0; i < PREVIEW_BUFFER_COUNT; i++) {
      newCamera.addCallbackBuffer(createPreviewBuffer(previewSize));
    }
    return newCamera;
  }

  private static int getIdForRequestedCamera(int facing) {
    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
      Camera.getCameraInfo(i, cameraInfo);
      if (cameraInfo.facing == facing) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Returns null for a null or empty list; on a tie the first size in the list is kept.
   */
  private static Camera.Size selectPreviewSize(List<Camera.Size> sizes) {
    Camera.Size selected = null;
    int minDiff = Integer.MAX_VALUE;
    if (sizes == null) {
      return null;
    }
    for (Camera.Size size : sizes) {
      int diff = Math.abs(size.width - REQUESTED_PREVIEW_WIDTH) + Math.abs(size.height - REQUESTED_PREVIEW_HEIGHT);
      if (diff < minDiff) {
        selected = size;
        minDiff = diff;
      }
    }
    return selected;
  }

  /**
   * Turns the preview to match the screen and records the frame rotation the detector needs.
   */
  private void setRotation(Camera camera, Camera.Parameters parameters, int cameraId) {
    // Example: a back camera with orientation 90 on an unrotated screen gives angle 90,
    // displayAngle 90 and rotation 1. A front camera with orientation 270 on an unrotated screen
    // gives angle 270 and displayAngle 90, which makes up for the mirrored preview.
    int degrees = 0;
    switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
      case Surface.ROTATION_90:
        degrees = 90;
        break;
      case Surface.ROTATION_180:
        degrees = 180;
        break;
      case Surface.ROTATION_270:
        degrees = 270;
        break;
      default:
        break;
    }
    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    Camera.getCameraInfo(cameraId, cameraInfo);

    int angle;
    int displayAngle;
    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
      angle = (cameraInfo.orientation + degrees) % 360;
      displayAngle = (360 - angle) % 360;
    } else {
      angle = (cameraInfo.orientation - degrees + 360) % 360;
      displayAngle = angle;
    }
    rotation = angle / 90;
    camera.setDisplayOrientation(displayAngle);
    parameters.setRotation(angle);
  }

  private byte[] createPreviewBuffer(Size size) {
    // NV21 uses 12 bits per pixel, so 640x480 needs 3,686,400 bits, which is 460,800 bytes, plus
    // one extra byte.
    int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
    long sizeInBits = (long) size.getWidth() * size.getHeight() * bitsPerPixel;
    byte[] byteArray = new byte[(int) Math.ceil(sizeInBits / 8.0d) + 1];
    bytesToByteBuffer.put(byteArray, ByteBuffer.wrap(byteArray));
    return byteArray;
  }

  private class FrameProcessingRunnable implements Runnable {
    private final Object lock = new Object();
    /**
     * Starts true, so the first start works even before setActive is called.
     */
    private boolean active = true;
    private ByteBuffer pendingFrameData;
    private Camera pendingCamera;

    void setActive(boolean active) {
      synchronized (lock) {
        this.active = active;
        if (!active) {
          // A pending frame is dropped when the runnable is deactivated; the camera is about to be
          // released anyway.
          pendingFrameData = null;
        }
        lock.notifyAll();
      }
    }

    void setNextFrame(byte[] data, Camera camera) {
      synchronized (lock) {
        // A newer frame replaces an older one the worker has not taken yet, and the older buffer
        // goes back to the camera so buffers keep circulating.
        if (pendingFrameData != null) {
          camera.addCallbackBuffer(pendingFrameData.array());
          pendingFrameData = null;
        }
        ByteBuffer buffer = bytesToByteBuffer.get(data);
        // Arrays that are not in the map, for example after stop has cleared it, are skipped.
        if (buffer == null) {
          Logger.d("Skipping frame. Could not find ByteBuffer associated with the image data from the camera.");
          return;
        }
        pendingFrameData = buffer;
        pendingCamera = camera;
        lock.notifyAll();
      }
    }

    @Override
    public void run() {
      while (true) {
        ByteBuffer data;
        Camera frameCamera;
        synchronized (lock) {
          while (active && pendingFrameData == null) {
            try {
              lock.wait();
            } catch (InterruptedException e) {
              Logger.d("Frame processing loop terminated.");
              return;
            }
          }
          // Exits when deactivated, even if a frame is still pending.
          if (!active) {
            return;
          }
          data = pendingFrameData;
          frameCamera = pendingCamera;
          // Emptying the slot gives the worker sole use of this buffer, so setNextFrame cannot
          // hand it back to the camera.
          pendingFrameData = null;
        }
        try {
          // Holding processorLock here makes setMachineLearningFrameProcessor and release wait
          // until the frame has been handed on.
          synchronized (processorLock) {
            if (frameProcessor != null) {
              FrameMetadata metadata = new FrameMetadata(previewSize.getWidth(), previewSize.getHeight(), rotation, facing);
              frameProcessor.process(data, metadata, graphicOverlay);
            }
          }
        } catch (Exception e) {
          Logger.e("Exception thrown from receiver: " + e);
        } finally {
          // The buffer is handed back even when the processor throws, so the camera never runs out
          // of buffers.
          frameCamera.addCallbackBuffer(data.array());
        }
      }
    }
  }
}
