/*
 * Drives a bottom-sheet checkout. The constructor builds the choice and loading dialogs, then
 * queries saved quick-pay cards. That reply starts a balance query, and a successful balance reply
 * fills the pay-way list and opens the sheet. Tapping a row updates payType and the adapter's
 * selection. Submitting either sends a page-based pay request or opens a six-digit password dialog
 * on the PassGuard keyboard. Each request method builds a map, signs it with privateKey and hands
 * it to PayPresenter with a requestType; replies return through showPayInfo or showErrMsg, are
 * checked against publicKey, and many outcomes end the host Activity through finishWithResult.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.passguard.PassGuardEdit;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.alvoria.R;
import com.alvoria.activity.H5UnionPayActivity;
import com.alvoria.activity.JK_NewPaySuccessActivity;
import com.alvoria.activity.JK_QuickPayBindingBankCardsActivity;
import com.alvoria.adapter.PayChoiceAdapter;
import com.alvoria.bean.BankCardBean;
import com.alvoria.bean.BankCardListBean;
import com.alvoria.bean.H5PayBean;
import com.alvoria.bean.PayWayBean;
import com.alvoria.bean.UserBalanceBean;
import com.alvoria.view.PasswordEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PayCallback so PayPresenter can deliver replies. The context must be an Activity,
 * because several paths cast it to start activities, set results and finish.
 */
public class PaymentView implements PayCallback {


    //上下文
    public Context context;

    //收银台  挂件
    public Dialog choiceDialog;
    public TextView closeTextView;    //关闭
    public TextView moneyTextView;    //金额
    public Button submitButton;       //提交按钮
    /**
     * Holds the selected row index that onSubmitClick reads. It gets payWayList again through
     * setData after every rebuild.
     */
    public PayChoiceAdapter payChoiceAdapter;

    /**
     * Ids in use: 1 is the balance row, 2 the add-card row, 3 and 5 the fixed rows chosen by
     * bizType, and 99 a saved card.
     */
    public int payType;               //选中的支付方式
    public int balanceAmount = 0;     //余额
    public int rechargeAmount = 0;    //充值金额
    /**
     * Set from the selected row only on submit. selectedBankCardNo below is set when a saved-card
     * row is tapped.
     */
    public String selectedCardNo;     //选中的银行卡
    public String selectedBankCardNo;
    public List<BankCardListBean> bankCardList;  //银行卡 列表
    public List<PayWayBean> payWayList;          //支付方式列表
    /**
     * Stays null until a verified balance reply arrives. Both balance checks treat null as
     * insufficient balance.
     */
    public UserBalanceBean userBalance;


    //控件
    public RecyclerView recyclerView;
    /**
     * Null until the first submit that needs a password; a new dialog replaces it on each such
     * submit.
     */
    public PayPasswordDialog payDialog;
    public PasswordEditText passwordEdit;
    public Dialog loadingDialog;

    /**
     * Created during field initialization, before either constructor body runs, so the requests
     * the constructors start already have a presenter.
     */
    public PayPresenter presenter = new PayPresenter(this);

    //参数变量
    public String userId;    // 用户userId
    public String orgNo;     // 商户号：orgNo
    public String reserveCode; // reserveCode
    public int bizType;      //业务类型
    /**
     * Passed to setResult in finishWithResult as the Activity result code.
     */
    public Integer resultCode; //结果码
    public String rechargeAmt;      // 充值金额
    public String subject;     // 主题
    public String orderNo;      // 订单号
    public String notifyUrl;     // 后台回调路径
    public String returnUrl;
    public String privateKey;  // 私钥
    public String publicKey;
    public String remarkInfo;
    /**
     * Overwritten from the selected row on each submit.
     */
    public String tokenKey = "";
    public String selectedTokenKey = "";
    public String remark;


    /**
     * Kind of the latest request: 1 requestPay, 2 requestQuickPayCards, 3 submitBankCardPay, 6
     * requestBalancePay, 16 requestUserBalance. showErrMsg reads it to decide whether to still
     * build the sheet, so each request method sets it before calling the presenter.
     */
    public int requestType;
    /**
     * Only the longer constructor sets these three; the shorter one leaves them null. They are
     * read by payType 5 in requestPay, by bizType 4 or 5 in submitBankCardPay and by
     * requestBalancePay.
     */
    public String payChannelCode;
    public String merchantOrgNo;
    public String altUserId;

