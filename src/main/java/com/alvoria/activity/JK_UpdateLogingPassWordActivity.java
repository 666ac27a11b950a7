/*
 * Runs a change-login-password screen that is excluded from screenshots through FLAG_SECURE.
 * onCreate sets up the views, then configures the PassGuard inputs, then reads the org number,
 * user id, phone and key pair from the intent. The send-code button triggers a signed request
 * tagged 1, and submit checks the fields and sends a signed request tagged 2 with the passwords as
 * MD5 digests. showPayInfo uses the tag to choose how to handle the reply, checks the reply's
 * signature against the public key, and posts the outcome to the UI thread. The loading dialog is
 * opened with handler message 0x2 and closed with 0x1.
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

import unnamed.CipherUtil;
import unnamed.DialogFactory;
import unnamed.LicenseConfig;
import unnamed.LogUtil;
import unnamed.NameMaskUtil;
import unnamed.NetworkUtil;
import unnamed.PayCallback;
import unnamed.PayPresenter;
import unnamed.ShowUpdatePwdMsgTask;
import unnamed.ShowVerifyFailTask2;
import unnamed.SignFailToastRunnable;
import unnamed.SignUtils;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.TopBarFinishListener;
import unnamed.UpdateLoginPwdHandler;
import unnamed.UpdatePasswordResultRunnable;
import unnamed.VerifyCodeCountDownTimer;
import unnamed.ViewHeightAdjuster;

/**
 * 简述:修改登录密码
 */
public class JK_UpdateLogingPassWordActivity extends AppCompatActivity implements View.OnClickListener, PayCallback {
    public PassGuardEdit this_login_pwd;//原登录密码
    /**
     * Despite its name, this is the new-password field: its length must be 6 to 16 and its digest
     * must match the confirm field's.
     */
    public PassGuardEdit user_login_phone;//新登录密码
    public PassGuardEdit user_login_pwd;//确认登录密码
    public PassGuardEdit user_login_sms_code;//短信验证码
    public Button btn_register;//提交
    public Button send_sms_code;//获取验证码
    public String orgNo;//机构号
    public String userId;//用户名
    public String private_Key;//私钥
    public String public_Key;//公钥
    public Dialog dialog;//加载等待框
    public PayPresenter pr = new PayPresenter(this);
    /**
     * Taken from the intent and sent in both requests.
     */
    public String phone;

    static {
        // Loads the native PassGuard library that the secure input fields depend on.
        System.loadLibrary("PassGuard");
    }

