/*
 * Lets the user type a recharge amount, works out any bonus from recharge tiers fetched by the
 * presenter, and passes the resulting RechargeParams to RechargeConfirmActivity. onCreate sets up
 * the views, attaches a TextWatcher to the amount field and requests the tier list, which
 * getRechargePatternSuccess stores for later lookups. On every edit, onTextChanged first
 * normalises the text, then afterTextChanged calls setViewData. setViewData looks up the matching
 * tier and fills in the bonus, the credited total, the amount paid and rechargeParams. onClick
 * range-checks the amount before moving on, and an RxBus subscription closes the screen on message
 * type 49 until onDestroy disposes of it.
 */
package cn.gardarel.refuel.ui.recharge.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.recharge.adapter.RechargePatternAdapter;
import cn.gardarel.refuel.ui.recharge.model.RechargeParams;
import cn.gardarel.refuel.ui.recharge.model.RechargePattern;
import cn.gardarel.refuel.ui.recharge.presenter.RechargePresenter;
import cn.gardarel.refuel.ui.recharge.view.IRechargeView;
import cn.gardarel.refuel.utils.ClickUtils;
import cn.gardarel.refuel.utils.MoneyCalculateUtils;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.TitleView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 充值页面
 */
public class RechargeActivity extends BaseMVPActivity<IRechargeView, RechargePresenter> implements IRechargeView, View.OnClickListener {

    private LinearLayout llRechargeStrategy;
    private TextView tvRechargeGive;//赠送
    private TextView tvRechargeWay;//赠送方式标题
    private RecyclerView rvRechargeRadio;//充值金额选择
    private EditText etRechargeMoney;//自定义充值金额
    private TextView tvPriceSymbol;
    private TextView tvActualMoney;
    private TextView tvGiveMoney;
    private TextView tvPaymentMoney;
    private Button btnPayment;

    private RechargePatternAdapter mRechargePatternAdapter;
    /**
     * Decimal strings rebuilt by setViewData on each edit, and null while the amount field is
     * empty.
     */
    private String giveMoney;
    private String actualMoney;
    private String paymentMoney;

    /**
     * Null whenever the amount field is empty, and onClick does nothing in that state.
     */
    private RechargeParams rechargeParams;
    /**
     * Null until getRechargePatternSuccess runs; until then getRechargePattern finds no tier, so
     * every amount gets a zero bonus.
     */
    private List<RechargePattern> rechargePatternList;

    /**
     * Held so that onDestroy can end the RxBus subscription.
     */
    private Disposable mRxBusDisposable = null;

    public static final int RequestCode = 100;

    public static void openActivityForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents() {

    }

    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    protected void initView() {
        new TitleView(this, "充值").showBackButton();
        llRechargeStrategy = (LinearLayout) findViewById(R.id.ll_recharge_strategy);
        tvRechargeGive = (TextView) findViewById(R.id.tv_recharge_give);
        tvRechargeWay = (TextView) findViewById(R.id.tv_recharge_way);
        rvRechargeRadio = (RecyclerView) findViewById(R.id.listview_radio);
        etRechargeMoney = (EditText) findViewById(R.id.edt_recharge_money);
        tvPriceSymbol = (TextView) findViewById(R.id.tv_price_symbol);
        tvGiveMoney = (TextView) findViewById(R.id.tv_give_money);
        tvActualMoney = (TextView) findViewById(R.id.tv_actural_money);
        tvPaymentMoney = (TextView) findViewById(R.id.tv_payment_money);
        btnPayment = (Button) findViewById(R.id.btn_recharge_next);
        btnPayment.setOnClickListener(this);

        SpannableString ss = new SpannableString("请输入充值金额");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etRechargeMoney.setHint(new SpannedString(ss));
    }

    protected void initData() {
        rvRechargeRadio.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept in a field so getRechargePatternSuccess can later hand it the tier
        // list.
        rvRechargeRadio.setAdapter(mRechargePatternAdapter = new RechargePatternAdapter(this));
        // The watcher is attached before the tiers are requested, so amounts typed before they
        // arrive are priced with no bonus.
        etRechargeMoney.addTextChangedListener(textWatcher);
        rechargeParams = new RechargeParams();
        appPresenter.rechargePatternList(this, mConfig.getUserId());

        // Paired with the dispose call in onDestroy.
        registerRxBusMessageEvent();
    }

