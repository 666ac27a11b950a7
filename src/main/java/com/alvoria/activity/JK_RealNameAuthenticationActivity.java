/*
 * Checks a typed real name and ID number, then sends them with the org number and user id as a
 * signed request through PayPresenter. The private key from the intent extras signs the request,
 * and the public key verifies the reply in showPayInfo. A verified reply with code 10000 is handed
 * back through ToastUtil.returnResult; other codes only run RealNameMsgTask. Back returns 90001
 * instead.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alvoria.R;
import com.alvoria.bean.MainBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import unnamed.CipherUtil;
import unnamed.DialogFactory;
import unnamed.LogUtil;
import unnamed.PayCallback;
import unnamed.PayPresenter;
import unnamed.RealNameHandler;
import unnamed.RealNameLauncher;
import unnamed.RealNameMsgTask;
import unnamed.RealNameSuccessTask;
import unnamed.SignUtils;
import unnamed.ToastUtil;

/**
 * 实名认证：填写真实姓名与身份证号，提交到服务端（bindIdCard）。成功后把结果（10000）返回给
 * 调用方；失败时提示服务端消息，留在本页。
 */
public class JK_RealNameAuthenticationActivity extends JK_BaseActivity implements PayCallback, View.OnClickListener {

    public String orgNo, userId, privateKey, publicKey;
    public int returnCode;
    public EditText nameEdit, idCardEdit;
    public Button submitButton;
    public Dialog loadingDialog;
    /**
     * Set only from a reply that passed the signature check, so getMainBean returns null until the
     * first such reply arrives.
     */
    public MainBean mainBean;
    public PayPresenter payPresenter = new PayPresenter(this);
    /**
     * showLoading and hideLoading send what values 2 and 1 here instead of touching loadingDialog
     * directly.
     */
    public Handler handler = new RealNameHandler(this);

    // 供监听器、Handler 等外部类访问
    public static Dialog getLoadingDialog(JK_RealNameAuthenticationActivity activity) {
        return activity.loadingDialog;
    }

    public static MainBean getMainBean(JK_RealNameAuthenticationActivity activity) {
        return activity.mainBean;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.jklib_activity_real_name;
    }

    @Override
    public void initData() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_img);
        toolbar.setNavigationIcon(R.mipmap.nav_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        ((TextView) findViewById(R.id.toolbar_img_title)).setText("实名认证");
        nameEdit = (EditText) findViewById(R.id.real_name);
        idCardEdit = (EditText) findViewById(R.id.real_id_card);
        submitButton = (Button) findViewById(R.id.real_name_submit);
        submitButton.setOnClickListener(this);
        loadingDialog = DialogFactory.createLoadingDialog(this, "请稍后");
    }

    @Override
    public void initViews() {
        // A missing extras bundle is replaced by an empty one, so each getString yields null and
        // returnCode falls back to RealNameLauncher.REQUEST_CODE instead of throwing.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        orgNo = extras.getString("orgNo");
        userId = extras.getString("userId");
        privateKey = extras.getString("private_key");
        publicKey = extras.getString("public_Key");
        returnCode = extras.getInt("returnCode", RealNameLauncher.REQUEST_CODE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.real_name_submit) {
            // Both fields are trimmed, so a name of only spaces counts as empty, and spaces around
            // the ID number don't count toward its length.
            String name = nameEdit.getText().toString().trim();
            String idCard = idCardEdit.getText().toString().trim();
            if (name.equals("")) {
                ToastUtil.show(this, "姓名不能为空");
                return;
            }
            // Only the length is checked: "12345" is rejected, but any 15- or 18-character string
            // is sent whatever it contains.
            if (idCard.length() != 15 && idCard.length() != 18) {
                ToastUtil.show(this, "身份证号错误，请重新输入");
                return;
            }
            showLoading();
            Map<String, String> params = new HashMap<>();
            params.put("orgNo", orgNo);
            params.put("userId", userId);
            params.put("idCardName", name);
            params.put("idCardNo", idCard);
            // Base parameters are built from the map and then signed with privateKey; tag 1 goes
            // to requestV, and showPayInfo never reads its tag.
            payPresenter.requestV(getApplicationContext(), CipherUtil.signParams(CipherUtil.buildBaseParams(params), privateKey), 1);
        }
    }

    public void showLoading() {
        Message msg = new Message();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    public void hideLoading() {
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    @Override
    public void showPayInfo(String result, int tag) {
        // Loading ends before any check, so it is cleared even when verification fails.
        hideLoading();
        LogUtil.logError("实名认证", result);
        // An unverified reply stops here: mainBean keeps its old value and the caller gets
        // nothing.
        if (!SignUtils.verify(result, publicKey)) {
            ToastUtil.showToast(getApplicationContext(), "验签失败");
            return;
        }
        mainBean = new Gson().fromJson(result, MainBean.class);
        // The code is compared as a string, so a missing code takes the failure branch.
        if ("10000".equals(mainBean.getCode())) {
            runOnUiThread(new RealNameSuccessTask(this));
            ToastUtil.returnResult(this, result, 10000, returnCode);
        } else {
            runOnUiThread(new RealNameMsgTask(this));
        }
    }

    @Override
    public void showErrMsg(String msg) {
        hideLoading();
        ToastUtil.showToast(getApplicationContext(), msg);
    }

    /** Back: the caller hears 90001 "用户取消". */
    public void cancel() {
        // The result JSON carries code 90001 and 用户取消, and the same 90001 is passed as the result
        // code.
        ToastUtil.returnResult(this, ToastUtil.buildResultJson(90001, "用户取消"), 90001, returnCode);
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    @Override
    public void onDestroy() {
        // The null check covers teardown before initData has created the dialog.
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
