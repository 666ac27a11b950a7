/*
 * Shows a screen that checks the credentials passed by the caller and lets the user either set a
 * new password or change the current one, then opens the matching child screen. onCreate secures
 * the window and fits the layout under the status bar, then runs initViews, initPassGuard and
 * initData in that order. initData reads orgNo, both keys, phone and userId from the launching
 * Intent, and any missing value ends the screen through returnResult. returnResult is also how a
 * child screen's reply is passed back to the caller. The PayCallback methods hide the loading
 * dialog through the handler, check the response signature with the public key, and post a UI task
 * built from the parsed MainBean.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.passguard.PassGuardEdit;

import com.google.gson.Gson;
import com.alvoria.R;
import com.alvoria.bean.MainBean;

import java.io.UnsupportedEncodingException;

import unnamed.DialogFactory;
import unnamed.LicenseConfig;
import unnamed.LogUtil;
import unnamed.NetworkUtil;
import unnamed.PassWordDialogHandler;
import unnamed.PayCallback;
import unnamed.PayPresenter;
import unnamed.ShowPassWordVerifyFailTask;
import unnamed.ShowPayMessageTask;
import unnamed.VerifyFailToastTask;
import unnamed.ShowResultAndFinishTask;
import unnamed.SignUtils;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.FinishClickListener;
import unnamed.ViewHeightAdjuster;

/**
 * 设置密码类型选择
 */

public class JK_PayPassWordTypeActivity extends AppCompatActivity implements View.OnClickListener, PayCallback {


    /**
     * Built in the constructor with this activity as its PayCallback, so it can report back
     * through showPayInfo and showErrMsg.
     */
    public PayPresenter payPresenter;
    /**
     * Set to 0 in initData; it picks the title texts there and, in onClick, which child screen
     * opens (0 payment password, 1 login password).
     */
    public int payType ;//1:登录密码 0：支付密码

    /**
     * Found in initViews and set up in initPassGuard; smsCodeEdit is left unencrypted, while
     * phoneEdit and passwordEdit get the cipher, public and ECC keys.
     */
    public PassGuardEdit smsCodeEdit ,phoneEdit,passwordEdit;
    /**
     * registerButton opens a set-password screen and updateButton a change-password screen; all
     * three buttons get this activity as click listener.
     */
    public Button registerButton,sendSmsCodeButton,updateButton;//注册按钮
    /**
     * Copied from the launching Intent in initData and passed on unchanged to every child screen;
     * publicKey also checks response signatures in showPayInfo.
     */
    public String orgNo,privateKey,publicKey,phone,userId;

    /**
     * Created in initViews; it is hidden only through the handler message that dismissLoading
     * sends.
     */
    public Dialog loadingDialog; // 显示加载对话窗
    public TextView descriptionText,subDescriptionText,titleText;//设置密码描述
    static {
        // Runs once when the class is first initialised, so the native PassGuard library is loaded
        // before any PassGuardEdit in this screen is set up.
        System.loadLibrary("PassGuard");
    }
    /**
     * Both helpers get the activity before onCreate, when every view field is still null until
     * initViews runs.
     */
    public JK_PayPassWordTypeActivity() {
        this.payPresenter = new PayPresenter(this);
        this.handler = new PassWordDialogHandler(this);
    }

