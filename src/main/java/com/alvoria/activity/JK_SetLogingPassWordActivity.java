/*
 * Runs a reset-login-password screen. The new password is typed twice into PassGuard fields, an
 * SMS code is requested for the user id from the launching intent, and a signed reset request is
 * sent through PayPresenter. Requests tagged 1 fetch a code and those tagged 2 submit the reset.
 * showPayInfo verifies each reply with the public key and hands the parsed bean to a task run on
 * the UI thread. The loading dialog is driven only by handler messages, and request errors just
 * hide it, leaving the screen open.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import cn.passguard.PassGuardEdit;

import com.google.gson.Gson;
import com.alvoria.R;
import com.alvoria.bean.MainBean;
import com.alvoria.view.MyTopBar;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import unnamed.PayCallback;
import unnamed.SetPwdHandler;
import unnamed.SetPwdResultTask;
import unnamed.ShowLoginPwdMessageTask;
import unnamed.ShowLoginPwdVerifyFailTask;
import unnamed.ShowSetPwdMessageTask;
import unnamed.ShowVerifyFailTask;
import unnamed.TopBarFinishListener2;
import unnamed.PayPresenter;
import unnamed.SignUtils;
import unnamed.LicenseConfig;
import unnamed.DialogFactory;
import unnamed.ViewHeightAdjuster;
import unnamed.CipherUtil;
import unnamed.NetworkUtil;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.LogUtil;

/**
 * phoneEdit holds the new password and pwdEdit its confirmation, since the submit checks compare
 * their digests. smsCodeEdit is a PassGuard field left unencrypted for the code.
 */
