/*
 * Runs the forum search screen, which takes a keyword from the text box, a saved history tag or
 * the hot-search list and shows matching topics, users and articles. searchForums asks the
 * presenter for page 1, and the presenter answers through the IForumSearchView callbacks.
 * loadSearchSucces fills the three sections, saves the keyword to history stored in
 * SharedPreferences as a Gson JSON list, and requests a recommended article feed when nothing
 * matched. mPageNum, etStr and arg are shared by the search, recommend and load-more paths, and
 * arg decides which endpoint onLoadMore pages. Follow, like, collect and share actions from the
 * adapters go to the presenter, and an RxBus subscription applies changes reported back from the
 * detail screen to the article list.
 */
package cn.gardarel.refuel.ui.forum.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.EventMsgBean;
import cn.gardarel.refuel.model.FollowRequest;
import cn.gardarel.refuel.model.ForumBean;
import cn.gardarel.refuel.model.ForumDetailsBean;
import cn.gardarel.refuel.model.ForumResponseBean;
import cn.gardarel.refuel.model.ForumSearchResponse;
import cn.gardarel.refuel.model.HotSearchBean;
import cn.gardarel.refuel.model.UserByFollowedBean;
import cn.gardarel.refuel.model.UserByFollowedResponse;
import cn.gardarel.refuel.ui.forum.adapter.ForumAdapter;
import cn.gardarel.refuel.ui.forum.adapter.HotSearchAdapter;
import cn.gardarel.refuel.ui.forum.adapter.UserSearchAdapter;
import cn.gardarel.refuel.ui.forum.presenter.SearchForumPresenter;
import cn.gardarel.refuel.ui.forum.view.IForumSearchView;
import cn.gardarel.refuel.ui.my.controller.LoginActivity;
import cn.gardarel.refuel.utils.ArticleOperationModel;
import cn.gardarel.refuel.utils.FileUtil.StringUtils;
import cn.gardarel.refuel.utils.PreferencesUtils;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.VerifyLoginUtils;
import cn.gardarel.refuel.utils.share.IShareListener;
import cn.gardarel.refuel.utils.share.ShareDialog;
import cn.gardarel.refuel.utils.share.model.ShareContentBean;
import cn.gardarel.refuel.view.ImmersiveView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：帖子搜索
 */
