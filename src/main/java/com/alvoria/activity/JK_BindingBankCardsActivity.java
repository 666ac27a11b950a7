/*
 * Drives a screen for binding a bank card. The screen blocks screenshots and reads the
 * organisation, user and RSA key parameters from the launching intent. Once those checks pass, it
 * asks for the supported-bank list (request code 6) and starts a BankCardBindingTask, whose
 * user-info result arrives through onUserInfo. On submit, the form fields are collected into a
 * map, the phone number is encrypted with the private key, and the map is signed and sent with
 * request code 1. Replies come back through showPayInfo, where code-1 replies are verified against
 * the public key. The shared fields bankList and userInfo link those callbacks to the bank picker
 * and to the submit button.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.alvoria.bean.QuickPayBindingBankBean;
import com.alvoria.bean.MerchUserInfoBean;
import com.alvoria.bean.UserInfoBean;
import com.lansatro.common.util.Base64;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PayCallback;
import unnamed.BankCardBindingTask;
import unnamed.UserInfoListener;
import unnamed.PayPresenter;
import unnamed.BindingBankCardsBackListener;
import unnamed.ChineseNameFilter;
import unnamed.BankCardUtils;
import unnamed.BankCardsDialogCancelListener;
import unnamed.SignUtils;
import unnamed.BankListItemClickListener;
import unnamed.ShowBindCardMsgTask;
import unnamed.ShowBindCardResultTask;
import unnamed.DialogFactory;
import unnamed.BankListTypeToken2;
import unnamed.BindingCardHandler;
import unnamed.CipherUtil;
import unnamed.NetworkUtil;
import unnamed.RsaUtils;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.LogUtil;

/**
 * The activity is its own click listener, payment callback and user-info listener. Its public
 * fields and static getters let helper classes built with this instance (listeners, handler, UI
 * tasks) read and change its state.
 */
public class JK_BindingBankCardsActivity extends AppCompatActivity implements View.OnClickListener, PayCallback, UserInfoListener {

    // 供监听器、Handler 等外部类访问
    public static Dialog getSelectBankDialog(JK_BindingBankCardsActivity activity) {
        // Returns the same field as getBankSelectDialog. The field stays null until the bank
        // picker is first opened from onClick.
        return activity.bankSelectDialog;
    }

    public Button registerButton;
    /**
     * Holds the branch-number input. onClick shows it for corporate accounts and hides it for
     * personal ones.
     */
    public LinearLayout branchLayout;

    /**
     * Created in initView, before any request can call showProgressBar.
     */
    public Dialog loadingDialog;
    /**
     * Taken from the intent extra "resultCode", defaulting to 0. It is passed to every
     * ToastUtil.showResult call, and onActivityResult handles only results whose code equals it.
     */
    public Integer resultCode;
    /**
     * 行号
     */
    public EditText bankBranchEdit;
    /**
     * 账户类型
     */
    public int accountType = 1;
    /**
     * 卡类型
     */
    public int cardType = 1;
    /**
     * 是否是快捷支付
     */
    public int quickPayFlag = 0;
    /**
     * 绑定卡场景
     */
    public String bindType = "batchpay";
    /**
     * 机构号
     */
    public String orgNo;
    /**
     * 用户编号
     */
    public String userId;
    /**
     * 异步请求{@link PayPresenter}
     */
    public PayPresenter presenter = new PayPresenter(this);
    /**
     * 私钥
     */
    public String privateKey;
    /**
     * 公钥
     */
    public String publicKey;

    /**
     * 银行卡数据字典
     */
    public String[] bankCodes = null;
    /**
     * Filled together with bankCodes from string-array resources, and only at the end of initData
     * after every parameter check has passed.
     */
    public String[] bankNames = null;
    /**
     * Stays null until a successful code-6 reply is parsed in showPayInfo. The bank picker
     * attaches its adapter only when this is non-null.
     */
    public List<BankListBean> bankList;

