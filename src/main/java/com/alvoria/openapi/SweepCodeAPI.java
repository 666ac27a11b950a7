/*
 * Starts the scanning screen with the organisation number, user id, order number, remark, keys and
 * result code in a Bundle. Only the context, organisation number, user id and keys are validated,
 * so mOrderNo and remark may be null or empty.
 */
package com.alvoria.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvoria.zxing.CaptureActivity;

import unnamed.LogUtil;
import unnamed.ToastUtil;

//扫一扫界面
public class SweepCodeAPI {
    /**
     * Fixed request code for the scan screen; the caller's ResultCode only goes into the bundle,
     * so results come back under 256.
     */
    public final static int SCANNIN_GREQUEST_CODE = 256;
    public static void startSweepCode(Context context, String orgNo, String userId, String private_key,
                                      String public_Key,String  mOrderNo,Integer ResultCode,String remark) {
        // A null context is logged through LogUtil with an empty tag, since no toast can be shown.
        if (context == null) {
            LogUtil.logError("","Context不能为空");
            return;
        }
        if (orgNo == null || orgNo.equals("")) {
            ToastUtil.show(context, "orgNo错误");
            return;
        }
        if( userId == null || userId.equals("")){
            ToastUtil.show(context, "userId错误");
            return;
        }
        if (private_key == null || private_key.equals("")) {
            ToastUtil.show(context, "private_key错误");
            return;
        }
        if (public_Key == null || public_Key.equals("")) {
            ToastUtil.show(context, "public_Key错误");
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orgNo", orgNo);
        bundle.putSerializable("userId", userId);
        bundle.putSerializable("private_key", private_key);
        bundle.putSerializable("public_Key", public_Key);
        bundle.putSerializable("mOrderNo", mOrderNo);
        // Stored boxed, so a null ResultCode does not fail here.
        bundle.putSerializable("resultCode", ResultCode);
        bundle.putSerializable("remark", remark);
        // With CLEAR_TOP, if the scan screen is already in the task, the activities above it are
        // closed instead of a second copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
    }
}
