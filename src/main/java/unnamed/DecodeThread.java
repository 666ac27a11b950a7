/*
 * Runs a looper thread that hosts the DecodeHandler and builds its decoding hints. The constructor
 * fills a hints table. run creates the handler on this thread and then releases a latch, so
 * getHandler, called from another thread, waits until the handler exists. setFormats rewrites the
 * format hint and gives the handler a new reader.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.alvoria.zxing.CaptureActivity;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {
    public static final Collection<BarcodeFormat> DATA_MATRIX_FORMATS = EnumSet.of(BarcodeFormat.DATA_MATRIX);
    /**
     * Gains the product formats in the static block below, so one-dimensional decoding also covers
     * UPC, EAN and RSS.
     */
    public static final Collection<BarcodeFormat> ONE_D_FORMATS = EnumSet.of(BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
    public static final Collection<BarcodeFormat> PRODUCT_FORMATS = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED);
    public static final Collection<BarcodeFormat> QR_CODE_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);
    public final CaptureActivity activity;
    public Handler handler;
    public final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    /**
     * The same table is handed to the handler's reader. The result point callback must not be
     * null, because Hashtable rejects null values.
     */
    public final Hashtable<DecodeHintType, Object> hints = new Hashtable(3);

    public DecodeThread(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats, String characterSet, ResultPointCallback resultPointCallback) {
        this.activity = activity;
        // Null or empty formats fall back to one-dimensional (including product), QR code and Data
        // Matrix.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector();
            decodeFormats.addAll(ONE_D_FORMATS);
            decodeFormats.addAll(QR_CODE_FORMATS);
            decodeFormats.addAll(DATA_MATRIX_FORMATS);
        }
        this.hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            this.hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        this.hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
        Log.i("DecodeThread", "Hints: " + this.hints);
    }

    public Handler getHandler() {
        try {
            // Blocks until run has created the handler. If the wait is interrupted, it returns
            // early and the field may still be null.
            this.handlerInitLatch.await();
        } catch (InterruptedException e) {
        }
        return this.handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        this.handler = new DecodeHandler(this.activity, this.hints);
        // Counted down only after the handler is assigned, so a waiter in getHandler always sees
        // it set.
        this.handlerInitLatch.countDown();
        Looper.loop();
    }

    /**
     * Needs run to have created the handler first; before that the handler field is null.
     */
    public void setFormats(Vector<BarcodeFormat> formats) {
        this.hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        ((DecodeHandler) this.handler).setHints(this.hints);
    }

    static {
        // Static initializers run in textual order, so every format set above exists before this
        // merge.
        ONE_D_FORMATS.addAll(PRODUCT_FORMATS);
    }
}