    public static Dialog getDialog(JK_UpdateLogingPassWordActivity activity) {
        return activity.dialog;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order, and only the first failure is shown as a toast.
        if (R.id.btn_register == v.getId()) {
            //提交修改
            if (this_login_pwd.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "原登录密码不能为空");
            } else if (user_login_phone.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "新登录密码不能为空");
            } else if (user_login_phone.getText().toString().length() < 6) {
                ToastUtil.showToast(getApplicationContext(), "新登录密码长度不能小于6位");
            } else if (user_login_phone.getText().toString().length() > 16) {
                ToastUtil.showToast(getApplicationContext(), "新登录长度不能超过16位");
            } else if (user_login_pwd.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "确认新登录密码不能为空");
            } else if (!user_login_pwd.getMD5().equals(user_login_phone.getMD5())) {
                ToastUtil.showToast(getApplicationContext(), "登录密码输入不一致");
            } else if (this_login_pwd.getMD5().equals(user_login_phone.getMD5())) {
                ToastUtil.showToast(getApplicationContext(), "新登录密码不能和老登录密码一致");
            } else if (user_login_sms_code.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "验证码不能为空");
            } else {
                // Opens the loading dialog, adds the base parameters, signs them with the private
                // key, and sends the request with tag 2, which comes back as i in showPayInfo.
                showLoading();
                Map<String, String> params = new HashMap<>();
                params.put("orgNo", orgNo);
                params.put("phone", phone);
                params.put("userId", userId);
                params.put("newPwd", user_login_pwd.getMD5());
                params.put("oldPwd", this_login_pwd.getMD5());
                params.put("code", user_login_sms_code.getText().toString());
                params.put("type", "1");
                Map url = CipherUtil.buildBaseParams(params);
                Map requestDataApp = CipherUtil.signParams(url, private_Key);
                pr.requestM(getApplicationContext(), requestDataApp, 2);
            }
        }
        // This is a separate if rather than else-if; each view has one id, so at most one branch
        // runs.
        if (R.id.send_sms_code == v.getId()) {
            //获取验证码
            if (phone.equals("")) {
                ToastUtil.showToast(getApplicationContext(), "手机号码不能为空");
            } else if (!NameMaskUtil.isMobileNumber(phone)) {
                ToastUtil.showToast(getApplicationContext(), "手机号码错误，请重新输入");
            } else {
                sendSmsCode();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //防止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        //防止录屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.jklib_activity_update_login_password);
        // Attaches the height adjuster to the content view only on devices that report a
        // navigation bar.
        if (ViewHeightAdjuster.hasNavigationBar(getApplicationContext())) {
            ViewHeightAdjuster.attach(findViewById(android.R.id.content));
        }
        // The light-status-bar flag needs API 23, so only from that level is the bar white with
        // dark icons; older versions get a dark grey bar.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setStatusBarColor(this, R.color.c_ffffff);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            StatusBarUtil.setStatusBarColor(this, R.color.c_4d4d4d);
        }
        // initViews has to run first because initPassGuardInputs uses the fields it finds; the
        // intent values are not needed until a click.
        initViews();
        initPassGuardInputs();
        readIntentExtras();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a network the screen closes instead of reporting back.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showToast(getApplicationContext(), "请先连接网络");
            finish();
        }
    }

    @Override
    public void showErrMsg(String s) {
        hideLoading();
    }

    @Override
    public void showPayInfo(String s, int i) throws UnsupportedEncodingException {
        hideLoading();
        if (i == 2) {//修改登录密码
            if (SignUtils.verify(s, public_Key)) {
                MainBean mb = new Gson().fromJson(s, MainBean.class);
                runOnUiThread(new UpdatePasswordResultRunnable(this, mb));
                LogUtil.logError("0x2showPayInfo", s);
            } else {
                runOnUiThread(new SignFailToastRunnable(this));
            }
        } else if (i == 1) {//发送短信验证码
            if (SignUtils.verify(s, public_Key)) {
                MainBean mb = new Gson().fromJson(s, MainBean.class);
                if (mb.getCode().equals("10000")) {
                    //开启发送验证码提交计时框
                    VerifyCodeCountDownTimer countDownTimer = new VerifyCodeCountDownTimer(send_sms_code, 60000L, 1000L);
                    countDownTimer.start();
                }
                runOnUiThread(new ShowUpdatePwdMsgTask(this, mb));
                LogUtil.logError("0x2showPayInfo", s);
            } else {
                runOnUiThread(new ShowVerifyFailTask2(this));
            }
        }
    }

    /**
     * 简述:读取上文传递的信息
     */
    public final void readIntentExtras() {
        orgNo = getIntent().getStringExtra("orgNo");//机构号
        private_Key = getIntent().getStringExtra("private_key");//私钥
        public_Key = getIntent().getStringExtra("public_Key");//公钥
        phone = getIntent().getStringExtra("phone");//手机号
        userId = getIntent().getStringExtra("userId");//用户Id
    }

    /**
     * 简述:密码键盘初始化
     */
    public final void initPassGuardInputs() {
        // The license must be set before any keyboard is initialised.
        PassGuardEdit.setLicense(LicenseConfig.getLicense());
        //新登录密码输入框
        user_login_phone.setCipherKey(LicenseConfig.alphabetKey);
        user_login_phone.setPublicKey(LicenseConfig.rsaModulusHex);
        user_login_phone.setEccKey(LicenseConfig.keyPairHex);
        user_login_phone.setMaxLength(16);
        user_login_phone.setButtonPress(true);//按键回显+震动
        // Each typed character must be a letter, a digit, '@', '_' or '.'.
        user_login_phone.setInputRegex("[a-zA-Z0-9@_\\.]");
        user_login_phone.initPassGuardKeyBoard();
        //确认新登录密码输入框
        user_login_pwd.setCipherKey(LicenseConfig.alphabetKey);
        user_login_pwd.setPublicKey(LicenseConfig.rsaModulusHex);
        user_login_pwd.setEccKey(LicenseConfig.keyPairHex);
        user_login_pwd.setMaxLength(16);
        user_login_pwd.setButtonPress(true);//按键回显+震动
        user_login_pwd.setInputRegex("[a-zA-Z0-9@_\\.]");
        user_login_pwd.initPassGuardKeyBoard();
        //旧用户密码的输入框
        this_login_pwd.setCipherKey(LicenseConfig.alphabetKey);
        this_login_pwd.setPublicKey(LicenseConfig.rsaModulusHex);
        this_login_pwd.setEccKey(LicenseConfig.keyPairHex);
        this_login_pwd.setMaxLength(16);
        this_login_pwd.setButtonPress(true);//按键回显+震动
        this_login_pwd.setInputRegex("[a-zA-Z0-9@_\\.]");
        this_login_pwd.initPassGuardKeyBoard();
    }

    public final void initViews() {
        dialog = DialogFactory.createLoadingDialog(JK_UpdateLogingPassWordActivity.this, "请稍后");
        //自定义标题栏样式
        MyTopBar mytoolbar = (MyTopBar) findViewById(R.id.mytoolbar);
        mytoolbar.setRightButtonVisibility(false);
        mytoolbar.setOnLeftAndRightClickListener(new TopBarFinishListener(this));
        mytoolbar.setTitle("修改登录密码");

        this_login_pwd = (PassGuardEdit) findViewById(R.id.this_login_pwd);
        user_login_phone = (PassGuardEdit) findViewById(R.id.user_login_phone);
        user_login_pwd = (PassGuardEdit) findViewById(R.id.user_login_pwd);
        user_login_sms_code = (PassGuardEdit) findViewById(R.id.user_login_sms_code);
        btn_register = (Button) findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
        send_sms_code = (Button) findViewById(R.id.send_sms_code);
        send_sms_code.setOnClickListener(this);
    }

    /**
     * 简述:向服务器发送短信验证码
     */
    public final void sendSmsCode() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orgNo", orgNo);
        // The message type is sent as this fixed value.
        params.put("msgType", "zhaohuimima");
        params.put("phone", phone);
        params.put("userId", userId);
        Map url = CipherUtil.buildBaseParams(params);
        Map requestUser = CipherUtil.signParams(url, private_Key);
        // Sent with tag 1 through requestN, whereas the password change uses requestM.
        pr.requestN(getApplicationContext(), requestUser, 1);
    }

    /**
     * Handles 0x2 to open the dialog and 0x1 to close it.
     */
    public Handler handler = new UpdateLoginPwdHandler(this);

    /**
     * 简述:开启加载框
     */
    public void showLoading() {
        // Message 0x2 opens the loading dialog.
        Message m = new Message();
        m.what = 0x2;
        handler.sendMessage(m);
    }

    /**
     * 简述:关闭加载框
     */
    public void hideLoading() {
        // Message 0x1 closes the loading dialog.
        Message m = new Message();
        m.what = 0x1;
        handler.sendMessage(m);
    }
}
