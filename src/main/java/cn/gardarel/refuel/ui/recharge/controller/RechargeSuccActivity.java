/*
 * Shows the amounts of a finished recharge from the RechargeOrderDetail passed in its intent, and
 * closes the rest of the recharge flow on leaving. It is reached from RechargeConfirmActivity or
 * RechargeResultActivity when an order reports status 2. The confirm and title back buttons both
 * post bus message type 49, so any RechargeConfirmActivity still open finishes, and then finish
 * this screen. No presenter call is made here.
 */
package cn.gardarel.refuel.ui.recharge.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.recharge.model.RechargeOrderDetail;
import cn.gardarel.refuel.ui.recharge.presenter.RechargeResultPresenter;
import cn.gardarel.refuel.ui.recharge.view.IRechargeResultView;
import cn.gardarel.refuel.utils.ClickUtils;
import cn.gardarel.refuel.utils.MoneyCalculateUtils;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.view.TitleView;

public class RechargeSuccActivity extends BaseMVPActivity<IRechargeResultView, RechargeResultPresenter> implements IRechargeResultView, View.OnClickListener {

    private Button btn_confirm;
    private TextView tv_recharge_money;
    private TextView tv_balance;
    private TextView tv_give_money;

    private RechargeOrderDetail rechargeOrderDetail;

    /**
     * Callers must pass a non-null detail under "rechargeOrderDetail", since initData reads that
     * key and calls its getters directly.
     */
    public static void openActivity(Context context, RechargeOrderDetail rechargeOrderDetail) {
        Intent intent = new Intent(context, RechargeSuccActivity.class);
        intent.putExtra("rechargeOrderDetail", rechargeOrderDetail);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_succ);
        initView();
        initData();
        UMCustomEvents();
    }

    @Override
    protected RechargeResultPresenter createPresenter() {
        return new RechargeResultPresenter();
    }

    public void UMCustomEvents() {
    }

    private void initView() {
        new TitleView(this, "充值成功").showBackButton(this);
        tv_recharge_money = (TextView) findViewById(R.id.tv_recharge_money);
        tv_give_money = (TextView) findViewById(R.id.tv_give_money);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
    }

    private void initData() {
        rechargeOrderDetail = (RechargeOrderDetail) getIntent().getSerializableExtra("rechargeOrderDetail");

        // Each order amount is divided by "100" with MoneyCalculateUtils; the balance line shows
        // the order's total recharge amount.
        tv_recharge_money.setText(MoneyCalculateUtils.divide(rechargeOrderDetail.getRechargeAmount(), "100"));
        tv_give_money.setText(MoneyCalculateUtils.divide(rechargeOrderDetail.getRechargeGiveAmount(), "100"));
        tv_balance.setText(MoneyCalculateUtils.divide(rechargeOrderDetail.getTotalRechargeAmount(), "100"));
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps are dropped so the close message is posted once.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_confirm:
            // Both buttons share one exit: the close message first, then finish.
            case R.id.btn_title_back:
                sendCloseActivityMessage();
                finish();
                break;
        }
    }

    //发送关闭充值界面的通知
    private void sendCloseActivityMessage() {
        RxBus.getInstance().post(new RxBusMessage(49));
    }
}