    static {
        // Loads the native PassGuard library once, when the class is first initialized and before
        // any constructor runs.
        System.loadLibrary("PassGuard");
    }


    /**
     * The innerOrderNo argument is stored as rechargeAmt, the amount shown and sent. Both dialogs
     * must exist before requestQuickPayCards, because that request shows the loading dialog and
     * its reply fills the choice dialog's adapter.
     */
    public PaymentView(Context context, String Id, String orgNo, String reserveCode, int isBankType, String subject, String remarkInfo
            , String innerOrderNo, String publicKey, String privateKey, String orderNo, String notifyUrl, String returnURL, Integer resultCode, String remark) {
        this.context = context;
        this.userId = Id;//用户userId
        this.rechargeAmt = innerOrderNo; //充值金额
        this.reserveCode = reserveCode; //reserveCode
        this.orgNo = orgNo; //商户号：orgNo
        this.bizType = isBankType;     //业务类型
        this.subject = subject; //主题
        this.remarkInfo = remarkInfo;
        this.privateKey = privateKey; //私钥
        this.publicKey = publicKey; //公钥
        this.orderNo = orderNo; //订单号
        this.notifyUrl = notifyUrl; //后台回调路径
        this.returnUrl = returnURL;
        this.resultCode = resultCode; //标识
        payWayList = new ArrayList<>();
        bankCardList = new ArrayList<>();
        this.remark = remark;
        initChoiceDialog();
        initLoadingDialog();
        requestQuickPayCards();
    }

    /**
     * Same setup as the shorter constructor, plus the payChannelCode, merchantOrgNo and altUserId
     * needed by the alternate-user and balance-pay requests.
     */
    public PaymentView(Context context, String Id, String orgNo, String reserveCode, int isBankType, String subject, String remarkInfo
            , String innerOrderNo, String publicKey, String privateKey, String orderNo, String notifyUrl, String returnURL, Integer resultCode,
                       String payChannelCode, String merchantOrgNo, String altUserId, String remark) {
        this.context = context;
        this.userId = Id;//用户userId
        this.rechargeAmt = innerOrderNo; //充值金额
        this.reserveCode = reserveCode; //reserveCode
        this.orgNo = orgNo; //商户号：orgNo
        this.bizType = isBankType;     //业务类型
        this.subject = subject; //主题
        this.remarkInfo = remarkInfo;
        this.privateKey = privateKey; //私钥
        this.publicKey = publicKey; //公钥
        this.orderNo = orderNo; //订单号
        this.notifyUrl = notifyUrl; //后台回调路径
        this.returnUrl = returnURL;
        this.resultCode = resultCode; //标识

        this.payChannelCode = payChannelCode;
        this.merchantOrgNo = merchantOrgNo;
        this.altUserId = altUserId;
        this.remark = remark;
        payWayList = new ArrayList<>();
        bankCardList = new ArrayList<>();

        initChoiceDialog();
        initLoadingDialog();
        requestQuickPayCards();
    }

    //供监听器和任务类访问的静态方法
    public static Context getContext(PaymentView paymentView) {
        return paymentView.context;
    }

    public static String getOrderNo(PaymentView paymentView) {
        return paymentView.orderNo;
    }

    public static PayPasswordDialog getPayDialog(PaymentView paymentView) {
        return paymentView.payDialog;
    }

    public static String getRechargeAmt(PaymentView paymentView) {
        return paymentView.rechargeAmt;
    }

    public static PasswordEditText getPasswordEdit(PaymentView paymentView) {
        return paymentView.passwordEdit;
    }

    public static int getPayType(PaymentView paymentView) {
        return paymentView.payType;
    }

    public static void doRequestPay(PaymentView paymentView) {
        paymentView.requestPay();
    }

    public static String getSelectedCardNo(PaymentView paymentView) {
        return paymentView.selectedCardNo;
    }

    public static String getTokenKey(PaymentView paymentView) {
        return paymentView.tokenKey;
    }

    public static void doSubmitBankCardPay(PaymentView paymentView, String cardNo, String pwd, String tokenKey) {
        paymentView.submitBankCardPay(cardNo, pwd, tokenKey);
    }

