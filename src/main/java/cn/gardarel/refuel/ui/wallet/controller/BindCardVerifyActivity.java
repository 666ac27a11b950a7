/*
 * Second step of adding a bank card: shows the masked reserved phone number, runs a 60-second
 * resend countdown on the send button, and submits the six-character SMS code to the presenter. A
 * countdown starts as soon as the screen opens (startCountdown), and its completion sets
 * isFirstClick. Only after that does a tap on the send button ask the presenter for a new code,
 * with another countdown run through mObservableCountTime and mConsumerCountTime. After the code
 * is verified a dialog appears. Its confirm button posts RxBus message type 50, which
 * MyBankCardsActivity uses to reload its card list, and closes this screen.
 */
package cn.gardarel.refuel.ui.wallet.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.wallet.presenter.BindCardVerifyPresenter;
import cn.gardarel.refuel.ui.wallet.view.IBindCardVerifyView;
import cn.gardarel.refuel.utils.ClickUtils;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.CustomDialog;
import cn.gardarel.refuel.view.TitleView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 类描述:银行卡验证码绑定
 */

public class BindCardVerifyActivity extends BaseMVPActivity<IBindCardVerifyView, BindCardVerifyPresenter> implements IBindCardVerifyView, View.OnClickListener {
    /**
     * Length of each countdown in seconds; both countdown streams take this many ticks.
     */
    private static final int MAX_COUNT_TIME = 60;//发送短信验证码限制时间为60秒
    /**
     * Intent extra key shared by openActivity and initData.
     */
    private static String mobileNoExtra = "mobileNo";//手机号
    private String mobileNo;
    private TextView tv_bank_reserved_phone;
    private EditText ed_verify_code;
    private Button mBtnSendMsm;
    private Button mBtnAddBankCardNext;
    /**
     * Click-driven resend stream built in initListener; each accepted click emits the remaining
     * seconds, from 59 down to 0.
     */
    private Observable mObservableCountTime;
    private Disposable mDisposable;
    private Disposable mCountdownDisposable;
    /**
     * Stays false through the first countdown, so a resend click does not request an SMS until
     * startCountdown has completed once.
     */
    private boolean isFirstClick = false;
    /**
     * 绑卡成功弹窗
     */
    private CustomDialog customDialog;

    @Override
    protected BindCardVerifyPresenter createPresenter() {
        return new BindCardVerifyPresenter();
    }

    public static void openActivity(Context context, String mobileNo) {
        Intent intent = new Intent(context, BindCardVerifyActivity.class);
        intent.putExtra(mobileNoExtra, mobileNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_verificode);
        initView();
        initListener();
        initListener2();
        initData();
        UMCustomEvents();
    }

    /**
     * 友盟自定义事件统计
     */
    public void UMCustomEvents() {

    }

    /**
     * 调用findViewById将控件实例化并初始化
     */
    private void initView() {
        TitleView titleView = new TitleView(BindCardVerifyActivity.this, "添加银行卡");
        titleView.showBackButton();

        tv_bank_reserved_phone = (TextView) findViewById(R.id.tv_bank_reserved_phone);
        ed_verify_code = (EditText) findViewById(R.id.ed_verify_code);
        mBtnSendMsm = (Button) findViewById(R.id.btn_send_msm);
        mBtnAddBankCardNext = (Button) findViewById(R.id.btn_add_bankcard_next);
        mBtnAddBankCardNext.setOnClickListener(this);
    }

