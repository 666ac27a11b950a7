package cn.gardarel.refuel.ui.home.controller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.base.BaseRecyclerViewActivity;
import cn.gardarel.refuel.base.IBaseRecyclerView;
import cn.gardarel.refuel.ui.home.adapter.IntegralActivityAdapter;
import cn.gardarel.refuel.ui.home.persenter.IntegralActivityPresenter;

public class IntegralActivity extends BaseRecyclerViewActivity<IBaseRecyclerView, IntegralActivityPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public RecyclerView.LayoutManager setLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(IntegralActivity.this);
        return layoutManager;
    }

    @Override
    protected String setTtitle() {
        return "积分活动";
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new IntegralActivityAdapter();
    }

    @Override
    protected void requestLoadData() {
        appPresenter.getIntegralActivityList(mConfig.getEnterpriseId(), mPageNum, this);
        appPresenter.getIntegralDeductionActivityList(mConfig.getEnterpriseId(), mPageNum, this);
    }

    @Override
    protected IntegralActivityPresenter createPresenter() {
        return new IntegralActivityPresenter();
    }
}
