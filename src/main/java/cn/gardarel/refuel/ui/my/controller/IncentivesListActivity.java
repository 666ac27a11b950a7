/*
 * Paged list of the income and spending entries of the incentive fund for the current user at the
 * selected enterprise and station. BaseRecyclerViewActivity requests pages through requestLoadData
 * and shows them through IncentivesListAdapter. The balance callbacks of the shared
 * IIncentivesListView do nothing here.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.base.BaseRecyclerViewActivity;
import cn.gardarel.refuel.model.IncentiveBalance;
import cn.gardarel.refuel.ui.my.adapter.IncentivesListAdapter;
import cn.gardarel.refuel.ui.my.presenter.IncentivesListPresenter;
import cn.gardarel.refuel.ui.my.view.IIncentivesListView;
import cn.gardarel.refuel.utils.UmTrackUtils;

public class IncentivesListActivity extends BaseRecyclerViewActivity<IIncentivesListView, IncentivesListPresenter>
        implements IIncentivesListView {

    /**
     * Only builds the intent; the caller has to start it.
     */
    public static Intent getInstance(Context context) {
        Intent intent = new Intent(context, IncentivesListActivity.class);
        return intent;
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(IncentivesListActivity.this,"index_incentives_list","鼓励金_收支明细");
    }

    @Override
    protected IncentivesListPresenter createPresenter() {
        return new IncentivesListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_incentives_list;
    }

    @Override
    public RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected String setTtitle() {
        // The tracking event fires whenever the base class asks for the title, not from onCreate,
        // so it runs as often as this method is called.
        UMCustomEvents();
        return "鼓励金收支明细";
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new IncentivesListAdapter();
    }

    @Override
    protected void requestLoadData() {
        // The argument order matters: enterprise, station and user ids, then page number and page
        // size, with this activity as the view that receives the results.
        appPresenter.getUserFlowmeterList(
                mConfig.getEnterpriseId(),
                mConfig.getSelectStationId(),
                mConfig.getTuyouUserId(),
                mPageNum, mPageSize, this);
    }

    @Override
    public void getIncentiveBalanceSuccess(IncentiveBalance result) {

    }

    @Override
    public void getIncentiveBalanceFailed(String msg) {

    }
}
