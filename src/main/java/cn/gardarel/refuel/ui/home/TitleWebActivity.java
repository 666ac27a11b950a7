package cn.gardarel.refuel.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.view.TitleWebView;

/**
 * Shows the web page of the "loadUrl" extra under a title bar. The title is the "urlTitle" extra;
 * without it, the page's own title. Back steps through the page history before closing.
 */
public class TitleWebActivity extends AppCompatActivity {

    protected WebView mWebView;
    protected TitleWebView mTitleView;
    private String mFixedTitle;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        mWebView = findViewById(R.id.web_page);
        mFixedTitle = getIntent().getStringExtra("urlTitle");
        mTitleView = new TitleWebView(this, mFixedTitle, mWebView).showBackButton();

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return overrideUrl(url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(mFixedTitle) && title != null) {
                    mTitleView.setTitle(title);
                }
            }
        });
        String url = getIntent().getStringExtra("loadUrl");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Whether this screen handles the address itself instead of the page; here the page loads
     * every address.
     */
    protected boolean overrideUrl(String url) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