    public static void doRequestBalancePay(PaymentView paymentView, String price) {
        paymentView.requestBalancePay(price);
    }

    /**
     * Builds the sheet only once. Every call still refreshes the amount label and the button text,
     * so calling it again after rechargeAmt changes updates the display.
     */
    public void initChoiceDialog() {
        if (choiceDialog == null) {
            // Inflated without a parent, so the content view gets explicit fill-parent params when
            // it is set.
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
            LinearLayout layout = (LinearLayout) v.findViewById(R.id.pay_layout);

            choiceDialog = new Dialog(context, R.style.MyDialogStyle);
            // The back key may close the sheet, but touches outside it do not.
            choiceDialog.setCancelable(true);
            choiceDialog.setCanceledOnTouchOutside(false);
            choiceDialog.setContentView(layout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

            Window dialogWindow = choiceDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            int windowHeight = UserInfoStore.getDisplayHeight(context);
            // Integer division runs first. A 1920-pixel display gives 1920 / 5 = 384, times 3 =
            // 1152; 1922 also gives 1152 because the remainder is dropped.
            lp.height = windowHeight / 5 * 3;
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.PopWindowAnimStyle);

            closeTextView = (TextView) v.findViewById(R.id.titlebar_back_textview);
            moneyTextView = (TextView) v.findViewById(R.id.money_tv);
            recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);

            payChoiceAdapter = new PayChoiceAdapter(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(payChoiceAdapter);
            // The list is still empty here; rows appear only after refreshPayWays runs.
            payChoiceAdapter.setData(payWayList);

            submitButton = (Button) v.findViewById(R.id.btn_register);
            bindClickListeners();
        }
        moneyTextView.setText("¥ " + rechargeAmt);
        submitButton.setText("立即付款");
    }

    /**
     * Called only on the first build, so each listener is attached once.
     */
    public final void bindClickListeners() {
        closeTextView.setOnClickListener(view -> onCloseClick(view));
        submitButton.setOnClickListener(view -> onSubmitClick(view));
        payChoiceAdapter.setOnItemClickListener((view, data, position) -> onPayWayClick(view, data, position));
    }

    /**
     * Id 2 opens the card-binding screen and closes the sheet without moving the selection. Ids 1,
     * 3 and 99 set payType, and the row is selected unless it is the balance row with no balance
     * loaded or too little balance. Any other id only moves the selection.
     */
    private void onPayWayClick(View view, PayWayBean payWayBean, int position) {
        if (payWayBean.getId() == 2) {
            // userId and orgNo must both be non-empty before launching; otherwise the problem is
            // logged and toasted.
            if (this.userId != null && !this.userId.equals("")) {
                if (this.orgNo != null && !this.orgNo.equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(context, JK_QuickPayBindingBankCardsActivity.class);
                    Bundle bundle = new Bundle();

                    bundle.putSerializable("orgNo", orgNo);
                    bundle.putSerializable("userId", userId);
                    bundle.putSerializable("private_key", privateKey);
                    bundle.putSerializable("public_Key", publicKey);
                    // The same 9650 serves as the resultCode extra and as the request code.
                    bundle.putSerializable("resultCode", 9650);
                    bundle.putSerializable("isBankTypeCz", bizType);
                    intent.putExtras(bundle);

                    ((Activity) context).startActivityForResult(intent, 9650);
                    hideChoiceDialog();
                } else {
                    Log.e("参数异常", "OrgNo错误");
                    ToastUtil.show(context,"OrgNo错误");
                }
            } else {
                Log.e("参数异常", "UserId错误");
                ToastUtil.show(context,"UserId错误");
            }
        } else if (payWayBean.getId() == 1) {
            // payType is set before the checks, so it stays 1 even when the row ends up not
            // selected.
            payType = payWayBean.getId();
            // Returns without selecting while the balance has not loaded yet.
            if (userBalance == null) {
                return;
            }
            balanceAmount = AmountParser.parseAmount(userBalance.getUseMoney()); //余额
            rechargeAmount = AmountParser.parseAmount(rechargeAmt);                 //充值金额
            // If the parsed recharge is larger than the parsed balance, the method returns before
            // setSelectedIndex, and the previously selected row stays highlighted.
            if (rechargeAmount > balanceAmount) {
                return;
            }
        } else if (payWayBean.getId() == 3) {
            payType = payWayBean.getId();
        } else if (payWayBean.getId() == 99) {
            payType = payWayBean.getId();
            // Remembers the tapped card's number; submit reads the card number again from the
            // selected row.
            selectedBankCardNo = payWayBean.getBankCardNo();
        }
        payChoiceAdapter.setSelectedIndex(position);
    }

