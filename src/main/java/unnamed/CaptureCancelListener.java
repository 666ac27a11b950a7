/*
 * Click handler for a CaptureActivity: it calls f on the object from a(activity), then g and b on
 * the object from b(activity), and finally finishes the activity.
 */
package unnamed;

import android.view.View;

import com.alvoria.zxing.CaptureActivity;

public class CaptureCancelListener implements View.OnClickListener {
    public final CaptureActivity activity;

    public CaptureCancelListener(CaptureActivity captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public void onClick(View v) {
        CaptureActivity.a(activity).f();
        CaptureActivity.b(activity).g();
        CaptureActivity.b(activity).b();
        activity.finish();
    }
}
