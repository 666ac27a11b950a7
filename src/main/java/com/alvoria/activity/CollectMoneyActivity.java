/*
 * Shows a receive-money screen whose QR content is built from verified server replies. onCreate
 * binds the views in initView, then reads the caller's intent extras in initData, which posts
 * OrgLoadRunnable to start loading. Replies arrive through showPayInfo: request type 2 carries
 * user info and, on code 10000, shows the user and starts UserLoadThread; type 1 carries the
 * collect reply and turns it into encrypted QR text. Every reply must first pass SignUtils.verify
 * with the caller's public key. Non-success user-info replies end the screen through
 * finishWithResult, which hands the raw JSON back.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.alvoria.R;
import com.alvoria.bean.CollectMoneyBean;
import com.alvoria.bean.UserInfoBean;
import com.alvoria.view.CircleImageView;
import com.alvoria.view.TopBar;
import com.lansatro.common.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CollectHandler;
import unnamed.CollectMoneyToastTask;
import unnamed.CollectMoneyTopBarListener;
import unnamed.CollectMoneyUpdater;
import unnamed.DialogFactory;
import unnamed.LicenseConfig;
import unnamed.LogUtil;
import unnamed.LogoImageUpdater;
import unnamed.NetworkUtil;
import unnamed.OrgLoadRunnable;
import unnamed.PayCallback;
import unnamed.PayErrorRunnable;
import unnamed.PayFailRunnable;
import unnamed.PayPresenter;
import unnamed.RsaUtils;
import unnamed.ShowUserRunnable;
import unnamed.SignUtils;
import unnamed.ToastUtil;
import unnamed.UserInfoStore;
import unnamed.UserLoadThread;
import unnamed.VerifyFailRunnable;

public class CollectMoneyActivity extends AppCompatActivity implements PayCallback {

	/**
	 * initData posts OrgLoadRunnable to this view, so initView must assign it first.
	 */
	public ImageView qrCodeImage;

	public String orgNo;
	public String userId;
	public String privateKey;
	public String publicKey;
	public CollectMoneyBean collectMoneyBean;
	public Dialog loadingDialog;
	public PayPresenter presenter = new PayPresenter(this);
	public String mode = "1";
	public String qbTag = LicenseConfig.qbTag;

	/**
	 * Parsed in initData from the JSON saved by UserInfoStore; separate from userInfo, which comes
	 * from a type 2 server reply.
	 */
	public UserInfoBean storedUserInfo;
	public TextView userNameText;
	/**
	 * Caller's "resultCode" extra, 0 when absent, handed back unchanged by finishWithResult.
	 */
	public Integer resultCode;
	public String extra = "";
	/**
	 * Base64 text of the RSA-encrypted JSON holding orgNo, userId and userName; set in showPayInfo
	 * before CollectMoneyUpdater is posted.
	 */
	public String qrContent;
	public UserInfoBean userInfo;
	/**
	 * showLoading and dismissLoading only send it messages (what 2 and 1), so both can be called
	 * from any thread.
	 */
	public Handler handler = new CollectHandler(this);

	public static String getOrgNo(CollectMoneyActivity activity) {
		return activity.orgNo;
	}

	public static String getUserId(CollectMoneyActivity activity) {
		return activity.userId;
	}

	public static String getPrivateKey(CollectMoneyActivity activity) {
		return activity.privateKey;
	}

	public static PayPresenter getPresenter(CollectMoneyActivity activity) {
		return activity.presenter;
	}

	public static TextView getUserNameText(CollectMoneyActivity activity) {
		return activity.userNameText;
	}

	public static Dialog getLoadingDialog(CollectMoneyActivity activity) {
		return activity.loadingDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initView must run before initData, because initData posts to qrCodeImage, which initView
		// looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jklib_activity_collect_money);
		initView();
		initData();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Checked on every start, not only on create; with no network the screen shows a toast and
		// finishes.
		if(!NetworkUtil.isNetworkAvailable(getApplicationContext())){
			ToastUtil.showToast(getApplicationContext(), "请先连接网络");
			finish();
		}
	}

	@Override
	public void showErrMsg(String msg) {
		// Errors are only logged and followed by the dismiss message; the screen stays open.
		LogUtil.logError("showErrMsg", msg);
		dismissLoading();
	}

	@Override
	public void showPayInfo(String json, int requestType) {
		// Sent before any parsing, so the dismiss message goes out whichever branch follows.
		dismissLoading();
		if (requestType == 1) {
			LogUtil.logError("http:", json);
			// The raw JSON is checked against the caller's public key before Gson parsing; a
			// failed check posts VerifyFailRunnable and nothing is parsed.
			boolean isMatch = SignUtils.verify(json, publicKey);
			if (isMatch) {
				collectMoneyBean = new Gson().fromJson(json, CollectMoneyBean.class);
				// Only code "10000" builds the QR text; other codes leave the screen unchanged.
				if (collectMoneyBean.getCode().equals("10000")) {
					JSONObject jsonObject = new JSONObject();
					String orCode = "";
					try {
						jsonObject.put("orgNo", collectMoneyBean.getOrgNo());
						jsonObject.put("userId", collectMoneyBean.getUserId());
						// userInfo is filled by a type 2 reply, so this branch relies on that
						// reply having been stored first.
						jsonObject.put("userName", userInfo.userName);
						// If a put fails, orCode stays empty and the empty string is still
						// encrypted below.
						orCode = jsonObject.toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {
						// Encrypts with LicenseConfig's RSA private key, not the private_key
						// extra, then Base64-encodes; CollectMoneyUpdater is posted only after
						// qrContent is set.
						qrContent = Base64.encode(RsaUtils.encryptWithPrivateKey(orCode.getBytes(), RsaUtils.loadPrivateKey(LicenseConfig.rsaPrivateKey).getEncoded()));

						runOnUiThread(new CollectMoneyUpdater(this));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			} else {
				runOnUiThread(new VerifyFailRunnable(this));
			}
		}
		if (requestType == 2) {
			boolean isMatch = SignUtils.verify(json, publicKey);
			if (isMatch) {
				userInfo = new Gson().fromJson(json, UserInfoBean.class);
				// Four outcomes: 10000 shows the user and starts UserLoadThread; 20012, 31002 and
				// any other code each post their own runnable and then return the raw JSON and
				// finish.
				if (userInfo.code.equals("10000")) {

					runOnUiThread(new ShowUserRunnable(this));
					new Thread(new UserLoadThread(this)).start();
				} else if (userInfo.code.equals("20012")) {
					runOnUiThread(new PayErrorRunnable(this));
					finishWithResult(json);
				} else if(userInfo.getCode().equals("31002")) {
					runOnUiThread(new CollectMoneyToastTask(this));
					finishWithResult(json);
				} else {
					runOnUiThread(new PayErrorRunnable(this));
					finishWithResult(json);
				}
				LogUtil.logError("0x2showPayInfo", json);
			} else {
				// A reply that fails verification also finishes the screen, still handing back its
				// JSON.
				runOnUiThread(new PayFailRunnable(this));
				finishWithResult(json);
			}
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

	public final void initData() {
		// The intent extras below use the keys "private_key" and "public_Key" with exactly that
		// casing.
		storedUserInfo = new Gson().fromJson(UserInfoStore.getUserInfoData(this), UserInfoBean.class);
		orgNo = getIntent().getStringExtra("orgNo");
		userId = getIntent().getStringExtra("userId");
		privateKey = getIntent().getStringExtra("private_key");
		publicKey = getIntent().getStringExtra("public_Key");
		resultCode = getIntent().getIntExtra("resultCode", 0);

		// View.post defers the load until the view is attached to a window.
		qrCodeImage.post(new OrgLoadRunnable(this));

	}

	public final void initView() {
		loadingDialog = DialogFactory.createLoadingDialog(this, "请稍后");
		TopBar mTopBar = (TopBar) findViewById(R.id.toolbar);
		mTopBar.setRightButtonVisibility(false);
		mTopBar.setOnLeftAndRightClickListener(new CollectMoneyTopBarListener(this));
		mTopBar.setTitle("收钱");
		qrCodeImage = (ImageView) findViewById(R.id.erweima);
		userNameText = (TextView) findViewById(R.id.username);
		CircleImageView view = (CircleImageView) findViewById(R.id.user_img);
		// Runs LogoImageUpdater once the avatar view is attached.
		view.post(new LogoImageUpdater(this, view));

	}

	/**
	 * Example: a 20012 reply with resultCode extra 5 comes back as result 5 with the JSON under
	 * "resultJson", after the dismiss message is sent.
	 */
	public void finishWithResult(String resultJson) {
		dismissLoading();
		Intent intent = new Intent();
		intent.putExtra("resultJson", resultJson);
		setResult(resultCode, intent);
		finish();
	}


}
