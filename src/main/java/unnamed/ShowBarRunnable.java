/*
 * Renders the payment's code number as a QR bitmap sized to the QR image view and shows it. The
 * view reports 0 width and height until it has been laid out.
 */
package unnamed;

import com.alvoria.activity.JKLibPayMentActivity;

public class ShowBarRunnable implements Runnable {
    public final JKLibPayMentActivity activity;

    public ShowBarRunnable(JKLibPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.qrCodeImage.setImageBitmap(QrCodeUtils.encodeQrCode(this.activity.payMentBean.getCodeNo(), this.activity.qrCodeImage.getWidth(), this.activity.qrCodeImage.getHeight()));
    }
}
