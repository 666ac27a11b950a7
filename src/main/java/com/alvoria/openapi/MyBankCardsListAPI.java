/*
 * Opens the bank card list screen after checking the context, both keys, the user id and the
 * organisation number. Invalid input is logged and, unless the context is null, also shown as a
 * toast before returning.
 */
package com.alvoria.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alvoria.activity.JK_MyBankCardListActivity;

import unnamed.ToastUtil;

//我的银行卡列表
public class MyBankCardsListAPI {
    /**
     * Keys are checked before userId and orgNo, so when several are missing only the first in that
     * order is reported.
     */
    public static void StartActivity(Context context, String userId, String orgNo,
                                     String private_key, String public_Key, int resultCode) {
        if (context == null) {
            Log.e("参数异常", "context错误");
            return;
        }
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
            Log.e("参数异常", "receivablesUserId错误");
            ToastUtil.show(context, "UserId错误");
            return;
        }
        if (orgNo == null || orgNo.equals("")) {
            Log.e("参数异常", "receivablesOrgNo错误");
            ToastUtil.show(context, "OrgNo错误");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, JK_MyBankCardListActivity.class);
        intent.putExtra("orgNo", orgNo);
        intent.putExtra("userId", userId);
        intent.putExtra("private_key", private_key);
        intent.putExtra("public_Key", public_Key);
        // resultCode is both an extra and the request code, and context must be an Activity
        // because it is cast for startActivityForResult.
        intent.putExtra("resultCode", resultCode);
        ((Activity) context).startActivityForResult(intent, resultCode);
    }
}
