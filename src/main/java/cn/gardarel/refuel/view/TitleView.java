/*
 * Binds to a title bar found in a given root view or, by default, the hosting Activity's window,
 * and offers setters for its title text, icon, background and optional back, close and right-hand
 * controls. Every constructor funnels into init, which looks up each child view by id once. Each
 * later call checks its view for null, so a layout lacking a control just ignores calls for it.
 * The back and right-button methods return this so they can be chained. When no listener is
 * supplied the class handles the click itself: back hides the soft keyboard and finishes the
 * Activity.
 */
package cn.gardarel.refuel.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gardarel.refuel.R;

import java.security.InvalidParameterException;

public final class TitleView implements View.OnClickListener {
    private Context mContext = null;
    private View mRootView = null;
    /**
     * Always the same object as mContext, cast in init; onClick uses it to reach the input method
     * service and to finish.
     */
    private Activity mActivity = null;
    private TextView mViewTitle = null;
    private TextView rightTitle;
    private View mViewBack = null;
    private View webClose;
    private ImageView rightView;
    private RelativeLayout rlTitle;
    /**
     * Field initializers run before any constructor body, so the constructors pass an empty string
     * here; setTitle and setLeftTitle also substitute it for null.
     */
    String defaultTitle = "";
    private TextView leftText;

    public TitleView(Context context) {
        init(context, null, defaultTitle);
    }

    public TitleView(Context context, View rootView) {
        init(context, rootView, defaultTitle);
    }

    public TitleView(Context context, String title) {
        init(context, null, title);
    }

    private ImageView mViewTitleIcon;

    public TitleView(Context context, View rootView, String title) {
        init(context, rootView, title);
    }

    /**
     * Throws for a null context, and the cast throws ClassCastException if the context is not an
     * Activity. With no rootView the whole window's decor view is searched. Any id that is not
     * found leaves its field null.
     */
    private void init(Context context, View rootView, String title) {
        if (context == null) {
            throw new InvalidParameterException("Parameter context is null.");
        }
        mContext = context;
        mActivity = (Activity) mContext;

        if (rootView != null) {
            mRootView = rootView;
        } else {
            mRootView = mActivity.getWindow().getDecorView();
        }

        mViewTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mViewTitleIcon = (ImageView) mRootView.findViewById(R.id.tv_title_icon);
        // Must follow the tv_title lookup; otherwise setTitle would see a null view and skip the
        // initial title.
        setTitle(title);
        mViewBack = mRootView.findViewById(R.id.btn_title_back);
        webClose = mRootView.findViewById(R.id.title_web_close);
        rightView = (ImageView) mRootView.findViewById(R.id.img_title_right);
        rightTitle=(TextView)mRootView.findViewById(R.id.title_right);
        rlTitle=(RelativeLayout)mRootView.findViewById(R.id.layout_title);
    }

    public void setTitle(String title) {
        if (mViewTitle != null) {
            // Null is replaced by the empty default before being written.
            title = (title == null) ? defaultTitle : title;
            mViewTitle.setText(title);
        }
    }

    public void setLeftTitle(String leftTitle) {
        if (leftText != null) {
            leftTitle = (leftTitle == null) ? defaultTitle : leftTitle;
            leftText.setText(leftTitle);
        }
    }

    /**
     * Listener and text are applied whatever show is, so a hidden right title keeps them; GONE
     * also removes it from layout rather than only hiding it.
     */
    public void showRightTitle(View.OnClickListener rightClickListener, String title, boolean show) {
        if (rightTitle != null) {
            rightTitle.setOnClickListener(rightClickListener);
            rightTitle.setText(title);
            rightTitle.setVisibility(show == true ? View.VISIBLE : View.GONE);
        }
    }


    public void setRightTitle(String rightTitle) {
        if (this.rightTitle != null) {
            // Maps null to an empty string directly rather than to defaultTitle; both are empty
            // here.
            rightTitle = (rightTitle == null) ? "" : rightTitle;
            this.rightTitle.setText(rightTitle);
        }
    }

    /**
     * Sets the background resource of the icon view beside the title, not of the bar; setBgColor
     * colours the whole bar layout.
     */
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
    public TitleView showBackButton() {
        return showBackButton(null);
    }

    public TitleView showBackButton(View.OnClickListener listener) {
        return showBackButton(listener, true);
    }

    /**
     * A null listener falls back to this object's onClick. The public overloads always pass show
     * as true, so through them the button is only ever made visible.
     */
    private TitleView showBackButton(View.OnClickListener listener, boolean show) {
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
     * Only makes the close control visible; nothing here hides it again. A null listener is passed
     * straight through.
     */
    public TitleView showWebTitleButton(View.OnClickListener listener) {
        if (webClose != null) {
            webClose.setVisibility(View.VISIBLE);
            webClose.setOnClickListener(listener);
        }
        return this;
    }

    /*
       icon=0    no icon
     */
    public TitleView showRightButton(View.OnClickListener tbRightListener, boolean show, int icon) {
        // With no listener, taps reach onClick, which acts only on the back button id, so the
        // right button then does nothing.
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

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE as passed; nothing is changed if the icon view was not
     * found.
     */
    public void setTitleBgVisibility(int visibility){
        if (mViewTitleIcon != null) {
            mViewTitleIcon.setVisibility(visibility);
        }
    }
    public void setTitleLeftTextVisibility(int visibility){
        if (leftText != null) {
            leftText.setVisibility(visibility);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back button is handled. The keyboard is dismissed using the decor view's window
        // token, so this is done before finish.
        if ((id == R.id.btn_title_back)) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
            }
            mActivity.finish();
        }
    }
}
