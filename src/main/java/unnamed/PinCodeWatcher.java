/*
 * Watches the payment password field and acts once its text reaches exactly six characters. It
 * copies the text into the activity's placeholder field. If the parsed pay amount is zero or less,
 * it ends the activity with an error result. If no bank card number is selected, it shows a toast
 * and stops. Otherwise it submits the password's MD5 form with the selected card id.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;

/**
 * 支付密码输入监听器，输满6位时校验金额与银行卡后发起支付
 */
public class PinCodeWatcher implements TextWatcher {

    public final JK_QuickPayOrderMentActivity activity;

    public PinCodeWatcher(JK_QuickPayOrderMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.placeholder = JK_QuickPayOrderMentActivity.getPasswordEdit(activity).getText().toString();
        // Any other length, shorter or longer, does nothing.
        if (activity.placeholder.length() == 6) {
            // The amount is checked first, so a bad amount ends the page even when no card has
            // been chosen.
            if (AmountParser.parseAmount(JK_QuickPayOrderMentActivity.getPayMoney(activity)) <= 0) {
                String errString = ToastUtil.buildResultData(
                        Integer.valueOf(90001),
                        "付款金额错误",
                        JK_QuickPayOrderMentActivity.getOrderNo(activity));
                ToastUtil.finishWithResult(
                        activity,
                        errString,
                        90000,
                        JK_QuickPayOrderMentActivity.getReturnCode(activity).intValue()
                );
                return;
            }
            if (JK_QuickPayOrderMentActivity.getSelectedBankCardNo(activity).equals("")) {
                ToastUtil.showToast(activity.getApplicationContext(), "未选择付款银行卡");
                return;
            }
            //执行密码支付
            JK_QuickPayOrderMentActivity.submitPayFor(activity,JK_QuickPayOrderMentActivity.getPasswordEdit(activity).getMD5(), JK_QuickPayOrderMentActivity.getSelectedBankCardId(activity));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