    /**
     * 界面控件
     */
    public EditText nameEdit, idCardEdit, bankCardEdit, phoneEdit, provinceEdit,cityEdit;
    /**
     * Its tag carries the chosen bank code and its text the bank name; both are sent on submit. A
     * tag of "DEFAULT" counts as no bank chosen.
     */
    public TextView selectBankText;
    /***
     * 储蓄卡和信用卡
     */
    public RadioButton debitRadio, creditRadio;
    /**
     * 对公账户和个人账户
     */
    public RadioButton corporateRadio, personalRadio;
    /**
     * Built lazily on the first tap of the bank field and reused on every later opening.
     */
    public Dialog bankSelectDialog;
    /**
     * 银行卡选择列表
     */
    public RecyclerView bankRecyclerView;
    /**
     * A new instance is created each time the picker opens, and each new instance gets the
     * item-click listener.
     */
    public QuickSelectBankAdapter bankAdapter;
    /**
     * Stays true until the bank list has been attached to the RecyclerView once. After that, later
     * openings skip setData and setAdapter.
     */
    public boolean adapterPending = true;

    /**
     * 最大输入长度
     */
    public int maxInputLength = 30;
    /**
     * 输入过滤器
     */
    public InputFilter inputFilter = new ChineseNameFilter(this);
    /**
     * 用户信息
     */
    public UserInfoBean userInfo;

    public static Integer getResultCode(JK_BindingBankCardsActivity activity) {
        // Static accessor for the result code, so the helper classes built with this activity can
        // read it.
        return activity.resultCode;
    }

    public static Dialog getBankSelectDialog(JK_BindingBankCardsActivity activity) {
        return activity.bankSelectDialog;
    }

    public static Dialog getLoadingDialog(JK_BindingBankCardsActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * The order matters: initView must bind the widgets before initData starts requests whose
     * callbacks, such as onUserInfo, write into those widgets.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Uses the same mask and value as the addFlags call above, so FLAG_SECURE stays set either
        // way.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.jklib_activity_binding_bank_cards);
        //4.4以上的手机   布局延伸到状态栏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // The version test passes only on API 19 and above.
            View decorView = getWindow().getDecorView();
            // LAYOUT_FULLSCREEN lets the content draw under the status bar, and LAYOUT_STABLE
            // keeps the insets steady while system bars change.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            RelativeLayout toptop = (RelativeLayout) findViewById(R.id.toptop);
            //获取状态栏的高度 并且 根据状态栏的高度 动态设置 TOP的高度  目的是 防止标题栏和状态栏重合
            toptop.setLayoutParams(StatusBarUtil.buildLayoutParams(this, StatusBarUtil.getStatusBarHeight(this)));
        }

