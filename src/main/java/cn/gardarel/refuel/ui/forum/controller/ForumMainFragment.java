/*
 * Shows the forum screen: a banner carousel above a tab strip bound to a pager of topic article
 * lists, plus search, publish and pull-to-refresh. The presenter loads banners and topics. Its
 * success callbacks fill the carousel, or rebuild the pager adapter and custom tab views; its
 * failure callbacks show a toast, and for topics also a placeholder. initView must run before
 * initData and onStart, because both use the views it looks up. A banner click branches on
 * forwardType to a web page, a login-gated URL request or an article page.
 */
package cn.gardarel.refuel.ui.forum.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPFragment;
import cn.gardarel.refuel.model.BannerBean;
import cn.gardarel.refuel.model.TopicBean;
import cn.gardarel.refuel.ui.forum.adapter.TopicFragmentAdapter;
import cn.gardarel.refuel.ui.forum.presenter.ForumMainPresenter;
import cn.gardarel.refuel.ui.forum.view.IForumMainView;
import cn.gardarel.refuel.ui.home.controller.PayWebActivity;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.utils.FileUtil.StringUtils;
import cn.gardarel.refuel.utils.GlideUtil.GlideImageLoader4Banner;
import cn.gardarel.refuel.utils.GlideUtil.GlideImgManager;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.utils.VerifyLoginUtils;
import cn.gardarel.refuel.view.ImmersiveView;
import cn.gardarel.refuel.view.PlaceholderView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/*
 *@description:标签页面
 */
