package cn.gardarel.refuel.ui.home.controller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.base.BaseRecyclerViewActivity;
import cn.gardarel.refuel.ui.home.adapter.LimitDiscountAdapter;
import cn.gardarel.refuel.ui.my.presenter.DiscountListPresenter;
import cn.gardarel.refuel.ui.my.view.IDiscountListView;

public class LimitDiscountActivity extends BaseRecyclerViewActivity<IDiscountListView, DiscountListPresenter> implements IDiscountListView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public RecyclerView.LayoutManager setLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(LimitDiscountActivity.this);
        return layoutManager;
    }

    @Override
    protected String setTtitle() {
        return "限时直降";
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new LimitDiscountAdapter();
    }

    @Override
    protected void requestLoadData() {
        appPresenter.getLimitDiscountActivityList(mPageNum, mConfig.getEnterpriseId(), this);
    }

    @Override
    protected DiscountListPresenter createPresenter() {
        return new DiscountListPresenter();
    }
}
