/*
 * Submits the payment once the password field reaches six characters. After every edit it copies
 * the field's text into the activity's extraText. At exactly six characters it passes the field's
 * getMD5 result to doSubmitPayment.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvoria.activity.JK_MPayActivity;

/**
 * 输入完成自动提交
 */
public class PayPasswordWatcher implements TextWatcher {
    public final JK_MPayActivity activity;

    public PayPasswordWatcher(JK_MPayActivity jk_mPayActivity) {
        this.activity = jk_mPayActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        LogUtil.logError("afterTextChanged", "afterTextChanged--------------->");
        // Reads the field through the activity rather than the Editable passed in.
        activity.extraText = JK_MPayActivity.getPasswordEdit(activity).getText().toString();
        LogUtil.logError("afterTextChanged", "" + activity.extraText.length());
        // Fires each time the length becomes six, so deleting one character and typing another
        // submits again; shorter or longer text submits nothing.
        if (activity.extraText.length() == 6) {
            JK_MPayActivity.doSubmitPayment(activity, JK_MPayActivity.getPasswordEdit(activity).getMD5());
        }
    }
}
