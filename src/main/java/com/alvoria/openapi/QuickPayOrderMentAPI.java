/*
 * Launches the quick payment screen for a payer and a payee, carrying the order number, amount,
 * background URL, remark and both keys. All ten string arguments must be non-empty, and the first
 * one that is not stops the launch with a log entry and a toast. On success the screen is started
 * for a result, with resultCode as the request code.
 */
package com.alvoria.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alvoria.activity.JK_QuickPayOrderMentActivity;

import unnamed.ToastUtil;

//快捷支付
public class QuickPayOrderMentAPI {
    /**
     * payMoney is only tested for null or empty here; its numeric value is not checked.
     */
    public static void StartActivity(Context context, String payOrgNo, String payUserId, String receivablesPayOrgNo,
                                     String receivablesPayUserId, String private_key, String public_Key,
                                     String mOrderNo, String payMoney, String bgUrl, String remark, Integer resultCode) {
        // A null context is only logged, since a toast needs a context.
        if (context == null) {
            Log.e("参数异常", "context错误");
            return;
        }
        // Every failed check logs and shows the same generic text, so the user is not told which
        // argument was missing.
        if (payOrgNo == null || payOrgNo.equals("")) {
            Log.e("参数异常", "参数异常");
            ToastUtil.show(context, "参数异常");
            return;
        }
        if (payUserId == null || payUserId.equals("")) {
            Log.e("参数异常", "参数异常");
            ToastUtil.show(context, "参数异常");
            return;
        }
        if (receivablesPayOrgNo == null || receivablesPayOrgNo.equals("")) {
            Log.e("参数异常", "参数异常");
            ToastUtil.show(context, "参数异常");
            return;
        }
        if (receivablesPayUserId == null || receivablesPayUserId.equals("")) {
            Log.e("参数异常", "参数异常");
            ToastUtil.show(context, "参数异常");
            return;
        }
        if (private_key == null || private_key.equals("")) {
            Log.e("参数异常", "参数异常");
            ToastUtil.show(context, "参数异常");
            return;
        }
        if (public_Key == null || public_Key.equals("")) {
            Log.e("参数异常", "参数异常");
            ToastUtil.show(context, "参数异常");
            return;
        }
        if (mOrderNo == null || mOrderNo.equals("")) {
            Log.e("参数异常", "参数异常");
            ToastUtil.show(context, "参数异常");
            return;
        }
        if (payMoney == null || payMoney.equals("")) {
            Log.e("参数异常", "参数异常");
            ToastUtil.show(context, "参数异常");
            return;
        }
        if (bgUrl == null || bgUrl.equals("")) {
            Log.e("参数异常", "参数异常");
            ToastUtil.show(context, "参数异常");
            return;
        }
        if (remark == null || remark.equals("")) {
            Log.e("参数异常", "参数异常");
            ToastUtil.show(context, "参数异常");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, JK_QuickPayOrderMentActivity.class);
        intent.putExtra("payOrgNo", payOrgNo);
        intent.putExtra("payUserId", payUserId);
        intent.putExtra("receivablesPayOrgNo", receivablesPayOrgNo);
        intent.putExtra("receivablesPayUserId", receivablesPayUserId);
        intent.putExtra("private_key", private_key);
        intent.putExtra("public_Key", public_Key);
        intent.putExtra("mOrderNo", mOrderNo);
        intent.putExtra("payMoney", payMoney);
        intent.putExtra("bgUrl", bgUrl);
        intent.putExtra("remark", remark);
        // The code goes under the extra key returnCode, unlike the resultCode key the other
        // launchers use; it is also unboxed as the request code, so it must not be null, and
        // context must be an Activity.
        intent.putExtra("returnCode", resultCode);
        ((Activity) context).startActivityForResult(intent, resultCode);
    }
}
