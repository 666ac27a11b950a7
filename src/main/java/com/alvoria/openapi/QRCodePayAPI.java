/*
 * Starts the QR code payment screen once the organisation number, user id and both keys are
 * non-empty, passing them and the result code in a Bundle.
 */
package com.alvoria.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvoria.activity.JKLibPayMentActivity;

import unnamed.ToastUtil;

//二维码支付界面
public class QRCodePayAPI {
    /**
     * ResultCode is unboxed as the request code, so it must not be null, and context must be an
     * Activity for the cast at the end.
     */
    public static void startPay(Context context, String orgNo, String userId, String private_key,
                                String public_Key, Integer ResultCode) {

        if (context == null) {
            ToastUtil.show(context, "");
            return;
        }
        if (orgNo == null || orgNo.equals("")) {
            ToastUtil.show(context, "orgNo错误");
            return;
        }
        if (userId == null || userId.equals("")) {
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
        intent.setClass(context, JKLibPayMentActivity.class);
        // Values are stored as Serializable bundle entries under the same key names the other
        // launchers pass with putExtra.
        Bundle bundle = new Bundle();
        bundle.putSerializable("orgNo", orgNo);
        bundle.putSerializable("userId", userId);
        bundle.putSerializable("private_key", private_key);
        bundle.putSerializable("public_Key", public_Key);
        bundle.putSerializable("resultCode", ResultCode);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, ResultCode);

    }
}
