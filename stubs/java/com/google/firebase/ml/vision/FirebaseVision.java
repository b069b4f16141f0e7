/*
 * Stand-in for Firebase ML Vision's FirebaseVision entry point: hands out barcode detectors (which
 * decode with ZXing). No FirebaseApp is needed; the other detectors (text, face, labels, cloud)
 * are left out.
 */
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions;

public class FirebaseVision {
    private static FirebaseVision sInstance;

    private FirebaseVision() {
    }

    public static synchronized FirebaseVision getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseVision();
        }
        return sInstance;
    }

    public FirebaseVisionBarcodeDetector getVisionBarcodeDetector(FirebaseVisionBarcodeDetectorOptions options) {
        return new FirebaseVisionBarcodeDetector(options);
    }
}
