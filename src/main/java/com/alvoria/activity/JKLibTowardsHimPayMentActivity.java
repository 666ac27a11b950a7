/*
 * Runs the screen where one user pays another a fixed amount for an order, with every input taken
 * from the launching Intent. onCreate builds the views and then calls readIntentParams. That
 * method either returns a 90001 result and finishes, or calls startPayment and shows the order
 * number and amount. startPayment passes payer and payee details to BankCardBindingTask with this
 * activity as listener, and onUserInfo and onMerchUserInfo store or display the user records they
 * receive. onResume requests the payer's balance under flag 0x4. The OK button opens a PassGuard
 * password dialog, and submitPassword forwards a password to submitPayment, which sends it under
 * flag 0x1. PayPresenter answers in showPayInfo or showErrMsg, and showPayInfo checks the response
 * signature with publicKey before acting on it.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.passguard.PassGuardEdit;

import com.google.gson.Gson;
import com.alvoria.R;
import com.alvoria.bean.BankCardListBean;
import com.alvoria.bean.MerchUserInfoBean;
import com.alvoria.bean.UserBalanceBean;
import com.alvoria.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AmountValidator;
import unnamed.AmountInputFilter;
import unnamed.AmountParser;
import unnamed.AmountTextWatcher;
import unnamed.BankCardBindingTask;
import unnamed.CancelClickListener;
import unnamed.CancelPayClickListener;
import unnamed.CipherUtil;
import unnamed.DialogFactory;
import unnamed.ErrorToastRunnable;
import unnamed.LicenseConfig;
import unnamed.LoadingHandler;
import unnamed.LogUtil;
import unnamed.NameMaskUtil;
import unnamed.NetworkUtil;
import unnamed.PayCallback;
import unnamed.PayPasswordConfirmListener;
import unnamed.PayPasswordDialog;
import unnamed.PayPresenter;
import unnamed.SignUtils;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.UserInfoListener;

/**
 * The activity is its own PayCallback for presenter responses, its own click listener for the OK
 * button and its own UserInfoListener for the binding task.
 */
public class JKLibTowardsHimPayMentActivity extends AppCompatActivity implements PayCallback, View.OnClickListener, UserInfoListener {

    public RelativeLayout selectPayLayout;
    public TextView wdTextView;

    /**
     * Shows the available balance from a verified 0x4 response, or "余额:0.00元" when that response's
     * code is not "10000".
     */
    public TextView keyongyue;
    public TextView orderNoView;
    public TextView payMoneyText;

    public TextView payTypeView;
    public TextView payCompanyView;
    public Button okButton;
    public EditText moneyEdit;
    /**
     * Last parsed balance response; it is set only in showPayInfo under flag 0x4, after the
     * signature check passes.
     */
    public UserBalanceBean userBalance;
    /**
     * A new dialog is built on every OK click that passes the user, self-payment and amount
     * checks.
     */
    public PayPasswordDialog payDialog;
    /**
     * PassGuard field inside payDialog; it stays null until the first dialog is shown.
     */
    public PassGuardEdit passwordEdit;
    public Dialog loadingDialog;
    public String fixedKey = "1234567890123456789001234567";
    public Timer timer = new Timer();
    /**
     * Bound to this activity as PayCallback, so the requests sent from onResume and submitPayment
     * are answered in showPayInfo or showErrMsg.
     */
    public PayPresenter requestHelper = new PayPresenter(this);
    public String defaultType = "1";
    public String channelCode = LicenseConfig.posTag;
    public String payOrgNo;
    public String payUserId;
    public String privateKey;
    public String publicKey;
    public List<BankCardListBean> bankCardList = new ArrayList<>();
    /**
     * Both values are replaced in readIntentParams and become null when the matching extra is
     * absent.
     */
    public String orderNo = "";
    public String payMoney = "";
    public String receivablesPayOrgNo;
    public String receivablesPayUserId;
    /**
     * Attached to the password field in onClick, not to the money field.
     */
    public TextWatcher amountWatcher = new AmountTextWatcher(this);
    /**
     * Code from the "returnCode" extra, 0 when absent; it is compared with the incoming code in
     * onActivityResult and passed on to every ToastUtil.sendResult call.
     */
    public Integer returnCode;
    public boolean canPay = true;
    public String pendingMessage = "";
    /**
     * Receives what 0x1 from hideLoading and what 0x2 from showLoading.
     */
    public Handler messageHandler = new LoadingHandler(this);
    /**
     * Null until onUserInfo runs, and onClick refuses to pay while it is null.
     */
    public UserInfoBean payUserInfo;

