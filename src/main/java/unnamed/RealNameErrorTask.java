/*
 * Shows the message carried by the user info as a toast, then hands the result string back through
 * the activity's returnResult. Like any view work, it belongs on the UI thread.
 */
package unnamed;

import com.alvoria.activity.JK_RealNameAuthenticationOlineActivity;
import com.alvoria.bean.UserInfoBean;

public class RealNameErrorTask implements Runnable {
    public final JK_RealNameAuthenticationOlineActivity activity;
    public final String result;
    public final UserInfoBean userInfo;

    public RealNameErrorTask(JK_RealNameAuthenticationOlineActivity activity, UserInfoBean userInfo, String result) {
        this.activity = activity;
        this.userInfo = userInfo;
        this.result = result;
    }

    @Override
    public void run() {
        ToastUtil.showToast(this.activity.getApplicationContext(), this.userInfo.getMsg());
        JK_RealNameAuthenticationOlineActivity.returnResult(this.activity, this.result);
    }
}
