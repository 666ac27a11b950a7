/*
 * Fills the real-name form with the verified name and ID number, locks both fields against
 * editing, and switches the message and button texts to the verified state. It touches views, so
 * it must run on the UI thread.
 */
package unnamed;

import com.alvoria.activity.JK_RealNameAuthenticationOlineActivity;
import com.alvoria.bean.UserInfoBean;

public class RealNameDisplayTask implements Runnable {
    public final JK_RealNameAuthenticationOlineActivity activity;
    public final UserInfoBean userInfo;

    public RealNameDisplayTask(JK_RealNameAuthenticationOlineActivity activity, UserInfoBean userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        JK_RealNameAuthenticationOlineActivity.getNameInput(this.activity).setText(this.userInfo.getIdCardName());
        JK_RealNameAuthenticationOlineActivity.getIdCardInput(this.activity).setText(this.userInfo.idCardNo);
        // Clearing both focus flags stops each field from taking focus by key or by touch, which
        // makes it read-only.
        JK_RealNameAuthenticationOlineActivity.getNameInput(this.activity).setFocusable(false);
        JK_RealNameAuthenticationOlineActivity.getNameInput(this.activity).setFocusableInTouchMode(false);
        JK_RealNameAuthenticationOlineActivity.getIdCardInput(this.activity).setFocusable(false);
        JK_RealNameAuthenticationOlineActivity.getIdCardInput(this.activity).setFocusableInTouchMode(false);
        JK_RealNameAuthenticationOlineActivity.getMsgView(this.activity).setText("您的实名认证已经通过");
        JK_RealNameAuthenticationOlineActivity.getRegisterButton(this.activity).setText("确定");
    }
}
