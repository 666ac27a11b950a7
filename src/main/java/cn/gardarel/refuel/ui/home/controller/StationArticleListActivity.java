/*
 * Shows the articles for the station and enterprise held in the app Config, in a pull-to-refresh
 * list with a placeholder for empty results or errors. Page 0 is requested on create, on
 * pull-to-refresh and on a tap of the placeholder. The presenter reports back through
 * loadStationArticleSuccess or loadStationArticleFailed. Both callbacks end the refresh animation.
 * Tapping an article opens its detail screen.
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
import cn.gardarel.refuel.ui.home.adapter.StationArticleListAdapter;
import cn.gardarel.refuel.ui.home.model.StationSeek;
import cn.gardarel.refuel.ui.home.persenter.StationArticleInfoPresenter;
import cn.gardarel.refuel.ui.home.view.IStationArticleView;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.PlaceholderView;
import cn.gardarel.refuel.view.TitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 油站资讯
 */
public class StationArticleListActivity extends BaseMVPActivity<IStationArticleView, StationArticleInfoPresenter> implements IStationArticleView, OnRefreshListener, View.OnClickListener, StationArticleListAdapter.StationArticleClickListener {

    private RecyclerView rvStationArticle;
    private StationArticleListAdapter mStationArticleAdapter;
    /**
     * Read from the application in initData; onClick and onRefresh take the enterprise and station
     * ids from it, so it must be set before either runs.
     */
    protected Config mConfig;

    private SmartRefreshLayout mSRLMessageContentRefresh;
    //占位
    private PlaceholderView mPVPlaceholder;
    //分页
    private int mPageNum;

    @Override
    protected StationArticleInfoPresenter createPresenter() {
        return new StationArticleInfoPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_article_list);
        // Views are bound before initData starts the request, because the result callbacks write
        // to the refresh layout, adapter and placeholder.
        initView();
        initData();
        UMCustomEvents();
    }

    /**
     * Sends an analytics event with a fixed key and label each time the screen is created.
     */
    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this,"index_station_article","油站资讯");
    }

    private void initView() {

        TitleView mTitleView = new TitleView(this, "油站资讯");
        mTitleView.showBackButton();

        mSRLMessageContentRefresh = findViewById(R.id.srl_message_content_refresh);
        rvStationArticle = findViewById(R.id.rv_message);
        mPVPlaceholder = findViewById(R.id.pv_placeholder);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mStationArticleAdapter = new StationArticleListAdapter(this);
        rvStationArticle.setLayoutManager(linearLayoutManager);
        mStationArticleAdapter.setStationArticleClickListener(this);
        rvStationArticle.setAdapter(mStationArticleAdapter);

        mPVPlaceholder.setOnClickListener(this);
        mSRLMessageContentRefresh.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled; the layout has no load-more gesture.
        mSRLMessageContentRefresh.setEnableLoadMore(false);
    }

    private void initData() {
        mConfig = AppApplication.Companion.getAppApplication().getConfig();
        mPageNum = 0;

        appPresenter.loadOilStationArticleList(this, mConfig.getEnterpriseId(), mConfig.getStationId(), mPageNum);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.pv_placeholder) {
            mPageNum = 0;
            appPresenter.loadOilStationArticleList(this, mConfig.getEnterpriseId(), mConfig.getStationId(), mPageNum);
        }
    }


    @Override
    public void loadStationArticleSuccess(List<StationSeek> data) {

        // Called on every result so the refresh spinner stops whether or not a pull started the
        // load.
        mSRLMessageContentRefresh.finishRefresh();
        if (data == null) {
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无油站咨询");
        } else {
            // A later page appends its items, and an empty later page leaves the list and
            // placeholder as they were. Page 0 replaces the data, or shows the no-data placeholder
            // when it is empty.
            if (mPageNum > 0) {
                if (data.size() > 0) {
                    mStationArticleAdapter.addData(data);
                    mPVPlaceholder.hidePlaceholderView();
                }
            } else {
                if (data.size() > 0) {
                    mStationArticleAdapter.updateData(data);
                    mPVPlaceholder.hidePlaceholderView();
                } else {
                    mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无油站咨询");
                }
            }
        }


    }

    @Override
    public void loadStationArticleFailed(String msg) {
        mSRLMessageContentRefresh.finishRefresh();
        // Any failure shows the network placeholder; tapping it reloads page 0 through onClick.
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "网络异常，请重试");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageNum = 0;
        appPresenter.loadOilStationArticleList(this, mConfig.getEnterpriseId(), mConfig.getStationId(), mPageNum);
    }

    @Override
    public void StationArticleItemClick(StationSeek seek) {
        // The detail screen receives the article id and station id as "id" and "stationId" extras.
        Intent intent = new Intent(this, StationArticleDetailActivity.class);
        intent.putExtra("id", seek.getId());
        intent.putExtra("stationId", seek.getStationId());
        startActivity(intent);
    }
}
