/*
 * Collects a withdrawal amount, an SMS code and a payment password, then sends a signed withdrawal
 * request through PayPresenter. After the views are built, readIntentParams checks the caller's
 * extras and finishes early with an error result if any is missing; otherwise it starts a
 * BankCardBindingTask, queries the bank cards and queries the balance. Every request signs its
 * parameters with privateKey through CipherUtil and tags them with a code type (1 balance, 2
 * cards, 3 withdrawal, 4 SMS). showPayInfo receives each response, verifies it against publicKey
 * and branches on that code. Static accessors such as requestWithdraw let helper listeners and
 * tasks read this activity's state and call submitWithdraw.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.alvoria.bean.BatchPayOrderBean;
import com.alvoria.bean.QuickPayBindingBankBean;
import com.alvoria.bean.MainBean;
import com.alvoria.bean.MerchUserInfoBean;
import com.alvoria.bean.UserBalanceBean;
import com.alvoria.bean.UserInfoBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AmountParser;
import unnamed.AmountInputFilter;
import unnamed.BankCardBindingTask;
import unnamed.BankCardSelectTask;
import unnamed.BatchPayMsgTask;
import unnamed.DialogFactory;
import unnamed.DismissDialogListener;
import unnamed.LogUtil;
import unnamed.MainFailureRunnable;
import unnamed.MainSuccessRunnable;
import unnamed.OpenBindBankCardListener;
import unnamed.PassGuardTextWatcher;
import unnamed.PasswordDialogBackListener;
import unnamed.PayCallback;
import unnamed.PayPasswordDialog;
import unnamed.PayPresenter;
import unnamed.SelectPayItemClickListener;
import unnamed.ActivityHandler;
import unnamed.CipherUtil;
import unnamed.LicenseConfig;
import unnamed.SignUtils;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.UserInfoListener;
import unnamed.UserInfoStore;
import unnamed.WithdrawalClickListener;
import unnamed.WithdrawalSignFailedToast;
import unnamed.NetworkUtil;

/**
 * Acts as the PayCallback for its own presenter, so every network reply returns to showPayInfo or
 * showErrMsg. As a UserInfoListener it receives the userInfo that the confirm button requires.
 */
public class WalletCashWithdrawalActivity extends AppCompatActivity implements PayCallback, View.OnClickListener, UserInfoListener {
    /**
     * The presenter is built with this activity as its callback; the int passed with each request
     * comes back as codeType in showPayInfo.
     */
    public PayPresenter presenter = new PayPresenter(this);
    public EditText moneyEdit;        // 提现金额
    public TextView withdrawTextView; // 提现标签
    public RelativeLayout selectPayLayout;
    public Dialog selectPayDialog;
    public RecyclerView recyclerView;
    public SelectPayAdapter selectPayAdapter;
    public UserBalanceBean userBalance;            // 用户余额信息
    public Button okButton;                // 确定按钮
    public TextView userMoneyView;
    public TextView allMoneyView;
    /**
     * Starts empty and is replaced in readIntentParams by the "mOrderNo" extra; it is sent as
     * mOrderNo in submitWithdraw.
     */
    public String orderNo = "";
    public Dialog waitDialog;              // 等待对话框
    public EditText smsCodeEdit;
    public TextView sendSmsCodeView;
    public String orgNo;                   // 机构号
    public String userId;                  // 用户编号
    /**
     * Read from the caller's "resultCode" extra, defaulting to 0. It is the value onActivityResult
     * expects and the code passed to ToastUtil.showResult and BankCardBindingTask.
     */
    public Integer resultCode;             // 支付结果
    /**
     * Null until the first verified card response, and rebuilt on each one; the confirm check
     * treats null or empty as having no cards.
     */
    public List<BankCardListBean> bankCardList;
    public BankCardBean bankCard;
    public PayPasswordDialog passwordDialog;
    public PassGuardEdit passGuardEdit;

