/*
 * Collects the remaining wallet account-opening details (bank card number, phone number and
 * occupation) on top of identity data passed in through the intent, and submits them through the
 * presenter. The prefilled fields come from the OpenWalletBean extra read in initData, so the
 * activity must be started with that extra. A combineLatest stream over seven text views, plus a
 * checkbox listener, keeps the next button enabled only while all seven are non-empty and the
 * agreement is ticked. Pressing next runs length checks, copies the inputs into the same bean and
 * calls openAccount, and the presenter answers through openWalletSuccess or openWalletFailed. An
 * RxBus subscription can finish the page, and both subscriptions are disposed in onDestroy.
 */
package cn.gardarel.refuel.ui.wallet.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.home.TitleWebActivity;
import cn.gardarel.refuel.ui.my.controller.AgreementActivity;
import cn.gardarel.refuel.ui.wallet.model.OpenWalletBean;
import cn.gardarel.refuel.ui.wallet.presenter.OpenWalletPresenter;
import cn.gardarel.refuel.ui.wallet.view.IOpenWalletView;
import cn.gardarel.refuel.utils.ClickUtils;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.SoftInputUtils;
import cn.gardarel.refuel.utils.StringUtil;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.TitleView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 填写开户资料页面
 */

public class OpenWalletActivity extends BaseMVPActivity<IOpenWalletView, OpenWalletPresenter> implements IOpenWalletView,
        View.OnClickListener {

    /* 输入界面 */
    private EditText mEtUserName, mEtDetailAddress, mEtIdCardNo, mEtBankCardNo, mEtUserPhone;
    private LinearLayout layoutChooseProfession;
    private Button mBtnOpenWalletNext;
    private CheckBox mCbAgreement;
    private TextView mTvUseAgreement;
    /**
     * Holds the form-validation subscription created in initListener and is disposed in onDestroy.
     */
    private CompositeDisposable mDisposables;
    /**
     * Set only in initData, so it is still null if that step never ran, which is why onDestroy
     * checks it before disposing.
     */
    private Disposable mRxBusDisposable = null;
    private TimePickerView datePickerView;
    private OptionsPickerView optionsPickerView;
    private int type = -1;
    private TextView tvProfession, tvIdType, tvIssuingDate, tvLongTerm, tvValidityDate;
    /**
     * Brings the prefilled identity data in. After judgeEdtIsEmpty it also carries the bank card,
     * phone and occupation type out to the presenter, and openWalletSuccess reads the phone back
     * from it.
     */
    private OpenWalletBean openWalletBean;

    /**
     * The bean travels as a serializable extra under the key "openWalletBean", the same key
     * initData reads back with getSerializableExtra.
     */
    public static void openActivity(Context context, OpenWalletBean openWalletBean) {
        Intent intent = new Intent(context, OpenWalletActivity.class);
        intent.putExtra("openWalletBean", openWalletBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_wallet);
        // initListener must follow initView because it subscribes to the views bound there. The
        // text that initData sets afterwards then flows through those subscriptions and updates
        // the button.
        initView();
        initListener();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents() {

    }


    private void initView() {
        new TitleView(this, "开通钱包").showBackButton();
        mEtUserName = findViewById(R.id.ed_user_name);
        mEtDetailAddress = findViewById(R.id.ed_detail_address);
        mEtIdCardNo = findViewById(R.id.ed_id_card_no);
        mEtBankCardNo = findViewById(R.id.ed_bank_card_no);
        mEtUserPhone = findViewById(R.id.ed_user_phone);
        tvProfession = findViewById(R.id.tv_profession);
        tvIdType = findViewById(R.id.tv_id_type);
        tvIssuingDate = findViewById(R.id.tv_issuing_date);
        tvLongTerm = findViewById(R.id.tv_long_term);
        tvValidityDate = findViewById(R.id.tv_validity_date);
        layoutChooseProfession = findViewById(R.id.layout_choose_profession);
        layoutChooseProfession.setOnClickListener(this);
        mBtnOpenWalletNext = findViewById(R.id.btn_open_wallet_next);
        mBtnOpenWalletNext.setOnClickListener(this);
        mCbAgreement = findViewById(R.id.cb_agreement);
        // The combineLatest stream reacts only to text changes and reads the checkbox inside its
        // combiner, so ticking the box needs its own re-check of the button state.
        mCbAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> judgeBtnIsClickable());
        mTvUseAgreement = findViewById(R.id.tv_agreement);
        // Tapping the leading phrase of the agreement text flips the checkbox and re-checks the
        // button, so the words behave like the box itself.
        StringUtil.KeyWordClick checkPolicySpan = new StringUtil.KeyWordClick("本人已阅读知晓并同意",
                -8750470,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        mCbAgreement.setChecked(!mCbAgreement.isChecked());
                        judgeBtnIsClickable();
                    }
                });
        // The second span opens the agreement page in a web activity, passing the page address and
        // title as extras.
        StringUtil.KeyWordClick userPolicySpan = new StringUtil.KeyWordClick("《个人电子银行账户服务协议》",
                -14502541,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(OpenWalletActivity.this, TitleWebActivity.class);
                        intent.putExtra("loadUrl", "https://gateway.wallet.example/h5/pages/user-agreement.html");
                        intent.putExtra("urlTitle", "个人银行电子账户服务协议");
                        startActivity(intent);
                    }
                });
        StringUtil.setCustomKeyWordClickSpan(this, mTvUseAgreement,
                mTvUseAgreement.getText().toString(),
                checkPolicySpan, userPolicySpan);
    }

    private void initData() {
        // Requires the extra: without it the cast yields null and the getters below throw.
        openWalletBean = (OpenWalletBean) getIntent().getSerializableExtra("openWalletBean");
        mEtUserName.setText(openWalletBean.getUserName());
        mEtDetailAddress.setText(openWalletBean.getAddress());
        mEtIdCardNo.setText(openWalletBean.getCertNo());
        tvIssuingDate.setText(openWalletBean.getSignDate());
        // A foreverFlag of 1 shows "是"; any other value shows "否".
        tvLongTerm.setText(openWalletBean.getForeverFlag() == 1 ? "是" : "否");
        // The fixed end value "9999-12-30" is shown as "<sign date> 至 长期". Any other value is
        // appended as the real end date after the sign date.
        if (!TextUtils.isEmpty(openWalletBean.getValidityPeriod())
                && "9999-12-30".equals(openWalletBean.getValidityPeriod())) {
            tvValidityDate.setText(openWalletBean.getSignDate() + " 至 长期");
        } else {
            tvValidityDate.setText(openWalletBean.getSignDate() + " 至 " + openWalletBean.getValidityPeriod());
        }
        initOptionsPickerView();
        registerRxBusMessageEvent();

    }

    private List<String> occupationList;

    private void initOptionsPickerView() {
        // The picker returns only a position, so the listener indexes this same list to get the
        // chosen name. judgeEdtIsEmpty later maps that name back to a type through
        // getOccupationBean.
        occupationList = appPresenter.getOccupationNameList();
        //条件选择器初始化
        optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvProfession.setText(occupationList.get(options1));
            }
        })
                .setOutSideCancelable(false)
                .setTitleText("请选择职业")
                .build();
        optionsPickerView.setPicker(occupationList);//一级选择器
    }

    private void initDatePickerView() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1930, 0, 1);

        Calendar rightNow = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(1990, 0, 1);
        //时间选择器
        datePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                switch (type) {
                    case 1:
                        tvIssuingDate.setText(sdf.format(date));
                        break;
                    case 2:
                        tvValidityDate.setText(sdf.format(date));
                        break;
                }
            }
        })
                .isCenterLabel(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(false)
                .setRangDate(startDate, rightNow)
                .setDate(selectedDate)
                .setTitleText("请选择日期")
                .build();

    }

    private void initListener() {
        // combineLatest emits only after all seven sources have emitted once. textChanges emits
        // the current text on subscribe, so the button state is computed right away and again on
        // every edit.
        mDisposables = new CompositeDisposable();
        mDisposables.add(Observable.combineLatest(RxTextView.textChanges(mEtUserName),
                RxTextView.textChanges(mEtDetailAddress), RxTextView.textChanges(mEtIdCardNo),
                RxTextView.textChanges(mEtBankCardNo), RxTextView.textChanges(mEtUserPhone)
                , RxTextView.textChanges(tvProfession), RxTextView.textChanges(tvIssuingDate),
                (username, detailAddress, idCardNo, bankCardNo, userPhone, profession, issuingDate) ->
                        mCbAgreement.isChecked() && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(detailAddress)
                                && !TextUtils.isEmpty(idCardNo) && !TextUtils.isEmpty(bankCardNo)
                                && !TextUtils.isEmpty(userPhone) && !TextUtils.isEmpty(profession)
                                && !TextUtils.isEmpty(issuingDate))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        mBtnOpenWalletNext.setEnabled(aBoolean);
                    }
                }));
    }

    /**
     * Runs when next is pressed. It checks that the phone has exactly 11 characters, the card has
     * at least 16, and the agreement is ticked, in that order, and toasts only the first failure.
     * For example, an 11-digit phone with a 15-digit card shows the card message and submits
     * nothing.
     */
    private void judgeEdtIsEmpty() {
        String userName = mEtUserName.getText().toString();
        String detailAddress = mEtDetailAddress.getText().toString();
        String idCardNo = mEtIdCardNo.getText().toString();
        String bankCardNo = mEtBankCardNo.getText().toString();
        String userPhone = mEtUserPhone.getText().toString();
        String profession = tvProfession.getText().toString();
        String idType = tvIdType.getText().toString();
        String issuingDate = tvIssuingDate.getText().toString();
        String validityDate = tvValidityDate.getText().toString();
        if (userPhone.length() != 11) {
            ToastUitl.showShort("请输入正确手机号");
        } else if (bankCardNo.length() < 16) {
            ToastUitl.showShort("请输入完整的卡号");
        } else if (!mCbAgreement.isChecked()) {//协议
            ToastUitl.showShort("请勾选同意《个人电子银行账户服务协议》");
        } else {
            // Only these three values come from this screen; every other field of the bean is
            // still what the intent delivered.
            openWalletBean.setBindMedium(bankCardNo);
            openWalletBean.setMobileNo(userPhone);
            // The profession text can only come from the picker, so it matches a name in
            // occupationList and resolves to its type code.
            openWalletBean.setOccupation(appPresenter.getOccupationBean(profession).getType());
            appPresenter.openAccount(this, openWalletBean);
        }
    }

    @Override
    public void openWalletSuccess() {
        // Moves on to verification using the phone number just stored in the bean. This page is
        // not finished here.
        OpenWalletVerifyActivity.openActivity(this, openWalletBean.getMobileNo());
    }

    @Override
    public void openWalletFailed(String error) {
        // A null or empty error falls back to a generic server-error message.
        if (TextUtils.isEmpty(error)) {
            ToastUitl.showShort("服务器响应错误，请联系客服");
        } else {
            ToastUitl.showShort(error);
        }
    }


    /**
     * Applies the same rule as the combineLatest combiner, evaluated on demand when the checkbox
     * changes.
     */
    private void judgeBtnIsClickable() {
        if ((TextUtils.isEmpty(mEtUserName.getText().toString())
                || TextUtils.isEmpty(mEtDetailAddress.getText().toString())
                || TextUtils.isEmpty(mEtIdCardNo.getText().toString())
                || TextUtils.isEmpty(mEtBankCardNo.getText().toString())
                || TextUtils.isEmpty(mEtUserPhone.getText().toString())
                || TextUtils.isEmpty(tvProfession.getText().toString())
                || TextUtils.isEmpty(tvIssuingDate.getText().toString()))) {
            mBtnOpenWalletNext.setEnabled(false);
        } else {
            if (!mCbAgreement.isChecked()) {
                mBtnOpenWalletNext.setEnabled(false);
            } else {
                mBtnOpenWalletNext.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_agreement://协议
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.btn_open_wallet_next:
                // Rapid repeat taps are dropped before validation, so openAccount is not sent
                // twice for one press.
                if (ClickUtils.isFastDoubleClick()) return;
                judgeEdtIsEmpty();
                break;
            case R.id.layout_choose_profession:
                // Hides the keyboard so it does not cover the picker.
                SoftInputUtils.hideSoftInput(this);
                optionsPickerView.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected OpenWalletPresenter createPresenter() {
        return new OpenWalletPresenter();
    }

    /**
     * Observes on the main thread because the handler calls finish().
     */
    private void registerRxBusMessageEvent() {
        mRxBusDisposable = RxBus.getInstance().toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusMessage>() {
                    @Override
                    public void accept(RxBusMessage busMessage) throws Exception {
                        // 收到关闭开户页面的消息
                        if (busMessage.getMessageType() == 48) {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing both subscriptions stops their callbacks from touching this activity's views
        // after it is destroyed.
        if (!mDisposables.isDisposed()) mDisposables.dispose();
        mDisposables.clear();
        if (mRxBusDisposable != null) {
            mRxBusDisposable.dispose();
        }
    }
}
