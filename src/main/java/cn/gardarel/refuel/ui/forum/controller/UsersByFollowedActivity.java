/*
 * Shows a paged list of the users that a given user follows, or of that user's fans, chosen by the
 * "title" extra, and lets a logged-in viewer follow or unfollow each row. onCreate reads the
 * extras, builds the list and requests the first page through FollowPresenter. The presenter
 * answers through loadSuccess or loadFailed, and pull-to-refresh or load-more run initData again
 * with mPageNum changed. A row tap sends one follow request at a time, guarded by isFollowing.
 * followSuccess writes the new flag back into the stored row bean and sets RESULT_OK for the
 * caller.
 */
package cn.gardarel.refuel.ui.forum.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.FollowRequest;
import cn.gardarel.refuel.model.UserByFollowedBean;
import cn.gardarel.refuel.ui.forum.adapter.FollowsAdapter;
import cn.gardarel.refuel.ui.forum.presenter.FollowPresenter;
import cn.gardarel.refuel.ui.forum.view.IFollowView;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.utils.ArticleOperationModel;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.VerifyLoginUtils;
import cn.gardarel.refuel.view.ImmersiveView;
import cn.gardarel.refuel.view.PlaceholderView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;

public class UsersByFollowedActivity extends BaseMVPActivity<IFollowView, FollowPresenter> implements IFollowView,
        View.OnClickListener, OnRefreshLoadMoreListener {
    /**
     * These are the values carried in the "title" extra. Only TA_DE_GUANZHU is compared, so any
     * other value, including TA_DE_FENSI, selects the fans list.
     */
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
    private FollowsAdapter mAdapter;
    private ImageView imgTitleRight;

    private String title = "";
    private String userId = "";
    /**
     * This is set once any follow succeeds. The back button then reports RESULT_OK, so the caller
     * knows follow states may have changed.
     */
    private boolean isUpade;

    private UserByFollowedBean userByFollowedBean;
    private int pos;
    private boolean isFollowing;

    /**
     * Opens this screen for a result. title should be TA_DE_GUANZHU or TA_DE_FENSI, and userId is
     * the user whose list is shown.
     */
    public static void startAction(Activity activity, String title, String userId) {
        Intent intent = new Intent(activity, UsersByFollowedActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("userId", userId);
        activity.startActivityForResult(intent, request_followd_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The init calls run in this order because initData needs the title and userId read in
        // initViews, and initListener needs the adapter created there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users_by_followed);
        initViews();
        initData();
        initListener();
    }

    @Override
    protected FollowPresenter createPresenter() {
        return new FollowPresenter();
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

        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            userId = getIntent().getStringExtra("userId");
        }
        // The heading follows the same rule as the request choice in initData: "0" gives the
        // follows heading, and any other value gives the fans heading.
        if (title.equals(TA_DE_GUANZHU)) {
            tvTitle.setText("Ta的关注");
        } else {
            tvTitle.setText("Ta的粉丝");
        }

        ivBack.setOnClickListener(this);

        rvUsers.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FollowsAdapter(this);
        rvUsers.setAdapter(mAdapter);


        // Paging starts at page 1. onRefresh resets it to 1 and onLoadMore advances it.
        mPageNum = 1;
        smartUsersRefresh.setOnRefreshLoadMoreListener(this);

    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new FollowsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, UserByFollowedBean userByFollowedBean_i) {
                // The tapped row and bean are kept in fields because followSuccess arrives later
                // and has to update that same bean. A second tap before the reply is ignored.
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
                    // The current flag is sent as the type: a row whose attentionFlag is 1 sends
                    // "1", and any other flag value sends "0". The new flag comes back in
                    // followSuccess.
                    followRequest.setType(userByFollowedBean_i.getAttentionFlag() == 1 ? "1" : "0");
                    appPresenter.follow(UsersByFollowedActivity.this, followRequest);
                } else {//跳转登录界面
                    // When the viewer is not logged in, the login screen opens and the tap is
                    // dropped. loginSuccess does nothing, so the user must tap the row again after
                    // logging in.
                    VerifyLoginUtils verifyLoginUtils = new VerifyLoginUtils();
                    verifyLoginUtils.startLogin(UsersByFollowedActivity.this, new VerifyLoginUtils.OnLoginResultListener() {
                        @Override
                        public void loginSuccess() {
                        }

                        @Override
                        public void loginCancel() {
                            Toast.makeText(UsersByFollowedActivity.this, "取消登录", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    private void initData() {
        // The query sends the listed user's id, the viewer's id as queryUserId and the page number
        // as a string, so page 3 is sent as "3". No page size is sent.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", userId);
        hashMap.put("queryUserId", mConfig.getUserId());
        hashMap.put("mPageNum", mPageNum + "");

        if (title.equals(TA_DE_GUANZHU)) {
            appPresenter.loadFollows(UsersByFollowedActivity.this, hashMap);
        } else {
            appPresenter.loadFans(UsersByFollowedActivity.this, hashMap);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // isUpade is set only by followSuccess, which already called setResult(RESULT_OK),
                // so this repeats that result before finishing.
                if (isUpade) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.img_title_right:
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity in this task to the front and removes
                // the activities above it; finish() then also closes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadSuccess(List<UserByFollowedBean> datas) {
        // Both spinners are stopped because this callback does not know whether a refresh or a
        // load-more started the request.
        smartUsersRefresh.finishLoadMore();
        smartUsersRefresh.finishRefresh();
        rvUsers.setVisibility(View.VISIBLE);
        // Pages after the first are appended. An empty later page turns load-more off, and it
        // stays off until a first page with rows turns it back on.
        if (mPageNum > 1) {
            if (datas.size() > 0) {
                mAdapter.addData(datas);
            } else {
                smartUsersRefresh.setEnableLoadMore(false);
            }
        } else {
            // Page 1 replaces the whole list, so a refresh discards appended pages. An empty first
            // page shows the placeholder with a message that matches the list type.
            mAdapter.updateData(datas);
            if (datas.size() > 0) {
                smartUsersRefresh.setEnableLoadMore(true);
                pvPlaceholder.setVisibility(View.GONE);
            } else {
                //无数据
                pvPlaceholder.setVisibility(View.VISIBLE);
                if (title.equals(TA_DE_GUANZHU)) {
                    pvPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "Ta 还没有关注哦~");
                } else {
                    pvPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "Ta 还没有粉丝哦~");
                }
            }
        }
    }

    @Override
    public void loadFailed(String msg) {
        smartUsersRefresh.finishLoadMore();
        smartUsersRefresh.finishRefresh();
        // For example, after a load-more raised mPageNum from 2 to 3, a failure sets it back to 2.
        // A failed page 1 keeps mPageNum at 1.
        if (mPageNum > 1) {
            mPageNum--;
        }
        ToastUitl.showShort(msg);
    }

    @Override
    public void followSuccess(String response) {
        isFollowing = false;
        // The response string is parsed as the row's new attentionFlag, so "1" becomes 1. A
        // non-numeric response makes Integer.valueOf throw NumberFormatException.
        userByFollowedBean.setAttentionFlag(Integer.valueOf(response));
        mAdapter.notifyItem(userByFollowedBean);
        ArticleOperationModel.updateAttentionOperationStatus(response, userByFollowedBean.getUserId());
        isUpade = true;
        // Setting the result here means the caller gets RESULT_OK even when the screen is left
        // with the system back key, not only through iv_back.
        setResult(RESULT_OK);
    }

    @Override
    public void followFailed(String msg) {
        // The guard is cleared so the user can tap again, and the row bean is left unchanged.
        isFollowing = false;
        ToastUitl.showShort(msg);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request is made. A failed load rolls it back, so the
        // next load-more asks for that page again.
        mPageNum++;
        initData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh returns to page 1, and loadSuccess then re-enables load-more if the first page
        // has rows.
        mPageNum = 1;
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, or results without data, are ignored. Otherwise the "id"
        // extra and the "status" extra (0 when absent) are passed to the adapter's notifyItem.
        if (resultCode == RESULT_OK && data != null) {
            String articleId = data.getStringExtra("id");
            int liked = data.getIntExtra("status", 0);
            mAdapter.notifyItem(articleId, liked);
        }
    }
}
