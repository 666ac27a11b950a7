/*
 * Shows a payment-code screen: a barcode and QR code built from an order reply, the user's name,
 * the chosen pay way and the balance. onCreate secures the window and, only when a network is
 * available, runs initView then initData. initData checks four required extras and, when all are
 * present, starts BalanceLoader and PayStatusLoader threads and queries bound bank cards. Replies
 * come back through showPayInfo: type 1 is an order from createOrder, type 16 a balance from
 * loadBalance, each used only after SignUtils.verify passes with the caller's public key.
 * onUserInfo schedules PollTimerTask every minute on a timer that onDestroy cancels, and
 * onActivityResult forwards child-screen results to the caller.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.alvoria.R;
import com.alvoria.bean.BankCardListBean;
import com.alvoria.bean.MerchUserInfoBean;
import com.alvoria.bean.PayMentBean;
import com.alvoria.bean.PayWayBean;
import com.alvoria.bean.UserBalanceBean;
import com.alvoria.bean.UserInfoBean;
import com.alvoria.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppManager;
import unnamed.BackClickListener;
import unnamed.BalanceLoader;
import unnamed.BankCardBindingTask;
import unnamed.Callback;
import unnamed.CardHolderUpdater;
import unnamed.CipherUtil;
import unnamed.DialogFactory;
import unnamed.HeadRunnable;
import unnamed.LicenseConfig;
import unnamed.LogUtil;
import unnamed.MessageHandler;
import unnamed.NetworkUtil;
import unnamed.PayCallback;
import unnamed.PayCallbackImpl;
import unnamed.PayChoiceDialog;
import unnamed.PayPresenter;
import unnamed.PayStatusLoader;
import unnamed.PollHandler;
import unnamed.PollTimerTask;
import unnamed.ResultListener;
import unnamed.SetBalanceIconTask;
import unnamed.SetLicaiLogoTask;
import unnamed.SetPayCodeTextTask;
import unnamed.ShowBarRunnable;
import unnamed.ShowPayRunnable;
import unnamed.SignUtils;
import unnamed.TitleRunnable;
import unnamed.ToastUtil;
import unnamed.UserInfoListener;

/**
 * Serves as its own PayCallback for replies, click listener for the pay-way row and barcode, and
 * UserInfoListener.
 */
public class JKLibPayMentActivity extends AppCompatActivity implements PayCallback, View.OnClickListener, UserInfoListener {

	/** Token of the chosen pay way, sent with the pay-code order. */
	public String sessionKey = "";

	public static String getPayType(JKLibPayMentActivity activity) {
		return activity.selectedPayType;
	}

	public static String getSessionKey(JKLibPayMentActivity activity) {
		return activity.sessionKey;
	}

	public static String setSessionKey(JKLibPayMentActivity activity, String key) {
		activity.sessionKey = key;
		return key;
	}

	public ImageView barCodeImage;
	public ImageView qrCodeImage;
	public TextView contentText;
	public PayPresenter presenter = new PayPresenter(this);
	public String mode = "1";
	public String qbTag = LicenseConfig.qbTag;
	public String orgNo;
	public String userId;
	public String privateKey;
	public String publicKey;
	public RelativeLayout selectPayLayout;
	public PayMentBean payMentBean;
	public List<BankCardListBean> bankCardList = new ArrayList<>();
	public TextView wdTextView;
	public TextView payTypeText;
	public TextView userNameText;
	public Dialog loadingDialog;
	public PayChoiceDialog payChoiceDialog;
	public PayWayBean payWayBean;
	/**
	 * selectedPayType and selectedCardNo stay null until set through the static setters.
	 */
	public String selectedPayType = null;
	public String selectedCardNo = null;
	public UserInfoBean userInfo;
	/**
	 * Caller's "resultCode" extra, 0 when absent; used both for results sent back and to recognise
	 * child results in onActivityResult.
	 */
	public Integer resultCode;
	public String selectedChannel;
	/**
	 * One timer for the screen's lifetime; once cancelled in onDestroy, nothing can be scheduled
	 * on it again.
	 */
	public final Timer timer = new Timer();
	/**
	 * Current poll task, kept so onUserInfo can cancel it before scheduling a new one.
	 */
	public TimerTask pollTask;
	public Handler pollHandler = new PollHandler(this);
	public boolean queryEnabled = true;
	/**
	 * showLoading and dismissLoading only send it messages 2 and 1.
	 */
	public Handler handler = new MessageHandler(this);
	public Callback callback = new PayCallbackImpl(this);

