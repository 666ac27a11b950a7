/*
 * Runs a pre-check before collecting money. StartActivity validates its input, stores it in
 * fields, and requests the user's info with this object as the callback. onSuccess verifies the
 * response signature and routes by its code. Users without real-name data are sent to real-name
 * authentication. Users whose payPwd is "0" are sent to the pay-password screen, and everyone else
 * goes to the collect-money screen. A missing payer or a failed signature sends an error JSON back
 * to the host activity and finishes it. StartActivity must run first, because the callbacks read
 * the stored fields.
 */
package com.alvoria.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.alvoria.activity.CollectMoneyActivity;
import com.alvoria.activity.JK_SetPayPassWordActivity;
import com.alvoria.bean.JKGetUserInfoBean;
import com.alvoria.bean.UserInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtil;
import unnamed.RealNameLauncher;
import unnamed.SignUtils;
import unnamed.ToastUtil;

public class CollectMoneyTestAPI implements IListener {

    public Context context;
    public String OrgNo;
    public String UserId;
    public String public_Key;
    public String private_key;
    public JKGetUserInfoAPI jkGetUserInfoAPI;
    public UserInfoBean payUserInfoBean;

    /**
     * Always sets RESULT_OK with resultCode 10000, even when the JSON carries error code 90001.
     * The caller must read the code inside resultJson.
     */
    private void returnData(String resultJson) {
        Intent intent = new Intent();
        intent.putExtra("resultCode", 10000);
        intent.putExtra("resultJson", resultJson);
        ((Activity) context).setResult(Activity.RESULT_OK, intent);
        ((Activity) context).finish();
    }

    public void StartActivity(Context context, String userId, String orgNo, String private_key,
                              String public_Key) {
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
        // These fields are set only after all checks pass, so a rejected call leaves the earlier
        // values in place.
        this.context = context;
        OrgNo = orgNo;
        UserId = userId;
        this.private_key = private_key;
        this.public_Key = public_Key;

        // Created on the first call and reused by this instance afterwards.
        if (jkGetUserInfoAPI == null) {
            jkGetUserInfoAPI = JKGetUserInfoAPI.getInstance(context);
        }
        jkGetUserInfoAPI.setClientCallback(this, new JKGetUserInfoBean(
                userId,
                "", public_Key, private_key, orgNo), 1000);

    }

    @Override
    public void onError(String resultJson, int resultCode) {
        // Errors are only logged, so the host activity stays open and gets no result.
        LogUtil.logError("onError", resultJson);
    }

    @Override
    public void onSuccess(String resultJson, int resultCode) {
        LogUtil.logError("onSuccess", resultJson);
        // The signature is checked against the stored public key before the JSON is parsed.
        if (SignUtils.verify(resultJson, public_Key)) {
            payUserInfoBean = new Gson().fromJson(resultJson, UserInfoBean.class);
            // After verification, codes other than "10000" and "31002" trigger no action.
            if (payUserInfoBean.code.equals("10000")) {
                // Missing real-name data is handled before payPwd is checked, so authentication
                // comes first.
                if (payUserInfoBean.getIdCardName().equals("") || payUserInfoBean.getIdCardNo().equals("")) {
                    RealNameLauncher.startRealNameAuth(context, OrgNo, UserId, private_key, public_Key);
                    return;
                }

                // This screen is opened with request code 5, while the collect-money screen is
                // started without asking for a result.
                if (payUserInfoBean.payPwd.equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(context, JK_SetPayPassWordActivity.class);
                    intent.putExtra("private_key", private_key);
                    intent.putExtra("public_Key", public_Key);
                    intent.putExtra("orgNo", OrgNo);
                    intent.putExtra("userId", UserId);
                    ((Activity) context).startActivityForResult(intent, 5);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, CollectMoneyActivity.class);
                    intent.putExtra("orgNo", OrgNo);
                    intent.putExtra("userId", UserId);
                    intent.putExtra("private_key", private_key);
                    intent.putExtra("public_Key", public_Key);
                    ((Activity) context).startActivity(intent);
                }
            } else if (payUserInfoBean.code.equals("31002")) {
                // 31002  付款方不存在，请检查
                ToastUtil.show(context, "付款方不存在，请检查");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("code", "90001");
                    jsonObject.put("msg", "付款方不存在，请检查");
                    // JSONObject + "" gives its JSON text. returnData then finishes the host
                    // activity.
                    returnData(jsonObject + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            //验签失败
            ToastUtil.show(context, "验签失败");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", "90001");
                jsonObject.put("msg", "验签失败");
                // This is the same error code, 90001, as for a missing payer, and only the message
                // tells the two apart.
                returnData(jsonObject + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
