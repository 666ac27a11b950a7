/*
 * Handles sign-up: it checks the phone, SMS code, password, licence plate and agreement inputs,
 * asks RegisterPresenter to send a code and then to register, logs in with the same credentials
 * once registration succeeds, and shows a success dialog that leads to MainActivity. The presenter
 * calls back through the IRegisterView methods, and those callbacks are what enable the send-code
 * and register buttons again after a request. A custom plate keyboard, driven by KeyboardUtils and
 * RxBus KeyboardEvent messages, shifts the content up when it would cover the plate field. The
 * cached bottom edge of the plate layout links the layout listener to that shift.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.http.utils.HttpHeaderUtil;
import cn.gardarel.refuel.model.GetUserInfoBean;
import cn.gardarel.refuel.ui.home.controller.WebviewActivity;
import cn.gardarel.refuel.ui.imagepicker.util.Utils;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.my.license_keyboard.CarNumLayout;
import cn.gardarel.refuel.ui.my.license_keyboard.KeyboardEvent;
import cn.gardarel.refuel.ui.my.license_keyboard.KeyboardUtils;
import cn.gardarel.refuel.ui.my.license_keyboard.MyKeyBoardView;
import cn.gardarel.refuel.ui.my.presenter.RegisterPresenter;
import cn.gardarel.refuel.ui.my.view.IRegisterView;
import cn.gardarel.refuel.utils.CountDownTimerUtils;
import cn.gardarel.refuel.utils.RegexMatchesUtils;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.BaseDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class RegisterActivity extends BaseMVPActivity<IRegisterView, RegisterPresenter> implements IRegisterView, View.OnClickListener {

    private TextView mTvUseAgreement;
    private EditText mEdtPhone;// 手机号输入框
    private EditText mEdtCode;// 验证码输入框
    private EditText mEdtPwd;// 密码输入框
    private TextView mTvSendCode;// 发送验证码按钮
    private CheckBox mCbAgreement;// 服务协议选择框
    private Button mBtnRegister;// 注册按钮
    private CountDownTimerUtils mTimerUtils;
    private CarNumLayout mCarNumLayout;
    private EditText mEdtNumInput;
    private KeyboardUtils mKyboardUtils;
    /**
     * Bottom edge of the plate layout in screen pixels. It stays 0 until the first global layout
     * that measures it, and the keyboard shift in registerKeyboardEvent subtracts it from the
     * screen height.
     */
    private int mCarNumLayoutBottom;
    private MyKeyBoardView mKeyboardView;
    private LinearLayout mLlContent;
    private BaseDialog mDialog;
    /**
     * Read from the launching intent in initData and passed to the register request as the sharer
     * id, so it may be null.
     */
    private String SharedUserId;//来源用户id，可为空
    private ImageView ivPwdStatus;
    private boolean isPwdVisible = false;
    /**
     * Subscription to RxBus KeyboardEvent messages, kept so that onDestroy can dispose it.
     */
    private Disposable mKeyboardDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window rather than resizing it, so the manual translation of
        // mLlContent starts from an unresized layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_register);

        // initView must run first, because initData reads mCarNumLayout and mTvSendCode and
        // attaches listeners to the views found here.
        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_register", "注册");
    }

    private void initView() {
        mEdtPhone = (EditText) findViewById(R.id.register_phone);
        mEdtCode = (EditText) findViewById(R.id.register_code);
        mEdtPwd = (EditText) findViewById(R.id.register_pwd);
        mTvSendCode = (TextView) findViewById(R.id.register_send_code);
        mCbAgreement = (CheckBox) findViewById(R.id.cb_agreement);
        mTvUseAgreement = (TextView) findViewById(R.id.register_agreement);
        mBtnRegister = (Button) findViewById(R.id.register_next);
        ivPwdStatus = (ImageView) findViewById(R.id.iv_pwd_status);


        mCarNumLayout = (CarNumLayout) findViewById(R.id.carNumLayout);
        mLlContent = (LinearLayout) findViewById(R.id.ll_content);
        mKeyboardView = (MyKeyBoardView) findViewById(R.id.keyboard_view);

        mBtnRegister.setOnClickListener(this);
        mTvSendCode.setOnClickListener(this);
        mTvUseAgreement.setOnClickListener(this);
        ivPwdStatus.setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);

        isPwdVisible = false;
        ivPwdStatus.setImageResource(R.mipmap.pwd_invisible);
        ivPwdStatus.setVisibility(View.VISIBLE);
        mEdtPwd.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Changing the input type moves the cursor, so it is put back at the end of the current
        // text.
        mEdtPwd.setSelection(mEdtPwd.getText().toString().length());

    }

    private void initData() {
        SharedUserId = getIntent().getStringExtra("SharedUserId");
        mEdtPwd.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mTimerUtils = new CountDownTimerUtils(mTvSendCode, this);
        // The plate text field lives inside CarNumLayout. Its text holds the plate without the
        // province, which is kept in a separate TextView.
        mEdtNumInput = mCarNumLayout.getEditTextView();
        setEditTextOnTouchListener();
        // 注册键盘事件
        registerKeyboardEvent();

        // 根据输入框是否为空，更改“注册”按钮的背景色
        addRegisterBtnIsClickListener();

        // Global layout fires many times, so the zero check stores the bottom from the first pass
        // only. Later layout changes, including the keyboard shift, do not overwrite it.
        mCarNumLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (mCarNumLayoutBottom == 0) {
                Rect rect = new Rect();
                mCarNumLayout.getGlobalVisibleRect(rect);
                mCarNumLayoutBottom = rect.bottom;
            }
        });

        // Ticking or unticking the agreement re-evaluates the register button the same way the
        // text watchers do.
        mCbAgreement.setOnCheckedChangeListener(
                (buttonView, isChecked) -> judgeRegisterBtnIsClickable());

    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_send_code:
                judgeSendCodeEdtIsEmpty();
                break;
            case R.id.register_agreement:
                WebviewActivity.jump2Me(this,
                        "https://gateway.example/h5/pages/user-agreement-app.html");
                break;
            case R.id.register_next:
                judgeRgisterEdtIsEmpty();
                break;
            case R.id.tv_login:
                finish();
                break;
            case R.id.iv_pwd_status:
                // Toggles between hidden and visible password input and swaps the eye icon to
                // match, moving the cursor back to the end each time.
                if (isPwdVisible) {
                    isPwdVisible = false;
                    ivPwdStatus.setImageResource(R.mipmap.pwd_invisible);
                    mEdtPwd.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEdtPwd.setSelection(mEdtPwd.getText().toString().length());
                } else {
                    isPwdVisible = true;
                    ivPwdStatus.setImageResource(R.mipmap.pwd_visible);
                    mEdtPwd.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mEdtPwd.setSelection(mEdtPwd.getText().toString().length());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void registerSuccess(GetUserInfoBean bean) {
        // Registration alone does not sign the user in. It logs in right away with the phone and
        // password still in the fields, and the result comes back through loginSuccess or
        // loginFail.
        appPresenter.startLogin(RegisterActivity.this, mEdtPhone.getText().toString(), mEdtPwd.getText().toString());
    }

    @Override
    public void registerFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUitl.showShort(msg);
        }
        // Restores the enabled look and state that judgeRgisterEdtIsEmpty removed before sending
        // the request.
        mBtnRegister.setBackgroundResource(R.drawable.selector_js_sure);
        mBtnRegister.setEnabled(true);
    }

    @Override
    public void sendCodeSuccess() {
        // The send button stays greyed out from judgeSendCodeEdtIsEmpty, and the countdown timer
        // bound to it takes over from here.
        mTimerUtils.start();
    }

    @Override
    public void sendCodeFail(String reason) {
        ToastUitl.showShort(reason);
        // Undoes the greyed, unclickable state set before the request, so the user can ask for a
        // code again.
        mTvSendCode.setBackgroundResource(R.drawable.selector_js_sure);
        mTvSendCode.setClickable(true);
        mTvSendCode.setTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void loginSuccess(GetUserInfoBean bean) {
        mBtnRegister.setBackgroundResource(R.drawable.selector_js_sure);
        mBtnRegister.setEnabled(true);
        // Token, trimmed phone and user id are saved to the shared config before the request
        // header token is set. Requests made after the dialog opens therefore carry the new
        // session.
        mConfig.setUserToken(bean.getToken());
        mConfig.setPhoneNum(mEdtPhone.getText().toString().trim());
        mConfig.setUserId(bean.getUid());
        //设置请求头
        HttpHeaderUtil.INSTANCE.setToken(this, bean.getToken());
        showRegisterSuccessDialog();
    }

    @Override
    public void loginFail(String msg) {
        ToastUitl.showShort(msg);
        mBtnRegister.setBackgroundResource(R.drawable.selector_js_sure);
        mBtnRegister.setEnabled(true);
    }

    /**
     * 点击发送验证码的按钮时，判断输入框是否为空
     */
    private void judgeSendCodeEdtIsEmpty() {
        // Only emptiness and length are checked. A 10-character entry gets the "correct number"
        // toast and no request is sent.
        String phone = mEdtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUitl.showShort("请输入手机号");
        } else if (phone.length() != 11) {
            ToastUitl.showShort("请输入正确手机号");
        } else {
            // Locks the button before the request so that repeated taps send one code.
            // sendCodeFail unlocks it.
            mTvSendCode.setBackgroundResource(R.drawable.shape_register_code_unclickable_bg);
            mTvSendCode.setClickable(false);
            mTvSendCode.setTextColor(Color.parseColor("#7A7A7A"));
            startSendCode(phone);
        }
    }

    /**
     * 点击“注册”按钮时，判断输入框是否为空，并请求网络
     */
    private void judgeRgisterEdtIsEmpty() {
        String phone = mEdtPhone.getText().toString();
        String code = mEdtCode.getText().toString();
        String pwd = mEdtPwd.getText().toString();
        // The checks run in order and only the first failure is shown. For example, an 11-digit
        // phone with a 5-digit code stops at the code toast, whatever the password holds.
        if (phone.length() != 11) {
            ToastUitl.showShort("请输入正确手机号");
        } else if (code.length() != 6) {
            ToastUitl.showShort("请输入正确验证码");
        } else if (pwd.length() < 6 || pwd.length() > 18 || !RegexMatchesUtils.isPwd(pwd)) {
            ToastUitl.showShort("请输入英文数字组合的密码，且位数为6至18位");
        } else if (mEdtNumInput.getText().length() < 6) {
            ToastUitl.showShort("请输入正确的车牌号");
        } else if (!mCbAgreement.isChecked()) {
            ToastUitl.showShort("请勾选同《意行客用户协议》");
        } else {
            // Disabled before the request so repeated taps cannot send duplicate registrations. It
            // is enabled again in registerFail, loginFail or loginSuccess.
            mBtnRegister.setEnabled(false);
            String avatarUrl = "XX";//暂时使用默认的
            // The plate is sent as the province label followed by the typed characters, with
            // nothing between them.
            startRegister(avatarUrl,
                    (mCarNumLayout.getProvinceChoiceTv().getText().toString()) + mEdtNumInput.getText().toString(),
                    pwd, phone, code, SharedUserId, mConfig.getUmonToken());
        }
    }

    /**
     * 根据是输入框是否为空，更改“注册”按钮的背景色
     */
    private void judgeRegisterBtnIsClickable() {
        // Tests only for empty fields, not for valid lengths, so the button can be enabled and the
        // length rules still apply on tap. The plate field has no text watcher of its own, so its
        // state is picked up here when the keyboard closes or another field changes.
        if (TextUtils.isEmpty(mEdtPhone.getText().toString()) || TextUtils.isEmpty(mEdtCode.getText().toString()) ||
                TextUtils.isEmpty(mEdtPwd.getText().toString())) {
            mBtnRegister.setBackgroundResource(R.drawable.shape_register_code_unclickable_bg);
            mBtnRegister.setEnabled(false);
        } else {
            if (TextUtils.isEmpty(mEdtNumInput.getText()) || !mCbAgreement.isChecked()) {
                mBtnRegister.setBackgroundResource(R.drawable.shape_register_code_unclickable_bg);
                mBtnRegister.setEnabled(false);
            } else {
                mBtnRegister.setBackgroundResource(R.drawable.selector_js_sure);
                mBtnRegister.setEnabled(true);
            }
        }
    }

    /**
     * 显示注册成功的提示框
     */
    private void showRegisterSuccessDialog() {
        // Anonymous BaseDialog whose getLayoutView supplies the inflated success layout. The
        // reference is kept so onDestroy can dismiss it.
        mDialog = new BaseDialog(this) {
            @Override
            protected View getLayoutView() {
                View contentView = LayoutInflater.from(RegisterActivity.this).inflate(R.layout.dialog_register_success, null);
                TextView tvBindStation = (TextView) contentView.findViewById(R.id.tv_sure);
                tvBindStation.setOnClickListener(v -> {
                    // The dialog is dismissed before finish(). MainActivity is then opened, and an
                    // RxBus message with code 1 is posted to any listeners before this screen
                    // closes.
                    RegisterActivity.this.mDialog.dismiss();
                    RegisterActivity.this.openActivity(MainActivity.class);
                    RxBus.getInstance().post(new RxBusMessage(1));
                    RegisterActivity.this.finish();
                });
                return contentView;
            }
        };
        mDialog.show();

    }

    private void startSendCode(String phone) {
        // The extra "0" argument is passed to the presenter unchanged.
        appPresenter.sendCode(phone, RegisterActivity.this, "0");
    }

    /**
     * 请求注册
     */
    private void startRegister(String avatarUrl, String licensePlate, String pwd, String phone, String smsVerificationCode, String sharerId, String PushDeviceId) {
        appPresenter.regist(avatarUrl, licensePlate, pwd, phone, smsVerificationCode, sharerId, PushDeviceId, RegisterActivity.this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that it no longer updates the send button after the activity is
        // gone.
        mTimerUtils.cancel();
        if (mKeyboardDisposable != null) {
            mKeyboardDisposable.dispose();
        }
        // A dialog that is still showing when its activity is destroyed causes a leaked-window
        // error, so it is dismissed here.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * 设置车牌号的点击事件
     */
    private void setEditTextOnTouchListener() {
        // KeyboardUtils is created once and tied to the plate field and the province label. Its
        // show listener turns the province frame and arrow green while the keyboard is visible and
        // back to normal when it hides.
        if (mKyboardUtils == null) {
            mKyboardUtils = new KeyboardUtils(RegisterActivity.this, mEdtNumInput, mCarNumLayout.getProvinceChoiceTv());
            mKyboardUtils.setOnShowListener(status -> {
                if (status) {
                    mCarNumLayout.getIvCarProvinceOuter().setBackgroundResource(R.drawable.shape_oil_green_22b573_outer_3bg);
                    mCarNumLayout.getProvinceChoiceArrow().setBackgroundResource(R.drawable.icon_arrow_green_up);
                } else {
                    mCarNumLayout.getIvCarProvinceOuter().setBackgroundResource(R.drawable.shape_register_carnumber_province_bg);
                    mCarNumLayout.getProvinceChoiceArrow().setBackgroundResource(R.mipmap.register_province_pulldowm);
                }
            });
        }
        // Touching the province frame opens the custom keyboard with changeKeyboard(false), while
        // the plate field below uses changeKeyboard(true). Returning false here lets the frame
        // keep handling the touch.
        mCarNumLayout.getIvCarProvinceOuter().setOnTouchListener((v, event) -> {
            mCarNumLayout.setEditTextFocus();
            mKyboardUtils.hideSoftInputMethod();
            mKyboardUtils.changeKeyboard(false);
            mKyboardUtils.showKeyboard();
            return false;
        });
        // Returns true, which consumes the touch, so the field's default handling does not open
        // the system keyboard. The custom keyboard is the only one shown for the plate.
        mEdtNumInput.setOnTouchListener((v, event) -> {
            mCarNumLayout.setEditTextFocus();
            mKyboardUtils.hideSoftInputMethod();
            mKyboardUtils.changeKeyboard(true);
            mKyboardUtils.showKeyboard();
            return true;
        });
        // The phone, password and code fields hide the custom keyboard and return false, so they
        // still take focus and open the system keyboard.
        mEdtPhone.setOnTouchListener((v, event) -> {
            if (mKyboardUtils != null) {
                if (mKyboardUtils.isShow()) {
                    mKyboardUtils.hideKeyboard();
                }
            }
            return false;
        });

        mEdtPwd.setOnTouchListener((v, event) -> {
            if (mKyboardUtils != null) {
                if (mKyboardUtils.isShow()) {
                    mKyboardUtils.hideKeyboard();
                }
            }
            return false;
        });

        mEdtCode.setOnTouchListener((v, event) -> {
            if (mKyboardUtils != null) {
                if (mKyboardUtils.isShow()) {
                    mKyboardUtils.hideKeyboard();
                }
            }
            return false;
        });
    }

    /**
     * All three watchers re-check the register button after each edit, so its state follows what
     * is typed.
     */
    private void addRegisterBtnIsClickListener() {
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

    /**
     * Only touches that no child view consumed reach this method, so tapping empty space closes
     * the custom keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mKyboardUtils != null) {
            if (mKyboardUtils.isShow()) {
                mKyboardUtils.hideKeyboard();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 注册键盘事件
     */
    private void registerKeyboardEvent() {
        // Events are observed on the main thread because the handler animates views and updates
        // the button.
        mKeyboardDisposable = RxBus.getInstance().toObservable(KeyboardEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KeyboardEvent>() {
                    @Override
                    public void accept(KeyboardEvent keyboardEvent) throws Exception {
                        // Free space below the plate layout once the keyboard and a 50-pixel
                        // margin are taken away. For example, with a 1920-pixel screen, a plate
                        // bottom at 1500 and a 600-pixel keyboard, the result is 1920 - 1500 - 600
                        // - 50 = -230. A negative value means the keyboard would cover the field.
                        int scrollHeight = Utils.getScreenPix(RegisterActivity.this).heightPixels - mCarNumLayoutBottom - mKeyboardView.getHeight() - 50;
                        if (keyboardEvent.getKeyboardType() == 1) {
                            if (scrollHeight < 0) {
                                // Type 1 slides the content up by the shortfall, 230 pixels in the
                                // example. The animation always starts from 0.
                                ObjectAnimator.ofFloat(mLlContent, "translationY", 0.0f, ((float) scrollHeight))
                                        .setDuration(100)
                                        .start();
                            }
                        } else {
                            if (scrollHeight < 0) {
                                // Any other type animates translationY from 0 to 0, which sets the
                                // content back in place. It is applied only when an upward shift
                                // would have happened for the same measurements.
                                ObjectAnimator.ofFloat(mLlContent, "translationY", 0.0f, 0.0f)
                                        .setDuration(100)
                                        .start();
                            }
                            // Plate input usually ends when the keyboard closes, so the register
                            // button is re-checked here to include the plate text.
                            judgeRegisterBtnIsClickable();
                        }
                    }
                });
    }
}
