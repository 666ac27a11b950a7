/*
 * Runs the SMS verification screen for opening a wallet. The screen is launched with a mobile
 * number and shows it masked. On open it runs a 60-second countdown that keeps the resend button
 * disabled. A resend click asks the presenter for a new code and starts another countdown. The
 * verify button is enabled only while the code field holds exactly six characters. Verifying calls
 * the presenter, and its IOpenWalletVerifyView callbacks then query the account status and route
 * to OpenWalletResultActivity or a success dialog. The steps in onCreate must run in the order
 * written.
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
import cn.gardarel.refuel.ui.wallet.model.OpenAccountQuery;
import cn.gardarel.refuel.ui.wallet.presenter.OpenWalletVerifyPresenter;
import cn.gardarel.refuel.ui.wallet.view.IOpenWalletVerifyView;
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
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Only the verify button is registered with this click listener; the resend button is driven
 * through RxView.clicks in initListener.
 */
public class OpenWalletVerifyActivity extends BaseMVPActivity<IOpenWalletVerifyView, OpenWalletVerifyPresenter> implements IOpenWalletVerifyView, View.OnClickListener {

    private TextView tv_mobile_no;
    private EditText ed_verify_code;
    private Button mBtnSendMsm;
    private Button mBtnOpenWalletVerifyNow;

    /**
     * Cold chain built in initListener; nothing is sent or counted until initData subscribes it.
     */
    private Observable mObservableCountTime;
    /**
     * Subscription of the resend-click countdown; it is disposed in onDestroy so timer ticks stop
     * writing to the button.
     */
    private Disposable mDisposable;
    /**
     * Captured in the Observer's onSubscribe so onDestroy can cancel the countdown that starts
     * when the screen opens.
     */
    private Disposable mInitialCountdownDisposable;

    /**
     * Ticks per countdown; both countdown chains take this many values, counting from 59 down to
     * 0. The literal "剩余 60 秒" set on click has to agree with it.
     */
    private static final int MAX_COUNT_TIME = 60;

    /**
     * Intent extra key shared by openActivity, which writes it, and initData, which reads it back.
     */
    private static String mobileNoExtra = "mobileNo";
    private String mobileNo;


