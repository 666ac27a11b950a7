/*
 * Opens the quick-pay card binding screen from the order activity. It passes the organisation
 * number, user id, both keys and the return code as extras, starts the screen for a result and
 * closes the pay selection dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alvoria.activity.JK_QuickPayBindingBankCardsActivity;
import com.alvoria.activity.JK_QuickPayOrderMentActivity;

public class QuickPayBindCardClickListener implements View.OnClickListener {
    public final JK_QuickPayOrderMentActivity activity;

    public QuickPayBindCardClickListener(JK_QuickPayOrderMentActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, JK_QuickPayBindingBankCardsActivity.class);
        // 企Id
        intent.putExtra("orgNo", JK_QuickPayOrderMentActivity.getPayOrgNo(activity));
        // 用户信息
        intent.putExtra("userId", JK_QuickPayOrderMentActivity.getPayUserId(activity));
        // 私钥
        intent.putExtra("private_key", JK_QuickPayOrderMentActivity.getPrivateKey(activity));
        // 公钥
        intent.putExtra("public_Key", JK_QuickPayOrderMentActivity.getPublicKey(activity));
        intent.putExtra("resultCode", JK_QuickPayOrderMentActivity.getReturnCode(activity));

        // The return code is used both as an extra and as the request code, so onActivityResult
        // sees the same value.
        activity.startActivityForResult(intent, JK_QuickPayOrderMentActivity.getReturnCode(activity));

        JK_QuickPayOrderMentActivity.getSelectPayDialog(activity).dismiss();
    }
}
