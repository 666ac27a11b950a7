/*
 * Shows one forum article with its comment thread, and lets the user follow the author, like,
 * save, share, comment, reply and delete. onCreate binds the views and then asks the presenter for
 * the article. loadSuccess fills the header, body and banner, then requests the first page of
 * comments, which arrive in loadCommentsSuccess. Actions that need a signed-in user go through
 * verifyLogin, which either runs doSomething at once or opens login first. The status strings,
 * commentPage, commentCount and the selected comment with its position and type are shared state
 * that presenter callbacks, dialog callbacks and adapter click handlers all read and update.
 */
package cn.gardarel.refuel.ui.forum.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.handler.URLTagHandler;
import cn.gardarel.refuel.model.DeleteRequest;
import cn.gardarel.refuel.model.FollowRequest;
import cn.gardarel.refuel.model.ForumCommentBean;
import cn.gardarel.refuel.model.ForumCommentListBean;
import cn.gardarel.refuel.model.ForumCommentsRequest;
import cn.gardarel.refuel.model.ForumDetailsBean;
import cn.gardarel.refuel.model.ForumDetailsRequest;
import cn.gardarel.refuel.model.SaveRequest;
import cn.gardarel.refuel.model.ZanRequest;
import cn.gardarel.refuel.ui.forum.OnCommentItemClickListener;
import cn.gardarel.refuel.ui.forum.UrlImageGetter;
import cn.gardarel.refuel.ui.forum.adapter.CommentsAdapter;
import cn.gardarel.refuel.ui.forum.adapter.ForumDetailBannerAdapter;
import cn.gardarel.refuel.ui.forum.presenter.ForumDetailsPresenter;
import cn.gardarel.refuel.ui.forum.view.IForumDetailsView;
import cn.gardarel.refuel.ui.imagepreview.ImgPreviewActivity;
import cn.gardarel.refuel.utils.ArticleOperationModel;
import cn.gardarel.refuel.utils.ClickUtils;
import cn.gardarel.refuel.utils.FileUtil.StringUtils;
import cn.gardarel.refuel.utils.GlideUtil.GlideImageLoader4Banner;
import cn.gardarel.refuel.utils.GlideUtil.GlideImgManager;
import cn.gardarel.refuel.utils.SharedUtils;
import cn.gardarel.refuel.utils.TimeUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.utils.VerifyLoginUtils;
import cn.gardarel.refuel.utils.photo.CircleImage;
import cn.gardarel.refuel.utils.share.IShareListener;
import cn.gardarel.refuel.utils.share.ShareAndReportDialog;
import cn.gardarel.refuel.utils.share.ShareDialog;
import cn.gardarel.refuel.utils.share.model.ShareContentBean;
import cn.gardarel.refuel.view.DeleteDialog;
import cn.gardarel.refuel.view.LineBreakLayout;
import cn.gardarel.refuel.view.PlaceholderView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情
 */

