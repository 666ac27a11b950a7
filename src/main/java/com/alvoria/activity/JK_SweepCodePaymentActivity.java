/*
 * Runs a pay-by-scanned-code screen: the caller's extras give the payer's org and user ids, a key
 * pair, an order number, a result code and the scanned code's JSON, which Gson turns into the
 * payee's OtherPayBean. initViews ends by calling payment(), which starts a BankCardBindingTask
 * with this activity as its callback, so payer details come back through onUserInfo and the
 * payee's through onMerchUserInfo. The OK button checks the amount and the parties, then builds a
 * PaymentView that carries both sides' ids, the keys and the amount. Outcomes go back to the
 * caller through ToastUtil.returnResult with code 10000 or 90001 plus the stored resultCode, and
 * the loading dialog is closed by sending message 0x1 to the handler.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.alvoria.R;
import com.alvoria.bean.BankCardListBean;
import com.alvoria.bean.MerchUserInfoBean;
import com.alvoria.bean.OtherPayBean;
import com.alvoria.bean.UserInfoBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AmountInputFilter;
import unnamed.AmountParser;
import unnamed.BankCardBindingTask;
import unnamed.DialogFactory;
import unnamed.LicenseConfig;
import unnamed.LogUtil;
import unnamed.NetworkUtil;
import unnamed.NameMaskUtil;
import unnamed.PayCallback;
import unnamed.PayPresenter;
import unnamed.PaymentView;
import unnamed.StatusBarUtil;
import unnamed.SweepCodeBackClickListener;
import unnamed.SweepCodePaymentHandler;
import unnamed.ToastUtil;
import unnamed.UserInfoListener;

/**
 * 简述:扫一扫付款界面
 */
public class JK_SweepCodePaymentActivity extends JK_BaseActivity implements PayCallback, View.OnClickListener, UserInfoListener {
    public String orgNo;//机构号
    public String userId;//用户Id（商户号）
    public String privateKey;//私钥
    public String publicKey;//公钥
    /**
     * Raw JSON of the scanned code; initViews parses it into otherPayBean, the source of the
     * payee's org and user ids.
     */
    public String qcr_data;//二维码
    public Dialog dialog;//加载等待框
    public TextView wdText;
    public TextView pay_type;//选择付款方式物内容
    public TextView username;//标题栏上的向***付款
    public Button btn_ok;//确定按钮
    public EditText edit_money;//付款金额
    /**
     * Cancelled in onDestroy.
     */
    public Timer timer = new Timer();
    public PayPresenter pr = new PayPresenter(this);
    public String payType = "1";
    public RelativeLayout select_Pay;//支付方式选择
    /**
     * Filled in initViews from the extras, with 0 when the key is absent; it is passed to every
     * returnResult and compared with the incoming result code in onActivityResult.
     */
    public Integer resultCode;
    public String orderNo;//订单号
    /**
     * Channel code taken from LicenseConfig.posTag and handed to PaymentView.
     */
    public String channe_lCode = LicenseConfig.posTag;
    public UserInfoBean userInfo;
    public PaymentView paymentView;
    public OtherPayBean otherPayBean;
    public List<BankCardListBean> bankCardList = new ArrayList<>();
    public String remark = "";
    public boolean canPay = true;

    static {
        // Loads the native PassGuard library when the class is first initialised; if it cannot be
        // loaded, class initialisation fails.
        System.loadLibrary("PassGuard");
    }

    /**
     * Static accessors that return this activity's fields to any code that holds the instance.
     */
    public static String getOrderNo(JK_SweepCodePaymentActivity activity) {
        return activity.orderNo;
    }

    public static Integer getResultCode(JK_SweepCodePaymentActivity activity) {
        return activity.resultCode;
    }

    public static EditText getEditMoney(JK_SweepCodePaymentActivity activity) {
        return activity.edit_money;
    }

    public static Button getOkButton(JK_SweepCodePaymentActivity activity) {
        return activity.btn_ok;
    }

