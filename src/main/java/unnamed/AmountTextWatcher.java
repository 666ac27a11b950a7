/*
 * Watches the payment password field; once it holds exactly six characters, the pay dialog is
 * dismissed and the field's getMD5 value is submitted, not the typed text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvoria.activity.JKLibTowardsHimPayMentActivity;

/**
 * 向商户付款：付款密码输入满 6 位时关闭密码框并自动提交（提交的是密码框的摘要，不是明文）
 */
public class AmountTextWatcher implements TextWatcher {
    public final JKLibTowardsHimPayMentActivity activity;

    public AmountTextWatcher(JKLibTowardsHimPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The field itself is read, not s, and only a length of exactly 6 submits; fewer or more
        // characters leave the dialog open.
        if (JKLibTowardsHimPayMentActivity.getPasswordEdit(activity).getText().toString().length() == 6) {
            activity.payDialog.dismiss();
            JKLibTowardsHimPayMentActivity.submitPassword(activity,
                    JKLibTowardsHimPayMentActivity.getPasswordEdit(activity).getMD5());
        }
    }
}
