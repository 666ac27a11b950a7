/*
 * Looks up the user's real-name record as soon as the intent extras are read: initViews shows the
 * loading dialog and sends a signed request with the org number and user id through
 * PayPresenter.requestO. showPayInfo verifies the reply with publicKey. It then picks one of three
 * UI-thread tasks by the reply code and by whether the name and ID number are both filled. Only a
 * complete record is stored in userInfoJson, which the submit button returns to the caller with
 * 10000. Back returns 90001.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alvoria.R;
import com.alvoria.bean.UserInfoBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import unnamed.CipherUtil;
import unnamed.DialogFactory;
import unnamed.PayCallback;
import unnamed.PayPresenter;
import unnamed.RealNameDisplayTask;
import unnamed.RealNameErrorTask;
import unnamed.RealNameLauncher;
import unnamed.RealNameRequiredTask;
import unnamed.SignUtils;
import unnamed.ToastUtil;

/**
 * 实名信息查询：打开时向服务端查询用户信息（getUserInfo）。已实名则显示（不可修改）姓名与身份证号，
 * 按“确定”把用户信息返回给调用方；未实名或查询失败时提示并把服务端的应答原样返回。
 */
public class JK_RealNameAuthenticationOlineActivity extends JK_BaseActivity implements PayCallback, View.OnClickListener {

    public String orgNo, userId, privateKey, publicKey;
    public int returnCode;
    public EditText nameInput, idCardInput;
    public TextView msgView;
    public Button registerButton;
    public Dialog loadingDialog;
    /**
     * Non-null only after a verified 10000 reply with both fields filled; until then onClick
     * returns nothing.
     */
    public String userInfoJson;
    public PayPresenter payPresenter = new PayPresenter(this);

    // 供监听器、Handler 等外部类访问
    public static EditText getNameInput(JK_RealNameAuthenticationOlineActivity activity) {
        return activity.nameInput;
    }

    public static EditText getIdCardInput(JK_RealNameAuthenticationOlineActivity activity) {
        return activity.idCardInput;
    }

    public static TextView getMsgView(JK_RealNameAuthenticationOlineActivity activity) {
        return activity.msgView;
    }

    public static Button getRegisterButton(JK_RealNameAuthenticationOlineActivity activity) {
        return activity.registerButton;
    }

    /** Hands the server's reply back to the caller (its own code when it has one) and closes. */
    public static void returnResult(JK_RealNameAuthenticationOlineActivity activity, String result) {
        // Fallback when no numeric code can be read. Unparsable text, an empty reply, a missing
        // code or one such as "OK" all throw inside the try and leave 90001, while a code of
        // "20003" is returned as 20003.
        int code = 90001;
        try {
            code = Integer.parseInt(new Gson().fromJson(result, UserInfoBean.class).getCode());
        } catch (Exception e) {
            // not a reply with a numeric code
        }
        ToastUtil.returnResult(activity, result, code, activity.returnCode);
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
                // The toolbar arrow goes through onBackPressed, so both back paths return the same
                // 90001 result.
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.toolbar_img_title)).setText("实名认证");
        msgView = (TextView) findViewById(R.id.real_name_msg);
        nameInput = (EditText) findViewById(R.id.real_name);
        idCardInput = (EditText) findViewById(R.id.real_id_card);
        registerButton = (Button) findViewById(R.id.real_name_submit);
        registerButton.setOnClickListener(this);
        // Must exist before initViews runs, since that method shows it before sending the request.
        loadingDialog = DialogFactory.createLoadingDialog(this, "请稍后");
    }

    @Override
    public void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        orgNo = extras.getString("orgNo");
        userId = extras.getString("userId");
        privateKey = extras.getString("private_key");
        publicKey = extras.getString("public_Key");
        returnCode = extras.getInt("returnCode", RealNameLauncher.REQUEST_CODE);
        Map<String, String> params = new HashMap<>();
        params.put("orgNo", orgNo);
        params.put("userId", userId);
        loadingDialog.show();
        // Signed the same way as the binding request; tag 9 goes to requestO and is not read by
        // showPayInfo.
        payPresenter.requestO(getApplicationContext(), CipherUtil.signParams(CipherUtil.buildBaseParams(params), privateKey), 9);
    }

    @Override
    public void showPayInfo(String result, int tag) {
        loadingDialog.dismiss();
        // On a failed check only a toast appears: the dialog is already gone, userInfoJson stays
        // null and nothing is returned, so only back leaves the page with a result.
        if (!SignUtils.verify(result, publicKey)) {
            ToastUtil.showToast(getApplicationContext(), "验签失败");
            return;
        }
        UserInfoBean userInfo = new Gson().fromJson(result, UserInfoBean.class);
        if ("10000".equals(userInfo.getCode())) {
            // The name is read through its getter but the ID number through the field; either one
            // null or empty sends the whole raw reply to RealNameRequiredTask.
            if (userInfo.getIdCardName() == null || userInfo.getIdCardName().equals("")
                    || userInfo.idCardNo == null || userInfo.idCardNo.equals("")) {
                runOnUiThread(new RealNameRequiredTask(this, result));
            } else {
                userInfoJson = result;
                runOnUiThread(new RealNameDisplayTask(this, userInfo));
            }
        } else {
            // Any code other than "10000", a missing one included, goes to the error task with
            // both the parsed bean and the raw reply.
            runOnUiThread(new RealNameErrorTask(this, userInfo, result));
        }
    }

    @Override
    public void showErrMsg(String msg) {
        loadingDialog.dismiss();
        ToastUtil.showToast(getApplicationContext(), msg);
    }

    @Override
    public void onClick(View v) {
        // Clicks before a complete record has arrived are ignored.
        if (v.getId() == R.id.real_name_submit && userInfoJson != null) {
            ToastUtil.returnResult(this, userInfoJson, 10000, returnCode);
        }
    }

    @Override
    public void onBackPressed() {
        ToastUtil.returnResult(this, ToastUtil.buildResultJson(90001, "用户取消"), 90001, returnCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
