package cn.gardarel.refuel.ui.home.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.home.adapter.MessagesListAdapter;
import cn.gardarel.refuel.ui.home.persenter.MessagesPresenter;
import cn.gardarel.refuel.ui.home.view.IMessageListView;
import cn.gardarel.refuel.ui.my.model.MessageListBean;
import cn.gardarel.refuel.view.MySmartRefreshLayout;
import cn.gardarel.refuel.view.PlaceholderView;
import cn.gardarel.refuel.view.TitleView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MessageListActivity extends BaseMVPActivity<IMessageListView, MessagesPresenter> implements IMessageListView, OnRefreshLoadMoreListener {

    private RecyclerView rvMessageList;
    private MessagesListAdapter messagesListAdapter;
    private int pageSize = 15;
    private int refreshType = 0;
    private int mPageNum = 1;
    private int totalNum = 0;

    private PlaceholderView mPVPlaceholder;
    private TextView tvTime, tvOilStationName;
    private MySmartRefreshLayout refreshLayout;

    @Override
    protected MessagesPresenter createPresenter() {
        return new MessagesPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);

        initView();
        initData();
    }

    private void initView() {
        new TitleView(this, "消息通知").showBackButton();
        rvMessageList = findViewById(R.id.home_message_rv);
        refreshLayout = findViewById(R.id.message_refresh);
        mPVPlaceholder = findViewById(R.id.pv_placeholder);

        refreshType = 0;

        refreshLayout.setOnRefreshLoadMoreListener(this);

        messagesListAdapter = new MessagesListAdapter(this);
        rvMessageList.setLayoutManager(new LinearLayoutManager(this));
        rvMessageList.setAdapter(messagesListAdapter);

        mPVPlaceholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageNum = 1;
                appPresenter.getMessageList(MessageListActivity.this, mPageNum, pageSize, "", mConfig.getUserId());
            }
        });
    }


    private void initData() {
        appPresenter.getMessageList(this, mPageNum, pageSize, "", mConfig.getUserId());
    }


    @Override
    public void getMessageListSuccess(MessageListBean bean) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        if (bean == null) {
            mPVPlaceholder.showPlaceholderView(R.drawable.ic_js_placeholder_no_data, "暂无数据");
            return;
        }

        totalNum = bean.getTotal();
        if (mPageNum >= totalNum) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

        if (mPageNum > 1) {
            if (bean.getResult().size()>0){
                loadListData(bean.getResult());
                mPVPlaceholder.hidePlaceholderView();
            }
        } else {
            messagesListAdapter.clearData();
            if (bean.getResult().size() > 0) {
                loadListData(bean.getResult());
                mPVPlaceholder.hidePlaceholderView();
            } else {
                mPVPlaceholder.showPlaceholderView(R.drawable.ic_js_placeholder_no_data, "暂无数据");
            }
        }

    }


    private void loadListData(List<MessageListBean.ResultBean> result) {
        messagesListAdapter.addData(result);
    }

    @Override
    public void getMessageListFailed(String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (mPageNum > 1) {
            mPageNum -= 1;
        } else {
            mPVPlaceholder.showPlaceholderView(R.drawable.ic_js_placeholder_no_data, "暂无数据");
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshType = 1;
        if (totalNum - 1 >= mPageNum) {
            mPageNum += 1;
            appPresenter.getMessageList(MessageListActivity.this, mPageNum, pageSize, "", mConfig.getUserId());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshType = 0;
        mPageNum = 1;
        appPresenter.getMessageList(MessageListActivity.this, mPageNum, pageSize, "", mConfig.getUserId());
        refreshLayout.finishRefresh();
    }
}
