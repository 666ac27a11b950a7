/*
 * Runnable that renders the collect-money activity's qrContent as a QR bitmap and puts it into the
 * activity's QR image view, reaching the activity through the CollectMoneyUpdater it holds.
 */
package unnamed;

import android.graphics.Bitmap;

import com.alvoria.R;
import com.alvoria.activity.CollectMoneyActivity;

public class LogoBitmapLoader implements Runnable {
    public final CollectMoneyUpdater holder;

    public LogoBitmapLoader(CollectMoneyUpdater collectMoneyUpdater) {
        this.holder = collectMoneyUpdater;
    }

    @Override
    public void run() {
        CollectMoneyActivity activity = holder.activity;
        // The bitmap size comes from the view's current width and height, which are 0 until the
        // view has been laid out.
        Bitmap qrCode = QrCodeUtils.encodeQrCode(activity.qrContent, activity.qrCodeImage.getWidth(), holder.activity.qrCodeImage.getHeight());
        QrCodeUtils.decodeResource(holder.activity.getResources(), R.mipmap.icon_licai_logo);
        holder.activity.qrCodeImage.setImageBitmap(qrCode);
    }
}
