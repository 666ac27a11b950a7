/*
 * Edits the plate number used for ETC payment or plate payment. A custom keyboard writes into
 * tvEtcNumber through TvKeyboardUtils. Each KeyboardEvent on RxBus rechecks whether the submit
 * button should be enabled, and the button enforces a minimum length before calling the presenter.
 * On success the number is saved in mConfig, a type-18 RxBus message tells other screens it
 * changed, and this screen closes. The bus subscription is disposed in onDestroy.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.my.license_keyboard.KeyboardEvent;
import cn.gardarel.refuel.ui.my.license_keyboard.MyKeyBoardView;
import cn.gardarel.refuel.ui.my.license_keyboard.TvKeyboardUtils;
import cn.gardarel.refuel.ui.my.presenter.EtcNumModifyPresenter;
import cn.gardarel.refuel.ui.my.view.IEtcNumModifyView;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class EtcNumModifyActivity extends BaseMVPActivity<IEtcNumModifyView, EtcNumModifyPresenter> implements IEtcNumModifyView {
    /**
     * jump2Me writes the type under this key and initData reads it back.
     */
    private static final String DATA_KEY = "data.key";
    private TvKeyboardUtils mKyboardUtils;
    private MyKeyBoardView mKeyboardView;
    private TextView tvEtcNumber;
    private Button btnModify;
    /**
     * 1 selects the ETC title. Any other value, including the default 0, selects the plate-payment
     * title. Nothing else here depends on it.
     */
    private int type;
    private Disposable mDisposable;
    public static void jump2Me(Context context, int type) {
        Intent intent = new Intent(context, EtcNumModifyActivity.class);
        intent.putExtra(DATA_KEY, type);
        context.startActivity(intent);
    }

    @Override
    protected EtcNumModifyPresenter createPresenter() {
        return new EtcNumModifyPresenter();
    }

    @Override
    public void etcNumModifySuccess() {
        ToastUitl.showShort("ETC车牌号修改成功");
        // Saves the displayed text, which is the same text that was sent to the presenter.
        mConfig.setCarNo(tvEtcNumber.getText().toString());
        // 通知车牌号已更新
        RxBus.getInstance().post(new RxBusMessage(18));
        finish();
    }

    @Override
    public void etcNumModifyFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_num_modify);
        initView();
        initData();
    }

    private void initView() {
        tvEtcNumber = findViewById(R.id.tv_etc_number);
        btnModify = findViewById(R.id.btn_modify_etc_num);
        mKeyboardView = findViewById(R.id.keyboard_view);
    }

    private void initData() {
        // A missing extra gives 0, which shows the plate-payment title.
        type = getIntent().getIntExtra(DATA_KEY,
                0);
        if(type ==1) {
            new TitleView(this, "ETC车牌号修改").showBackButton();
        }else{
            new TitleView(this, "车牌付车牌号修改").showBackButton();
        }
        mKyboardUtils = new TvKeyboardUtils(this, tvEtcNumber);
        registerKeyboardEvent();
        btnModify.setOnClickListener(v -> {
            // Input shorter than six characters is rejected before any request, so five characters
            // shows the toast and sends nothing.
            if (tvEtcNumber.getText().length() <6) {
                ToastUitl.showShort("请输入正确的车牌号");
                return;
            }

            appPresenter.etcNumModify(tvEtcNumber.getText().toString(), mConfig.getTuyouUserId(), this);
        });
    }
    private void registerKeyboardEvent() {
        // Keyboard events are handled on the main thread because the handler changes the button
        // state. The subscription is kept so onDestroy can dispose it.
        mDisposable = RxBus.getInstance().toObservable(KeyboardEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<KeyboardEvent>() {
            @Override
            public void accept(KeyboardEvent keyboardEvent) throws Exception {
                judgeRegisterBtnIsClickable();
            }
        });
    }

    private void judgeRegisterBtnIsClickable() {
        // The button is enabled whenever there is any text. The length rule is checked only when
        // the button is clicked.
        if (TextUtils.isEmpty(tvEtcNumber.getText().toString())) {
            btnModify.setEnabled(false);
        } else {
            btnModify.setEnabled(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the bus from calling into this activity after it is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
