/*
 * Screen where the user asks for an order's final payment status. The order number travels in the
 * launch intent under DATA_KEY, set either by jump2Me or by the Intent that getIntent(Context,
 * String) returns. Each tap on the query button passes it to OilOrderDetailsPresenter, which
 * answers through the IOrderDetailsView callbacks below.
 */
package cn.gardarel.refuel.ui.gas.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.order.model.OilOrderBean;
import cn.gardarel.refuel.ui.order.presenter.OilOrderDetailsPresenter;
import cn.gardarel.refuel.ui.order.view.IOrderDetailsView;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.TitleView;

public class PayResultQueryActivity extends BaseMVPActivity<IOrderDetailsView, OilOrderDetailsPresenter> implements IOrderDetailsView {
    private static final String DATA_KEY = "data.key";
    private Button btnQuery;

    public static void jump2Me(Context context, String orderNo) {
        Intent intent = new Intent(context, PayResultQueryActivity.class);
        intent.putExtra(DATA_KEY, orderNo);
        context.startActivity(intent);
    }

    @Override
    protected OilOrderDetailsPresenter createPresenter() {
        return new OilOrderDetailsPresenter();
    }

    /**
     * Static overload that only builds the Intent, for callers that launch it themselves, for
     * example for a result; the no-argument getIntent() used in initView is the Activity's own.
     */
    public static Intent getIntent(Context context, String orderNo) {
        Intent intent = new Intent(context, PayResultQueryActivity.class);
        intent.putExtra(DATA_KEY, orderNo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_query);
        initView();
    }
    private void initView() {
        new TitleView(this, "支付中").showBackButton();
        btnQuery = findViewById(R.id.btn_query_result);
        btnQuery.setOnClickListener(v -> appPresenter.getOrderDetails(
                getIntent().getStringExtra(DATA_KEY), this));
    }

    @Override
    public void getOrderDetailsSuccess(OilOrderBean bean) {
        // Status 0 keeps the screen open for another query; 1 and 2 hand off to the failure or
        // success screen and close this one, reporting RESULT_OK; any other value does nothing.
        if (bean.getOrderStatus() == 0) {
            ToastUitl.showShort("正在处理中，请稍后查询");
        }
        else if (bean.getOrderStatus() == 1) {
            OrderPayFailedActivity.jump2Me(this, bean.getPayResultDesc());
            setResult(RESULT_OK);
            finish();
        }
        else if (bean.getOrderStatus() == 2) {
            RefuelPaySuccessActivity.jump2Me(this, bean);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void getOrderDetailsFailed(String msg) {
        ToastUitl.showShort(msg);
    }
}
