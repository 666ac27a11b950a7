/*
 * Back click on the bank-card list builds the result JSON for code 10000 with its back message and
 * lets the activity finish with it.
 */
package unnamed;

import android.view.View;

import com.alvoria.activity.JK_MyBankCardListActivity;

/**
 * 我的银行卡：返回时把“用户返回”（10000）和当前卡数交给调用方
 */
public class MyBankCardBackListener implements View.OnClickListener {
    public final JK_MyBankCardListActivity activity;

    public MyBankCardBackListener(JK_MyBankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult(ToastUtil.buildResultJson(10000, "用户返回"));
    }
}
