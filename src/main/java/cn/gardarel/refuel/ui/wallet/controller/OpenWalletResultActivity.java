/*
 * Shows the outcome of a wallet-opening request (success, failure or pending review) chosen by the
 * status extra, and drives one button whose action depends on that status. setData switches the
 * visibility of three layouts and sets the button label, and onClick dispatches on the same status
 * field. Presenter callbacks either navigate to another page or, for the progress query, rewrite
 * status and reason and call setData again, so the screen changes state in place.
 */
package cn.gardarel.refuel.ui.wallet.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.wallet.model.OpenAccountQuery;
import cn.gardarel.refuel.ui.wallet.presenter.OpenWalletResultPresenter;
import cn.gardarel.refuel.ui.wallet.view.IOpenWalletResultView;
import cn.gardarel.refuel.utils.ClickUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.TitleView;

public class OpenWalletResultActivity extends BaseMVPActivity<IOpenWalletResultView, OpenWalletResultPresenter> implements IOpenWalletResultView, View.OnClickListener {

    private LinearLayout layout_open_succ, layout_open_failure, layout_open_query;
    private TextView tv_reason;
    private Button btn_again_open;

    /**
     * Holds one of the three OPEN_STATE constants. getOpenAccountQuerySuccess can change it, so
     * later clicks follow the new state.
     */
    private int status;
    private String reason, mobileNo;
    public static final int OPEN_STATE_FAILURE = 0;
    public static final int OPEN_STATE_SUCC = 1;
    public static final int OPEN_STATE_QUERY = -1;

    public static void openActivity(Context context, int status, String reason, String mobileNo) {
        Intent intent = new Intent(context, OpenWalletResultActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("reason", reason);
        intent.putExtra("mobileNo", mobileNo);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openwallet_result);
        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents() {

    }

    private void initView() {
        new TitleView(this, "开通钱包").showBackButton();
        layout_open_succ = findViewById(R.id.layout_open_succ);
        layout_open_failure = findViewById(R.id.layout_open_failure);
        layout_open_query = findViewById(R.id.layout_open_query);
        tv_reason = findViewById(R.id.tv_reason);
        btn_again_open = findViewById(R.id.btn_again_open);
        btn_again_open.setOnClickListener(this);
    }

    private void initData() {
        // A missing status extra defaults to 0, which is OPEN_STATE_FAILURE, so the failure layout
        // shows with whatever reason arrived, possibly null.
        status = getIntent().getIntExtra("status", 0);
        reason = getIntent().getStringExtra("reason");
        mobileNo = getIntent().getStringExtra("mobileNo");
        setData();

    }

    private void setData() {
        // A status other than the three constants matches no case and leaves the layouts and label
        // as the layout file set them.
        switch (status) {
            case OPEN_STATE_SUCC:
                layout_open_query.setVisibility(View.GONE);
                layout_open_succ.setVisibility(View.VISIBLE);
                layout_open_failure.setVisibility(View.GONE);
                btn_again_open.setText("开通无卡支付即可支付");
                break;
            case OPEN_STATE_FAILURE:
                layout_open_query.setVisibility(View.GONE);
                layout_open_succ.setVisibility(View.GONE);
                layout_open_failure.setVisibility(View.VISIBLE);
                tv_reason.setText(reason);
                btn_again_open.setText("重新开通");
                break;
            case OPEN_STATE_QUERY:
                layout_open_query.setVisibility(View.VISIBLE);
                layout_open_succ.setVisibility(View.GONE);
                layout_open_failure.setVisibility(View.GONE);
                btn_again_open.setText("查询进度");
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_again_open:
                if (ClickUtils.isFastDoubleClick()) return;
                switch (status) {
                    case OPEN_STATE_SUCC:
                        // In the success state the presenter checks the no-card payment protocol.
                        // Its success callback only toasts, and its failure callback opens the
                        // enrolment page.
                        appPresenter.protocolMaintenance(this, mConfig.getUserId());
                        break;
                    case OPEN_STATE_FAILURE:
                        // After a failure the flow restarts from the upload page, and this page
                        // closes so it is not left in the back stack.
                        UploadPhoneidActivity.openActivity(this);
                        finish();
                        break;
                    case OPEN_STATE_QUERY:
                        appPresenter.getOpenAccountQuery(this, mConfig.getUserId());
                        break;
                }
                break;
        }
    }

    @Override
    protected OpenWalletResultPresenter createPresenter() {
        return new OpenWalletResultPresenter();
    }

    @Override
    public void protocolMaintenanceSuccess() {
        ToastUitl.showShort("您已开通无卡快捷支付，无需重复开通");
    }

    @Override
    public void protocolMaintenanceFail(String message) {
        // The failure callback is the route into no-card payment enrolment; the message itself is
        // not shown.
        OpenNoCardPayActivity.openActivity(this, mobileNo);
        finish();
    }

    @Override
    public void getOpenAccountQuerySuccess(OpenAccountQuery openAccountQuery) {
        if (openAccountQuery != null) {
            // appStatus 1 or 2 sets -1 (OPEN_STATE_QUERY) and 4 sets 1 (OPEN_STATE_SUCC). Any
            // other value becomes failure with a fixed reason, so appStatus 3 shows the failure
            // layout with "开户失败".
            if (openAccountQuery.getAppStatus() == 1 || openAccountQuery.getAppStatus() == 2) {
                status = -1;
                String msg = "资质审核中，请稍后查询";
                ToastUitl.showShort(msg);
            } else if (openAccountQuery.getAppStatus() == 4) {
                status = 1;
            } else {
                status = OPEN_STATE_FAILURE;
                reason = "开户失败";
            }
            setData();
        } else {
            String msg = "后台返回数据格式错误！";
            ToastUitl.showShort(msg);
        }
    }

    @Override
    public void getOpenAccountQueryFail(String message) {
        ToastUitl.showShort(message);
    }
}
