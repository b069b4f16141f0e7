/*
 * Stand-in for Firebase ML Vision's FirebaseVisionBarcodeDetectorOptions: which barcode formats a
 * detector looks for (a mask of FirebaseVisionBarcode.FORMAT_* values; none set means all).
 */
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcodeDetectorOptions {
    private final int mFormats;

    private FirebaseVisionBarcodeDetectorOptions(int formats) {
        mFormats = formats;
    }

    int getBarcodeFormats() {
        return mFormats;
    }

    public static class Builder {
        private int mFormats = FirebaseVisionBarcode.FORMAT_ALL_FORMATS;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            mFormats = format;
            for (int f : moreFormats) {
                mFormats |= f;
            }
            return this;
        }

        public FirebaseVisionBarcodeDetectorOptions build() {
            return new FirebaseVisionBarcodeDetectorOptions(mFormats);
        }
    }
}
