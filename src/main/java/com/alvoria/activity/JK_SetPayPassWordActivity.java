/*
 * A screen for setting a payment password. On creation it reads the organisation number, the key
 * pair strings, the user id and a return code from the launching intent, then queries the user's
 * info so it can show a masked name. After that the user can request an SMS code and submit the
 * new password. Each request is a parameter map built by CipherUtil, signed with privateKey and
 * sent through PayPresenter with a numeric tag. Every reply comes back through showPayInfo, which
 * switches on that tag and verifies the signature with publicKey before parsing. The loading
 * dialog is shown and hidden only through messages posted to a Handler.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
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

import unnamed.LogUtil;
import unnamed.NavBackListener;
import unnamed.PayCallback;
import unnamed.PayMessageToastRunnable;
import unnamed.PaySuccessRunnable;
import unnamed.PayPresenter;
import unnamed.SendCodeRunnable;
import unnamed.SetPayPassWordHandler;
import unnamed.SignFailedToastRunnable;
import unnamed.SignUtils;
import unnamed.LicenseConfig;
import unnamed.DialogFactory;
import unnamed.ViewHeightAdjuster;
import unnamed.CipherUtil;
import unnamed.NetworkUtil;
import unnamed.NameMaskUtil;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.ToastMessageRunnable;
import unnamed.VerifyFailedRunnable;

/**
 * The activity is both the click listener for its two buttons and the presenter's callback, so
 * every network result arrives in showPayInfo or showErrMsg.
 */
public class JK_SetPayPassWordActivity extends AppCompatActivity implements View.OnClickListener, PayCallback {
    public String orgNo;
    /**
     * privateKey signs every outgoing parameter map, while publicKey verifies every incoming
     * response in showPayInfo.
     */
    public String privateKey;
    public PayPresenter apiClient = new PayPresenter(this);
    public Button registerButton;
    public Button sendSmsCodeButton;
    public PassGuardEdit payPwdEdit;
    public PassGuardEdit confirmPwdEdit;
    public PassGuardEdit smsCodeEdit;
    public String userId;
    public String publicKey;
    /**
     * returnCode defaults to 0 when the intent lacks it, and it is passed unchanged to every
     * showResult call.
     */
    public Integer returnCode;
    public TextView accountText;
    public UserInfoBean userInfo;
    public Dialog loadingDialog;

    /**
     * showLoading and hideLoading only post messages with what values 2 and 1; what happens to the
     * dialog is up to this handler.
     */
    public Handler handler = new SetPayPassWordHandler(this);

    /**
     * The extras are checked in the order orgNo, privateKey, publicKey, userId. Each one is
     * rejected if it is null, empty or the literal text "null". The first failure reports code
     * 90001 and returns, so, for example, an orgNo of "null" means queryUserInfo never runs.
     */
    public final void readIntentExtras() {
        orgNo = getIntent().getStringExtra("orgNo");
        privateKey = getIntent().getStringExtra("private_key");
        publicKey = getIntent().getStringExtra("public_Key");
        userId = getIntent().getStringExtra("userId");
        returnCode = getIntent().getIntExtra("returnCode", 0);

        try {
            if (orgNo == null) {
                ToastUtil.showResult(this, ToastUtil.buildMessage(90001, "机构号不能为空"), 90001, returnCode);
                return;
            } else if (orgNo.equals("") || orgNo.equals("null")) {
                ToastUtil.showResult(this, ToastUtil.buildMessage(90001, "机构号不能为空"), 90001, returnCode);
                return;
            } else if (privateKey == null) {
                ToastUtil.showResult(this, ToastUtil.buildMessage(90001, "私钥不能为空"), 90001, returnCode);
                return;
            } else if (privateKey.equals("") || privateKey.equals("null")) {
                ToastUtil.showResult(this, ToastUtil.buildMessage(90001, "私钥不能为空"), 90001, returnCode);
                return;
            } else if (publicKey == null) {
                ToastUtil.showResult(this, ToastUtil.buildMessage(90001, "公钥不能为空"), 90001, returnCode);
                return;
            } else if (publicKey.equals("") || publicKey.equals("null")) {
                ToastUtil.showResult(this, ToastUtil.buildMessage(90001, "公钥不能为空"), 90001, returnCode);
                return;
            } else if (userId == null) {
                ToastUtil.showResult(this, ToastUtil.buildMessage(90001, "用户编号不能为空"), 90001, returnCode);
                return;
            } else if (userId.equals("") || userId.equals("null")) {
                ToastUtil.showResult(this, ToastUtil.buildMessage(90001, "用户编号不能为空"), 90001, returnCode);
                return;
            }
        } catch (Exception e) {
            ToastUtil.showResult(this, ToastUtil.buildMessage(90001, "有必传参数为空"), 90001, returnCode);
            return;
        }

        // Reached only when all four extras pass, and it starts the tag-9 request whose reply
        // fills accountText.
        queryUserInfo();
    }

