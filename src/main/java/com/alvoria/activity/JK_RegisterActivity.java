/*
 * Runs a phone sign-up screen. It checks the launching intent, then collects a phone number, a
 * PassGuard-protected password and an SMS code, and sends signed requests through PayPresenter.
 * Each outgoing map is wrapped by CipherUtil.buildBaseParams and signed with the caller's private
 * key. Each reply reaching showPayInfo is checked against the caller's public key before its JSON
 * is parsed. Requests tagged 1 ask for an SMS code and those tagged 2 submit the registration, and
 * showPayInfo branches on the same tags. The loading dialog is driven only by posting what codes 2
 * and 1 to the handler, and the screen ends through finishWithResult, which returns a JSON string
 * to the caller.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.passguard.PassGuardEdit;

import com.google.gson.Gson;
import com.alvoria.R;
import com.alvoria.bean.MainBean;
import com.alvoria.view.ClearEditText;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import unnamed.AgreementCheckListener;
import unnamed.DismissAndCheckListener;
import unnamed.CipherUtil;
import unnamed.DialogFactory;
import unnamed.NameMaskUtil;
import unnamed.NavBackClickListener;
import unnamed.LicenseConfig;
import unnamed.LogUtil;
import unnamed.NetworkUtil;
import unnamed.PayCallback;
import unnamed.PayPresenter;
import unnamed.RegisterDialogHandler;
import unnamed.ScreenUtils;
import unnamed.RegisterMsgTask;
import unnamed.RegisterSendCodeTask;
import unnamed.RegisterSignFailTask;
import unnamed.SignUtils;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;

/**
 * 注册
 */
