/*
 * Shows the signed-in user's own posts as a paged list with pull-to-refresh and load-more, plus an
 * edit mode for deleting several posts at once. Each row can open, delete, collect or share its
 * post. Every presenter request passes the activity as the view, so results return through the
 * get, delete and collect callbacks. mPageNum is shared across these paths: refresh, placeholder
 * taps and deletions reset it to 1, load-more advances it, and getMyPublishSuccess reads it to
 * decide whether to replace or append rows. Edit mode lives in the adapter's flage field, which
 * the title's right button toggles.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.MyPublishBean;
import cn.gardarel.refuel.ui.forum.controller.ForumDetailsActivity;
import cn.gardarel.refuel.ui.my.adapter.MyPublishAdapter;
import cn.gardarel.refuel.ui.my.presenter.MyPublishPresenter;
import cn.gardarel.refuel.ui.my.view.IMyPublishView;
import cn.gardarel.refuel.utils.FileUtil.StringUtils;
import cn.gardarel.refuel.utils.LogUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.share.IShareListener;
import cn.gardarel.refuel.utils.share.ShareDialog;
import cn.gardarel.refuel.utils.share.model.ShareContentBean;
import cn.gardarel.refuel.view.PlaceholderView;
import cn.gardarel.refuel.view.TitleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MyPublishActivity extends BaseMVPActivity<IMyPublishView, MyPublishPresenter> implements IMyPublishView, View.OnClickListener, OnRefreshLoadMoreListener, MyPublishAdapter.MyPublishItemClickListener {
    private RecyclerView mRVMessage;
    private SmartRefreshLayout mSRLContentRefresh;
    private MyPublishAdapter adapter;
    private ShareDialog mShareDialog;
    private PlaceholderView mPVPlaceholder;
    private TextView delete;
    /**
     * mPageNum holds the page last requested. currentCollectPosition remembers the row a collect
     * or uncollect request was for, because collectSuccess receives no position.
     */
    private int mPageNum, currentCollectPosition;
    private TitleView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate reloads page 1 each time the screen returns to the
        // foreground; nothing loads while the user is logged out.
        if(mConfig.isLogged()){
        initData();
        }
    }

    private void initView() {
        titleView = new TitleView(this, "我的动态");
        titleView.showBackButton();
        titleView.showRightTitle(this, "编辑", true);
        mSRLContentRefresh = findViewById(R.id.srl_my_publish_content_refresh);
        mRVMessage = findViewById(R.id.rv_my_publish);
        mPVPlaceholder = findViewById(R.id.pv_placeholder);
        delete = findViewById(R.id.my_publish_delete);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        adapter = new MyPublishAdapter(this);

        mRVMessage.setLayoutManager(linearLayoutManager);
        adapter.setOnMyPublishClickListener(this);
        mRVMessage.setAdapter(adapter);

        mPVPlaceholder.setOnClickListener(this);
        mSRLContentRefresh.setOnRefreshLoadMoreListener(this);
        delete.setOnClickListener(this);
    }

    private void initData() {
        mPageNum = 1;
        appPresenter.getMyPublish(this, mConfig.getUserId(), mPageNum);
    }

    @Override
    protected MyPublishPresenter createPresenter() {
        return new MyPublishPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the placeholder retries from page 1.
            case R.id.pv_placeholder:
                mPageNum = 1;
                appPresenter.getMyPublish(this, mConfig.getUserId(), mPageNum);
                break;
            case R.id.title_right:
                // Flipping flage switches the adapter between normal and edit mode, and
                // notifyDataSetChanged rebinds every row so the rows can be drawn for the new
                // mode.
                adapter.flage = !adapter.flage;
                adapter.notifyDataSetChanged();
                if (adapter.flage) {
                    delete.setVisibility(View.VISIBLE);
                    titleView.setRightTitle("完成");
                    mSRLContentRefresh.setEnableRefresh(false);//禁用下拉刷新效果
                    mSRLContentRefresh.setEnableLoadMore(false);//禁用上拉加载效果
                } else {
                    delete.setVisibility(View.GONE);
                    titleView.setRightTitle("编辑");
                    // Leaving edit mode without deleting clears every checked mark, so the next
                    // edit session starts with nothing selected.
                    for (int i = 0; i < adapter.getPublishBeanList().size(); i++) {
                        adapter.getPublishBeanList().get(i).isChecked = false;
                    }
                    mSRLContentRefresh.setEnableRefresh(true);//启用下拉刷新效果
                    mSRLContentRefresh.setEnableLoadMore(true);//启用上拉加载效果
                }
                break;

            case R.id.my_publish_delete:
                String deleteIds = "";
                if (adapter.flage) {
                    for (int i = 0; i < adapter.getPublishBeanList().size(); i++) {
                        if (adapter.getPublishBeanList().get(i).isChecked) {
                            // Checked ids are joined with a trailing comma, which the next step
                            // trims: ids 12 and 15 give "12,15," and then "12,15", and a single id
                            // 7 gives "7," and then "7".
                            deleteIds = deleteIds + adapter.getPublishBeanList().get(i).getId() + ",";
                        }
                    }
                    if (deleteIds.length() > 1) {
                        deleteIds = deleteIds.substring(0, deleteIds.length() - 1);
                    }
                    // No request is sent unless at least one row is checked.
                    // The true flag tells deleteSuccess to leave edit mode.
                    if (deleteIds.length() > 0) {
                        LogUtils.e("查看ID-------------------" + deleteIds);
                        appPresenter.deletePublish(this, deleteIds, true);
                    }
                }
                break;
        }
    }

    @Override
    public void getMyPublishSuccess(MyPublishBean bean) {
        // Both refresh and load-more indicators are stopped, whichever one started the request.
        mSRLContentRefresh.finishLoadMore();
        mSRLContentRefresh.finishRefresh();
        // A null result shows the empty placeholder and leaves the current rows in place.
        if (null == bean) {
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "像你这么优秀的人，还不赶快秀一下。");
            return;
        }
        List<MyPublishBean.ListBean> list = bean.getList();
        // Later pages append their rows. An empty later page means the end of the list was
        // reached, so load-more stays off until a page-1 load with rows, a delete, or leaving edit
        // mode turns it back on.
        if (mPageNum > 1) {
            if (list.size() > 0) {
                adapter.addData(list);
                mPVPlaceholder.hidePlaceholderView();
            } else {
                mSRLContentRefresh.setEnableLoadMore(false);
            }
        } else {
            // Page 1 replaces the adapter's rows, so an empty first page also clears any rows
            // shown before.
            if (list.size() > 0) {
                titleView.showRightTitle(this, "编辑", true);
                mSRLContentRefresh.setEnableLoadMore(true);
                adapter.updateData(list);
                mPVPlaceholder.hidePlaceholderView();
            } else {
                adapter.updateData(list);
                titleView.showRightTitle(this, "编辑", false);
                mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "像你这么优秀的人，还不赶快秀一下。");
            }
        }
    }

    @Override
    public void getMyPublishFailed(String reason) {
        // Rolling back a failed later page lets the next load-more request the same page again.
        // For example, if page 3 fails, mPageNum goes back to 2 and the next pull asks for 3
        // again.
        if (mPageNum > 1) {
            mPageNum--;
        }
        mSRLContentRefresh.finishRefresh();
        mSRLContentRefresh.finishLoadMore();
        // The no-network placeholder is shown on any failure, including a failed later page while
        // rows are already listed.
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "网络异常，请重试");
    }

    @Override
    public void deleteSuccess(boolean changStatus) {
        ToastUitl.showShort("删除成功");
        delete.setVisibility(View.GONE);
        titleView.setRightTitle("编辑");
        for (int i = 0; i < adapter.getPublishBeanList().size(); i++) {
            adapter.getPublishBeanList().get(i).isChecked = false;
        }
        if (changStatus) {
            adapter.flage = !adapter.flage;
        }
        mSRLContentRefresh.setEnableRefresh(true);//启用下拉刷新效果
        mSRLContentRefresh.setEnableLoadMore(true);//启用上拉加载效果
        mPageNum = 1;
        // Reloading page 1 makes the list match the server after a delete instead of removing rows
        // locally.
        appPresenter.getMyPublish(this, mConfig.getUserId(), mPageNum);
    }

    @Override
    public void deleteFailed(String reason) {
        ToastUitl.showShort("删除失败");
    }

    @Override
    public void collectSuccess() {
        // The adapter flips the collect state of the stored row locally instead of reloading the
        // list.
        adapter.changeCollectStatus(currentCollectPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void collectFailed(String reason) {
        ToastUitl.showShort(reason);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is advanced before the request and is rolled back if the request
        // fails.
        mPageNum++;
        appPresenter.getMyPublish(this, mConfig.getUserId(), mPageNum);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageNum = 1;
        appPresenter.getMyPublish(this, mConfig.getUserId(), mPageNum);
    }

    @Override
    public void myPublishItemClick(MyPublishBean.ListBean bean) {
        // A publishStatus of "1" opens the details screen through startAction. Any other value,
        // null included, goes through startAction2 with -1, since equals on the literal tolerates
        // null.
        if ("1".equals(bean.getPublishStatus())) {
            ForumDetailsActivity.startAction(this, bean.getId() + "");
        } else {
            ForumDetailsActivity.startAction2(this, bean.getId() + "", -1);
        }
    }

    @Override
    public void myPublishDeleteClick(MyPublishBean.ListBean bean) {
        appPresenter.deletePublish(this, bean.getId() + "", false);
    }

    @Override
    public void myPublishCollectClick(MyPublishBean.ListBean bean, int position) {
        currentCollectPosition = position;
        // The last argument picks the action: "0" here to collect and "1" in the cancel handler.
        // Both results come back through collectSuccess.
        appPresenter.collect(this, mConfig.getUserId(), bean.getId(), "0");
    }

    @Override
    public void myPublishCancelCollectClick(MyPublishBean.ListBean bean, int position) {
        currentCollectPosition = position;
        appPresenter.collect(this, mConfig.getUserId(), bean.getId(), "1");
    }

    @Override
    public void myPublishShareClick(MyPublishBean.ListBean bean) {
        share(bean);
    }

    @Override
    public void myPublishReplyClick(MyPublishBean.ListBean bean) {
        if ("1".equals(bean.getPublishStatus())) {
            ForumDetailsActivity.startAction(this, bean.getId() + "");
        } else {
            ForumDetailsActivity.startAction2(this, bean.getId() + "", -1);

        }
    }

    /**
     * 分享
     */
    private void share(MyPublishBean.ListBean bean) {
        ShareContentBean shareContentBean = new ShareContentBean();
        // A post without a title uses a fixed share title, and only the first picture, if there is
        // one, becomes the share image.
        if (StringUtils.hasLength(bean.getTitle())) {
            shareContentBean.title = bean.getTitle();
        } else {
            shareContentBean.title = "行客分享";
        }
        List<String> picList = bean.getPicLs();
        if (picList != null && picList.size() > 0) {
            shareContentBean.shareImg = picList.get(0);
        }
        // The share link is a fixed gateway address with the post id appended.
        shareContentBean.shareUrl = "https://gateway.example/su-oil-app/api/article/getFrontDetail/" + bean.getId();
        shareContentBean.friendContent = bean.getContent();
        // A new dialog is created for each share, and it replaces the reference that onStop and
        // onShareSuccess use.
        mShareDialog = new ShareDialog(this, R.style.DialogTheme);
        mShareDialog.showShare(this, shareContentBean, new IShareListener() {
            @Override
            public void onShareStart() {
                // The presenter is told about the share as soon as it starts, before its outcome
                // is known.
                appPresenter.sharePush(String.valueOf(bean.getId()), MyPublishActivity.this);
            }

            @Override
            public void onShareSuccess() {
                if (mShareDialog == null) {
                    return;
                }
                mShareDialog.dismiss();
            }

            @Override
            public void onShareError(String message) {
                ToastUitl.showShort("分享失败");
            }

            @Override
            public void onShareCancel() {
                ToastUitl.showShort("取消分享");
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // mShareDialog stays null until the first share, so onStop skips cancelling the dialog's
        // loading state until then.
        if (mShareDialog == null) {
            return;
        }
        mShareDialog.cancelLoading();
    }
}
