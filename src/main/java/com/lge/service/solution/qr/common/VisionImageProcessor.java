package com.lge.service.solution.qr.common;

import android.graphics.Bitmap;

import com.google.firebase.ml.common.FirebaseMLException;

import java.nio.ByteBuffer;

/**
 * Two entry points: raw frame buffers with metadata, or a ready bitmap. Only the buffer path
 * declares FirebaseMLException.
 */
public interface VisionImageProcessor {

    /**
     * Processes the images with the underlying machine learning models.
     */
    void process(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay)
            throws FirebaseMLException;

    /**
     * image processing
     * @param bmp
     * @param graphicOverlay
     */
    void process(Bitmap bmp, GraphicOverlay graphicOverlay);

    /**
     * Stops and cleans up the processor.
     */
    void stop();
}
