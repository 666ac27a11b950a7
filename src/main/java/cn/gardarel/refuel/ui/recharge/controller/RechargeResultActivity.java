/*
 * Shows the outcome of a recharge whose result was not a plain success, and polls for it while it
 * is still pending. It starts from a status, reason and order number in its intent; setData turns
 * the status into the visible layout. In the pending state timeLoop asks the presenter for the
 * order every few seconds, and the query button asks on demand. Each presenter answer updates the
 * status and calls setData again, which on success hands off to RechargeSuccActivity. Leaving
 * while pending posts bus message type 49 so the RechargeConfirmActivity still open beneath also
 * closes.
 */
package cn.gardarel.refuel.ui.recharge.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.recharge.model.RechargeOrderDetail;
import cn.gardarel.refuel.ui.recharge.presenter.RechargeOrderDetailPresenter;
import cn.gardarel.refuel.ui.recharge.view.IRechargeOrderDetailView;
import cn.gardarel.refuel.utils.ClickUtils;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.TitleView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RechargeResultActivity extends BaseMVPActivity<IRechargeOrderDetailView, RechargeOrderDetailPresenter> implements IRechargeOrderDetailView, View.OnClickListener {

    private LinearLayout layout_open_failure;

    private TextView tv_reason;
    private Button btn_recharge_query;

    private TitleView titleView;//头部标题栏

    private LinearLayout layout_open_query;
    //0充值失败
    //1充值成功
    //-1充值结果查询中
    public static final int OPEN_STATE_FAILURE = 0;
    public static final int OPEN_STATE_SUCC = 1;
    public static final int OPEN_STATE_QUERY = -1;

    /**
     * Holds one of the OPEN_STATE values; it decides both the layout and whether back and query
     * clicks do anything.
     */
    private int status;//充值状态
    private String reason;//失败原因信息
    private String rechargeNo;//充值订单编号
    /**
     * The polling subscription; it stays null unless the screen opened in the query state.
     */
    private Disposable mDisposable;

    /**
     * RechargeConfirmActivity passes a null rechargeNo when the order call failed, always together
     * with the failure status.
     */
    public static void openActivity(Context context, int status, String reason, String rechargeNo) {
        Intent intent = new Intent(context, RechargeResultActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("reason", reason);
        intent.putExtra("rechargeNo", rechargeNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_result);
        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents() {
    }

    private void initView() {
        // The activity is given to showBackButton as listener, and onClick handles the
        // btn_title_back id; setData retitles the screen on failure.
        titleView = new TitleView(this, "充值中").showBackButton(this);
        layout_open_failure = (LinearLayout) findViewById(R.id.layout_open_failure);
        layout_open_query = (LinearLayout) findViewById(R.id.layout_open_query);

        tv_reason = (TextView) findViewById(R.id.tv_reason);
        btn_recharge_query = (Button) findViewById(R.id.btn_recharge_query);
        btn_recharge_query.setOnClickListener(this);
    }

    private void initData() {
        // A missing status extra falls back to failure.
        status = getIntent().getIntExtra("status", OPEN_STATE_FAILURE);
        reason = getIntent().getStringExtra("reason");
        rechargeNo = getIntent().getStringExtra("rechargeNo");
        // A null detail is enough here, because the success case only acts when a detail is given.
        setData(null);
        if (status == OPEN_STATE_QUERY) {
            // Polling starts only for the query state.
            timeLoop();
        }
    }

    private void setData(RechargeOrderDetail rechargeOrderDetail) {
        switch (status) {
            case OPEN_STATE_QUERY://查询中

                layout_open_query.setVisibility(View.VISIBLE);
                layout_open_failure.setVisibility(View.GONE);
                btn_recharge_query.setText("查询充值结果");
                break;
            case OPEN_STATE_FAILURE://充值失败

                layout_open_query.setVisibility(View.GONE);
                layout_open_failure.setVisibility(View.VISIBLE);
                tv_reason.setText(reason);
                // The failure layout hides the query button, so no further queries can be started.
                btn_recharge_query.setVisibility(View.GONE);
                titleView.setTitle("充值失败");
                break;
            case OPEN_STATE_SUCC://充值成功

                // Success hands off to the success screen and finishes this one; without a detail
                // it does nothing.
                if (rechargeOrderDetail != null) {
                    RechargeSuccActivity.openActivity(RechargeResultActivity.this, rechargeOrderDetail);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_title_back://返回上一级界面

                // Only in the pending state is the confirm screen left beneath, so the close
                // message finishes it too; after a failure, back returns to the confirm screen.
                if (status == OPEN_STATE_QUERY) {
                    sendCloseActivityMessage();
                }
                finish();
                break;
            case R.id.btn_recharge_query://重新查询充值结果

                if (status == OPEN_STATE_QUERY) {
                    // Manual queries pass false, so a still-pending answer shows a toast instead
                    // of staying silent.
                    getRechargeResult(false);
                }
                break;
        }
    }

    private void getRechargeResult(boolean isLoop) {
        appPresenter.getRechargeOrderDetail(this, rechargeNo, isLoop);
    }

    @Override
    protected RechargeOrderDetailPresenter createPresenter() {
        return new RechargeOrderDetailPresenter();
    }

    @Override
    public void getRechargeOrderDetailSuccess(RechargeOrderDetail rechargeOrderDetail, boolean isLoop) {
        if (rechargeOrderDetail != null) {
            // Status 0 keeps the pending state: a polling answer shows nothing and polling
            // continues, a manual one shows a toast. Status 2 becomes success and any other value
            // becomes failure with a fixed reason; both stop polling before setData switches the
            // screen.
            if (rechargeOrderDetail.getStatus() == 0) {
                // 轮询中仍在处理时继续轮询，不提示
                if (!isLoop) {
                    status = OPEN_STATE_QUERY;
                    String msg = "正在处理中，请稍后查询";
                    ToastUitl.showShort(msg);
                }
            } else {
                if (rechargeOrderDetail.getStatus() == 2) {
                    status = OPEN_STATE_SUCC;
                    if (mDisposable != null) {
                        mDisposable.dispose();
                    }
                } else {
                    status = OPEN_STATE_FAILURE;
                    reason = "充值失败";
                    if (mDisposable != null) {
                        mDisposable.dispose();
                    }
                }
            }
            // Runs after every non-null answer; for a pending answer it redraws the same query
            // layout.
            setData(rechargeOrderDetail);
        } else {
            ToastUitl.showShort("后台返回数据格式错误！");
        }
    }

    @Override
    public void getRechargeOrderDetailFailed(String reason, boolean isLoop) {
        // A failed query only shows a toast; the polling subscription keeps running, so later
        // ticks query again.
        ToastUitl.showShort(reason);
    }

    private void timeLoop() {
        // intervalRange(1, 10, 1, 3, SECONDS) emits ten ticks, the first after 1 second and then
        // every 3 seconds, so queries go out at about 1, 4, 7 … 28 seconds and then stop even if
        // the order is still pending, leaving the query button. The mapped tick value is not used.
        mDisposable = Observable.intervalRange(1, 10, 1, 3, TimeUnit.SECONDS)//轮询
                .map(aLong -> aLong + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    getRechargeResult(true);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops ticks from calling the presenter after the screen is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    //充值结果查询中，点击返回按钮，发送关闭充值界面的通知
    private void sendCloseActivityMessage() {
        // Type 49 is the message RechargeConfirmActivity finishes on.
        RxBus.getInstance().post(new RxBusMessage(49));
    }
}
