/*
 * Renders the payment's code number as a CODE_128 barcode sized to the barcode image view and
 * shows it. The view reports 0 for both sizes until it has been laid out.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.alvoria.activity.JKLibPayMentActivity;

public class ShowPayRunnable implements Runnable {
    public final JKLibPayMentActivity activity;

    public ShowPayRunnable(JKLibPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.barCodeImage.setImageBitmap(QrCodeUtils.encodeBarcode(this.activity.payMentBean.getCodeNo(), BarcodeFormat.CODE_128, this.activity.barCodeImage.getWidth(), this.activity.barCodeImage.getHeight()));
    }
}
