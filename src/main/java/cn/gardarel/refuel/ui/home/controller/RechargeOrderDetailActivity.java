/*
 * Shows the details of one oil-card recharge order, reached either with an order number or with
 * data from a notice message. initData picks the source. An order number triggers a presenter
 * request whose result arrives in getRechargeResultSuccess; otherwise the notice's extend bean and
 * creation time are shown directly. Both paths fill the same text views and fall back to the
 * current time when no creation time is given. An analytics event is logged on every open.
 */
package cn.gardarel.refuel.ui.home.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.CardBalanceData;
import cn.gardarel.refuel.ui.home.model.RechargeResult;
import cn.gardarel.refuel.ui.main.model.NoticeMessage;
import cn.gardarel.refuel.ui.pay.persenter.CardBalancePresenter;
import cn.gardarel.refuel.ui.pay.view.ICardBalanceView;
import cn.gardarel.refuel.utils.BigDecimalUtils;
import cn.gardarel.refuel.utils.DateUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.TitleView;

public class RechargeOrderDetailActivity extends BaseMVPActivity<ICardBalanceView, CardBalancePresenter> implements ICardBalanceView {

    private TextView tv_recharge_money;
    private TextView tv_give_money;
    private TextView tv_pay_way;
    private TextView tv_order_pay_time;
    private RelativeLayout layout_give_money;


    /**
     * This is set from the orderNo extra, and a non-null value selects the request path in
     * initData.
     */
    private String rechargeNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oilcard_recharge_order_detail);
        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_recharge_detail", "充值订单详情");
    }

    public void initView() {
        TitleView titleView = new TitleView(this, "充值订单详情");
        titleView.showBackButton();
        tv_order_pay_time = findViewById(R.id.tv_order_pay_time);
        tv_recharge_money = findViewById(R.id.tv_recharge_money);
        tv_give_money = findViewById(R.id.tv_give_money);
        tv_pay_way = findViewById(R.id.tv_pay_way);
    }

    /**
     * This entry point takes an order number, and the details are then fetched through the
     * presenter.
     */
    public static void openActivity(Context activity, String rechargeNo) {
        Intent intent = new Intent(activity, RechargeOrderDetailActivity.class);
        intent.putExtra("orderNo", rechargeNo);
        activity.startActivity(intent);
    }

    /**
     * This entry point is used for notices: the extend bean is put as a Serializable extra and
     * read back with getSerializableExtra, together with the notice's creation time.
     */
    public static void openActivity(Context activity, NoticeMessage.ExtendFildBean extendFildBean,String createTime) {
        Intent intent = new Intent(activity, RechargeOrderDetailActivity.class);
        intent.putExtra("extendFildBean", extendFildBean);
        intent.putExtra("createTime", createTime);
        activity.startActivity(intent);
    }

    public void initData() {

        rechargeNo = getIntent().getStringExtra("orderNo");
        // The order number takes precedence when both extras are present. Without it the notice
        // data is used, and a null bean leaves the views empty.
        if (rechargeNo != null) {
            getRechargeResult();
        }else {
            NoticeMessage.ExtendFildBean extendFildBean = (NoticeMessage.ExtendFildBean) getIntent().getSerializableExtra("extendFildBean");
            String createTime = getIntent().getStringExtra("createTime");
            initRechargeResultData(extendFildBean,createTime);
        }

    }

    private void getRechargeResult() {
        // The enterprise id from mConfig is sent along with the order number, and the answer comes
        // back in getRechargeResultSuccess or getRechargeResultFailed.
        appPresenter.getRechargeResult(this, mConfig.getEnterpriseId(), rechargeNo);
    }

    @Override
    protected CardBalancePresenter createPresenter() {
        return new CardBalancePresenter(this);
    }

    @Override
    public void onBalanceListSuccess(CardBalanceData cardBalanceData) {

    }

    @Override
    public void onError(int code, String reason) {

    }

    @Override
    public void getRechargeResultSuccess(RechargeResult rechargeResult) {
        // A null result only shows a toast and leaves the views empty.
        if (rechargeResult == null) {
            ToastUitl.showShort("服务器返回数据异常！");
            return;
        }
        tv_recharge_money.setText(rechargeResult.getRechargeAmount() + "");
        if(BigDecimalUtils.round2(rechargeResult.getGiveAmount(),2)==0 && layout_give_money != null){ //赠送金额为0隐藏该item
            layout_give_money.setVisibility(View.GONE);
        }
        tv_give_money.setText(rechargeResult.getGiveAmount() + "");
        tv_pay_way.setText(rechargeResult.getPayName());
        // A null or empty creation time falls back to the device's current time, formatted as
        // yyyy-MM-dd HH:mm:ss.
        if (rechargeResult.getCreatedTime() != null && !"".equals(rechargeResult.getCreatedTime())) {
            tv_order_pay_time.setText(rechargeResult.getCreatedTime());
        } else {
            tv_order_pay_time.setText(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        }

    }

    /**
     * This fills the views the same way as getRechargeResultSuccess, but from the notice bean,
     * whose give amount is read with getGifAmount; a null bean leaves every view untouched.
     */
    public void initRechargeResultData(NoticeMessage.ExtendFildBean extendFildBean, String createTime) {
        if(extendFildBean!=null){
            tv_recharge_money.setText(extendFildBean.getRechargeAmount() + "");
            if(BigDecimalUtils.round2(extendFildBean.getGifAmount(),2)==0 && layout_give_money != null){ //赠送金额为0隐藏该item
                layout_give_money.setVisibility(View.GONE);
            }
            tv_give_money.setText(extendFildBean.getGifAmount() + "");
            tv_pay_way.setText(extendFildBean.getPayName());
            if (createTime != null && !"".equals(createTime)) {
                tv_order_pay_time.setText(createTime);
            } else {
                tv_order_pay_time.setText(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
            }
        }
    }


    @Override
    public void getRechargeResultFailed(String reason) {
        // The failure reason is shown as is, and the views stay empty.
        ToastUitl.showShort(reason);
    }

}