public class JK_SetLogingPassWordActivity extends AppCompatActivity
        implements View.OnClickListener
        , PayCallback {

    /**
     * Filled from intent extras by readIntentParams with no checks, so any of them may be null.
     * orgNo, userId and the private key go into every request.
     */
    public String orgNo;

    public String privateKey;

    public String publicKey;

    public String phone;

    public String userId;

    /**
     * 新登录密码
     */
    public PassGuardEdit phoneEdit;
    /**
     * 确认登录密码
     */
    public PassGuardEdit pwdEdit;

    /**
     * 验证码
     */
    public PassGuardEdit smsCodeEdit;

    /**
     * 提交按钮
     */
    public Button registerButton;

    /**
     * 发送验证码按钮
     */
    public Button sendSmsButton;

    /**
     * 加载时显示的一个对话框
     */
    public Dialog loadingDialog;

    /**
     * These static accessors return the given instance's button or dialog, so classes outside this
     * activity can reach those fields.
     */
    public static Button getSendSmsButton(JK_SetLogingPassWordActivity setLogingActivity) {
        return setLogingActivity.sendSmsButton;
    }

    public static Dialog getLoadingDialog(JK_SetLogingPassWordActivity setLogingActivity) {
        return setLogingActivity.loadingDialog;
    }

    //**********************************************************************************************
    /**
     * 与服务器请求数据交互
     */
    public PayPresenter presenter = new PayPresenter(this);
    //异步处理加载框的显示与隐藏
    public Handler handler = new SetPwdHandler(this);

    /**
     * 错误显示方法
     *
     * @param msg
     */
    @Override
    public void showErrMsg(String msg) {
        // Unlike on the register screen, an error only hides the loader; the screen stays open and
        // shows nothing itself.
        dismissLoading();
    }

    //**********************************************************************************************

    static {
        // Loads the native PassGuard library when the class loads, before the layout creates any
        // PassGuardEdit.
        System.loadLibrary("PassGuard");
    }

    //**********************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //防止屏幕截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // FLAG_SECURE keeps the window out of screenshots; this sets the same bit as the line
        // above.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.jklib_activity_set_login_password);
        if (ViewHeightAdjuster.hasNavigationBar(getApplicationContext())) {
            ViewHeightAdjuster.attach(findViewById(android.R.id.content));
        }
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so only there is the bar white
        // with dark icons. Older versions get a dark bar so the default light icons stay readable.
        if (Build.VERSION.SDK_INT >= 23) {//6.0或更高版本
            StatusBarUtil.setStatusBarColor(this, R.color.c_ffffff);
            // 设置状态栏字体为深色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            StatusBarUtil.setStatusBarColor(this, R.color.c_4d4d4d);
        }
        // initPassGuard configures the three fields that initViews finds, so it must follow it;
        // readIntentParams depends on neither.
        initViews();//初始化布局文件，初始化View
        initPassGuard();
        readIntentParams();
    }

    /**
     * 初始化布局文件，初始化View
     */
    public final void initViews() {
        // 初始化进度条
        loadingDialog = DialogFactory.createLoadingDialog(JK_SetLogingPassWordActivity.this, "请稍后");
        // 初始化Toolbar
        MyTopBar titleTopBar =
                findViewById(R.id.mytoolbar);
        // The right button is hidden, and TopBarFinishListener2 receives this activity to handle
        // the bar's clicks.
        titleTopBar.setRightButtonVisibility(false);
        titleTopBar.setOnLeftAndRightClickListener(new TopBarFinishListener2(this));
        titleTopBar.setTitle("重置登录密码");

        phoneEdit = findViewById(R.id.user_login_phone);
        pwdEdit = findViewById(R.id.user_login_pwd);
        smsCodeEdit = findViewById(R.id.user_login_sms_code);

        registerButton = findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);

        sendSmsButton = findViewById(R.id.send_sms_code);
        sendSmsButton.setOnClickListener(this);
    }

    /**
     * 输入按键初始化
     */
    public final void initPassGuard() {
        // The license is set before any field is initialised, and each field's
        // initPassGuardKeyBoard runs only after its own settings.
        PassGuardEdit.setLicense(LicenseConfig.getLicense());

        // With encryption off, getText returns the plain digits that are sent as "code"; the field
        // uses a number pad limited to 6 characters.
        smsCodeEdit.setEncrypt(false);
        // 设置数字键盘
        smsCodeEdit.useNumberPad(true);
        //设置输入字符的最大长度
        smsCodeEdit.setMaxLength(6);
        // 初始化控件
        smsCodeEdit.initPassGuardKeyBoard();

        //用来设定此次初始化输入框所使用的对称/非对称加密密钥。
        phoneEdit.setCipherKey(LicenseConfig.alphabetKey);
        //设置RSA透传时公钥
        phoneEdit.setPublicKey(LicenseConfig.rsaModulusHex);
        // 设置ECC密钥
        phoneEdit.setEccKey(LicenseConfig.keyPairHex);
        phoneEdit.setMaxLength(16);
        phoneEdit.setButtonPress(true);
        // Each typed character must match this class: an ASCII letter, a digit, '@', '_' or '.'.
        // The doubled backslash makes the dot literal.
        phoneEdit.setInputRegex("[a-zA-Z0-9@_\\.]");
        phoneEdit.initPassGuardKeyBoard();

        //用来设定此次初始化输入框所使用的对称/非对称加密密钥。
        pwdEdit.setCipherKey(LicenseConfig.alphabetKey);
        //设置RSA透传时公钥
        pwdEdit.setPublicKey(LicenseConfig.rsaModulusHex);
        // 设置ECC密钥
        pwdEdit.setEccKey(LicenseConfig.keyPairHex);
        pwdEdit.setMaxLength(16);
        pwdEdit.setButtonPress(true);
        pwdEdit.setInputRegex("[a-zA-Z0-9@_\\.]");
        pwdEdit.initPassGuardKeyBoard();
    }

    /**
     * 读取上一个页面传递的参数
     */
    public final void readIntentParams() {
        // Missing extras stay null here and go into the request maps as null values.
        orgNo = getIntent().getStringExtra("orgNo");
        privateKey = getIntent().getStringExtra("private_key");
        publicKey = getIntent().getStringExtra("public_Key");
        phone = getIntent().getStringExtra("phone");
        userId = getIntent().getStringExtra("userId");
    }

    //**********************************************************************************************

    /**
     * 用户点击后的对应操作
     */
    @Override
    public void onClick(View view) {
        if (R.id.btn_register == view.getId()) {
            // Checks run in order, and the first failure toasts and returns. The first entry is
            // tested only for an empty digest, the 6 to 16 length limits apply to the
            // confirmation, and the two digests must match, so "abc123" against "abc124" stops
            // with the mismatch message.
            if (phoneEdit.getMD5().equals("")) {
                ToastUtil.show(getApplicationContext(), "登录密码不能为空");
                return;
            } else if (pwdEdit.getText().toString().length() < 6) {
                ToastUtil.show(getApplicationContext(), "密码长度不能小于6位");
                return;
            } else if (pwdEdit.getText().toString().length() > 16) {
                ToastUtil.show(getApplicationContext(), "密码长度不能超过16位");
                return;
            } else if (!pwdEdit.getMD5().equals(phoneEdit.getMD5())) {
                ToastUtil.show(getApplicationContext(), "登录密码输入不一致");
                return;
            } else if (smsCodeEdit.getText().toString().equals("")) {
                ToastUtil.show(getApplicationContext(), "验证码不能为空");
                return;
            } else {
                // 加载框
                showLoading();
                // 组装重置密码参数
                Map<String, String> params = new HashMap<String, String>();
                // The reset map carries userId, the confirmation's MD5 as newPwd, the plain code
                // and type "1". It is wrapped, signed with the private key and sent with tag 2.
                params.put("orgNo", orgNo);
                params.put("userId", userId);
                params.put("newPwd", pwdEdit.getMD5());
                params.put("code", smsCodeEdit.getText().toString());
                params.put("type", "1");
                Map bizData = CipherUtil.buildBaseParams(params);
                Map sign = CipherUtil.signParams(bizData, privateKey);
                presenter.requestP(getApplicationContext(), sign, 2);

            }

        } else if (R.id.send_sms_code == view.getId()) {
            // No input is checked before asking for a code, and the request names the user by
            // userId, not by phone.
            sendSmsCode();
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
        params.put("orgNo", orgNo);
        // msgType "zhaohuimima", orgNo and userId make up the code request, which is signed like
        // the reset and sent with tag 1.
        params.put("msgType", "zhaohuimima");
        params.put("userId", userId);
        Map bizData = CipherUtil.buildBaseParams(params);
        Map sign = CipherUtil.signParams(bizData, privateKey);
        // 请求发送验证码的业务
        presenter.requestN(getApplicationContext(), sign, 1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start; without a network the screen finishes and sets no result.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.show(getApplicationContext(), "请先连接网络");
            finish();
        }
    }

    //**********************************************************************************************

    /**
     * 显示结果信息
     *
     * @param msgJson
     * @param type
     * @throws UnsupportedEncodingException
     */
    @Override
    public void showPayInfo(String msgJson, int type) throws UnsupportedEncodingException {

        // The loader is hidden for every reply; type values other than 1 and 2 are otherwise
        // ignored.
        dismissLoading();

        if (type == 2) {
            // 判断验签
            if (SignUtils.verify(msgJson, publicKey)) {
                // Once the signature checks out, the reset reply goes to SetPwdResultTask whatever
                // its code, so success and failure handling both live there. A bad signature runs
                // ShowVerifyFailTask.
                Gson gson = new Gson();
                MainBean bean = gson.fromJson(msgJson, MainBean.class);
                // 界面显示服务器返回的消息
                this.runOnUiThread(new SetPwdResultTask(this, bean));
                LogUtil.logError("0x2showPayInfo", msgJson);
            } else {
                // 验签失败
                this.runOnUiThread(new ShowVerifyFailTask(this));
            }
        } else if (type == 1) {
            // 判断验签
            if (SignUtils.verify(msgJson, publicKey)) {
                Gson gson = new Gson();
                MainBean backBean = gson.fromJson(msgJson, MainBean.class);
                // 界面显示服务器返回的消息
                if (backBean.getCode().equals("10000")) {
                    // For code requests, "10000" selects ShowSetPwdMessageTask and any other code
                    // ShowLoginPwdMessageTask; a bad signature runs ShowLoginPwdVerifyFailTask.
                    this.runOnUiThread(new ShowSetPwdMessageTask(this, backBean));
                } else {
                    this.runOnUiThread(new ShowLoginPwdMessageTask(this, backBean));
                }
                LogUtil.logError("0x2showPayInfo", msgJson);
            } else {
                // 验签失败
                this.runOnUiThread(new ShowLoginPwdVerifyFailTask(this));
            }
        }
    }

    //**********************************************************************************************

    /**
     * 将加载框隐藏方法
     */
    public void dismissLoading() {
        //用于异步操作
        Message msg = new Message();
        // what 1 asks SetPwdHandler to hide the loading dialog and 2 to show it, so neither method
        // touches the dialog directly.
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
}
