/*
 * Shows the details of a paid refuel order passed in through the launching Intent, and lets the
 * user open the comment screen for that order. jump2Me stores an OilOrderBean under DATA_KEY.
 * onCreate then binds the views, reads the bean back, fills the text fields and subscribes to
 * RxBus. initView must run before initData, because setDataToView and the bus handler write to the
 * view fields it assigns. The comment link is hidden when a bus message of type 38 arrives, and
 * the subscription is disposed in onDestroy.
 */
package cn.gardarel.refuel.ui.gas.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.constant.CommonConstant;
import cn.gardarel.refuel.ui.gas.bean.CommentParam;
import cn.gardarel.refuel.ui.gas.presenter.RefuelPayResultPresenter;
import cn.gardarel.refuel.ui.gas.view.IRefuelPayView;
import cn.gardarel.refuel.ui.order.controller.CommentActivity;
import cn.gardarel.refuel.ui.order.model.OilOrderBean;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RefuelPaySuccessActivity extends BaseMVPActivity<IRefuelPayView.IRefuelPayResultView, RefuelPayResultPresenter> implements IRefuelPayView.IRefuelPayResultView {

    /**
     * Extras key shared by jump2Me, which writes it, and initData, which reads it; both sides must
     * use the same key.
     */
    public static final String DATA_KEY = "data.key";
    /**
     * Set once in initData; the comment link's click listener reads it later, so a click relies on
     * initData having run in onCreate.
     */
    private OilOrderBean mResultBean;
    private Disposable mDisposable;
    private TextView mTvOilStation, mTvOrderInfor, mTvDiscountMoney, mTvPayMoney, mTvPayWays, mTvPayTime, tvGoToComment;


    /**
     * Starts this screen from any Context; putSerializable only compiles if OilOrderBean is
     * Serializable.
     */
    public static void jump2Me(Context context, OilOrderBean resultBean) {
        Intent intent = new Intent(context, RefuelPaySuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_KEY, resultBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, or its findViewById calls find no views.
        setContentView(R.layout.activity_refuel_pay_success);
        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_refuel_pay_result", "支付成功");
    }

    private void initView() {
        mTvOilStation = findViewById(R.id.tv_oilStation_name);
        mTvOrderInfor = findViewById(R.id.tv_order_infor);
        mTvDiscountMoney = findViewById(R.id.tv_discount_money);
        mTvPayMoney = findViewById(R.id.tv_pay_money);
        mTvPayWays = findViewById(R.id.tv_payways);
        mTvPayTime = findViewById(R.id.tv_pay_time);
        tvGoToComment = findViewById(R.id.tv_goto_comment);

        // Builds the comment parameters at click time from the loaded order's number, merchant id
        // and shop id.
        tvGoToComment.setOnClickListener(v -> {
            CommentParam bean = new CommentParam(mResultBean.getOrderNo(), mResultBean.getMerchantId(), mResultBean.getShopId());
            CommentActivity.jump2Me(RefuelPaySuccessActivity.this, bean);
        });

        TitleView titleView = new TitleView(this, "支付成功");
        titleView.showBackButton();
    }

    private void initData() {
        // Reads back the bean stored by jump2Me; setDataToView and the click listener both depend
        // on it.
        mResultBean = (OilOrderBean) getIntent().getExtras().getSerializable(DATA_KEY);
        setDataToView();
        registerOrderCommentSuccessEvent();
    }

    private void setDataToView() {
        mTvOilStation.setText(mResultBean.getMerchantName());
        // The headline combines the gun number and the product total formatted by
        // CommonConstant.getMoney with fixed text.
        mTvOrderInfor.setText(mResultBean.getOilGunNo()+"号枪 "+ CommonConstant.getMoney(mResultBean.getProductAmountTotal()) +"元 已支付成功！");
        // The shown discount combines discAmount and couponAmount with + before formatting, so one
        // figure covers both.
        mTvDiscountMoney.setText(CommonConstant.getMoney(mResultBean.getDiscAmount()+mResultBean.getCouponAmount()));
        mTvPayMoney.setText(CommonConstant.getMoney(mResultBean.getOrderAmountTotal()));
        mTvPayWays.setText(mResultBean.getPayName());
        mTvPayTime.setText(mResultBean.getPayTime());
    }

    @Override
    protected RefuelPayResultPresenter createPresenter() {
        return new RefuelPayResultPresenter();
    }

    private void registerOrderCommentSuccessEvent() {
        // Subscribes only when there is no live subscription, so a repeated call does not add a
        // second listener.
        if (null == mDisposable || mDisposable.isDisposed()) {
            // observeOn moves delivery to the main thread, so the visibility change in accept runs
            // on the UI thread whatever thread posted the message.
            mDisposable = RxBus.getInstance().toObservable(RxBusMessage.class).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RxBusMessage>() {
                        @Override
                        public void accept(RxBusMessage rxBusMessage) throws Exception {
                            // 38: order comment submitted
                            if (rxBusMessage.getMessageType() == 38) {
                                // Once hidden, the comment screen cannot be opened again from this
                                // page.
                                tvGoToComment.setVisibility(View.GONE);
                                //这里更新UI
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // The anonymous Consumer holds this activity; disposing stops later messages from touching
        // tvGoToComment after destroy.
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
