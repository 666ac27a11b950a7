/*
 * Shows a fuel order awaiting payment, lets the user pick a coupon, and pays the order after
 * checking wallet state, balance and a payment password. The order number and starting balance
 * arrive as intent extras. onCreate asks the presenter for order details, and the success callback
 * requests coupons, inflates the content stub and fills the views. Coupon taps ask the server to
 * lock or unlock a coupon, and only the lock callbacks change the selection and the displayed
 * payable amount, which goPay later parses as the charge. Pressing pay disables the button until
 * one of the wallet-check, dialog or payment callbacks re-enables it, and a bus subscription keeps
 * the shown balance current until onDestroy.
 */
package cn.gardarel.refuel.ui.gas.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.constant.CommonConstant;
import cn.gardarel.refuel.model.RefuelCouponBean;
import cn.gardarel.refuel.model.RefuelOrderInforBean;
import cn.gardarel.refuel.ui.gas.presenter.RefuelPayPresenter;
import cn.gardarel.refuel.ui.gas.view.IRefuelPayView;
import cn.gardarel.refuel.ui.home.controller.CommonRemindDialog;
import cn.gardarel.refuel.ui.home.model.PaymentWays;
import cn.gardarel.refuel.ui.my.controller.SettingPayPwdActivity;
import cn.gardarel.refuel.ui.order.model.OilOrderBean;
import cn.gardarel.refuel.ui.recharge.controller.RechargeActivity;
import cn.gardarel.refuel.ui.wallet.controller.OpenNoCardPayActivity;
import cn.gardarel.refuel.ui.wallet.controller.OpenWalletResultActivity;
import cn.gardarel.refuel.ui.wallet.controller.UploadPhoneidActivity;
import cn.gardarel.refuel.ui.wallet.model.IcbcUserStatusEnum;
import cn.gardarel.refuel.ui.wallet.model.MobileUserInfo;
import cn.gardarel.refuel.utils.ClickUtils;
import cn.gardarel.refuel.utils.MoneyCalculateUtils;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.PayPwdInputDialog;
import cn.gardarel.refuel.view.PlaceholderView;
import cn.gardarel.refuel.view.TitleView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 加油缴费页面
 */
public class RefuelPayActivity extends BaseMVPActivity<IRefuelPayView, RefuelPayPresenter> implements IRefuelPayView, View.OnClickListener {
    /**
     * Intent extra key for the order number; DATA_KEY1 carries the account balance as a long.
     * jump2Me writes both and initData reads them.
     */
    public static final String DATA_KEY = "data.key";
    public static final String DATA_KEY1 = "data.key1";
    private static final String TEL = "400-000-0000";
    /**
     * Holds the order layout and is inflated on the first successful order load; stubLoadFailed
     * holds the retry placeholder.
     */
    private ViewStub stubContent;
    private ViewStub stubLoadFailed;
    private String mOrderNo;
    /**
     * Null until the order loads; onBackPressed uses that null to choose between cancelling the
     * order and a plain back.
     */
    private RefuelOrderInforBean mOrderBean;
    private TextView mTvGunNum;
    private TextView mTvOils;
    private TextView mTvSaleNum;
    private TextView mTvOrderMoney;
    private TextView mTvCouponDiscount;
    private TextView mTvGoPay;
    private TextView tvChoiceCoupon;
    /**
     * Its text is both the payable amount shown and what goPay parses and sends as the charge, so
     * it must be refreshed after every coupon change.
     */
    private TextView mTvPayAmount;
    private ChoiceCouponDialog mCouponDialog;
    /**
     * The coupon the server has confirmed as locked, or null; it drives the displayed discount and
     * payable amount.
     */
    private RefuelCouponBean mCurrentCouponBean;
    /**
     * The coupon being requested for locking, set just before lockCoupon. Null requests an unlock,
     * and lockCouponSuccess uses that null to pick the unlock path.
     */
    private RefuelCouponBean mLockCouponBean;
    private PayPwdInputDialog mDialog;
    /**
     * Adapter position of the coupon being locked or unlocked, or -1 when there is none; it is
     * used to refresh that single row in the dialog.
     */
    private int mCouponPosition = -1;
    private TextView tvEPayDiscount;
    private TextView tvAccountBalance;
    /**
     * Balance from the intent, in the same units as the order amounts; bus messages of type 39 add
     * to it.
     */
    private long mAccountBalance;
    private PaymentWays mPayment;
    /**
     * Kept so onDestroy can dispose the bus subscription.
     */
    private Disposable mRxBusDisposable;


