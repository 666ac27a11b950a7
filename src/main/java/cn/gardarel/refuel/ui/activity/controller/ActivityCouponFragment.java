/*
 * Shows a list of coupons in a vertical RecyclerView and, when one is tapped, asks the presenter
 * for that coupon's details using the item's foreign type and key. The presenter answers through
 * the ICouponDetailsView callbacks at the end: a success opens a details dialog through the shared
 * CouponDetailsDialogHelper, and a failure shows the message as a short toast. The host must let
 * initData run before calling setCouponFromSource or setCouponToRv, because both use the adapter
 * created there.
 */
package cn.gardarel.refuel.ui.activity.controller;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPFragment;
import cn.gardarel.refuel.model.CouponInforBean;
import cn.gardarel.refuel.model.NoOilCouponDetailsBean;
import cn.gardarel.refuel.model.OilCouponDetailsBean;
import cn.gardarel.refuel.model.WashCarCouponDetailsBean;
import cn.gardarel.refuel.ui.activity.adapter.CouponGiveAdapter;
import cn.gardarel.refuel.ui.activity.presenter.CouponDetailsPresenter;
import cn.gardarel.refuel.ui.activity.view.ICouponDetailsView;
import cn.gardarel.refuel.utils.ToastUitl;

import java.util.List;

/**
 * 优惠券Fragment
 */

public class ActivityCouponFragment extends BaseMVPFragment<ICouponDetailsView, CouponDetailsPresenter<ICouponDetailsView>>
        implements ICouponDetailsView {

    private RecyclerView rvCoupon;
    private TextView tvCouponTypeName;
    private CouponGiveAdapter mAdapter;
    private CouponDetailsDialogHelper mDialogHelper;

    @Override
    protected CouponDetailsPresenter createPresenter() {
        return new CouponDetailsPresenter<>();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_activity_coupon;
    }

    @Override
    protected void initViews() {
        rvCoupon = (RecyclerView) mRootView.findViewById(R.id.rv_coupon);
        tvCouponTypeName = (TextView) mRootView.findViewById(R.id.tv_type_name);
    }

    @Override
    protected void initData() {
        // The dialog helper is built once here and reused by every success callback below.
        mDialogHelper = new CouponDetailsDialogHelper(getActivity());
        rvCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) rvCoupon.getItemAnimator()).setSupportsChangeAnimations(false);
        rvCoupon.setAdapter(mAdapter = new CouponGiveAdapter());
    }

    /**
     * 设置券来源，做一些差异化
     */
    public void setCouponFromSource(int type) {
        // The source is passed to the adapter first. Only source 12 also restyles the heading, to
        // the first-recharge reward title in white; any other value leaves the layout's heading as
        // it is.
        mAdapter.setCouponFromSource(type);
        if (type == 12) {
            tvCouponTypeName.setText("——首充奖励——");
            tvCouponTypeName.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    public void setCouponToRv(List<CouponInforBean> poolList) {
        mAdapter.setNewList(poolList);
        // The listener is replaced on each call, so only the handler set with the latest list is
        // active.
        mAdapter.setOnItemClickListener(item -> {
            // Foreign type 1 fetches oil coupon details, 2 fetches car-wash details and 3 fetches
            // non-oil details. Any other value does nothing, so that coupon opens no dialog.
            switch (item.getForeignType()) {
                case 1:
                    mAppPresenter.getOilCouponDetails(item.getForeignKey(), getActivity());
                    break;
                case 2:
                    mAppPresenter.getWashCarCouponDetails(item.getForeignKey(), getActivity());
                    break;
                case 3:
                    mAppPresenter.getNoOilCouponDetails(item.getForeignKey(), getActivity());
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Presenter callback for foreign type 1. Each success callback below hands its bean to the
     * same dialog helper, and each failure callback toasts the presenter's message.
     */
    @Override
    public void getOilCouponDetailsSuccess(OilCouponDetailsBean bean) {
        mDialogHelper.showDetailsDialog(bean);
    }

    @Override
    public void getOilCouponDetailsFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void getNoOilCouponDetailsSuccess(NoOilCouponDetailsBean bean) {
        mDialogHelper.showDetailsDialog(bean);
    }

    @Override
    public void getNoOilCouponDetailsFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void getWashCarCouponDetailsSuccess(WashCarCouponDetailsBean bean) {
        mDialogHelper.showDetailsDialog(bean);
    }

    @Override
    public void getWashCarCouponDetailsFailed(String msg) {
        ToastUitl.showShort(msg);
    }
}