    /**
     * Set true whenever a new card list arrives; the card dialog binds bankCardList into its
     * adapter only while this is true, then clears it.
     */
    public boolean needBankCardRefresh = true;  // 刷新银行卡列表

    /**
     * Filled through setSelectedBankCardNo and sent unchanged as bankCardNo in submitWithdraw; it
     * stays empty until something sets it.
     */
    public String bankCardNo = "";
    public String privateKey;         // 私钥
    public String publicKey;          // 公钥
    public boolean resumed = false;
    public String payResult = "";
    public UserInfoBean userInfo;
    /**
     * Re-parsed from UserInfoStore on every onStart, while userInfo arrives separately through
     * onUserInfo.
     */
    public UserInfoBean cachedUserInfo; // 已登录用户信息

    /**
     * Mirrors the amount field's text after each edit made in AmountTextWatcher.
     */
    public String amountText = "";         // 输入金额的文本

    static {
        // Loads the native PassGuard library when the class loads, before any PassGuardEdit in the
        // password dialog is used.
        System.loadLibrary("PassGuard");
    }

    /**
     * Despite its name, this watcher is attached to the password field (passGuardEdit) in onClick,
     * not to the amount field.
     */
    public TextWatcher amountWatcher = new PassGuardTextWatcher(WalletCashWithdrawalActivity.this);

    /**
     * showWaitDialog posts message what 2 and hideWaitDialog posts what 1 to this handler, instead
     * of touching waitDialog directly.
     */
    public Handler handler = new ActivityHandler(WalletCashWithdrawalActivity.this);

    /**
     * These static accessors and setters let the helper listeners and tasks built with this
     * activity read or change its fields.
     */
    public static Integer getResultCode(WalletCashWithdrawalActivity activity) {
        return activity.resultCode;
    }

    public static String getSelectedBankCardNo(WalletCashWithdrawalActivity activity) {
        return activity.bankCardNo;
    }

    public static EditText getMoneyEdit(WalletCashWithdrawalActivity activity) {
        return activity.moneyEdit;
    }

    public static String getOrderNo(WalletCashWithdrawalActivity activity) {
        return activity.orderNo;
    }

    public static Button getOkButton(WalletCashWithdrawalActivity activity) {
        return activity.okButton;
    }

    public static Dialog getWaitDialog(WalletCashWithdrawalActivity activity) {
        return activity.waitDialog;
    }

    public static String getPayResult(WalletCashWithdrawalActivity activity) {
        return activity.payResult;
    }

    public static TextView getSendSmsCodeView(WalletCashWithdrawalActivity activity) {
        return activity.sendSmsCodeView;
    }

    public static String getOrgNo(WalletCashWithdrawalActivity activity) {
        return activity.orgNo;
    }

    public static String getUserId(WalletCashWithdrawalActivity activity) {
        return activity.userId;
    }

    public static String getPrivateKey(WalletCashWithdrawalActivity activity) {
        return activity.privateKey;
    }

    public static String getPublicKey(WalletCashWithdrawalActivity activity) {
        return activity.publicKey;
    }

    public static PayPasswordDialog getPasswordDialog(WalletCashWithdrawalActivity activity) {
        return activity.passwordDialog;
    }

    public static PassGuardEdit getPassGuardEdit(WalletCashWithdrawalActivity activity) {
        return activity.passGuardEdit;
    }

    /**
     * Returns the stored value so a caller can use it inline.
     */
    public static String setSelectedBankCardNo(WalletCashWithdrawalActivity activity, String bankCardNo) {
        activity.bankCardNo = bankCardNo;
        return bankCardNo;
    }

    public static String setPayResult(WalletCashWithdrawalActivity activity, String payResult) {
        activity.payResult = payResult;
        return payResult;
    }

