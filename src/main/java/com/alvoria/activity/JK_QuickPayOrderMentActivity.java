/*
 * Runs a quick-pay checkout screen. It reads the payer, payee, order, amount and signing keys from
 * the launching Intent, checks them, and reports each outcome through ToastUtil.returnResult
 * tagged with the caller's returnCode. onCreate runs initView before initData. initData then
 * starts BankCardBindingTask, whose user data arrives in onUserInfo and onMerchUserInfo, and sends
 * signed requests through PayPresenter. Every server reply lands in showPayInfo, which verifies
 * the signature with publicKey and branches on the request code: 9 fills the shared bankCardList,
 * 4 shows the balance, and 1 and 6 settle a payment. Helper listener and task classes get this
 * activity and use the static accessors and submitPayFor to read and change its fields.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.passguard.PassGuardEdit;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.alvoria.R;
import com.alvoria.adapter.SelectPayAdapter;
import com.alvoria.bean.BankCardBean;
import com.alvoria.bean.BankCardListBean;
import com.alvoria.bean.QuickPayBindingBankBean;
import com.alvoria.bean.MerchUserInfoBean;
import com.alvoria.bean.UserBalanceBean;
import com.alvoria.bean.UserInfoBean;
import com.alvoria.openapi.QuickPayBindingBankCardsAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PayCallback;
import unnamed.BankCardBindingTask;
import unnamed.UserInfoListener;
import unnamed.PayPresenter;
import unnamed.AmountValidator;
import unnamed.QuickPayBindCardClickListener;
import unnamed.AmountParser;
import unnamed.SignUtils;
import unnamed.BankCardItemClickListener;
import unnamed.LicenseConfig;
import unnamed.ClosePayDialogClickListener;
import unnamed.PayDialogConfirmClickListener;
import unnamed.DismissPayDialogClickListener;
import unnamed.DialogFactory;
import unnamed.QuickPayHandler;
import unnamed.QuickPayNoticeTask;
import unnamed.QuickPayToastTask;
import unnamed.QuickPayTipTask;
import unnamed.QuickPayCancelListener;
import unnamed.CipherUtil;
import unnamed.NetworkUtil;
import unnamed.NameMaskUtil;
import unnamed.BankCardInfoUpdater;
import unnamed.QuickPayToastRunnable;
import unnamed.SignVerifyFailRunnable2;
import unnamed.PinCodeWatcher;
import unnamed.StatusBarUtil;
import unnamed.QuickPayDismissClickListener;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import unnamed.PayPasswordDialog;

/**
 * 快捷支付下单
 */
public class JK_QuickPayOrderMentActivity extends AppCompatActivity implements PayCallback, View.OnClickListener, UserInfoListener {

    // ==================== Constants ====================
    private static final int MSG_HIDE_LOADING = 1;
    /**
     * Message.what values sent to messageHandler: 2 asks for the loading dialog to be shown and 1
     * asks for it to be hidden.
     */
    private static final int MSG_SHOW_LOADING = 2;
    /**
     * Passed unchanged to BankCardBindingTask on every startPayFlow call.
     */
    private static final int DIALOG_STYLE_GRAVITY = 0;

    /**
     * Intent values equal to the empty string or to the literal text "null" are rejected in
     * initData, the same as an absent extra.
     */
    private static final String EMPTY_STRING = "";
    private static final String NULL_STRING = "null";
    /**
     * Appended to every amount shown on screen, both the order amount and the formatted balance.
     */
    private static final String AMOUNT_UNIT = "元";
    /**
     * Shown in place of the balance when the balance reply verifies but its code is not "10000".
     */
    private static final String ZERO_BALANCE = "余额:0.00元";

    /**
     * One message per required Intent extra. initData reports the first failing one and stops
     * there.
     */
    private static final String ERROR_MACHINE_NO = "机构号不能为空";
    private static final String ERROR_PRIVATE_KEY = "私钥不能为空";
    private static final String ERROR_PUBLIC_KEY = "公钥不能为空";
    private static final String ERROR_USER_ID = "用户编号不能为空";
    private static final String ERROR_RECEIVER_ORG = "收款者机构号不能为空";
    private static final String ERROR_RECEIVER_USER = "收款者用户编号不能为空";
    private static final String ERROR_ORDER_NO = "订单号不能为空";
    private static final String ERROR_PAYMENT_AMOUNT = "付款金额不能为空";
    private static final String ERROR_PAYMENT_WRONG = "付款金额错误";
    /**
     * Used only when an exception escapes the initData checks.
     */
    private static final String ERROR_INFO_INCOMPLETE = "有必传参数为空";