    @Override
    protected RefuelPayPresenter createPresenter() {
        return new RefuelPayPresenter();
    }

    /**
     * Requests coupons before binding the views, yet the coupon callback touches tvChoiceCoupon
     * and mTvPayAmount, so that callback must arrive after this method returns. A ViewStub can be
     * inflated only once, so this must succeed at most once per activity.
     */
    @Override
    public void getAwaitPayOrderSuccess(RefuelOrderInforBean orderBean) {
        appPresenter.getCouponList(mConfig.getUserId(), mOrderNo, this);
        this.mOrderBean = orderBean;
        // The effective wallet discount starts at the full discount and is zeroed only when a
        // non-stacking coupon is locked.
        mOrderBean.setActureEPayDiscount(orderBean.getDiscAmount());
        stubContent.setLayoutResource(R.layout.stub_refuel_pay);
        View contentView = stubContent.inflate();
        tvAccountBalance = contentView.findViewById(R.id.tv_account_balance);
        mTvGunNum = contentView.findViewById(R.id.tv_gun);
        mTvOils = contentView.findViewById(R.id.tv_oils);
        mTvSaleNum = contentView.findViewById(R.id.tv_sale_number);
        mTvOrderMoney = contentView.findViewById(R.id.tv_order_amount);
        tvEPayDiscount = contentView.findViewById(R.id.tv_epay_discount);
        mTvCouponDiscount = contentView.findViewById(R.id.tv_coupon);
        mTvPayAmount = contentView.findViewById(R.id.tv_pay_money);
        mTvGoPay = contentView.findViewById(R.id.tv_go_pay);
        tvChoiceCoupon = contentView.findViewById(R.id.tv_choice_coupon);
        tvChoiceCoupon.setOnClickListener(this);
        mTvGoPay.setOnClickListener(this);
        setDataToOrderView();
    }

    /**
     * The failure stub is inflated on the first failure only, and a zero layout resource marks it
     * as not yet inflated. Later failures just make it visible again, and tapping the placeholder
     * hides it and repeats the order request.
     */
    @Override
    public void getAwaitPayOrderFailed(String errorMsg) {
        if (stubLoadFailed.getLayoutResource() == 0) {
            stubLoadFailed.setLayoutResource(R.layout.stub_data_load_failed);
            View loadView = stubLoadFailed.inflate();
            PlaceholderView placeholderView = loadView.findViewById(R.id.placeholderView);
            placeholderView.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "数据获取失败，请重试~");
            placeholderView.setOnClickListener(v -> {
                stubLoadFailed.setVisibility(View.GONE);
                requestOrderInterfaceTask();
            });
        } else {
            stubLoadFailed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With a null or empty list no dialog is built, so onClick ignores taps on the coupon selector
     * because mCouponDialog stays null.
     */
    @Override
    public void getCouponSuccess(List<RefuelCouponBean> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        mCouponDialog = new ChoiceCouponDialog(this);
        tvChoiceCoupon.setVisibility(View.VISIBLE);
        mTvCouponDiscount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.refuel_pay_choice_coupon, 0);   //设置右部Drawable
        mTvCouponDiscount.setText("");
        mCouponDialog.setCouponList(list, (couponBean, couponPosition) -> {     //此处为选择优惠卷 点击回调监听
            // Tapping the coupon that is already selected asks the server to unlock it, by locking
            // with no coupon.
            if (couponBean.isSelected()) {      //已是选择状态实现取消操作
                mLockCouponBean = null;
                mCouponPosition = couponPosition;
                lockCoupon();
            } else {
                // A stacking coupon, or any coupon chosen while the payable amount reads 0, is
                // locked at once. Any other coupon needs the user's consent to drop the wallet
                // discount first.
                if (couponBean.getCouponOverlap() || Float.parseFloat(mTvPayAmount.getText().toString()) == 0) {    //如果是可叠加优惠卷 或者 当前实付金额为0则直接锁定
                    mLockCouponBean = couponBean;
                    mCouponPosition = couponPosition;
                    lockCoupon();
                } else {
                    //否则提示不能与加油钱包优惠叠加使用
                    //弹框提示  是否不使用该优惠券
                    createDiscountUseDialog(couponBean, couponPosition);
                }
            }
        });
    }

