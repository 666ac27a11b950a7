/*
 * Settings screen that switches ETC payment or plate payment on and off, chosen by the type extra
 * (1 means ETC). On start it shows the saved plate number and, only when one exists, asks the
 * presenter for the current status. A success reply marks the switch on, and any failure marks it
 * off. Taps on the status row are caught in dispatchTouchEvent before the SwitchView sees them.
 * Without a plate number, a tap opens a dialog that leads to EtcNumModifyActivity; otherwise it
 * requests the opposite state, and the switch flips only when modifyETCStatusSuccess confirms it.
 * A type-18 RxBus message refreshes the shown plate number.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.my.presenter.EtcStatusSettingPresenter;
import cn.gardarel.refuel.ui.my.view.IEtcStatusSettingView;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.BaseDialog;
import cn.gardarel.refuel.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class EtcStatusSettingActivity extends BaseMVPActivity<IEtcStatusSettingView, EtcStatusSettingPresenter> implements IEtcStatusSettingView {
    private static final String DATA_KEY = "data.key";
    private RelativeLayout rlPayPwdStatus;
    private TextView tvOpenStatus,tvEtcNumber;
    private SwitchView switchView;
    private BaseDialog mDialog;
    private Disposable mDisposable;
    /**
     * TYPE_ETC matches the type == 1 checks below. Any other value is treated as plate payment.
     */
    public static final int TYPE_ETC=1,TYPE_CAR_NO=2;
    private int type;
    public static void jump2Me(Context context,int type) {
        Intent intent = new Intent(context, EtcStatusSettingActivity.class);
        intent.putExtra(DATA_KEY, type);
        context.startActivity(intent);
    }

    @Override
    protected EtcStatusSettingPresenter createPresenter() {
        return new EtcStatusSettingPresenter();
    }

    @Override
    public void modifyETCStatusSuccess() {
        // The switch flips only after the server confirms the change, and the label then follows
        // its new state.
        switchView.setOpened(!switchView.isOpened());
        if (switchView.isOpened()) {
            tvOpenStatus.setText("已开启");
        } else {
            tvOpenStatus.setText("已关闭");
        }
    }

    @Override
    public void modifyETCStatusFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void getEtcStatusSuccess() {
        // Any status success counts as enabled.
        tvOpenStatus.setText("已开启");
        switchView.setOpened(true);
    }

    @Override
    public void getEtcStatusFailed(String reason) {
        // Any failure shows the closed state, and the failure reason is not displayed.
        tvOpenStatus.setText("已关闭");
        switchView.setOpened(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_status_setting);
        initView();
        initData();
    }

    private void initView() {
        rlPayPwdStatus = findViewById(R.id.rl_open_status);
        tvOpenStatus = findViewById(R.id.tv_open_status);
        switchView = findViewById(R.id.switchView);
        tvEtcNumber = findViewById(R.id.tv_etc_number);
        tvEtcNumber.setOnClickListener(v -> openActivity(EtcNumModifyActivity.class));
        // A missing extra gives 0, which selects the plate-payment title and the "CAR_NO_PAY"
        // service name.
        type = getIntent().getIntExtra(DATA_KEY,
                0);
        if(type==1){
            new TitleView(this, "ETC支付设置").showBackButton();
        }else{
            new TitleView(this, "车牌付设置").showBackButton();
        }
    }

    private void initData() {
        // The subscription is registered first, so a plate update made from the edit screen is
        // caught.
        registerUpdateCardNumEvent();
        // The label shows closed until a status reply arrives. With no saved plate, no request is
        // sent and it stays closed.
        tvOpenStatus.setText("已关闭");
        if (!TextUtils.isEmpty(mConfig.getCarNo())) {
            tvEtcNumber.setText(mConfig.getCarNo());
            // The service name sent follows type: "ETC_PAY" for 1 and "CAR_NO_PAY" otherwise.
            appPresenter.getEtcStatus(mConfig.getTuyouUserId(), type==1?"ETC_PAY":"CAR_NO_PAY", this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN inside the row's on-screen rectangle is handled here. Returning true
        // consumes it, so the SwitchView never gets the gesture and cannot toggle itself.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Rect mRect = new Rect();
            rlPayPwdStatus.getGlobalVisibleRect(mRect);
            if (ev.getX() >= (mRect.left) && ev.getX() <= Math.abs(mRect.right) && ev.getY() >= mRect.top && ev.getY() <= mRect.bottom) {
                if (TextUtils.isEmpty(mConfig.getCarNo())) {
                    showGoToSetPayPwdDialog();
                } else {
                    // Sends 1 to turn the service on when the switch is off, and 0 when it is on.
                    // For example, an off switch sends modifyEtcStatus(1, ...).
                    appPresenter.modifyEtcStatus((!switchView.isOpened() ? 1 : 0), mConfig.getTuyouUserId(),type==1?"ETC_PAY":"CAR_NO_PAY", this);
                }
                return true;
            } else {
                return super.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void showGoToSetPayPwdDialog() {
        // The dialog is built once on first use and reused on later taps.
        if (mDialog == null) {
            mDialog = new BaseDialog(this) {
                @Override
                protected View getLayoutView() {
                    View contentView = LayoutInflater.from(EtcStatusSettingActivity.this).inflate(R.layout.dialog_set_pay_pwd_remind, null);
                    Button btnOperator = contentView.findViewById(R.id.btn_operator);
                    btnOperator.setText("去设置");
                    TextView tvTitle = contentView.findViewById(R.id.tv_remind_msg);
                    tvTitle.setText("请先设置车牌号");
                    // The close icon only dismisses the dialog. "去设置" dismisses it and opens the
                    // plate editor.
                    contentView.findViewById(R.id.iv_close_dialog).setOnClickListener(v -> mDialog.dismiss());
                    btnOperator.setOnClickListener(v -> {
                        mDialog.dismiss();
                        openActivity(EtcNumModifyActivity.class);
                    });
                    return contentView;
                }
            };
        }
        mDialog.show();
    }

    private void registerUpdateCardNumEvent() {
        // Handled on the main thread because the handler sets view text.
        mDisposable = RxBus.getInstance().toObservable(RxBusMessage.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage event) throws Exception {
                // 车牌号已更新
                if (event.getMessageType() == 18) {
                    // Reads the new plate number from mConfig, where EtcNumModifyActivity stored
                    // it before posting type 18. The status is not requested again.
                    tvEtcNumber.setText(mConfig.getCarNo());
                }
            }
        });
    }

    private void requestModifyPayPwdStatus() {
        appPresenter.modifyEtcStatus(!switchView.isOpened() ? 1 : 0, mConfig.getTuyouUserId(), type==1?"ETC_PAY":"CAR_NO_PAY", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the bus from calling into this destroyed activity.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
