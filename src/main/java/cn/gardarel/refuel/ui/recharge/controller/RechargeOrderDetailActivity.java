/*
 * Shows one recharge order looked up by its order number. The number arrives as an intent extra
 * and is sent once to the presenter, whose success or failure callback fills the fields or shows a
 * toast. Nothing polls here, so the request always passes false for isLoop and both callbacks
 * ignore it.
 */
package cn.gardarel.refuel.ui.recharge.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.recharge.model.RechargeOrderDetail;
import cn.gardarel.refuel.ui.recharge.presenter.RechargeOrderDetailPresenter;
import cn.gardarel.refuel.ui.recharge.view.IRechargeOrderDetailView;
import cn.gardarel.refuel.utils.DateUtils;
import cn.gardarel.refuel.utils.MoneyCalculateUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.TitleView;

/**
 * 页面名称：充值订单详情界面
 */
public class RechargeOrderDetailActivity extends BaseMVPActivity<IRechargeOrderDetailView, RechargeOrderDetailPresenter> implements IRechargeOrderDetailView {

    private RelativeLayout layout_give_money;

    private TextView tv_order_pay_time;
    private TextView tv_recharge_money;
    private TextView tv_give_money;
    private TextView tv_pay_way;

    private String rechargeNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_order_detail);
        // Views are looked up before initData starts the query whose callback fills them.
        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents() {
    }

    public void initView() {
        new TitleView(this, "充值订单详情").showBackButton();
        tv_order_pay_time = (TextView) findViewById(R.id.tv_order_pay_time);
        tv_recharge_money = (TextView) findViewById(R.id.tv_recharge_money);
        tv_give_money = (TextView) findViewById(R.id.tv_give_money);
        tv_pay_way = (TextView) findViewById(R.id.tv_pay_way);
    }

    /**
     * Callers pass the order number under "rechargeNo", the key initData reads back.
     */
    public static void openActivity(Context context, String rechargeNo) {
        Intent intent = new Intent(context, RechargeOrderDetailActivity.class);
        intent.putExtra("rechargeNo", rechargeNo);
        context.startActivity(intent);
    }

    public void initData() {
        rechargeNo = getIntent().getStringExtra("rechargeNo");
        getRechargeResult();
    }

    private void getRechargeResult() {
        // false marks a single query rather than a polling one.
        appPresenter.getRechargeOrderDetail(this, rechargeNo, false);
    }

    @Override
    protected RechargeOrderDetailPresenter createPresenter() {
        return new RechargeOrderDetailPresenter();
    }

    @Override
    public void getRechargeOrderDetailSuccess(RechargeOrderDetail rechargeOrderDetail, boolean isLoop) {
        if (rechargeOrderDetail != null) {
            // Order amounts are divided by "100" with MoneyCalculateUtils before display, so a
            // stored 5000 is shown as the quotient 50.
            tv_recharge_money.setText(MoneyCalculateUtils.divide(rechargeOrderDetail.getRechargeAmount(), "100"));
            tv_give_money.setText(MoneyCalculateUtils.divide(rechargeOrderDetail.getRechargeGiveAmount(), "100"));
            // The pay way is fixed text, not read from the order.
            tv_pay_way.setText("银行卡支付");
            String createTime = rechargeOrderDetail.getPayTime();
            // When the order has no pay time, null or empty, the device's current time in
            // yyyy-MM-dd HH:mm:ss is shown instead.
            if (createTime != null && !"".equals(createTime)) {
                tv_order_pay_time.setText(createTime);
            } else {
                tv_order_pay_time.setText(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
            }
        } else {
            ToastUitl.showShort("服务器返回数据异常！");
        }
    }

    @Override
    public void getRechargeOrderDetailFailed(String reason, boolean isLoop) {
        // The presenter's reason is shown as is, and the fields keep whatever they held before.
        ToastUitl.showShort(reason);
    }

}
