/*
 * Shows the current user's transfer records as a paged list and lets the user share any record.
 * Pages are requested through the presenter, and mPageNum is the shared cursor: creating the
 * screen, pull-to-refresh and tapping the placeholder reset it to 1, load-more increments it, and
 * a failed load steps it back. The presenter's results arrive in showTransferRecordSuccess or
 * showTransferRecordFailed. These stop the refresh animations, then replace the list, append to
 * it, turn off load-more, or show the empty placeholder. Tapping an item builds a share payload
 * from that record's share info and opens a share dialog, which each share outcome dismisses.
 */
package cn.gardarel.refuel.ui.activity.controller;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.activity.adapter.TransferRecordAdapter;
import cn.gardarel.refuel.ui.activity.model.GiftTextDetail;
import cn.gardarel.refuel.ui.activity.model.ShareWordBean;
import cn.gardarel.refuel.ui.activity.model.TransferRecord;
import cn.gardarel.refuel.ui.activity.presenter.TransferRecordPresenter;
import cn.gardarel.refuel.ui.activity.view.ITransferRecordView;
import cn.gardarel.refuel.ui.home.adapter.CommonItemDecoration;
import cn.gardarel.refuel.utils.FileUtil.StringUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.utils.share.IShareListener;
import cn.gardarel.refuel.utils.share.ShareDialog;
import cn.gardarel.refuel.utils.share.model.ShareContentBean;
import cn.gardarel.refuel.view.PlaceholderView;
import cn.gardarel.refuel.view.TitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 类说明：转赠记录列表页面
 */
public class TransferRecordActivity extends BaseMVPActivity<ITransferRecordView, TransferRecordPresenter> implements ITransferRecordView, OnRefreshLoadMoreListener, View.OnClickListener, TransferRecordAdapter.OnItemClickListener {
    /**
     * Page cursor sent with every list request, where 1 is the first page.
     * showTransferRecordSuccess reads it to decide between replacing the list and appending to it.
     */
    private int mPageNum;
    private SmartRefreshLayout mSRLMessageContentRefresh;
    private RecyclerView mRVMessage;
    private TransferRecordAdapter mMessageAdapter;
    private PlaceholderView mPVPlaceholder;

