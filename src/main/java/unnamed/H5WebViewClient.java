/*
 * Drives the payment WebView's loading indicator and form submission. Each page start logs the URL
 * and shows the activity's loading view. Each page finish hides that view and, when submitData is
 * non-empty, calls the page's submit function with that data.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvoria.activity.H5UnionPayActivity;

public class H5WebViewClient  extends WebViewClient{
    public final H5UnionPayActivity activity;
    public final String submitData;

    public H5WebViewClient(H5UnionPayActivity h5UnionPayActivity, String submitData){
        super();
        this.activity = h5UnionPayActivity;
        this.submitData = submitData;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops loading a page whose certificate check fails instead of showing it.
        handler.cancel();
    }

    /**
     * Load errors get no handling here.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // 有提交数据时调用页面的 submit 方法
        if (!TextUtils.isEmpty(submitData)) {
            // submitData goes into the script unquoted, so it must already be a JavaScript
            // expression such as an object literal; this runs after every finished page, not only
            // the first.
            String content = "javascript:submit(" + submitData + ")";
            view.loadUrl(content);
        }
        activity.dismissLoading();
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtil.logError("WebViewurl", url);
        LogUtil.logError("WebView", "开始访问网页");
        activity.showLoading();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
