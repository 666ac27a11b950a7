/*
 * Loads the URL passed to jump2Me in a web view and exposes the activity to the page's JavaScript
 * as "android". The page can call inviteFriend to open a share dialog with an invite link built
 * from a user id. Both the title back button and the hardware back key step back through the web
 * history before closing the screen.
 */
package cn.gardarel.refuel.ui.home.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.share.IShareListener;
import cn.gardarel.refuel.utils.share.ShareAndReportDialog;
import cn.gardarel.refuel.utils.share.model.ShareContentBean;
import cn.gardarel.refuel.view.ProgressWebView;

public class WebviewActivity extends AppCompatActivity {

    /**
     * Intent extra key for the URL, shared by jump2Me and initData.
     */
    private static final String DATA_KEY = "data.key";
    private ProgressWebView webview;
    private ImageView ivBack;
    private TextView tvTitle;

    public static void jump2Me(Context ctx, String url) {
        Intent intent = new Intent(ctx, WebviewActivity.class);
        intent.putExtra(DATA_KEY, url);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        initData();
    }

    private void initView() {
        webview = findViewById(R.id.webview);
        ivBack = findViewById(R.id.btn_title_back);
        tvTitle = findViewById(R.id.tv_title);
        webview.setTitleView(tvTitle);

        // Steps back through the page history first and finishes the activity only when there is
        // nothing left to go back to.
        ivBack.setOnClickListener(v -> {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
        });
    }

    private void initData() {
        // The bridge is registered before loadUrl so the first page can already reach it; pages
        // can only call methods marked @JavascriptInterface.
        webview.addJavascriptInterface(this, "android");
        String url = getIntent().getStringExtra(DATA_KEY);
        webview.loadUrl(url);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns the default result, which is false, so the web view loads the requested
                // link itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Builds share content with fixed title and text, and an invite URL with userUid appended as a
     * query parameter. A successful or cancelled share dismisses the dialog; an error shows a
     * toast and leaves the dialog open.
     */
    private void shareToWechart(String userUid) {
        ShareAndReportDialog mShareDialog = new ShareAndReportDialog(this, R.style.DialogTheme);

        ShareContentBean mShareBean = new ShareContentBean();
        mShareBean.title = "您的好友邀请您使用江苏加油APP";
        mShareBean.friendContent = "加油直降、优惠券赠送、充值赠送等活动等你来";
        mShareBean.friendContentTitle = "您的好友邀请您使用江苏加油APP，加油直降、优惠券赠送、充值赠送等活动等你来";
        mShareBean.shareUrl = "https://gateway.example/h5/pages/couponApp.html?userUid=" + userUid;
        mShareDialog.showShare(this, mShareBean, new IShareListener() {
            @Override
            public void onShareStart() {

            }

            @Override
            public void onShareSuccess() {
                if (mShareDialog == null) {
                    return;
                }

                mShareDialog.dismiss();
            }

            @Override
            public void onShareError(String msg) {
                ToastUitl.showShort("分享失败");
            }

            @Override
            public void onShareCancel() {
                if (mShareDialog == null) {
                    return;
                }
                mShareDialog.dismiss();
            }
        });
    }

    @JavascriptInterface
    public void inviteFriend(String userUid) {
        // The page calls this on the WebView's bridge thread; the share dialog needs the main one.
        runOnUiThread(() -> shareToWechart(userUid));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back press while the page has history; otherwise the normal back handling
        // closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