    // ==================== Fields ====================
    public TextView payMoneyText;
    /**
     * Read from the Intent with a default of 0, so it is never null once initData has run. It is
     * the last argument to every returnResult call, and onActivityResult only acts on results
     * whose resultCode equals it.
     */
    public Integer returnCode;
    /**
     * Rebuilt on each successful press of the pay button. Helper listeners reach it through
     * getPasswordDialog.
     */
    public PayPasswordDialog passwordDialog;
    /**
     * Stays null until BankCardBindingTask calls onUserInfo. Until then the pay button only shows
     * an error toast.
     */
    public UserInfoBean userInfo;
    /**
     * Payer's organisation number. It goes into every request map, and initData rejects null, ""
     * and "null".
     */
    public String payOrgNo;
    public String receivablesPayOrgNo;
    public String receivablesPayUserId;
    public String payUserId;
    /**
     * Key used by CipherUtil.signParams to sign every outgoing request.
     */
    public String privateKey;
    /**
     * Key used by SignUtils.verify on every server reply before the reply is read.
     */
    public String publicKey;
    public RelativeLayout selectPayLayout;
    /**
     * Last bank-card reply parsed in showPayInfo code 9. Its card list is held as a JSON string
     * and parsed a second time.
     */
    public BankCardBean bankCardBean;
    /**
     * Last balance reply parsed in showPayInfo code 4.
     */
    public UserBalanceBean userBalance;
    /**
     * Created lazily on the first tap of select_Pay and reused after that.
     */
    public Dialog selectPayDialog;
    public RecyclerView bankCardRecyclerView;
    public SelectPayAdapter selectPayAdapter;
    public TextView withdrawText;
    public TextView payTypeText;
    public TextView payCompanyText;
    public Button okButton;
    public PassGuardEdit passwordEdit;
    public Dialog loadingDialog;
    public TextView orderNoText;
    public TextView balanceText;
    /**
     * Created with this activity as its PayCallback, so replies to requestS, requestG and requestC
     * come back to showPayInfo or showErrMsg.
     */
    public PayPresenter presenter = new PayPresenter(this);
    public String payMode = "1";
    public String configValue = LicenseConfig.qbTag;
    public String placeholder = "";
    /**
     * Shared list of payable cards. The code 9 branch of showPayInfo clears it and refills it in
     * place, and onClick hands the same instance to the adapter.
     */
    public List<BankCardListBean> bankCardList = new ArrayList<>();
    public String orderNo = "";
    public String payMoney = "";
    /**
     * Empty until a card is chosen through setSelectedBankCardNo. The pay button will not open the
     * password dialog while it is empty, and submitPay sends it as bankCardNo.
     */
    public String selectedBankCardNo = "";
    public String selectedBankCardId = "";
    public String bgUrl = "";
    public String remark = "";
    /**
     * Attached to the PassGuard password field each time the password dialog is built.
     */
    public TextWatcher passwordWatcher = new PinCodeWatcher(this);
    /**
     * True until the card picker first opens. Only that first opening gives the adapter the list
     * and attaches it to the RecyclerView.
     */
    public boolean firstLoad = true;
    public String cachedValue = "";
    /**
     * Receives the MSG_SHOW_LOADING and MSG_HIDE_LOADING messages from showLoading and
     * hideLoading.
     */
    public Handler messageHandler = new QuickPayHandler(this);

    static {
        // Loads the PassGuard native library once, when the class is loaded, so it is in place
        // before any PassGuardEdit in the password dialog is used.
        System.loadLibrary("PassGuard");
    }

    // ==================== Accessors used by callback classes ====================

    public static String getOrderNo(JK_QuickPayOrderMentActivity activity) {
        return activity.orderNo;
    }

    public static Integer getReturnCode(JK_QuickPayOrderMentActivity activity) {
        return activity.returnCode;
    }

    public static String getPayOrgNo(JK_QuickPayOrderMentActivity activity) {
        return activity.payOrgNo;
    }

    public static String getPayUserId(JK_QuickPayOrderMentActivity activity) {
        return activity.payUserId;
    }

    public static String getPrivateKey(JK_QuickPayOrderMentActivity activity) {
        return activity.privateKey;
    }

    public static String getPublicKey(JK_QuickPayOrderMentActivity activity) {
        return activity.publicKey;
    }

    public static PayPasswordDialog getPasswordDialog(JK_QuickPayOrderMentActivity activity) {
        return activity.passwordDialog;
    }

    public static Dialog getLoadingDialog(JK_QuickPayOrderMentActivity activity) {
        return activity.loadingDialog;
    }

    public static String getSelectedBankCardNo(JK_QuickPayOrderMentActivity activity) {
        return activity.selectedBankCardNo;
    }

    public static List getBankCardList(JK_QuickPayOrderMentActivity activity) {
        return activity.bankCardList;
    }

    public static String getSelectedBankCardId(JK_QuickPayOrderMentActivity activity) {
        return activity.selectedBankCardId;
    }