    private void onCloseClick(View view) {
        hideChoiceDialog();
    }

    private void onSubmitClick(View view) {
        // Precondition: the adapter's selected index must point into payWayList, or this lookup
        // throws.
        payType = payWayList.get(payChoiceAdapter.getSelectedIndex()).getId();
        selectedCardNo = payWayList.get(payChoiceAdapter.getSelectedIndex()).getBankCardNo();
        tokenKey = payWayList.get(payChoiceAdapter.getSelectedIndex()).getTokenKey();
        // The sheet closes before either path, so a failed balance check below leaves neither the
        // sheet nor a password dialog open.
        hideChoiceDialog();
        //判断是否是银联充值
        if (payWayList.get(payChoiceAdapter.getSelectedIndex()).getName().equals("银联充值") ||
                payWayList.get(payChoiceAdapter.getSelectedIndex()).getName().equals("银联支付")) {
            // Matching is by display name, using the names addPayWays gives to ids 3 and 5, so
            // renaming those rows changes this routing.
            requestPay();
        } else {
            // Repeats the tap-time balance check against the submitted row, ending with a toast
            // instead of opening the password dialog.
            if (payType == 1) {
                if (userBalance == null) {
                    ToastUtil.show(context, "余额不足请选择其他支付方式");
                    return;
                }
                balanceAmount = AmountParser.parseAmount(userBalance.getUseMoney()); //余额
                rechargeAmount = AmountParser.parseAmount(rechargeAmt);                 //充值金额
                if (rechargeAmount > balanceAmount) {
                    ToastUtil.show(context, "余额不足请选择其他支付方式");
                    return;
                }
            }
            payDialog = new PayPasswordDialog(context);
            payDialog.show();
            passwordEdit = (PasswordEditText) payDialog.findViewById(R.id.pw_EditText);


            //返回按钮
            TextView backBtn = (TextView) payDialog.findViewById(R.id.titlebar_back_textview);
            // The back and cancel buttons both use DialogDismissClickListener, and the pay button
            // uses PayClickListener. Each one is given this view.
            backBtn.setOnClickListener(new DialogDismissClickListener(this));

            //支付按钮
            Button btn = (Button) payDialog.findViewById(R.id.pay);
            btn.setOnClickListener(new PayClickListener(this));


            //取消按钮
            Button btnQuxiao = (Button) payDialog.findViewById(R.id.quxiao);
            btnQuxiao.setOnClickListener(new DialogDismissClickListener(this));

            // The license is set before the edit field is configured and its keyboard is
            // initialized.
            PassGuardEdit.setLicense(LicenseConfig.getLicense());

            passwordEdit.setEncrypt(true);               //开启加密

            passwordEdit.useNumberPad(true);                //开启数字键盘
            // Input is limited to six digits on the number pad, and the watcher attached below
            // receives each change.
            passwordEdit.setMaxLength(6);                  //设置密码最大长度
            passwordEdit.initPassGuardKeyBoard();          //初始化安全控件键盘
            passwordEdit.addTextChangedListener(textWatcher); //给安全控件添加TextWatcher
        }
    }

    /**
     * Built during field initialization, so it exists before any password dialog attaches it.
     */
    public TextWatcher textWatcher = new PaymentPasswordWatcher(this);

