/*
 * Shows a payment page in a WebView. initView reads the caller's resultCode and the serialized
 * H5PayBean from the intent, converts the bean to JSON with Gson and hands that to
 * H5WebViewClient, then initWebView loads the bundled asset form.html when the JSON is non-empty.
 * showLoading and dismissLoading only send messages 2 and 1 to H5Handler. Pressing back reports an
 * order result to the caller through ToastUtil.sendResult before normal back handling, and
 * onDestroy destroys the WebView.
 */
package com.alvoria.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.alvoria.R;
import com.alvoria.bean.H5PayBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DialogFactory;
import unnamed.H5Handler;
import unnamed.H5PayClickListener;
import unnamed.H5WebViewClient;
import unnamed.NetworkUtil;
import unnamed.PayChromeClient;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;

public class H5UnionPayActivity extends AppCompatActivity {
	/**
	 * Read from the "H5PayBean" serializable extra; its order number feeds returnOrderResult and
	 * its JSON becomes the post data.
	 */
	public H5PayBean payBean;
	public WebView webView;
	public Dialog loadingDialog;
	/**
	 * Caller's "resultCode" extra, 0 when absent, passed back with every result sent from here.
	 */
	public Integer resultCode;
	public Handler handler = new H5Handler(this);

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

	public final void initView() {
		loadingDialog = DialogFactory.createLoadingDialog(this, "请稍后");
		Intent intent = getIntent();
		resultCode = intent.getIntExtra("resultCode", 0);
		payBean = (H5PayBean) getIntent().getSerializableExtra("H5PayBean");
		Toolbar h5_mTopBar = (Toolbar) findViewById(R.id.toolbar_img);
		h5_mTopBar.setNavigationIcon(R.mipmap.nav_back_white);
		h5_mTopBar.setNavigationOnClickListener(new H5PayClickListener(this));
		TextView h5_TVTitle = (TextView) findViewById(R.id.toolbar_img_title);
		h5_TVTitle.setText("确认支付");
        webView = (WebView) findViewById(R.id.webview_pay);
        // webView must be looked up before initWebView, which configures it.
        initWebView(toJson2(payBean));
	}

	public static Dialog getLoadingDialog(H5UnionPayActivity activity) {
		return activity.loadingDialog;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jklib_activity_h5_unipay);
		int sdkInt = Build.VERSION.SDK_INT;
		// On API 19 and up the layout extends under the status bar, and the top layout gets
		// parameters built from the status-bar height.
		if (sdkInt > 18){
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			decorView.setSystemUiVisibility(uiOptions);
			RelativeLayout top_RelativeLayout = (RelativeLayout) findViewById(R.id.toptop);
			int statusBarHeight2 = StatusBarUtil.getStatusBarHeight(this);  // 获取状态栏的高度
			RelativeLayout.LayoutParams lp = StatusBarUtil.createRelativeLayoutParams(this, statusBarHeight2);
			top_RelativeLayout.setLayoutParams(lp);
		}
		// initView runs last, after the content view and window flags are in place.
		initView();
	}

    @Override
	public void onDestroy() {
    	super.onDestroy();
    	// WebView.destroy releases its internal state; the view must not be used after this.
    	webView.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back first reports the order result; the key is still passed to super so default
				// back handling continues.
				returnOrderResult();
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

    public void returnOrderResult(){
		String orderNo = payBean.getmOrderNo();
		Map<String,Object> maps=new HashMap<>();
		maps.put("mOrderNo", payBean.getmOrderNo());
		try {
			JSONObject jsonObject = new JSONObject();
			// Each back press sends code 10001 with the order number and current local time
			// (pattern yyyy-MM-dd HH:mm:ss), as result type 90001 with the caller's resultCode.
			jsonObject.put("code", 10001);
			jsonObject.put("msg", "下单成功");
			jsonObject.put("mOrderNo", payBean.getmOrderNo());
			jsonObject.put("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			ToastUtil.sendResult(this, jsonObject.toString(), 90001, resultCode);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
    @Override
    public void onStart() {
        super.onStart();
		// Checked on every start; with no network the screen shows a toast and finishes.
		if(!NetworkUtil.isNetworkAvailable(getApplicationContext())){
			ToastUtil.showToast(getApplicationContext(), "请先连接网络");
			finish();
		}
    }
	/**
	 * Serializes the whole bean with Gson's default field naming; this string is what
	 * H5WebViewClient receives.
	 */
	public final String toJson2(H5PayBean result) {
		String json=new Gson().toJson(result);
		return json;
	}
	public final void initWebView(String postData) {
		WebSettings settings = webView.getSettings();
		if (Build.VERSION.SDK_INT >= 21) {
			// setMixedContentMode exists only from API 21; there, http content inside an https
			// page is blocked.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		settings.setDomStorageEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		settings.setUseWideViewPort(true);
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDomStorageEnabled(true);
		// This later cache-mode call replaces the earlier one, so pages load with LOAD_NO_CACHE.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setHapticFeedbackEnabled(false);
        // The post data goes to the client, not into loadUrl; the page URL itself carries none of
        // it.
        webView.setWebViewClient(new H5WebViewClient(this, postData));
		webView.setWebChromeClient(new PayChromeClient(this));
		// With empty post data nothing is loaded and the WebView stays blank.
		if (!TextUtils.isEmpty(postData)){
			webView.loadUrl("file:///android_asset/web/form.html");
		}
	}
}
