package unnamed;

import com.alvoria.zxing.CaptureActivity;

/**
 * Carries the scan screen to the task that decodes and handles a scan.
 */
public class CaptureHolder {
    public final CaptureActivity activity;

    public CaptureHolder(CaptureActivity activity) {
        this.activity = activity;
    }
}
