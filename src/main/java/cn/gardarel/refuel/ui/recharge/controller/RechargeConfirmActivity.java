/*
 * Drives the pay step of a recharge: it shows the amounts carried in a RechargeParams extra, lets
 * the user pick a bound bank card through ChooseBankCardActivity, and asks for the pay password
 * before ordering. The presenter answers through the view callbacks in a fixed order:
 * verifyPayPwdPay leads to verifyPayPwdSuccess, which calls orderRecharge, which ends in
 * getRechargePaySuccess or getRechargePayFailed. The order outcome picks the next screen,
 * RechargeSuccActivity or RechargeResultActivity. An RxBus subscription held for the activity's
 * lifetime finishes this screen when a later screen posts message type 49.
 */
package cn.gardarel.refuel.ui.recharge.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.recharge.model.RechargeOrderDetail;
import cn.gardarel.refuel.ui.recharge.model.RechargeParams;
import cn.gardarel.refuel.ui.recharge.presenter.RechargeConfirmPresenter;
import cn.gardarel.refuel.ui.recharge.view.IRechargeConfirmView;
import cn.gardarel.refuel.ui.wallet.model.BindingBankCard;
import cn.gardarel.refuel.utils.ClickUtils;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.CustomDialog;
import cn.gardarel.refuel.view.PayPwdInputDialog;
import cn.gardarel.refuel.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 充值确认界面
 */
public class RechargeConfirmActivity extends BaseMVPActivity<IRechargeConfirmView, RechargeConfirmPresenter> implements IRechargeConfirmView, View.OnClickListener {

    private LinearLayout ll_choose_bankcard;

    private TextView tv_recharge_cardno;
    private TextView tv_recharge_money;
    private TextView tv_give_money;

    private Button btn_recharge;

    /**
     * Set from each RESULT_OK reply of the picker, and handed to ChooseBankCardActivity again on
     * the next open.
     */
    private BindingBankCard chooseBankCard;

    /**
     * status and reason only hold what is passed on to RechargeResultActivity.
     */
    private String reason;
    private int status;
    private PayPwdInputDialog mDialog;
    private CustomDialog customDialog;
    /**
     * Read from the intent in initData; its cardNo stays null until a card is picked, and that
     * null is what keeps the recharge button from opening the password dialog.
     */
    private RechargeParams rechargeParams;
    private Disposable mRxBusDisposable = null;

    /**
     * Callers must supply non-null params, since initData reads them back under the same
     * "rechargeParams" key and uses them directly.
     */
    public static void openActivity(Context context, RechargeParams rechargeParams) {
        Intent starter = new Intent(context, RechargeConfirmActivity.class);
        starter.putExtra("rechargeParams", rechargeParams);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_confirm);

