/*
 * Shows the paged list of forum posts under one theme, whose id and name arrive as intent extras,
 * and lets the user open, like, follow, collect, share or reply to each post. onCreate reads the
 * extras, builds the views and adapter, requests page 1 through the presenter, wires the adapter
 * callbacks and subscribes to RxBus events. Presenter results return through the IForumThemeView
 * callbacks, which update the adapter and record changes in ArticleOperationModel. mPageNum is the
 * cursor shared by pull-to-refresh, load-more and the result callbacks. The bus subscription lives
 * until onDestroy disposes it.
 */
package cn.gardarel.refuel.ui.forum.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.EventMsgBean;
import cn.gardarel.refuel.model.FollowRequest;
import cn.gardarel.refuel.model.ForumBean;
import cn.gardarel.refuel.ui.forum.adapter.ForumAdapter;
import cn.gardarel.refuel.ui.forum.presenter.ForumThemePresenter;
import cn.gardarel.refuel.ui.forum.view.IForumThemeView;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.my.controller.LoginActivity;
import cn.gardarel.refuel.utils.ArticleOperationModel;
import cn.gardarel.refuel.utils.FileUtil.StringUtils;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.VerifyLoginUtils;
import cn.gardarel.refuel.utils.share.IShareListener;
import cn.gardarel.refuel.utils.share.ShareDialog;
import cn.gardarel.refuel.utils.share.model.ShareContentBean;
import cn.gardarel.refuel.view.PlaceholderView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumThemeDetailsActivity extends BaseMVPActivity<IForumThemeView, ForumThemePresenter> implements IForumThemeView, View.OnClickListener, OnRefreshLoadMoreListener {
    /**
     * Request code passed to startActivityForResult, so a caller can recognise this screen's
     * result in its onActivityResult.
     */
    public static final int FORUM_THEME = 0x1234;
    private LinearLayout btnTitleBack;
    private TextView tvTitle;
    private SmartRefreshLayout smartRefreshLayout;
    private ImageView ivLike;
    private RecyclerView rvForumList;
    private ForumAdapter mForumAdapter;
    private PlaceholderView pvPlaceholder;
    private ImageView imgTitleRight;
    /**
     * 1-based page cursor: onRefresh resets it to 1, onLoadMore increments it before requesting,
     * loadForumsFailed steps it back, and loadForumsSuccess uses it to choose between replacing
     * and appending the list.
     */
    private int mPageNum = 1;
    private String themeId;
    private String themeName;
    /**
     * Holds the subscription made in eventUpdate so onDestroy can dispose it; an undisposed
     * subscriber would keep this activity reachable after it closes.
     */
    private Disposable mEventDisposable;

    /**
     * Starts the screen for result with the theme name and id as string extras under "themeName"
     * and "themeId", the same keys onCreate reads back.
     */
    public static void startAction(Activity activity, String themeName, String themeId) {
        Intent intent = new Intent(activity, ForumThemeDetailsActivity.class);
        intent.putExtra("themeName", themeName);
        intent.putExtra("themeId", themeId);
        activity.startActivityForResult(intent, FORUM_THEME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_theme_details);
        // getExtras() is dereferenced directly, so the activity must be started with extras, as
        // startAction does; the casts assume both values were put as strings.
        themeId = (String) getIntent().getExtras().get("themeId");
        themeName = (String) getIntent().getExtras().get("themeName");
        // Order matters: initViews creates mForumAdapter, which the load started by initData fills
        // and initListener attaches its listener to.
        initViews();
        initData();
        initListener();
        eventUpdate();
    }

    /**
     * Only events whose code equals ArticleListFragment.VALUE_INT_DETAIL_BACK_CODE are handled;
     * their content is a JSON object holding article id, type, status and user id, forwarded to
     * refreshStatus.
     */
    public void eventUpdate() {
        // 帖子详情事件接收
        mEventDisposable = RxBus.getInstance().toObservable(EventMsgBean.class)
                .subscribe(new Consumer<EventMsgBean>() {
                    @Override
                    public void accept(EventMsgBean eventMsg) throws Exception {
                        if (null == eventMsg) return;
                        if (ArticleListFragment.VALUE_INT_DETAIL_BACK_CODE == (eventMsg.code)) {
                            String strContent = eventMsg.content;
                            // A null or empty content string has nothing to parse, so the event is
                            // ignored.
                            if (TextUtils.isEmpty(strContent)) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(strContent);
                                // All four keys are read with getString or getInt, so a missing
                                // key or a non-integer type throws JSONException and the whole
                                // event is dropped after the stack trace is printed.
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

    /**
     * type:1刷新帖子 2删除帖子 3更新关注状态
     */
    private void refreshStatus(String strArticleId, int nType, String strAttentionStatus, String strUserId) {
        // Type 1 re-fetches that single post through the presenter, with true as the last
        // argument, and the reply arrives in onGetForumItemSuccess; type 2 removes the post
        // locally; type 3 rewrites the follow status for that user in the adapter. Any other type
        // does nothing.
        if (nType == 1) {
            // Type 1 needs the current user id for its request, so it is skipped when mConfig is
            // null.
            if (null == mConfig) return;
            appPresenter.getForumItem(this, mConfig.getUserId(), strArticleId, true);
        } else if (nType == 2) {
            mForumAdapter.deleteArticleByArticleId(strArticleId);
        } else if (nType == 3) {
            mForumAdapter.changeAttentionStatusByUserId(strUserId, strAttentionStatus);
        }
    }

    private void initListener() {
        // Each adapter action either opens another screen or calls the presenter; follow and
        // collect first run a login when the user is logged out and then send the same request
        // from the login success callback.
        mForumAdapter.setOnItemClickListener(new ForumAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ForumBean bean) {
                // bean.id is numeric; concatenating "" turns it into the string id
                // ForumDetailsActivity.startAction takes.
                ForumDetailsActivity.startAction(ForumThemeDetailsActivity.this, bean.id + "");
            }

            @Override
            public void onUser(String userId) {
                ForumPersonalCenterActivity.startAction(ForumThemeDetailsActivity.this, userId);
            }

            @Override
            public void onFollow(String userId, String followStatus) {
                //判断是关注、取消关注
                String strUpdateFollow;

                // followStatus is passed through as the request type: "1" stays "1", any other
                // value, null included, becomes "0". The same string also goes to the presenter,
                // which hands it back in followSuccess.
                if ("1".equals(followStatus)) {
                    strUpdateFollow = "1";
                } else {
                    strUpdateFollow = "0";
                }

                // When logged out, the request is built inside loginSuccess, so
                // mConfig.getUserId() is read after login; on cancel only a toast is shown and
                // nothing is sent.
                if (!mConfig.isLogged()) {
                    new VerifyLoginUtils().startLogin(ForumThemeDetailsActivity.this, new VerifyLoginUtils.OnLoginResultListener() {
                        @Override
                        public void loginSuccess() {
                            FollowRequest body = new FollowRequest();
                            body.setUserId(mConfig.getUserId());
                            body.setAttentionUserId(userId);
                            body.setType(strUpdateFollow);
                            appPresenter.follow(ForumThemeDetailsActivity.this, body, strUpdateFollow);
                        }

                        @Override
                        public void loginCancel() {
                            Toast.makeText(ForumThemeDetailsActivity.this, "取消登录", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    FollowRequest body = new FollowRequest();
                    body.setUserId(mConfig.getUserId());
                    body.setAttentionUserId(userId);
                    body.setType(strUpdateFollow);
                    appPresenter.follow(ForumThemeDetailsActivity.this, body, strUpdateFollow);
                }
            }

            @Override
            public void onZan(long articleId, String zanStatus) {
                //判断是点赞、取消点赞 0取消点赞 1点赞
                String strUpdateZan;

                // Here the current status is inverted: "1" sends "0", any other value sends "1". A
                // logged-out user is sent to the login screen and the tap is not replayed
                // afterwards.
                if ("1".equals(zanStatus)) {
                    strUpdateZan = "0";
                } else {
                    strUpdateZan = "1";
                }
                if (!mConfig.isLogged()) {
                    //跳转到登录页
                    startActivity(new Intent(ForumThemeDetailsActivity.this, LoginActivity.class));

                } else {
                    appPresenter.zan(ForumThemeDetailsActivity.this, mConfig.getUserId(), articleId, strUpdateZan);
                }
            }

            @Override
            public void onCollect(long articleId, String collectStatus) {
                //判断是收藏、取消收藏
                String strUpdateCollect;

                // Same pass-through rule as follow: "1" sends "1", anything else sends "0".
                if ("1".equals(collectStatus)) {
                    strUpdateCollect = "1";
                } else {
                    strUpdateCollect = "0";
                }

                if (!mConfig.isLogged()) {
                    new VerifyLoginUtils().startLogin(ForumThemeDetailsActivity.this, new VerifyLoginUtils.OnLoginResultListener() {
                        @Override
                        public void loginSuccess() {
                            appPresenter.collect(ForumThemeDetailsActivity.this, mConfig.getUserId(), articleId, strUpdateCollect);
                        }

                        @Override
                        public void loginCancel() {
                            Toast.makeText(ForumThemeDetailsActivity.this, "取消登录", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    appPresenter.collect(ForumThemeDetailsActivity.this, mConfig.getUserId(), articleId, strUpdateCollect);
                }
            }

            @Override
            public void onShare(ForumBean data) {
                // The title falls back to a fixed string when the post has none; the first
                // picture, if any, becomes the share image, otherwise shareImg is left unset. The
                // link appends the post id to a fixed article-detail address.
                if (null == data) return;
                ShareContentBean shareContentBean = new ShareContentBean();
                //分享标题
                if (StringUtils.hasLength(data.title)) {
                    shareContentBean.title = data.title;
                } else {
                    shareContentBean.title = "行客分享";
                }
                //分享图片。
                List<String> picList = data.picLs;
                if (null != picList && picList.size() > 0) {
                    shareContentBean.shareImg = picList.get(0);
                }
                //分享链接地址
                shareContentBean.shareUrl = "https://gateway.example/su-oil-app/api/article/getFrontDetail/" + data.id;
                //分享内容
                shareContentBean.friendContent = data.content;

                ShareDialog shareDialog = new ShareDialog(ForumThemeDetailsActivity.this, R.style.DialogTheme);
                shareDialog.showShare(ForumThemeDetailsActivity.this, shareContentBean, new IShareListener() {
                    @Override
                    public void onShareStart() {
                        // The share report is sent when sharing starts, before the outcome is
                        // known, so a share later cancelled or failed is still reported.
                        appPresenter.sharePush(String.valueOf(data.id), ForumThemeDetailsActivity.this);
                    }

                    @Override
                    public void onShareSuccess() {
                        // The dialog is dismissed only on success; on error or cancel it stays
                        // open behind the toast.
                        if (null == shareDialog) return;
                        shareDialog.dismiss();
                    }

                    @Override
                    public void onShareError(String errorInfo) {
                        Toast.makeText(ForumThemeDetailsActivity.this, "分享失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onShareCancel() {
                        Toast.makeText(ForumThemeDetailsActivity.this, "取消分享", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onReply(ForumBean bean) {
                // The extra argument 1 opens the details screen in reply mode, as the inline note
                // says.
                ForumDetailsActivity.startAction(ForumThemeDetailsActivity.this, bean.id + "", 1); // 需要回复帖子
            }
        });
    }

    @Override
    protected ForumThemePresenter createPresenter() {
        return new ForumThemePresenter();
    }

    private void initViews() {
        tvTitle = findViewById(R.id.tv_title);
        btnTitleBack = findViewById(R.id.btn_title_back);
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        ivLike = findViewById(R.id.iv_like);
        rvForumList = findViewById(R.id.rv_forum_list);
        pvPlaceholder = findViewById(R.id.pv_placeholder);
        imgTitleRight = findViewById(R.id.img_title_right);
        // The right title button becomes a home button; its click is handled in onClick.
        imgTitleRight.setVisibility(View.VISIBLE);
        imgTitleRight.setImageResource(R.mipmap.ic_back_home_round);
        imgTitleRight.setOnClickListener(this);

        LinearLayoutManager articleManager = new LinearLayoutManager(this);
        articleManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvForumList.setLayoutManager(articleManager);

        mForumAdapter = new ForumAdapter(this);
        // The adapter is given the current user id and the forum-detail display type before it is
        // attached to the list.
        mForumAdapter.setType(mConfig.getUserId(), ForumAdapter.VALUE_INT_FORUM_DETAIL_TYPE);
        rvForumList.setAdapter(mForumAdapter);

        findViewById(R.id.btn_title_back).setVisibility(View.VISIBLE);
        if (StringUtils.hasLength(themeName)) {
            tvTitle.setText("#" + themeName + "#");
        }

        btnTitleBack.setOnClickListener(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    private void initData() {
        getForums();
    }

    /**
     * The request carries the theme id, a limit of 3 comments per post, the current page, page
     * size 10, and the user id only when one is present. All values are strings; for example, the
     * second load-more on a fresh screen sends mPageNum "3".
     */
    private void getForums() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("themeId", themeId);
        params.put("commentLimit", "3");
        params.put("mPageNum", "" + mPageNum);
        if (StringUtils.hasLength(mConfig.getUserId())) {
            params.put("userId", mConfig.getUserId());
        }
        params.put("mPageSize", "10");
        appPresenter.getForums(this, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                finish();
                break;
            case R.id.img_title_right:
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and closes the
                // activities above it in the task; finish() then closes this one as well.
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void followSuccess(String userId, String status) {
        //已修改关注状态
        mForumAdapter.updateItemFollow(userId);
        ArticleOperationModel.updateAttentionOperationStatus(status, userId);

    }

    @Override
    public void followFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }


    @Override
    public void onZantSuccess(long articleId, String status) {
        mForumAdapter.updateItemZan(articleId);
        // Records operation type 1 for this article in ArticleOperationModel, the same code the
        // collect success path uses.
        ArticleOperationModel.updateArticleOperationStatus(String.valueOf(articleId), 1);
    }

    /**
     * A failed like gives no feedback and leaves the adapter unchanged.
     */
    @Override
    public void onZanFail(String msg) {
    }

    @Override
    public void onCollectSuccess(long articleId) {
        //收藏状态已修改
        mForumAdapter.updateItemCollect(articleId);
        ArticleOperationModel.updateArticleOperationStatus(String.valueOf(articleId), 1);
    }

    @Override
    public void onCollectFail(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void onGetForumItemSuccess(List<ForumBean> data) {
        // Null or empty replies are ignored; otherwise only the first item is used, and it is
        // passed to the adapter to update its matching post.
        if (null == data) {
            return;
        }
        if (data.size() <= 0) {
            return;
        }
        mForumAdapter.updateItemData(data.get(0));
    }

    @Override
    public void onGetForumItemFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void loadForumsSuccess(List<ForumBean> list) {
        // Both finish calls run whichever gesture started the load, so the refresh and load-more
        // indicators stop in every case.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // A null list shows the empty placeholder on any page. On later pages an empty list turns
        // load-more off as the end of the data; on page 1 a non-empty list replaces the data and
        // turns load-more back on. Example: page 3 returns 0 items, so load-more is disabled; a
        // pull-to-refresh resets mPageNum to 1 and re-enables it.
        if (null == list) {

            pvPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "Ta什么也没有留下…");
        } else {

            // The list is made visible for any non-null result, an empty one included.
            rvForumList.setVisibility(View.VISIBLE);
            if (mPageNum > 1) {
                if (list.size() > 0) {
                    mForumAdapter.addNewData(list);
                } else {//没有更多数据
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                if (list.size() > 0) {
                    smartRefreshLayout.setEnableLoadMore(true);
                    mForumAdapter.setNewData(list);
                } else {

                    pvPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "Ta什么也没有留下…");
                }

            }
        }
    }

    @Override
    public void loadForumsFailed(String msg) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();

        // Failures show the network placeholder on any page, and mPageNum is rolled back. For
        // example, if page 3 fails, the next load-more requests page 3 again.
        if (mPageNum > 1) {
            mPageNum--;
        }
        pvPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "网络异常，请重试~");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so getForums asks for the next page; loadForumsFailed
        // steps it back if that page fails.
        mPageNum++;
        getForums();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes loadForumsSuccess replace the adapter data instead of appending to
        // it.
        mPageNum = 1;
        initData();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, so no bus event reaches refreshStatus once the activity
        // is being torn down.
        if (mEventDisposable != null && !mEventDisposable.isDisposed()) {
            mEventDisposable.dispose();
        }
        super.onDestroy();
    }

}
