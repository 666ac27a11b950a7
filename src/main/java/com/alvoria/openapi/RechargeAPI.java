/*
 * Opens the recharge screen with the organisation number, user id, order number, background and
 * page URLs, remark and both keys. Each argument is checked in turn, keys first, and the first
 * null or empty one is logged and shown as a toast by name before returning. No amount is passed,
 * and the screen is started for a result with resultCode.
 */
package com.alvoria.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alvoria.activity.RechargeActivity;

import unnamed.ToastUtil;

//充值界面
public class  RechargeAPI {
    /**
     * context must be an Activity, because it is cast when the screen is started.
     */
    public static void StartActivity(Context context, String orgNo, String userId, String private_key,
                                     String public_Key, String mOrderNo, String bgUrl, String pageUrl,
                                     String remark, int resultCode) {
        // A null context is only logged, since there is nothing to show a toast on.
        if (context == null) {
            Log.e("参数异常", "context错误");
            return;
        }
        // Keys are checked before the identifiers and URLs, so with several missing values only
        // the key is reported.
        if (private_key == null || private_key.equals("")) {
            Log.e("参数异常", "private_key错误");
            ToastUtil.show(context, "private_key错误");
            return;
        }
        if (public_Key == null || public_Key.equals("")) {
            Log.e("参数异常", "public_Key错误");
            ToastUtil.show(context, "public_Key错误");
            return;
        }
        if (orgNo == null || orgNo.equals("")) {
            Log.e("参数异常", "orgNo错误");
            ToastUtil.show(context, "orgNo错误");
            return;
        }
        if (userId == null || userId.equals("")) {
            Log.e("参数异常", "userId错误");
            ToastUtil.show(context, "userId错误");
            return;
        }
        if (mOrderNo == null || mOrderNo.equals("")) {
            Log.e("参数异常", "mOrderNo错误");
            ToastUtil.show(context, "mOrderNo错误");
            return;
        }
        if (bgUrl == null || bgUrl.equals("")) {
            Log.e("参数异常", "bgUrl错误");
            ToastUtil.show(context, "bgUrl错误");
            return;
        }
        if (pageUrl == null || pageUrl.equals("")) {
            Log.e("参数异常", "pageUrl错误");
            ToastUtil.show(context, "pageUrl错误");
            return;
        }
        if (remark == null || remark.equals("")) {
            Log.e("参数异常", "remark错误");
            ToastUtil.show(context, "remark错误");
            return;
        }

        // Extras use the same names as the parameters, and resultCode is sent both as an extra and
        // as the request code.
        Intent intent = new Intent();
        intent.setClass(context, RechargeActivity.class);
        intent.putExtra("orgNo", orgNo);
        intent.putExtra("userId", userId);
        intent.putExtra("private_key", private_key);
        intent.putExtra("public_Key", public_Key);
        intent.putExtra("mOrderNo", mOrderNo);
        intent.putExtra("bgUrl", bgUrl);
        intent.putExtra("pageUrl", pageUrl);
        intent.putExtra("remark", remark);
        intent.putExtra("resultCode", resultCode);

        ((Activity) context).startActivityForResult(intent, resultCode);
    }
}