    static {
        // Loads the native PassGuard library once, when the class is loaded, before any
        // PassGuardEdit is used.
        System.loadLibrary("PassGuard");
    }

    /**
     * Creates the loading dialog first, so that showLoading and hideLoading have a dialog to act
     * on. It then wires the toolbar back arrow to CancelPayClickListener and looks up the views
     * that readIntentParams fills in later.
     */
    public final void initViews() {
        loadingDialog = DialogFactory.createLoadingDialog(this, "请稍后");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_img);
        toolbar.setNavigationIcon(R.mipmap.nav_back_white);
        toolbar.setNavigationOnClickListener(new CancelPayClickListener(this));
        TextView title = (TextView) findViewById(R.id.toolbar_img_title);
        title.setText("付款");

        selectPayLayout = (RelativeLayout) findViewById(R.id.select_Pay);
        keyongyue = (TextView) findViewById(R.id.keyonyue);

        selectPayLayout.setOnClickListener(JKLibTowardsHimPayMentActivity.this);

        wdTextView = (TextView) findViewById(R.id.wd_textView);
        payTypeView = (TextView) findViewById(R.id.pay_type);
        payCompanyView = (TextView) findViewById(R.id.pay_company);
        okButton = (Button) findViewById(R.id.ok_btn);
        okButton.setOnClickListener(JKLibTowardsHimPayMentActivity.this);
        moneyEdit = (EditText) findViewById(R.id.edit_money);
        // The money field gets AmountInputFilter and is made non-focusable, so the amount shown is
        // the one from the Intent.
        InputFilter[] filters = {new AmountInputFilter(this)};
        moneyEdit.setFilters(filters);
        //1、设置不可点击
        moneyEdit.setFocusable(false);
        //2、设置setFocusableInTouchMode
        moneyEdit.setFocusableInTouchMode(false);

