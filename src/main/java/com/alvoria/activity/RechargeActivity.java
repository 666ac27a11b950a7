/*
 * Runs a wallet top-up screen opened by a host app. onCreate secures the window and builds the
 * views, then initParams reads the merchant and user parameters from the launching Intent and
 * rejects the first missing one with a 90001 result. Once the parameters pass, startPayment
 * creates a BankCardBindingTask, and the user info reported back through onUserInfo gates the
 * confirm button's flow. AmountWatcher keeps that button clickable only while an amount is typed,
 * and onClick checks the amount before handing all parameters to PayDialogController. Results from
 * child screens arrive in onActivityResult and are passed back to the caller as JSON through
 * ToastUtil.returnResult, tagged with the order number.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alvoria.R;
import com.alvoria.bean.BankCardListBean;
import com.alvoria.bean.MerchUserInfoBean;
import com.alvoria.bean.UserInfoBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BankCardBindingTask;
import unnamed.DialogFactory;
import unnamed.AmountInputFilter;
import unnamed.AmountParser;
import unnamed.LogUtil;
import unnamed.PayCallback;
import unnamed.PaymentView;
import unnamed.PayPresenter;
import unnamed.RechargeBackClickListener;
import unnamed.RechargeDialogHandler;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.UserInfoListener;

/**
 * @从第三方进入该充值
 */


public class RechargeActivity extends AppCompatActivity implements PayCallback, View.OnClickListener, UserInfoListener {

    public String orgNo;//机构号

    public String userId;//用户编号

    public String privateKey;//私钥

    public String publicKey;//公钥

    /**
     * Starts as "" but initParams overwrites it with the "mOrderNo" extra, which may be null;
     * every result JSON sent back carries this value.
     */
    public String orderNo ="";//充值订单号

    public String notifyUrl ="";//通知地址

    public String returnUrl ="";//跳转页面地址

    public String remark ;//备注

    /**
     * Read from the "resultCode" extra (default 0). It is passed to every returnResult call, and
     * onActivityResult uses it to recognise which returning result codes come from the screens
     * this activity starts.
     */
    public Integer resultCode;//activityResult



   /**
    * Built in the field initializer with this activity as its callback.
    */
   public PayPresenter presenter = new PayPresenter(this);

    public String errorMsg="";

    public List<BankCardListBean> bankCards = new ArrayList<>();

    //布局文件控件
    public RelativeLayout selectPayLayout;//选择卡支付

    public EditText moneyEdit;//充值金额

    public TextView wdTextView;

    public Button okButton;//充值确定按钮

    public String moneyText="";

    /**
     * Stays null until onUserInfo is called; onClick refuses to continue while it is null.
     */
    public UserInfoBean userInfo;

    public Dialog loadingDialog;



    /**
     * Holds the controller created on a successful confirm click; it is not read again here.
     */
    public PaymentView payTask;

    /**
     * Static accessors return the given activity's fields; the inner AmountWatcher reaches the
     * views through them.
     */
    public static String getOrderNo(RechargeActivity activity) {
        return activity.orderNo;
    }

    public static Integer getResultCode(RechargeActivity activity) {
        return activity.resultCode;
    }

    public static EditText getMoneyEdit(RechargeActivity activity) {
        return activity.moneyEdit;
    }

    public static Button getOkButton(RechargeActivity activity) {
        return activity.okButton;
    }

    public static Dialog getLoadingDialog(RechargeActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * Keeps the confirm button in step with the amount field: non-empty text means a red,
     * clickable button, and empty text means the plain, unclickable one.
     */
    class AmountWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable arg0) {
            LogUtil.logDebug("TAG", "afterTextChanged--------------->");

            // Caches the current text in moneyText on every edit.
            moneyText = getMoneyEdit(RechargeActivity.this).getText().toString();