public class ForumMainFragment extends BaseMVPFragment<IForumMainView, ForumMainPresenter>
        implements IForumMainView, View.OnClickListener, OnRefreshListener {
    private ImageView mIVBack;
    private TextView mTVTitle;
    private ImageView mIVOperation;
    private PlaceholderView mPVPlaceholder;
    private Banner mBForumBanner;
    private SmartRefreshLayout mSRLForumRefresh;
    private ViewPager mVPForumArticle;
    private TabLayout mTLForumTopic;
    private AppCompatImageView mIVPublishArticle;
    /**
     * Created in initData; it holds the topic list from onGetTopicSuccess, which the page listener
     * reads back to map a page position to its topic.
     */
    private TopicFragmentAdapter mTopicFragmentAdapter;
    /**
     * Hosting activity, used as the context for presenter calls, toasts and intents.
     */
    private MainActivity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to MainActivity; any other host throws
        // ClassCastException here.
        mContext = (MainActivity) context;
    }

    @Override
    protected ForumMainPresenter createPresenter() {
        return new ForumMainPresenter();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_forum_main;
    }

    @Override
    protected void lazyLoad() {
        // Banner and topic requests are independent; each reports back through its own success or
        // failure callback.
        mAppPresenter.getForumBanner(getActivity());
        mAppPresenter.getTopicData(mContext, true);
    }

    @Override
    protected void initViews() {
        initView();

        UMCustomEvents();

    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(getActivity(), "index_main_forum", "车友会");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto play resumes each time the fragment starts, which relies on initView having already
        // assigned the banner.
        mBForumBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBForumBanner.stopAutoPlay();
    }

    private void initView() {

        ImmersiveView vImmersiveView = getRootView().findViewById(R.id.v_immersive_view);
        vImmersiveView.openImmersive(mContext, 0, false);

        mIVBack = getRootView().findViewById(R.id.iv_back);
        mTVTitle = getRootView().findViewById(R.id.tv_title);
        mIVOperation = getRootView().findViewById(R.id.iv_operation);
        mBForumBanner = getRootView().findViewById(R.id.b_forum_banner);
        mSRLForumRefresh = getRootView().findViewById(R.id.srl_forum_refresh);
        mPVPlaceholder = getRootView().findViewById(R.id.pv_placeholder);
        mTLForumTopic = getRootView().findViewById(R.id.tl_forum_topic);
        mVPForumArticle = getRootView().findViewById(R.id.vp_forum_article);
        mIVPublishArticle = getRootView().findViewById(R.id.iv_publish_article);

        mIVPublishArticle.setOnClickListener(this);
        mIVOperation.setOnClickListener(this);
        mPVPlaceholder.setOnClickListener(this);
        // Pull-down runs onRefresh, which repeats both requests.
        mSRLForumRefresh.setOnRefreshListener(this);

        // Registered before any tabs exist, so it also fires for the first-tab selection made in
        // onGetTopicSuccess.
        initTabListener();
    }

    @Override
    protected void initData() {
        // Uses views found in initView, so initData must run after it.
        mIVBack.setVisibility(View.GONE);
        mTVTitle.setText("车友会");

        mIVOperation.setVisibility(View.VISIBLE);
        mIVOperation.setImageResource(R.mipmap.ic_select_img);

        mTopicFragmentAdapter = new TopicFragmentAdapter(getChildFragmentManager());
        mVPForumArticle.setAdapter(mTopicFragmentAdapter);
        // The tab strip takes its tabs from the adapter's pages, which is why getTabView decorates
        // them only after each updateView.
        mTLForumTopic.setupWithViewPager(mVPForumArticle);

        mVPForumArticle.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Skips topic tracking while the adapter has no data; otherwise the position
                // indexes the same list, so page 0 after a load logs the event "index_-1".
                if(StringUtils.isNotNullList(mTopicFragmentAdapter.getData())){
                    TopicBean bean = mTopicFragmentAdapter.getData().get(position);
                    UmTrackUtils.umTrackHaveParameter(mContext,"index_"+bean.id,bean.name);

                }

                UmTrackUtils.umTrackHaveParameter(mContext,"index_lab","标签切换");
            }
        });

        // Only pull-down refresh is used; paging is not.
        mSRLForumRefresh.setEnableLoadMore(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_operation:
                UmTrackUtils.umTrackHaveParameter(mContext,"index_searchBtn","帖子搜索按钮");
                SearchForumActivity.startAction(getActivity(), "搜索");
                break;
            case R.id.iv_publish_article:
                startActivity(PublishArticleActivity.getInstance(mContext));
                break;
            case R.id.pv_placeholder:
                // Tapping the placeholder retries only the topic request, not the banner.
                mAppPresenter.getTopicData(mContext, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadBannerSuccess(List<BannerBean> data) {
        // A null or empty list leaves the banner unconfigured and not started, so any earlier
        // images stay.
        if (data != null && data.size() > 0){
            mBForumBanner.setBackgroundResource(0);
            List<String> images = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                // Images keep the order of data, so a click position indexes the matching
                // BannerBean.
                images.add(data.get(i).fileUrl);
            }
            mBForumBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            mBForumBanner.setImageLoader(new GlideImageLoader4Banner());
            //设置图片网址或地址的集合
            mBForumBanner.setImages(images);
            //设置轮播的动画效果
            mBForumBanner.setBannerAnimation(Transformer.Default);
            //设置自动轮播及轮播间隔时间
            mBForumBanner.isAutoPlay(true);
            // Slides change every 3000 ms.
            mBForumBanner.setDelayTime(3000);
            //设置指示器的位置
            mBForumBanner.setIndicatorGravity(BannerConfig.RIGHT);
            //banner的点击回调
            mBForumBanner.setOnBannerListener(new OnBannerListener() {
                @Override


                public void OnBannerClick(int position) {
                    // The click event is tracked before the guards, even when no banner is found.
                    UmTrackUtils.umTrackHaveParameter(mContext,"index_ad3","车友会广告轮播");
                    if(data==null){
                        return;
                    }
                    // Guards a stale position; with three banners, position 3 returns here.
                    if(data.size()<=position){
                        return;
                    }
                    BannerBean bannerBean = data.get(position);
                    if(bannerBean == null){
                        return;
                    }
                    HashMap<String,String> maps = new HashMap<>();
                    maps.put("banner_click_add",bannerBean.linkAddr);
                    // The clicked banner's link address is sent as a tracking parameter.
                    UmTrackUtils.umTrackHaveParameterMap(mContext,"index_bannerclick",maps,"banner点击");


                    // forwardType is compared as a string; values other than "0", "1" and "2" do
                    // nothing beyond tracking.
                    if("0".equals(bannerBean.forwardType)){
                        //外链
                        String strUrl = bannerBean.linkAddr;
                        Intent intent = new Intent(mContext, PayWebActivity.class);
                        intent.putExtra("loadUrl",strUrl);
                        startActivity(intent);
                    }else if("1".equals(bannerBean.forwardType)){
                        // Needs a logged-in user; see isLogging.
                        isLogging();
                    }else if("2".equals(bannerBean.forwardType)){
                        //帖子详情
                        String strArticleId = bannerBean.linkAddr;
                        // An empty article id opens nothing.
                        if(TextUtils.isEmpty(strArticleId)) {
                            return;
                        }
                            ForumDetailsActivity.startAction(mContext, strArticleId);

                    }
                }
            });
            //开始轮播
            mBForumBanner.start();
        }
    }


    /**
     * If already logged in, requests the URL at once; otherwise the request runs only after a
     * successful login, and a cancelled login just shows a toast.
     */
    private void isLogging(){

        if(!mConfig.isLogged()){
            VerifyLoginUtils verifyLoginUtils = new VerifyLoginUtils();
            verifyLoginUtils.startLogin(getActivity(), new VerifyLoginUtils.OnLoginResultListener() {
                @Override
                public void loginSuccess() {
                    getPingAnUrl();
                }

                @Override
                public void loginCancel() {
                    Toast.makeText(getContext(), "取消登录", Toast.LENGTH_LONG).show();
                }
            });
        }else{
            getPingAnUrl();
        }
    }

    private void getPingAnUrl() {
        // Sends the user id and the fixed platform label "ANDROID".
        mAppPresenter.getPingAnUrl(
                mConfig.getUserId(),
                "ANDROID",
                this.getActivity()
        );
    }

    @Override
    public void onLoadBannerFailed(String msg) {
        // A banner failure only shows a toast; the carousel keeps whatever it showed before.
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGetTopicSuccess(List<TopicBean> data) {
        // Only the topic callbacks stop the refresh spinner, so a refresh ends when topics answer,
        // whatever happens to the banner.
        mSRLForumRefresh.finishRefresh();
        // Null and empty results both show the no-data placeholder and leave the previous tabs and
        // pages as they were.
        if (data == null) {
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "抱歉，找不到你想要的~");
            return;
        }

        if (data.size() <= 0) {
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "抱歉，找不到你想要的~");
            return;
        }

        mPVPlaceholder.hidePlaceholderView();

        for (int i = 0; i < data.size(); i++) {
            TopicBean topicBean = data.get(i);
            if (topicBean != null) {
                data.get(i).name = topicBean.name;
            }
        }

        //添加  “关注”
        TopicBean topicAttention = new TopicBean();
        // Synthetic topic; its id -2 makes getTabView give it a fixed icon instead of loading
        // imgUrl.
        topicAttention.id = -2L;
        topicAttention.name = "关注";
        topicAttention.isChecked = false;
        topicAttention.imgUrl = "";
        data.add(0, topicAttention);

        // 推荐
        TopicBean topic = new TopicBean();
        topic.id = -1L;
        topic.name = "推荐";
        topic.imgUrl = "";
        topic.isChecked = false;
        // Inserted at index 0 after the -2 topic, so it ends up first: a server list [A, B]
        // becomes [-1, -2, A, B], four pages.
        data.add(0, topic);
        // Null topics get no page, so they get no tab either: tab i and page i stay the same topic.
        data.removeAll(Collections.singleton(null));

        // The list is changed in place and handed to the adapter, which the page listener later
        // reads through getData.
        mTopicFragmentAdapter.updateView(data);

        getTabView(data);
        // Every successful load, including pull-to-refresh, returns to the first tab; the two
        // synthetic topics mean tab 0 always exists here.
        mTLForumTopic.getTabAt(0).select();

        // 刷新当前显示的文章列表
        ArticleListFragment articleListFragment = (ArticleListFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + mVPForumArticle.getId() + ":" + mVPForumArticle.getCurrentItem());
        if (null != articleListFragment) {
            articleListFragment.refreshView();
        }

    }

    /**
     * Index i addresses both the list and the tab strip, so the list must have one entry per tab.
     */
    private void getTabView(List<TopicBean> data) {
        for (int i = 0; i < data.size(); i++) {
            TopicBean topicBean = data.get(i);
            if (topicBean != null) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tab_item, mTLForumTopic, false);
                ImageView iv = view.findViewById(R.id.img);
                TextView tvName = view.findViewById(R.id.tv_name);
                tvName.setText(topicBean.name);
                // The synthetic ids -1 and -2 get fixed icons; real topics load imgUrl, with the
                // default square image used both while loading and on error.
                if (topicBean.id == -1) {
                    iv.setBackgroundResource(R.mipmap.ic_recommend_tab);
                } else if (topicBean.id == -2) {
                    iv.setBackgroundResource(R.mipmap.ic_like_tab);
                } else {
                    GlideImgManager.glideImageLoader(topicBean.imgUrl, R.mipmap.ic_square_default, R.mipmap.ic_square_default, iv);
                }
                mTLForumTopic.getTabAt(i).setCustomView(view);

                // Initial styling matches what onTabSelected applies once tab 0 is selected:
                // transparent behind the first name, and semi-transparent white (#80FFFFFF) behind
                // the others.
                if (i == 0) {
                    tvName.setBackgroundColor(Color.parseColor("#00000000"));
                } else {
                    tvName.setBackgroundColor(Color.parseColor("#80FFFFFF"));
                }
            }

        }
    }

    /**
     * 初始化tab 的 监听事件
     */

    private void initTabListener() {
        mTLForumTopic.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without a custom view are skipped, since the styling lives in that view.
                if (tab == null) return;
                View view = tab.getCustomView();
                if (null == view) return;
                TextView tvName = view.findViewById(R.id.tv_name);

                tvName.setBackgroundColor(Color.parseColor("#00000000"));
                // Repaints every other tab with white text on semi-transparent white, so no
                // separate unselect handling is needed.
                for (int i = 0; i < mTLForumTopic.getTabCount(); i++) {
                    if (tab.getPosition() != i){
                        View view2 = mTLForumTopic.getTabAt(i).getCustomView();
                        TextView tvName2 = view2.findViewById(R.id.tv_name);
                        tvName2.setTextColor(Color.WHITE);
                        tvName2.setBackgroundColor(Color.parseColor("#80FFFFFF"));
                    }

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onGetTopicFail(String msg) {
        // Stops the spinner and shows the no-network placeholder, which retries the topic load
        // when tapped.
        mSRLForumRefresh.finishRefresh();
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "网络异常，请重试~");
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWebGameSuccess(String data) {
        // A non-null URL opens in PayWebActivity under the same "loadUrl" extra that external
        // banner links use; null opens nothing.
        if (data != null) {

            Intent intent = new Intent(mContext, PayWebActivity.class);
            intent.putExtra("loadUrl", data);
            startActivity(intent);
        }
    }

    @Override
    public void onWebGameFail(String msg) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Same two requests as lazyLoad.
        mAppPresenter.getForumBanner(getActivity());
        mAppPresenter.getTopicData(mContext, true);
    }

}
