/*
 * Decodes camera preview frames into barcodes on the decode thread's looper and reports each
 * outcome to the capture activity's handler. A decode message carries the frame bytes plus width
 * and height. The frame is rotated a quarter turn, turned into a luminance source by the camera
 * manager, and read by a MultiFormatReader configured with the given hints. A quit message stops
 * the looper, and every later message is ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.alvoria.R;
import com.alvoria.zxing.CaptureActivity;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;
import java.util.Map;

public final class DecodeHandler extends Handler {
    public static final String TAG = "th";
    public final CaptureActivity activity;
    /**
     * Cleared once by the quit message and never set back.
     */
    public boolean running = true;
    public MultiFormatReader reader = new MultiFormatReader();

    public DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        this.reader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (this.running) {
            int what = message.what;
            if (what == R.id.decode) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            } else if (what == R.id.quit) {
                this.running = false;
                // Ends Looper.loop on this thread, so the decode thread's run method returns.
                Looper.myLooper().quit();
            }
        }
    }

    public final void decode(byte[] data, int width, int height) {
        long start = System.currentTimeMillis();
        // rotate the frame by 90 degrees before decoding
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixel (x, y) moves to row x, column height-1-y of a height-wide image. With
                // width 4 and height 3, (0,0) goes to index 2 and (1,0) to index 5. Only the first
                // width*height input bytes are read; the rest of rotatedData stays zero.
                rotatedData[((((x * height) + height) - y) - 1)] = data[(x + (y * width))];
            }
        }
        // Width and height are swapped because the rotated image is height pixels wide and width
        // pixels tall.
        PlanarYUVLuminanceSource source = this.activity.getCameraManager().buildLuminanceSource(rotatedData, height, width);
        Result rawResult = null;
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = this.reader.decodeWithState(bitmap);
            } catch (ReaderException e) {
                // no barcode found in this frame
            } finally {
                // Reset after every attempt, success or not, so state from decodeWithState does
                // not carry into the next frame.
                this.reader.reset();
            }
        }
        // If the activity has no handler, the outcome is dropped without any message.
        Handler handler = this.activity.getHandler();
        if (rawResult != null) {
            Log.d(TAG, "Found barcode in " + (System.currentTimeMillis() - start) + " ms");
            if (handler != null) {
                Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
                Bundle bundle = new Bundle();
                putThumbnail(source, bundle);
                message.setData(bundle);
                message.sendToTarget();
            }
        } else if (handler != null) {
            Message.obtain(handler, R.id.decode_failed).sendToTarget();
        }
    }

    public static void putThumbnail(PlanarYUVLuminanceSource source, Bundle bundle) {
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        bundle.putByteArray("barcode_bitmap", out.toByteArray());
        // Ratio of thumbnail width to source width; for example, a 240-pixel thumbnail of a
        // 480-pixel source gives 0.5.
        bundle.putFloat("barcode_scaled_factor", ((float) width) / ((float) source.getWidth()));
    }

    public void setHints(Hashtable<DecodeHintType, Object> hints) {
        // A fresh reader replaces the old one rather than changing hints on the reader already in
        // use.
        this.reader = new MultiFormatReader();
        this.reader.setHints(hints);
    }
}