    public static TextView getWithdrawText(JK_QuickPayOrderMentActivity activity) {
        return activity.withdrawText;
    }

    public static PassGuardEdit getPasswordEdit(JK_QuickPayOrderMentActivity activity) {
        return activity.passwordEdit;
    }

    public static String getPayMoney(JK_QuickPayOrderMentActivity activity) {
        return activity.payMoney;
    }

    public static Dialog getSelectPayDialog(JK_QuickPayOrderMentActivity activity) {
        return activity.selectPayDialog;
    }

    /**
     * Stores the chosen card number and returns the same value, so a caller can assign and use it
     * in one expression.
     */
    public static String setSelectedBankCardNo(JK_QuickPayOrderMentActivity activity, String bankCardNo) {
        activity.selectedBankCardNo = bankCardNo;
        return bankCardNo;
    }

    /**
     * Same pattern as setSelectedBankCardNo, for the chosen card's id.
     */
    public static String setSelectedBankCardId(JK_QuickPayOrderMentActivity activity, String bankCardId) {
        activity.selectedBankCardId = bankCardId;
        return bankCardId;
    }

    /**
     * Entry point that lets outside classes run the private-key-signed pay request with the
     * entered password and token.
     */
    public static void submitPayFor(JK_QuickPayOrderMentActivity activity, String payPwd, String token) {
        activity.submitPay(payPwd, token);
    }

    // ==================== Lifecycle ====================

    @Override
    public void onCreate(Bundle paramBundle) {
        // supportRequestWindowFeature(1) asks for Window.FEATURE_NO_TITLE, and Android requires
        // such requests before setContentView.
        super.onCreate(paramBundle);
        supportRequestWindowFeature(1);
        // 8192 is WindowManager.LayoutParams.FLAG_SECURE, which keeps this window out of
        // screenshots and the recent-apps preview while the payment screen is showing.
        getWindow().addFlags(8192);
        getWindow().setFlags(8192, 8192);
        setContentView(R.layout.jklib_activity_quick_pay_order_ment);

        // From API 19 up, 1280 combines SYSTEM_UI_FLAG_LAYOUT_STABLE and
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, so the layout is drawn behind the status bar. The top
        // bar is then given layout params built from the status bar height.
        if (Build.VERSION.SDK_INT > 18) {
            getWindow().getDecorView().setSystemUiVisibility(1280);
            RelativeLayout topLayout = (RelativeLayout) this.findViewById(R.id.toptop);
            RelativeLayout.LayoutParams layoutParams = StatusBarUtil.createRelativeLayoutParams(this, StatusBarUtil.getStatusBarHeight(this));
            topLayout.setLayoutParams(layoutParams);
        }

        // initView must run first: initData writes orderNoText and payMoneyText and starts
        // requests whose replies touch the widgets initView looks up.
        this.initView();
        this.initData();
    }

    /**
     * Refreshes the balance on every resume, not just the first. The signed request goes out with
     * code 4, so the reply is handled by the code 4 branch of showPayInfo.
     */
    @Override
    public void onResume() {
        super.onResume();
        Map<String, String> queryBalanceMap = new HashMap<>();
        queryBalanceMap.put("userId", this.payUserId);
        queryBalanceMap.put("orgNo", this.payOrgNo);
        // The base parameters are built before signing, so the signature covers the map that
        // buildBaseParams returns rather than the raw two-entry map.
        Map content = CipherUtil.buildBaseParams(queryBalanceMap);
        Map encrypted = CipherUtil.signParams(content, this.privateKey);
        this.presenter.requestS(this.getApplicationContext(), encrypted, 4);
    }

