/*
 * Builds a bottom dialog listing payment methods and reports the user's choice through
 * ISelectPayListener. Construction builds the views and the wait dialog, then requests the
 * bank-card list. The PayPresenter calls back into showPayInfo with flag 2 for the card reply and
 * 16 for the balance reply. The card reply rebuilds payWayList and sends the balance request; a
 * verified balance reply with code 10000 adds the fixed entries and shows the dialog. Row ids
 * drive click handling: 1 balance, 2 add card, 3 H5, 99 bound card.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.alvoria.R;
import com.alvoria.activity.JK_QuickPayBindingBankCardsActivity;
import com.alvoria.adapter.SelectPayChoiceAdapter;
import com.alvoria.bean.BankCardBean;
import com.alvoria.bean.BankCardListBean;
import com.alvoria.bean.PayWayBean;
import com.alvoria.bean.UserBalanceBean;
import com.alvoria.openapi.ISelectPayListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayChoiceDialog implements PayCallback {
    // 支付请求类
    public PayPresenter requester = new PayPresenter(this);
    //私钥
    public String privateKey;
    //公钥
    public String publicKey;
    //机构号
    public String orgNo;
    //上下文
    public Context context;
    //结果码
    public Integer resultCode;
    //银行号
    public String bankCode;


    /**
     * The adapter is given this same list; it is cleared and refilled on each card-list reply, and
     * loadPayItems then adds the fixed rows to it.
     */
    public List<PayWayBean> payWayList;
    public List<BankCardListBean> bankCardList;

    public Dialog payDialog;
    public Dialog waitDialog;

    public SelectPayChoiceAdapter payAdapter;
    public RecyclerView recyclerView;
    //返回
    public TextView backTextView;

    //用户ID
    public String userId;
    //当前支付方式的id
    public int selectedPayId;
    //支付方式类型
    public int payType;
    //选择支付方式回调
    public ISelectPayListener payListener;
    //用户余额
    public UserBalanceBean userBalance;
    static {
        // Runs once when the class is first initialized; if the native library cannot be found,
        // loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("PassGuard");
    }

    /**
     * 构造函数
     */
    public PayChoiceDialog(Context context, String userId, String orgNo, String publicKey, String privateKey, Integer resultCode, ISelectPayListener payListener, String bankCode) {
        // The order matters: views and the wait dialog must exist before requestBankCards, which
        // shows the wait dialog and starts the reply chain that ends in loadPayItems using
        // payAdapter.
        this.context = context;
        this.userId = userId;
        this.orgNo = orgNo;
        this.publicKey = publicKey;
        this.privateKey = privateKey;
        this.resultCode = resultCode;
        this.payListener = payListener;
        this.bankCode = bankCode;
        payWayList = new ArrayList<>();
        bankCardList = new ArrayList<>();
        initViews();
        initWaitDialog();
        requestBankCards();
    }

    //加载支付方式
    public final void loadPayItems() {
        // Runs after a successful balance reply: the balance or H5 row goes first, the add-card
        // row last, with the bank-card rows from the card reply between them; then the adapter
        // gets the list and the dialog shows.
        try {
            addBalancePayItem();
            addBankCardItem();
            payAdapter.setData(payWayList);
            showPayDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //添加余额或银联H5支付方式
    public final void addBalancePayItem() {
        try {
            // payType 3 gives the H5 row (id 3); any other value, including the default 0, gives
            // the balance row (id 1) carrying bankCode. Either row is inserted at index 0.
            if (payType == 3) {
                PayWayBean payWayBean = new PayWayBean();
                payWayBean.setId(3);
                payWayBean.setName("银联H5");
                payWayBean.setDrawableLeftIcon(R.mipmap.icon_unpay);
                payWayList.add(0, payWayBean);
            } else {
                PayWayBean payWayBean = new PayWayBean();
                payWayBean.setId(1);
                payWayBean.setBankCode(bankCode);
                payWayBean.setName("余额支付");
                payWayBean.setDrawableLeftIcon(R.mipmap.icon_yu_e);
                payWayList.add(0, payWayBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //添加银行卡支付方式
    public final void addBankCardItem() {
        try {
            // Id 2 marks the add-card row; it is appended last, flagged as right-type and given
            // resource 0, meaning no left icon.
            PayWayBean data = new PayWayBean();
            data.setId(2);
            data.setRightType(true);
            data.setName("添加银行卡");
            data.setDrawableLeftIcon(0);
            payWayList.add(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化控件
     */
    public void initViews() {
        // Builds the dialog only once; later calls do nothing while payDialog is set.
        if (payDialog == null) {
            View selectOrderItemPayView = LayoutInflater.from(context).inflate(R.layout.select_dialog_pay, null);
            LinearLayout orderItemPayLayout = (LinearLayout) selectOrderItemPayView.findViewById(R.id.pay_layout);
            payDialog = new Dialog(context, R.style.MyDialogStyle);
            payDialog.setCancelable(true);
            payDialog.setCanceledOnTouchOutside(false);
            payDialog.setContentView(orderItemPayLayout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

            Window dialogWindow = payDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = LinearLayout.LayoutParams.FILL_PARENT;
            // Integer arithmetic divides before it multiplies: a 1920-pixel display height gives
            // 1920 / 5 = 384, then 384 * 3 = 1152 pixels.
            lp.height = UserInfoStore.getDisplayHeight(context) / 5 * 3;
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.PopWindowAnimStyle);

            backTextView = (TextView) selectOrderItemPayView.findViewById(R.id.titlebar_back_textview);


            recyclerView = (RecyclerView) selectOrderItemPayView.findViewById(R.id.recyclerView);
            payAdapter = new SelectPayChoiceAdapter(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(payAdapter);
            payAdapter.setData(payWayList);
            // Bound only after backTextView and payAdapter exist, because bindListeners
            // dereferences both.
            bindListeners();
        }
    }

    //初始化等待框
    public final void initWaitDialog() {
        if (waitDialog == null) {
            // Created once and reused for both the card-list and the balance request.
            waitDialog = DialogFactory.createLoadingDialog(context, "请稍后");
        }
    }

    /**
     * 绑定监听器
     */
    public final void bindListeners() {
        //返回
        backTextView.setOnClickListener(this::onBackClicked);
        //点击支付方式
        payAdapter.setOnItemClickListener(this::onPayItemClicked);
    }
    /**
     * 显示支付弹框
     */
    public final void showPayDialog() {
        if (payDialog != null)
            payDialog.show();
    }
    /**
     * 等待框显示
     */
    public void showWaitDialog() {
        if (waitDialog == null) {
            return;
        }
        waitDialog.show();
    }

    /**
     * 等待框取消
     */
    public void dismissWaitDialog() {
        if (waitDialog == null) {
            return;
        }
        // Dismissing only when showing lets every reply call this, even when no wait dialog is up.
        if (waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void showPayInfo(String respInfo, int flag) throws UnsupportedEncodingException {
        // Every reply hides the wait dialog first; the flags match those passed in
        // requestBankCards (2) and requestBalance (16).
        dismissWaitDialog();
        if (flag == 2) {//银行卡列表查询
            // The balance request goes out here, so the dialog appears only after a verified
            // balance reply with code 10000.
            requestBalance();
            LogUtil.logDebug("0x2http:", respInfo);
            // Clearing drops rows from any earlier load before cards are re-added, and it happens
            // even when the signature check then fails.
            payWayList.clear();
            if (SignUtils.verify(respInfo, publicKey)) {
                //签名验证通过
                BankCardBean bankCardBean = new Gson().fromJson(respInfo, BankCardBean.class);
                // The card list arrives as a JSON string inside the reply; the literal text "null"
                // is treated like a missing list.
                if (bankCardBean.getBankCardList() != null && !bankCardBean.getBankCardList().equals("null")) {
                    JsonArray listBills = new JsonParser().parse(bankCardBean.getBankCardList()).getAsJsonArray();
                    for (final JsonElement data : listBills) {
                        BankCardListBean card = new Gson().fromJson(data, BankCardListBean.class);
                        PayWayBean item = new PayWayBean();
                        // Id 99 marks a bound bank card; onPayItemClicked branches on these ids.
                        item.setId(99);
                        item.setBankName(card.getBankName());

                        // Shows only the last four digits: a card number 1234567890 becomes
                        // "Bank(7890)"; numbers of four digits or fewer show the bank name alone.
                        if (card.getBankCardNo().length() > 4) {
                            item.setName(card.getBankName() + "(" + card.getBankCardNo().substring(card.getBankCardNo().length() - 4, card.getBankCardNo().length()) + ")");
                        } else {
                            item.setName(card.getBankName());
                        }

                        item.setTokenKey(card.getTokenKey());
                        item.setBankCardNo(card.getBankCardNo());
                        item.setBankCode(card.getBankCode());
                        item.setBankCardType(card.getBankCardType());
                        item.setDrawableLeftIcon(R.mipmap.icon_unpay);

                        payWayList.add(item);
                    }
                }
            } else {
                //签名验证失败
                ToastUtil.showToast(context, "验签失败");
            }
        } else if (flag == 16) {
            LogUtil.logError("用户账户余额查询0x10", respInfo);
            // A balance reply that fails verification or carries a code other than 10000 leaves
            // the dialog unshown, and no message is given.
            if (SignUtils.verify(respInfo, publicKey)) {
                userBalance = new Gson().fromJson(respInfo, UserBalanceBean.class);
                if (userBalance.getCode().equals("10000")) {
                    payAdapter.setBalance(userBalance.getUseMoney());
                    // The pay amount shown by the adapter is reset to "0.0" on every successful
                    // balance reply.
                    payAdapter.setPayAmount("0.0");
                    loadPayItems();
                }
            }
        }
    }

    @Override
    public void showErrMsg(String errMsg) {

    }

    /**
     * 返回点击
     */
    private void onBackClicked(View view) {
        dismissPayDialog();
    }

    /**
     * 点击选择支付方式
     */
    private void onPayItemClicked(View view, PayWayBean data, int position) {
        // The tapped row is marked selected before the id branch: 2 opens card binding, 1 reports
        // the balance, and 3 and 99 report "0.0"; any other id only closes the dialog.
        payAdapter.setSelectedIndex(position);
        if (data.getId() == 2) {
            // Both userId and orgNo must be non-null and non-empty; otherwise a toast names the
            // bad parameter and no activity starts.
            if (userId != null && !userId.equals("")) {
                if (orgNo != null && !orgNo.equals("")) {
                    // The binding screen gets the same org, user, keys and result code, and
                    // resultCode also serves as the request code; context must be an Activity for
                    // the cast below.
                    Intent intent = new Intent();
                    intent.setClass(context, JK_QuickPayBindingBankCardsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orgNo", this.orgNo);
                    bundle.putSerializable("userId", this.userId);
                    bundle.putSerializable("private_key", privateKey);
                    bundle.putSerializable("public_Key", publicKey);
                    bundle.putSerializable("resultCode", resultCode);
                    intent.putExtras(bundle);
                    ((Activity) context).startActivityForResult(intent, resultCode.intValue());
                    dismissPayDialog();
                } else {
                    Log.e("参数异常", "OrgNo错误");
                    ToastUtil.showToast(context, "OrgNo错误");
                }
            } else {
                Log.e("参数异常", "UserId错误");
                ToastUtil.showToast(context, "UserId错误");
            }
        } else if (data.getId() == 1) {
            selectedPayId = data.getId();
            // The dialog is shown only from loadPayItems, which in this class runs after
            // userBalance has been set by a verified reply.
            payListener.onSuccess(data, resultCode, userBalance.getUseMoney());
        } else if (data.getId() == 3) {
            selectedPayId = data.getId();
            payListener.onSuccess(data, resultCode, "0.0");
        } else if (data.getId() == 99) {
            payListener.onSuccess(data, resultCode, "0.0");
            selectedPayId = data.getId();
        }
        // Reached for every tapped id, so the dialog closes after any choice, including after a
        // failed parameter check.
        dismissPayDialog();
    }

    /**
     * 消失支付弹框
     */
    public final void dismissPayDialog() {
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
    }

    /**
     * 请求银行卡列表
     */
    public void requestBankCards() {
        showWaitDialog();
        // Asks for quick-pay cards (isKuaijie "1"); the base parameters are built and then signed
        // with privateKey, and flag 2 routes the reply in showPayInfo.
        Map<String, String> parmMap = new HashMap<>(3);
        parmMap.put("userId", userId);
        parmMap.put("orgNo", orgNo);
        parmMap.put("isKuaijie", "1");
        final Map data = CipherUtil.signParams(CipherUtil.buildBaseParams(parmMap), privateKey);//post参数
        requester.requestG(context, data, 2);
    }

    /**
     * 请求用户余额
     */
    public final void requestBalance() {
        // Uses the same signing as requestBankCards, but isKuaijie is "0" for the ordinary account
        // balance, and the request is sent through requestS with flag 16.
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("userId", userId);//用户ID
        parmMap.put("orgNo", orgNo);//机构号
        parmMap.put("isKuaijie", "0");//查询普通账户余额
        showWaitDialog();
        Map data = CipherUtil.signParams(CipherUtil.buildBaseParams(parmMap), privateKey);
        requester.requestS(context, data, 16);
    }

}
