/*
 * Shows a paged list of discount activities. The base recycler activity owns the list, paging and
 * title bar. This class supplies the layout, a vertical LinearLayoutManager, the adapter, the
 * title and the request. Each load asks the presenter for page mPageNum of the current enterprise,
 * and results return through IDiscountListView.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.base.BaseRecyclerViewActivity;
import cn.gardarel.refuel.ui.my.adapter.DiscountListAdapter;
import cn.gardarel.refuel.ui.my.presenter.DiscountListPresenter;
import cn.gardarel.refuel.ui.my.view.IDiscountListView;

public class DiscountListActivity extends BaseRecyclerViewActivity <IDiscountListView, DiscountListPresenter> implements IDiscountListView {

    /**
     * Builds the launch intent without starting it, so the caller must start it.
     */
    public static Intent getInstance(Context context, int nDiscountType) {
        Intent instance = new Intent(context, DiscountListActivity.class);
        return instance;
    }


    @Override
    protected DiscountListPresenter createPresenter() {
        return new DiscountListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected String setTtitle() {
        return "优惠活动";
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new DiscountListAdapter();
    }

    @Override
    protected void requestLoadData() {
        // mPageNum is kept by the base class. The enterprise id comes from mConfig, not from the
        // intent.
        appPresenter.getDiscountActivityList(mPageNum, mConfig.getEnterpriseId(), this);
    }
}