    public static Dialog getDialog(JK_SweepCodePaymentActivity activity) {
        return activity.dialog;
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (1 == resultCode && null != data) {
                try {
                    //通过bundle由intent对象返回
                    final String resultJson = data.getExtras().getString("resultString");
                    String msg = data.getExtras().getString("msg");
                    LogUtil.logError("MPayActivity主程序调用", resultJson);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code", resultJson);
                    jsonObject.put("msg", msg);
                    jsonObject.put("mOrderNo", orderNo);
                    String money = edit_money.getText().toString();
                    jsonObject.put("payMoney", money);
                    // Local time in the pattern yyyy-MM-dd HH:mm:ss, sent as payTime.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String date = simpleDateFormat.format(new Date());
                    jsonObject.put("payTime", date);
                    ToastUtil.returnResult(this, jsonObject + "", 10000, this.resultCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            } else if (resultCode != this.resultCode || null == data) {
                return;
            } else {
                try {
                    // Values other than 10000 and 90001 fall through and do nothing.
                    final int i = data.getIntExtra("resultCode", 0);
                    final String resultJson = data.getExtras().getString("resultJson");
                    Log.i("MPayActivity主程序调用", resultJson);
                    if (i == 10000) {
                        payment();
                    } else if (i == 90001) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(resultJson);
                            jsonObject1.put("mOrderNo", orderNo);
                            ToastUtil.returnResult(this, jsonObject1.toString(), 90001, this.resultCode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the OK button is handled; a click on any other view does nothing.
        if (v.getId() == R.id.ok_btn) {//提交按钮
            if (userInfo == null) {
                ToastUtil.returnResult(JK_SweepCodePaymentActivity.this, ToastUtil.buildResult(90001, "用户信息错误"), 90001, resultCode);
                return;
            } else if (userInfo.getPayPwd().equals("0")) {
                payment();
                return;
            } else {
                //身份信息不完整
                if (userInfo.getIdCardName() == null || userInfo.getIdCardName().equals("") || userInfo.getIdCardNo() == null || userInfo.getIdCardNo().equals("")) {
                    payment();
                    return;
                }
            }
            // Amount and party checks run in order, and the first failure stops the click.
            if (edit_money.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "付款金额不能为空");
                ToastUtil.returnResult(JK_SweepCodePaymentActivity.this, ToastUtil.buildResult(90001, "付款金额不能为空"), 90001, resultCode);
            } else if (otherPayBean.getUserId().equals(userId)) {
                ToastUtil.showToast(getApplicationContext(), "自己不能给自己付款");
                ToastUtil.returnResult(JK_SweepCodePaymentActivity.this, ToastUtil.buildResult(90001, "用户点击返回"), 90001, resultCode);
            } else {
                if (edit_money.getText().toString().equals("")) {
                    ToastUtil.showToast(getApplicationContext(), "付款金额错误");
                    ToastUtil.returnResult(JK_SweepCodePaymentActivity.this, ToastUtil.buildResult(90001, "付款金额错误"), 90001, resultCode);
                    return;
                } else {
                    // The parsed amount must be above 0 and at most 5000000. The toast gives the
                    // upper bound as 50000, a factor of 100, so 50000 passes and anything above it
                    // fails.
                    int amountInCents = AmountParser.toCents(edit_money.getText().toString());
                    if (amountInCents <= 0) {
                        ToastUtil.showToast(getApplicationContext(), "付款金额不能为0");
                        return;
                    } else if (amountInCents > 5000000) {
                        ToastUtil.showToast(getApplicationContext(), "付款金额不能大于50000");
                        return;
                    }
                }
                // Type 4 with the "支付" label; the payee's org and user ids come from the scanned
                // code, alongside the channel code and the remark.
                paymentView = new PaymentView(JK_SweepCodePaymentActivity.this, userId, orgNo, "", 4, "", "支付", edit_money.getText().toString(), publicKey, privateKey, orderNo, "", "", resultCode, channe_lCode, otherPayBean.getOrgNo(), otherPayBean.getUserId(), remark);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is set to null after it is dismissed, so getDialog returns null once the
        // activity is destroyed.
        timer.cancel();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports 90001 with the order number to the caller before the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtil.returnResult(JK_SweepCodePaymentActivity.this, ToastUtil.buildResultWithOrder(90001, "用户点击返回", orderNo), 90001, resultCode);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no network the failure is reported to the caller, but the activity itself is not
        // finished here.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showToast(getApplicationContext(), "请先连接网络");
            ToastUtil.returnResult(JK_SweepCodePaymentActivity.this, ToastUtil.buildResult(90001, "用户点击返回"), 90001, resultCode);
        }
    }

    @Override
    public void showErrMsg(String s) {
        LogUtil.logError("showErrMsg:", s);
        hideLoading();
    }

    @Override
    public void showPayInfo(String s, int i) {
        //请求成功返回的信息
        hideLoading();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.jklib_activity_sweep_code_payment;
    }

    @Override
    public void initViews() {
        // 从Intent中拿出数据
        Bundle bundle = getIntent().getExtras();
        orgNo = bundle.getString("orgNo");
        userId = bundle.getString("userId");
        privateKey = bundle.getString("private_key");
        publicKey = bundle.getString("public_Key");
        qcr_data = bundle.getString("qcr_data");
        orderNo = bundle.getString("mOrderNo");
        otherPayBean = new Gson().fromJson(qcr_data, OtherPayBean.class);
        resultCode = bundle.getInt("resultCode", 0);
        LogUtil.logError("qcr_data", qcr_data);
        // The party lookup starts as soon as the extras are read.
        payment();
    }

    @Override
    public void initData() {
        //布局延伸到状态栏下方，顶部留出状态栏高度
        if (Build.VERSION.SDK_INT > 18) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            RelativeLayout toptop = (RelativeLayout) findViewById(R.id.toptop);
            toptop.setLayoutParams(StatusBarUtil.createTopLayoutParams(this, StatusBarUtil.getStatusBarHeight(this)));
        }
        // The dialog is created here; hideLoading later reaches it through the handler.
        dialog = DialogFactory.createLoadingDialog(JK_SweepCodePaymentActivity.this, "请稍后");
        Toolbar toolbar_img = (Toolbar) findViewById(R.id.toolbar_img);
        toolbar_img.setNavigationIcon(R.mipmap.nav_back_white);//toolbar的图片
        toolbar_img.setNavigationOnClickListener(new SweepCodeBackClickListener(this));
        TextView toolbar_img_title = (TextView) findViewById(R.id.toolbar_img_title);
        toolbar_img_title.setText("付款");

        select_Pay = (RelativeLayout) findViewById(R.id.select_Pay);
        select_Pay.setOnClickListener(this);
        wdText = (TextView) findViewById(R.id.wd_textView);
        pay_type = (TextView) findViewById(R.id.pay_type);
        username = (TextView) findViewById(R.id.username);
        btn_ok = (Button) findViewById(R.id.ok_btn);
        btn_ok.setOnClickListener(this);
        edit_money = (EditText) findViewById(R.id.edit_money);
        // The watcher controls whether the OK button can be pressed, while AmountInputFilter
        // limits what may be typed.
        edit_money.addTextChangedListener(new AmountTextWatcher());
        AmountInputFilter money = new AmountInputFilter(this);
        InputFilter[] filters = {money};
        edit_money.setFilters(filters);
    }

    /**
     * 简述:查询付款人与收款方信息
     */
    public final void payment() {
        // The last argument registers this activity as the listener for the lookup results; the
        // payee's ids come from the scanned code.
        new BankCardBindingTask(this, orgNo, userId, otherPayBean.getUserId(),
                otherPayBean.getOrgNo(), privateKey, publicKey, 0, resultCode, this);
    }

    /**
     * Built during construction, so the messages it receives are handled on the main thread.
     */
    public Handler handler = new SweepCodePaymentHandler(this);

    /**
     * 简述:通知handler请求已结束
     */
    public void hideLoading() {
        // Message 0x1 tells SweepCodePaymentHandler that the request has finished.
        Message m = new Message();
        m.what = 0x1;
        handler.sendMessage(m);
    }

    @Override
    public void onUserInfo(UserInfoBean userInfoBean) {
        userInfo = userInfoBean;
    }

    @Override
    public void onMerchUserInfo(MerchUserInfoBean merchUserInfoBean) {
        String name = null;
        if (merchUserInfoBean.getIdCardName() != null && !merchUserInfoBean.getIdCardName().equals("") && !merchUserInfoBean.getIdCardName().equals("null")) {
            if (merchUserInfoBean.getIdCardName().length() >= 3) {
                name = "**" + merchUserInfoBean.getIdCardName().substring(merchUserInfoBean.getIdCardName().length() - 1);
            } else {
                name = "*" + merchUserInfoBean.getIdCardName().substring(merchUserInfoBean.getIdCardName().length() - 1);
            }
            username.setText("向" + name + "付款");
            edit_money.setHint("向" + name + "付款的金额");
        } else {
            if (!NameMaskUtil.isMobileNumber(merchUserInfoBean.getUserName())) {
                name = merchUserInfoBean.getUserName();
                username.setText("向" + name + "付款");
            } else {
                name = NameMaskUtil.maskMobileNumber(merchUserInfoBean.getUserName());
                username.setText("向" + name + "付款");
            }
            edit_money.setHint("向" + name + "付款的金额");
        }
    }

    /**
     * Enables the OK button, with the red background, only while the amount field has text.
     */
    class AmountTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            LogUtil.logError("TAG", "beforeTextChanged--------------->");
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            LogUtil.logError("TAG", "onTextChanged--------------->");
        }
        @Override
        public void afterTextChanged(Editable s) {
            LogUtil.logError("TAG", "afterTextChanged--------------->");
            // Stores the current text in amountText.
            amountText = edit_money.getText().toString();
            if(amountText.length()>0) {
                btn_ok.setBackgroundResource(R.drawable.shape_small_label_button_red);
                btn_ok.setClickable(true);
                // Puts the cursor back at the end of the text after each change.
                edit_money.setSelection(edit_money.getText().toString().length());
            } else {
                btn_ok.setBackgroundResource(R.drawable.shape_small_label_button);
                btn_ok.setClickable(false);
            }
        }
    }
    public String amountText = "";
}
