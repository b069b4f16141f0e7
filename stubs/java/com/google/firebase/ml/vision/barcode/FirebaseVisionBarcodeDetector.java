/*
 * Stand-in for Firebase ML Vision's FirebaseVisionBarcodeDetector: finds the barcodes of the
 * formats asked for in an image, on a background thread, and completes a Task with them (an empty
 * list when there are none). The decoding is handed on to ZXing (its QR multi-reader when only QR
 * codes are wanted, else its multi-format reader); the content type comes from ZXing's result
 * parser. Driver licence and other on-device model specifics are left out.
 */
package com.google.firebase.ml.vision.barcode;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.common.FirebaseMLException;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.multi.MultipleBarcodeReader;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseVisionBarcodeDetector implements Closeable {
    private static final Executor DETECTION = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "FirebaseVisionBarcodeDetector");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * FORMATS and ZXING_FORMATS are parallel arrays, so index i of each names the same symbology;
     * detect() and format() both depend on the two keeping the same length and order.
     */
    private static final int[] FORMATS = {
            FirebaseVisionBarcode.FORMAT_CODE_128, FirebaseVisionBarcode.FORMAT_CODE_39,
            FirebaseVisionBarcode.FORMAT_CODE_93, FirebaseVisionBarcode.FORMAT_CODABAR,
            FirebaseVisionBarcode.FORMAT_DATA_MATRIX, FirebaseVisionBarcode.FORMAT_EAN_13,
            FirebaseVisionBarcode.FORMAT_EAN_8, FirebaseVisionBarcode.FORMAT_ITF,
            FirebaseVisionBarcode.FORMAT_QR_CODE, FirebaseVisionBarcode.FORMAT_UPC_A,
            FirebaseVisionBarcode.FORMAT_UPC_E, FirebaseVisionBarcode.FORMAT_PDF417,
            FirebaseVisionBarcode.FORMAT_AZTEC};
    private static final BarcodeFormat[] ZXING_FORMATS = {
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};

    private final int mFormats;
    private volatile boolean mClosed;

    public FirebaseVisionBarcodeDetector(FirebaseVisionBarcodeDetectorOptions options) {
        mFormats = options.getBarcodeFormats();
    }

    public Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {
        if (mClosed) {
            return Tasks.forException(new FirebaseMLException("The detector is closed",
                    FirebaseMLException.FAILED_PRECONDITION));
        }
        TaskCompletionSource<List<FirebaseVisionBarcode>> source = new TaskCompletionSource<>();
        DETECTION.execute(() -> {
            try {
                source.setResult(detect(image));
            } catch (RuntimeException e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    @Override
    public void close() throws IOException {
        // Only sets the flag that detectInImage checks, so a detection already queued on the
        // shared thread still runs, whereas the library's close also releases the detector's
        // resources.
        mClosed = true;
    }

    private List<FirebaseVisionBarcode> detect(FirebaseVisionImage image) {
        List<BarcodeFormat> wanted = new ArrayList<>();
        for (int i = 0; i < FORMATS.length; i++) {
            // A mask of FORMAT_ALL_FORMATS (0) keeps every table entry; any other mask keeps the
            // entries whose bit is set, so 256 | 32 gives QR_CODE and EAN_13, and bits not in the
            // table are dropped.
            if (mFormats == FirebaseVisionBarcode.FORMAT_ALL_FORMATS || (mFormats & FORMATS[i]) != 0) {
                wanted.add(ZXING_FORMATS[i]);
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // QR_CODE as the only wanted format selects ZXing's QR multi-reader; any other list,
        // including all formats, goes through the generic multi-reader, which tries the wanted
        // formats.
        MultipleBarcodeReader reader = wanted.size() == 1 && wanted.get(0) == BarcodeFormat.QR_CODE
                ? new QRCodeMultiReader()
                : new GenericMultipleBarcodeReader(new MultiFormatReader());

        Result[] results;
        try {
            results = reader.decodeMultiple(new BinaryBitmap(new HybridBinarizer(image.toLuminanceSource())), hints);
        } catch (NotFoundException e) {
            results = new Result[0];
        }
        List<FirebaseVisionBarcode> barcodes = new ArrayList<>();
        for (Result result : results) {
            ParsedResult parsed = ResultParser.parseResult(result);
            barcodes.add(new FirebaseVisionBarcode(result.getText(), parsed.getDisplayResult(),
                    valueType(parsed), format(result.getBarcodeFormat()), box(result.getResultPoints())));
        }
        return barcodes;
    }

    private static int format(BarcodeFormat format) {
        for (int i = 0; i < ZXING_FORMATS.length; i++) {
            if (ZXING_FORMATS[i] == format) {
                return FORMATS[i];
            }
        }
        return FirebaseVisionBarcode.FORMAT_UNKNOWN;
    }

    private static int valueType(ParsedResult parsed) {
        switch (parsed.getType()) {
            case ADDRESSBOOK:
                return FirebaseVisionBarcode.TYPE_CONTACT_INFO;
            case EMAIL_ADDRESS:
                return FirebaseVisionBarcode.TYPE_EMAIL;
            case ISBN:
                return FirebaseVisionBarcode.TYPE_ISBN;
            case TEL:
                return FirebaseVisionBarcode.TYPE_PHONE;
            case PRODUCT:
                return FirebaseVisionBarcode.TYPE_PRODUCT;
            case SMS:
                return FirebaseVisionBarcode.TYPE_SMS;
            case TEXT:
            case VIN:
                return FirebaseVisionBarcode.TYPE_TEXT;
            case URI:
                return FirebaseVisionBarcode.TYPE_URL;
            case WIFI:
                return FirebaseVisionBarcode.TYPE_WIFI;
            case GEO:
                return FirebaseVisionBarcode.TYPE_GEO;
            case CALENDAR:
                return FirebaseVisionBarcode.TYPE_CALENDAR_EVENT;
            default:
                return FirebaseVisionBarcode.TYPE_UNKNOWN;
        }
    }

    private static Rect box(ResultPoint[] points) {
        if (points == null || points.length == 0) {
            return null;
        }
        float left = Float.MAX_VALUE;
        float top = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        float bottom = -Float.MAX_VALUE;
        for (ResultPoint point : points) {
            if (point == null) {
                continue;
            }
            left = Math.min(left, point.getX());
            top = Math.min(top, point.getY());
            right = Math.max(right, point.getX());
            bottom = Math.max(bottom, point.getY());
        }
        // left stays above right only when every point was null, and then no box is returned.
        if (left > right) {
            return null;
        }
        return new Rect(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
    }
}
