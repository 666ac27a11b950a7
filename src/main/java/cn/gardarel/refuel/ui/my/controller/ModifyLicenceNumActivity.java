/*
 * Lets the user change the car plate with a custom keyboard shared by CarNumLayout's province
 * picker and number field. The submit button is enabled only while the number has at least six
 * characters. A tap joins province and number and sends them to the presenter. The button stays
 * disabled while the request runs; success saves the plate to mConfig, posts RxBus message 18 and
 * closes, and failure re-enables the button and shows the reason.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.my.license_keyboard.CarNumLayout;
import cn.gardarel.refuel.ui.my.license_keyboard.KeyboardUtils;
import cn.gardarel.refuel.ui.my.presenter.EtcNumModifyPresenter;
import cn.gardarel.refuel.ui.my.view.IEtcNumModifyView;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.ToastUitl;

public class ModifyLicenceNumActivity extends BaseMVPActivity<IEtcNumModifyView, EtcNumModifyPresenter> implements IEtcNumModifyView {

    private ImageView ivIcon;
    private TextView tvModify;
    private CarNumLayout carNumLayout;
    private EditText mEdtNumInput;
    private KeyboardUtils mKyboardUtils;
    /**
     * Holds the plate from the tap until success, so mConfig receives exactly the value that was
     * sent.
     */
    private String mLicenceNum;


    @Override
    protected EtcNumModifyPresenter createPresenter() {
        return new EtcNumModifyPresenter();
    }

    @Override
    public void etcNumModifySuccess() {
        tvModify.setEnabled(true);
        mConfig.setCarNo(mLicenceNum);
        RxBus.getInstance().post(new RxBusMessage(18));
        finish();
    }

    @Override
    public void etcNumModifyFailed(String msg) {
        tvModify.setEnabled(true);
        ToastUitl.showShort(msg);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_licence_number);
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // initView must run first, because the text watcher added in initData enables and disables
        // tvModify.
        initView();
        initData();
    }

    private void initView() {
        ivIcon = findViewById(R.id.iv_close);
        tvModify = findViewById(R.id.tv_modify);
        carNumLayout = findViewById(R.id.carNumLayout);

        setTitle(null);


        ivIcon.setOnClickListener(view -> finish());

        tvModify.setOnClickListener(view -> {
            tvModify.setEnabled(false);
            // The province text comes first, then the typed number; for example "苏" and "A12345"
            // become "苏A12345".
            mLicenceNum = carNumLayout.getProvinceChoiceTv().getText().toString() + mEdtNumInput.getText().toString();

            appPresenter.modifyLicenceNum(mLicenceNum, mConfig.getUserId(), this);
        });

    }

    private void initData() {
        mEdtNumInput = carNumLayout.getEditTextView();
        mKyboardUtils = new KeyboardUtils(this, mEdtNumInput, carNumLayout.getProvinceChoiceTv());

        // Switches KeyboardUtils with false before showing it; returning false lets the view's
        // normal touch handling continue.
        carNumLayout.getProvinceChoiceTv().setOnTouchListener((view, motionEvent) -> {
            mKyboardUtils.changeKeyboard(false);
            mKyboardUtils.showKeyboard();
            return false;
        });

        // Focuses the field and switches KeyboardUtils with true; returning true consumes the
        // touch, so the field's default touch handling does not run.
        mEdtNumInput.setOnTouchListener((view, motionEvent) -> {
            carNumLayout.setEditTextFocus();
            mKyboardUtils.changeKeyboard(true);
            mKyboardUtils.showKeyboard();
            return true;
        });

        mEdtNumInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the typed number is counted, not the province: five characters keep the
                // button disabled and six enable it.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() >= 6) {
                    tvModify.setEnabled(true);
                } else {
                    tvModify.setEnabled(false);
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows the back key press, so the close icon is the only way to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