        // initView must run before initData, because initData writes into the TextViews that
        // initView looks up.
        initView();
        initData();
        UMCustomEvents();
    }

    @Override
    protected RechargeConfirmPresenter createPresenter() {
        return new RechargeConfirmPresenter();
    }

    public void UMCustomEvents() {
    }

    private void initView() {
        new TitleView(this, "充值").showBackButton();
        ll_choose_bankcard = (LinearLayout) findViewById(R.id.ll_choose_bankcard);
        ll_choose_bankcard.setOnClickListener(this);
        tv_recharge_money = (TextView) findViewById(R.id.tv_recharge_money);
        tv_give_money = (TextView) findViewById(R.id.tv_give_money);

        tv_recharge_cardno = (TextView) findViewById(R.id.tv_recharge_cardno);
        btn_recharge = (Button) findViewById(R.id.btn_recharge);
        btn_recharge.setOnClickListener(this);
    }

    private void initData() {
        rechargeParams = (RechargeParams) getIntent().getSerializableExtra("rechargeParams");
        // Amounts are shown as the params hold them, after the yuan sign, with no scaling.
        tv_recharge_money.setText("¥ " + rechargeParams.getRechargeAmount());
        tv_give_money.setText("赠送金额¥ " + rechargeParams.getGiveAmount());
        // The subscription made here is disposed in onDestroy.
        registerRxBusMessageEvent();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped so the picker or the password dialog is not opened twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_choose_bankcard:
                // Request code 100 is the one onActivityResult matches to read the chosen card.
                ChooseBankCardActivity.openActivity(this, chooseBankCard, 100);
                break;
            case R.id.btn_recharge:
                // cardNo is only set in onActivityResult, so this check fails until a card has
                // been picked.
                if (rechargeParams.getCardNo() != null) {
                    showInputPayPwdDialog();
                } else {
                    ToastUitl.showShort("请选择付款卡号！");
                }

                break;
        }
    }

    @Override
    public void getRechargePaySuccess(RechargeOrderDetail rechargeOrderDetail) {
        // The order status selects the next screen: 0 opens the result screen in its polling
        // state, 2 opens the success screen, and any other value opens the result screen as a
        // failure. Only the success path finishes this activity here; in the other two it stays
        // open beneath the result screen.
        if (rechargeOrderDetail != null) {
            if (rechargeOrderDetail.getStatus() == 0) {
                status = RechargeResultActivity.OPEN_STATE_QUERY;
                reason = "正在处理中，请稍后查询";
                RechargeResultActivity.openActivity(RechargeConfirmActivity.this, status, reason, rechargeOrderDetail.getRechargeNo());
            } else if (rechargeOrderDetail.getStatus() == 2) {
                // Before leaving, broadcasts message type 39 carrying the total recharge amount
                // parsed as a long, for any subscriber on the bus.
                RxBus.getInstance().post(new RxBusMessage(39, Long.parseLong(rechargeOrderDetail.getTotalRechargeAmount())));
                RechargeSuccActivity.openActivity(RechargeConfirmActivity.this, rechargeOrderDetail);
                finish();
            } else {
                status = RechargeResultActivity.OPEN_STATE_FAILURE;
                reason = "充值失败";
                RechargeResultActivity.openActivity(RechargeConfirmActivity.this, status, reason, rechargeOrderDetail.getRechargeNo());
            }
        } else {
            ToastUitl.showShort("后台返回数据格式错误！");
        }
    }

    @Override
    public void getRechargePayFailed(String reason) {
        ToastUitl.showShort(reason);
        status = RechargeResultActivity.OPEN_STATE_FAILURE;
        // No order number exists on this path, so the result screen gets null and opens straight
        // into its failure layout, and this screen finishes.
        RechargeResultActivity.openActivity(RechargeConfirmActivity.this, status, reason, null);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100: {
                    // Replaced on every RESULT_OK reply, but the shown number, the params and the
                    // button change only when the reply carries a non-empty bindMedium.
                    chooseBankCard = (BindingBankCard) data.getSerializableExtra("chooseBankCard");
                    if (chooseBankCard != null && !TextUtils.isEmpty(chooseBankCard.getBindMedium())) {
                        // Masks the number for display: a 16-character "6222000011112222" shows as
                        // "6222 **** **** 2222"; for a longer number the tail from index 16 is
                        // kept, so a 19-character number shows its first four and last three
                        // characters; a shorter number shows its first four and last four.
                        if (chooseBankCard.getBindMedium().length() == 16) {
                            tv_recharge_cardno.setText(chooseBankCard.getBindMedium().substring(0, 4) + " **** **** " + chooseBankCard.getBindMedium().substring(12));
                        } else {
                            tv_recharge_cardno.setText(chooseBankCard.getBindMedium().substring(0, 4) + " **** **** **** " + chooseBankCard.getBindMedium().substring(chooseBankCard.getBindMedium().length() > 16 ? 16 : Math.max(4, chooseBankCard.getBindMedium().length() - 4)));
                        }
                        // The unmasked number goes into the params sent with the order.
                        rechargeParams.setCardNo(chooseBankCard.getBindMedium());
                        btn_recharge.setEnabled(true);
                    }
                    break;
                }
            }
        }
    }

    private void showInputPayPwdDialog() {
        // The dialog is built once and reused; later opens call clearData on the existing instance
        // before showing it.
        if (mDialog == null) {
            mDialog = new PayPwdInputDialog(RechargeConfirmActivity.this);
            mDialog.setOnJumpToActivityEventListener(new PayPwdInputDialog.OnJumpToActivityEventListener() {
                @Override
                public void jumpToActivityEvent(String payPwd) {
                    // Dismissed before verification starts; the presenter's answer arrives in
                    // verifyPayPwdSuccess or verifyPayPwdFailed.
                    mDialog.dismiss();
                    appPresenter.verifyPayPwdPay(RechargeConfirmActivity.this, payPwd, mConfig.getUserId());
                }

                @Override
                public void onCancleClick() {

                }
            });
        } else {
            mDialog.clearData();
        }
        mDialog.show();
    }

    @Override
    public void verifyPayPwdSuccess() {
        // Only a verified password leads to the order request, sent with the params that now hold
        // the picked card.
        appPresenter.orderRecharge(this, rechargeParams);
    }

    @Override
    public void verifyPayPwdFailed(int code, String reason) {
        ToastUitl.showShort(reason);
        // On code 506 the message is shown and MainActivity opens with switch_tab_key 4100; on any
        // other code only the message is shown and the user stays here to retry.
        if (code == 506) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("switch_tab_key", 4100);
            startActivity(intent);
        }
    }

    private void showRechargeFailureDialog(String reason) {
        customDialog = new CustomDialog(RechargeConfirmActivity.this,
                R.layout.dialog_recharge_fail) {
            @Override
            protected void onBindView(View view) {
                TextView tvExplain = (TextView) view.findViewById(R.id.tv_explain);
                tvExplain.setText(reason + "");

                TextView btnSure = (TextView) view.findViewById(R.id.btn_sure);
                btnSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                    }
                });
            }
        };
        customDialog.show();
    }

    private void registerRxBusMessageEvent() {
        // Events are delivered on the main thread, so finish runs on the UI thread; only type 49
        // is acted on, all others are ignored.
        mRxBusDisposable = RxBus.getInstance().toObservable(RxBusMessage.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) throws Exception {
                switch (rxBusMessage.getMessageType()) {
                    case 49://关闭当前充值页面
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops this finished screen from reacting to later bus messages.
        if (mRxBusDisposable != null) {
            mRxBusDisposable.dispose();
        }
    }
}