            if (moneyText.length() > 0){
                getOkButton(RechargeActivity.this).setBackgroundResource(R.drawable.shape_small_label_button_red);
                getOkButton(RechargeActivity.this).setClickable(true);
                // Puts the cursor at the end of the text so further typing appends.
                getMoneyEdit(RechargeActivity.this).setSelection(getMoneyEdit(RechargeActivity.this).getText().toString().length());
            }else {
                getOkButton(RechargeActivity.this).setBackgroundResource(R.drawable.shape_small_label_button);
                getOkButton(RechargeActivity.this).setClickable(false);

            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            LogUtil.logDebug("TAG", "beforeTextChanged--------------->");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            LogUtil.logDebug("TAG", "onTextChanged--------------->");
        }
    }

    /**
     * Built with this activity; dismissDialog posts its what=1 message here.
     */
    public Handler handler = new RechargeDialogHandler(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        // FLAG_SECURE blocks screenshots and screen recording of this window; the next line sets
        // the same flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);//禁止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);//禁止截屏
        setContentView(R.layout.jklib_activity_recharge);

        //4.4之上的版本
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Above API 18 the content is laid out behind the status bar, so the top bar is given
            // new layout params sized from the status bar height to keep it clear of that bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            RelativeLayout topLinearLayout = findViewById(R.id.toptop);
            int statusBarHeight3 = StatusBarUtil.getStatusBarHeight(this);
            topLinearLayout.setLayoutParams(StatusBarUtil.getTopBarLayoutParams(this, statusBarHeight3));
        }

