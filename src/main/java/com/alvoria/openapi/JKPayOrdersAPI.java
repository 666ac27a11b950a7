/*
 * Validates a payment order bean, signs its fields with the caller's private key, sends them
 * through a PayPresenter and reports the outcome to an IListener. Callers get the shared instance
 * from getInstance, which also records the Context, and then call setClientCallback on it. Each
 * accepted order gets a fresh instance that holds its listener, bean and code. That instance's own
 * presenter calls back showPayInfo or showErrMsg on it, and the response is verified with the
 * bean's public key.
 */
package com.alvoria.openapi;

import android.content.Context;

import com.alvoria.bean.JKPayOrdersBean;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import unnamed.CipherUtil;
import unnamed.AmountParser;
import unnamed.ErrorUtils;
import unnamed.LogUtil;
import unnamed.PayCallback;
import unnamed.PayPresenter;
import unnamed.SignUtils;

public class JKPayOrdersAPI implements PayCallback {

    /**
     * Built with this instance as its callback, so presenter results reach the same object whose
     * fields describe the request.
     */
    public PayPresenter payPresenter = new PayPresenter(this);
    public IListener iListener;
    /**
     * Caller-chosen tag that every onSuccess and onError call here passes back unchanged.
     */
    public int code;
    public Context mcontext;
    public JKPayOrdersBean bean;

    /**
     * One shared instance, holding the latest caller's context; each order's listener, bean and
     * code go on its own per-request instance.
     */
    public static JKPayOrdersAPI jkPayOrdersAPI;

    /**
     * Creates the shared instance on first use and overwrites its context on every call, so a
     * request uses the context from the latest getInstance call.
     */
    public static JKPayOrdersAPI getInstance(Context mcontext) {
        if (jkPayOrdersAPI == null) {
            jkPayOrdersAPI = new JKPayOrdersAPI();
        }
        jkPayOrdersAPI.mcontext = mcontext;
        return jkPayOrdersAPI;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which goes to onError as error
     * 90001 with the caller's code and sends nothing.
     */
    public void setClientCallback(IListener iListener, JKPayOrdersBean bean, int code) {
        if (iListener == null) {
            // no callback to report the error to
            return;
        }
        if (bean == null) {
            iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "参数类异常")), code);
            return;
        }
        // Errors from here on include bean.getmOrderNo(), which is only checked further down, so
        // an early failure may carry a null or empty order number.
        if (bean.getOrgNo() == null || bean.getOrgNo().equals("")) {
            iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "机构号不能为空", bean.getmOrderNo())), code);
            return;
        }
        if (bean.getUserId() == null || bean.getUserId().equals("")) {
            iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "userId不能为空", bean.getmOrderNo())), code);
            return;
        }
        if ((bean.getPrivateKey() == null) || (bean.getPrivateKey().equals(""))) {
            //缺少参数错误
            iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "PrivateKey不能为空", bean.getmOrderNo())), code);
            return;
        }
        if ((bean.getPublickKey() == null) || (bean.getPublickKey().equals(""))) {
            //缺少参数错误
            iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "公钥不能为空", bean.getmOrderNo())), code);
            return;
        }
        if ((bean.getOpenid() == null) || (bean.getOpenid().equals(""))) {
            //缺少参数错误
            iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "openid不能为空", bean.getmOrderNo())), code);
            return;
        }
        if ((bean.getPayerIp() == null) || (bean.getPayerIp().equals(""))) {
            //缺少参数错误
            iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "payerIp不能为空", bean.getmOrderNo())), code);
            return;
        }
        // Placed after the emptiness test, so isValidIp never receives null or an empty string.
        if (!AmountParser.isValidIp(bean.getPayerIp())) {
            //IP格式错误
            iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "payerIp不合法", bean.getmOrderNo())), code);
            return;
        }
        if ((bean.getPayChannelCode() == null) || (bean.getPayChannelCode().equals(""))) {
            //缺少参数错误
            iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "payChannelCode不能为空", bean.getmOrderNo())), code);
            return;
        }
        if ((bean.getRechargeAmt() == null) || (bean.getRechargeAmt().equals(""))) {
            //缺少参数错误
            iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "rechargeAmt不能为空", bean.getmOrderNo())), code);
            return;
        }
        // An amount that parses to zero or less is rejected here; the string is already known to
        // be non-empty.
        if (AmountParser.parseAmount(bean.getRechargeAmt()) <= 0) {
            //充值金额不大于0
            iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "rechargeAmt最小为1分", bean.getmOrderNo())), code);
            return;
        }
        if ((bean.getmOrderNo() == null) || (bean.getmOrderNo().equals(""))) {
            //缺少参数错误
            iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "mOrderNo不能为空", bean.getmOrderNo())), code);
            return;
        }
        if ((bean.getPayUserId() == null) || (bean.getPayUserId().equals(""))) {
            //缺少参数错误
            iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "PayUserId不能为空", bean.getmOrderNo())), code);
            return;
        }
        if ((bean.getMerchantOrgNo() == null) || (bean.getMerchantOrgNo().equals(""))) {
            //缺少参数错误
            iListener.onError(ErrorUtils.toMessage(ErrorUtils.formatError("90001", "MerchantOrgNo不能为空", bean.getmOrderNo())), code);
            return;
        }
        // Stored on a per-request instance, whose callbacks read the listener, bean and code of
        // this call.
        JKPayOrdersAPI request = new JKPayOrdersAPI();
        request.iListener = iListener;
        request.bean = bean;
        request.code = code;
        request.mcontext = mcontext;
        // Every value put here has passed the checks above, so none is null or empty.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("userId", bean.getUserId());  //用户号
        dataMap.put("orgNo", bean.getOrgNo());  //机构号
        dataMap.put("payChannelCode", bean.getPayChannelCode());  //充值渠道
        dataMap.put("openid", bean.getOpenid());  //openid
        dataMap.put("payerIp", bean.getPayerIp());  //用户IP地址
        dataMap.put("rechargeAmt", bean.getRechargeAmt());  //用户充值金额
        dataMap.put("mOrderNo", bean.getmOrderNo());  //订单号
        dataMap.put("payUserId", bean.getPayUserId());  //支付用户号
        dataMap.put("merchantOrgNo", bean.getMerchantOrgNo());  //收款机构号
        // The fields are first merged into the request parameter set and then signed with the
        // bean's private key; the signed map is what gets sent.
        Map<String, String> jsonString = CipherUtil.signParams(CipherUtil.buildMergePayParams(dataMap), bean.getPrivateKey());
        // Sent through the new instance's presenter, so the reply lands on the object holding this
        // request's listener, bean and code rather than on the shared instance.
        request.payPresenter.requestR(mcontext, jsonString, 1);
    }

    @Override
    public void showErrMsg(String msg) {
        // Uses this instance's listener and code, which on a per-request instance are the values
        // given to setClientCallback.
        iListener.onError(msg, code);
    }

    @Override
    public void showPayInfo(String rechargeResult, int with_return) throws UnsupportedEncodingException {
        LogUtil.logError("下单返回结果", rechargeResult);
        // Only a with_return of 1 is handled; for any other value the result is just logged and
        // neither listener method runs.
        if (with_return == 1) {
            // Reads the bean field on this object. That is the per-request instance that
            // setClientCallback filled in.
            if (SignUtils.verify(rechargeResult, bean.getPublickKey())) {
                iListener.onSuccess(rechargeResult, code);
            } else {
                // When verification fails, the raw response text goes to onError rather than a
                // formatted error.
                iListener.onError(rechargeResult, code);
            }
        }
    }
}
