/*
 * Checks the caller's credentials and identifiers, then opens the bank-card binding screen and
 * expects a result back. The checks run in a fixed order, and the first one that fails stops the
 * launch. A null context is only logged. The other failures are also shown to the user as a toast.
 */
package com.alvoria.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alvoria.activity.JK_BindingBankCardsActivity;

import unnamed.ToastUtil;

public class BindingBankCardsAPI {
    /**
     * The context must be an Activity, because it is cast to Activity to call
     * startActivityForResult; any other Context type throws ClassCastException there.
     */
    public static void StartActivity(Context context, String userId, String orgNo, String private_key,
                                     String public_Key, int resultCode) {
        // There is no toast in this branch because a toast needs the missing context.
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
        // The extra keys are case-sensitive and must match what the receiving screen reads, for
        // example "public_Key" with a capital K.
        Intent intent = new Intent();
        intent.setClass(context, JK_BindingBankCardsActivity.class);
        intent.putExtra("orgNo", orgNo);
        intent.putExtra("userId", userId);
        intent.putExtra("private_key", private_key);
        intent.putExtra("public_Key", public_Key);
        // resultCode is sent as an extra and is also used as the request code, so the caller's
        // onActivityResult receives this same number.
        intent.putExtra("resultCode", resultCode);
        ((Activity) context).startActivityForResult(intent, resultCode);
    }
}