        // Views must exist before initParams, because a successful parameter check leads to
        // startPayment and the later callbacks use these views.
        initViews();
        initParams();
    }


    public final void initViews() {

        // The loading dialog is created once here and shared; dismissDialog hides it through the
        // handler.
        loadingDialog = DialogFactory.createLoadingDialog(this, "请稍后");

        Toolbar toolbar = findViewById(R.id.toolbar_img);
        //设置返回图片
        toolbar.setNavigationIcon(R.mipmap.nav_back_white);
        toolbar.setNavigationOnClickListener(new RechargeBackClickListener(this));

        TextView toolbar_img_title = findViewById(R.id.toolbar_img_title);//title文本
        toolbar_img_title.setText("充值");

        selectPayLayout = findViewById(R.id.select_Pay);
        selectPayLayout.setOnClickListener(this);

        moneyEdit = (EditText) findViewById(R.id.edit_money);
        moneyEdit.addTextChangedListener(new AmountWatcher());
        // AmountInputFilter is the only filter on the field, so setFilters replaces any filters
        // the layout defined.
        InputFilter filter = new AmountInputFilter(this);
        InputFilter[] filters = {filter};
        moneyEdit.setFilters(filters);

        wdTextView = (TextView) findViewById(R.id.wd_textView);



        okButton = (Button) findViewById(R.id.ok_btn);
        okButton.setOnClickListener(this);
        // Matches the empty field at start; AmountWatcher flips this once text appears.
        okButton.setClickable(false);//默认不可点击

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends a 90001 "user cancelled" result with the order number, and super.onKeyDown
        // then runs the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String resultJson = ToastUtil.buildOrderResultJson(90001, "用户取消", orderNo);
            ToastUtil.returnResult(this, resultJson, 90001,resultCode);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void showErrMsg(String errMsg) {
        // Errors only close the loading dialog and log; nothing is shown to the user.
        dismissDialog();
        LogUtil.logDebug("showErrMsg:", errMsg);
    }

    @Override
    public void showPayInfo(String tn, int tag) throws UnsupportedEncodingException {

    }

    @Override
    public void onUserInfo(UserInfoBean userInfoBean) {
        // Stores the user info that onClick checks before any payment step.
        userInfo = userInfoBean;
    }

    @Override
    public void onMerchUserInfo(MerchUserInfoBean merchUserInfoBean) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the confirm button does work; the select_Pay branch below is empty.
        if (R.id.ok_btn == id) {

            if (userInfo == null){
                ToastUtil.showToast(getApplicationContext(), "用户信息错误");
                return;
            }

            // A payPwd of "0" calls startPayment again. Otherwise startPayment runs only when an
            // ID name or number field is empty. In both cases onClick returns after startPayment,
            // so the amount checks below do not run.
            if (userInfo.getPayPwd().equals("0")){
                startPayment();
                return;
            }else {
                if (userInfo.getIdCardName() == null || userInfo.getIdCardName().equals("") || userInfo.getIdCardNo() == null || userInfo.getIdCardNo().equals("")) {//未设置身份证信息
                    startPayment();
                    return;
                }
            }

            // An empty field returns before parsing, so AmountParser never sees "".
            if (moneyEdit.getText().toString().equals("")){//判断充值金额合法性
                ToastUtil.showToast(getApplicationContext(), "充值金额不能为空");
                return;
            }
            // AmountParser turns the text into an integer amount. The 5万 message implies
            // hundredths, so "12.50" would be 1250.
            int ammt = AmountParser.toCents(moneyEdit.getText().toString());

            if (ammt <= 0) {
                ToastUtil.showToast(getApplicationContext(), "充值金额错误");
                return;
            }
            // With amounts in hundredths, 5000000 is 50,000.00. "50000" passes, while "50000.01"
            // gives 5000001 and is rejected.
            if (ammt > 5000000) {
                ToastUtil.showToast(getApplicationContext(), "充值金额不能大于5万");
                return;
            }

            // The amount goes on as the raw text, not the parsed integer. 3, "" and "余额充值" are
            // fixed arguments. All the Intent parameters and resultCode go with it.
            payTask = new PaymentView(this, userId, orgNo, "",3, "", "余额充值",
                    moneyEdit.getText().toString(), publicKey, privateKey,orderNo,notifyUrl,returnUrl,resultCode,remark);

        } else if (R.id.select_Pay == id) {

        }
    }

    public final void startPayment() {

        // Constructs the binding task with this activity as the listener, so its user info comes
        // back through onUserInfo. The two empty strings and the 1 are fixed arguments.
        new BankCardBindingTask(this, orgNo, userId,"","" , privateKey, publicKey,1,resultCode,this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){

        super.onActivityResult(requestCode, resultCode, data);

        try {

            // The local resultCode parameter hides the field; this.resultCode is the caller's code
            // from the Intent. Only a match with it, 1 or 3697 is handled; anything else is
            // ignored.
            if (resultCode == this.resultCode && data != null) {
                // The child's own outcome code: 10000 starts the payment flow again, 90001
                // forwards the child's JSON with mOrderNo added and then finishes.
                Integer code = data.getIntExtra("resultCode",0);
                String resultJson = data.getExtras().getString("resultJson");

                Log.i("MPayActivity主程序调用", resultJson);

                if (code == 10000){
                    startPayment();
                }else if (code == 90001){
                    try {
                        JSONObject object =new JSONObject(resultJson);
                        object.put("mOrderNo",orderNo);
                        ToastUtil.returnResult(this, object.toString(), 90001,this.resultCode);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == 1&& data != null) {
                String result = data.getExtras().getString("resultString");
                String msg = data.getExtras().getString("msg");

                Log.i("MPayActivity主程序调用", result);
                try {
                    JSONObject object =new JSONObject();

                    object.put("code",result);
                    object.put("msg",msg);
                    object.put("mOrderNo",orderNo);

                    ToastUtil.returnResult(this, object.toString(), 10000,this.resultCode);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else if (resultCode == 3697){
                try {
                    JSONObject object =new JSONObject();
                    object.put("mOrderNo",orderNo);
                    ToastUtil.returnResult(this, object.toString(), 90001,this.resultCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            finish();
        }
    }

    public final void initParams() {

         // The extra keys differ in case ("private_key" and "public_Key"), so callers must use
         // these exact spellings.
         orgNo = this.getIntent().getStringExtra("orgNo");

         userId = this.getIntent().getStringExtra("userId");

         privateKey = this.getIntent().getStringExtra("private_key");

         publicKey = this.getIntent().getStringExtra("public_Key");

         orderNo = this.getIntent().getStringExtra("mOrderNo");

         notifyUrl = this.getIntent().getStringExtra("bgUrl");

         returnUrl = this.getIntent().getStringExtra("pageUrl");

         remark = this.getIntent().getStringExtra("remark");

         resultCode = this.getIntent().getIntExtra("resultCode",0);


        // Parameters are checked in a fixed order, and only the first failure is reported. Each
        // failure sends 90001 with a message and stops before startPayment. Both null and the
        // literal text "null" count as missing.
        try {
            if (this.orgNo == null) {
                String resultJson = ToastUtil.buildResultJson(90001, "机构号不能为空");
                ToastUtil.returnResult(this, resultJson, 90001,this.resultCode);
                return;
            } else if (this.orgNo.equals("") || this.orgNo.equals("null")) {
                String resultJson = ToastUtil.buildResultJson(90001, "机构号不能为空");
                ToastUtil.returnResult(this, resultJson, 90001,this.resultCode);
                return;

            }

            if (this.privateKey == null) {
                String resultJson = ToastUtil.buildResultJson(90001, "私钥不能为空");
                ToastUtil.returnResult(this, resultJson, 90001,this.resultCode);
                return;
            } else if (this.privateKey.equals("") || this.privateKey.equals("null")) {
                String resultJson = ToastUtil.buildResultJson(90001, "私钥不能为空");
                ToastUtil.returnResult(this, resultJson, 90001,this.resultCode);
                return;
            }

            if (this.publicKey == null) {
                String resultJson = ToastUtil.buildResultJson(90001, "公钥不能为空");
                ToastUtil.returnResult(this, resultJson, 90001,this.resultCode);
                return;
            } else if (this.publicKey.equals("") || this.publicKey.equals("null")) {
                String resultJson = ToastUtil.buildResultJson(90001, "公钥不能为空");
                ToastUtil.returnResult(this, resultJson, 90001,this.resultCode);
                return;
            }

            if (this.userId == null) {
                String resultJson = ToastUtil.buildResultJson(90001, "用户编号不能为空");
                ToastUtil.returnResult(this, resultJson, 90001,this.resultCode);
                return;

            } else if (this.userId.equals("") || this.userId.equals("null")) {
                String resultJson = ToastUtil.buildResultJson(90001, "用户编号不能为空");
                ToastUtil.returnResult(this, resultJson, 90001,this.resultCode);
                return;
            }

            if (this.orderNo == null) {
                String resultJson = ToastUtil.buildResultJson(90001, "充值订单号不能为空");
                ToastUtil.returnResult(this, resultJson, 90001,this.resultCode);
                return;

            } else if (this.orderNo.equals("") || this.orderNo.equals("null")) {
                String resultJson = ToastUtil.buildResultJson(90001, "充值订单号不能为空");
                ToastUtil.returnResult(this, resultJson, 90001,this.resultCode);
                return;
            }

            if (this.notifyUrl == null) {
                String resultJson = ToastUtil.buildResultJson(90001, "通知地址不能为空");
                ToastUtil.returnResult(this, resultJson, 90001,this.resultCode);
                return;

            } else if (this.notifyUrl.equals("") || this.notifyUrl.equals("null")) {
                String resultJson = ToastUtil.buildResultJson(90001, "通知地址不能为空");
                ToastUtil.returnResult(this, resultJson, 90001,this.resultCode);
                return;
            }

            // returnUrl has no separate null check. If the extra is absent, equals throws, and the
            // catch below reports the general "有必传参数为空" message instead.
            if (this.returnUrl.equals("") || this.returnUrl.equals("null")) {
                String resultJson = ToastUtil.buildResultJson(90001, "返回地址不能为空");
                ToastUtil.returnResult(this, resultJson, 90001,this.resultCode);
                return;
            }

            // Runs only when every required parameter is present.
            startPayment();
        }catch (Exception e){
            String resultJson = ToastUtil.buildResultJson(90001, "有必传参数为空");
            ToastUtil.returnResult(this, resultJson, 90001,this.resultCode);
            return;
        }

    }



    public void dismissDialog() {
        // Sent through the handler, so the dialog is closed by the handler instead of directly by
        // this method.
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }


}
