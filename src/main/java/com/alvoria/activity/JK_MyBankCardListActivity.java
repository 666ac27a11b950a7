/*
 * Lists the user's quick-pay bank cards and lets them add or delete cards. onCreate reads the
 * caller's org number, user id and key pair from the intent and checks them. onStart then sends a
 * list request signed with the private key. Replies come back through showPayInfo, where the list
 * reply must verify against the public key before the adapter is rebuilt. showLoading and
 * hideLoading only post messages to the handler, and back or failed validation report to the
 * caller through finishWithResult using the caller's own result code.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.alvoria.R;
import com.alvoria.adapter.BankCardListAdapter;
import com.alvoria.bean.BankCardBean;
import com.alvoria.bean.BankCardListBean;
import com.alvoria.bean.BankCardRemoveBean;
import com.alvoria.bean.MerchUserInfoBean;
import com.alvoria.bean.UserInfoBean;
import com.alvoria.view.SlideRecyclerView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BankCardBindingTask;
import unnamed.BankCardRemover;
import unnamed.BankCardRemoveTask;
import unnamed.BankCardListTypeToken;
import unnamed.BankCardItemListener;
import unnamed.BankCardListHandler;
import unnamed.MyBankCardBackListener;
import unnamed.DialogFactory;
import unnamed.CipherUtil;
import unnamed.NetworkUtil;
import unnamed.PayCallback;
import unnamed.PayPresenter;
import unnamed.SignUtils;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import unnamed.UserInfoListener;
import unnamed.UserInfoStore;

/**
 * 快捷支付银行卡列表
 */