    private void setButtonEnabled(boolean enabled) {
        btnPayment.setEnabled(enabled);
    }

    private void initListener() {
        // RxTextView.textChanges emits each view's current text on subscribe, so this emits at
        // once, and whether the button is enabled depends only on the amount field.
        Observable.combineLatest(
                RxTextView.textChanges(etRechargeMoney),
                RxTextView.textChanges(tvActualMoney),
                RxTextView.textChanges(tvPaymentMoney),
                (CharSequence rechargeMoney, CharSequence actualMoney, CharSequence pamentMoney) -> {
                    return !TextUtils.isEmpty(rechargeMoney);
                })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        setButtonEnabled(aBoolean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_recharge_next) {
            if(ClickUtils.isFastDoubleClick()) return;
            // rechargeParams is null while the amount field is empty, so a tap then does nothing.
            if (rechargeParams != null) {
                // The amount is scaled by 100 into a long, e.g. "1.5" becomes 150. The accepted
                // range of 100 to 20000000 is 1 to 200000 in the typed unit.
                long rechargeMoney = MoneyCalculateUtils.multiply2(rechargeParams.getRechargeAmount(), "100");
                if (rechargeMoney < 100 || rechargeMoney > 20000000) {
                    ToastUitl.showShort("充值金额必须介于1至200000元之间");
                } else {
                    RechargeConfirmActivity.openActivity(this, rechargeParams);
                }
            }
        }
    }

    private void setViewData() {
        String money = etRechargeMoney.getText().toString();
        // An empty field resets every derived value, shows "-" placeholders, hides the currency
        // symbol and disables the button.
        if (TextUtils.isEmpty(money)) {
            rechargeParams = null;
            giveMoney = null;
            actualMoney = null;
            paymentMoney = null;
            tvGiveMoney.setText("-");
            tvActualMoney.setText("-");
            tvPaymentMoney.setText("");
            tvPriceSymbol.setVisibility(View.GONE);
            setButtonEnabled(false);
        } else {
            // The field was nulled by an earlier empty edit, so it is recreated here.
            if (rechargeParams == null)
                rechargeParams = new RechargeParams();
            RechargePattern rechargePattern = getRechargePattern(money);
            if (rechargePattern != null) {
                switch (rechargePattern.getActivityType()) {
                    case 1: //百分比赠送
                        // The proportion is a percentage, e.g. typed "200" with proportion 5 gives
                        // 200 × 0.05 = 10.
                        giveMoney = MoneyCalculateUtils.multiply(money, MoneyCalculateUtils.divide3(rechargePattern.getProportion(), 100));
                        break;
                    case 2: //固定值
                        // A fixed bonus is stored at 100 times the typed unit, e.g. amount 500
                        // gives "5".
                        giveMoney = MoneyCalculateUtils.divide(rechargePattern.getAmount(), "100");
                        break;
                }
                // The credited total is the typed amount plus the bonus, e.g. 200 + 10 = 210.
                actualMoney = MoneyCalculateUtils.addition(money, giveMoney);
                rechargeParams.setRechargeStrategyId(rechargePattern.getId());
            } else {
                // A fresh object drops any strategy id that an earlier, matching amount had set.
                rechargeParams = new RechargeParams();
                giveMoney = "0.00";
                actualMoney = money;
            }
            // The user always pays exactly what was typed; the bonus only raises the credited
            // balance.
            paymentMoney = money;
            tvGiveMoney.setText("¥" + giveMoney);
            tvActualMoney.setText("¥" + actualMoney);
            tvPaymentMoney.setText(paymentMoney);

            rechargeParams.setRechargeAmount(money);
            rechargeParams.setBalanceAmount(actualMoney);
            rechargeParams.setGiveAmount(giveMoney);
            // The member number is refilled on every edit from the current user id.
            rechargeParams.setMemberNo(mConfig.getUserId());

            setButtonEnabled(true);
        }
    }

