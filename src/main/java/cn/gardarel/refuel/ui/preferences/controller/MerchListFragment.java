/*
 * Shows one category of merchants as a paged, pull-to-refresh list under an image banner, hosted
 * by MainActivity. getInstance stores the category number in the arguments, onAttach reads it into
 * dictionaryType, and it goes both to the adapter and to every list request. loadData, run from
 * lazyLoad, sets up the banner and click handlers and then starts a refresh. The refresh layout's
 * callbacks move mPageNum and ask the presenter for a page, and the presenter answers through the
 * IMerchListView callbacks, which update the adapter, the placeholder and the refresh layout.
 * loadData needs the views found by initView, since it uses mBanner and the adapter.
 */
package cn.gardarel.refuel.ui.preferences.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPFragment;
import cn.gardarel.refuel.model.BannerBean;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.preferences.adapter.MerchListAdapter;
import cn.gardarel.refuel.ui.preferences.bean.MerchListBean;
import cn.gardarel.refuel.ui.preferences.presenter.MerchListPresenter;
import cn.gardarel.refuel.ui.preferences.view.IMerchListView;
import cn.gardarel.refuel.utils.GlideUtil.GlideImageLoader4Banner;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.PlaceholderView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MerchListFragment extends BaseMVPFragment<IMerchListView, MerchListPresenter> implements IMerchListView , View.OnClickListener, OnRefreshLoadMoreListener {
    /**
     * Key for the category number in the arguments bundle; getInstance writes it and onAttach
     * reads it.
     */
    private static String VALUE_STRING_ID_KEY = "id_key";

    /**
     * Category number sent with every merchant request and given to the adapter; it stays 0 when
     * the fragment has no arguments.
     */
    public int dictionaryType;//字典类型

    private MainActivity mContext;
    private Banner mBanner;
    private PlaceholderView mPVPlaceholder;
    private SmartRefreshLayout mSRLRefresh;
    private RecyclerView recyclerView;
    private MerchListAdapter merchListAdapter;

    /**
     * onRefresh resets this to 1, onLoadMore raises it before requesting, and onLoadMoreFail
     * lowers it again.
     */
    protected int mPageNum = 1;//当前页数，默认为1
    protected int mPageSize = 10;//页面条目数，默认为 10

    /**
     * The category goes in the arguments Bundle because arguments are restored when the system
     * recreates the fragment, while constructor parameters are not.
     */
    public static MerchListFragment getInstance(int dictionaryType) {
        MerchListFragment fragment = new MerchListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(VALUE_STRING_ID_KEY, dictionaryType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a MainActivity; this field is also
        // the Context for the layout manager and the adapter.
        mContext = (MainActivity) context;
        Bundle bundle = getArguments();
        if (bundle != null) {
            dictionaryType = bundle.getInt(VALUE_STRING_ID_KEY);
        }
    }

    @Override
    protected void lazyLoad() {
        // isDataInitiated comes from the base class; loadData runs only while it is false.
        if (!isDataInitiated) {
            loadData();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_merch_list;
    }

    @Override
    protected void initViews() {
        initView(getRootView());
    }

    @Override
    protected MerchListPresenter createPresenter() {
        return new MerchListPresenter();
    }

    /**
     * 初始化视图控件
     */
    private void initView(View view) {
        mBanner = view.findViewById(R.id.banner);
        mPVPlaceholder = view.findViewById(R.id.placeholderView);
        mSRLRefresh = view.findViewById(R.id.smart_refresh_layout);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager articleManager = new LinearLayoutManager(mContext);
        articleManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(articleManager);
        merchListAdapter = new MerchListAdapter(mContext, dictionaryType);
        recyclerView.setAdapter(merchListAdapter);
        // Pull-down and pull-up gestures, and autoRefresh, call back into onRefresh and onLoadMore
        // on this fragment.
        mSRLRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Makes the banner auto-play every 3000 ms, sends banner and list item clicks to goApplets,
     * then calls autoRefresh, which ends in onRefresh, so the first page is requested from here.
     */
    protected void loadData() {
        mBanner.setBackgroundResource(0);
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new GlideImageLoader4Banner());
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                goApplets();
            }
        });
        merchListAdapter.setOnItemClickListener(new MerchListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MerchListBean bean) {
                goApplets();
            }
        });
        mSRLRefresh.autoRefresh();
    }

    private void goApplets() {
    }

    @Override
    public void onLoadBannerSuccess(List<BannerBean> data) {
        // A missing or empty list leaves the banner untouched, so any earlier images stay on
        // screen.
        if (data == null || data.size() <= 0) {
            return;
        }
        // Only each entry's fileUrl is kept; the image loader set in loadData turns these strings
        // into images.
        List<String> imgList = new ArrayList<>();
        for (BannerBean banner : data) {
            imgList.add(banner.fileUrl);
        }
        mBanner.setImages(imgList);
        mBanner.start();
    }

    @Override
    public void onLoadBannerFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto play runs while the fragment is resumed and is halted in onStop, so the banner does
        // not keep switching pages off screen.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取商户列表
     */
    private void requestLoadData(){
        // Latitude and longitude come from the base class's mConfig; with the page number and the
        // page size of 10, the presenter can fetch one page, such as items 11 to 20 for page 2.
        mAppPresenter.getMerchList(getActivity(), mConfig.getLat(), mConfig.getLng(), dictionaryType, mPageNum, mPageSize);

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPageNum++;
        requestLoadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts from page 1, whatever page load more had reached.
        mPageNum = 1;
        requestLoadData();
    }

    @Override
    public void onRefreshSuccess(List<MerchListBean> list) {
        // Undoes the hidden list and placeholder left by onRefreshFail or onRefreshNoData, and
        // turns load more back on after onLoadMoreEnd switched it off.
        recyclerView.setVisibility(View.VISIBLE);
        mPVPlaceholder.hidePlaceholderView();
        mSRLRefresh.setEnableLoadMore(true);
        merchListAdapter.setNewList(list);

        // Ends the refresh header's loading state once the new list is in place.
        mSRLRefresh.finishRefresh();
    }

    @Override
    public void onRefreshFail() {
        mSRLRefresh.finishRefresh();

        // Tapping the placeholder hides it and starts a new refresh, which goes back through
        // onRefresh at page 1.
        mPVPlaceholder.setOnClickListener(v -> {
            mPVPlaceholder.hidePlaceholderView();
            mSRLRefresh.autoRefresh();
        });
        recyclerView.setVisibility(View.GONE);
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "数据加载失败，请重试");
    }

    @Override
    public void onRefreshNoData() {
        mSRLRefresh.finishRefresh();
        recyclerView.setVisibility(View.GONE);
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无数据");
    }


    @Override
    public void onLoadMoreSuccess(List<MerchListBean> list) {
        // The footer's loading state ends here even when the page is empty.
        mSRLRefresh.finishLoadMore();
        if (list != null && list.size() > 0) {
            merchListAdapter.addData(list);
        }
    }

    @Override
    public void onLoadMoreEnd() {
        // Stops pull-up loading once the presenter reports no more pages; only onRefreshSuccess
        // turns it on again.
        mSRLRefresh.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreFail() {
        // Example: a failed request for page 3 sets mPageNum back to 2, so the next pull-up asks
        // for page 3 again.
        mPageNum--;
        mSRLRefresh.finishLoadMore();
    }
}
