/*
 * List of the user's fuel orders with a summary header showing total amount and order count.
 * Paging, refresh and the placeholder come from BaseRecyclerViewFragment. requestLoadData asks the
 * presenter for the summary on the first page only and for each page of orders, and the results
 * come back through the IOrderView callbacks. Row taps open order details for finished orders or
 * the pay-result query for pending ones. An OK result from that query, or an RxBus message of type
 * 38 from the comment screen, reloads the list, and a scroll listener fades in a second title as
 * the content scrolls.
 */
package cn.gardarel.refuel.ui.order.controller;

import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseAdapter;
import cn.gardarel.refuel.base.BaseRecyclerViewFragment;
import cn.gardarel.refuel.constant.CommonConstant;
import cn.gardarel.refuel.ui.gas.controller.PayResultQueryActivity;
import cn.gardarel.refuel.ui.order.adapter.OilOrderAdapter;
import cn.gardarel.refuel.ui.order.model.OrderSumBean;
import cn.gardarel.refuel.ui.order.presenter.OilOrderPresenter;
import cn.gardarel.refuel.ui.order.view.IOrderView;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.ToastUitl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 我的订单
 *
 */
public class OrderFragment extends BaseRecyclerViewFragment<IOrderView, OilOrderPresenter> implements IOrderView,
        OilOrderAdapter.OnOrderItemClickListener {

    /**
     * Request code matched in onActivityResult to recognise the return from the pay-result query.
     */
    private static final int REQUET_CODE = 4;
    private TextView tvOrderMoneySum;
    private TextView tvRefuelTimeSum;
    private TextView tvTitle;
    private TextView tvScrollTitle;
    private NestedScrollView scrollOrder;
    /**
     * Measured height of tvTitle, refreshed on each global layout; it is the scroll distance over
     * which the scroll title fades in.
     */
    private float mTitleHeight;
    private int mScrollY = 0;

    @Override
    protected String setTtitle() {
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvOrderMoneySum = mRootView.findViewById(R.id.tv_refuel_total_money);
        tvRefuelTimeSum = mRootView.findViewById(R.id.tv_refuel_sum);
        tvTitle = mRootView.findViewById(R.id.tv_title);
        tvScrollTitle = mRootView.findViewById(R.id.tv_scroll_title);
        scrollOrder = mRootView.findViewById(R.id.scroll_order);
    }

    @Override
    protected void initData() {
        super.initData();

        // Guarded inside, so a repeated initData does not add a second subscription.
        registerOrderCommentSuccessEvent();

        tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTitleHeight = tvTitle.getMeasuredHeight();
            }
        });
        scrollOrder.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mScrollY = scrollY;
                // Opacity grows with scroll distance, e.g. a title 120 px high and scrollY 60
                // gives alpha 0.5, reaching full opacity at scrollY 120.
                tvScrollTitle.setAlpha(scrollY / mTitleHeight);
            }
        });

    }

    @Override
    protected void lazyLoad() {
        setEmptyList();
        super.lazyLoad();
    }

    @Override
    public RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected OilOrderPresenter createPresenter() {
        return new OilOrderPresenter();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new OilOrderAdapter(this);
    }

    @Override
    protected void requestLoadData() {
        // The summary covers all orders, so it is fetched only with page 1 and skipped when
        // loading later pages.
        if (mPageNum == 1) {
            mAppPresenter.getOilOrderSum(mConfig.getUserId(), getActivity());
        }
        mAppPresenter.getOrderList(mConfig.getUserId(), mPageNum, mPageSize, getActivity());
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_oil_order;
    }

    @Override
    public void onRefreshSuccess(List beans) {
        mSRLRefresh.finishRefresh();
        // An empty first result hides the list behind the placeholder. Otherwise the list replaces
        // the adapter's contents, and load-more is enabled only in this branch.
        if (beans == null || beans.size() == 0) {
            //暂无数据
            mRecyclerView.setVisibility(View.GONE);
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_no_order_record, "暂无订单记录");
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mPVPlaceholder.hidePlaceholderView();
            mSRLRefresh.setEnableLoadMore(true);
            mAdapter.setNewList(beans);
        }
    }

    @Override
    public void getOilOrderSumSuccess(OrderSumBean bean) {
        tvOrderMoneySum.setText(CommonConstant.getMoney(bean.getOrderAmountTotal()));
        // The count is turned into a String so that setText shows the number instead of treating
        // it as a resource id.
        tvRefuelTimeSum.setText(bean.getOrderCount() + "");
    }

    @Override
    public void getOilOrderSumFailed(String reason) {
        ToastUitl.showShort(reason);
    }


    @Override
    public void onOrderItemClick(int orderStatus, String orderNo) {
        // Status 2 (finished) opens details, status 0 (paying) opens the pay query and waits for
        // its result, and 1 or any other value does nothing.
        if (orderStatus == 2) {
            RefuelOrderDetailActivity.openActivity(mContext, orderNo);
        } else if (orderStatus == 0) {
            startActivityForResult(PayResultQueryActivity.getIntent(getActivity(), orderNo), REQUET_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the pay query triggers a reload.
        if (requestCode == REQUET_CODE && resultCode == getActivity().RESULT_OK) {
            lazyLoad();
        }
    }

    private Disposable mDisposable;

    private void registerOrderCommentSuccessEvent() {
        // Subscribes only when there is no live subscription yet.
        if (mDisposable == null || mDisposable.isDisposed()) {
            mDisposable = RxBus.getInstance().toObservable(RxBusMessage.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RxBusMessage>() {
                        @Override
                        public void accept(cn.gardarel.refuel.utils.RxBusMessage rxBusMessage) throws Exception {
                            // 38: order comment succeeded
                            if (rxBusMessage.getMessageType() == 38) {
                                // Scrolls to the top before reloading so the refreshed first page,
                                // with the newly rated order, is in view.
                                mRecyclerView.scrollToPosition(0);
                                lazyLoad();
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Disposed here so the bus stops calling into this fragment's views after it is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
