/*
 * Shows one forum user's profile: a header with avatar, name, follow, fan and post counts and a
 * follow toggle, above a paged list of that user's posts. onCreate reads the profiled user's id
 * from the launching intent, then loadInfo and getForums ask the presenter, which answers through
 * the IForumCenterView callbacks such as loadSuccess and loadForumsSuccess. Pull-to-refresh resets
 * mPageNum to 1 and reloads both; load-more advances it. A successful follow sets isUpdate, so
 * leaving returns RESULT_OK with the user id and attention flag. An RxBus subscription keeps
 * single posts in step with events from the detail screen, and mConfig and appPresenter are
 * inherited from BaseMVPActivity.
 */
package cn.gardarel.refuel.ui.forum.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.EventMsgBean;
import cn.gardarel.refuel.model.FollowRequest;
import cn.gardarel.refuel.model.ForumBean;
import cn.gardarel.refuel.model.ForumUserCenter;
import cn.gardarel.refuel.ui.forum.adapter.ForumAdapter;
import cn.gardarel.refuel.ui.forum.presenter.ForumCenterPresenter;
import cn.gardarel.refuel.ui.forum.view.IForumCenterView;
import cn.gardarel.refuel.ui.imagepreview.ImgPreviewActivity;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.my.controller.LoginActivity;
import cn.gardarel.refuel.utils.ArticleOperationModel;
import cn.gardarel.refuel.utils.FileUtil.StringUtils;
import cn.gardarel.refuel.utils.GlideUtil.GlideImgManager;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.VerifyLoginUtils;
import cn.gardarel.refuel.utils.photo.CircleImage;
import cn.gardarel.refuel.utils.share.IShareListener;
import cn.gardarel.refuel.utils.share.ShareDialog;
import cn.gardarel.refuel.utils.share.model.ShareContentBean;
import cn.gardarel.refuel.view.PlaceholderView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 个人中心
 */
public class ForumPersonalCenterActivity extends BaseMVPActivity<IForumCenterView, ForumCenterPresenter> implements IForumCenterView, View.OnClickListener, OnRefreshLoadMoreListener {


