/*
 * Shows a coupon-receiving web page in a WebView and links it with native screens. onCreate sets
 * up the views and WebView clients, then checks login and loads the page. reloadData builds the
 * page URL from the gift id and from the enterprise, station, user and token values kept by
 * mConfig and HttpHeaderUtil. The gift id passes from the launching intent through mConfig into a
 * field, and mConfig's copy is cleared so a later visit can't reuse it. Links to the coupon-list
 * pages are caught and open native activities. After a successful share, the gift id goes back to
 * the page through a JavaScript call. Back presses step through web history before closing, and
 * flag decides whether MainActivity opens on exit.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.http.utils.HttpHeaderUtil;
import cn.gardarel.refuel.ui.activity.model.CouponGivingBean;
import cn.gardarel.refuel.ui.activity.model.ShareWordBean;
import cn.gardarel.refuel.ui.main.MainActivity;
import cn.gardarel.refuel.ui.my.presenter.CouponPresenter;
import cn.gardarel.refuel.ui.my.view.ICouponView;
import cn.gardarel.refuel.utils.FileUtil.StringUtils;
import cn.gardarel.refuel.utils.LogUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;
import cn.gardarel.refuel.utils.VerifyLoginUtils;
import cn.gardarel.refuel.utils.share.IShareListener;
import cn.gardarel.refuel.utils.share.ShareDialog;
import cn.gardarel.refuel.utils.share.model.ShareContentBean;
import cn.gardarel.refuel.view.TitleWebView;

/**
 * 优惠券领取
 */
public class CouponReceiveActivity extends BaseMVPActivity<ICouponView, CouponPresenter> implements ICouponView, View.OnClickListener {

