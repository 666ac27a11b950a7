/*
 * Opens the wallet cash-withdrawal screen after checking its inputs: a null context is only
 * logged, any empty string parameter is logged and toasted, and either case returns without
 * starting anything; otherwise the five strings and the code go to the activity as extras.
 */
package com.alvoria.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alvoria.activity.WalletCashWithdrawalActivity;

import unnamed.ToastUtil;

public class WalletCashWithdrawalAPI {
    /**
     * The context must be an Activity, since it is cast to one to start the screen for a result.
     * returnCode must be non-null, as it is unboxed to serve as the request code.
     */
    public static void StartActivity(Context context, String orgNo, String userId,
                                     String private_key, String public_Key,
                                     String mOrderNo,Integer returnCode) {
        // There is no toast here, because showing one needs the context.
        if (context == null) {
            Log.e("参数异常", "context错误");
            return;
        } else if (TextUtils.isEmpty(orgNo)) {
            Log.e("参数异常", "参数异常");
            ToastUtil.showToast(context, "参数异常");
            return;
        }else if (TextUtils.isEmpty(userId)) {
            Log.e("参数异常", "参数异常");
            ToastUtil.showToast(context, "参数异常");
            return;
        }  else if (TextUtils.isEmpty(private_key)) {
            Log.e("参数异常", "参数异常");
            ToastUtil.showToast(context, "参数异常");
            return;
        } else if (TextUtils.isEmpty(public_Key)) {
            Log.e("参数异常", "参数异常");
            ToastUtil.showToast(context, "参数异常");
            return;
        } else if (TextUtils.isEmpty(mOrderNo)) {
            Log.e("参数异常", "参数异常");
            ToastUtil.showToast(context, "参数异常");
            return;
        }else {
            Intent intent = new Intent();
            intent.setClass(context, WalletCashWithdrawalActivity.class);
            intent.putExtra("orgNo", orgNo);
            intent.putExtra("userId", userId);
            intent.putExtra("private_key", private_key);
            intent.putExtra("public_Key", public_Key);
            intent.putExtra("mOrderNo", mOrderNo);
            // The code is sent under the key "resultCode" and also used as the request code.
            intent.putExtra("resultCode", returnCode);
            ((Activity) context).startActivityForResult(intent,  returnCode);
        }
    }


}