    //验证输入的验证码是否合法
    private void initListener2() {
        Observable<CharSequence> phoneObservable = RxTextView.textChanges(tv_bank_reserved_phone);
        Observable<CharSequence> scodeObservable = RxTextView.textChanges(ed_verify_code);
        // Only the code length decides; the phone text is combined but never read. textChanges
        // emits the current text on subscribe, so the confirm button starts disabled while the
        // code field is empty.
        Observable.combineLatest(phoneObservable, scodeObservable, new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(@NonNull CharSequence phone, @NonNull CharSequence scode) throws Exception {
                if (TextUtils.isEmpty(scode) || scode.length() != 6) {
                    return false;
                } else {
                    return true;
                }
            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                mBtnAddBankCardNext.setEnabled(aBoolean);
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //点击发送验证码后开始倒计时。
    private void initListener() {
        // throttleFirst keeps only the first click in each one-second window. subscribeOn the main
        // thread is used because view click listeners are set on the UI thread.
        mObservableCountTime = RxView.clicks(mBtnSendMsm) // 合并监控发送验证码点击风险控制（1秒内响应一次）
                .throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Object o) throws Exception {
                        return Observable.just(true);
                    }
                }).flatMap(new Function<Boolean, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(@NonNull Boolean aBoolean) throws Exception {
                        // The button is disabled and relabelled before the ticks start, and a
                        // disabled button delivers no clicks, so taps during a countdown don't
                        // reach this stream.
                        Consumer<? super Boolean> consumer = RxView.enabled(mBtnSendMsm); // 倒计时开始前初始化按钮
                        consumer.accept(false); //mBtnSendMsm不可点击

                        Consumer<? super CharSequence> consumer1 = RxTextView.text(mBtnSendMsm);
                        consumer1.accept("剩余 60 秒");
                        if (isFirstClick) {
                            appPresenter.sendSmsCode(BindCardVerifyActivity.this, mConfig.getUserId());//短信验证码的发送。
                        }

                        // interval on Schedulers.io first fires after one second with 0, so the
                        // mapping gives 60 - (0 + 1) = 59, then 58, down to 0 on tick 59, and take
                        // stops there. The later observeOn moves these io-thread ticks to the main
                        // thread before the consumer touches the button.
                        return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io()).take(MAX_COUNT_TIME).map(new Function<Long, Long>() {
                            @Override
                            public Long apply(Long aLong) throws Exception {
                                return MAX_COUNT_TIME - (aLong + 1);
                            }
                        });
                    }
                }).observeOn(AndroidSchedulers.mainThread());


        // 根据mObservableCountTime合并倒计时业务
        if (mObservableCountTime != null) {
            mDisposable = mObservableCountTime.subscribe(mConsumerCountTime);
        }
    }

    /* 消费者，也就是接收者，也就是observer */
    Consumer<Long> mConsumerCountTime = new Consumer<Long>() {
        // Receives the remaining seconds from the resend stream: 0 re-enables the button with the
        // resend label, and any other value only updates the countdown text.
        @Override
        public void accept(Long aLong) throws Exception {
            if (aLong == 0) {
                Consumer<? super Boolean> consumer = RxView.enabled(mBtnSendMsm);
                consumer.accept(true);

                Consumer<? super CharSequence> consumer1 = RxTextView.text(mBtnSendMsm);
                consumer1.accept("重新发送");
            } else {
                Consumer<? super CharSequence> consumer = RxTextView.text(mBtnSendMsm);
                consumer.accept("剩余 " + aLong + " 秒");
            }
        }
    };

    private void startCountdown() {
        // The initial delay of 0 makes the first tick immediate, so the label reads 59 at once (60
        // - 0 - 1) and 0 after 59 more seconds.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(MAX_COUNT_TIME).map(new Function<Long, Long>() {
            @Override
            public Long apply(@NonNull Long aLong) throws Exception {
                return MAX_COUNT_TIME - aLong - 1;
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            // doOnSubscribe disables the button before the first tick arrives.
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                mBtnSendMsm.setEnabled(false);
            }
        }).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can stop the countdown if the screen closes early.
                mCountdownDisposable = d;

            }

            @Override
            public void onNext(Long aLong) {
                mBtnSendMsm.setText("剩余 " + aLong + " 秒");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Completion after the 60th tick restores the button, and setting isFirstClick
                // here lets later resend clicks request an SMS.
                mBtnSendMsm.setEnabled(true);
                mBtnSendMsm.setText("重新发送");
                isFirstClick = true;
            }
        });
    }

    private void initData() {
        mobileNo = getIntent().getStringExtra(mobileNoExtra);
        // Keeps the first three and last four characters with four asterisks between them.
        // substring(7, 11) needs at least 11 characters, which BindBankCardActivity requires
        // before it opens this screen.
        tv_bank_reserved_phone.setText(mobileNo.substring(0, 3) + "****" + mobileNo.substring(7, 11));
        startCountdown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the click stream and any running countdown, so neither keeps updating
        // the button after destroy.
        if (mDisposable != null) { // unsubscribe
            mDisposable.dispose();
        }
        if (mCountdownDisposable != null) {
            mCountdownDisposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add_bankcard_next) {
            if (ClickUtils.isFastDoubleClick()) return;
            String scode = ed_verify_code.getText().toString();
            // Same six-character rule as in initListener2, checked against the text at click time.
            if (scode.length() != 6) {
                ToastUitl.showShort("请输入正确的验证码");
                return;
            }
            appPresenter.verifySmsCode(this, mConfig.getUserId(), scode);
        }
    }

    @Override
    public void verifySmsCodeSuccess() {
        showBindCardSuccDialog();
    }

    @Override
    public void verifySmsCodeFail(int errcode, String msg) {
        // An empty message falls back to the generic server-error text.
        if (TextUtils.isEmpty(msg)) {
            ToastUitl.showShort("服务器响应错误，请联系客服");
        } else {
            ToastUitl.showShort(msg);
        }
    }

    @Override
    public void sendSmsCodeSuccess() {
        ToastUitl.showShort("短信验证码发送成功");
    }

    @Override
    public void sendSmsCodeFail(String msg) {
        ToastUitl.showShort(msg);
    }

    /**
     * 绑定银行卡成功弹窗
     */
    private void showBindCardSuccDialog() {
        // The dialog's confirm button is the path by which this screen finishes after a successful
        // bind.
        customDialog = new CustomDialog(BindCardVerifyActivity.this, R.layout.dialog_bindcard_succ) {
            @Override
            protected void onBindView(View view) {
                TextView btnSure = (TextView) view.findViewById(R.id.btn_sure);
                btnSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // customDialog is assigned before show is called, so it is set by the time
                        // the button can be tapped.
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                        sendCloseActivityMessage();
                        finish();
                    }
                });
            }
        };
        customDialog.show();
    }

    /**
     * 发送关闭当前页面消息
     */
    private void sendCloseActivityMessage() {
        // Type 50 is the value MyBankCardsActivity filters for to reload its list.
        RxBusMessage message = new RxBusMessage(50);
        RxBus.getInstance().post(message);
    }
}
