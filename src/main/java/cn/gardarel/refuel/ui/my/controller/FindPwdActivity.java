/*
 * Resets a password using a phone number, a six-digit SMS code and a new password, all passed to
 * FindPwdPresenter. Tapping the send-code view checks the phone, greys the view out and asks the
 * presenter for a code; sendCodeSuccess then starts the countdown on that view, and sendCodeFail
 * makes it tappable again. Text watchers on the three fields turn the confirm button on only when
 * all three are filled. A confirm tap checks lengths and the password rule, disables the button
 * and calls modifyPwd. On success a dialog's confirm button clears the task and opens
 * LoginActivity; on failure the button is turned back on.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.my.presenter.FindPwdPresenter;
import cn.gardarel.refuel.ui.my.view.IFindPwdView;
import cn.gardarel.refuel.utils.CountDownTimerUtils;
import cn.gardarel.refuel.utils.RegexMatchesUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.BaseDialog;
import cn.gardarel.refuel.view.TitleView;

public class FindPwdActivity extends BaseMVPActivity<IFindPwdView, FindPwdPresenter> implements IFindPwdView, View.OnClickListener {


    private EditText mEdtPhone;
    private EditText mEdtCode;
    private EditText mEdtPwd;
    private TextView mTvSendCode;
    private Button mBtnFindPwd;
    /**
     * Runs the resend countdown on mTvSendCode; it is started on a successful send and cancelled
     * in onDestroy.
     */
    private CountDownTimerUtils mTimerUtils;

    private ImageView ivPwdStatus;
    /**
     * Records which input type the password field has now; each tap on ivPwdStatus flips it.
     */
    private boolean isPwdVisible=false;//默认密码不显示明码

    @Override
    public void sendCodeSuccess() {
        // The countdown starts only once the presenter reports the code was sent; the view was
        // already greyed out in judgeSendCodeEdtIsEmpty.
        mTimerUtils.start();
    }

    @Override
    public void sendCodeFail(String reason) {
        ToastUitl.showShort(reason);
        // Undoes the grey-out from judgeSendCodeEdtIsEmpty so the user can request a code again.
        mTvSendCode.setBackgroundResource(R.drawable.selector_js_sure);
        mTvSendCode.setClickable(true);
        mTvSendCode.setTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void modifyPwdSuccess() {
        showRegisterSuccessDialog();
    }

    @Override
    public void modifyPwdFail(String msg) {
        // Turns back on the button that judgeRgisterEdtIsEmpty disabled before the request.
        mBtnFindPwd.setBackgroundResource(R.drawable.selector_js_sure);
        mBtnFindPwd.setEnabled(true);
        ToastUitl.showShort(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents() {
        // Records an analytics event each time the screen is created.
        UmTrackUtils.umTrackHaveParameter(this,"index_find_pwd", "找回密码");
    }

    private void initView() {
        mEdtPhone = findViewById(R.id.register_phone);
        mEdtCode = findViewById(R.id.register_code);
        mEdtPwd = findViewById(R.id.register_pwd);
        mTvSendCode = findViewById(R.id.register_send_code);
        ivPwdStatus = findViewById(R.id.iv_pwd_status);
        mBtnFindPwd = findViewById(R.id.findpwd_next);
        mBtnFindPwd.setOnClickListener(this);
        mTvSendCode.setOnClickListener(this);
        ivPwdStatus.setOnClickListener(this);

        //初始化为密码不可见图标
        ivPwdStatus.setImageResource(R.mipmap.pwd_invisible);
        ivPwdStatus.setVisibility(View.VISIBLE);//密码显示隐藏

        //默认设置密码输入隐藏
        mEdtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Puts the cursor back at the end after the input type is set.
        mEdtPwd.setSelection(mEdtPwd.getText().toString().length());//光标移到末尾
    }

    private void initData() {
        new TitleView(this, "修改密码").showBackButton();

        //去掉输入框明码显示
        mEdtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

        // Bound to the send-code view; it is built here in onCreate, so it exists before any
        // sendCodeSuccess callback can arrive.
        mTimerUtils = new CountDownTimerUtils(mTvSendCode, this);
        addRegisterBtnIsClickListener();
    }

    @Override
    protected FindPwdPresenter createPresenter() {
        return new FindPwdPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_send_code:
                judgeSendCodeEdtIsEmpty();
                break;
            case R.id.findpwd_next:
                judgeRgisterEdtIsEmpty();
                break;
            case R.id.iv_pwd_status://密码可见与否
                // Switching between the password and visible-password variations hides or shows
                // the text; both branches then put the cursor back at the end.
                if (isPwdVisible) {
                    isPwdVisible = false;
                    ivPwdStatus.setImageResource(R.mipmap.pwd_invisible);
                    // 隐藏密码
                    mEdtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEdtPwd.setSelection(mEdtPwd.getText().toString().length());//光标移到末尾
                } else {
                    isPwdVisible = true;
                    ivPwdStatus.setImageResource(R.mipmap.pwd_visible);
                    //显示密码
                    mEdtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEdtPwd.setSelection(mEdtPwd.getText().toString().length());//光标移到末尾
                }
                break;
        }
    }

    private void judgeSendCodeEdtIsEmpty() {
        // Only emptiness and length are checked here; for example "1380013800" fails with 10
        // characters. The grey-out below blocks repeat taps while the request is pending.
        String phone = mEdtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUitl.showShort("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            ToastUitl.showShort("请输入正确手机号");
            return;
        }
        mTvSendCode.setBackgroundResource(R.drawable.shape_register_code_unclickable_bg);
        mTvSendCode.setClickable(false);
        mTvSendCode.setTextColor(Color.parseColor("#7A7A7A"));
        startSendCode(phone);
    }

    private void judgeRgisterEdtIsEmpty() {
        String phone = mEdtPhone.getText().toString();
        String code = mEdtCode.getText().toString();
        String pwd = mEdtPwd.getText().toString();
        // Checks in order: phone exactly 11 characters, code exactly 6, and password at least 6
        // characters and accepted by RegexMatchesUtils.isPwd. The first failing check shows its
        // toast and stops; an empty phone fails the length check.
        if (phone.length() != 11) {
            ToastUitl.showShort("请输入正确手机号");
            return;
        }
        if (code.length() != 6) {
            ToastUitl.showShort("请输入正确验证码");
            return;
        }
        if (pwd.length() < 6 || !RegexMatchesUtils.isPwd(pwd)) {//英文字母的密码
            ToastUitl.showShort("请输入英文数字组合的密码，且位数为6至18位");
            return;
        }
        // Disabled while the request runs so it cannot be sent twice; modifyPwdFail turns it back
        // on.
        mBtnFindPwd.setBackgroundResource(R.drawable.selector_seeting_pay_pwd_btn);
        mBtnFindPwd.setEnabled(false);
        modifyPwd(pwd, phone, code);
    }

    private void judgeRegisterBtnIsClickable() {
        // The button is on only when all three fields are non-empty; lengths and format are
        // checked later in judgeRgisterEdtIsEmpty.
        if (TextUtils.isEmpty(mEdtPhone.getText().toString()) || TextUtils.isEmpty(mEdtCode.getText().toString())
                || TextUtils.isEmpty(mEdtPwd.getText().toString())) {
            mBtnFindPwd.setBackgroundResource(R.drawable.selector_seeting_pay_pwd_btn);
            mBtnFindPwd.setEnabled(false);
        } else {
            mBtnFindPwd.setBackgroundResource(R.drawable.selector_js_sure);
            mBtnFindPwd.setEnabled(true);
        }
    }

    private void showRegisterSuccessDialog() {
        // The dialog is kept in mDialog so the confirm handler and onDestroy can dismiss it.
        mDialog = new BaseDialog(this) {
            @Override
            protected View getLayoutView() {
                View inflate = LayoutInflater.from(FindPwdActivity.this).inflate(R.layout.dialog_register_success, null);
                TextView tvBindStation = inflate.findViewById(R.id.tv_sure);
                TextView tvRemindMsg = inflate.findViewById(R.id.tv_remind_msg);
                ImageView mIvIcon = inflate.findViewById(R.id.iv_icon);
                mIvIcon.setBackgroundResource(R.drawable.icon_pw_green_success);
                tvRemindMsg.setText("密码修改成功！");
                tvBindStation.setText("确定");
                tvBindStation.setOnClickListener(v -> {
                    mDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(FindPwdActivity.this, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK drops this activity and everything under
                    // it, so the login screen becomes the only one in the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                });
                return inflate;
            }
        };
        mDialog.show();
    }


    private BaseDialog mDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown and dismisses a dialog that is still showing, which would
        // otherwise leak its window once the activity is destroyed.
        mTimerUtils.cancel();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    private void startSendCode(String phone) {
        // Requests a code for this phone with the fixed type argument "2"; the presenter answers
        // through sendCodeSuccess or sendCodeFail.
        appPresenter.sendCode(this, phone, "2");
    }

    private void modifyPwd(String newPassword, String phone, String verificationCode) {
        // The presenter answers through modifyPwdSuccess or modifyPwdFail.
        appPresenter.modifyPwd(newPassword, phone, verificationCode, this);
    }

    /**
     * 检测输入框是否为空来确定注册按钮是否可以点击
     */
    private void addRegisterBtnIsClickListener() {
        // All three watchers run the same check after each edit, so the button state always
        // matches the current contents of all fields.
        mEdtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeRegisterBtnIsClickable();
            }
        });
        mEdtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeRegisterBtnIsClickable();
            }
        });
        mEdtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeRegisterBtnIsClickable();
            }
        });

    }

}