    /**
     * Re-enables pay, posts bus message 37, then opens the page that matches the order status.
     * Status 0 goes to result polling, 1 to the failure page with its description, and 2 to the
     * success page. finish runs for every status, including unmatched ones.
     */
    @Override
    public void paySuccess(OilOrderBean payResultBean) {
        mTvGoPay.setEnabled(true);
        RxBus.getInstance().post(new RxBusMessage(37));
        if (payResultBean.getOrderStatus() == 0) {
            //支付中  支付结果查询页面
            PayResultQueryActivity.jump2Me(this, payResultBean.getOrderNo());
        } else if (payResultBean.getOrderStatus() == 1) {
            //支付失败
            OrderPayFailedActivity.jump2Me(this, payResultBean.getPayResultDesc());
        } else if (payResultBean.getOrderStatus() == 2) {
            //支付成功
            RefuelPaySuccessActivity.jump2Me(this, payResultBean);
        }
        finish();
    }

    /**
     * Shows the reason and re-enables pay; the page stays open so the user can try again.
     */
    @Override
    public void payFailed(String reason) {
        ToastUitl.showShort(reason);
        mTvGoPay.setEnabled(true);
    }


    /**
     * Shows the recharge prompt; both of its buttons re-enable the pay button.
     */
    @Override
    public void payFailedBecauseEnoughBalance() {
        //余额不足
        createBalanceNoEnoughDialog();
    }

    /**
     * Runs after the server accepts a lock request. A null mLockCouponBean means the request was
     * an unlock, so the current coupon is deselected, the selector and wallet discount return to
     * their defaults, and the payable amount is recomputed. Otherwise onCouponChoice applies the
     * new coupon, and in both cases the dialog closes after 500 ms.
     */
    @Override
    public void lockCouponSuccess() {
        if (mLockCouponBean == null) {      //取消锁定
            mCurrentCouponBean.setSelected(false);
            mCouponDialog.notifyItemChanged(mCouponPosition);
            tvChoiceCoupon.setBackgroundResource(0);
            tvChoiceCoupon.setText("选择优惠券");
            tvChoiceCoupon.setTextColor(getResources().getColor(R.color.cBBBBBB));
            mTvCouponDiscount.setText("");
            mOrderBean.setActureEPayDiscount(mOrderBean.getDiscAmount());    //加油钱包优惠金额恢复默认值
            tvChoiceCoupon.setPadding(0, 0, 0, 0);
            tvEPayDiscount.setText(mOrderBean.getDiscAmount() != 0 ? "-" + CommonConstant.getMoney(mOrderBean.getDiscAmount()) : "-");       //加油钱包优惠恢复默认显示
            // Cleared after the row was deselected and refreshed above, and before
            // refreshOrderPaymentMoneyData, which takes its no-coupon branch when this is null.
            mCurrentCouponBean = null;
            mCouponPosition = -1;
            refreshOrderPaymentMoneyData();
            delay500MSCouonDialogDismiss();
        } else {     //锁定
            onCouponChoice();
            delay500MSCouonDialogDismiss();
        }
    }

    /**
     * Drops only the pending request; mCurrentCouponBean and the views keep the coupon confirmed
     * earlier.
     */
    @Override
    public void lockCouponFailed(String reason) {
        mLockCouponBean = null;
        mCouponPosition = -1;
        ToastUitl.showShort(reason);
    }

    /**
     * Both cancellation outcomes close the page, so back leaves the page whichever way the request
     * ends.
     */
    @Override
    public void cancelOrderFailed(String reason) {
        ToastUitl.showShort("取消订单失败");
        finish();
    }

    @Override
    public void cancelOrderSuccess() {
        finish();
    }

