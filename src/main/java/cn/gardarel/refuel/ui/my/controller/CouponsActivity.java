/*
 * Hosts the user's coupon web page in a WebView and connects it to native transfer, share and
 * navigation actions. The page address is built from the intent extras plus a token. This activity
 * is exposed to the page's script as "android", so the page can call given to start a coupon
 * transfer through the presenter, or closePage to finish. Share-text results arrive in
 * getShareWordsSuccess, which opens a share dialog. Whatever the share outcome, the page is then
 * told to refresh through its reloadCoupon function. The title bar's back button and the hardware
 * back key step through the WebView history before closing the screen.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.http.utils.HttpHeaderUtil;
import cn.gardarel.refuel.ui.activity.model.CouponGivingBean;
import cn.gardarel.refuel.ui.activity.model.ShareWordBean;
import cn.gardarel.refuel.ui.my.presenter.CouponPresenter;
import cn.gardarel.refuel.ui.my.view.ICouponView;
import cn.gardarel.refuel.utils.FileUtil.StringUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.utils.share.IShareListener;
import cn.gardarel.refuel.utils.share.ShareDialog;
import cn.gardarel.refuel.utils.share.model.ShareContentBean;
import cn.gardarel.refuel.view.TitleWebView;

public class CouponsActivity extends BaseMVPActivity<ICouponView, CouponPresenter> implements ICouponView, View.OnClickListener {
    /**
     * Base page address. initData appends the enterpriseId, userId and token query parameters to
     * it. It is public, static and not final, so other code can replace it before the activity
     * starts.
     */
    public static String STATIC_URL = "https://gateway.app.example/h5/pages/pages/coupons.html";
    private WebView mWebView;
    private String loadUrl;
    private TitleWebView mTitleView;
    private ProgressBar progressBar;
    private ShareDialog mShareDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_article_detail);
        // Order matters here: initView finds and configures mWebView, and initData then loads the
        // page into it.
        initView();
        initData();
        UMCustomEvents();
    }
    public void UMCustomEvents() {
        // Sends a tracking event with a fixed key and label each time the screen is created.
        UmTrackUtils.umTrackHaveParameter(this, "index_coupons", "我的优惠券");
    }
    /**
     * 打开优惠券页面
     * @param context
     * @param enterpriseId 企业ID
     * @param userId  用户ID
     */
    public static void openActivity(Context context,String enterpriseId,String userId){
        // These extra keys must match the ones initData reads back.
        Intent intent = new Intent(context,CouponsActivity.class);
        intent.putExtra("enterpriseId",enterpriseId);
        intent.putExtra("userId",userId);
        context.startActivity(intent);
    }
    private void initData(){
        String enterpriseId = getIntent().getStringExtra("enterpriseId");
        String userId = getIntent().getStringExtra("userId");
        // Example: enterpriseId "12" and userId "7" give
        // STATIC_URL?enterpriseId=12&userId=7&token=<token>. A missing extra is null, and string
        // concatenation appends it as the text "null".
        loadUrl = STATIC_URL+"?enterpriseId="+enterpriseId+"&userId="+userId+"&token="+ HttpHeaderUtil.INSTANCE.getToken(this);
        mWebView.loadUrl(loadUrl);
    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter();
    }


    public void initView() {
        mWebView = findViewById(R.id.wv_view);
        // The title starts as "我的优惠券", and onReceivedTitle later replaces it with the page's own
        // title.
        mTitleView = new TitleWebView(this,"我的优惠券",mWebView).showBackButton();
        // This activity is passed along with the right title, and onClick handles the title_right
        // id by opening the transfer records screen.
        mTitleView.showRightTitle(this,"转赠记录",true);
        progressBar = findViewById(R.id.webview_progress);
        // connect runs after progressBar is looked up, because the chrome client it installs uses
        // progressBar on every progress update.
        connect();
    }
    private void connect(){
        mWebView.setVisibility(View.VISIBLE);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");// 设置默认为utf-8
        mWebView.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        // JavaScript must be on for the page itself and for the "android" bridge added at the end
        // of connect.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //启用 DOM 存储
        mWebView.getSettings().setDomStorageEnabled(true);
        // 设置缓存模式(不使用缓存,只加载网络资源)
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Starts the page at 10 percent scale, which the wide viewport and zoom settings above
        // then adjust.
        mWebView.setInitialScale(10);
        mWebView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // A progress of 100 hides the bar. Any other value shows it at that level, so 40
                // shows the bar at 40.
                if(newProgress == 100){
                    progressBar.setVisibility(View.GONE);
                }else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitleView.setTitle(title);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                try {
                    // mailto: and tel: links go to system apps, and returning true stops the
                    // WebView from loading them itself. If no app can take the intent,
                    // startActivity throws, and the catch still returns true. Addresses on another
                    // scheme or host than STATIC_URL open in an outside app. The rest return false
                    // and load inside the WebView.
                    if(url.startsWith("mailto:") || url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                    if (!isPageOrigin(url)) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                return false;
            }

            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows the bar when each page load starts. onProgressChanged hides it again at
                // 100.
                progressBar.setVisibility(View.VISIBLE);
            }


            /**
             * 证书校验失败时取消加载
             */
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                handler.cancel();
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
        // Makes the @JavascriptInterface methods of this activity (given and closePage) callable
        // from page script as window.android.
        mWebView.addJavascriptInterface(this, "android");
    }

    private boolean isPageOrigin(String url) {
        Uri page = Uri.parse(STATIC_URL);
        Uri target = Uri.parse(url);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(target.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(target.getScheme());
    }

    /**
     * 转赠成功
     *
     * @param bean
     */
    @Override
    public void getCouponGivingSuccess(@Nullable CouponGivingBean bean) {

    }

    /**
     * 转赠失败
     *
     * @param reason
     */
    @Override
    public void getCouponGivingFailed(String reason) {
        ToastUitl.showLong(reason);
    }
    /**
     * 转赠卡券
     */
    @JavascriptInterface
    public void given(int giftId,int num,int giftType) {
        // Logs the gift id received from the page.
        Log.e("startFunction", "----有参方法: "+giftId );
        // giftId, num and giftType come straight from the page script, while the user and station
        // ids come from mConfig. Bridge methods run on the WebView's script thread, not the main
        // thread.
        appPresenter.giftGiving(this,mConfig.getTuyouUserId(),
                mConfig.getSelectStationId(),giftId,num,giftType);
    }

    /**
     * 获取分享文案成功
     *
     * @param bean
     */
    @Override
    public void getShareWordsSuccess(@Nullable ShareWordBean bean) {
        // A null bean shows a toast instead of opening the share dialog.
        if (bean != null) {
            share(bean);
        } else {
            ToastUitl.showLong("服务器返回数据为空！");
        }
    }

    /**
     * 获取分享文案失败
     *
     * @param reason
     */
    @Override
    public void getShareWordsFailed(String reason) {
        ToastUitl.showLong(reason);
    }
    /**
     * Copies the share fields from the bean into a ShareContentBean. The title falls back to
     * "行客分享" when the moment title is null or empty.
     */
    private void share(ShareWordBean bean){
        ShareContentBean shareContentBean = new ShareContentBean();
        if (StringUtils.hasLength(bean.getFriendCircleShareTitle())) {
            shareContentBean.title = bean.getFriendCircleShareTitle();
        } else {
            shareContentBean.title = "行客分享";
        }

        shareContentBean.giftType = bean.getGiftType();
        shareContentBean.shareImg = bean.getShareImageUrl();
        shareContentBean.shareUrl = bean.getShareUrl();
        shareContentBean.friendContent = bean.getFriendShareContent();
        shareContentBean.friendCircleContent = bean.getFriendCircleShareContent();
        // A new dialog is created on every share and replaces the earlier reference.
        mShareDialog = new ShareDialog(CouponsActivity.this, R.style.DialogTheme);
        mShareDialog.showShare(this, shareContentBean, new IShareListener() {
            @Override
            public void onShareStart() {
            }

            @Override
            public void onShareSuccess() {
                if (mShareDialog==null){
                    return;
                }
                mShareDialog.dismiss();
                // Success, error and cancel all dismiss the dialog and refresh the page. They
                // differ only in the toast they show.
                requestWebViewActivity(bean.getGiftId());
            }

            @Override
            public void onShareError(String message) {
                if (mShareDialog==null){
                    return;
                }
                mShareDialog.dismiss();
                ToastUitl.showShort("分享失败");
                requestWebViewActivity(bean.getGiftId());
            }

            @Override
            public void onShareCancel() {
                if (mShareDialog==null){
                    return;
                }
                mShareDialog.dismiss();
                ToastUitl.showShort("取消分享");
                requestWebViewActivity(bean.getGiftId());
            }
        });
    }
    private void requestWebViewActivity(int giftId) {
        // Posting to the WebView queues the script call on the WebView's thread, so it runs after
        // the current share callback has returned.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                load(giftId);
            }
        });
    }
    private void load(int giftId) {
        // evaluateJavascript exists only from KitKat on. Older versions run the same call as a
        // javascript: URL. The returned value is ignored either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript("javascript:reloadCoupon()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    return;
                }
            });
        } else {
            mWebView.loadUrl("javascript:reloadCoupon()");
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_title_back:
                // The title back button first steps back through the page history and closes the
                // screen only when there is no history left.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();// 返回前一个页面
                } else {
                    finish();
                }
                break;
            case R.id.title_web_close:
                finish();
                break;
            case R.id.title_right:
                // The records screen receives the enterprise and user ids from mConfig, not the
                // extras this screen was opened with.
                CouponTransferRecordsActivity.openActivity(this,mConfig.getEnterpriseId(),mConfig.getTuyouUserId());
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * 复写此方法防止默认点击返回键关闭activity
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key steps back through the WebView history. When there is no history,
        // the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @JavascriptInterface
    public void closePage() {
        // Lets the page close this screen through the bridge.
        finish();
    }
}
