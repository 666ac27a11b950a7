/*
 * Adds a horizontal ProgressBar as a child pinned to the top of the WebView and drives it from
 * WebChromeClient progress callbacks, copying each received page title into an optional TextView.
 * JavaScript and DOM storage are switched on in the constructor. setTitleView can be called at any
 * time, but titles that arrive before it is set are not shown.
 */
package cn.gardarel.refuel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A WebView with a thin loading bar along its top, hidden when the page has loaded; when a title
 * view is set, it shows the page's title.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar mProgressBar;
    private TextView mTitleView;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar is 3 dp tall, which is 9 px at density 3.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // These are WebView's absolute layout params, and x and y of 0 pin the bar to the top-left
        // corner.
        mProgressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        // A max of 100 matches the 0..100 range that onProgressChanged reports.
        mProgressBar.setMax(100);
        addView(mProgressBar);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when a new load reports less than 100.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Null titles are skipped, so the title view keeps the previous title.
                if (mTitleView != null && title != null) {
                    mTitleView.setText(title);
                }
            }
        });
    }

    public void setTitleView(TextView titleView) {
        mTitleView = titleView;
    }
}
