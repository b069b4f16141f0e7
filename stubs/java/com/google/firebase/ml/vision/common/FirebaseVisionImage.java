/*
 * Stand-in for Firebase ML Vision's FirebaseVisionImage: an image to run a detector on, from an
 * NV21/YV12 camera frame (buffer or array, whose luminance plane is copied) or from a Bitmap.
 * toLuminanceSource() is the stand-in's own bridge to ZXing: the frame's luminance turned upright
 * by its rotation, or the bitmap's pixels. Media images and getBitmap() are left out.
 */
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

import java.nio.ByteBuffer;

public class FirebaseVisionImage {
    private final byte[] mLuminance;
    private final FirebaseVisionImageMetadata mMetadata;
    private final Bitmap mBitmap;

    private FirebaseVisionImage(byte[] luminance, FirebaseVisionImageMetadata metadata, Bitmap bitmap) {
        mLuminance = luminance;
        mMetadata = metadata;
        mBitmap = bitmap;
    }

    public static FirebaseVisionImage fromByteBuffer(ByteBuffer byteBuffer, FirebaseVisionImageMetadata metadata) {
        checkFrame(byteBuffer.remaining(), metadata);
        byte[] luminance = new byte[metadata.getWidth() * metadata.getHeight()];
        // Reading through a duplicate leaves the caller's buffer position unchanged, and only the
        // first width*height bytes, the luminance plane, are kept.
        byteBuffer.duplicate().get(luminance);
        return new FirebaseVisionImage(luminance, metadata, null);
    }

    public static FirebaseVisionImage fromByteArray(byte[] bytes, FirebaseVisionImageMetadata metadata) {
        checkFrame(bytes.length, metadata);
        byte[] luminance = new byte[metadata.getWidth() * metadata.getHeight()];
        System.arraycopy(bytes, 0, luminance, 0, luminance.length);
        return new FirebaseVisionImage(luminance, metadata, null);
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        return new FirebaseVisionImage(null, null, bitmap);
    }

    public LuminanceSource toLuminanceSource() {
        if (mBitmap != null) {
            int width = mBitmap.getWidth();
            int height = mBitmap.getHeight();
            int[] pixels = new int[width * height];
            mBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, pixels);
        }
        int width = mMetadata.getWidth();
        int height = mMetadata.getHeight();
        // Folds any rotation into 0 to 3 quarter turns, so -1 acts as 3 and 5 as 1.
        int quarters = ((mMetadata.getRotation() % 4) + 4) % 4;
        byte[] upright = mLuminance;
        if (quarters != 0) {
            upright = new byte[mLuminance.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int target;
                    if (quarters == 1) {
                        // In a 4x2 frame with one quarter turn, pixel (0,0) goes to index
                        // (2-1-0)+0*2 = 1, the top-right of the 2-wide upright image.
                        target = (height - 1 - y) + x * height;
                    } else if (quarters == 2) {
                        target = (width - 1 - x) + (height - 1 - y) * width;
                    } else {
                        target = y + (width - 1 - x) * height;
                    }
                    upright[target] = mLuminance[x + y * width];
                }
            }
        }
        int uprightWidth = quarters % 2 == 0 ? width : height;
        int uprightHeight = quarters % 2 == 0 ? height : width;
        return new PlanarYUVLuminanceSource(upright, uprightWidth, uprightHeight, 0, 0,
                uprightWidth, uprightHeight, false);
    }

    private static void checkFrame(int available, FirebaseVisionImageMetadata metadata) {
        int format = metadata.getFormat();
        if (format != FirebaseVisionImageMetadata.IMAGE_FORMAT_NV21
                && format != FirebaseVisionImageMetadata.IMAGE_FORMAT_YV12) {
            throw new IllegalArgumentException("Unsupported image format: " + format);
        }
        if (metadata.getWidth() <= 0 || metadata.getHeight() <= 0
                || available < metadata.getWidth() * metadata.getHeight()) {
            throw new IllegalArgumentException("Frame smaller than " + metadata.getWidth() + "x"
                    + metadata.getHeight());
        }
    }
}
