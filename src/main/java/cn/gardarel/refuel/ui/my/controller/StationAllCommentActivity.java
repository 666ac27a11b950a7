/*
 * Shows all comments for one merchant as a paged vertical list. Callers start it through jump2Me
 * with the merchant id. The base activity takes the layout, title, adapter and layout manager from
 * the overrides below. It calls requestLoadData to fetch each page. The presenter is asked for
 * page mPageNum of size mPageSize, using the stored merchant id.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.base.BaseRecyclerViewActivity;
import cn.gardarel.refuel.ui.my.adapter.StationCommentAdapter;
import cn.gardarel.refuel.ui.my.presenter.StationCommentPresenter;
import cn.gardarel.refuel.ui.my.view.IStationCommentView;

public class StationAllCommentActivity extends BaseRecyclerViewActivity<IStationCommentView, StationCommentPresenter> implements IStationCommentView {

    /**
     * 跳转传递数据
     */
    private static final String DATA_KEY = "data.key";
    private String mMerchantId;

    public static void jump2Me(Context context, String merchantId) {
        Intent intent = new Intent(context, StationAllCommentActivity.class);
        intent.putExtra(DATA_KEY, merchantId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // Stays null if the activity is started without the extra. That null is then passed to the
        // presenter on every page request.
        mMerchantId = getIntent().getStringExtra(DATA_KEY);
    }



    @Override
    protected StationCommentPresenter createPresenter() {
        return new StationCommentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_station_all_comment;
    }

    @Override
    public RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected String setTtitle() {
        return "全部评价";
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new StationCommentAdapter();
    }

    @Override
    protected void requestLoadData() {
        // mPageNum and mPageSize are inherited paging state, so each call fetches whichever page
        // the base activity currently points at for this merchant.
        appPresenter.getCommentInfor(mMerchantId, this, mPageNum, mPageSize);
    }
}
