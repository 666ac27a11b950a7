/*
 * Click handler for the payment password confirm button. It checks that the entered password is
 * not empty and is exactly six characters, showing a separate message for each failure. It then
 * closes the pay dialog and submits the field's MD5 value.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JKLibTowardsHimPayMentActivity;

/**
 * 功能：付款密码确定按钮
 **/
public class PayPasswordConfirmListener implements View.OnClickListener {
    public final JKLibTowardsHimPayMentActivity activity;

    public PayPasswordConfirmListener(JKLibTowardsHimPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The empty check comes before the length check so that an empty field gets its own
        // message instead of the length one.
        if (JKLibTowardsHimPayMentActivity.getPasswordEdit(activity).getText().toString().equals("")) {
            ToastUtil.show(activity, "付款密码不能为空");
        }
        else {
            if (JKLibTowardsHimPayMentActivity.getPasswordEdit(activity).getText().toString().length() != 6) {
                ToastUtil.show(activity, "付款密码为6位");
            }
            else {
                // Only a six-character password reaches this branch. The dialog closes before the
                // value returned by getMD5 is submitted.
                activity.payDialog.dismiss();
                JKLibTowardsHimPayMentActivity.submitPassword(activity
                    , JKLibTowardsHimPayMentActivity.getPasswordEdit(activity).getMD5());
            }
        }
    }
}
