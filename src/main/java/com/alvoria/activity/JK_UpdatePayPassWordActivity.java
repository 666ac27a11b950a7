/*
 * Drives a screen where a user changes a payment password. It reads an organisation number, a key
 * pair and a user id from the launching intent and stops early if any is missing; otherwise it
 * sends a signed user-info query. Each request is a string map wrapped by
 * CipherUtil.buildBaseParams, signed with the private key and sent through PayPresenter with an
 * integer tag. Replies come back to showPayInfo, which checks the signature with the public key
 * and branches on that tag. The SMS and submit actions need the user-info reply first, because
 * both read the phone number from userInfo.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.passguard.PassGuardEdit;

import com.google.gson.Gson;
import com.alvoria.R;
import com.alvoria.bean.MainBean;
import com.alvoria.bean.UserInfoBean;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import unnamed.PayCallback;
import unnamed.PayPresenter;
import unnamed.SignUtils;
import unnamed.LicenseConfig;
import unnamed.DialogFactory;
import unnamed.ViewHeightAdjuster;
import unnamed.CancelPayPwdClickListener;
import unnamed.PayPassWordCountdownTask;
import unnamed.PayPassWordMsgTask;
import unnamed.UpdatePayPassWordSignFailTask;
import unnamed.UpdatePayPassWordSuccessTask;
import unnamed.UpdatePayPassHandler;
import unnamed.CipherUtil;
import unnamed.NetworkUtil;
import unnamed.NameMaskUtil;
import unnamed.MessageToastRunnable;
import unnamed.SignVerifyFailToast;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.LogUtil;

public class JK_UpdatePayPassWordActivity extends AppCompatActivity implements View.OnClickListener, PayCallback {

    /**
     * Secure keypad fields for the old password, the new password, its confirmation and the SMS
     * code; the first three are set up in initKeyboards, and the SMS field is read only as plain
     * text.
     */
    public PassGuardEdit oldPwdEdit;
    public PassGuardEdit newPwdEdit;
    public PassGuardEdit confirmPwdEdit;
    public PassGuardEdit smsCodeEdit;
    public Button submitButton;
    public Button sendSmsButton;
    public TextView accountText;
    public Dialog loadingDialog;
    /**
     * Built with this activity as its PayCallback, so replies to requestM, requestN and requestO
     * arrive in showPayInfo or showErrMsg.
     */
    public PayPresenter requestHelper = new PayPresenter(this);
    public String orgNo;
    public String privateKey;
    public String publicKey;
    public String userId;

    /**
     * Taken from the "resultCode" intent extra, default 0; passed to every ToastUtil.returnResult
     * call and used as the request code when starting the set-password screen.
     */
    public Integer resultCode = 0;

    /**
     * Receives the what=1 and what=2 messages from dismissLoading and showLoading instead of those
     * methods touching the loading dialog directly.
     */
    public Handler handler = new UpdatePayPassHandler(this);

    /**
     * Stays null until a sign-9 reply passes verification, so onClick must check it before reading
     * the phone number.
     */
    public UserInfoBean userInfo;


    /**
     * A failed request only hides the loading dialog; no message is shown here.
     */
    @Override
    public void showErrMsg(String data) {
        // 关闭请求等待界面
        dismissLoading();
    }


    /**
     * The sign tag matches the one passed with each request: 2 for the password change, 1 for the
     * SMS code, 9 for the user-info query. Each branch verifies data against publicKey before
     * parsing it, and any other tag only hides the loading dialog.
     */
    @Override
    public void showPayInfo(String data, int sign) throws UnsupportedEncodingException {
        // 关闭请求等待界面
        dismissLoading();
        if (2 == sign) { // 修改密码接口

            if (SignUtils.verify(data, publicKey)) {

                Gson gson = new Gson();  // 修改密码接口
                MainBean bean = gson.fromJson(data, MainBean.class);

                // Only "10000" counts as success; every other code goes to PayPassWordMsgTask with
                // the parsed bean.
                if (bean.getCode().equals("10000")) {
                    runOnUiThread(new UpdatePayPassWordSuccessTask(this));
                    ToastUtil.returnResult(JK_UpdatePayPassWordActivity.this, data, 10000, resultCode);
                } else {
                    runOnUiThread(new PayPassWordMsgTask(this, bean));
                }
                LogUtil.logError("0x2showPayInfo", data);

            } else {
                runOnUiThread(new UpdatePayPassWordSignFailTask(this));
            }

        } else if (1 == sign) {// 短信
            if (SignUtils.verify(data, publicKey)) {
                Gson gson = new Gson();
                MainBean bean = gson.fromJson(data, MainBean.class);

                //修改密码类短信
                if (bean.getCode().equals("10000")) {
                    // A successful SMS reply starts the countdown task, which receives the bean.
                    runOnUiThread(new PayPassWordCountdownTask(this, bean));
                } else {
                    runOnUiThread(new MessageToastRunnable(this, bean));

                }

                LogUtil.logError("0x2showPayInfo", data);

            } else {
                runOnUiThread(new SignVerifyFailToast(JK_UpdatePayPassWordActivity.this));
            }
        } else if (9 == sign) {     // 首先查询用户信息
            if (SignUtils.verify(data, publicKey)) {
                Gson gson = new Gson();
                userInfo = gson.fromJson(data, UserInfoBean.class);
                LogUtil.logDebug("付款者用户信息1", new Gson().toJson(userInfo));
                // On "10000" the masked user name fills the account label. "20012" and "31002" are
                // parsed back to ints and reported through returnResult; for example "20012" is
                // reported as 20012. Any other code leaves the screen unchanged.
                if (userInfo.getCode().equals("10000")) {
                    accountText.setText(NameMaskUtil.mask(userInfo.getUserName()));
                } else if (userInfo.getCode().equals("20012")) {
                    ToastUtil.returnResult(JK_UpdatePayPassWordActivity.this, data, Integer.parseInt(userInfo.getCode()), resultCode);
                } else if (userInfo.getCode().equals("31002")) {
                    ToastUtil.returnResult(JK_UpdatePayPassWordActivity.this, data, Integer.parseInt(userInfo.getCode()), resultCode);
                }

            } else {
                // A user-info reply that fails signature checking is reported with the fixed code
                // 9000, not a code from the reply.
                ToastUtil.returnResult(JK_UpdatePayPassWordActivity.this, data, 9000, resultCode);
            }
        }
    }

    // 显示请求等待界面
    public void showLoading() {
        // A Message with what=2 is posted to the handler; dismissLoading posts what=1.
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);

    }

    // 关闭请求等待界面
    public void dismissLoading()
    {
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_SECURE is set before setContentView, so this window is marked secure from the
        // start.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.jklib_activity_update_pay_password);

        // When the device has a navigation bar, ViewHeightAdjuster is attached to the root content
        // view.
        if (ViewHeightAdjuster.hasNavigationBar(getApplicationContext())) {
            ViewHeightAdjuster.attach(findViewById(android.R.id.content));
        }

        // On API 19 and above the layout is drawn under a transparent status bar, so the toptop
        // bar is given the status bar's height to keep content below it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //透明状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            RelativeLayout toptop = (RelativeLayout) findViewById(R.id.toptop);
            ViewGroup.LayoutParams params = StatusBarUtil.createLayoutParams(this, StatusBarUtil.getStatusBarHeight(this));
            toptop.setLayoutParams(params);
        }

        // The order matters: initKeyboards dereferences the edit fields that iniViews assigns, and
        // readIntentParams sends the first request, whose reply writes into accountText.
        iniViews();

        initKeyboards();

        readIntentParams();

    }

    @Override
    public void onClick(View v) {
        if (R.id.btn_register == v.getId()) {

            // All three actions that need the phone number check userInfo first, because it is
            // null until the query reply is verified.
            if (userInfo == null) {
                ToastUtil.showToast(getApplicationContext(), "用户信息错误");
                return;
            }

            if (oldPwdEdit.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "原支付密码不能为空");
                return;
            }

            if (newPwdEdit.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "新支付密码不能为空");
                return;
            }

            // A new password shorter than 6 characters is rejected; with setMaxLength(6) in
            // initKeyboards, exactly 6 characters are accepted.
            if (newPwdEdit.getText().length() < 6) {
                ToastUtil.showToast(getApplicationContext(), "支付密码长度不能小于6位");
                return;
            }

            if (confirmPwdEdit.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "确认支付密码不能为空");
                return;
            }

            // Passwords are compared through their getMD5 values, not their text. The confirmation
            // must match the new password, and the new password must differ from the old one.
            if (!confirmPwdEdit.getMD5().equals(newPwdEdit.getMD5())) {
                ToastUtil.showToast(getApplicationContext(), "两次密码输入不一致");
                return;
            }

            if (oldPwdEdit.getMD5().equals(newPwdEdit.getMD5())) {
                ToastUtil.showToast(getApplicationContext(), "新支付密码不能和老支付密码一致");
                return;
            }

            if (smsCodeEdit.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "验证码不能为空");
                return;
            }

            // showLoading is called only once every check has passed, so a rejected submit never
            // shows the dialog.
            showLoading();

            Map<String, String> map = new HashMap<String, String>();
            map.put("orgNo", orgNo);
            map.put("phone", userInfo.getUserName());
            map.put("userId", userId);
            map.put("oldPwd", oldPwdEdit.getMD5());
            // The confirmation's getMD5 value is sent as newPwd, which is the same value as the
            // new password's after the check above.
            map.put("newPwd", confirmPwdEdit.getMD5());
            map.put("code", smsCodeEdit.getText().toString());
            map.put("type", "2");

            // The map is first wrapped by buildBaseParams and then signed with the private key;
            // sendSmsCode and queryUserInfo follow the same order.
            Map params = CipherUtil.buildBaseParams(map);

            Map signValue = CipherUtil.signParams(params, privateKey);

            //修改密码请求数据
            requestHelper.requestM(getApplicationContext(), signValue, 2);
            // Tag 2 routes the reply to the password-change branch of showPayInfo.
            return;
        }

        if (R.id.send_sms_code == v.getId()) {
            if (userInfo == null) {
                ToastUtil.showToast(getApplicationContext(), "用户信息错误");
                return;
            }

            if (userInfo.getUserName().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "手机号码不能为空");
                return;
            }

            // The SMS code is requested only when the user name from the user-info reply passes
            // NameMaskUtil.isPhoneNumber.
            if (!NameMaskUtil.isPhoneNumber(userInfo.getUserName())) {
                ToastUtil.showToast(getApplicationContext(), "手机号码错误，请重新输入");
                return;
            }

            sendSmsCode();
        }

        // Opens the set-password screen with the same organisation number, keys and user id;
        // resultCode is sent as the extra "returnCode" and also used as the request code.
        if (R.id.wjmm == v.getId()) {
            Intent UpdatePayPassWordActivity = new Intent();
            UpdatePayPassWordActivity.setClass(this, JK_SetPayPassWordActivity.class);
            UpdatePayPassWordActivity.putExtra("orgNo", orgNo);
            UpdatePayPassWordActivity.putExtra("private_key", privateKey);
            UpdatePayPassWordActivity.putExtra("public_Key", publicKey);
            UpdatePayPassWordActivity.putExtra("userId", userId);
            UpdatePayPassWordActivity.putExtra("returnCode", resultCode);
            startActivityForResult(UpdatePayPassWordActivity, resultCode);
        }

    }

    /**
     * Static accessors give the current resultCode, SMS button and loading dialog to code that
     * holds an instance of this activity.
     */
    public static Integer getResultCode(JK_UpdatePayPassWordActivity ui) {
        return ui.resultCode;
    }

    public static Button getSendSmsButton(JK_UpdatePayPassWordActivity ui) {
        return ui.sendSmsButton;
    }

    public static Dialog getLoadingDialog(JK_UpdatePayPassWordActivity ui) {
        return ui.loadingDialog;
    }
    public final void iniViews() {
        // 浮层指示器
        loadingDialog = DialogFactory.createLoadingDialog(this, "请稍后");

        Toolbar toolbar_img = (Toolbar) findViewById(R.id.toolbar_img);
        toolbar_img.setNavigationIcon(R.mipmap.nav_back_white);
        // Tapping the toolbar back icon is handled by CancelPayPwdClickListener.
        toolbar_img.setNavigationOnClickListener(new CancelPayPwdClickListener(this));

        TextView title = (TextView) findViewById(R.id.toolbar_img_title);
        title.setText("修改支付密码");

        // The field order follows the layout ids: old password, new password, confirmation, then
        // SMS code.
        oldPwdEdit = (PassGuardEdit) findViewById(R.id.this_pay_pwd);
        newPwdEdit = (PassGuardEdit) findViewById(R.id.user_login_phone);
        confirmPwdEdit = (PassGuardEdit) findViewById(R.id.user_login_pwd);
        smsCodeEdit = (PassGuardEdit) findViewById(R.id.set_pay_sms_code);
        submitButton = (Button) findViewById(R.id.btn_register);
        submitButton.setOnClickListener(this);
        sendSmsButton = (Button) findViewById(R.id.send_sms_code);
        sendSmsButton.setOnClickListener(this);

        accountText = (TextView) findViewById(R.id.v_account);
        findViewById(R.id.wjmm).setOnClickListener(this);
    }

    // 初始化输入控键
    public final void initKeyboards() { // 修改密码的输入键盘

        // The license is set on the class before any field is configured, and
        // initPassGuardKeyBoard is called on each field only after its keys, length, keypad and
        // input pattern are set.
        PassGuardEdit.setLicense(LicenseConfig.getLicense());
        oldPwdEdit.setCipherKey(LicenseConfig.alphabetKey);
        oldPwdEdit.setPublicKey(LicenseConfig.rsaModulusHex);
        oldPwdEdit.setEccKey(LicenseConfig.keyPairHex);
        oldPwdEdit.setMaxLength(6);
        oldPwdEdit.setButtonPress(true);
        oldPwdEdit.useNumberPad(true);
        // Each keystroke must match a single letter, digit, '@', '_' or '.'.
        oldPwdEdit.setInputRegex("[a-zA-Z0-9@_\\.]");
        oldPwdEdit.initPassGuardKeyBoard();

        newPwdEdit.setCipherKey(LicenseConfig.alphabetKey);
        newPwdEdit.setPublicKey(LicenseConfig.rsaModulusHex);
        newPwdEdit.setEccKey(LicenseConfig.keyPairHex);
        newPwdEdit.setMaxLength(6);
        newPwdEdit.setButtonPress(true);
        newPwdEdit.useNumberPad(true);
        newPwdEdit.setInputRegex("[a-zA-Z0-9@_\\.]");
        newPwdEdit.initPassGuardKeyBoard();

        confirmPwdEdit.setCipherKey(LicenseConfig.alphabetKey);
        confirmPwdEdit.setPublicKey(LicenseConfig.rsaModulusHex);
        confirmPwdEdit.setEccKey(LicenseConfig.keyPairHex);
        confirmPwdEdit.setMaxLength(6);
        confirmPwdEdit.setButtonPress(true);
        confirmPwdEdit.useNumberPad(true);
        confirmPwdEdit.setInputRegex("[a-zA-Z0-9@_\\.]");
        confirmPwdEdit.initPassGuardKeyBoard();

    }


    // 查询用户的方法
    public final void queryUserInfo() {
        // Tag 9 sends the reply to the branch of showPayInfo that fills userInfo and the account
        // label.
        showLoading(); // 显示请求等待界面

        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        map.put("orgNo", orgNo);

        requestHelper.requestO(this, CipherUtil.signParams(CipherUtil.buildBaseParams(map), privateKey), 9); // 发送请求数据

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try
        {

            if (resultCode == this.resultCode && data != null) {
                // A missing extra reads as 0, which is never treated as success; only 10000
                // produces the "set successfully" result.
                Integer reCode = data.getIntExtra("resultCode", 0);
                Log.i("MPayActivity主程序调用", data.getExtras().getString("resultJson"));
                if (reCode == 10000) {
                    //返回10000代表密码设置成功
                    ToastUtil.returnResult(this, ToastUtil.buildResultJson(Integer.valueOf(10000), "设置成功"), 10000, this.resultCode);
                }
            }

        } catch (Exception ex) {
            // Any exception while reading the returned extras is printed and ignored.
            ex.printStackTrace();
        }

    }

    public final void sendSmsCode()    // 发送短信验证码
    {
        // 显示请求等待界面
        showLoading();

        Map<String, String> map = new HashMap<String, String>();
        map.put("orgNo", orgNo);
        // The message type is sent as the literal string given here.
        map.put("msgType", "zhaohuimima");
        map.put("phone", userInfo.getUserName());
        map.put("userId", userId);
        Map params = CipherUtil.buildBaseParams(map);

        Map signValue = CipherUtil.signParams(params, privateKey);

        // Tag 1 routes the reply to the SMS branch of showPayInfo.
        requestHelper.requestN(this.getApplicationContext(), signValue, 1);// 发送验证码请求数据

    }


    /**
     * The network is checked at every start, and without a connection the screen closes after a
     * toast.
     */
    public void onStart() {
        super.onStart();
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) { //网络链接

            ToastUtil.showToast(getApplicationContext(), "请先连接网络");
            this.finish();
        }
    }

    public final void readIntentParams() {
        orgNo = getIntent().getStringExtra("orgNo");
        privateKey = getIntent().getStringExtra("private_key");
        publicKey = getIntent().getStringExtra("public_Key");
        userId = getIntent().getStringExtra("userId");
        // Each required value is rejected when it is null, empty or the literal text "null"; the
        // first missing one is reported with 90001, and the user query is then skipped.
        resultCode = getIntent().getIntExtra("resultCode", 0);
        try {
            if (orgNo == null || orgNo.equals("") || orgNo.equals("null")) {
                ToastUtil.returnResult(this, ToastUtil.buildResultJson(Integer.valueOf(90001), "机构号不能为空"), 90001, resultCode);
                return;
            }

            if (privateKey == null || privateKey.equals("") || privateKey.equals("null")) {
                ToastUtil.returnResult(this, ToastUtil.buildResultJson(Integer.valueOf(90001), "私钥不能为空"), 90001, resultCode);
                return;
            }

            if (publicKey == null || publicKey.equals("") || publicKey.equals("null")) {
                ToastUtil.returnResult(this, ToastUtil.buildResultJson(Integer.valueOf(90001), "公钥不能为空"), 90001, resultCode);
                return;
            }

            if ((userId == null || userId.equals("") || userId.equals("null"))) {
                ToastUtil.returnResult(this, ToastUtil.buildResultJson(Integer.valueOf(90001), "用户编号不能为空"), 90001, resultCode);
                return;
            }
        } catch (Exception ex) {
            // Any exception during the checks is reported with the same 90001 code and a general
            // message.
            ToastUtil.returnResult(this, ToastUtil.buildResultJson(Integer.valueOf(90001), "有必传参数为空"), 90001, resultCode);
            return;
        }
        queryUserInfo();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is reported to the caller as a 90001 cancel, and the key is still passed to super
        // for the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtil.returnResult(JK_UpdatePayPassWordActivity.this, ToastUtil.buildResultJson(Integer.valueOf(90001), "用户取消"), 90001, resultCode);
        }
        return super.onKeyDown(keyCode, event);
    }


    static
    {
        // Runs once when the class is initialised, loading the PassGuard native library before
        // onCreate configures any PassGuardEdit.
        System.loadLibrary("PassGuard");
    }

}
