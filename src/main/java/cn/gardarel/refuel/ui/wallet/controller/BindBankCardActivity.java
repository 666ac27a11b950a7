/*
 * Collects a bank card number and the phone number reserved with that card, and hands both to the
 * presenter to bind the card. As the user types, two text streams are combined so the next button
 * is enabled only when the card number has at least 16 characters and the phone number exactly 11.
 * The click handler checks the same limits again. The presenter answers through
 * addBankCardSuccess, which opens the verify-code screen with the phone number kept in
 * reservedPhone and closes this one, or through addMyBankCardsFailed, which shows a toast.
 */
package cn.gardarel.refuel.ui.wallet.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.wallet.presenter.BindingBankCardPresenter;
import cn.gardarel.refuel.ui.wallet.view.IBindingBankCardView;
import cn.gardarel.refuel.utils.ClickUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.TitleView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

/**
 * 类描述:添加银行卡
 */

public class BindBankCardActivity extends BaseMVPActivity<IBindingBankCardView, BindingBankCardPresenter> implements IBindingBankCardView, View.OnClickListener {
    private EditText mEtBankCardNo;
    private EditText mEtBankReservedPhone;
    private Button mBtnAddBankCardNext;

    private String cardNo;//银行卡卡号
    /**
     * Kept as a field rather than a local because addBankCardSuccess runs later and passes it to
     * the verify-code screen.
     */
    private String reservedPhone;//银行卡预留手机

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, BindBankCardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bankcard);
        // initView must run first, because initListener subscribes to the edit texts that initView
        // looks up.
        initView();
        initListener();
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
        TitleView titleView = new TitleView(BindBankCardActivity.this, "添加银行卡");
        titleView.showBackButton();
        mEtBankCardNo = (EditText) findViewById(R.id.ed_bankcard_no);
        mEtBankReservedPhone = (EditText) findViewById(R.id.ed_bank_reserved_phone);
        mBtnAddBankCardNext = (Button) findViewById(R.id.btn_add_bankcard_next);

        mBtnAddBankCardNext.setOnClickListener(this);
    }

    /**
     * 根据卡号和预留手机号的输入控制下一步按钮是否可用
     */
    private void initListener() {
        // RxTextView.textChanges emits the current text as soon as it is subscribed, so
        // combineLatest produces a value at once and the button starts disabled while both fields
        // are empty.
        Observable<CharSequence> bankCardNoObservable = RxTextView.textChanges(mEtBankCardNo);
        Observable<CharSequence> bankReservedPhoneObservable = RxTextView.textChanges(mEtBankReservedPhone);
        Observable.combineLatest(bankCardNoObservable, bankReservedPhoneObservable, new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(@NonNull CharSequence bankCard, @NonNull CharSequence bankReservedPhone) throws Exception {
                boolean bankCardOk = false, bankReservedPhoneOk = false;
                // A card number passes with 16 or more characters, a phone number only with
                // exactly 11; for example, 15 card characters with an 11-character phone still
                // give false.
                if (TextUtils.isEmpty(bankCard) || bankCard.length() < 16) {
                    bankCardOk = false;
                } else {
                    bankCardOk = true;
                }
                if (TextUtils.isEmpty(bankReservedPhone) || bankReservedPhone.length() != 11) {
                    bankReservedPhoneOk = false;
                } else {
                    bankReservedPhoneOk = true;
                }
                return bankCardOk && bankReservedPhoneOk;
            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                // Each change in either field re-evaluates both, so the button always follows the
                // latest pair of values.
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

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add_bankcard_next) {
            // Repeat taps that ClickUtils reports as too fast are dropped, so the bind request is
            // not sent twice.
            if (ClickUtils.isFastDoubleClick()) return;
            cardNo = mEtBankCardNo.getText().toString();
            reservedPhone = mEtBankReservedPhone.getText().toString();
            // The same limits as in initListener are checked again on the values read at click
            // time.
            if (cardNo.length() < 16) {
                ToastUitl.showShort("请输入完整的卡号");
                return;
            }
            if (reservedPhone.length() != 11) {
                ToastUitl.showShort("请输入完整的手机号");
                return;
            }
            appPresenter.bindBankCard(this, cardNo, reservedPhone, mConfig.getUserId());
        }
    }

    @Override
    protected BindingBankCardPresenter createPresenter() {
        return new BindingBankCardPresenter();
    }

    @Override
    public void addBankCardSuccess() {
        BindCardVerifyActivity.openActivity(this, reservedPhone);
        finish();
    }

    @Override
    public void addMyBankCardsFailed(String reason) {
        // An empty reason falls back to a generic server-error text.
        if (TextUtils.isEmpty(reason)) {
            ToastUitl.showShort("服务器响应错误，请联系客服");
        } else {
            ToastUitl.showShort(reason);
        }
    }
}
