// Stand-in for Firebase ML Kit's FirebaseVisionBarcodeDetector: decodes every barcode of the
// wanted formats in an image with ZXing (GenericMultipleBarcodeReader over MultiFormatReader);
// the task's listeners get the list (empty when none) on the main thread.
package com.google.firebase.ml.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class FirebaseVisionBarcodeDetector implements Closeable {
    private static final Object[][] FORMATS = {
            {FirebaseVisionBarcode.FORMAT_CODE_128, BarcodeFormat.CODE_128},
            {FirebaseVisionBarcode.FORMAT_CODE_39, BarcodeFormat.CODE_39},
            {FirebaseVisionBarcode.FORMAT_CODE_93, BarcodeFormat.CODE_93},
            {FirebaseVisionBarcode.FORMAT_CODABAR, BarcodeFormat.CODABAR},
            {FirebaseVisionBarcode.FORMAT_DATA_MATRIX, BarcodeFormat.DATA_MATRIX},
            {FirebaseVisionBarcode.FORMAT_EAN_13, BarcodeFormat.EAN_13},
            {FirebaseVisionBarcode.FORMAT_EAN_8, BarcodeFormat.EAN_8},
            {FirebaseVisionBarcode.FORMAT_ITF, BarcodeFormat.ITF},
            {FirebaseVisionBarcode.FORMAT_QR_CODE, BarcodeFormat.QR_CODE},
            {FirebaseVisionBarcode.FORMAT_UPC_A, BarcodeFormat.UPC_A},
            {FirebaseVisionBarcode.FORMAT_UPC_E, BarcodeFormat.UPC_E},
            {FirebaseVisionBarcode.FORMAT_PDF417, BarcodeFormat.PDF_417},
            {FirebaseVisionBarcode.FORMAT_AZTEC, BarcodeFormat.AZTEC},
    };

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private boolean closed;

    /** Stand-in constructor (the library's is internal), used by FirebaseVision. */
    public FirebaseVisionBarcodeDetector(FirebaseVisionBarcodeDetectorOptions options) {
        EnumSet<BarcodeFormat> wanted = EnumSet.noneOf(BarcodeFormat.class);
        for (Object[] pair : FORMATS) {
            int bit = (Integer) pair[0];
            if (options.getFormats() == FirebaseVisionBarcode.FORMAT_ALL_FORMATS || (options.getFormats() & bit) != 0) {
                wanted.add((BarcodeFormat) pair[1]);
            }
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    public Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {
        TaskCompletionSource<List<FirebaseVisionBarcode>> source = new TaskCompletionSource<>();
        if (closed) {
            source.setException(new IllegalStateException("detector is closed"));
            return source.getTask();
        }
        try {
            // Unlike ML Kit, which returns the task at once and detects in the background,
            // decoding here runs on the calling thread before the task is returned, and only the
            // listeners are posted to the main thread.
            source.setResult(decode(image.getBitmap()));
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    private List<FirebaseVisionBarcode> decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        List<FirebaseVisionBarcode> barcodes = new ArrayList<>();
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(binary, hints);
        } catch (NotFoundException e) {
            return barcodes;
        }
        for (Result result : results) {
            barcodes.add(new FirebaseVisionBarcode(result.getText()));
        }
        return barcodes;
    }

    @Override
    public void close() throws IOException {
        closed = true;
    }
}
