/*
 * The processing flag is set in detect and cleared in both the success and the failure callbacks,
 * and both process methods read it first. Camera frames are wrapped as NV21 with the frame's size
 * and rotation. Bitmaps get a back-facing, unrotated metadata of their own size and are passed on
 * as the original image. stop closes the detector supplied by the caller.
 */
package com.lge.service.solution.qrcode.common;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs barcode detection on camera frames or bitmaps and hands each result to the listener on the
 * main thread. Frames that come in while a detection is still running are dropped. The boxes of
 * the codes found are shown on the overlay.
 */
public class BarcodeScanningProcessor implements VisionImageProcessor {

  public interface BarcodeResultListener {
    void onSuccess(@Nullable Bitmap originalCameraImage, @NonNull List<FirebaseVisionBarcode> barcodes,
        @NonNull FrameMetadata frameMetadata, @NonNull GraphicOverlay graphicOverlay);

    void onFailure(@NonNull Exception e);
  }

  private final FirebaseVisionBarcodeDetector detector;
  /**
   * True while a detectInImage task is running.
   */
  private final AtomicBoolean processing = new AtomicBoolean(false);
  private BarcodeResultListener barcodeResultListener;

  public BarcodeScanningProcessor(FirebaseVisionBarcodeDetector detector) {
    this.detector = detector;
  }

  public void setBarcodeResultListener(BarcodeResultListener barcodeResultListener) {
    this.barcodeResultListener = barcodeResultListener;
  }

  @Override
  public void process(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) {
    // Drops the frame instead of queueing it.
    if (processing.get()) {
      return;
    }
    FirebaseVisionImageMetadata metadata = new FirebaseVisionImageMetadata.Builder()
        .setFormat(FirebaseVisionImageMetadata.IMAGE_FORMAT_NV21)
        .setWidth(frameMetadata.getWidth())
        .setHeight(frameMetadata.getHeight())
        .setRotation(frameMetadata.getRotation())
        .build();
    // Camera frames have no bitmap, so listeners get null as the original image.
    detect(FirebaseVisionImage.fromByteBuffer(data, metadata), null, frameMetadata, graphicOverlay);
  }

  @Override
  public void process(Bitmap bitmap, GraphicOverlay graphicOverlay) {
    if (processing.get()) {
      return;
    }
    // Bitmap metadata is made up from the bitmap's size, with no rotation and the back camera as
    // facing.
    FrameMetadata frameMetadata = new FrameMetadata(bitmap.getWidth(), bitmap.getHeight(),
        FirebaseVisionImageMetadata.ROTATION_0, Camera.CameraInfo.CAMERA_FACING_BACK);
    detect(FirebaseVisionImage.fromBitmap(bitmap), bitmap, frameMetadata, graphicOverlay);
  }

  @Override
  public void stop() {
    try {
      detector.close();
    } catch (IOException e) {
      Logger.e("Exception thrown while trying to close Barcode Detector: " + e);
    }
  }

  private void detect(FirebaseVisionImage image, @Nullable final Bitmap originalCameraImage,
      final FrameMetadata frameMetadata, final GraphicOverlay graphicOverlay) {
    // Set before the task starts; each callback clears it before doing anything else, so a
    // listener may start the next detection.
    processing.set(true);
    detector.detectInImage(image)
        .addOnSuccessListener(new OnSuccessListener<List<FirebaseVisionBarcode>>() {
          @Override
          public void onSuccess(List<FirebaseVisionBarcode> barcodes) {
            processing.set(false);
            if (graphicOverlay != null) {
              List<Rect> boxes = new ArrayList<>();
              // Codes without a bounding box are skipped; when nothing is found, the overlay gets
              // an empty list.
              for (FirebaseVisionBarcode barcode : barcodes) {
                if (barcode.getBoundingBox() != null) {
                  boxes.add(barcode.getBoundingBox());
                }
              }
              graphicOverlay.setBoxes(boxes);
            }
            // The listener is optional; without one, only the overlay is updated.
            if (barcodeResultListener != null) {
              barcodeResultListener.onSuccess(originalCameraImage, barcodes, frameMetadata, graphicOverlay);
            }
          }
        })
        .addOnFailureListener(new OnFailureListener() {
          @Override
          public void onFailure(@NonNull Exception e) {
            processing.set(false);
            Logger.e("Barcode detection failed: " + e);
            if (barcodeResultListener != null) {
              barcodeResultListener.onFailure(e);
            }
          }
        });
  }
}