public class SearchForumActivity extends BaseMVPActivity<IForumSearchView, SearchForumPresenter>
        implements IForumSearchView, View.OnClickListener, OnRefreshLoadMoreListener{
    private ImmersiveView vImmersiveView;
    /**
     * flowLayout shows the saved history tags; themeFlowlayout shows the topics returned by the
     * current search.
     */
    private TagFlowLayout flowLayout, themeFlowlayout;
    /**
     * Set only by showHistoryData from the stored history; saveHistory and cleanAllHistory install
     * new adapters without updating this field.
     */
    private HistoryAdapter mAdapter;
    private TextView tvTitle, tvTheme, tvUser, tvMore, tvEmpty, tvForum;
    private ImageView ivBack, ivRightIcon, ivEmpty;
    private EditText etSearch;
    private LinearLayout searchLayout, historyLayout, emptyLayout, layoutTheme, layoutUser;
    private ListView lvHot;  //热搜
    private CardView cardView;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView rvForumList; //帖子
    private ForumAdapter forumAdapter;
    private ListView lvList;  //用户
    /**
     * Trimmed query captured by searchForums; onLoadMore sends this value, so later pages follow
     * the query that started paging even if the text box has changed since.
     */
    private	String etStr;
    private UserSearchAdapter userSearchAdapter;//用户搜索适配器

    private static final String FORUM_SEARCH_HISTORY_NAME = "FORUM_SEARCH_HISTORY_NAME";  //搜索记录的名称
    /**
     * In-memory copy of the stored history, replaced by getSearchHistory with whatever Gson
     * returns, so it can be null and saveHistory creates a list before adding.
     */
    private List<String> searchHistoryBeanList; //搜索记录列表
    /**
     * Request-type codes kept in arg: the search endpoint or the recommend feed.
     */
    private static final int REQUEST_SEARCH_DATAS = 0x01;//搜索
    private static final int REQUEST_RECOMMEND_DATAS = 0x02;//推荐
    /**
     * Which endpoint onLoadMore pages, written only through setRequestType by searchForums and
     * initRecommendList.
     */
    private int arg;
    /**
     * One-based number of the last page requested; reset to 1 by searchForums and
     * initRecommendList, raised by onLoadMore, and lowered again when a later page fails.
     */
    private int mPageNum;
    private Disposable mEventDisposable;

    /**
     * Last non-empty trimmed query entered by tag, hot item or keyboard; the tv_more button passes
     * it to the user search screen. An empty box leaves the previous value in place.
     */
    private String keyword = "";

    /**
     * Opens this screen from another activity, passing the title as an intent extra.
     */
    public static void startAction(Activity activity, String title) {
        Intent intent = new Intent(activity, SearchForumActivity.class);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run first because the later steps use the views and forumAdapter;
        // showHistoryData runs before the hot-search request so the history section's visibility
        // is already settled when the hot-search callbacks read it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_forum);
        initViews();
        showHistoryData();
        showHotData();
        initItemListener();
        initListener();
        eventUpdate();
    }


    /**
     * Listens for results sent back from the detail screen. The subscription is disposed in
     * onDestroy.
     */
    @SuppressLint("CheckResult")
    public void eventUpdate() {
        // Only events carrying the detail-back code are handled; a null event or empty content is
        // dropped.
        mEventDisposable = RxBus.getInstance().toObservable(EventMsgBean.class).subscribe(eventMsg -> {
            if (eventMsg == null)
                return;
            if (ArticleListFragment.VALUE_INT_DETAIL_BACK_CODE == eventMsg.code) {
                String strContent = eventMsg.content;//详情返回数据
                if (TextUtils.isEmpty(strContent))
                    return;
                try {
                    // All four keys are read with strict getters, so a missing key throws
                    // JSONException, which is caught and printed, and the whole event is ignored.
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


        });
    }

    /**
     * Type 1 fetches the single article again so the adapter can replace it, and is skipped when
     * mConfig is null; type 2 removes the article from the list; type 3 passes the user id and new
     * follow status to the adapter; any other type does nothing.
     */
    private void refreshStatus(String strArticleId, int nType, String strAttentionStatus, String strUserId) {
        if(nType == 1){
            if(mConfig ==null)
                return;
            appPresenter.getForumItem(this, mConfig.getUserId(), strArticleId, true);

        }else if(nType == 2){
            forumAdapter.deleteArticleByArticleId(strArticleId);

        }else if(nType == 3){
            forumAdapter.changeAttentionStatusByUserId(strUserId, strAttentionStatus);

        }
    }

    /**
     * Wires the article adapter's item, avatar, follow, like, collect, share and reply callbacks;
     * forumAdapter must already exist, so this runs after initViews.
     */
    private void initItemListener(){
        forumAdapter.setOnItemClickListener(new ForumAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ForumBean bean) {
                ForumDetailsActivity.startAction(SearchForumActivity.this, bean.id+"");
            }

            @Override
            public void onUser(String userId) {
                ForumPersonalCenterActivity.startAction(SearchForumActivity.this, userId);
            }

            @Override
            public void onFollow(String userId, String followStatus) {
                // The current status is normalised rather than flipped: "1" stays "1" and anything
                // else, null included, becomes "0", and that value is sent as the request type.
                String strUpdateFollow = "1".equals(followStatus)? "1":"0";
                if(!mConfig.isLogged()){
                    // When logged out, the follow request is built only after the login flow
                    // reports success, so mConfig.getUserId() is read once the user is logged in;
                    // cancelling only shows a toast.
                    new VerifyLoginUtils().startLogin(SearchForumActivity.this, new VerifyLoginUtils.OnLoginResultListener() {
                        @Override
                        public void loginSuccess() {
                            FollowRequest body = new FollowRequest();
                            body.setUserId(mConfig.getUserId());
                            body.setAttentionUserId(userId);
                            body.setType(strUpdateFollow);
                            appPresenter.follow(SearchForumActivity.this, body);
                        }

                        @Override
                        public void loginCancel() {
                            Toast.makeText(SearchForumActivity.this, "取消登录", Toast.LENGTH_LONG).show();
                        }
                    });

                }else{
                    FollowRequest body = new FollowRequest();
                    body.setUserId(mConfig.getUserId());
                    body.setAttentionUserId(userId);
                    body.setType(strUpdateFollow);
                    appPresenter.follow(SearchForumActivity.this, body);
                }

            }

            @Override
            public void onZan(long articleId, String zanStatus) {
                // Like toggles: a current "1" sends "0", and anything else sends "1". A logged-out
                // user is sent to LoginActivity and the like is not retried afterwards.
                String strUpdateZan = "1".equals(zanStatus)? "0":"1";
                if(!mConfig.isLogged()){
                    startActivity(new Intent(SearchForumActivity.this, LoginActivity.class));
                }else{
                    appPresenter.zan(SearchForumActivity.this, mConfig.getUserId(), articleId, strUpdateZan);
                }
            }

            @Override
            public void onCollect(long articleId, String collectStatus) {
                // Collect status is normalised the same way as follow ("1" stays "1", anything
                // else becomes "0") and sent as the request value, after login if needed.
                String strUpdateCollect = "1".equals(collectStatus)? "1":"0";
                if(!mConfig.isLogged()){
                    new VerifyLoginUtils().startLogin(SearchForumActivity.this, new VerifyLoginUtils.OnLoginResultListener() {
                        @Override
                        public void loginSuccess() {
                            appPresenter.collect(SearchForumActivity.this, mConfig.getUserId(), articleId, strUpdateCollect);
                        }

                        @Override
                        public void loginCancel() {
                            Toast.makeText(SearchForumActivity.this, "取消登录", Toast.LENGTH_LONG).show();
                        }
                    });

                }else{
                    appPresenter.collect(SearchForumActivity.this, mConfig.getUserId(), articleId, strUpdateCollect);
                }
            }

            @Override
            public void onShare(ForumBean data) {
                if(data == null)
                    return;
                //分享
                ShareContentBean shareContentBean = new ShareContentBean();
                // Title falls back to a fixed label when the article has none; the first picture,
                // if any, becomes the share image, and the share link is the article id appended
                // to a fixed path.
                if(StringUtils.hasLength(data.title))
                    shareContentBean.title = data.title;
                else
                    shareContentBean.title = "行客分享";
                List<String> picList= data.picLs;
                if(picList != null && picList.size()>0)
                    shareContentBean.shareImg = picList.get(0);
                shareContentBean.shareUrl = "https://gateway.example/su-oil-app/api/article/getFrontDetail/"+data.id;
                shareContentBean.friendContent = data.content;

                final ShareDialog shareDialog = new ShareDialog(SearchForumActivity.this, R.style.DialogTheme);
                shareDialog.showShare(SearchForumActivity.this, shareContentBean, new IShareListener() {
                    @Override
                    public void onShareStart() {
                        // The share is reported to the server when it starts, before the outcome
                        // is known.
                        appPresenter.sharePush(data.id+"", SearchForumActivity.this);
                    }

                    @Override
                    public void onShareSuccess() {
                        // Only a successful share closes the dialog; errors and cancels show a
                        // toast and leave it open.
                        if (shareDialog == null) {
                            return;
                        }
                        shareDialog.dismiss();
                    }

                    @Override
                    public void onShareError(String msg) {
                        Toast.makeText(SearchForumActivity.this, "分享失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onShareCancel() {
                        Toast.makeText(SearchForumActivity.this, "取消分享", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onReply(ForumBean bean) {
                // Opens the same detail screen as an item click but passes an extra argument of 1.
                ForumDetailsActivity.startAction(SearchForumActivity.this, bean.id+"", 1);
            }


        });

    }


    private void initListener(){
        //搜索记录
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener(){
            public boolean onTagClick(View view,int position,FlowLayout parent){
                //获取点击的项，搜索
                String strHis = (String) flowLayout.getAdapter().getItem(position);
                etSearch.setText(strHis);
                if(!TextUtils.isEmpty(etSearch.getText().toString().trim()))
                    keyword = etSearch.getText().toString().trim();//搜索的关键词，用于后面获取更多用户时传递参数
                searchForums();
                return false;
            }
        });

        //搜索 相关话题
        themeFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A topic tag opens that topic's detail screen and starts no new search.
                ForumDetailsBean.ThemeLsBean bean = (ForumDetailsBean.ThemeLsBean) themeFlowlayout.getAdapter().getItem(position);
                //进入话题详情
                ForumThemeDetailsActivity.startAction(SearchForumActivity.this,
                        bean.getName(),bean.getId()+"");
                return false;
            }
        });

        //搜索 热搜
        lvHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HotSearchBean bean = (HotSearchBean) lvHot.getAdapter().getItem(position);
                etSearch.setText(bean.getKeyword());
                if(!TextUtils.isEmpty(etSearch.getText().toString().trim()))
                    keyword = etSearch.getText().toString().trim();
                searchForums();
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        ivBack.setOnClickListener(this);
        ivRightIcon.setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false so the
                // editor's default handling still applies.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    if(!TextUtils.isEmpty(etSearch.getText().toString().trim()))
                        keyword = etSearch.getText().toString().trim();//搜索的关键词，用于后面获取更多用户时传递参数
                    searchForums();
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box hides the clear icon, brings back the hot-search card and hides the
                // results area; the article adapter's data is left as it was. Programmatic setText
                // calls, such as the clear button, also reach this branch.
                if(etSearch.getText().toString().equals("")){
                    if(ivRightIcon.getVisibility()==View.VISIBLE){
                        ivRightIcon.setVisibility(View.GONE);
                    }

                    cardView.setVisibility(View.VISIBLE); //热搜列表显示
                    smartRefreshLayout.setVisibility(View.GONE);//隐藏--当未搜索时
                }else {
                    if(ivRightIcon.getVisibility()==View.GONE){
                        ivRightIcon.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        //用户监听
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserByFollowedBean userByFollowedBean = (UserByFollowedBean) lvList.getAdapter().getItem(position);
            }
        });
    }

    private void initViews() {
        vImmersiveView = findViewById(R.id.v_immersive_view);
        //沉浸式
        vImmersiveView = findViewById(R.id.v_immersive_view);
        // Makes the immersive status-bar view transparent for this activity.
        vImmersiveView.openImmersive(SearchForumActivity.this, Color.TRANSPARENT, false);

        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        searchLayout = findViewById(R.id.search_layout);
        cardView = findViewById(R.id.card_view);
        lvHot = findViewById(R.id.lv_hot);

        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        emptyLayout = findViewById(R.id.empty_layout);
        ivEmpty = findViewById(R.id.iv_empty);
        tvEmpty = findViewById(R.id.tv_empty);
        rvForumList = findViewById(R.id.rv_forum_list);


        flowLayout = findViewById(R.id.flowlayout);
        etSearch = findViewById(R.id.et_search);
        historyLayout = findViewById(R.id.history_layout);
        ivRightIcon = findViewById(R.id.iv_right_icon);
        layoutTheme = findViewById(R.id.layout_theme);
        tvTheme = findViewById(R.id.tv_theme);
        themeFlowlayout = findViewById(R.id.theme_flowlayout);
        layoutUser = findViewById(R.id.layout_user);
        tvUser = findViewById(R.id.tv_user);
        tvMore = findViewById(R.id.tv_more);
        tvForum = findViewById(R.id.tv_forum);


        lvList = findViewById(R.id.lv_list);

        rvForumList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created in search mode with the user id read at this moment.
        forumAdapter = new ForumAdapter(this);
        forumAdapter.setType(mConfig.getUserId(), ForumAdapter.VALUE_INT_FORUM_SEARCH_TYPE);
        rvForumList.setAdapter(forumAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        tvMore.setOnClickListener(this);
    }




    //搜索帖子、话题、用户
    private void searchForums(){
        // An empty or whitespace-only query sends nothing, so a refresh or search action on an
        // empty box has no effect.
        if(TextUtils.isEmpty(etSearch.getText().toString().trim())){
            return;
        }
        // Switches load-more to the search endpoint, captures the query for later pages, restarts
        // at page 1 and clears the list so old results disappear while the request runs. The page
        // size is fixed at 10.
        setRequestType(REQUEST_SEARCH_DATAS);
        etStr = etSearch.getText().toString().trim();
        mPageNum = 1;
        forumAdapter.setNewData(new ArrayList<>());
        appPresenter.loadSearchResult(this,mConfig.getUserId(),
                ""+mPageNum,"10", etStr);
    }

    //保存搜索记录
    private void saveHistory(String strHistory) {
        //存在就不保存
        if (searchHistoryBeanList == null) {
            searchHistoryBeanList = new ArrayList<>();
        }
        // Duplicates are not added, so history keeps first-use order: ["a"] plus "b" gives
        // ["a","b"], and searching "a" again leaves ["a","b"].
        if (!searchHistoryBeanList.contains(strHistory)) {
            searchHistoryBeanList.add(strHistory);
        }

        if(historyLayout.getVisibility()==View.GONE){
            historyLayout.setVisibility(View.VISIBLE);
        }

        // The whole list is rewritten to preferences as JSON on every save, and the tag view gets
        // a new adapter so the added entry appears at once.
        PreferencesUtils.putString(this, FORUM_SEARCH_HISTORY_NAME, new Gson().toJson(searchHistoryBeanList));
        flowLayout.setAdapter(new HistoryAdapter(searchHistoryBeanList));
        flowLayout.getAdapter().notifyDataChanged();
    }

    //页面一进来展示历史记录
    private void showHistoryData(){
        List<String> list = getSearchHistory();
        // A non-empty stored history shows its tags; otherwise the history section is hidden, and
        // the hot-search callbacks use that hidden state to decide whether the card shows at all.
        if(null!=list && list.size()>0){
            mAdapter = new HistoryAdapter(list);
            flowLayout.setAdapter(mAdapter);

        }else{
            findViewById(R.id.history_layout).setVisibility(View.GONE);
        }
    }

    //展示热搜
    private void showHotData() {
        appPresenter.loadHotSearch(this);

    }

    //获取历史记录
    private List<String> getSearchHistory() {
        String searchHistoryJson = PreferencesUtils.getString(this, FORUM_SEARCH_HISTORY_NAME);
        // The parsed list replaces searchHistoryBeanList and is returned; it can be null, which is
        // why callers check it.
        searchHistoryBeanList = new Gson().fromJson(searchHistoryJson, new TypeToken<ArrayList<String>>() {
        }.getType());

        return searchHistoryBeanList;
    }

    @Override
    protected SearchForumPresenter createPresenter() {
        return new SearchForumPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_icon:
                // Clearing the box fires the text watcher, which restores the hot-search card and
                // hides the results.
                etSearch.setText("");
                break;
            case R.id.tv_delete:
                cleanAllHistory();
                break;

            case R.id.tv_more: //跳转用户搜索界面
                // Opens the user search with keyword, the last non-empty query, rather than the
                // current box text.
                UsersSearchActivity.startAction(this, keyword);
                break;

            default:
                break;
        }
    }

    //清空所有的搜索历史
    public void cleanAllHistory() {
        // Nothing is removed unless the user confirms; the negative button has no listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确认删除全部搜索记录？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming overwrites the stored history, resets the in-memory list, rebuilds
                // the tag view empty and hides the section.
                PreferencesUtils.putString(SearchForumActivity.this, FORUM_SEARCH_HISTORY_NAME, "");
                searchHistoryBeanList = new ArrayList<>();
                flowLayout.setAdapter(new HistoryAdapter(searchHistoryBeanList));
                flowLayout.getAdapter().notifyDataChanged();
                historyLayout.setVisibility(View.GONE);
            }
        });
        builder.show();
    }


    /**
     * Renders each history string as a tag inflated from the tv_history layout.
     */
    class HistoryAdapter extends TagAdapter<String> {
        public HistoryAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String text) {
            TextView tv = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tv_history, parent, false);
            tv.setText(text);
            return tv;
        }
    }

    //搜索 相关话题
    class ThemeAdapter extends TagAdapter<ForumDetailsBean.ThemeLsBean> {
        /**
         * Renders topics with the same tag layout; a null topic or one without a name keeps the
         * layout's own text.
         */
        public ThemeAdapter(List<ForumDetailsBean.ThemeLsBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, ForumDetailsBean.ThemeLsBean bean) {
            TextView tv = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tv_history, parent, false);
            if(bean!=null && StringUtils.hasLength(bean.getName())){
                tv.setText(bean.getName());
            }

            return tv;
        }
    }


    @Override
    public void loadHotSearchSuccess(List<HotSearchBean> beans) {
        // A non-empty list shows the card and fills the hot list; an empty list keeps the card
        // visible only while the history section is visible, since otherwise the card would be
        // blank.
        if(StringUtils.isNotNullList(beans)){
            cardView.setVisibility(View.VISIBLE); //热搜列表显示
            HotSearchAdapter hotSearchAdapter = new HotSearchAdapter(this,beans);
            lvHot.setAdapter(hotSearchAdapter);


        }else{
            //当热搜为空的时候如果历史记录没有，列表也不显示
            if(historyLayout.getVisibility()==View.GONE){
                cardView.setVisibility(View.GONE);
            }else{
                cardView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadHotSearchFailed(String msg) {

        //失败了，如果历史记录没有了，cardview就不要显示了
        if(historyLayout.getVisibility()==View.GONE){
            cardView.setVisibility(View.GONE);
        }else{
            cardView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void loadSearchSucces(ForumSearchResponse bean) {
        // The current box text is saved to history before the null check, so a null response still
        // records the keyword. Both spinners are finished because either a refresh or a load-more
        // can lead here.
        saveHistory(etSearch.getText().toString().trim());
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        cardView.setVisibility(View.GONE);
        if (bean == null) {
            return;
        }
        smartRefreshLayout.setVisibility(View.VISIBLE);

        List<ForumDetailsBean.ThemeLsBean> themeLsBeans = bean.getThemeList();
        UserByFollowedResponse userByFollowedResponse = bean.getUserList();
        ForumResponseBean forumResponse = bean.getArticleList();
        // Later pages only append articles, leaving the topics and users from page 1 in place; a
        // later page with no articles turns load-more off.
        if(mPageNum>1){
            if(forumResponse!=null && StringUtils.isNotNullList(forumResponse.list)){
                forumAdapter.addNewData(forumResponse.list);
            }else{
                smartRefreshLayout.setEnableLoadMore(false);
            }

        }else{
            // isEmpty stays true only if topics, users and articles all come back empty, in which
            // case the empty view shows and the recommend feed is requested, switching load-more
            // to that feed.
            boolean isEmpty = true;
            if(StringUtils.isNotNullList(themeLsBeans)){
                layoutTheme.setVisibility(View.VISIBLE);
                tvTheme.setText("相关话题 · "+themeLsBeans.size()+"个");
                // Old topic tags are removed before the new adapter is set.
                themeFlowlayout.removeAllViews();
                ThemeAdapter themeAdapter = new ThemeAdapter(themeLsBeans);
                themeFlowlayout.setAdapter(themeAdapter);
                isEmpty = false; //此为不为空，以下isEmpty含义一样
            }else{
                layoutTheme.setVisibility(View.GONE);
            }

            //用户列表
            if(userByFollowedResponse!=null && StringUtils.isNotNullList(userByFollowedResponse.getList())){
                isEmpty = false;
                layoutUser.setVisibility(View.VISIBLE);
                // The user header shows the server's total count, while the topic header counts
                // the returned list.
                tvUser.setText("相关用户 · "+userByFollowedResponse.getTotal()+"个");
                List<UserByFollowedBean> userList = userByFollowedResponse.getList();
                userSearchAdapter = new UserSearchAdapter(this,userList);
                lvList.setAdapter(userSearchAdapter);
                userSearchAdapter.setOnLikeClickListener(new UserSearchAdapter.OnLikeClickListener() {
                    @Override
                    public void onLikeClick(UserByFollowedBean bean) {
                        if(mConfig.isLogged()){
                            // For the user-list button, the status is normalised the same way as
                            // in the article list and sent unchanged as the follow type.
                            String strUpdateFollow = "1".equals(bean.getAttentionStatus())? "1":"0";
                            FollowRequest body = new FollowRequest();
                            body.setUserId(mConfig.getUserId());
                            body.setAttentionUserId(bean.getUserId());
                            body.setType(strUpdateFollow);
                            appPresenter.follow(SearchForumActivity.this, body);

                        }else{
                            VerifyLoginUtils utils = new VerifyLoginUtils();
                            utils.startLogin(SearchForumActivity.this, new VerifyLoginUtils.OnLoginResultListener() {
                                @Override
                                public void loginSuccess() {

                                }

                                @Override
                                public void loginCancel() {
                                    Toast.makeText(SearchForumActivity.this, "取消登录", Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                    }
                });

            }else{
                layoutUser.setVisibility(View.GONE);
            }

            //帖子
            if(forumResponse!=null && StringUtils.isNotNullList(forumResponse.list)){
                isEmpty = false;
                tvForum.setVisibility(View.VISIBLE);
                tvForum.setText("相关帖子 · "+forumResponse.total+"篇");
                // Load-more is re-enabled on each new page 1, since a previous query may have
                // turned it off when it ran out of results.
                smartRefreshLayout.setEnableLoadMore(true);
                forumAdapter.setNewData(forumResponse.list);
            }else{
                tvForum.setVisibility(View.GONE);
            }

            if(isEmpty){
                emptyLayout.setVisibility(View.VISIBLE);
                initRecommendList();
            }else{
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadSearchFailed(String msg) {
        // A later-page failure keeps the shown results, ends the load-more spinner and steps the page back.
        if (mPageNum > 1) {
            mPageNum--;
            smartRefreshLayout.finishLoadMore();
            ToastUitl.showShort(msg);
            return;
        }
        // A page-1 failure shows the results area with the error message in the empty view, then
        // loads the recommend feed in its place.
        smartRefreshLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        tvEmpty.setText(msg);

        initRecommendList(); //如果无帖子 展示推荐
    }

    private void initRecommendList() {
        // Makes load-more page the recommend feed and restarts it at page 1 with 10 items, sending
        // the page number, page size and user id in the request body.
        setRequestType(REQUEST_RECOMMEND_DATAS);
        mPageNum = 1;
        HashMap<String,Object> bodyMap = new HashMap<>();
        bodyMap.put("mPageNum",mPageNum+"");
        bodyMap.put("mPageSize", "10");
        bodyMap.put("userId",mConfig.getUserId());
        (appPresenter).loadRecommendResult(this, bodyMap);
    }


    //动态切换加载接口
    private void setRequestType(int arg) {
        // Stored only; onLoadMore reads it to pick the endpoint.
        this.arg = arg;

    }



    @Override
    public void followSuccess(String status, String userId) {
        // The user list exists only after a search returned users, hence the null check; the
        // change is also passed to ArticleOperationModel with the status and user id.
        if(userSearchAdapter!=null)
            userSearchAdapter.notifyItem(status, userId);
        ArticleOperationModel.updateAttentionOperationStatus(status, userId);
    }

    @Override
    public void followFailed(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onZanSuccess(long articleId) {
        // The adapter updates the liked item, then the change is recorded through
        // ArticleOperationModel with the article id and a type of 1.
        forumAdapter.updateItemZan(articleId);
        ArticleOperationModel.updateArticleOperationStatus(String.valueOf(articleId),1);
    }

    @Override
    public void onZanFail(String msg) {
    }

    @Override
    public void onCollectSuccess(long articleId) {
        // Same pattern as a like: update the item in place, then record the change with type 1.
        forumAdapter.updateItemCollect(articleId);
        ArticleOperationModel.updateArticleOperationStatus(String.valueOf(articleId),1);
    }

    @Override
    public void onCollectFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void loadRecommendSucces(List<ForumBean> beans) {
        // Mirrors the search paging: both spinners end and the hot card hides; a later page
        // appends or turns load-more off when empty, and an empty page 1 leaves an empty list.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        cardView.setVisibility(View.GONE);
        if (beans == null) {
            return;
        }
        smartRefreshLayout.setVisibility(View.VISIBLE);
        if(mPageNum>1){
            if(beans.size()>0){
                forumAdapter.addNewData(beans);
            }else{
                smartRefreshLayout.setEnableLoadMore(false);
            }

        }else{
            if(beans.size()>0){
                smartRefreshLayout.setEnableLoadMore(true);
                forumAdapter.setNewData(beans);
            }else{
                forumAdapter.setNewData(new ArrayList<>());
            }
        }

    }

    @Override
    public void loadRecommendFailed(String msg) {
        // Only a later page is stepped back, so the next load-more asks for the same page again;
        // page 1 stays at 1.
        if (mPageNum > 1) {
            mPageNum--;
        }
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        ToastUitl.showShort(msg);
    }

    @Override
    public void onGetForumItemSuccess( List<ForumBean> data) {
        // Only the first returned article is used, and it is passed to the adapter to replace its
        // matching item.
        if(data == null)
            return;
        if(data.size()<=0)
            return;
        forumAdapter.updateItemData(data.get(0));
    }

    @Override
    public void onGetForumItemFail(String msg) {
        Toast.makeText(SearchForumActivity.this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page counter moves forward before the request, and a failed request steps it back.
        // The request type chosen at page 1 decides which endpoint is paged.
        mPageNum++;
        // Example: after a search fills page 1, the first load-more asks the search endpoint for
        // page 2 with etStr; if it fails, loadSearchFailed returns mPageNum to 1, so the next
        // attempt asks for page 2 again.
        if(arg==REQUEST_SEARCH_DATAS){
            appPresenter.loadSearchResult(this,mConfig.getUserId(), mPageNum+"", "10", etStr);
        } else {
            HashMap<String,Object> bodyMap = new HashMap<>();
            bodyMap.put("mPageNum",mPageNum+"");
            bodyMap.put("mPageSize", "10");
            bodyMap.put("userId",mConfig.getUserId());
            (appPresenter).loadRecommendResult(this, bodyMap);
        }


    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh runs the query in the text box again from page 1, which also switches
        // load-more back to the search endpoint even if the recommend feed was showing.
        searchForums();
    }





    @Override
    protected void onDestroy() {
        // Disposes the RxBus subscription before the activity is torn down so detail-screen events
        // stop reaching this activity's views.
        if (mEventDisposable != null) {
            mEventDisposable.dispose();
        }
        super.onDestroy();
    }
}
