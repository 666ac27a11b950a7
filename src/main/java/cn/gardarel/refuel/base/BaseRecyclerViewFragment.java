/*
 * Base fragment for a paged list with pull-to-refresh and load-more. initViews looks up the
 * refresh layout, list and placeholder, and initData then wires the layout manager, adapter and
 * listener onto those views, so it must run after initViews. lazyLoad starts a refresh, and each
 * refresh or load-more sets mPageNum before calling the subclass's requestLoadData. The results
 * come back through the IBaseRecyclerView callbacks, which stop the spinner and switch between
 * list and placeholder.
 */
package cn.gardarel.refuel.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.view.MySmartRefreshLayout;
import cn.gardarel.refuel.view.PlaceholderView;
import cn.gardarel.refuel.view.TitleView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public abstract class BaseRecyclerViewFragment<V extends IBaseRecyclerView, T extends BaseMVPPresenter<V>> extends BaseMVPFragment<V, T> implements IBaseRecyclerView, OnRefreshLoadMoreListener {

    protected RecyclerView mRecyclerView;
    protected MySmartRefreshLayout mSRLRefresh;
    protected PlaceholderView mPVPlaceholder;
    /**
     * Page requested by requestLoadData: reset to 1 on refresh, plus one per load-more, and minus
     * one when a load-more fails, so a failed page 3 returns to 2 and the next load-more asks for
     * 3 again.
     */
    protected int mPageNum = 1;
    protected int mPageSize = 10;
    protected BaseAdapter mAdapter;
    /**
     * Title text for the TitleView, used only while isShowTitleBar returns true.
     */
    protected abstract String setTtitle();

    /**
     * Called after mPageNum is set for both refresh and load-more; the outcome is expected back
     * through the IBaseRecyclerView callbacks.
     */
    protected abstract void requestLoadData();

    protected abstract BaseAdapter createAdapter();

    @Override
    protected void lazyLoad() {
        // Triggers the refresh listener registered in initData, which starts again from page 1.
        mSRLRefresh.autoRefresh();
    }

    @Override
    protected void initViews() {
        if (isShowTitleBar()) {
            new TitleView(getActivity(), setTtitle()).showBackButton();
        }
        mSRLRefresh = mRootView.findViewById(R.id.srl_refresh);
        mRecyclerView = mRootView.findViewById(R.id.rv_content);
        mPVPlaceholder = mRootView.findViewById(R.id.pv_placeholder);
    }

    protected boolean isShowTitleBar() {
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageNum = 1;
        requestLoadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPageNum++;
        requestLoadData();
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(setLayoutManager());
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = createAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The listener is set last, so no refresh can reach requestLoadData before the adapter
        // exists.
        mSRLRefresh.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 必须重写这个方法，返回LayoutManager
     * @return
     */
    public abstract RecyclerView.LayoutManager setLayoutManager();

    /**
     * 是否展示自定义没有数据的占位图
     * @return
     */
    protected boolean showSelfDefinedNoDataView() {
        return false;
    }

    /**
     * 展示自定义没有数据占位图id
     * @return
     */
    protected int showSelfDefinedNoDataResId() {
        return 0;
    }

    /**
     * 展示自定义没有数据占位文字提醒
     * @return
     */
    protected String showSelfDefinedNoDataRemind() {
        return "";
    }

    @Override
    public void onRefreshSuccess(List list) {
        // The refresh spinner is stopped first, so it ends in both the empty and the non-empty
        // branch.
        mSRLRefresh.finishRefresh();
        // 判断list是否为空，
        if (list == null || list.size() == 0) {
            mSRLRefresh.setVisibility(View.GONE);
            // Subclasses that return true here supply their own image and text; otherwise the
            // stock no-data placeholder is shown.
            if (showSelfDefinedNoDataView()) {
                mPVPlaceholder.showPlaceholderView(showSelfDefinedNoDataResId(), showSelfDefinedNoDataRemind());
            } else {
                mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无数据");
            }
        } else {
            mSRLRefresh.setVisibility(View.VISIBLE);
            mPVPlaceholder.hidePlaceholderView();
            // Load-more is enabled again on each non-empty refresh.
            mSRLRefresh.setEnableLoadMore(true);
            // 数据大于0，刷新adapter
            mAdapter.setNewList(list);
        }
    }

    @Override
    public void onRefreshFail() {
        mSRLRefresh.finishRefresh();
        // Tapping the failure placeholder hides it and refreshes again from page 1.
        mPVPlaceholder.setOnClickListener(v -> {
            mPVPlaceholder.hidePlaceholderView();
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
        // An empty page changes nothing and does not mark the list as ended; only onLoadMoreEnd
        // does that.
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
        // Rolls back the increment from onLoadMore, so the failed page is requested again.
        mPageNum--;
        mSRLRefresh.finishLoadMore();
    }

    public void setEmptyList(){
        // Clears the list by passing null to the adapter.
        mAdapter.setNewList(null);
    }
}
