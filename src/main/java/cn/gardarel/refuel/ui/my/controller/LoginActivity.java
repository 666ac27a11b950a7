/*
 * Offers two login modes on one screen and switches which input row is visible. Every tap is
 * checked locally first: the phone must be 11 characters, the code 6, and the password non-empty.
 * The request then goes to the presenter with the trigger disabled, and the presenter answers
 * through the ILoginView callbacks, each of which re-enables it. The SMS countdown timer belongs
 * to this activity and is cancelled when it is destroyed.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.http.utils.HttpHeaderUtil;
import cn.gardarel.refuel.model.GetUserInfoBean;
import cn.gardarel.refuel.ui.my.presenter.LoginPresenter;
import cn.gardarel.refuel.ui.my.view.ILoginView;
import cn.gardarel.refuel.utils.ClickUtils;
import cn.gardarel.refuel.utils.CountDownTimerUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.TitleView;

/**
 * 登录：手机号加密码，或手机号加短信验证码。成功后保存用户id、token和手机号，
 * 以RESULT_OK结束（等待结果的界面据此继续），返回键以RESULT_CANCELED结束。
 */
public class LoginActivity extends BaseMVPActivity<ILoginView, LoginPresenter> implements ILoginView, View.OnClickListener {
    /** 登录验证码的业务类型 */
    private static final String BUSINESS_TYPE_LOGIN = "1";

    private EditText mEdtPhone;
    private EditText mEdtPwd;
    private EditText mEdtCode;
    private View mLlPwd;
    private View mLlCode;
    private TextView mTvSendCode;
    private TextView mTvSwitch;
    private Button mBtnLogin;
    /**
     * Counts down on the send-code text once a code has been sent; created in onCreate and
     * cancelled in onDestroy.
     */
    private CountDownTimerUtils mTimerUtils;
    /** true 验证码登录，false 密码登录 */
    private boolean isCodeLogin;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        new TitleView(this, "登录").showBackButton();
        mEdtPhone = findViewById(R.id.edt_login_phone);
        mEdtPwd = findViewById(R.id.edt_login_pwd);
        mEdtCode = findViewById(R.id.edt_login_code);
        mLlPwd = findViewById(R.id.ll_login_pwd);
        mLlCode = findViewById(R.id.ll_login_code);
        mTvSendCode = findViewById(R.id.tv_login_send_code);
        mTvSwitch = findViewById(R.id.tv_login_switch);
        mBtnLogin = findViewById(R.id.btn_login);
        mTvSendCode.setOnClickListener(this);
        mTvSwitch.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        findViewById(R.id.tv_login_register).setOnClickListener(this);
        findViewById(R.id.tv_login_forget_pwd).setOnClickListener(this);
        mTimerUtils = new CountDownTimerUtils(mTvSendCode, this);
        // A stored number of "0" is treated like no number, so the field stays empty and shows its
        // hint.
        if (!TextUtils.isEmpty(mConfig.getPhoneNum()) && !"0".equals(mConfig.getPhoneNum())) {
            mEdtPhone.setText(mConfig.getPhoneNum());
        }
        // The screen always opens in password mode; isCodeLogin and both row visibilities are set
        // together here, so they cannot disagree.
        showLoginType(false);
    }

    private void showLoginType(boolean codeLogin) {
        isCodeLogin = codeLogin;
        mLlPwd.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
        mLlCode.setVisibility(codeLogin ? View.VISIBLE : View.GONE);
        mTvSwitch.setText(codeLogin ? "密码登录" : "验证码登录");
    }

    @Override
    public void onClick(View v) {
        // A quick second tap on any of these views is dropped before the view id is checked.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_login) {
            login();
        } else if (id == R.id.tv_login_send_code) {
            String phone = mEdtPhone.getText().toString().trim();
            // Only the length is checked, not that the text is all digits.
            if (phone.length() != 11) {
                ToastUitl.showShort("请输入正确手机号");
                return;
            }
            // Stays unclickable until the presenter reports success or failure, so a second code
            // request cannot be sent meanwhile; both callbacks make it clickable again.
            mTvSendCode.setClickable(false);
            appPresenter.getSmsCode(this, BUSINESS_TYPE_LOGIN, phone, "");
        } else if (id == R.id.tv_login_switch) {
            // Switching only changes which row is visible; text already typed in the other mode's
            // field is kept.
            showLoginType(!isCodeLogin);
        } else if (id == R.id.tv_login_register) {
            openActivity(RegisterActivity.class);
        } else if (id == R.id.tv_login_forget_pwd) {
            openActivity(FindPwdActivity.class);
        }
    }

    private void login() {
        String phone = mEdtPhone.getText().toString().trim();
        if (phone.length() != 11) {
            ToastUitl.showShort("请输入正确手机号");
            return;
        }
        if (isCodeLogin) {
            String code = mEdtCode.getText().toString().trim();
            if (code.length() != 6) {
                ToastUitl.showShort("请输入正确验证码");
                return;
            }
            // Disabled until loginSuccess or loginFail runs, which blocks a duplicate login while
            // a request is pending.
            mBtnLogin.setEnabled(false);
            appPresenter.newLoginByCode(this, phone, code);
        } else {
            // Unlike the phone and the code, the password is not trimmed, so leading or trailing
            // spaces are sent as typed.
            String pwd = mEdtPwd.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                ToastUitl.showShort("请输入密码");
                return;
            }
            mBtnLogin.setEnabled(false);
            appPresenter.newLogin(this, phone, pwd);
        }
    }

    @Override
    public void loginSuccess(GetUserInfoBean bean) {
        mBtnLogin.setEnabled(true);
        // A reply with no uid counts as a failure: nothing is saved and the screen stays open.
        if (bean == null || TextUtils.isEmpty(bean.getUid())) {
            ToastUitl.showShort("登录失败，请重试");
            return;
        }
        // token同时存入请求头，之后的请求都带上它
        mConfig.setUserToken(bean.getToken());
        mConfig.setUserId(bean.getUid());
        // The phone saved is the field's current trimmed text, which onCreate prefills on the next
        // visit.
        mConfig.setPhoneNum(mEdtPhone.getText().toString().trim());
        HttpHeaderUtil.INSTANCE.setToken(this, bean.getToken());
        // The Umon token is forwarded only when one is stored; its result callbacks below are
        // empty, so a failure there does not affect the login.
        if (!TextUtils.isEmpty(mConfig.getUmonToken())) {
            // 界面马上关闭，用Application上下文（不显示加载框）
            appPresenter.sendTokenToUmon(getApplicationContext(), mConfig.getUmonToken(), bean.getUid());
        }
        ToastUitl.showShort("登录成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void loginFail(String msg) {
        mBtnLogin.setEnabled(true);
        // Falls back to a generic message when the failure text is empty or null.
        ToastUitl.showShort(TextUtils.isEmpty(msg) ? "登录失败，请重试" : msg);
    }

    @Override
    public void getSmsCodeSuccess() {
        // The countdown starts only after the code was sent; a failure just makes the send text
        // clickable again.
        mTvSendCode.setClickable(true);
        mTimerUtils.start();
    }

    @Override
    public void getSmsCodeFail(String msg) {
        mTvSendCode.setClickable(true);
        ToastUitl.showShort(msg);
    }

    @Override
    public void sendTokenToUmonSuccess(Object data) {
    }

    @Override
    public void sendTokenToUmonFail(String msg) {
    }

    @Override
    public void onBackPressed() {
        // The result is set before super closes the activity, so the caller receives
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a destroy that runs before onCreate has created the timer.
        if (mTimerUtils != null) {
            mTimerUtils.cancel();
        }
    }
}
