/*
 * Runs the quick-pay bank card binding screen. onCreate builds the form, then readIntentArgs
 * checks the organisation number, user id and both keys passed in the extras. If they are all
 * present it starts a BankCardBindingTask with this activity as a listener, and it requests the
 * supported bank list. Each request goes through payRequester with a type number that comes back
 * to showPayInfo: 6 loads the bank list, 1 submits the binding form and may open an SMS dialog,
 * and 2 confirms the SMS code. Loading is shown and hidden by posting message codes to
 * messageHandler. Card type, account type, expiry date, bank list and user info are fields that
 * the click handlers and the callbacks share.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.alvoria.R;
import com.alvoria.adapter.QuickSelectBankAdapter;
import com.alvoria.bean.BankBean;
import com.alvoria.bean.BankListBean;
import com.alvoria.bean.MerchUserInfoBean;
import com.alvoria.bean.QuickPayBindingBankBean;
import com.alvoria.bean.UserInfoBean;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityMessageHandler;
import unnamed.BankCardBindingTask;
import unnamed.BankCardReturnListener;
import unnamed.BankCardUtils;
import unnamed.BankDialogDismissListener;
import unnamed.BankListTypeToken;
import unnamed.BankSelectListener;
import unnamed.Base64Codec;
import unnamed.BindCardClickListener;
import unnamed.CipherUtil;
import unnamed.DateUtils2;
import unnamed.DatePickerDialogHelper;
import unnamed.DialogFactory;
import unnamed.DismissDialogClickListener;
import unnamed.LogUtil;
import unnamed.NetworkUtil;
import unnamed.PayCallback;
import unnamed.PayPresenter;
import unnamed.QuickPayBindingMsgRunnable;
import unnamed.QuickPayBindingMsgRunnableAlt;
import unnamed.QuickPayBindingMsgRunnableSecond;
import unnamed.RsaUtils;
import unnamed.ShowMessageRunnable;
import unnamed.SignUtils;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.UserInfoListener;

public class JK_QuickPayBindingBankCardsActivity extends AppCompatActivity implements View.OnClickListener, PayCallback, UserInfoListener {

    // 供监听器、Handler 等外部类访问
    public static Dialog getBankListDialog(JK_QuickPayBindingBankCardsActivity activity) {
        return activity.bankListDialog;
    }

    /**
     * Static accessor for the caller's result code, which readIntentArgs reads from the extras; it
     * defaults to 0 when the key is absent.
     */
    public static Integer getResultCode(JK_QuickPayBindingBankCardsActivity activity) {
        return activity.resultCode;
    }

    public RecyclerView bankRecyclerView;
    public QuickSelectBankAdapter bankAdapter;
    public Dialog smsDialog;
    public Dialog bankListDialog;
    public DatePickerDialogHelper datePicker;
    /**
     * The credentials come from the intent extras; privateKey signs every request and publicKey
     * checks the signature on binding responses. initialDate is the picker's default date.
     */
    public String orgNo, userId, privateKey, publicKey, initialDate;
    /**
     * Passed to every ToastUtil.returnResult call and compared with the incoming result status in
     * onActivityResult.
     */
    public Integer resultCode;
    /**
     * cardType is 1 for debit and 6 for credit; accountType is 2 for public (对公) and 1 for private
     * (对私). quickPayFlag is sent as isKuaijie and is never changed here; bankTypeCz comes from the
     * extras.
     */
    public int accountType = 1, cardType = 1, quickPayFlag = 0, bankTypeCz;
    public EditText nameEdit, idCardEdit, bankCardEdit, phoneEdit, provinceEdit, cityEdit, bankLineNoEdit, smsCodeEdit, cvvEdit;
    public TextView bankNameText, validityText;
    public RadioButton debitRadio, creditRadio, publicAccountRadio, privateAccountRadio;
    public Button registerButton;
    /**
     * Stays true until the bank list adapter is first attached to the recycler, so the list data
     * is bound only once.
     */
    public boolean adapterInitialized = true;
    public LinearLayout bankLineLayout, validityLayout, cvvLayout, typeLayout;
    public List<BankListBean> bankList;
    public PayPresenter payRequester = new PayPresenter(this);
    /**
     * Stays empty until a date is picked; the submit check treats empty as a credit card with no
     * expiry date.
     */
    public String expiryDate = "";
    public Dialog loadingDialog;
    public Handler messageHandler = new ActivityMessageHandler(this);
    /**
     * Set only in onUserInfo; the register button refuses to submit while it is still null.
     */
    public UserInfoBean userInfo;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is FEATURE_NO_TITLE, and flag 8192 is FLAG_SECURE, which keeps the screen out
        // of screenshots and non-secure displays.
        supportRequestWindowFeature(1);
        getWindow().addFlags(8192);
        getWindow().setFlags(8192, 8192);
        setContentView(R.layout.jklib_activity_quick_paybinding_bank_cards);
        // From API 19 up, 1280 combines LAYOUT_STABLE and LAYOUT_FULLSCREEN so content draws under
        // the status bar, and the top bar gets layout params sized to the status bar height.
        if (Build.VERSION.SDK_INT > 18) {
            getWindow().getDecorView().setSystemUiVisibility(1280);
            RelativeLayout layout = findViewById(R.id.toptop);
            layout.setLayoutParams(StatusBarUtil.createLayoutParams(this, StatusBarUtil.getStatusBarHeight(this)));
        }

        // Views must exist first, because readIntentArgs writes to validityText and creditRadio.
        initViews();
        readIntentArgs();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK: the user-cancel result 90001 is handed back before the
        // default back handling runs.
        if (keyCode == 4) {
            ToastUtil.returnResult(this, ToastUtil.buildResultJson(90001, "用户取消"), 90001, resultCode.intValue());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, not only on the first, so coming back without a network also
        // closes the screen.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showToast(getApplicationContext(), "请先连接网络");
            finish();
        }
    }

    public final void initViews() {
        // One loading dialog is built up front; showLoading and hideLoading reach it through
        // messageHandler.
        loadingDialog = DialogFactory.createLoadingDialog(this, "请稍后");
        Toolbar toolbar = findViewById(R.id.toolbar_img);
        toolbar.setNavigationIcon(R.mipmap.nav_back_white);
        toolbar.setNavigationOnClickListener(new BankCardReturnListener(this));
        ((TextView) findViewById(R.id.toolbar_img_title)).setText("快捷绑卡");

        nameEdit = findViewById(R.id.name);
        idCardEdit = findViewById(R.id.id_card);
        bankCardEdit = findViewById(R.id.bank_card); //银行账号
        phoneEdit = findViewById(R.id.phone); //手机号
        provinceEdit = findViewById(R.id.sheng); //省
        cityEdit = findViewById(R.id.shi); //市
        bankNameText = findViewById(R.id.select_bank_name); //选择银行
        bankNameText.setOnClickListener(this);
        debitRadio = findViewById(R.id.rdb_cxk); //储蓄卡
        creditRadio = findViewById(R.id.rdb_xyk); //信用卡
        debitRadio.setOnClickListener(this);
        creditRadio.setOnClickListener(this);
        // Debit starts selected, matching cardType's initial 1; the validity and CVV rows only
        // become visible after a credit click.
        debitRadio.setSelected(true);
        publicAccountRadio = findViewById(R.id.rb_dg); //对公
        privateAccountRadio = findViewById(R.id.rb_ds); //对私
        publicAccountRadio.setOnClickListener(this);
        privateAccountRadio.setOnClickListener(this);
        // Marks public as selected, but accountType keeps its initial 1 until one of the two
        // account buttons is clicked.
        publicAccountRadio.setSelected(true);
        registerButton = findViewById(R.id.btn_register);
        typeLayout = findViewById(R.id.lin_type);
        registerButton.setOnClickListener(this);
        bankLineLayout = findViewById(R.id.lin_hanghao);
        validityLayout = findViewById(R.id.ly_validity);
        cvvLayout = findViewById(R.id.ly_cvv);
        bankLineNoEdit = findViewById(R.id.hanghao);
        cvvEdit = findViewById(R.id.cvv_et);
        validityText = findViewById(R.id.validity_et);
        validityText.setOnClickListener(this);
    }

    /**
     * Sends code 2 to messageHandler, and hideLoading sends code 1; every request path sends 2
     * before it calls payRequester.
     */
    public void showLoading() {
        Message message = new Message();
        message.what = 2;
        messageHandler.sendMessage(message);
    }

    public final void queryBankList() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("orgNo", orgNo);
        // The base parameters are signed with the private key; type 6 routes the answer to the
        // bank-list branch of showPayInfo.
        payRequester.requestW(getApplicationContext(), CipherUtil.signParams(CipherUtil.buildBaseParams(map), privateKey), 6);
    }

    public final void readIntentArgs() {
        // The default expiry date also becomes validityText's tag, which showValidityPicker uses
        // as its starting selection.
        initialDate = DateUtils2.getExpiryDate();
        validityText.setTag(initialDate);
        Bundle extras = getIntent().getExtras();
        orgNo = extras.getString("orgNo");
        userId = extras.getString("userId");
        privateKey = extras.getString("private_key");
        publicKey = extras.getString("public_Key");
        // Read before the checks below, since every failure path needs it to return a result.
        resultCode = Integer.valueOf(extras.getInt("resultCode", 0));
        bankTypeCz = extras.getInt("isBankTypeCz", 0);
        // Value 3 hides the credit card option, so only debit cards can be bound.
        if (bankTypeCz == 3) {
            creditRadio.setVisibility(View.GONE);
        } else {
            creditRadio.setVisibility(View.VISIBLE);
        }

        try {
            // Each required value is rejected when it is null, empty or the literal text "null",
            // and each has its own 90001 message; the first missing value ends the method.
            if (orgNo == null) {
                ToastUtil.returnResult(this, "机构号不能为空", 90001, resultCode.intValue());
                return;
            }
            if (orgNo.equals("") || orgNo.equals("null")) {
                ToastUtil.returnResult(this, "机构号不能为空", 90001, resultCode.intValue());
                return;
            }
            if (privateKey == null) {
                ToastUtil.returnResult(this, "私钥不能为空", 90001, resultCode.intValue());
                return;
            }
            if (privateKey.equals("") || privateKey.equals("null")) {
                ToastUtil.returnResult(this, "私钥不能为空", 90001, resultCode.intValue());
                return;
            }
            if (publicKey == null) {
                ToastUtil.returnResult(this, "公钥不能为空", 90001, resultCode.intValue());
                return;
            }
            if (publicKey.equals("") || publicKey.equals("null")) {
                ToastUtil.returnResult(this, "公钥不能为空", 90001, resultCode.intValue());
                return;
            }
            if (userId == null) {
                ToastUtil.returnResult(this, "用户编号不能为空", 90001, resultCode.intValue());
                return;
            }
            if (userId.equals("") || userId.equals("null")) {
                ToastUtil.returnResult(this, "用户编号不能为空", 90001, resultCode.intValue());
                return;
            }
        } catch (Exception e) {
            ToastUtil.returnResult(this, "有必传参数为空", 90001, resultCode.intValue());
            return;
        }
        // Runs only when all four values passed; the bank list request follows so that the picker
        // has data.
        startBindingFlow();
        queryBankList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultStatus, Intent data) {
        super.onActivityResult(requestCode, resultStatus, data);

        try {
            // Ignores results whose status differs from resultCode, or that carry no data.
            if (resultStatus == resultCode.intValue() && data != null) {
                Integer code = data.getIntExtra("resultCode", 0);
                String resultJson = data.getExtras().getString("resultJson");
                Log.i("MPayActivity主程序调用", resultJson);
                // 10000 restarts the binding task; 90001 parses resultJson and passes it back to
                // the caller with status 90001. Other codes are ignored.
                if (code.intValue() == 10000) {
                    startBindingFlow();
                } else if (code.intValue() == 90001) {
                    try {
                        JSONObject obj = new JSONObject(resultJson);
                        ToastUtil.returnResult(this, obj.toString(), 90001, resultCode.intValue());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading the result, such as absent extras, closes the screen.
            finish();
        }
    }

    @Override
    public void showErrMsg(String message) {
        hideLoading();
        LogUtil.logError("showErrMsg", message);
        // Any request error wraps the message in a 90001 result JSON and returns it to the caller.
        ToastUtil.returnResult(this, ToastUtil.buildResultJson(90001, message), 90001, resultCode.intValue());
    }

    @Override
    public void showPayInfo(String json, int type) throws UnsupportedEncodingException {
        hideLoading();
        if (type == 1) {
            LogUtil.logError("0x1showPayInfo", json);
            // Responses whose signature fails to verify against publicKey are dropped, with only
            // the loading dialog hidden.
            if (SignUtils.verify(json, this.publicKey)) {
                QuickPayBindingBankBean bean = new Gson().fromJson(json, QuickPayBindingBankBean.class);
                // Code 10001 means an SMS code is needed. The dialog is built once and reused, but
                // its views and click listeners are looked up again on each show, and the response
                // bean goes to the confirm listener.
                if (bean.getCode().equals("10001")) {
                    if (smsDialog == null) {
                        smsDialog = DialogFactory.createSmsCodeDialog(this);
                    }
                    smsDialog.show();
                    smsCodeEdit = smsDialog.findViewById(R.id.user_login_sms_code);
                    smsDialog.findViewById(R.id.text_qx).setOnClickListener(new DismissDialogClickListener(this));
                    smsDialog.findViewById(R.id.text_ok).setOnClickListener(new BindCardClickListener(this, bean));
                } else if (bean.getCode().equals("9000")) {
                    runOnUiThread(new QuickPayBindingMsgRunnable(this, bean));
                    ToastUtil.returnResult(this, json, 90000, resultCode.intValue());
                } else if (bean.getCode().equals("0000")) {
                    runOnUiThread(new QuickPayBindingMsgRunnableAlt(this, bean));
                    ToastUtil.returnResult(this, json, 0, resultCode.intValue());
                } else {
                    runOnUiThread(new QuickPayBindingMsgRunnableSecond(this, bean));
                }
            }
        } else if (type == 2) {
            LogUtil.logError("0x2showPayInfo", json);
            if (SignUtils.verify(json, this.publicKey)) {
                QuickPayBindingBankBean bean = new Gson().fromJson(json, QuickPayBindingBankBean.class);
                // Either 0000 or 10000 counts as success and returns status 0; otherwise the SMS
                // dialog closes and the response message is shown.
                if (bean.getCode().equals("0000") || bean.getCode().equals("10000")) {
                    ToastUtil.returnResult(this, json, 0, resultCode.intValue());
                    return;
                }
                smsDialog.dismiss();
                runOnUiThread(new ShowMessageRunnable(this, bean));
            }
        } else if (type == 6) {
            LogUtil.logError("0x6showPayInfo", json);
            // The bank list response is parsed without a signature check; a code of 10000 turns
            // its data string into the bankList used by the picker.
            BankBean bean = new Gson().fromJson(json, BankBean.class);
            if (bean.getCode().equals("10000")) {
                Type listType = new BankListTypeToken(this).getType();
                bankList = (List<BankListBean>) new Gson().fromJson(bean.getData(), listType);
            } else {
                // Without a bank list the form cannot be completed, so the caller gets 90001.
                ToastUtil.returnResult(this, "没有支持银行列表", 90001, resultCode.intValue());
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rdb_cxk) {
            creditRadio.setSelected(false);
            debitRadio.setSelected(true);
            debitRadio.setBackgroundResource(R.drawable.shape_small_label_button_red);
            debitRadio.setTextColor(getResources().getColor(R.color.white));
            creditRadio.setTextColor(getResources().getColor(R.color.c_bb1e23));
            creditRadio.setBackgroundResource(R.color.white);
            // Debit hides the validity and CVV rows; the submit checks for those fields apply only
            // when cardType is 6.
            cardType = 1;
            validityLayout.setVisibility(View.GONE);
            cvvLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.rdb_xyk) {
            cardType = 6;
            creditRadio.setSelected(true);
            debitRadio.setSelected(false);
            creditRadio.setBackgroundResource(R.drawable.shape_small_label_button_red);
            debitRadio.setBackgroundResource(R.color.white);
            debitRadio.setTextColor(getResources().getColor(R.color.c_bb1e23));
            creditRadio.setTextColor(getResources().getColor(R.color.white));
            validityLayout.setVisibility(View.VISIBLE);
            cvvLayout.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.rb_dg) {
            // Public accounts need a bank line number, so its row is shown; the private branch
            // below hides it.
            accountType = 2;
            this.publicAccountRadio.setSelected(true);
            privateAccountRadio.setSelected(false);
            this.publicAccountRadio.setBackgroundResource(R.drawable.shape_small_label_button_red);
            privateAccountRadio.setBackgroundResource(R.color.white);
            privateAccountRadio.setTextColor(getResources().getColor(R.color.c_bb1e23));
            this.publicAccountRadio.setTextColor(getResources().getColor(R.color.white));
            bankLineLayout.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.rb_ds) {
            accountType = 1;
            this.publicAccountRadio.setSelected(false);
            privateAccountRadio.setSelected(true);
            privateAccountRadio.setBackgroundResource(R.drawable.shape_small_label_button_red);
            this.publicAccountRadio.setBackgroundResource(R.color.white);
            this.publicAccountRadio.setTextColor(getResources().getColor(R.color.c_bb1e23));
            privateAccountRadio.setTextColor(getResources().getColor(R.color.white));
            bankLineLayout.setVisibility(View.GONE);
        } else if (R.id.select_bank_name == view.getId()) {
            // The dialog is created once, but a new adapter and layout manager are built on every
            // click.
            if (bankListDialog == null) {
                bankListDialog = DialogFactory.createBankListDialog(this);
            }

            bankListDialog.show();
            ((TextView) bankListDialog.findViewById(R.id.titlebar_back_textview)).setOnClickListener(new BankDialogDismissListener(this));
            bankRecyclerView = bankListDialog.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setAutoMeasureEnabled(true);
            layoutManager.setOrientation(1);
            bankAdapter = new QuickSelectBankAdapter(this);
            bankRecyclerView.setLayoutManager(layoutManager);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 1);
            itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_inset));
            // The recycler is kept across openings, so the divider is added only while none is
            // present; without this check each reopen would stack another divider.
            if (bankRecyclerView.getItemDecorationCount() == 0) {
                bankRecyclerView.addItemDecoration(itemDecoration);
            }

            // If the bank list has not arrived yet, no adapter is attached and a later click tries
            // again; once attached, the flag stops it from being rebound.
            if (adapterInitialized && bankList != null) {
                bankAdapter.setData(bankList);
                bankRecyclerView.setAdapter(bankAdapter);
                adapterInitialized = false;
            }

            bankAdapter.setOnItemClickListener(new BankSelectListener(this));
        } else if (view.getId() == R.id.btn_register) {
            // Without user info from onUserInfo the form is not submitted at all.
            if (userInfo == null) {
                ToastUtil.showToast(getApplicationContext(),"用户信息错误");
                return;
            }
            // Restarts the binding task when payPwd is "0", or when the user info lacks an ID name
            // or number. Validation below continues either way.
            if(userInfo.getPayPwd().equals("0")){
                startBindingFlow();
            } else {
                if(userInfo.getIdCardName() == null || userInfo.getIdCardName().equals("") || userInfo.getIdCardNo() == null || userInfo.getIdCardNo().equals("")){
                    startBindingFlow();
                }
            }
            // The first failing check shows its toast and stops. Expiry date and CVV are checked
            // only for credit (6), and the line number only for public accounts (2).
            if (this.nameEdit.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "姓名未填写");
            } else if (idCardEdit.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "身份证号码不能为空");
            } else if (bankCardEdit.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "银行卡号未填写");
            } else if (!BankCardUtils.isValidBankCard(bankCardEdit.getText().toString())) {
                ToastUtil.showToast(getApplicationContext(), "银行卡号格式不正确");
            } else if(bankNameText.getTag().toString().equals("DEFAULT")){
                ToastUtil.showToast(getApplicationContext(), "未选择银行");
            } else if (phoneEdit.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "手机号码未填写");
            } else if (this.cardType == 6 && (this.expiryDate == null || this.expiryDate.equals(""))) {
                ToastUtil.showToast(getApplicationContext(), "信用卡有效期未填写");
            } else if (this.cardType == 6 && cvvEdit.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "CVV码未填写");
            } else if (this.accountType == 2 && bankLineNoEdit.getText().toString().equals("")) {
                ToastUtil.showToast(getApplicationContext(), "银行行号未填写");
            } else {
                try {
                    showLoading();
                    Map<String, String> map = new HashMap<>();
                    map.put("orgNo", this.orgNo);
                    map.put("userId", this.userId);
                    map.put("bankAcctName", this.nameEdit.getText().toString());
                    map.put("bankCardNo", bankCardEdit.getText().toString());
                    map.put("bankCode", bankNameText.getTag().toString());
                    map.put("bankName", bankNameText.getText().toString());
                    map.put("province", provinceEdit.getText().toString());
                    map.put("city", cityEdit.getText().toString());
                    map.put("idNo", idCardEdit.getText().toString());
                    // Only the phone number is RSA-encrypted, with the private key, then
                    // Base64-encoded; the other fields go as plain text inside the signed
                    // parameters.
                    String cardNoEnc = Base64Codec.encode(RsaUtils.encryptWithPrivateKey(phoneEdit.getText().toString().getBytes(), RsaUtils.loadPrivateKey(this.privateKey).getEncoded()));
                    map.put("phone", cardNoEnc);
                    map.put("isPrivate", this.accountType + "");
                    map.put("bankCardType", this.cardType + "");
                    map.put("isKuaijie", this.quickPayFlag + "");
                    map.put("bangkaType", "quickPay");
                    map.put("bankHangHao", bankLineNoEdit.getText().toString());
                    map.put("contentSignType", "RSA");
                    map.put("cvv", cvvEdit.getText().toString());
                    // Slashes are removed from the picked date, so a stored "09/27" is sent as
                    // "0927"; it stays empty for debit cards.
                    map.put("acctExpireDate", this.expiryDate.replaceAll("/", ""));
                    // card security data is kept out of the log
                    Map<String, String> logMap = new HashMap<>(map);
                    logMap.remove("cvv");
                    logMap.remove("acctExpireDate");
                    LogUtil.logError("绑卡参数", new Gson().toJson(logMap));
                    // Type 1 sends the answer to the first branch of showPayInfo, which may open
                    // the SMS dialog.
                    payRequester.requestI(getApplicationContext(), CipherUtil.signParams(CipherUtil.buildBaseParams(map), this.privateKey), 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Building the request can fail, for example on key loading or encryption, so
                    // the loading dialog is hidden here because no response will come.
                    hideLoading();
                    ToastUtil.showToast(getApplicationContext(), "请求失败");
                }
            }
        } else if (view.getId() == R.id.validity_et) {
            showValidityPicker();
        }
    }

    public final void showValidityPicker() {
        // Each pick goes to setExpiryDate, which updates the shown text, the tag and expiryDate
        // together.
        datePicker = new DatePickerDialogHelper(this, (key -> {
            setExpiryDate(key);
        }), "1970年01月", this.initialDate);
        datePicker.setLoop(false);
        // Opens on the last raw picked value stored in the tag, or on initialDate if the tag is
        // empty.
        datePicker.show(TextUtils.isEmpty(this.validityText.getTag().toString()) ? this.initialDate : this.validityText.getTag().toString());
    }

    public final void startBindingFlow() {
        // Passes the stored credentials, the fixed value 1 and resultCode, with this activity
        // given as both a context and a listener argument.
        new BankCardBindingTask(this, orgNo, userId,"", "", privateKey, publicKey, 1, resultCode, this);
    }

    public void hideLoading() {
        Message message = new Message();
        message.what = 1;
        messageHandler.sendMessage(message);
    }

    private void setExpiryDate(String str) {
        // Null or empty picks are ignored, so earlier values stay as they were.
        if (str != null && !str.equals("")) {
            // The formatted value is both shown and submitted, while the raw picker string is kept
            // in the tag so the picker can reopen on it.
            this.expiryDate = DateUtils2.formatDate(str, "MM/yy", "yyyy年MM月", 0L);
            LogUtil.logError("yyyy年MM月", this.expiryDate);
            this.validityText.setText(this.expiryDate);
            this.validityText.setTag(str);
        }
    }

    /**
     * Public, so that the SMS dialog's confirm listener can call it with the typed code and the
     * token from the binding response; type 2 routes the answer to the confirmation branch.
     */
    public void submitSmsCode(String code, String tokenKey) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("orgNo", this.orgNo);
        map.put("userId", this.userId);
        map.put("bankCardNo", bankCardEdit.getText().toString());
        map.put("smsCode", code);
        map.put("tokenKey", tokenKey);
        payRequester.requestE(getApplicationContext(), CipherUtil.signParams(CipherUtil.buildBaseParams(map), this.privateKey), 2);
    }

    @Override
    public void onUserInfo(UserInfoBean userInfoBean) {
        this.userInfo = userInfoBean;
        // The name and ID number come from the user record and are made non-editable, so the form
        // submits those values.
        nameEdit.setText(userInfoBean.getIdCardName());
        nameEdit.setFocusableInTouchMode(false);
        nameEdit.setFocusable(false);
        idCardEdit.setText(userInfoBean.getIdCardNo());
        idCardEdit.setFocusableInTouchMode(false);
        idCardEdit.setFocusable(false);
    }

    /**
     * Merchant info is not used on this screen.
     */
    @Override
    public void onMerchUserInfo(MerchUserInfoBean merchUserInfoBean) {

    }
}