public class JK_MyBankCardListActivity extends AppCompatActivity implements View.OnClickListener,
        PayCallback, UserInfoListener {

    // 供监听器、Handler 等外部类访问
    public static Dialog getLoadingDialog(JK_MyBankCardListActivity activity) {
        return activity.loadingDialog;
    }

    public static String getUserId(JK_MyBankCardListActivity activity) {
        return activity.userId;
    }

    public static String getOrgNo(JK_MyBankCardListActivity activity) {
        return activity.orgNo;
    }

    public static PayPresenter getPresenter(JK_MyBankCardListActivity activity) {
        return activity.presenter;
    }

    public static String getPrivateKey(JK_MyBankCardListActivity activity) {
        return activity.privateKey;
    }

    public static void setSelectedPosition(JK_MyBankCardListActivity activity, int position) {
        activity.selectedPosition = position;
    }

    /**
     * These values come from the launching intent in validateParams and are forwarded unchanged to
     * the binding screen and the card task.
     */
    public String orgNo;// 机构号
    public String userId;//用户编号
    public String privateKey;//私钥
    public String publicKey;//公钥
    public UserInfoBean userInfo;
    public UserInfoBean merchantInfo;
    public BankCardBean bankCard;
    /**
     * Receives what=1 from hideLoading and what=2 from showLoading.
     */
    public Handler handler = new BankCardListHandler(this);
    public SlideRecyclerView recyclerView;
    public BankCardListAdapter adapter;
    /**
     * Replaced with a freshly parsed list on each verified list reply, which is why a new adapter
     * is built each time; its size is also reported as isCard in finishWithResult.
     */
    public List<BankCardListBean> bankCardList = new ArrayList<>();
    public RelativeLayout addBankLayout;
    public Toolbar toolbar;
    public TextView titleView;
    /**
     * Stays -1 until a row is chosen through setSelectedPosition.
     */
    public int selectedPosition = -1;
    public Dialog confirmDialog;
    public Dialog loadingDialog;
    /**
     * Read from the intent's resultCode extra, defaulting to 0; used both as the code for
     * setResult and to recognise replies in onActivityResult.
     */
    public Integer resultCode;//返回code

    public Integer pageIndex = 0;
    public PayPresenter presenter = new PayPresenter(this);
    public Integer payType = 1;

    @Override
    public void onActivityResult(int i, int resultCode, Intent intent) {
        super.onActivityResult(i, resultCode, intent);
        // The binding screen answered with result code 99 and a resultString extra of 99, so the
        // list is reloaded.
        if (99 == resultCode && null != intent) {
            Integer numResult = intent.getExtras().getInt("resultString");
            if (numResult == 99) {
                //绑卡成功刷新页面
                bankCardList.clear();
                loadBankCards();
            }
        } else if (resultCode == this.resultCode && null != intent) {
            Integer code = intent.getIntExtra("resultCode", 0);
            String erroMsg = intent.getExtras().getString("resultJson");
            String msg = intent.getExtras().getString("msg");
            Log.i("MPayActivity主程序调用", erroMsg);
            if (code == 10000) {
                startCardRequest();
            } else if (code == 90001) {
                try {
                    JSONObject res = new JSONObject();
                    res.put("code", code);
                    res.put("msg", erroMsg);

                    ToastUtil.sendResult(this, erroMsg, 90001, this.resultCode);

                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The add-card row is the only view that uses this listener.
        if (id == R.id.add_new_bank) {
            Intent intent = new Intent();
            intent.setClass(this, JK_QuickPayBindingBankCardsActivity.class);
            intent.putExtra("orgNo", orgNo);
            intent.putExtra("userId", userId);
            intent.putExtra("private_key", privateKey);
            intent.putExtra("public_Key", publicKey);
            intent.putExtra("bangkaType", "quickPay");
            // Request code 0; the bound-card result comes back through onActivityResult.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        //去除截屏操作
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.jklib_activity_my_bank_card_list);
        //android 4.4及以上透明状态栏处理
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            RelativeLayout toptop = (RelativeLayout) findViewById(R.id.toptop);
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams lp = StatusBarUtil.createLayoutParams(this, statusBarHeight);
            toptop.setLayoutParams(lp);
        }
        // initViews runs first so the dialog and list exist; validateParams may finish the
        // activity before any request is made.
        initViews();
        validateParams();
    }


    public final void initViews() {
        loadingDialog = DialogFactory.createLoadingDialog(this, "请稍后");
        toolbar = (Toolbar) findViewById(R.id.toolbar_img);
        toolbar.setNavigationIcon(R.mipmap.nav_back_white);
        toolbar.setNavigationOnClickListener(new MyBankCardBackListener(this));
        titleView = (TextView) findViewById(R.id.toolbar_img_title);
        titleView.setText("我的银行卡");


        addBankLayout = (RelativeLayout) findViewById(R.id.add_new_bank);
        addBankLayout.setOnClickListener(this);


        recyclerView = (SlideRecyclerView) findViewById(R.id.recycler_view_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtil.logError("用户点击返回", "" + KeyEvent.KEYCODE_BACK);
            // Reports code 10000 with the current card count in isCard, then the default back
            // handling still runs.
            finishWithResult(ToastUtil.buildResultJson(10000, "有银行卡"));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a network the screen shows a toast and is finished.
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showToast(getApplicationContext(), "请先连接网络");
            finish();
        }
        // 用户信息
        userInfo = new Gson().fromJson(UserInfoStore.getUserInfoData(getApplicationContext()), UserInfoBean.class);
        loadBankCards(); // 加载银行卡列表
    }


    @Override
    public void showErrMsg(String errMsg) {
        LogUtil.logError("showErrMsg:", errMsg);
        hideLoading();
    }


    @Override
    public void showPayInfo(String respInfo, int codeFlag) throws UnsupportedEncodingException {
        hideLoading();
        if (codeFlag == 2) {
            // Only a reply whose signature verifies against publicKey is parsed; otherwise only
            // the spinner is hidden, and the list cleared in loadBankCards stays empty.
            boolean flag = SignUtils.verify(respInfo, publicKey);
            if (flag) {
                LogUtil.logError("http:", respInfo);
                bankCard = new Gson().fromJson(respInfo, BankCardBean.class);
                // The card list arrives as a nested value that may be absent or the text "null";
                // in any other case it is parsed a second time with the type token.
                if (bankCard.getBankCardList() != null && !bankCard.getBankCardList().equals("null")) {
                    //有数据，转化为列表
                    Type carkListType = new BankCardListTypeToken(this).getType();
                    bankCardList = new Gson().fromJson(bankCard.getBankCardList(), carkListType);

                    // A new adapter and item listener are attached on every successful load.
                    adapter = new BankCardListAdapter(this, bankCardList);
                    recyclerView.setAdapter(adapter);
                    adapter.setListener(new BankCardItemListener(JK_MyBankCardListActivity.this));
                }
            }
        } else if (codeFlag == 3) {
            //删除银行卡
            LogUtil.logError("0x3http:", respInfo);
            hideLoading();
            // Dismissed without a check, so confirmDialog must have been created before a delete
            // request is sent.
            confirmDialog.dismiss();
            //转化成删除对象
            BankCardRemoveBean removeBean = new Gson().fromJson(respInfo, BankCardRemoveBean.class);
            if (removeBean != null) {
                //删除成功
                if (removeBean.getCode().equals("10000")) {
                    runOnUiThread(new BankCardRemover(this, removeBean));
                } else {
                    runOnUiThread(new BankCardRemoveTask(this, removeBean));
                }
            }
        }else if(codeFlag==4){
            LogUtil.logError("0x4http:", respInfo);
        }
    }

    /**
     * 转盘隐藏
     */
    public void hideLoading() {
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    /**
     * 转盘显示
     */
    public void showLoading() {
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }


    /**
     * 请求云端, 获取银行卡列表
     */
    public final void loadBankCards() {
        // Cleared before the request so a stale list is not reused; this runs from onStart and
        // after a card is bound.
        bankCardList.clear();
        showLoading();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", userId);
        paramsMap.put("orgNo", orgNo);
        // The parameters are wrapped with base fields and then signed with privateKey; flag 2
        // matches the showPayInfo branch that builds the list.
        Map object = CipherUtil.buildBaseParams(paramsMap);
        Map data = CipherUtil.signParams(object, privateKey);
        presenter.requestG(getApplicationContext(),data,2);
    }


    /**
     * 检测入参是否合法
     */
    public final void validateParams() {
        // 验证参数
        orgNo = getIntent().getStringExtra("orgNo");
        userId = getIntent().getStringExtra("userId");
        privateKey = getIntent().getStringExtra("private_key");
        publicKey = getIntent().getStringExtra("public_Key");
        payType = getIntent().getIntExtra("type", 1);
        resultCode = getIntent().getIntExtra("resultCode", 0);
        try {
            if (orgNo == null) {
                finishWithResult(ToastUtil.buildResultJson(90001, "机构号不能为空"));
                return;
            } else if (orgNo.equals("") || orgNo.equals("null")) {
                finishWithResult(ToastUtil.buildResultJson(90001, "机构号不能为空"));
                return;
            } else if (privateKey == null) {
                finishWithResult(ToastUtil.buildResultJson(90001, "私钥不能为空"));
                return;
            } else if (privateKey.equals("") || privateKey.equals("null")) {
                finishWithResult(ToastUtil.buildResultJson(90001, "私钥不能为空"));
                return;
            } else if (publicKey == null) {
                finishWithResult(ToastUtil.buildResultJson(90001, "公钥不能为空"));
                return;
            } else if (publicKey.equals("") || publicKey.equals("null")) {
                finishWithResult(ToastUtil.buildResultJson(90001, "公钥不能为空"));
                return;
            } else if (userId == null) {
                finishWithResult(ToastUtil.buildResultJson(90001, "用户编号不能为空"));
                return;
            } else if (userId.equals("") || userId.equals("null")) {
                finishWithResult(ToastUtil.buildResultJson(90001, "用户编号不能为空"));
                return;
            }
        } catch (Exception e) {
            // Any exception during the checks is reported as a generic missing-parameter error.
            finishWithResult(ToastUtil.buildResultJson(90001, "有必传参数为空"));
            return;
        }
        startCardRequest();
    }

    /**
     * 打包返回json
     */
    public final void finishWithResult(String resultJson) {
        Intent intent = new Intent();
        // This extra is always 10000; the actual success or error code is inside resultJson.
        intent.putExtra("resultCode", 10000);
        intent.putExtra("resultJson", resultJson);
        // The card count as a string, e.g. "2" with two cards loaded, or "0" before any list has
        // arrived.
        intent.putExtra("isCard", bankCardList.size() + "");
        // Uses the code the caller supplied, or 0 if none was passed.
        setResult(resultCode, intent);
        finish();
    }


    public final void startCardRequest() {
        // userId and orgNo are each passed twice, together with type 1 and the caller's result
        // code; the instance is not stored, and this activity is the last argument.
        new BankCardBindingTask(this, orgNo, userId, userId,
                orgNo, privateKey, publicKey, 1, resultCode, this);

    }

    @Override
    public void onUserInfo(UserInfoBean bean) {
        // Keeps the info delivered through UserInfoListener.
        this.merchantInfo = bean;
    }


    @Override
    public void onMerchUserInfo(MerchUserInfoBean bean) {

    }


}
