/*
 * Lists stations so the user can pick one. Page 1 is loaded through the presenter using the
 * enterprise id and location from Config, and the chosen station goes back to the caller through
 * setResult. Pull-to-refresh and a tap on the placeholder both reload page 1. Load-more is turned
 * off, so only the first page is ever fetched. Both result callbacks stop the refresh and show or
 * hide the placeholder.
 */
package cn.gardarel.refuel.ui.home.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.general.Config;
import cn.gardarel.refuel.ui.home.adapter.ChooseStationAdapter;
import cn.gardarel.refuel.ui.home.adapter.CommonItemDecoration;
import cn.gardarel.refuel.ui.home.model.SwitchStationBean;
import cn.gardarel.refuel.ui.home.persenter.ChooseStationPresenter;
import cn.gardarel.refuel.ui.home.view.IChooseStationView;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.PlaceholderView;
import cn.gardarel.refuel.view.TitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 *  站点切换
 */
public class ChooseStationActivity extends BaseMVPActivity<IChooseStationView,ChooseStationPresenter> implements IChooseStationView, OnRefreshListener, View.OnClickListener, ChooseStationAdapter.OnItemClickChooseStationListener {
    private RecyclerView rvStationArticle;
    private ChooseStationAdapter adpter;
    /**
     * Set back to 1 before every request and never increased.
     */
    private int mPageNum;
    private SmartRefreshLayout mSRLMessageContentRefresh;
    private PlaceholderView mPVPlaceholder;
    /**
     * Shadows the mConfig inherited from BaseMVPActivity. This field is only filled in initData,
     * so onClick and onRefresh rely on initData having run first.
     */
    protected Config mConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_station);
        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this,"index_choose_station","切换站点");
    }


    private void initView() {

        TitleView mTitleView = new TitleView(this, "站点切换");
        mTitleView.showBackButton();


        mSRLMessageContentRefresh = (SmartRefreshLayout)findViewById(R.id.srl_message_content_refresh);

        rvStationArticle=findViewById(R.id.rv_message);
        mPVPlaceholder = (PlaceholderView)findViewById(R.id.pv_placeholder);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        adpter = new ChooseStationAdapter(ChooseStationActivity.this);
        rvStationArticle.setLayoutManager(layoutManager);
        // The decoration adds 30-unit spacing around the station cards.
        rvStationArticle.addItemDecoration(new CommonItemDecoration(30, 30, 30));
        rvStationArticle.setAdapter(adpter);
        adpter.setListener(this);

        mPVPlaceholder.setOnClickListener(this);
        mSRLMessageContentRefresh.setOnRefreshListener(this);
        // With load-more off, only pull-to-refresh can trigger another request.
        mSRLMessageContentRefresh.setEnableLoadMore(false);
    }

    private void initData(){
        mConfig = AppApplication.Companion.getAppApplication().getConfig();
        mPageNum = 1;
        appPresenter.getStationList(this,
                mConfig.getEnterpriseId(), mConfig.getLat(), mConfig.getLng(), mPageNum);
    }

    @Override
    public void ChooseStationItemClick(SwitchStationBean.ListBean position) {
        // The launching intent is reused as the result, so its extras travel back along with
        // "station". The caller reads that extra when it gets RESULT_OK.
        Intent result = getIntent();
        result.putExtra("station", position);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Navigation requests from the adapter are ignored on this screen.
     */
    @Override
    public void GasDavigation(SwitchStationBean.ListBean item) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pv_placeholder) {
            mPageNum = 1;
            appPresenter.getStationList(this, mConfig.getEnterpriseId(),
                    mConfig.getLat(), mConfig.getLng(), mPageNum);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageNum = 1;
        appPresenter.getStationList(this, mConfig.getEnterpriseId(),
                mConfig.getLat(), mConfig.getLng(), mPageNum);
    }

    @Override
    protected ChooseStationPresenter createPresenter() {
        return new ChooseStationPresenter();
    }

    @Override
    public void getLoadStationSuccess(SwitchStationBean result) {

        // The refresh is stopped first, so the spinner ends whether or not stations came back.
        mSRLMessageContentRefresh.finishRefresh();

        // For a null or empty list only the placeholder is shown. setData is not called, so the
        // adapter keeps the stations from the last successful load.
        if (result.getList() != null && result.getList().size() != 0) {
            if (result.getList().size() > 0) {
                adpter.setData(result.getList());
                mPVPlaceholder.hidePlaceholderView();
            }else{
                mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无站点列表");
            }
        } else {
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无站点列表");
        }
    }

    @Override
    public void getLoadStationFailed(String reason) {
        mSRLMessageContentRefresh.finishRefresh();

        // A failure shows the no-network placeholder with the reason text passed in by the
        // presenter.
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, reason);

    }


}