public class ForumDetailsActivity extends BaseMVPActivity<IForumDetailsView, ForumDetailsPresenter>
        implements IForumDetailsView, View.OnClickListener, OnCommentItemClickListener, OnRefreshLoadMoreListener {

    public static final String FORUM_INTENT_STRING = "FORUM_INTENT_STRING";
    /**
     * Adapter for the comment list. This activity registers itself as its listener, so taps on
     * comments and on their delete buttons come back through onItemClick and onDeleteClick.
     */
    private CommentsAdapter mAdapter;

    /**
     * 是否关注
     */
    private String status = "0";
    /**
     * 是否收藏
     */
    private String saveStatus = "0";
    /**
     * 是否点赞
     */
    private String zanStatus = "0";
    /**
     * One-based page index for comment requests. Refresh and a newly posted article comment reset
     * it to 1, load-more increments it, and a failed comment load rolls back a load-more
     * increment.
     */
    private int mPageNum = 1;
    /**
     * Article id read from the launch intent. It stays empty if the intent carries no extras, and
     * it is sent as is in every details request.
     */
    private String forumId = "";
    /**
     * Action keys passed to verifyLogin. doSomething maps each key to its operation, and
     * doSomeBefore decides which of them still run right after a fresh login.
     */
    private static final String DO_TYPE_FOLLOW = "DO_TYPE_FOLLOW";
    private static final String DO_TYPE_COMMENT = "DO_TYPE_COMMENT";
    private static final String DO_TYPE_CHILD_COMMENT = "DO_TYPE_CHILD_COMMENT";
    private static final String DO_TYPE_SAVE = "DO_TYPE_SAVE";
    private static final String DO_TYPE_ZAN = "DO_TYPE_ZAN";
    private static final String DO_TYPE_TOUSU = "DO_TYPE_TOUSU";
    private static final String DO_TYPE_DELETE_FORUM = "DO_TYPE_DELETE_FORUM";
    private static final String DO_TYPE_DELETE_COMMENT = "DO_TYPE_DELETE_COMMENT";
    private VerifyLoginUtils verifyLoginUtils;
    private Handler mHandler;
    /**
     * Taken from each comment page response, then adjusted locally on deletes and replies without
     * asking the server again.
     */
    private long commentCount;//评论总数
    /**
     * Comments loaded so far. Page 1 replaces it and later pages are appended to its list, so the
     * index stored in position refers into this list.
     */
    private ForumCommentListBean.CommentPage commentPage;
    /**
     * Comment last tapped for reply or delete. Together with type and position it is read later by
     * doSomething, deleteCommentSuccess and the reply dialog callback.
     */
    private ForumCommentBean forumCommentBean;
    private ForumDetailsBean bean;
    /**
     * Level of the selected comment as passed by the adapter: 0 for a top-level comment and 1 for
     * a reply, per the branches in deleteCommentSuccess. It is -1 until a comment is tapped.
     */
    private int type = -1;
    /**
     * Request code used by both launch helpers, so callers receive this screen's result in their
     * own onActivityResult under this code.
     */
    private static final int forumdetials_request_code = 0X111;
    /**
     * true 刷新前需刷新上一个activity的数据
     */
    private boolean isUpdate;
    private ShareDialog mShareDialog;
    private int scrollType;//-1 什么都不干，其他值滚动到评论
    private int position;
    /**
     * Read from the status extra of startAction2. The value -1 hides the bottom-bar share button;
     * any other value, including the default 0, keeps it visible.
     */
    private int shareStatus;
    /**
     * Picture URLs of a title-less article. Both the banner setup and its click handler read this
     * list.
     */
    private List<String> bannerList;
    private ForumDetailBannerAdapter forumBannerAdapter;
    /**
     * Topic labels shown in lineBreakLayout. They are built in the same order as the topic list,
     * so a click index maps back to the same topic.
     */
    private List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_details);
        // Views, intent extras and mHandler must be ready before initForum, because the details
        // callback writes to these views and posts parsed HTML through mHandler.
        initViews();
        initForum();
        // Schedules the jump to the comments after the details request has been sent. It only
        // takes effect when scrollType is not -1.
        initViewListener();
        UMCustomEvents();
    }

    /**
     * Reports a tracking event with a fixed key and label each time the screen is created.
     */
    public void UMCustomEvents(){
        UmTrackUtils.umTrackHaveParameter(this, "index_hotnews", "热点资讯");
    }

    private void initViewListener() {
        if (scrollType != -1) {
            // Waits 500 ms so the content can lay out before it is measured. The target is the
            // window-y difference between the comment count label and the refresh layout; with the
            // label at 1400 and the layout at 200, nestedScroll scrolls to 1200.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Returns without scrolling if either view was not found in the layout.
                    if (tvCommentNum == null || rvForumComments == null) {
                        return;
                    }
                    int[] comment_numxy = new int[2];
                    int[] easyScrollxy = new int[2];
                    tvCommentNum.getLocationInWindow(comment_numxy);//获取在当前窗口内的绝对坐标
                    smartRefreshLayout.getLocationInWindow(easyScrollxy);
                    nestedScroll.smoothScrollTo(0, comment_numxy[1] - easyScrollxy[1]);
                }
            }, 500);
        }

    }

    /**
     * 进入当前Activity的方法
     *
     * @param context
     * @param forumId
     */
    public static void startAction(Activity context, String forumId) {
        // Launches with scroll type -1, so the page opens at the top.
        startAction(context, forumId, -1);
    }

    /**
     * 进入当前Activity的方法
     *
     * @param context
     * @param forumId
     */
    public static void startAction(Activity context, String forumId, int type) {
        // Starts for a result so the caller is notified. forumId and scrollType become the extras
        // that initViews reads back.
        Intent intent = new Intent(context, ForumDetailsActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("scrollType", type);
        context.startActivityForResult(intent, forumdetials_request_code);
    }

    /**
     * Variant that controls whether the share button is shown. It passes no scrollType, so
     * initViews falls back to -1 and the page does not auto-scroll.
     */
    public static void startAction2(Activity context, String forumId, int status) {
        Intent intent = new Intent(context, ForumDetailsActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("status", status);
        context.startActivityForResult(intent, forumdetials_request_code);
    }


    private TextView title;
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
    private TextView tvName;
    private CardView cardDetails;
    private FrameLayout mainBanner;
    private Banner bForumBanner;
    private TextView tvContent;
    private TextView tvDate;
    private TextView tvNum;
    private RecyclerView rvForumComments;
    private LineBreakLayout lineBreakLayout;
    private PlaceholderView pvPlaceholder;
    private TextView tvHtml;
    private NestedScrollView nestedScroll;
    private ImageView ivHot;
    private TextView tvCommentNum;
    private LinearLayout contentLayout;
    private LinearLayout layoutNewsBottomBarSend;
    private TextView layoutNewsBottomBarSendTv;
    private LinearLayout layoutNewsBottomBarZan;
    private ImageView layoutNewsBottomBarZanImg;
    private LinearLayout layoutNewsBottomBarShouc;
    private ImageView layoutNewsBottomBarShoucImg;
    private LinearLayout layoutNewsBottomBarShare;
    private ImageView layoutNewsBottomBarShareImg;
    private ImageView ivLike;
    private PlaceholderView layoutPlaceholder;

    private void initViews() {
        // Extras are read only when present. With none, forumId stays empty and scrollType keeps
        // its field default 0, which is not -1, so the delayed scroll still runs.
        if (getIntent().getExtras() != null) {
            forumId = getIntent().getExtras().getString("forumId");
            scrollType = getIntent().getExtras().getInt("scrollType", -1);
        }

        if (getIntent().hasExtra("status")) {
            // The extra is read as an Object and cast to int, so it must have been stored as an
            // int, as startAction2 does.
            shareStatus = (int) getIntent().getExtras().get("status");
        }
        title = (TextView) this.findViewById(R.id.title);
        layoutTitle = (RelativeLayout) this.findViewById(R.id.layout_title);
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tvTitleIcon = (ImageView) this.findViewById(R.id.tv_title_icon);
        btnTitleBack = (LinearLayout) this.findViewById(R.id.btn_title_back);
        titleWebClose = (LinearLayout) this.findViewById(R.id.title_web_close);
        mainLocation = (TextView) this.findViewById(R.id.main_location);
        imgTitleRight = (ImageView) this.findViewById(R.id.img_title_right);
        smartRefreshLayout = (SmartRefreshLayout) this.findViewById(R.id.smart_refresh_layout);
        forumHeadLayout = (ConstraintLayout) this.findViewById(R.id.forum_head_layout);
        mainMineUserTotal = (RelativeLayout) this.findViewById(R.id.main_mine_user_total);
        userPic = (CircleImage) this.findViewById(R.id.user_pic);
        cardDetails = (CardView) this.findViewById(R.id.card_details);
        mainBanner = (FrameLayout) this.findViewById(R.id.main_banner);
        tvContent = (TextView) this.findViewById(R.id.tv_content);
        tvDate = (TextView) this.findViewById(R.id.tv_date);
        tvNum = (TextView) this.findViewById(R.id.tv_num);
        rvForumComments = (RecyclerView) this.findViewById(R.id.rv_forum_comments);
        lineBreakLayout = (LineBreakLayout) this.findViewById(R.id.line_break);
        tvCommentNum = (TextView) this.findViewById(R.id.tv_comment_num);
        tvHtml = (TextView) this.findViewById(R.id.tv_html);
        tvName = (TextView) findViewById(R.id.tv_name);
        ivHot = (ImageView) findViewById(R.id.iv_hot);
        nestedScroll = (NestedScrollView) this.findViewById(R.id.nested_scroll);
        bForumBanner = (Banner) this.findViewById(R.id.b_forum_banner);
        pvPlaceholder = (PlaceholderView) this.findViewById(R.id.pv_placeholder);
        layoutPlaceholder = (PlaceholderView) this.findViewById(R.id.layout_placeholder);
        layoutNewsBottomBarSend = (LinearLayout) this.findViewById(R.id.layout_news_bottom_bar_send);
        layoutNewsBottomBarSendTv = (TextView) this.findViewById(R.id.layout_news_bottom_bar_send_tv);
        layoutNewsBottomBarZan = (LinearLayout) this.findViewById(R.id.layout_news_bottom_bar_zan);
        layoutNewsBottomBarZanImg = (ImageView) this.findViewById(R.id.layout_news_bottom_bar_zan_img);
        layoutNewsBottomBarShouc = (LinearLayout) this.findViewById(R.id.layout_news_bottom_bar_shouc);
        layoutNewsBottomBarShoucImg = (ImageView) this.findViewById(R.id.layout_news_bottom_bar_shouc_img);
        layoutNewsBottomBarShare = (LinearLayout) this.findViewById(R.id.layout_news_bottom_bar_share);
        layoutNewsBottomBarShareImg = (ImageView) this.findViewById(R.id.layout_news_bottom_bar_share_img);
        contentLayout = (LinearLayout) this.findViewById(R.id.content_layout);
        ivLike = (ImageView) this.findViewById(R.id.iv_like);
        findViewById(R.id.btn_title_back).setVisibility(View.VISIBLE);
        tvTitle.setText("详情");
        // The menu button starts hidden, and loadFailed hides it again. Its click handler still
        // builds the share-and-report dialog if it is shown.
        imgTitleRight.setVisibility(View.GONE);
        imgTitleRight.setImageResource(R.mipmap.ic_menu_3points);
        btnTitleBack.setOnClickListener(this);
        imgTitleRight.setOnClickListener(this);
        layoutNewsBottomBarSend.setOnClickListener(this);
        userPic.setOnClickListener(this);
        ivLike.setOnClickListener(this);
        layoutNewsBottomBarZan.setOnClickListener(this);
        layoutNewsBottomBarShouc.setOnClickListener(this);
        layoutNewsBottomBarShare.setOnClickListener(this);
        rvForumComments.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is wired before any data arrives; loadCommentsSuccess later fills it through
        // updateData or addData.
        mAdapter = new CommentsAdapter(this);
        rvForumComments.setAdapter(mAdapter);
        mAdapter.setOnCommentItemClickListener(this);
        mainBanner.setOnClickListener(this);
        verifyLoginUtils = new VerifyLoginUtils();
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Only startAction2 can pass -1. The check runs once, at creation.
        if (shareStatus == -1) {
            layoutNewsBottomBarShare.setVisibility(View.GONE);
        }
        // The handler is created on the main thread in onCreate, so handleMessage runs there. It
        // receives the text produced by the parsing thread in loadSuccess under code 0x101, and
        // hides tvHtml when that text is null.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0x101) {
                    CharSequence text = (CharSequence) msg.obj;
                    if (text != null) {
                        tvHtml.setVisibility(View.VISIBLE);
                        tvHtml.setText(text);
                        tvHtml.setMovementMethod(LinkMovementMethod.getInstance());//加了这一句才可以点击，不然无效
                    } else {
                        tvHtml.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    /**
     * Requests the article. The user id is attached only when it is non-empty; the follow, like
     * and save fields of the response then set the three status strings.
     */
    private void initForum() {
        ForumDetailsRequest body = new ForumDetailsRequest();
        body.setId(forumId);
        if (!"".equals(mConfig.getUserId()))
            body.setUserId(mConfig.getUserId());
        appPresenter.loadDetails(this, body);
    }

    /**
     * Rebuilds the topic labels from scratch: it clears the old views, wraps each name in hashes
     * (a topic named Travel shows as #Travel#), and on click opens the topic screen for the topic
     * at the same index.
     */
    private void initLineBreaks(List<ForumDetailsBean.ThemeLsBean> themeLs) {
        list = new ArrayList<>();
        for (ForumDetailsBean.ThemeLsBean bean : themeLs) {
            list.add("#" + bean.getName() + "#");

        }
        lineBreakLayout.removeAllViews();
        lineBreakLayout.setLables(list, false,true, new LineBreakLayout.onItemClickListener() {
            @Override
            public void onItemClick(int position) {//跳转到话题列表界面
                ForumThemeDetailsActivity.startAction(ForumDetailsActivity.this, themeLs.get(position).getName(), themeLs.get(position).getId() + "");
            }
        });
    }

    /**
     * 更新评论数量
     *
     * @param commentNum
     */
    private void initCommentNums(String commentNum) {
        // Two coloured font spans rendered through Html.fromHtml. For a count of 12, the number 12
        // appears in the lighter span followed by the unit. The count arrives as a string, so both
        // server totals and local adjustments pass through here.
        String content = "<font color=\"#333333\">评论·</font>" + "<font color=\"#666666\">" + commentNum + "条</font>";
        tvCommentNum.setText(Html.fromHtml(content));
    }

    /**
     * 加载评论
     */
    private void initComments() {
        // Needs the loaded article's id, so it does nothing before details arrive. It requests
        // page mPageNum with 30 comments per page.
        ForumCommentsRequest body = new ForumCommentsRequest();
        if (bean == null) return;
        body.setArticleId(bean.getId() + "");
        body.setPageNum(mPageNum + "");
        body.setPageSize("30");
        appPresenter.loadComments(this, body);
    }

    @Override
    protected ForumDetailsPresenter createPresenter() {
        return new ForumDetailsPresenter();
    }

    @Override
    public void loadSuccess(ForumDetailsBean bean) {
        // Stored even when null, so loadFailed and the click handlers can tell whether any article
        // is shown.
        this.bean = bean;
        if (bean != null) {
            contentLayout.setVisibility(View.VISIBLE);
            layoutPlaceholder.hidePlaceholderView();
            GlideImgManager.glideImageLoader(bean.getUserAvatar(), R.mipmap.ic_head_img_default, R.mipmap.ic_head_img_default, userPic);
            // Hides the follow button when the viewer is the author. When no user id is known, the
            // button stays visible.
            if (mConfig.getUserId() != null)
                if (mConfig.getUserId().equals(bean.getCreateUser())) {
                    ivLike.setVisibility(View.GONE);
                } else {
                    ivLike.setVisibility(View.VISIBLE);
                }
            else {
                ivLike.setVisibility(View.VISIBLE);
            }
            if (bean.getReleaseDate() != null) {
                tvDate.setText(TimeUtils.timeConversion(bean.getReleaseDate()));
            }
            if (StringUtils.hasLength(bean.getNickName())) {
                tvName.setText(bean.getNickName());
            }
            // The status strings copy the server values only when present and otherwise keep their
            // previous value. "1" marks an active follow, like or save, and the icons follow that.
            if (bean.getAttentionStatus() != null) {
                status = bean.getAttentionStatus();
                if ("1".equals(status)) {
                    ivLike.setImageResource(R.mipmap.icon_unlike);
                } else {
                    ivLike.setImageResource(R.mipmap.icon_like);
                }
            }
            if ("1".equals(bean.getEssenceFlag())) {
                ivHot.setVisibility(View.VISIBLE);
            } else {
                ivHot.setVisibility(View.GONE);
            }

            if (bean.getLikeStatus() != null) {
                zanStatus = bean.getLikeStatus();
                if ("1".equals(zanStatus)) {
                    layoutNewsBottomBarZanImg.setImageResource(R.mipmap.ic_forum_zan);
                } else {
                    layoutNewsBottomBarZanImg.setImageResource(R.mipmap.ic_forum_weizan);
                }
            }

            if (bean.getCollectStatus() != null) {
                saveStatus = bean.getCollectStatus();
                if ("1".equals(saveStatus)) {
                    layoutNewsBottomBarShoucImg.setImageResource(R.mipmap.ic_forum_saved);
                } else {
                    layoutNewsBottomBarShoucImg.setImageResource(R.mipmap.ic_forum_shouc);
                }
            }
            if (bean.getAttentionStatus() != null) {
                ivLike.setImageResource("1".equals(bean.getAttentionStatus()) ? R.mipmap.icon_unlike : R.mipmap.icon_like);
            }
            // Two layouts. With an empty title, the content is shown as plain text plus a picture
            // banner. With a title, the content is treated as HTML and the banner is hidden.
            if (bean.getContent() != null) {
                if (TextUtils.isEmpty(bean.getTitle())) {
                    title.setVisibility(View.GONE);
                    if (StringUtils.hasLength(bean.getContent())) {
                        tvContent.setVisibility(View.VISIBLE);
                        tvContent.setText(bean.getContent());
                    } else {
                        tvContent.setVisibility(View.GONE);
                    }
                    if (bean.getPicLs() != null && bean.getPicLs().size() > 0) {
                        mainBanner.setVisibility(View.VISIBLE);
                        bannerList = bean.getPicLs();
                        initBanners();
                    } else {
                        mainBanner.setVisibility(View.GONE);
                    }
                } else {
                    mainBanner.setVisibility(View.GONE);
                    // The title line is shown only for view type "0"; the HTML body is parsed
                    // either way.
                    if ("0".equals(bean.getViewType())) {
                        title.setVisibility(View.VISIBLE);
                        title.setText(bean.getTitle());
                    } else {
                        title.setVisibility(View.GONE);
                    }
                    // The parsed result is handed back through mHandler because tvHtml may only be
                    // changed on the main thread.
                    new Thread(new Runnable() {
                        private Message msg = Message.obtain();

                        @Override
                        public void run() {
                            CharSequence text;
                            // 在子线程解析HTML，图片由UrlImageGetter加载
                            UrlImageGetter imgGetter = new UrlImageGetter(tvHtml, getApplicationContext());
                            text = Html.fromHtml(bean.getContent(), imgGetter, new URLTagHandler(ForumDetailsActivity.this));
                            msg.what = 0x101;
                            msg.obj = text;
                            mHandler.sendMessage(msg);
                        }
                    }).start();
                }
            }

            if (bean.getThemeLs() != null) {
                initLineBreaks(bean.getThemeLs());
            }

            // Comments are requested only after details succeed, because initComments needs the
            // article id.
            tvNum.setText(bean.getViewNum());
            //评论加载
            initComments();
        } else {
            // A null body means the article was not found, so the placeholder replaces the
            // content.
            imgTitleRight.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            layoutPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "该文章没有找到~ 看看其他动态~");
        }
    }

    /**
     * Copies the picture URLs into a new list for the banner and auto-plays it every 3000 ms. A
     * click opens the image preview with the full list at the tapped index.
     */
    private void initBanners() {
        bForumBanner.setBackgroundResource(0);
        List<String> images = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            images.add(bannerList.get(i));
        }
        bForumBanner.setBannerStyle(1);
        bForumBanner.setImageLoader(new GlideImageLoader4Banner());
        bForumBanner.setImages(images);
        bForumBanner.setBannerAnimation(Transformer.Default);
        bForumBanner.isAutoPlay(true);
        bForumBanner.setDelayTime(3000);
        bForumBanner.setIndicatorGravity(7);
        bForumBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (bannerList == null) return;
                if (bannerList.size() <= position) return;
                // After the size check, the index is already below the size, so the modulo leaves
                // it as is: with 3 pictures, index 2 stays 2.
                position = position % bannerList.size();
                // The cast succeeds only if the list from getPicLs is an ArrayList at runtime.
                ImgPreviewActivity.startAction(ForumDetailsActivity.this, (ArrayList<String>) bannerList, position);
            }
        });
        bForumBanner.start();
    }

    @Override
    public void loadFailed(String msg) {
        // Stops the pull-to-refresh spinner, because a refresh also reloads details and can end
        // here.
        smartRefreshLayout.finishRefresh();
        // Before any article is shown, a failure becomes the not-found placeholder. Once an
        // article is shown, a failure only produces a toast and the visible article stays.
        if (bean == null) {
            contentLayout.setVisibility(View.GONE);
            layoutPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "该文章没有找到~ 看看其他动态~");
        } else {
            ToastUitl.showShort(msg);
        }
    }

    @Override
    public void followSuccess(String s) {
        // Flips the local follow state after the server confirms; values other than "0" or "1" are
        // left unchanged. The new state is passed to ArticleOperationModel with the author's id,
        // and isUpdate is set.
        if ("1".equals(status)) {
            ivLike.setImageResource(R.mipmap.icon_like);
            status = "0";
        } else if ("0".equals(status)) {
            ivLike.setImageResource(R.mipmap.icon_unlike);
            status = "1";
        }
        isUpdate = true;
        ArticleOperationModel.updateAttentionOperationStatus(status, bean.getCreateUser());
    }

    @Override
    public void followFailed(String msg) {
        ToastUitl.showShort("操作失败！");
    }

    @Override
    public void saveSuccess(Object o) {
        // Same toggle pattern for save. ArticleOperationModel gets the article id with code 1, the
        // code also used after likes and comment changes; deleting the article uses 2.
        if ("1".equals(saveStatus)) {
            layoutNewsBottomBarShoucImg.setImageResource(R.mipmap.ic_forum_shouc);
            saveStatus = "0";
            ToastUitl.showShort("取消收藏成功");
        } else if ("0".equals(saveStatus)) {
            layoutNewsBottomBarShoucImg.setImageResource(R.mipmap.ic_forum_saved);
            saveStatus = "1";
            ToastUitl.showShort("收藏成功");
        }
        ArticleOperationModel.updateArticleOperationStatus(String.valueOf(bean.getId()), 1);
        isUpdate = true;
    }

    @Override
    public void saveFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void zanSuccess(Object o) {
        // Toggles the like icon and state only after the server confirms, mirroring saveSuccess.
        if ("1".equals(zanStatus)) {
            layoutNewsBottomBarZanImg.setImageResource(R.mipmap.ic_forum_weizan);
            zanStatus = "0";
            ToastUitl.showShort("取消点赞成功");
        } else if ("0".equals(zanStatus)) {
            layoutNewsBottomBarZanImg.setImageResource(R.mipmap.ic_forum_zan);
            zanStatus = "1";
            ToastUitl.showShort("点赞成功");
        }
        ArticleOperationModel.updateArticleOperationStatus(String.valueOf(bean.getId()), 1);
        isUpdate = true;
    }

    @Override
    public void zanFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void commentSuccess() {

    }

    @Override
    public void commentFailed(String msg) {

    }

    @Override
    public void loadCommentsSuccess(ForumCommentListBean bean) {
        // Ends both the load-more and refresh indicators, since either can have triggered this
        // request.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        if (bean != null) {
            initCommentNums(bean.getCount() + "");
            commentCount = bean.getCount();
            // Page 1 replaces the cached page. Later pages append their items to the cached list,
            // or become the cache if none exists yet.
            if (mPageNum == 1) {
                commentPage = bean.getPage();
            } else {
                if (bean.getPage() != null && bean.getPage().getList() != null) {
                    if (commentPage == null) {
                        commentPage = bean.getPage();
                    } else {
                        commentPage.getList().addAll(bean.getPage().getList());
                    }
                }
            }
            ForumCommentListBean.CommentPage commentPage1 = bean.getPage();
            // Adapter updates mirror the cache: addData for later pages, updateData for page 1. A
            // non-empty page keeps load-more enabled.
            if (commentPage1 != null && StringUtils.isNotNullList(commentPage1.getList())) {
                if (mPageNum > 1) {
                    mAdapter.addData(commentPage1.getList());
                    smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    mAdapter.updateData(commentPage1.getList());
                    smartRefreshLayout.setEnableLoadMore(true);
                    pvPlaceholder.hidePlaceholderView();
                }
            } else {
                // An empty later page means there are no more comments, so load-more is switched
                // off. An empty first page clears the list and shows the no-comments placeholder.
                if (mPageNum > 1) {
                    smartRefreshLayout.setEnableLoadMore(false);
                } else {
                    if (commentPage1 == null || commentPage1.getList() == null) {
                        mAdapter.updateData(new ArrayList<ForumCommentBean>());
                        pvPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "您还没有评论哦~");
                    } else if (commentPage1.getList().size() < 1) {
                        mAdapter.updateData(commentPage1.getList());
                        pvPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "您还没有评论哦~");
                    }
                }
            }
        }
    }

    @Override
    public void loadCommentsFailed(String msg) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // Undoes the load-more increment so the next attempt asks for the same page. If page 3
        // fails, mPageNum drops back to 2 and the next load-more requests 3 again.
        if (mPageNum > 1) {
            mPageNum--;
        }
        ToastUitl.showShort(msg);
    }

    @Override
    public void deleteForumSuccess() {
        ToastUitl.showShort("删除成功！");
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        // Reports the article with code 2 and then closes the screen.
        ArticleOperationModel.updateArticleOperationStatus(String.valueOf(bean.getId()), 2);
        finish();
    }

    @Override
    public void deleteForumFailed(String msg) {
        ToastUitl.showShort(msg);
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    @Override
    public void deleteCommentSuccess() {
        ToastUitl.showShort("删除成功！");

        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        ForumCommentBean forumCommentBean1 = null;
        // Type 0: removes the top-level comment whose id matches the selected one from the cache,
        // then subtracts that comment and all its cached replies from the total. With 10 in total
        // and 3 replies, the count becomes 6.
        if (type == 0) {//一级评论
            List<ForumCommentBean> list1 = commentPage.getList();
            forumCommentBean1 = list1.get(position);
            if (StringUtils.isNotNullList(list1)) {
                for (int i = 0; i < list1.size(); i++) {
                    if (list1.get(i).getId() == forumCommentBean.getId()) {
                        list1.remove(i);
                        break;
                    }
                }
                mAdapter.updateData(list1);
                if (list1.size() < 1)
                    pvPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "您还没有评论哦~");
                if (StringUtils.isNotNullList(forumCommentBean1.getReplyCommentList())) {
                    commentCount = commentCount - 1 - forumCommentBean1.getReplyCommentList().size();
                    initCommentNums(commentCount + "");
                } else {
                    commentCount = commentCount - 1;
                    initCommentNums(commentCount + "");
                }
            }
        } else if (type == 1) {//子评论
            // Type 1: removes the reply with the matching id from the reply list of the top-level
            // comment at position, then lowers the total by one.
            List<ForumCommentBean> list1 = commentPage.getList();
            forumCommentBean1 = list1.get(position);
            List<ForumCommentBean> commentList = forumCommentBean1.getReplyCommentList();
            for (int i = 0; i < commentList.size(); i++) {
                if (commentList.get(i).getId() == forumCommentBean.getId()) {
                    commentList.remove(i);
                    break;
                }
            }
            mAdapter.updateData(commentPage.getList());
            mAdapter.notifyDataSetChanged();
            commentCount = commentCount - 1;
            initCommentNums(commentCount + "");
        }
        ArticleOperationModel.updateArticleOperationStatus(String.valueOf(bean.getId()), 1);
        isUpdate = true;
    }

    @Override
    public void deleteCommentFailed(String msg) {
        ToastUitl.showShort(msg);
    }


    @Override
    public void onClick(View view) {
        // Dispatches clicks from the title bar, avatar, follow button, banner frame and bottom
        // bar. Follow, save and like ignore rapid repeat taps through ClickUtils.isFastClick.
        switch (view.getId()) {
            case R.id.btn_title_back:
                // Back clears the comment_file shared preferences before closing, the same as the
                // system back key in onBackPressed.
                SharedUtils.clear(this, "comment_file");
                finish();
                break;
            case R.id.img_title_right:
                if (bean == null) {
                    ToastUitl.showShort("信息获取失败");
                    return;
                }
                // Builds the same share content as share(), but shows the combined
                // share-and-report dialog.
                ShareAndReportDialog dialog = new ShareAndReportDialog(this, R.style.DialogTheme);
                ShareContentBean shareContentBean = new ShareContentBean();
                if (StringUtils.hasLength(bean.getTitle())) {
                    shareContentBean.title = bean.getTitle();
                } else {
                    shareContentBean.title = "行客分享";
                }
                List<String> picList = bean.getPicLs();
                if (picList != null && picList.size() > 0) {
                    shareContentBean.shareImg = picList.get(0);
                }
                shareContentBean.shareUrl = "https://gateway.refuel.example/su-oil-app/api/article/getFrontDetail/" + bean.getId();
                shareContentBean.friendContent = bean.getContent();
                dialog.showShare(this, shareContentBean, new IShareListener() {
                    @Override
                    public void onShareStart() {
                        appPresenter.sharePush(bean.getId() + "", ForumDetailsActivity.this);
                    }

                    @Override
                    public void onShareSuccess() {
                        if (dialog == null) {
                            return;
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onShareError(String message) {
                        Toast.makeText(ForumDetailsActivity.this, "分享失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onShareCancel() {
                        Toast.makeText(ForumDetailsActivity.this, "取消分享", Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case R.id.main_banner:
                // A click on the banner frame opens the search screen.
                SearchForumActivity.startAction(ForumDetailsActivity.this, "搜索");
                break;
            case R.id.user_pic:
                // Opens the author's profile. This needs bean to be loaded.
                ForumPersonalCenterActivity.startAction(this, bean.getCreateUser());
                break;
            case R.id.iv_like:
                if (ClickUtils.isFastClick()) return;
                UmTrackUtils.umTrackHaveParameter(this, "index_follow1", "车友会关注");
                verifyLogin(DO_TYPE_FOLLOW);
                break;
            case R.id.layout_news_bottom_bar_send:
                // Commenting goes through the login check; doSomething then checks the article's
                // comment flag.
                verifyLogin(DO_TYPE_COMMENT);
                break;
            case R.id.layout_news_bottom_bar_shouc:
                if (ClickUtils.isFastClick()) return;
                verifyLogin(DO_TYPE_SAVE);
                break;
            case R.id.layout_news_bottom_bar_zan:
                if (ClickUtils.isFastClick()) return;
                verifyLogin(DO_TYPE_ZAN);
                break;
            case R.id.layout_news_bottom_bar_share:
                share();
                break;
        }
    }

    private DeleteDialog deleteDialog;

    /**
     * Shows a confirmation dialog. On OK it sends an article delete for DO_TYPE_DELETE_FORUM and a
     * comment delete otherwise, then dismisses. The dialog is kept in a field so the success and
     * failure callbacks can close it too.
     */
    private void delete(String type, String id) {
        deleteDialog = new DeleteDialog(this, R.style.DialogTheme);
        DeleteRequest deleteRequest = new DeleteRequest();
        deleteRequest.setId(id);
        deleteDialog.setOnOkClickListener(new DeleteDialog.onOkClickListener() {
            @Override
            public void onClick() {
                if (type.equals(DO_TYPE_DELETE_FORUM))
                    appPresenter.deleteForum(ForumDetailsActivity.this, deleteRequest);
                else
                    appPresenter.deleteComment(ForumDetailsActivity.this, deleteRequest);
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    private void share() {
        if (bean == null) {
            return;
        }
        // Share content: the article title or a fixed fallback, the first picture if any, a detail
        // URL ending in the article id, and the article content. The start of a share is reported
        // to the presenter.
        ShareContentBean shareContentBean = new ShareContentBean();
        if (StringUtils.hasLength(bean.getTitle())) {
            shareContentBean.title = bean.getTitle();
        } else {
            shareContentBean.title = "行客分享";
        }
        List<String> picList = bean.getPicLs();
        if (picList != null && picList.size() > 0) {
            shareContentBean.shareImg = picList.get(0);
        }
        shareContentBean.shareUrl = "https://gateway.refuel.example/su-oil-app/api/article/getFrontDetail/" + bean.getId();
        shareContentBean.friendContent = bean.getContent();
        mShareDialog = new ShareDialog(this, R.style.DialogTheme);
        mShareDialog.showShare(this, shareContentBean, new IShareListener() {
            @Override
            public void onShareStart() {
                appPresenter.sharePush(bean.getId() + "", ForumDetailsActivity.this);
            }

            @Override
            public void onShareSuccess() {
                Toast.makeText(ForumDetailsActivity.this, "分享成功", Toast.LENGTH_LONG).show();
                if (mShareDialog == null) {
                    return;
                }
                mShareDialog.dismiss();
            }

            @Override
            public void onShareError(String message) {
                Toast.makeText(ForumDetailsActivity.this, "分享失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onShareCancel() {
                Toast.makeText(ForumDetailsActivity.this, "取消分享", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 需要登录的操作，
     *
     * @param doType 操作类型
     */
    private void verifyLogin(final String doType) {
        // Logged-in users act immediately. Others get the login flow, and on success doSomeBefore
        // decides whether to act or to reload.
        if (!mConfig.isLogged()) {
            verifyLoginUtils.startLogin(this, new VerifyLoginUtils.OnLoginResultListener() {
                @Override
                public void loginSuccess() {
                    doSomeBefore(doType);
                }

                @Override
                public void loginCancel() {
                    Toast.makeText(ForumDetailsActivity.this, "取消登录", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            doSomething(doType);
        }
    }

    private void doSomeBefore(String doType) {
        // Right after login, follow, save and like reload the details instead of acting, so the
        // status strings reflect the new user before any toggle is sent; the user then taps again.
        // Other actions run at once.
        switch (doType) {
            case ForumDetailsActivity.DO_TYPE_FOLLOW:
            case ForumDetailsActivity.DO_TYPE_SAVE:
                initForum();//登录后重新加载详情
                break;
            case ForumDetailsActivity.DO_TYPE_ZAN:
                initForum();//登录后重新加载详情
                break;
            default:
                doSomething(doType);
        }
    }


    /**
     * @param doType 操作类型 点赞 评论 投诉 收藏 关注 删除
     */
    private void doSomething(String doType) {
        switch (doType) {
            case DO_TYPE_FOLLOW:
                follow();
                break;
            case DO_TYPE_COMMENT:
                // Comments on the article need comment flag "0"; otherwise a toast is shown.
                if ("0".equals(bean.getCommentFlag())) {
                    showFragmentDialog(bean);
                } else {
                    ToastUitl.showShort("该文章不能评论");
                }
                break;
            case DO_TYPE_CHILD_COMMENT:
                // Replies need the same flag and are not offered on the user's own comment.
                if ("0".equals(bean.getCommentFlag()) & !forumCommentBean.getUserId().equals(mConfig.getUserId())) {
                    showFragmentDialog(forumCommentBean, type);
                }
                break;
            case DO_TYPE_ZAN:
                zan();
                break;
            case DO_TYPE_SAVE:
                save();
                break;
            case DO_TYPE_TOUSU:
                report();
                break;
            case DO_TYPE_DELETE_FORUM:
                delete(ForumDetailsActivity.DO_TYPE_DELETE_FORUM, bean.getId() + "");
                break;
            case DO_TYPE_DELETE_COMMENT:
                delete(ForumDetailsActivity.DO_TYPE_DELETE_COMMENT, forumCommentBean.getId() + "");
                break;
            default:
        }
    }

    private void report() {
        Intent intent = TipOffActivity.getInstance(this,bean.getCreateUser(),"1",bean.getId()+"");
        startActivity(intent);
    }

    private void zan() {
        if (bean == null) return;
        ZanRequest body = new ZanRequest();
        body.setArticleId(bean.getId() + "");
        if (zanStatus != null) {
            // Sends the target state, the inverse of the current one: a current "1" sends "0". The
            // animation plays only when adding a like.
            body.setStatus("1".equals(zanStatus) ? "0" : "1");
            if ("0".equals(zanStatus)){
                layoutNewsBottomBarZanImg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zan_anim));
            }
        }
        appPresenter.zan(this, body);
    }

    private void save() {
        if (bean == null) return;
        SaveRequest body = new SaveRequest();
        body.setUserId(mConfig.getUserId());
        body.setArticleId(bean.getId() + "");
        if (saveStatus != null) {
            // Sends the current state itself, "1" when saved and "0" otherwise, not the target
            // state. follow below does the same with the follow state.
            body.setType("1".equals(saveStatus) ? "1" : "0");
        }
        appPresenter.save(this, body);
    }

    private void follow() {
        if (bean == null) return;
        FollowRequest body = new FollowRequest();
        body.setUserId(mConfig.getUserId());
        body.setAttentionUserId(bean.getCreateUser());
        if (status != null) {
            body.setType("1".equals(status) ? "1" : "0");
        }
        appPresenter.follow(this, body);
    }

    private void showFragmentDialog(ForumDetailsBean bean) {
        // Dialog for a comment on the article. After posting, comments are reloaded from page 1
        // instead of being patched locally.
        ForumDetailsDialogFragment alertDialogFragment = new ForumDetailsDialogFragment(bean);
        alertDialogFragment.setOnBack(new ForumDetailsDialogFragment.OnDeptCallBack() {
            @Override
            public void onCallBack(ForumCommentBean bean) {//返回数据后重新加载评论
                mPageNum = 1;
                initComments();
                ArticleOperationModel.updateArticleOperationStatus(bean.getArticleId(), 1);
                isUpdate = true;
            }
        });
        alertDialogFragment.show(getSupportFragmentManager(), "forumDetailsDialogFragment");
    }

    private void showFragmentDialog(ForumCommentBean bean, int type) {
        ForumDetailsDialogFragment alertDialogFragment = new ForumDetailsDialogFragment(bean, type);
        alertDialogFragment.setOnBack(new ForumDetailsDialogFragment.OnDeptCallBack() {
            @Override
            public void onCallBack(ForumCommentBean bean1) {//返回数据，直接更新列表
                // The new reply is filled locally with the current user's name and avatar and the
                // replied-to name. It is then inserted first into the reply list of the top-level
                // comment at position, creating that list if absent, and the total rises by one.
                bean1.setNickName(mConfig.getNickName());
                bean1.setUserAvatar(mConfig.getUserAvatar());
                bean1.setReplyNickName(bean.getNickName());
                // Replying to top-level comment 42 gives parentId 42. Replying to a reply whose
                // parentId is 42 also gives 42, so replies stay one level deep.
                if (type == 0)
                    bean1.setParentId(bean.getId());//回复一级评论，parentId为该评论的id
                else
                    bean1.setParentId(bean.getParentId());//回复子评论，沿用该评论的parentId
                ForumCommentBean parentComment = commentPage.getList().get(position);//获取一级回复
                List<ForumCommentBean> list = parentComment.getReplyCommentList();
                if (list == null) {
                    list = new ArrayList<>();
                    parentComment.setReplyCommentList(list);
                }
                list.add(0, bean1);
                mAdapter.updateData(commentPage.getList());
                initCommentNums((++commentCount) + "");
                ArticleOperationModel.updateArticleOperationStatus(bean.getArticleId(), 1);
                isUpdate = true;
            }
        });
        alertDialogFragment.show(getSupportFragmentManager(), "forumDetailsDialogFragment");
    }

    @Override
    public void onItemClick(int position, ForumCommentBean child, int type) {
        // Records the tapped comment, its top-level index and its level before the login check,
        // because the action may run only after login completes.
        forumCommentBean = child;
        this.position = position;
        this.type = type;
        verifyLogin(DO_TYPE_CHILD_COMMENT);
    }

    @Override
    public void onDeleteClick(int position, ForumCommentBean forumCommentBean, int type) {
        this.forumCommentBean = forumCommentBean;
        this.position = position;
        this.type = type;
        verifyLogin(DO_TYPE_DELETE_COMMENT);
    }


    @Override
    public void onBackPressed() {
        SharedUtils.clear(this, "comment_file");
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before requesting; loadCommentsFailed reverts it if the request fails.
        ++mPageNum;
        ForumCommentsRequest body = new ForumCommentsRequest();
        body.setArticleId(bean.getId() + "");
        body.setPageNum(mPageNum + "");
        body.setPageSize("30");
        appPresenter.loadComments(this, body);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh resets to page 1 and reloads both comments and details. loadSuccess requests
        // page 1 once more when the details arrive.
        if (bean == null) return;
        mPageNum = 1;
        ForumCommentsRequest body = new ForumCommentsRequest();
        body.setArticleId(bean.getId() + "");
        body.setPageNum(mPageNum + "");
        body.setPageSize("30");
        appPresenter.loadComments(this, body);
        initForum();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result marked OK, whatever the request code, reloads the article.
        if (resultCode == RESULT_OK) initForum();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels any loading indicator in the share dialog when the screen stops. Nothing is done
        // if share() never ran.
        if (mShareDialog == null) {
            return;
        }
        this.mShareDialog.cancelLoading();
    }
}