    /**
     * Closes the screen right away when there is no network connection, so none of the signed
     * requests are sent offline.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!NetworkUtil.isConnected(this.getApplicationContext())) {
            ToastUtil.showToast(this.getApplicationContext(), "请先连接网络");
            this.finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. A cancel result with code 90001 is reported, and
        // the event still goes to the superclass, so normal back handling carries on.
        if (keyCode == 4) {
            ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), "用户取消", this.orderNo), 90001, this.returnCode.intValue());
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Handles the reply from the card-binding screen opened by QuickPayBindingBankCardsAPI in the
     * code 9 branch of showPayInfo. Results are ignored unless resultCode equals returnCode and
     * data is present.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any exception in this handler, such as missing extras making getExtras() null, lands in
        // the outer catch and closes the activity.
        try {
            if (resultCode == this.returnCode.intValue() && data != null) {
                // The binding screen's own outcome is read from the "resultCode" extra, defaulting
                // to 0, which neither branch handles.
                Integer bindResultCode = data.getIntExtra("resultCode", 0);
                Bundle extras = data.getExtras();
                String resultJson = extras.getString("resultJson");
                Log.i("MPayActivity主程序调用", resultJson);
                // A bind result of 10000 restarts the user-info lookup. The card list is reloaded
                // only when the returned JSON also has code "10000" and a non-empty bankCardNo.
                if (bindResultCode.intValue() == 10000) {
                    this.startPayFlow();
                    Gson gson = new Gson();
                    QuickPayBindingBankBean bindBean = gson.fromJson(resultJson, QuickPayBindingBankBean.class);
                    if (!bindBean.getCode().equals((Object) null) && !bindBean.getCode().equals("") && bindBean.getCode().equals("10000")) {
                        if (!bindBean.getBankCardNo().equals((Object) null) && !bindBean.getBankCardNo().equals("")) {
                            this.queryBankCards();
                        }
                    }
                } else if (bindResultCode.intValue() == 90001) {
                    // A bind result of 90001 passes the returned JSON back to the caller with this
                    // order's mOrderNo added, then closes. A JSONException here is only printed.
                    try {
                        JSONObject json = new JSONObject(resultJson);
                        json.put("mOrderNo", this.orderNo);
                        ToastUtil.returnResult(this, json.toString(), 90001, this.returnCode.intValue());
                        this.finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            this.finish();
        }

    }

    // ==================== UI ====================

    @Override
    public void onClick(View v) {

        // Card picker: the dialog is reused, but its title, back and "add new bank" listeners,
        // layout manager and a fresh adapter are set up again on every tap.
        if (v.getId() == R.id.select_Pay) {

            if (this.selectPayDialog == null) {
                this.selectPayDialog = DialogFactory.createSelectPayDialog(this);
            }

            this.selectPayDialog.show();
            TextView backText = (TextView) this.selectPayDialog.findViewById(R.id.titlebar_back_textview);
            TextView titleText = (TextView) this.selectPayDialog.findViewById(R.id.titlebar_title_textview);
            titleText.setText("选择付款方式");
            this.bankCardRecyclerView = (RecyclerView) this.selectPayDialog.findViewById(R.id.recyclerView);
            backText.setOnClickListener(new QuickPayDismissClickListener(this));
            RelativeLayout addNewBank = (RelativeLayout) this.selectPayDialog.findViewById(R.id.add_new_bank);
            addNewBank.setOnClickListener(new QuickPayBindCardClickListener(this));
            LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this.getApplicationContext());
            linearlayoutmanager.setAutoMeasureEnabled(true);
            linearlayoutmanager.setOrientation(1);
            this.selectPayAdapter = new SelectPayAdapter(this);
            this.bankCardRecyclerView.setLayoutManager(linearlayoutmanager);
            // Because of firstLoad, setData and setAdapter run only on the first opening, while
            // the item click listener below is set on the adapter built during this tap.
            if (this.firstLoad) {
                this.selectPayAdapter.setData(this.bankCardList);
                this.bankCardRecyclerView.setAdapter(this.selectPayAdapter);
                this.firstLoad = false;
            }

            this.selectPayAdapter.setOnItemClickListener(new BankCardItemClickListener(this));
        } else if (v.getId() == R.id.ok_btn) {

            if (this.userInfo != null) {

                // A payPwd of "0", or an empty id card name or number, runs startPayFlow again and
                // returns without opening the password dialog.
                if (this.userInfo.getPayPwd().equals("0")) {
                    this.startPayFlow();
                    return;
                } else if (this.userInfo.getIdCardName() == null || this.userInfo.getIdCardName().equals("") || this.userInfo.getIdCardNo() == null || this.userInfo.getIdCardNo().equals("")) {
                    this.startPayFlow();
                    return;
                }

                // Payer and payee with the same user id are refused. The cancel-style result is
                // reported with 90000 as the result code argument.
                if (this.receivablesPayUserId.equals(this.payUserId)) {
                    ToastUtil.showToast(this.getApplicationContext(), "自己不能给自己付款");
                    ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), "自己不能给自己付款", this.orderNo), 90000, this.returnCode.intValue());
                    return;
                }

                // Amount rules: a parsed value of 0 or below is refused, 5000001 is refused, and
                // 5000000 passes. The limit applies to whatever value AmountParser.parseAmount
                // returns.
                int amount = AmountParser.parseAmount(this.payMoney);
                if (amount <= 0) {
                    ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), "付款金额错误", this.orderNo), 90000, this.returnCode.intValue());
                    return;
                }

                if (amount > 5000000) {
                    ToastUtil.showToast(this.getApplicationContext(), "付款金额不能大于50000");
                    ToastUtil.returnResult(this, ToastUtil.buildResultWithoutOrder(Integer.valueOf(90001), "付款金额不能大于50000"), 90001, this.returnCode.intValue());
                    return;
                }

                if (this.selectedBankCardNo.equals("")) {
                    ToastUtil.showToast(this.getApplicationContext(), "未选择付款银行卡");
                    return;
                }

                // A new password dialog is built on each press. Its back and cancel buttons get
                // dismiss listeners, and its pay button gets PayDialogConfirmClickListener.
                this.passwordDialog = new PayPasswordDialog(this);
                this.passwordDialog.show();
                this.passwordEdit = (PassGuardEdit) this.passwordDialog.findViewById(R.id.pw_EditText);
                ((TextView) this.passwordDialog.findViewById(R.id.titlebar_back_textview)).setOnClickListener(new ClosePayDialogClickListener(this));
                Button payButton = (Button) this.passwordDialog.findViewById(R.id.pay);
                payButton.setOnClickListener(new PayDialogConfirmClickListener(this));
                Button cancelButton = (Button) this.passwordDialog.findViewById(R.id.quxiao);
                cancelButton.setOnClickListener(new DismissPayDialogClickListener(this));
                // The PassGuard license is set just before the field's keyboard is initialised.
                // The field encrypts its input, uses a number pad and takes at most 6 characters.
                PassGuardEdit.setLicense(LicenseConfig.getLicense());
                this.passwordEdit.setEncrypt(true);
                this.passwordEdit.useNumberPad(true);
                this.passwordEdit.setMaxLength(6);
                this.passwordEdit.initPassGuardKeyBoard();
                this.passwordEdit.addTextChangedListener(this.passwordWatcher);
            } else {
                ToastUtil.showToast(this.getApplicationContext(), "用户信息错误");
            }
        }

    }

    // 解析必传参数并校验，任何校验失败均返回对应错误结果后 return
    public final void initData() {
        // Every extra is read before any check, so orderNo and returnCode are available for the
        // error results built below, even when orderNo itself is null.
        this.payOrgNo = this.getIntent().getStringExtra("payOrgNo");
        this.payUserId = this.getIntent().getStringExtra("payUserId");
        this.privateKey = this.getIntent().getStringExtra("private_key");
        this.publicKey = this.getIntent().getStringExtra("public_Key");
        this.receivablesPayOrgNo = this.getIntent().getStringExtra("receivablesPayOrgNo");
        this.receivablesPayUserId = this.getIntent().getStringExtra("receivablesPayUserId");
        this.orderNo = this.getIntent().getStringExtra("mOrderNo");
        this.payMoney = this.getIntent().getStringExtra("payMoney");
        this.bgUrl = this.getIntent().getStringExtra("bgUrl");
        this.remark = this.getIntent().getStringExtra("remark");
        this.returnCode = this.getIntent().getIntExtra("returnCode", 0);

        // Each required value is checked in a fixed order: org, private key, public key, payer id,
        // payee org, payee id, order number, amount. The first failure is reported with 90001 and
        // returns, which leaves the views empty and sends no request.
        try {
            if (this.payOrgNo == null) {
                ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), ERROR_MACHINE_NO, this.orderNo), 90001, this.returnCode.intValue());
                return;
            }

            if (this.payOrgNo.equals(EMPTY_STRING) || this.payOrgNo.equals(NULL_STRING)) {
                ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), ERROR_MACHINE_NO, this.orderNo), 90001, this.returnCode.intValue());
                return;
            }

            if (this.privateKey == null) {
                ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), ERROR_PRIVATE_KEY, this.orderNo), 90001, this.returnCode.intValue());
                return;
            }

            if (this.privateKey.equals(EMPTY_STRING) || this.privateKey.equals(NULL_STRING)) {
                ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), ERROR_PRIVATE_KEY, this.orderNo), 90001, this.returnCode.intValue());
                return;
            }

            if (this.publicKey == null) {
                ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), ERROR_PUBLIC_KEY, this.orderNo), 90001, this.returnCode.intValue());
                return;
            }

            if (this.publicKey.equals(EMPTY_STRING) || this.publicKey.equals(NULL_STRING)) {
                ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), ERROR_PUBLIC_KEY, this.orderNo), 90001, this.returnCode.intValue());
                return;
            }

            if (this.payUserId == null) {
                ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), ERROR_USER_ID, this.orderNo), 90001, this.returnCode.intValue());
                return;
            }

            if (this.payUserId.equals(EMPTY_STRING) || this.payUserId.equals(NULL_STRING)) {
                ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), ERROR_USER_ID, this.orderNo), 90001, this.returnCode.intValue());
                return;
            }

            if (this.receivablesPayOrgNo == null) {
                ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), ERROR_RECEIVER_ORG, this.orderNo), 90001, this.returnCode.intValue());
                return;
            }

            if (this.receivablesPayOrgNo.equals(EMPTY_STRING) || this.receivablesPayOrgNo.equals(NULL_STRING)) {
                ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), ERROR_RECEIVER_ORG, this.orderNo), 90001, this.returnCode.intValue());
                return;
            }

            if (this.receivablesPayUserId == null) {
                ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), ERROR_RECEIVER_USER, this.orderNo), 90001, this.returnCode.intValue());
                return;
            }

            if (this.receivablesPayUserId.equals(EMPTY_STRING) || this.receivablesPayUserId.equals(NULL_STRING)) {
                ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), ERROR_RECEIVER_USER, this.orderNo), 90001, this.returnCode.intValue());
                return;
            }

            if (this.orderNo == null) {
                ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), ERROR_ORDER_NO, this.orderNo), 90001, this.returnCode.intValue());
                return;
            }

            if (this.orderNo.equals(EMPTY_STRING) || this.orderNo.equals(NULL_STRING)) {
                ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), ERROR_ORDER_NO, this.orderNo), 90001, this.returnCode.intValue());
                return;
            }

            if (this.payMoney == null) {
                ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), ERROR_PAYMENT_AMOUNT, this.orderNo), 90001, this.returnCode.intValue());
                return;
            }

            if (this.payMoney.equals(EMPTY_STRING) || this.payMoney.equals(NULL_STRING)) {
                ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), ERROR_PAYMENT_AMOUNT, this.orderNo), 90001, this.returnCode.intValue());
                return;
            }

            // The amount must pass AmountValidator's format check and must also parse to a value
            // above zero. For example, a string that validates but parses to 0 is still refused
            // with the payment-amount error.
            if (!AmountValidator.isValidAmount(this.payMoney)) {
                ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), ERROR_PAYMENT_WRONG, this.orderNo), 90001, this.returnCode.intValue());
                return;
            }

            int amount = AmountParser.parseAmount(this.payMoney);
            if (amount <= 0) {
                ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), ERROR_PAYMENT_WRONG, this.orderNo), 90001, this.returnCode.intValue());
                return;
            }

            LogUtil.logError("sf", amount + "");
        } catch (Exception e) {
            ToastUtil.returnResult(this, ToastUtil.buildResult(Integer.valueOf(90001), ERROR_INFO_INCOMPLETE, this.orderNo), 90001, this.returnCode.intValue());
            return;
        }

        // Reached only when every check passes. It shows the order and amount, then starts the
        // user-info lookup and the card-list request, whose replies arrive asynchronously.
        this.orderNoText.setText(this.orderNo);
        this.payMoneyText.setText(this.payMoney + AMOUNT_UNIT);
        this.startPayFlow();
        this.queryBankCards();
    }

    // 初始化标题栏/选择付款方式相关控件
    public final void initView() {
        // The loading dialog is created here, before any request can call showLoading.
        this.loadingDialog = DialogFactory.createLoadingDialog(this, "请稍后");
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar_img);
        toolbar.setNavigationIcon(R.mipmap.nav_back_white);
        // The toolbar's back arrow uses QuickPayCancelListener, which is a separate path from the
        // hardware back key handled in onKeyDown.
        toolbar.setNavigationOnClickListener(new QuickPayCancelListener(this));
        TextView toolbarTitle = (TextView) this.findViewById(R.id.toolbar_img_title);
        toolbarTitle.setText("快捷付款");
        this.selectPayLayout = (RelativeLayout) this.findViewById(R.id.select_Pay);
        this.balanceText = (TextView) this.findViewById(R.id.keyonyue);
        // Both select_Pay and ok_btn use this activity as their listener, and onClick tells them
        // apart by view id.
        this.selectPayLayout.setOnClickListener(this);
        this.withdrawText = (TextView) this.findViewById(R.id.wd_textView);
        this.payTypeText = (TextView) this.findViewById(R.id.pay_type);
        this.payCompanyText = (TextView) this.findViewById(R.id.pay_company);
        this.okButton = (Button) this.findViewById(R.id.ok_btn);
        this.okButton.setOnClickListener(this);
        this.orderNoText = (TextView) this.findViewById(R.id.order_no);
        this.payMoneyText = (TextView) this.findViewById(R.id.pay_money);
    }

    // 启动用户信息查询，结果通过 onUserInfo / onMerchUserInfo 回调
    public final void startPayFlow() {
        // Passes payer and payee ids, keys, returnCode and this activity as the UserInfoListener,
        // so results come back through onUserInfo and onMerchUserInfo. Called again after a card
        // binding succeeds and from the pay button's early-return cases.
        new BankCardBindingTask(this, this.payOrgNo, this.payUserId, this.receivablesPayUserId, this.receivablesPayOrgNo, this.privateKey, this.publicKey, DIALOG_STYLE_GRAVITY, this.returnCode, this);
    }

    // ==================== Other ====================

    @Override
    public void onUserInfo(UserInfoBean userInfoBean) {
        // Stores the payer's info. The pay button reads payPwd, idCardName and idCardNo from it.
        this.userInfo = userInfoBean;
    }

    /**
     * Picks the payee label. A usable id card name is reduced to its last character with asterisks
     * in front: a three-letter name "ABC" becomes "**C" and a two-letter "AB" becomes "*B".
     * Otherwise the user name is shown as is, or masked when NameMaskUtil.needsMask says so.
     */
    @Override
    public void onMerchUserInfo(MerchUserInfoBean merchUserInfo) {
        if (merchUserInfo.getIdCardName() != null && !merchUserInfo.getIdCardName().equals("") && !merchUserInfo.getIdCardName().equals("null")) {
            String maskedName = "";
            if (merchUserInfo.getIdCardName().length() >= 3) {
                String lastChar = merchUserInfo.getIdCardName().substring(merchUserInfo.getIdCardName().length() - 1);
                maskedName = "**" + lastChar;
            } else {
                String lastChar = merchUserInfo.getIdCardName().substring(merchUserInfo.getIdCardName().length() - 1);
                maskedName = "*" + lastChar;
            }
            this.payCompanyText.setText(maskedName);
        } else if (!NameMaskUtil.needsMask(merchUserInfo.getUserName())) {
            String userName = merchUserInfo.getUserName();
            this.payCompanyText.setText(userName);
        } else {
            String maskedName = NameMaskUtil.mask(merchUserInfo.getUserName());
            this.payCompanyText.setText(maskedName);
        }
    }

