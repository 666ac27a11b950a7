/*
 * Lets the user change a six-digit payment password. Each of the three input fields has a watcher
 * that enables the submit button only while all three hold text. A click then checks the lengths
 * and that the two new entries match. Only then is the presenter asked to set the new password,
 * with the old one and the user id from mConfig. The presenter answers through
 * modifyPayPwdSuccess, which opens a dialog whose button closes the dialog and the screen, or
 * through modifyPayPwdFailed, which shows its message as a toast.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.my.presenter.ModifyPayPwdPresenter;
import cn.gardarel.refuel.ui.my.view.IModifyPayPwdView;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.BaseDialog;
import cn.gardarel.refuel.view.TitleView;

public class ModifyPayPwdActivity extends BaseMVPActivity<IModifyPayPwdView, ModifyPayPwdPresenter> implements IModifyPayPwdView{
    /**
     * Kept as a field so the dialog's own button can dismiss it and onDestroy can close it if it
     * is still showing.
     */
    private BaseDialog mDialog;

    @Override
    protected ModifyPayPwdPresenter createPresenter() {
        return new ModifyPayPwdPresenter();
    }

    @Override
    public void modifyPayPwdSuccess() {
    showBindingSuccessDialog();
    }

    @Override
    public void modifyPayPwdFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    private EditText edtOldPayPwd;
    private EditText edtPayPwd;
    private EditText edtMorePayPwd;
    private Button btnModify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initData needs btnModify from
        // initView, so these calls must run in this order.
        setContentView(R.layout.activity_modify_pay_pwd);
        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents(){
        UmTrackUtils.umTrackHaveParameter(this,"index_modify_pay_pwd","修改支付密码");
    }

    private void initView() {
        new TitleView(this, "修改支付密码").showBackButton();
        edtOldPayPwd = (EditText) findViewById(R.id.edt_old_pay_pwd);
        // edtMorePayPwd is bound to the first new-password field and edtPayPwd to the confirmation
        // field; the checks in judgeEdtInputData read the fields through this binding.
        edtMorePayPwd = (EditText) findViewById(R.id.edt_new_pay_pwd);
        edtPayPwd = (EditText) findViewById(R.id.edt_new_more_pay_pwd);
        btnModify = (Button) findViewById(R.id.btn_modify);

        // Each field gets its own watcher, so an edit in any one of them re-evaluates the button.
        addTextChangeListener(edtOldPayPwd);
        addTextChangeListener(edtMorePayPwd);
        addTextChangeListener(edtPayPwd);
    }

    private void initData() {

        btnModify.setOnClickListener(v -> {
            judgeEdtInputData();
        });

    }

    private void addTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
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

    private void setBtnStatus() {
        // Until the first edit the button keeps whatever state the layout gives it; after that it
        // is enabled only while no field is empty.
        if (!TextUtils.isEmpty(edtPayPwd.getText().toString()) && !TextUtils.isEmpty(edtMorePayPwd.getText().toString()) && !TextUtils.isEmpty(edtOldPayPwd.getText().toString())) {
            btnModify.setEnabled(true);
        } else {
            btnModify.setEnabled(false);
        }
    }

    /**
     * 判断编辑框的输入数据
     */
    private void judgeEdtInputData() {
        String oldPayPwd = edtOldPayPwd.getText().toString();
        String payPwd = edtPayPwd.getText().toString();
        String payMorePwd = edtMorePayPwd.getText().toString();

        // The checks run in order and stop at the first failure, so only one toast appears. An
        // enabled button only means the fields are non-empty, so a five-character old password
        // still stops here.
        if (oldPayPwd.length() != 6) {
            ToastUitl.showShort("请输入原支付密码");
            return;
        } else if (payPwd.length() != 6) {
            ToastUitl.showShort("请输入6位数的新支付密码");
            return;
        } else if (payMorePwd.length() != 6) {
            ToastUitl.showShort("请输入6位数的支付密码");
            return;
        } else if (!payPwd.equals(payMorePwd)) {
            ToastUitl.showShort("两次支付密码不一致");
            edtMorePayPwd.setText("");
            return;
        }else{
            // The activity passes itself as the view that will receive the success or failure
            // callback.
            appPresenter.setOrResetPayPwd(oldPayPwd,payPwd,mConfig.getTuyouUserId(),this);
        }
    }

    /**
     *  显示修改成功的弹窗
     */
    private void showBindingSuccessDialog() {
        // A new dialog is built on each success; getLayoutView reuses the register-success layout
        // and replaces its text and icon.
        mDialog = new BaseDialog(this) {
            @Override
            protected View getLayoutView() {
                View contentView = LayoutInflater.from(ModifyPayPwdActivity.this).inflate(R.layout.dialog_register_success, null);
                ImageView ivIcon = contentView.findViewById(R.id.iv_icon);
                TextView tvRemindMsg = contentView.findViewById(R.id.tv_remind_msg);
                TextView tvBinding = contentView.findViewById(R.id.tv_sure);
                tvRemindMsg.setText("支付密码修改成功");
                ivIcon.setImageResource(R.mipmap.icon_register_success);
                tvBinding.setText("返回");
                tvBinding.setOnClickListener(v -> {
                    mDialog.dismiss();
                    // Calling finish after dismiss returns the user to the previous screen.
                    finish();
                });
                return contentView;
            }
        };
        mDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from outliving the destroyed
        // activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
