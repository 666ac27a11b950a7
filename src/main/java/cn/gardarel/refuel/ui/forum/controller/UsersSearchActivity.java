/*
 * Searches users by keyword, pages the matches into a list under a total-count header, and lets a
 * logged-in viewer follow or unfollow each result. The keyword comes first from the launching
 * intent and later from the keyboard's search action. Each search or refresh resets to page 1 and
 * calls UserSearchPresenter through initData, which answers in loadSuccess or loadFailed. A row
 * tap sends one follow request at a time under isFollowing. followSuccess updates the stored bean
 * and sets isUpade, which becomes RESULT_OK only when the screen is closed by the back button or
 * the back key.
 */
package cn.gardarel.refuel.ui.forum.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.FollowRequest;
import cn.gardarel.refuel.model.UserByFollowedBean;
import cn.gardarel.refuel.ui.forum.adapter.UsersSearchAllAdapter;
import cn.gardarel.refuel.ui.forum.presenter.UserSearchPresenter;
import cn.gardarel.refuel.ui.forum.view.IUserSearchView;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.utils.ArticleOperationModel;
import cn.gardarel.refuel.utils.FileUtil.StringUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.VerifyLoginUtils;
import cn.gardarel.refuel.view.ImmersiveView;
import cn.gardarel.refuel.view.PlaceholderView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UsersSearchActivity extends BaseMVPActivity<IUserSearchView, UserSearchPresenter> implements IUserSearchView,
        View.OnClickListener, OnRefreshLoadMoreListener {
    public final static String TA_DE_GUANZHU = "0";//他的关注
    public final static String TA_DE_FENSI = "1";//他的粉丝
    /**
     * startAction passes this as the request code to startActivityForResult, so the launching
     * activity receives it back with this screen's result.
     */
    private final static int request_followd_code = 0x234;

    private ImmersiveView vImmersiveView;
    private ImageView ivBack;
    private TextView tvTitle;
    private SmartRefreshLayout smartUsersRefresh;
    private RecyclerView rvUsers;
    private PlaceholderView pvPlaceholder;
    private int mPageNum;
    private UsersSearchAllAdapter mAdapter;
    private ImageView imgTitleRight;

    /**
     * keyword starts empty and is replaced by the intent extra and by each non-blank search, so
     * initData sends the most recent non-blank query.
     */
    private String keyword = "";
    /**
     * followSuccess sets this flag, and both back paths read it to decide whether to report
     * RESULT_OK.
     */
    private boolean isUpade;
    private TextView tvUser;
    private LinearLayout searchLayout;
    private EditText etSearch;
    private ImageView ivRightIcon;

    private UserByFollowedBean userByFollowedBean;
    private int pos;
    private boolean isFollowing;

    /**
     * Opens the search screen for a result, with keyword used both as the first query and as the
     * text prefilled in the input.
     */
    public static void startAction(Activity activity, String keyword) {
        Intent intent = new Intent(activity, UsersSearchActivity.class);
        intent.putExtra("keyword", keyword);
        activity.startActivityForResult(intent, request_followd_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The init calls run in this order because initData needs the keyword read in initViews,
        // and initListener needs the adapter and search field created there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users_search);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected UserSearchPresenter createPresenter() {
        return new UserSearchPresenter();
    }

    private void initViews() {
        tvTitle = findViewById(R.id.tv_title);
        vImmersiveView = (ImmersiveView) findViewById(R.id.v_immersive_view);
        vImmersiveView = (ImmersiveView) findViewById(R.id.v_immersive_view);
        vImmersiveView.openImmersive(this, 0, false);
        ivBack = findViewById(R.id.iv_back);

        smartUsersRefresh = findViewById(R.id.smart_users_refresh);
        rvUsers = findViewById(R.id.rv_users);
        pvPlaceholder = findViewById(R.id.pv_placeholder);

        imgTitleRight = findViewById(R.id.img_title_right);
        imgTitleRight.setOnClickListener(this);
        tvUser = findViewById(R.id.tv_user);
        searchLayout = findViewById(R.id.search_layout);
        etSearch = findViewById(R.id.et_search);
        ivRightIcon = findViewById(R.id.iv_right_icon);
        ivRightIcon.setOnClickListener(this);

        if (getIntent() != null) {
            keyword = getIntent().getStringExtra("keyword");
        }
        tvTitle.setText("搜索");
        ivBack.setOnClickListener(this);

        rvUsers.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UsersSearchAllAdapter(this);
        rvUsers.setAdapter(mAdapter);


        mPageNum = 1;
        smartUsersRefresh.setOnRefreshLoadMoreListener(this);
        // The input is prefilled, and the clear icon shown, only when the extra has text. The
        // first request in onCreate uses the same keyword either way.
        if (StringUtils.hasLength(keyword)) {
            etSearch.setText(keyword);
            ivRightIcon.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Other editor actions return
                // false, so their default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank or whitespace-only input keeps the previous keyword. For example,
                    // after searching "tom", clearing the field and pressing search sends "tom"
                    // again from page 1.
                    if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        keyword = etSearch.getText().toString().trim();
                    }

                    // A new search restarts at page 1, so loadSuccess replaces the list instead of
                    // appending to it.
                    mPageNum = 1;
                    initData();
                    return true;
                }
                return false;

            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field is non-empty. Whitespace-only text
                // counts as non-empty here, unlike in the search check, which trims the text.
                if (etSearch.getText().toString().equals("")) {//如果输入框内容为空，则隐藏清除按钮
                    if (ivRightIcon.getVisibility() == View.VISIBLE) {
                        ivRightIcon.setVisibility(View.GONE);
                    }
                } else {
                    if (ivRightIcon.getVisibility() == View.GONE) {
                        ivRightIcon.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        mAdapter.setOnItemClickListener(new UsersSearchAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, UserByFollowedBean userByFollowedBean_i) {
                // The tapped bean is stored so followSuccess can update it in place. A second tap
                // before the reply is ignored.
                if (mConfig.isLogged()) {   //判断登录状态
                    if (isFollowing) {
                        return;
                    }
                    isFollowing = true;
                    pos = position;
                    userByFollowedBean = userByFollowedBean_i;
                    FollowRequest followRequest = new FollowRequest();
                    followRequest.setUserId(mConfig.getUserId());
                    followRequest.setAttentionUserId(userByFollowedBean_i.getUserId());
                    // The type follows the same mapping as the follows screen: attentionFlag 1
                    // sends "1", and any other value sends "0".
                    followRequest.setType(userByFollowedBean_i.getAttentionFlag() == 1 ? "1" : "0");
                    appPresenter.follow(UsersSearchActivity.this, followRequest);
                } else {//跳转登录界面
                    // When the viewer is not logged in, the login screen opens and the tap is
                    // dropped. loginSuccess does nothing, so the user must tap again.
                    VerifyLoginUtils verifyLoginUtils = new VerifyLoginUtils();
                    verifyLoginUtils.startLogin(UsersSearchActivity.this, new VerifyLoginUtils.OnLoginResultListener() {
                        @Override
                        public void loginSuccess() {
                        }

                        @Override
                        public void loginCancel() {
                            Toast.makeText(UsersSearchActivity.this, "取消登录", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    private void initData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The request sends the viewer's id, the keyword, the page number and a fixed page size of
        // "20", all as strings. For example, page 2 asks for results 21 to 40.
        hashMap.put("userId", mConfig.getUserId());
        hashMap.put("keyword", keyword);
        hashMap.put("mPageNum", mPageNum + "");
        hashMap.put("mPageSize", "20");
        appPresenter.loadUsers(UsersSearchActivity.this, hashMap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The back button mirrors onBackPressed: RESULT_OK is reported only after at least
                // one follow succeeded.
                if (isUpade) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.iv_right_icon:
                // Clearing the text fires the TextWatcher, which hides this icon. The keyword and
                // the list stay unchanged until the next search.
                etSearch.setText("");
                break;
            case R.id.img_title_right:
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
    public void onBackPressed() {
        // The result must be set before the default back handling finishes the activity, or the
        // caller would not receive it.
        if (isUpade) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void loadSuccess(List<UserByFollowedBean> datas, int count) {
        smartUsersRefresh.finishLoadMore();
        smartUsersRefresh.finishRefresh();
        rvUsers.setVisibility(View.VISIBLE);
        // Later pages are appended. An empty later page turns load-more off until a first page
        // with rows turns it back on.
        if (mPageNum > 1) {
            if (datas.size() > 0) {
                mAdapter.addData(datas);
            } else {
                smartUsersRefresh.setEnableLoadMore(false);
            }
        } else {
            if (datas.size() > 0) {
                tvUser.setVisibility(View.VISIBLE);
                pvPlaceholder.setVisibility(View.GONE);
                tvUser.setText("相关用户" + " · " + count + "个");
                smartUsersRefresh.setEnableLoadMore(true);
                mAdapter.updateData(datas);
            } else {
                //无数据
                tvUser.setVisibility(View.GONE);
                // An empty first page swaps in an empty list so earlier results disappear, hides
                // the count header and shows the placeholder. Load-more is left as it was.
                mAdapter.updateData(new ArrayList<>());
                pvPlaceholder.setVisibility(View.VISIBLE);
                pvPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "没有搜索到相关用户~");
            }
        }
    }

    @Override
    public void loadFailed(String msg) {
        smartUsersRefresh.finishLoadMore();
        smartUsersRefresh.finishRefresh();
        // For example, after a load-more raised mPageNum from 3 to 4, a failure returns it to 3. A
        // failed first page stays at 1.
        if (mPageNum > 1) {
            mPageNum--;
        }
        ToastUitl.showShort(msg);
    }

    @Override
    public void followSuccess(String response) {
        isFollowing = false;
        // Unlike the follows screen, the response is stored as the attentionStatus string without
        // parsing, and setResult is not called here. The result waits for the back handlers.
        userByFollowedBean.setAttentionStatus(response);
        mAdapter.notifyItem(userByFollowedBean);
        ArticleOperationModel.updateAttentionOperationStatus(response, userByFollowedBean.getUserId());
        isUpade = true;
    }

    @Override
    public void followFailed(String msg) {
        // The guard is cleared so another tap can send a request, and the row bean keeps its
        // previous status.
        isFollowing = false;
        ToastUitl.showShort(msg);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request and is rolled back if the request fails.
        mPageNum++;
        initData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh reruns the current keyword from page 1. Text typed but not submitted with the
        // search action is not used.
        mPageNum = 1;
        initData();
    }
}