    /**
     * Request failures are only logged. The loading dialog is hidden, and no result goes back to
     * the caller.
     */
    @Override
    public void showErrMsg(String string) {
        LogUtil.logError("showErrMsg:", string);
        this.hideLoading();
    }

    /**
     * The second argument is the request code the call was sent with. Every branch first checks
     * the signature of the raw reply with publicKey, and the loading dialog is hidden before any
     * branch runs.
     */
    @Override
    public void showPayInfo(String payInfo, int code) {
        this.hideLoading();
        // Reply to submitPay. Code "10000" reports success. "20033" and "90001" report the JSON
        // with 90000. Any other code only shows its message on the UI thread. Every reported JSON
        // carries mOrderNo.
        if (code == 1) {
            boolean verifyResult = SignUtils.verify(payInfo, this.publicKey);
            if (verifyResult) {
                try {
                    JSONObject json = new JSONObject(payInfo);
                    json.put("mOrderNo", this.orderNo);
                    String codeStr = "" + json.get("code");
                    String msgStr = "" + json.get("msg");
                    if (codeStr.equals("10000")) {
                        ToastUtil.returnResult(this, json.toString(), 10000, this.returnCode.intValue());
                    } else if (!codeStr.equals("20033") && !codeStr.equals("90001")) {
                        this.runOnUiThread(new QuickPayNoticeTask(this, msgStr));
                    } else {
                        ToastUtil.returnResult(this, json.toString(), 90000, this.returnCode.intValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.returnResult(this, payInfo, 90000, this.returnCode.intValue());
                this.runOnUiThread(new SignVerifyFailRunnable2(this));
            }
        } else if (code == 3) {
            LogUtil.logError("0x3showPayInfo", payInfo);
            boolean verified = SignUtils.verify(payInfo, this.publicKey);
            if (verified) {
                LogUtil.logError("0x1", payInfo);
                try {
                    JSONObject json = new JSONObject(payInfo);
                    int codeValue = Integer.parseInt("" + json.get("code"));
                    String msg = "" + json.get("msg");
                    if (codeValue == 10000) {
                        ToastUtil.returnResult(this, payInfo, 10000, this.returnCode.intValue());
                        this.runOnUiThread(new QuickPayToastTask(this, msg));
                    } else {
                        ToastUtil.returnResult(this, payInfo, 90000, this.returnCode.intValue());
                        this.runOnUiThread(new QuickPayTipTask(this, msg));
                    }
                } catch (Exception e) {
                }
            }
        } else if (code == 4) {
            LogUtil.logError("0x4:", payInfo);
            boolean verified = SignUtils.verify(payInfo, this.publicKey);
            if (verified) {
                Gson gson = new Gson();
                this.userBalance = gson.fromJson(payInfo, UserBalanceBean.class);
                if (this.userBalance.getCode().equals("10000")) {
                    String text = AmountParser.formatAmount(this.userBalance.getUseMoney());
                    this.balanceText.setText(text + AMOUNT_UNIT);
                } else {
                    this.balanceText.setText(ZERO_BALANCE);
                }
            }
        } else if (code == 9) {
            boolean verified = SignUtils.verify(payInfo, this.publicKey);
            if (verified) {
                LogUtil.logError("http:", payInfo);
                Gson gson = new Gson();
                this.bankCardBean = gson.fromJson(payInfo, BankCardBean.class);
                if (this.bankCardBean.getBankCardList() != null && !this.bankCardBean.getBankCardList().equals("null")) {
                    JsonParser parser = new JsonParser();
                    JsonArray array = parser.parse(this.bankCardBean.getBankCardList()).getAsJsonArray();
                    // A non-empty array replaces the shared list and refreshes the view on the UI
                    // thread. An empty array opens the card-binding screen, whose result comes
                    // back to onActivityResult.
                    if (array.size() > 0) {
                        this.bankCardList.clear();
                        Iterator<JsonElement> iterator = array.iterator();
                        while (iterator.hasNext()) {
                            JsonElement element = iterator.next();
                            Gson itemGson = new Gson();
                            BankCardListBean bean = itemGson.fromJson(element, BankCardListBean.class);
                            this.bankCardList.add(bean);
                        }
                        this.runOnUiThread(new BankCardInfoUpdater(this));
                    } else {
                        QuickPayBindingBankCardsAPI.startActivity(this, this.payOrgNo, this.payUserId, this.privateKey, this.publicKey, this.returnCode);
                    }
                }
            }
        } else if (code == 6) {
            LogUtil.logError("0x6http:", payInfo);
            boolean verified = SignUtils.verify(payInfo, this.publicKey);
            if (verified) {
                try {
                    JSONObject json = new JSONObject(payInfo);
                    json.put("mOrderNo", this.orderNo);
                    String codeStr = "" + json.get("code");
                    String msgStr = "" + json.get("msg");
                    if (codeStr.equals("10000")) {
                        ToastUtil.returnResult(this, json.toString(), 10000, this.returnCode.intValue());
                    } else {
                        ToastUtil.returnResult(this, json.toString(), 90000, this.returnCode.intValue());
                        this.runOnUiThread(new QuickPayToastRunnable(this, msgStr));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.returnResult(this, payInfo, 90000, this.returnCode.intValue());
                this.runOnUiThread(new SignVerifyFailRunnable2(this));
            }
        }
    }

    // ==================== 业务方法 ====================

    /**
     * 显示加载框
     */
    public void showLoading() {
        // Loading-dialog changes go through messageHandler as messages, rather than touching
        // loadingDialog directly.
        Message message = new Message();
        message.what = MSG_SHOW_LOADING;
        this.messageHandler.sendMessage(message);
    }

    // 查询快捷支付银行卡列表
    public final void queryBankCards() {
        // The loading dialog opened here is closed by hideLoading in showPayInfo or showErrMsg
        // when the reply comes back.
        this.showLoading();
        Map<String, String> queryBankCardsMap = new HashMap<String, String>();
        queryBankCardsMap.put("userId", this.payUserId);
        queryBankCardsMap.put("orgNo", this.payOrgNo);
        // The isKuaijie value "1" is sent with the payer's ids as part of the card-list query.
        queryBankCardsMap.put("isKuaijie", "1");
        Map json = CipherUtil.buildBaseParams(queryBankCardsMap);
        Map encrypted = CipherUtil.signParams(json, this.privateKey);
        // Request code 9 sends the reply to the card-list branch of showPayInfo.
        this.presenter.requestG(this.getApplicationContext(), encrypted, 9);
    }

    /**
     * 隐藏加载框
     */
    public void hideLoading() {
        Message message = new Message();
        message.what = MSG_HIDE_LOADING;
        this.messageHandler.sendMessage(message);
    }

    // 提交支付订单
    public final void submitPay(String payPwd, String token) {
        // Payer fields are orgNo and payUserId. Payee fields are merchantOrgNo and userId. The
        // amount is sent as the raw payMoney string under rechargeAmt.
        this.showLoading();
        Map<String, String> submitPayMap = new HashMap<String, String>();
        submitPayMap.put("rechargeAmt", this.payMoney);
        submitPayMap.put("mOrderNo", this.orderNo);
        submitPayMap.put("orgNo", this.payOrgNo);
        submitPayMap.put("merchantOrgNo", this.receivablesPayOrgNo);
        submitPayMap.put("userId", this.receivablesPayUserId);
        submitPayMap.put("payUserId", this.payUserId);
        submitPayMap.put("bankCardNo", this.selectedBankCardNo);
        submitPayMap.put("bgUrl", this.bgUrl);
        submitPayMap.put("remark", this.remark);
        submitPayMap.put("payPassWord", payPwd);
        submitPayMap.put("tokenKey", token);
        // Uses buildBankPayParams instead of buildBaseParams, then signs the result. Request code
        // 1 sends the reply to the code 1 branch of showPayInfo.
        Map json = CipherUtil.buildBankPayParams(submitPayMap);
        Map encrypted = CipherUtil.signParams(json, this.privateKey);
        this.presenter.requestC(this.getApplicationContext(), encrypted, 1);
    }
}
