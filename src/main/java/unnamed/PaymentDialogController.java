/*
 * Drives a password-protected payment. Construction shows a PayPasswordDialog with a PassGuard
 * number keypad; one of two signed requests then goes out through PayPresenter with a request
 * code, and showPayInfo handles the reply by that code, 1 for the bank-card payment and 2 for the
 * merged payment. Replies are checked against signKey: code 10000 means success, 9000 brings a
 * toast only, and any other code or failure also hands a wrapped result back through
 * ToastUtil.sendResult. UI work is posted with runOnUiThread, so context must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.alvoria.R;
import com.alvoria.bean.ConfirmationPayMentBean;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentDialogController implements PayCallback {
    /**
     * 支付密码Dialog
     */
    public PayPasswordDialog passDialog;

    /**
     * Loading Dialog
     */
    public Dialog dialog;

    /**
     * 密码键盘
     */
    public PassGuardEdit passwordEdit;

    /**
     * Context
     */
    public Context context;

    /**
     * 支付方式
     */
    public int payType;

    /**
     * 银行卡号
     */
    public String bankCardNo;

    /**
     * 支付渠道号
     */
    public String payChannelCode;

    /**
     * 密钥key
     */
    public String tokenKey;

    /**
     * 密钥
     */
    public String signKey;


    /**
     * Organisation number, sent as orgNo in both request types.
     */
    public String orgNo;

    /**
     * Paying user's id, sent as payUserId in both request types.
     */
    public String payUserId;


    /**
     * Order details: supplies mOrderNo for both requests, plus the amount, merchant org and user
     * id for the merged payment and the extras PaySuccessJumper passes on.
     */
    public ConfirmationPayMentBean payInfo;


    /**
     * Only read here through getEncryptKey.
     */
    public String encryptKey;

    /**
     * Presenter
     */
    public PayPresenter presenter = new PayPresenter(this);


    /**
     * 密码
     */
    public String payPassword = "";

    /**
     * Activity Request Code
     */
    public Integer requestCode;


    /**
     * Stores every argument before any view is built. keyName becomes signKey, which verifies
     * replies, while tokenKey signs outgoing requests.
     */
    public PaymentDialogController(Context mContext, int mPayType, String bankCardNumber, String channelCode, String tokenKey,
                                   String keyName, String orgNo, String mPayUserId, ConfirmationPayMentBean bean, Integer mRequestCode, String encryptKey) {
        context = mContext;
        payType = mPayType;
        bankCardNo = bankCardNumber;
        payChannelCode = channelCode;
        this.tokenKey = tokenKey;
        signKey = keyName;
        this.orgNo = orgNo;
        payUserId = mPayUserId;
        payInfo = bean;
        requestCode = mRequestCode;
        this.encryptKey = encryptKey;
        // Field initializers such as presenter and passwordWatcher have already run at this point,
        // so initPassView can attach the watcher.
        initPassView();
        initLoadingDialog();
    }

    /**
     * Shows the password dialog, then looks up its views, wires the back, pay and cancel controls
     * to their listeners and configures the keypad.
     */
    public final void initPassView() {
        passDialog = new PayPasswordDialog(context);
        passDialog.show();
        passwordEdit = passDialog.findViewById(R.id.pw_EditText);
        TextView tvBack = passDialog.findViewById(R.id.titlebar_back_textview);
        tvBack.setOnClickListener(new PayDialogDismissListener(this));
        Button payBtn = passDialog.findViewById(R.id.pay);
        payBtn.setOnClickListener(new PayDialogConfirmListener(this));
        Button cancelBtn = passDialog.findViewById(R.id.quxiao);
        cancelBtn.setOnClickListener(new PayDialogCloseListener(this));
        PassGuardEdit.setLicense(LicenseConfig.getLicense());
        passwordEdit.setEncrypt(true);
        passwordEdit.useNumberPad(true);
        // Keypad input is capped at six characters.
        passwordEdit.setMaxLength(6);
        passwordEdit.initPassGuardKeyBoard();
        // 添加输入监听事件
        passwordEdit.addTextChangedListener(passwordWatcher);
    }

    /**
     * 初始化Loading Dialog
     */
    public final void initLoadingDialog() {
        // The loading dialog is created only once; later calls keep the existing one.
        if (dialog == null) {
            dialog = DialogFactory.createLoadingDialog(context, "请稍后");
        }
    }

    /**
     * 密码输入框监听事件
     */
    public TextWatcher passwordWatcher = new PasswordTextWatcher(this);

    /**
     * 发送银行卡支付请求
     *
     * @param password 支付密码
     * @param key      tokenKey
     */
    public final void sendBankCardPay(String password, String key) {
        // Shows the loading dialog; showPayInfo dismisses it when the reply arrives.
        showDialog();
        Map<String, String> signMap = new HashMap<>();
        signMap.put("mOrderNo", payInfo.getmOrderNo());
        signMap.put("orgNo", orgNo);
        signMap.put("payUserId", payUserId);
        signMap.put("payPassWord",password);
        signMap.put("bankCardNo",bankCardNo);
        // The key argument is sent as the tokenKey parameter, while the tokenKey field is what
        // signs the map below.
        signMap.put("tokenKey",key);

        Map signStr = CipherUtil.buildBaseParams(signMap);
        Map signEncode = CipherUtil.signParams(signStr, tokenKey);
        // Request code 1 routes the reply to the first branch of showPayInfo.
        presenter.requestC(context, signEncode, 1);
    }

    /**
     * 发出支付请求
     *
     * @param password 支付密码
     */
    public final void sendPayRequest(String password) {
        // Builds eight parameters for the merged payment, mostly taken from payInfo, plus the
        // channel code and the password.
        Map<String, String> singMap = new HashMap<>();
        singMap.put("payChannelCode", payChannelCode);
        singMap.put("rechargeAmt", payInfo.getRechargeAmt());
        singMap.put("mOrderNo", payInfo.getmOrderNo());
        singMap.put("merchantOrgNo", payInfo.getMerchantOrgNo());
        singMap.put("orgNo", orgNo);
        singMap.put("payUserId", payUserId);
        singMap.put("userId", payInfo.getUserId());
        singMap.put("payPassWord", password);
        showDialog();
        Map data = CipherUtil.buildMergePayParams(singMap);
        Map sign = CipherUtil.signParams(data, tokenKey);
        // Request code 2 routes the reply to the second branch of showPayInfo.
        presenter.requestL(context, sign, 2);
    }

    @Override
    public void showPayInfo(String result, int what) throws UnsupportedEncodingException {
        // The loading dialog is dismissed first for every reply; a request code other than 1 or 2
        // does nothing more.
        dismissDialog();
        int code = 0;
        String msg = "";
        JSONObject returnJson;
        if (what == 1) {
            LogUtil.logDebug("0x1http:", result);
            // The raw reply is verified against signKey before parsing, and a failed check skips
            // parsing entirely.
            if (SignUtils.verify(result, signKey)) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Appending "" lets code be a JSON number or a numeric string. Anything
                    // non-numeric throws and lands in the catch, which posts
                    // PayDialogDismissRunnable and sends the wrapped raw reply.
                    code = Integer.parseInt(json.get("code") + "");
                    msg = json.get("msg").toString();

                    // Example: code 10000 closes the password dialog and posts ShowPaySuccessTask;
                    // 9000 only posts PayFailToastRunnable, so the password dialog stays open;
                    // 5001 posts PayErrorToastRunnable and also returns the wrapped reply.
                    if (code == 10000) {
                        passDialog.dismiss();
                        ((Activity) context).runOnUiThread(new ShowPaySuccessTask(this, msg));
                    } else if (9000 == code) {
                        ((Activity) context).runOnUiThread(new PayFailToastRunnable(this, msg));
                    } else {
                        ((Activity) context).runOnUiThread(new PayErrorToastRunnable(this, msg));
                        // The wrapper holds resultCode 10000 in every path, with the raw reply
                        // text under resultJson, so the receiver has to read resultJson to learn
                        // the outcome.
                        returnJson = new JSONObject();
                        returnJson.put("resultCode", 10000);
                        returnJson.put("resultJson", result);
                        String backResult = "" + returnJson;
                        ToastUtil.sendResult(context, backResult, 10000, requestCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((Activity) context).runOnUiThread(new PayDialogDismissRunnable(this));
                    sendWrappedResult(result);
                }
            } else {
                // 验签失败时，返回异常结果
                ((Activity) context).runOnUiThread(new PayDialogDismissRunnable(this));
                // On a failed signature check, PayDialogDismissRunnable is posted and the
                // unverified reply is still passed back in the same wrapper.
                JSONObject retunJson = new JSONObject();

                try {
                    retunJson.put("resultCode", 10000);
                    retunJson.put("resultJson", result);
                    String resultJson = "" + retunJson;
                    ToastUtil.sendResult(context, resultJson, 10000, requestCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (what == 2) {
            // Merged-payment replies go through the same checks; here success posts
            // PaySuccessJumper, 9000 posts ToastRunnable4, and a failed signature check posts
            // SignVerifyFailRunnable.
            LogUtil.logDebug("0x2showPayInfo", result);
            if (SignUtils.verify(result, signKey)) {
                try {
                    JSONObject json = new JSONObject(result);
                    code = Integer.parseInt(json.get("code") + "");
                    msg = "" + json.get("msg");
                    if (code == 10000) {
                        passDialog.dismiss();
                        ((Activity) context).runOnUiThread(new PaySuccessJumper(this, msg));
                    } else if (9000 == code) {
                        ((Activity) context).runOnUiThread(new ToastRunnable4(this, msg));
                    } else {
                        ((Activity) context).runOnUiThread(new PayDialogMessageRunnable(this, msg));
                        returnJson = new JSONObject();
                        returnJson.put("resultCode", 10000);
                        returnJson.put("resultJson", result);
                        String backResult = "" + returnJson;
                        ToastUtil.sendResult(context, backResult, 10000, requestCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((Activity) context).runOnUiThread(new PayDialogDismissRunnable(this));
                    sendWrappedResult(result);
                }
            } else {
                // 验签失败时，返回异常结果
                ((Activity) context).runOnUiThread(new SignVerifyFailRunnable(this));
                JSONObject retunJson = new JSONObject();

                try {
                    retunJson.put("resultCode", 10000);
                    retunJson.put("resultJson", result);
                    String resultJson = "" + retunJson;
                    ToastUtil.sendResult(context, resultJson, 10000, requestCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Wraps a reply as resultCode 10000 plus resultJson and sends it with requestCode. A
     * JSONException is only logged, and nothing is sent then.
     */
    private void sendWrappedResult(String result) {
        JSONObject wrapJson = new JSONObject();
        try {
            wrapJson.put("resultCode", 10000);
            wrapJson.put("resultJson", result);
            ToastUtil.sendResult(context, "" + wrapJson, 10000, requestCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showErrMsg(String msg) {

    }


    /**
     * Both dialog helpers return quietly when the loading dialog was never created.
     */
    public void showDialog() {
        if (dialog == null) {
            return;
        }
        dialog.show();
    }

    /**
     * dismiss is called only while the dialog is showing.
     */
    public void dismissDialog() {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    static {
        // Loads the PassGuard native library when the class is first initialised, which happens
        // before any constructor runs and so before the keypad is set up.
        System.loadLibrary("PassGuard");
    }

    /**
     * Static accessors let helper classes such as PaySuccessJumper and ToastRunnable4 read the
     * controller's state.
     */
    public static Context getContext(PaymentDialogController controller) {
        return controller.context;
    }

    public static PayPasswordDialog getPassDialog(PaymentDialogController paymentDialogController) {
        return paymentDialogController.passDialog;
    }

    public static PassGuardEdit getPasswordEdit(PaymentDialogController controller) {
        return controller.passwordEdit;
    }

    public static int getPayType(PaymentDialogController controller) {
        return controller.payType;
    }

    public static ConfirmationPayMentBean getPayInfo(PaymentDialogController controller) {
        return controller.payInfo;
    }

    public static String getEncryptKey(PaymentDialogController controller) {
        return controller.encryptKey;
    }

    /**
     * Static entry points that only forward to the matching instance request method.
     */
    public static void sendPayRequestFor(PaymentDialogController paymentDialogController, String password) {
        paymentDialogController.sendPayRequest(password);
    }

    public static void sendBankCardPayFor(PaymentDialogController paymentDialogController, String password, String key) {
        paymentDialogController.sendBankCardPay(password, key);
    }
}
