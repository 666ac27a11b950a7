/*
 * Shows the newcomer coupons a user can claim and lets them claim one. onCreate builds the list
 * and placeholder, then asks the presenter for the list, and the presenter answers through the
 * INewCustomerCouponView callbacks below. A list result either fills the adapter or shows the
 * empty placeholder. A successful claim sends a fresh list request, and tapping the placeholder
 * retries the load.
 */
package cn.gardarel.refuel.ui.home.controller;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.NewCustomerCouponBean;
import cn.gardarel.refuel.ui.home.adapter.NewCustomerCouponAdapter;
import cn.gardarel.refuel.ui.home.persenter.NewCustomerCouponPresenter;
import cn.gardarel.refuel.ui.home.view.INewCustomerCouponView;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.PlaceholderView;
import cn.gardarel.refuel.view.TitleView;

import java.util.List;

/**
 * 领取新人优惠券
 */
public class NewCustomerCouponActivity
        extends BaseMVPActivity<INewCustomerCouponView, NewCustomerCouponPresenter>
        implements INewCustomerCouponView, NewCustomerCouponAdapter.OnItemClickListener, View.OnClickListener {

    private RecyclerView mRVCoupon;
    private NewCustomerCouponAdapter mCouponAdapter;
    private PlaceholderView mPVPlaceholder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_customer_coupon);
        initView();
        initData();
    }

    private void initView() {
        TitleView titleView = new TitleView(this,"新人优惠券");
        titleView.showBackButton();
        mRVCoupon = findViewById(R.id.rv_new_customer_coupon);
        mPVPlaceholder = findViewById(R.id.pv_placeholder);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mCouponAdapter = new NewCustomerCouponAdapter(this);
        mRVCoupon.setLayoutManager(layoutManager);
        mRVCoupon.setAdapter(mCouponAdapter);
        // The activity itself receives both item taps and placeholder taps, which are routed to
        // onItemClick and onClick.
        mCouponAdapter.setOnItemClickListener(this);
        mPVPlaceholder.setOnClickListener(this);
    }

    private void initData(){
        // The request is asynchronous; the result arrives in getCouponListSuccess or
        // getCouponListFailed.
        appPresenter.getCouponList(this);
    }

    @Override
    protected NewCustomerCouponPresenter createPresenter() {
        return new NewCustomerCouponPresenter();
    }

    @Override
    public void getCouponListSuccess(List<NewCustomerCouponBean> list) {
        // Null and empty lists are handled alike: the list is hidden and the placeholder is shown,
        // while the adapter keeps whatever rows it had before.
        if(list == null || list.size() == 0){
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data,"暂无可领取的优惠券");
            mRVCoupon.setVisibility(View.GONE);
        }else{
            mRVCoupon.setVisibility(View.VISIBLE);
            mCouponAdapter.updateData(list);
            mPVPlaceholder.hidePlaceholderView();
        }
    }

    @Override
    public void getCouponListFailed(int code, String msg) {
        // A failure only shows a toast; the list and placeholder stay as they were.
        ToastUitl.showShort("网络错误"+msg);
    }

    @Override
    public void getCouponSuccess() {
        ToastUitl.showShort("领取成功");
        // The whole list is requested again after a claim, so the adapter is refilled with fresh
        // data.
        appPresenter.getCouponList(this);
    }

    @Override
    public void getCouponFailed(String msg) {
        ToastUitl.showShort("领取失败"+msg);
    }

    @Override
    public void onItemClick(NewCustomerCouponBean bean) {
        // Only coupons with useType 1 start a claim; taps on any other type do nothing. The
        // numeric id is sent as a string.
        if(bean.useType == 1){
            appPresenter.getCoupon(this, bean.id+"");
        }
    }

    @Override
    public void onClick(View v) {
        // The placeholder doubles as a retry button, so tapping the empty-state view reloads the
        // list.
        if(v.getId() == R.id.pv_placeholder){
            appPresenter.getCouponList(this);
        }
    }
}