    /**
     * The number must have at least 11 characters, because initData cuts characters 7 to 11 out of
     * it.
     */
    public static void openActivity(Context context, String mobileNo) {
        Intent intent = new Intent(context, OpenWalletVerifyActivity.class);
        intent.putExtra(mobileNoExtra, mobileNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openwallet_verify);
        // initView must run first because the listeners bind to its views. initListener must run
        // before initData, which subscribes the chain it builds.
        initView();
        initListener();
        initListener2();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents() {
    }

    private void initView() {
        TitleView titleView = new TitleView(this, "开通钱包");
        titleView.showBackButton();
        tv_mobile_no = findViewById(R.id.tv_mobile_no);
        ed_verify_code = findViewById(R.id.ed_verify_code);
        mBtnSendMsm = findViewById(R.id.btn_send_msm);
        mBtnOpenWalletVerifyNow = findViewById(R.id.btn_verify_now);
        mBtnOpenWalletVerifyNow.setOnClickListener(this);
    }

    private void initData() {

        mobileNo = getIntent().getStringExtra(mobileNoExtra);
        // Keeps the first 3 and the last 4 characters, so "12345678901" shows as "123****8901". A
        // shorter or null number throws here.
        tv_mobile_no.setText(mobileNo.substring(0, 3) + "****" + mobileNo.substring(7, 11));

        if (mObservableCountTime != null) {
            // Subscribing is what starts listening for resend clicks; after initListener has run,
            // the field is set.
            mDisposable = mObservableCountTime.subscribe(mConsumerCountTime);
        }
        // Starts a countdown right away, without a click, so resending is blocked for the first 60
        // seconds.
        startCountdown();
    }

    private void initListener2() {
        // textChanges emits the current text as soon as it is subscribed, so the button's enabled
        // state is set at once and not only after the first edit.
        Observable<CharSequence> phoneObservable = RxTextView.textChanges(tv_mobile_no);
        Observable<CharSequence> scodeObservable = RxTextView.textChanges(ed_verify_code);
        Observable
                .combineLatest(phoneObservable, scodeObservable, (CharSequence phone, CharSequence scode) -> {
                    return !TextUtils.isEmpty(scode) && scode.length() == 6;
                })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        mBtnOpenWalletVerifyNow.setEnabled(aBoolean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initListener() {
        // Each accepted click disables the button, requests a code and switches to a fresh 60-tick
        // countdown whose values go to mConsumerCountTime.
        mObservableCountTime = RxView
                .clicks(mBtnSendMsm)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Object o) throws Exception {
                        return Observable.just(true);
                    }
                })
                .flatMap(new Function<Object, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Object o) throws Exception {
                        // These side effects run on the click's thread, before any tick arrives,
                        // so the button is disabled and relabelled at once.
                        RxView.enabled(mBtnSendMsm).accept(false);
                        RxTextView.text(mBtnSendMsm).accept("剩余 60 秒");
                        appPresenter.sendSmsCode(OpenWalletVerifyActivity.this, mConfig.getUserId());
                        return Observable
                                .interval(1, TimeUnit.SECONDS, Schedulers.io())
                                .take(MAX_COUNT_TIME)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long aLong) throws Exception {
                                        // Tick 0 maps to 59 and tick 59 maps to 0, so the last
                                        // value arrives after 60 seconds.
                                        return MAX_COUNT_TIME - (aLong + 1);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    Consumer<Long> mConsumerCountTime = new Consumer<Long>() {
        @Override
        public void accept(Long aLong) throws Exception {
            // The value 0 marks the final tick, so the button is re-enabled here; no onComplete
            // handler is involved.
            if (aLong == 0) {
                RxView.enabled(mBtnSendMsm).accept(true);
                RxTextView.text(mBtnSendMsm).accept("重新发送");
            } else {
                RxTextView.text(mBtnSendMsm).accept("剩余 " + aLong + " 秒");
            }
        }
    };

    private void startCountdown() {
        // The initial delay is 0, so 59 appears immediately and 0 arrives 59 seconds later.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(MAX_COUNT_TIME)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        // Tick 0 maps to 59 and tick 59 maps to 0.
                        return MAX_COUNT_TIME - aLong - 1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        mBtnSendMsm.setEnabled(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mInitialCountdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mBtnSendMsm.setText("剩余 " + aLong + " 秒");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // Runs right after the value 0, replacing "剩余 0 秒" with the resend label and
                    // making the button clickable again.
                    @Override
                    public void onComplete() {
                        mBtnSendMsm.setEnabled(true);
                        mBtnSendMsm.setText("重新发送");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_verify_now) {
            // Ignores taps that come too close together, so verifySmsCode is not sent twice.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            String scode = ed_verify_code.getText().toString();
            // Repeats the six-character rule from initListener2 before the request is sent.
            if (scode.length() != 6) {
                ToastUitl.showShort("请输入正确的验证码");
                return;
            }
            appPresenter.verifySmsCode(OpenWalletVerifyActivity.this, mConfig.getUserId(), scode);

        }
    }

    @Override
    protected OpenWalletVerifyPresenter createPresenter() {
        return new OpenWalletVerifyPresenter();
    }

    @Override
    protected void onDestroy() {
        // Both countdowns keep emitting after the screen closes unless they are disposed;
        // disposing them here stops updates to destroyed views.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mInitialCountdownDisposable != null) {
            mInitialCountdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void sendSmsCodeSuccess() {

    }

    @Override
    public void sendSmsCodeFail(String msg) {
        ToastUitl.showShort(msg);
    }

    /**
     * A verified code is followed by an account-status query; its result arrives in
     * getOpenAccountQuerySuccess or getOpenAccountQueryFail.
     */
    @Override
    public void verifySmsCodeSuccess() {
        //查询开户状态

        appPresenter.getOpenAccountQuery(this, mConfig.getUserId());
    }

    @Override
    public void verifySmsCodeFail(int code, String msg) {
        ToastUitl.showShort(msg);
        // Code 6801 only shows the toast and keeps the user on this screen. Any other code closes
        // it and opens the result screen with 0 and the message.
        if(code == 6801){

        }else{
            sendCloseActivityMessage();
            OpenWalletResultActivity.openActivity(this, 0,msg,mobileNo);
            finish();
        }

    }

    @Override
    public void getOpenAccountQuerySuccess(OpenAccountQuery openAccountQuery) {
        if (openAccountQuery != null) {
            // appStatus 1 or 2 opens the result screen with -1. A status of 4 shows the success
            // dialog. Any other value, including 0, opens it with 0. A null body only shows a
            // toast and stays on the screen.
            if (openAccountQuery.getAppStatus() == 1 || openAccountQuery.getAppStatus() == 2) {
                sendCloseActivityMessage();
                OpenWalletResultActivity.openActivity(this, -1, "处理中",mobileNo);
                finish();
            } else if (openAccountQuery.getAppStatus() == 4) {
                //成功
                showVerifySuccDialog();
            } else {
                sendCloseActivityMessage();
                OpenWalletResultActivity.openActivity(this, 0, "开户失败",mobileNo);
                finish();
            }
        } else {
            ToastUitl.showShort("后台返回数据格式错误！");
        }
    }

    @Override
    public void getOpenAccountQueryFail(String msg) {
        ToastUitl.showShort(msg);
        sendCloseActivityMessage();
        OpenWalletResultActivity.openActivity(this, 0, msg,mobileNo);
        finish();
    }

    /**
     * Kept in a field so the dialog's own button listener can dismiss it; it is assigned before
     * show(), so it is set by the time the button is clicked.
     */
    private CustomDialog customDialog;

    private void showVerifySuccDialog() {
        customDialog = new CustomDialog(this, R.layout.dialog_verify_succ) {
            @Override
            protected void onBindView(View view) {
                TextView btnSure = view.findViewById(R.id.btn_sure);
                btnSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                        sendCloseActivityMessage();
                        // The success path passes 1 and an empty message to the result screen.
                        OpenWalletResultActivity.openActivity(OpenWalletVerifyActivity.this, 1, "",mobileNo);
                        OpenWalletVerifyActivity.this.finish();
                    }
                });
            }
        };
        customDialog.show();
    }

    /**
     * Every path here that opens OpenWalletResultActivity first posts this bus message carrying 48
     * to RxBus subscribers.
     */
    private void sendCloseActivityMessage() {
        RxBus.getInstance().post(new RxBusMessage(48));
    }
}