	public static String getMode(JKLibPayMentActivity activity) {
		return activity.mode;
	}

	public static String getQbTag(JKLibPayMentActivity activity) {
		return activity.qbTag;
	}

	public static Dialog getLoadingDialog(JKLibPayMentActivity activity) {
		return activity.loadingDialog;
	}

	public static String getPrivateKey(JKLibPayMentActivity activity) {
		return activity.privateKey;
	}

	public static String getPublicKey(JKLibPayMentActivity activity) {
		return activity.publicKey;
	}

	public static String getOrgNo(JKLibPayMentActivity activity) {
		return activity.orgNo;
	}

	public static UserInfoBean getUserInfo(JKLibPayMentActivity activity) {
		return activity.userInfo;
	}

	public static TextView getUserNameText(JKLibPayMentActivity activity) {
		return activity.userNameText;
	}

	public static String getSelectedPayType(JKLibPayMentActivity activity) {
		return activity.selectedPayType;
	}

	public static String getSelectedChannel(JKLibPayMentActivity activity) {
		return activity.selectedChannel;
	}

	public static void loadBalance(JKLibPayMentActivity activity) {
		activity.loadBalance();
	}

	public static String getUserId(JKLibPayMentActivity activity) {
		return activity.userId;
	}

	public static Callback getCallback(JKLibPayMentActivity activity) {
		return activity.callback;
	}

	public static Integer getResultCode(JKLibPayMentActivity activity) {
		return activity.resultCode;
	}

	public static String getSelectedCardNo(JKLibPayMentActivity activity) {
		return activity.selectedCardNo;
	}

	public static String setMode(JKLibPayMentActivity activity, String mg) {
		activity.mode = mg;
		return mg;
	}

	public static String setQbTag(JKLibPayMentActivity activity, String tag) {
		activity.qbTag = tag;
		return tag;
	}

	public static String setSelectedPayType(JKLibPayMentActivity activity, String payType) {
		activity.selectedPayType = payType;
		return payType;
	}

	public static String setSelectedChannel(JKLibPayMentActivity activity, String channel) {
		activity.selectedChannel = channel;
		return channel;
	}

