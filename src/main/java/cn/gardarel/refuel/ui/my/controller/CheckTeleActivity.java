/*
 * Checks the user's current phone number with an SMS code before opening ChangeTeleActivity to
 * change it. The field shows the stored number masked, and the send-code link asks the presenter
 * for a code for the number held in mConfig. The submit button turns on once both fields have
 * text. On submit, judgeEdtInputData checks the lengths and sends the stored number, user id and
 * typed code to the presenter. The presenter then answers through the ISetTeleView callbacks,
 * which start the countdown, restore the link or move to the next screen.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.my.presenter.SetTelePresenter;
import cn.gardarel.refuel.ui.my.view.ISetTeleView;
import cn.gardarel.refuel.utils.CountDownTimerUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.TitleView;

public class CheckTeleActivity extends BaseMVPActivity<ISetTeleView, SetTelePresenter> implements ISetTeleView, View.OnClickListener {

    public static final String DATA_KEY = "data.key";

    private EditText edt_tele;
    private EditText edtCode;
    private TextView tvSendCode;
    private Button btnSetting;
    private String userPhone = "";
    /**
     * Built in initData, which onCreate runs after initView; sendCodeSuccess uses it, so it must
     * exist before any code request returns.
     */
    private CountDownTimerUtils mTimerUtils;
    @Override
    protected SetTelePresenter createPresenter() {
        return new SetTelePresenter();
    }

    @Override
    public void sendCodeSuccess() {
        // The timer takes over the greyed link, which onClick has already made unclickable.
        mTimerUtils.start();
        ToastUitl.showShort("发送短信成功！");
    }

    @Override
    public void sendCodeFail(String reason) {
        ToastUitl.showShort(reason);
        // Undoes what onClick did before the request, so the user can ask for a new code.
        tvSendCode.setBackgroundResource(R.drawable.selector_js_sure);
        tvSendCode.setClickable(true);
        tvSendCode.setTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void setOrResetTeleSuccess() {
        // Records a flag in mConfig before closing, so this screen returns to its caller.
        mConfig.setPassword(true);
        ToastUitl.showShort("修改成功");
        finish();
    }

    @Override
    public void setOrResetTeleFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void checkTeleSuccess(Object object) {
        openActivity(ChangeTeleActivity.class);
    }

    @Override
    public void checkTeleFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void changeTeleSuccess(Object object) {

    }

    @Override
    public void changeTeleFailed(String msg) {
        ToastUitl.showLong(msg);
    }

    /**
     * 设置按钮Button是否允许点击状态
     */
    private void setBtnStatus() {
        if (TextUtils.isEmpty(edt_tele.getText().toString()) || TextUtils.isEmpty(edtCode.getText().toString())) {
            btnSetting.setBackgroundResource(R.drawable.selector_seeting_pay_pwd_btn);
            btnSetting.setEnabled(false);
        } else {
            btnSetting.setBackgroundResource(R.drawable.selector_js_sure);
            btnSetting.setEnabled(true);
        }
    }

    /**
     * 校验手机号与验证码输入，通过后提交校验
     */
    private void judgeEdtInputData() {
        String tele = edt_tele.getText().toString();
        String code = edtCode.getText().toString();
        if (TextUtils.isEmpty(tele)) {
            ToastUitl.showShort("请输入手机号");
            return;
        }
        if (tele.length() != 11) {
            ToastUitl.showShort("请输入正确手机号");
            return;
        }
        if (code.length() != 6) {
            ToastUitl.showShort("请输入6位手机验证码");
            return;
        }
        appPresenter.checkTele(mConfig.getPhoneNum(),mConfig.getUserId(),code,this);
    }

    /**
     * Puts type under DATA_KEY so the new screen can read it from its intent.
     */
    public static void jump2Me(Context context, int type) {
        Intent intent = new Intent(context, CheckTeleActivity.class);
        intent.putExtra(CheckTeleActivity.DATA_KEY, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_tele_pwd);
        initView();
        initData();
    }

    private void initView() {
        edt_tele = findViewById(R.id.edt_tele);
        edtCode= findViewById(R.id.edt_code);
        tvSendCode = findViewById(R.id.send_code);
        btnSetting = findViewById(R.id.btn_setting_pay_pwd);
        addTextChangeListener(edtCode);

        userPhone = mConfig.getPhoneNum();
        // The length check keeps substring in range. For 13812345678, the first three digits, four
        // stars and the digits from index 7 on give 138****5678.
        if (userPhone.length() == 11) {
            edt_tele.setText(userPhone.substring(0, 3) + "****" + userPhone.substring(7));
        }
    }
    /**
     * 添加输入框文字改变监听器
     */
    private void addTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setBtnStatus();
            }
        });
    }
    private void initData() {
        tvSendCode.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        mTimerUtils = new CountDownTimerUtils(tvSendCode,this);

       new TitleView(this,"手机号修改").showBackButton();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code:
                // Disables and greys the link before the request so it can't be tapped twice;
                // sendCodeFail or the timer restores it.
                tvSendCode.setClickable(false);
                tvSendCode.setBackgroundResource(R.drawable.shape_register_code_unclickable_bg);
                tvSendCode.setTextColor(Color.parseColor("#7A7A7A"));
                // Sends the number stored in mConfig, not the field text, together with the fixed
                // type argument "5".
                appPresenter.sendCode(mConfig.getPhoneNum(),this,"5");
                break;
            case R.id.btn_setting_pay_pwd:
                judgeEdtInputData();
                break;
            default:
        }
    }

}
