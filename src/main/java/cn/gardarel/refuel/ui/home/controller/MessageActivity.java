package cn.gardarel.refuel.ui.home.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.MessageBean;
import cn.gardarel.refuel.ui.forum.controller.ForumDetailsActivity;
import cn.gardarel.refuel.ui.home.WebActivity;
import cn.gardarel.refuel.ui.home.adapter.MessageAdapter;
import cn.gardarel.refuel.ui.home.persenter.MessagePresenter;
import cn.gardarel.refuel.ui.home.view.IMessageView;
import cn.gardarel.refuel.view.PlaceholderView;
import cn.gardarel.refuel.view.TitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 消息列表
 */

public class MessageActivity extends BaseMVPActivity<IMessageView, MessagePresenter> implements IMessageView, OnRefreshLoadMoreListener, View.OnClickListener, MessageAdapter.MessageActivityClickListener{

    private String title;

    //内容刷新
    private SmartRefreshLayout mSRLMessageContentRefresh;
    //消息列表
    private RecyclerView mRVMessage;
    //占位图
    private PlaceholderView mPVPlaceholder;

    private MessageAdapter mMessageAdapter;
    private int messageType;
    private int mPageNum;

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message);

        Intent intent = getIntent();
        messageType = intent.getIntExtra("messageType", 0);

        initView();
        initData();

    }

    private void initView() {

        if (messageType == 1 || messageType == 4) {
            title = "推送";
        } else if (messageType == 2) {
            title = "通知";
        } else {
            title = "活动与邀请";
        }

        new TitleView(this, title).showBackButton();

        mSRLMessageContentRefresh = findViewById(R.id.srl_message_content_refresh);
        mRVMessage = findViewById(R.id.rv_message);
        mPVPlaceholder = findViewById(R.id.pv_placeholder);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mMessageAdapter = new MessageAdapter(this, messageType);
        mMessageAdapter.setOnMessageActivityClickListener(this);

        mRVMessage.setLayoutManager(linearLayoutManager);
        mMessageAdapter.setOnMessageActivityClickListener(this);
        mRVMessage.setAdapter(mMessageAdapter);

        mPVPlaceholder.setOnClickListener(this);
        mSRLMessageContentRefresh.setOnRefreshLoadMoreListener(this);

    }

    private void initData() {
        mPageNum = 0;
        appPresenter.loadMessage(this, mConfig.getUserId(), mPageNum, messageType);

        if (messageType != 3) {
            appPresenter.messageRead(mConfig.getUserId(), messageType, 0, this);
        }

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.pv_placeholder) {
            mPageNum = 0;
            appPresenter.loadMessage(this, mConfig.getUserId(), mPageNum, messageType);
        }

    }

    @Override
    public void loadMessageSuccess(List<MessageBean> messageBeanList) {

        mSRLMessageContentRefresh.finishLoadMore();
        mSRLMessageContentRefresh.finishRefresh();

        if (messageBeanList == null) {
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无新消息");
            return;
        }

        if (mPageNum > 0) {
            if (messageBeanList.size() > 0) {
                mMessageAdapter.addData(messageBeanList);
                mPVPlaceholder.hidePlaceholderView();
            } else {
                mSRLMessageContentRefresh.setEnableLoadMore(false);
            }
        } else {
            if (messageBeanList.size() > 0) {
                mSRLMessageContentRefresh.setEnableLoadMore(true);
                mMessageAdapter.updateData(messageBeanList);
                mPVPlaceholder.hidePlaceholderView();
            } else {
                mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无新消息");
            }
        }
    }

    @Override
    public void loadMessageFailed(String msg) {

        if (mPageNum > 0) {
            mPageNum--;
        }
        mSRLMessageContentRefresh.finishRefresh();
        mSRLMessageContentRefresh.finishLoadMore();
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "网络异常，请重试");

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        mPageNum = 0;
        appPresenter.loadMessage(this, mConfig.getUserId(), mPageNum, messageType);

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        mPageNum++;
        appPresenter.loadMessage(this, mConfig.getUserId(), mPageNum, messageType);

    }

    @Override
    public void messageActivityClick(MessageBean data) {

        appPresenter.messageRead(mConfig.getUserId(), messageType, data.getId(), this);

        if (data.getBizType().equals("article")) {

            ForumDetailsActivity.startAction(this, data.getBizId());

        } else if (data.getBizType().equals("link")) {

            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("loadUrl", data.getBizId());
            startActivity(intent);
        }

    }

}