        // Widgets are bound first, then the intent parameters are checked and the network requests
        // start.
        initView();
        initData();
    }

    /**
     * Binds every form widget and wires the clicks to onClick. The radio selection set here is
     * visual only; accountType keeps its field default of 1 until a radio is tapped.
     */
    public final void initView() {
        //dialog
        loadingDialog = DialogFactory.createLoadingDialog(JK_BindingBankCardsActivity.this, "请稍后");
         //标题栏
        Toolbar toolbarImg = (Toolbar) findViewById(R.id.toolbar_img);
        toolbarImg.setNavigationIcon(R.mipmap.nav_back_white);
        // The toolbar back arrow is handled by its own listener, separate from the hardware back
        // key in onKeyDown.
        toolbarImg.setNavigationOnClickListener(new BindingBankCardsBackListener(this));
        TextView title = (TextView) findViewById(R.id.toolbar_img_title);
        title.setText("绑定银行卡");
       //姓名
        nameEdit = (EditText) findViewById(R.id.name);
        //身份号
        idCardEdit = (EditText) findViewById(R.id.id_card);
        //银行卡号
        bankCardEdit = (EditText) findViewById(R.id.bank_card);
        //手机号码
        phoneEdit = (EditText) findViewById(R.id.phone);
        //省份
        provinceEdit=(EditText) findViewById(R.id.sheng);
        //城市
        cityEdit=(EditText) findViewById(R.id.shi);
        //选择银行
        selectBankText = (TextView) findViewById(R.id.select_bank_name);
        //选择银行
        selectBankText.setOnClickListener(this);
        //借记卡类型
        debitRadio = (RadioButton) findViewById(R.id.rdb_cxk);
        //信用卡类型
        creditRadio = (RadioButton) findViewById(R.id.rdb_xyk);
        // Both card-type radios route to onClick. The debit branch there does nothing, and the
        // credit branch only shows a toast, so cardType stays 1.
        debitRadio.setOnClickListener(this);
        creditRadio.setOnClickListener(this);
        //默认借记卡
        debitRadio.setSelected(true);
        //对公账户
        corporateRadio = (RadioButton) findViewById(R.id.rb_dg);
        //个人账户
        personalRadio = (RadioButton) findViewById(R.id.rb_ds);
        // Tapping either account radio switches accountType and the branch-number row in onClick.
        corporateRadio.setOnClickListener(this);
        personalRadio.setOnClickListener(this);
        //默认选中对公账户
        corporateRadio.setSelected(true);
        //绑定银行卡
        registerButton = (Button) findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);
        //银行行号
        branchLayout = (LinearLayout) findViewById(R.id.lin_hanghao);
        //银行行号
        bankBranchEdit = (EditText) findViewById(R.id.hanghao);

    }

    //初始化数据
    public final void initData() {
        // The extra keys must match exactly what the caller puts, including the mixed-case
        // "public_Key" and "bangkaType".
        orgNo = getIntent().getStringExtra("orgNo");
        userId = getIntent().getStringExtra("userId");
        privateKey = getIntent().getStringExtra("private_key");
        publicKey = getIntent().getStringExtra("public_Key");
        bindType = getIntent().getStringExtra("bangkaType");
        // If the caller sets no "resultCode" extra, the field becomes 0 and results are reported
        // with that code.
        resultCode = getIntent().getIntExtra("resultCode", 0);
        // Each of orgNo, privateKey, publicKey and userId is rejected when it is null, empty or
        // the literal text "null". Example: orgNo = "null" matches the second check, reports 90001
        // and returns, so no request is sent and bankList stays null.
        try {
            if (orgNo == null) {
                Integer reCode = 90001;
                String rejson = ToastUtil.buildResult(reCode, "机构号不能为空");
                ToastUtil.showResult(JK_BindingBankCardsActivity.this, rejson, reCode, resultCode);
                return;
            }
            if (orgNo.equals("") || orgNo.equals("null")) {
                Integer reCode = 90001;
                String rejson = ToastUtil.buildResult(reCode, "机构号不能为空");
                ToastUtil.showResult(JK_BindingBankCardsActivity.this, rejson, reCode, resultCode);
                return;
            }
            if (privateKey == null) {
                Integer reCode = 90001;
                String rejson = ToastUtil.buildResult(reCode, "私钥不能为空");
                ToastUtil.showResult(JK_BindingBankCardsActivity.this, rejson, reCode, resultCode);
                return;
            }
            if (privateKey.equals("") || privateKey.equals("null")) {
                Integer reCode = 90001;
                String rejson = ToastUtil.buildResult(reCode, "私钥不能为空");
                ToastUtil.showResult(JK_BindingBankCardsActivity.this, rejson, reCode, resultCode);
                return;
            }
            if (publicKey == null) {
                Integer reCode = 90001;
                String rejson = ToastUtil.buildResult(reCode, "公钥不能为空");
                ToastUtil.showResult(JK_BindingBankCardsActivity.this, rejson, reCode, resultCode);
                return;
            }
            if (publicKey.equals("") || publicKey.equals("null")) {
                Integer reCode = 90001;
                String rejson = ToastUtil.buildResult(reCode, "公钥不能为空");
                ToastUtil.showResult(JK_BindingBankCardsActivity.this, rejson, reCode, resultCode);
                return;
            }
            if (userId == null) {
                Integer reCode = 90001;
                String rejson = ToastUtil.buildResult(reCode, "用户编号不能为空");
                ToastUtil.showResult(JK_BindingBankCardsActivity.this, rejson, reCode, resultCode);
                return;
            }
            if (userId.equals("") || userId.equals("null")) {
                Integer reCode = 90001;
                String rejson = ToastUtil.buildResult(reCode, "用户编号不能为空");
                ToastUtil.showResult(JK_BindingBankCardsActivity.this, rejson, reCode, resultCode);
                return;
            }


        } catch (Exception e) {
            // Any exception thrown by the checks is reported with a generic 90001 message instead
            // of a per-field one.
            Integer reCode = 90001;
            String rejson = ToastUtil.buildResult(reCode, "有必传参数为空");
            ToastUtil.showResult(JK_BindingBankCardsActivity.this, rejson, reCode, resultCode);
            return;
        }
        //请求支持银行列表
        getUserInfo();
        //获取用户信息
        getTryNum();
        // These arrays are loaded after both requests have been issued, so they are never loaded
        // when a check fails.
        bankCodes = getResources().getStringArray(R.array.BankCode);
        bankNames = getResources().getStringArray(R.array.BankName);
    }

    /**
     * The resultCode parameter hides the field of the same name, which is why the field is read as
     * this.resultCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        //处理返回的数据
        try {
            // Results are handled only when the returned code equals the code given at launch and
            // data is attached; all others are ignored.
            if (resultCode == this.resultCode && result != null) {
                Integer OkCode = result.getIntExtra("resultCode", 0);// 返回状态码
                // If the intent has no extras, the exception is caught below and the activity
                // finishes.
                String resultJson = result.getExtras().getString("resultJson");// 返回的数据
                Log.i("MPayActivity主程序调用", resultJson);
                // 10000 triggers getTryNum again, 90001 is reported and the activity finishes, and
                // any other value is left unhandled.
                if (OkCode == 10000) {
                    //刷新用户信息
                    getTryNum();
                } else if (OkCode == 90001) {
                    ToastUtil.showResult(JK_BindingBankCardsActivity.this, resultJson, 90001, this.resultCode);
                    finish();
                }
            }
        } catch (Exception e) {
            // Any failure while reading the returned data closes the screen.
            finish();
        }
    }

    /**
     * Dispatches on the id of the tapped view: card-type radios, account-type radios, the bank
     * field and the submit button.
     */
    @Override
    public void onClick(View v) {
        //借记卡
        if (v.getId() == R.id.rdb_cxk) {
        }
        //信用卡
        else if (v.getId() == R.id.rdb_xyk) {
            ToastUtil.showToast(getApplicationContext(), "当前不支持信用卡");
        }
        //对公账户
        else if (v.getId() == R.id.rb_dg) {
            // 2 is sent as isPrivate for a corporate account, and it makes the branch number
            // mandatory on submit.
            accountType = 2;
            corporateRadio.setSelected(true);
            personalRadio.setSelected(false);
            corporateRadio.setBackgroundResource(R.drawable.shape_small_label_button_red);
            personalRadio.setBackgroundResource(R.color.white);
            personalRadio.setTextColor(getResources().getColor(R.color.c_bb1e23));
            corporateRadio.setTextColor(getResources().getColor(R.color.white));
            branchLayout.setVisibility(View.VISIBLE);
        }
        //对私账户
        else if (v.getId() == R.id.rb_ds) {
            // 1 marks a personal account. The branch field is hidden but its text is still sent as
            // bankHangHao.
            accountType = 1;
            corporateRadio.setSelected(false);
            personalRadio.setSelected(true);
            personalRadio.setBackgroundResource(R.drawable.shape_small_label_button_red);
            corporateRadio.setBackgroundResource(R.color.white);
            corporateRadio.setTextColor(getResources().getColor(R.color.c_bb1e23));
            personalRadio.setTextColor(getResources().getColor(R.color.white));
            branchLayout.setVisibility(View.GONE);
        }
        //选择银行
        else if (R.id.select_bank_name == v.getId()) {
            //银行选择窗口
            if (bankSelectDialog == null) {
                // Created only once and then reused, so later openings rebuild only the list
                // wiring.
                bankSelectDialog = DialogFactory.createBankSelectDialog(this);
            }
            //显示窗口
            bankSelectDialog.show();

            TextView backTitleView = (TextView) bankSelectDialog.findViewById(R.id.titlebar_back_textview);
            // A fresh cancel listener is attached on every opening of the dialog.
            backTitleView.setOnClickListener(new BankCardsDialogCancelListener(this));

            bankRecyclerView = (RecyclerView) bankSelectDialog.findViewById(R.id.recyclerView);
            //默认垂直
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setAutoMeasureEnabled(true);
            //垂直显示
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            //创建适配器
            bankAdapter = new QuickSelectBankAdapter(JK_BindingBankCardsActivity.this);
            bankRecyclerView.setLayoutManager(layoutManager);

            DividerItemDecoration itemDecoration = new DividerItemDecoration(JK_BindingBankCardsActivity.this, DividerItemDecoration.VERTICAL);
            Drawable dividerDrawable = ContextCompat.getDrawable(JK_BindingBankCardsActivity.this, R.drawable.divider_inset);
            itemDecoration.setDrawable(dividerDrawable);
            //添加分隔线
            if (bankRecyclerView.getItemDecorationCount() == 0) {
                bankRecyclerView.addItemDecoration(itemDecoration);
            }

            // If the picker opens before the code-6 reply arrives, nothing is attached and the
            // flag stays true, so a later opening after the list loads still fills it.
            if (adapterPending && bankList != null) {
                bankAdapter.setData(bankList);//设置银行列表数据
                bankRecyclerView.setAdapter(bankAdapter);//设置适配器
                adapterPending = false;
            }
            //设置列表添加点击事件
            bankAdapter.setOnItemClickListener(new BankListItemClickListener(this));
        }
        //绑定银行卡
        else if (v.getId() == R.id.btn_register) {
            // Submitting requires userInfo, which is set only by onUserInfo. A missing payPwd flag
            // or missing name or ID number triggers getTryNum, but the submission goes on.
            if (userInfo != null) {
                if (userInfo.getPayPwd().equals("0")) {
                    getTryNum();
                } else {
                    if (userInfo.getIdCardName() == null || userInfo.getIdCardName().equals("")) {
                        getTryNum();

                    } else if (userInfo.getIdCardNo() == null || userInfo.getIdCardNo().equals("")) {
                        getTryNum();
                    }
                }
                //姓名
                if (nameEdit.getText().toString().equals("")) {
                    ToastUtil.showToast(getApplicationContext(), "姓名未填写");
                    return;
                }
                //身份证号
                if (idCardEdit.getText().toString().equals("")) {
                    ToastUtil.showToast(getApplicationContext(), "身份证号码不能为空");
                    return;
                }
                //银行卡号
                if (bankCardEdit.getText().toString().equals("")) {
                    ToastUtil.showToast(getApplicationContext(), "银行卡号未填写");
                    return;
                } else {
                    //判断银行卡号格式
                    if (!BankCardUtils.isValidBankCard(bankCardEdit.getText().toString())) {
                        ToastUtil.showToast(getApplicationContext(), "银行卡号格式不正确");
                        return;
                    }
                }
                //开户银行
                if (selectBankText.getTag().toString().equals("DEFAULT")) {
                    ToastUtil.showToast(getApplicationContext(), "未选择银行");
                    return;
                }
                //手机号码
                if (phoneEdit.getText().toString().equals("") ) {
                    ToastUtil.showToast(getApplicationContext(), "手机号码未填写");
                    return;
                }
                // The branch number is required only for corporate accounts (accountType 2).
                if(accountType==2){
                    if(bankBranchEdit.getText().toString().equals("")){
                        ToastUtil.showToast(getApplicationContext(), "银行行号未填写");
                        return;
                    }
                }


                if (userInfo == null) {
                    ToastUtil.showToast(getApplicationContext(), "用户信息错误");
                    return;
                } else {
                    if (userInfo.getPayPwd().equals("0")) {
                        getTryNum();
                    } else {
                        if (userInfo.getIdCardName() == null || userInfo.getIdCardName().equals("")) {
                            getTryNum();

                        } else if (userInfo.getIdCardNo() == null || userInfo.getIdCardNo().equals("")) {
                            getTryNum();
                        }
                    }
                    //读取值
                    try {
                        // Posts handler message 2 before the map is built. The catch below posts
                        // message 1 if building or sending throws.
                        showProgressBar();
                        Map<String, String> map = new HashMap<>();
                        map.put("orgNo", orgNo);
                        map.put("userId", userId);
                        //银行户主姓名
                        map.put("bankAcctName", nameEdit.getText().toString());
                        //银行卡号
                        map.put("bankCardNo", bankCardEdit.getText().toString());
                        //银行代码
                        map.put("bankCode", selectBankText.getTag().toString());
                        //银行名称
                        map.put("bankName", selectBankText.getText().toString());
                        //省
                        map.put("province",provinceEdit.getText().toString());
                        //市
                        map.put("city",cityEdit.getText().toString());
                        //持卡人身份证
                        map.put("idNo",idCardEdit.getText().toString());
                        /**手机号码加密*/
                        byte[] encryptByte = RsaUtils.encryptWithPrivateKey(phoneEdit.getText().toString().getBytes(), RsaUtils.loadPrivateKey(privateKey).getEncoded());
                        // Only the phone number is encrypted: its bytes go through RSA with the
                        // loaded private key and are then Base64-encoded. Every other field goes
                        // as plain text.
                        map.put("phone", Base64.encode(encryptByte));
                        /**银行账户类型：1个人 2对公*/
                        map.put("isPrivate", "" + accountType);
                        /**银行卡类型 1借记卡*/
                        map.put("bankCardType", "" + cardType);
                        /**是否开通快捷支付信息*/
                        map.put("isKuaijie", "" + quickPayFlag);
                        /**
                         * 绑卡界面场景，默认batchpay
                         * */
                        map.put("bangkaType", (bindType != null && !bindType.equals(null) && !bindType.equals("") && !bindType.equals("null")) ? bindType : "batchpay");
                        //银行行号
                        map.put("bankHangHao", bankBranchEdit.getText().toString());
                        // bangkaType falls back to "batchpay" when the extra was null, empty or
                        // "null"; for example, a null bindType sends "batchpay". The map then gets
                        // base parameters added, is signed with the private key, and is sent with
                        // code 1, which showPayInfo answers.
                        map.put("contentSignType", "RSA");
                        //绑定银行卡
                        presenter.requestI(getApplicationContext(), CipherUtil.signParams(CipherUtil.buildBaseParams(map), privateKey), 1);
                    } catch (Exception e) {
                        // Covers key loading, encryption and signing failures. The user sees a
                        // toast, and no result is reported to the caller.
                        e.printStackTrace();
                        showErrorMsg();
                        ToastUtil.showToast(getApplicationContext(), "请求失败");
                    }
                }
            } else {
                // This is reached when submit is tapped before onUserInfo has delivered user data.
                ToastUtil.showToast(getApplicationContext(), "用户信息错误");
            }
        }
    }

    /***
     * 物理返回键返回用户取消结果
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports a 90001 "user cancelled" result, and still returns the superclass result so the
        // default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Integer reCode = 90001;
            String rejson = ToastUtil.buildResult(reCode, "用户取消");
            ToastUtil.showResult(this, rejson, reCode, resultCode);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on every start, not only the first one. When offline, the screen closes with a
        // toast and reports no result through showResult.
        if (!NetworkUtil.isConnected(getApplicationContext())) {
            ToastUtil.showToast(getApplicationContext(), "请先连接网络");
            finish();
        }
    }

    /**
     * 错误信息
     *
     * @param msg
     */
    @Override
    public void showErrMsg(String msg) {
        // Posts handler message 1, the same message showPayInfo posts, then logs the error text.
        showErrorMsg();
        LogUtil.logError("0x1showPayInfo", msg);
    }

    /**
     * 处理异步请求返回结果
     *
     * @param info 结果信息
     * @param type 后台方法码
     * @throws UnsupportedEncodingException
     */
    @Override
    public void showPayInfo(String info, int type) throws UnsupportedEncodingException {
        // Message 1 is posted first for every reply type, before the reply is parsed.
        showErrorMsg();
        if (type == 1) {
            Log.e("0x1showPayInfo", info);
            //验签
            boolean verifyResult = SignUtils.verify(info, publicKey);
            if (verifyResult) {
                QuickPayBindingBankBean bean = new Gson().fromJson(info, QuickPayBindingBankBean.class);
                // A reply code of "10000" reports success to the caller and runs
                // ShowBindCardMsgTask; any other code runs ShowBindCardResultTask. runOnUiThread
                // runs the task at once on the main thread and otherwise posts it there.
                if (bean.getCode().equals("10000")) {
                    //返回10000结果码
                    ToastUtil.showResult(this, info, 10000, resultCode);
                    runOnUiThread(new ShowBindCardMsgTask(JK_BindingBankCardsActivity.this, bean));
                } else {
                    runOnUiThread(new ShowBindCardResultTask(JK_BindingBankCardsActivity.this, bean));
                }
            }
        } else if (type == 6) {
            //获取支持银行列表
            LogUtil.logError("0x6showPayInfo", info);
            // Code-6 replies are parsed without signature verification.
            Gson gson = new Gson();
            BankBean bean = gson.fromJson(info, BankBean.class);
            if (bean.getCode().equals("10000")) {
                // A null data field and the literal string "null" are both treated as an empty
                // list.
                if (bean.getData() != null && !bean.getData().equals("null")) {
                    // The data field is parsed a second time, using the generic Type supplied by
                    // BankListTypeToken2, to get the bank list.
                    Type type2 = new BankListTypeToken2(JK_BindingBankCardsActivity.this).getType();
                    Gson gson2 = new Gson();
                    //新建BankListBean来获取Data里面bankList的元素,建立BankList泛型的类型
                    bankList = gson2.fromJson(bean.getData(), type2);
                } else {
                    ToastUtil.showResult(this, "没有支持银行列表", 90001, resultCode);
                }

            } else {
                // A failure code from the server is reported to the caller the same way as an
                // empty list, with 90001.
                ToastUtil.showResult(this, "没有支持银行列表", 90001, resultCode);
            }
        }
    }

    /**
     * Builds a BankCardBindingTask with the stored keys and IDs, request value 1 and the launch
     * result code. The activity is passed twice in the argument list.
     */
    public final void getTryNum() {
        new BankCardBindingTask(this, orgNo, userId, "", "", privateKey, publicKey, 1, resultCode, JK_BindingBankCardsActivity.this);
    }

    /**
     * Receives message codes 1 and 2 from showErrorMsg and showProgressBar, so those helpers can
     * be called from any callback.
     */
    public Handler handler = new BindingCardHandler(this);

    /**
     * Sends code 1 through the handler. It is used after replies and after errors, not only for
     * errors.
     */
    public void showErrorMsg() {
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /**
     * Sends code 2 through the handler before each outgoing request.
     */
    public void showProgressBar() {
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    /**
     * 请求支持的银行列表
     */
    public final void getUserInfo() {
        // Sends only userId and orgNo, signed with the private key, as request code 6. The reply
        // fills bankList in showPayInfo.
        showProgressBar();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("orgNo", orgNo);
        presenter.requestW(getApplicationContext(), CipherUtil.signParams(CipherUtil.buildBaseParams(map), privateKey), 6);

    }
    /***
     * 用户信息
     * */
    @Override
    public void onUserInfo(UserInfoBean userInfo) {
        // Storing userInfo is what unlocks the submit path in onClick.
        this.userInfo = userInfo;
        //姓名
        nameEdit.setText(userInfo.getIdCardName());
        // The name and ID number come from the server and are locked against editing, so what is
        // submitted is what was loaded.
        nameEdit.setFocusableInTouchMode(false);
        nameEdit.setFocusable(false);
        //身份证号
        idCardEdit.setText(userInfo.getIdCardNo());
        idCardEdit.setFocusableInTouchMode(false);
        idCardEdit.setFocusable(false);
    }

    /**
     * No action is taken for merchant user info.
     */
    @Override
    public void onMerchUserInfo(MerchUserInfoBean merchUserInfo) {

    }
}