    /**
     * Closes the coupon dialog half a second after a lock result, so the row change stays visible
     * briefly. The timer is delivered on the main thread and does nothing if the activity is
     * already destroyed.
     */
    private void delay500MSCouonDialogDismiss() {
        Flowable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (!isDestroyed()) {
                    mCouponDialog.dismiss();
                }
            }
        });
    }

    private void onCouponChoice() {
        //如果当前有选择的 先取消
        mCouponDialog.clearCouponSelectedCondition();
        // The coupon becomes current only here, after the server has confirmed the lock.
        mLockCouponBean.setSelected(true);
        mCurrentCouponBean = mLockCouponBean;
        tvChoiceCoupon.setBackgroundResource(R.drawable.shape_pay_choice_coupon_tv_bg);
        tvChoiceCoupon.setTextColor(getResources().getColor(R.color.cFFFFFF));
        tvChoiceCoupon.setText("重新选择");
        mTvCouponDiscount.setText("    -" + CommonConstant.getMoney(mCurrentCouponBean.getCouponFaceValue()) + "  ");
        mTvCouponDiscount.setTextColor(getColor(R.color.c22B573));
        // A stacking coupon keeps the wallet discount (as createLockCouponParams sends it); only
        // one that does not stack drops it.
        boolean overlap = mCurrentCouponBean.getCouponOverlap();
        tvEPayDiscount.setText(overlap && mOrderBean.getDiscAmount() != 0 ? "-" + CommonConstant.getMoney(mOrderBean.getDiscAmount()) : "-");
        mOrderBean.setActureEPayDiscount(overlap ? mOrderBean.getDiscAmount() : 0);
        // Refreshes the row at mCouponPosition, the one just tapped, so it shows as selected.
        mCouponDialog.notifyItemChanged(mCouponPosition);
        refreshOrderPaymentMoneyData();
    }

    /**
     * Payable equals the product total minus the effective wallet discount, minus the coupon face
     * value when a coupon is current. With total 30000, wallet discount 1000 and coupon 500, no
     * coupon gives 29000, a stacking coupon 28500, and a non-stacking coupon 29500 because the
     * wallet discount is left out. These figures match createLockCouponParams, so the display and
     * the server request agree.
     */
    private void refreshOrderPaymentMoneyData() {
        if (mCurrentCouponBean == null) {       //无优惠券
            long payMoney = mOrderBean.getProductAmountTotal() - mOrderBean.getActureEPayDiscount();
            mTvPayAmount.setText(CommonConstant.getMoney(payMoney));
        } else {        //有优惠券
            if (mCurrentCouponBean.getCouponOverlap()) {    //可叠加
                long payMoney = mOrderBean.getProductAmountTotal() - mOrderBean.getActureEPayDiscount() - mCurrentCouponBean.getCouponFaceValue();
                mTvPayAmount.setText(CommonConstant.getMoney(payMoney));
            } else {    //不可叠加  EPay优惠为0
                long payMoney = mOrderBean.getProductAmountTotal() - mCurrentCouponBean.getCouponFaceValue();
                mTvPayAmount.setText(CommonConstant.getMoney(payMoney));
            }
        }
    }

    /**
     * Creates the password dialog once and reuses it, clearing the earlier input on later shows.
     * Entering a password dismisses the dialog and pays, and cancelling re-enables the pay button
     * that onClick disabled.
     */
    private void showInputPayPwdDialog() {
        if (mDialog == null) {
            mDialog = new PayPwdInputDialog(this);
            mDialog.setOnJumpToActivityEventListener(new PayPwdInputDialog.OnJumpToActivityEventListener() {
                @Override
                public void jumpToActivityEvent(String inputPwd) {
                    mDialog.dismiss();
                    goPay(inputPwd);
                }

                @Override
                public void onCancleClick() {
                    mTvGoPay.setEnabled(true);
                }
            });
        } else {
            mDialog.clearData();
        }
        mDialog.show();
    }

    /**
     * Entry point; the caller supplies the order number and the balance to display, which initData
     * reads back.
     */
    public static void jump2Me(Context context, String orderNo, long balance) {
        Intent intent = new Intent(context, RefuelPayActivity.class);
        intent.putExtra(DATA_KEY, orderNo);
        intent.putExtra(DATA_KEY1, balance);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up before initData, because the order request's callbacks use both
        // stubs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuel_pay);
        initView();
        initData();
        //友盟自定义事件中计算页面各点击按钮参与人数
        UMCustomEvents();
    }

    /**
     * 友盟自定义事件中计算页面各点击按钮参与人数---》一键买单
     */
    public void UMCustomEvents() {
        // Sends an analytics event with this page's key and label each time the page is created.
        UmTrackUtils.umTrackHaveParameter(this, "index_refuel_pay", "一键买单");
    }

    /**
     * The title's back button goes through onBackPressed, so it also cancels a loaded order.
     */
    private void initView() {
        new TitleView(this, "支付")
                .showBackButton()
                .showBackButton(v -> onBackPressed());
        stubContent = findViewById(R.id.stub_content);
        stubLoadFailed = findViewById(R.id.stub_Load_failed);
    }

    /**
     * Reads the extras before the order request, since setDataToOrderView shows mAccountBalance.
     * The bus subscription is registered first so balance updates count from here on.
     */
    private void initData() {
        mAccountBalance = getIntent().getLongExtra(DATA_KEY1, 0);
        mOrderNo = getIntent().getStringExtra(DATA_KEY);
        registerRxBusMessageEvent();
        requestOrderInterfaceTask();

    }

    /**
     * Also called by the retry placeholder after a failed load.
     */
    private void requestOrderInterfaceTask() {
        appPresenter.getOrderDetails(mOrderNo, this);
    }

    /**
     * Fills the order views from mOrderBean with no coupon applied, and the payable amount starts
     * as total minus the full wallet discount. A zero discount shows a bare dash, and oil type 0
     * displays as gasoline while any other value displays as diesel.
     */
    private void setDataToOrderView() {
        tvAccountBalance.setText(CommonConstant.getMoney(mAccountBalance));
        mTvGunNum.setText(mOrderBean.getOilGunNo() + "号枪");
        mTvOils.setText(mOrderBean.getProductTypeName() + (mOrderBean.getOilType() == 0 ? "汽油" : "柴油"));
        mTvSaleNum.setText(mOrderBean.getProductNumber() + "升");
        mTvOrderMoney.setText("¥" + CommonConstant.getMoney(mOrderBean.getProductAmountTotal()));
        tvEPayDiscount.setText(mOrderBean.getDiscAmount() != 0 ? "-" + CommonConstant.getMoney(mOrderBean.getDiscAmount()) : "-");
        mTvPayAmount.setText(CommonConstant.getMoney(mOrderBean.getProductAmountTotal() - mOrderBean.getDiscAmount()));
    }

    /**
     * Pay is debounced by ClickUtils, then disabled until the wallet-check flow ends. The coupon
     * button does nothing until a non-empty coupon list has built the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_pay:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                mTvGoPay.setEnabled(false);
                //判断用户状态 1.是否开通加油钱包  2.是否设置支付密码
                appPresenter.getMobileUserInfo(this, mConfig.getUserId());
                break;

            case R.id.tv_choice_coupon:
                if (mCouponDialog != null) {
                    mCouponDialog.show();
                }
                break;
        }
    }

    /**
     * Sends parameters built from mLockCouponBean; the result arrives in lockCouponSuccess or
     * lockCouponFailed.
     */
    private void lockCoupon() {
        appPresenter.lockCoupon(createLockCouponParams(), this);
    }

    /**
     * The charge is parsed back from the displayed payable text rather than recomputed, so it
     * equals whatever refreshOrderPaymentMoneyData or setDataToOrderView last wrote.
     */
    private void goPay(String payPassword) {
        appPresenter.payOrder(payPassword, mConfig.getUserId(), mOrderBean.getOrderNo(), CommonConstant.stringToLongMoney(mTvPayAmount.getText().toString()), this);
    }

    /**
     * Builds the lock request for mLockCouponBean. A stacking coupon keeps the wallet discount and
     * sends the total minus discount and coupon; a non-stacking coupon sends the discount as 0 and
     * the total minus the coupon; no coupon sends the default discount and the total minus it.
     * With total 30000, discount 1000 and coupon 500, these give 28500, 29500 and 29000.
     */
    private Map<String, Object> createLockCouponParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", mOrderBean.getOrderNo());
        if (mLockCouponBean != null) {      //有优惠卷
            params.put("couponAmount", mLockCouponBean.getCouponFaceValue());
            params.put("couponNo", mLockCouponBean.getCouponNo());
            if (mLockCouponBean.getCouponOverlap()) {
                params.put("discAmount", mOrderBean.getDiscAmount());
                params.put("orderAmountTotal", mOrderBean.getProductAmountTotal() - mOrderBean.getDiscAmount() - mLockCouponBean.getCouponFaceValue());//减去优惠卷
            } else {
                params.put("discAmount", 0);
                params.put("orderAmountTotal", mOrderBean.getProductAmountTotal() - mLockCouponBean.getCouponFaceValue());//减去优惠卷
            }
        } else {        //无优惠卷
            params.put("discAmount", mOrderBean.getDiscAmount());
            params.put("orderAmountTotal", mOrderBean.getProductAmountTotal() - mOrderBean.getDiscAmount());
        }
        return params;
    }


    /**
     * Offers to open the wallet; both buttons re-enable pay, and submit opens the phone ID upload
     * page.
     */
    private void createOpenEPayDialog() {
        new CommonRemindDialog.Builder().setContext(this).setRemindTitle("您尚未开通加油钱包，暂不能付款").setRemindMsg("立即开通享更多优惠").setCancelText("取消").setSubmitText("立即开通").setOnClickListener(new CommonRemindDialog.OnClickListener() {
            @Override
            public void onCancelClick() {
                mTvGoPay.setEnabled(true);
            }

            @Override
            public void onSubmitClick() {
                mTvGoPay.setEnabled(true);
                UploadPhoneidActivity.openActivity(RefuelPayActivity.this);
            }
        }).build().show();
    }


    /**
     * Same kind of prompt for the no-card payment feature; submit passes the user's mobile number
     * to the page that opens it.
     */
    private void createOpenNoCardPayDialog(String mobileNo) {
        new CommonRemindDialog.Builder().setContext(this).setRemindTitle("您尚未开通无卡支付，暂不能付款！").setRemindMsg("立即开通享更多优惠").setCancelText("取消").setSubmitText("立即开通").setOnClickListener(new CommonRemindDialog.OnClickListener() {
            @Override
            public void onCancelClick() {
                mTvGoPay.setEnabled(true);
            }

            @Override
            public void onSubmitClick() {
                mTvGoPay.setEnabled(true);
                OpenNoCardPayActivity.openActivity(RefuelPayActivity.this, mobileNo);
            }
        }).build().show();
    }

    /**
     * Asks before locking a non-stacking coupon. Declining changes nothing, and continuing locks
     * it through the same path as a stacking coupon, with createLockCouponParams dropping the
     * discount.
     */
    private void createDiscountUseDialog(RefuelCouponBean couponBean, int couponPosition) {
        new CommonRemindDialog.Builder().setContext(this).setRemindMsg("该优惠券不能与加油钱包优惠叠加使用，选择后将不能享受加油钱包优惠").setCancelText("暂不使用").setSubmitText("继续使用").setOnClickListener(new CommonRemindDialog.OnClickListener() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onSubmitClick() {
                mLockCouponBean = couponBean;
                mCouponPosition = couponPosition;
                lockCoupon();
            }
        }).build().show();
    }

    /**
     * Submit opens recharge for a result with request code 100.
     */
    private void createBalanceNoEnoughDialog() {
        new CommonRemindDialog.Builder().setContext(this).setRemindMsg("您的余额不足，请先充值").setCancelText("取消").setSubmitText("立即充值").setOnClickListener(new CommonRemindDialog.OnClickListener() {
            @Override
            public void onCancelClick() {
                mTvGoPay.setEnabled(true);
            }

            @Override
            public void onSubmitClick() {
                mTvGoPay.setEnabled(true);
                RechargeActivity.openActivityForResult(RefuelPayActivity.this, 100);
            }
        }).build().show();
    }

    /**
     * 获取用户信息成功回调
     */
    @Override
    public void getMobileUserInfoSuccess(MobileUserInfo mobileUserInfo) {
        // The checks below are separate ifs, not an else chain. Status -1 opens the wallet result
        // page, any status other than -1 and 1 prompts to open the wallet, and status 1 then
        // depends on hasOpenPayment and hasOpenEpay.
        if (mobileUserInfo != null) {
            //用户状态异常
            if (mobileUserInfo.getUserStatus() == -1) {
                String errorMsg = "";
                if (mobileUserInfo.getUserStatus() == IcbcUserStatusEnum.BANK_APPLYING.getCode()) {
                    //申请中
                    errorMsg = IcbcUserStatusEnum.BANK_APPLYING.getDesc();
                } else if (mobileUserInfo.getUserStatus() == IcbcUserStatusEnum.APPLYING.getCode()) {
                    errorMsg = IcbcUserStatusEnum.APPLYING.getDesc();
                } else if (mobileUserInfo.getUserStatus() == IcbcUserStatusEnum.FREEZE.getCode()) {
                    errorMsg = IcbcUserStatusEnum.FREEZE.getDesc();
                } else if (mobileUserInfo.getUserStatus() == IcbcUserStatusEnum.CANCELLATION.getCode()) {
                    errorMsg = IcbcUserStatusEnum.CANCELLATION.getDesc();
                }
                // Opens the result page with status -1, the message chosen above and the user's
                // mobile number, then re-enables pay.
                OpenWalletResultActivity.openActivity(this, -1, errorMsg, mobileUserInfo.getMobileNo());
                mTvGoPay.setEnabled(true);
            }
            //未开加油钱包
            if (mobileUserInfo.getUserStatus() != -1 && mobileUserInfo.getUserStatus() != 1) {
                createOpenEPayDialog();
            }
            //未开通无卡支付功能
            if (mobileUserInfo.getUserStatus() == 1 && mobileUserInfo.getHasOpenPayment() == 0) {
                createOpenNoCardPayDialog(mobileUserInfo.getMobileNo());
            }
            //已开钱包且已开通钱包支付
            if (mobileUserInfo.getUserStatus() == 1 && mobileUserInfo.getHasOpenPayment() == 1 && mobileUserInfo.getHasOpenEpay() == 1) {
                // Only a user with wallet, payment and e-pay all opened gets this far; without a
                // pay password, the user is sent to set one first.
                if (mobileUserInfo.isSetPayPwd()) {
                    String balance = CommonConstant.getMoney(mAccountBalance); //账户余额
                    // Compares the formatted balance with the displayed payable amount as money
                    // strings. Only a -1 result, treated here as a balance below the payable
                    // amount, shows the recharge prompt; any other result goes on to the password
                    // dialog.
                    if (MoneyCalculateUtils.compareTo(balance, mTvPayAmount.getText().toString()) == -1) {  //余额小于实付金额
                        createBalanceNoEnoughDialog();
                    } else {
                        showInputPayPwdDialog();
                    }
                } else {
                    openActivity(SettingPayPwdActivity.class);
                    mTvGoPay.setEnabled(true);
                }
            }
            // Status 1 with payment opened but e-pay not opened only re-enables the button,
            // without any prompt.
            if (mobileUserInfo.getUserStatus() == 1 && mobileUserInfo.getHasOpenPayment() == 1 && mobileUserInfo.getHasOpenEpay() != 1) {
                mTvGoPay.setEnabled(true);
            }
        }
    }

    /**
     * Any code outside the listed ones is treated as a user without a wallet and gets the
     * open-wallet prompt; pay is re-enabled on both paths.
     */
    @Override
    public void getMobileUserInfoFailed(int code, String msg) {
        switch (code) {
            case 1110:
            case 1111:
            case 1113:
            case 1114:
                // For these codes only the message is shown and the pay button is enabled again.
                mTvGoPay.setEnabled(true);
                ToastUitl.showShort(msg);
                break;
            default:
                mTvGoPay.setEnabled(true);
                createOpenEPayDialog();
                break;
        }
    }

    /**
     * Once the order has loaded, back cancels it on the server, and the page closes in the cancel
     * callbacks instead of here. Before the order loads, back behaves as usual.
     */
    @Override
    public void onBackPressed() {
        if (mOrderBean != null) {
            appPresenter.cancelOrder(mOrderBean.getOrderNo(), this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 余额刷新Rx Event
     */
    private void registerRxBusMessageEvent() {
        // Type 39 messages carry an amount in getStatus, which is added to the held balance and
        // shown again; other types are ignored. Delivery moves to the main thread because it
        // updates a view.
        mRxBusDisposable = RxBus.getInstance().toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxBusMessage>() {
                    @Override
                    public void accept(RxBusMessage rxBusMessage) throws Exception {
                        if (rxBusMessage.getMessageType() == 39) {
                            mAccountBalance = mAccountBalance + rxBusMessage.getStatus();
                            tvAccountBalance.setText(CommonConstant.getMoney(mAccountBalance));
                        }
                    }
                });
    }

    /**
     * 解绑Rx Event
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops bus deliveries that would otherwise keep updating this activity's views
        // after it is gone.
        if (mRxBusDisposable != null && !mRxBusDisposable.isDisposed()) {
            mRxBusDisposable.dispose();
        }

    }
}