    /**
     * Request code that startAction uses, so the caller can match the result set when this screen
     * closes after a follow change.
     */
    public static final int FORUM_PERSONAL_CENTER = 999;
    /**
     * Starts the screen for a result rather than plainly, because onBackPressed and the back
     * button may hand back the changed follow status.
     */
    public static void startAction(Activity activity, String userId) {
        Intent intent = new Intent(activity, ForumPersonalCenterActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivityForResult(intent, FORUM_PERSONAL_CENTER);
    }

    /**
     * Id of the user whose profile is shown; loadSuccess compares it with the logged-in id to hide
     * the follow button on one's own profile.
     */
    private String userId = "";

    private RelativeLayout layoutTitle;
    private TextView tvTitle;
    private ImageView tvTitleIcon;
    private LinearLayout btnTitleBack;
    private LinearLayout titleWebClose;
    private TextView mainLocation;
    private ImageView imgTitleRight;
    private SmartRefreshLayout smartRefreshLayout;
    private ConstraintLayout forumHeadLayout;
    private RelativeLayout mainMineUserTotal;
    private CircleImage userPic;
    private ImageView ivLike;
    private CardView cardDetails;
    private TextView tvFollowNum;
    private TextView tvFansNum;
    private TextView tvForumNum;
    private RecyclerView rvForumList;
    private ForumAdapter mForumAdapter;
    private PlaceholderView pvPlaceholder;
    private TextView tvName;
    /**
     * One-based page index sent as "mPageNum" with a fixed page size of 10; load-more raises it
     * and refresh resets it.
     */
    private int mPageNum = 1;
    /**
     * Latest profile returned by loadSuccess, null until then; follow(), the avatar preview and
     * the returned result read it.
     */
    private ForumUserCenter bean;
    /**
     * Set once a follow request succeeds and never cleared here; it decides whether closing the
     * screen sets RESULT_OK.
     */
    private boolean isUpdate;
    /**
     * Dialog of the most recent share, replaced on each share; onStop cancels its loading state.
     */
    private ShareDialog mShareDialog;
    /**
     * Subscription made in eventUpdate, kept so onDestroy can dispose it.
     */
    private Disposable mEventDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_personal_center);
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("userId");
        }
        // initViews finds the views and creates mForumAdapter, which initListener and the load
        // callbacks use, so it has to run first.
        initViews();
        initData();
        initListener();
        eventUpdate();
    }

    /**
     * 刷新单个帖子状态
     */
    @SuppressLint("CheckResult")
    public void eventUpdate() {
        // Listens for single-post changes made on the detail screen, so the list here stays in
        // step without a full reload. The subscription is disposed in onDestroy.
        mEventDisposable = RxBus.getInstance()
                .toObservable(EventMsgBean.class)
                .subscribe(new Consumer<EventMsgBean>() {
                    @Override
                    public void accept(final EventMsgBean eventMsg) {
                        // Only events carrying the detail-back code are acted on; any other code
                        // falls through with no effect.
                        if (eventMsg == null) {
                            return;
                        } else if (ArticleListFragment.VALUE_INT_DETAIL_BACK_CODE == eventMsg.code) {
                            String strContent = eventMsg.content;
                            if (TextUtils.isEmpty(strContent)) {
                                return;
                            } else {
                                try {
                                    // The content is a JSON object that must hold the article id,
                                    // type, status and user id keys; a missing key throws
                                    // JSONException and the event is dropped after the stack trace
                                    // is printed.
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
                    }
                });
    }

    /**
     * 刷新单个帖子状态
     */
    private void refreshStatus(String strArticleId, int nType, String strAttentionStatus, String strUserId) {
        // Type 1 fetches the post again from the server, and onGetForumItemSuccess swaps it into
        // the adapter; type 2 removes the post locally; type 3 updates the follow status of that
        // user's posts; any other type is ignored.
        if (1 == nType) {
//            comment +1
            if (mConfig == null) {
                // Without a config there is no viewer id to send, so no fetch is made.
                return;
            } else {
                appPresenter.getForumItem(this, mConfig.getUserId(), strArticleId, true);
            }
        } else if (2 == nType) {
//            删除
            mForumAdapter.deleteArticleByArticleId(strArticleId);
        } else if (3 == nType) {
//            followState
            mForumAdapter.changeAttentionStatusByUserId(strUserId, strAttentionStatus);
        }
    }

    private void initListener() {
        // Each list action goes through the presenter, and its answer comes back through the
        // matching success or fail callback further down.
        mForumAdapter.setOnItemClickListener(new ForumAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ForumBean bean) {
                ForumDetailsActivity.startAction(ForumPersonalCenterActivity.this, bean.id+"");
            }

            @Override
            public void onUser(String userId) {

            }

            @Override
            public void onFollow(final String userId, String followStatus) {
                // The current status is passed through unchanged as the request type: "1" stays
                // "1" and any other value, null included, becomes "0". onZan flips its value
                // instead.
                String strUpdateFollow = "";
                if ("1".equals(followStatus)) {
                    strUpdateFollow = "1";
                } else {
                    strUpdateFollow = "0";
                }
                String finalStrUpdateFollow = strUpdateFollow;
                // When logged out, the login flow runs first and, on success, the same follow
                // request is sent; cancelling only shows a toast.
                if (!mConfig.isLogged()) {
                    // Copied into a local so the anonymous login listener can capture it.
                    String followType = strUpdateFollow;
                    VerifyLoginUtils verifyLoginUtils = new VerifyLoginUtils();
                    verifyLoginUtils.startLogin(ForumPersonalCenterActivity.this, new VerifyLoginUtils.OnLoginResultListener() {
                        @Override
                        public void loginSuccess() {
                            FollowRequest body = new FollowRequest();
                            body.setUserId(mConfig.getUserId());
                            body.setAttentionUserId(userId);
                            body.setType(followType);
                            appPresenter.follow(ForumPersonalCenterActivity.this, body, followType);
                        }

                        @Override
                        public void loginCancel() {
                            Toast.makeText(ForumPersonalCenterActivity.this, "取消登录", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    FollowRequest body = new FollowRequest();
                    body.setUserId(mConfig.getUserId());
                    body.setAttentionUserId(userId);
                    body.setType(finalStrUpdateFollow);
                    appPresenter.follow(ForumPersonalCenterActivity.this, body, finalStrUpdateFollow);
                }
            }

            @Override
            public void onZan(long articleId, String zanStatus) {
                // Unlike follow and collect, the like status is inverted: a current "1" sends "0",
                // and anything else sends "1".
                String strUpdateZan = "";
                if ("1".equals(zanStatus)) {
                    strUpdateZan = "0";
                } else {
                    strUpdateZan = "1";
                }
                // Logged-out users are sent straight to LoginActivity, and the like is not retried
                // after they log in.
                if (!mConfig.isLogged()) {
                    startActivity(new Intent(ForumPersonalCenterActivity.this, LoginActivity.class));
                } else {
                    appPresenter.zan(ForumPersonalCenterActivity.this, mConfig.getUserId(), articleId, strUpdateZan);
                }
            }

            @Override
            public void onCollect(long articleId, String collectStatus) {
                // Same pass-through mapping as onFollow: "1" stays "1" and anything else becomes
                // "0".
                String strUpdateCollect = "";
                if ("1".equals(collectStatus)) {
                    strUpdateCollect = "1";
                } else {
                    strUpdateCollect = "0";
                }
                // Logged-out users log in first; on success the collect request is sent with the
                // value captured before login.
                if (!mConfig.isLogged()) {
                    String collectType = strUpdateCollect;
                    VerifyLoginUtils verifyLoginUtils = new VerifyLoginUtils();
                    verifyLoginUtils.startLogin(ForumPersonalCenterActivity.this, new VerifyLoginUtils.OnLoginResultListener() {
                        @Override
                        public void loginSuccess() {
                            appPresenter.collect(ForumPersonalCenterActivity.this, mConfig.getUserId(), articleId, collectType);
                        }

                        @Override
                        public void loginCancel() {
                            Toast.makeText(ForumPersonalCenterActivity.this, "取消登录", Toast.LENGTH_LONG).show();
                        }
                    });

                } else {
                    appPresenter.collect(ForumPersonalCenterActivity.this, mConfig.getUserId(), articleId, strUpdateCollect);
                }
            }

            @Override
            public void onShare(ForumBean data) {
                if (data == null) {
                    return;
                }
                // A post with an empty title is shared under a default title, and the first
                // picture, if there is one, becomes the share image.
                ShareContentBean shareContentBean = new ShareContentBean();
                if (TextUtils.isEmpty(data.title)) {
                    shareContentBean.title = "行客分享";
                } else {
                    shareContentBean.title = data.title;
                }
                List<String> picList = data.picLs;
                if (null != picList && picList.size() > 0) {
                    shareContentBean.shareImg = picList.get(0);
                }
                // The share link ends with the post id, so each shared link points at that one
                // post.
                shareContentBean.shareUrl = "https://gateway.forum-app.example/su-oil-app/api/article/getFrontDetail/" + data.id;
                shareContentBean.friendContent = data.content;

                // A new dialog is built for every share and replaces the field, so onStop and
                // onShareSuccess only reach the latest one.
                mShareDialog = new ShareDialog(ForumPersonalCenterActivity.this, R.style.DialogTheme);
                mShareDialog.showShare(ForumPersonalCenterActivity.this, shareContentBean, new IShareListener() {
                    @Override
                    public void onShareStart() {
                        // This reports the share using the id of the shared post.
                        appPresenter.sharePush(String.valueOf(data.id), ForumPersonalCenterActivity.this);
                    }

                    @Override
                    public void onShareSuccess() {
                        // Returns early when the field holds no dialog, so dismiss is only called
                        // on an existing one.
                        if (mShareDialog == null) {
                            return;
                        }
                        mShareDialog.dismiss();
                    }

                    @Override
                    public void onShareError(String msg) {
                        Toast.makeText(ForumPersonalCenterActivity.this, "分享失败", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onShareCancel() {
                        Toast.makeText(ForumPersonalCenterActivity.this, "取消分享", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onReply(ForumBean bean) {
                ForumDetailsActivity.startAction(ForumPersonalCenterActivity.this,bean.id+"",1);
            }
        });
    }

    @Override
    protected ForumCenterPresenter createPresenter() {
        return new ForumCenterPresenter();
    }


    private void initViews() {
        layoutTitle = findViewById(R.id.layout_title);
        tvTitle = findViewById(R.id.tv_title);
        tvTitleIcon = findViewById(R.id.tv_title_icon);
        btnTitleBack = findViewById(R.id.btn_title_back);
        titleWebClose = findViewById(R.id.title_web_close);
        mainLocation = findViewById(R.id.main_location);
        imgTitleRight = findViewById(R.id.img_title_right);
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        forumHeadLayout = findViewById(R.id.forum_head_layout);
        mainMineUserTotal = findViewById(R.id.main_mine_user_total);
        userPic = findViewById(R.id.user_pic);
        userPic.setOnClickListener(this);
        ivLike = findViewById(R.id.iv_like);
        cardDetails = findViewById(R.id.card_details);
        tvFollowNum = findViewById(R.id.tv_follow_num);
        tvFansNum = findViewById(R.id.tv_fans_num);
        tvForumNum = findViewById(R.id.tv_forum_num);
        rvForumList = findViewById(R.id.rv_forum_list);
        pvPlaceholder = findViewById(R.id.pv_placeholder);
        tvName = findViewById(R.id.tv_name);
        // The right title icon becomes a home button, which onClick handles by returning to
        // MainActivity.
        imgTitleRight.setVisibility(View.VISIBLE);
        imgTitleRight.setImageResource(R.mipmap.ic_back_home_round);
        imgTitleRight.setOnClickListener(this);

        //初始化列表展示方式为竖向排列
        LinearLayoutManager articleManager = new LinearLayoutManager(this);
        articleManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvForumList.setLayoutManager(articleManager);
        mForumAdapter = new ForumAdapter(this);
        rvForumList.setAdapter(mForumAdapter);
        // This activity handles both pull-to-refresh and load-more through the
        // OnRefreshLoadMoreListener methods below.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        findViewById(R.id.btn_title_back).setVisibility(View.VISIBLE);
        tvTitle.setText("");
        btnTitleBack.setOnClickListener(this);
        findViewById(R.id.follow_layout).setOnClickListener(this);
        findViewById(R.id.fans_layout).setOnClickListener(this);
        ivLike.setOnClickListener(this);
    }

    private void initData() {
        // Header and list are requested together; onRefresh reuses this after resetting the page.
        loadInfo();
        getForums();
    }

    private void getForums() {
        // The request carries the profiled user as otherUserId and the page number as a string,
        // for example "3" on the third page.
        HashMap<String, Object> params = new HashMap<>();
        params.put("otherUserId", userId);
        params.put("mPageNum", "" + mPageNum);
        params.put("mPageSize", "10");
        // The viewer's id is added only when it is non-empty, so requests from logged-out users
        // leave it out.
        if (StringUtils.hasLength(mConfig.getUserId())) {
            params.put("userId", mConfig.getUserId());
        }
        appPresenter.getForums(this, params);
    }

    private void loadInfo() {
        // userId is the profiled user and queryUserId is the viewer; the attention flag in the
        // reply describes how the two relate.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("queryUserId", mConfig.getUserId());
        appPresenter.loadUserInfo(this, params);
    }


    /**
     * Builds two-tone text: the first part large and dark, the second small and lighter. For
     * example, ("12", "人") shows a large 12 followed by a small 人.
     */
    private Spanned getHtml(String text1, String text2) {
        String content = "<font color=\"#333333\" ><big>"
                + text1 +
                "</big></font>"
                +
                "<font color=\"#666666\"><small>"
                + text2 +
                "</small></font>";
        return Html.fromHtml(content);
    }


    @Override
    public void onBackPressed() {
        // Only after a follow change does the caller get RESULT_OK with the user id and attention
        // flag; otherwise no result is set and the caller sees the default cancelled result.
        if (isUpdate) {
            Intent intent = new Intent();
            intent.putExtra("id", bean.getUserId());
            intent.putExtra("status", bean.getAttentionFlag());
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_back:
                // Same result handling as onBackPressed, so both ways out report a follow change.
                if (isUpdate) {
                    Intent intent = new Intent();
                    intent.putExtra("id", bean.getUserId());
                    intent.putExtra("status", bean.getAttentionFlag());
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.img_title_right:
                // CLEAR_TOP brings an existing MainActivity forward and removes the activities
                // above it; finishing this one also removes it from the stack.
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.follow_layout:
                // The follow-count area opens the user list with type "0" and the fans area with
                // type "1", both for the profiled user.
                UsersByFollowedActivity.startAction(this, "0", userId);
                break;
            case R.id.fans_layout:
                UsersByFollowedActivity.startAction(this, "1", userId);
                break;
            case R.id.iv_like:
                verifyLogin();
                break;

            case R.id.user_pic:
                // Previews the loaded avatar when there is one; otherwise a fixed image address is
                // previewed.
                if (bean != null && StringUtils.hasLength(bean.getUserAvatar())) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(bean.getUserAvatar());
                    ImgPreviewActivity.startAction(this, arrayList, 0);
                } else {
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add("http://image.forum-app.example/group1/M00/00/07/wKgO6l03-_OAH318AAA6rVX-p_I554.png");
                    ImgPreviewActivity.startAction(this, arrayList, 0);

                }
                break;
            default:
                break;
        }
    }

    private void verifyLogin() {
        // follow() runs directly when logged in, or after a successful login; cancelling the login
        // only shows a toast.
        if (!mConfig.isLogged()) {
            VerifyLoginUtils verifyLoginUtils = new VerifyLoginUtils();
            verifyLoginUtils.startLogin(this, new VerifyLoginUtils.OnLoginResultListener() {
                @Override
                public void loginSuccess() {
                    follow();
                }

                @Override
                public void loginCancel() {
                    Toast.makeText(ForumPersonalCenterActivity.this, "取消登录", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            follow();
        }
    }

    private void follow() {
        // Nothing can be toggled until a profile has been loaded.
        if (bean == null) {
            return;
        }
        FollowRequest body = new FollowRequest();
        body.setUserId(mConfig.getUserId());
        body.setAttentionUserId(bean.getUserId());
        // Type and status both come from the current flag: flag 1 sends "1" twice, and any other
        // flag sends "0" twice.
        body.setType(bean.getAttentionFlag() == 1 ? "1" : "0");
        appPresenter.follow(this, body, bean.getAttentionFlag() != 1 ? "0" : "1");
    }

    @Override
    public void loadSuccess(ForumUserCenter bean) {
        // The result is stored before the null check, so a null profile clears bean and later
        // follow() calls do nothing.
        this.bean = bean;
        if (bean == null) return;
        // The avatar and name are only set when non-empty; otherwise the views keep what they
        // already show.
        if (StringUtils.hasLength(bean.getUserAvatar()))
            GlideImgManager.glideImageLoader(bean.getUserAvatar(), R.mipmap.ic_head_img_default, R.mipmap.ic_head_img_default, userPic);
        if (StringUtils.hasLength(bean.getNickName()))
            tvName.setText(bean.getNickName());
        tvFollowNum.setText(getHtml("" + bean.getAttentionCount(), "人"));
        tvFansNum.setText(getHtml("" + bean.getFansCount(), "人"));
        tvForumNum.setText(getHtml("" + bean.getArticleCount(), "篇"));
        // On one's own profile the follow button is hidden; otherwise a flag of 1 shows
        // icon_unlike and any other value shows icon_like.
        if (userId.equals(mConfig.getUserId())) {
            ivLike.setVisibility(View.GONE);
        } else {
            if (bean.getAttentionFlag() == 1) {
                ivLike.setImageResource(R.mipmap.icon_unlike);
            } else {
                ivLike.setImageResource(R.mipmap.icon_like);
            }
        }
    }

    @Override
    public void loadFailed(String msg) {
        ToastUitl.showShort(msg);
    }


    @Override
    public void followSuccess(String userId, String status) {
        // Marks the change for the result, reloads the header so the flag and counts update, and
        // passes the new status on through ArticleOperationModel.
        isUpdate = true;
        loadInfo();
        ArticleOperationModel.updateAttentionOperationStatus(status, userId);
    }

    @Override
    public void followFailed(String msg) {
        Toast.makeText(ForumPersonalCenterActivity.this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onZanSuccess(long articleId) {
        // The adapter updates the item locally; the operation is then reported with type 1, the
        // same value refreshStatus treats as re-fetching a post.
        mForumAdapter.updateItemZan(articleId);
        ArticleOperationModel.updateArticleOperationStatus(String.valueOf(articleId),1);
    }

    @Override
    public void onZanFail(String msg) {

    }

    @Override
    public void onCollectSuccess(long articleId) {
        mForumAdapter.updateItemCollect(articleId);
        ArticleOperationModel.updateArticleOperationStatus(String.valueOf(articleId),1);

    }

    @Override
    public void onCollectFail(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void onGetForumItemSuccess(List<ForumBean> data) {
        // Only the first returned post is used; a null or empty reply leaves the list unchanged.
        if (data == null) {
            return;
        } else if (data.size() <= 0) {
            return;
        } else {
            mForumAdapter.updateItemData(data.get(0));
        }
    }

    @Override
    public void onGetForumItemFail(String msg) {
        Toast.makeText(ForumPersonalCenterActivity.this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void loadForumsSuccess(List<ForumBean> list) {
        // Both indicators are stopped, since this answer may come from either a refresh or a
        // load-more.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        rvForumList.setVisibility(View.VISIBLE);
        // Later pages are appended, and an empty later page turns off load-more. For example, with
        // 25 posts pages 1 and 2 are full, page 3 appends 5, and page 4 comes back empty.
        if (mPageNum > 1) {
            if (list.size() > 0) {
                mForumAdapter.addNewData(list);
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            // A non-empty first page replaces the list, hides the placeholder and turns load-more
            // back on in case an earlier empty page had turned it off.
            if (list.size() > 0) {
                smartRefreshLayout.setEnableLoadMore(true);
                pvPlaceholder.setVisibility(View.GONE);
                mForumAdapter.setNewData(list);
            } else {
                // An empty first page clears the list and shows the no-data placeholder.
                mForumAdapter.setNewData(list);
                pvPlaceholder.setVisibility(View.VISIBLE);
                pvPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "Ta什么也没有留下…");
            }
        }
    }

    @Override
    public void loadForumsFailed(String msg) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // Rolls back the page advanced in onLoadMore, so the next attempt asks for the same page;
        // page 1 stays at 1.
        if (mPageNum > 1) {
            mPageNum--;
        }
        // The network placeholder is shown after any failed load, including a failed later page.
        pvPlaceholder.setVisibility(View.VISIBLE);
        pvPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "网络异常，请重试~");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is advanced before the request, and a failed load rolls it back, so the
        // next load-more asks for the same page again.
        mPageNum++;
        getForums();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The page is reset before reloading, so getForums asks for page 1 and loadForumsSuccess
        // replaces the list instead of appending.
        mPageNum = 1;
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, reloads the header so counts and follow state
        // changed on a child screen show up here.
        if (resultCode == RESULT_OK) {
            loadInfo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog only exists once a share has started; until then there is nothing to cancel.
        if (mShareDialog == null) {
            return;
        }
        mShareDialog.cancelLoading();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no bus event reaches the adapter or presenter after
        // the activity is destroyed.
        if (mEventDisposable != null) {
            mEventDisposable.dispose();
        }
        super.onDestroy();
    }
}
