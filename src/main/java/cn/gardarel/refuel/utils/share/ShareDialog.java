/*
 * Presents the share panel from the pop_share layout as a full-width dialog pinned to the bottom
 * of the screen, with a transparent window background. Every constructor inflates the content and
 * then sizes the window, so the embedded ShareView exists before any other call. showShare binds
 * the activity, content and listener to that view and then shows the dialog. It returns silently
 * when any argument is null. cancelLoading passes through to the same view.
 */
package cn.gardarel.refuel.utils.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.utils.share.model.ShareContentBean;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ShareView mShareLayout;


    public ShareDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;

        init();
        setting();
    }

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;

        init();
        setting();
    }

    protected ShareDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;

        init();
        setting();
    }

    /**
     * 初始化
     */
    private void init() {
        View menuView = View.inflate(mContext, R.layout.pop_share, null);
        mShareLayout = menuView.findViewById(R.id.sv_share_layout);
        setContentView(menuView);
    }

    /**
     * 调起分享
     */
    public void showShare(FragmentActivity activity, ShareContentBean shareContentBean, IShareListener listener) {
        if (activity == null) {
            return;
        }
        if (shareContentBean == null) {
            return;
        }
        if (listener == null) {
            return;
        }

        // The view is bound before show() so its QR code is drawn before the dialog becomes
        // visible.
        mShareLayout.initShare(activity, shareContentBean, listener);
        show();
    }

    /**
     * 设置
     */
    private void setting() {
        Window window = this.getWindow();

        window.setGravity(Gravity.BOTTOM);//底部显示
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // Replacing the theme's window background with a transparent one leaves only the inflated
        // layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {


    }

    public void cancelLoading() {
        // init runs in every constructor, so this is null only when pop_share holds no view with
        // id sv_share_layout.
        if (mShareLayout == null) {
            return;
        }

        // ShareView forwards this to its ShareUtils, and only does so once initShare has run.
        mShareLayout.cancelLoading();
    }
}