    /**
     * Dialog from the most recent share. It is kept in a field so the listener callbacks can
     * dismiss it.
     */
    private ShareDialog mShareDialog;
    private String selectedWord, title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_record);

        // Views and the adapter are set up before the first page is requested, because the result
        // handlers use them.
        initView();
        initData();
        UMCustomEvents();
    }

    /**
     * umeng事件
     */
    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(this, "index_transfer_record", "转赠记录");
    }

    @Override
    protected TransferRecordPresenter createPresenter() {
        return new TransferRecordPresenter();
    }

    private void initView() {
        new TitleView(this, "转赠记录").showBackButton();
        mSRLMessageContentRefresh = (SmartRefreshLayout) findViewById(R.id.srl_message_content_refresh);
        mRVMessage = (RecyclerView) findViewById(R.id.rv_message);
        mPVPlaceholder = findViewById(R.id.pv_placeholder);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mMessageAdapter = new TransferRecordAdapter(this);
        mMessageAdapter.setOnItemClickListener(this);

        mRVMessage.addItemDecoration(new CommonItemDecoration(30, 25, 30));
        mRVMessage.setLayoutManager(linearLayoutManager);
        mRVMessage.setAdapter(mMessageAdapter);
        mPVPlaceholder.setOnClickListener(this);
        mSRLMessageContentRefresh.setOnRefreshLoadMoreListener(this);
    }

    private void initData() {
        mPageNum = 1;
        // Requests page 1 for the user id held in mConfig. The outcome comes back through this
        // activity's ITransferRecordView methods.
        appPresenter.loadTransferRecordList(this, mConfig.getTuyouUserId(), mPageNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the placeholder retries from page 1, the same request that pull-to-refresh
            // makes.
            case R.id.pv_placeholder:
                mPageNum = 1;
                appPresenter.loadTransferRecordList(this, mConfig.getTuyouUserId(), mPageNum);
                break;
        }
    }

    @Override
    public void showTransferRecordSuccess(List<TransferRecord> messageBeanList) {
        // Both animations are finished whichever gesture started the load, so neither indicator
        // stays spinning.
        mSRLMessageContentRefresh.finishLoadMore();
        mSRLMessageContentRefresh.finishRefresh();
        // A null result on any page shows the empty placeholder and leaves the adapter as it is.
        if (messageBeanList == null) {
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无转赠记录");
        } else {
            // On later pages, a non-empty result is appended. An empty result is taken as the end
            // of the data and turns load-more off. For example, if page 3 returns an empty list
            // after pages 1 and 2 held records, no further load-more is offered.
            if (mPageNum > 1) {
                if (messageBeanList.size() > 0) {
                    mMessageAdapter.addData(messageBeanList);
                    mPVPlaceholder.hidePlaceholderView();
                } else {
                    mSRLMessageContentRefresh.setEnableLoadMore(false);
                }
            } else {
                // On page 1, records replace the adapter contents and load-more is turned back on,
                // since an earlier end-of-data may have disabled it. An empty first page shows the
                // placeholder.
                if (messageBeanList.size() > 0) {
                    mSRLMessageContentRefresh.setEnableLoadMore(true);
                    mMessageAdapter.updateData(messageBeanList);
                    mPVPlaceholder.hidePlaceholderView();
                } else {
                    mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无转赠记录");
                }
            }
        }
    }

    @Override
    public void showTransferRecordFailed(String reason) {
        mSRLMessageContentRefresh.finishRefresh();
        mSRLMessageContentRefresh.finishLoadMore();
        // Undoes the increment from onLoadMore so the next load-more retries the same page. If
        // page 3 fails, mPageNum goes back to 2, and the next load-more asks for 3 again. Page 1
        // is never decremented.
        if (mPageNum > 1) {
            mPageNum--;
        }
        // Any failure shows the same empty-data placeholder, and the reason string is not shown.
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无转赠记录");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageNum = 1;
        appPresenter.loadTransferRecordList(this, mConfig.getTuyouUserId(), mPageNum);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The cursor advances before the request. showTransferRecordFailed reverses it if the
        // request fails.
        mPageNum++;
        appPresenter.loadTransferRecordList(this, mConfig.getTuyouUserId(), mPageNum);
    }

    @Override
    public void itemClick(TransferRecord bean) {
        // The record's coupon name becomes the share words, and it is also stored in selectedWord.
        selectedWord = bean.getCouponName();
        share(bean.getGiftGivingCouponShareInfoVO(),selectedWord);
    }

    @Override
    public void getShareWordsSuccess(ShareWordBean bean) {

    }

    private void share(TransferRecord.GiftGivingCouponShareInfoVOBean bean,String word) {
        ShareContentBean shareContentBean = new ShareContentBean();
        shareContentBean.setWords = word;
        // If StringUtils.hasLength rejects the record's share title, a fixed default title is used
        // instead.
        if (StringUtils.hasLength(bean.getFriendCircleShareTitle())) {
            shareContentBean.title = bean.getFriendCircleShareTitle();
        } else {
            shareContentBean.title = "行客分享";
        }
        shareContentBean.giftType = bean.getGiftType(); // 礼品类型
        shareContentBean.shareImg = bean.getShareImageUrl();
        // The share link carries giftType, giftId and activityId as query parameters. For example,
        // giftType 2, giftId 15 and activityId 7 give a link ending
        // "?giftType=2&giftId=15&activityId=7".
        shareContentBean.shareUrl = "https://share.example/AA7Y" + "?" + "giftType=" + bean.getGiftType() + "&" + "giftId=" + bean.getGiftId() + "&" + "activityId=" + bean.getActivityId();
        shareContentBean.friendContent = bean.getFriendShareContent();// 朋友文案
        shareContentBean.friendCircleContent = bean.getFriendCircleShareContent();// 朋友圈文案
        // Each tap creates a new dialog and overwrites mShareDialog. The callbacks below dismiss
        // whichever dialog the field holds at that moment.
        mShareDialog = new ShareDialog(TransferRecordActivity.this, R.style.DialogTheme);
        mShareDialog.showShare(TransferRecordActivity.this, shareContentBean, new IShareListener() {
            @Override
            public void onShareStart() {

            }

            @Override
            public void onShareSuccess() {
                // The null check keeps dismiss from being called on an unset field. Success closes
                // the dialog without a toast.
                if (mShareDialog == null) return;
                mShareDialog.dismiss();
            }

            @Override
            public void onShareError(String message) {
                if (mShareDialog == null) return;
                mShareDialog.dismiss();
                ToastUitl.showShort("分享失败");

            }

            @Override
            public void onShareCancel() {
                if (mShareDialog == null) return;
                mShareDialog.dismiss();
                ToastUitl.showShort("取消分享");
            }
        });
    }

    @Override
    public void getShareWordsFailed(String reason) {
        ToastUitl.showLong(reason);
    }

    @Override
    public void getGiftTextDetailSuccess(GiftTextDetail giftTextDetail) {

    }

    @Override
    public void getGiftTextDetailFailed(String reason) {

    }
}
