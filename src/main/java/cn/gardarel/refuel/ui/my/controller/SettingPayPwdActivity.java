/*
 * Sets or resets the user's six-digit payment password, confirmed by an SMS code. Text watchers on
 * the three input fields keep the submit button enabled only while all three are non-empty.
 * Tapping the code label disables it and asks the presenter to send a code. Success starts a
 * countdown on the label, while failure restores the label's clickable look. Submitting validates
 * the input locally before the presenter call. A successful save flags the password as set in
 * mConfig and closes the screen.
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
import cn.gardarel.refuel.ui.my.presenter.SetPayPwdPresenter;
import cn.gardarel.refuel.ui.my.view.ISetPayPwdView;
import cn.gardarel.refuel.utils.CountDownTimerUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.TitleView;

public class SettingPayPwdActivity extends BaseMVPActivity<ISetPayPwdView, SetPayPwdPresenter> implements ISetPayPwdView, View.OnClickListener {

    //设置支付密码  --- 也是 忘记支付密码
    private EditText edtPayPwd,  edtMorePayPwd, edtCode;
    private TextView tvSendCode;
    private Button btnSetting;

    private CountDownTimerUtils mTimerUtils;
    public static final int TYPE_FORGET_PAY_PWD = 1;
    public static final int TYPE_SETTING_PAY_PWD = 2;
    private int mType;

    @Override
    protected SetPayPwdPresenter createPresenter() {
        return new SetPayPwdPresenter();
    }


    @Override
    public void sendCodeSuccess() {
        // The timer is created in initData. It is wired to the code label, so this relies on
        // onCreate having run initData.
        mTimerUtils.start();
    }


    @Override
    public void sendCodeFail(String reason) {
        ToastUitl.showShort(reason);
        // Undoes the disabled state applied in onClick, so the user can request a code again.
        tvSendCode.setClickable(true);//按钮可点击
        tvSendCode.setBackgroundResource(R.drawable.shape_oil_green_22b573_bg);
        tvSendCode.setTextColor(Color.parseColor("#FFFFFF"));
    }


    @Override
    public void setOrResetPayPwdSuccess() {
        mConfig.setPassword(true);
        ToastUitl.showShort("修改成功");
        finish();
    }

    @Override
    public void setOrResetPayPwdFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    private void setBtnStatus() {
        // Called after every edit in any of the three fields. For example, clearing the
        // confirmation field after a mismatch disables the button again.
        if (!TextUtils.isEmpty(edtPayPwd.getText().toString()) &&
                !TextUtils.isEmpty(edtMorePayPwd.getText().toString()) &&
                !TextUtils.isEmpty(edtCode.getText().toString())) {
            btnSetting.setEnabled(true);
        } else {
            btnSetting.setEnabled(false);
        }
    }

    private void judgeEdtInputData() {
        String payPwd = edtPayPwd.getText().toString();
        String payMorePwd = edtMorePayPwd.getText().toString();
        String code = edtCode.getText().toString();
        // Checks run in order and stop at the first failure: password length, confirmation length,
        // match, then code length. "123456" with "123465" passes both length checks, then fails
        // the match and empties the confirmation field.
        if (payPwd.length()!=6){
            ToastUitl.showShort("请输入6位数的支付密码");
            return;
        }
        if (payMorePwd.length()!=6){
            ToastUitl.showShort("请输入6位数的支付密码");
            return;
        }
        if (!payPwd.equals(payMorePwd)) {
            ToastUitl.showShort("两次支付密码不一致");
            edtMorePayPwd.setText("");
            return;
        }
        if (code.length()!=6){
            ToastUitl.showShort("请输入6位手机验证码");
            return;
        }
        // Only the first password is sent, since the match check has already ensured both are
        // equal.
        appPresenter.setOrResetPayPwd(mConfig.getUserId(), payPwd, code, this);
    }


    /**
     * 跳转过来的意图
     */
    public static final String DATA_KEY = "data.key";

    /**
     * The type is stored under DATA_KEY and read back into mType in initData.
     */
    public static void jump2Me(Context context, int type) {
        Intent intent = new Intent(context, SettingPayPwdActivity.class);
        intent.putExtra(DATA_KEY, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pay_pwd);
        initView();
        initData();
    }

    private void initView() {
        edtPayPwd = (EditText) findViewById(R.id.edt_pay_pwd);
        edtMorePayPwd = (EditText) findViewById(R.id.edt_more_input_pay_pwd);
        edtCode = (EditText) findViewById(R.id.edt_code);
        tvSendCode = (TextView) findViewById(R.id.send_code);
        btnSetting = (Button) findViewById(R.id.btn_setting_pay_pwd);
        addTextChangeListener(edtPayPwd);
        addTextChangeListener(edtMorePayPwd);
        addTextChangeListener(edtCode);
    }

    private void addTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnStatus();
            }
        });
    }

    private void initData() {
        tvSendCode.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        mTimerUtils = new CountDownTimerUtils(tvSendCode, this);
        // Defaults to 0, which is neither of the two declared type constants, when started without
        // the extra.
        mType = getIntent().getIntExtra(DATA_KEY, 0);
        new TitleView(this, "修改支付密码").showBackButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code:
                tvSendCode.setClickable(false);//设置按钮不可点击
                tvSendCode.setBackgroundResource(R.drawable.shape_register_code_unclickable_bg);//设置按钮背景色
                tvSendCode.setTextColor(Color.parseColor("#7A7A7A"));
                // Uses the phone number held in mConfig, so the code goes to the logged-in
                // account's number rather than to anything typed here.
                appPresenter.sendCode(mConfig.getPhoneNum(), this,"4");
                break;
            case R.id.btn_setting_pay_pwd:
                judgeEdtInputData();
                break;
            default:
                break;
        }
    }
}
