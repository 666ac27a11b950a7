/*
 * Loads one transfer record by its number and fills a detail screen from it. Callers start the
 * screen with openActivity, which puts transferNo and transferType in the Intent. initData reads
 * them back and asks the presenter for the detail, and the presenter answers through
 * getTransferAccountDetailsSuccess or getTransferAccountDetailsFail. transferType is never sent in
 * the request; it only decides which label and which phone number are shown.
 */
package cn.gardarel.refuel.ui.main.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.main.model.TransferDetailBean;
import cn.gardarel.refuel.ui.main.model.TransferType;
import cn.gardarel.refuel.ui.main.presenter.TransferAccountPresenter;
import cn.gardarel.refuel.ui.main.view.ITransferAccountView;
import cn.gardarel.refuel.utils.DateUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.view.TitleView;

public class TransferAccountDetailActivity extends BaseMVPActivity<ITransferAccountView, TransferAccountPresenter> implements ITransferAccountView {

	//	账户金额
	private TextView tv_transfer_account_money,
			//	状态
			tv_transfer_status,
			//	转账金额
			tv_transfer_money,
			//	转账类型
			tv_transfer_type,
			//	转账号码
			tv_transfer_account,
			//	转账时间
			tv_transfer_time;

	private String transferNo;
	/**
	 * Read from the Intent with a default of 0. Only -3 and 3 change what is displayed.
	 */
	private int transferType;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_account_order_detail);

		initView();
		initData();
		UMCustomEvents();
	}

	public void UMCustomEvents() {
		UmTrackUtils.umTrackHaveParameter(this, "index_transfer_detail", "转账详情");
	}

	public void initView() {
		TitleView titleView = new TitleView(this, "转账详情");
		titleView.showBackButton();

		tv_transfer_account_money = findViewById(R.id.tv_transfer_account_money);
		tv_transfer_status = findViewById(R.id.tv_transfer_status);
		tv_transfer_money = findViewById(R.id.tv_transfer_money);
		tv_transfer_type = findViewById(R.id.tv_transfer_type);
		tv_transfer_account = findViewById(R.id.tv_transfer_account);
		tv_transfer_time = findViewById(R.id.tv_transfer_time);
	}

	/**
	 * The extra keys must match the ones initData reads.
	 */
	public static void openActivity(Context context, String transferNo, int transferType) {
		Intent intent = new Intent(context, TransferAccountDetailActivity.class);
		intent.putExtra("transferNo", transferNo);
		intent.putExtra("transferType", transferType);
		context.startActivity(intent);
	}

	public void initData() {
		transferNo = getIntent().getStringExtra("transferNo");
		transferType = getIntent().getIntExtra("transferType", 0);
		getRechargeResult();
	}

	private void getRechargeResult() {
		// Only the enterprise id and transferNo are sent; transferType stays local to this screen.
		appPresenter.requestOrderDetialsTask(this, mConfig.getEnterpriseId(), transferNo);

	}

	@Override
	protected TransferAccountPresenter createPresenter() {
		return new TransferAccountPresenter();
	}

	@Override
	public void getTransferAccountDetailsSuccess(TransferDetailBean transferDetailBean) {
		// Status is always set to the completed text on success, whatever the bean holds.
		tv_transfer_status.setText("已完成");
		// The same amount fills both the account-money and the transfer-money fields.
		tv_transfer_account_money.setText("￥" + transferDetailBean.getAmount());
		tv_transfer_money.setText("￥" + transferDetailBean.getAmount());
		// For -3 the receive phone number is shown, for 3 the bean's own phone number. Any other
		// value, including the default 0, leaves the type and account fields as laid out.
		switch (transferType) {
			case -3:
				tv_transfer_type.setText(TransferType.TRANSFER.getName());
				tv_transfer_account.setText(transferDetailBean.getReceivePhoneNumber());
				break;
			case 3:
				tv_transfer_type.setText(TransferType.TRANSFERINCOME.getName());
				tv_transfer_account.setText(transferDetailBean.getPhoneNumber());
				break;
		}
		// A null or empty creation time falls back to the device's current time, formatted
		// yyyy-MM-dd HH:mm:ss.
		if (transferDetailBean.getCreatedTime() == null || "".equals(transferDetailBean.getCreatedTime())) {
			tv_transfer_time.setText(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
		} else {
			tv_transfer_time.setText(transferDetailBean.getCreatedTime());
		}

	}

	@Override
	public void getTransferAccountDetailsFail(String msg) {
		// Failure only shows a short toast with the message; all fields keep their layout
		// defaults.
		ToastUitl.showShort(msg);
	}
}
