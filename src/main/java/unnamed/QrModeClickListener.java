/*
 * Switches the scan screen to QR-code mode. It highlights the QR button and resets the store
 * button, sets the title, shows the scan line, sets scanMode to "qrcode" and restarts scanning.
 */
package unnamed;

import android.view.View;

import com.alvoria.R;
import com.alvoria.zxing.CaptureActivity;

/**
 * 二维码模式点击监听器
 */
public class QrModeClickListener implements View.OnClickListener {
    public final CaptureActivity activity;

    public QrModeClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CaptureActivity.getStoreButton(activity).setBackgroundResource(R.drawable.scan_store);
        CaptureActivity.getQrCodeButton(activity).setBackgroundResource(R.drawable.scan_qr_hl);
        CaptureActivity.getQrCodeButton(activity).setSelected(true);
        CaptureActivity.getStoreButton(activity).setSelected(false);
        CaptureActivity.getScanTitleView(activity).setText(R.string.scan_qrcode);
        CaptureActivity.getScanLineView(activity).setVisibility(View.VISIBLE);
        // scanMode is static, so it is shared by every CaptureActivity instance; it is set before
        // the restart so the new scan sees it.
        CaptureActivity.scanMode = "qrcode";
        CaptureActivity.restartScan(activity);
    }
}
