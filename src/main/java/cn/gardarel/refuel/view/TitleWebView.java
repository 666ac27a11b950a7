/*
 * Drives the same title bar as TitleView, but its back button is tied to a WebView. A tap first
 * steps back through the page history and finishes the Activity only when no history remains. All
 * constructors feed init, which stores the WebView and looks up each bar view by id. Every setter
 * skips a view that was not found, and the button methods return this for chaining.
 */
package cn.gardarel.refuel.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gardarel.refuel.R;

import java.security.InvalidParameterException;

public final class TitleWebView implements View.OnClickListener {
    private Context mContext = null;
    private View mRootView = null;
    private Activity mActivity = null;
    private TextView mViewTitle = null;
    private TextView rightTitle;
    private View mViewBack = null;
    private View webClose;
    private ImageView rightView;
    /**
     * May be null; onClick then always finishes the Activity.
     */
    private WebView mWebView;
    private RelativeLayout rlTitle;

    public TitleWebView(Context context, WebView webView) {
        // A local empty string supplies the initial title; it has the same value as the
        // defaultTitle field.
        String defaultTitle = "";
        init(context, null, defaultTitle, webView);
    }

    public TitleWebView(Context context, View rootView, WebView webView) {
        String defaultTitle = "";
        init(context, rootView, defaultTitle, webView);
    }

    public TitleWebView(Context context, String title, WebView webView) {
        init(context, null, title, webView);
    }

    private ImageView mViewTitleIcon;

    public TitleWebView(Context context, View rootView, String title, WebView webView) {
        init(context, rootView, title, webView);
    }

    /**
     * Throws for a null context, and the cast throws ClassCastException for a non-Activity.
     * Without a rootView, lookups search the Activity's entire decor view.
     */
    private void init(Context context, View rootView, String title, WebView webView) {
        if (context == null) {
            throw new InvalidParameterException("Parameter context is null.");
        }
        mContext = context;
        // Stored before any lookup; only onClick reads it.
        mWebView = webView;
        mActivity = (Activity) mContext;

        if (rootView != null) {
            mRootView = rootView;
        } else {
            mRootView = mActivity.getWindow().getDecorView();
        }

        mViewTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mViewTitleIcon = (ImageView) mRootView.findViewById(R.id.tv_title_icon);
        // Runs after tv_title is found, so the initial title is actually written.
        setTitle(title);
        mViewBack = mRootView.findViewById(R.id.btn_title_back);
        webClose = mRootView.findViewById(R.id.title_web_close);
        rightView = (ImageView) mRootView.findViewById(R.id.img_title_right);
        rightTitle=(TextView)mRootView.findViewById(R.id.title_right);
        rlTitle=(RelativeLayout) mRootView.findViewById(R.id.layout_title);
    }

    /**
     * Declared after init, but as a field initializer it is set before any constructor body runs,
     * so setTitle called from init already sees the empty string.
     */
    String defaultTitle = "";

    public void setTitle(String str) {
        if (mViewTitle != null) {
            // Null falls back to the empty default.
            String writingTitle = (str == null) ? defaultTitle : str;
            mViewTitle.setText(writingTitle);
        }
    }

    public void showRightTitle(View.OnClickListener rightClickListener, String title, boolean show) {
        if (rightTitle != null) {
            rightTitle.setOnClickListener(rightClickListener);
            rightTitle.setText(title);
            rightTitle.setVisibility(show == true ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * A null argument becomes an empty string.
     */
    public void setRightTitle(String rightTitle) {
        if (this.rightTitle != null) {
            rightTitle = (rightTitle == null) ? "" : rightTitle;
            this.rightTitle.setText(rightTitle);
        }
    }

    public void setTitleBg(int icon) {
        if (mViewTitleIcon != null) {
            mViewTitleIcon.setBackgroundResource(icon);
        }
    }
    public void setBgColor(int color){
        if (rlTitle != null) {
            rlTitle.setBackgroundColor(color);
        }
    }
    public TitleWebView showBackButton() {
        return showBackButton(null);
    }

    public TitleWebView showBackButton(View.OnClickListener listener) {
        return showBackButton(listener, true);
    }

    /**
     * A null listener routes taps to this object's onClick. Public overloads always pass show as
     * true.
     */
    private TitleWebView showBackButton(View.OnClickListener listener, boolean show) {
        if (mViewBack != null) {
            if (listener == null) {
                mViewBack.setOnClickListener(this);
            } else {
                mViewBack.setOnClickListener(listener);
            }
            mViewBack.setVisibility(show == true ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * The listener is passed through unchanged; the control is only ever made visible here.
     */
    public TitleWebView showWebTitleButton(View.OnClickListener listener) {
        if (webClose != null) {
            webClose.setVisibility(View.VISIBLE);
            webClose.setOnClickListener(listener);
        }
        return this;
    }

    /*
       icon=0    no icon
     */
    public TitleWebView showRightButton(View.OnClickListener tbRightListener, boolean show, int icon) {
        // Without a listener, taps reach onClick, which ignores every id but the back button.
        if (rightView != null) {
            if (tbRightListener == null) {
                rightView.setOnClickListener(this);
            } else {
                rightView.setOnClickListener(tbRightListener);
            }
            rightView.setImageResource(icon);
            rightView.setVisibility(show == true ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public void setRightIcon(int icon) {
        if (rightView != null) {
            rightView.setImageResource(icon);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back walks the WebView history first. For example, after loading page A then B, the
        // first tap returns to A. A second tap, with no history left, finishes the Activity.
        if (id == R.id.btn_title_back) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
            }
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                mActivity.finish();
            }
        }
    }


}