    /**
     * Entry point for helpers that hold a password and token; it forwards both to submitWithdraw.
     */
    public static void requestWithdraw(WalletCashWithdrawalActivity activity, String password, String token) {
        activity.submitWithdraw(password, token);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置禁止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The layout must be set before initViews looks up its views. initViews must run before
        // readIntentParams, because that method fires requests whose replies write into views
        // created there.
        setContentView(R.layout.jklib_activity_wallet_cash_withdrawal);
        // Above API 18 the content is laid out under the status bar, so the top container "toptop"
        // is resized using the status bar height from StatusBarUtil.
        if (Build.VERSION.SDK_INT > 18) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.toptop);
            relativeLayout.setLayoutParams(StatusBarUtil.createLayoutParams(this, StatusBarUtil.getStatusBarHeight(this)));
        }

        // 初始化
        initViews();

        // 初始化数据
        initData();

        // 读取上一页面传参
        readIntentParams();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first reports a user cancellation (90001) through ToastUtil.showResult. It
        // then still passes the event to super, so the default back handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 构建错误信息json字符串
            String resultJson = ToastUtil.buildResultJson(90001, "用户取消");
            ToastUtil.showResult(WalletCashWithdrawalActivity.this, resultJson, 90001, resultCode);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean resumed = this.resumed;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreate, so the requests issued by readIntentParams have already
        // been sent before this network check can finish the activity.
        UserInfoBean userInfo = new Gson().fromJson(UserInfoStore.getUserInfoData(getApplicationContext()), UserInfoBean.class);
        this.cachedUserInfo = userInfo;
        // 判断网络是否可用
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showToast(getApplicationContext(), "请先连接网络");
            finish();
        }
    }

    /**
     * 初始化数据
     */
    public final void initData() {

    }

    /**
     * 初始化
     */
    public final void initViews() {
        // 等待对话框
        waitDialog = DialogFactory.createWaitDialog(this, "请稍后");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_img);
        toolbar.setNavigationIcon(R.mipmap.nav_back_white);
        toolbar.setNavigationOnClickListener(new WithdrawalClickListener(this));

        TextView toolbar_tv = (TextView) findViewById(R.id.toolbar_img_title);
        toolbar_tv.setText("提现");

        moneyEdit = (EditText) findViewById(R.id.edit_money);
        // AmountTextWatcher keeps the confirm button's look and clickability in step with whether
        // the field has text.
        moneyEdit.addTextChangedListener(new AmountTextWatcher());

        // setFilters replaces any filters declared on the field, leaving AmountInputFilter as its
        // only filter.
        InputFilter[] filters = {new AmountInputFilter(this)};
        moneyEdit.setFilters(filters);


        // 确定按钮
        okButton = (Button) findViewById(R.id.ok_btn);
        okButton.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this call has to come after it for the
        // button to start disabled.
        okButton.setClickable(false);

        withdrawTextView = (TextView) findViewById(R.id.wd_textView);

        // 选择支付银行卡
        selectPayLayout = (RelativeLayout) findViewById(R.id.select_Pay);
        selectPayLayout.setOnClickListener(this);
        userMoneyView = (TextView) findViewById(R.id.userMoney);
        allMoneyView = (TextView) findViewById(R.id.allMoney);
        allMoneyView.setOnClickListener(this);
        // 获取短信验证码
        sendSmsCodeView = (TextView) findViewById(R.id.send_sms_code);
        sendSmsCodeView.setOnClickListener(this);
        smsCodeEdit = (EditText) findViewById(R.id.sms_code);

    }

    /**
     * Inner watcher on the amount field; only afterTextChanged changes state, the other two
     * callbacks just log.
     */
    class AmountTextWatcher implements TextWatcher {

        public AmountTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtil.logError("TAG", "beforeTextChanged--------------->");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.logError("TAG", "onTextChanged--------------->");
        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtil.logError("TAG", "afterTextChanged--------------->");
            // Typing "12" stores "12" in amountText, turns the button red and clickable, and moves
            // the cursor to the end. Clearing the field restores the plain background and makes
            // the button non-clickable.
            amountText = WalletCashWithdrawalActivity.this.moneyEdit.getText().toString();
            if (amountText.length() > 0) {
                WalletCashWithdrawalActivity.this.okButton.setBackgroundResource(R.drawable.shape_small_label_button_red);
                WalletCashWithdrawalActivity.this.okButton.setClickable(true);
                // Moves the cursor to the end so further typing appends to the amount.
                WalletCashWithdrawalActivity.this.moneyEdit.setSelection(WalletCashWithdrawalActivity.this.moneyEdit.getText().toString().length());
            } else {
                WalletCashWithdrawalActivity.this.okButton.setBackgroundResource(R.drawable.shape_small_label_button);
                WalletCashWithdrawalActivity.this.okButton.setClickable(false);
            }
        }
    }

    /**
     * 执行提现请求
     */
    public final void submitWithdraw(String password, String token) {
        // 显示等待框
        showWaitDialog();

        // 配置请求参数
        Map<String, String> params = new HashMap<>();
        // The order number comes from the intent, the code from the SMS field, and rechargeAmt is
        // the raw text of the amount field. The reply returns to showPayInfo with codeType 3.
        params.put("orgNo", orgNo);
        params.put("mOrderNo", orderNo);
        params.put("userId", userId);
        params.put("code", smsCodeEdit.getText().toString());
        params.put("payPassWord", password);
        params.put("rechargeAmt", moneyEdit.getText().toString());
        params.put("bankCardNo", bankCardNo);
        params.put("tokenKey", token);
        // 构建参数并且签名
        Map data = CipherUtil.signParams(CipherUtil.buildBaseParams(params), privateKey);

        // 请求
        presenter.requestF(getApplicationContext(), data, 3);
    }

    /**
     * 请求短信验证码
     */
	public final void requestSmsCode() {
        // 显示对话框
        showWaitDialog();

        // 配置请求参数
        Map<String, String> mapParm = new HashMap<>();
        mapParm.put("orgNo", orgNo);
        // msgType "tixian" selects the withdrawal SMS; the reply comes back as codeType 4.
        mapParm.put("msgType", "tixian");
        mapParm.put("userId", userId);
        // 构建参数并且签名
        Map data = CipherUtil.signParams(CipherUtil.buildBaseParams(mapParm), privateKey);
        // 请求
        presenter.requestN(getApplicationContext(), data, 4);
    }


    /**
     * 开启支付流程
     */
    public final void startPayFlow() {
        // Passes the org number, user id, both keys, type 1 and resultCode, along with this
        // activity, which implements UserInfoListener. It is called from readIntentParams, from
        // onActivityResult, and when the confirm button finds no pay password or no real-name
        // data.
        new BankCardBindingTask(WalletCashWithdrawalActivity.this, orgNo, userId, "", "", privateKey, publicKey, 1, resultCode, this);
    }

    /**
     * 页面跳转回来执行数据处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Acts only when the returned result code equals the one read from the intent and an
            // Intent came back. Any exception, such as missing extras, is caught and printed.
            if (resultCode == this.resultCode && data != null) {
                Integer payResultCode = data.getIntExtra("resultCode", 0);
                //若成功
                String resultJson = data.getExtras().getString("resultJson");
                Log.i("MPayActivity主程序调用", resultJson);
                // On an inner code of 10000, it restarts the binding task and parses resultJson.
                // It queries the cards again only when that JSON's code is "10000" and its bank
                // card number is non-empty; for example, a code of "10000" with an empty card
                // number does nothing more.
                if (payResultCode == 10000) {
                    startPayFlow();
                    QuickPayBindingBankBean bindBankCardBean = new Gson().fromJson(resultJson, QuickPayBindingBankBean.class);
                    if (bindBankCardBean.getCode().equals(null)
                            || bindBankCardBean.getCode().equals("")
                            || !bindBankCardBean.getCode().equals("10000")) {
                    } else if (bindBankCardBean.getBankCardNo().equals(null)
                            || bindBankCardBean.getBankCardNo().equals("")) {
                    } else {
                        queryBankCards();  // 查询银行卡
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示等待框
     */
    public void showWaitDialog() {
        // Routes through the handler with what 2; hideWaitDialog does the same with what 1.
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);
    }

    /**
     * 隐藏等待框
     */
    public void hideWaitDialog() {
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /**
     * 银行卡查询
     */
    public final void queryBankCards() {
        // 显示等待框
        showWaitDialog();

        // 配置请求参数
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("orgNo", orgNo);// 平台机构编号
        // isTixian "1" is sent with the card query, and the reply comes back as codeType 2.
        params.put("isTixian", "1");
        // 构建参数并且签名
        Map data = CipherUtil.signParams(CipherUtil.buildBaseParams(params), privateKey);
        // 请求
        presenter.requestG(getApplicationContext(), data, 2);
    }

    /**
     * 查询余额
     */
    public final void queryBalance() {
        // 配置参数
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("orgNo", orgNo);// 平台机构编号
        // isKuaijie "0" is sent with the balance query; the wait dialog is shown before signing,
        // and the reply comes back as codeType 1.
        params.put("isKuaijie", "0");
        // 显示等待框
        showWaitDialog();
        // 构建参数并且签名
        Map data = CipherUtil.signParams(CipherUtil.buildBaseParams(params), privateKey);
        // 请求
        presenter.requestS(getApplicationContext(), data, 1);
    }

    /**
     * 读取上一页传参
     */
    public final void readIntentParams() {
        // The extras are read under the keys "private_key" and "public_Key" exactly as written
        // here.
        orgNo = getIntent().getStringExtra("orgNo");
        userId = getIntent().getStringExtra("userId");
        privateKey = getIntent().getStringExtra("private_key");
        publicKey = getIntent().getStringExtra("public_Key");
        orderNo = getIntent().getStringExtra("mOrderNo");
        // resultCode defaults to 0 when the caller passes no "resultCode" extra.
        resultCode = getIntent().getIntExtra("resultCode", 0);
        // Checks run in this order: orgNo, privateKey, publicKey, userId, orderNo. A null value,
        // an empty string or the literal text "null" counts as missing. The first missing one
        // finishes the activity with a 90001 result and returns before any request is sent; for
        // example, orgNo "null" stops here even if every other value is present.
        try {
            // 下面分别对传入的参数进行校验
            if (orgNo == null) {
                String resultJson = ToastUtil.buildResultJson(90001, "机构号不能为空");
                finishWithResult(resultJson);
                return;
            } else if (orgNo.equals("") || orgNo.equals("null")) {
                String resultJson = ToastUtil.buildResultJson(90001, "机构号不能为空");
                finishWithResult(resultJson);
                return;
            }

            if (privateKey == null) {
                String resultJson = ToastUtil.buildResultJson(90001, "私钥不能为空");
                finishWithResult(resultJson);
                return;
            } else if (privateKey.equals("") || privateKey.equals("null")) {
                String resultJson = ToastUtil.buildResultJson(90001, "私钥不能为空");
                finishWithResult(resultJson);
                return;
            }

            if (publicKey == null) {
                String resultJson = ToastUtil.buildResultJson(90001, "公钥不能为空");
                finishWithResult(resultJson);
                return;
            } else if (publicKey.equals("") || publicKey.equals("null")) {
                String resultJson = ToastUtil.buildResultJson(90001, "公钥不能为空");
                finishWithResult(resultJson);
                return;
            }

            if (userId == null) {
                String resultJson = ToastUtil.buildResultJson(90001, "用户编号不能为空");
                finishWithResult(resultJson);
                return;
            } else if (userId.equals("") || userId.equals("null")) {
                String resultJson = ToastUtil.buildResultJson(90001, "用户编号不能为空");
                finishWithResult(resultJson);
                return;
            }

            if (orderNo == null) {
                String resultJson = ToastUtil.buildResultJson(90001, "提现订单号不能为空");
                finishWithResult(resultJson);
                return;
            } else if (orderNo.equals("") || orderNo.equals("null")) {
                String resultJson = ToastUtil.buildResultJson(90001, "提现订单号不能为空");
                finishWithResult(resultJson);
                return;
            }

        } catch (Exception e) {
            // Any exception during the checks also ends the activity with the generic
            // missing-parameter message.
            String resultJson = ToastUtil.buildResultJson(90001, "有必传参数为空");
            finishWithResult(resultJson);
            return;
        }

        // 开启支付流程
        startPayFlow();

        // 查询银行卡
        queryBankCards();

        // 查询余额
        queryBalance();

    }



    /*
    * 请求接口返回来的参数都在这里
    * */
    @Override
    public void showPayInfo(String payInfo, int codeType) throws UnsupportedEncodingException {
        // 隐藏等待框
        hideWaitDialog();

        // Every response, of any type, first hides the wait dialog. For types 1 to 3 a response
        // whose signature fails against publicKey is dropped silently; only type 4 reports a
        // failed check.
        if (codeType == 2) {            //银行卡查询
            // 进行验签操作
            boolean verify = SignUtils.verify(payInfo, publicKey);
            if (verify) {
                needBankCardRefresh = true;
                LogUtil.logError("银行卡查询:", payInfo);
                // 银行卡列表请求成功
                bankCard = new Gson().fromJson(payInfo, BankCardBean.class);
                bankCardList = new ArrayList<>();
                // The card list arrives as a JSON string, and each array element becomes a
                // BankCardListBean. When the string is null or the literal "null", bankCardList
                // stays empty and BankCardSelectTask does not run.
                if (bankCard.getBankCardList() != null && !bankCard.getBankCardList().equals("null")) {
                    JsonArray asJsonArray = new JsonParser().parse(bankCard.getBankCardList()).getAsJsonArray();
                    for (JsonElement element : asJsonArray) {
                        BankCardListBean listBean = new Gson().fromJson(element, BankCardListBean.class);
                        bankCardList.add(listBean);
                        LogUtil.logError("listBeen", bankCardList.get(0).getBankCardNo());
                    }
                    runOnUiThread(new BankCardSelectTask(WalletCashWithdrawalActivity.this));
                }
            }
        } else if (codeType == 1) {     //查询余额
            LogUtil.logError("0x1http:", payInfo);
            if (SignUtils.verify(payInfo, publicKey)) {
                userBalance = new Gson().fromJson(payInfo, UserBalanceBean.class);
                if (userBalance.getCode().equals("10000")) {
                    // A balance code of "10000" shows the formatted usable money. Codes "31002"
                    // and "20012" are passed to showResult with 90001, and any other code changes
                    // nothing on screen.
                    userMoneyView.setText("" + AmountParser.formatAmount(userBalance.getUseMoney()));
                } else if (userBalance.getCode().equals("31002")) {
                    ToastUtil.showResult(WalletCashWithdrawalActivity.this, payInfo, 90001, resultCode);
                } else if (userBalance.getCode().equals("20012")) {
                    ToastUtil.showResult(WalletCashWithdrawalActivity.this, payInfo, 90001, resultCode);
                }
            }
		} else if (3 == codeType) {
            //提现
            LogUtil.logError("0x3:", payInfo);
            boolean verify = SignUtils.verify(payInfo, publicKey);
            if (verify) {
                BatchPayOrderBean payOrderBean = new Gson().fromJson(payInfo, BatchPayOrderBean.class);
                // Code "10000" reports success with 10000, and "9000" only dismisses the password
                // dialog. Every other code reports 90001. BatchPayMsgTask runs on the UI thread
                // after any verified reply, whatever its code.
                if (payOrderBean.getCode().equals("10000")) {
                    ToastUtil.showResult(WalletCashWithdrawalActivity.this, payInfo, 10000, resultCode);
                } else if (payOrderBean.getCode().equals("34001")) {
                    ToastUtil.showResult(WalletCashWithdrawalActivity.this, payInfo, 90001, resultCode);
                } else if (payOrderBean.getCode().equals("9000")) {
                    //取消支付
                    passwordDialog.dismiss();
                } else {
                    ToastUtil.showResult(WalletCashWithdrawalActivity.this, payInfo, 90001, resultCode);
                }

                runOnUiThread(new BatchPayMsgTask(WalletCashWithdrawalActivity.this, payOrderBean));
            }
		} else if (codeType == 4) {     // 请求短信验证码
            boolean verify = SignUtils.verify(payInfo, publicKey);
            if (verify) {
                MainBean mainBean = new Gson().fromJson(payInfo, MainBean.class);
                // Both outcomes of the SMS request are shown through runnables posted to the UI
                // thread, chosen by whether the code is "10000".
                if (mainBean.getCode().equals("10000")) {
                    runOnUiThread(new MainSuccessRunnable(WalletCashWithdrawalActivity.this, mainBean));
                } else {
                    runOnUiThread(new MainFailureRunnable(WalletCashWithdrawalActivity.this, mainBean));
                }
                LogUtil.logError("0x2showPayInfo", payInfo);
            } else {
                runOnUiThread(new WithdrawalSignFailedToast(WalletCashWithdrawalActivity.this));
            }
        }
    }

    /**
     * A failed request only hides the wait dialog; this method shows no message itself.
     */
    @Override
    public void showErrMsg(String errMsg) {
        // 隐藏等待框
        hideWaitDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_Pay){              //选择银行卡
            // The card dialog is created once and reused, while its title, listeners, layout
            // manager and a fresh adapter are set on every open.
            if (selectPayDialog == null){
                selectPayDialog = DialogFactory.createSelectPayDialog(WalletCashWithdrawalActivity.this);
            }
            selectPayDialog.show();
            TextView close = (TextView) selectPayDialog.findViewById(R.id.titlebar_back_textview);
            TextView title = (TextView) selectPayDialog.findViewById(R.id.titlebar_title_textview);
            title.setText("选择提现卡");
            recyclerView = (RecyclerView) selectPayDialog.findViewById(R.id.recyclerView);
            close.setOnClickListener(new DismissDialogListener(WalletCashWithdrawalActivity.this));
            //初始化页面绑定银行卡按钮
            RelativeLayout newBankCard = (RelativeLayout) selectPayDialog.findViewById(R.id.add_new_bank);
            newBankCard.setOnClickListener(new OpenBindBankCardListener(WalletCashWithdrawalActivity.this));
            LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
            manager.setAutoMeasureEnabled(true);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            selectPayAdapter = new SelectPayAdapter(WalletCashWithdrawalActivity.this);
            recyclerView.setLayoutManager(manager);
            // 银行卡列表刷新后重新绑定数据
            if (needBankCardRefresh){
                selectPayAdapter.setData(bankCardList);
                recyclerView.setAdapter(selectPayAdapter);
                needBankCardRefresh = false;
            }
            selectPayAdapter.setOnItemClickListener(new SelectPayItemClickListener(WalletCashWithdrawalActivity.this));

        } else if (R.id.allMoney == v.getId()) {        //全部提现
            // 显示全部金额
            if (userBalance == null) {
            } else if (!userBalance.getUseMoney().equals("")) {
                moneyEdit.setText("" + AmountParser.formatAmount(userBalance.getUseMoney()));
            }
        } else if (R.id.ok_btn == v.getId()) {          //确定提现
            // 字段校验
            if (userInfo == null) {
                ToastUtil.showToast(getApplicationContext(), "用户信息错误");
                return;
            }

            // 判断是否设置支付密码、是否实名
            if (userInfo.getPayPwd().equals("0")) {
                startPayFlow();
                return;
            } else if (userInfo.getIdCardName() == null || userInfo.getIdCardName().equals("")
                    || userInfo.getIdCardNo() == null || userInfo.getIdCardNo().equals("")) {
                startPayFlow();
                return;
            }

            // 判断是否用户有金额可提现
            if(userBalance == null || userBalance.getUseMoney().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "没有可提现金额");
                return;
            } else if (userBalance.getUseMoney().equals("0")) {
                ToastUtil.showToast(getApplicationContext(), "没有可提现金额");
                return;
            }

            // 判断提现金额是否大于可用金额
            int userUseMoneyTmp = AmountParser.parseAmount(userBalance.getUseMoney());
            if(AmountParser.parseAmount(moneyEdit.getText().toString()) > userUseMoneyTmp) {
                ToastUtil.showToast(getApplicationContext(), "提现金额不能大于可用金额");
                return;
            }

            // 进行银行卡判断
            if (bankCardList == null || bankCardList.size() <= 0) {
                ToastUtil.showToast(getApplicationContext(), "请先添加银行卡");
                return;
            }

            if (moneyEdit.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "提现金额不能为空");
                return;
            }

            // 判断提现金额是否为空
            if(moneyEdit.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "提现金额不能为空");
                return;
            }
            int amount = AmountParser.parseAmount(moneyEdit.getText().toString());
            // 判断提现金额是否为0元
            if(amount<=0) {
                ToastUtil.showToast(getApplicationContext(), "提现金额不能为0");
                return;
            } else if (amount > 5000000) {
                ToastUtil.showToast(getApplicationContext(), "提现金额不能大于5万");
                return;
            }

            if(smsCodeEdit.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "短信验证码不能为空");
                return;
            }

            //输入交易密码操作
            passwordDialog = new PayPasswordDialog(WalletCashWithdrawalActivity.this);
            passwordDialog.show();
            //密码输入框
            passGuardEdit = (PassGuardEdit) passwordDialog.findViewById(R.id.pw_EditText);
            //设置返回按钮
            TextView mBack = (TextView) passwordDialog.findViewById(R.id.titlebar_back_textview);
            mBack.setOnClickListener(new PasswordDialogBackListener(WalletCashWithdrawalActivity.this));
            //设置许可证
            PassGuardEdit.setLicense(LicenseConfig.getLicense());
            // 开启加密功能
            passGuardEdit.setEncrypt(true);
            passGuardEdit.useNumberPad(true);
            passGuardEdit.setMaxLength(6);
            // 密码初始化工作
            passGuardEdit.initPassGuardKeyBoard();
            passGuardEdit.addTextChangedListener(amountWatcher);

        } else if (v.getId() == R.id.send_sms_code) {
            // 请求短信验证码
            requestSmsCode();
        }
    }

    /**
     * 传递操作结果，向上一页面传递失败结果
     *
     * @param resultJson
     */
    public final void finishWithResult(String resultJson) {
        // Callers always see result code 6 and an inner resultCode of 10000, with the actual error
        // in resultJson; readIntentParams uses this for every failed parameter check.
        Intent intent = new Intent();
        intent.putExtra("resultCode", 10000); // 向上层调用者发送通信成功的信号
        intent.putExtra("resultJson", resultJson);
        setResult(6, intent);
        finish();
    }

     /**
     * 保存用户信息
     *
     * @param bean
     */
    @Override
    public void onUserInfo(UserInfoBean bean) {
        // The confirm button refuses to continue with "用户信息错误" until this callback has supplied a
        // bean.
        userInfo = bean;
    }

    @Override
    public void onMerchUserInfo(MerchUserInfoBean bean) {

    }
}
