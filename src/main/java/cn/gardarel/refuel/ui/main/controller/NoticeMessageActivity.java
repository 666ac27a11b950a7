/*
 * Shows a paged, pull-to-refresh list of notice messages and opens the screen that matches a
 * tapped message. Every page load goes through the presenter's loadMessageList, using the
 * enterprise, station and phone from mConfig plus mPageNum. The presenter answers through
 * showNoticeMessageSuccess or showNoticeMessageFailed. mPageNum is the only paging state. The
 * first load, refresh and a placeholder tap reset it to 1, load-more increments it, and the
 * success callback reads it to decide whether to replace or append rows. The adapter reports taps
 * through messageItemClick, which switches on msgType and, for activity messages, on the activity
 * class.
 */
package cn.gardarel.refuel.ui.main.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.activity.controller.CollectWordDetailActivity;
import cn.gardarel.refuel.ui.activity.controller.CouponDetailsActivity;
import cn.gardarel.refuel.ui.activity.controller.FirstRechargeActivity;
import cn.gardarel.refuel.ui.activity.controller.IntegralDetailsActivity;
import cn.gardarel.refuel.ui.activity.controller.LotteryDetailsActivity;
import cn.gardarel.refuel.ui.activity.controller.RechargeGiveDetailActivity;
import cn.gardarel.refuel.ui.activity.controller.TimeDiscountDetailsActivity;
import cn.gardarel.refuel.ui.home.adapter.CommonItemDecoration;
import cn.gardarel.refuel.ui.home.controller.MessageListActivity;
import cn.gardarel.refuel.ui.home.controller.RechargeOrderDetailActivity;
import cn.gardarel.refuel.ui.main.adapter.NoticeMessageAdapter;
import cn.gardarel.refuel.ui.main.model.NoticeMessage;
import cn.gardarel.refuel.ui.main.presenter.NoticeMessagePresenter;
import cn.gardarel.refuel.ui.main.view.IMessageView;
import cn.gardarel.refuel.ui.order.controller.RefuelOrderDetailActivity;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.PlaceholderView;
import cn.gardarel.refuel.view.TitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Serves as its own view, refresh listener, click listener and item-click listener, so every
 * callback lands on this instance and shares mPageNum.
 */