    /**
     * Page-based pay request. Type 3 uses userId and orgNo as both payer and merchant. Type 5
     * sends altUserId as userId and merchantOrgNo as the merchant, with userId still the payer.
     * Only these two types fill the map.
     */
    public final void requestPay() {
        showLoading();
        Map<String, String> map = new HashMap<>();

        if (payType == 3) {
            map.put("userId", userId);
            map.put("orgNo", orgNo);
            map.put("mOrderNo", orderNo);
            map.put("rechargeAmt", rechargeAmt);
            map.put("bgUrl", notifyUrl);
            map.put("pageUrl", returnUrl);
            map.put("payUserId", userId);
            map.put("merchantOrgNo", orgNo);
        } else if (payType == 5) {
            map.put("userId", altUserId);
            map.put("orgNo", orgNo);
            map.put("mOrderNo", orderNo);
            map.put("rechargeAmt", rechargeAmt);
            map.put("bgUrl", notifyUrl);
            map.put("pageUrl", returnUrl);
            map.put("payUserId", userId);
            map.put("merchantOrgNo", merchantOrgNo);
        }

        // Set before the call so showErrMsg can tell which request failed; value 1 matches the
        // flag 1 branch of showPayInfo.
        requestType = 1;
        // Parameters go through buildPayParams and are then signed with privateKey.
        presenter.requestD(context, CipherUtil.signParams(CipherUtil.buildPayParams(map), privateKey), requestType);
    }

    /**
     * The null checks let show and hide run before the sheet exists; hide also skips a sheet that
     * is not showing.
     */
    public final void showChoiceDialog() {
        if (choiceDialog != null) {
            choiceDialog.show();
        }
    }

    public final void hideChoiceDialog() {
        if (choiceDialog != null && choiceDialog.isShowing()) {
            choiceDialog.dismiss();
        }
    }

    /**
     * Balance query, started from the card-query reply. isKuaijie is 0 here and 1 in the card
     * query. Its reply under flag 16 opens the sheet on success.
     */
    public final void requestUserBalance() {
        showLoading();
        Map<String, String> bimap = new HashMap<>();
        bimap.put("userId", userId);      //用户ID
        bimap.put("orgNo", orgNo);        //商户ID
        bimap.put("isKuaijie", "0");
        showLoading();
        requestType = 16;
        presenter.requestS(context, CipherUtil.signParams(CipherUtil.buildBaseParams(bimap), privateKey), requestType);
    }

    /**
     * Card query that starts the whole chain. For bizType 3 it also sends bankCardType 1.
     */
    public void requestQuickPayCards() {
        showLoading();
        Map<String, String> bimap = new HashMap<>(3);
        bimap.put("userId", userId);      //用户ID
        bimap.put("orgNo", orgNo);        //商户ID
        bimap.put("isKuaijie", "1");

        if (bizType == 3) {
            bimap.put("bankCardType", "1");
        }
        requestType = 2;
        presenter.requestG(context, CipherUtil.signParams(CipherUtil.buildBaseParams(bimap), privateKey), requestType);
    }

    /**
     * Does nothing if the loading dialog has not been created yet.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog == null) {
            return;
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Adds the fixed rows at the front and the add-card row at the end of whatever payWayList
     * holds, then shows the sheet. Example with bizType 5 and two saved cards: 银联支付, 余额支付, card,
     * card, 添加银行卡. It does not clear the list itself. Any exception is printed, and the sheet may
     * then stay closed.
     */
    public final void refreshPayWays() {
        try {
            addPayWays();
            addBankCardItem();
            payChoiceAdapter.setData(payWayList);
            showChoiceDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(context, "请稍后");
        }
    }

