/*
 * Shows the member's wallet: account totals at the top and a paged list of income and expenditure
 * entries below. initData starts two requests through the presenter, one for the account amounts
 * and one for the first page of details. Pull-to-refresh and load-more both go through
 * requestLoadData with the shared mPageNum. The presenter reports back through the IMyWalletView
 * callbacks, which switch between the list and the placeholder and end the refresh or load-more
 * animation.
 */
package cn.gardarel.refuel.ui.wallet.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.wallet.adapter.WalletIncomeDetailAdapter;
import cn.gardarel.refuel.ui.wallet.model.MemberInfo;
import cn.gardarel.refuel.ui.wallet.presenter.MyWalletPresenter;
import cn.gardarel.refuel.ui.wallet.view.IMyWalletView;
import cn.gardarel.refuel.utils.MoneyCalculateUtils;
import cn.gardarel.refuel.utils.StatusBarUtils;
import cn.gardarel.refuel.view.PlaceholderView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MyWalletActivity extends BaseMVPActivity<IMyWalletView, MyWalletPresenter> implements IMyWalletView,
		View.OnClickListener, OnRefreshLoadMoreListener {

	private Toolbar toolbar;
	private AppBarLayout mAppBarLayout;
	private ImageView ivNavigation;
	private TextView tvTitle;
	private Button mBtnMyBankCard;
	private TextView tvBalance;// 余额
	private TextView tvRechargeMoney;// 充值金额
	private TextView tvgiveMoney;// 赠送金额
	private SmartRefreshLayout mSRLRefresh;// 最外层的刷新布局
	private PlaceholderView mPVPlaceholder;
	private RecyclerView recyclerView;
	private WalletIncomeDetailAdapter walletIncomeDetailAdapter;
	/**
	 * Page numbers start at 1: onRefresh resets it, onLoadMore raises it before the request, and
	 * onLoadMoreFail lowers it again so a failed page is asked for once more.
	 */
	protected int mPageNum = 1;// 当前页
	protected int mPageSize = 10;// 一页展示几条

	/**
	 * 第一次启动时调用的方法
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mywallet);
		initView();
		initData();
		UMCustomEvents();
	}

	/**
	 * 各种点击统计
	 */
	public void UMCustomEvents() {
	}

	/**
	 * 初始化view
	 */
	public void initView() {
		toolbar = findViewById(R.id.appbar_layout_toolbar);
		StatusBarUtils.setTranslucentImageHeader(this, 0, toolbar);
		mAppBarLayout = findViewById(R.id.appbar_layout);
		ivNavigation = findViewById(R.id.iv_navigation);
		ivNavigation.setOnClickListener(this);
		tvTitle = findViewById(R.id.tv_title);
		mBtnMyBankCard = findViewById(R.id.btn_mybankcard);
		mBtnMyBankCard.setOnClickListener(this);

		tvBalance = findViewById(R.id.tv_balance);
		tvRechargeMoney = findViewById(R.id.tv_recharge_money);
		tvgiveMoney = findViewById(R.id.tv_give_money);
		
		mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			//这里可以直接设置左上角title显示隐藏状态
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

			}
		});

		mSRLRefresh = findViewById(R.id.smart_refresh_layout);
		recyclerView = findViewById(R.id.rv_mywallet);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		walletIncomeDetailAdapter = new WalletIncomeDetailAdapter();
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(walletIncomeDetailAdapter);
		mPVPlaceholder = findViewById(R.id.pv_placeholder);
		// This activity takes both the pull-down and pull-up callbacks, and each one becomes a
		// page request via requestLoadData.
		mSRLRefresh.setOnRefreshLoadMoreListener(this);
	}

	/**
	 * 入口
	 */
	public static void openActivity(Context context) {
		Intent intent = new Intent(context, MyWalletActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		// The two requests are independent. The totals arrive in getMemAccountSuccess or
		// getMemAccountFailed, and the detail page arrives through the refresh or load-more
		// callbacks below.
		appPresenter.getMemAccount(this, mConfig.getUserId());

		requestLoadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_navigation:
				finish();
				break;
			case R.id.btn_mybankcard:
				MyBankCardsActivity.openActivity(this);
				break;
			default:
				break;
		}
	}

	@Override
	protected MyWalletPresenter createPresenter() {
		return new MyWalletPresenter();
	}

	/**
	 * 显示账户金额
	 *
	 * @param memberInfo 可用余额 充值金额 赠送金额
	 */
	@Override
	public void getMemAccountSuccess(MemberInfo memberInfo) {
		if (memberInfo != null) {
			// Each amount is a numeric string divided by "100" through MoneyCalculateUtils; for
			// example, an account balance of 12345 is shown with the value 123.45. A null
			// memberInfo leaves the three texts unchanged.
			tvBalance.setText(MoneyCalculateUtils.divide(memberInfo.getAccountBalance(), "100"));
			tvRechargeMoney.setText(MoneyCalculateUtils.divide(memberInfo.getRechargeBalance(), "100"));
			tvgiveMoney.setText(MoneyCalculateUtils.divide(memberInfo.getRechargeGiveBalance(), "100"));
		}
	}

	@Override
	public void getMemAccountFailed(String msg) {

	}

	/**
	 * 请求初始加载数据
	 */
	private void requestLoadData() {
		// Always sends the current mPageNum with a page size of 10, so callers set the page before
		// calling.
		appPresenter.getIncomeExpenditureDetails(this, mConfig.getUserId(), mPageNum, mPageSize);
	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		// The page is advanced before the request, so from the first page this asks for page 2
		// with 10 items.
		mPageNum++;
		requestLoadData();
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		// A refresh starts again from page 1, and a successful reply replaces the adapter contents
		// instead of appending to them.
		mPageNum = 1;
		requestLoadData();
	}

	/**
	 * 刷新请求成功
	 */
	@Override
	public void onRefreshSuccess(List list) {
		if (list.size() == 0) {// 暂无收支明细
			mSRLRefresh.finishRefresh();
			recyclerView.setVisibility(View.GONE);
			mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无收支明细");
		} else {
			mPVPlaceholder.hidePlaceholderView();
			recyclerView.setVisibility(View.VISIBLE);
			// Load-more is switched back on here because onLoadMoreEnd may have disabled it while
			// paging earlier.
			mSRLRefresh.setEnableLoadMore(true);
			mSRLRefresh.finishRefresh();
			walletIncomeDetailAdapter.setNewList(list);
		}
	}

	@Override
	public void onRefreshFail() {
		mSRLRefresh.finishRefresh();
		// Tapping the failure placeholder hides it and calls autoRefresh, which leads back into
		// onRefresh and so restarts from page 1.
		mPVPlaceholder.setOnClickListener(v -> {
			mPVPlaceholder.hidePlaceholderView();
			mSRLRefresh.autoRefresh();
		});
		recyclerView.setVisibility(View.GONE);
		mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network, "数据加载失败，请重试");
	}

	@Override
	public void onRefreshNoData() {
		mSRLRefresh.finishRefresh();
		recyclerView.setVisibility(View.GONE);
		mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data, "暂无收支明细");
	}

	/**
	 * 加载成功
	 */
	@Override
	public void onLoadMoreSuccess(List list) {
		mSRLRefresh.finishLoadMore();
		// A null or empty page appends nothing, but the load-more animation has already been
		// finished above.
		if (list != null && list.size() > 0) {
			walletIncomeDetailAdapter.addData(list);
		}
	}

	@Override
	public void onLoadMoreEnd() {
		// Stops further paging until a successful refresh enables it again.
		mSRLRefresh.setEnableLoadMore(false);
	}

	@Override
	public void onLoadMoreFail() {
		// Undoes the increment made in onLoadMore; for example, a failed page 3 leaves mPageNum at
		// 2, so the next pull asks for page 3 again.
		mPageNum--;
		mSRLRefresh.finishLoadMore();
	}

}
