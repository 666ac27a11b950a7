/*
 * Screen for changing the account's phone number with an SMS code. The send-code view greys itself
 * out and asks the presenter for a code; on success a countdown timer drives that view, on failure
 * its look and clickability are restored. Watchers on both fields enable the submit button only
 * while neither is empty, and submitting checks the input before sending new phone, old phone,
 * user id and code to the presenter. A reported success shows a dialog whose confirm clears the
 * task and opens the login screen.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.my.presenter.SetTelePresenter;
import cn.gardarel.refuel.ui.my.view.ISetTeleView;
import cn.gardarel.refuel.utils.CountDownTimerUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.BaseDialog;
import cn.gardarel.refuel.view.TitleView;

public class ChangeTeleActivity extends BaseMVPActivity<ISetTeleView, SetTelePresenter> implements ISetTeleView, View.OnClickListener {
    private EditText edt_tele, edtCode;
    private TextView tvSendCode;
    private Button btnSetting;
    /**
     * Bound to the send-code view in initData and started only after the code was sent.
     */
    private CountDownTimerUtils mTimerUtils;
    private BaseDialog mDialog;
    /**
     * Intent extra key under which jump2Me stores its type.
     */
    public static final String DATA_KEY = "data.key";
    private String userPhone = "";
    @Override
    protected SetTelePresenter createPresenter() {
        return new SetTelePresenter();
    }

    //发送验证码成功
    @Override
    public void sendCodeSuccess() {
        //启动记时器
        mTimerUtils.start();
        ToastUitl.showShort("发送短信成功！");
    }

    @Override
    public void sendCodeFail(String msg) {
        ToastUitl.showShort(msg);
        tvSendCode.setBackgroundResource(R.drawable.selector_js_sure);
        tvSendCode.setClickable(true);
        tvSendCode.setTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void setOrResetTeleSuccess() {
        // Sets the stored password flag to true before closing.
        mConfig.setPassword(true);
        ToastUitl.showShort("修改成功");
        this.finish();
    }

    @Override
    public void setOrResetTeleFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void checkTeleSuccess(Object msg) {
        // checkTeleSuccess and changeTeleSuccess lead to the same dialog.
        showRegisterSuccessDialog();
    }

    private void showRegisterSuccessDialog() {
        mDialog = new BaseDialog(this) {
            @Override
            protected View getLayoutView() {
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_register_success, null);//填充注册成功弹窗布局
                TextView tvBindStation = contentView.findViewById(R.id.tv_sure);
                TextView tv_remind_msg = contentView.findViewById(R.id.tv_remind_msg);
                tv_remind_msg.setText("手机号修改成功！");
                tvBindStation.setText("确定");
                tvBindStation.setOnClickListener(v -> {
                    mDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(ChangeTeleActivity.this, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the back stack, so after the change only
                    // the login screen remains.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                });
                return contentView;
            }
        };
        mDialog.show();
    }

    @Override
    public void checkTeleFailed(String msg) {
        ToastUitl.showLong(msg);
    }

    @Override
    public void changeTeleSuccess(Object msg) {
        showRegisterSuccessDialog();
    }

    @Override
    public void changeTeleFailed(String msg) {
        ToastUitl.showLong(msg);
    }

    /**
     * 设置按钮是否可用
     */
    private void setBtnStatus() {
        //当两个输入框都输入有内容的时候按钮可用
        if (!TextUtils.isEmpty(edt_tele.getText().toString()) && !TextUtils.isEmpty(edtCode.getText().toString())) {
            // Enabled look and state when both fields have text; the else branch restores the
            // disabled ones.
            btnSetting.setBackgroundResource(R.drawable.selector_js_sure);
            btnSetting.setEnabled(true);
        } else {
            btnSetting.setBackgroundResource(R.drawable.selector_seeting_pay_pwd_btn);
            btnSetting.setEnabled(false);
        }
    }

    /**
     * 判断输入框内容是否合法
     */
    private void judgeEdtInputData() {
        String tele = edt_tele.getText().toString();
        String code = edtCode.getText().toString();
        // Checks run in order and stop at the first failure, each with its own toast.
        if (TextUtils.isEmpty(tele)) {
            ToastUitl.showShort("请输入手机号");
            return;
        }
        // Only the length is checked, so any 11-character entry passes this step.
        if (tele.length() != 11) {
            ToastUitl.showShort("请输入正确手机号");
            return;
        }
        // The code must be exactly 6 characters.
        if (code.length() != 6) {
            ToastUitl.showShort("请输入6位手机验证码");
            return;
        }
        // Compared with the stored number, which is also sent to the presenter as the old phone.
        if(tele.equals(mConfig.getPhoneNum())){
            ToastUitl.showShort("修改失败！新手机不能与旧手机号相同");
            return;
        }
        appPresenter.changeTele(tele,mConfig.getPhoneNum(), mConfig.getUserId(), code, this);
    }

    public static void jump2Me(Context context, int type) {
        Intent intent = new Intent(context, ChangeTeleActivity.class);
        // The type is stored as an int extra under DATA_KEY.
        intent.putExtra(DATA_KEY, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_tele_pwd);
        initView();
        initData();
    }

    private void initView() {
        edt_tele = findViewById(R.id.edt_tele);
        edtCode = findViewById(R.id.edt_code);
        tvSendCode = findViewById(R.id.send_code);
        btnSetting = findViewById(R.id.btn_setting);

        // Both fields share one watcher kind, so an edit in either re-evaluates the submit button.
        addTextChangeListener(edt_tele);
        addTextChangeListener(edtCode);
    }

    private void addTextChangeListener(EditText edtId) {
        edtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnStatus();
            }
        });
    }

    private void initData() {
        tvSendCode.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        mTimerUtils = new CountDownTimerUtils(tvSendCode, this);
        TitleView titleView = new TitleView(this, "修改新手机");
        titleView.showBackButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_code:                //发送验证码
                // Disabled and greyed before the request so a second request cannot start while it
                // runs; sendCodeFail reverts this, and on success the timer takes over.
                tvSendCode.setClickable(false);
                tvSendCode.setBackgroundResource(R.drawable.shape_register_code_unclickable_bg);
                tvSendCode.setTextColor(Color.parseColor("#7A7A7A"));
                String tele = edt_tele.getText().toString();
                // The phone is sent as typed, without the checks done on submit.
                appPresenter.sendCode(tele, this, "6");
                break;
            case R.id.btn_setting:
                // Validates the fields and submits only if every check passes.
                judgeEdtInputData();
                break;
        }
    }
}
