/*
 * Launches the quick-pay card binding screen after validating the context, both keys, the user id
 * and the organisation number. Each failed check logs under the 参数异常 tag and, apart from a null
 * context, shows a toast, then returns without starting anything.
 */
package com.alvoria.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alvoria.activity.JK_QuickPayBindingBankCardsActivity;

import unnamed.ToastUtil;

//快捷充值绑卡
public class QuickPayBindingBankCardsAPI {
    /**
     * context must be an Activity and resultCode must be non-null, because the launch casts the
     * one and unboxes the other.
     */
    public static void startActivity(Context context, String orgNo, String userId, String private_key,
                                     String public_Key, Integer resultCode) {
        if (context == null) {
            Log.e("参数异常", "context错误");
            return;
        }
        // Keys are checked before the user and organisation fields, so only the first missing
        // value in this order is reported.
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
        if (userId == null || userId.equals("")) {
            Log.e("参数异常", "UserId错误");
            ToastUtil.show(context, "UserId错误");
            return;
        }
        if (orgNo == null || orgNo.equals("")) {
            Log.e("参数异常", "OrgNo错误");
            ToastUtil.show(context, "OrgNo错误");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, JK_QuickPayBindingBankCardsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orgNo", orgNo);
        bundle.putSerializable("userId", userId);
        bundle.putSerializable("private_key", private_key);
        bundle.putSerializable("public_Key", public_Key);
        // The request code is also stored in the bundle under resultCode.
        bundle.putSerializable("resultCode", resultCode);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, resultCode);
    }
}
