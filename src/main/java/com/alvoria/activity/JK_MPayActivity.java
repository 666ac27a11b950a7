/*
 * Runs a balance-payment screen: it reads the order, account and key parameters from the launching
 * Intent, rejects the order if any is missing or the amount fails the check, then starts a
 * BankCardBindingTask whose callbacks fill the payer and payee details. When the pay button is
 * pressed, it either restarts that flow or opens a six-digit PassGuard password dialog. It then
 * submits a request signed with privateKey through payPresenter. Responses reach showPayInfo or
 * showErrMsg, are verified with publicKey and lead to a success screen, a message, or a result
 * sent back with ToastUtil.sendResult under returnCode. Progress is driven by messages posted to
 * uiHandler.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.passguard.PassGuardEdit;

import com.alvoria.R;
import com.alvoria.bean.MerchUserInfoBean;
import com.alvoria.bean.UserInfoBean;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AmountParser;
import unnamed.BankCardBindingTask;
import unnamed.CipherUtil;
import unnamed.DialogFactory;
import unnamed.DismissClickListener;
import unnamed.LicenseConfig;
import unnamed.LogUtil;
import unnamed.MPayCancelClickListener;
import unnamed.MPayHandler;
import unnamed.NameMaskUtil;
import unnamed.PayButtonClickListener;
import unnamed.PayCallback;
import unnamed.PayFailureRunnable;
import unnamed.PayNoticeRunnable;
import unnamed.PayPasswordDialog;
import unnamed.PayPasswordWatcher;
import unnamed.PayPresenter;
import unnamed.SignUtils;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.UserInfoListener;

/**
 * 余额支付
 * Activity
 */
public class JK_MPayActivity extends JK_BaseActivity implements PayCallback, View.OnClickListener, UserInfoListener {


    static {
        // Runs once when the class is initialised, so the native PassGuard library is loaded
        // before any PassGuardEdit in the password dialog is created or configured.
        System.loadLibrary("PassGuard");
    }

    // 供监听器、Handler 等外部类访问
    public static String getOrderNo(JK_MPayActivity activity) {
        return activity.mOrderNo;
    }

    public static Integer getReturnCode(JK_MPayActivity activity) {
        return activity.returnCode;
    }

    public static PassGuardEdit getPasswordEdit(JK_MPayActivity activity) {
        return activity.passwordEdit;
    }