    /**
     * This must run after initViews, because it configures the three edit fields that initViews
     * assigns.
     */
    public final void initPassGuard() {
        // The license is set before any field's keyboard is initialised.
        PassGuardEdit.setLicense(LicenseConfig.getLicense());
        // The SMS field is left unencrypted so its getText value can be sent as the plain "code"
        // parameter.
        smsCodeEdit.setEncrypt(false);
        smsCodeEdit.useNumberPad(true);
        smsCodeEdit.setMaxLength(6);
        smsCodeEdit.initPassGuardKeyBoard();

        // Both password fields get identical keys and settings, which makes their getMD5 digests
        // comparable in onClick.
        payPwdEdit.setCipherKey(LicenseConfig.alphabetKey);
        payPwdEdit.setPublicKey(LicenseConfig.rsaModulusHex);
        payPwdEdit.setEccKey(LicenseConfig.keyPairHex);
        payPwdEdit.setMaxLength(6);
        payPwdEdit.setButtonPress(true);
        payPwdEdit.useNumberPad(true);
        // Each typed character must match letters, digits, '@', '_' or '.', up to the 6-character
        // maximum.
        payPwdEdit.setInputRegex("[a-zA-Z0-9@_\\.]");
        payPwdEdit.initPassGuardKeyBoard();

        confirmPwdEdit.setCipherKey(LicenseConfig.alphabetKey);
        confirmPwdEdit.setPublicKey(LicenseConfig.rsaModulusHex);
        confirmPwdEdit.setEccKey(LicenseConfig.keyPairHex);
        confirmPwdEdit.setMaxLength(6);
        confirmPwdEdit.setButtonPress(true);
        confirmPwdEdit.useNumberPad(true);
        confirmPwdEdit.setInputRegex("[a-zA-Z0-9@_\\.]");
        confirmPwdEdit.initPassGuardKeyBoard();
    }


    public final void initViews() {
        // The loading dialog is created here but only ever shown or hidden through the handler.
        loadingDialog = DialogFactory.createLoadingDialog(this, "请稍后");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_img);
        toolbar.setNavigationIcon(R.mipmap.nav_back_white);
        toolbar.setNavigationOnClickListener(new NavBackListener(this));
        ((TextView) findViewById(R.id.toolbar_img_title)).setText("设置支付密码");

        payPwdEdit = (PassGuardEdit) findViewById(R.id.user_login_phone);
        confirmPwdEdit = (PassGuardEdit) findViewById(R.id.user_login_pwd);