public class NoticeMessageActivity extends BaseMVPActivity<IMessageView, NoticeMessagePresenter> implements IMessageView,
        OnRefreshLoadMoreListener, View.OnClickListener, NoticeMessageAdapter.MessageItemClickListener {

    private SmartRefreshLayout mSRLMessageContentRefresh;
    private RecyclerView mRVMessage;
    private PlaceholderView mPVPlaceholder;

    private NoticeMessageAdapter mMessageAdapter;

    /**
     * Page last requested: 1 means the result replaces the list, anything above 1 means its rows
     * are appended.
     */
    private int mPageNum;
    private String title;

    @Override
    protected NoticeMessagePresenter createPresenter() {
        return new NoticeMessagePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_message);

        // The views and adapter are created before the first load so the result callbacks have
        // something to fill.
        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_notices", "消息通知");
    }


    private void initView() {
        new TitleView(this, "消息通知").showBackButton();

        mSRLMessageContentRefresh = findViewById(R.id.srl_message_content_refresh);
        mRVMessage = findViewById(R.id.rv_message);
        mPVPlaceholder = findViewById(R.id.pv_placeholder);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mMessageAdapter = new NoticeMessageAdapter(this);
        mMessageAdapter.setOnMessageItemClickListener(this);
        mRVMessage.addItemDecoration(new CommonItemDecoration(30, 25, 30));
        mRVMessage.setLayoutManager(linearLayoutManager);
        mRVMessage.setAdapter(mMessageAdapter);
        // Tapping the empty or error placeholder retries from page 1 through onClick.
        mPVPlaceholder.setOnClickListener(this);
        mSRLMessageContentRefresh.setOnRefreshLoadMoreListener(this);
    }

    private void initData() {
        mPageNum = 1;
        appPresenter.loadMessageList(this, mConfig.getEnterpriseId(), mConfig.getStationId(), mConfig.getPhoneNum(), mPageNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pv_placeholder:
                mPageNum = 1;
                appPresenter.loadMessageList(this, mConfig.getEnterpriseId(), mConfig.getStationId(), mConfig.getPhoneNum(), mPageNum);
                break;
        }
    }

    @Override
    public void showNoticeMessageSuccess(List<NoticeMessage> messageBeanList) {
        // Both finish calls run first, so whichever spinner started this load stops even when the
        // list is null or empty.
        mSRLMessageContentRefresh.finishLoadMore();
        mSRLMessageContentRefresh.finishRefresh();
        // A null list shows the empty placeholder on any page and leaves the rows already in the
        // adapter as they are.
        if (messageBeanList == null) {
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无新消息");
            return;
        }
        // Load-more result: page 3 with 10 items appends them, while page 3 with 0 items disables
        // load-more so no page 4 is requested.
        if (mPageNum > 1) {
            if (messageBeanList.size() > 0) {
                mMessageAdapter.addData(messageBeanList);
                mPVPlaceholder.hidePlaceholderView();
            } else {
                mSRLMessageContentRefresh.setEnableLoadMore(false);
            }
        } else {
            // First page or refresh: a non-empty list replaces all rows and re-enables load-more,
            // undoing any earlier disable. An empty list only shows the placeholder.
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
    public void showNoticeMessageFailed(String reason) {
        // Stops both spinners and shows the same placeholder as a no-data result. A failed
        // load-more steps mPageNum back so the next pull requests the same page again.
        if (mPageNum > 1) {
            mPageNum--;
        }
        mSRLMessageContentRefresh.finishRefresh();
        mSRLMessageContentRefresh.finishLoadMore();
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无新消息");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageNum = 1;
        appPresenter.loadMessageList(this, mConfig.getEnterpriseId(), mConfig.getStationId(), mConfig.getPhoneNum(), mPageNum);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request, so the success callback sees mPageNum above 1 and
        // appends.
        mPageNum++;
        appPresenter.loadMessageList(this, mConfig.getEnterpriseId(), mConfig.getStationId(), mConfig.getPhoneNum(), mPageNum);
    }

    @Override
    public void messageItemClick(NoticeMessage.ExtendFildBean bean, String createTime) {
        // Any type not listed, and type 4, does nothing; so does a message without an extend
        // field, which carries no type.
        if (bean == null) return;
        switch (bean.getMsgType()) {
            case 1:
                // 加油订单详情
                RefuelOrderDetailActivity.openActivity(this, bean.getOrderNo());
                break;
            case 2:
                // With an order number the detail screen is opened by that number. Without one,
                // the message bean and its creation time are passed instead.
                if (bean.getOrderNo() != null) {
                    RechargeOrderDetailActivity.openActivity(this, bean.getOrderNo());
                } else {
                    // 充值订单详情
                    RechargeOrderDetailActivity.openActivity(this, bean, createTime);
                }
                break;
            case 3:    //活动跳转
                // Routes further on activityClass; see activityMessageDetailActivity.
                activityMessageDetailActivity(bean.getActivityClass(), bean.getActivityId());
                break;
            case 4:
                break;
            case 5:
                // Opens the full message list and closes this screen, so going back from that list
                // skips this one.
                startActivity(new Intent(this, MessageListActivity.class));
                finish();
                break;
        }
    }


    /**
     * Maps an activity class to its detail screen. The coupon and integral screens share one entry
     * point and differ only by the trailing int. Classes 3, 4, 10 and 12 parse activityId as an
     * integer, the others pass it as a string, and class 5 ignores it. Class 11 and unknown values
     * do nothing.
     */
    private void activityMessageDetailActivity(int activityTypeId,
                                               String activityId) {
        switch (activityTypeId) {
            case 1:    //刮刮乐
                LotteryDetailsActivity.jump2Me(this, activityId);
                break;
            case 2:    //秒杀
                TimeDiscountDetailsActivity.jump2Me(this, activityId);
                break;
            case 3:    //优惠券
                CouponDetailsActivity.jump2Me(this, Integer.parseInt(activityId), 2);
                break;
            case 4:    //卡券
                CouponDetailsActivity.jump2Me(this, Integer.parseInt(activityId), 3);
                break;
            case 5:    //充值赠送
                startActivity(new Intent(this, RechargeGiveDetailActivity.class));
                break;
            case 6:    //兑换券
                IntegralDetailsActivity.jump2Me(this, activityId, 4);
                break;
            case 7:    //商品
                IntegralDetailsActivity.jump2Me(this, activityId, 3);
                break;
            case 8:    //加油券
                IntegralDetailsActivity.jump2Me(this, activityId, 2);
                break;
            case 9:    //集字兑好礼
                CollectWordDetailActivity.jump2Me(this, activityId);
                break;
            case 10:    //秒充
                CouponDetailsActivity.jump2Me(this, Integer.parseInt(activityId), 8);
                break;
            case 12:    //首充
                FirstRechargeActivity.jump2Me(this, Integer.parseInt(activityId));
                break;
        }
    }
}
