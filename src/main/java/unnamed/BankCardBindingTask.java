/*
 * Fetches payer and, when asked, payee account details through signed requests and routes each
 * reply. The constructor stores the credentials, creates the loading dialog and, depending on
 * payType, sends one or two requests through PayPresenter, tagged 1 for the payer and 2 for the
 * payee. showPayInfo switches on that tag, and showErrMsg handles failures. A verified payer reply
 * goes to ToastUtil.returnResult, opens the set-pay-password or real-name screen, or reaches
 * UserInfoListener.onUserInfo. A verified payee reply with code "10000" reaches onMerchUserInfo.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.alvoria.activity.JK_RealNameAuthenticationActivity;
import com.alvoria.activity.JK_SetPayPassWordActivity;
import com.alvoria.bean.MerchUserInfoBean;
import com.alvoria.bean.UserInfoBean;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class BankCardBindingTask implements PayCallback {
    /**
     * Built with this object as its callback, so replies come back through showPayInfo and
     * showErrMsg.
     */
    public PayPresenter requester;
    public Context context;
    /**
     * One dialog shared by both requests: shown before each request, and dismissed on each payer
     * or payee reply and on error.
     */
    public Dialog loadingDialog;
    public UserInfoListener callback;

    public String orgNo;   //机构号
    public String userId;   //个人用户id
    public String merchUserId;   //商户id
    public String  privateKey ; //商户私钥
    public String publicKey;    //	商户公钥
    public String merchKey;
    /**
     * A value of 0 requests payer and payee info and 1 requests only payer info; any other value
     * sends nothing.
     */
    public Integer payType = 0;     //支付方式
    /**
     * Passed to every returnResult call, and used as the request code when the follow-up screens
     * are started.
     */
    public Integer returnCode ; //状态码


    public BankCardBindingTask(Context context,String orgNo, String userId,String merchUserId, String merchKey, String privateKey, String publicKey, Integer payType, Integer returnCode,UserInfoListener listener) {
        this.requester = new PayPresenter(this);
        this.orgNo = orgNo ;//机构号
        this.userId = userId ; // 个人用户id
        this.merchUserId = merchUserId ; // 商户id
        this.merchKey = merchKey ;
        this.privateKey  = privateKey ; //商户私钥
        this.publicKey = publicKey ;    //	商户公钥
        this.payType = payType ;//支付方式
        this.returnCode = returnCode ; //状态码
        this.context = context;
        this.callback = listener;

        // Must run before the requests below, because showDialog does nothing while the dialog is
        // null.
        ensureDialog();

        // Switching unboxes payType, so a null payType throws NullPointerException here.
        switch (payType) {
            case 0:
                requestUserInfo();
                // With payType 0 both requests are in flight together and share one dialog, which
                // the first reply dismisses.
                requestMerchInfo();
                break;
            case 1:
                requestUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 关闭对话框
     */
    public void dismissDialog() {
        if (loadingDialog == null) {
            return;
        }
        // The isShowing check makes the second reply of a payType 0 run a no-op here.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示对话框
     */
    public void showDialog() {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.show();
    }

    public final void ensureDialog() {
        if (loadingDialog == null)
            loadingDialog = DialogFactory.createLoadingDialog(context, "请稍后");
    }

    @Override
    public void showErrMsg(String msg) {
        // Hands the raw error message to returnResult with the fixed code 9000 and returnCode,
        // then hides the dialog.
        ToastUtil.returnResult(context, msg, 9000, returnCode);
        dismissDialog();
    }

    /**
     * 处理用户信息查询结果
     */
    @Override
    public void showPayInfo(String info, int payType) throws UnsupportedEncodingException {
        // The payType parameter shadows the field and carries the request tag: 1 is the payer
        // reply and 2 the payee reply. Any other tag does nothing and leaves the dialog open.
        switch (payType) {
            case 1: // 付款者用户信息
                dismissDialog();

                LogUtil.logDebug("付款者用户信息", info);
                // A reply that fails signature verification against publicKey goes to returnResult
                // with code 9000 instead.
                if (SignUtils.verify(info, publicKey)) {
                    UserInfoBean userInfoBean = new Gson().fromJson(info, UserInfoBean.class);
                    LogUtil.logDebug("付款者用户信息1", new Gson().toJson(userInfoBean));
                    // Code "10000" continues to the status checks, and "20012" and "31002" go to
                    // returnResult with their own code. Any other code ends with no result and no
                    // callback.
                    if (userInfoBean.getCode().equals("10000")) {
                        if (userInfoBean.getStatus() != null){

                            // A status of "0" or empty hands the reply to returnResult; any other
                            // status goes on to the pay-password and identity checks.
                            if (userInfoBean.getStatus().equals("0") || userInfoBean.getStatus().equals("")) {
                                ToastUtil.returnResult(context, info, Integer.parseInt(userInfoBean.getCode()), returnCode);
                            } else {
                                // A payPwd of "0" opens the set-pay-password screen, and the
                                // identity check and callback are skipped.
                                if (userInfoBean.getPayPwd().equals("0")) {
                                    //设置支付密码页面

                                    Intent intent = new Intent();
                                    // The launch below casts context to Activity, so this path
                                    // needs an Activity context; returnCode doubles as the request
                                    // code.
                                    intent.setClass(context, JK_SetPayPassWordActivity.class);

                                    intent.putExtra("orgNo", orgNo);
                                    intent.putExtra("userId", userId);
                                    intent.putExtra("private_key", privateKey);
                                    intent.putExtra("public_Key", publicKey);
                                    intent.putExtra("returnCode", returnCode);
                                    ((Activity) context).startActivityForResult(intent, returnCode);

                                } else {
                                    // If either the ID name or the ID number is null or empty,
                                    // real-name authentication opens; the listener gets the user
                                    // info only when both are present.
                                    if (userInfoBean.getIdCardName() == null || userInfoBean.getIdCardName().equals("") || userInfoBean.getIdCardNo() == null || userInfoBean.getIdCardNo().equals("")) {
                                        //实名认证页面
                                        Intent intent = new Intent();
                                        intent.setClass(context, JK_RealNameAuthenticationActivity.class);
                                        intent.putExtra("orgNo", orgNo);
                                        intent.putExtra("userId", userId);
                                        intent.putExtra("private_key", privateKey);
                                        intent.putExtra("public_Key", publicKey);
                                        intent.putExtra("returnCode", returnCode);
                                        ((Activity) context).startActivityForResult(intent, returnCode);
                                    } else {
                                        callback.onUserInfo(userInfoBean);
                                    }
                                }
                            }
                        }else{
                            ToastUtil.returnResult(context, info, Integer.parseInt(userInfoBean.getCode()), returnCode);
                        }

                    } else if (userInfoBean.getCode().equals("20012")) {

                        ToastUtil.returnResult(context, info, Integer.parseInt(userInfoBean.getCode()), returnCode);

                    } else if (userInfoBean.getCode().equals("31002")) {
                        ToastUtil.returnResult(context, info, Integer.parseInt(userInfoBean.getCode()), returnCode);

                    }
                } else {
                    ToastUtil.returnResult(context, info, 9000, returnCode);
                }
                break;
            case 2: // 收款用户信息
                dismissDialog();

                LogUtil.logDebug("收款用户信息", info);
                if (SignUtils.verify(info, publicKey)) {
                    MerchUserInfoBean merchUserInfoBean = new Gson().fromJson(info, MerchUserInfoBean.class);
                    // Other codes are parsed with Integer.parseInt, so a non-numeric code throws
                    // NumberFormatException.
                    if (merchUserInfoBean.code.equals("10000")) {
                        callback.onMerchUserInfo(merchUserInfoBean);
                    } else {
                        ToastUtil.returnResult(context, info, Integer.parseInt(merchUserInfoBean.getCode()), returnCode);
                    }
                } else {
                    ToastUtil.returnResult(context, info, 9000, returnCode);
                }

                break;


        }
    }

    /**
     * 请求商家信息
     */
    public final void requestMerchInfo() {
        showDialog();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", merchUserId);
        paramsMap.put("orgNo", orgNo);

        // Same pipeline as requestUserInfo, but for merchUserId: the map goes through
        // CipherUtil.buildBaseParams, is signed with privateKey, and tag 2 routes the reply to the
        // payee branch.
        Map params1 = CipherUtil.buildBaseParams(paramsMap);
        Map sign = CipherUtil.signParams(params1, privateKey); // 私钥签名
        requester.requestO(context, sign, 2);
    }

    /**
     * 请求用户信息
     */
    public final void requestUserInfo() {
        showDialog();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("orgNo", orgNo);

        // Tag 1 routes the reply to the payer branch of showPayInfo.
        Map params1 = CipherUtil.buildBaseParams(paramsMap);
        Map sign = CipherUtil.signParams(params1, privateKey); // 私钥签名
        requester.requestO(context, sign, 1);
    }

}
