/*
 * Runnable that hides the activity's loading indicator, then draws the activity's barcode string
 * as a CODE_128 bitmap in the image view, and shows the same string, passed through
 * QrCodeUtils.insertTabs, in the vertical text view.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.alvoria.activity.JK_BarCodeDetailsActivity;

public class BarCodeRenderRunnable implements Runnable {

    public final JK_BarCodeDetailsActivity activity;

    public BarCodeRenderRunnable(JK_BarCodeDetailsActivity activity){this.activity = activity;}

    @Override
    public void run() {
        activity.hideLoading();
        // The bitmap takes the image view's current width and height, so the view must already be
        // laid out; a zero size goes straight to the encoder.
        Bitmap bitmap = QrCodeUtils.encodeBarcode(JK_BarCodeDetailsActivity.getBarCode(activity), BarcodeFormat.CODE_128, JK_BarCodeDetailsActivity.getBarCodeImage(activity).getWidth(), JK_BarCodeDetailsActivity.getBarCodeImage(activity).getHeight());
        JK_BarCodeDetailsActivity.getBarCodeImage(activity).setImageBitmap(bitmap);
        JK_BarCodeDetailsActivity.getVerticalTextView(activity).setText(QrCodeUtils.insertTabs(JK_BarCodeDetailsActivity.getBarCode(activity)));
    }
}
