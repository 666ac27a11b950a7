/*
 * Base for dialogs whose subclass supplies the content view. The constructor installs that view,
 * lets the subclass bind it, then makes the window transparent, full width and as tall as its
 * content. The gravity and animation setters only store values; show() applies them to the window,
 * so they take effect on the next show. getLayoutView() and initView() run inside this superclass
 * constructor, before subclass field initialisers, so they must not depend on subclass fields.
 */
package cn.gardarel.refuel.view;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * 对话框基类
 */
public abstract class BaseDialog extends Dialog {
    protected Context mContext;
    protected Window mWindow;
    protected View contentView;

    private int mAnimationStyle;
    private int mGravity = Gravity.CENTER;

    public BaseDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        View mContentView = getLayoutView();
        setContentView(mContentView);
        initView(mContentView);
        setting();
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        View mContentView = getLayoutView();
        setContentView(mContentView);
        initView(mContentView);
        setting();
    }

    /**
     * 由子类提供对话框布局
     */
    protected abstract View getLayoutView();

    protected void initView(View contentView) {
    }

    public void setAnimationStyle(int animation) {
        mAnimationStyle = animation;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    private void setting() {
        // A back press closes the dialog, but a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        mWindow = getWindow();
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setLayout(MATCH_PARENT,WRAP_CONTENT);
    }

    @Override
    public void show() {
        // Gravity and animation are applied here rather than in the setters, so values changed
        // after construction still reach the window before it appears.
        mWindow.setWindowAnimations(mAnimationStyle);
        mWindow.setGravity(mGravity);
        super.show();
    }
}
