/*
 * Order-confirmation screen: it reads payer, payee, key and order parameters from the launching
 * intent. If any is blank or the amount check fails, it rejects the order through
 * ToastUtil.sendResult with code 90001. Otherwise it starts a BankCardBindingTask and posts tasks
 * that fill the name, price and order-number views. The user info stored by onUserInfo decides, on
 * the pay button, whether requestPay runs again before a PaymentView is built. Results from
 * screens started later come back through onActivityResult, which turns them into JSON results
 * tagged with the order number.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alvoria.R;
import com.alvoria.bean.MerchUserInfoBean;
import com.alvoria.bean.UserInfoBean;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AmountParser;
import unnamed.BankCardBindingTask;
import unnamed.DialogFactory;
import unnamed.DoPayHandler;
import unnamed.LicenseConfig;
import unnamed.LogUtil;
import unnamed.MerchantNameUpdater;
import unnamed.DoPayCancelListener;
import unnamed.OrderNoTextUpdater;
import unnamed.PayCallback;
import unnamed.ProductNameTask;
import unnamed.PaymentView;
import unnamed.PriceTextUpdater;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.ToolbarNavIconTask;
import unnamed.UserInfoListener;

public class JK_DoPayActivity extends JK_BaseActivity implements PayCallback,View.OnClickListener,UserInfoListener{

    // 供监听器、Handler 等外部类访问
    public static Dialog getLoadingDialog(JK_DoPayActivity activity) {
        return activity.loadingDialog;
    }

    public static TextView getMorderNoView(JK_DoPayActivity activity) {
        return activity.morderNoView;
    }

    public static String getOrderName(JK_DoPayActivity activity) {
        return activity.orderName;
    }

    public static String getOrderNo(JK_DoPayActivity activity) {
        return activity.orderNo;
    }

    public static TextView getPayCompanyView(JK_DoPayActivity activity) {
        return activity.payCompanyView;
    }

    public static TextView getPayMoneyView(JK_DoPayActivity activity) {
        return activity.payMoneyView;
    }

    public static TextView getPayNameView(JK_DoPayActivity activity) {
        return activity.payNameView;
    }

    public static String getRechargeAmount(JK_DoPayActivity activity) {
        return activity.rechargeAmount;
    }

    /**
     * Null until initViews reads the extra, after which it holds the passed value or 0 when the
     * caller gave none.
     */
    public static Integer getReturnCode(JK_DoPayActivity activity) {
        return activity.returnCode;
    }


    private String orderNo = "";//商户订单号
    private String mode = "1";
    private String orgNo = "";
    private String payUserId = "";//用户id
    private String appId = LicenseConfig.qbTag;//appId

    private Integer returnCode;//返回的形式
    private String orderName = "";//商品名称
    private String rechargeAmount = "";//金额
    private Dialog loadingDialog;
    public Dialog dialog;
    private String receivablesUserId = "";//收款人
    private String receivablesOrgNo = "";//收款账号
    private String orderSource = "";//订单来源
    private String remark = "";//备注
    private String bgUrl = "";
    private String pageUrl = "";

    private TextView payNameView;//商品名称
    private TextView payMoneyView;//金额
    private TextView payCompanyView;//公司名称

    private TextView morderNoView;//订单编号
    private String privateKey ;//私钥
    private String publicKey;//公钥

    private UserInfoBean userInfo;
    /**
     * Built in the field initializer, so it exists before initData or any callback;
     * sendDismissMessage queues messages with what 1 on it.
     */
    private Handler handler = new DoPayHandler(this);

    //初始化界面
    @Override
    public void initData() {
        //沉浸式状态栏，4.4+生效
        if (Build.VERSION.SDK_INT > 18) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // With LAYOUT_FULLSCREEN the window draws under the status bar, so the top bar is
            // resized using the measured status-bar height.
            RelativeLayout toptop = (RelativeLayout) findViewById(R.id.toptop);
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(JK_DoPayActivity.this);
            toptop.setLayoutParams(StatusBarUtil.createLayoutParams(JK_DoPayActivity.this, statusBarHeight));
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_img);
        // Posted rather than run directly, so it executes on a later pass of the toolbar's message
        // queue.
        toolbar.post(new ToolbarNavIconTask(this, toolbar));
        toolbar.setNavigationOnClickListener(new DoPayCancelListener(this));
        TextView title = (TextView) findViewById(R.id.toolbar_img_title);
        title.setText("订单确认");
        // Created once here; onDestroy dismisses it and clears the field.
        loadingDialog = DialogFactory.createLoadingDialog(this,"请稍后");
        payNameView = (TextView)findViewById(R.id.pay_name);
        payMoneyView = (TextView)findViewById(R.id.pay_money);
        payCompanyView = (TextView)findViewById(R.id.pay_company);
        findViewById(R.id.pay_ok).setOnClickListener(this);

        morderNoView = (TextView)findViewById(R.id.morder_no);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.jklib_activity_do_pay;
    }

    public String emptyText = "";

    /**
     * 关键参数初始化
     */
    @Override
    public void initViews() {

        //获取参数
        Bundle bundle = getIntent().getExtras();
        orgNo = bundle.getString("orgNo");

        payUserId = bundle.getString("payUserId");

        privateKey = bundle.getString("private_key");
        publicKey = bundle.getString("public_Key");

        receivablesOrgNo = bundle.getString("receivablesOrgNo");//收款账号
        receivablesUserId = bundle.getString("receivablesUserId");//收款人
        orderNo = bundle.getString("mOrderNo");
        orderName = bundle.getString("orderName");
        rechargeAmount = bundle.getString("rechargeAmt");



        orderSource = bundle.getString("orderSource");
        remark = bundle.getString("remark");
        // The value read here is handed as the last argument to every sendResult call in this
        // class.
        returnCode = bundle.getInt("returnCode",0);
        bgUrl = bundle.getString("bgUrl");
        pageUrl = bundle.getString("pageUrl");

        // Each check stops at the first blank parameter, reports failCode with whatever order
        // number was read, and returns. In that case requestPay and the view updates at the end
        // never run.
        Integer failCode = 90001;
        if(publicKey ==null || publicKey.equals("")){
            ToastUtil.sendResult(this, ToastUtil.buildResult(failCode, "初始化参数public_Key有误",orderNo), failCode, returnCode);
            return;
        }
        if(privateKey ==null || privateKey.equals("")){
            ToastUtil.sendResult(this, ToastUtil.buildResult(failCode, "初始化参数private_key有误",orderNo), failCode, returnCode);
            return;
        }
        if(payUserId ==null || payUserId.equals("")){
            ToastUtil.sendResult(this, ToastUtil.buildResult(failCode, "初始化参数payUserId有误",orderNo), failCode, returnCode);
            return;
        }
        if(orgNo ==null || orgNo.equals("")){
            ToastUtil.sendResult(this, ToastUtil.buildResult(failCode, "初始化参数payOrgNo有误",orderNo), failCode, returnCode);
            return;
        }

        if(receivablesOrgNo ==null || receivablesOrgNo.equals("")){
            ToastUtil.sendResult(this, ToastUtil.buildResult(failCode, "初始化参数payOrgNo有误",orderNo), failCode, returnCode);
            return;
        }

        if(orderName ==null || orderName.equals("")){
            ToastUtil.sendResult(this, ToastUtil.buildResult(failCode, "初始化参数有误",orderNo), failCode, returnCode);
            return;
        }
        if(receivablesUserId ==null || receivablesUserId.equals("")){
            ToastUtil.sendResult(this, ToastUtil.buildResult(failCode, "初始化参数receivablesUserId有误",orderNo), failCode, returnCode);
            return;
        }

        if(orderNo ==null || orderNo.equals("")){
            ToastUtil.sendResult(this, ToastUtil.buildResult(failCode, "初始化参数mOrderNo有误",orderNo), failCode, returnCode);
            return;
        }

        if(rechargeAmount ==null || rechargeAmount.equals("")){
            ToastUtil.sendResult(this, ToastUtil.buildResult(failCode, "初始化参数有误",orderNo), failCode, returnCode);
            return;
        }

        /*************参数校验***********************/
        String money = "0.00";
        // Compares zero against the amount; results 0 and 1 reject the order, any other result
        // lets it continue.
        int retInt = AmountParser.compareAmount(money, rechargeAmount);
        if(retInt==0 || retInt ==1){
            ToastUtil.sendResult(this, ToastUtil.buildResult(failCode, "金额不正确",orderNo), failCode, returnCode);
            return;
        }

        // The three views are assigned in initData, so that must have run before these posts or
        // they fail on a null reference.
        requestPay();
        payNameView.post(new ProductNameTask(this));
        payMoneyView.post(new PriceTextUpdater(this));
        morderNoView.post(new OrderNoTextUpdater(this));
    }

    /**
     * 发起请求，结果回调到本页面的监听方法
     */
    public final void requestPay(){
        // The task object is not stored; whatever it produces has to come back through the
        // activity passed as its first and last arguments.
        new BankCardBindingTask(this, orgNo, payUserId, receivablesUserId, receivablesOrgNo,
                privateKey, publicKey, 0,returnCode,this);
    }

    public void sendDismissMessage(){
        // Called first in showErrMsg, before the error result is sent.
        Message msg = new Message();
        msg.what = 1; //结束加载圈
        handler.sendMessage(msg);
    }

    @Override
    public void showPayInfo(String result,int status) throws UnsupportedEncodingException {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode 1 is tested before returnCode, so when returnCode is also 1 the second branch
        // is never reached.
        if(resultCode==1 && null != data){
            String resultString = data.getExtras().getString("msg");
            // The numeric code comes from the extra named resultString, while the text comes from
            // msg.
            int resultXString = data.getExtras().getInt("resultString");
            JSONObject object = null;
            try {
                object = new JSONObject();
                object.put("code", resultXString);
                object.put("msg", resultString);
                object.put("mOrderNo", orderNo);
                // payTime is the time the result arrives, formatted as yyyy-MM-dd HH:mm:ss in the
                // device's default locale and time zone.
                SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dar = formats.format(new Date());
                object.put("payTime",dar);
                ToastUtil.sendResult(JK_DoPayActivity.this, object.toString(), 10000, returnCode);
                // finish is reached only if every put succeeded; a JSONException leaves the screen
                // open.
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(resultCode == returnCode && null != data){

            // Read with getIntExtra defaulting to 0, so a missing code matches neither branch
            // below and nothing is sent.
            Integer resultCode1 = data.getIntExtra("resultCode",0);
            String resultJson = data.getExtras().getString("resultJson");
            String msg = data.getExtras().getString("msg");

            // A 10000 code restarts requestPay and sends no result.
            if(resultCode1==10000){
                requestPay();
            }
            if(resultCode1==90001 && resultJson != null){

                JSONObject object = null;
                try {
                    // resultJson must be a JSON object string; if it is null nothing is sent, and
                    // if it is malformed the exception is caught and nothing is sent.
                    object = new JSONObject(resultJson);
                    object.put("mOrderNo", orderNo);
                    ToastUtil.sendResult(JK_DoPayActivity.this, object.toString(), 90001, returnCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }else if(resultCode == 3697){
            // resultJson is forwarded unchanged with code 10001 and without the order number; null
            // data sends nothing.
            if(null != data){
                Integer resultCode1 = data.getIntExtra("code",0);
                String resultJson = data.getExtras().getString("resultJson");
                String msg = data.getExtras().getString("msg");

                ToastUtil.sendResult(JK_DoPayActivity.this, resultJson, 10001, returnCode);

            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field after dismissing means getLoadingDialog returns null once the
        // activity is destroyed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pay_ok) {
                // userInfo stays null until onUserInfo is called, so a tap before that only shows
                // a toast.
                if(userInfo != null){
                    // All three branches build the same PaymentView, which is not kept. The first
                    // two call requestPay again before it; the real-name branch does not.
                    if(userInfo.getPayPwd().equals("0")){
                        requestPay();
                                new PaymentView(JK_DoPayActivity.this, payUserId, orgNo, "" , 5,"",
                                        "余额充值",  rechargeAmount, publicKey, privateKey, orderNo, bgUrl,pageUrl,returnCode,appId,receivablesOrgNo, receivablesUserId ,  remark);



                    }
                    else if(userInfo.getIdCardName() == null || userInfo.getIdCardName().equals("") || userInfo.getIdCardNo() == null || userInfo.getIdCardNo().equals("")){
                        //没有实名认证
                        requestPay();
                                new PaymentView(JK_DoPayActivity.this, payUserId, orgNo, "" , 5,"",
                                        "余额充值",  rechargeAmount, publicKey, privateKey, orderNo, bgUrl,pageUrl,returnCode,appId,receivablesOrgNo, receivablesUserId,  remark);


                    }else {
                        //有实名认证
                              new PaymentView(JK_DoPayActivity.this, payUserId, orgNo, "" , 5,"",
                                      "余额充值",  rechargeAmount, publicKey, privateKey, orderNo, bgUrl,pageUrl,returnCode,appId,receivablesOrgNo, receivablesUserId,  remark);


                    }
                }
                else ToastUtil.showToast(getApplicationContext(),"用户信息错误");
        }
    }
    @Override
    public void onUserInfo(UserInfoBean info) {
        // Only stores the bean; nothing on screen changes, and it is read on the next pay tap.
        userInfo = info;
    }

    @Override
    public void onMerchUserInfo(MerchUserInfoBean info) {
        // runOnUiThread runs MerchantNameUpdater at once when already on the UI thread, otherwise
        // it posts it there.
        runOnUiThread(new MerchantNameUpdater(this, info));
    }

    /**
     * These instance getters return the same fields as the static accessors at the top of the
     * class.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public Integer getReturnCode() {
        return returnCode;
    }

    public String getOrderName() {
        return orderName;
    }

    public TextView getPayNameView() {
        return payNameView;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public TextView getPayMoneyView() {
        return payMoneyView;
    }

    public TextView getMorderNoView() {
        return morderNoView;
    }

    public Dialog getLoadingDialog() {
        return loadingDialog;
    }

    public TextView getPayCompanyView() {
        return payCompanyView;
    }

    /**
     * 页面返回事件监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key sends a 90001 user-cancel result, then falls through to super so normal
        // back handling still applies.
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                LogUtil.logError("用户点击返回","4");
                ToastUtil.sendResult(
                        this, ToastUtil.buildResult(90001,"用户取消",orderNo), 90001, returnCode);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showErrMsg(String msg) {
        // The dismiss message is queued first. Unlike onActivityResult, the code here is put as
        // the string "90001", not as a number.
        sendDismissMessage();
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("code", "90001");
            object.put("msg", msg);
            object.put("mOrderNo", orderNo);
            ToastUtil.sendResult(JK_DoPayActivity.this, object.toString(), 90001, returnCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static {
        // Runs once when the class is loaded; if the native library cannot be found, loadLibrary
        // throws UnsatisfiedLinkError and the class fails to initialize.
        System.loadLibrary("PassGuard");
    }
}