        smsCodeEdit = (PassGuardEdit) findViewById(R.id.set_pay_sms_code);
        registerButton = (Button) findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);

        sendSmsCodeButton = (Button) findViewById(R.id.send_sms_code);
        sendSmsCodeButton.setOnClickListener(this);

        accountText = (TextView) findViewById(R.id.v_account);

    }


    /**
     * For the submit button the checks run in order and the first failure toasts and returns.
     * Since max length is 6, only exactly six characters pass the length check; a 5-character
     * entry gets the "less than 6" toast. Any other click id besides the SMS button is ignored.
     */
    @Override
    public void onClick(View view) {
        if (R.id.btn_register == view.getId()) {
            if (payPwdEdit.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "支付密码不能为空");
                return;
            } else if (payPwdEdit.getText().length() < 6) {
                ToastUtil.showToast(getApplicationContext(), "支付密码长度不能小于6位");
                return;
            } else if (confirmPwdEdit.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "确认支付密码不能为空");
                return;
            } else if (confirmPwdEdit.getMD5() == null || payPwdEdit.getMD5() == null) {
                ToastUtil.showToast(getApplicationContext(), "密码输入错误");
                return;
            } else if (!confirmPwdEdit.getMD5().equals(payPwdEdit.getMD5())) {
                ToastUtil.showToast(getApplicationContext(), "两次密码输入不一致");
                return;
            } else if (smsCodeEdit.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "验证码不能为空");
                return;
            }

            // The dialog shown here is hidden when the reply reaches showPayInfo or showErrMsg.
            showLoading();
            Map<String, String> params = new HashMap<>();
            params.put("orgNo", orgNo);
            params.put("userId", userId);
            // The confirmation digest is sent, and by the check above it equals the first field's
            // digest.
            params.put("newPwd", confirmPwdEdit.getMD5());
            params.put("code", smsCodeEdit.getText().toString());
            params.put("type", "2");
            // Tag 2 routes the reply to the set-password branch of showPayInfo.
            apiClient.requestM(getApplicationContext(), CipherUtil.signParams(CipherUtil.buildBaseParams(params), privateKey), 2);
        } else if (R.id.send_sms_code == view.getId()) {
            sendSmsCode();
        }
    }

    /**
     * 初始化
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        supportRequestWindowFeature(1);
        this.getWindow().addFlags(8192);                    //禁止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.jklib_activity_set_password);
        // The content view is adjusted only when the device reports a navigation bar.
        if (ViewHeightAdjuster.hasNavigationBar(getApplicationContext())) {
            ViewHeightAdjuster.attach(findViewById(android.R.id.content));
        }
        // 布局延伸到状态栏下，顶部栏按状态栏高度调整
        if (Build.VERSION.SDK_INT > 18) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            RelativeLayout top = (RelativeLayout) findViewById(R.id.toptop);
            // The top bar is resized from the status bar height, because the flags above draw the
            // layout underneath the status bar.
            top.setLayoutParams(StatusBarUtil.buildTopLayoutParams(this, StatusBarUtil.getStatusBarHeight(this)));
        }
        // The order matters: views first, then keyboard setup on those views, then intent checks,
        // which may fire the user-info request.
        this.initViews();
        this.initPassGuard();
        this.readIntentExtras();
    }


    // 点击手机返回按钮时回传用户取消的结果
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回键
            // After reporting the cancellation result, the key still goes to super, so the default
            // back handling runs.
            ToastUtil.showResult(this, ToastUtil.buildMessage(90001, "用户取消设置支付密码"), 90001, returnCode);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查网络连接，无网络时关闭页面
     */
    @Override
    public void onStart() {
        super.onStart();
        // Because this runs in onStart, the network check repeats every time the screen becomes
        // visible, not only on creation.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showToast(getApplicationContext(), "请先连接网络");
            finish();
        }
    }

    /**
     * A failed request only hides the loading dialog and shows no message itself.
     */
    @Override
    public void showErrMsg(String msg) {
        hideLoading();
    }

    /**
     * The method dispatches on the request tag, and in each branch an unverified signature skips
     * JSON parsing entirely.
     */
    @Override
    public void showPayInfo(String result, int reqNumber) throws UnsupportedEncodingException {

        hideLoading();

        if (reqNumber == 2) {
            if (SignUtils.verify(result, publicKey)) {
                MainBean bean = new Gson().fromJson(result, MainBean.class);
                // On result code "10000" the success runnable is posted to the UI thread and the
                // raw response is reported with 10000; any other code shows the bean's message
                // instead.
                if (bean.getCode().equals("10000")) {
                    runOnUiThread(new PaySuccessRunnable(this));
                    ToastUtil.showResult(this, result, 10000, returnCode);
                } else {
                    runOnUiThread(new PayMessageToastRunnable(this, bean));
                }
                // The response is logged whether the code was "10000" or not, but not when
                // verification failed.
                LogUtil.logError("0x2showPayInfo", result);
            } else {
                runOnUiThread(new SignFailedToastRunnable(this));
            }
        } else if (reqNumber == 1) {
            if (SignUtils.verify(result, publicKey)) {
                MainBean bean = new Gson().fromJson(result, MainBean.class);

                if (bean.getCode().equals("10000")) {
                    runOnUiThread(new SendCodeRunnable(this, bean));
                } else {
                    runOnUiThread(new ToastMessageRunnable(this, bean));
                }
                LogUtil.logError("0x2showPayInfo", result);
            } else {
                runOnUiThread(new VerifyFailedRunnable(this));
            }
        } else if (9 == reqNumber) {
            if (SignUtils.verify(result, publicKey)) {
                userInfo = new Gson().fromJson(result, UserInfoBean.class);
                LogUtil.logDebug("付款者用户信息1", new Gson().toJson(userInfo));
                if (userInfo.getCode().equals("10000")) {
                    // This relies on accountText already being assigned by initViews.
                    accountText.setText(NameMaskUtil.maskName(userInfo.getUserName()));
                } else if (userInfo.getCode().equals("20012")) {
                    ToastUtil.showResult(this, result, Integer.parseInt(userInfo.getCode()), returnCode);
                } else if (userInfo.getCode().equals("31002")) {
                    ToastUtil.showResult(this, result, Integer.parseInt(userInfo.getCode()), returnCode);
                }
            } else {
                ToastUtil.showResult(this, result, 9000, returnCode);
            }
        }
    }


    /**
     * 查询用户信息
     */
    public final void queryUserInfo() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("orgNo", orgNo);
        apiClient.requestO(this, CipherUtil.signParams(CipherUtil.buildBaseParams(params), privateKey), 9);
    }


    /**
     * msgType is fixed, and tag 1 sends the reply to the SMS branch of showPayInfo.
     */
    public final void sendSmsCode() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orgNo", orgNo);
        params.put("msgType", "zhaohuimima");
        params.put("userId", userId);
        apiClient.requestN(getApplicationContext(), CipherUtil.signParams(CipherUtil.buildBaseParams(params), privateKey), 1);
    }

    /**
     * A fresh Message with what 2 is posted, so this can be called from any code holding the
     * activity.
     */
    public void showLoading() {
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    /**
     * showErrMsg and showPayInfo both call this first, so the dialog is released on every reply,
     * whether it succeeds or fails.
     */
    public void hideLoading() {
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    static {
        // The native PassGuard library is loaded when the class initialises, which happens before
        // onCreate builds any PassGuardEdit.
        System.loadLibrary("PassGuard");
    }

    /**
     * These static accessors take the activity as an argument and expose returnCode, the SMS
     * button and the loading dialog to code outside the class.
     */
    public static Integer getReturnCode(JK_SetPayPassWordActivity activity) {
        return activity.returnCode;
    }

    public static Button getSendSmsCodeButton(JK_SetPayPassWordActivity activity) {
        return activity.sendSmsCodeButton;
    }

    public static Dialog getLoadingDialog(JK_SetPayPassWordActivity activity) {
        return activity.loadingDialog;
    }

}