    /**
     * Returns the first tier, in list order, whose inclusive range holds the amount. Bounds are
     * divided by 100 first, e.g. min 10000 and max 50000 become 100 to 500, so "200" matches.
     */
    private RechargePattern getRechargePattern(String money) {
        if (rechargePatternList != null && rechargePatternList.size() > 0) {
            for (RechargePattern rechargePattern : rechargePatternList) {
                Double rechargeMoney = Double.parseDouble(money);
                Double minAmount = MoneyCalculateUtils.divide2(rechargePattern.getRechargeAmountMin(), "100");
                Double maxAmount = MoneyCalculateUtils.divide2(rechargePattern.getRechargeAmountMax(), "100");
                if (rechargeMoney >= minAmount && rechargeMoney <= maxAmount) {
                    return rechargePattern;
                }
            }
        }
        return null;
    }

    @Override
    public void getRechargePatternSuccess(List<RechargePattern> rechargeGifts) {
        // Stored even when null, which makes later lookups fall back to no bonus.
        this.rechargePatternList = rechargeGifts;
        if (rechargeGifts != null && rechargeGifts.size() > 0 ) {
            llRechargeStrategy.setVisibility(View.VISIBLE);
            // The labels follow only the first tier's activity type.
            switch (rechargeGifts.get(0).getActivityType()) {
                case 1: //百分比赠送
                    tvRechargeGive.setText("赠送比例：");
                    tvRechargeWay.setText("赠送比例(%)");
                    break;
                case 2: //固定值
                    tvRechargeGive.setText("赠送金额：");
                    tvRechargeWay.setText("赠送金额(元)");
                    break;
            }
        } else {
            llRechargeStrategy.setVisibility(View.GONE);
        }
        // The adapter gets the list even when it is null or empty.
        mRechargePatternAdapter.setNewList(rechargeGifts);
    }

    @Override
    public void getRechargePatternFailed(String msg) {
        // The stored tier list is left as it was, so lookups use the previous list, or none at
        // all.
        llRechargeStrategy.setVisibility(View.GONE);
        ToastUitl.showShort(msg);
    }

    /**
     * A field initializer, so the watcher already exists when initData attaches it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Shown on any change; setViewData hides it again if the field ends up empty.
            tvPriceSymbol.setVisibility(View.VISIBLE);
            if (charSequence.toString().contains(".")) {
                // More than two digits after the point are cut, e.g. "12.345" becomes "12.34",
                // with the caret moved to the end. setText re-enters this watcher with the
                // shortened text.
                if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                    charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                    etRechargeMoney.setText(charSequence);
                    etRechargeMoney.setSelection(charSequence.length());
                }
            }
            // A lone "." becomes "0.", and the caret is placed after the point.
            if (charSequence.toString().trim().substring(0).equals(".")) {
                charSequence = "0" + charSequence;
                etRechargeMoney.setText(charSequence);
                etRechargeMoney.setSelection(2);
            }

            // A leading zero that is not followed by a point collapses to "0", e.g. "05" becomes
            // "0", so the amount never starts with a redundant zero.
            if (charSequence.toString().startsWith("0")
                    && charSequence.toString().trim().length() > 1) {
                if (!charSequence.toString().substring(1, 2).equals(".")) {
                    etRechargeMoney.setText(charSequence.subSequence(0, 1));
                    etRechargeMoney.setSelection(1);
                    return;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every change, including those made by setText above, so the derived
            // values always match the final text.
            setViewData();
        }
    };

    private void registerRxBusMessageEvent() {
        mRxBusDisposable = RxBus.getInstance().toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusMessage>() {
                    @Override
                    public void accept(RxBusMessage rxBusMessage) throws Exception {
                        // Any other message type is ignored.
                        if (rxBusMessage.getMessageType() == 49) {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing of the subscription stops a late bus message from calling finish on a
        // destroyed activity.
        if (mRxBusDisposable != null)
            mRxBusDisposable.dispose();
    }
}
