/*
 * Lists recharge-bonus strategies for the station chosen in mConfig. onCreate binds the
 * RecyclerView and its adapter, and initData requests the strategy list for the enterprise and the
 * selected station. The success callback replaces the adapter's list, while a failure shows the
 * message as a toast.
 */
package cn.gardarel.refuel.ui.activity.controller;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.activity.adapter.RechargeTypeAdapter;
import cn.gardarel.refuel.ui.activity.presenter.RechargeGiveDetailPresenter;
import cn.gardarel.refuel.ui.activity.view.IRechargeGiveDetailView;
import cn.gardarel.refuel.ui.home.model.RechargeStretegy;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.TitleView;

import java.util.List;

public class RechargeGiveDetailActivity extends BaseMVPActivity<IRechargeGiveDetailView,
        RechargeGiveDetailPresenter> implements IRechargeGiveDetailView {

    private RecyclerView rvRecharge;
    /**
     * Created in initView before initData runs, so it exists by the time the success callback
     * replaces its list.
     */
    private RechargeTypeAdapter mAdapter;

    @Override
    protected RechargeGiveDetailPresenter createPresenter() {
        return new RechargeGiveDetailPresenter();
    }


    @Override
    public void getRechargeStrategySuccess(List<RechargeStretegy> response) {
        mAdapter.setNewList(response);
    }

    @Override
    public void getRechargeStrategyFailed(String msg) {
        ToastUitl.showShort(msg);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_give_activity_details);
        initView();
        initData();
        UMCustomEvents();
    }

    /**
     * 友盟打点
     */
    public void UMCustomEvents(){
        UmTrackUtils.umTrackHaveParameter(this,"index_recharge_give_detail","活动详情_充值赠送");
    }

    private void initView() {
        rvRecharge = findViewById(R.id.rv_rechargeGive);

        // Title bar with a back button on a fixed yellow background.
        new TitleView(this, "活动详情").showBackButton().setBgColor(Color.parseColor("#FFE100"));
        rvRecharge.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) rvRecharge.getItemAnimator()).setSupportsChangeAnimations(false);
        rvRecharge.setAdapter(mAdapter = new RechargeTypeAdapter());


    }

    private void initData() {
        // The enterprise id and the selected station id both come from mConfig.
        appPresenter.getRechargeStrategyList(this, mConfig.getEnterpriseId(), mConfig.getSelectStationId());
    }
}
