/*
 * Shows the user's incentive balance, its use condition and a progress bar toward that condition.
 * It also embeds an IncentiveRulesFragment that shows the rules. onCreate sets the layout, binds
 * the views and then requests data, so initData can use the fragment reference that initView looks
 * up. The balance arrives through getIncentiveBalanceSuccess; the list callbacks of the shared
 * view interface are empty here. As the app bar collapses, the back icon and title switch between
 * white and black.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.IncentiveBalance;
import cn.gardarel.refuel.ui.my.presenter.IncentivesListPresenter;
import cn.gardarel.refuel.ui.my.view.IIncentivesListView;
import cn.gardarel.refuel.utils.DoubleUtil;
import cn.gardarel.refuel.utils.StatusBarUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

/**
 * @PackageName cn.gardarel.refuel.ui.my.controller
 */
public class IncentivesActivity extends BaseMVPActivity<IIncentivesListView, IncentivesListPresenter>
        implements IIncentivesListView, View.OnClickListener {
    private TextView tvIncentiveBalance;
    private ImageView ivNavigation;
    private TextView tvTitle;
    private Toolbar toolbar;
    private AppBarLayout mAppBarLayout;
    private TextView tvReceiptList;
    private ProgressBar pbCondition;
    private TextView tvUseCondition;
    protected int mPageNum = 1;
    protected int mPageSize = 2;
    private IncentiveRulesFragment incentiveRulesFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incentives);

        // Order matters. initData calls into incentiveRulesFragment and fills views that initView
        // looks up, so swapping these calls would use unassigned fields.
        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents() {
        UmTrackUtils.umTrackHaveParameter(IncentivesActivity.this,"index_incentives","我的鼓励金");
    }

    public void initView() {
        toolbar = findViewById(R.id.appbar_layout_toolbar);
        // Lays the header out under the status bar, with the toolbar passed in to be adjusted for
        // it.
        StatusBarUtils.setTranslucentImageHeader(this, 0, toolbar);

        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        ivNavigation = (ImageView) findViewById(R.id.iv_navigation);
        ivNavigation.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvReceiptList = (TextView) findViewById(R.id.tv_receipt_list);
        tvReceiptList.setOnClickListener(this);
        tvIncentiveBalance = (TextView) findViewById(R.id.tv_incentive_money);
        //添加偏移量修改监听器
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The bar counts as fully collapsed when the size of the offset reaches the total
                // scroll range. For example, an offset of -300 against a range of 300 selects the
                // black icon and title; any smaller offset keeps the white ones.
                if (Math.abs(verticalOffset) >= mAppBarLayout.getTotalScrollRange()
                ) {
                    ivNavigation.setImageResource(R.mipmap.nav_back_black);
                    tvTitle.setTextColor(getResources().getColor(R.color.black));
                } else {
                    ivNavigation.setImageResource(R.mipmap.nav_back_white);
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        pbCondition = findViewById(R.id.pb_condition);
        // The bar stays empty until the balance response sets it.
        pbCondition.setProgress(0);
        tvUseCondition = findViewById(R.id.tv_apply_condition);
        incentiveRulesFragment = (IncentiveRulesFragment) getSupportFragmentManager().
                findFragmentById(R.id.fragment_incentive_rules);
    }

    /**
     * Static helper for other screens. It adds no extras, because this screen reads everything it
     * needs from mConfig.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, IncentivesActivity.class);

        context.startActivity(intent);
    }

    public void initData() {
        getMyCentivesResult();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_navigation:
                finish();
                break;
            case R.id.tv_receipt_list:
                //点击跳转收支明细列表
                openActivity(IncentivesListActivity.class);
                break;
        }
    }

    /**
     * Fires two independent requests, each with its own callback: the balance through this
     * activity's presenter, and the rules through the fragment.
     */
    private void getMyCentivesResult() {
        //获取鼓励金余额和规则
        appPresenter.getMyCentivesResult(this,
                mConfig.getEnterpriseId(),
                mConfig.getSelectStationId(),
                mConfig.getTuyouUserId());
        incentiveRulesFragment.getIncentiveRules();
    }

    @Override
    protected IncentivesListPresenter createPresenter() {
        return new IncentivesListPresenter();
    }

    @Override
    public void onRefreshSuccess(List result) {

    }

    @Override
    public void onRefreshFail() {

    }

    @Override
    public void onRefreshNoData() {

    }

    @Override
    public void onLoadMoreSuccess(List result) {

    }

    @Override
    public void onLoadMoreEnd() {

    }

    @Override
    public void onLoadMoreFail() {

    }

    @Override
    public void getIncentiveBalanceSuccess(IncentiveBalance result) {
        // A null result leaves the balance text, the condition text and the progress bar
        // unchanged.
        if (result != null) {
            tvIncentiveBalance.setText(result.getIncentiveFund());
            tvUseCondition.setText("使用条件：" + result.getConditionAmount());
            //计算进度条百分数
            String proportion = DoubleUtil.divide(result.getIncentiveFund(), result.getConditionAmount());
            // The ratio of fund to condition is scaled by 0.8 and then by 100. For example, 50 of
            // 100 gives 0.5, then 0.4, then 40. A fund of 150 against 100 gives 120, which the
            // next step caps at 90.
            int num = DoubleUtil.mul2(DoubleUtil.mul(proportion, Double.valueOf(0.8)), Double.valueOf(100.0));
            //最长为90%
            if (num > 90) num = 90;
            pbCondition.setProgress(num);
        }
    }

    @Override
    public void getIncentiveBalanceFailed(String msg) {
        // Only a toast is shown. The views keep whatever they showed before.
        ToastUitl.showShort(msg);
    }
}
