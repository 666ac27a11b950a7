/*
 * Runs a refresh-and-load-more list. onRefresh resets mPageNum to 1 and onLoadMore advances it,
 * and both then call requestLoadData. The onRefresh and onLoadMore callbacks below take the
 * outcome. Refresh results replace the adapter's list, or swap the list for a placeholder when
 * empty or failed. Load-more results are appended, and a failed load-more steps the page back.
 */
package cn.gardarel.refuel.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.view.MySmartRefreshLayout;
import cn.gardarel.refuel.view.PlaceholderView;
import cn.gardarel.refuel.view.TitleView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Base for paged list screens, the Activity form of BaseRecyclerViewFragment: the layout holds
 * srl_refresh, rv_content and pv_placeholder; the first page loads with an animated refresh once
 * the screen is built, and each load-more asks for page mPageNum + 1.
 */
public abstract class BaseRecyclerViewActivity<V extends IBaseRecyclerView, P extends BaseMVPPresenter<V>> extends BaseMVPActivity<V, P> implements IBaseRecyclerView, OnRefreshLoadMoreListener {

    protected RecyclerView mRecyclerView;
    protected MySmartRefreshLayout mSRLRefresh;
    protected PlaceholderView mPVPlaceholder;
    /** 页码从1开始 */
    protected int mPageNum = 1;
    protected int mPageSize = 10;
    protected BaseAdapter mAdapter;

    protected abstract int getLayoutId();

    /** 标题；返回空时不建标题栏（由子类自己建） */
    protected abstract String setTtitle();

    protected abstract void requestLoadData();

    protected abstract BaseAdapter createAdapter();

    public abstract RecyclerView.LayoutManager setLayoutManager();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
        // Must follow initData so that the listener is already set; autoRefresh then fires
        // onRefresh, which loads page 1.
        mSRLRefresh.autoRefresh();
    }

    protected void initView() {
        String title = setTtitle();
        if (!TextUtils.isEmpty(title)) {
            new TitleView(this, title).showBackButton();
        }
        mSRLRefresh = findViewById(R.id.srl_refresh);
        mRecyclerView = findViewById(R.id.rv_content);
        mPVPlaceholder = findViewById(R.id.pv_placeholder);
    }

    protected void initData() {
        mRecyclerView.setLayoutManager(setLayoutManager());
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = createAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mSRLRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Example: after three load-mores mPageNum is 4; a pull to refresh sets it back to 1, so
        // the replaced list starts from the first page.
        mPageNum = 1;
        requestLoadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPageNum++;
        requestLoadData();
    }

    @Override
    public void onRefreshSuccess(List list) {
        mSRLRefresh.finishRefresh();
        // An empty first page hides the list and shows the no-data placeholder; the adapter's
        // previous rows are not cleared.
        if (list == null || list.size() == 0) {
            onRefreshNoData();
        } else {
            mSRLRefresh.setVisibility(View.VISIBLE);
            mPVPlaceholder.hidePlaceholderView();
            mSRLRefresh.setEnableLoadMore(true);
            mAdapter.setNewList(list);
        }
    }

    @Override
    public void onRefreshFail() {
        mSRLRefresh.finishRefresh();
        // Tapping the error placeholder restores the list and retries from page 1 through
        // autoRefresh.
        mPVPlaceholder.setOnClickListener(v -> {
            mPVPlaceholder.hidePlaceholderView();
            mSRLRefresh.setVisibility(View.VISIBLE);
            mSRLRefresh.autoRefresh();
        });
        mSRLRefresh.setVisibility(View.GONE);
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "数据加载失败，请重试");
    }

    @Override
    public void onRefreshNoData() {
        mSRLRefresh.finishRefresh();
        mSRLRefresh.setVisibility(View.GONE);
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无数据");
    }

    @Override
    public void onLoadMoreSuccess(List list) {
        mSRLRefresh.finishLoadMore();
        // An empty page only ends the loading; marking the end of the data is left to
        // onLoadMoreEnd.
        if (list != null && list.size() > 0) {
            mAdapter.addData(list);
        }
    }

    @Override
    public void onLoadMoreEnd() {
        mSRLRefresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onLoadMoreFail() {
        // Steps back so the next load-more asks for the same page again; for example, a failed
        // page 3 leaves mPageNum at 2.
        mPageNum--;
        mSRLRefresh.finishLoadMore();
    }
}