public class JK_RegisterActivity extends AppCompatActivity implements View.OnClickListener
        , PayCallback {
    /**
     * Institution number from the "orgNo" extra. It goes into every request map, and
     * readIntentParams closes the screen if it is null, empty or the text "null".
     */
    public String orgNo = "";
    /**
     * 手机号码
     */
    public ClearEditText phoneEdit;
    /**
     * 登录密码
     */
    public PassGuardEdit pwdEdit;

    /**
     * 验证码
     */
    public ClearEditText smsCodeEdit;

    //***********************************************************************get方法************************************************************************************//

    /**
     * 注册按钮
     */
    public Button registerButton;

    /**
     * These static accessors return the given instance's widget or dialog, so classes outside this
     * activity can reach those fields.
     */
    public static Button getRegisterButton(JK_RegisterActivity registerActivity) {
        return registerActivity.registerButton;
    }

    /**
     * 发送验证码按钮
     */
    public Button sendSmsButton;

    public static Button getSendSmsButton(JK_RegisterActivity registerActivity) {
        return registerActivity.sendSmsButton;
    }

    /**
     * 加载时显示的一个对话框
     */
    public Dialog loadingDialog;

    public static Dialog getLoadingDialog(JK_RegisterActivity registerActivity) {
        return registerActivity.loadingDialog;
    }

    //*********************************************************************************************
    public String privateKey = "";

    /**
     * Read from the "public_Key" extra (capital K) and used by SignUtils.verify on every reply,
     * while the key from "private_key" signs every request.
     */
    public String publicKey = "";

    /**
     * 同意协议勾选框
     */
    public CheckBox agreeCheckBox;

    public static CheckBox getAgreeCheckBox(JK_RegisterActivity registerActivity) {
        return registerActivity.agreeCheckBox;
    }

    /**
     * 用户协议
     */
    public TextView agreementText;
    //***********************************************************************************************
    /**
     * 用于数据交互
     */
    public PayPresenter presenter = new PayPresenter(this);

    /**
     * 异步处理
     */
    public Handler handler = new RegisterDialogHandler(this);

    static {
        // Loads the native PassGuard library when the class is first loaded, so it is present
        // before the layout creates any PassGuardEdit or initPassGuard runs.
        System.loadLibrary("PassGuard");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView, so this call stays above it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; the setFlags
        // call below sets the same bit again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        //防止屏幕截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.jklib_activity_register);
        //当系统版本为4.4或者4.4以上时可以使用沉浸式状态栏
        if (Build.VERSION.SDK_INT > 18) {
            //透明状态栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // On API 19 and above the layout is drawn under the status bar, so the top bar gets
            // layout params sized from the status bar height to keep its content clear of it.
            RelativeLayout rl = findViewById(R.id.toptop);
            rl.setLayoutParams(StatusBarUtil.getLayoutParams(this, StatusBarUtil.getStatusBarHeight(this)));
        }
        // initViews has to run first, because readIntentParams goes on to initPassGuard and
        // bindAgreeCheckListener, which use the pwdEdit and agreeCheckBox found there.
        initViews();//初始化activity中的组件
        readIntentParams();
    }

    /**
     * 初始化一些参数和组件操作
     */
    public final void initViews() {
        // 初始化进度条
        loadingDialog = DialogFactory.createLoadingDialog(JK_RegisterActivity.this, "请稍后");
        // 初始化Toolbar
        Toolbar toolbarImg = findViewById(R.id.toolbar_img);
        toolbarImg.setNavigationIcon(R.mipmap.nav_back_white);
        toolbarImg.setNavigationOnClickListener(new NavBackClickListener(this));
        TextView titleTv = findViewById(R.id.toolbar_img_title);
        titleTv.setText("注册");
        // 获取组件
        phoneEdit = findViewById(R.id.user_login_phone);
        pwdEdit = findViewById(R.id.user_login_pwd);
        smsCodeEdit = findViewById(R.id.user_login_sms_code);

        registerButton = findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);

        sendSmsButton = findViewById(R.id.send_sms_code);
        sendSmsButton.setOnClickListener(this);

        agreeCheckBox = findViewById(R.id.checkbox);
        agreementText = findViewById(R.id.xieyi);
        agreementText.setOnClickListener(this);
    }

    /**
     * 读取上一个页面传递的参数
     */
    public final void readIntentParams() {

        // Missing extras read as null. resultCode falls back to 0 (Activity.RESULT_CANCELED) and
        // is the code later handed to setResult.
        orgNo = getIntent().getStringExtra("orgNo");
        privateKey = getIntent().getStringExtra("private_key");
        publicKey = getIntent().getStringExtra("public_Key");
        resultCode = getIntent().getIntExtra("resultCode", 0);

        try {
            // Null is tested before equals so the string comparisons cannot throw. The keys are
            // checked in turn, and the first failure ends the screen with code 90001 and its own
            // message.
            if (orgNo == null) {
                finishWithResult(ToastUtil.buildResultJson(Integer.valueOf(90001), "机构号不能为空"));
                return;
            }
            if (orgNo.equals("") || orgNo.equals("null")) {
                finishWithResult(ToastUtil.buildResultJson(Integer.valueOf(90001), "机构号不能为空"));
                return;
            }
            if (privateKey == null) {
                finishWithResult(ToastUtil.buildResultJson(Integer.valueOf(90001), "私钥不能为空"));
                return;
            }
            if (privateKey.equals("") || privateKey.equals("null")) {
                finishWithResult(ToastUtil.buildResultJson(Integer.valueOf(90001), "私钥不能为空"));
                return;
            }
            if (publicKey == null) {
                finishWithResult(ToastUtil.buildResultJson(Integer.valueOf(90001), "公钥不能为空"));
                return;
            }
            if (publicKey.equals("") || publicKey.equals("null")) {
                finishWithResult(ToastUtil.buildResultJson(Integer.valueOf(90001), "公钥不能为空"));
                return;
            }
        } catch (Exception e) {

            // Any exception during the checks still ends the screen with a 90001 result instead of
            // leaving it half set up.
            finishWithResult(ToastUtil.buildResultJson(Integer.valueOf(90001), "有必传参数为空"));
            return;
        }

        // Reached only when all three extras pass, so the password keyboard and agreement listener
        // are never set up on a screen that is about to finish.
        initPassGuard();
        bindAgreeCheckListener();
    }

    /**
     * 输入按键初始化
     */
    public final void initPassGuard() {
        // The license is set on the class before the field is configured. initPassGuardKeyBoard
        // comes last, after the keys, the 16-character limit and the key-press option are in
        // place.
        PassGuardEdit.setLicense(LicenseConfig.getLicense());

        //用来设定此次初始化输入框所使用的对称/非对称加密密钥。
        pwdEdit.setCipherKey(LicenseConfig.alphabetKey);
        //设置RSA透传时公钥
        pwdEdit.setPublicKey(LicenseConfig.rsaModulusHex);
        // 设置ECC密钥
        pwdEdit.setEccKey(LicenseConfig.keyPairHex);

        // 设置输入最大长度
        pwdEdit.setMaxLength(16);
        // 设置该editText启用自己的按键
        pwdEdit.setButtonPress(true);
        // 初始化控件
        pwdEdit.initPassGuardKeyBoard();
    }


    /**
     * 用户点击“用户隐私协议”时弹出的界面（一个内嵌WebView的对话框）
     */
    public final void showAgreementDialog() {
        // Outside taps do not close the dialog; it closes through the ok button's
        // DismissAndCheckListener or the back key.
        Dialog dialog = new Dialog(JK_RegisterActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_user_agreement, null)
                .findViewById(R.id.layout);
        dialog.setContentView(rl);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Sized from the screen: on a 1080 by 1920 screen the dialog is 1030 wide and 1536 tall
        // (1920 times 0.8, truncated).
        params.width = ScreenUtils.getScreenWidth(this) - 50;
        params.height = (int) (ScreenUtils.getScreenHeight(this) * 0.8);
        dialog.getWindow().setAttributes(params);

        // 使用内嵌的WebView加载网页
        WebView webView = dialog.findViewById(R.id.user_agreement);
        TextView ok = dialog.findViewById(R.id.ok);
        // Loads a page bundled in the app's assets, so the agreement shows without network access.
        webView.loadUrl(getAgreementUrl());

        ok.setOnClickListener(new DismissAndCheckListener(this, dialog));

        dialog.show();
    }

    /**
     * 获取用户协议地址
     */
    public final String getAgreementUrl() {
        return "file:///android_asset/web/xieyi.html";
    }

    /**
     * 将选择框的变化加入监听
     */
    public final void bindAgreeCheckListener() {
        // Attached only after readIntentParams passes its checks. AgreementCheckListener receives
        // this activity and is called on every check change.
        agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
    }

    //**********************************************************************************************

    /**
     * 子页面返回99时，以98结束本页面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The result is passed on only when both the result code and the "resultString" int extra
        // are 99. The parameter resultCode here hides the field of the same name.
        super.onActivityResult(requestCode, resultCode, intent);
        if (99 == resultCode && intent != null) {
            if (intent.getExtras().getInt("resultString") == 99) {
                // Returns 98 as both the result code and the "resultString" extra, so the caller
                // sees this screen end with 98 rather than 99.
                Intent intent1 = new Intent();
                intent1.putExtra("resultString", 98);
                setResult(98, intent1);
                finish();
            }
        }
    }

    //**********************************************************************************************

    /**
     * 用户点击后的对应操作
     */
    @Override
    public void onClick(View view) {
        // Register checks run in order, and the first failure shows a toast and returns; the phone
        // and code fields are also marked invalid. For example, a valid phone with password
        // "abc12" stops at the length check (5 < 6) before the SMS code is looked at.
        if (R.id.btn_register == view.getId()) {


            if (phoneEdit.getText().toString().equals("")) {
                ToastUtil.show(getApplicationContext(), "手机号码不能为空");
                phoneEdit.markInvalid();
                return;
            } else if (!NameMaskUtil.isPhoneValid(phoneEdit.getText().toString())) {
                ToastUtil.show(getApplicationContext(), "手机号码错误，请重新输入");
                phoneEdit.markInvalid();
                return;
            } else if (pwdEdit.getText().toString().equals("")) {
                ToastUtil.show(getApplicationContext(), "密码不能为空");
                return;
            } else if (pwdEdit.getText().toString().length() < 6) {
                ToastUtil.show(getApplicationContext(), "密码长度不能小于6位");
                return;
            } else if (pwdEdit.getText().toString().length() > 16) {
                ToastUtil.show(getApplicationContext(), "密码长度不能超过16位");
                return;
            } else if (smsCodeEdit.getText().toString().equals("")) {
                smsCodeEdit.markInvalid();
                ToastUtil.show(getApplicationContext(), "验证码不能为空");
                return;
            } else if (!agreeCheckBox.isChecked()) {
                ToastUtil.show(getApplicationContext(), "请确认用户隐私协议");
                return;
            } else {
                // 加载框
                showLoading();

                Map<String, String> params = new HashMap<String, String>();
                params.put("orgNo", orgNo);
                params.put("phone", phoneEdit.getText().toString());
                // The password goes out as pwdEdit.getMD5(), not as the typed text, while phone
                // and code are sent as typed.
                params.put("loginPwd", pwdEdit.getMD5());
                params.put("code", smsCodeEdit.getText().toString());
                Map bizData = CipherUtil.buildBaseParams(params);
                Map sign = CipherUtil.signParams(bizData, privateKey);
                // The map is wrapped by buildBaseParams and signed with the private key, and
                // showPayInfo handles tag 2 as the registration reply.
                presenter.requestK(getApplicationContext(), sign, 2);
            }

        } else if (R.id.send_sms_code == view.getId()) {
            // 请求发送验证码的接口
            if (phoneEdit.getText().toString().equals("")) {
                // Asking for a code needs only a non-empty phone that passes
                // NameMaskUtil.isPhoneValid. Unlike on register, the field is not marked invalid
                // here.
                ToastUtil.show(getApplicationContext(), "手机号码不能为空");
                return;
            } else if (!NameMaskUtil.isPhoneValid(phoneEdit.getText().toString())) {
                ToastUtil.show(getApplicationContext(), "手机号码错误，请重新输入");
                return;
            } else {
                sendSmsCode();
            }
        } else if (R.id.xieyi == view.getId()) {
            showAgreementDialog();
        }
    }

    /**
     * 发送验证码
     */
    public final void sendSmsCode() {
        // 加载框
        showLoading();
        // 验证码请求参数
        Map<String, String> params = new HashMap<String, String>();
        // orgNo, msgType "zhuce" and the phone make up the code request, which is signed the same
        // way as registration and sent with tag 1.
        params.put("orgNo", orgNo);
        params.put("msgType", "zhuce");
        params.put("phone", phoneEdit.getText().toString());
        Map bizData = CipherUtil.buildBaseParams(params);
        Map sign = CipherUtil.signParams(bizData, privateKey);
        // 请求发送验证码的业务
        presenter.requestN(getApplicationContext(), sign, 1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, including returns from the background. With no network the
        // screen finishes without finishWithResult, so no resultJson extra is set.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.show(getApplicationContext(), "请先连接网络");
            finish();
        }
    }

    //**********************************************************************************************

    /**
     * 将加载框隐藏方法
     */
    public void dismissLoading() {
        //用于异步操作
        Message msg = new Message();
        // what 1 asks the handler to hide the loading dialog and 2 to show it; only the handler
        // touches the dialog itself.
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /**
     * 将加载框显示方法
     */
    public void showLoading() {
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    /**
     * 错误显示方法
     *
     * @param msg
     */
    @Override
    public void showErrMsg(String msg) {
        // Any request error hides the loader and ends the screen with a 90001 result carrying the
        // error text.
        dismissLoading();
        finishWithResult(ToastUtil.buildResultJson(Integer.valueOf(90001), msg));
    }

    /**
     * 显示结果信息
     *
     * @param msgJson
     * @param type
     * @throws UnsupportedEncodingException
     */
    @Override
    public void showPayInfo(String msgJson, int type) throws UnsupportedEncodingException {

        // The loader is hidden first for every reply, including unknown type values, which are
        // otherwise ignored.
        dismissLoading();

        if (type == 2) {
            // A reply is parsed only after its raw JSON passes the signature check with the
            // caller's public key. A failed check on a registration reply ends the screen with a
            // 90001 result.
            if (SignUtils.verify(msgJson, publicKey)) {
                Gson gson = new Gson();
                MainBean backBean = gson.fromJson(msgJson, MainBean.class);
                // Registration counts as done on code "10000" or "9000": the server message is
                // toasted and the raw reply JSON goes back to the caller. Any other code only
                // toasts the message and keeps the screen open for another try.
                if (backBean.getCode().equals("10000") || backBean.getCode().equals("9000")) {
                    ToastUtil.show(getApplicationContext(), backBean.getMsg());
                    finishWithResult(msgJson);
                } else {
                    ToastUtil.show(getApplicationContext(), backBean.getMsg());
                }
            } else {
                // 验签失败！
                finishWithResult(ToastUtil.buildResultJson(Integer.valueOf(90001), "验签失败"));
            }
        } else if (type == 1) {
            // 判断验签
            if (SignUtils.verify(msgJson, publicKey)) {
                Gson gson = new Gson();
                MainBean backBean = gson.fromJson(msgJson, MainBean.class);
                // 界面显示服务器返回的消息
                if (backBean.getCode().equals("10000")) {
                    // For code requests only "10000" counts as success, while registration also
                    // accepts "9000". Each outcome runs its task on the UI thread, and a bad
                    // signature runs RegisterSignFailTask without ending the screen here.
                    this.runOnUiThread(new RegisterSendCodeTask(this, backBean));
                } else {
                    this.runOnUiThread(new RegisterMsgTask(this, backBean));
                }
                LogUtil.logError("0x2showPayInfo", msgJson);
            } else {
                // 验签失败！
                this.runOnUiThread(new RegisterSignFailTask(this));
            }
        }
    }

    //**********************************************************************************************

    public Integer resultCode;

    /**
     * 框架接口的activity退出处理
     *
     * @param result 处理结果
     */
    public final void finishWithResult(String result) {
        // The "resultCode" extra is always 10000, while the activity result code is the value from
        // the launching intent. The outcome itself travels in "resultJson", for example a 90001
        // error JSON or the server reply.
        Intent intent = new Intent();
        intent.putExtra("resultCode", 10000);
        intent.putExtra("resultJson", result);
        // resultCode is unboxed here, which works because readIntentParams sets it first, before
        // any check can call this method.
        setResult(resultCode, intent);
        finish();
    }

    //**********************************************************************************************


}
