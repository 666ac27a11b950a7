/*
 * Shows a fixed toast telling the user that real-name verification is still needed, then passes
 * the result string to the activity's returnResult.
 */
package unnamed;

import com.alvoria.activity.JK_RealNameAuthenticationOlineActivity;

public class RealNameRequiredTask implements Runnable {
    public final JK_RealNameAuthenticationOlineActivity activity;
    public final String result;

    public RealNameRequiredTask(JK_RealNameAuthenticationOlineActivity activity, String result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        ToastUtil.showToast(this.activity.getApplicationContext(), "您还没有实名认证,请先实名认证");
        JK_RealNameAuthenticationOlineActivity.returnResult(this.activity, this.result);
    }
}
