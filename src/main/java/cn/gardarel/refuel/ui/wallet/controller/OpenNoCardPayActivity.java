/*
 * Opens card-free payment for the member in two server steps. First it signs the agreement using
 * an SMS verification code. Then it sets a six-digit payment password. A tap on the send button
 * starts a throttled Rx chain that disables the button, requests the SMS and counts down 60
 * seconds on the button text. Separately, the open button is enabled only while all three inputs
 * are filled and the agreement is ticked. After validation, noCardAgreementSign runs, its success
 * triggers setPayPwd, and that success shows a dialog that closes the screen.
 */
package cn.gardarel.refuel.ui.wallet.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.home.TitleWebActivity;
import cn.gardarel.refuel.ui.wallet.presenter.OpenNoCardPayPresenter;
import cn.gardarel.refuel.ui.wallet.view.IOpenNoCardPayView;
import cn.gardarel.refuel.utils.ClickUtils;
import cn.gardarel.refuel.utils.StringUtil;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.CustomDialog;
import cn.gardarel.refuel.view.TitleView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class OpenNoCardPayActivity extends BaseMVPActivity<IOpenNoCardPayView, OpenNoCardPayPresenter> implements IOpenNoCardPayView,
		View.OnClickListener {

	private TextView tv_bank_reserved_phone,mTvUseAgreement;
	private EditText ed_verify_code, et_payment_code, et_affirm_payment_code;
	private Button mBtnSendMsm, btn_open_nocard_pay;
	private CustomDialog customDialog;
	private String mobileNo;
	private CheckBox mCbAgreement;

	/**
	 * The intent key is shared by openActivity, which writes the number, and initData, which reads
	 * it.
	 */
	private static String mobileNoExtra = "mobileNo";
	private static final int MAX_COUNT_TIME = 60;// 总共60秒
	private Observable mObservableCountTime;
	/**
	 * Holds the subscription to the click-driven countdown so that onDestroy can stop it.
	 */
	private Disposable mDisposable;

	/** 获取验证码接口返回的验证码编号 */
	private String verifyCodeNo;

	@Override
	protected OpenNoCardPayPresenter createPresenter() {
		return new OpenNoCardPayPresenter();
	}

	/**
	 * 入口
	 * 
	 * @param mobileNo
	 */
	public static void openActivity(Context context, String mobileNo) {
		// The number passed in should have at least 11 characters, because initData masks it by
		// fixed positions.
		Intent intent = new Intent(context, OpenNoCardPayActivity.class);
		intent.putExtra(mobileNoExtra, mobileNo);
		context.startActivity(intent);
	}

	/**
	 * 第一次启动时调用的方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_nocard_pay);
		initView();
		initListener();
		initListener2();
		initData();
		UMCustomEvents();
	}

	/**
	 * 各种点击统计
	 */
	public void UMCustomEvents() {
	}

	private void initView() {
		new TitleView(this, "开通无卡支付").showBackButton();
		tv_bank_reserved_phone = findViewById(R.id.tv_bank_reserved_phone);
		ed_verify_code = findViewById(R.id.ed_verify_code);
		et_payment_code = findViewById(R.id.et_payment_code);
		et_affirm_payment_code = findViewById(R.id.et_affirm_payment_code);

		mBtnSendMsm = findViewById(R.id.btn_send_msm);
		btn_open_nocard_pay = findViewById(R.id.btn_open_nocard_pay);

		btn_open_nocard_pay.setOnClickListener(this);

		mCbAgreement = findViewById(R.id.cb_agreement);
		// Checkbox changes are not part of the combineLatest stream in initListener2, so the
		// button state is recomputed here.
		mCbAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> judgeBtnIsClickable());

		mTvUseAgreement = findViewById(R.id.tv_agreement);
		StringUtil.KeyWordClick checkPolicySpan = new StringUtil.KeyWordClick("我已认真阅读并同意", 0xFF7A7A7A, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the lead phrase flips the checkbox. setChecked also fires the change
				// listener above, so the state is evaluated twice with the same result.
				mCbAgreement.setChecked(!mCbAgreement.isChecked());
				judgeBtnIsClickable();
			}
		});
		StringUtil.KeyWordClick userPolicySpan = new StringUtil.KeyWordClick("《中国工商银行无卡支付客户服务协议》", 0xFF22B573, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the agreement page in TitleWebActivity, passing the page address and title
				// as extras.
				Intent intent = new Intent(OpenNoCardPayActivity.this, TitleWebActivity.class);
				// 需要加载的h5页面地址
				intent.putExtra("loadUrl", "https://gateway.payservice.example/h5/pages/icbc-cfp-agreement.html");
				intent.putExtra("urlTitle", "中国工商银行无卡支付客户服务协议");
				startActivity(intent);
			}
		});
		StringUtil.setCustomKeyWordClickSpan(this, mTvUseAgreement, mTvUseAgreement.getText().toString(), checkPolicySpan,userPolicySpan);
	}

	private void judgeBtnIsClickable(){
		// The button is enabled only when all three fields are non-empty and the agreement is
		// ticked. Exact lengths are checked later in onClick.
		if(TextUtils.isEmpty(et_payment_code.getText().toString())||
				TextUtils.isEmpty(et_affirm_payment_code.getText().toString()) ||
				TextUtils.isEmpty(ed_verify_code.getText().toString())
		){
			btn_open_nocard_pay.setEnabled(false);
		}else{
			if (!mCbAgreement.isChecked()){
				btn_open_nocard_pay.setEnabled(false);
			}else {
				btn_open_nocard_pay.setEnabled(true);
			}
		}
	}

	/**
	 * 判断编辑框列表是否有空项，有的话禁止按钮点击
	 */
	private void initListener2() {
		// combineLatest emits once every field has produced a value. textChanges supplies the
		// current text when subscribed, so the button state is set at once and then after every
		// edit.
		Observable.combineLatest(RxTextView.textChanges(et_payment_code),
				RxTextView.textChanges(et_affirm_payment_code),
				RxTextView.textChanges(ed_verify_code),
				(payment_code, affirm_payment_code, verifi_code) -> {
					return !TextUtils.isEmpty(payment_code)
							&& !TextUtils.isEmpty(affirm_payment_code)
							&& !TextUtils.isEmpty(verifi_code);
				}).subscribe(new Observer<Boolean>() {
			@Override
			public void onSubscribe(@NonNull Disposable d) {

			}

			@Override
			public void onNext(@NonNull Boolean aBoolean) {
				if (aBoolean) {
					if (!mCbAgreement.isChecked()){
						btn_open_nocard_pay.setEnabled(false);
					}else {
						btn_open_nocard_pay.setEnabled(true);
					}
				} else {
					btn_open_nocard_pay.setEnabled(false);
				}
			}

			@Override
			public void onError(@NonNull Throwable e) {

			}

			@Override
			public void onComplete() {

			}
		});
	}

	/**
	 * 点击发送验证码后，倒计时60秒
	 */
	private void initListener() {
		// Each click that passes the throttle disables the button, shows the full 60 seconds,
		// requests the SMS code and then switches to a one-second timer. While the button is
		// disabled, no new countdown can start.
		mObservableCountTime = RxView.clicks(mBtnSendMsm)
				//1秒内重复点击无效
				.throttleFirst(1, TimeUnit.SECONDS)
				.subscribeOn(AndroidSchedulers.mainThread())
				.flatMap(new Function<Object, ObservableSource<Boolean>>() {
					@Override
					public ObservableSource<Boolean> apply(Object ignored) throws Exception {
						return Observable.just(true);
					}
				}).flatMap(new Function<Object, ObservableSource<Long>>() {
					@Override
					public ObservableSource<Long> apply(Object ignored) throws Exception {
						//禁用按钮并请求验证码
						RxView.enabled(mBtnSendMsm).accept(false);
						RxTextView.text(mBtnSendMsm).accept("剩余 " + MAX_COUNT_TIME + " 秒");
						appPresenter.sendNoCardSms(OpenNoCardPayActivity.this, mConfig.getUserId());
						// interval emits 0, 1, 2 and so on on the io scheduler, and take stops it
						// after 60 ticks. The map turns tick n into 60-(n+1), so the text reads 59
						// down to 0 at one-second steps after the initial 60.
						return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io()).take(MAX_COUNT_TIME).map(new Function<Long, Long>() {
							@Override
							public Long apply(Long aLong) throws Exception {
								return MAX_COUNT_TIME - (aLong + 1);
							}
						});
					}
				}).observeOn(AndroidSchedulers.mainThread());
		if (mObservableCountTime != null) {
			mDisposable = mObservableCountTime.subscribe(mConsumerCountTime);
		}
	}

	/**
	 * Produces the same 59-to-0 sequence, but the first tick comes immediately (initial delay 0)
	 * and the button is updated directly.
	 */
	private void startCountdown() {
		Observable.interval(0, 1, TimeUnit.SECONDS)
				.take(MAX_COUNT_TIME)
				.map(new Function<Long, Long>() {
					@Override
					public Long apply(@NonNull Long aLong) throws Exception {
						return MAX_COUNT_TIME - aLong - 1;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(@NonNull Disposable disposable) throws Exception {
						mBtnSendMsm.setEnabled(false);
					}
				})
				.subscribe(new Observer<Long>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(Long aLong) {
						mBtnSendMsm.setText("剩余 " + aLong + " 秒");

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onComplete() {
						mBtnSendMsm.setEnabled(true);
						mBtnSendMsm.setText("重新发送");

					}
				});
	}

	/**
	 * Receives the remaining seconds from the click chain. A value of 0 is the last tick, so the
	 * button is re-enabled and offers to send again.
	 */
	Consumer<Long> mConsumerCountTime = new Consumer<Long>() {
		@Override
		public void accept(Long aLong) throws Exception {
			if (aLong == 0) {
				RxView.enabled(mBtnSendMsm).accept(true);
				RxTextView.text(mBtnSendMsm).accept("重新发送");
			} else {
				RxTextView.text(mBtnSendMsm).accept("剩余 " + aLong + " 秒");
			}
		}
	};

	private void initData() {
		Intent intent = getIntent();
		mobileNo = intent.getStringExtra(mobileNoExtra);
		// Keeps characters 0 to 2 and 7 to 10 and masks the middle four. A missing extra, or one
		// shorter than 11 characters, makes this line throw.
		tv_bank_reserved_phone.setText(mobileNo.substring(0, 3) + "****"
				+ mobileNo.substring(7, 11));// 格式化手机号"139****1111"
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mDisposable != null) {
			mDisposable.dispose();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_open_nocard_pay:// 开通无卡支付
			// Ignores rapid repeat taps so that the agreement is not signed twice.
			if (ClickUtils.isFastDoubleClick()) {
				return;
			}
			String verify_code = ed_verify_code.getText().toString();
			String payment_code = et_payment_code.getText().toString();
			String affirm_payment_code = et_affirm_payment_code.getText()
					.toString();
			// The checks run in order and stop at the first failure with a toast: both passwords
			// must be six characters and equal, the code must be six characters, and the agreement
			// must be ticked.
			if (payment_code.length() != 6) {
				ToastUitl.showShort("请输入6位数的支付密码");
				return;
			}
			if (affirm_payment_code.length() != 6) {
				ToastUitl.showShort("请输入6位数的确认支付密码");
				return;
			}
			if (!payment_code.equals(affirm_payment_code)) {
				// Only the confirmation field is cleared on a mismatch, so the user re-enters just
				// that field.
				et_affirm_payment_code.setText("");
				ToastUitl.showShort("两次支付密码不一致");
				return;
			}
			if (verify_code.length() != 6) {
				ToastUitl.showShort("请输入正确的验证码");
				return;
			}
			if (!mCbAgreement.isChecked()){
				ToastUitl.showShort("请勾选同意《中国工商银行无卡支付客户服务协议》");
				return;
			}

			// verifyCodeNo is whatever the last successful SMS request stored. It is still null if
			// no code request has succeeded.
			appPresenter.noCardAgreementSign(this, mConfig.getUserId(), verify_code, verifyCodeNo);
			break;
		default:
			break;
		}
	}

	/**
	 * 签约成功后设置支付密码
	 */
	@Override
	public void noCardAgreementSignSuccess() {
		// This is the second step: the password and the code are read back from the fields and
		// sent to setPayPwd, whose success opens the dialog.
		String payment_code = et_payment_code.getText().toString();
		String verify_code = ed_verify_code.getText().toString();
		appPresenter.setPayPwd(this, mConfig.getUserId(), payment_code, verify_code);
	}

	@Override
	public void noCardAgreementSignFail(int status, String msg) {
		ToastUitl.showShort(msg);
	}

	/**
	 * 请求验证码
	 */
	@Override
	public void sendNoCardSmsSuccess(String verifyCodeNo) {
		// Stored for noCardAgreementSign, and each new successful code request overwrites it.
		this.verifyCodeNo = verifyCodeNo;
	}

	@Override
	public void sendNoCardSmsFail(String msg) {
		ToastUitl.showShort(msg);
	}

	@Override
	public void setPayPwdSuccess() {
		showOpenNoCardSuccDialog();
	}

	private void showOpenNoCardSuccDialog() {
		customDialog = new CustomDialog(OpenNoCardPayActivity.this, R.layout.dialog_verify_succ) {
			@Override
			protected void onBindView(View view) {
				TextView tv_content = view.findViewById(R.id.tv_content);
				tv_content.setText("恭喜，开通成功");
				TextView tv_explain = view.findViewById(R.id.tv_explain);
				tv_explain.setVisibility(View.GONE);
				TextView btn_sure = view.findViewById(R.id.btn_sure);
				btn_sure.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog is dismissed before the activity finishes, so it is not left
						// attached to a closing window.
						if (customDialog != null) {
							customDialog.dismiss();
						}
						OpenNoCardPayActivity.this.finish();
					}
				});
			}
		};
		customDialog.show();
	}

	/**
	 * 设置无卡支付密码
	 */
	@Override
	public void setPayPwdFailed(String errmsg) {
		// Falls back to a fixed message when the server supplies no error text.
		if (TextUtils.isEmpty(errmsg)) {
			ToastUitl.showShort("服务器响应错误，请联系客服");
		} else {
			ToastUitl.showShort(errmsg);
		}

	}

}