        orderNoView = (TextView) findViewById(R.id.order_no);
        payMoneyText = (TextView) findViewById(R.id.pay_money);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Acts only when the incoming result code equals returnCode and data is present; any
            // other result is ignored.
            if (resultCode == returnCode && null != data) {
                Integer resultCode2 = data.getIntExtra("resultCode", 0);
                Bundle bundle = data.getExtras();
                String resultJson = bundle.getString("resultJson");
                Log.i("MPayActivity主程序调用", resultJson);
                // 10000 runs startPayment again, which builds a new binding task. 90001 forwards
                // the JSON to the caller and closes the screen. Other codes leave the screen as it
                // is.
                if (resultCode2 == 10000) {
                    startPayment();
                } else if (resultCode2 == 90001) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultJson);
                        // Adds the order number so the caller receives it together with the result
                        // JSON.
                        jsonObject.put("mOrderNo", orderNo);
                        ToastUtil.sendResult(this, jsonObject.toString(), 90001, returnCode);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception thrown outside the inner JSON block closes the screen without sending
            // a result.
            finish();
        }
    }

    /**
     * Only the OK button is handled here. Each check ends the method early, in this order: missing
     * user info, payPwd "0" or a missing ID card name or number (these rerun startPayment),
     * self-payment, non-positive amount. Only after all of them does the password dialog open.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ok_btn) {
            if (payUserInfo != null) {
                if (payUserInfo.getPayPwd().equals("0")) {
                    startPayment();
                    return;
                } else {
                    if (payUserInfo.getIdCardName() == null || payUserInfo.getIdCardName().equals("")) {
                        startPayment();
                        return;
                    } else if (payUserInfo.getIdCardNo() == null || payUserInfo.getIdCardNo().equals("")) {
                        startPayment();
                        return;
                    }
                }
                //付款自己不能付款
                if (receivablesPayUserId.equals(payUserId)) {
                    ToastUtil.showToast(getApplicationContext(), "自己不能给自己付款");
                    finish();
                    return;
                }
                // Results 0 and 1 stop here with the zero-amount toast; any other result goes on
                // to the password dialog.
                int compareTo = AmountParser.compareAmount("0.00", payMoney);
                LogUtil.logError("compareTo", compareTo + "");
                if (compareTo == 0 || compareTo == 1) {
                    LogUtil.logError("compareTo", "可以进行提现");
                    ToastUtil.showToast(getApplicationContext(), "付款金额不能为0");
                    return;
                }
                payDialog = new PayPasswordDialog(this);
                payDialog.show();
                passwordEdit = (PassGuardEdit) payDialog.findViewById(R.id.pw_EditText);
                TextView cancelTextView = (TextView) payDialog.findViewById(R.id.titlebar_back_textview);
                // The cancel text and the quxiao button share CancelClickListener, while the pay
                // button is given PayPasswordConfirmListener.
                cancelTextView.setOnClickListener(new CancelClickListener(this));

                //初始化支付密码
                Button payButton = (Button) payDialog.findViewById(R.id.pay);
                payButton.setOnClickListener(new PayPasswordConfirmListener(this));
                Button cancelButton = (Button) payDialog.findViewById(R.id.quxiao);
                cancelButton.setOnClickListener(new CancelClickListener(this));

                // The license is set before initPassGuardKeyBoard. The field encrypts its input,
                // uses a number pad and accepts at most six characters.
                PassGuardEdit.setLicense(LicenseConfig.getLicense());
                passwordEdit.setEncrypt(true);
                passwordEdit.useNumberPad(true);
                passwordEdit.setMaxLength(6);
                passwordEdit.initPassGuardKeyBoard();
                // The text watcher is attached last, once the keyboard has been initialised.
                passwordEdit.addTextChangedListener(amountWatcher);
            } else {
                ToastUtil.showToast(getApplicationContext(), "用户信息错误");
            }


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE stops this window from being captured in screenshots or screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        int secureValue = WindowManager.LayoutParams.FLAG_SECURE;
        getWindow().setFlags(secureValue, secureValue);

        setContentView(R.layout.jklib_activity_towards_him_payment);
        // Above API 18 the layout extends under the status bar, so the top bar is given layout
        // params sized from the status bar height to keep its content below it.
        if (Build.VERSION.SDK_INT > 18) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.toptop);
            toolbar.setLayoutParams(StatusBarUtil.buildLayoutParams(this, StatusBarUtil.getStatusBarHeight(this)));
        }

        // initViews must run first, because readIntentParams writes into moneyEdit, orderNoView
        // and payMoneyText.
        initViews();
        readIntentParams();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends a 90001 "用户取消" result that includes the order number, then hands the key to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Integer code = 90001;
            String msg = "用户取消";
            String resultJson = ToastUtil.buildResultJson(code, msg, orderNo);
            ToastUtil.sendResult(this, resultJson, 90001, returnCode);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground. The payer's userId and orgNo are built into base
        // params, signed with privateKey and sent under flag 0x4, so the balance shown stays
        // current.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("userId", payUserId);
        mapParams.put("orgNo", payOrgNo);
        Map signBaseParams = CipherUtil.signParams(CipherUtil.buildBaseParams(mapParams), privateKey);
        requestHelper.requestS(getApplicationContext(), signBaseParams, 0x4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // java.util.Timer starts a thread when it is constructed, and cancel ends it when the
        // screen is destroyed.
        timer.cancel();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start; with no network the user sees a toast and the screen closes.
        boolean connected = NetworkUtil.isNetworkAvailable(getApplicationContext());
        if (!connected) {
            ToastUtil.showToast(getApplicationContext(), "请先连接网络");
            finish();
        }
    }


    @Override
    public void showErrMsg(String result) {
        LogUtil.logError("showErrMsg:", result);
        // A presenter error becomes a 90001 result JSON that returnResult sends back before
        // closing the screen. The loading dialog is then hidden.
        String resultJson = ToastUtil.buildResultJson(90001, result);
        returnResult(resultJson);
        hideLoading();
    }

    @Override
    public void showPayInfo(String params, int flag) {
        // The loading dialog is hidden first, so it is cleared whichever branch runs below.
        hideLoading();
        if (flag == 1) {
            // A payment response with a bad signature is forwarded as 9000. A verified one is
            // forwarded with code 0 for "0000" or 9000 for "9000". Any other code only shows msg
            // in a toast, and the screen stays open.
            boolean verify = SignUtils.verify(params, publicKey);
            if (verify) {
                LogUtil.logError("支付返回结果0x1", params);
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String code = (jsonObject.get("code") + "");
                    String msg = (jsonObject.get("msg") + "");
                    if (code.equals("0000")) {
                        ToastUtil.sendResult(this, params, 0, returnCode);
                    } else if (code.equals("9000")) {
                        ToastUtil.sendResult(this, params, 9000, returnCode);
                    } else {
                        runOnUiThread(new ErrorToastRunnable(this, msg));
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON is only printed, and no result is sent.
                    e.printStackTrace();
                }
            } else {
                ToastUtil.sendResult(this, params, 9000, returnCode);
            }
        } else if (flag == 0x4) {
            LogUtil.logError("0x4:", params);
            // Balance response: a verified body is parsed with Gson into userBalance, while an
            // unverified one is forwarded to the caller as 9000.
            boolean verify = SignUtils.verify(params, publicKey);
            if (verify) {
                Gson gson = new Gson();
                userBalance = gson.fromJson(params, UserBalanceBean.class);
                if (userBalance.getCode().equals("10000")) {
                    keyongyue.setText(AmountParser.formatAmount(userBalance.getUseMoney()) + "元");
                } else {
                    keyongyue.setText("余额:0.00元");
                }
            } else {
                ToastUtil.sendResult(this, params, 9000, returnCode);
            }
        }
    }

    /**
     * Static accessors that expose this activity's state to code holding a reference to it.
     */
    public static String getOrderNo(JKLibTowardsHimPayMentActivity activity) {
        return activity.orderNo;
    }

    public static Integer getReturnCode(JKLibTowardsHimPayMentActivity activity) {
        return activity.returnCode;
    }

    public static PassGuardEdit getPasswordEdit(JKLibTowardsHimPayMentActivity activity) {
        return activity.passwordEdit;
    }

    public static Dialog getLoadingDialog(JKLibTowardsHimPayMentActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * Forwards a password to submitPayment, which shows the loading dialog and sends the request.
     */
    public static void submitPassword(JKLibTowardsHimPayMentActivity activity, String password) {
        activity.submitPayment(password);
    }

    /**
     * Asks LoadingHandler to hide the dialog by sending what 0x1, rather than touching the dialog
     * directly.
     */
    public void hideLoading() {
        Message msg = new Message();
        msg.what = 0x1;
        messageHandler.sendMessage(msg);
    }

    public void showLoading() {
        Message msg = new Message();
        msg.what = 0x2;
        messageHandler.sendMessage(msg);
    }


    /**
     * Reads every extra and then checks them in a fixed order: payer org, private key, public key,
     * payer ID, payee org, payee ID, order number, amount. Each of these fails when it is null,
     * empty or the literal "null". Only the first failure is reported, as a 90001 result with its
     * own message, and the method returns before startPayment. For example, a missing payer org
     * and a missing order number report only "机构号不能为空".
     */
    public final void readIntentParams() {
        payOrgNo = getIntent().getStringExtra("payOrgNo");
        payUserId = getIntent().getStringExtra("payUserId");
        privateKey = getIntent().getStringExtra("private_key");
        publicKey = getIntent().getStringExtra("public_Key");
        receivablesPayOrgNo = getIntent().getStringExtra("receivablesPayOrgNo");
        receivablesPayUserId = getIntent().getStringExtra("receivablesPayUserId");
        orderNo = getIntent().getStringExtra("mOrderNo");
        payMoney = getIntent().getStringExtra("payMoney");
        // Defaults to 0 when the caller passes no "returnCode" extra.
        returnCode = getIntent().getIntExtra("returnCode", 0);
        try {
            if (payOrgNo == null) {
                String resultJson = ToastUtil.buildResultJson(90001, "机构号不能为空");
                returnResult(resultJson);
                return;
            }
            if (payOrgNo.equals("") || payOrgNo.equals("null")) {
                String resultJson = ToastUtil.buildResultJson(90001, "机构号不能为空");
                returnResult(resultJson);
                return;
            }
            if (privateKey == null) {
                String resultJson = ToastUtil.buildResultJson(90001, "私钥不能为空");
                returnResult(resultJson);
                return;
            }
            if (privateKey.equals("") || privateKey.equals("null")) {
                String resultJson = ToastUtil.buildResultJson(90001, "私钥不能为空");
                returnResult(resultJson);
                return;
            }
            if (publicKey == null) {
                String resultJson = ToastUtil.buildResultJson(90001, "公钥不能为空");
                returnResult(resultJson);
                return;
            }
            if (publicKey.equals("") || publicKey.equals("null")) {
                String resultJson = ToastUtil.buildResultJson(90001, "公钥不能为空");
                returnResult(resultJson);
                return;
            }
            if (payUserId == null) {
                String resultJson = ToastUtil.buildResultJson(90001, "用户编号不能为空");
                returnResult(resultJson);
                return;
            }
            if (payUserId.equals("") || payUserId.equals("null")) {
                String resultJson = ToastUtil.buildResultJson(90001, "用户编号不能为空");
                returnResult(resultJson);
                return;
            }
            if (receivablesPayOrgNo == null) {
                String resultJson = ToastUtil.buildResultJson(90001, "收款者机构号不能为空");
                returnResult(resultJson);
                return;
            }
            if (receivablesPayOrgNo.equals("") || receivablesPayOrgNo.equals("null")) {
                String resultJson = ToastUtil.buildResultJson(90001, "收款者机构号不能为空");
                returnResult(resultJson);
                return;
            }
            if (receivablesPayUserId == null) {
                String resultJson = ToastUtil.buildResultJson(90001, "收款者用户编号不能为空");
                returnResult(resultJson);
                return;
            }
            if (receivablesPayUserId.equals("") || receivablesPayUserId.equals("null")) {
                String resultJson = ToastUtil.buildResultJson(90001, "收款者用户编号不能为空");
                returnResult(resultJson);
                return;
            }
            if (orderNo == null) {
                String resultJson = ToastUtil.buildResultJson(90001, "订单号不能为空");
                returnResult(resultJson);
                return;
            }
            if (orderNo.equals("") || orderNo.equals("null")) {
                String resultJson = ToastUtil.buildResultJson(90001, "订单号不能为空");
                returnResult(resultJson);
                return;
            }
            if (payMoney == null) {
                String resultJson = ToastUtil.buildResultJson(90001, "付款金额不能为空");
                returnResult(resultJson);
                return;
            }
            if (payMoney.equals("") || payMoney.equals("null")) {
                String resultJson = ToastUtil.buildResultJson(90001, "付款金额不能为空");
                returnResult(resultJson);
                return;
            }
            // An amount that passes the empty checks but is rejected by AmountValidator, such as
            // "abc" if it is rejected there, gets "付款金额错误".
            if (!AmountValidator.isValidAmount(payMoney)) {
                String resultJson = ToastUtil.buildResultJson(90001, "付款金额错误");
                returnResult(resultJson);
                return;
            }
        } catch (Exception e) {
            // Any exception thrown during the checks reports the generic missing-parameter
            // message.
            String resultJson = ToastUtil.buildResultJson(90001, "有必传参数为空");
            returnResult(resultJson);
            return;
        }


        // Reached only when every check passes. The binding task starts before the fields are
        // filled in.
        startPayment();
        moneyEdit.setText(payMoney);
        orderNoView.setText(orderNo);
        payMoneyText.setText(payMoney+"元");


    }


    public final void startPayment() {
        // The task is never stored; only its constructor is called. It gets both parties' org
        // numbers and IDs, both keys, 0, returnCode and this activity as listener.
        new BankCardBindingTask(JKLibTowardsHimPayMentActivity.this, payOrgNo, payUserId, receivablesPayUserId, receivablesPayOrgNo, privateKey, publicKey, 0, returnCode, this);
    }

    /**
     * rechargeAmt comes from the money field, which holds payMoney from the Intent. userId is the
     * receiving user, payUserId is the payer and payPassWord is the given password. The params are
     * signed with privateKey and sent under flag 0x1, and the answer arrives in showPayInfo or
     * showErrMsg.
     */
    public final void submitPayment(String password) {
        showLoading();
        LogUtil.logError("mOrderNo", orderNo);
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("rechargeAmt", moneyEdit.getText().toString());
        mapParams.put("mOrderNo", orderNo);
        mapParams.put("orgNo", payOrgNo);
        mapParams.put("merchantOrgNo", receivablesPayOrgNo);
        mapParams.put("userId", receivablesPayUserId);
        mapParams.put("payUserId", payUserId);
        mapParams.put("payPassWord", password);
        Map signBaseParams = CipherUtil.signParams(CipherUtil.buildBaseParams(mapParams), privateKey);
        requestHelper.requestL(getApplicationContext(), signBaseParams, 0x1);
    }

    /**
     * The extra resultCode is always 10000 and the activity result code is always 3. The actual
     * outcome, such as 90001, is carried only inside resultJson.
     */
    public final void returnResult(String resultJson) {
        Intent intent = new Intent();
        intent.putExtra("resultCode", 10000);
        intent.putExtra("resultJson", resultJson);
        setResult(3, intent);
        finish();
    }


    @Override
    public void onUserInfo(UserInfoBean userInfoBean) {
        //付款用户信息
        payUserInfo = userInfoBean;
        // Storing the record here is what lets the OK button proceed past the "用户信息错误" check.
        LogUtil.logError("付款用户信息", new Gson().toJson(userInfoBean));
    }

    @Override
    public void onMerchUserInfo(MerchUserInfoBean merchUserInfoBean) {
        //收款用户信息
        LogUtil.logError("收款用户信息", new Gson().toJson(merchUserInfoBean));
        // An ID card name that is null, empty or the literal "null" falls back to userName, which
        // is shown as is when NameMaskUtil.isEmpty reports true and masked by NameMaskUtil.mask
        // otherwise.
        if (merchUserInfoBean.getIdCardName()==null||merchUserInfoBean.getIdCardName().equals("") || merchUserInfoBean.getIdCardName().equals("null")) {
            if (NameMaskUtil.isEmpty(merchUserInfoBean.getUserName())) {
                payCompanyView.setText(merchUserInfoBean.getUserName());
            } else {
                payCompanyView.setText(NameMaskUtil.mask(merchUserInfoBean.getUserName()));
            }
        } else {
            String llast, nlast, shu = "**";
            // Only the last character of the ID card name is kept. A name of three or more
            // characters shows as "**" plus its last character, so "ABCD" shows "**D". A one- or
            // two-character name shows as "*" plus its last character, so "AB" shows "*B".
            if (merchUserInfoBean.getIdCardName().length() >= 3) {
                llast = merchUserInfoBean.getIdCardName().substring(merchUserInfoBean.getIdCardName().length() - 1);
                nlast = shu + llast;
            } else {
                llast = merchUserInfoBean.getIdCardName().substring(merchUserInfoBean.getIdCardName().length() - 1);
                nlast = "*" + llast;
            }
            payCompanyView.setText(nlast);
        }
    }
}
