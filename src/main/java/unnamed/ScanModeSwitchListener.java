/*
 * On click, changes the background and selected state of the views returned by i and j, sets the
 * text of k's view from R.string.scan_onecode, makes l's view visible, stores "onecode" and then
 * calls m.
 */
package unnamed;

import android.view.View;

import com.alvoria.R;
import com.alvoria.zxing.CaptureActivity;

public class ScanModeSwitchListener implements View.OnClickListener {
    public final CaptureActivity activity;

    public ScanModeSwitchListener(CaptureActivity captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public void onClick(View v) {
        // 切换到条形码扫描模式
        CaptureActivity.i(activity).setBackgroundResource(R.drawable.scan_qr);
        CaptureActivity.j(activity).setBackgroundResource(R.drawable.scan_store_hl);
        CaptureActivity.i(activity).setSelected(false);
        CaptureActivity.j(activity).setSelected(true);
        CaptureActivity.k(activity).setText(R.string.scan_onecode);
        CaptureActivity.l(activity).setVisibility(View.VISIBLE);
        // CaptureActivity.a is static, so this value is shared by every CaptureActivity instance,
        // and it is already set when m is called.
        CaptureActivity.a = "onecode";
        CaptureActivity.m(activity);
    }
}
