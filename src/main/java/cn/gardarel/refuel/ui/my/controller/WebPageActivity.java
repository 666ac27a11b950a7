/*
 * Base for screens that show one web page. onCreate sets up the layout and the title bar around
 * the WebView, enables JavaScript and DOM storage, and attaches the progress, title and
 * certificate-error handlers. It then loads the URL that the subclass supplies. Both abstract
 * methods are called once during onCreate, so getLoadUrl can rely on the intent extras but not on
 * anything the page loads.
 */
package cn.gardarel.refuel.ui.my.controller;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.net.http.SslError;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.view.TitleWebView;

/**
 * A page of the mine area shown in a WebView (layout activity_station_article_detail): the title
 * bar starts with getInitialTitle() and then shows the page's own title, the progress bar shows
 * while loading, and back steps through the page history before closing. Subclasses give the URL.
 */
public abstract class WebPageActivity extends AppCompatActivity {

    protected WebView mWebView;
    protected TitleWebView mTitleView;
    private ProgressBar mProgressBar;

    protected abstract String getInitialTitle();

    protected abstract String getLoadUrl();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_article_detail);
        mWebView = findViewById(R.id.wv_view);
        mProgressBar = findViewById(R.id.webview_progress);
        // getInitialTitle is read here, so it is what shows until the page reports its own title.
        mTitleView = new TitleWebView(this, getInitialTitle(), mWebView).showBackButton();
        mWebView.setVisibility(View.VISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides only at exactly 100; any later lower value shows it again. For
                // example, a link click that starts a new load at 10 shows the bar again.
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mProgressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title the page reports replaces the one shown, including the initial title.
                mTitleView.setTitle(title);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书无效时终止加载
                handler.cancel();
            }
        });
        // Loading comes last, after both clients are set, so progress and title from the very
        // first page reach the handlers above.
        mWebView.loadUrl(getLoadUrl());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks through the WebView history; once there is no earlier page, it falls through
        // to super and the activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