    /**
     * Receives the what=1 message from dismissLoading; it was built with this activity in the
     * constructor.
     */
    public Handler handler;
    /**
     * Static accessor that lets code holding only the activity reach its loading dialog; it
     * returns null before initViews has run.
     */
    public static Dialog getLoadingDialog(JK_PayPassWordTypeActivity activity) {
        return activity.loadingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature id 1 is Window.FEATURE_NO_TITLE, which has to be requested before
        // setContentView.
        supportRequestWindowFeature(1);
        getWindow().addFlags(8192); // 禁止截屏
        // 8192 is WindowManager.LayoutParams.FLAG_SECURE; setFlags with the same value as mask
        // sets it again and leaves the other flags as they are.
        getWindow().setFlags(8192, 8192);
        setContentView(R.layout.jklib_activity_set_password_type);
        // The content view is handed to ViewHeightAdjuster only when the device reports a
        // navigation bar.
        if (ViewHeightAdjuster.hasNavigationBar(this.getApplicationContext())) {
            ViewHeightAdjuster.attach(this.findViewById(android.R.id.content));
        }
        //android系统版本号大于18时使用沉浸式布局
        if (Build.VERSION.SDK_INT > 18) {
            //布局延伸到状态栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //获取需要动态设置paddingtop的控件
            RelativeLayout paddingtop = findViewById(R.id.toptop);
            //获取状态栏高度
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
            // Gives the toptop bar layout params built from the measured status bar height, so its
            // content sits below the status bar now that the layout extends under it.
            paddingtop.setLayoutParams(StatusBarUtil.createLayoutParams(this, statusBarHeight));
        } else {
            // On API 18 and below the layout is not extended, so only the status bar colour is
            // set.
            StatusBarUtil.setStatusBarColor(this, R.color.c_4d4d4d);
        }
        // Order matters: initPassGuard and initData both use fields that initViews assigns, and
        // would throw NullPointerException if run first.
        this.initViews();
        this.initPassGuard();
        this.initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, not only on creation, so coming back to the screen without a
        // connection also closes it.
        if (!NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
            ToastUtil.show(this.getApplicationContext(), "请先连接网络");
            this.finish();
        }

    }
    public final void initPassGuard() {
        // The license is set once on the class, ahead of all three initPassGuardKeyBoard calls.
        PassGuardEdit.setLicense(LicenseConfig.getLicense()); // 设置安全控件授权文件
        // The SMS code field is plain input: no encryption, a digit pad and at most 6 characters.
        smsCodeEdit.setEncrypt(false);
        smsCodeEdit.useNumberPad(true);
        smsCodeEdit.setMaxLength(6);
        smsCodeEdit.initPassGuardKeyBoard();
        // phoneEdit and passwordEdit are set up alike except for reordering: phoneEdit takes
        // LicenseConfig.chaosPressKey and passwordEdit takes PassGuardEdit.KEY_CHAOS_PRESS_KEY.
        phoneEdit.setCipherKey(LicenseConfig.alphabetKey);
        phoneEdit.setPublicKey(LicenseConfig.rsaModulusHex);
        phoneEdit.setEccKey(LicenseConfig.keyPairHex);
        phoneEdit.setMaxLength(6);
        phoneEdit.setButtonPress(true);
        phoneEdit.useNumberPad(true);
        phoneEdit.setReorder(LicenseConfig.chaosPressKey);
        // The pattern describes one allowed character: a letter, a digit, @, _ or a dot; the
        // number pad and the length of 6 still apply.
        phoneEdit.setInputRegex("[a-zA-Z0-9@_\\.]");
        phoneEdit.initPassGuardKeyBoard();
        passwordEdit.setCipherKey(LicenseConfig.alphabetKey);
        passwordEdit.setPublicKey(LicenseConfig.rsaModulusHex);
        passwordEdit.setEccKey(LicenseConfig.keyPairHex);
        passwordEdit.setMaxLength(6);
        passwordEdit.setButtonPress(true);
        passwordEdit.useNumberPad(true);
        passwordEdit.setReorder(PassGuardEdit.KEY_CHAOS_PRESS_KEY);
        passwordEdit.setInputRegex("[a-zA-Z0-9@_\\.]");
        passwordEdit.initPassGuardKeyBoard();
    }
    public final void initViews() {
        // Created here, before any callback can call dismissLoading.
        this.loadingDialog = DialogFactory.createLoadingDialog(this, "请稍后");
        Toolbar toolbar = this.findViewById(R.id.toolbar_img);
        toolbar.setNavigationIcon(R.mipmap.nav_back_white);
        // The back arrow ends the screen through FinishClickListener, without a result being set
        // here.
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));

        this.titleText = this.findViewById(R.id.toolbar_img_title);

        this.phoneEdit = this.findViewById(R.id.user_login_phone);
        this.passwordEdit = this.findViewById(R.id.user_login_pwd);
        this.smsCodeEdit = this.findViewById(R.id.set_pay_sms_code);//验证码
        this.registerButton = this.findViewById(R.id.btn_register);
        this.registerButton.setOnClickListener(this);

        this.updateButton = findViewById(R.id.btn_register1);
        this.updateButton.setOnClickListener(this);

        this.sendSmsCodeButton = this.findViewById(R.id.send_sms_code);
        this.sendSmsCodeButton.setOnClickListener(this);
        // miaoshu shows the masked phone and miaoshu1 the password-type line; both are filled in
        // initData.
        this.descriptionText = this.findViewById(R.id.miaoshu);
        this.subDescriptionText = this.findViewById(R.id.miaoshu1);
    }


    public final void initData() {
        // Fixed to 0 before the checks, so the payment-password texts and screens are used.
        this.payType = 0;
        this.orgNo = this.getIntent().getStringExtra("orgNo"); //机构号
        this.privateKey = this.getIntent().getStringExtra("private_key");//客户私钥
        this.publicKey = this.getIntent().getStringExtra("public_Key");//客户公钥
        this.phone = this.getIntent().getStringExtra("phone");//手机号
        this.userId = this.getIntent().getStringExtra("userId");//用户ID

        // Fields are checked in the order orgNo, privateKey, publicKey, userId, phone. The first
        // one that is null, empty or the text "null" ends the screen through returnResult with
        // error 90001, and later fields are not checked.
        if (this.orgNo == null) {
            this.returnResult(ToastUtil.formatError(90001, "机构号不能为空"));
            return;
        }
        if (this.orgNo.equals("") || this.orgNo.equals("null")) {
            this.returnResult(ToastUtil.formatError(90001, "机构号不能为空"));
            return;
        }
        if (this.privateKey == null) {
            this.returnResult(ToastUtil.formatError(90001, "私钥不能为空"));
            return;
        }
        if (this.privateKey.equals("") || this.privateKey.equals("null")) {
            this.returnResult(ToastUtil.formatError(90001, "私钥不能为空"));
            return;
        }
        if (this.publicKey == null) {
            this.returnResult(ToastUtil.formatError(90001, "公钥不能为空"));
            return;
        }
        if (this.publicKey.equals("") || this.publicKey.equals("null")) {
            this.returnResult(ToastUtil.formatError(90001, "公钥不能为空"));
            return;
        }
        if (this.userId == null) {
            this.returnResult(ToastUtil.formatError(90001, "userId不能为空"));
            return;
        }
        if (this.userId.equals("") || this.userId.equals("null")) {
            this.returnResult(ToastUtil.formatError(90001, "userId不能为空"));
            return;
        }
        if (this.phone == null) {
            this.returnResult(ToastUtil.formatError(90001, "phone不能为空"));
            return;
        }
        if (this.phone.equals("") || this.phone.equals("null")) {
            this.returnResult(ToastUtil.formatError(90001, "phone不能为空"));
            return;
        }
        // Keeps the first 3 and last 4 digits of an 11-digit run: 13812345678 becomes 138****5678.
        // A phone with no such run is shown unchanged.
        String hideMask = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        descriptionText.setText("您是否记得账号" + hideMask);

        // payType was set to 0 above, so this branch always runs here.
        if (payType == 0) {
            titleText.setText("设置支付密码");
            subDescriptionText.setText("当前使用的支付密码");
        } else {
            titleText.setText("设置登录密码");
            subDescriptionText.setText("当前使用的登录密码");
        }
    }

    /**
     * 页面跳转回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0 with data is handled: the child's resultJson is passed on through
        // returnResult, which also ends this screen. Other codes leave it open.
        if (resultCode == 0) {
            if (data != null) {
                String result = data.getExtras().getString("resultJson");
                this.returnResult(result);
            }
        }
    }

    /**
     * Both buttons branch on payType to one of four child screens. Each one gets the same five
     * extras plus pwd_type 1 and request code 0, so its reply comes to onActivityResult. A payType
     * other than 0 or 1 opens nothing.
     */
    @Override
    public void onClick(View v) {
        if(R.id.btn_register == v.getId()){
            if(this.payType == 0){//设置支付密码
                Intent intent = new Intent();
                intent.setClass(JK_PayPassWordTypeActivity.this, JK_SetPayPassWordActivity.class);
                intent.putExtra("orgNo", this.orgNo);//机构号
                intent.putExtra("userId", this.userId);//用户编号
                intent.putExtra("phone", this.phone);//用户手机
                intent.putExtra("private_key", this.privateKey);//私钥
                intent.putExtra("public_Key", this.publicKey);//公钥
                intent.putExtra("pwd_type", 1);//设置密码类型
                JK_PayPassWordTypeActivity.this.startActivityForResult(intent, 0);
            } else if(this.payType == 1){//设置登录密码
                Intent intent = new Intent();
                intent.setClass(JK_PayPassWordTypeActivity.this, JK_SetLogingPassWordActivity.class);
                intent.putExtra("orgNo", this.orgNo);//机构号
                intent.putExtra("userId", this.userId);//用户编号
                intent.putExtra("phone", this.phone);//用户手机
                intent.putExtra("private_key", this.privateKey);//私钥
                intent.putExtra("public_Key", this.publicKey);//公钥
                intent.putExtra("pwd_type", 1);//设置密码类型
                JK_PayPassWordTypeActivity.this.startActivityForResult(intent, 0);
            }
        } else if(R.id.btn_register1 == v.getId()){//修改
            if(this.payType == 0){//修改支付密码
                Intent intent = new Intent();
                intent.setClass(JK_PayPassWordTypeActivity.this, JK_UpdatePayPassWordActivity.class);
                intent.putExtra("orgNo", this.orgNo);//机构号
                intent.putExtra("userId", this.userId);//用户编号
                intent.putExtra("phone", this.phone);//用户手机
                intent.putExtra("private_key", this.privateKey);//私钥
                intent.putExtra("public_Key", this.publicKey);//公钥
                intent.putExtra("pwd_type", 1);//设置密码类型
                JK_PayPassWordTypeActivity.this.startActivityForResult(intent, 0);
            } else if(this.payType == 1){//修改登录密码
                Intent intent = new Intent();
                intent.setClass(JK_PayPassWordTypeActivity.this, JK_UpdateLogingPassWordActivity.class);
                intent.putExtra("orgNo", this.orgNo);//机构号
                intent.putExtra("userId", this.userId);//用户编号
                intent.putExtra("phone", this.phone);//用户手机
                intent.putExtra("private_key", this.privateKey);//私钥
                intent.putExtra("public_Key", this.publicKey);//公钥
                intent.putExtra("pwd_type", 1);//设置密码类型
                JK_PayPassWordTypeActivity.this.startActivityForResult(intent, 0);
            }
        }
    }
    /**
     * Hides the loading dialog first. Types 2 and 1 are handled the same way except for the UI
     * task, and any other type only hides the dialog.
     */
    @Override
    public void showPayInfo(String resultJson, int type) throws UnsupportedEncodingException {
        this.dismissLoading();
        if (type == 2) {
            // The JSON is parsed into MainBean only after verify returns true, so a response that
            // fails the check is never parsed. Type 2 posts ShowResultAndFinishTask on success and
            // VerifyFailToastTask on failure.
            boolean isVerify = SignUtils.verify(resultJson, this.publicKey);
            if (isVerify) {
                Gson gson = new Gson();
                MainBean mainBean = gson.fromJson(resultJson, MainBean.class);
                //展示支付结果
                this.runOnUiThread(new ShowResultAndFinishTask(this, mainBean));
                LogUtil.logError("0x2showPayInfo", resultJson);
            } else {
                //此处需注意：验签没有成功
                this.runOnUiThread(new VerifyFailToastTask(this));
            }
        } else if (type == 1) {
            // Type 1 posts ShowPayMessageTask on success and ShowPassWordVerifyFailTask when the
            // signature check fails.
            boolean isVerify = SignUtils.verify(resultJson, this.publicKey);
            if (isVerify) {
                Gson gson = new Gson();
                MainBean mainBean = gson.fromJson(resultJson, MainBean.class);
                //展示支付结果
                this.runOnUiThread(new ShowPayMessageTask(this, mainBean));
                LogUtil.logError("0x2showPayInfo", resultJson);
            } else {
                //此处需注意：验签没有成功
                this.runOnUiThread(new ShowPassWordVerifyFailTask(this));
            }
        }
    }

    /**
     * Only hides the loading dialog; the message itself is not shown.
     */
    @Override
    public void showErrMsg(String errMsg) {
        this.dismissLoading();
    }
    /**
     * 返回结果json并关闭页面
     */
    public final void returnResult(String json) {
        // Result code 4 carries the JSON under resultJson and 10000 under resultCode. finish
        // follows, so every call ends the screen, including calls made from initData during
        // onCreate.
        Intent intent = new Intent();
        intent.putExtra("resultCode", 10000);
        intent.putExtra("resultJson", json);
        this.setResult(4, intent);
        this.finish();
    }
    /**
     * Sends message what=1 to the handler rather than touching the dialog, so the handler's thread
     * does the dismissal.
     */
    public void dismissLoading() {
        Message msg = new Message();
        msg.what = 1;
        this.handler.sendMessage(msg);
    }
}
