/*
 * Shows one forum feed as a paged article list that grows by pull-up loading only, with the feed
 * chosen by the topic id passed to getInstance. Page requests go through the presenter's
 * getForumList, and results come back through onGetForumListSuccess or onGetForumListFail, which
 * append, replace or show a placeholder depending on mPageNum. Item taps open detail, profile or
 * login screens, or send follow, like, collect and share requests whose callbacks update the
 * adapter. An RxBus subscription made in onCreate reloads the list or patches single items on
 * login, logout and detail-return events.
 */
package cn.gardarel.refuel.ui.forum.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPFragment;
import cn.gardarel.refuel.model.EventMsgBean;
import cn.gardarel.refuel.model.ForumBean;
import cn.gardarel.refuel.model.ForumResponseBean;
import cn.gardarel.refuel.ui.forum.adapter.ForumAdapter;
import cn.gardarel.refuel.ui.forum.presenter.ArticleListPresenter;
import cn.gardarel.refuel.ui.forum.view.IArticleListView;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.my.controller.LoginActivity;
import cn.gardarel.refuel.utils.ArticleOperationModel;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.share.IShareListener;
import cn.gardarel.refuel.utils.share.ShareDialog;
import cn.gardarel.refuel.utils.share.model.ShareContentBean;
import cn.gardarel.refuel.view.PlaceholderView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：文章列表
 */