    /**
     * Inserts by index so the fixed rows lead. bizType 3 puts 银联充值 (id 3) first; bizType 5 puts
     * 银联支付 (id 5) and then 余额支付 (id 1); any other bizType puts only 余额支付 first.
     */
    public final void addPayWays() {
        try {
            if (bizType == 3) {
                PayWayBean payWayBean = new PayWayBean();
                payWayBean.setId(3);
                payWayBean.setName("银联充值");
                payWayBean.setDrawableLeftIcon(R.mipmap.icon_unpay);
                payWayList.add(0, payWayBean);
            } else if (bizType == 5) {
                PayWayBean payWayBean = new PayWayBean();
                payWayBean.setId(5);
                payWayBean.setName("银联支付");
                payWayBean.setDrawableLeftIcon(R.mipmap.icon_unpay);
                payWayList.add(0, payWayBean);

                payWayBean = new PayWayBean();
                payWayBean.setId(1);
                payWayBean.setName("余额支付");
                payWayBean.setDrawableLeftIcon(R.mipmap.icon_yu_e);
                payWayList.add(1, payWayBean);
            } else {
                PayWayBean payWayBean = new PayWayBean();
                payWayBean.setId(1);
                payWayBean.setName("余额支付");
                payWayBean.setDrawableLeftIcon(R.mipmap.icon_yu_e);
                payWayList.add(0, payWayBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appended last, after any saved cards. Id 2 makes onPayWayClick open the binding screen.
     */
    public final void addBankCardItem() {
        try {
            PayWayBean payWayBean = new PayWayBean();
            payWayBean.setId(2);
            payWayBean.setRightType(true);
            payWayBean.setName("添加银行卡");
            payWayBean.setDrawableLeftIcon(0);
            payWayList.add(payWayBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Error path for every request: the loading dialog closes and the error is always toasted at
     * the end.
     */
    @Override
    public void showErrMsg(String error) {
        hideLoading();
        // If either query fails, the sheet still opens. A failed card query leaves only the fixed items.
        if (requestType == 2 || requestType == 16) {
            if (requestType == 2) {
                // The card query failed, so earlier rows are dropped before the fixed rows are
                // added again.
                payWayList.clear();
            }
            refreshPayWays();
        }
        ToastUtil.show(context, error);
    }

    /**
     * Dispatches replies by flag; flags 1, 2, 3, 6 and 16 equal the requestType values this class
     * sets. Every branch except flag 1 verifies the signature against publicKey. Unverified
     * replies get a toast for flag 2, finish the Activity for flag 4 and do nothing for the rest.
     */
    @Override
    public void showPayInfo(String payInfo, int flag) {
        hideLoading();
        if (flag == 2) {
            // The balance query goes out first, even if the card reply fails verification, so the
            // sheet can still open through flag 16.
            requestUserBalance();
            LogUtil.logDebug("0x2http:", payInfo);
            // Clears rows from earlier replies so saved cards are not listed twice.
            payWayList.clear();
            boolean verify = SignUtils.verify(payInfo, publicKey);
            if (verify) {
                BankCardBean bankCardBean = new Gson().fromJson(payInfo, BankCardBean.class);
                // bankCardList arrives as a JSON string and may be the literal text null.
                if (bankCardBean.getBankCardList() != null && !bankCardBean.getBankCardList().equals("null")) {

                    JsonArray jsonArray = new JsonParser().parse(bankCardBean.getBankCardList()).getAsJsonArray();

                    for (JsonElement jsonElement : jsonArray) {
                        BankCardListBean bankCardListBean = new Gson().fromJson(jsonElement, BankCardListBean.class);
                        PayWayBean payWayBean = new PayWayBean();
                        payWayBean.setId(99);
                        // Example: bank name X with card number 123456789 shows as X(6789).
                        // Numbers of four characters or fewer show the bank name alone.
                        if (bankCardListBean.getBankCardNo().length() > 4) {
                            payWayBean.setName(bankCardListBean.getBankName() + "(" + bankCardListBean.getBankCardNo().substring(
                                    bankCardListBean.getBankCardNo().length() - 4,
                                    bankCardListBean.getBankCardNo().length()) + ")");
                        } else {
                            payWayBean.setName(bankCardListBean.getBankName());
                        }
                        payWayBean.setTokenKey(bankCardListBean.getTokenKey());
                        payWayBean.setBankCardNo(bankCardListBean.getBankCardNo());
                        payWayBean.setBankCode(bankCardListBean.getBankCode());
                        payWayBean.setBankCardType(bankCardListBean.getBankCardType());
                        payWayBean.setDrawableLeftIcon(R.mipmap.icon_unpay);
                        payWayList.add(payWayBean);
                    }
                }
            } else {
                ToastUtil.show(context, "验签失败");
            }
        } else if (1 == flag) {
            LogUtil.logDebug("0x1http:", payInfo);
            // An empty reply is reported on the UI thread by OrderErrorRunnable.
            if (payInfo.equals("")) {

                ((Activity) context).runOnUiThread(new OrderErrorRunnable(this));
            } else {
                // A reply that parses as a JSON object is treated as a message and toasted.
                // Anything that fails JSONObject parsing is read by Gson as an H5PayBean and
                // opened in H5UnionPayActivity with request code 3697.
                try {
                    JSONObject jsonObject = new JSONObject(payInfo);
                    String msg = jsonObject.get("msg") + "";
                    ((Activity) context).runOnUiThread(new ToastRunnable(this,msg));
                } catch (JSONException e) {
                    H5PayBean h5PayBean = new Gson().fromJson(payInfo, H5PayBean.class);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("H5PayBean", h5PayBean);
                    bundle.putSerializable("resultCode", 3697);
                    intent.setClass(context, H5UnionPayActivity.class);
                    intent.putExtras(bundle);
                    ((Activity) context).startActivityForResult(intent, 3697);
                }

            }
        } else if (flag == 6) {
            LogUtil.logDebug("0x6", payInfo);
            boolean verify = SignUtils.verify(payInfo, publicKey);
            if (verify) {

                try {
                    JSONObject jsonObject = new JSONObject(payInfo);
                    int code = Integer.parseInt(jsonObject.get("code") + "");
                    String msg = jsonObject.get("msg") + "";
                    // 10000 posts the success runnable. Codes 50001, 31003, 34001 and 20009 return
                    // the raw reply and finish, and 34001 dismisses the password dialog first. Any
                    // other code shows a toast.
                    if (code == 10000) {
                        ((Activity) context).runOnUiThread(new PaySuccessRunnable2(this, msg));
                    } else if (code == 50001) {
                        finishWithResult(payInfo);
                    } else if (31003 == code) {
                        finishWithResult(payInfo);
                    } else if (34001 == code) {
                        payDialog.dismiss();
                        finishWithResult(payInfo);
                    } else if (20009 == code) {
                        finishWithResult(payInfo);
                    } else {
                        ((Activity) context).runOnUiThread(new ToastRunnable2(this, msg));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (flag == 3) {

            LogUtil.logDebug("0x3http:", payInfo);

            // Card-pay reply. mOrderNo is added to the parsed JSON, but only the 20033 and 90001
            // branch forwards that augmented JSON; 31003 forwards the raw reply.
            boolean verify = SignUtils.verify(payInfo, publicKey);
            if (verify) {

                try {
                    JSONObject jsonObject = new JSONObject(payInfo);
                    jsonObject.put("mOrderNo", orderNo);
                    String code = jsonObject.get("code") + "";
                    String msg = jsonObject.get("msg") + "";
                    // Success opens JK_NewPaySuccessActivity with request code 1 instead of
                    // finishing here.
                    if (code.equals("10000")) {

                        Intent intent = new Intent();
                        intent.setClass(context, JK_NewPaySuccessActivity.class);
                        intent.putExtra("mOrderNo", orderNo);
                        intent.putExtra("rechargeAmt", rechargeAmt);
                        ((Activity) context).startActivityForResult(intent, 1);

                    } else if (code.equals("20033") || code.equals("90001")) {
                        finishWithResult(jsonObject.toString());
                    } else if (code.equals("31003")) {
                        finishWithResult(payInfo);
                    } else {
                        ((Activity) context).runOnUiThread(new ToastRunnable3(this, msg));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        } else if (flag == 4) {

            LogUtil.logDebug("0x4http:", payInfo);

            // Any code other than 10000 finishes with the raw reply and then posts a toast. A
            // failed signature also finishes, with its own notice.
            boolean verify = SignUtils.verify(payInfo, publicKey);
            if (verify) {
                try {
                    JSONObject jsonObject = new JSONObject(payInfo);
                    jsonObject.put("mOrderNo", orderNo);
                    String code = jsonObject.get("code") + "";
                    String msg = jsonObject.get("msg") + "";
                    if (code.equals("10000")) {

                        Intent intent = new Intent();
                        intent.setClass(context, JK_NewPaySuccessActivity.class);
                        intent.putExtra("mOrderNo", orderNo);
                        intent.putExtra("rechargeAmt", rechargeAmt);
                        ((Activity) context).startActivityForResult(intent, 1);

                    } else {
                        finishWithResult(payInfo);
                        ((Activity) context).runOnUiThread(new ToastRunnableAlt(this,msg));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                finishWithResult(payInfo);
                ((Activity) context).runOnUiThread(new ShowVcVerifyFailTask(this));
            }
        } else if (flag == 7) {

            LogUtil.logDebug("0x7showPayInfo", payInfo);

            boolean verify = SignUtils.verify(payInfo, publicKey);
            if (verify) {
                // Every exception, including a non-numeric code, is swallowed, so a malformed
                // reply shows nothing.
                try {
                    JSONObject jsonObject = new JSONObject(payInfo);
                    int code = Integer.parseInt(jsonObject.get("code") + "");
                    String msg = jsonObject.get("msg") + "";
                    if (code == 10000) {
                        ((Activity) context).runOnUiThread(new ShowVcSuccessTask(this,msg));
                    } else {
                        ((Activity) context).runOnUiThread(new ShowVcMessageTask(this,msg));
                    }
                } catch (Exception ignored) {
                }
            }
        } else if (flag == 16) {
            LogUtil.logDebug("用户账户余额查询0x10", payInfo);
            boolean verify = SignUtils.verify(payInfo, publicKey);
            if (verify) {
                // The parsed balance is kept even when its code is not 10000. Only 10000 passes
                // the balance and amount to the adapter and opens the sheet; every other code
                // finishes the Activity with the reply. An unverified reply leaves the sheet
                // closed.
                userBalance = new Gson().fromJson(payInfo, UserBalanceBean.class);


                if (userBalance.getCode().equals("10000")) {
                    payChoiceAdapter.setBalance(userBalance.getUseMoney());
                    payChoiceAdapter.setPayAmount(rechargeAmt);

                    refreshPayWays();
                } else if (userBalance.getCode().equals("31002")) {
                    finishWithResult(payInfo);
                } else if (userBalance.getCode().equals("20012")) {
                    finishWithResult(payInfo);
                } else {
                    //通知关闭当前页面
                    finishWithResult(payInfo);
                }
            }
        }
    }


    /**
     * Balance payment. The argument is sent as payPassWord, altUserId as userId and userId as the
     * payer; requestType 6 pairs with flag 6.
     */
    public final void requestBalancePay(String price) {
        showLoading();
        Map bimap = new HashMap<>();
        bimap.put("payChannelCode", payChannelCode);
        bimap.put("rechargeAmt", rechargeAmt);
        bimap.put("mOrderNo", orderNo);
        bimap.put("orgNo", orgNo);
        bimap.put("merchantOrgNo", merchantOrgNo);
        bimap.put("userId", altUserId);
        bimap.put("payUserId", userId);
        bimap.put("remark", remark);
        bimap.put("payPassWord", price);
        requestType = 6;
        presenter.requestL(context, CipherUtil.signParams(CipherUtil.buildBaseParams(bimap), privateKey), requestType);
    }

    /**
     * Saved-card payment, requestType 3. bizType 4 or 5 sends altUserId and merchantOrgNo; any
     * other bizType sends userId and orgNo in both the user and merchant slots. Parameters pass
     * through buildBankPayParams before signing.
     */
    public final void submitBankCardPay(String cardNo, String pwd, String tokenKey) {
        showLoading();
        LogUtil.logDebug("mOrderNo", orderNo);
        Map<String, String> map = new HashMap<>();
        requestType = 3;
        if (bizType == 4 || bizType == 5) {
            map.put("rechargeAmt", rechargeAmt);
            map.put("mOrderNo", orderNo);
            map.put("orgNo", orgNo);
            map.put("merchantOrgNo", merchantOrgNo);
            map.put("userId", altUserId);
            map.put("payUserId", userId);
            map.put("payPassWord", pwd);
            map.put("bankCardNo", cardNo);
            map.put("tokenKey", tokenKey);
            map.put("bgUrl", notifyUrl);
            map.put("remark", remark);

        } else {
            map.put("rechargeAmt", rechargeAmt);
            map.put("mOrderNo", orderNo);
            map.put("orgNo", orgNo);
            map.put("merchantOrgNo", orgNo);
            map.put("userId", userId);
            map.put("payUserId", userId);
            map.put("payPassWord", pwd);
            map.put("bankCardNo", cardNo);
            map.put("tokenKey", tokenKey);
            map.put("bgUrl", notifyUrl);
            map.put("remark", remark);
        }
        presenter.requestC(context, CipherUtil.signParams(CipherUtil.buildBankPayParams(map), privateKey), requestType);
    }

    /**
     * Ends the host Activity with the resultCode field as the result code. The resultCode extra is
     * always 10000 whatever the outcome, so the actual status is only in resultJson.
     */
    public final void finishWithResult(String json) {
        Intent intent = new Intent();
        intent.putExtra("resultCode", 10000);
        intent.putExtra("resultJson", json);
        ((Activity) context).setResult(resultCode, intent);
        ((Activity) context).finish();
    }

}
