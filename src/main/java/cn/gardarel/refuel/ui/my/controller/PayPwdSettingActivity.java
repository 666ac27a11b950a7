/*
 * Lets the user turn the payment password check on or off and open the pages that set, change or
 * recover the password. Touches on the status row are caught in dispatchTouchEvent, so the switch
 * never moves by itself. Turning the check off needs the password verified first, turning it on is
 * requested directly, and with no password set a dialog sends the user to set one. The switch and
 * status text change only after the presenter reports success. An RxBus subscription, opened in
 * initData and disposed in onDestroy, marks the password as set when message 17 arrives.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.my.presenter.PayPwdPresenter;
import cn.gardarel.refuel.ui.my.view.IPayPwdView;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.BaseDialog;
import cn.gardarel.refuel.view.PayPwdInputDialog;
import cn.gardarel.refuel.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PayPwdSettingActivity extends BaseMVPActivity<IPayPwdView, PayPwdPresenter> implements IPayPwdView, View.OnClickListener {
    /**
     * Mirrors mConfig.isSetPassword and picks which branch a tap on the status row takes; message
     * 17 sets it to true.
     */
    private boolean isSettingPayPwd;
    private TextView tvSettingPwd;
    private SwitchView switchView;
    private TextView tvOpenStatus;
    private RelativeLayout rlPayPwdStatus;
    private PayPwdInputDialog mPayPwdInputDialog;
    private Disposable mDisposable;
    private BaseDialog mDialog;

    @Override
    public void modifyUsePayPwdStatusSuccess() {
        // The tap did not move the switch, so the new stored value is the inverse of its current
        // state; an open switch stores false, closes, and shows 已关闭.
        mConfig.setCheckPassword(!switchView.isOpened());
        switchView.setOpened(mConfig.isCheckPassword());
        if (mConfig.isCheckPassword()) {
            tvOpenStatus.setText("已开启");
        } else {
            tvOpenStatus.setText("已关闭");
        }
    }

    @Override
    public void modifyUsePayPwdStatusFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void verifyPayPwdIsCorrect() {
        // Reached only after the password typed into the input dialog is accepted, which happens
        // only when the check is being turned off.
        requestModifyPayPwdStatus();
    }

    @Override
    public void verifyPayPwdIsIncorrect(String remindMsg) {
        ToastUitl.showShort(remindMsg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_setting);
        initView();
        initData();
        UMCustomEvents();
    }

    /**
     * Customized event to statistics
     */
    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_paypwd_setting", "支付密码设置");
    }

    @Override
    protected PayPwdPresenter createPresenter() {
        return new PayPwdPresenter();
    }

    private void initView() {
        new TitleView(this, "支付密码设置").showBackButton();
        rlPayPwdStatus = (RelativeLayout) findViewById(R.id.rl_open_status);
        tvOpenStatus = (TextView) findViewById(R.id.tv_open_status);
        switchView = (SwitchView) findViewById(R.id.switchView);
        tvSettingPwd = (TextView) findViewById(R.id.tv_setting_pay_pwd);
        tvSettingPwd.setOnClickListener(this);
        findViewById(R.id.tv_forget_pay_pwd).setOnClickListener(this);
    }

    private void initData() {
        registerPayPwdSettingEvent();
        isSettingPayPwd = mConfig.isSetPassword();
        // The status text is set only when a password exists; otherwise the text from the layout
        // stays.
        switchView.setOpened(mConfig.isCheckPassword());
        if (isSettingPayPwd) {
            tvSettingPwd.setText("修改支付密码");
            tvOpenStatus.setText(mConfig.isCheckPassword() ? "已开启" : "已关闭");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_setting_pay_pwd:
                // The set/change link passes 2 and the forgot link passes 1 to
                // SettingPayPwdActivity.jump2Me; the dialog in showGoToSetPayPwdDialog also passes
                // 2.
                SettingPayPwdActivity.jump2Me(this, 2);
                break;
            case R.id.tv_forget_pay_pwd:
                SettingPayPwdActivity.jump2Me(this, 1);
                break;
        }
    }

    private void registerPayPwdSettingEvent() {
        // Observed on the main thread so the text view can be updated directly; mDisposable holds
        // the subscription until onDestroy.
        mDisposable = RxBus.getInstance().toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusMessage>() {
                    @Override
                    public void accept(RxBusMessage rxBusMessage) throws Exception {
                        // 17: 支付密码设置成功
                        if (rxBusMessage.getMessageType() == 17) {
                            isSettingPayPwd = true;
                            mConfig.setPassword(true);
                            tvSettingPwd.setText("修改支付密码");
                        }
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press inside the status row's visible rectangle is handled; returning true
        // consumes it before any child, including the switch, sees it, and all other events pass
        // on as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Rect mRect = new Rect();
            rlPayPwdStatus.getGlobalVisibleRect(mRect);
            if (ev.getX() >= mRect.left && ev.getX() <= Math.abs(mRect.right) && ev.getY() >= mRect.top && ev.getY() <= mRect.bottom) {
                if (isSettingPayPwd) {
                    if (switchView.isOpened()) {
                        showInputPayPwdDialog();
                    } else {
                        requestModifyPayPwdStatus();
                    }
                } else {
                    showGoToSetPayPwdDialog();
                }
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void showGoToSetPayPwdDialog() {
        // Built once and reused on later taps; the close icon only dismisses it, while the button
        // dismisses it and opens the set-password page.
        if (mDialog == null) {
            mDialog = new BaseDialog(this) {
                @Override
                protected View getLayoutView() {
                    View contentView = LayoutInflater.from(PayPwdSettingActivity.this).inflate(R.layout.dialog_set_pay_pwd_remind, null);
                    Button btnOperator = (Button) contentView.findViewById(R.id.btn_operator);
                    btnOperator.setText("去设置");
                    ((TextView) contentView.findViewById(R.id.tv_remind_msg)).setText("请先设置支付密码");
                    contentView.findViewById(R.id.iv_close_dialog).setOnClickListener((view) -> PayPwdSettingActivity.this.mDialog.dismiss());
                    btnOperator.setOnClickListener((view) -> {
                        PayPwdSettingActivity.this.mDialog.dismiss();
                        SettingPayPwdActivity.jump2Me(PayPwdSettingActivity.this, 2);//去设置页面
                    });
                    return contentView;
                }
            };
        }
        mDialog.show();
    }

    private void showInputPayPwdDialog() {
        // Created once, and on reuse the previous input is cleared before showing. Submitting
        // dismisses it and sends the password with getTuyouUserId for checking, answered by
        // verifyPayPwdIsCorrect or verifyPayPwdIsIncorrect.
        if (mPayPwdInputDialog == null) {
            mPayPwdInputDialog = new PayPwdInputDialog(PayPwdSettingActivity.this);
            mPayPwdInputDialog.setOnJumpToActivityEventListener(new PayPwdInputDialog.OnJumpToActivityEventListener() {
                @Override
                public void jumpToActivityEvent(String payPwd) {
                    mPayPwdInputDialog.dismiss();
                    appPresenter.verifyPayPwd(mConfig.getTuyouUserId(), payPwd, PayPwdSettingActivity.this);
                }

                @Override
                public void onCancleClick() {

                }
            });
        } else {
            mPayPwdInputDialog.clearData();
        }
        mPayPwdInputDialog.show();
    }

    private void requestModifyPayPwdStatus() {
        // Sends 0 when the switch is open, turning the check off, and 1 when it is closed, turning
        // it on.
        appPresenter.modifyUsePayPwdStatus(switchView.isOpened() ? 0 : 1, mConfig.getTuyouUserId(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops RxBus messages from updating views of a destroyed activity, and the
        // dialogs are dismissed with it.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mPayPwdInputDialog != null) {
            mPayPwdInputDialog.dismiss();
        }
    }
}