    public static Dialog getLoadingDialog(JK_MPayActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * Delegates to submitPayment, so it needs userInfo to have been set through onUserInfo first.
     */
    public static void doSubmitPayment(JK_MPayActivity activity, String pwd) {
        activity.submitPayment(pwd);
    }

    public Dialog tipDialog;
    public Integer returnCode;

    public PayPresenter payPresenter = new PayPresenter(this);
    public String receivablesUserId = "";//收款用户号
    public String mOrderNo = "";//交易流水号
    public String orgNo = "";//商户号
    /**
     * Used by SignUtils.verify to check each response in showPayInfo; initViews rejects the order
     * when it is null or empty.
     */
    public String publicKey;//公钥
    public String payUserId = "";//下单用户号
    public String orderName = "";//订单名称
    public String rechargeAmt = "";//交易金额
    public String receivablesOrgNo = "";//收款商户号
    public String payType = "1";//支付方式
    /**
     * Sent unchanged as the payChannelCode request parameter in submitPayment.
     */
    public String payChannelCode = LicenseConfig.qbTag;//支付方式编码
    /**
     * Signs every outgoing request in submitPayment through CipherUtil.signParams.
     */
    public String privateKey;
    public String orderSource = "";
    public String remark = "";
    public String extraText = "";


    public PayPasswordDialog passwordDialog;
    public PassGuardEdit passwordEdit;
    public Dialog loadingDialog;
    /**
     * Attached to the password field each time the dialog is built in onClick.
     */
    public TextWatcher passwordWatcher = new PayPasswordWatcher(this);
    public UserInfoBean userInfo;
    public TextView payNameView;
    public TextView payMoneyView;
    public TextView orderNoView;
    public TextView payCompanyView;

    public void stopPayProgress() {
        // Posts a message with what = 1 to uiHandler; what MPayHandler does with it is decided
        // there, and posting keeps the work on the handler's thread whichever thread the payment
        // callback runs on.
        Message msg = new Message();
        msg.what = 1;
        uiHandler.sendMessage(msg);
    }

    public Handler uiHandler = new MPayHandler(this);

    public void startPayProgress() {
        // The counterpart of stopPayProgress, posting what = 2 so that MPayHandler handles it.
        Message msg = new Message();
        msg.what = 2;
        uiHandler.sendMessage(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is handled as a finished payment. The intent's int "resultString" and
        // "msg", the order number and the current local time as yyyy-MM-dd HH:mm:ss are packed
        // into JSON and sent with code 10000, and then the screen finishes. If the JSON put fails,
        // finish is skipped.
        if (resultCode == 1 && data != null) {//支付
            int resultString = data.getExtras().getInt("resultString");
            String retMessage = data.getExtras().getString("msg");
            Log.i("MPayActivity主程序调用", resultString + "");
            JSONObject orderPayVboJsonObj = new JSONObject();
            try {
                orderPayVboJsonObj.put("code", resultString);
                orderPayVboJsonObj.put("msg", retMessage);
                orderPayVboJsonObj.put("mOrderNo", mOrderNo);
                orderPayVboJsonObj.put("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                ToastUtil.sendResult(this, orderPayVboJsonObj.toString(), 10000, returnCode);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (resultCode == returnCode && data != null) {
            Integer resultCode2 = data.getIntExtra("resultCode", 0);
            String resultString2 = data.getExtras().getString("resultJson");
            Log.i("MPayActivity主程序调用", resultString2);
            if (resultCode2 == 10000) {
                startPayFlow();
            } else if (resultCode2 == 90001) {
                try {
                    JSONObject orderPayVboJsonObj = new JSONObject(resultString2);
                    orderPayVboJsonObj.put("mOrderNo", mOrderNo);
                    ToastUtil.sendResult(this, orderPayVboJsonObj.toString(), 90001, returnCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }


    }


    @Override
    public int getLayoutResId() {
        return R.layout.jklib_activity_m_pay;
    }

    @Override
    public void initViews() {
        // Every parameter comes from the launching Intent, and returnCode defaults to 0 when
        // absent. The checks run in order, and the first empty or null value sends a 90001 result
        // and returns, so startPayFlow is never reached.
        Bundle extras = getIntent().getExtras();
        orgNo = extras.getString("orgNo");
        payUserId = extras.getString("payUserId");
        privateKey = extras.getString("private_key");
        publicKey = extras.getString("public_Key");
        receivablesOrgNo = extras.getString("receivablesOrgNo");
        receivablesUserId = extras.getString("receivablesUserId");
        mOrderNo = extras.getString("mOrderNo");
        orderName = extras.getString("orderName");
        rechargeAmt = extras.getString("rechargeAmt");
        orderSource = extras.getString("orderSource");
        remark = extras.getString("remark");
        returnCode = extras.getInt("returnCode", 0);

        if (publicKey == null || publicKey.equals("")) {
            ToastUtil.sendResult(this, ToastUtil.buildResultJson(90001, "初始化参数public_Key有误", mOrderNo), 90001, returnCode);
            return;
        }
        if (privateKey == null || privateKey.equals("")) {
            ToastUtil.sendResult(this, ToastUtil.buildResultJson(90001, "初始化参数private_key有误", mOrderNo), 90001, returnCode);
            return;
        }
        if (payUserId == null || payUserId.equals("")) {
            ToastUtil.sendResult(this, ToastUtil.buildResultJson(90001, "初始化参数payUserId有误", mOrderNo), 90001, returnCode);
            return;
        }
        if (orgNo == null || orgNo.equals("")) {
            ToastUtil.sendResult(this, ToastUtil.buildResultJson(90001, "初始化参数payOrgNo有误", mOrderNo), 90001, returnCode);
            return;
        }
        if (receivablesOrgNo == null || receivablesOrgNo.equals("")) {
            ToastUtil.sendResult(this, ToastUtil.buildResultJson(90001, "初始化参数payOrgNo有误", mOrderNo), 90001, returnCode);
            return;
        }
        if (orderName == null || orderName.equals("")) {
            ToastUtil.sendResult(this, ToastUtil.buildResultJson(90001, "初始化参数有误", mOrderNo), 90001, returnCode);
            return;
        }
        if (receivablesUserId == null || receivablesUserId.equals("")) {
            ToastUtil.sendResult(this, ToastUtil.buildResultJson(90001, "初始化参数receivablesUserId有误", mOrderNo), 90001, returnCode);
            return;
        }
        if (mOrderNo == null || mOrderNo.equals("")) {
            ToastUtil.sendResult(this, ToastUtil.buildResultJson(90001, "初始化参数mOrderNo有误", mOrderNo), 90001, returnCode);
            return;
        }
        if (rechargeAmt == null || rechargeAmt.equals("")) {
            ToastUtil.sendResult(this, ToastUtil.buildResultJson(90001, "初始化参数有误", mOrderNo), 90001, returnCode);
            return;
        }
        // Only a compare result other than 0 or 1 lets the order continue; all other amounts are
        // refused with "金额不正确".
        int amountStatus = AmountParser.compare("0.00", rechargeAmt);
        if (amountStatus == 0 || amountStatus == 1) {
            ToastUtil.sendResult(this, ToastUtil.buildResultJson(90001, "金额不正确", mOrderNo), 90001, returnCode);
            return;
        }

        // The three text views are assigned in initData, so that method must already have run
        // before these setText calls.
        startPayFlow();
        payNameView.setText("商品名称:" + orderName);
        payMoneyView.setText("￥" + AmountParser.format(rechargeAmt));
        orderNoView.setText("商户订单号:" + mOrderNo);

    }

    @Override
    public void initData() {

        // On API 19 and above, the layout is allowed to extend under the status bar. The toptop
        // view then gets layout params built from the status bar height, so the header still
        // clears it.
        if (Build.VERSION.SDK_INT > 18) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            RelativeLayout toptop = (RelativeLayout) findViewById(com.alvoria.R.id.toptop);
            RelativeLayout.LayoutParams lp = StatusBarUtil.createRelativeLayoutParams(this, StatusBarUtil.getStatusBarHeight(this));
            toptop.setLayoutParams(lp);
        }


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_img);
        toolbar.setNavigationIcon(R.mipmap.nav_back_white);
        // The navigation icon's click handling is delegated to MPayCancelClickListener, which
        // receives this activity.
        toolbar.setNavigationOnClickListener(new MPayCancelClickListener(this));
        ((TextView) findViewById(R.id.toolbar_img_title)).setText("余额支付");
        loadingDialog = DialogFactory.createLoadingDialog(this, "请稍后");

        payNameView = (TextView) findViewById(R.id.pay_name);
        payMoneyView = (TextView) findViewById(R.id.pay_money);
        payCompanyView = (TextView) findViewById(R.id.pay_company);
        // pay_ok routes to onClick below, which decides between restarting the flow and asking for
        // a password.
        findViewById(R.id.pay_ok).setOnClickListener(JK_MPayActivity.this);
        orderNoView = (TextView) findViewById(R.id.morder_no);


    }

    public final void startPayFlow() {
        // The task object is not kept. The activity passes itself as the last argument, and it
        // also implements UserInfoListener; userInfo is set only through onUserInfo.
        new BankCardBindingTask(this, orgNo, payUserId, receivablesUserId, receivablesOrgNo, privateKey, publicKey, 0, returnCode, this);
    }

    @Override
    public void showPayInfo(String retJson, int type) throws UnsupportedEncodingException {
        // Progress is stopped before anything else, even when the type is neither 1 nor 3 or the
        // signature fails; in those cases nothing further happens.
        stopPayProgress();
        if (type == 1) {
            LogUtil.logError("0x1showPayInfo", retJson);
            // The raw response must verify against publicKey before its code is trusted. On code
            // 10000 the success screen opens with request code 1, and its result comes back
            // through onActivityResult.
            boolean verifyPost = SignUtils.verify(retJson, publicKey);
            if (verifyPost) {
                try {
                    JSONObject json2Obj = new JSONObject(retJson);
                    int code = Integer.parseInt(json2Obj.get("code") + "");
                    String msg = json2Obj.get("msg") + "";
                    if (code == 10000) {
                        Intent intent = new Intent();
                        intent.setClass(JK_MPayActivity.this, JK_PaySuccessActivity.class);
                        intent.putExtra("mOrderNo", mOrderNo);
                        intent.putExtra("rechargeAmt", rechargeAmt);
                        JK_MPayActivity.this.startActivityForResult(intent, 1);
                    } else if (code == 9000) {
                        // For type 1, code 9000 shows only a toast, while other non-success codes
                        // run PayFailureRunnable on the UI thread.
                        ToastUtil.showToast(getApplicationContext(), msg);
                    } else {
                        runOnUiThread(new PayFailureRunnable(this, msg));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (type == 3) {
            LogUtil.logError("0x3showPayInfo", retJson);
            // Same routing as type 1, except that code 9000 runs PayNoticeRunnable on the UI
            // thread. This branch also catches every exception, not only JSONException.
            boolean verify = SignUtils.verify(retJson, publicKey);
            if (verify) {
                LogUtil.logError("0x1", retJson);
                try {
                    JSONObject json2Obj = new JSONObject(retJson);
                    int code = Integer.parseInt(json2Obj.get("code") + "");
                    String msg = json2Obj.get("msg") + "";
                    if (code == 10000) {
                        Intent intent = new Intent();
                        intent.setClass(JK_MPayActivity.this, JK_PaySuccessActivity.class);
                        intent.putExtra("mOrderNo", mOrderNo);
                        intent.putExtra("rechargeAmt", rechargeAmt);
                        JK_MPayActivity.this.startActivityForResult(intent, 1);
                    } else {
                        if (9000 == code) {
                            runOnUiThread(new PayNoticeRunnable(this, msg));
                        } else {
                            runOnUiThread(new PayFailureRunnable(this, msg));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }


    @Override
    public void showErrMsg(String errorMsg) {
        stopPayProgress();
        JSONObject orderPayVboJsonObj = new JSONObject();
        try {
            // Here "code" is put as the string "90001", while sendResult still receives the int
            // 90001 and returnCode.
            orderPayVboJsonObj.put("code", "90001");
            orderPayVboJsonObj.put("msg", errorMsg);
            orderPayVboJsonObj.put("mOrderNo", mOrderNo);
            ToastUtil.sendResult(this, orderPayVboJsonObj.toString(), 90001, returnCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pay_ok) {
            // Without userInfo no payment can be built, since submitPayment reads
            // userInfo.getUserId().
            if (userInfo != null) {
                // A payPwd of "0", or an empty id-card name or number, sends the user back through
                // startPayFlow instead of showing the password dialog.
                if (userInfo.getPayPwd().equals("0")) {
                    startPayFlow();
                    return;
                } else {
                    if (userInfo.getIdCardName() == null || userInfo.getIdCardName().equals("")) {
                        startPayFlow();
                        return;
                    } else if (userInfo.getIdCardNo() == null || userInfo.getIdCardNo().equals("")) {
                        startPayFlow();
                        return;
                    }
                }
                // The dialog must be shown before findViewById can return its children. Both
                // cancel controls dismiss through DismissClickListener, and the pay button hands
                // over to PayButtonClickListener.
                passwordDialog = new PayPasswordDialog(this);
                passwordDialog.show();
                passwordEdit = (PassGuardEdit) passwordDialog.findViewById(R.id.pw_EditText);
                TextView cancelBtn = (TextView) passwordDialog.findViewById(R.id.titlebar_back_textview);
                cancelBtn.setOnClickListener(new DismissClickListener(JK_MPayActivity.this));
                Button payBtn = (Button) passwordDialog.findViewById(R.id.pay);
                payBtn.setOnClickListener(new PayButtonClickListener(this));
                Button quxiaobtn = (Button) passwordDialog.findViewById(R.id.quxiao);
                quxiaobtn.setOnClickListener(new DismissClickListener(this));

                // The license is set before initPassGuardKeyBoard; the field encrypts input, uses
                // a number pad and accepts at most 6 digits.
                PassGuardEdit.setLicense(LicenseConfig.getLicense());
                passwordEdit.setEncrypt(true);
                passwordEdit.useNumberPad(true);
                passwordEdit.setMaxLength(6);
                passwordEdit.initPassGuardKeyBoard();
                passwordEdit.addTextChangedListener(passwordWatcher);

            } else {
                ToastUtil.showToast(getApplicationContext(), "用户信息错误");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after dismissing means getLoadingDialog returns null once the activity
        // is destroyed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtil.logError("用户点击返回", KeyEvent.KEYCODE_BACK + "");
            // The back key reports a 90001 "用户取消" result to the caller, and super still gets the
            // event afterwards.
            ToastUtil.sendResult(this, ToastUtil.buildResultJson(90001, "用户取消", mOrderNo), 90001, returnCode);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUserInfo(UserInfoBean b) {
        userInfo = b;
    }

    @Override
    public void onMerchUserInfo(MerchUserInfoBean b) {
        // An id-card name that is null, empty or the literal text "null" counts as absent. In that
        // case the user name is shown, masked by NameMaskUtil.mask only when shouldMask says so.
        if (b.getIdCardName() == null || b.getIdCardName().equals("") || b.getIdCardName().equals("null")) {
            if (!NameMaskUtil.shouldMask(b.getUserName())) {
                String userName = b.getUserName();
                payCompanyView.setText(userName);
            } else {
                String userName2 = NameMaskUtil.mask(b.getUserName());
                payCompanyView.setText(userName2);
            }
        } else {
            String userName3;
            // Only the last character of the id-card name is kept. A three-character name such as
            // "ABC" becomes "**C", and a two-character name "AB" becomes "*B".
            if (b.getIdCardName().length() >= 3) {
                userName3 = "**" + b.getIdCardName().substring(b.getIdCardName().length() - 1);
            } else {
                userName3 = "*" + b.getIdCardName().substring(b.getIdCardName().length() - 1);
            }
            payCompanyView.setText(userName3);
        }
    }

    public final void submitPayment(String pwd) {
        startPayProgress();
        // The payer id is taken from userInfo, not from the payUserId extra.
        Map<String, String> params = new HashMap<>();
        params.put("payChannelCode", payChannelCode);
        params.put("rechargeAmt", rechargeAmt);//交易金额
        params.put("mOrderNo", mOrderNo);//交易流水号
        params.put("orgNo", orgNo);//商户号
        params.put("merchantOrgNo", receivablesOrgNo);
        params.put("userId", receivablesUserId);
        params.put("payUserId", userInfo.getUserId());
        params.put("remark", remark);
        // The map is logged before the password is added, so payPassWord never reaches this log
        // line.
        LogUtil.logError("下单bimap", params + "");
        params.put("payPassWord", pwd);
        // The parameters are first wrapped by buildBaseParams, then signed with privateKey, and
        // sent with type 1. Replies are handled by showPayInfo, which acts only on types 1 and 3.
        payPresenter.requestB(getApplicationContext(), CipherUtil.signParams(CipherUtil.buildBaseParams(params), privateKey), 1);
    }
}
