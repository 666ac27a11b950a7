/*
 * Shows the details of one refuel order. openActivity puts the order number into the launching
 * intent; onCreate binds the views, then reads that number back and asks OilOrderDetailsPresenter
 * to fetch the order. The presenter answers through the IOrderDetailsView callbacks: success fills
 * the text views and reveals the coupon and e-pay discount rows only for nonzero amounts, while
 * failure shows the message as a short toast. The view fields are shared state that initView must
 * fill before any callback writes to them.
 */
package cn.gardarel.refuel.ui.order.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.constant.CommonConstant;
import cn.gardarel.refuel.ui.order.model.OilOrderBean;
import cn.gardarel.refuel.ui.order.presenter.OilOrderDetailsPresenter;
import cn.gardarel.refuel.ui.order.view.IOrderDetailsView;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.TitleView;

public class RefuelOrderDetailActivity extends BaseMVPActivity<IOrderDetailsView, OilOrderDetailsPresenter> implements IOrderDetailsView {

    /**
     * Key under which openActivity stores the order number and initData reads it back, so both
     * sides must use this same constant.
     */
    private static final String DATA_KEY = "data.key";

    private TextView tv_refuel_time;
    private TextView tv_refuel_station_name;
    private TextView tv_gun_no;
    private TextView tv_oil_product_type;
    private TextView tv_price;
    private TextView tv_should_money;
    private TextView tvEPayDiscount;
    private TextView tv_real_money;
    private TextView tv_pay_way;
    private TextView tv_coupon_discount;

    /**
     * Order number taken from the launching intent; getStringExtra gives null when the activity
     * was started without this extra.
     */
    private String orderNo;

    /**
     * Rows wrapping the e-pay and coupon discount values; getOrderDetailsSuccess only ever makes
     * them visible, never hides them.
     */
    private RelativeLayout rlEPayDiscount;
    private RelativeLayout rlCouponDiscount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oilcard_refuel_order_detail);
        // Views are bound before the request starts because the success callback writes straight
        // into these fields.
        initView();
        initData();
    }

    public void initView() {
        TitleView titleView = new TitleView(this, "加油订单详情");
        titleView.showBackButton();
        tv_refuel_time = this.findViewById(R.id.tv_refuel_time);
        tv_refuel_station_name = this.findViewById(R.id.tv_refuel_station_name);
        tv_gun_no = this.findViewById(R.id.tv_gun_no);
        tv_oil_product_type = this.findViewById(R.id.tv_oil_product_type);
        tv_price = this.findViewById(R.id.tv_price);
        tv_should_money = this.findViewById(R.id.tv_should_money);
        tvEPayDiscount = this.findViewById(R.id.tv_epay_discount);
        tv_real_money = this.findViewById(R.id.tv_real_money);
        tv_pay_way = this.findViewById(R.id.tv_pay_way);
        tv_coupon_discount = this.findViewById(R.id.tv_coupon_discount);
        rlEPayDiscount = this.findViewById(R.id.layout_epay_discount);
        rlCouponDiscount = this.findViewById(R.id.layout_coupon_discount);
    }

    /**
     * Entry point for callers: the order number travels under DATA_KEY so initData can pick it up
     * in the new activity.
     */
    public static void openActivity(Context context, String orderNo) {
        Intent intent = new Intent(context, RefuelOrderDetailActivity.class);
        intent.putExtra(DATA_KEY, orderNo);
        context.startActivity(intent);
    }

    public void initData() {
        orderNo = this.getIntent().getStringExtra(DATA_KEY);
        // The activity passes itself as the Context for the request; the result comes back through
        // getOrderDetailsSuccess or getOrderDetailsFailed below.
        appPresenter.getOrderDetails(orderNo, this);
    }

    @Override
    protected OilOrderDetailsPresenter createPresenter() {
        // Supplies a fresh presenter of the type this screen's callbacks expect.
        return new OilOrderDetailsPresenter();
    }

    @Override
    public void getOrderDetailsSuccess(OilOrderBean bean) {
        tv_refuel_station_name.setText(bean.getMerchantName());
        // The gun number is an int, so concatenation appends the suffix directly, e.g. 3 becomes
        // "3号枪".
        tv_gun_no.setText(bean.getOilGunNo() + "号枪");
        // The payable total is shown formatted with no currency sign, unlike the paid amount
        // below, which gets a "¥" prefix, and the unit price, which gets a per-litre suffix.
        tv_should_money.setText(CommonConstant.getMoney(bean.getProductAmountTotal()));
        tv_oil_product_type.setText(bean.getProductName());
        tv_price.setText(CommonConstant.getMoney(bean.getMarketPrice()) + "元/升");
        tv_real_money.setText("¥" + CommonConstant.getMoney(bean.getOrderAmountTotal()));
        tv_pay_way.setText(bean.getPayName());
        // A zero amount means no discount of that kind, so the row keeps the layout's visibility;
        // e.g. couponAmount 0 skips this block while discAmount 150 reveals the e-pay row.
        if (bean.getCouponAmount() != 0) {
            rlCouponDiscount.setVisibility(View.VISIBLE);
            tv_coupon_discount.setText(CommonConstant.getMoney(bean.getCouponAmount()));
        }
        if (bean.getDiscAmount() != 0) {
            rlEPayDiscount.setVisibility(View.VISIBLE);
            tvEPayDiscount.setText(CommonConstant.getMoney(bean.getDiscAmount()));
        }
        tv_refuel_time.setText(bean.getPayTime());
    }

    @Override
    public void getOrderDetailsFailed(String msg) {
        // The message is the one the presenter took from the ApiException.
        ToastUitl.showShort(msg);
    }
}