    private TitleWebView mTitleView;
    private ProgressBar progressBar; // 进度条
    private String loadUrl;
    private WebView mWebView;    // webView
    private ShareDialog mShareDialog;
    /**
     * Base address of the page; reloadData appends the query parameters to it.
     */
    public static String STATIC_URL = "https://gateway.example/h5/pages/pages/recCoupon/couponReceive.html";
    private String giftGivingId;
    /**
     * Read from the intent extra flag and kept at -1 when absent; only the value 1 changes
     * back-button behaviour.
     */
    private int flag = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_article_detail);
        // initView must come first: reloadData, reached from initData, calls loadUrl on mWebView,
        // which initView looks up.
        initView();
        initData();
        UMCustomEvents();
    }

    public void UMCustomEvents() {
        // Reports this screen to UmTrackUtils with an event key and label each time the activity
        // is created.
        UmTrackUtils.umTrackHaveParameter(this, "index_coupon_receive", "优惠券领取");
    }

    private void initData() {
        getIntentParam();
        // A user who is not logged in goes through login first, and the page loads only from
        // loginSuccess. On cancel only a toast is shown and no URL is loaded.
        if (!mConfig.isLogged()) {
            VerifyLoginUtils verifyLoginUtils = new VerifyLoginUtils();
            verifyLoginUtils.startLogin(CouponReceiveActivity.this, new VerifyLoginUtils.OnLoginResultListener() {
                @Override
                public void loginSuccess() {
                    reloadData();
                }

                @Override
                public void loginCancel() {
                    Toast.makeText(CouponReceiveActivity.this, "取消登录", Toast.LENGTH_LONG).show();
                }
            });

        } else {
            reloadData();
        }

    }

    private void reloadData() {
        // Takes the id from mConfig only when it is non-empty, so an empty value can't overwrite a
        // field already set. The id is then cleared in mConfig; for example, an intent giftId of
        // 42 becomes the field value 42 and mConfig holds "".
        if (!TextUtils.isEmpty(mConfig.getGiftGivingId())) {
            giftGivingId = mConfig.getGiftGivingId();
        }
        mConfig.setGiftGivingId("");

        String enterpriseId = mConfig.getEnterpriseId();
        String stationId = mConfig.getStationId();
        String userId = mConfig.getTuyouUserId();

        // Every value is concatenated as-is with no encoding. A null String shows up as the text
        // null, which happens with giftGivingId when no id was ever supplied.
        loadUrl = STATIC_URL + "?enterpriseId=" + enterpriseId + "&stationId=" + stationId + "&userId=" + userId + "&giftId=" + giftGivingId + "&token=" + HttpHeaderUtil.INSTANCE.getToken(this);
        mWebView.loadUrl(loadUrl);
    }

    private void getIntentParam() {
        Intent intent = getIntent();
        if (intent != null) {
            String giftId = intent.getStringExtra("giftId");
            // Goes through mConfig instead of straight into the field so reloadData has a single
            // source to read from.
            mConfig.setGiftGivingId(giftId);
            flag = intent.getIntExtra("flag", -1);
        }
    }


    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter();
    }


    public void initView() {
        mTitleView = new TitleWebView(this, "优惠券领取", mWebView).showBackButton();
        LogUtils.e("查看URL--------------" + loadUrl);
        mWebView = findViewById(R.id.wv_view);
        progressBar = findViewById(R.id.webview_progress);
        connect();
    }

    private void connect() {
        //设置可见
        mWebView.setVisibility(View.VISIBLE);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");  //设置编码格式
        mWebView.getSettings().setUseWideViewPort(true);        //将图片调整到适应webview的大小
        mWebView.getSettings().setJavaScriptEnabled(true);      //支持js
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过JS打开新窗口
        mWebView.getSettings().setSupportZoom(true);           //设置出现缩放工具
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);   //单列布局
        mWebView.getSettings().setDomStorageEnabled(true);
        // Turns off the cache so each visit fetches fresh coupon data.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不获取缓存
        mWebView.setInitialScale(10);

        //设置webview 加载监听事件
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the page has finished and the bar is hidden; at any lower value the bar
                // is shown with that value.
                if (newProgress == 100) {//webView是否加载结束
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title bar shows the page's own title in place of the initial one once the
                // page reports it.
                mTitleView.setTitle(title);
            }
        });


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //设置点击链接用当前浏览器打开
                if (url.contains(CouponsActivity.STATIC_URL)) {
                    CouponsActivity.openActivity(CouponReceiveActivity.this, mConfig.getEnterpriseId(), mConfig.getTuyouUserId());
                    return true;
                }
                if (url.contains(WashCounponActivity.STATIC_URL)) {
                    WashCounponActivity.openActivity(CouponReceiveActivity.this, mConfig.getEnterpriseId(), mConfig.getTuyouUserId());
                    return true;
                }
                try {
                    // mailto and tel links go to whichever system app handles ACTION_VIEW. If
                    // startActivity throws, for example when no app can handle the link, true is
                    // still returned so the WebView doesn't try to load the link itself.
                    if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // false lets the WebView load every other link in place.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书无效时终止加载
                handler.cancel();
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });


    }


    @Override
    public void getCouponGivingSuccess(CouponGivingBean couponGivingBean) {

    }

    @Override
    public void getCouponGivingFailed(String reason) {
        ToastUitl.showLong(reason);
    }

    @Override
    public void getShareWordsSuccess(ShareWordBean shareWordBean) {

    }

    @Override
    public void getShareWordsFailed(String reason) {

    }

    /**
     * Fills the share content from the bean and uses the fixed title 行客分享 when the bean's circle
     * title is empty. Every listener callback checks mShareDialog before dismissing it.
     */
    private void share(CouponGivingBean.GiftGivingCouponShareInfoVOBean bean) {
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
        mShareDialog = new ShareDialog(this, R.style.DialogTheme);
        mShareDialog.showShare(
                this,
                shareContentBean,
                new IShareListener() {
                    @Override
                    public void onShareStart() {

                    }

                    @Override
                    public void onShareSuccess() {
                        if (mShareDialog == null) {
                            return;
                        }
                        mShareDialog.dismiss();
                        // Only a successful share sends the gift id back to the page; error and
                        // cancel just close the dialog and show a toast.
                        requestWebViewActivity(bean.getGiftId());
                    }

                    @Override
                    public void onShareError(String msg) {
                        if (mShareDialog == null) {
                            return;
                        }
                        mShareDialog.dismiss();
                        ToastUitl.showShort("分享失败");
                    }

                    @Override
                    public void onShareCancel() {
                        if (mShareDialog == null) {
                            return;
                        }
                        mShareDialog.dismiss();
                        ToastUitl.showShort("取消分享");

                    }
                }
        );
    }

    private void requestWebViewActivity(int giftId) {
        // Posting queues the call on the WebView's UI thread, after the dialog has been dismissed.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                load(giftId);
            }
        });
    }

    private void load(int giftId) {
        // evaluateJavascript exists from API 19 on; older devices run the same call through a
        // javascript: URL. For giftId 7 both run updateCoupon('7').
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.evaluateJavascript("javascript:updateCoupon('" + giftId + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        } else {
            mWebView.loadUrl("javascript:updateCoupon('" + giftId + "')");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                // Web history is used up first; the activity closes only when nothing is left to
                // go back to.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    // With flag 1, MainActivity is opened before finishing, so the user lands
                    // there instead of returning to whatever screen is underneath.
                    if (flag == 1) {
                        openActivity(MainActivity.class);
                        finish();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.img_title_right:
                finish();
                break;
            case R.id.title_web_close:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also steps back in web history, but the flag rule is not applied
        // here; with no history left, the default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The annotation lets page JavaScript call this method once the activity is registered as a
     * JavaScript interface; the call closes the page.
     */
    @JavascriptInterface
    public void closePage() {
        finish();

    }

}
