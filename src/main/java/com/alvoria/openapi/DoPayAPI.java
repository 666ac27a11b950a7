/*
 * Static entry points that start a payment screen and deliver its outcome to the calling
 * Activity's onActivityResult. startPay sends an implicit intent to an installed app when one can
 * handle it. startSDKPay and startDOPay first check their arguments in a fixed order and stop at
 * the first failure with a log line and a toast, then launch an activity of this library with
 * every value as a Bundle extra. Each launch casts the context to Activity to call
 * startActivityForResult.
 */
package com.alvoria.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.alvoria.activity.JK_DoPayActivity;
import com.alvoria.activity.JK_MPayActivity;
import com.alvoria.bean.QuickpayBean;

import unnamed.MoneyUtil;
import unnamed.ToastUtil;

public class DoPayAPI {


  /**
   * Launches whatever installed activity answers the action android.dopay.intent and hands over
   * the merchant and order details as Bundle extras. The result arrives in the caller's
   * onActivityResult with request code 1. No argument is checked here, so a null value is stored
   * as a null extra.
   */
  public static void startPay(Context context, String userId, String merchantOrgNo, String merchantOrgName, String mOrderNo, String rechargeAmt, String orderName) {

    Intent intent = new Intent();
    intent.setAction("android.dopay.intent");
    Bundle bundle = new Bundle();
    QuickpayBean requestParams = new QuickpayBean();
    requestParams.setMerchantOrgNo(merchantOrgNo);
    requestParams.setMerchantOrgName(merchantOrgName);
    requestParams.setmOrderNo(mOrderNo);
    requestParams.setOrderName(orderName);
    requestParams.setRechargeAmt(rechargeAmt);
    requestParams.setUserId(userId);

    // The receiving side reads the extra keys, not the parameter names: the merchant id, org
    // number and name travel as receivablesUserId, receivablesOrgNo and receivablesName.
    bundle.putSerializable("receivablesUserId", userId);
    bundle.putSerializable("receivablesOrgNo", merchantOrgNo);
    bundle.putSerializable("receivablesName", merchantOrgName);
    bundle.putSerializable("mOrderNo", mOrderNo);
    bundle.putSerializable("orderName", orderName);
    bundle.putSerializable("rechargeAmt", rechargeAmt);
    // The action is repeated as an extra named intent, alongside the action already set on the
    // Intent itself.
    bundle.putSerializable("intent", "android.dopay.intent");
    intent.putExtras(bundle);


    // Resolving with MATCH_DEFAULT_ONLY checks that some installed activity accepts this implicit
    // intent with the default category. Without the check, starting an intent with no handler
    // would throw ActivityNotFoundException.
    ActivityInfo activityInfo = intent.resolveActivityInfo(context.getApplicationContext().getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
    if (activityInfo != null) {
      ((Activity) context).startActivityForResult(intent, 1);
    }else{
      // With no handler found, only a toast asking the user to install the app is shown and
      // nothing is started.
      ToastUtil.show(context.getApplicationContext(), "请先安装应用");
    }


  }


  /**
   * Checks the arguments and launches JK_MPayActivity for a result, using returnCode both as the
   * request code and as an extra. The checks run in order and the first failure ends the call. Of
   * the String arguments, only remark may be null or empty.
   */
  public static void startSDKPay(Context context, final String private_key, final String public_Key,
                                 final String receivablesUserId, final String receivablesOrgNo, final String mOrderNo, final String rechargeAmt,
                                 final String orgNo, final String payUserId, final String orderName,
                                 final String remark, final Integer returnCode) {

    // A null context cannot show a toast, so only a log line is written.
    if (context == null) {
      Log.e("参数异常", "context错误");
      return;
    }

    if ((private_key == null) || (private_key.equals(""))) {
      Log.e("参数异常", "private_key错误");
      ToastUtil.show(context, "private_key错误");
      return;
    }
    if ((public_Key == null) || (public_Key.equals(""))) {
      Log.e("参数异常", "public_Key错误");
      ToastUtil.show(context, "public_Key错误");
      return;
    }
    if ((receivablesUserId == null) || (receivablesUserId.equals(""))) {
      Log.e("参数异常", "receivablesUserId错误");
      ToastUtil.show(context, "receivablesUserId错误");
      return;
    }

    if ((receivablesOrgNo == null) || (receivablesOrgNo.equals(""))) {
      Log.e("参数异常", "receivablesOrgNo错误");
      ToastUtil.show(context, "receivablesOrgNo错误");
      return;
    }
    if ((mOrderNo == null) || (mOrderNo.equals(""))) {
      Log.e("参数异常", "mOrderNo错误");
      ToastUtil.show(context, "mOrderNo错误");
      return;
    }
    if ((rechargeAmt == null) || (rechargeAmt.equals(""))) {
      Log.e("参数异常", "rechargeAmt错误");
      ToastUtil.show(context, "rechargeAmt错误");
      return;
    }


    // The amount must also be more than zero once converted by MoneyUtil.toCents. A non-empty
    // string whose cent value is 0 or negative gets the same message as an empty one.
    if (MoneyUtil.toCents(rechargeAmt) <= 0) {

      Log.e("参数异常", "rechargeAmt错误");
      ToastUtil.show(context, "rechargeAmt错误");
      return;
    }

    if ((orgNo == null) || (orgNo.equals(""))) {
      Log.e("参数异常", "orgNo错误");
      ToastUtil.show(context, "orgNo错误");
      return;
    }
    if ((payUserId == null) || (payUserId.equals(""))) {
      Log.e("参数异常", "payUserId错误");
      ToastUtil.show(context, "payUserId错误");
      return;
    }
    if ((orderName == null) || (orderName.equals(""))) {
      Log.e("参数异常", "orderName错误");
      ToastUtil.show(context, "orderName错误");
      return;
    }

    // Unlike startPay, the target activity is named explicitly, so no lookup of installed handlers
    // is done.
    Intent intent = new Intent();
    intent.setClass(context, JK_MPayActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("receivablesUserId", receivablesUserId);
    bundle.putSerializable("receivablesOrgNo", receivablesOrgNo);
    bundle.putSerializable("mOrderNo", mOrderNo);
    bundle.putSerializable("orderName", orderName);
    bundle.putSerializable("rechargeAmt", rechargeAmt);
    bundle.putSerializable("orgNo", orgNo);
    bundle.putSerializable("payUserId", payUserId);
    bundle.putSerializable("private_key", private_key);
    bundle.putSerializable("public_Key", public_Key);
    bundle.putSerializable("remark", remark);
    bundle.putSerializable("returnCode", returnCode);
    intent.putExtras(bundle);
    ((Activity) context).startActivityForResult(intent, returnCode);

  }

  /**
   * Runs the same checks in the same order as startSDKPay, but launches JK_DoPayActivity. It also
   * passes bgUrl and pageUrl, which are not checked and may be null.
   */
  public static void startDOPay(Context context, final String private_key, final String public_Key,
                                final String receivablesUserId, final String receivablesOrgNo, final String mOrderNo, final String rechargeAmt,
                                final String orgNo, final String payUserId, final String orderName,
                                final String remark, final Integer returnCode, String bgUrl, String pageUrl) {

    if (context == null) {
      Log.e("参数异常", "context错误");
      return;
    }

    if ((private_key == null) || (private_key.equals(""))) {
      Log.e("参数异常", "private_key错误");
      ToastUtil.show(context, "private_key错误");
      return;
    }
    if ((public_Key == null) || (public_Key.equals(""))) {
      Log.e("参数异常", "public_Key错误");
      ToastUtil.show(context, "public_Key错误");
      return;
    }
    if ((receivablesUserId == null) || (receivablesUserId.equals(""))) {
      Log.e("参数异常", "receivablesUserId错误");
      ToastUtil.show(context, "receivablesUserId错误");
      return;
    }

    if ((receivablesOrgNo == null) || (receivablesOrgNo.equals(""))) {
      Log.e("参数异常", "receivablesOrgNo错误");
      ToastUtil.show(context, "receivablesOrgNo错误");
      return;
    }
    if ((mOrderNo == null) || (mOrderNo.equals(""))) {
      Log.e("参数异常", "mOrderNo错误");
      ToastUtil.show(context, "mOrderNo错误");
      return;
    }
    if ((rechargeAmt == null) || (rechargeAmt.equals(""))) {
      Log.e("参数异常", "rechargeAmt错误");
      ToastUtil.show(context, "rechargeAmt错误");
      return;
    }


    // Applies the same positive-cent rule to the amount as startSDKPay.
    if (MoneyUtil.toCents(rechargeAmt) <= 0) {

      Log.e("参数异常", "rechargeAmt错误");
      ToastUtil.show(context, "rechargeAmt错误");
      return;
    }

    if ((orgNo == null) || (orgNo.equals(""))) {
      Log.e("参数异常", "orgNo错误");
      ToastUtil.show(context, "orgNo错误");
      return;
    }
    if ((payUserId == null) || (payUserId.equals(""))) {
      Log.e("参数异常", "payUserId错误");
      ToastUtil.show(context, "payUserId错误");
      return;
    }
    if ((orderName == null) || (orderName.equals(""))) {
      Log.e("参数异常", "orderName错误");
      ToastUtil.show(context, "orderName错误");
      return;
    }

    // The Bundle carries the same extras as startSDKPay, plus the two URLs under the keys bgUrl
    // and pageUrl.
    Intent intent = new Intent();
    intent.setClass(context, JK_DoPayActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("receivablesUserId", receivablesUserId);
    bundle.putSerializable("receivablesOrgNo", receivablesOrgNo);
    bundle.putSerializable("mOrderNo", mOrderNo);
    bundle.putSerializable("orderName", orderName);
    bundle.putSerializable("rechargeAmt", rechargeAmt);
    bundle.putSerializable("orgNo", orgNo);
    bundle.putSerializable("payUserId", payUserId);
    bundle.putSerializable("private_key", private_key);
    bundle.putSerializable("public_Key", public_Key);
    bundle.putSerializable("remark", remark);
    bundle.putSerializable("returnCode", returnCode);
    bundle.putSerializable("bgUrl", bgUrl);
    bundle.putSerializable("pageUrl", pageUrl);
    intent.putExtras(bundle);
    ((Activity) context).startActivityForResult(intent, returnCode);

  }
}