public class ArticleListFragment extends
        BaseMVPFragment<IArticleListView, ArticleListPresenter> implements IArticleListView, View.OnClickListener, OnLoadMoreListener {

    /**
     * Bundle key under which getInstance stores the topic id and onAttach reads it back.
     */
    private static String VALUE_STRING_TOPIC_ID_KEY = "topic_id_key";
    /**
     * The three event codes below are matched against EventMsgBean.code in the RxBus consumer of
     * eventUpdate.
     */
    public static int VALUE_INT_LOGIN_SUCCESS_CODE = 101;//登录成功
    public static int VALUE_INT_LOGIN_OUT_SUCCESS_CODE = 102;//退出成功
    public static int VALUE_INT_DETAIL_BACK_CODE = 103;//详情返回
    //参数
    public long mTopicId;

    private PlaceholderView mPVPlaceholder;//占位符
    private SmartRefreshLayout mSRLForumArticleRefresh;//刷新
    private RecyclerView mRVForumArticle;
    private ForumAdapter mForumAdapter;
    /**
     * Last page requested; onLoadMore raises it before asking, and onGetForumListFail lowers it
     * again so a failed page is asked for again next time.
     */
    private int mPageNum;//请求页数
    private MainActivity mContext;
    /**
     * Replaced on every share tap, so onShareSuccess and onStop only reach the most recently
     * created dialog.
     */
    private ShareDialog mShareDialog;
    private Disposable mEventDisposable;

    /**
     * The id goes into the arguments Bundle rather than a field so it is restored with the
     * fragment; -1, -2 and -3 select special feeds in getForumList, and any other value is sent as
     * a topic id.
     */
    public static ArticleListFragment getInstance(long lId) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(VALUE_STRING_TOPIC_ID_KEY, lId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, or this cast throws a ClassCastException; the activity
        // also serves as the Context for views, intents and presenter calls.
        this.mContext = (MainActivity) context;
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTopicId = bundle.getLong(VALUE_STRING_TOPIC_ID_KEY);
        }
    }

    @Override
    protected void lazyLoad() {
        // First page with the loading indicator shown, so the first display gets visible progress
        // while later event-driven reloads do not.
        getForumList(1, true, true);//isShowLoading true
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_article_list;
    }

    @Override
    protected void initViews() {
        initView(getRootView());
        initData();
    }

    @Override
    protected ArticleListPresenter createPresenter() {
        return new ArticleListPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventUpdate();
    }

    private void initView(View view) {
        this.mPVPlaceholder = view.findViewById(R.id.pv_forum_article_placeholder);//占位符
        this.mSRLForumArticleRefresh = view.findViewById(R.id.srl_forum_article_refresh);
        this.mRVForumArticle = view.findViewById(R.id.rv_forum_article);

        LinearLayoutManager articleManager = new LinearLayoutManager(mContext);
        articleManager.setOrientation(LinearLayoutManager.VERTICAL);//布局
        mRVForumArticle.setLayoutManager(articleManager);
        this.mForumAdapter = new ForumAdapter(mContext);
        mRVForumArticle.setAdapter(this.mForumAdapter);
        this.mSRLForumArticleRefresh.setOnLoadMoreListener(this);

    }

    @Override
    public void initData() {
        // Pull-down refresh is turned off, so new pages only arrive through onLoadMore or through
        // event-driven reloads.
        mSRLForumArticleRefresh.setEnableRefresh(false);
        mForumAdapter.setOnItemClickListener(new ForumAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ForumBean bean) {
                ForumDetailsActivity.startAction(getActivity(), "" + bean.id);

            }

            @Override
            public void onUser(String userId) {
                ForumPersonalCenterActivity.startAction(getActivity(), userId);
            }

            // Follow, like and collect all check login first; a logged-out user is sent to
            // LoginActivity and no request is made.
            @Override
            public void onFollow(String userId, String followStatus) {
                // The status is passed through unchanged as "1" or "0"; any value other than "1",
                // including null, becomes "0".
                String strUpdateFollow = "1".equals(followStatus) ? "1" : "0";
                if (!mConfig.isLogged()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    mAppPresenter.follow(mContext, mConfig.getUserId(), userId, strUpdateFollow);
                }
            }

            // Unlike follow and collect, the like status is flipped before sending: an article
            // already liked ("1") sends "0", and anything else sends "1".
            @Override
            public void onZan(long articleId, String zanStatus) {
                ///点赞或取消点赞：status(1点赞   0取消点赞)
                String strUpdateZan = "1".equals(zanStatus) ? "0" : "1";
                if (!mConfig.isLogged()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    mAppPresenter.zan(mContext, mConfig.getUserId(), articleId, strUpdateZan);
                }
            }

            @Override
            public void onCollect(long articleId, String collectStatus) {
                String strUpdateCollect = "1".equals(collectStatus) ? "1" : "0";
                if (!mConfig.isLogged()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    mAppPresenter.collect(mContext, mConfig.getUserId(), articleId, strUpdateCollect);
                }
            }

            @Override
            public void onShare(final ForumBean data) {
                // A null item is ignored, so no dialog is created and no share push is sent.
                if (data == null) {
                    return;
                }
                ShareContentBean shareContentBean = new ShareContentBean();
                // An empty or null title falls back to a fixed share title; only the first picture
                // of picLs is used as the share image.
                if (TextUtils.isEmpty(data.title)) {
                    shareContentBean.title = "行客分享";
                } else {
                    shareContentBean.title = data.title;
                }
                List<String> picList = data.picLs;
                if (picList != null && picList.size() > 0) {
                    shareContentBean.shareImg = picList.get(0);
                }
                // The share link is the detail address with the article id appended.
                shareContentBean.shareUrl = "https://gateway.example/su-oil-app/api/article/getFrontDetail/" + data.id;
                shareContentBean.friendContent = data.content;//分享朋友内容
                mShareDialog = new ShareDialog(mContext, R.style.DialogTheme);
                mShareDialog.showShare(mContext, shareContentBean, new IShareListener() {
                    @Override
                    public void onShareStart() {
                        // The share push for this article is sent when sharing starts, before
                        // success or failure is known.
                        mAppPresenter.sharePush(String.valueOf(data.id), getActivity());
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
                        Toast.makeText(mContext, "分享失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onShareCancel() {
                        Toast.makeText(mContext, "取消分享", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onReply(ForumBean bean) {
                // Same detail screen as onItemClick, with an extra argument of 1 that the detail
                // activity receives.
                ForumDetailsActivity.startAction(getActivity(), "" + bean.id, 1);
            }
        });
    }


    //刷新数据
    public void refreshView() {
        getForumList(1, true, true);
    }


    private void loginUpdateView() {
        // The current user id, or null when mConfig is missing, is handed to the adapter together
        // with the main-forum type; it is refreshed each time a first page with items arrives.
        String strUserId = null;
        if (mConfig != null) {
            strUserId = mConfig.getUserId();
        }
        mForumAdapter.setType(strUserId, ForumAdapter.VALUE_INT_FORUM_MAIN_TYPE);
    }

    private void getForumList(int nPageNum, boolean isVerifyLogin, boolean isShowLoading) {
        // Recording the page here keeps mPageNum in step with the request, so success and fail
        // callbacks can tell page 1 from later pages.
        this.mPageNum = nPageNum;
        //当前登录用户ID (未登录时传null)
        String strUserId = null;
        if (mConfig != null) {
            if (mConfig.getUserId() != null) {
                strUserId = mConfig.getUserId();
            }
        }
        // -3 sends no topic id and no extra filter; -1 puts "1" in the fourth argument, and -2
        // puts "1" in the fifth.
        if (mTopicId == -3) {
            mAppPresenter.getForumList(mContext, strUserId, null,
                    null, null, mPageNum, isShowLoading);
        } else if (mTopicId == -1) { //热点
            mAppPresenter.getForumList(mContext, strUserId, null,
                    "1", null, mPageNum, isShowLoading);
        } else if (mTopicId == -2) {//关注
            if (mConfig == null) {
                return;
            }
            // Only when isVerifyLogin is true does a logged-out user get the login screen plus the
            // empty placeholder, with no request sent; the logout event passes false so the
            // followed feed is requested with a null user id instead.
            if (isVerifyLogin && !mConfig.isLogged()) {
                startActivity(new Intent(mContext, LoginActivity.class));
                mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data,
                        "抱歉，找不到你想要的~");
            } else {
                mAppPresenter.getForumList(mContext, strUserId, null,
                        null, "1", mPageNum, isShowLoading);
            }
        } else {
            mAppPresenter.getForumList(mContext, strUserId, String.valueOf(mTopicId),
                    null, null, mPageNum, isShowLoading);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_operation:
                SearchForumActivity.startAction(getActivity(), "搜索");
                break;
            case R.id.iv_publish_article:
                startActivity(PublishArticleActivity.getInstance(mContext));
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetForumListSuccess(ForumResponseBean data) {
        // The load-more spinner is stopped first, whether or not any data came back.
        mSRLForumArticleRefresh.finishLoadMore();
        if (data == null) {
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data,
                    "抱歉，找不到你想要的~");
            return;
        }
        List<ForumBean> listBeanList = data.list;
        //上拉加载
        if (mPageNum > 1) {
            if (listBeanList.size() > 0) {
                mPVPlaceholder.hidePlaceholderView();
                mSRLForumArticleRefresh.setEnableLoadMore(true);
                mForumAdapter.addNewData(listBeanList);
            } else {
                mSRLForumArticleRefresh.setEnableLoadMore(false);
            }
        } else {//首次加载和下拉刷新
            // For page 1, the adapter is replaced outright; an empty result clears the old items
            // and shows the no-data placeholder.
            if (listBeanList.size() > 0) {
                mPVPlaceholder.hidePlaceholderView();
                loginUpdateView();
                mSRLForumArticleRefresh.setEnableLoadMore(true);
                mForumAdapter.setNewData(listBeanList);
            } else {
                mSRLForumArticleRefresh.setEnableLoadMore(false);
                mForumAdapter.setNewData(new ArrayList<ForumBean>());
                mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data,
                        "抱歉，找不到你想要的~");
            }
        }

    }

    @Override
    public void onGetForumListFail(String msg) {
        mSRLForumArticleRefresh.finishLoadMore();
        // Only a first-page failure shows the network placeholder; for a later page the counter is
        // stepped back, e.g. a failed page 3 leaves mPageNum at 2 so the next onLoadMore asks for
        // page 3 again.
        if (mPageNum == 1) {
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network,
                    "网络异常，请重试~");
        } else if (mPageNum > 1) {
            mPageNum--;
        }
    }

    @Override
    public void onGetForumItemSuccess(List<ForumBean> data) {
        if (data == null) {
            return;
        }
        if (data.size() <= 0) {
            return;
        }
        // Only the first returned article is used to replace its matching row; a null or empty
        // list changes nothing.
        mForumAdapter.updateItemData(data.get(0));
    }

    @Override
    public void onGetForumItemFail(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFollowSuccess(String attentionUserId, String type) {
        // The new follow state is passed to ArticleOperationModel with the followed user's id;
        // this method does not touch the adapter itself.
        ArticleOperationModel.updateAttentionOperationStatus(type, attentionUserId);
    }

    @Override
    public void onFollowFail(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onZantSuccess(long articleId, String status) {
        if ("1".equals(status)) {
            ToastUitl.show("点赞成功", Toast.LENGTH_LONG);
        } else {
            ToastUitl.show("取消点赞", Toast.LENGTH_LONG);
        }
        // The adapter is told only the article id, not the new status, so it toggles the row's
        // like state.
        mForumAdapter.updateItemZan(articleId);
    }

    @Override
    public void onZanFail(String msg) {

    }

    @Override
    public void onCollectSuccess(long articleId, String type) {
        // The adapter is told only the article id; the toast text is chosen by whether type equals
        // "0".
        mForumAdapter.updateItemCollect(articleId);
        if ("0".equals(type)) {
            ToastUitl.show("收藏成功", Toast.LENGTH_LONG);
        } else {
            ToastUitl.show("取消收藏", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onCollectFail(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

    //事件总线
    public void eventUpdate() {
        // The subscription is made in onCreate and its Disposable is kept, so it is disposed
        // when the fragment is destroyed.
        mEventDisposable = RxBus.getInstance().toObservable(EventMsgBean.class).subscribe(new Consumer<EventMsgBean>() {
            @Override
            public void accept(EventMsgBean eventMsg) {
                if (eventMsg == null) {
                    return;
                }
                // Login reloads page 1 with the login check on, logout with it off; both skip the
                // loading indicator.
                if (VALUE_INT_LOGIN_SUCCESS_CODE == eventMsg.code) {
                    getForumList(1, true, false);
                } else if (VALUE_INT_LOGIN_OUT_SUCCESS_CODE == eventMsg.code) {
                    getForumList(1, false, false);
                } else if (VALUE_INT_DETAIL_BACK_CODE == eventMsg.code) {
                    // A detail-return event carries a JSON string with article id, type, status
                    // and user id; a missing key or bad JSON throws JSONException, which is only
                    // printed, so no update happens.
                    String strContent = eventMsg.content;
                    if (TextUtils.isEmpty(strContent)) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(strContent);
                        String strArticleId = jsonObject.getString(ArticleOperationModel.VALUE_STRING_ARTICLE_ID_KEY);
                        int nType = jsonObject.getInt(ArticleOperationModel.VALUE_STRING_TYPE_KEY);
                        String strAttentionStatus = jsonObject.getString(ArticleOperationModel.VALUE_STRING_STATUS_KEY);
                        String strUserId = jsonObject.getString(ArticleOperationModel.VALUE_STRING_USER_ID_KEY);
                        refreshStatus(strArticleId, nType, strAttentionStatus, strUserId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void refreshStatus(String strArticleId, int nType, String strAttentionStatus, String strUserId) {
        //当前可见
        if (getUserVisibleHint()) {
            // Type 1 re-fetches the single article and the result lands in onGetForumItemSuccess;
            // type 2 removes the article row.
            if (nType == 1) {
                if (mConfig == null) {
                    return;
                }
                mAppPresenter.getForumItem(mContext, mConfig.getUserId(), strArticleId, false);
            } else if (nType == 2) {
                mForumAdapter.deleteArticleByArticleId(strArticleId);
            } else if (nType == 3) {//作者操作
                // In the followed feed a new follow reloads page 1 to bring in that author's
                // articles, while an unfollow removes them and shows the placeholder if nothing is
                // left.
                if (mTopicId == -2L) {//当前处于关注列表页
                    if ("1".equals(strAttentionStatus)) {//关注
                        getForumList(1, false, false);
                    } else {//取消关注
                        mForumAdapter.deleteArticleByUserId(strUserId);
                        int nCount = mForumAdapter.getItemCount();
                        if (nCount <= 0) {
                            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data,
                                    "抱歉，找不到你想要的~");
                        }
                    }
                } else {//其他页
                    // 刷新列表
                    mForumAdapter.changeAttentionStatusByUserId(strUserId, strAttentionStatus);
                }
            }
        } else {
            getForumList(1, false, false);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised here and then set again to the same value inside getForumList.
        mPageNum++;
        getForumList(mPageNum, false, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mShareDialog == null) {
            return;
        }
        // Only a dialog that was created is told to cancel its loading state when the fragment
        // stops.
        mShareDialog.cancelLoading();
    }

    @Override
    public void onDestroy() {
        // The check avoids disposing twice; disposing before super.onDestroy stops events from
        // reaching this fragment once it is being destroyed.
        if (mEventDisposable != null && !mEventDisposable.isDisposed()) {
            mEventDisposable.dispose();
        }
        super.onDestroy();
    }
}