	public static String setSelectedCardNo(JKLibPayMentActivity activity, String cardNo) {
		activity.selectedCardNo = cardNo;
		return cardNo;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		// FLAG_SECURE keeps the window's content out of screenshots and non-secure displays; it is
		// set before the content view.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.jklib_activity_payment);
		// On API 19 and up the layout extends under the status bar.
		if (Build.VERSION.SDK_INT > 18) {
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			decorView.setSystemUiVisibility(uiOptions);
		}
		// Without a network the screen finishes before initView and initData, so no views are
		// bound and no requests start.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			ToastUtil.showToast(getApplicationContext(), "请先连接网络");
			finish();
		} else {
			initView();
			initData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops polling so no PollTimerTask runs after the screen is gone.
		timer.cancel();
		AppManager.getInstance().finishAllActivities();
		AppManager.removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void showErrMsg(final String msg) {
		// Errors only send the dismiss message; nothing is shown or logged.
		dismissLoading();
	}

	@Override
	public void showPayInfo(String json, int requestType) {
		dismissLoading();
		if (requestType == 1) {
			LogUtil.logError("下单信息", json);
			// Parsing happens only after the reply verifies against the caller's public key.
			boolean isMatch = SignUtils.verify(json, publicKey);
			if (isMatch) {
				payMentBean = new Gson().fromJson(json, PayMentBean.class);
				// On code 10000 both codes are drawn by runnables posted to their views and the
				// hint text is set; an unverified or other reply changes nothing beyond the
				// dismiss message.
				if (payMentBean.getCode().equals("10000")) {
					barCodeImage.post(new ShowPayRunnable(this));

					contentText.setText("点击条码查看数字");
					qrCodeImage.post(new ShowBarRunnable(this));
				}
			}
		} else if (requestType == 16) {
			boolean isMatch = SignUtils.verify(json, publicKey);
			if (isMatch) {
				UserBalanceBean cardLogList = new Gson().fromJson(json, UserBalanceBean.class);
				if (cardLogList.getCode().equals("10000")) {
					// Example: useMoney "12.50" shows as "(可用余额￥12.50)".
					payTypeText.setText("(可用余额￥" + cardLogList.getUseMoney() + ")");
				}
			}
		}
	}

	/**
	 * 页面初始 化
	 **/
	public final void initView() {
		loadingDialog = DialogFactory.createLoadingDialog(this, "请稍后");
		Toolbar mTopBar = (Toolbar) findViewById(R.id.toolbar_img);
		//给标题布局创建成功做一个回调
		mTopBar.post(new TitleRunnable(this, mTopBar));
		mTopBar.setNavigationOnClickListener(new BackClickListener(this));
		ImageView userHead = (ImageView) findViewById(R.id.head_img);
		// Each image and title view gets its content from a runnable posted to it, which runs once
		// the view is attached.
		userHead.post(new HeadRunnable(this, userHead));
		ImageView userHead1 = (ImageView) findViewById(R.id.wenda);
		userHead1.post(new SetBalanceIconTask(this, userHead1));
		CircleImageView view = (CircleImageView) findViewById(R.id.user_img);
		view.post(new SetLicaiLogoTask(this, view));

		TextView bannerImg = (TextView) findViewById(R.id.toolbar_img_title);
		bannerImg.post(new SetPayCodeTextTask(this, bannerImg));

		barCodeImage = (ImageView) findViewById(R.id.tiaoma);
		// Clicks on the barcode and the pay-way row both reach onClick, which tells them apart by
		// view id.
		barCodeImage.setOnClickListener(this);
		qrCodeImage = (ImageView) findViewById(R.id.erweima);
		contentText = (TextView) findViewById(R.id.content);
		selectPayLayout = (RelativeLayout) findViewById(R.id.select_Pay);
		selectPayLayout.setOnClickListener(this);
		wdTextView = (TextView) findViewById(R.id.wd_textView);
		payTypeText = (TextView) findViewById(R.id.pay_type);
		userNameText = (TextView) findViewById(R.id.username);
	}

	public static void createOrder(JKLibPayMentActivity activity, String payType, String payChannelCode, String bankCardNo, String tokenKey) {
		activity.createOrder(payType, payChannelCode, bankCardNo, tokenKey);
	}

	/**
	 * Request type 16 matches the balance branch of showPayInfo; "isKuaijie" is always sent as
	 * "0".
	 */
	public final void loadBalance() {
		Map<String, String> maps = new HashMap<>();
		maps.put("userId", userId);
		maps.put("orgNo", orgNo);
		maps.put("isKuaijie", "0");
		showLoading();
		// Base params are built from the map first, then signed with the caller's private key,
		// before the presenter sends them.
		presenter.requestS(this, CipherUtil.signParams(CipherUtil.buildBaseParams(maps), privateKey), 16);
	}

	public final void initData() {
		Bundle extras = getIntent().getExtras();
		orgNo = extras.getString("orgNo");
		userId = extras.getString("userId");
		privateKey = extras.getString("private_key");
		publicKey = extras.getString("public_Key");
		resultCode = extras.getInt("resultCode", 0);
		// Checked in order orgNo, userId, private key, public key; only the first null or empty
		// one is reported as a 90001 result. Example: a valid orgNo with an empty userId reports
		// the userId message, and no loader or card query starts.
		if (null == orgNo || orgNo.equals("")) {
			ToastUtil.sendResult(this, ToastUtil.buildResultMessage(90001, "orgNo不能为空"), 90001, resultCode);
		} else if (null == userId || userId.equals("")) {
			ToastUtil.sendResult(this, ToastUtil.buildResultMessage(90001, "userId不能为空"), 90001, resultCode);
		} else if (null == privateKey || privateKey.equals("")) {
			ToastUtil.sendResult(this, ToastUtil.buildResultMessage(90001, "私钥不能为空"), 90001, resultCode);
		} else if (null == publicKey || publicKey.equals("")) {
			ToastUtil.sendResult(this, ToastUtil.buildResultMessage(90001, "公钥不能为空"), 90001, resultCode);
		} else {
//			加载余额
			new Thread(new BalanceLoader(this)).start();

			queryBankCards();

//			加载支付状态
			new Thread(new PayStatusLoader(this)).start();
		}
	}

	//查询用户绑定的银行卡
	public final void queryBankCards() {
		// Request type 1 with empty strings in the two middle slots; also re-run from
		// onActivityResult when a child screen reports 10000.
		new BankCardBindingTask(this, orgNo, userId, "", "", privateKey, publicKey, 1, resultCode, this);
	}

	//下单
	public final void createOrder(String payType, String payChannelCode, String bankCardNo, String tokenKey) {
		// showPayInfo and showErrMsg both send the dismiss message when a reply arrives.
		showLoading();
		Map<String, String> maps = new HashMap<>();
		maps.put("orgNo", orgNo);
		maps.put("userId", userId);
		maps.put("bankCardNo", bankCardNo);
		maps.put("payType", payType);
		maps.put("payChannelCode", payChannelCode);
		maps.put("tokenKey", tokenKey);
		// Sent as request type 1, so the reply lands in showPayInfo's order branch and fills
		// payMentBean.
		presenter.requestU(getApplicationContext(), CipherUtil.signParams(CipherUtil.buildBaseParams(maps), privateKey), 1);
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.select_Pay) {//选取支付方式
			// Passes request type 11 and the shared LicenseConfig.qbTag, not this activity's qbTag
			// field.
			payChoiceDialog = new PayChoiceDialog(this, userId, orgNo, publicKey, privateKey, 11, new ResultListener(this), LicenseConfig.qbTag);
		} else if (v.getId() == R.id.tiaoma) {//条码详情
			Intent intent_tiaoma = new Intent();
			intent_tiaoma.setClass(this, JK_BarCodeDetailsActivity.class);
			// payMentBean is null until an order reply arrives, so there is nothing to show yet.
			if (payMentBean == null) {
				return;
			}
			// The code number from the last order reply goes to the details screen under
			// "BarCode".
			intent_tiaoma.putExtra("BarCode", payMentBean.getCodeNo());
			startActivity(intent_tiaoma);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Two kinds of result are accepted: one equal to the caller's resultCode, carrying its
			// own inner resultCode, and result 1, carrying a code and message; the first check
			// wins if the caller's code is itself 1.
			if (resultCode == this.resultCode && data != null) {
				Integer resultCode1 = data.getIntExtra("resultCode", 0);
				Bundle extras = data.getExtras();
				String resultJson = extras.getString("resultJson");
				Log.i("MPayActivity主程序调用", resultJson);
				// Inner code 10000 re-queries bank cards, 90001 re-parses resultJson and forwards
				// it with 90001; any other inner code is ignored.
				if (resultCode1 == 10000) {
					queryBankCards();
				} else if (resultCode1 == 90001) {
					try {
						JSONObject jsonObject = new JSONObject(resultJson);
						ToastUtil.sendResult(this, jsonObject.toString(), 90001, this.resultCode);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			} else if (resultCode == 1 && data != null) {
				try {

					String resultString = data.getExtras().getString("resultString");

					String msg = data.getExtras().getString("msg");
					JSONObject jsonObject = new JSONObject();
					// Example: resultString "10000" and msg "ok" give
					// {"code":"10000","msg":"ok","payTime":...}, sent as result type 10000.
					jsonObject.put("code", resultString);
					jsonObject.put("msg", msg);
					jsonObject.put("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
					ToastUtil.sendResult(this, jsonObject + "", 10000, this.resultCode);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			// Any other exception, such as missing extras, finishes the screen.
			finish();
		}
	}

	public void dismissLoading() {
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}

	public void showLoading() {
		Message msg = new Message();
		msg.what = 2;
		handler.sendMessage(msg);
	}

	@Override
	public void onUserInfo(UserInfoBean userInfoBean) {
		// Stored before CardHolderUpdater is posted to the UI thread.
		userInfo = userInfoBean;
		runOnUiThread(new CardHolderUpdater(this));
		// Cancelling the old task first keeps at most one poll task active on the timer.
		if (pollTask != null) {
			pollTask.cancel();
		}
		pollTask = new PollTimerTask(this);
		// Polling starts at once and repeats every 60000 ms (one minute); each user-info callback
		// replaces the previous task on the same timer.
		try {
			timer.schedule(pollTask, 0, 60000);
		} catch (IllegalStateException e) {
			// The timer is cancelled once the screen is destroyed; no polling is needed then.
		}
	}

	@Override
	public void onMerchUserInfo(MerchUserInfoBean merchUserInfoBean) {

	}
}
