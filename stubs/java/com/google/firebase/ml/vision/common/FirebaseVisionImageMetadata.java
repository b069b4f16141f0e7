/*
 * Stand-in for Firebase ML Vision's FirebaseVisionImageMetadata: size, pixel format and rotation
 * (in quarter turns clockwise needed to make the frame upright) of a camera frame.
 */
package com.google.firebase.ml.vision.common;

public class FirebaseVisionImageMetadata {
    public static final int IMAGE_FORMAT_NV21 = 17;
    public static final int IMAGE_FORMAT_YV12 = 842094169;

    public static final int ROTATION_0 = 0;
    public static final int ROTATION_90 = 1;
    public static final int ROTATION_180 = 2;
    public static final int ROTATION_270 = 3;

    private final int mWidth;
    private final int mHeight;
    private final int mFormat;
    private final int mRotation;

    private FirebaseVisionImageMetadata(int width, int height, int format, int rotation) {
        mWidth = width;
        mHeight = height;
        mFormat = format;
        mRotation = rotation;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getFormat() {
        return mFormat;
    }

    public int getRotation() {
        return mRotation;
    }

    public static class Builder {
        private int mWidth;
        private int mHeight;
        private int mFormat = IMAGE_FORMAT_NV21;
        private int mRotation = ROTATION_0;

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setFormat(int format) {
            mFormat = format;
            return this;
        }

        public Builder setRotation(int rotation) {
            mRotation = rotation;
            return this;
        }

        /**
         * Accepts any values: size and format are first checked when FirebaseVisionImage wraps a
         * frame, and rotation is reduced modulo 4 when the frame is turned upright.
         */
        public FirebaseVisionImageMetadata build() {
            return new FirebaseVisionImageMetadata(mWidth, mHeight, mFormat, mRotation);
        }
    }
}
