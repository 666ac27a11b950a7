/*
 * Opens the registration screen after checking the context, both keys and the organisation number,
 * which are its only inputs; no user id is needed.
 */
package com.alvoria.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alvoria.activity.JK_RegisterActivity;

import unnamed.ToastUtil;

//注册界面
public class RegisterAPI {
    /**
     * Each failed check logs, shows a toast and returns; context must be an Activity for the
     * launch at the end.
     */
    public static void StartActivity(Context context, String orgNo, String private_key, String public_Key, int resultCode) {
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
        if (orgNo == null || orgNo.equals("")) {
            Log.e("参数异常", "receivablesOrgNo错误");
            ToastUtil.show(context, "OrgNo错误");
            return;
        }
        // resultCode is passed both as an extra and as the request code for the returned result.
        Intent intent = new Intent();
        intent.setClass(context, JK_RegisterActivity.class);
        intent.putExtra("orgNo", orgNo);
        intent.putExtra("private_key", private_key);
        intent.putExtra("public_Key", public_Key);
        intent.putExtra("resultCode", resultCode);
        ((Activity) context).startActivityForResult(intent, resultCode);
    }
}
